/*
 * Screen that sets its navigation bar title and loads a web page into contentWb with JavaScript
 * enabled; the address is guideBaseUrl followed by the relative path in url.
 */
package com.peldelia.moonochina.module.mine.activity;

import android.app.Activity;
import android.content.Intent;

import app.mvp.ViewPresenter;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.base.BaseActivity;
import com.peldelia.moonochina.common.widget.XWebView;
import com.peldelia.moonochina.common.widget.navigationbar.NavigationBar;

public class MeasurementGuidanceActivity extends BaseActivity {

    public XWebView contentWb;
    public NavigationBar navigationBar;

    /**
     * Relative path appended directly to guideBaseUrl, so the base has to end with a slash.
     */
    public String url = "middleware/h5/introduction/index.html?lang=";

    // The guide's host: the system property "guide.base.url" points it at another host.
    public static String guideBaseUrl = System.getProperty("guide.base.url", "https://api.sample.example/");

    public static void start(Activity context) {
        Intent intent = new Intent(context, MeasurementGuidanceActivity.class);
        context.startActivity(intent);
    }

    @Override
    public ViewPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_measurement_guidance;
    }

    @Override
    public void initView() {
        setStatusBarColor(R.color.bg_white);
        navigationBar.setLeftText(getString(R.string.measurement_guide));
        // Plain concatenation with no separator handling between the two parts.
        String fullUrl = guideBaseUrl + url;
        // Enabled before loadUrl, so the page's scripts run on the first load.
        contentWb.getSettings().setJavaScriptEnabled(true);
        contentWb.loadUrl(fullUrl);
    }
}
