/*
 * Flowable counterpart of BaseCallbackObserver with the same routing. Code "0" calls onSuccess,
 * "2" logs out and then calls onFailure, and other codes call onFailure. Errors become a "8080"
 * bean carrying the network error string.
 */
package app.network;

import android.text.TextUtils;

import app.helper.CommonUtils;

import com.peldelia.moonochina.MyApplication;
import com.peldelia.moonochina.R;
import com.peldelia.moonochina.common.bean.CallBackBean;

import io.reactivex.FlowableSubscriber;

public abstract class BaseSubscriber<T extends CallBackBean> implements FlowableSubscriber {

    // 请求失败
    public abstract void onFailure(CallBackBean errorBean);

    // 请求成功
    public abstract void onSuccess(T result);

    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(org.reactivestreams.Subscription s) {
        // Long.MAX_VALUE is unbounded demand under Reactive Streams, so the upstream can emit
        // every item without further request calls.
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onError(Throwable e) {
        CallBackBean errorBean = new CallBackBean();
        errorBean.setCode("8080");
        // The Throwable itself is discarded, so subclasses see only the fixed code and message.
        errorBean.setMsg(MyApplication.context.getString(R.string.network_error));
        onFailure(errorBean);
    }

    @Override
    public void onNext(Object o) {
        T resultBean = (T) o;
        if (resultBean != null) {
            if (TextUtils.equals("0", resultBean.getCode())) {
                onSuccess(resultBean);
            } else if (TextUtils.equals("2", resultBean.getCode())) {
                // 返回码为 2 时退出登录
                CommonUtils.logout();
                onFailure(resultBean);
            } else {
                onFailure(resultBean);
            }
        }
    }
}
