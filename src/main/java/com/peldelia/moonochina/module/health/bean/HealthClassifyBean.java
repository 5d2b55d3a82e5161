/*
 * Holds one classification record: its name, description, status, timestamps and an untyped
 * content list. Fields are public and mirrored by plain getters and setters, so either path reads
 * or writes the same values.
 */
package com.peldelia.moonochina.module.health.bean;

import java.util.List;

public class HealthClassifyBean {

    /**
     * Stored as a string, unlike the int id below; nothing here links the two.
     */
    public String classifiedContentId;
    public String createTime;
    public String description;
    public String updateTime;
    public String classifiedName;
    public int id;
    public int loreClassifiedStatus;
    /**
     * Declared with a wildcard element type, so callers must cast the elements themselves.
     */
    public List<?> contentList;

    public String getClassifiedContentId() {
        return classifiedContentId;
    }

    public String getClassifiedName() {
        return classifiedName;
    }

    /**
     * Returns the stored list object, not a copy, so changes made through it show up in this bean.
     */
    public List<?> getContentList() {
        return contentList;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public int getLoreClassifiedStatus() {
        return loreClassifiedStatus;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setClassifiedContentId(String classifiedContentId) {
        this.classifiedContentId = classifiedContentId;
    }

    public void setClassifiedName(String classifiedName) {
        this.classifiedName = classifiedName;
    }

    public void setContentList(List<?> contentList) {
        this.contentList = contentList;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLoreClassifiedStatus(int loreClassifiedStatus) {
        this.loreClassifiedStatus = loreClassifiedStatus;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
