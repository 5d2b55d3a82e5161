/*
 * Shows one lore article as the header of a paged comment list: its author, counters and HTML
 * body. A bottom share dialog also lists family members. initViews builds every view and asks the
 * presenter's model for the details, and showLoreDetails then fills the header and requests both
 * the comments and the family list. Model replies come back through the LoreDetailsView callbacks,
 * which update the shared comments list, the paging fields and the counters held in loreDetails.
 * Sort buttons and load-more triggers change pageNum or orderType and call loadComments again,
 * while comment, collect, share and EventBus updates change the counters and the list in place.
 */
package com.peldelia.moonochina.module.health.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ethanhua.skeleton.SkeletonScreen;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import app.dialog.InputDialog;
import app.dialog.BottomDialog;
import app.dialog.html.HtmlUtils;
import app.dialog.html.HtmlBuilder;
import app.dialog.html.handler.HtmlTagHandler;
import app.health.ui.LoreFamilyAdapter;
import app.health.ui.LoreMemberClickListener;
import app.health.ui.LoreShareClickListener;
import app.health.ui.LoreCollectClickListener;
import app.health.ui.LoreCommentListener;
import app.health.ui.NoFilter;
import health.presenter.LoreBasePresenter;
import health.presenter.LoreDetailsPresenter;
import health.presenter.LoreDetailsCallback;
import health.presenter.LoreCommentListCallback;
import health.presenter.LoreListCallback;
import health.presenter.LoreNoopCallback;
import health.presenter.LoreCommentCallback;
import app.health.view.LoreDetailsView;
import app.prefs.AppPrefs;
import app.prefs.UserSharePrefs;
import app.share.image.ImageLoader;
import app.share.text.ShareLabels;
import app.helper.CommonUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.peldelia.moonochina.R;
import com.peldelia.moonochina.base.BaseActivity;
import com.peldelia.moonochina.common.widget.navigationbar.NavigationBar;
import com.peldelia.moonochina.module.health.adapter.CommentAdapter;
import com.peldelia.moonochina.module.health.bean.CommentBean;
import com.peldelia.moonochina.module.health.bean.FamilyBean;
import com.peldelia.moonochina.module.health.bean.LoreCommentListBean;
import com.peldelia.moonochina.module.health.bean.LoreDetailsBean;
import com.peldelia.moonochina.module.health.model.LoreDetailsModel;
import com.brinoria.adapter.VastAdapter;
import com.brinoria.refresh.UIRefresh;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.ThreadMode;

/**
 * Serves as the presenter's view, as the click listener for the sort icons and share-dialog
 * buttons, and as the submit listener for the comment input dialog.
 */
public class LoreDetailsActivity extends BaseActivity<LoreBasePresenter> implements LoreDetailsView, View.OnClickListener, InputDialog.Listener {

    /**
     * These four views are assigned by LoreDetailsActivity_ViewBinding from the activity layout,
     * and initViews needs them to be bound already.
     */
    public NavigationBar navigationBar;
    public RecyclerView rvComment;
    public RelativeLayout rlBottomComment;
    public UIRefresh refresh;

    //titleAvatar
    public ImageView avatarView;
    /**
     * Like avatarView, this is found in the navigation bar's left view during initViews, not in
     * the header, yet HeaderHolder.bind writes to both.
     */
    public TextView authorName;
    //sort header 头布局上的控件
    public class HeaderHolder {

        public TextView tvTitle;
        public TextView tvTime;
        public TextView tvCollectNum;
        public TextView tvShareNum;
        public TextView tvCommentNum;
        public ImageView ivSortTime;
        public ImageView ivSortPopularity;
        public LinearLayout llNodata;
        public TextView tvContent;
        public FrameLayout flParent;
        /**
         * The fields are filled by ButterKnife.bind before the listeners are set. Both sort icons
         * report to the activity's onClick, which tells them apart by view id.
         */
        public HeaderHolder(View view) {
            ButterKnife.bind(this, view);
            ivSortPopularity.setOnClickListener(LoreDetailsActivity.this);
            ivSortTime.setOnClickListener(LoreDetailsActivity.this);
        }

