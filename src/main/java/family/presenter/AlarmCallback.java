package family.presenter;

import app.util.ResultCallback;

import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.family.bean.AlarmBean;

/**
 * Alarm handler. The AlarmBean goes to showAlarm on success, the server message goes to
 * showMessage on failure, and start (the request's end) hides loading. Each step runs only while the view is attached.
 */
public class AlarmCallback extends ResultCallback<AlarmBean> {

    public final FamilyInfoPresenter presenter;

    public AlarmCallback(FamilyInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(AlarmBean alarmBean) {
        if (presenter.isViewAttached()) {
            presenter.getView().showAlarm(alarmBean);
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
