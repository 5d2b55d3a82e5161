/*
 * Drives an OverScroller without a view's computeScroll. startScroll posts this object as a
 * Choreographer frame callback, and each doFrame advances the scroller and reports the current
 * position to scrollCallback with finished false. It then either reposts itself or, once the
 * scroller is done, reports the final position with finished true. abortAnimation removes the
 * pending callback and forces the scroller finished, so no report follows, not even a finished
 * one.
 */
package app.refresh.scroll;

import android.content.Context;
import android.view.Choreographer;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

/**
 * An OverScroller that drives itself on the frame clock: each frame reports the position, the natural end reports finished.
 */
public class PostingScroller implements Choreographer.FrameCallback {

    public ScrollCallback scrollCallback;

    private final OverScroller scroller;

    public PostingScroller(Context context, Interpolator interpolator) {
        scroller = new OverScroller(context, interpolator);
    }

    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Removing first means a restart in mid-scroll leaves one callback pending, not two.
        Choreographer.getInstance().removeFrameCallback(this);
        scroller.startScroll(startX, startY, dx, dy, duration);
        Choreographer.getInstance().postFrameCallback(this);
    }

    public boolean isFinished() {
        return scroller.isFinished();
    }

    public void abortAnimation() {
        Choreographer.getInstance().removeFrameCallback(this);
        scroller.forceFinished(true);
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (!scroller.computeScrollOffset()) {
            return;
        }
        if (scrollCallback != null) {
            scrollCallback.onScroll(false, scroller.getCurrX(), scroller.getCurrY());
        }
        if (scroller.isFinished()) {
            if (scrollCallback != null) {
                scrollCallback.onScroll(true, scroller.getFinalX(), scroller.getFinalY());
            }
        } else {
            Choreographer.getInstance().postFrameCallback(this);
        }
    }

    public interface ScrollCallback {
        void onScroll(boolean finished, int x, int y);
    }
}
