// Stand-in for Android-PickerView's OptionsPickerView: an overlay with the picker layout and a wheel over the options.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> {
    private final PickerOptions options;
    private final ViewGroup decorView;
    private final FrameLayout overlay;
    private final View content;
    /**
     * Only one wheel exists here. Android-PickerView also offers setPicker overloads with second
     * and third lists for linked wheels.
     */
    private final WheelView wheel;

    public OptionsPickerView(PickerOptions options) {
        this.options = options;
        Context context = options.context;
        decorView = options.decorView != null ? options.decorView
                : (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        overlay = new FrameLayout(context);
        overlay.setBackgroundColor(0x60000000);
        overlay.setClickable(true);
        overlay.setOnClickListener(v -> {
            if (this.options.cancelable) {
                dismiss();
            }
        });
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setClickable(true);
        box.setBackgroundColor(options.bgColorWheel);
        content = options.layoutRes != 0 ? LayoutInflater.from(context).inflate(options.layoutRes, box, false) : box;
        if (content != box) {
            box.addView(content);
        }
        WheelView found = findWheel(content);
        if (found == null) {
            found = new WheelView(context);
            box.addView(found, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        wheel = found;
        wheel.setBackgroundColor(options.bgColorWheel);
        wheel.setTextSize(options.textSizeContent);
        wheel.setTextColorOut(options.textColorOut);
        wheel.setTextColorCenter(options.textColorCenter);
        wheel.setDividerColor(options.dividerColor);
        wheel.setDividerType(options.dividerType);
        wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
        wheel.setItemsVisibleCount(options.itemsVisibleCount);
        wheel.setTypeface(options.font);
        wheel.setLabel(options.label1);
        wheel.isCenterLabel(options.isCenterLabel);
        wheel.setOnItemSelectedListener(index -> {
            if (this.options.optionsSelectChangeListener != null) {
                this.options.optionsSelectChangeListener.onOptionsSelectChanged(index, 0, 0);
            }
        });
        overlay.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (options.customListener != null) {
            options.customListener.customLayout(content);
        }
    }

    private static WheelView findWheel(View view) {
        if (view instanceof WheelView) {
            return (WheelView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WheelView wheel = findWheel(group.getChildAt(i));
                if (wheel != null) {
                    return wheel;
                }
            }
        }
        return null;
    }

    public void setPicker(List<T> optionsItems) {
        wheel.setItems(optionsItems);
        wheel.setCurrentItem(options.option1);
    }

    public void setTitleText(String text) {
        Context context = options.context;
        for (String name : new String[]{"tvTitle", "tv_title"}) {
            int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
            View title = id == 0 ? null : content.findViewById(id);
            if (title instanceof TextView) {
                ((TextView) title).setText(text);
                return;
            }
        }
    }

    public void show() {
        if (overlay.getParent() == null) {
            decorView.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Removed at once here; Android-PickerView plays its out animation first and removes the view
     * when that ends.
     */
    public void dismiss() {
        decorView.removeView(overlay);
    }

    public void returnData() {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(wheel.getCurrentItem(), 0, 0, null);
        }
    }
}
