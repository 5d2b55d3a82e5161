/*
 * Holds one page of collected articles: the page data inherited from ResultListBean plus a rows
 * list, where each RowsBean is one article with its id, title, image, author avatar and nickname,
 * read count and the time it was collected. Every value is a public field read back through a
 * getter with no logic.
 */
package com.peldelia.moonochina.module.health.bean;

import com.peldelia.moonochina.common.bean.ResultListBean;

import java.util.List;

/**
 * One page of collected articles.
 */
public class CollectionBean extends ResultListBean {

    public List<RowsBean> rows;

    /**
     * Returns the field itself, not a copy, so the result is null when no rows were set, and
     * changes made to the returned list show in this bean.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * A collected article.
     */
    public static class RowsBean {

        public int id;
        public String title;
        public String imageUrl;
        public String avatar;
        public String nickname;
        public int readCount;
        /**
         * Kept as text; nothing in this class parses or checks its format.
         */
        public String collectionTime;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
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

        public String getCollectionTime() {
            return collectionTime;
        }
    }
}
