/*
 * Shows one comment with its replies: a header holding the parent comment, a paged reply list
 * below it, and actions to reply, like, copy, delete or report. Network work goes through the
 * CommentDetailsModel held by CommentDetailsPresenter, each call paired with a callback object.
 * Results come back through the CommentView methods at the end, which update the list, the header
 * counters and the reply count in the title, and post changes on EventBus under
 * UPDATE_COMMENT_CHANGED. isLoading, hasMore and pageNum keep the two load-more triggers from
 * overlapping, and isLoading is cleared when a page is shown.
 */
package com.peldelia.moonochina.module.health.activity;

import app.helper.CommonUtils;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.share.image.ImageLoader;
import app.dialog.InputDialog;
import app.dialog.ConfigurablePopup;
import app.prefs.UserSharePrefs;
import app.health.ui.CommentDetailAdapter;
import health.presenter.CommentBasePresenter;
import health.presenter.CommentDeleteCallback;
import health.presenter.CommentIndexCallback;
import health.presenter.CommentListCallback;
import health.presenter.CommentReplyCallback;
import health.presenter.CommentCallback;
import health.presenter.CommentDetailsPresenter;
import app.health.view.CommentView;

import org.simple.eventbus.EventBus;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.base.BaseActivity;
import com.peldelia.moonochina.common.widget.navigationbar.NavigationBar;
import com.peldelia.moonochina.module.health.bean.CommentBean;
import com.peldelia.moonochina.module.health.bean.LoreCommentListBean;
import com.peldelia.moonochina.module.health.model.CommentDetailsModel;
import com.brinoria.adapter.VastAdapter;
import com.brinoria.refresh.UIRefresh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 评论详情（回复列表）
 */
public class CommentDetailsActivity extends BaseActivity<CommentBasePresenter> implements CommentView, InputDialog.Listener {

    /**
     * Bound by CommentDetailsActivity_ViewBinding, along with the next three fields.
     */
    public NavigationBar navigationBar;
    public RecyclerView rvComment;
    public UIRefresh refresh;
    public TextView tvCommentText;

    /**
     * 评论列表页数
     */
    public int pageNum = 1;
    /**
     * Sent as pageSize with every reply-list request.
     */
    public int pageSize = 20;

    /**
     * 是否在加载评论
     */
    public boolean isLoading;
    /**
     * 评论是否有更多页
     */
    public boolean hasMore;

    /**
     * 评论列表
     */
    public List<CommentBean> comments = new ArrayList<>();

    /**
     * Kept in a field because the menu's click listeners dismiss it; they are created before
     * build() assigns it, but they only run after the popup is shown.
     */
    public ConfigurablePopup commentPopup;
    /**
     * Author being replied to; set by a header tap, a reply tap or the auto-open in
     * showLoreComments, and sent as replyUserId by onSubmit.
     */
    public String replyUserId;

    /**
     * Read from the showComment extra; when true, the input dialog opens once after the first page
     * of replies arrives.
     */
    public boolean showCommentOnOpen;
    /**
     * Parent comment from the intent; its counters are edited in place, and the whole object is
     * posted on EventBus after each change.
     */
    public CommentBean commentBean;
    /**
     * Sent as articleType with list and reply requests; defaults to 1 when the extra is absent.
     */
    public int articleType = 1;

    /**
     * Header views kept so showCommentCount can refresh them after a like change.
     */
    public ImageView likeIconView;
    public TextView likeCountText;

    /**
     * Each argument is stored as an extra under the key that initView reads back.
     */
    public static void start(Context context, CommentBean commentBean, boolean showCommentOnOpen, int articleType) {
        Intent intent = new Intent(context, CommentDetailsActivity.class);
        intent.putExtra("commentBean", commentBean);
        intent.putExtra("showComment", showCommentOnOpen);
        intent.putExtra("articleType", articleType);
        context.startActivity(intent);
    }

    @Override
    public CommentBasePresenter createPresenter() {
        return new CommentDetailsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_detail;
    }

