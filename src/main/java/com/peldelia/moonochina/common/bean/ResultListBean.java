package com.peldelia.moonochina.common.bean;

/**
 * Paging fields of a list page; the subclass holds rows.
 */
public class ResultListBean {

    public int page;
    public int pageSize;
    public int totalPage;
    public int totalRecords;

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getTotalRecords() {
        return totalRecords;
    }
}
