/*
 * Checks start-up: the application Robolectric creates is the MyApplication instance both statics
 * point at, a built screen is registered with the lifecycle tracker, and tapping the contact-email
 * row copies the shown address to the clipboard.
 */
package com.peldelia.moonochina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.ClipboardManager;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.peldelia.moonochina.module.mine.activity.ContactCustomerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.share.ActivityLifecycleTracker;

/** The app starts through MyApplication, and a screen inflates its layout with its bindings. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTest {

    @Test
    public void applicationSetsItsStaticsAndTracksScreens() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MyApplication.instance);
        assertSame(app, MyApplication.appContext);
        ContactCustomerActivity activity = Robolectric.buildActivity(ContactCustomerActivity.class).setup().get();
        // AppTest drops the tracker after each test, so the screen built here is the only one it
        // holds.
        assertEquals(1, ActivityLifecycleTracker.getInstance().activities.size());

        assertNotNull(activity.contactEmailTv);
        // The tap should put the trimmed e-mail text on the clipboard as item 0 of the primary
        // clip.
        activity.findViewById(R.id.rl_contact_email).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(activity.contactEmailTv.getText().toString().trim(),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
