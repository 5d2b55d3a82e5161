/*
 * Butter Knife style binding for UserInfoActivity. It fills eight of the activity's view fields
 * and wires seven clickable views to onViewClicked through debouncing listeners. The constructor
 * finds each view by id, checks its type and stores it. unbind nulls the fields, removes every
 * listener and can run only once.
 */
package com.peldelia.moonochina.module.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.peldelia.moonochina.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind clears it and uses null to reject a second call.
     */
    public UserInfoActivity target;

    /**
     * This field and the six View fields below keep each clickable view so unbind can remove its
     * listener.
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
        // findRequiredView throws with this description if the id is absent, and castView throws
        // if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_head_portrait, "field 'mHeadPortraitView' and method 'onViewClicked'");
        target.mHeadPortraitView = Utils.castView(view, R.id.iv_head_portrait, "field 'mHeadPortraitView'", ImageView.class);
        headPortraitView = view;
        // Butter Knife's DebouncingOnClickListener drops further clicks until a reset it posts to
        // the main thread has run, and this state is shared by all such listeners, so two fast
        // taps on different rows give one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Every wired view goes to the same onViewClicked, which chooses its action by
                // view id.
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_change_gender, "field 'mGenderView' and method 'onViewClicked'");
        target.mGenderView = Utils.castView(view, R.id.iv_change_gender, "field 'mGenderView'", ImageView.class);
        changeGenderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // These views are bound as fields only and get no click listener.
        target.mNameView = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mNameView'", EditText.class);
        target.mAgeView = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mAgeView'", TextView.class);
        target.mTallView = Utils.findRequiredViewAsType(source, R.id.tv_tall, "field 'mTallView'", TextView.class);
        target.mWeightView = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'mWeightView'", TextView.class);
        target.mHintText = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mHintText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cv_delete_user, "field 'mDeleteUserBtnView' and method 'onViewClicked'");
        target.mDeleteUserBtnView = Utils.castView(view, R.id.cv_delete_user, "field 'mDeleteUserBtnView'", CardView.class);
        deleteUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // iv_del_name and the three container rows are wired for clicks only; the activity has no
        // field for them.
        view = Utils.findRequiredView(source, R.id.iv_del_name, "method 'onViewClicked'");
        delNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_birthday_container, "method 'onViewClicked'");
        birthdayContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_tall_container, "method 'onViewClicked'");
        tallContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_weight_container, "method 'onViewClicked'");
        weightContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoActivity target = this.target;
        // A second unbind fails here instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the activity's view fields so they stop referring to the layout.
        target.mHeadPortraitView = null;
        target.mGenderView = null;
        target.mNameView = null;
        target.mAgeView = null;
        target.mTallView = null;
        target.mWeightView = null;
        target.mHintText = null;
        target.mDeleteUserBtnView = null;

        // The listeners refer to the activity, so removing them drops the views' hold on it; each
        // view field is then nulled.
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
