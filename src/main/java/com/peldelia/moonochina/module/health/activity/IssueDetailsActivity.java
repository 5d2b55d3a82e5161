/*
 * Shows one health question with its paged comment list and lets the user comment, sort and update
 * likes. When the viewer asked the question, it also lets them edit or delete it. initView sets up
 * the skeleton loader, the navigation bar, and the adapter with a header and paging, then asks the
 * presenter for the question; showQuiz fills the header and triggers the first comment page, which
 * arrives in showLoreComments. pageNum, orderType, lastOrderType, isLoading and hasMore are shared
 * by the sort buttons, both load-more paths and the result handler. Event-bus subscribers reload
 * the question or update a single comment row on the main thread.
 */
package com.peldelia.moonochina.module.health.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ethanhua.skeleton.SkeletonScreen;
import com.ethanhua.skeleton.ViewSkeletonScreen;

import app.health.ui.IssueCommentListener;
import health.presenter.QuizBasePresenter;
import health.presenter.QuizCommentListCallback;
import health.presenter.QuizDeleteCallback;
import health.presenter.QuizDetailsPresenter;
import health.presenter.QuizReplyCallback;
import app.health.view.HealthQuizView;
import app.prefs.UserSharePrefs;
import app.dialog.BottomDialog;
import app.dialog.InputDialog;
import app.share.image.ImageLoader;

import app.helper.CommonUtils;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.base.BaseActivity;
import com.peldelia.moonochina.common.widget.TextDialog;
import com.peldelia.moonochina.common.widget.navigationbar.NavigationBar;
import com.peldelia.moonochina.module.health.adapter.CommentAdapter;
import com.peldelia.moonochina.module.health.bean.CommentBean;
import com.peldelia.moonochina.module.health.bean.HealthQuizBean;
import com.peldelia.moonochina.module.health.bean.LoreCommentListBean;
import com.peldelia.moonochina.module.health.model.IssueDetailsModel;
import com.brinoria.adapter.VastAdapter;
import com.brinoria.refresh.UIRefresh;

import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.ThreadMode;

/**
 * @ClassName: IssueDetailsActivity
 * @Description: 问题详情
 */
public class IssueDetailsActivity extends BaseActivity<QuizBasePresenter> implements HealthQuizView, InputDialog.Listener {

    public NavigationBar navigationBar;
    public RecyclerView rvComment;
    public UIRefresh refresh;       //下拉下拉刷新和上拉加载
    public View footerView;
    public ImageView avatarView;
    public TextView nicknameView, footerText;
    /**
     * pageNum starts at 1; orderType 1 is popularity order and 2 is time order; lastOrderType
     * remembers the order of the rows already in comments, so a change can be detected when the
     * next page arrives.
     */
    public int pageNum = 1, pageSize = 20, orderType = 1, lastOrderType = 1;
    /**
     * isLoading blocks new page requests until showLoreComments runs; hasMore stays false until
     * the first page reports its total.
     */
    public boolean hasMore, isLoading;
    public SkeletonScreen loadingDialog;
    public int issueId;
    public HealthQuizBean quiz;
    public CommentAdapter commentAdapter;
    public List<CommentBean> comments = new ArrayList<>();
    public HeaderHolder headerHolder;
    /**
     * Total page count from the last response; 0 until one arrives.
     */
    public int totalPage = 0;
    /**
     * Non-null only while the owner's bottom menu is open.
     */
    public BottomDialog menuDialog = null;

    /**
     * Posts a new comment on this question with the same article id, article type and type values
     * that loadComments sends. The loading state is shown only while the presenter still has its
     * view, and nothing is sent if the presenter has no model.
     */
    @Override
    public void onSubmit(String content) {
        //发表评论
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", UserSharePrefs.getInstance().getPrimaryUserId());
        params.put("content", content);
        params.put("articleId", issueId);
        params.put("articleType", 2);
        params.put("type", 1);
        QuizDetailsPresenter detailsPresenter = (QuizDetailsPresenter) presenter;
        if (detailsPresenter.isViewAttached()) {
            detailsPresenter.getView().showLoading();
        }
        IssueDetailsModel model = detailsPresenter.model;
        if (model != null) {
            model.addComment(params, new QuizReplyCallback(detailsPresenter));
        }
    }

    /**
     * Finds the comment's list position by id and removes that row. If no id matches, nothing is
     * removed. Only the first match is used.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "UPDATE_COMMENT_CHANGED")
    public void deleteComment(int comment_id) {
        // Shares its event tag with refreshComment; an int comment id as the event value reaches
        // this handler.
        int index = -1;
        for (int i = 0; i < comments.size(); i++) {
            if (comments.get(i).getId() == comment_id) {
                index = i;
                break;
            }
        }
        if (index == -1) return;
        // Removal, the count decrement and the adapter update all go through showLikeState, which
        // takes the list index found above.
        showLikeState(index);
    }

    public void onViewClicked() {
        new InputDialog(this, "", this).show();
    }

    /**
     * An empty result closes the screen instead of showing an empty state.
     */
    @Override
    public void showEmpty() {
        finish();
    }

