/*
 * Holds one health question: who asked it, the question text and description, country and gender
 * values, counters, timestamps and a list of commenting users. It has no behavior beyond public
 * fields and matching getters and setters. The block comment lists the same keys as the fields.
 */
package com.peldelia.moonochina.module.health.bean;

import com.peldelia.moonochina.module.login.bean.AccountInfoBean;

import java.util.List;

public class HealthQuizBean {

    /**
     * id
     * userId
     * nickname
     * countryId
     * countryDescription
     * gender
     * status
     * question
     * description
     * avatar
     * homeStatus
     * createTime
     * updateTime
     * newCommentCount
     * commentCount
     * commentUserList
     */

    public int id;
    /**
     * Stored as an int next to the text in countryDescription below; nothing here keeps the two in
     * step.
     */
    public int countryId;
    /**
     * An int with no values defined in this class.
     */
    public int gender;
    public int status;
    /**
     * Kept separately from newCommentCount; no rule here relates the two, and neither is tied to
     * the size of commentUserList.
     */
    public int commentCount;
    public int newCommentCount;
    /**
     * An int whose values are not defined in this class.
     */
    public int homeStatus;
    /**
     * A String, unlike the int id above.
     */
    public String userId;
    public String nickname;
    public String countryDescription;
    public String question;
    public String description;
    public String avatar;
    /**
     * Times are kept as raw strings; nothing here parses or checks them.
     */
    public String createTime;
    public String updateTime;
    /**
     * Elements use the user type from the login module's account bean, so changes to that type
     * reach this list.
     */
    public List<AccountInfoBean.UserBean> commentUserList;

    public String getAvatar() {
        return avatar;
    }

    public int getCommentCount() {
        return commentCount;
    }

    /**
     * Returns the stored list itself, not a copy, and it may be null if it was never set.
     */
    public List<AccountInfoBean.UserBean> getCommentUserList() {
        return commentUserList;
    }

    public String getCountryDescription() {
        return countryDescription;
    }

    public int getCountryId() {
        return countryId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public int getGender() {
        return gender;
    }

    public int getHomeStatus() {
        return homeStatus;
    }

    public int getId() {
        return id;
    }

    public int getNewCommentCount() {
        return newCommentCount;
    }

    public String getNickname() {
        return nickname;
    }

    public String getQuestion() {
        return question;
    }

    public int getStatus() {
        return status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * Stores the given reference directly, so later changes to the caller's list show up here.
     */
    public void setCommentUserList(List<AccountInfoBean.UserBean> commentUserList) {
        this.commentUserList = commentUserList;
    }

    public void setCountryDescription(String countryDescription) {
        this.countryDescription = countryDescription;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHomeStatus(int homeStatus) {
        this.homeStatus = homeStatus;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNewCommentCount(int newCommentCount) {
        this.newCommentCount = newCommentCount;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
