/*
 * Shows a paged list of people the current user can add as family, loaded through the presenter's
 * model and refreshed by pull-to-refresh and load-more. initView builds the adapter over the
 * shared friends list, an empty-state view and the refresh listeners, then loads page 1. Results
 * come back through showAddFriends, which replaces or appends rows depending on pageNum. Tapping a
 * row's status icon sends a request for that row, and showAddResult later sets its status and
 * redraws it.
 */
package com.peldelia.moonochina.module.family.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.family.listener.FriendsLayoutListener;
import family.presenter.AddFriendsCallback;
import family.presenter.MemberUpdateCallback;
import family.presenter.NewFamilyPresenter;
import family.presenter.NewFamilyPresenterBase;
import app.family.callback.AddFriendCallback;
import app.prefs.UserSharePrefs;

import app.helper.CommonUtils;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.base.BaseActivity;
import com.peldelia.moonochina.common.widget.VacancyHintView;
import com.peldelia.moonochina.common.widget.navigationbar.NavigationBar;
import com.peldelia.moonochina.module.home.bean.AddFriendsBean;
import com.brinoria.adapter.VastAdapter;
import com.brinoria.adapter.VastHolder;
import com.brinoria.refresh.UIRefresh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewFamilyActivity extends BaseActivity<NewFamilyPresenterBase> implements AddFriendCallback{

    public NavigationBar mNavigationBar;
    public RecyclerView mFriendsRv;
    public UIRefresh refresh;
    public RelativeLayout footerView;
    public TextView tvCount;


    /**
     * Backing list of the adapter; showAddFriends mutates it in place, so the adapter only sees
     * changes after a notify call.
     */
    public List<AddFriendsBean.AddFriendsInfoBean> friends = new ArrayList<>();
    /**
     * 1-based page to request next; reset to 1 on refresh and incremented on load-more before
     * loadFriends reads it.
     */
    public int pageNum = 1;
    public int pageSize = 20;
    public VastAdapter adapter;
    /**
     * Count text inside headerView, rewritten with the total on every result.
     */
    public TextView headerCountText;
    public View headerView;

    public static void start(Activity context) {
        Intent intent = new Intent(context, NewFamilyActivity.class);
        context.startActivity(intent);
    }


    /**
     * position is an index into friends, not an adapter position; with one header, friends index 3
     * is redrawn at adapter position 4.
     */
    @Override
    public void showAddResult(int position,int status) {
        friends.get(position).setStatus(status);
        VastAdapter adapter = (VastAdapter) mFriendsRv.getAdapter();
        if(adapter!=null) {
            adapter.notifyItemChanged(adapter.getHeaderCount()+position);
        }
    }

    @Override
    public void initView() {

        setStatusBarColor(R.color.bg_white);

        // Inflated once and reused: showAddFriends appends this view as the adapter's footer, not
        // its header.
        View header = LayoutInflater.from(this).inflate(R.layout.item_recycler_menu, null);
        headerView = header;
        headerCountText = headerView.findViewById(R.id.tv_count);

        mFriendsRv.setLayoutManager(new LinearLayoutManager(this));

        adapter = new VastAdapter(friends, R.layout.item_new_family) {

            @Override
            public void convert(VastHolder holder, Object item, int position) {
                AddFriendsBean.AddFriendsInfoBean data = (AddFriendsBean.AddFriendsInfoBean) item;
                ImageView ivAvatar = holder.findView(R.id.iv_avatar);
                CommonUtils.loadImage(ivAvatar.getContext(), ivAvatar, data.getAvatar(), 1);
                holder.setText2(R.id.tv_nickname, data.getNickname());
                holder.setText2(R.id.tv_account, data.getAccount());
                // Status 1 shows the gray icon; any other value shows the yellow one.
                holder.setImageResource2(R.id.iv_status,data.getStatus()==1?R.drawable.ic_friend_add_gray:R.drawable.ic_friend_add_yellow);
            }

            @Override
            public void onViewHolderCreated(VastHolder holder) {
                holder.findView(R.id.iv_status).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The result indexes friends directly, so it has to be a data index with
                        // headers excluded.
                        int position = getLayoutDataPosition(holder);
                        AddFriendsBean.AddFriendsInfoBean friendsInfoBean = friends.get(position);

                        // Only rows with status 0 send a request; taps on any other status do
                        // nothing. The request carries the row id and answer 1, and the callback
                        // gets the row position and the value 1.
                        if(friendsInfoBean.getStatus()==0) {
                            NewFamilyPresenter familyPresenter = (NewFamilyPresenter) NewFamilyActivity.this.presenter;
                            if (familyPresenter.isViewAttached()) {
                                familyPresenter.getView().showLoading();
                            }
                            HashMap<String, String> params = new HashMap<>();
                            params.put("id", friendsInfoBean.getId());
                            params.put("answer", String.valueOf(1));
                            familyPresenter.model.createFamily(params, new MemberUpdateCallback(familyPresenter, position, 1));
                        }
                    }
                });
            }
        };

        // The empty-state icon and text are shown only when the drawable resolved and the string
        // is non-empty; otherwise they keep the view's own visibility.
        Drawable resourceIcon = ContextCompat.getDrawable(this, R.drawable.default_ic_single);
        String hintDesc = getString(R.string.no_record);
        VacancyHintView vacancyHintView = new VacancyHintView(this, null);
        ImageView hintImgView = vacancyHintView.getHintImgView();
        TextView hintTextView = vacancyHintView.getHintTextView();
        if (resourceIcon != null) {
            hintImgView.setVisibility(View.VISIBLE);
            hintImgView.setImageDrawable(resourceIcon);
        }

        if(!TextUtils.isEmpty(hintDesc)) {
            hintTextView.setVisibility(View.VISIBLE);
            hintTextView.setText(hintDesc);
        }

        adapter.setEmptyView(vacancyHintView);
        mFriendsRv.setAdapter(adapter);

        refresh.setOnRefreshListener(new UIRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes showAddFriends clear the list before adding the new
                // rows.
                pageNum = 1;
                loadFriends();
            }
        });

        refresh.setOnLoadListener(new UIRefresh.OnLoadListener() {
            @Override
            public void onLoad() {
                // pageNum is advanced before the request, so after page 2 has loaded this asks for
                // page 3.
                pageNum++;
                loadFriends();
            }
        });

        loadFriends();
    }

    /**
     * Builds the request from the primary user id, pageNum and pageSize, shows loading when the
     * view is attached, and leaves the result to AddFriendsCallback.
     */
    public final void loadFriends() {
        HashMap<String, String> params = new HashMap<>();
        String userId = UserSharePrefs.getInstance().getPrimaryUserId();
        params.put("userId", userId);
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));

        NewFamilyPresenter familyPresenter = (NewFamilyPresenter) presenter;
        if (familyPresenter.isViewAttached()) {
            familyPresenter.getView().showLoading();
        }
        familyPresenter.model.addFriend(params, new AddFriendsCallback(familyPresenter));
    }


    @Override
    public void showAddFriends(AddFriendsBean addFriendsBean) {

        // Stops the refresh or load indicator before the null check, so a null result does not
        // leave it running.
        refresh.stopRefreshOrLoad();

        if (addFriendsBean == null) return;

        // Page 1 replaces the list; any later page is appended to it.
        if (pageNum == 1) {
            friends.clear();
        }

        friends.addAll(addFriendsBean.getRows());
        adapter.notifyDataSetChanged();

        // Load-more stays enabled only while page < totalPage; for example, page 3 of 3 turns it
        // off.
        refresh.setLoadEnable(addFriendsBean.getPage() < addFriendsBean.getTotalPage());

        // Each result registers another FriendsLayoutListener for the list's next layout pass.
        mFriendsRv.getViewTreeObserver().addOnGlobalLayoutListener(new FriendsLayoutListener(this));

        // The title header is added at most once, and only when there is at least one row.
        if (friends.size() > 0 && adapter.getHeaderCount() == 0) {

            View header = LayoutInflater.from(this).inflate(R.layout.item_single_menu, null);
            TextView menu = header.findViewById(R.id.tv_frist_date);
            menu.setText(CommonUtils.getStringById(R.string.friend_add_list));
            adapter.addHeader(header);
        }

        // The same total is written both to the bound count view and to the footer's count text.
        tvCount.setText(getString(R.string.total_friends_count, String.valueOf(addFriendsBean.getTotalRecords())));
        headerCountText.setText(getString(R.string.total_friends_count, String.valueOf(addFriendsBean.getTotalRecords())));


        // Like the header, the footer is attached at most once and only for a non-empty list.
        if (friends.size() > 0 && adapter.getFooterCount() == 0) {
            adapter.addFooter(headerView);
        }
    }

    @Override
    public NewFamilyPresenterBase createPresenter() {
        return new NewFamilyPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_family;
    }
}
