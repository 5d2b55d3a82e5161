/*
 * Reports a share's outcome to the user as toasts, moving each callback onto the Activity's UI
 * thread with runOnUiThread. A successful share to any target other than WEIXIN_FAVORITE also
 * posts an event with an empty payload, tagged EVENT_UPDATE_SHARE, on the simple EventBus. Saving
 * to that favorites target only shows its own toast.
 */
package app.share;

import android.app.Activity;
import android.util.Log;

import app.helper.CommonUtils;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.simple.eventbus.EventBus;

public final class ShareResultListener implements UMShareListener {
    public final Activity activity;

    public ShareResultListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onResult(final SHARE_MEDIA share_media) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The check compares enum constant names, so only WEIXIN_FAVORITE takes this
                // branch; every other platform posts the event before showing its toast.
                if (share_media.name().equals("WEIXIN_FAVORITE")) {
                    CommonUtils.showToast("收藏成功");
                } else {
                    EventBus.getDefault().post("", "EVENT_UPDATE_SHARE");
                    CommonUtils.showToast("分享成功");
                }
            }
        });
    }

    @Override
    public void onError(final SHARE_MEDIA share_media, Throwable throwable) {
        // The message is logged on the calling thread; a null throwable leaves only the failure
        // prefix in the toast.
        if (throwable != null) {
            Log.d("throw","throw:" + throwable.getMessage());
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonUtils.showToast("分享失败 " + (throwable != null ? throwable.getMessage() : ""));
            }
        });
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonUtils.showToast("分享取消");
            }
        });
    }
}
