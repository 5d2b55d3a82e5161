/*
 * Wraps a RecyclerView item view and caches child lookups by id, so each holder calls findViewById
 * once per id and every setter goes through that cache. viewType is set by VastAdapter for data
 * rows and stays -1 for header, footer and empty holders.
 */
package com.brinoria.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 万能RecyclerView.ViewHolder
 * <p>
 * 1. 使用缓存减少findViewById次数，提升速度
 * 2. 封装常见方法，简化View设置，更方便
 */
public class VastHolder extends RecyclerView.ViewHolder {

    public int viewType = -1;

    public SparseArray<View> views;

    public VastHolder(@NonNull View itemView) {
        super(itemView);
        views = new SparseArray<>();
    }

    /**
     * A null result is cached too, and because get returns null for it, a missing id is looked up
     * again on every call. The cast is unchecked, so a wrong target type fails with
     * ClassCastException where the result is assigned.
     */
    public <V extends View> V findView(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.append(viewId, view);
        }
        return (V) view;
    }

    public void setText2(@IdRes int viewId, String charSequence) {
        TextView view = findView(viewId);
        view.setText(charSequence);
    }

    public void setTextResource(@IdRes int viewId, @StringRes int resId) {
        TextView view = findView(viewId);
        view.setText(resId);
    }

    public void setTextColor2(@IdRes int viewId, @ColorInt int color) {
        TextView view = findView(viewId);
        view.setTextColor(color);
    }

    public void setImageResource2(@IdRes int viewId, @DrawableRes int resId) {
        ImageView view = findView(viewId);
        view.setImageResource(resId);
    }

    public void setVisibility2(@IdRes int viewId, int visibility) {
        View view = findView(viewId);
        view.setVisibility(visibility);
    }

    public void setBackgroundResource2(@IdRes int viewId, @DrawableRes int resId) {
        View view = findView(viewId);
        view.setBackgroundResource(resId);
    }

}
