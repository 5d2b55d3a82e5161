/*
 * Long-click listener that opens the message fragment's report popup for one row, passing its new
 * message id, content, user id, list position and article type.
 */
package app.home.callback;

import android.view.View;

import com.peldelia.moonochina.module.home.bean.MessageInofBean;
import com.peldelia.moonochina.module.home.fragment.MessageFragment;

public class MessageLongClickListener implements View.OnLongClickListener {

    public final MessageAdapter adapter;
    public final MessageInofBean.RowsBean bean;
    public final int position;

    public MessageLongClickListener(MessageAdapter messageAdapter, MessageInofBean.RowsBean bean, int position) {
        this.adapter = messageAdapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        MessageFragment.openReportPopup(adapter.fragment,
                view, bean.getNewMessageId(), bean.getNewContent(),
                bean.getUserId(), position, bean.getArticleType());
        // Returning true consumes the long press, so no regular click follows it.
        return true;
    }
}
