/*
 * Holds one page of comment results: the CommentBean rows plus page, page size, total page and
 * total record counts. Nothing here checks that the counters agree with each other or with the
 * size of rows.
 */
package com.peldelia.moonochina.module.health.bean;

import java.util.List;

public class LoreCommentListBean {

    /**
     * rows
     * totalPage
     * pageSize
     * page
     * totalRecords
     */
    public int totalPage;
    public int pageSize;
    public int page;
    public int totalRecords;
    /**
     * These are the same CommentBean objects the comment list adapter binds, so their isOpen flags
     * start at false here.
     */
    public List<CommentBean> rows;

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Returns the stored list, not a copy, and it may be null if it was never set.
     */
    public List<CommentBean> getRows() {
        return rows;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRows(List<CommentBean> rows) {
        this.rows = rows;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }
}
