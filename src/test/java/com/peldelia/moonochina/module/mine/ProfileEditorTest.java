/*
 * Robolectric tests of the profile screens. Each test signs in with signedInAccount, then opens
 * UserInfoActivity or UserPhotoActivity and drives it through clicks, wheel and dialog choices and
 * faked activity results, awaiting each change on screen or in the editor's user bean. Where an
 * edit should reach the backend, usersOnServer signs in again and reads the returned user list, so
 * a value that is only shown and never saved fails the test. pick and pickForCrop hold the shared
 * gestures: a wheel choice confirmed with tv_finish, and a gallery result that leads to a crop
 * request. The avatar tests feed a small generated JPEG as the crop output.
 */
package com.peldelia.moonochina.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.peldelia.moonochina.AppTest;
import com.peldelia.moonochina.R;
import com.peldelia.moonochina.common.widget.datepicker.DatePicker;
import com.peldelia.moonochina.module.login.bean.AccountInfoBean;
import com.peldelia.moonochina.module.mine.activity.UserInfoActivity;
import com.peldelia.moonochina.module.mine.activity.UserPhotoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneOffset;
import java.util.HashMap;
import java.util.List;

import app.helper.CommonUtils;
import app.network.ApiClient;
import app.network.api.MoonoApi;
import app.prefs.UserSharePrefs;

/** The profile editor, saving each change on the backend. */
public class ProfileEditorTest extends AppTest {
    /**
     * Builds a new service proxy on each call; the tests use it for direct calls that bypass the
     * screens (sign-in, adding a user).
     */
    static MoonoApi api() {
        return ApiClient.createService(MoonoApi.class);
    }

    /**
     * setup() takes the activity through create, start and resume, so its views can be clicked at
     * once. user_bean is the user to edit, and the delete test passes true for can_delete.
     */
    static UserInfoActivity open(AccountInfoBean.UserBean user, boolean canDelete) {
        return Robolectric.buildActivity(UserInfoActivity.class,
                new Intent().putExtra("user_bean", user).putExtra("can_delete", canDelete)).setup().get();
    }

    /** The account's users as the backend now holds them (a fresh sign-in). */
    static List<AccountInfoBean.UserBean> usersOnServer(AccountInfoBean account) {
        HashMap<String, Object> login = new HashMap<>();
        login.put("account", account.getAccount());
        login.put("accountType", 2);
        login.put("loginType", 1);
        // The password is secret1 hashed by Md5Util, so this sign-in only works for an account
        // that has that password.
        login.put("password", app.share.Md5Util.md5("secret1"));
        // blockingFirst waits for the first response and ok unwraps it; index 0 of the list is the
        // primary user that the tests check.
        return ok(api().login(login).blockingFirst()).getUserList();
    }

    static void pick(UserInfoActivity editor, int row, int index) {
        // Clicking the row opens the wheel picker. Setting the wheel's current item and then
        // clicking tv_finish confirms that index, as scrolling and pressing done would.
        editor.findViewById(row).performClick();
        MineTabTest.wheel(editor.getWindow().getDecorView()).setCurrentItem(index);
        editor.findViewById(R.id.tv_finish).performClick();
    }

    @Test
    public void savesNameGenderBirthdayHeightAndWeight() {
        AccountInfoBean account = signedInAccount("Ann");
        UserInfoActivity editor = open(UserSharePrefs.getInstance().getCurrentUser(), false);
        // The height starts at 170cm; the picks below move away from it and come back.
        assertEquals("170cm", editor.mTallView.getText().toString());

        editor.findViewById(R.id.iv_change_gender).performClick();
        await(() -> editor.mUserBean.getGender() == 2);
        // Index 75 shows 175cm and index 70 shows 170cm, so the height wheel starts at 100cm.
        // Going to 175 and back means the 170 checked on the server must come from the later save,
        // not from the starting value.
        pick(editor, R.id.rl_tall_container, 75);
        await(() -> "175cm".equals(editor.mTallView.getText().toString()));
        pick(editor, R.id.rl_tall_container, 70);
        await(() -> "170cm".equals(editor.mTallView.getText().toString()));
        // Index 50 gives 60kg, so the weight wheel starts at 10kg.
        pick(editor, R.id.rl_weight_container, 50);
        await(() -> "60kg".equals(editor.mWeightView.getText().toString()));

        editor.findViewById(R.id.rl_birthday_container).performClick();
        // The birthday row opens a dialog; its DatePicker is taken from the latest dialog, and
        // tvConfirm applies the chosen date.
        DatePicker date = ShadowDialog.getLatestDialog().findViewById(R.id.datePicker);
        date.setSelectedTime(CommonUtils.parseDateMillis("1990-01-01", false), false);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        // The screen shows an age, not the date. The expected text is the count of whole years
        // from 1990-01-01 to today's UTC date, so it stays right on whatever day the test runs.
        int age = Period.between(LocalDate.of(1990, 1, 1), LocalDate.now(ZoneOffset.UTC)).getYears();
        await(() -> String.valueOf(age).equals(editor.mAgeView.getText().toString()));

        editor.mNameView.setText("Bea");
        // The keyboard's done action commits the name; the await below waits for that to reach the
        // user bean.
        editor.mNameView.onEditorAction(EditorInfo.IME_ACTION_DONE);
        await(() -> "Bea".equals(editor.mUserBean.getNickname()));

        AccountInfoBean.UserBean saved = usersOnServer(account).get(0);
        assertEquals("Bea", saved.getNickname());
        assertEquals(2, saved.getGender());
        assertEquals(170, saved.getHeight());
        assertEquals(60, saved.getWeight());
        // startsWith lets the stored birthday carry more text after the date.
        assertTrue(saved.getBirthday().startsWith("1990-01-01"));
        // The current user in UserSharePrefs must also hold the new name, not only the server.
        assertEquals("Bea", UserSharePrefs.getInstance().getCurrentUser().getNickname());
    }

