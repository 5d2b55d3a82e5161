/*
 * Shows one legal text screen: initData reads an int type from the launching intent and sets the
 * navigation bar title from it. It then fetches that type's agreement from MoonoApi on the io
 * scheduler, with results delivered on the main thread. A loading indicator brackets the request,
 * and success renders the returned HTML into tvContent. The tvContent and navigationBar fields are
 * filled by the companion view binding class, and initData uses both. onDestroy clears HtmlUtils
 * for this activity before the base teardown.
 */
package com.peldelia.moonochina.module.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import app.dialog.html.HtmlBuilder;
import app.dialog.html.HtmlUtils;
import app.dialog.html.handler.HtmlTagHandler;
import app.mine.callback.AcceptAllFilter;
import app.network.BaseSubscriber;
import app.network.ApiClient;
import app.network.api.MoonoApi;
import app.mvp.ViewPresenter;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.base.BaseActivity;
import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.common.widget.navigationbar.NavigationBar;
import com.peldelia.moonochina.module.login.bean.AgreementBean;

import app.helper.CommonUtils;

public class TermsPoliciesActivity extends BaseActivity {


    public TextView tvContent;
    public NavigationBar navigationBar;

    @Override
    public ViewPresenter createPresenter() {
        // This screen calls the API directly rather than through a presenter, so it returns null
        // here.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_terms_policies;
    }

    @Override
    public void initData() {
        setStatusBarColor(R.color.bg_white);
        // A missing extra falls back to PRIVACY (1). Any other value gets the user_agreement title,
        // and the same value is sent to getAgreement.
        int type=getIntent().getIntExtra("type",TermsPoliciesActivity.PRIVACY);
        navigationBar.setLeftText(getString(type==PRIVACY?R.string.app_private:R.string.user_agreement));
        ApiClient.createService(MoonoApi.class)
                .getAgreement(type)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(new io.reactivex.functions.Consumer<Object>() {
                    @Override
                    public void accept(Object subscription) {
                        TermsPoliciesActivity.this.showLoading();
                    }
                })
                .doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() {
                        TermsPoliciesActivity.this.hideLoading();
                    }
                })
                .as(CommonUtils.lifecycleObservable(this))
                .subscribe(new BaseSubscriber<CallBackBean<AgreementBean>>() {
                    @Override
                    public void onFailure(CallBackBean failure) {
                        TermsPoliciesActivity.this.showToast(failure.getMsg());
                    }

                    @Override
                    public void onSuccess(CallBackBean<AgreementBean> callBackBean) {
                        // render the agreement html into the content view
                        HtmlBuilder.Builder builder = HtmlUtils.fromHtml(callBackBean.getData().getContent());
                        builder.tagHandler = new HtmlTagHandler();
                        builder.linkHandler = AcceptAllFilter.INSTANCE;
                        // Handlers and context are set on the builder before into(), which is the
                        // call that writes the result into the view.
                        builder.setContext(TermsPoliciesActivity.this);
                        builder.into(TermsPoliciesActivity.this.tvContent);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Runs on every destroy, even if the request never returned, and before super.onDestroy so
        // the activity is still alive during the clear.
        HtmlUtils.clear(this);
        super.onDestroy();
    }

    /**
     * 1 is both the default type and the only value that gets the app_private title.
     */
    private static final int PRIVACY=1;

    /**
     * type travels in the "type" extra that initData reads. Pass PRIVACY for the privacy text;
     * anything else shows the agreement title.
     */
    public static void start(Activity context,int type){
        // Explicit intent to this activity; the caller's Activity is used as the Context.
        Intent intent=new Intent(context,TermsPoliciesActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }
}
