package com.peldelia.moonochina.base;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.peldelia.moonochina.common.widget.XWebView;

/**
 * Base of the web pages: puts a WebView into the subclass's container after binding, lets the
 * subclass set its download listener, then loads the URL the subclass takes from its intent.
 */
public abstract class BaseWebViewActivity extends BaseActivity {
    public WebView webView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new XWebView(this);
        getContentContainer().addView(webView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setupDownloadListener(webView);
        loadUrlFromIntent();
    }

    public abstract ViewGroup getContentContainer();

    public void setupDownloadListener(WebView webView) {
    }

    public void loadUrlFromIntent() {
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
