/*
 * Lets the user write a question as a title and a description, then submit it as new or save
 * changes to an existing one. start opens an empty form, which initView fills from a cached draft.
 * startEdit passes the issue id, title and content as extras; these prefill the form and switch
 * submission from addQuiz to updateQuiz. The title watcher keeps hasTitle current, and the right
 * navigation button submits only while it is true. Leaving a new question by back saves or clears
 * the draft in AppPrefs, and both successful submissions post EVENT_QUESTIONS_SUCCESS and close
 * the screen.
 */
package com.peldelia.moonochina.module.health.activity;

import app.helper.CommonUtils;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import app.mvp.ViewPresenter;
import app.prefs.AppPrefs;
import app.prefs.UserSharePrefs;
import app.network.ApiClient;
import app.network.BaseCallbackObserver;
import app.network.api.MoonoApi;

import com.google.gson.Gson;
import com.peldelia.moonochina.R;
import com.peldelia.moonochina.base.BaseActivity;
import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.common.widget.navigationbar.NavigationBar;
import com.peldelia.moonochina.module.health.bean.IssueCacheBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.simple.eventbus.EventBus;

import java.util.HashMap;

/**
 * 发送问题
 */
public class SendIssueActivity extends BaseActivity {
    /**
     * True while the title field has text; gates the submit button.
     */
    public boolean hasTitle = false;
    /**
     * Read from the PARAM_ISSUE_ID extra in initView; a non-empty value selects edit mode.
     */
    public String issueId;

    public NavigationBar navigationBar;
    public EditText mTitleView;
    public EditText mContentView;

