/*
 * Shared link handler that passes each URL to UserDataDetailActivity.isValid, ignores the result,
 * and always reports the link as handled.
 */
package app.home.listener;

import app.dialog.html.link.LinkHandler;

import com.peldelia.moonochina.module.home.activity.UserDataDetailActivity;

public final class UserDataLinkListener implements LinkHandler {
    public static final UserDataLinkListener instance = new UserDataLinkListener();

    private UserDataLinkListener() {
    }

    @Override
    public final boolean handleUrl(String s) {
        UserDataDetailActivity.isValid(s);
        return true;
    }
}
