/*
 * Hands a LoreCommentListBean to the LoreDetailsPresenter's view through showLoreComments. It
 * mirrors CommentListCallback but is typed to the lore presenter.
 */
package health.presenter;

import app.util.ResultCallback;

import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.health.bean.LoreCommentListBean;

public class LoreCommentListCallback extends ResultCallback<LoreCommentListBean> {
    public final LoreDetailsPresenter presenter;

    public LoreCommentListCallback(LoreDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(LoreCommentListBean bean) {
        // The bean goes to the view unchanged; nothing here merges it with earlier results or
        // checks for an empty list.
        if (presenter.isViewAttached()){
            presenter.getView().showLoreComments(bean);
        }
    }

    @Override
    public void onSuccess(CallBackBean cbBean) {
        if (presenter.isViewAttached()){
            presenter.getView().showMessage(cbBean.getMsg());
        }
    }

    @Override
    public void onStart() {
        if (presenter.isViewAttached()){
            presenter.getView().hideLoading();
        }
    }
}
