/*
 * Shows a paged list of messages of the type passed in the fragment arguments, and opens the
 * comments that messages point to. initView builds the shared request map, connects
 * pull-to-refresh and two load-more triggers to loadMessages, and starts the first load. Every
 * load writes pageNum into that map, so pageNum is the only paging cursor. canLoadMore is cleared
 * while a list request is in flight and set again when it ends. openMessage and loadCommentDetail
 * fetch a comment and start CommentDetailsActivity, and showReportPopup offers report and copy
 * actions for one comment.
 */
package com.peldelia.moonochina.module.home.fragment;

import app.helper.CommonUtils;
import app.dialog.ConfigurablePopup;
import app.home.callback.MessageAdapter;
import app.home.callback.MessageItemClickListener;
import app.home.callback.MessageCallback;
import app.home.callback.MessageRefreshConsumer;
import app.home.callback.MessageRefreshRunnable;
import app.mvp.ViewPresenter;
import app.network.ApiClient;
import app.network.BaseCallbackObserver;
import app.network.api.MoonoApi;
import app.prefs.UserSharePrefs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.base.BaseFragment;
import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.common.widget.VacancyHintView;
import com.peldelia.moonochina.module.health.activity.CommentDetailsActivity;
import com.peldelia.moonochina.module.health.bean.CommentBean;
import com.peldelia.moonochina.module.home.bean.MessageInofBean;
import com.brinoria.adapter.VastAdapter;
import com.brinoria.refresh.UIRefresh;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页消息Tab
 */
public class MessageFragment extends BaseFragment {

    /**
     * Sent as newMessageType. It stays 1 when there are no arguments; when arguments exist but
     * lack MESSAGE_TYPE, Bundle.getInt gives 0.
     */
    public int messageType = 1;

    /**
     * One query is reused for every page request. pageSize, userId and newMessageType are set once
     * in initView, and pageNum is overwritten before each call.
     */
    public HashMap<String, Object> requestParams = new HashMap<>();

    /**
     * A 1-based page cursor. It is incremented before a load-more request and decremented when a
     * later page fails.
     */
    public int pageNum = 1;
    /**
     * False while a list request is in flight: it is cleared in doOnSubscribe and restored in
     * doFinally, so the load-more triggers do not advance pageNum during that time.
     */
    public boolean canLoadMore = true;
    /**
     * Backs the adapter. It is cleared only when a page-1 response with rows arrives.
     */
    public List<MessageInofBean.RowsBean> messages = new ArrayList<>();
    public VastAdapter adapter;

    /**
     * End-of-list footer, added to the adapter at most once.
     */
    public View emptyView;
    public TextView emptyTextView;
    public int totalPage = 0;

    /**
     * The popup currently shown. Its click handlers dismiss it through this field, which is
     * assigned before the popup is displayed.
     */
    public ConfigurablePopup reportPopup;

    public RecyclerView rlvMessage;
    public UIRefresh refreshView;
    public RelativeLayout rlayMessage;
    /**
     * The hint placed in rlayMessage for an empty first page. It is null when no hint is shown,
     * and it is removed whenever a new first page arrives.
     */
    public VacancyHintView vacancyHintView;

    /**
     * Lets callers that hold only the fragment open the report popup for a comment.
     */
    public static void openReportPopup(MessageFragment fragment, View view, int commentId, String content,
                                       String unusedText, int unusedFirst, int unusedSecond) {
        fragment.showReportPopup(view, commentId, content);
    }

    /**
     * Returns the value it stored, so a caller can set and test the flag in one expression.
     */
    public static boolean setCanLoadMore(MessageFragment fragment, boolean canLoadMore) {
        fragment.canLoadMore = canLoadMore;
        return canLoadMore;
    }

    /**
     * Lets callers that hold only the fragment open a comment's detail screen by id.
     */
    public static void showCommentDetail(MessageFragment fragment, int commentId) {
        fragment.loadCommentDetail(commentId);
    }

