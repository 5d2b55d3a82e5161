// Stand-in for Umeng push's PushAgent: no push service here, so registration reports failure; a tap
// on a notification is handed to the registered click handler.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;

public class PushAgent {
    private static PushAgent instance;
    private UmengNotificationClickHandler clickHandler;
    private int displayNotificationNumber;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void register(UPushRegisterCallback callback) {
        callback.onFailure("-1", "push service not available");
    }

    public void setDisplayNotificationNumber(int number) {
        displayNotificationNumber = number;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    /** A tap on a pushed notification: hands its message to the registered click handler. */
    public void notificationClicked(Context context, UMessage msg) {
        if (clickHandler != null) {
            clickHandler.launchApp(context, msg);
        }
    }
}
