/*
 * A selectable row that shows an icon and a label from layout_device_check. setChecked swaps the
 * icon drawable and switches the label between white and black text, and setText sets the label
 * from a string resource or from plain text.
 */
package com.peldelia.moonochina.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import butterknife.ButterKnife;

import com.peldelia.moonochina.R;

/**
 * <p/>
 * 通用布局，选择设备的布局
 */
public class DevicesCheckView extends RelativeLayout {
    public ImageView ivIcon;
    public TextView tvName;
    public Context context;

    public DevicesCheckView(Context context) {
        this(context, null);
    }

    public DevicesCheckView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DevicesCheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The layout is inflated with this view as its parent, so its children become children of
        // this RelativeLayout; ButterKnife.bind must come after, because it looks up iv_icon and
        // tv_name among those children to fill ivIcon and tvName.
        View.inflate(this.context, R.layout.layout_device_check, this);
        ButterKnife.bind(this, this);
    }

    /**
     * @param checked 是否要设置选中页
     */
    public void setChecked(boolean checked) {
        ivIcon.setImageResource(checked ? R.drawable.icon_selected : R.drawable.icon_select);
        tvName.setTextColor(getResources().getColor(
                checked ? R.color.common_white : R.color.common_black));
    }

    /**
     * 设置标签
     *
     * @param resId 传入的资源中得字符串id
     */
    public void setText(@StringRes int resId) {
        tvName.setText(resId);
    }

    /**
     * 设置标签
     *
     * @param text 文案
     */
    public void setText(CharSequence text) {
        tvName.setText(text);
    }
}
