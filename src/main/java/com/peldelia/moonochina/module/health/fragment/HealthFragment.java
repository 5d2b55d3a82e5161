/*
 * Hosts the health section: a navigation bar, a tab strip and a ViewPager with one
 * HealthClassifyFragment per classification in mList. initView wires the collections button and
 * connects the tabs to the pager. It then requests the classification list on the io scheduler and
 * hands the response on the main thread to HealthClassifyObserver. A loading indicator is shown on
 * subscribe and dismissed in doFinally. The pager's page count and titles are read straight from
 * mList, so the tabs reflect whatever that list holds when the adapter is queried.
 */
package com.peldelia.moonochina.module.health.fragment;

import app.helper.CommonUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.network.api.MoonoApi;
import app.network.ApiClient;
import health.fragment.listeners.DismissLoadingAction;
import health.fragment.listeners.HealthClassifyObserver;
import health.fragment.listeners.LoadingConsumer;
import app.mvp.ViewPresenter;

import com.google.android.material.tabs.TabLayout;
import com.peldelia.moonochina.R;
import com.peldelia.moonochina.base.BaseFragment;
import com.peldelia.moonochina.common.widget.navigationbar.NavigationBar;
import com.peldelia.moonochina.module.health.activity.CollectionsActivity;
import com.peldelia.moonochina.module.health.bean.HealthClassifyBean;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * The type Health overview fragment.
 * Health 页面
 */
public class HealthFragment extends BaseFragment {


    public NavigationBar mNavigationBarView;
    public TabLayout mClassifyLabelView;
    public ViewPager mClassifyFmView;
    public RelativeLayout rlParent;

    /**
     * Classifications backing the pager; page i takes its id and tab title from element i.
     */
    public List<HealthClassifyBean> mList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_health;
    }

    @Override
    public ViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Subscriber(tag = "EVENT_UPDATE_HEALTH", mode = ThreadMode.MAIN)
    public void update(String obj) {

    }





    @Override
    public void initView() {


        // The right-hand navigation button opens the collections screen.
        mNavigationBarView.setRightOneButtonListener(new NavigationBar.ButtonClickListener() {
            @Override
            public void onClick(View view) {
                CollectionsActivity.start(getActivity());
            }
        });
        // 绑定 Adapter
        mClassifyFmView.setAdapter(new HealthPagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT));
        // 绑定 ViewPager
        mClassifyLabelView.setupWithViewPager(mClassifyFmView, true);
        // 设置滑动监听
        mClassifyFmView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // LoadingConsumer and DismissLoadingAction both receive this fragment, so the indicator
        // they control belongs to this screen.
        ApiClient.createService(MoonoApi.class)
                .listClassified()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new DismissLoadingAction(this))
                .doOnSubscribe(new LoadingConsumer(this))
                .as(CommonUtils.lifecycleObservable(this))
                .subscribe(new HealthClassifyObserver(this));
    }


    /**
     * The type View pager adapter.
     */
    public class HealthPagerAdapter extends FragmentStatePagerAdapter {
        /**
         *
         * @param fm 碎片管理器
         */
        public HealthPagerAdapter(@NonNull FragmentManager fm, int behavior) {
            // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the resumed
            // state; the other pages stay started.
            super(fm, behavior);
        }

        @Override
        public int getCount() {
            // An empty mList gives a pager with no pages and no tabs.
            return mList.size();
        }

        @Override
        @NonNull
        public Fragment getItem(int position) {
            // Each page gets a new fragment whose id argument is the classification id converted
            // to a string. Only position 0 gets CAN_QUIZ true, so only the first tab fetches the
            // quiz card.
            String classifyId = String.valueOf(mList.get(position).getId());
            HealthClassifyFragment fragment = new HealthClassifyFragment();
            Bundle bundle = new Bundle();
            bundle.putString("CLASSIFY_ID", classifyId);
            bundle.putBoolean("CAN_QUIZ", position == 0);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mList.get(position).getClassifiedName();
        }
    }
}
