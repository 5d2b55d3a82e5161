/*
 * Extends ResultListBean with a rows list of HealthQuizBean records, exposed by public field and
 * accessors.
 */
package com.peldelia.moonochina.module.health.bean;

import com.peldelia.moonochina.common.bean.ResultListBean;

import java.util.List;

public class HealthQuizListBean extends ResultListBean {
    /**
     * rows
     */

    public List<HealthQuizBean> rows;

    public List<HealthQuizBean> getRows() {
        return rows;
    }

    public void setRows(List<HealthQuizBean> rows) {
        this.rows = rows;
    }
}
