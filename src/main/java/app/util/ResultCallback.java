/*
 * Callback base with empty hooks for start, a full CallBackBean result and a typed data item.
 */
package app.util;

import com.peldelia.moonochina.common.bean.CallBackBean;

public abstract class ResultCallback<T> {
    public void onStart() {};
    public void onSuccess(CallBackBean callbackBean) {};
    public void onNext(T data) {}
}
