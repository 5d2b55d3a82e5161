/*
 * Shows the primary user's family members in a pull-to-refresh RecyclerView, paging through the
 * presenter, which answers through showFamilyList, showLoading2 and hideLoading2. The view fields
 * are filled by FamilyFragment_ViewBinding before initViews wires the listeners and builds the
 * adapter over the shared families list. onResume, becoming visible again and pull-to-refresh all
 * reset page to 1, while load-more increments it. showFamilyList replaces the list on page 1 and
 * appends otherwise. It also shows a badge dot and an animation on the add button when the
 * response reports unresolved invites.
 */
package com.peldelia.moonochina.module.family.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import family.adapter.FamilyItemClickListener;
import family.adapter.FamilyListAdapter;
import family.presenter.FamilyListPresenter;
import family.presenter.FamilyListPresenterBase;
import app.family.callback.FamilyListCallback;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.base.BaseFragment;
import com.peldelia.moonochina.module.family.activity.AddFamilyActivity;
import com.peldelia.moonochina.module.family.activity.NewFamilyActivity;
import com.peldelia.moonochina.module.family.bean.FamilyListBean;
import com.brinoria.adapter.VastAdapter;
import com.brinoria.refresh.UIRefresh;

import java.util.ArrayList;
import java.util.List;

public class FamilyFragment extends BaseFragment<FamilyListPresenterBase> implements FamilyListCallback {

    public RecyclerView rvFamily;
    public UIRefresh refresh;
    public ImageView ivSearchUser;
    public ImageView ivUserAdd;
    public View vDot;
    public ProgressBar progressBar;

    public VastAdapter adapter;

    /**
     * Page number sent with the next request; 1 is the first page and makes showFamilyList clear
     * families before adding rows.
     */
    public int page = 1;
    /**
     * Rows requested per page; showFamilyList also compares each response's size against it to
     * decide whether more pages exist.
     */
    public int pageSize = 20;

    /**
     * Backing list handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    public List<FamilyListBean.RowsBean> families = new ArrayList<>();
    /**
     * Holds the last animation started on ivUserAdd so tapping that button can cancel it; null
     * until a response reports unresolved invites.
     */
    public Animation inviteAnimation = null;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_family;
    }

    @Override
    public FamilyListPresenterBase createPresenter() {
        return new FamilyListPresenter();
    }

    @Override
    public void hideLoading2() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Needs the bound view fields to be set already; the adapter receives the families list here,
     * and showFamilyList later changes that same list.
     */
    @Override
    public void initViews() {
        ivSearchUser.setOnClickListener(v -> AddFamilyActivity.start(getActivity()));
        ivUserAdd.setOnClickListener(v -> {
            NewFamilyActivity.start(getActivity());
            // Stops the invite pulse once the new-family screen is opened; the null check covers
            // taps before any invites were reported.
            if (inviteAnimation != null) {
                inviteAnimation.cancel();
            }
        });
        refresh.setOnRefreshListener(() -> {
            // Pull-to-refresh restarts from page 1 so the response replaces the list instead of
            // being appended.
            page = 1;
            presenter.loadFamilies(page, pageSize);
        });
        refresh.setOnLoadListener(() -> {
            // Load-more advances page before the request so the response is appended; e.g. after
            // page 1 the next call asks for page 2 with 20 rows.
            page++;
            presenter.loadFamilies(page, pageSize);
        });
        adapter = new FamilyListAdapter(FamilyFragment.this, families, R.layout.item_family_user);
        adapter.setOnItemClickListener(new FamilyItemClickListener(FamilyFragment.this));
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.item_family_empty, null);
        CardView cvAdd = emptyView.findViewById(R.id.cv_add);
        cvAdd.setOnClickListener(v -> {
            AddFamilyActivity.start(getActivity());
        });
        // -1 is MATCH_PARENT for width and height; it is set by hand because inflating with a null
        // parent leaves the view without layout params.
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        // empty view shown by the adapter when the list has no rows
        adapter.setEmptyView(emptyView);
        rvFamily.setLayoutManager(new LinearLayoutManager(getContext()));
        rvFamily.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Fragments switched by show and hide get this callback instead of a new onResume, so page 1
     * is reloaded whenever the fragment is shown.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            page = 1;
            presenter.loadFamilies(page, pageSize);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground reloads page 1, which drops any later pages already
        // appended.
        page = 1;
        presenter.loadFamilies(page, pageSize);
    }

    @Override
    public void showFamilyList(FamilyListBean data) {
        refresh.stopRefreshOrLoad();
        rvFamily.setVisibility(View.VISIBLE);
        // getRows() must be non-null. A page shorter than pageSize, e.g. 7 rows of 20, is taken as
        // the last one and turns load-more off; a full page turns it back on.
        int addedCount = data.getRows().size();
        refresh.setLoadEnable(addedCount >= pageSize);
        // Page 1 replaces the list and later pages append; e.g. page 2 with 20 rows takes families
        // from 20 to 40 entries.
        if (page == 1) {
            families.clear();
        }
        families.addAll(data.getRows());
        adapter.notifyDataSetChanged();

        // A positive count starts a new pulse on ivUserAdd and shows the dot; the new animation
        // replaces the stored one, so only the latest can be cancelled from the add button.
        if (data.getUnresolvedInviteCount() > 0) {
            inviteAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.invite_style);
            ivUserAdd.startAnimation(inviteAnimation);
            vDot.setVisibility(View.VISIBLE);
        } else {
            vDot.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading2() {
        progressBar.setVisibility(View.VISIBLE);
    }

}
