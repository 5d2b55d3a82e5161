/*
 * Drives LoginAsRegisterStartActivity under Robolectric. It covers the phone check and Continue
 * routing to LoginActivity or RegisterAccountActivity, the clear icon, the first-run privacy
 * dialog and its links, the update prompt, double Back, and the return after an expired session.
 * click and nextScreen are static helpers that the other login screen tests import, so their
 * timing applies across the package. The shadow application only records the activities that get
 * started, so tests read the next Intent from it and build the target activity themselves when
 * they need to inspect it.
 */
package com.peldelia.moonochina.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.peldelia.moonochina.AppTest;
import com.peldelia.moonochina.R;
import com.peldelia.moonochina.common.widget.TextDialog;
import com.peldelia.moonochina.module.MainActivity;
import com.peldelia.moonochina.module.login.activity.LoginActivity;
import com.peldelia.moonochina.module.login.activity.LoginAsRegisterStartActivity;
import com.peldelia.moonochina.module.login.activity.RegisterAccountActivity;
import com.peldelia.moonochina.module.login.bean.AccountInfoBean;
import com.peldelia.moonochina.module.mine.activity.TermsPoliciesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.dialog.PrivacyDialog;
import app.helper.CommonUtils;
import app.prefs.AppPrefs;

/** The entry screen: phone check, Continue to Login or Register, clear, privacy, update, Back, return after logout. */
public class EntryScreenTest extends AppTest {

    /** A tap, then the frame ends (ButterKnife's click debounce clears at the end of the frame). */
    static void click(View view) {
        // Idling runs everything queued on the main looper, so a second click in the same test
        // counts as a new tap and not a repeat.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the screen the app starts next. */
    static Intent nextScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array lets the lambda store the Intent it polled, because a lambda can
        // capture only effectively final locals. getNextStartedActivity removes the Intent it
        // returns, so repeated calls walk through started screens in order.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    private static LoginAsRegisterStartActivity open() {
        // setup() runs create, start, postCreate, resume and visible, so work the screen schedules
        // at start, such as the delayed privacy dialog, is already queued when it returns.
        return Robolectric.buildActivity(LoginAsRegisterStartActivity.class).setup().get();
    }

    private static Intent continueWith(LoginAsRegisterStartActivity screen, String phone) {
        // Only the number changes between calls, so one screen instance can be reused for several
        // routes, as in the first test.
        screen.mPhoneEt.setText(phone);
        click(screen.findViewById(R.id.tv_continue));
        return nextScreen();
    }

    @Test
    public void continueOpensLoginForKnownAndRegisterForNewNumber() {
        // signedInAccount gives a number the backend already knows, which is what sends Continue
        // to Login rather than Register.
        String known = signedInAccount("Ann").getAccount();
        LoginAsRegisterStartActivity screen = open();
        // A seven-digit number is rejected on the screen with the pls_input_right_phone toast and
        // starts nothing, so the later nextScreen calls see only the Login and Register intents.
        screen.mPhoneEt.setText("1390000");
        click(screen.findViewById(R.id.tv_continue));
        assertEquals(screen.getString(R.string.pls_input_right_phone), ShadowToast.getTextOfLatestToast());

        Intent login = continueWith(screen, known);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The number travels under the extra account for Login and email for Register; the other
        // screens' tests pass the same extras in.
        assertEquals(known, login.getStringExtra("account"));
        String fresh = newPhone();
        Intent register = continueWith(screen, fresh);
        assertEquals(RegisterAccountActivity.class.getName(), register.getComponent().getClassName());
        assertEquals(fresh, register.getStringExtra("email"));
        // Written as assertNull of a string so a failure reads "loading is gone" when the dialog
        // still shows; a loadingDialog that was never created also passes.
        assertNull("loading is gone", screen.loadingDialog != null && screen.loadingDialog.isShowing() ? "up" : null);
    }

