/*
 * Base RxJava observer that routes a response bean by its code. "0" calls onSuccess; "2" logs the
 * user out and then calls onFailure; any other code calls onFailure. Any error reaching onError
 * becomes a bean with code "8080" and the network error text.
 */
package app.network;

import android.text.TextUtils;

import app.helper.CommonUtils;

import com.peldelia.moonochina.MyApplication;
import com.peldelia.moonochina.R;
import com.peldelia.moonochina.common.bean.CallBackBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseCallbackObserver<T extends CallBackBean> implements Observer {

    // 请求失败
    public abstract void onFailure(CallBackBean errorBean);

    // 请求成功
    public abstract void onSuccess(T result);

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        CallBackBean errorBean = new CallBackBean();
        errorBean.setCode("8080");
        errorBean.setMsg(MyApplication.context.getString(R.string.network_error));
        onFailure(errorBean);
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object o) {
        // The cast is unchecked. A null item is dropped without calling either callback.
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
