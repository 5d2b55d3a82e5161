/*
 * Shows a paged list of health questions from the server, twenty per page, with pull-to-refresh
 * and load-more. initViews sets up the adapter and listeners and starts the first loadIssues call.
 * refreshIssues resets page to 1 and clears the list, while loadNextPage raises page before
 * loading. The ready flag is cleared when a request subscribes and set again when it ends, so
 * refresh and load-more start no second request while one is running. Events on three tags each
 * trigger a full refresh.
 */
package com.peldelia.moonochina.module.health.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mvp.ViewPresenter;
import app.share.image.ImageLoader;
import app.helper.CommonUtils;
import app.prefs.UserSharePrefs;
import app.network.ApiClient;
import app.network.BaseCallbackObserver;
import app.network.api.MoonoApi;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.base.BaseActivity;
import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.health.bean.HealthQuizBean;
import com.peldelia.moonochina.module.health.bean.HealthQuizListBean;
import com.peldelia.moonochina.module.login.bean.AccountInfoBean;
import com.brinoria.adapter.VastAdapter;
import com.brinoria.adapter.VastHolder;
import com.brinoria.refresh.UIRefresh;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.ThreadMode;

import org.simple.eventbus.Subscriber;

public class IssueListActivity extends BaseActivity {

    public RecyclerView rvContent;
    public UIRefresh refresh;
    public TextView tvMyQution;
    public ImageView ivBack;
    public View emptyView;
    public TextView emptyText;
    public VastAdapter adapter;
    /**
     * Taken from the last successful response; page is compared with it to decide when to add the
     * end-of-list footer.
     */
    public int totalPages = 0;
    public List<HealthQuizBean> issues = new ArrayList<>();
    /**
     * False from the subscription of a request until it finishes; refresh, load-more and
     * loadNextPage all check it before requesting.
     */
    public boolean ready = true;
    /**
     * 1-based page sent in the next request; it is raised before a next-page request and lowered
     * again if that request fails.
     */
    public int page = 1;

