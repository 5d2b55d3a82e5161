package app.family.callback;

import app.mvp.IMvpView;

import com.peldelia.moonochina.module.family.bean.FamilyListBean;

/**
 * View contract for the family list and its progress bar.
 */
public interface FamilyListCallback extends IMvpView {
    void showFamilyList(FamilyListBean familyListBean);

    void hideLoading2();

    void showLoading2();
}