    @Override
    public void initView() {
        setFullScreen(R.color.white);
        showCommentOnOpen = getIntent().getBooleanExtra("showComment", false);
        articleType = getIntent().getIntExtra("articleType", 1);
        commentBean = getIntent().getParcelableExtra("commentBean");
        // Without a parent comment, initView stops here, before the adapter is attached or any
        // page is requested.
        if (commentBean == null)
            return;
        navigationBar.setLeftText(getString(R.string.comments, String.valueOf(commentBean.getReplyCount())));
        tvCommentText.setText(getString(R.string.number_of_comments, commentBean.getNickname()));
        refresh.setRefreshEnable(false);
        refresh.setLoadEnable(true);
        // This trigger checks only isLoading, while the adapter's trigger below also needs
        // hasMore; both raise pageNum before loading.
        refresh.setOnLoadListener(() -> {
            if (isLoading)
                return;
            isLoading = true;
            pageNum++;
            loadComments();
        });

        VastAdapter fgaAdapter = new CommentDetailAdapter(this, comments, R.layout.rv_item_comment);
        // Tapping a reply targets its author and opens the input dialog with that nickname.
        fgaAdapter.setOnItemClickListener(position -> {
            replyUserId = comments.get(position).getUserId();
            new InputDialog(this, comments.get(position).getNickname(), this).show();
        });
        fgaAdapter.setOnLoadMoreListener(() -> {
            if (isLoading || !hasMore)
                return;
            isLoading = true;
            pageNum++;
            loadComments();
        });

        View header = LayoutInflater.from(this).inflate(R.layout.include_commenting_details_header, null);
        // Inflating with a null parent leaves the header without layout params, so full width is
        // set here.
        header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView avatarView = header.findViewById(R.id.iv_header_avatar);
        TextView nicknameText = header.findViewById(R.id.tv_header_nickname);
        TextView commentTimeText = header.findViewById(R.id.tv_time);
        likeIconView = header.findViewById(R.id.iv_yes);
        likeCountText = header.findViewById(R.id.tv_yestext);
        TextView commentText = header.findViewById(R.id.tv_comment_text);
        ImageLoader.getInstance().loadImage(avatarView, commentBean.getAvatar(), R.drawable.head_portrait_default, R.drawable.head_portrait_default);
        nicknameText.setText(commentBean.getNickname());
        commentTimeText.setText(CommonUtils.formatRelativeTime(commentBean.getCreateTime()));
        // Status 1 shows the liked icon; any other value shows the plain one.
        likeIconView.setImageResource(commentBean.getLikeStatus() == 1 ? R.drawable.icon_pointr : R.drawable.icon_point);
        likeCountText.setText(String.valueOf(commentBean.getLikeCount()));
        commentText.setText(commentBean.getContent());

        commentText.setOnLongClickListener(v -> {
            // Position -1 marks the parent comment, and showLikeState answers a delete of it by
            // closing the screen.
            showCommentMenu(v, commentBean.getId(), commentBean.getContent(), commentBean.getUserId(), -1);
            return true;
        });

        // 已点赞则取消（2），否则点赞（1）
        likeIconView.setOnClickListener(v -> {
            int likeType = commentBean.getLikeStatus() == 1 ? 2 : 1;
            CommentDetailsPresenter likePresenter = (CommentDetailsPresenter) presenter;
            int commentId = commentBean.getId();
            // The loading indicator is shown only while the view is attached; without a model,
            // nothing is sent.
            if (likePresenter.isViewAttached()) {
                likePresenter.getView().showLoading();
            }
            CommentDetailsModel model = likePresenter.model;
            if (model != null) {
                // The chosen like type is passed both to the model and to CommentIndexCallback.
                model.likeComment(commentId, likeType, new CommentIndexCallback(likePresenter, likeType));
            }
        });

        fgaAdapter.addHeader(header);
        rvComment.setLayoutManager(new LinearLayoutManager(this));
        rvComment.setAdapter(fgaAdapter);
        isLoading = true;
        loadComments();
    }

