/*
 * View contract for screens that can show and hide a loading state and display a text message.
 */
package app.mvp;

/**
 * 基本View接口，规范通用的View接口方法
 */

public interface IMvpView extends IView {

    void showLoading();

    void showMessage(String msg);

    void hideLoading();
}
