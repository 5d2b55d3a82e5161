/*
 * Drives the launcher and the main screen against the in-process backend that AppTest starts. Most
 * tests first call signedInAccount, which stores the token and the is_login flag the screens read.
 * They then build MainActivity and act through its views, tabs and dialogs. Backend answers arrive
 * on the main looper, so checks that depend on them go through await instead of asserting at once.
 */
package com.peldelia.moonochina.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.peldelia.moonochina.AppTest;
import com.peldelia.moonochina.R;
import com.peldelia.moonochina.common.widget.TextDialog;
import com.peldelia.moonochina.module.home.activity.DevicesResultActivity;
import com.peldelia.moonochina.module.login.activity.LoginAsRegisterStartActivity;
import com.peldelia.moonochina.module.login.bean.AccountInfoBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.prefs.AppPrefs;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The launcher's routing and the main screen: tabs, unread dot, update prompt, Bluetooth request, Back. */
public class MainActivityTest extends AppTest {
    /**
     * Activities started by the screens are recorded on this application's shadow, and
     * getNextStartedActivity reads them back one at a time, in order.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launcherRoutesToLoginEntryWhenLoggedOutAndToMainWhenLoggedIn() {
        // With no session saved, StartActivity should start the login entry and finish itself.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(LoginAsRegisterStartActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());

        // Signing in sets is_login in AppPrefs, and the second launch reads that flag to choose
        // MainActivity.
        signedInAccount("Ann");
        start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void tabsMakeEachFragmentOnceThenHideAndShowIt() {
        signedInAccount("Ann");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.homeFragment.isVisible());
        // The health fragment only exists after its tab is first chosen, so the test waits until
        // it exists and is visible.
        main.tabHealth.performClick();
        await(() -> main.healthFragment != null && main.healthFragment.isVisible());
        assertTrue(main.homeFragment.isHidden());
        assertEquals(main.getColor(R.color.colorPrimary), main.getWindow().getStatusBarColor());
        main.tabHome.performClick();
        await(() -> main.homeFragment.isVisible());
        assertTrue(main.healthFragment.isHidden());
        assertEquals(main.getColor(R.color.colorC), main.getWindow().getStatusBarColor());
        // Two fragments after returning to home show that the existing home fragment was shown
        // again, not added a second time.
        assertEquals(2, main.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void familyTabShowsTheUnreadDotUntilOpened() {
        // The second sign-in leaves its session as the app's. family and message then make the
        // first account a family member who has sent this user a message.
        AccountInfoBean bob = signedInAccount("Bob");
        AccountInfoBean ann = signedInAccount("Ann");
        PushClickTest.family(ann, bob);
        PushClickTest.message(bob, ann);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dot depends on a backend answer, hence the wait. Opening the family tab hides it
        // straight away, without another request.
        await(() -> main.ivDot.getVisibility() == View.VISIBLE);
        main.tabFamily.performClick();
        assertEquals(View.GONE, main.ivDot.getVisibility());
    }

    @Test
    public void updatePromptOpensTheStoreOrIsNotShownAgainForTheSkippedVersion() {
        signedInAccount("Ann");
        // The backend stand-in's newest version is the app's own (1) and it has no call to raise
        // it: the installed app is made older instead.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        // setup() runs through resume, where the update check starts. The controller is kept so
        // the screen can be paused and resumed again later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        await(() -> main.tipDialog != null && main.tipDialog.isShowing());
        assertEquals("Version 1.0", main.tipDialog.tvTitle.getText().toString());
        // Clears the intents started during setup, such as the Bluetooth request, so the next one
        // read is the store link.
        shadowOf(main).clearNextStartedActivities();
        main.tipDialog.tvConfirm.performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), store.getDataString());

        // Confirming did not record a skip, so another pause and resume shows the prompt again.
        controller.pause().resume();
        await(() -> main.tipDialog.isShowing());
        main.tipDialog.tvCancel.performClick();
        assertFalse(main.tipDialog.isShowing());
        // Cancelling stores the offered version code, 1, under NO_HINT_UPDATE_VERSION.
        assertEquals(1, AppPrefs.getInstance().prefs.getInt("NO_HINT_UPDATE_VERSION", -1));
        TextDialog skipped = main.tipDialog;
        // The request runs on this thread, so its answer is handled before resume() returns.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // With that version stored, this resume's check must leave the same dialog object in place
        // and hidden.
        controller.pause().resume();
        RxJavaPlugins.setIoSchedulerHandler(null);
        assertSame(skipped, main.tipDialog);
        assertFalse(skipped.isShowing());
    }

    @Test
    public void bluetoothIsAskedForAndARefusalExplainsWhyThenAsksAgain() {
        signedInAccount("Ann");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Setup starts the Bluetooth enable request for a result. Answering it with
        // RESULT_CANCELED drives the refusal path.
        ShadowActivity.IntentForResult ask = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.intent.getAction());
        shadowOf(main).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        TextDialog why = (TextDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.moono_connection_status_bluetooth), why.tvMessage.getText().toString());
        // Confirming the explanation dialog starts the same enable request again.
        why.tvConfirm.performClick();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE,
                shadowOf(main).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void addingADeviceReturnsToHome() {
        signedInAccount("Ann");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.tabMine.performClick();
        // The result screen is opened with succeed=true while the mine tab is selected. Its back
        // button should return main to the home tab.
        Intent result = new Intent(app, DevicesResultActivity.class).putExtra("succeed", true);
        Robolectric.buildActivity(DevicesResultActivity.class, result).setup().get()
                .findViewById(R.id.iv_back).performClick();
        await(() -> main.homeFragment.isVisible());
        assertTrue(main.tabHome.isChecked());
        assertTrue(main.mineFragment.isHidden());
    }

    @Test
    public void backTwiceExits() {
        signedInAccount("Ann");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first Back only shows the exit hint toast and keeps the screen. The second Back
        // finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再点一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}