    @Override
    public QuizBasePresenter createPresenter() {
        return new QuizDetailsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_issue_details;
    }

    @Override
    public void initView() {
        // Skeleton placeholder over the content area; it stays until showQuiz receives a question.
        ViewSkeletonScreen.Builder loadingBuilder = CommonUtils.createRichTextHelper(findViewById(R.id.content));
        loadingBuilder.load(R.layout.dialog_loading_commond2);
        loadingBuilder.shimmer(false);
        loadingBuilder.duration(2000);
        loadingDialog = loadingBuilder.show();
        setStatusBarColor(R.color.colorWhite);
        // Falls back to 0 when the launcher gave no id; start always supplies one.
        issueId = getIntent().getIntExtra("issueId", 0);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        // The avatar and nickname live in this navigation bar view, not in the header, but
        // HeaderHolder.bind fills them too.
        View leftView = LayoutInflater.from(this).inflate(R.layout.nav_left_view1, null);
        avatarView = leftView.findViewById(R.id.iv_avatar);
        nicknameView = leftView.findViewById(R.id.tv_nickname);
        navigationBar.addLeftView(leftView, params);
        // Both right buttons open the question list at first; showQuiz replaces the first one's
        // icon and listener when the viewer owns the question.
        navigationBar.setRightOneButtonListener(v -> {
            IssueListActivity.start(IssueDetailsActivity.this);
        });
        navigationBar.setRightTwoButtonListener(v -> {
            IssueListActivity.start(IssueDetailsActivity.this);
        });

        commentAdapter = new CommentAdapter(this, comments, 2, R.layout.qa_item_layout);
        commentAdapter.setListener(new IssueCommentListener(this));
        // Adapter-driven paging is ignored while a page is in flight and only advances when the
        // last response reported more pages.
        commentAdapter.setOnLoadMoreListener(() -> {
            if (isLoading) return;
            if (hasMore) {
                isLoading = true;
                pageNum++;
                loadComments();
            }
        });
        // The header holds the question text, comment count, sort buttons and empty view, and sits
        // before all comment rows, so adapter positions are list indexes plus the header count.
        View header1 = LayoutInflater.from(this).inflate(R.layout.activity_issue_details_header, null);
        header1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headerHolder = new HeaderHolder(header1);
        commentAdapter.addHeader(header1);
        rvComment.setLayoutManager(new LinearLayoutManager(this));
        rvComment.setAdapter(commentAdapter);
        // The footer is inflated once here but added to the adapter only when the last page
        // arrives in showLoreComments.
        footerView = LayoutInflater.from(this).inflate(R.layout.loading_footer_layout, null);
        footerText = footerView.findViewById(R.id.text);
        footerText.setText(R.string.health_no_more_data);
        refresh.setRefreshEnable(false); // 禁止下拉刷新
        refresh.setLoadEnable(true);  // 开启上拉加载
        // Pull-up paging checks only isLoading; going past the last page is prevented because
        // showLoreComments turns loading off when hasMore is false.
        refresh.setOnLoadListener(() -> {
            if (isLoading) return;
            isLoading = true;
            pageNum++;
            loadComments();
        });
        // The question loads first; comments are requested only once it arrives.
        presenter.loadQuiz(issueId);
    }

    /**
     * Inner class, so its click listeners read and change the activity's paging and order fields
     * directly.
     */
    public class HeaderHolder {
        public TextView tvTitle;            //标题
        public TextView tvContent;          //描述
        public TextView tvCommentNum;       //评论数
        public ImageView tvSortTime;        //时间排序
        public ImageView tvSortPopularity;  //热度排序
        public LinearLayout llNodata;       //无数据视图

        public HeaderHolder(View view) {
            ButterKnife.bind(this, view);
            // Switching order resets pageNum to 1 but keeps the old rows; showLoreComments clears
            // them when it sees orderType differ from lastOrderType. Example: in popularity order
            // at page 3, tapping time sets orderType 2 and pageNum 1, and the next response
            // replaces the list. Taps are ignored while a page is loading.
            tvSortPopularity.setOnClickListener(v -> {
                if (orderType == 1) return; // 相同排序方式，直接返回
                if (isLoading) return;
                tvSortTime.setImageResource(R.drawable.qa_list_ic_time);
                tvSortPopularity.setImageResource(R.drawable.qa_list_ic_popularity_sel);
                orderType = 1;
                pageNum = 1; //刷新页数
                isLoading = true;
                loadComments();
            });
            tvSortTime.setOnClickListener(v -> {
                if (orderType == 2) return; // 相同排序方式，直接返回
                if (isLoading) return;
                tvSortTime.setImageResource(R.drawable.qa_list_ic_time_sel);
                tvSortPopularity.setImageResource(R.drawable.qa_list_ic_popularity);
                orderType = 2;
                pageNum = 1; //刷新页数
                isLoading = true;
                loadComments();
            });
        }