    @Test
    public void clearIconEmptiesTheNumber() {
        LoginAsRegisterStartActivity screen = open();
        screen.mPhoneEt.setText("139");
        // The clear icon follows the text: it is visible while the field has text and gone once it
        // is empty, and Continue is disabled on empty.
        assertEquals(View.VISIBLE, screen.ivEmailClear.getVisibility());
        click(screen.ivEmailClear);
        assertEquals("", screen.mPhoneEt.getText().toString());
        assertEquals(View.GONE, screen.ivEmailClear.getVisibility());
        assertFalse(screen.mContinueBtnView.isEnabled());
    }

    @Test
    public void firstRunAsksForPrivacyConsentWithLinksToTheTexts() {
        LoginAsRegisterStartActivity screen = open();
        // The privacy dialog is shown after a delay; advancing the main looper's clock by 800 ms
        // lets it appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        PrivacyDialog dialog = (PrivacyDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        // links[1] is the second clickable span. It starts TermsPoliciesActivity with type 1,
        // whose text holds the privacy wording checked next, while links[0] gives type 2 in the
        // refusal test.
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        links[1].onClick(message);
        Intent terms = nextScreen();
        assertEquals(1, terms.getIntExtra("type", 0));
        TermsPoliciesActivity page = Robolectric.buildActivity(TermsPoliciesActivity.class, terms).setup().get();
        await(() -> page.tvContent.getText().toString().contains("We do not sell your data"));

        // Accepting stores PRIVACY_STATE 1, so a second screen, given the same 800 ms, leaves
        // privacyDialog null.
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(1, AppPrefs.getInstance().prefs.getInt("PRIVACY_STATE", 0));
        LoginAsRegisterStartActivity again = open();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertNull(again.privacyDialog);
    }

    @Test
    public void refusingPrivacyClosesTheApp() {
        LoginAsRegisterStartActivity screen = open();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        PrivacyDialog dialog = (PrivacyDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class)[0].onClick(message);
        // The first span starts a screen with type 2; only the extra is checked here.
        assertEquals(2, nextScreen().getIntExtra("type", 0));
        // The negative button finishes the entry screen itself.
        click(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void newerVersionShowsTheUpdatePrompt() {
        Application app = RuntimeEnvironment.getApplication();
        // With the installed versionCode set to 0, the version the backend reports counts as
        // newer, which brings up the update prompt.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        open();
        await(() -> ShadowDialog.getLatestDialog() instanceof TextDialog);
        TextDialog prompt = (TextDialog) ShadowDialog.getLatestDialog();
        assertEquals("Version 1.0", prompt.tvTitle.getText().toString());
        click(prompt.tvConfirm);
        // Confirm starts an ACTION_VIEW Intent for this package's store page.
        Intent store = nextScreen();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), store.getDataString());
    }

    @Test
    public void backTwiceExits() {
        LoginAsRegisterStartActivity screen = open();
        // Back is sent as a single ACTION_DOWN event. The first one only shows the hint toast, and
        // the second, sent right after, finishes the screen.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再点一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void expiredSessionReturnsHereWithTheNumberFilledIn() {
        AccountInfoBean account = signedInAccount("Ann");
        // Replacing the stored token with expired leads Main to start the entry screen, which the
        // loop below looks for.
        AppPrefs.getInstance().setToken("expired");
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent back = nextScreen();
        // Main may start other screens first, so the loop drains started Intents until it reaches
        // the entry screen.
        while (!LoginAsRegisterStartActivity.class.getName().equals(back.getComponent().getClassName())) {
            back = nextScreen();
        }
        assertFalse(CommonUtils.isLoggedIn());
        // Building the entry screen from the returned Intent shows that the Intent carries the
        // account number into the phone field.
        LoginAsRegisterStartActivity screen = Robolectric.buildActivity(LoginAsRegisterStartActivity.class, back).setup().get();
        assertEquals(account.getAccount(), screen.mPhoneEt.getText().toString());
    }
}
