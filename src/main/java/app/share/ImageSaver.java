/*
 * Saves a bitmap to the app's external Pictures folder on a worker thread. It first writes a
 * temporary file, detects its format and copies it to a timestamp-named file with the matching
 * extension, then deletes the temporary file. The media scanner then indexes the new file. The
 * completion work is posted to handler: a toast, plus a decoded copy passed to savePngToGallery.
 */
package app.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

import app.helper.CommonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class ImageSaver implements Runnable {

    public final Bitmap bitmap;
    public final Context context;
    public final Handler handler;

    public ImageSaver(Bitmap bitmap, Context context, Handler handler) {
        this.bitmap = bitmap;
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            File photo = CommonUtils.saveBitmapFile(bitmap, "image-" + System.currentTimeMillis());

            String directory = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
            File folder = new File(directory);
            if (folder.exists() == false) {
                folder.mkdirs();
            }

            ImageType imageType = CommonUtils.getImageFormat(new FileInputStream(photo));

            // The default covers UNKNOWN, so an unrecognized image is still saved with a .jpeg
            // extension.
            String imageFormat = "jpeg";
            switch (imageType) {
                case GIF:
                    imageFormat = "gif";
                    break;
                case JPEG:
                    imageFormat = "jpeg";
                    break;
                case PNG_A:
                case PNG:
                    imageFormat = "png";
                    break;
                case WEBP_A:
                case WEBP:
                    imageFormat = "webp";
                    break;
            }

            File imageFile = new File(directory, System.currentTimeMillis() + "." + imageFormat);
            // Deletes any file with the same name, so createNewFile starts from an empty file.
            if (imageFile.exists()) {
                imageFile.delete();
            }
            imageFile.createNewFile();

            CommonUtils.copyStreamToFile(imageFile, new FileInputStream(photo));
            photo.delete();

            // Tells the media scanner about the new file with its MIME type, for example
            // "image/png".
            MediaScannerConnection.scanFile(context, new String[]{
                            imageFile.getAbsolutePath()},
                    // 媒体文件的 MIME 类型
                    new String[]{"image/" + imageFormat},
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            // The scan-complete callback can arrive off the handler's thread, so
                            // the toast and gallery save are posted to handler.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    CommonUtils.showToast("Save successed");
                                    try {
                                        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                                        // Decodes the saved file again and hands it to
                                        // savePngToGallery. Any failure is only printed, after the
                                        // success toast has already been shown.
                                        CommonUtils.savePngToGallery(context, bitmap);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    });

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
