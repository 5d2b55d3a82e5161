/*
 * Click handler that routes a message row by its article type and its new and old message types.
 * Some combinations open the message in the fragment, and others open lore or issue details by
 * article id. A combination that is not listed does nothing.
 */
package app.home.callback;

import com.peldelia.moonochina.module.health.activity.IssueDetailsActivity;
import com.peldelia.moonochina.module.health.activity.LoreDetailsActivity;
import com.peldelia.moonochina.module.home.bean.MessageInofBean;
import com.peldelia.moonochina.module.home.fragment.MessageFragment;
import com.brinoria.adapter.VastAdapter;

public class MessageItemClickListener implements VastAdapter.OnItemClickListener {

    public final MessageFragment fragment;

    public MessageItemClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        MessageInofBean.RowsBean rowsBean = fragment.messages.get(position);

        int articleType = rowsBean.getArticleType();//获取文章类型
        int newMessageType = rowsBean.getNewMessageType();
        int oldMessageType = rowsBean.getOldMessageType();
        // The old message id is used only by the openMessage branches.
        int id = rowsBean.getOldMessageId();

        // 根据文章类型和消息类型决定跳转目标
        if (articleType == 1 && newMessageType == 1 && oldMessageType == 1) {
            fragment.openMessage(id);
        } else if (articleType == 1 && newMessageType == 2 && oldMessageType == 1) {
            LoreDetailsActivity.start(fragment.getActivity(), rowsBean.getArticleId());
        } else if (articleType == 2 && newMessageType == 1 && oldMessageType == 1) {
            fragment.openMessage(id);
        } else if (articleType == 2 && newMessageType == 1 && oldMessageType == 2) {
            IssueDetailsActivity.start(fragment.getActivity(), rowsBean.getArticleId());
        } else if (articleType == 2 && newMessageType == 2 && oldMessageType == 1) {
            IssueDetailsActivity.start(fragment.getActivity(), rowsBean.getArticleId());
        }
    }
}
