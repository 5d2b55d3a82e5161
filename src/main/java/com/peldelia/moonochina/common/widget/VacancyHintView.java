/*
 * Empty-state hint: a vertical, centred LinearLayout that fills its parent and inflates view_hint
 * into itself. Callers fill the exposed image and text views.
 */
package com.peldelia.moonochina.common.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldelia.moonochina.R;

/**
 * 缺省提示 默认提示图片+提示文案
 */
public class VacancyHintView extends LinearLayout {

    public ImageView hintImageView;   //提示图片
    public TextView hintTextView;     //提示文案

    public VacancyHintView(Context context, HintOptions hintOptions) {
        super(context);
        // Inflating with this as root attaches the layout's children directly to this view.
        LayoutInflater.from(context).inflate(R.layout.view_hint, this);
        // Inside a LinearLayout subclass, LayoutParams here means LinearLayout.LayoutParams.
        ViewGroup.LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        this.setLayoutParams(layoutParams);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER);

        // Looked up only after inflation; either field is null if the layout lacks the id.
        hintImageView = findViewById(R.id.img_large);
        hintTextView = findViewById(R.id.tv_large);
    }

    public ImageView getHintImgView() {
        return hintImageView;
    }

    public TextView getHintTextView() {
        return hintTextView;
    }
}