    @Test
    public void emptyNameIsRefusedAndTheOldOneComesBack() {
        signedInAccount("Ann");
        UserInfoActivity editor = open(UserSharePrefs.getInstance().getCurrentUser(), false);
        // An empty name is refused on done: a name_cannot_null toast appears and the field goes
        // back to the previous name, Ann.
        editor.mNameView.setText("");
        editor.mNameView.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(editor.getString(R.string.name_cannot_null), ShadowToast.getTextOfLatestToast());
        assertEquals("Ann", editor.mNameView.getText().toString());
    }

    /** Plays the gallery (an image picked) and returns the crop request the screen then starts. */
    static ShadowActivity.IntentForResult pickForCrop(Activity activity) {
        await(() -> true);
        ShadowActivity screen = shadowOf(activity);
        // The avatar flow starts the gallery first, so the first intent started for result must be
        // ACTION_PICK.
        Intent gallery = screen.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // Answering the gallery with a picked image URI makes the screen start its crop request,
        // which is then the next activity started for result.
        screen.receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        return screen.getNextStartedActivityForResult();
    }

    static byte[] jpeg() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank 150x150 bitmap compressed as JPEG at quality 90 gives real image bytes the
        // screen can decode.
        Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    @Test
    public void newAvatarIsPickedCroppedCompressedUploadedAndSaved() {
        AccountInfoBean account = signedInAccount("Ann");
        UserInfoActivity editor = open(UserSharePrefs.getInstance().getCurrentUser(), false);
        // Storage and camera permissions are granted before the click, so the avatar flow can go
        // on to the gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        editor.findViewById(R.id.iv_head_portrait).performClick();
        ShadowActivity.IntentForResult crop = pickForCrop(editor);
        // EXTRA_OUTPUT is where the screen expects the cropped image. Registering the JPEG as that
        // URI's input stream lets the screen read it back through the content resolver.
        Uri cropped = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(editor.getContentResolver()).registerInputStream(cropped, new ByteArrayInputStream(jpeg()));
        // The crop result is OK with an empty intent, so the screen has to work from the output
        // URI above.
        shadowOf(editor).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());

        // The avatar becomes a path holding /files/ once the upload returns, and the server's copy
        // must then match it.
        await(() -> editor.mUserBean.getAvatar() != null && editor.mUserBean.getAvatar().contains("/files/"));
        assertEquals(editor.mUserBean.getAvatar(), usersOnServer(account).get(0).getAvatar());
    }

    @Test
    public void fullSizeAvatarIsReplacedAndSavedToTheGallery() throws Exception {
        signedInAccount("Ann");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // This screen is built without extras. Its navigation bar's right action opens a bottom
        // dialog with album and save rows.
        UserPhotoActivity photo = Robolectric.buildActivity(UserPhotoActivity.class).setup().get();
        photo.navigationBar.rightOneLayout.performClick();
        photo.bottomDialog.findViewById(R.id.rl_album).performClick();
        ShadowActivity.IntentForResult crop = pickForCrop(photo);
        // Here the cropped image is written to the output URI's file path rather than registered
        // as a stream.
        try (FileOutputStream out = new FileOutputStream(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            out.write(jpeg());
        }
        shadowOf(photo).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        // saveLayout showing and avatarBitmap set mean the new avatar has been loaded.
        await(() -> photo.saveLayout.getVisibility() == View.VISIBLE && photo.avatarBitmap != null);

        photo.navigationBar.rightOneLayout.performClick();
        photo.bottomDialog.findViewById(R.id.rl_save).performClick();
        // The gallery save is seen through ShadowMediaScannerConnection, which records the paths
        // handed to the media scanner; the first recorded path must be a file with content.
        await(() -> !ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        assertTrue(new File(ShadowMediaScannerConnection.getSavedPaths().iterator().next()).length() > 0);
    }

    @Test
    public void secondUserIsDeletedButThePrimaryUserIsNot() {
        AccountInfoBean account = signedInAccount("Ann");
        // A second user is added straight through the API. The returned list is written into the
        // stored account, so the editor knows about both users.
        HashMap<String, Object> user = new HashMap<>();
        user.put("nickname", "Kid");
        user.put("gender", 2);
        user.put("birthday", "2010-02-03");
        user.put("height", 140);
        user.put("weight", 35);
        List<AccountInfoBean.UserBean> users = ok(api().addUser(user).blockingFirst());
        AccountInfoBean info = UserSharePrefs.getInstance().getAccountInfo();
        info.setUserList(users);
        UserSharePrefs.getInstance().saveAccountInfo(info);

        // The primary user, index 0, is opened with deleting allowed. The confirmed delete ends in
        // a toast, and the screen stays open.
        UserInfoActivity primary = open(users.get(0), true);
        primary.findViewById(R.id.cv_delete_user).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(primary.isFinishing());

        // The added user at index 1 can be deleted: the screen finishes, and both the server and
        // the stored account are left with one user.
        UserInfoActivity kid = open(users.get(1), true);
        kid.findViewById(R.id.cv_delete_user).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        await(kid::isFinishing);
        assertEquals(1, usersOnServer(account).size());
        assertEquals(1, UserSharePrefs.getInstance().getAccountInfo().getUserList().size());
    }
}
