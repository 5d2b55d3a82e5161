/*
 * Binds comment records into list rows and wires each row's clicks. Each bind loads the avatar,
 * sets the like icon and counts, folds long text to five lines, and attaches click handlers. Taps
 * on the reply count or the text open CommentDetailsActivity with the bean and sourceType. Like
 * taps, and the delete or report choice from the long-press popup, go out through
 * CommentActionListener with the row's data position. The fold state is kept in the bean's isOpen
 * flag, so it stays with the comment rather than with a recycled view.
 */
package com.peldelia.moonochina.module.health.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.helper.CommonUtils;
import app.prefs.UserSharePrefs;
import app.dialog.ConfigurablePopup;
import app.share.image.ImageLoader;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.module.health.activity.CommentDetailsActivity;
import com.peldelia.moonochina.module.health.bean.CommentBean;
import com.brinoria.adapter.VastAdapter;
import com.brinoria.adapter.VastHolder;

import java.util.List;

/**
 * 描述： 评论页数据适配器
 */
public class CommentAdapter extends VastAdapter<CommentBean> {

    /**
     * Used for inflating the popup layout, resolving strings, dp conversion and starting the
     * details screen, so it must be an Activity-capable context for those calls to work.
     */
    public Context context;

    /**
     * Holds the popup built by the most recent long press on any row; the popup's click handlers
     * dismiss whatever this field holds when they fire.
     */
    public ConfigurablePopup dialog;

    /**
     * Not read by the adapter itself; it is only passed through to CommentDetailsActivity.start
     * from both tap handlers.
     */
    public int sourceType;