        /**
         * Needs initView to have set avatarView and nicknameView first, since they belong to the
         * navigation bar.
         */
        public void bind(HealthQuizBean quiz) {
            ImageLoader.getInstance().loadImage(avatarView, quiz.getAvatar(), R.drawable.ic_default_avatar, R.drawable.ic_default_avatar);
            nicknameView.setText(quiz.getNickname());
            tvTitle.setText(quiz.getQuestion());
            tvContent.setText(quiz.getDescription());
            tvCommentNum.setText(String.valueOf(quiz.getCommentCount()));
        }
    }

    @Override
    public void showQuiz(HealthQuizBean quiz) {
        // A null question leaves the skeleton in place and loads nothing.
        if (quiz == null) return;
        this.quiz = quiz;
        headerHolder.bind(quiz);
        String qUserId = quiz.getUserId(); //提问者id
        String currentUserId = UserSharePrefs.getInstance().getPrimaryUserId();
        // Only the asker gets the more icon and menu; for everyone else the first right button
        // keeps opening the question list.
        if (currentUserId.equals(qUserId)) { //表示当前用户浏览自己发表的问题
            navigationBar.setRightOneButtonSrc(R.drawable.qa_details_ic_more);
            navigationBar.setRightOneButtonListener(new NavigationBar.ButtonClickListener() {
                @Override
                public void onClick(View view) {
                    showMoreMenu(view.getContext());
                }
            });
        }
        // Comments load only while the list is still empty, so reloading the question after an
        // edit event neither refetches nor duplicates rows.
        if (comments.size() == 0)
            loadComments();
        if (loadingDialog != null)
            loadingDialog.hide();
    }

