/*
 * Header indicator for pull-to-refresh, inflated from a layout resource, that shows either a
 * direction arrow or an animated dot label as UIRefresh calls its LifecycleListener methods.
 * onStart resets the label and shows the arrow, and onStateChanged flips the arrow drawable while
 * the header is dragged. onStop swaps the arrow for the label and starts dotAnimator on this
 * view's message queue.
 */
package com.brinoria.refresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.refresh.scroll.LifecycleListener;

import com.peldelia.moonochina.R;

/**
 * this is a default ProgressView which implements the ProgressView interface.
 */
public class HeaderProgressView extends RelativeLayout implements LifecycleListener {

    public ImageView arrowImage;
    public TextView headerText, refreshAnimText;

    public HeaderProgressView(Context context) {
        super(context);
        inflate(context, R.layout.header_progress_view, this);
        headerText = findViewById(R.id.header_text_tv);
        refreshAnimText = findViewById(R.id.header_refresh_anim_tv);
        arrowImage = findViewById(R.id.header_img_iv);
        // RefreshLayoutParams is required because UIRefresh casts the header's layout params to
        // that type in onMeasure and onLayout.
        setLayoutParams(new UIRefresh.RefreshLayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onStateChanged(int y) {
        // removeCallbacks drops every pending post of dotAnimator, so a drag that begins while the
        // dots run stops them before the arrow comes back.
        removeCallbacks(dotAnimator);
        refreshAnimText.setVisibility(GONE);
        arrowImage.setVisibility(VISIBLE);
        // A value equal to the height keeps the current drawable. With a 150 px header, 200 picks
        // ic_down and 100 picks ic_up.
        if (y > getHeight()) {
            arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_down));
        } else if (y < getHeight()) {
            arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_up));
        }
    }

    @Override
    public void onDestroy() {
        removeCallbacks(dotAnimator);
        headerText.setVisibility(GONE);
        refreshAnimText.setVisibility(GONE);
    }

    @Override
    public void onPause() {
        removeCallbacks(dotAnimator);
        refreshAnimText.setVisibility(GONE);
        refreshAnimText.setText("...");
    }

    @Override
    public void onStart() {
        refreshAnimText.setVisibility(GONE);
        arrowImage.setVisibility(VISIBLE);
        // Starting from three dots makes the first tick after onStop show a single dot.
        refreshAnimText.setText("...");
    }

    @Override
    public void onStop() {
        // dotAnimator reposts itself every 100 ms. onStateChanged, onPause and onDestroy remove it.
        post(dotAnimator);
        arrowImage.setVisibility(GONE);
        refreshAnimText.setVisibility(VISIBLE);
    }

    public Runnable dotAnimator = new Runnable() {
        @Override
        public void run() {
            String text = refreshAnimText.getText().toString();
            // Any other text stays as it is, but the runnable still reposts itself.
            if (text.equals(".")) {
                refreshAnimText.setText("..");
            } else if (text.equals("..")) {
                refreshAnimText.setText("...");
            } else if (text.equals("...")) {
                refreshAnimText.setText(".");
            }
            postDelayed(this, 100);
        }
    };
}
