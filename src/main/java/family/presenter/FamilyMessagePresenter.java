/*
 * Loads and sends family messages through a model that is created when the lifecycle owner
 * attaches. Both operations follow one shape: show the loader if a view is attached, send the
 * request only if the model exists, then in the callback hide the loader, forward the result or
 * show the server message from a CallBackBean. sendMessage returns its own type and body to the
 * view alongside the server's string, so the view can tie the reply to the message it sent.
 */
package family.presenter;

import androidx.lifecycle.LifecycleOwner;

import app.util.ResultCallback;

import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.family.bean.FamilyMessageBean;
import com.peldelia.moonochina.module.family.model.FaimlyMessageModel;
import com.peldelia.moonochina.module.family.model.FaimlyMessageModelImpl;

import java.util.HashMap;
import java.util.List;

public class FamilyMessagePresenter extends FamilyMessagePresenterBase {

    /**
     * Null until onLifecycleAttached; both methods check it before sending.
     */
    public FaimlyMessageModel model;

    @Override
    public void onLifecycleAttached(LifecycleOwner owner) {
        model = new FaimlyMessageModelImpl(owner);
    }

    @Override
    public void loadMessages(String pageNum, String pageSize, int familyId) {
        // Showing the loader needs an attached view, but the request below still goes out without
        // one. Its callbacks then drop the result.
        if (isViewAttached()) {
            getView().showLoading();
        }
        if (model != null)
        {
            // pageNum and pageSize travel as strings, unparsed, alongside the numeric familyId.
            model.loadMessages(pageNum, pageSize,familyId, new ResultCallback<List<FamilyMessageBean>>() {
                @Override
                public void onStart() {
                    if (isViewAttached()) {
                        getView().hideLoading();
                    }
                }

                @Override
                public void onNext(List<FamilyMessageBean> list) {
                    if (isViewAttached()) {
                        getView().showFamilyMessages(list);
                    }
                }

                @Override
                public void onSuccess(CallBackBean callBackBean) {
                    if (isViewAttached()) {
                        getView().showMessage(callBackBean.getMsg());
                    }
                }
            });
        }
    }

    /**
     * message, type and body are final so that the anonymous callback can capture them.
     */
    @Override
    public void sendMessage(final String message, final int type, final HashMap<String, Object> body) {
        if (isViewAttached()) {
            getView().showLoading();
        }
        if (model != null)
        {
            model.sendMessage(message, type, body, new ResultCallback<String>() {
                // The model signals start when the request ends, which hides the loader shown above.
                @Override
                public void onStart() {
                    if (isViewAttached()) {
                        getView().hideLoading();
                    }
                }

                @Override
                public void onNext(String s) {
                    if (isViewAttached()) {
                        // s is the server reply, while type and body are the caller's original
                        // arguments, returned unchanged.
                        getView().onMessageSent(s, type, body);
                    }
                }

                @Override
                public void onSuccess(CallBackBean callBackBean) {
                    if (isViewAttached()) {
                        getView().showMessage(callBackBean.getMsg());
                    }
                }
            });
        }
    }
}
