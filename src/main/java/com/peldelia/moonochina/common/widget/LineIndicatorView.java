/*
 * Shows one bar per ViewPager page and highlights the bar of the selected page. setViewPager
 * rebuilds the bars from the adapter's count, marks index 0, and installs a page listener that
 * calls setSelectedIndex on every page change. Each bar's tag holds its page index, and
 * setSelectedIndex uses that tag to find the bar to highlight.
 */
package com.peldelia.moonochina.common.widget;

import app.helper.CommonUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.peldelia.moonochina.R;

import java.util.ArrayList;
import java.util.Objects;

/**
 * <p/>
 * 折线指示器
 */
public class LineIndicatorView extends LinearLayout {
    public Context context;
    public ViewPager.OnPageChangeListener pageChangeListener;

    public LineIndicatorView(Context context) {
        this(context, null);
    }

    public LineIndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public void setViewPager(ViewPager viewPager) {
        removeAllViews();
        // The pager must already have an adapter; otherwise requireNonNull throws before any bar
        // is added.
        int count = Objects.requireNonNull(viewPager.getAdapter()).getCount();
        int chosenWidth = CommonUtils.dpToPx(getContext(), 40.0F);
        int unChosenWidth = CommonUtils.dpToPx(getContext(), 5.0F);

        ArrayList<ImageView> indicators = new ArrayList<>();

        int margin = CommonUtils.dpToPx(context, 6.0F);
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setTag(i);
            imageView.setImageResource(R.drawable.shape_circle_point_unselect);
            // Every bar gets the same 40 dp by 5 dp size whether it is selected or not; selection
            // changes only the drawable.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(chosenWidth, unChosenWidth);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            // Margin goes only between bars, so five pages take 5 × 40 + 4 × 6 = 224 dp.
            if (i != count - 1) {
                layoutParams.rightMargin = margin;
            }
            imageView.setLayoutParams(layoutParams);
            indicators.add(imageView);
            addView(imageView);
        }
        // With a count of 0 the list is empty and nothing is marked.
        setSelectedIndex(0, indicators);

        // Removing the listener from an earlier call before adding the new one keeps repeated
        // calls on the same pager from stacking listeners, each of which holds its own bar list.
        viewPager.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //对当前选中的circle进行标识
                updateSelection(LineIndicatorView.this, position, indicators);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    public static void updateSelection(LineIndicatorView lineIndicatorView, int position, ArrayList<ImageView> indicators) {
        lineIndicatorView.setSelectedIndex(position, indicators);
    }

    /**
     * This relies on every tag being the Integer set in setViewPager; a position with no matching
     * tag leaves all bars unselected.
     */
    public final void setSelectedIndex(int position, ArrayList<ImageView> indicators) {
        for (ImageView imageView : indicators) {
            int tag = (int) imageView.getTag();
            if (tag == position) {
                imageView.setImageResource(R.drawable.shape_circle_point_selected);
            } else {
                imageView.setImageResource(R.drawable.shape_circle_point_unselect);
            }
        }
    }

}