    /**
     * May stay null: the like, delete and report handlers check it when clicked, so it can be set
     * after rows are bound.
     */
    public CommentActionListener listener;

    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }

    /**
     * The varargs layouts are handed to the base adapter unchanged along with the item list.
     */
    public CommentAdapter(Context context, List<CommentBean> items, int sourceType, int... layouts) {
        super(items, layouts);
        this.context = context;
        this.sourceType = sourceType;
    }

    /**
     * Listeners are reattached on every bind; each one captures this row's bean and reads the row's
     * current position when it fires.
     */
    @Override
    public void convert(VastHolder holder, CommentBean bean, int position) {


        //头像加载
        ImageView comment_head = holder.findView(R.id.comment_head);
        // The same default image is passed twice, as the placeholder and, going by the pattern,
        // the failure image.
        ImageLoader.getInstance().loadImage(comment_head, bean.getAvatar(), R.mipmap.default_head, R.mipmap.default_head);

        //点赞
        ImageView cparise_icon = holder.findView(R.id.parise_icon);
        // Only the value 1 shows the liked icon; 0 and any other value fall through to the unliked
        // one.
        int likeStatus = bean.getLikeStatus();
        if (likeStatus == 1) {
            //已点赞
            cparise_icon.setImageResource(R.mipmap.icon_parise);
        } else {
            cparise_icon.setImageResource(R.mipmap.icon_no_parise);
        }

        holder.setText2(R.id.comment_name, bean.getNickname());

        holder.setText2(R.id.comment_time, CommonUtils.formatRelativeTime(bean.getCreateTime()));

        holder.setText2(R.id.parise_count, String.valueOf(bean.getLikeCount()));

        //回复数量
        TextView reply_count = holder.findView(R.id.reply_count);
        // Hidden when the count is 0 or negative, but the text below is still set so a later bind
        // with replies shows the right number.
        reply_count.setVisibility(bean.getReplyCount() > 0 ? View.VISIBLE : View.GONE);
        reply_count.setText(context.getString(R.string.reply_count, String.valueOf(bean.getReplyCount())));
        // Captures this bind's bean, so a recycled row opens whichever comment it was last bound
        // to.
        reply_count.setOnClickListener(v -> {
            //跳转到详情页
            CommentDetailsActivity.start(context, bean, false, sourceType);
        });

        //评论内容
        TextView comment_title = holder.findView(R.id.comment_title);
        ImageView expand_icon = holder.findView(R.id.expand_icon);

        // Measure the full text; the row may keep a 5-line limit from an earlier bind.
        comment_title.setMaxLines(Integer.MAX_VALUE);
        // The limit is cleared first so that getLineCount in the posted block counts every line of
        // the text, not just a limit left over from a previous bind.
        comment_title.setText(bean.getContent());

        // Posted so it runs after layout, when the line count is known; before layout the count
        // would be 0 and every comment would look short.
        comment_title.post(() -> {
            int lineCount = comment_title.getLineCount();
            // Short text never shows the icon, so the toggle below is only reachable for text
            // longer than five lines.
            if (lineCount <= 5) {
                comment_title.setMaxLines(Integer.MAX_VALUE);
                expand_icon.setVisibility(View.GONE);
            } else {
                expand_icon.setVisibility(View.VISIBLE);
                // Example: an 8-line comment with isOpen false is cut to 5 lines and shows
                // icon_close; with isOpen true it shows all 8 and icon_expand.
                comment_title.setMaxLines(bean.isOpen() ? Integer.MAX_VALUE : 5);
                expand_icon.setImageResource(bean.isOpen() ? R.mipmap.icon_expand : R.mipmap.icon_close);
            }
        });

        //展开
        expand_icon.setOnClickListener(v -> {
            // Flipping the bean rather than a view field means a rebind of this comment, in any
            // row, restores the same folded or open state.
            bean.setOpen(!bean.isOpen());
            comment_title.setMaxLines(bean.isOpen() ? Integer.MAX_VALUE : 5);
            expand_icon.setImageResource(bean.isOpen() ? R.mipmap.icon_expand : R.mipmap.icon_close);
        });

        // Taps on the text open details with true, while the reply-count tap passes false.
        comment_title.setOnClickListener(v -> {
            //跳转详情页
            CommentDetailsActivity.start(context, bean, true, sourceType);
        });

        //长按
        comment_title.setOnLongClickListener(v -> {
            ConfigurablePopup.Builder builder = new ConfigurablePopup.Builder(context);
            View view = LayoutInflater.from(context).inflate(R.layout.item_comment_dialog_layout, null);
            ImageView icon = view.findViewById(R.id.comment_delete_icon);
            //判断是否为自己的评论
            boolean b = UserSharePrefs.getInstance().getPrimaryUserId().equals(bean.getUserId());
            // The popup's first icon depends on whether the primary user id stored in preferences
            // equals the comment's userId: delete for a match, report otherwise.
            icon.setImageResource(b ? R.mipmap.icon_delete : R.mipmap.icon_jubao);
            builder.contentView = view;
            builder.dimBackground = true;
            builder.setClickListener(R.id.comment_delete_icon, v1 -> {
                // Without a listener the click does nothing at all, not even dismissing the popup.
                if (listener != null) {
                    dialog.dismiss();
                    if (b) {
                        listener.onDelete(getDataPosition(holder));
                    } else {
                        listener.onReport(getDataPosition(holder));
                    }
                }
            });
            // Copy works without a listener: it dismisses, puts the raw content on the clipboard
            // and shows a toast.
            builder.setClickListener(R.id.comment_copy_icon, v1 -> {
                dialog.dismiss();
                //复制
                CommonUtils.copyToClipboard(bean.getContent(), context);
                CommonUtils.showToast(context.getString(R.string.copy_success));
            });
            // Built anew on every long press and stored in the shared field so the handlers above
            // can dismiss it.
            dialog = builder.build();
            // Half the screen width minus 89dp. Example: a 1080px-wide screen at density 3 gives
            // 540 - 198 - 69 = 273px.
            int xOffset = CommonUtils.getScreenWidth(context) / 2 - CommonUtils.dpToPx(context, 66.0F) - CommonUtils.dpToPx(context, 23.0F);
            // 89dp plus the anchor's own height. Example: at density 3 with a 150px-tall text view
            // this is 237 + 150 + 30 = 417px.
            int yOffset = CommonUtils.dpToPx(context, 79.0F) + v.getHeight() + CommonUtils.dpToPx(context, 10.0F);
            // The y offset is passed negated, so the popup is placed relative to the anchor by
            // minus the total computed above.
            dialog.showAsDropDown(v, xOffset, -yOffset);
            // Returning true consumes the long press, so the text's normal click does not also
            // fire and open the details screen.
            return true;
        });


        //点赞
        cparise_icon.setOnClickListener(v -> {
            // The adapter changes neither the bean nor the icon here; the listener is left to
            // update likeStatus and likeCount and rebind.
            if (listener != null) {
                listener.onLike(getDataPosition(holder));
            }
        });
    }

    /**
     * Positions are the rows' current data positions.
     */
    public interface CommentActionListener {

        //删除
        void onDelete(int position);

        //举报
        void onReport(int position);

        //点赞
        void onLike(int position);
    }

}
