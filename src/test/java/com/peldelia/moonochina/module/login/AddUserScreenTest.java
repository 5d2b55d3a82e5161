/*
 * Robolectric tests of the add-user flow. It runs through three steps, an info page, a height
 * wheel and a weight wheel, each left by tapping mNext. The tag extra passed by open picks the
 * flow. fillInfo completes the info page and turn sets a wheel's value. loginOnServer logs in
 * against the backend directly, so the tests can read back what the screen saved. The first test
 * gives a first-login account an avatar through the pick and crop results and ends on
 * MainActivity. The second adds a family user without turning the wheels and expects the screen to
 * finish.
 */
package com.peldelia.moonochina.module.login;

import static com.peldelia.moonochina.module.login.EntryScreenTest.click;
import static com.peldelia.moonochina.module.login.EntryScreenTest.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.NumberPicker;

import com.peldelia.moonochina.AppTest;
import com.peldelia.moonochina.R;
import com.peldelia.moonochina.common.widget.datepicker.DatePicker;
import com.peldelia.moonochina.module.MainActivity;
import com.peldelia.moonochina.module.login.activity.AddUserActivity;
import com.peldelia.moonochina.module.login.bean.AccountInfoBean;
import com.peldelia.moonochina.module.login.fragment.RegisterSimpleInfoFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

import app.helper.CommonUtils;
import app.network.ApiClient;
import app.network.api.MoonoApi;
import app.prefs.AppPrefs;
import app.prefs.UserSharePrefs;
import app.share.Md5Util;

/** Add user: info page with avatar, height, weight, addUser; first login (tag 0) or a family user (tag 1). */
public class AddUserScreenTest extends AppTest {

    private static AddUserActivity open(int tag) {
        return Robolectric.buildActivity(AddUserActivity.class, new Intent().putExtra("tag", tag)).setup().get();
    }

    /** Name, gender and a birthday picked in the date sheet. */
    private static void fillInfo(AddUserActivity screen, String name) {
        // The date sheet is reached through the latest dialog's root view. After confirming, the
        // info page's birthday text must read 1970-03-02.
        RegisterSimpleInfoFragment info = screen.simpleInfoFragment;
        info.mName.setText(name);
        click(info.getView().findViewById(R.id.female));
        click(info.getView().findViewById(R.id.birthday_layout));
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.date_picker).getRootView();
        DatePicker picker = sheet.findViewById(R.id.date_picker);
        picker.setSelectedTime(CommonUtils.parseDateMillis("1970-03-02", false), false);
        click(sheet.findViewById(R.id.tv_confirm));
        assertEquals("1970-03-02", info.mBirthdayView.getText().toString());
    }

    /**
     * Turns a number wheel to a value. The wheel's scroll needs drawing, which Robolectric does not do,
     * so this makes the call the wheel makes when a scroll settles: setValueInternal(value, notify).
     */
    private static void turn(NumberPicker picker, int value) throws Exception {
        // getDeclaredMethod throws if NumberPicker has no such private method. Passing true makes
        // the picker notify its value-change listener, as a settled scroll would.
        Method settle = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        settle.setAccessible(true);
        settle.invoke(picker, value, true);
    }

    private static AccountInfoBean loginOnServer(String phone) {
        // Each call logs in afresh, so usersOnServer reads the user list as the backend holds it
        // at that moment. The password is sent as its MD5 hash.
        HashMap<String, Object> login = new HashMap<>();
        login.put("account", phone);
        login.put("accountType", 2);
        login.put("loginType", 1);
        login.put("password", Md5Util.md5("secret1"));
        return ok(ApiClient.createService(MoonoApi.class).login(login).blockingFirst());
    }

    private static List<AccountInfoBean.UserBean> usersOnServer(String phone) {
        return loginOnServer(phone).getUserList();
    }

    @Test
    public void firstLoginProfileWithAvatarHeightAndWeightOpensMain() throws Exception {
        // Saving the account and token puts the app in the logged-in state the tag 0 flow starts
        // from. mNext stays disabled until the info page is complete.
        String phone = LoginScreenTest.registeredPhone();
        AccountInfoBean account = loginOnServer(phone);
        UserSharePrefs.getInstance().saveAccountInfo(account);
        AppPrefs.getInstance().setToken(account.getToken());
        AddUserActivity screen = open(0);
        assertFalse(screen.mNext.isEnabled());
        fillInfo(screen, "Bea");
        assertTrue(screen.mNext.isEnabled());

        // Avatar: the user allows storage and camera, picks a photo in the gallery and crops it.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(screen.simpleInfoFragment.mPortraitIv);
        // The portrait tap first asks for ACTION_PICK. The picked image then leads to a CROP
        // request, whose output extra is where the cropped image is read from. A 300x300 JPEG is
        // therefore registered at that URI before the crop result is delivered.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri cropped = crop.getParcelableExtra("output");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        shadowOf(app.getContentResolver()).registerInputStream(cropped, new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // The avatar counts as uploaded once its URL points under the test server's files/ path.
        // The started-activity queue is then cleared, so the next screen checked is the one the
        // last mNext opens.
        await(() -> screen.simpleInfoFragment.getAvatarUrl().startsWith(server.baseUrl() + "files/"));
        shadowOf(app).clearNextStartedActivities();

        // The three mNext taps go from the info page to height, from height to weight, and then
        // submit. The wheel values 168 and 58 must come back on the server.
        click(screen.mNext);
        turn(screen.heightFragment.pickerView, 168);
        click(screen.mNext);
        turn(screen.weightFragment.pickerView, 58);
        click(screen.mNext);
        assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals(screen.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
        assertTrue(CommonUtils.isLoggedIn());
        AccountInfoBean.UserBean user = usersOnServer(phone).get(0);
        assertEquals("Bea", user.getNickname());
        // The female choice made in fillInfo is stored as gender 2.
        assertEquals(2, user.getGender());
        assertEquals("1970-03-02", user.getBirthday().substring(0, 10));
        assertEquals(168, user.getHeight());
        assertEquals(58, user.getWeight());
        assertEquals(screen.simpleInfoFragment.getAvatarUrl(), user.getAvatar());
    }

    @Test
    public void familyUserIsAddedAndThePageReturns() {
        // Tag 1 runs with an account already signed in. The wheels are left alone, so the three
        // taps add a user with the default height, 175. Both the server and the saved account info
        // then list two users.
        String phone = signedInAccount("Ann").getAccount();
        AddUserActivity screen = open(1);
        fillInfo(screen, "Cid");
        click(screen.mNext);
        click(screen.mNext);
        click(screen.mNext);
        await(screen::isFinishing);
        assertEquals(screen.getString(R.string.add_success), ShadowToast.getTextOfLatestToast());
        assertEquals(2, usersOnServer(phone).size());
        assertEquals(2, UserSharePrefs.getInstance().getAccountInfo().getUserList().size());
        assertEquals(175, usersOnServer(phone).get(1).getHeight());
    }
}
