/*
 * Keeps the logged-in account and the currently selected user in the "USER_SHARE" preference
 * store. The whole account is stored as Gson JSON under "user_info" and parsed again on every
 * read, so nothing is cached between calls. The selected user id is kept under "user_id";
 * saveAccountInfo resets it to the primary user (userType 1) when it is empty or no longer in the
 * account's list. Changes are announced through the simple EventBus: setCurrentUserId posts a
 * switch event, and updateUserList compares the old and new lists to post an add or delete event.
 */
package app.prefs;

import android.content.SharedPreferences;
import android.text.TextUtils;

import app.mvp.PrefsStore;

import com.google.gson.Gson;
import com.peldelia.moonochina.module.login.bean.AccountInfoBean;
import com.peldelia.moonochina.module.login.bean.AccountInfoBean.UserBean;

import java.util.List;

/**
 * 当前用户的共享数据
 */
public class UserSharePrefs extends PrefsStore {

  /**
   * Shared instance, created on the first getInstance call.
   */
  public static UserSharePrefs instance;

  public UserSharePrefs(String prefName) {
    super(prefName);
  }

  public static UserSharePrefs getInstance() {
    if (null == instance) {
      //此处进行两次null判断，为线程同步做准备
      synchronized (UserSharePrefs.class) {
        if (null == instance) {
          instance = new UserSharePrefs("USER_SHARE");
        }
      }
    }
    return instance;
  }

  public void saveAccountInfo(AccountInfoBean account) {
    String json = new Gson().toJson(account);
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString("user_info", json);
    editor.apply();

    // This runs after the write because getUserById parses user_info again; apply() has already
    // updated the in-memory store, so the check sees the new list.
    String id = getCurrentUserId();
    // If the account has no user with userType 1, the old id is left as it was, even when it no
    // longer matches anyone.
    if (TextUtils.isEmpty(id) || getUserById(id) == null) {
      //设置当前用户为主帐号
      UserBean newUser = getPrimaryUser();
      if (newUser != null) {
        setCurrentUserId(newUser.getId());
      }
    }
  }

  public void setCurrentUserId(String userId) {
    String oldUserId = getCurrentUserId();
    // Empty ids and unchanged ids are ignored; e.g. with "42" current, calling this with "42"
    // writes nothing and posts no event.
    if (!TextUtils.isEmpty(userId) && !TextUtils.equals(userId, oldUserId)) {
      SharedPreferences.Editor editor = prefs.edit();
      editor.putString("user_id", userId);
      editor.apply();
      //用户id变化回调
      org.simple.eventbus.EventBus.getDefault().post(userId, "EVENT_CURR_USER_SWITCH");
    }
  }

  public String getCurrentUserId() {
    return prefs.getString("user_id", "");
  }

  /**
   * 获取主帐号
   */
  public UserBean getPrimaryUser() {
    // Gson returns null for the empty default string, so this is null until an account has been
    // saved.
    AccountInfoBean account = getAccountInfo();
    if (account == null) {
      return null;
    }
    List<UserBean> userList = account.getUserList();
    if (userList == null) {
      return null;
    }

    for (UserBean user: userList) {
      // A userType of 1 marks the primary user; the first match in list order is returned.
      if (1 == user.getUserType()) {
        return user;
      }
    }
    return null;
  }

  public String getPrimaryUserId() {
    UserBean user = getPrimaryUser();
    if (user == null) {
      return "";
    }
    return user.getId();
  }

  public List<UserBean> getUserList2() {
    // Unlike getPrimaryUser, this assumes an account is saved; with no user_info stored,
    // getAccountInfo returns null and this call throws.
    return getAccountInfo().getUserList();
  }

  public UserBean getCurrentUser() {
    // When the stored id matches no user, the primary user is returned instead, and may be null.
    UserBean user = getUserById(getCurrentUserId());

    if (user == null) {
      user = getPrimaryUser();
    }
    return user;
  }

  public AccountInfoBean getAccountInfo() {
    String json = prefs.getString("user_info", "");
    return new Gson().fromJson(json, AccountInfoBean.class);
  }

  /**
   * changeId decides whether a newly added user also becomes the current user; it has no effect
   * when users are removed.
   */
  public void updateUserList(List<UserBean> newUserList, boolean changeId) {
    String changeUserId = "";
    AccountInfoBean account = getAccountInfo();
    // Requires a saved account with a non-null user list; the comparison uses List.equals, which
    // relies on UserBean's equals.
    List<UserBean> oldUserList = account.getUserList();
    //没变化
    if (oldUserList.equals(newUserList)) {
      return;
    }

    account.setUserList(newUserList);
    // The new list is saved before any event is posted, so listeners read it; saveAccountInfo may
    // also move the current id to the primary user if that id was removed.
    saveAccountInfo(account);

    //增加了用户
    if (oldUserList.size() < newUserList.size()) {
      for (UserBean user : newUserList) {
        String newUserId = user.getId();
        boolean isFound = false;
        for (UserBean oldUser : oldUserList) {
          if (newUserId.equals(oldUser.getId())) {
            isFound = true;
            break;
          }
        }
        if (!isFound) {
          changeUserId = newUserId;
          break;
        }
      }

      if (!TextUtils.isEmpty(changeUserId)) {
        org.simple.eventbus.EventBus.getDefault().post(changeUserId, "EVENT_ADD_USER_CHANGED");

        if (changeId) {
          //将当前id改为新的
          setCurrentUserId(changeUserId);
        }
      }
    } else {
      //删除了用户
      for (UserBean oldUser : oldUserList) {
        // Runs for a smaller list and also for one of equal size: old [A,B], new [A,C] reports B
        // as deleted, and C gets no add event.
        String oldUserId = oldUser.getId();
        boolean isFound = false;
        for (UserBean user : newUserList) {
          if (oldUserId.equals(user.getId())) {
            isFound = true;
            break;
          }
        }
        if (!isFound) {
          changeUserId = oldUserId;
          break;
        }
      }
      if (!TextUtils.isEmpty(changeUserId)) {
        org.simple.eventbus.EventBus.getDefault().post(changeUserId, "EVENT_DELETE_USER_CHANGED");
      }
    }
  }


  /**
   * Scans the stored list in order and returns the first user whose id matches, or null when there
   * is no account, no list or no match.
   */
  public UserBean getUserById(String userId) {
    AccountInfoBean account = getAccountInfo();
    if (account == null) {
      return null;
    }

    List<UserBean> userList = account.getUserList();
    if (userList == null) {
      return null;
    }

    for (UserBean user : userList) {
      // userId must not be null, since equals is called on it; getCurrentUserId never passes null
      // because its default is "".
      if (userId.equals(user.getId())) {
        return user;
      }
    }

    return null;
  }
}
