/*
 * Bound to one recorder at construction. On full or transient focus loss it gives focus back and
 * detaches itself from the recorder, then aborts the recording. Other focus changes, such as
 * ducking, are ignored.
 */
package app.kit.core.common.media.record;

import android.media.AudioManager;

/**
 * Aborts the recording when another app takes the audio focus.
 */
public class RecordFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final AudioRecorder recorder;

    public RecordFocusListener(AudioRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            recorder.audioManager.abandonAudioFocus(this);
            // Cleared before the abort, so the recorder's stop does not abandon focus a second
            // time through this listener.
            recorder.audioFocusListener = null;
            recorder.sendEvent(AudioRecorder.EVENT_ABORT);
        }
    }
}
