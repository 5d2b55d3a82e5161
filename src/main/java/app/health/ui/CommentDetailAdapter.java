/*
 * Binds each comment row to its avatar, nickname, relative time and message text, with reply
 * targets highlighted. Tapping the message sets the activity's reply target and opens an input
 * dialog. A long press opens the activity's comment menu for that comment.
 */
package app.health.ui;

import android.annotation.SuppressLint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import app.dialog.InputDialog;
import app.helper.CommonUtils;
import app.share.image.ImageLoader;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.module.health.activity.CommentDetailsActivity;
import com.peldelia.moonochina.module.health.bean.CommentBean;
import com.brinoria.adapter.VastAdapter;
import com.brinoria.adapter.VastHolder;

import java.util.List;

public class CommentDetailAdapter extends VastAdapter<CommentBean> {

    public final CommentDetailsActivity activity;

    public CommentDetailAdapter(final CommentDetailsActivity activity, List<CommentBean> data, int... type) {
        super(data, type);
        this.activity = activity;
    }

    /**
     * NewApi is suppressed for the Context.getColor(int) call, which needs API 23.
     */
    @Override
    @SuppressLint("NewApi")
    public void convert(VastHolder holder, CommentBean data, final int position) {
        ImageView iv = holder.findView(R.id.iv_avatar);
        TextView tvNickname = holder.findView(R.id.tv_nickname);
        TextView tvTime = holder.findView(R.id.tv_timestamp);
        TextView tvMessage = holder.findView(R.id.tv_message);
        ImageLoader.getInstance().loadImage(iv, data.getAvatar(), R.drawable.default_user, R.drawable.default_user);
        tvNickname.setText(data.getNickname());
        tvTime.setText(CommonUtils.formatRelativeTime(data.getCreateTime()));
        if (TextUtils.isEmpty(data.getReplyNickname())) {
            tvMessage.setText(data.getContent());
        } else {
            String str = this.activity.getString(R.string.reply_it_s, data.getReplyNickname()) + "：" + data.getContent();
            // start is the length of the reply prefix formatted with an empty nickname, so the red
            // span begins right after it. rn adds the nickname plus one character for the
            // full-width colon. Example: a prefix of length 3 and the nickname "Ann" give 3 and 7,
            // which colours characters 3 to 6, the nickname and the colon.
            int start = this.activity.getString(R.string.reply_it_s, "").length();
            int rn = start + data.getReplyNickname().length() + 1;
            SpannableStringBuilder builder = new SpannableStringBuilder(str);
            builder.setSpan(new ForegroundColorSpan(this.activity.getColor(R.color.red)), start, rn, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvMessage.setText(builder);
        }
        tvMessage.setOnClickListener(view -> {
            this.activity.replyUserId = data.getUserId();
            // The dialog's nickname comes from the activity's comments list at the holder's data
            // position, read when the message is tapped rather than when the row is bound.
            InputDialog dialog = new InputDialog(this.activity, this.activity.comments.get(getDataPosition(holder)).getNickname(), this.activity);
            dialog.show();
        });
        tvMessage.setOnLongClickListener(v -> {
            this.activity.showCommentMenu(v, data.getId(), data.getContent(), data.getUserId(), getDataPosition(holder));
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
    }
}
