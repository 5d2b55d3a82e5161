/*
 * Holds one page of articles for a classification: the page data inherited from ResultListBean
 * plus a rows list of RowsBean entries. Each entry carries an article's id, title, summary, image,
 * author avatar and nickname, and read count as public fields with plain getters.
 */
package com.peldelia.moonochina.module.health.bean;

import com.peldelia.moonochina.common.bean.ResultListBean;

import java.util.List;

/**
 * One page of articles of a classification.
 */
public class LoreListBean extends ResultListBean {

    public List<RowsBean> rows;

    /**
     * Returns the field itself, not a copy, so it is null when no rows were set, and edits to the
     * list show in this bean.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * An article row.
     */
    public static class RowsBean {

        public int id;
        public String title;
        public String summary;
        public String imageUrl;
        public String avatar;
        public String nickname;
        public int readCount;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSummary() {
            return summary;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public int getReadCount() {
            return readCount;
        }

        /**
         * This is the only setter in the row, and it overwrites the count with no bounds check, so
         * a negative value is kept exactly as given.
         */
        public void setReadCount(int readCount) {
            this.readCount = readCount;
        }
    }
}