    @Override
    public ViewPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            messageType = getArguments().getInt("MESSAGE_TYPE");
        }
    }

    @Override
    public void initView() {
        String userId = UserSharePrefs.getInstance().getPrimaryUserId();
        requestParams.put("pageSize", 10);
        requestParams.put("userId", userId);
        requestParams.put("newMessageType", messageType);
        // For pull-up loading, when there is no network or a request is already running, it only
        // ends the load indicator and leaves pageNum unchanged.
        refreshView.setOnLoadListener(() -> {
            if (canLoadMore && CommonUtils.isNetworkConnected()) {
                pageNum++;
                loadMessages();
            } else {
                refreshView.setLoad(false);
            }
        });
        // Refresh resets the cursor to page 1. Old rows are cleared only when the response
        // arrives, so a failed refresh leaves the list as it was.
        refreshView.setOnRefreshListener(() -> {
            pageNum = 1;
            loadMessages();
        });
        adapter = new MessageAdapter(this, messages, R.layout.item_message);
        // The adapter's load-more also needs refreshView to allow loading. onSuccess turns that
        // off once the server page reaches totalPage.
        adapter.setOnLoadMoreListener(() -> {
            if (canLoadMore && refreshView.getLoadEnable()) {
                pageNum++;
                loadMessages();
            }
        });
        adapter.setOnItemClickListener(new MessageItemClickListener(this));
        rlvMessage.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlvMessage.setAdapter(adapter);
        // Inflated once without a parent. It is added to the adapter only after the last page has
        // loaded.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.item_comment_list_empty, null);
        emptyTextView = emptyView.findViewById(R.id.tv_hint_bottom);
        emptyTextView.setText(R.string.tips_comment_list);
        loadMessages();
    }

    /**
     * 获取列表消息
     */
    public final void loadMessages() {
        // Each request reads pageNum here, so callers adjust pageNum before calling.
        requestParams.put("pageNum", pageNum);
        ApiClient.createService(MoonoApi.class).pageMessageInfo(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        hideLoading();
                        // doFinally runs after success, error or disposal, so the load gate
                        // reopens even when a request fails.
                        canLoadMore = true;
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The gate closes as soon as subscription happens, before the network call
                        // runs on the io scheduler.
                        canLoadMore = false;
                        showLoading();
                    }
                })
                .as(CommonUtils.lifecycleObservable(this))
                .subscribe(new BaseCallbackObserver<CallBackBean<MessageInofBean>>() {
                    @Override
                    public void onSuccess(CallBackBean<MessageInofBean> callback) {
                        // The indicator stops before any early return below.
                        refreshView.stopRefreshOrLoad();
                        // A response without data or rows leaves the list, totalPage and load
                        // state unchanged.
                        if (callback.getData() == null || callback.getData().getRows() == null) {
                            return;
                        }
                        totalPage = callback.getData().getTotalPage();
                        // The size before appending is the start index for
                        // notifyItemRangeInserted. For example, with 10 rows shown and 10 more
                        // received, positions 10 to 19 are announced.
                        int oldSize = messages.size();
                        // Page 1 replaces the list: old rows and any earlier empty hint are
                        // dropped.
                        if (pageNum == 1) {
                            messages.clear();
                            if (vacancyHintView != null) {
                                rlayMessage.removeView(vacancyHintView);
                                vacancyHintView = null;
                            }
                        }
                        // An empty first page adds a hint view to rlayMessage, refreshes the
                        // adapter and returns before the load state is touched.
                        if (pageNum == 1 && callback.getData().getRows().size() == 0) {
                            // 第一页无数据时显示空白提示
                            Context context = getContext();
                            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.img_empty_hint);
                            String hint = context.getString(R.string.message_empty);
                            VacancyHintView hintView = new VacancyHintView(context, null);
                            ImageView hintImgView = hintView.getHintImgView();
                            TextView hintTextView = hintView.getHintTextView();
                            // The image and the text are each shown only when their resource
                            // resolves to something.
                            if (drawable != null) {
                                hintImgView.setVisibility(View.VISIBLE);
                                hintImgView.setImageDrawable(drawable);
                            }
                            if (!TextUtils.isEmpty(hint)) {
                                hintTextView.setVisibility(View.VISIBLE);
                                hintTextView.setText(hint);
                            }
                            vacancyHintView = hintView;
                            rlayMessage.addView(hintView);
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        // Loading stays enabled while the server page is below totalPage. For
                        // example, page 2 of 3 enables it and page 3 of 3 disables it.
                        refreshView.setLoadEnable(callback.getData().getPage() < callback.getData().getTotalPage());
                        messages.addAll(callback.getData().getRows());
                        // A first page redraws the whole list; later pages announce only the
                        // appended range.
                        if (pageNum == 1) {
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.notifyItemRangeInserted(oldSize, callback.getData().getRows().size());
                        }
                        // The footer is added once, when the last page has loaded, when no footer
                        // exists yet, and when that page had rows.
                        if (pageNum >= totalPage && adapter != null && adapter.getFooterCount() == 0
                                && callback.getData().getRows().size() != 0) {
                            adapter.addFooter(emptyView);
                        }
                    }

                    @Override
                    public void onFailure(CallBackBean callback) {
                        hideLoading();
                        // Only later pages step back, so the next load-more retries the same page.
                        // For example, a failure on page 3 sets pageNum to 2, and the next trigger
                        // increments it back to 3. Page 1 stays 1.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                    }
                });
    }

    /**
     * 加载消息点击进入的评论详情
     */
    public final void loadCommentDetail(int commentId) {
        String userId = UserSharePrefs.getInstance().getPrimaryUserId();
        // Fetches one comment by id and opens its detail screen with the comment's article type.
        // openMessage also calls this with a parent comment id.
        ApiClient.createService(MoonoApi.class).getComment(userId, commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                })
                .as(CommonUtils.lifecycleObservable(this))
                .subscribe(new BaseCallbackObserver<CallBackBean<CommentBean>>() {
                    @Override
                    public void onSuccess(CallBackBean<CommentBean> callback) {
                        hideLoading();
                        CommentBean commentBean = callback.getData();
                        int articleType = commentBean.getArticleType();
                        CommentDetailsActivity.start(getActivity(), commentBean, false, articleType);
                    }

                    @Override
                    public void onFailure(CallBackBean callback) {
                        hideLoading();
                    }
                });
    }

    /**
     * 显示PopuoWindow
     */
    public final void showReportPopup(View view, int commentId, String content) {
        ConfigurablePopup.Builder builder = new ConfigurablePopup.Builder(getActivity());
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_report_comment, null);
        ImageView ivArrowUp = contentView.findViewById(R.id.iv_arrow_up);
        ivArrowUp.setImageResource(R.drawable.mess_popup_top);
        builder.contentView = contentView;
        builder.dimBackground = true;
        // The report action closes the popup and posts a type-2 report for this comment. Its
        // loading hooks and result handling are the Message* helper classes, each given this
        // fragment.
        builder.setClickListener(R.id.iv_arrow_up, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportPopup.dismiss();
                HashMap<String, Object> params = new HashMap<>();
                params.put("userId", UserSharePrefs.getInstance().getPrimaryUserId());
                params.put("beReportId", commentId);
                params.put("type", 2);
                ApiClient.createService(MoonoApi.class).addReport(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(new MessageRefreshRunnable(MessageFragment.this))
                        .doOnSubscribe(new MessageRefreshConsumer(MessageFragment.this))
                        .as(CommonUtils.lifecycleObservable(MessageFragment.this))
                        .subscribe(new MessageCallback(MessageFragment.this));
            }
        });
        // The copy action closes the popup, puts the given content on the clipboard and confirms
        // with a toast.
        builder.setClickListener(R.id.tv_copy, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportPopup.dismiss();
                CommonUtils.copyToClipboard(content, getActivity());
                CommonUtils.showToast(getString(R.string.copy_action_success));
            }
        });
        reportPopup = builder.build();
        // Horizontal offset from the anchor's left edge: half the screen width minus 66dp and
        // 23dp. For example, on a 1080px-wide screen where these convert to 198px and 69px, the
        // offset is 540 - 198 - 69 = 273px.
        int width = CommonUtils.getScreenWidth(getActivity()) / 2 - CommonUtils.dpToPx(getActivity(), 66) - CommonUtils.dpToPx(getActivity(), 23);
        // The anchor's height plus 79dp and 10dp. Passed as a negative y offset, it lifts the
        // popup above the anchor instead of dropping it below.
        int height = CommonUtils.dpToPx(getActivity(), 79) + view.getHeight() + CommonUtils.dpToPx(getActivity(), 10);
        reportPopup.showAsDropDown(view, width, -height);
    }

    /**
     * 跳转到消息中具体的评论或者列表
     */
    public final void openMessage(int id) {
        String userId = UserSharePrefs.getInstance().getPrimaryUserId();
        // Fetches the comment a message refers to, then chooses which comment's details to open
        // from its type.
        ApiClient.createService(MoonoApi.class).getComment(userId, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                })
                .as(CommonUtils.lifecycleObservable(this))
                .subscribe(new BaseCallbackObserver<CallBackBean<CommentBean>>() {
                    @Override
                    public void onSuccess(CallBackBean<CommentBean> callback) {
                        hideLoading();
                        CommentBean commentBean = callback.getData();
                        int type = commentBean.getType();
                        int articleType = commentBean.getArticleType();
                        // Type 1 opens the fetched comment at once. Any other type costs a second
                        // request, for the parent comment via pid, which then opens through
                        // loadCommentDetail.
                        if (type == 1) {
                            // 跳转到发布的评论
                            CommentDetailsActivity.start(getActivity(), commentBean, false, articleType);
                        } else {// 跳转到评论对应的主评论
                            int pid = commentBean.getPid();
                            loadCommentDetail(pid);
                        }
                    }

                    @Override
                    public void onFailure(CallBackBean callback) {
                        hideLoading();
                    }
                });
    }

}
