/*
 * Models one page of a message list: the page number, page size and totals, plus that page's rows
 * as RowsBean items. Both the page and each row implement Serializable so the whole page
 * serializes in one pass, which also requires the List in rows to be a serializable
 * implementation. Fields are public and duplicated by plain getters and setters, and nothing
 * validates or derives any value.
 */
package com.peldelia.moonochina.module.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding or removing a
 * field makes copies serialized before the change fail to read back.
 */
public class MessageInofBean implements Serializable {
    public int page;
    public int pageSize;
    /**
     * Null until set. getRows and setRows hand over the same list reference without copying, so
     * edits made by a caller show up here.
     */
    public List<RowsBean> rows;
    /**
     * totalPage and totalRecords are stored as given, and nothing computes totalPage from
     * totalRecords and pageSize. A page of 3 with a totalPage of 2 is kept unchanged.
     */
    public int totalPage;
    public int totalRecords;

    /**
     * Static, so a row holds no reference to its enclosing page and can be built or serialized on
     * its own.
     */
    public static class RowsBean implements Serializable {
        public int articleId;
        public int articleType;
        public String avatar;
        /**
         * Defaults to false. It is exposed through isClicked rather than getClicked, following the
         * JavaBean boolean naming.
         */
        public boolean clicked;
        public String createTime;
        public int gender;
        public int id;
        /**
         * The old and new groups each have a content string, a message id and a message type. They
         * are separate fields with no link kept between them.
         */
        public String newContent;
        public int newMessageId;
        public int newMessageType;
        public String nickname;
        public String oldContent;
        public int oldMessageId;
        public int oldMessageType;
        public int status;
        public String updateTime;
        public String userId;

        public int getArticleId() {
            return this.articleId;
        }

        public int getArticleType() {
            return this.articleType;
        }

        public String getAvatar() {
            return this.avatar;
        }

        public String getCreateTime() {
            return this.createTime;
        }

        public int getGender() {
            return this.gender;
        }

        public int getId() {
            return this.id;
        }

        public String getNewContent() {
            return this.newContent;
        }

        public int getNewMessageId() {
            return this.newMessageId;
        }

        public int getNewMessageType() {
            return this.newMessageType;
        }

        public String getNickname() {
            return this.nickname;
        }

        public String getOldContent() {
            return this.oldContent;
        }

        public int getOldMessageId() {
            return this.oldMessageId;
        }

        public int getOldMessageType() {
            return this.oldMessageType;
        }

        public int getStatus() {
            return this.status;
        }

        public String getUpdateTime() {
            return this.updateTime;
        }

        public String getUserId() {
            return this.userId;
        }

        public boolean isClicked() {
            return this.clicked;
        }

        public void setArticleId(int articleId) {
            this.articleId = articleId;
        }

        public void setArticleType(int articleType) {
            this.articleType = articleType;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setClicked(boolean clicked) {
            this.clicked = clicked;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNewContent(String newContent) {
            this.newContent = newContent;
        }

        public void setNewMessageId(int newMessageId) {
            this.newMessageId = newMessageId;
        }

        public void setNewMessageType(int newMessageType) {
            this.newMessageType = newMessageType;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setOldContent(String oldContent) {
            this.oldContent = oldContent;
        }

        public void setOldMessageId(int oldMessageId) {
            this.oldMessageId = oldMessageId;
        }

        public void setOldMessageType(int oldMessageType) {
            this.oldMessageType = oldMessageType;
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

    public int getPage() {
        return this.page;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public List<RowsBean> getRows() {
        return this.rows;
    }

    public int getTotalPage() {
        return this.totalPage;
    }

    public int getTotalRecords() {
        return this.totalRecords;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }
}