        /**
         * Copies one details bean into the header and into the navigation bar's avatar and name.
         * The create time is converted from the server pattern to the display pattern, and the
         * counters are shown as plain numbers.
         */
        public void bind(LoreDetailsBean loreDetailsBean) {

            ImageLoader.getInstance().loadImage(avatarView, loreDetailsBean.getAvatar(), R.drawable.ic_default_user, R.drawable.ic_default_user);
            authorName.setText(loreDetailsBean.getNickname());
            tvTitle.setText(loreDetailsBean.getTitle());
            String time = CommonUtils.formatDateConverted(loreDetailsBean.getCreateTime(), ShareLabels.serverTimePattern, ShareLabels.dateTimePattern);
            tvTime.setText(time);
            tvCollectNum.setText(String.valueOf(loreDetailsBean.getCollectionCount()));
            tvShareNum.setText(String.valueOf(loreDetailsBean.getForwardCount()));
            tvCommentNum.setText(String.valueOf(loreDetailsBean.getCommentCount()));
            // The body is parsed as HTML with links enabled, NoFilter as the link handler and
            // HtmlTagHandler for tags. It is rendered into tvContent with this activity as
            // context.
            HtmlBuilder.Builder mContentBuilder = HtmlUtils.fromHtml(loreDetailsBean.getContent());
            mContentBuilder.enableLinks = true;
            mContentBuilder.linkHandler = NoFilter.INSTANCE;
            mContentBuilder.tagHandler = new HtmlTagHandler();
            mContentBuilder.setContext(LoreDetailsActivity.this);
            mContentBuilder.into(tvContent);
        }
    }

    /**
     * The header view sits before the comments, so list index i is adapter position
     * getHeaderCount() + i in every notify call below.
     */
    public CommentAdapter commentAdapter;
    //是否正在加载更多
    public boolean loading;
    //是否有更多评论
    public boolean hasMore;
    //头部
    public HeaderHolder headerHolder;
    //家人列表控件
    public RecyclerView familyRecycler;
    //加载详情的进度
    public SkeletonScreen loadingDialog;
    //评论列表
    public List<CommentBean> comments = new ArrayList<>();
    //家人列表
    public List<FamilyBean> families = new ArrayList<>();
    //评论排序类型
    public int orderType = 1;
    /**
     * Holds the orderType of the rows currently in comments. showLoreComments compares it with
     * orderType to decide whether to clear the list before appending. The sort icons set 1 for
     * popularity and 2 for time.
     */
    public int lastOrderType = 1;
    //docId
    public int loreId;
    //分页请求参数
    public int pageSize = 20;
    /**
     * A 1-based page number, sent with pageSize 20. Load-more increments it before the request,
     * and a sort change resets it to 1.
     */
    public int pageNum = 1;
    //分页总页数
    public int totalPage = 0;
    //foot
    public View footerView;
    /**
     * The footer is inflated here but is attached to the adapter only in showLoreComments, the
     * first time the last page arrives with rows.
     */
    public TextView footerText;
    //分享弹窗
    public BottomDialog shareDialog;
    //详情信息
    public LoreDetailsBean loreDetails;

    /**
     * Every cast of presenter to LoreDetailsPresenter below relies on this returning that type.
     */
    @Override
    public LoreBasePresenter createPresenter() {
        return new LoreDetailsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lore_details;
    }

