/*
 * Tests the screens reached from rows of the Mine tab: feedback sent for a chosen device, the
 * about page with its terms, privacy text and update check, and the measurement guide page.
 * openFromMine taps a row, checks which activity was started, and builds that activity from the
 * started Intent, so each test holds a real screen instance. Results are checked both on screen
 * and in what the backend recorded, such as the feedback body.
 */
package com.peldelia.moonochina.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.peldelia.moonochina.AppTest;
import com.peldelia.moonochina.R;
import com.peldelia.moonochina.module.mine.activity.AboutActivity;
import com.peldelia.moonochina.module.mine.activity.FeedbackActivity;
import com.peldelia.moonochina.module.mine.activity.MeasurementGuidanceActivity;
import com.peldelia.moonochina.module.mine.activity.TermsPoliciesActivity;
import com.peldelia.moonochina.module.mine.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import app.helper.CommonUtils;
import app.network.ApiClient;
import app.network.api.MoonoApi;
import app.prefs.UserSharePrefs;

/** The screens the Mine tab opens: feedback, about with the terms, the measurement guide. */
public class MineScreensTest extends AppTest {

    static <T extends android.app.Activity> T openFromMine(MineFragment mine, int row, Class<T> screen) {
        // nextStarted does not wait, so the row's click has to start the activity at once;
        // visible() attaches the window so list rows and the web view can be used.
        mine.getView().findViewById(row).performClick();
        Intent next = MineTabTest.nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().visible().get();
    }

    @Test
    public void feedbackIsSentWithTheChosenDevice() {
        signedInAccount("Ann");
        String user = UserSharePrefs.getInstance().getPrimaryUserId();
        MoonoApi api = ApiClient.createService(MoonoApi.class);
        for (int i = 1; i <= 2; i++) {
            // Two devices are registered and bound to the primary user, giving the feedback screen
            // two to choose from.
            server.registerDevice("SN0000000000008" + i, "C4:DE:00:00:08:0" + i, "BPM-8" + i);
            ok(api.bindDevice(user, "SN0000000000008" + i).blockingFirst());
        }
        FeedbackActivity feedback = openFromMine(MineTabTest.openMineTab(), R.id.ll_feedback, FeedbackActivity.class);
        await(() -> feedback.devices.size() == 2);
        assertFalse(feedback.loadingDialog.isShowing());
        assertEquals(View.VISIBLE, feedback.selectDeviceText.getVisibility());
        assertFalse(feedback.submit.isEnabled());
        // The second row is picked, so the sent deviceId must match devices.get(1) rather than the
        // first entry.
        feedback.lvDevices.getChildAt(1).performClick();
        feedback.commentsEt.setText("The cuff is loose");
        feedback.submit.performClick();
        // Submit finishes the screen after the request succeeds, so await polls isFinishing before
        // the backend is read.
        await(feedback::isFinishing);

        assertEquals(feedback.getString(R.string.user_feedback_succ_hint), ShadowToast.getTextOfLatestToast());
        List<Object> sent = server.feedback();
        // Only the last recorded feedback entry is checked.
        Map<?, ?> last = (Map<?, ?>) sent.get(sent.size() - 1);
        assertEquals("The cuff is loose", last.get("feedbackContent"));
        assertEquals(feedback.devices.get(1).getDeviceId(), last.get("deviceId"));
        assertEquals(user, last.get("userId"));
    }

    @Test
    public void aboutShowsTheVersionTheTermsThePrivacyTextAndChecksForUpdates() {
        signedInAccount("Ann");
        AboutActivity about = openFromMine(MineTabTest.openMineTab(), R.id.ll_about, AboutActivity.class);
        assertEquals(CommonUtils.getVersionName(), about.mSoftwareVersionView.getText().toString());

        about.findViewById(R.id.tv_terms).performClick();
        // Each link starts TermsPoliciesActivity; its title is checked right away, while its text
        // is awaited because it arrives asynchronously.
        TermsPoliciesActivity terms = Robolectric.buildActivity(TermsPoliciesActivity.class, MineTabTest.nextStarted()).setup().get();
        assertEquals(about.getString(R.string.user_agreement), terms.navigationBar.leftTextView.getText().toString());
        await(() -> terms.tvContent.getText().toString().startsWith("Terms of use"));
        about.findViewById(R.id.tv_privacy).performClick();
        TermsPoliciesActivity privacy = Robolectric.buildActivity(TermsPoliciesActivity.class, MineTabTest.nextStarted()).setup().get();
        assertEquals(about.getString(R.string.app_private), privacy.navigationBar.leftTextView.getText().toString());
        await(() -> privacy.tvContent.getText().toString().startsWith("Privacy policy"));

        about.findViewById(R.id.tv_check_for).performClick();
        // The update check ends with the already-latest hint and closes its loading dialog.
        await(() -> about.getString(R.string.already_latest_version_hint).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(about.loadingDialog.isShowing());
    }

    @Test
    public void measurementGuideShowsTheIntroductionPage() throws Exception {
        signedInAccount("Ann");
        MeasurementGuidanceActivity guide = openFromMine(MineTabTest.openMineTab(), R.id.ll_guide, MeasurementGuidanceActivity.class);
        assertEquals(guide.getString(2131689751), guide.navigationBar.leftTextView.getText().toString());
        // The guide shows its page in a WebView; the test reads the last loaded URL from the
        // shadow and fetches that same URL to check the page content.
        String page = shadowOf(guide.contentWb).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "middleware/h5/introduction/index.html?lang=", page);
        try (InputStream in = new URL(page).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>How to measure</h1>"));
        }
        assertTrue(guide.contentWb.getSettings().getJavaScriptEnabled());
    }
}
