/*
 * Shows the primary user's own questions as a paged list with pull-to-refresh and load-more, and
 * opens the compose and detail screens from it. initView builds the row adapter, the empty hint
 * and the listeners, then loads page 1 through loadIssues. refreshIssues resets to page 1, and
 * loadMore steps pageNum forward before calling loadIssues. The canLoad flag is cleared while a
 * request runs and set again when it ends, which stops refresh and load-more from starting a
 * second request. Event-bus tags tie this screen to others: a deleted issue reloads the list, and
 * a successful question submission closes this screen.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.CommonUtils;
import app.health.ui.MyIssueLayoutListener;
import app.mvp.ViewPresenter;
import app.network.ApiClient;
import app.network.BaseCallbackObserver;
import app.network.api.MoonoApi;
import app.prefs.UserSharePrefs;
import app.share.image.ImageLoader;
import app.share.text.ShareLabels;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.base.BaseActivity;
import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.common.widget.VacancyHintView;
import com.peldelia.moonochina.common.widget.navigationbar.NavigationBar;
import com.peldelia.moonochina.module.health.bean.HealthQuizBean;
import com.peldelia.moonochina.module.health.bean.HealthQuizListBean;
import com.peldelia.moonochina.module.login.bean.AccountInfoBean;
import com.brinoria.adapter.VastAdapter;
import com.brinoria.adapter.VastHolder;
import com.brinoria.refresh.UIRefresh;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 我的问题
 */
public class MyIssueActivity extends BaseActivity {
    /**
     * Backing list shared by the adapter and the item click handler; page 1 replaces its contents
     * and later pages append to it.
     */
    public List<HealthQuizBean> issues = new ArrayList<>();
    public VastAdapter adapter;
    /**
     * Footer row inflated once in initView and added to the adapter after the first non-empty
     * page; emptyCountView is its count label.
     */
    public View emptyView;
    public TextView emptyCountView;

    /**
     * False while a page request is in flight; refreshIssues and loadMore do nothing until
     * doFinally sets it back.
     */
    public boolean canLoad = true;
    /**
     * 1-based page to request next; loadMore increments it before the call, and a failed or empty
     * response steps it back.
     */
    public int pageNum = 1;

    public NavigationBar navigationBar;
    public RecyclerView rvContent;
    public UIRefresh refresh;
    public RelativeLayout footerView;
    public TextView tvCount;

    /**
     * Sets canLoad on the given activity and returns the same value.
     */
    public static boolean setCanLoad(MyIssueActivity myIssueActivity, boolean i) {
        myIssueActivity.canLoad = i;
        return i;
    }

    @Override
    public ViewPresenter createPresenter() {
        // No presenter; requests are made directly from this activity.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_issue_activity;
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "EVENT_DELETE_ISSUE")
    public void deleteIssueEvent(String sd) {
        // Arrives under EVENT_DELETE_ISSUE on the main thread and reloads from page 1, subject to
        // the same busy and network checks as a pull-to-refresh.
        refreshIssues();
    }

    public void onViewClicked() {
        // Bound to the send button in MyIssueActivity_ViewBinding; opens the compose screen with
        // no edit extras.
        SendIssueActivity.start(this);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "EVENT_QUESTIONS_SUCCESS")
    public void refreshEvent(String s) {
        // SendIssueActivity posts this tag after adding or editing a question, so this screen
        // closes instead of reloading.
        finish();
    }

