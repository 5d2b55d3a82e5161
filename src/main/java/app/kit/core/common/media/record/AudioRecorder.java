/*
 * Records the microphone into a timestamped file in outputPath while its owner drives it through
 * sendEvent. start prepares MediaRecorder and arms a main-thread timeout. finish stops the
 * recorder, decides whether the file is kept and tells the listener. The mediaRecorder field
 * doubles as the recording-in-progress flag, so a repeated start or finish does nothing.
 */
package app.kit.core.common.media.record;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;

/**
 * Hold-to-talk recorder: AAC through MediaRecorder, driven by events 1 start, 5 finish, 6 abort,
 * 7 time out (after maxDuration seconds). Recordings shorter than a second are dropped.
 */
public class AudioRecorder {
    public static final int EVENT_START = 1;
    public static final int EVENT_FINISH = 5;
    public static final int EVENT_ABORT = 6;
    public static final int EVENT_TIME_OUT = 7;
    public static final long MIN_DURATION = 1000L;

    public final Context context;
    public AudioManager audioManager;
    public AudioManager.OnAudioFocusChangeListener audioFocusListener;
    public Listener recordListener;
    /**
     * In seconds. start turns it into a delay, so 60 gives 60 000 ms before the timeout event.
     */
    public int maxDuration = 60;
    public String outputPath;
    public MediaRecorder mediaRecorder;
    public File recordFile;
    public long startTime;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Goes through sendEvent, so a timeout keeps the file the way a normal finish does.
     */
    public final Runnable timeOut = () -> sendEvent(EVENT_TIME_OUT);

    public interface Listener {
        void onFinish(String path, long durationMillis);

        void onStop();
    }

    public AudioRecorder(Context context) {
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void setOutputPath(String dir) {
        outputPath = dir;
    }

    public void sendEvent(int event) {
        switch (event) {
            case EVENT_START:
                start();
                break;
            case EVENT_FINISH:
            case EVENT_TIME_OUT:
                finish(true);
                break;
            case EVENT_ABORT:
                finish(false);
                break;
        }
    }

    public void start() {
        // A recording is already running; a second start opens no other recorder.
        if (mediaRecorder != null) return;
        if (audioFocusListener != null) {
            // Transient focus is requested only when a focus listener is set, and stopRecorder
            // gives it back.
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
        // Named by the current time in ms inside outputPath, which must be set before start.
        recordFile = new File(outputPath, System.currentTimeMillis() + ".aac");
        mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(recordFile.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            // mediaRecorder is already set, so this releases it (stopRecorder catches the failing
            // stop), deletes the file and still reports onStop.
            finish(false);
            return;
        }
        // Timing starts only once the recorder has really started.
        startTime = SystemClock.elapsedRealtime();
        handler.postDelayed(timeOut, maxDuration * 1000L);
    }

    /**
     * Ends the recording; keep hands a long enough file to the listener, otherwise it is deleted.
     */
    public void finish(boolean keep) {
        if (mediaRecorder == null) return;
        // Measured before stopping. Started at 10 000 ms and finished at 10 800 gives 800, below
        // MIN_DURATION, so the file is deleted.
        long duration = SystemClock.elapsedRealtime() - startTime;
        // A failed stop means the file is not handed on, even when keep is true.
        boolean stopped = stopRecorder();
        // The file reaches the listener only when all four hold; without a listener even a good
        // recording is deleted.
        if (keep && stopped && duration >= MIN_DURATION && recordListener != null) {
            recordListener.onFinish(recordFile.getAbsolutePath(), duration);
        } else {
            recordFile.delete();
        }
        // onStop follows in every case, whether the file was kept or dropped.
        if (recordListener != null) {
            recordListener.onStop();
        }
    }

    public boolean stopRecorder() {
        // Cancels the pending timeout so it cannot end a later recording.
        handler.removeCallbacks(timeOut);
        boolean stopped = true;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            stopped = false;
        }
        // Released even when stop failed; clearing the field marks that no recording is running.
        mediaRecorder.release();
        mediaRecorder = null;
        if (audioFocusListener != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
        return stopped;
    }

    public void release() {
        // A running recording is stopped and its file discarded without telling the listener.
        if (mediaRecorder != null) {
            stopRecorder();
            recordFile.delete();
        }
        // With the listener gone, later finishes report nothing.
        recordListener = null;
    }
}
