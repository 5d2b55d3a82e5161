/*
 * Reports an upload to FamilyMessagePresenter's view. The position given at construction is passed
 * with the UploadBean to onUploadFinished, which lets the view match the upload to its item.
 * onSuccess shows the server message and onStart hides the loader, each only while a view is
 * attached.
 */
package family.presenter;

import app.util.ResultCallback;

import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.common.bean.UploadBean;

public class UploadCallback extends ResultCallback<UploadBean> {

    public final FamilyMessagePresenter presenter;
    public final long position;

    public UploadCallback(FamilyMessagePresenter presenter, long position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onNext(UploadBean uploadBean) {
        if (presenter.isViewAttached()) {
            presenter.getView().onUploadFinished(uploadBean,position);
        }

    }

    @Override
    public void onSuccess(CallBackBean callBackBean) {
        if (presenter.isViewAttached()) {
            //弹提示
            presenter.getView().showMessage(callBackBean.getMsg());
        }
    }

    @Override
    public void onStart() {
        if (presenter.isViewAttached()) {
            presenter.getView().hideLoading();
        }
    }
}