    @Override
    public void initView() {
        setStatusBarColor(R.color.bg_gray);
        //初始化底部视图
        emptyView = LayoutInflater.from(this).inflate(R.layout.item_untouchable_layout, null);
        emptyCountView = emptyView.findViewById(R.id.tvCount);

        rvContent.setLayoutManager(new LinearLayoutManager(this));
        // Rows are recycled, so every view this method touches, including the red dot and all
        // three avatars, gets an explicit state in each branch; otherwise a row would keep
        // leftovers from an earlier issue.
        adapter = new VastAdapter<HealthQuizBean>(issues, R.layout.item_my_issue) {
            @Override
            public void convert(VastHolder holder, HealthQuizBean bean, int layoutPosition) {
                holder.setText2(R.id.tvIssue, bean.getQuestion());
                holder.setText2(R.id.tvContent, bean.getDescription());
                holder.setVisibility2(R.id.tvOverdue, View.GONE);
                // 创建时间
                holder.setText2(R.id.tvTime, CommonUtils.formatDateConverted(bean.getCreateTime(), ShareLabels.serverTimePattern, ShareLabels.dateTimePattern));
                // New comments take priority: the row shows the red dot and the new-comment count
                // and hides the avatars; otherwise it shows the total count and the avatars.
                if (bean.getNewCommentCount() > 0) {
                    // 红点显示
                    holder.setVisibility2(R.id.tvCommentRedDot, View.VISIBLE);
                    holder.setTextColor2(R.id.tvAnswerCount, CommonUtils.getColorById(R.color.issue_comment_color));
                    holder.setText2(R.id.tvAnswerCount, CommonUtils.getStringFormatted(R.string.new_issue_answer_count, bean.getNewCommentCount()));
                    holder.setVisibility2(R.id.ivUser1, View.GONE);
                    holder.setVisibility2(R.id.ivUser2, View.GONE);
                    holder.setVisibility2(R.id.ivUser3, View.GONE);
                } else {
                    // INVISIBLE rather than GONE keeps the dot's space in the layout.
                    holder.setVisibility2(R.id.tvCommentRedDot, View.INVISIBLE);
                    holder.setTextColor2(R.id.tvAnswerCount, CommonUtils.getColorById(R.color.issue_answer_his_count_color));
                    holder.setText2(R.id.tvAnswerCount, CommonUtils.getStringFormatted(R.string.issue_answer_his_count, bean.getCommentCount()));
                    ImageView ivUser1 = holder.findView(R.id.ivUser1);
                    ImageView ivUser2 = holder.findView(R.id.ivUser2);
                    ImageView ivUser3 = holder.findView(R.id.ivUser3);
                    List<AccountInfoBean.UserBean> commentUsers = bean.getCommentUserList();
                    int commentlen = commentUsers.size();
                    // Shows up to three avatars from the front of the comment user list, each with
                    // a gender-based placeholder; for example, 2 users show ivUser1 and ivUser2
                    // and hide ivUser3.
                    if (commentlen > 0) {
                        ivUser1.setVisibility(View.VISIBLE);
                        AccountInfoBean.UserBean commentUser1 = commentUsers.get(0);
                        int gender1 = CommonUtils.getPlaceholderRes(commentUser1.getGender());
                        ImageLoader.getInstance().loadImage(ivUser1, commentUser1.getAvatar(), gender1, gender1);
                    } else {
                        ivUser1.setVisibility(View.GONE);
                    }
                    if (commentlen > 1) {
                        ivUser2.setVisibility(View.VISIBLE);
                        AccountInfoBean.UserBean commentUser2 = commentUsers.get(1);
                        int gender1 = CommonUtils.getPlaceholderRes(commentUser2.getGender());
                        ImageLoader.getInstance().loadImage(ivUser2, commentUser2.getAvatar(), gender1, gender1);
                    } else {
                        ivUser2.setVisibility(View.GONE);
                    }
                    if (commentlen > 2) {
                        ivUser3.setVisibility(View.VISIBLE);
                        AccountInfoBean.UserBean commentUser3 = commentUsers.get(2);
                        int gender1 = CommonUtils.getPlaceholderRes(commentUser3.getGender());
                        ImageLoader.getInstance().loadImage(ivUser3, commentUser3.getAvatar(), gender1, gender1);
                    } else {
                        ivUser3.setVisibility(View.GONE);
                    }
                }
            }
        };
        adapter.setOnItemClickListener(new VastAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes issues directly, because that list is the adapter's data.
                HealthQuizBean bean = issues.get(position);
                IssueDetailsActivity.start(MyIssueActivity.this, bean.getId());
            }
        });
        //无数据时改变样式显示
        Drawable illustration = ContextCompat.getDrawable(this, R.mipmap.empty_icon);
        String message = getString(R.string.prompt_no_issue);
        VacancyHintView vacancyHintView = new VacancyHintView(this, null);
        ImageView hintImgView = vacancyHintView.getHintImgView();
        TextView hintTextView = vacancyHintView.getHintTextView();
        // The image and the text are shown only when present.
        if (illustration != null) {
            hintImgView.setVisibility(View.VISIBLE);
            hintImgView.setImageDrawable(illustration);
        }
        if (!TextUtils.isEmpty(message)) {
            hintTextView.setVisibility(View.VISIBLE);
            hintTextView.setText(message);
        }
        //设置空页面
        adapter.setEmptyView(vacancyHintView);
        rvContent.setAdapter(adapter);

        adapter.setOnLoadMoreListener(new VastAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Scroll-triggered load-more also needs the refresh layout's load switch, which
                // onSuccess turns off on the last page.
                if (canLoad && refresh.getLoadEnable()) {
                    loadMore(MyIssueActivity.this);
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
                // The refresh layout's own load gesture calls loadMore without checking the load
                // switch.
                loadMore(MyIssueActivity.this);
            }
        });

        // The first page is requested directly, without the canLoad and network checks.
        loadIssues();
    }

    /**
     * Requests page pageNum with 20 rows for the primary user; the call runs on the io scheduler,
     * results arrive on the main thread, and the stream is tied to this activity's lifecycle.
     */
    public final void loadIssues() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", 20);
        map.put("userId", UserSharePrefs.getInstance().getPrimaryUserId());
        //请求接口获取数据
        ApiClient.createService(MoonoApi.class).pageMyQuiz(map)
                //指定订阅所在线程
                .subscribeOn(Schedulers.io())
                //指定主线程执行,可多次指定
                .observeOn(AndroidSchedulers.mainThread())
                //订阅时调用
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable o) throws Exception {
                        Disposable disposable = (Disposable) o;
                        // Marks a request as running before it starts.
                        canLoad = false;
                    }
                })
                //最终调用方法
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs after success, failure or disposal, so canLoad comes back and the
                        // refresh or load indicator stops.
                        canLoad = true;
                        refresh.stopRefreshOrLoad();
                    }
                })
                //关联activity生命周期
                .as(CommonUtils.<CallBackBean<HealthQuizListBean>>lifecycleObservable(this))
                //得到对应的Observer
                .subscribe(new BaseCallbackObserver<CallBackBean<HealthQuizListBean>>() {

                    @Override
                    public void onFailure(CallBackBean callBackBean) {
                        showMessage(callBackBean.getMsg());
                        // Undoes loadMore's increment so the next load-more retries the same page;
                        // for example, if a request for page 3 fails, pageNum goes back to 2.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                    }

                    @Override
                    public void onSuccess(CallBackBean<HealthQuizListBean> listBeanCallBackBean) {
                        // A response with no data or no rows rolls pageNum back in the same way as
                        // a failure.
                        if ((listBeanCallBackBean.getData() == null || listBeanCallBackBean.getData().getRows() == null) && pageNum > 1) {
                            pageNum--;
                        }
                        if (listBeanCallBackBean.getData() != null && listBeanCallBackBean.getData().getRows() != null) {
                            // Page 1 replaces the list and redraws everything; later pages append
                            // and notify only the new range, so 20 held rows plus 15 new rows
                            // insert positions 20 to 34.
                            if (pageNum == 1) {
                                issues.clear();
                            }
                            int size = issues.size();
                            issues.addAll(listBeanCallBackBean.getData().getRows());
                            if (pageNum == 1) {
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.notifyItemRangeInserted(size, listBeanCallBackBean.getData().getRows().size());
                            }
                            // Further loading stays enabled while the returned page is below
                            // totalPage: page 2 of 3 keeps it on, and page 3 of 3 turns it off.
                            refresh.setLoadEnable(listBeanCallBackBean.getData().getPage() < listBeanCallBackBean.getData().getTotalPage());

                            // A MyIssueLayoutListener is added to the view tree on every
                            // successful page.
                            rvContent.getViewTreeObserver().addOnGlobalLayoutListener(new MyIssueLayoutListener(MyIssueActivity.this));
                            // Both the header count and the footer count show the server's
                            // totalRecords, not the number of rows loaded.
                            tvCount.setText(getString(R.string.issue_answer_his_personal_count, String.valueOf(listBeanCallBackBean.getData().getTotalRecords())));
                            emptyCountView.setText(getString(R.string.issue_answer_his_personal_count, String.valueOf(listBeanCallBackBean.getData().getTotalRecords())));
                            // The footer is added at most once, and only after at least one issue
                            // is held.
                            if (issues.size() > 0 && adapter.getFooterCount() == 0) {
                                adapter.addFooter(emptyView);
                            }
                        }
                    }
                });
    }

    public void refreshIssues() {
        // Busy or offline: stop the indicator and keep the current page number.
        if (!canLoad || !CommonUtils.isNetworkConnected()) {
            refresh.setRefresh(false);
            return;
        }
        // Resetting to page 1 makes onSuccess clear the list before adding rows.
        pageNum = 1;
        loadIssues();
    }

    /**
     * Launches the list screen with no extras.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, MyIssueActivity.class);
        context.startActivity(intent);
    }

    /**
     * Static, so listeners pass the activity in; uses the same busy and network guard as
     * refreshIssues, then moves on to the next page.
     */
    public static void loadMore(MyIssueActivity myIssueActivity) {
        if (!myIssueActivity.canLoad || !CommonUtils.isNetworkConnected()) {
            myIssueActivity.refresh.setLoad(false);
            return;
        }
        myIssueActivity.pageNum++;
        myIssueActivity.loadIssues();
    }
}
