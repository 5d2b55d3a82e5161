/*
 * Exercises ForgotPasswordActivity reached from LoginActivity's forgot-password link. The first
 * test covers the code sent on open and its countdown, showing the password, the length check, and
 * submit signing in. It then checks that the new password works on a fresh login screen. The
 * second test stamps the stored code time in the past to show the countdown resumes without a new
 * code. click and nextScreen come from EntryScreenTest.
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
import com.peldelia.moonochina.module.login.activity.ForgotPasswordActivity;
import com.peldelia.moonochina.module.login.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.helper.CommonUtils;
import app.prefs.AppPrefs;

/** Forgot password: code on open with its countdown, new password 6–12, submit resets and signs in. */
public class ForgotPasswordScreenTest extends AppTest {

    @Test
    public void resetSendsCodeOnOpenThenResetsAndSignsIn() {
        String phone = signedInAccount("Ann").getAccount();
        // Clearing is_login keeps the account known to the backend but leaves the app signed out,
        // so the login and reset flow start from that state.
        AppPrefs.getInstance().putBoolean("is_login", false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("account", phone)).setup().get();
        click(login.mForgotPwTv);
        ForgotPasswordActivity screen = Robolectric.buildActivity(ForgotPasswordActivity.class, nextScreen()).setup().get();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(screen.getString(R.string.login_code_sent), ShadowToast.getTextOfLatestToast());
        // The countdown text is seconds followed by S; 1[12]\d accepts 110 to 129, allowing for a
        // few seconds elapsing after a two-minute start, and the refresh icon stays hidden
        // meanwhile.
        assertTrue(screen.mCountDownTv.getText().toString().matches("1[12]\\dS"));
        assertEquals(View.GONE, screen.mCountDownIv.getVisibility());

        screen.mCodeEt.setText(server.lastCode(phone));
        screen.mPasswordEt.setText("newpw1");
        click(screen.findViewById(R.id.iv_see_password));
        assertTrue(screen.mPasswordEt.getTransformationMethod() instanceof android.text.method.HideReturnsTransformationMethod);
        // newpw1 has six characters, the lower edge of the 6 to 12 range, so the length check
        // reads 1 and submit is enabled once a code is present.
        assertEquals(1, screen.mCheckMinLength.getCheck());
        assertTrue(screen.mSubmitTv.isEnabled());
        click(screen.mSubmitTv);
        assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertTrue(CommonUtils.isLoggedIn());
        assertFalse(screen.loadingDialog.isShowing());

        // A fresh login screen reaching Main with newpw1 shows that the reset reached the backend.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("account", phone)).setup().get();
        again.mPasswordEt.setText("newpw1");
        click(again.mSignInBtnTv);
        assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void reopenedWithin120sResumesTheCountdownWithoutANewCode() {
        String phone = LoginScreenTest.registeredPhone();
        // Stamping the code time 100 s back leaves 20 s of a 120 s window, so the text reads 20S
        // to 18S depending on how quickly the screen starts. No toast appears because no new code
        // is requested.
        AppPrefs.getInstance().setForgotCodeTime(System.currentTimeMillis() - 100000);
        ForgotPasswordActivity screen = Robolectric.buildActivity(ForgotPasswordActivity.class,
                new Intent().putExtra("phoneNumber", phone)).setup().get();
        await(() -> screen.mCountDownTv.getText().toString().matches("(20|19|18)S"));
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }
}
