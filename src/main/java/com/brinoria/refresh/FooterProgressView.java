/*
 * Footer indicator for pull-to-load: a 60dp-high box with one centered label, hidden until
 * onStart, whose text follows the LifecycleListener calls from UIRefresh. onStateChanged switches
 * between a pull prompt and a release prompt, onStop sets the loading text, and onDestroy hides
 * the label again.
 */
package com.brinoria.refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.refresh.scroll.LifecycleListener;

/**
 * default footer view which implements the ProgressView interface and shows the load state as text
 */
public class FooterProgressView extends RelativeLayout implements LifecycleListener {

    public TextView statusText;

    public FooterProgressView(Context context) {
        super(context);
        setLayoutParams(new UIRefresh.RefreshLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                        getResources().getDisplayMetrics())));
        statusText = new TextView(getContext());
        statusText.setTextColor(Color.parseColor("#BABEC4"));
        statusText.setTextSize(12);
        statusText.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(statusText, lp);
    }

    @Override
    public void onStateChanged(int y) {
        // y arrives as the absolute scroll offset. With a 180 px footer, 200 gives the release
        // prompt, 100 gives the pull prompt, and exactly 180 keeps the current text.
        if (y > getHeight()) {
            statusText.setText("释放加载");
        } else if (Math.abs(y) < getHeight()) {
            statusText.setText("上拉加载更多");
        }
    }

    @Override
    public void onDestroy() {
        statusText.setVisibility(GONE);
        statusText.setText("加载结束");
    }

    @Override
    public void onStop() {
        statusText.setText("加载...");
    }

    @Override
    public void onStart() {
        statusText.setVisibility(VISIBLE);
    }

    @Override
    public void onPause() {

    }
}
