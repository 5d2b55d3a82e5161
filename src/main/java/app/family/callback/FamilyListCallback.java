package app.family.callback;

import app.mvp.IMvpView;

import com.peldelia.moonochina.module.family.bean.FamilyListBean;

/**
 * View contract for the family list, with an explicit empty state.
 */
public interface FamilyListCallback extends IMvpView {
    void showFamilyList(FamilyListBean familyListBean);

    void showEmpty();

    void hideLoading2();
}
