/*
 * Binds message rows to list items for the message fragment. For messageType 1, the new content is
 * shown at up to five lines, with an icon that toggles expansion. Content that contains newlines
 * decides the icon's visibility at once. Otherwise a MessageLineCountListener checks the line
 * count after layout. A long press on the text opens the report popup through
 * MessageLongClickListener. Other types hide the text and the icon and label the action as delete.
 * Each row's expanded state is its clicked flag in fragment.messages.
 */
package app.home.callback;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.helper.CommonUtils;
import app.share.image.ImageLoader;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.module.home.bean.MessageInofBean;
import com.peldelia.moonochina.module.home.fragment.MessageFragment;
import com.brinoria.adapter.VastAdapter;
import com.brinoria.adapter.VastHolder;

import java.util.List;

public class MessageAdapter extends VastAdapter {

    public final MessageFragment fragment;

    public MessageAdapter(MessageFragment messageFragment, List dataList, int... layoutResIds) {
        super(dataList, layoutResIds);
        this.fragment = messageFragment;
    }

    @Override
    public void convert(VastHolder holder, Object dataBean, int position) {
        MessageInofBean.RowsBean bean = (MessageInofBean.RowsBean) dataBean;

        ImageView iv = holder.itemView.findViewById(R.id.iv);
        ImageView ivAvatar = holder.itemView.findViewById(R.id.iv_avatar);
        TextView tvSubTitle = holder.itemView.findViewById(R.id.tv_sub_title);
        TextView tvGoManage = holder.itemView.findViewById(R.id.tv_go_manage);

        holder.setText2(R.id.tv_sub_title, bean.getNewContent());

        if (fragment.messageType == 1) {
            // 计算拼接内容的行数
            if (bean.getNewContent().contains("\n")) {
                String newString = bean.getNewContent();
                String[] split = newString.split("\n");
                // Example: "a\nb\nc" splits into 3 parts, so the icon is hidden, and six or more
                // parts show it. Trailing newlines add no parts, because split drops trailing
                // empty strings.
                if (split.length <= 5) {
                    iv.setVisibility(View.GONE);
                } else {
                    iv.setVisibility(View.VISIBLE);
                }
            } else {
                // Without newlines the line count depends on wrapping, which is only known after
                // layout, so a one-shot layout listener measures it.
                tvSubTitle.getViewTreeObserver().addOnGlobalLayoutListener(new MessageLineCountListener(this, tvSubTitle, iv));
            }

            tvSubTitle.setOnLongClickListener(new MessageLongClickListener(this, bean, position));
            tvSubTitle.setVisibility(View.VISIBLE);
            tvGoManage.setText(R.string.click_into);
        } else {
            tvGoManage.setText(R.string.del);
            iv.setVisibility(View.GONE);
            tvSubTitle.setVisibility(View.GONE);
        }
        holder.setText2(R.id.tv_title, bean.getOldContent());
        holder.setText2(R.id.tv_create_time, CommonUtils.formatRelativeTime(bean.getCreateTime()));
        holder.setText2(R.id.tv_name, bean.getNickname());

        // Gender 2 uses the woman icon as placeholder and error image; every other value uses the
        // man icon.
        ImageLoader.getInstance().loadImage(ivAvatar, bean.getAvatar(),
                bean.getGender() == 2 ? R.drawable.icon_woman : R.drawable.icon_man,
                bean.getGender() == 2 ? R.drawable.icon_woman : R.drawable.icon_man);

        iv.setImageResource(bean.isClicked() ? R.drawable.ic_logout : R.drawable.icon_del);
        // Restores the collapsed or expanded look when a recycled view is rebound. A limit of 100
        // lines stands for expanded.
        tvSubTitle.setMaxLines(bean.isClicked() ? 100 : 5);

        iv.setOnClickListener(
                view -> {
                    // Toggles the flag on the fragment's list entry at this position. The branch
                    // below then reads it back through bean to pick the icon and the line limit.
                    fragment.messages.get(position).setClicked(!fragment.messages.get(position).isClicked());
                    if (bean.isClicked()) {
                        iv.setImageResource(R.drawable.ic_logout);
                        tvSubTitle.setMaxLines(100);
                    } else {
                        iv.setImageResource(R.drawable.icon_del);
                        tvSubTitle.setMaxLines(5);
                    }
                });

    }

}
