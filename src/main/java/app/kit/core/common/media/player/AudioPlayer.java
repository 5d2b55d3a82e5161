/*
 * A singleton that plays one url at a time. play tears down any current player, prepares a new one
 * asynchronously and hands itself to the listener, which decides when to call start. While
 * playing, a main-thread task reports the position every 200 ms. Stop, completion or an error
 * release the player and end that task.
 */
package app.kit.core.common.media.player;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import app.dialog.callback.AnimationListener;
import app.dialog.view.AnimationView;

/**
 * The app's voice player: one MediaPlayer at a time, reporting to an AnimationListener.
 */
public class AudioPlayer implements AnimationView {
    private static final int STEP_MILLIS = 200;
    private static final AudioPlayer INSTANCE = new AudioPlayer();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private AnimationListener listener;

    private final Runnable stepTask = new Runnable() {
        @Override
        public void run() {
            // Ends the loop once the player is released or no longer playing; start posts it
            // again.
            if (player == null || !player.isPlaying()) return;
            // The position is in milliseconds from the start of the media.
            listener.onAnimationStep(AudioPlayer.this, player.getCurrentPosition());
            handler.postDelayed(this, STEP_MILLIS);
        }
    };

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * Prepares the url in the background; the listener gets this player to start once it is prepared.
     */
    public void play(String url, AnimationListener listener) {
        // Releases the previous player first and tells its old listener it stopped, before the
        // listener field is replaced.
        stop();
        this.listener = listener;
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> listener.startAnimation(this));
        player.setOnCompletionListener(mp -> stop());
        player.setOnErrorListener((mp, what, extra) -> {
            // Releases before reporting. Returning true marks the error handled, so MediaPlayer
            // sends no completion callback afterwards.
            release();
            listener.onError(new IOException("MediaPlayer error " + what + ", " + extra));
            return true;
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException e) {
            // A source that cannot be set fails here, before preparing; the listener gets onError,
            // not stopAnimation.
            release();
            listener.onError(e);
        }
    }

    @Override
    public void start() {
        // Meant to follow the prepared callback of the current play, while player is set.
        player.start();
        handler.postDelayed(stepTask, STEP_MILLIS);
    }

    public void stop() {
        if (player == null) return;
        release();
        listener.stopAnimation(this);
    }

    private void release() {
        handler.removeCallbacks(stepTask);
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
