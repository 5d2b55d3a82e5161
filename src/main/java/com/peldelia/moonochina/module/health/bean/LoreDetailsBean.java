/*
 * Holds one article record: text fields, author name and avatar, timestamps, counters, a
 * collection flag and several id lists. It has no behavior beyond public fields and matching
 * getters and setters. The block comment above the class lists the same keys as the fields.
 */
package com.peldelia.moonochina.module.health.bean;

import java.util.List;

    /*
    classifiedDtoList
    classifiedIdList
    collectionCount
    collectionStatus
    collectionTime
    commentCount
    content
    countryIdList
    createSysUserId
    createTime
    description
    deviceCategoryIdList
    deviceModelIdList
    forwardCount
    id
    imageUrl
    publishTime
    readCount
    status
    summary
    title
    updateTime
    authorId
    nickname
    avatar
     */

public class LoreDetailsBean {
    /**
     * Stored as given; nothing here formats or shortens it.
     */
    public String content;
    public String createTime;
    public String avatar;
    /**
     * Author display fields kept flat in this bean, unlike the comment bean, which carries
     * separate reply-target fields.
     */
    public String nickname;
    public String title;
    public String description;
    public String summary;
    /**
     * Like the other time fields, kept as a raw string; nothing here parses or checks it.
     */
    public String publishTime;
    public String updateTime;
    /**
     * Kept apart from publishTime and createTime; nothing here orders or checks them.
     */
    public String collectionTime;
    public int collectionCount;
    /**
     * An int with no values defined in this class, stored next to collectionCount with no rule
     * tying them together.
     */
    public int collectionStatus;
    /**
     * Not kept in step with any comment list.
     */
    public int commentCount;
    public int forwardCount;
    public int readCount;
    /**
     * Int ids here, while the comment and question beans keep user ids as strings.
     */
    public int id;
    /**
     * Held apart from authorId below; nothing here relates the two.
     */
    public int createSysUserId;
    /**
     * Like the other four lists, its element type is a wildcard, so callers must cast the elements
     * themselves.
     */
    public List<?> classifiedDtoList;
    public List<?> deviceCategoryIdList;
    public List<?> deviceModelIdList;
    public List<?> classifiedIdList;
    public List<?> countryIdList;
    /**
     * A single string; nothing here checks it or splits it into several images.
     */
    public String imageUrl;
    public int status;
    /**
     * An int, so comparing it with the string user ids used by other beans needs a conversion.
     */
    public int authorId;

    public int getAuthorId() {
        return authorId;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Returns the stored list object, not a copy; the other list getters behave the same way.
     */
    public List<?> getClassifiedDtoList() {
        return classifiedDtoList;
    }

    public List<?> getClassifiedIdList() {
        return classifiedIdList;
    }

    public int getCollectionCount() {
        return collectionCount;
    }

    public int getCollectionStatus() {
        return collectionStatus;
    }

    public String getCollectionTime() {
        return collectionTime;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getContent() {
        return content;
    }

    public List<?> getCountryIdList() {
        return countryIdList;
    }

    public int getCreateSysUserId() {
        return createSysUserId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public List<?> getDeviceCategoryIdList() {
        return deviceCategoryIdList;
    }

    public List<?> getDeviceModelIdList() {
        return deviceModelIdList;
    }

    public int getForwardCount() {
        return forwardCount;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getStatus() {
        return status;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Stores the caller's reference directly, so later changes to that list show up in this bean.
     */
    public void setClassifiedDtoList(List<?> classifiedDtoList) {
        this.classifiedDtoList = classifiedDtoList;
    }

    public void setClassifiedIdList(List<?> classifiedIdList) {
        this.classifiedIdList = classifiedIdList;
    }

    public void setCollectionCount(int collectionCount) {
        this.collectionCount = collectionCount;
    }

    /**
     * Takes any int; nothing here limits the range.
     */
    public void setCollectionStatus(int collectionStatus) {
        this.collectionStatus = collectionStatus;
    }

    public void setCollectionTime(String collectionTime) {
        this.collectionTime = collectionTime;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCountryIdList(List<?> countryIdList) {
        this.countryIdList = countryIdList;
    }

    public void setCreateSysUserId(int createSysUserId) {
        this.createSysUserId = createSysUserId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDeviceCategoryIdList(List<?> deviceCategoryIdList) {
        this.deviceCategoryIdList = deviceCategoryIdList;
    }

    public void setDeviceModelIdList(List<?> deviceModelIdList) {
        this.deviceModelIdList = deviceModelIdList;
    }

    public void setForwardCount(int forwardCount) {
        this.forwardCount = forwardCount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Stored as given, with no null or length check.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
