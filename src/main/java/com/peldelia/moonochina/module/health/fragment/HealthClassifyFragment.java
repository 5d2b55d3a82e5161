/*
 * Shows one health classification as a paged list of articles, with an optional quiz card, inside
 * a pull-to-refresh container. initView wires refresh, load-more and item clicks, and builds a
 * two-type adapter over the shared items list. It also puts a skeleton over the list until the
 * first response. loadData requests a page of 20 articles and appends them to items. On the first
 * page of a quiz-enabled classification it chains a second request, and the quiz it returns is
 * inserted among the articles. The loading flag is true only while no request is in flight, and
 * every trigger shown checks it before touching pageNum.
 */
package com.peldelia.moonochina.module.health.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.CommonUtils;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import app.prefs.UserSharePrefs;
import app.network.api.MoonoApi;
import app.network.ApiClient;
import app.network.BaseCallbackObserver;
import app.share.image.ImageLoader;
import app.mvp.ViewPresenter;
import com.peldelia.moonochina.R;
import com.peldelia.moonochina.base.BaseFragment;
import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.common.widget.VacancyHintView;
import com.peldelia.moonochina.module.health.activity.IssueDetailsActivity;
import com.peldelia.moonochina.module.health.activity.IssueListActivity;
import com.peldelia.moonochina.module.health.activity.LoreDetailsActivity;
import com.peldelia.moonochina.module.health.bean.HealthQuizBean;
import com.peldelia.moonochina.module.health.bean.LoreListBean;
import com.peldelia.moonochina.module.login.bean.AccountInfoBean;
import com.brinoria.adapter.VastAdapter;
import com.brinoria.adapter.VastHolder;
import com.brinoria.refresh.UIRefresh;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Health knowledge list of one classification.
 */
public class HealthClassifyFragment extends BaseFragment {


    public RecyclerView mHealthKnowledgeListView;
    public UIRefresh refresh;

    /**
     * Sent as classifiedId in every page request; null when the fragment was created without
     * arguments.
     */
    public String classifyId;

    // true 首页，分类第一个提问
    public boolean canQuiz;


    /**
     * 1-based page to request next: load-more increments it, a refresh resets it to 1, and a
     * failed load-more steps it back.
     */
    public int pageNum = 1;
    /**
     * Total page count from the last response, compared with pageNum to decide when the no-more
     * footer is added.
     */
    public int totalPages = 0;

    public VastAdapter<Object> adapter;
    public RecyclerViewSkeletonScreen pageLoader;

    /**
     * Backing list shared by the adapter, getDataViewType, the click handler and loadData; it
     * mixes LoreListBean.RowsBean articles with HealthQuizBean quiz items.
     */
    public List<Object> items = new ArrayList<>();


    /**
     * Index at which the last quiz was inserted into items, always 0, 1 or 2.
     */
    public int insertIndex;

    /**
     * A missing CAN_QUIZ key reads as false, so such a fragment never fetches the quiz.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            classifyId = getArguments().getString("CLASSIFY_ID");
            canQuiz = getArguments().getBoolean("CAN_QUIZ");
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_health_classify;
    }

    @Override
    public ViewPresenter createPresenter() {
        return null;
    }


    /**
     * Reloads from page one when a question reply is posted on the event bus, under the same rules
     * as pull-to-refresh; while a request runs or the device is offline it only stops the refresh
     * indicator.
     */
    @Subscriber(tag = "EVENT_QUESTIONS_REPLY", mode = ThreadMode.MAIN)
    public void rplayEvent(String event) {
        if (loading && CommonUtils.isNetworkConnected()) {
            pageNum = 1;
            items.clear();
            adapter.notifyDataSetChanged();
            adapter.clearFooters();
            loadData();
        } else {
            refresh.setRefresh(false);
        }
    }

