/*
 * Shows an update page in the base web-view screen and sends any download the page starts to an
 * external browser. loadUrlFromIntent loads the "url" extra only when it is non-empty. The
 * download listener goes through handleDownload to openInBrowser, which fires a browsable
 * ACTION_VIEW intent for the download URL and then closes this screen.
 */
package com.peldelia.moonochina.module.home.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.base.BaseWebViewActivity;

/**
 * 功能描述:应用更新界面，下载链接交给浏览器打开
 */
public class AppUpdateActivity extends BaseWebViewActivity {

    public RelativeLayout lParent;

    @Override
    public void setupDownloadListener(WebView webView) {
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                handleDownload(AppUpdateActivity.this, url);
            }
        });

    }

    public static void handleDownload(AppUpdateActivity appUpdateActivity, String image) {
        appUpdateActivity.openInBrowser(image);
    }

    public final void openInBrowser(String image) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(image));
        startActivity(intent);
        // Closing right after the hand-off removes the update page from the back stack, so
        // returning from the browser does not show it again.
        finish();
    }

    @Override
    public ViewGroup getContentContainer() {
        return lParent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_update;
    }

    @Override
    public void loadUrlFromIntent() {
        final String url = getIntent().getStringExtra("url");
        // With a missing or empty extra nothing is loaded and the web view stays blank.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        loadUrl(url);
    }
}
