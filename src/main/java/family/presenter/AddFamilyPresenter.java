/*
 * Searches for a family member by alias and returns the result to an attached search view.
 * onLifecycleAttached must run first, because it builds the model that search calls without a null
 * check. The view shows a loader before the request, and the anonymous callback forwards the
 * SearchFamilyInfo, shows the server message or hides the loader.
 */
package family.presenter;

import androidx.lifecycle.LifecycleOwner;

import app.family.callback.SearchFamilyCallback;
import app.util.ResultCallback;

import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.family.bean.SearchFamilyInfo;
import com.peldelia.moonochina.module.family.model.AddFamilyModel;
import com.peldelia.moonochina.module.family.model.AddFamilyModelImpl;

public class AddFamilyPresenter extends FamilySearchPresenterBase<SearchFamilyCallback> {

    /**
     * Null until onLifecycleAttached, and each attach replaces it with a model bound to the new
     * owner.
     */
    public AddFamilyModel model;

    @Override
    public void onLifecycleAttached(LifecycleOwner owner) {
        model = new AddFamilyModelImpl(owner);
    }

    @Override
    public void search(String alias) {
        // With no view attached, no request is sent at all.
        if (isViewAttached()) {
            // The loader shows while the request runs; onStart hides it when it ends. Each
            // callback rechecks attachment, because the view can detach before the reply arrives.
            getView().showLoading();
            model.searchFamily(alias, new ResultCallback<SearchFamilyInfo>() {
                @Override
                public void onNext(SearchFamilyInfo searchFamilyInfo) {
                    if (isViewAttached()) {
                        getView().showSearchResult(searchFamilyInfo);
                    }
                }

                @Override
                public void onStart() {
                    if (isViewAttached()) {
                        getView().hideLoading();
                    }
                }

                @Override
                public void onSuccess(CallBackBean callBackBean) {
                    if (isViewAttached()) {
                        //弹提示
                        getView().showMessage(callBackBean.getMsg());
                    }
                }
            });
        }
    }
}
