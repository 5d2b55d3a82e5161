/*
 * Covers LoginActivity: password sign-in with a wrong and then a right password, code sign-in for
 * an account with no user profile, and restoring the code countdown from LOGIN_CODE_TIME.
 * registeredPhone creates a backend account straight through MoonoApi, skipping the UI, and the
 * forgot-password tests reuse it. Screens open with the number in the account extra, as the entry
 * screen passes it.
 */
package com.peldelia.moonochina.module.login;

import static com.peldelia.moonochina.module.login.EntryScreenTest.click;
import static com.peldelia.moonochina.module.login.EntryScreenTest.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.peldelia.moonochina.AppTest;
import com.peldelia.moonochina.R;
import com.peldelia.moonochina.module.MainActivity;
import com.peldelia.moonochina.module.login.activity.AddUserActivity;
import com.peldelia.moonochina.module.login.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import app.helper.CommonUtils;
import app.network.ApiClient;
import app.network.api.MoonoApi;
import app.prefs.AppPrefs;
import app.prefs.UserSharePrefs;
import app.share.Md5Util;

/** Login: password tab, code tab with its countdown, landing on Main or Add user. */
public class LoginScreenTest extends AppTest {

    /** An account the backend knows, with no user yet (password secret1); nothing kept on the phone. */
    static String registeredPhone() {
        String phone = newPhone();
        MoonoApi api = ApiClient.createService(MoonoApi.class);
        // Registration needs a verification code, so one is requested first; blockingFirst waits
        // for the answer on the test thread.
        api.getVerificationCode(phone, 2, 1).blockingFirst();
        HashMap<String, Object> params = new HashMap<>();
        params.put("account", phone);
        params.put("accountType", 2);
        // The password field carries the MD5 hash of secret1, not the plain text.
        params.put("password", Md5Util.md5("secret1"));
        params.put("verificationCode", server.lastCode(phone));
        ok(api.register(params).blockingFirst());
        return phone;
    }

    private static LoginActivity open(String phone) {
        Intent intent = new Intent().putExtra("account", phone);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    @Test
    public void passwordSignInOfACompleteProfileLandsOnMain() {
        String phone = signedInAccount("Ann").getAccount();
        AppPrefs.getInstance().putBoolean("is_login", false);
        LoginActivity screen = open(phone);
        screen.mPasswordEt.setText("wrong1");
        click(screen.mSignInBtnTv);
        // The wrong password brings back a toast asynchronously, so await polls for it before the
        // right password is tried on the same screen.
        await(() -> "Wrong account or password".equals(ShadowToast.getTextOfLatestToast()));
        screen.mPasswordEt.setText("secret1");
        click(screen.mSignInBtnTv);
        assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertTrue(CommonUtils.isLoggedIn());
        // A complete profile lands on Main, marks the app logged in and keeps the account in
        // UserSharePrefs.
        assertEquals(phone, UserSharePrefs.getInstance().getAccountInfo().getAccount());
        assertFalse(screen.loadingDialog.isShowing());
    }

    @Test
    public void codeSignInOfANewAccountLandsOnAddUser() {
        String phone = registeredPhone();
        LoginActivity screen = open(phone);
        // Tab 1 is the code tab: it shows the code field, and Sign in stays disabled until a code
        // is typed.
        screen.tabLoginType.getTabAt(1).select();
        assertEquals(View.VISIBLE, screen.cvVerificationCode.getVisibility());
        assertFalse(screen.mSignInBtnTv.isEnabled());
        click(screen.tvRequestCode);
        await(() -> screen.getString(R.string.code_send_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, screen.tvRequestCode.getVisibility());
        assertTrue(screen.tvCountDown.getText().toString().matches("1[12]\\dS"));
        // The send time is saved under LOGIN_CODE_TIME; the test only requires it to fall within
        // the last 10 s.
        assertTrue(System.currentTimeMillis() - AppPrefs.getInstance().prefs.getLong("LOGIN_CODE_TIME", 0) < 10000);

        screen.edtCode.setText(server.lastCode(phone));
        click(screen.mSignInBtnTv);
        Intent next = nextScreen();
        assertEquals(AddUserActivity.class.getName(), next.getComponent().getClassName());
        // An account without a user goes to AddUserActivity with tag 0, and the app is not logged
        // in yet.
        assertEquals(0, next.getIntExtra("tag", 1));
        assertFalse(CommonUtils.isLoggedIn());
    }

    @Test
    public void reopenedScreenResumesTheCodeCountdownWithin120s() {
        String phone = registeredPhone();
        // A send time 30 s back leaves 90 s of the 120 s window, so the text reads 90S to 88S.
        AppPrefs.getInstance().prefs.edit().putLong("LOGIN_CODE_TIME", System.currentTimeMillis() - 30000).apply();
        LoginActivity screen = open(phone);
        await(() -> screen.tvCountDown.getText().toString().matches("(90|89|88)S"));
        assertEquals(View.GONE, screen.tvRequestCode.getVisibility());

        // At 121 s the window has passed, so a new screen shows the request button again.
        AppPrefs.getInstance().prefs.edit().putLong("LOGIN_CODE_TIME", System.currentTimeMillis() - 121000).apply();
        LoginActivity later = open(phone);
        assertEquals(View.VISIBLE, later.tvRequestCode.getVisibility());
    }
}