    /**
     * The navigation bar's left view is created here, before the details request whose reply
     * reaches HeaderHolder.bind. The adapter, header, footer and share dialog are also built
     * before that request is sent.
     */
    @Override
    public void initViews() {
        //初始化进度弹窗
        ViewSkeletonScreen.Builder loadingBuilder = CommonUtils.createRichTextHelper(findViewById(R.id.rl_content));
        loadingBuilder.load(R.layout.dialog_loading);
        loadingBuilder.shimmer(false);
        loadingBuilder.duration(2000);
        // This skeleton placeholder covers rl_content until showLoreDetails hides it.
        loadingDialog = loadingBuilder.show();
        // Registered here and cleared in onDestroy.
        HtmlUtils.register(this);
        setStatusBarColor(R.color.colorWhite);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        View leftView = LayoutInflater.from(this).inflate(R.layout.layout_single_avatar_view,null);
        avatarView = leftView.findViewById(R.id.iv_avatar);
        authorName = leftView.findViewById(R.id.tv_cast_role);
        navigationBar.addLeftView(leftView, layoutParams);
        navigationBar.setRightOneButtonListener(new LoreShareClickListener(this));
        navigationBar.setRightTwoButtonListener(new LoreCollectClickListener(this));
        //使用commentAdapter 来展示最终效果
        commentAdapter = new CommentAdapter(this, comments, 1, R.layout.item_lore_details_layout);
        commentAdapter.setListener(new LoreCommentListener(this));
        // The adapter's load-more is ignored while a request is in flight or when hasMore is
        // false. Otherwise it sets loading, advances pageNum and fetches the next page.
        commentAdapter.setOnLoadMoreListener(() -> {
            if (!loading && hasMore) {
                loading = true;
                pageNum++;
                loadComments();
            }
        });
        VastAdapter adapter = commentAdapter;
        //设置头
        View view = LayoutInflater.from(this).inflate(R.layout.layout_activity_lore_details, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // HeaderHolder binds its views from the inflated header before the header is added to the
        // adapter.
        headerHolder = new HeaderHolder(view);
        adapter.addHeader(view);
        //评论列表
        rvComment.setLayoutManager(new LinearLayoutManager(this));
        rvComment.setAdapter(commentAdapter);
        //footer
        footerView = LayoutInflater.from(this).inflate(R.layout.layout_news_foot, null);
        footerText = footerView.findViewById(R.id.tv_label);
        footerText.setText(R.string.news_footer_label);
        // Pull-to-refresh is off and only load-more is used. This trigger checks loading but not
        // hasMore; it depends on setLoadEnable(hasMore) in showLoreComments.
        refresh.setRefreshEnable(false);
        refresh.setLoadEnable(true);
        refresh.setOnLoadListener(() -> {
            if (loading) {
                return;
            }
            loading = true;
            pageNum++;
            loadComments();
        });
        // This is the content of the bottom share dialog: two share targets, a tv_btn action, a
        // cancel button and the horizontal family list. All four buttons go to onClick.
        View shareMoreView = LayoutInflater.from(this).inflate(R.layout.layout_lore_details_share_footer_view, null);
        //设置点击事件
        shareMoreView.findViewById(R.id.tv_more_join).setOnClickListener(this);
        shareMoreView.findViewById(R.id.tv_copy).setOnClickListener(this);
        shareMoreView.findViewById(R.id.tv_btn).setOnClickListener(this);
        shareMoreView.findViewById(R.id.tv_cacel).setOnClickListener(this);
        //家人
        VastAdapter<FamilyBean> familyAdapter = new LoreFamilyAdapter(this, families, R.layout.item_lore_details_family_layout);
        familyAdapter.setOnItemClickListener(new LoreMemberClickListener(this));
        familyRecycler = shareMoreView.findViewById(R.id.rv_family_list_horizontal);
        familyRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        familyRecycler.setAdapter(familyAdapter);
        BottomDialog.Builder contentView = new BottomDialog.Builder(this);
        contentView.cancelOnTouchOutside = true;
        contentView.contentView = shareMoreView;
        shareDialog = contentView.build();
        Intent intent = getIntent();
        // The id defaults to 0 when the activity is started without the extra, which start() sets.
        loreId = intent.getIntExtra("loreId", 0);
        LoreDetailsPresenter detailsPresenter = (LoreDetailsPresenter) presenter;
        // The loading state is shown only while a view is attached, and the request is skipped
        // when the presenter has no model. The same pattern repeats in the methods below.
        if (detailsPresenter.isViewAttached()) {
            detailsPresenter.getView().showLoading();
        }
        LoreDetailsModel model = detailsPresenter.model;
        if (model != null) {
            model.loadLoreDetails(loreId, new LoreDetailsCallback(detailsPresenter));
        }
    }

    /**
     * Entry point that puts the id under the "loreId" key read in initViews.
     */
    public static void start(Context context, int loreId) {
        Intent intent = new Intent(context, LoreDetailsActivity.class);
        intent.putExtra("loreId", loreId);
        context.startActivity(intent);
    }

    /**
     * Callback for the details request. It keeps the bean for later counter updates and sharing,
     * fills the header and shows the collected icon when the status is 1. It then requests the
     * current comment page and the family list, and hides the skeleton.
     */
    @Override
    public void showLoreDetails(LoreDetailsBean loreDetailsBean) {
        this.loreDetails = loreDetailsBean;
        headerHolder.bind(loreDetailsBean);
        navigationBar.setRightTwoButtonSrc(loreDetailsBean.getCollectionStatus()==1?R.drawable.ic_details_collectes :R.drawable.ic_details_collect);
        //获取评论列表
        loadComments();
        //获取家人列表
        LoreDetailsPresenter detailsPresenter = (LoreDetailsPresenter) presenter;
        if (detailsPresenter.isViewAttached()) {
            detailsPresenter.getView().showLoading();
        }
        LoreDetailsModel model = detailsPresenter.model;
        if (model != null) {
            model.loadFamilyList(new LoreListCallback(detailsPresenter));
        }
        if (loadingDialog != null) loadingDialog.hide();

    }

    /**
     * An empty list hides the family row, and nothing in this class shows it again. Otherwise the
     * shared families list is replaced and its adapter refreshed.
     */
    @Override
    public void showFamilyMembers(List<FamilyBean> list) {
        if (list.size()==0) {
            familyRecycler.setVisibility(View.GONE);
            return;
        }
        families.clear();
        families.addAll(list);
        familyRecycler.getAdapter().notifyDataSetChanged();
    }

    /**
     * 获取评论列表
     */
    public final void loadComments() {
        // The parameters come from the current paging and sort fields, so callers change pageNum
        // or orderType before calling. For example, the first load sends pageNum 1, pageSize 20
        // and orderType 1 for this loreId.
        HashMap<String, Object> data = new HashMap<>();
        data.put("pageNum", pageNum);
        data.put("pageSize", pageSize);
        data.put("articleId", loreId);
        data.put("articleType", 1);
        data.put("type", 1);
        data.put("orderType", orderType);
        data.put("userId", UserSharePrefs.getInstance().getPrimaryUserId());
        LoreDetailsPresenter detailsPresenter = (LoreDetailsPresenter) presenter;
        if (detailsPresenter.isViewAttached()) {
            detailsPresenter.getView().showLoading();
        }
        LoreDetailsModel model = detailsPresenter.model;
        if (model != null) {
            model.loadCommentList(data, new LoreCommentListCallback(detailsPresenter));
        }
    }

    /**
     * Callback for each comment page. hasMore is false when the server reports 0 pages or when
     * pageNum equals totalPage: with totalPage 3, pages 1 and 2 leave it true and page 3 turns it
     * off.
     */
    @Override
    public void showLoreComments(LoreCommentListBean commentListBean) {
        refresh.stopRefreshOrLoad();
        loading = false;
        totalPage = commentListBean.getTotalPage();
        hasMore = commentListBean.getTotalPage() != 0 && pageNum != commentListBean.getTotalPage();
        refresh.setLoadEnable(hasMore);
        //比较排序类型是否改变
        if (lastOrderType != orderType) {
            // After a sort change the old rows stay in comments until the first reply for the new
            // order arrives. Here they are dropped and the footer is hidden before the new rows
            // are appended. Further pages in the same order are simply appended.
            lastOrderType = orderType;
            comments.clear();
            footerView.setVisibility(View.GONE);
        }
        comments.addAll(commentListBean.getRows());
        VastAdapter adapter = ((VastAdapter) rvComment.getAdapter());
        adapter.notifyDataSetChanged();
        // The no-data view in the header is visible exactly when the list is empty.
        headerHolder.llNodata.setVisibility(comments.size() != 0 ? View.GONE : View.VISIBLE);
        // The end-of-list footer appears once pageNum reaches totalPage with a non-empty page.
        // getFooterCount keeps the same footer view from being added twice.
        if (pageNum >= totalPage && commentAdapter != null && commentListBean.getRows().size() != 0) {
            //加载了所有的评论 显示footer
            footerView.setVisibility(View.VISIBLE);
            if (commentAdapter.getFooterCount() == 0) commentAdapter.addFooter(footerView);
        }
    }

    @Override
    public void showReportSuccess() {
        showToast(getString(R.string.health_load_success));
    }

    /**
     * Handles the two sort icons and the four share-dialog buttons by view id. The share URL base
     * is read from preferences on each click and defaults to an empty string.
     */
    @Override
    public void onClick(View v) {
        String add = AppPrefs.getInstance().prefs.getString("share_h5_url", "");
        switch (v.getId()) {
            case R.id.iv_sort_popularity:
                // Choosing the sort that is already active does nothing. Otherwise the icons swap,
                // paging restarts at 1 and the list reloads, and the old rows are cleared in
                // showLoreComments.
                if (orderType == 1) return;
                headerHolder.ivSortTime.setImageResource(R.drawable.ic_hd_time);
                headerHolder.ivSortPopularity.setImageResource(R.drawable.ic_hd_hot_default);
                orderType = 1;
                pageNum = 1;
                loadComments();
                break;
            case R.id.tv_cacel:
                shareDialog.dismiss();
                break;
            case R.id.iv_sort_time:
                if (orderType == 2) return;
                headerHolder.ivSortTime.setImageResource(R.drawable.ic_hd_time_default);
                headerHolder.ivSortPopularity.setImageResource(R.drawable.ic_hd_hot);
                orderType = 2;
                pageNum = 1;
                loadComments();
                break;
            case R.id.tv_btn:
                shareDialog.dismiss();
                presenter.loadLore(loreId, 1);
                break;
            case R.id.tv_more_join:
                // The link is the preference base followed by /lore/ and the id, so id 42 gives
                // base + "/lore/42". Title, summary and image are read from loreDetails, which
                // showLoreDetails sets.
                shareDialog.dismiss();
                //分享微信
                 CommonUtils.shareWebLink(this, add + "/lore/" + loreId ,
                        loreDetails.getTitle(),
                        loreDetails.getSummary(),
                        loreDetails.getImageUrl(), SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_copy:
                shareDialog.dismiss();
                //分享朋友圈
                CommonUtils.shareWebLink(this, add + "/lore/" + loreId ,
                        loreDetails.getTitle(),
                        loreDetails.getSummary(),
                        loreDetails.getImageUrl(), SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
        }
    }

    /**
     * Undoes the HtmlUtils registration from initViews before the base class tears down.
     */
    @Override
    public void onDestroy() {
        HtmlUtils.clear(this);
        super.onDestroy();
    }

    /**
     * 弹窗显示发表评论
     */
    public void onViewClicked(View view) {
        // The view binding wires this to the bottom comment bar. It opens an empty input dialog
        // whose submit comes back to onSubmit.
        if (view.getId() == R.id.rl_bottom_comment) {
            new InputDialog(this, "", this)
                    .show();
        }
    }

    /**
     * Nothing is sent until the details have loaded, because the article id comes from loreDetails
     * rather than from loreId.
     */
    @Override
    public void onSubmit(String content) {
        if (loreDetails == null) return;
        //页面输入框的评论信息
        HashMap<String, Object> data = new HashMap<>();
        data.put("userId", UserSharePrefs.getInstance().getPrimaryUserId());
        data.put("content", content);
        data.put("articleId", loreDetails.getId());
        data.put("articleType", 1);
        data.put("type", 1);
        LoreDetailsPresenter detailsPresenter = (LoreDetailsPresenter) presenter;
        if (detailsPresenter.isViewAttached()) {
            detailsPresenter.getView().showLoading();
        }
        LoreDetailsModel model = detailsPresenter.model;
        if (model != null) {
            model.addComment(data, new LoreCommentCallback(detailsPresenter));
        }
    }
    

    /**
     * Applies a collect toggle. Status 1 shows the collected icon and adds one to the collection
     * count, while any other value stores status 0 and subtracts one. It then posts an empty
     * string under EVENT_COLLECTIONS_SUCCES for other subscribers.
     */
    @Override
    public void showCommentCount(int likeStatus) {
        navigationBar.setRightTwoButtonSrc(likeStatus==1 ? R.drawable.ic_details_collectes:R.drawable.ic_details_collect);
        loreDetails.setCollectionStatus(likeStatus==1 ? 1 : 0);
        if (likeStatus==1){
            loreDetails.setCollectionCount(loreDetails.getCollectionCount()+1);
            headerHolder.tvCollectNum.setText(String.valueOf(loreDetails.getCollectionCount()));
        } else {
            loreDetails.setCollectionCount(loreDetails.getCollectionCount()-1);
            headerHolder.tvCollectNum.setText(String.valueOf(loreDetails.getCollectionCount()));
        }
        EventBus.getDefault().post("", "EVENT_COLLECTIONS_SUCCES");
        showToast(getString(likeStatus==1?R.string.collect_success:R.string.discollect_success));
    }

    /**
     * adapterPosition is used as an index into comments; the header count is added only when
     * notifying. Status 1 adds a like and any other value removes one, so 5 likes become 6 or 4.
     */
    @Override
    public void showLikeResult(int likeStatus, int adapterPosition) {
        int likeNum = comments.get(adapterPosition).getLikeCount();
        int like = likeStatus== 1 ? ++likeNum :--likeNum;
        comments.get(adapterPosition).setLikeCount(like);
        comments.get(adapterPosition).setLikeStatus(likeStatus==1 ? 1 :0);
        VastAdapter adapter = ((VastAdapter) rvComment.getAdapter());
        rvComment.getAdapter().notifyItemChanged(adapter.getHeaderCount() + adapterPosition);
    }

    /**
     * Closes the dialog, shows the share toast and adds one to the forward count in both
     * loreDetails and the header. It then reports the share with followLore, using a
     * LoreNoopCallback. refreshShare repeats these steps without the toast.
     */
    @Override
    public void showError() {
        shareDialog.dismiss();
        showToast(getString(R.string.share_success));
        loreDetails.setForwardCount(loreDetails.getForwardCount()+1);
        headerHolder.tvShareNum.setText(String.valueOf(loreDetails.getForwardCount()));
        int id = loreDetails.getId();
        LoreDetailsPresenter detailsPresenter = (LoreDetailsPresenter) presenter;
        LoreDetailsModel model = detailsPresenter.model;
        if (model != null) {
            model.followLore(id, new LoreNoopCallback(detailsPresenter));
        }
    }

    /**
     * Removes the comment at an index into comments and lowers the header's comment count by one.
     * The removal is notified at header count plus index, which keeps the header in place.
     * deleteComment calls this after finding the index by id.
     */
    @Override
    public void showLikeState(int position) {
        loreDetails.setCommentCount(loreDetails.getCommentCount()-1);
        headerHolder.tvCommentNum.setText(String.valueOf(loreDetails.getCommentCount()));
        comments.remove(position);
        VastAdapter adapter = ((VastAdapter) rvComment.
                getAdapter());
        adapter.notifyItemRemoved(adapter.getHeaderCount() + position);
        headerHolder.llNodata.setVisibility(comments.size() != 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showComment(CommentBean comment) {
        // A new comment goes to the top of the list: index 0 maps to adapter position
        // getHeaderCount(), just below the header.
        loreDetails.setCommentCount(loreDetails.getCommentCount()+1);
        headerHolder.tvCommentNum.setText(String.valueOf(loreDetails.getCommentCount()));
        comments.add(0,comment);
        VastAdapter adapter = ((VastAdapter) rvComment.
                getAdapter());
        adapter.notifyItemInserted(adapter.getHeaderCount());
        headerHolder.llNodata.setVisibility(comments.size() != 0 ? View.GONE : View.VISIBLE);
    }



    /**
     * 更新评论
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "UPDATE_COMMENT_CHANGED")
    public void refreshComment(CommentBean commentBean) {
        // EventBus delivers this on the main thread. A null bean, or an id that is not among the
        // loaded comments, is ignored.
        if (commentBean == null) return;
        int index = -1;
        for (int i=0;i<comments.size();i++){
            CommentBean bean = comments.get(i);
            if (bean.getId() == commentBean.getId()){
                index = i;
                break;
            }
        }
        if (index == -1) return;
        // The header count moves by the change in reply count. A comment going from 2 to 5 replies
        // adds 3, and a drop in replies lowers the count.
        int commentNum = commentBean.getReplyCount()-comments.get(index).getReplyCount();
        loreDetails.setCommentCount(loreDetails.getCommentCount()+ commentNum);
        headerHolder.tvCommentNum.setText(String.valueOf(loreDetails.getCommentCount()));
        comments.set(index,commentBean);
        VastAdapter adapter = ((VastAdapter) rvComment.
                getAdapter());
        // The payload marks this as a partial change for RecyclerView, and the header offset
        // converts the list index to an adapter position.
        adapter.notifyItemChanged(adapter.getHeaderCount() + index, "not to matter");
    }
    /**
     * 删除评论
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "UPDATE_COMMENT_CHANGED")
    public void deleteComment(int position) {

        // Subscribes under the same tag as refreshComment but takes an int, which is matched
        // against comment ids rather than list positions. A match is removed through
        // showLikeState.
        int index = -1;
        for (int i=0;i<comments.size();i++){
            CommentBean bean = comments.get(i);
            if (bean.getId() == position){
                index = i;
                break;
            }
        }
        if (index == -1) return;
        showLikeState(index);
    }
    @Subscriber(mode = ThreadMode.MAIN, tag = "EVENT_UPDATE_SHARE")
    public void refreshShare(String str) {
        // Handles the EVENT_UPDATE_SHARE event by repeating showError's dismiss, forward-count
        // increment and followLore report, without the toast.
        shareDialog.dismiss();
        loreDetails.setForwardCount(loreDetails.getForwardCount()+1);
        headerHolder.tvShareNum.setText(String.valueOf(loreDetails.getForwardCount()));
        int id = loreDetails.getId();
        LoreDetailsPresenter detailsPresenter = (LoreDetailsPresenter) presenter;
        LoreDetailsModel model = detailsPresenter.model;
        if (model != null) {
            model.followLore(id, new LoreNoopCallback(detailsPresenter));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
