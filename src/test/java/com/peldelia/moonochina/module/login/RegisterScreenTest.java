/*
 * Covers RegisterAccountActivity opened with the number in the email extra. It tests the code
 * requested on open, the password length rule, the terms tick gating sign-up, and the agreement
 * sheet opened from the links. It also checks what the backend records after sign-up. Trying to
 * sign up without the tick starts an animation on the terms row instead of submitting. After
 * sign-up the screen finishes into AddUserActivity with a token stored while the app is still not
 * logged in.
 */
package com.peldelia.moonochina.module.login;

import static com.peldelia.moonochina.module.login.EntryScreenTest.click;
import static com.peldelia.moonochina.module.login.EntryScreenTest.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.peldelia.moonochina.AppTest;
import com.peldelia.moonochina.R;
import com.peldelia.moonochina.module.login.activity.AddUserActivity;
import com.peldelia.moonochina.module.login.activity.RegisterAccountActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.helper.CommonUtils;
import app.network.ApiClient;
import app.network.api.MoonoApi;
import app.prefs.AppPrefs;
import app.prefs.UserSharePrefs;

/** Register: code, password, terms tick, agreement sheet, sign up to Add user. */
public class RegisterScreenTest extends AppTest {

    private static RegisterAccountActivity open(String phone) {
        return Robolectric.buildActivity(RegisterAccountActivity.class, new Intent().putExtra("email", phone)).setup().get();
    }

    @Test
    public void signUpWithCodePasswordAndTermsOpensAddUser() {
        String phone = newPhone();
        RegisterAccountActivity screen = open(phone);
        // Opening the screen requests a code by itself; the toast confirms it and the countdown
        // starts near 120 s.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(screen.getString(R.string.verification_code_success_tips), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.mCountDownTv.getText().toString().matches("1[12]\\dS"));
        screen.mCodeEt.setText(server.lastCode(phone));
        screen.mPasswordEt.setText("secret1");
        assertTrue(screen.mSignUpTv.isEnabled());

        // After this click the terms are not accepted, so the sign-up attempt below is refused
        // with the animation.
        click(screen.ivServiceClick);
        // The click is made without idling, so the animation set on the terms row can be seen
        // before the looper runs on.
        screen.mSignUpTv.performClick();
        assertNotNull(screen.llTermsOfService.getAnimation());
        shadowOf(Looper.getMainLooper()).idle();
        // The second click accepts the terms, and sign-up now goes through.
        click(screen.ivServiceClick);
        click(screen.mSignUpTv);
        Intent next = nextScreen();
        assertEquals(AddUserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("tag", 1));
        assertTrue(screen.isFinishing());
        assertEquals(phone, UserSharePrefs.getInstance().getAccountInfo().getAccount());
        // A token is stored while isLoggedIn stays false, matching the hand-off to AddUser with
        // tag 0.
        assertFalse(AppPrefs.getInstance().prefs.getString("token", "").isEmpty());
        assertFalse(CommonUtils.isLoggedIn());
        // accountIsRegister reporting 1 confirms the backend now holds the account.
        assertEquals(1, (int) ApiClient.createService(MoonoApi.class).accountIsRegister(
                new java.util.HashMap<>(java.util.Map.of("account", phone))).blockingFirst().getData().getIsRegister());
    }

    @Test
    public void agreementLinksOpenTheirTextsInTheSheet() {
        RegisterAccountActivity screen = open(newPhone());
        Spanned text = (Spanned) screen.tvService.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // links[0] is the user agreement and links[1] the privacy statement. Both fill the title
        // and content of the same sheet, so it is dismissed between them.
        links[0].onClick(screen.tvService);
        await(() -> screen.mDialog.isShowing());
        assertEquals(screen.getString(R.string.user_agreement), screen.mAgreementTitleTv.getText().toString());
        assertTrue(screen.mAgreementContentTv.getText().toString().contains("It does not replace a doctor"));
        screen.mDialog.dismiss();
        links[1].onClick(screen.tvService);
        await(() -> screen.mDialog.isShowing());
        assertEquals(screen.getString(R.string.user_privacy_statement), screen.mAgreementTitleTv.getText().toString());
        assertTrue(screen.mAgreementContentTv.getText().toString().contains("We do not sell your data"));
    }

    @Test
    public void passwordMustHave6To12Characters() {
        RegisterAccountActivity screen = open(newPhone());
        // A code is filled in so only the password length decides whether Sign up is enabled.
        screen.mCodeEt.setText("1234");
        // 5 and 13 characters sit just outside the 6 to 12 range, and 6 and 12 are its edges.
        for (String pw : new String[]{"12345", "1234567890123"}) {
            screen.mPasswordEt.setText(pw);
            assertEquals(pw, 0, screen.mCheckMinLength.getCheck());
            assertFalse(pw, screen.mSignUpTv.isEnabled());
        }
        for (String pw : new String[]{"123456", "123456789012"}) {
            screen.mPasswordEt.setText(pw);
            assertEquals(pw, 1, screen.mCheckMinLength.getCheck());
            assertTrue(pw, screen.mSignUpTv.isEnabled());
        }
    }
}
