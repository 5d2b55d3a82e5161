/*
 * Shows the current user's collected articles as a paged list with pull-up loading, an empty-state
 * view and a footer that repeats the total count. initView wires two load-more triggers, the
 * refresh view and the adapter, and both advance currentPage and call loadCollections. An event
 * tagged EVENT_COLLECTIONS_SUCCES resets to page 1 and reloads. loadCollections notes currentPage
 * when it starts and drops any reply whose page no longer matches, while canLoadMore stays false
 * for as long as a request is subscribed.
 */
package com.peldelia.moonochina.module.health.activity;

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
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mvp.ViewPresenter;
import app.share.image.ImageLoader;
import app.share.text.ShareLabels;
import app.health.ui.CollectionsLayoutListener;
import app.helper.CommonUtils;
import app.network.ApiClient;
import app.network.BaseCallbackObserver;
import app.network.api.MoonoApi;
import app.prefs.UserSharePrefs;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.base.BaseActivity;
import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.common.widget.VacancyHintView;
import com.peldelia.moonochina.common.widget.navigationbar.NavigationBar;
import com.peldelia.moonochina.module.health.bean.CollectionBean;
import com.brinoria.adapter.VastAdapter;
import com.brinoria.adapter.VastHolder;
import com.brinoria.refresh.UIRefresh;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.ThreadMode;

/**
 * 收藏列表
 */
public class CollectionsActivity extends BaseActivity {

    /**
     * Assigned by CollectionsActivity_ViewBinding from the activity layout, as are footerView and
     * tvCollectionNum below.
     */
    public NavigationBar navigationBar;
    public RecyclerView mCollectionsView;
    public UIRefresh mRefreshView;

    public RelativeLayout footerView;

    public TextView tvCollectionNum;

    public View footerRootView;
    public TextView footerCountText;
    /**文章（LORE）列表**/
    public List<CollectionBean.RowsBean> collections = new ArrayList<>();
    /**
     * Built over collections in initView; onSuccess changes collections and then notifies this
     * adapter with positions counted in that list.
     */
    public VastAdapter collectionsAdapter;
    /**
     * False while a page request is subscribed and true again once it ends either way, so it acts
     * as an in-flight guard for both load-more triggers.
     */
    public boolean canLoadMore = true;
    /**
     * 1-based page number sent as pageNum; it is raised before a load-more request and lowered
     * again when that page fails or comes back without rows.
     */
    public int currentPage = 1;

    public static void start(Activity context) {
        Intent intent = new Intent(context, CollectionsActivity.class);
        context.startActivity(intent);
    }

