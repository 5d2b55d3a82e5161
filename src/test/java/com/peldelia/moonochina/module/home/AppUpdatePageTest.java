/*
 * Starts the update page with a "url" extra that points at the test server. It checks that the web
 * view loads that address inside lParent. It then fires the view's download listener for an APK
 * and expects the page to pass the link to a viewing activity and finish.
 */
package com.peldelia.moonochina.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.peldelia.moonochina.module.home.activity.AppUpdateActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The update page, started with a url (nothing in the app starts it). */
public class AppUpdatePageTest extends HomeCase {

    @Test
    public void pageLoadsTheUrlAndHandsADownloadToTheBrowser() {
        String url = server.baseUrl() + "update.html";
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AppUpdateActivity.class).putExtra("url", url);
        AppUpdateActivity page = Robolectric.buildActivity(AppUpdateActivity.class, start).setup().get();
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());
        assertTrue(page.webView.getParent() == page.lParent);

        // Only the link and the package MIME type matter afterwards: the link must come back
        // unchanged as the data of the started ACTION_VIEW intent.
        shadowOf(page.webView).getDownloadListener().onDownloadStart(url + "/app.apk", "", "", "application/vnd.android.package-archive", 1);
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(url + "/app.apk", browser.getDataString());
        assertTrue(page.isFinishing());
    }
}
