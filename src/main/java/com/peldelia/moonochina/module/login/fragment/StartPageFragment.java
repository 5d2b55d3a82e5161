/*
 * Shows one page of the start-up guide, chosen by a `position` argument. initViews takes the title
 * and message for that index from string arrays and picks the background and indicator images.
 * Button taps go to a StartPageListener, which either moves to the next page or finishes the
 * guide.
 */
package com.peldelia.moonochina.module.login.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.mvp.ViewPresenter;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.base.BaseFragment;

/**
 * 引导页：开机界面
 */
public class StartPageFragment extends BaseFragment {

    public ImageView ivPage;
    public TextView tvTitle;
    public TextView tvMsg;
    public TextView tvNext;
    public ImageView ivIndicator;

    /**
     * Zero-based page index. It must be lower than the length of both string arrays, or initViews
     * will fail.
     */
    public int position;
    public String[] messages, titles;
    /**
     * Set by the host. While it is null, taps on next and skip do nothing.
     */
    public StartPageListener listener;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_start_page;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // `position` is read before super.onCreate. Without arguments it stays 0, the first page.
        Bundle args = getArguments();
        if (args != null)
            position = args.getInt("position");
        super.onCreate(savedInstanceState);
    }

    @Override
    public ViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        titles = getResources().getStringArray(R.array.pageTitles);
        messages = getResources().getStringArray(R.array.pageMessages);

        tvTitle.setText(titles[position]);
        tvMsg.setText(messages[position]);
        // Only pages 0–2 get images; any other index keeps the layout's own background and
        // indicator.
        switch (position) {
            case 0:
                ivPage.setBackgroundResource(R.mipmap.ic_launcher_background);
                ivIndicator.setImageResource(R.mipmap.indicator1_bg);
                break;
            case 1:
                ivPage.setBackgroundResource(R.mipmap.yinguanye);
                ivIndicator.setImageResource(R.mipmap.indicator2_bg);
                break;
            case 2:
                ivPage.setBackgroundResource(R.mipmap.tongbubao);
                ivIndicator.setImageResource(R.mipmap.indicator3_bg);
                break;
        }

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                if (listener != null) {
                    // On the last page (index titles.length - 1), next finishes the guide; with
                    // three titles that is index 2.
                    if (position == titles.length - 1) {
                        listener.onFinish();
                    } else {
                        listener.onNextPage();
                    }
                }
                break;

            // The right icon skips straight to the end from any page.
            case R.id.right_icon:
                if (listener != null) {
                    listener.onFinish();
                }
                break;
        }
    }

    /**
     * Implemented by the host to move the pager forward or close the guide.
     */
    public interface StartPageListener {
        void onNextPage();

        void onFinish();
    }

}
