/*
 * Draws one dot per page of an attached ViewPager and keeps the selected page's dot highlighted.
 * setViewPager must be called before buildIndicators, which needs the pager to have an adapter.
 * buildIndicators recreates the dots and swaps in a page listener that calls highlightPage
 * whenever the pager selects a page.
 */
package com.peldelia.moonochina.common.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.ViewPager;

import com.peldelia.moonochina.R;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 圆点指示器
 */
public class PointIndicatorView extends LinearLayout {
    public ViewPager viewPager;
    /**
     * Kept so the next buildIndicators call can unregister it before adding its replacement, which
     * stops listeners piling up on the pager.
     */
    public ViewPager.OnPageChangeListener pageChangeListener;

    public PointIndicatorView(Context context) {
        super(context);
        setupLayout();
    }

    public PointIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupLayout();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void setupLayout() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void buildIndicators() {
        removeAllViews();
        // Throws NullPointerException when the pager has no adapter.
        int nCount = Objects.requireNonNull(viewPager.getAdapter()).getCount();
        // A single page gets no dots; the old dots were already removed above and the listener is
        // left as it is.
        if (nCount == 1) {
            return;
        }
        ArrayList<ImageView> indicators = new ArrayList<>();
        for (int i = 0; i < nCount; i++) {
            ImageView view = new ImageView(getContext());
            view.setBackgroundResource(R.drawable.shape_point_normal);
            // The tag holds the page index that highlightPage compares against the selected
            // position.
            view.setTag(i);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = 4;
            // Margin goes only between dots: with 3 pages, dots 0 and 1 get 30 pixels on the right
            // and dot 2 gets none.
            if (i != nCount - 1) {
                layoutParams.rightMargin = 30;
            }
            view.setLayoutParams(layoutParams);
            addView(view);
            indicators.add(view);
        }
        highlightPage(viewPager.getCurrentItem(), indicators);
        viewPager.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                highlightPage(position, indicators);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Gives the current-point background to the dot whose tag equals position and the normal
     * background to the rest; an empty list does nothing.
     */
    public final void highlightPage(int position, ArrayList<ImageView> indicators) {
        for (ImageView indicator : indicators) {
            if ((int) indicator.getTag() == position) {
                indicator.setBackgroundResource(R.drawable.shape_point_current);
            } else {
                indicator.setBackgroundResource(R.drawable.shape_point_normal);
            }
        }
    }
}