    @Override
    public void initView() {
        // Pull-to-refresh restarts from page one. Items and footers are cleared before the request
        // so the response is not appended to stale rows and the no-more footer can be added again.
        refresh.setOnRefreshListener(new UIRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (loading && CommonUtils.isNetworkConnected()) {
                    pageNum = 1;
                    items.clear();
                    adapter.notifyDataSetChanged();
                    adapter.clearFooters();
                    loadData();
                } else {
                    refresh.setRefresh(false);
                }
            }
        });
        // Pull-up asks for the next page; when busy or offline it only ends the load indicator and
        // leaves pageNum unchanged.
        refresh.setOnLoadListener(new UIRefresh.OnLoadListener() {
            @Override
            public void onLoad() {
                if (loading && CommonUtils.isNetworkConnected()) {
                    pageNum++;
                    loadData();
                } else {
                    refresh.setLoad(false);
                }
            }
        });

        mHealthKnowledgeListView.setLayoutManager(new LinearLayoutManager(getContext()));
        // convert and getDataViewType treat view type 0 as an article row and view type 1 as a
        // quiz row.
        adapter = new VastAdapter<Object>(items,R.layout.item_health_knowledge_list,R.layout.item_quiz_list) {


            @Override
            public void convert(VastHolder holder, Object item, int position) {
                // Article rows need both view type 0 and the article class; any other item of type
                // 0 is left unbound.
                if (holder.viewType == 0 && item instanceof LoreListBean.RowsBean) {
                    LoreListBean.RowsBean bean = (LoreListBean.RowsBean) item;

                    holder.setText2(R.id.tv_title, bean.getTitle());

                    ImageView imageView = holder.findView(R.id.iv_knowledge);
                    ImageLoader.getInstance().loadImage(imageView, bean.getImageUrl(), 20);

                    holder.setText2(R.id.tv_content, bean.getSummary());


                    ImageView ivHead = holder.findView(R.id.iv_head);
                    ImageLoader.ImageLoaderHolder.instance.loadImage(ivHead, bean.getAvatar());

                    holder.setText2(R.id.tv_nickname,bean.getNickname());
                    holder.setText2(R.id.tv_content_count,String.valueOf(bean.getReadCount()));

                }else if (item instanceof HealthQuizBean) {

                    HealthQuizBean bean = (HealthQuizBean) item;
                    holder.setText2(R.id.tv_title, bean.getQuestion());


                    ImageView ivHead = holder.findView(R.id.iv_head);
                    // The poster's gender picks the image used both as placeholder and on load
                    // error.
                    int drawableId = CommonUtils.getPlaceholderRes(bean.getGender());
                    ImageLoader.getInstance().loadImage(ivHead, bean.getAvatar(), drawableId, drawableId);

                    holder.setText2(R.id.tv_nickname, bean.getNickname());

                    ImageView ivCommentLogo1 = holder.findView(R.id.iv_comment_logo1);
                    ImageView ivCommentLogo2 = holder.findView(R.id.iv_comment_logo2);
                    ImageView ivCommentLogo3 = holder.findView(R.id.iv_comment_logo3);


                    // Up to three commenter avatars are shown, one slot per list index. A slot is
                    // hidden when the list is too short because a recycled holder may still show
                    // an earlier row's avatar. For example, two commenters fill slots 1 and 2 and
                    // hide slot 3.
                    List<AccountInfoBean.UserBean> commandUserList = bean.getCommentUserList();
                    int count = commandUserList.size();

                    if (count > 0) {

                        ivCommentLogo1.setVisibility(View.VISIBLE);
                        AccountInfoBean.UserBean commandUser = commandUserList.get(0);


                        int resId = CommonUtils.getPlaceholderRes(commandUser.getGender());

                        ImageLoader.ImageLoaderHolder.instance.loadImage(ivCommentLogo1, commandUser.getAvatar(),resId,resId);

                    } else {
                        ivCommentLogo1.setVisibility(View.GONE);
                    }
                    if (count > 1) {

                        ivCommentLogo2.setVisibility(View.VISIBLE);
                        AccountInfoBean.UserBean commandUser = commandUserList.get(1);


                        int resId = CommonUtils.getPlaceholderRes(commandUser.getGender());

                        ImageLoader.ImageLoaderHolder.instance.loadImage(ivCommentLogo2, commandUser.getAvatar(),resId,resId);

                    } else {
                        ivCommentLogo2.setVisibility(View.GONE);
                    }
                    if (count > 2) {

                        ivCommentLogo3.setVisibility(View.VISIBLE);
                        AccountInfoBean.UserBean commandUser = commandUserList.get(2);


                        int resId = CommonUtils.getPlaceholderRes(commandUser.getGender());

                        ImageLoader.ImageLoaderHolder.instance.loadImage(ivCommentLogo3, commandUser.getAvatar(),resId,resId);

                    } else {
                        ivCommentLogo3.setVisibility(View.GONE);
                    }

                    holder.setText2(R.id.tv_comment_tip, CommonUtils.getStringFormatted(R.string.comment_num, bean.getCommentCount()));
                }

            }

            @Override
            public void onViewHolderCreated(VastHolder holder) {
                // Only quiz holders get the view-all link to the question list, and it is wired
                // once per holder rather than on every bind.
                if (holder.viewType == 1) {
                    View view = holder.findView(R.id.tv_view_all);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IssueListActivity.start(getActivity());
                        }
                    });


                }
            }

            // Items of any other class fall back to type 0, which convert then leaves blank.
            @Override
            public int getDataViewType(int position) {
                Object data = items.get(position);
                if (data instanceof LoreListBean.RowsBean) {
                    return 0;
                } else if (data instanceof HealthQuizBean) {
                    return 1;
                } else {
                    return 0;
                }
            }
        };


        adapter.setOnItemClickListener(new VastAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Object object = items.get(position);
                if (object instanceof HealthQuizBean) {
                    HealthQuizBean bean = (HealthQuizBean) items.get(position);

                    IssueDetailsActivity.start(getActivity(), bean.getId());
                } else {
                    // Every non-quiz item is cast to an article here, so items must hold only
                    // these two classes.
                    LoreListBean.RowsBean row = (LoreListBean.RowsBean) object;
                    // 阅读数+1
                    row.setReadCount(row.getReadCount()+1);
                    // position indexes items, which has no headers, so the adapter position is
                    // shifted by the header count. The read count is raised locally so the row
                    // shows the new number before the details screen opens.
                    adapter.notifyItemChanged(position + adapter.getHeaderCount());
                    LoreDetailsActivity.start(getActivity(), row.getId());
                }

            }
        });

        // The adapter's own load-more path also needs the refresh container to allow loading,
        // which loadData turns off on the last page. Unlike the pull-up path, it does not check
        // the network.
        adapter.setOnLoadMoreListener(new VastAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (loading && refresh.getLoadEnable()) {
                    pageNum++;
                    loadData();
                }

            }
        });
        mHealthKnowledgeListView.setAdapter(adapter);
        // A skeleton left from an earlier initView is shown before a new one is built over the
        // adapter.
        if (pageLoader != null) {
            pageLoader.show();
        }
        // The skeleton covers the list with 10 placeholder rows until doFinally in loadData hides
        // it.
        pageLoader = new RecyclerViewSkeletonScreen.Builder(mHealthKnowledgeListView)
                .adapter(adapter)
                .shimmer(false)
                .count(10)
                .frozen(true)
                .duration(2000)
                .load(R.layout.progress_load_more)
                .show();

        // The empty-state view turns on its image and its text only when each resource resolved.
        Context context = getContext();
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_null_01);
        String hint = context.getString(R.string.health_null_hint);
        VacancyHintView view = new VacancyHintView(context, null);

        ImageView hintImgView = view.getHintImgView();
        TextView hintTextView = view.getHintTextView();

        if (drawable != null) {
            hintImgView.setVisibility(View.VISIBLE);
            hintImgView.setImageDrawable(drawable);
        }

        if (!TextUtils.isEmpty(hint)) {
            hintTextView.setVisibility(View.VISIBLE);
            hintTextView.setText(hint);
        }

        adapter.setEmptyView(view);
        // The no-more footer is built once here, and loadData adds it when the last page arrives.
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.item_no_more, null);
        footerTextView = footerView.findViewById(R.id.tv_no_more);
        footerTextView.setText(R.string.msg_no_more);
    }


    @Override
    public void autoRefresh() {
        // Posted to the refresh view's message queue, so the indicator is switched on in a later
        // main-thread pass rather than during the current call.
        refresh.post(new Runnable() {
            @Override
            public void run() {
                refresh.setRefresh(true);
            }
        });
    }

    /**
     * Cleared by doOnSubscribe and set again in doFinally, so it is false exactly while a page
     * request is running.
     */
    public boolean loading = true;
    public View footerView;
    public TextView footerTextView;

    /**
     * Requests page pageNum of classifyId, 20 rows, for the stored user. Articles are appended
     * inside filter on the main thread, so they reach items whether or not the quiz step follows.
     * The quiz request runs only when filter passes, and onSuccess inserts its result. doFinally
     * then redraws the whole adapter, so everything added by filter and onSuccess appears in one
     * pass.
     */
    public final void loadData() {

        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", 20);
        params.put("classifiedId", classifyId);
        params.put("userId", UserSharePrefs.getInstance().getPrimaryUserId());
        ApiClient.createService(MoonoApi.class)
                .pageLore(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<CallBackBean<LoreListBean>>() {
                    @Override
                    public boolean test(CallBackBean<LoreListBean> listBeanCallBackBean) throws Exception {
                        if (listBeanCallBackBean.getData() != null) {
                            if (listBeanCallBackBean.getData().getRows() != null) {
                                items.addAll(listBeanCallBackBean.getData().getRows());
                                totalPages = listBeanCallBackBean.getData().getTotalPage();
                                // The footer is added once a non-empty page reaches or passes the
                                // total, e.g. pageNum 3 with totalPage 3. The footer-count check
                                // prevents a second copy when the last page loads again.
                                if (listBeanCallBackBean.getData().getRows().size() != 0 && pageNum >= totalPages) {
                                    if(adapter != null){
                                        if (adapter.getFooterCount() == 0){
                                            adapter.addFooter(footerView);
                                        }
                                    }
                                }
                            }
                        // Load-more stays enabled only while the server's page is below its total:
                        // page 2 of 3 allows it, page 3 of 3 does not.
                        refresh.setLoadEnable(listBeanCallBackBean.getData().getPage() < listBeanCallBackBean.getData().getTotalPage());
                        }
                        // only the first page of a quiz-enabled classification goes on to fetch the quiz
                        return canQuiz && pageNum == 1;
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<CallBackBean<LoreListBean>, ObservableSource<CallBackBean<HealthQuizBean>>>() {
                    // Switched to the io scheduler so the quiz request is issued off the main
                    // thread; the article response passed in is not used.
                    @Override
                    public ObservableSource<CallBackBean<HealthQuizBean>> apply(CallBackBean<LoreListBean> listBeanCallBackBean) throws Exception {
                        return ApiClient.createService(MoonoApi.class).getHomeQuiz(UserSharePrefs.getInstance().getPrimaryUserId());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                // 加载数据
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Marks a request as in flight as soon as the chain is subscribed, before
                        // any response arrives.
                        loading = false;
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    // For example, a failed load of page 3 leaves pageNum at 2, so the next
                    // pull-up asks for 3 again; a failed first page stays at 1.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed load-more asks for the same page again next time.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                    }
                })
                // 取消加载
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        // Runs after completion, error or disposal, so the indicators, skeleton
                        // and loading flag are restored in each case.
                        refresh.stopRefreshOrLoad();
                        adapter.notifyDataSetChanged();
                        loading = true;
                        if (pageLoader != null) {
                            pageLoader.hide();
                        }
                    }
                })
                .as(CommonUtils.lifecycleObservable(this))
                .subscribe(new BaseCallbackObserver<CallBackBean<HealthQuizBean>>() {
                    @Override
                    public void onFailure(CallBackBean data) {
                        // Shows the message the server returned with the failed response.
                        showMessage(data.getMsg());
                    }

                    @Override
                    public void onSuccess(CallBackBean<HealthQuizBean> healthQuizBeanCallBackBean) {
                        // A response without quiz data leaves the list with articles only.
                        if (healthQuizBeanCallBackBean.getData() == null) {
                            return;
                        }
                        // the quiz goes after the first two articles
                        insertIndex = items.size() < 2 ? items.size() : 2;
                        // With one article the quiz goes at index 1, after it; with twenty it goes
                        // at index 2.
                        items.add(insertIndex, healthQuizBeanCallBackBean.getData());

                    }
                });


    }

}
