/*
 * Acts on the result of a permission request on the user info screen. If the permission was
 * denied, it shows a dialog with the settings permission hint; if granted, it opens the system
 * picker for images in external storage.
 */
package app.mine.callback;

import android.content.Intent;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.module.mine.activity.UserInfoActivity;

import io.reactivex.functions.Consumer;

import app.helper.CommonUtils;

public class UserInfoPermissionConsumer implements Consumer<Object> {

    public final UserInfoActivity activity;

    public UserInfoPermissionConsumer(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(@NonNull Object value) {
        // The value must be a Boolean. A null value or a value of another type throws here, before
        // either branch runs.
        boolean permission = (boolean) value;
        if (!permission) {
            CommonUtils.showTextDialog(activity, activity.getString(R.string.ask_setting_permission_hint));
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            // Request code 1 is the code the activity's onActivityResult receives together with
            // the picked image.
            activity.startActivityForResult(intent, 1);
        }
    }
}
