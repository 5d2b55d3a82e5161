/*
 * ResultCallback of CallBackBean that overrides nothing and discards the presenter handed to its
 * constructor.
 */
package health.presenter;

import app.util.ResultCallback;

import com.peldelia.moonochina.common.bean.CallBackBean;

public class LoreNoopCallback extends ResultCallback<CallBackBean> {
    public LoreNoopCallback(LoreDetailsPresenter presenter){

    }
}
