package app.dialog.callback;

import app.dialog.view.AnimationView;

/**
 * What AudioPlayer tells while it plays: prepared (start), progress, stopped or completed, failed.
 */
public interface AnimationListener {
    void startAnimation(AnimationView animationView);

    void onAnimationStep(AnimationView animationView, int step);

    void stopAnimation(AnimationView animationView);

    void onError(Exception exception);
}
