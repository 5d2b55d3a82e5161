/*
 * ViewPager whose swipe paging can be turned off through scrollEnabled.
 */
package com.peldelia.moonochina.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class VastViewPager extends ViewPager {

    public boolean scrollEnabled = true;

    public VastViewPager(@NonNull Context context) {
        super(context);
    }

    public VastViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false in both touch methods keeps the pager from taking over drags, so
        // children still receive touches. Page changes made from code are not blocked.
        if (!scrollEnabled) return false;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollEnabled) return false;
        return super.onTouchEvent(ev);
    }

    /**
     * Takes effect on the next touch event and needs no redraw.
     */
    public void setScrollEnable(boolean flag) {
        this.scrollEnabled = flag;
    }
}
