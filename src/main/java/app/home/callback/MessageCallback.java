package app.home.callback;

import app.network.BaseCallbackObserver;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.home.fragment.MessageFragment;

/**
 * Result observer for message requests.
 */
public class MessageCallback extends BaseCallbackObserver<CallBackBean> {
    public final MessageFragment fragment;

    public MessageCallback(MessageFragment messageFragment) {
        this.fragment = messageFragment;
    }

    @Override
    public void onFailure(CallBackBean bean) {
        // A failure closes the fragment's loading display.
        fragment.hideLoading();
    }

    @Override
    public void onSuccess(CallBackBean bean) {
        // A success shows the record failure text as a message.
        fragment.showMessage(fragment.getString(R.string.record_info_failure));
    }

}
