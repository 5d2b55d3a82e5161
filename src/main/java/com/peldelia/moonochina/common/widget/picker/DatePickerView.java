/*
 * Date picker whose child views cannot take focus, and which, on API levels below M, replaces each
 * inner NumberPicker's selection divider with a translucent drawable. It does this by writing
 * NumberPicker's private mSelectionDivider field through reflection.
 */
package com.peldelia.moonochina.common.widget.picker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.lang.reflect.Field;

public class DatePickerView extends DatePicker {


    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public DatePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Keeps the inner pickers' text fields from taking focus.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);

        // Only below API 23 (M) is the divider replaced; newer versions keep the platform divider.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Color.parseColor reads #80000000 as #AARRGGBB: black at alpha 0x80, about half
            // opacity.
            setDividerDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        }
    }


    /**
     * 设置分割线Drawable
     *
     * @param dividerDrawable 分割线Drawable
     */
    private void setDividerDrawable(Drawable dividerDrawable) {
        if (null == dividerDrawable) {
            return;
        }

        // The casts assume that child 0 of this view is a LinearLayout whose child 0 is the
        // LinearLayout holding the NumberPickers; any other layout throws ClassCastException here.
        LinearLayout llDateWrapper = (LinearLayout) getChildAt(0);
        LinearLayout llDate = (LinearLayout) llDateWrapper.getChildAt(0);
        for (int i = 0; i < llDate.getChildCount(); i++) {
            NumberPicker dTPicker = (NumberPicker) llDate.getChildAt(i);
            try {
                // The lookup is done on NumberPicker.class because the field is declared there. A
                // missing or inaccessible field prints a stack trace and the loop goes on to the
                // next picker.
                Field dDividerField = NumberPicker.class
                        .getDeclaredField("mSelectionDivider");
                dDividerField.setAccessible(true);
                dDividerField.set(dTPicker, dividerDrawable);
                // Redraws so the new divider shows at once.
                dTPicker.invalidate();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }


}
