package app.dialog.callback;

import java.io.File;

/**
 * Progress and result of a MediaDownloader download.
 */
public interface DownloadCallback {
    void onProgress(int progress);

    void onSuccess(File file);

    void onFailure(Exception error);
}
