/*
 * Singleton link handler that passes every clicked URL to RegisterAccountActivity.isValid and
 * reports each URL as handled by returning true.
 */
package app.login.callback;

import app.dialog.html.link.LinkHandler;

import com.peldelia.moonochina.module.login.activity.RegisterAccountActivity;

/**
 * <pre>
 * Description 链接点击回调
 * </pre>
 */

public final class RegisterAccountHandler implements LinkHandler {

    public static final RegisterAccountHandler INSTANCE = new RegisterAccountHandler();

    private RegisterAccountHandler() {
    }

    @Override
    public final boolean handleUrl(String url) {
        RegisterAccountActivity.isValid(url);
        return true;
    }

}