    @Override
    public ViewPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_issue_list;
    }

    @Override
    public void initViews() {
        setStatusBarColor(R.color.default_menu_normal);

        tvMyQution.setOnClickListener(v -> MyIssueActivity.start(this));

        ivBack.setOnClickListener(v -> finish());
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        // Each row binds the question, its author and the comment count, plus up to three
        // commenter avatars.
        adapter = new VastAdapter<HealthQuizBean>(issues, R.layout.item_issue_list) {
            @Override
            public void convert(VastHolder holder, HealthQuizBean bean, int i) {
                holder.setText2(R.id.text01, bean.getQuestion());
                holder.setText2(R.id.text04, bean.getDescription());
                ImageView imgIcon = holder.findView(R.id.img00);
                ImageLoader.getInstance().loadImage(imgIcon, bean.getAvatar());
                holder.setText2(R.id.text05, bean.getNickname());

                String temp = CommonUtils.getStringFormatted(R.string.issue_list_s10, bean.getCommentCount());
                holder.setText2(R.id.text03, temp);
                ImageView imgIcon00 = holder.findView(R.id.img01);
                ImageView imgIcon01 = holder.findView(R.id.img02);
                ImageView imgIcon02 = holder.findView(R.id.img03);
                List<AccountInfoBean.UserBean> userBeans = bean.getCommentUserList();
                int userNum = userBeans.size();
                // Each of the three avatar slots is shown only when the list has more entries than
                // its index; with two commenters, img01 and img02 show and img03 is hidden.
                if (userNum > 0) {
                    imgIcon00.setVisibility(View.VISIBLE);
                    AccountInfoBean.UserBean userBean = userBeans.get(0);
                    // The gender-based placeholder is used both while the avatar loads and if it
                    // fails.
                    int placeholder = CommonUtils.getPlaceholderRes(userBean.getGender());
                    ImageLoader.ImageLoaderHolder.instance.loadImage(imgIcon00, userBean.getAvatar(), placeholder, placeholder);
                } else {
                    imgIcon00.setVisibility(View.GONE);
                }

                if (userNum > 1) {
                    imgIcon01.setVisibility(View.VISIBLE);
                    AccountInfoBean.UserBean userBean = userBeans.get(1);
                    int placeholder = CommonUtils.getPlaceholderRes(userBean.getGender());
                    ImageLoader.ImageLoaderHolder.instance.loadImage(imgIcon01, userBean.getAvatar(), placeholder, placeholder);
                } else {
                    imgIcon01.setVisibility(View.GONE);
                }

                if (userNum > 2) {
                    imgIcon02.setVisibility(View.VISIBLE);
                    AccountInfoBean.UserBean userBean = userBeans.get(2);
                    int placeholder = CommonUtils.getPlaceholderRes(userBean.getGender());
                    ImageLoader.ImageLoaderHolder.instance.loadImage(imgIcon02, userBean.getAvatar(), placeholder, placeholder);
                } else {
                    imgIcon02.setVisibility(View.GONE);
                }
            }
        };
        adapter.setOnItemClickListener(new VastAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                HealthQuizBean bean = issues.get(i);
                IssueDetailsActivity.start(IssueListActivity.this, bean.getId());
            }
        });
        rvContent.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new VastAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Forwards only when no request is running and loading is still enabled, which
                // onSuccess turns off once the server reports the last page.
                if (ready && refresh.getLoadEnable()) {
                    loadNextPage(IssueListActivity.this);
                }
            }
        });
        refresh.setOnRefreshListener(new UIRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshIssues();
            }
        });
        refresh.setOnLoadListener(new UIRefresh.OnLoadListener() {
            @Override
            public void onLoad() {
                loadNextPage(IssueListActivity.this);
            }
        });
        // The first request starts before emptyView is inflated; its result is delivered through
        // the main-thread scheduler, so the footer view exists by the time onSuccess reads it.
        loadIssues();

        // Footer shown under the list once the last page has arrived.
        emptyView = LayoutInflater.from(IssueListActivity.this).inflate(R.layout.loading_empty_bottom_layout, null);
        emptyText = emptyView.findViewById(R.id.tvLoad);
        emptyText.setText(R.string.app_s14);
    }

    /**
     * Requests page number `page` for the primary user and appends the returned rows to issues.
     */
    public final void loadIssues() {
        HashMap<String, Object> pager = new HashMap<>();
        pager.put("pageNum", page);
        pager.put("pageSize", 20);
        pager.put("userId", UserSharePrefs.getInstance().getPrimaryUserId());
        ApiClient.createService(MoonoApi.class).pageQuiz(pager)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe((Consumer<Disposable>) disposable -> ready = false)
                .doFinally(() -> {
                    ready = true;
                    refresh.stopRefreshOrLoad();
                })
                .as(CommonUtils.lifecycleObservable((LifecycleOwner) IssueListActivity.this))
                .subscribe(new BaseCallbackObserver<CallBackBean<HealthQuizListBean>>() {
                    @Override
                    public void onSuccess(CallBackBean<HealthQuizListBean> bean) {
                        // An empty response leaves the list and page unchanged; doFinally still
                        // stops the indicators.
                        if (bean.getData() == null || bean.getData().getRows() == null) {
                            //数据为空
                            return;
                        }
                        totalPages = bean.getData().getTotalPage();
                        // The old size is the first inserted position; with 20 rows shown and 20
                        // new, positions 20 to 39 are notified.
                        int pos = issues.size();
                        issues.addAll(bean.getData().getRows());
                        if (page == 1) {
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.notifyItemRangeInserted(pos, bean.getData().getRows().size());
                        }
                        // Loading stays enabled while the server's page is below its total, so
                        // page 3 of 3 turns it off.
                        refresh.setLoadEnable(bean.getData().getPage() < bean.getData().getTotalPage());
                        if (page >= totalPages) {
                            //最后一页
                            if (adapter != null && adapter.getFooterCount() == 0 && bean.getData().getRows().size() != 0) {
                                adapter.addFooter(emptyView);
                            }
                        }
                    }

                    @Override
                    public void onFailure(CallBackBean bean) {
                        // Undoes the increment from loadNextPage so the next attempt asks for the
                        // same page; page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        showMessage(bean.getMsg());
                    }
                });
    }

    /**
     * Reloads from page 1, clearing the rows first so the list is empty until the response
     * arrives; when busy or offline it only stops the refresh indicator.
     */
    public void refreshIssues() {
        if (ready && CommonUtils.isNetworkConnected()) {
            page = 1;
            issues.clear();
            adapter.notifyDataSetChanged();
            loadIssues();
        } else {
            refresh.setRefresh(false);
        }
    }

    public static void start(Activity activity) {
        Intent starter = new Intent(activity, IssueListActivity.class);
        activity.startActivity(starter);
    }

    public void onViewClicked() {
        SendIssueActivity.start(this);
    }

    /**
     * Takes the activity explicitly; when busy or offline it stops the load indicator without
     * changing page.
     */
    public static void loadNextPage(IssueListActivity instance) {
        if (instance.ready && CommonUtils.isNetworkConnected()) {
            instance.page++;
            instance.loadIssues();
        } else {
            instance.refresh.setLoad(false);
        }
    }

    /**
     * Each of the three event handlers ignores its message and reloads the list from page 1.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "EVENT_QUESTIONS_SUCCESS")
    public void refreshEvent(String msg) {
        refreshIssues();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "EVENT_DELETE_ISSUE")
    public void deleteIssueEvent(String msg) {
        refreshIssues();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "EVENT_QUESTIONS_REPLY")
    public void rplayEvent(String msg) {
        refreshIssues();
    }
}