    /**
     * Any post with this tag, whatever its string, drops back to page 1 and reloads, and the
     * page-1 reply then clears and refills the list. It does not check canLoadMore, so it can
     * start while another page is in flight; that earlier reply is then dropped by the page check
     * in loadCollections.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "EVENT_COLLECTIONS_SUCCES")
    public void refreshEvent(String str) {
        currentPage = 1;
        loadCollections();
    }

    /**
     * No presenter: this screen calls ApiClient directly in loadCollections.
     */
    @Override
    public ViewPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    public void initView() {
        setFullScreen(R.color.white);
        // Inflated with no parent and kept for reuse; onSuccess adds this same view at most once,
        // guarded by getFooterCount().
        footerRootView = LayoutInflater.from(this).inflate(R.layout.rv_item_footer, null);
        // Looked up inside the footer, so this is a different TextView from the bound
        // tvCollectionNum, even though both share the id.
        footerCountText = footerRootView.findViewById(R.id.tv_collection_num);
        mRefreshView.setOnLoadListener(new UIRefresh.OnLoadListener() {
            @Override
            public void onLoad() {
                // With a request already running or no network connection, the load indicator is
                // switched off and the page number stays as it is.
                if (!canLoadMore || !CommonUtils.isNetworkConnected()) {
                    mRefreshView.setLoad(false);
                    return;
                }
                currentPage++;
                loadCollections();
            }
        });

        collectionsAdapter = new VastAdapter<CollectionBean.RowsBean>(collections, R.layout.rv_item_collection) {
            @Override
            public void convert(VastHolder holder, CollectionBean.RowsBean item, int position) {
                holder.setText2(R.id.tv_collection_title,item.getTitle());
                ImageView image = holder.findView(R.id.iv_collection);
                ImageLoader.getInstance().loadImage(image, item.getImageUrl(), 20);
                // Collection time is reformatted from the server pattern in ShareLabels to its
                // display pattern.
                holder.setText2(R.id.tv_collection_time, CommonUtils.formatDateConverted(item.getCollectionTime(),ShareLabels.serverTimePattern,ShareLabels.dateTimePattern));
                ImageView avatar = holder.findView(R.id.iv_avatar);
                ImageLoader.ImageLoaderHolder.instance.loadImage(avatar, item.getAvatar());
                holder.setText2(R.id.tv_nickname,item.getNickname());
                holder.setText2(R.id.tv_read_count, String.valueOf(item.getReadCount()));
                // Only the row at collections.size() - 1 hides its divider, so when a page is
                // appended the old last row must be rebound to show it again.
                holder.setVisibility2(R.id.divider, position == collections.size() - 1 ? View.GONE : View.VISIBLE);
            }
        };

        // The empty view only shows its image and its text when the drawable resolves and the
        // string is non-empty.
        Drawable imgResId = ContextCompat.getDrawable(this,R.drawable.icon_empty_pic);
        String str = this.getString(R.string.empty_collection);
        VacancyHintView vacancyHintView = new VacancyHintView(this, null);
        ImageView imageView = vacancyHintView.getHintImgView();
        TextView textView = vacancyHintView.getHintTextView();
        if (imgResId != null)
        {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(imgResId);
        }
        if (!TextUtils.isEmpty(str))
        {
            textView.setVisibility(View.VISIBLE);
            textView.setText(str);
        }
        collectionsAdapter.setEmptyView(vacancyHintView);
        collectionsAdapter.setOnLoadMoreListener(new VastAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // This path needs getLoadEnable(), which onSuccess sets only while the returned
                // page is below totalPage, but it skips the network check made by the refresh
                // view's listener.
                if (canLoadMore && mRefreshView.getLoadEnable()) {
                    currentPage++;
                    loadCollections();
                }
            }
        });
        collectionsAdapter.setOnItemClickListener(new VastAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // No header is added to this adapter, so the clicked position indexes collections
                // directly.
                LoreDetailsActivity.start(CollectionsActivity.this, collections.get(position).getId());
            }
        });
        mCollectionsView.setLayoutManager(new LinearLayoutManager(this));
        mCollectionsView.setAdapter(collectionsAdapter);
        // First load, with currentPage still at 1.
        loadCollections();
    }


    /**
     * Requests one page of 20 collected articles for the primary user id, and applies the reply
     * only if currentPage still equals the page it asked for.
     */
    public final void loadCollections() {
        HashMap<String, Object> map = new HashMap<>();
        // Captured so a late reply can be compared with the current page, e.g. a page-2 reply
        // arriving after refreshEvent reset currentPage to 1 is ignored.
        final int requestPage = currentPage;
        map.put("pageNum",currentPage);
        map.put("pageSize",20);
        map.put("userId", UserSharePrefs.getInstance().getPrimaryUserId());

        ApiClient.createService(MoonoApi.class).pageCollectionLore(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Set on subscription and reset in doFinally, so load-more triggers are
                        // refused until this request succeeds, fails or is disposed.
                        canLoadMore = false;
                    }
                }).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                canLoadMore = true;
            }
        }).as(CommonUtils.lifecycleObservable((LifecycleOwner) this))
                .subscribe(new BaseCallbackObserver<CallBackBean<CollectionBean>>() {
                    @Override
                    public void onSuccess(CallBackBean<CollectionBean> collectionBeanCallBackBean) {
                        if (requestPage != currentPage)
                            return;
                        // A missing body or missing rows leaves the list and footer untouched and
                        // steps the page back.
                        if (collectionBeanCallBackBean.getData() == null || collectionBeanCallBackBean.getData().getRows() == null) {
                            if (currentPage > 1)
                                currentPage--;
                            return;
                        }
                        int oldCount = collections.size();
                        if (currentPage == 1) {
                            collections.clear();
                        }
                        collections.addAll(collectionBeanCallBackBean.getData().getRows());
                        if (currentPage == 1) {
                            collectionsAdapter.notifyDataSetChanged();
                        } else {
                            // The previous last row is rebound so its divider reappears; e.g. with
                            // 20 rows and a 20-row page 2, row 19 is refreshed and rows 20 to 39
                            // are inserted.
                            if (oldCount > 0)
                                collectionsAdapter.notifyItemChanged(oldCount - 1);
                            collectionsAdapter.notifyItemRangeInserted(oldCount, collectionBeanCallBackBean.getData().getRows().size());
                        }
                        // Further pages stay enabled only while page is below totalPage, e.g. page
                        // 3 of 3 turns loading off.
                        mRefreshView.setLoadEnable(collectionBeanCallBackBean.getData().getPage() < collectionBeanCallBackBean.getData().getTotalPage());

                        // A new CollectionsLayoutListener is registered on every successful reply.
                        mCollectionsView.getViewTreeObserver().addOnGlobalLayoutListener(new CollectionsLayoutListener(CollectionsActivity.this));

                        // Both the bound count text and the footer text show totalRecords from the
                        // reply, not the number of rows loaded so far.
                        tvCollectionNum.setText(getString(R.string.collection_number, String.valueOf(collectionBeanCallBackBean.getData().getTotalRecords())));
                        footerCountText.setText(getString(R.string.collection_number, String.valueOf(collectionBeanCallBackBean.getData().getTotalRecords())));
                        // The footer is added once, and only after at least one row is loaded.
                        if (collections.size() > 0 && collectionsAdapter.getFooterCount() == 0)
                            collectionsAdapter.addFooter(footerRootView);
                    }

                    @Override
                    public void onFailure(CallBackBean collectionBeanCallBackBean) {
                        // Only a failure for the current page steps back, so the next trigger asks
                        // for that page again: page 3 fails, currentPage returns to 2, and the
                        // next load requests 3. A stale failure leaves the page alone.
                        if (requestPage == currentPage && currentPage > 1)
                            currentPage--;
                        showMessage(collectionBeanCallBackBean.getMsg());
                    }
                });
    }
}
