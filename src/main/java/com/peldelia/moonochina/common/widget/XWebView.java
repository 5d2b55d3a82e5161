/*
 * WebView that sets zoom, wide viewport, UTF-8 text, DOM storage, database and app cache in every
 * constructor. JavaScript is turned on only when a JavaScript interface is added.
 */
package com.peldelia.moonochina.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class XWebView extends WebView {
    public XWebView(Context context) {
        // Both shorter constructors chain to the three-argument one, so the settings apply however
        // the view is created.
        this(context, null);
    }

    public XWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        WebSettings webSettings = this.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // The app cache lives in the application's cache directory.
        webSettings.setAppCachePath(getContext().getApplicationContext().getCacheDir().getAbsolutePath());
        webSettings.setSupportMultipleWindows(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    /**
     * JavaScript stays at WebView's default, which is off, until the first interface is
     * registered. After that it remains enabled for this view.
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public void addJavascriptInterface(Object object, String name) {
        super.addJavascriptInterface(object, name);
        WebSettings webSettings = this.getSettings();
        webSettings.setJavaScriptEnabled(true);
    }
}
