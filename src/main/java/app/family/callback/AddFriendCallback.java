/*
 * View contract that reports a friend-add result with its id and shows friend-add data.
 */
package app.family.callback;

import app.mvp.IMvpView;

import com.peldelia.moonochina.module.home.bean.AddFriendsBean;

public interface AddFriendCallback extends IMvpView {
    void showAddResult(int result, int id);

    void showAddFriends(AddFriendsBean addFriendsBean);
}