    @Override
    public ViewPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.send_issue_activity;
    }

    /**
     * 编辑问题
     */
    public static void startEdit(Activity context, String issueId, String title, String content) {
        // These extras are read back in initView, and the id also decides how back behaves.
        Intent intent = new Intent(context, SendIssueActivity.class);
        intent.putExtra("PARAM_ISSUE_ID", issueId);
        intent.putExtra("PARAM_ISSUE_TITLE", title);
        intent.putExtra("PARAM_ISSUE_CONTENT", content);
        context.startActivity(intent);
    }

    /**
     * 直接发送
     */
    public static void start(Activity context) {
        // No extras, so the screen opens in new-question mode with any cached draft.
        Intent intent = new Intent(context, SendIssueActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Here edit mode means the extra is present at all, even if empty. In that case the draft
        // is not cached and the screen just closes.
        String issueId = getIntent().getStringExtra("PARAM_ISSUE_ID");
        if (issueId != null) {
            //编辑问题，不处理返回
        } else {
            //非编辑问题，缓存此次问题
            if (!TextUtils.isEmpty(mTitleView.getText().toString()) || !TextUtils.isEmpty(mContentView.getText().toString())) {
                // At least one field has text, so both are stored as the draft, even if one of
                // them is empty.
                IssueCacheBean issueCacheBean = new IssueCacheBean();
                issueCacheBean.setTitle(mTitleView.getText().toString());
                issueCacheBean.setContent(mContentView.getText().toString());
                AppPrefs.getInstance().setCacheIssue(issueCacheBean);
            } else {
                // Both fields are empty, so an empty draft is stored and an earlier draft is not
                // restored next time.
                AppPrefs.getInstance().setCacheIssue(new IssueCacheBean());
            }
        }
        // Called in both modes so that the screen still closes.
        super.onBackPressed();
    }

    @Override
    public void initView() {
        setStatusBarColor(R.color.bg_gray);
        // Starts in the no-title colour; the title watcher switches it to text_right once a title
        // is typed.
        navigationBar.setRightOneButtonTextColor(CommonUtils.getColorById(R.color.text_left));
        navigationBar.setRightOneButtonListener(new NavigationBar.ButtonClickListener() {
            @Override
            public void onClick(View view) {
                // Submitting needs only a title; the description may be empty.
                if (!hasTitle) {
                    return;
                }
                if (!TextUtils.isEmpty(issueId)) {
                    submitEdit();
                } else {
                    submitNewIssue();
                }
            }
        });
        navigationBar.setLeftTextListener(new NavigationBar.ButtonClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same null-extra test as onBackPressed, so the left button saves a draft
                // only for new questions.
                String issueId = getIntent().getStringExtra("PARAM_ISSUE_ID");
                if (issueId == null) {
                    //拦截，进行数据缓存
                    onBackPressed();
                } else {
                    //编辑的问题，直接跳回
                    finish();
                }
            }
        });
        mTitleView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This also fires when initView prefills the title below, because the watcher is
                // added first; a restored or edited title therefore enables submit.
                hasTitle = !TextUtils.isEmpty(editable);
                navigationBar.setRightOneButtonTextColor(CommonUtils.getColorById(hasTitle ? R.color.text_right : R.color.text_left));
            }
        });

        Intent intent = getIntent();
        String title = "";
        String content = "";
        // Title and content stay empty strings only when there is no intent; getStringExtra may
        // return null, which TextUtils.isEmpty treats as empty.
        if (null != intent) {
            issueId = intent.getStringExtra("PARAM_ISSUE_ID");
            title = intent.getStringExtra("PARAM_ISSUE_TITLE");
            content = intent.getStringExtra("PARAM_ISSUE_CONTENT");
        }
        if (isEditing()) {//编辑问题
            if (!TextUtils.isEmpty(title)) {
                mTitleView.setText(title);
            }
            if (!TextUtils.isEmpty(content)) {
                mContentView.setText(content);
            }
        } else {
            //获取之前缓存的问题
            String json = AppPrefs.getInstance().prefs.getString("CACHE_ISSUE", "");
            // The draft is stored as JSON under CACHE_ISSUE; a null bean means nothing was parsed,
            // and the form is left as it is.
            IssueCacheBean issueCacheBean = new Gson().fromJson(json, IssueCacheBean.class);
            if (null != issueCacheBean) {
                // Only non-empty draft fields are written into the form.
                if (!TextUtils.isEmpty(issueCacheBean.getTitle())) {
                    mTitleView.setText(issueCacheBean.getTitle());
                }
                if (!TextUtils.isEmpty(issueCacheBean.getContent())) {
                    mContentView.setText(issueCacheBean.getContent());
                }
            }
        }

    }

    public final boolean isEditing() {
        // An empty id counts as a new question here, while onBackPressed and the left button test
        // only for null.
        return !TextUtils.isEmpty(issueId);
    }

    /**
     * Posts the question for the primary user; showLoading and hideLoading bracket the request,
     * which runs on the io scheduler with results on the main thread.
     */
    public final void submitNewIssue() {
        //请求接口获取数据
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", UserSharePrefs.getInstance().getPrimaryUserId());
        map.put("question", mTitleView.getText().toString());
        map.put("description", mContentView.getText().toString());
        ApiClient.createService(MoonoApi.class).addQuiz(map)
                //指定订阅所在线程
                .subscribeOn(Schedulers.io())
                //指定主线程执行,可多次指定
                .observeOn(AndroidSchedulers.mainThread())
                //订阅时调用
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable o) throws Exception {
                        Disposable disposable = (Disposable) o;
                        showLoading();
                    }
                })
                //最终调用方法
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        hideLoading();
                    }
                })
                //关联activity生命周期
                .as(CommonUtils.<CallBackBean>lifecycleObservable(this))
                //得到对应的Observer
                .subscribe(new BaseCallbackObserver<CallBackBean>() {
                    @Override
                    public void onFailure(CallBackBean callBackBean) {
                        // On failure the form and the draft are left as they are, so the user can
                        // retry.
                        showMessage(callBackBean.getMsg());
                    }

                    @Override
                    public void onSuccess(CallBackBean bean) {
                        //成功发问题,提示
                        showMessage(getString(R.string.issue_submit_toast));
                        // Clears the draft so that the next new question starts blank.
                        AppPrefs.getInstance().setCacheIssue(new IssueCacheBean());
                        //通知提问成功
                        EventBus.getDefault().post("", "EVENT_QUESTIONS_SUCCESS");
                        // The success tag just posted makes MyIssueActivity close as well.
                        finish();

                    }
                });
    }

    /**
     * Like submitNewIssue, but sends quizId and calls updateQuiz.
     */
    public final void submitEdit() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("quizId", issueId);
        map.put("userId", UserSharePrefs.getInstance().getPrimaryUserId());
        map.put("question", mTitleView.getText().toString());
        map.put("description", mContentView.getText().toString());
        //请求接口获取数据
        ApiClient.createService(MoonoApi.class).updateQuiz(map)
                //指定订阅所在线程
                .subscribeOn(Schedulers.io())
                //指定主线程执行,可多次指定
                .observeOn(AndroidSchedulers.mainThread())
                //订阅时调用
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable o) throws Exception {
                        Disposable disposable = (Disposable) o;
                        showLoading();
                    }
                })
                //最终调用方法
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        hideLoading();
                    }
                })
                //关联activity生命周期
                .as(CommonUtils.<CallBackBean>lifecycleObservable(this))
                //得到对应的Observer
                .subscribe(new BaseCallbackObserver<CallBackBean>() {

                    @Override
                    public void onFailure(CallBackBean callBackBean) {
                        // Failure only shows the server message; the screen stays open.
                        showMessage(callBackBean.getMsg());
                    }

                    @Override
                    public void onSuccess(CallBackBean bean) {
                        //成功编辑问题
                        EventBus.getDefault().post("", "EVENT_QUESTIONS_SUCCESS");
                        // Unlike submitNewIssue, shows no toast and leaves the draft cache alone
                        // before closing.
                        finish();
                    }
                });
    }
}