    /**
     * Bound to the ll_root click by the view binding; starts a reply to the parent comment's
     * author.
     */
    public void onViewClicked() {
        replyUserId = commentBean.getUserId();
        InputDialog inputDialog = new InputDialog(this, commentBean.getNickname(), this);
        inputDialog.show();
    }

    /**
     * Sends a reply as type 2 under the parent comment id as pid, addressed to whichever user
     * replyUserId last named.
     */
    @Override
    public void onSubmit(String commentContext) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", UserSharePrefs.getInstance().getPrimaryUserId());
        map.put("content", commentContext);
        map.put("articleId", commentBean.getArticleId());
        map.put("articleType", articleType);
        map.put("type", 2);
        map.put("pid", commentBean.getId());
        map.put("replyUserId", replyUserId);
        CommentDetailsPresenter commentPresenter = (CommentDetailsPresenter) presenter;
        if (commentPresenter.isViewAttached()) {
            commentPresenter.getView().showLoading();
        }
        CommentDetailsModel model = commentPresenter.model;
        if (model != null) {
            model.addComment(map, new CommentCallback(commentPresenter));
        }
    }


    /**
     * Requests page pageNum of the replies under the parent comment, with orderType 2; callers set
     * isLoading and advance pageNum before calling.
     */
    public final void loadComments() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("articleId", commentBean.getArticleId());
        map.put("articleType", articleType);
        map.put("type", 2);
        map.put("pid", commentBean.getId());
        map.put("orderType", 2);
        map.put("userId", UserSharePrefs.getInstance().getPrimaryUserId());
        CommentDetailsPresenter commentPresenter = (CommentDetailsPresenter) presenter;
        if (commentPresenter.isViewAttached()) {
            commentPresenter.getView().showLoading();
        }
        CommentDetailsModel model = commentPresenter.model;
        if (model != null) {
            model.loadCommentList(map, new CommentListCallback(commentPresenter));
        }
    }

    /**
     * Pops a menu over the pressed comment: the first button deletes the comment if the current
     * user wrote it and reports it otherwise, and the second copies its text. position is the
     * reply's index in comments, or -1 for the parent comment.
     */
    public final void showCommentMenu(View v, int commentId, String commentText, String commentUserId, int position) {
        ConfigurablePopup.Builder builder = new ConfigurablePopup.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_comment_menu, null);
        ImageView zan = view.findViewById(R.id.iv_zan);
        // Ownership compares the primary user id with the comment's author id; the iv_zan icon
        // follows the result.
        boolean isUserComment = UserSharePrefs.getInstance().getPrimaryUserId().equals(commentUserId);
        zan.setImageResource(isUserComment ? R.drawable.icon_delete : R.drawable.hit_3);
        builder.contentView = view;
        builder.dimBackground = true;
        // 自己的评论可删除，他人的评论可举报
        builder.setClickListener(R.id.iv_zan, commentView -> {
            commentPopup.dismiss();
            if (isUserComment) {
                CommentDetailsPresenter deletePresenter = (CommentDetailsPresenter) presenter;
                String deleteId = String.valueOf(commentId);
                if (deletePresenter.isViewAttached()) {
                    deletePresenter.getView().showLoading();
                }
                CommentDetailsModel model = deletePresenter.model;
                if (model != null) {
                    // position goes with the delete callback so showLikeState can remove the
                    // matching row.
                    model.deleteComment(deleteId, new CommentDeleteCallback(deletePresenter, position));
                }
            } else {
                CommentDetailsPresenter reportPresenter = (CommentDetailsPresenter) presenter;
                if (reportPresenter.isViewAttached()) {
                    reportPresenter.getView().showLoading();
                }
                CommentDetailsModel model = reportPresenter.model;
                if (model != null) {
                    model.reportComment(commentId, 2, new CommentReplyCallback(reportPresenter));
                }
            }
        });
        builder.setClickListener(R.id.iv_copy, commentView -> {
            commentPopup.dismiss();
            CommonUtils.copyToClipboard(commentText, this);
            CommonUtils.showToast(getString(R.string.replication_successful));
        });
        commentPopup = builder.build();
        // Horizontal offset is half the screen width minus 66dp and 23dp; e.g. on a 1080px-wide
        // screen where dpToPx gives 198 and 69 px, x is 540 − 198 − 69 = 273.
        int xOffset = CommonUtils.getScreenWidth(this) / 2 - CommonUtils.dpToPx(this, 66.0F) - CommonUtils.dpToPx(this, 23.0F);
        // Vertical offset is 79dp plus the anchor's height plus 10dp, passed negated so the popup
        // sits above the anchor rather than below it.
        int yOffset = CommonUtils.dpToPx(this, 79.0F) + v.getHeight() + CommonUtils.dpToPx(this, 10.0F);
        commentPopup.showAsDropDown(v, xOffset, -yOffset);
    }

    /**
     * A new reply goes to the top of comments, and its adapter position is shifted by the header
     * count. The parent's reply count and the title then go up by one.
     */
    @Override
    public void showComment(CommentBean comment) {
        comments.add(0, comment);
        VastAdapter adapter = (VastAdapter) rvComment.getAdapter();
        adapter.notifyItemInserted(adapter.getHeaderCount());
        commentBean.setReplyCount(commentBean.getReplyCount() + 1);
        navigationBar.setLeftText(getString(R.string.comments, String.valueOf(commentBean.getReplyCount())));
        EventBus.getDefault().post(commentBean, "UPDATE_COMMENT_CHANGED");
    }

    /**
     * Appends the returned rows and re-enables loading only while pageNum is below totalPage.
     */
    @Override
    public void showLoreComments(LoreCommentListBean loreCommentListBean) {
        refresh.stopRefreshOrLoad();
        isLoading = false;
        // For example, page 2 of 5 leaves more pages; the last page, or no pages at all, stops
        // further loading.
        hasMore = pageNum < loreCommentListBean.getTotalPage();
        refresh.setLoadEnable(hasMore);
        comments.addAll(loreCommentListBean.getRows());
        rvComment.getAdapter().notifyDataSetChanged();

        // The flag is cleared first so that later pages do not reopen the dialog.
        if (showCommentOnOpen) {
            showCommentOnOpen = false;
            replyUserId = commentBean.getUserId();
            InputDialog inputDialog = new InputDialog(this, commentBean.getNickname(), this);
            inputDialog.show();
        }
    }

    /**
     * Type 1 adds one like and sets status 1; any other type removes one and sets status 0, e.g. 5
     * likes with type 2 become 4, shown with the plain icon.
     */
    @Override
    public void showCommentCount(int type) {
        int likeCount = type == 1 ? (commentBean.getLikeCount() + 1) : (commentBean.getLikeCount() - 1);
        commentBean.setLikeCount(likeCount);
        commentBean.setLikeStatus(type == 1 ? 1 : 0);
        likeIconView.setImageResource(commentBean.getLikeStatus() == 1 ? R.drawable.icon_pointr : R.drawable.icon_point);
        likeCountText.setText(String.valueOf(commentBean.getLikeCount()));
        EventBus.getDefault().post(commentBean, "UPDATE_COMMENT_CHANGED");
    }

    /**
     * -1 means the parent comment was deleted, so its id alone is posted and the screen closes.
     * Otherwise the reply at position leaves comments, its row is removed at header count plus
     * position, and the reply count drops by one.
     */
    @Override
    public void showLikeState(int position) {
        if (position == -1) {
            EventBus.getDefault().post(commentBean.getId(), "UPDATE_COMMENT_CHANGED");
            finish();
        } else {
            comments.remove(position);
            VastAdapter adapter = (VastAdapter) rvComment.getAdapter();
            adapter.notifyItemRemoved(adapter.getHeaderCount() + position);
            commentBean.setReplyCount(commentBean.getReplyCount() - 1);
            navigationBar.setLeftText(getString(R.string.comments, String.valueOf(commentBean.getReplyCount())));
            EventBus.getDefault().post(commentBean, "UPDATE_COMMENT_CHANGED");
        }
    }

    @Override
    public void showReplySuccess() {
        showMessage(getString(R.string.loading3));
    }
}
