package com.peldelia.moonochina.module;

import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.base.BaseWebViewActivity;

/**
 * Web page with a title bar; the base puts its WebView into the webView container.
 */
public class WebViewActivity extends BaseWebViewActivity {
    public RelativeLayout webView;
    public TextView text;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public ViewGroup getContentContainer() {
        return webView;
    }
}
