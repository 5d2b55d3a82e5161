/*
 * Fetches a url with OkHttp into a file named by the url's MD5 and reuses that file on later
 * calls. Bad urls and cache hits are answered on the caller's thread. Network work is enqueued,
 * and the body streams into a temporary .part file that takes the cached name only when complete.
 */
package app.media;

import app.dialog.callback.DownloadCallback;
import app.share.Md5Util;
import app.storage.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a media url once into its own cache directory (the recorder's audio directory is emptied
 * after each voice send); callbacks run on the download thread.
 */
public class MediaDownloader {
    public static MediaDownloader instance = new MediaDownloader();
    public final OkHttpClient client = new OkHttpClient();

    public static MediaDownloader getInstance() {
        return instance;
    }

    public void download(String url, DownloadCallback callback) {
        // HttpUrl.parse gives null for anything it cannot parse, so null and malformed urls both
        // fail without a request.
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            callback.onFailure(new IOException("bad url: " + url));
            return;
        }
        // The same url always maps to the same name, so a finished download serves every later
        // call.
        File file = new File(StoragePaths.photoDir + "voice/", Md5Util.md5(url));
        // A missing file has length 0, so it falls through to download, and so does an empty one.
        if (file.length() > 0) {
            callback.onSuccess(file);
            return;
        }
        client.newCall(new Request.Builder().url(httpUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File part = null;
                // Closing the body on every path frees the connection, error statuses included.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        // An error status such as 404 goes to onFailure and never into the cache.
                        throw new IOException("HTTP " + response.code() + " for " + url);
                    }
                    // Creates the cache directory on first use.
                    file.getParentFile().mkdirs();
                    // A temporary name keeps a half-written file from looking cached, which the
                    // length check above would otherwise accept.
                    part = File.createTempFile(file.getName(), ".part", file.getParentFile());
                    // This is -1 when the server sends no length, and then no progress is
                    // reported.
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            if (total > 0) {
                                // Percent of bytes so far, so 4096 of 16384 gives 25.
                                callback.onProgress((int) (done * 100 / total));
                            }
                        }
                    }
                    // Only a complete file gets the cached name; if the rename fails, the catch
                    // deletes the part file.
                    if (!part.renameTo(file)) {
                        throw new IOException("cannot write " + file);
                    }
                    callback.onSuccess(file);
                } catch (IOException e) {
                    // part is still null when the failure came before the temporary file existed.
                    if (part != null) {
                        part.delete();
                    }
                    callback.onFailure(e);
                }
            }
        });
    }
}
