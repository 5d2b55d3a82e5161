/*
 * Starts an AnimationView and stops the frame animation held in CommonUtils.playingDrawable, a
 * static shared by all callers; step and error events are ignored.
 */
package app.share;

import android.graphics.drawable.AnimationDrawable;

import app.dialog.callback.AnimationListener;
import app.dialog.view.AnimationView;
import app.helper.CommonUtils;

public final class AnimationCallback implements AnimationListener {
    public void startAnimation(AnimationView animationView) {
        animationView.start();
    }
    public void onAnimationStep(AnimationView animationView, int step) {
    }
    public void stopAnimation(AnimationView animationView) {
        // The drawable is reset to frame 0, stopped, and its shared reference cleared, so a second
        // stop finds null and does nothing.
        AnimationDrawable animationDrawable = CommonUtils.playingDrawable;
        if (animationDrawable != null) {
            animationDrawable.selectDrawable(0);
            CommonUtils.playingDrawable.stop();
            CommonUtils.playingDrawable = null;
        }
    }
    public void onError(Exception exception) {}
}