    @Override
    public void showComment(CommentBean bean) {
        // Adds the new comment at the top and raises the shown count by one; the whole list is
        // redrawn because every row shifts down.
        quiz.setCommentCount(quiz.getCommentCount() + 1);
        headerHolder.tvCommentNum.setText(String.valueOf(quiz.getCommentCount()));
        comments.add(0, bean);
        ((VastAdapter) rvComment.getAdapter()).notifyDataSetChanged();
        headerHolder.llNodata.setVisibility(comments.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showQuizResult(int resultCode, int position) {
        // resultCode 1 means liked, so the count goes up and the status becomes 1; any other code
        // lowers the count and sets the status to 0. Example: 5 likes with code 1 gives 6 likes
        // and status 1; with code 0 it gives 4 and status 0. position is a list index, not an
        // adapter position.
        int likeCount = comments.get(position).getLikeCount();
        likeCount = resultCode == 1 ? (likeCount + 1) : (likeCount - 1);
        comments.get(position).setLikeCount(likeCount);
        comments.get(position).setLikeStatus(resultCode == 1 ? 1 : 0);
        VastAdapter adapter = (VastAdapter) rvComment.getAdapter();
        rvComment.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showQuizDone() {
        showToast(getString(R.string.health_load_success));
    }

    @Override
    public void showLikeState(int position) {
        // Removes the comment at list index position and lowers the shown count. The adapter
        // position adds the header count, so with one header, index 2 is adapter row 3.
        quiz.setCommentCount(quiz.getCommentCount() - 1);
        headerHolder.tvCommentNum.setText(String.valueOf(quiz.getCommentCount()));
        comments.remove(position);
        VastAdapter adapter = (VastAdapter) rvComment.getAdapter();
        adapter.notifyItemRemoved(adapter.getHeaderCount() + position);
        // Shows the no-data view once the last comment is gone.
        headerHolder.llNodata.setVisibility(comments.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoreComments(LoreCommentListBean beanList) {
        // Handles each received comment page and is the only place that clears isLoading.
        totalPage = beanList.getTotalPage();
        refresh.stopRefreshOrLoad();
        isLoading = false;
        // More pages exist only if the server reported any and the current page is not the last.
        // Example: totalPage 3 gives hasMore true at pages 1 and 2 and false at page 3; totalPage
        // 0 gives false.
        hasMore = beanList.getTotalPage() != 0 && pageNum != beanList.getTotalPage();
        refresh.setLoadEnable(hasMore);
        // A changed sort order means these rows start a new list, so the old rows are dropped
        // before appending.
        if (lastOrderType != orderType) {
            lastOrderType = orderType;
            comments.clear();
        }
        comments.addAll(beanList.getRows());
        rvComment.getAdapter().notifyDataSetChanged();
        headerHolder.llNodata.setVisibility(comments.size() == 0 ? View.VISIBLE : View.GONE);

        // The no-more-data footer is added once, on the last page, and only when that page had
        // rows; the footer count check prevents a second copy.
        if (pageNum >= totalPage && commentAdapter != null && commentAdapter.getFooterCount() == 0 && beanList.getRows().size() != 0) {
            commentAdapter.addFooter(footerView);
        }
    }

    /**
     * Builds the page request from the current pageNum and orderType; the paging and sort handlers
     * set those and isLoading before calling. The response is handed to QuizCommentListCallback.
     */
    public final void loadComments() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("articleId", issueId);
        params.put("articleType", 2);
        params.put("type", 1);
        params.put("orderType", orderType);  //排序方式,1热度排序 2时间排序
        params.put("userId", UserSharePrefs.getInstance().getPrimaryUserId());
        QuizDetailsPresenter detailsPresenter = (QuizDetailsPresenter) presenter;
        if (detailsPresenter.isViewAttached()) {
            detailsPresenter.getView().showLoading();
        }
        IssueDetailsModel model = detailsPresenter.model;
        if (model != null) {
            model.loadCommentList(params, new QuizCommentListCallback(detailsPresenter));
        }
    }

    /**
     * Opens the owner's bottom menu with edit, delete and cancel actions; any of the three
     * dismisses the menu after its action runs.
     */
    public final void showMoreMenu(Context context) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.action_delete:
                        //删除提问
                        TextDialog.Builder builder = new TextDialog.Builder(v.getContext());
                        builder.title = CommonUtils.getStringById(R.string.issue_delete_action);
                        builder.cancelText = CommonUtils.getStringById(R.string.cancle);
                        builder.confirmText = CommonUtils.getStringById(R.string.confirm);
                        // Deletion goes ahead only after confirmation and only while the presenter
                        // still has its view; the response is handed to QuizDeleteCallback.
                        builder.confirmListener = new TextDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                int id = quiz.getId();
                                String userId = quiz.getUserId();
                                QuizDetailsPresenter detailsPresenter = (QuizDetailsPresenter) presenter;
                                if (detailsPresenter.isViewAttached()) {
                                    detailsPresenter.getView().showLoading();
                                    detailsPresenter.model.submitQuiz(id, userId, new QuizDeleteCallback(detailsPresenter));
                                }
                            }
                        };
                        TextDialog dialog = new TextDialog(builder);
                        dialog.show();
                        break;
                    case R.id.action_modify:
                        //编辑提问
                        SendIssueActivity.startEdit(IssueDetailsActivity.this, String.valueOf(quiz.getId()), quiz.getQuestion(), quiz.getDescription());
                        break;
                }
                // Cancel has no case above and reaches only this dismissal.
                if (menuDialog != null) {
                    menuDialog.cancel();
                    menuDialog = null;
                }
            }
        };

        BottomDialog.Builder builder = new BottomDialog.Builder(context);
        builder.contentView = LayoutInflater.from(builder.context).inflate(R.layout.popup_issue_menu_layout, null);
        builder.setClickListener(R.id.action_modify, listener);
        builder.setClickListener(R.id.action_delete, listener);
        builder.setClickListener(R.id.action_cancel, listener);
        builder.cancelable = true;
        menuDialog = builder.build();
        menuDialog.show();
    }

    /**
     * Any event on this tag reloads the question; the string value is not used.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "EVENT_QUESTIONS_SUCCESS")
    public void updateEvent(String target) {
        presenter.loadQuiz(issueId);
    }

    /**
     * Replaces the matching comment in place. If no id matches, nothing changes.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "UPDATE_COMMENT_CHANGED")
    public void refreshComment(CommentBean bean) {
        // Shares its tag with deleteComment; a CommentBean event value reaches this handler. It
        // replaces the row at its list index and redraws only that row, shifted by the header
        // count.
        if (bean == null) return;
        int index = -1;
        for (int i = 0; i < comments.size(); i++) {
            if (comments.get(i).getId() == bean.getId()) {
                index = i;
                break;
            }
        }
        if (index == -1) return;
        comments.set(index, bean);
        VastAdapter adapter = (VastAdapter) rvComment.getAdapter();
        // A non-null payload lets RecyclerView hand it to onBindViewHolder with payloads for a
        // partial update.
        adapter.notifyItemChanged(adapter.getHeaderCount() + index, "not to matter");
    }

    /**
     * Starts this screen for one question; initView reads the issueId extra.
     */
    public static void start(Activity launcher, int issueId) {
        Intent intent = new Intent(launcher, IssueDetailsActivity.class);
        intent.putExtra("issueId", issueId);
        launcher.startActivity(intent);
    }

}
