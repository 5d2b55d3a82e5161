package com.peldelia.moonochina.module.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import b.c.b_2;
import b.c.c_2;

import butterknife.Unbinder;

import com.peldelia.moonochina.R;

/**
 * Binds the profile views and sends every clickable view's click to target.onViewClicked, which
 * branches on the view id.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
    public UserInfoActivity target;

    /**
     * Clickable views are kept here so unbind can remove their listeners.
     */
    public View headPortraitView;

    public View changeGenderView;

    public View deleteUserView;

    public View delNameView;

    public View birthdayContainerView;

    public View tallContainerView;

    public View weightContainerView;

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
        this.target = target;

        View view;
        view = c_2.a(source, R.id.iv_head_portrait, "field 'mHeadPortraitView' and method 'onViewClicked'");
        target.mHeadPortraitView = c_2.a(view, R.id.iv_head_portrait, "field 'mHeadPortraitView'", ImageView.class);
        headPortraitView = view;
        // The listener captures target, so it refers to the activity until it is removed in
        // unbind.
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.onViewClicked(view);
            }
        });
        view = c_2.a(source, R.id.iv_change_gender, "field 'mGenderView' and method 'onViewClicked'");
        target.mGenderView = c_2.a(view, R.id.iv_change_gender, "field 'mGenderView'", ImageView.class);
        changeGenderView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.onViewClicked(view);
            }
        });
        // These views get fields only and no click listener; the name field is handled by the
        // editor action listener set up in initData.
        target.mNameView = c_2.b(source, R.id.et_name, "field 'mNameView'", EditText.class);
        target.mAgeView = c_2.b(source, R.id.tv_age, "field 'mAgeView'", TextView.class);
        target.mTallView = c_2.b(source, R.id.tv_tall, "field 'mTallView'", TextView.class);
        target.mWeightView = c_2.b(source, R.id.tv_weight, "field 'mWeightView'", TextView.class);
        target.mHintText = c_2.b(source, R.id.tv_hint, "field 'mHintText'", TextView.class);
        view = c_2.a(source, R.id.cv_delete_user, "field 'mDeleteUserBtnView' and method 'onViewClicked'");
        target.mDeleteUserBtnView = c_2.a(view, R.id.cv_delete_user, "field 'mDeleteUserBtnView'", CardView.class);
        deleteUserView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.onViewClicked(view);
            }
        });
        // This view and the three row containers below get a click listener but no field in the
        // activity.
        view = c_2.a(source, R.id.iv_del_name, "method 'onViewClicked'");
        delNameView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.onViewClicked(view);
            }
        });
        view = c_2.a(source, R.id.rl_birthday_container, "method 'onViewClicked'");
        birthdayContainerView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.onViewClicked(view);
            }
        });
        view = c_2.a(source, R.id.rl_tall_container, "method 'onViewClicked'");
        tallContainerView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.onViewClicked(view);
            }
        });
        view = c_2.a(source, R.id.rl_weight_container, "method 'onViewClicked'");
        weightContainerView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoActivity target = this.target;
        // A second unbind throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeadPortraitView = null;
        target.mGenderView = null;
        target.mNameView = null;
        target.mAgeView = null;
        target.mTallView = null;
        target.mWeightView = null;
        target.mHintText = null;
        target.mDeleteUserBtnView = null;

        // Removing the listeners releases the activity, which each anonymous listener holds
        // through the captured target.
        headPortraitView.setOnClickListener(null);
        headPortraitView = null;
        changeGenderView.setOnClickListener(null);
        changeGenderView = null;
        deleteUserView.setOnClickListener(null);
        deleteUserView = null;
        delNameView.setOnClickListener(null);
        delNameView = null;
        birthdayContainerView.setOnClickListener(null);
        birthdayContainerView = null;
        tallContainerView.setOnClickListener(null);
        tallContainerView = null;
        weightContainerView.setOnClickListener(null);
        weightContainerView = null;
    }
}
