/*
 * Builds fixed storage path strings once, when the class loads: a moonO folder under the app's
 * external pictures directory, plus an audio path derived from it.
 */
package app.storage;

import android.os.Environment;

import common.util.PrefsUtils;

import com.peldelia.moonochina.MyApplication;

public class StoragePaths {

    public static final String photoDir = MyApplication.instance.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/moonO/";
    public static final String audioDir = PrefsUtils.concat(new StringBuilder(), StoragePaths.photoDir, "audio/");

}
