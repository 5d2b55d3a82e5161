/*
 * Number picker whose children cannot take focus, and which, below API level M, swaps its
 * selection divider for a translucent drawable through reflection on NumberPicker's private
 * mSelectionDivider field. Each addView overload passes the added child to setEditTextSize, so any
 * EditText child added through them is set to text size 20.
 */
package com.peldelia.moonochina.common.widget.picker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import java.lang.reflect.Field;

public class NumberPickerView extends NumberPicker {

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Keeps the inner text field from taking focus.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);

        // Below API 23 only; newer versions keep the platform divider.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            setDividerLineDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        }

    }

    /**
     * Does nothing on null. Otherwise it writes the drawable into the private field and redraws;
     * if the field is absent or inaccessible, a stack trace is printed and the default divider
     * stays.
     */
    private void setDividerLineDrawable(Drawable dividerLineDrawable) {
        if (null == dividerLineDrawable) {
            return;
        }

        try {
            Field pf = NumberPicker.class.getDeclaredField("mSelectionDivider");
            pf.setAccessible(true);
            //设置分割线
            pf.set(this, dividerLineDrawable);
            invalidate();
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only EditText children are changed; setTextSize(float) takes scaled pixels, so this is 20sp.
     */
    public void setEditTextSize(View child){
        if(child instanceof EditText){
            ((EditText) child).setTextSize(20.0f);
        }
    }

    /**
     * Each overload lets the platform add the child first, then adjusts its text size.
     */
    @Override
    public void addView(View child) {
        super.addView(child);
        setEditTextSize(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        setEditTextSize(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        setEditTextSize(child);
    }
}
