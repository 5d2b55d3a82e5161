/*
 * Bridges AudioRecorder to the family chat screen. A kept recording goes to the presenter's model
 * for upload together with its length, and every end of a recording closes the screen's record
 * dialog.
 */
package app.kit.core.module.family.adapter;

import app.kit.core.common.media.record.AudioRecorder;

import com.peldelia.moonochina.module.family.activity.FamilyMessageActivity;

import family.presenter.FamilyMessagePresenter;
import family.presenter.UploadCallback;

/**
 * The chat's recorder listener: a finished recording is uploaded, then sent as a voice message.
 */
public class AudioRecordListener implements AudioRecorder.Listener {
    public final FamilyMessageActivity activity;

    public AudioRecordListener(FamilyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(String path, long durationMillis) {
        FamilyMessagePresenter presenter = (FamilyMessagePresenter) activity.presenter;
        // Without a presenter or model the recording is dropped silently and no loading is shown.
        if (presenter == null || presenter.model == null) return;
        activity.showLoading();
        // The duration in ms travels with the presenter in the UploadCallback.
        presenter.model.uploadAudio(path, new UploadCallback(presenter, durationMillis));
    }

    @Override
    public void onStop() {
        // Also runs after onFinish, so the dialog closes whether the recording was kept or
        // dropped.
        FamilyMessageActivity.getRecordDialog(activity).dismiss();
    }
}
