/*
 * Holds one page of received family invites: the page data inherited from ResultListBean plus a
 * rows list of invites. Each invite has an id, the inviter's account, nickname and avatar, and a
 * status, all as public fields with plain getters.
 */
package com.peldelia.moonochina.module.home.bean;

import com.peldelia.moonochina.common.bean.ResultListBean;

import java.util.List;

/**
 * One page of family invites received.
 */
public class AddFriendsBean extends ResultListBean {

    public List<AddFriendsInfoBean> rows;

    /**
     * Returns the list field itself, so the result is null when no rows were set.
     */
    public List<AddFriendsInfoBean> getRows() {
        return rows;
    }

    /**
     * An invite: status 0 open, 1 accepted.
     */
    public static class AddFriendsInfoBean {

        public String id;
        public String account;
        public String nickname;
        public String avatar;
        public int status;

        public String getId() {
            return id;
        }

        public String getAccount() {
            return account;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Overwrites status without checking it against the 0 and 1 values listed in the class
         * comment.
         */
        public void setStatus(int status) {
            this.status = status;
        }
    }
}
