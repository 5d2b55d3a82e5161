/*
 * Implements the chat model with RxJava requests bound to this model's lifecycle and delivered on
 * the main thread. Each method reports a successful response through the callback's onNext and a
 * failed one through onSuccess with the raw CallBackBean, then calls onStart from doFinally once
 * the stream ends. loadMessages and sendMessage go straight to the chat API, while uploadAudio
 * first builds a multipart body off the main thread and then posts it to the upload API. No method
 * checks the callback for null, so callers must pass one.
 */
package com.peldelia.moonochina.module.family.model;

import app.helper.CommonUtils;

import androidx.lifecycle.LifecycleOwner;

import app.util.ResultCallback;
import app.prefs.UserSharePrefs;
import app.network.api.MoonoApi;
import app.network.api.UploadApi;
import app.network.ApiClient;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;
import app.network.BaseCallbackObserver;
import app.network.BaseSubscriber;

import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.common.bean.UploadBean;
import com.peldelia.moonochina.module.family.bean.FamilyMessageBean;
import com.peldelia.moonochina.module.family.bean.MessageSendResultBean;
import com.peldelia.moonochina.module.family.bean.SendMessageBean;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FaimlyMessageModelImpl extends FaimlyMessageModel {


    public FaimlyMessageModelImpl(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public void loadMessages(String target, String lastId, int count, ResultCallback<List<FamilyMessageBean>> callback) {
        // The map is typed Object so the int limit can sit beside the string ids; lastId and count
        // go in unchanged under lastMsgId and limit.
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", UserSharePrefs.getInstance().getPrimaryUserId());
        params.put("otherUserId", target);
        params.put("lastMsgId", lastId);
        params.put("limit", count);
        ApiClient.createService(MoonoApi.class)
                .listFamilyMessages(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        callback.onStart();
                    }
                })
                .as(CommonUtils.lifecycleObservable(FaimlyMessageModelImpl.this))
                .subscribe(new BaseCallbackObserver<CallBackBean<List<FamilyMessageBean>>>() {
                    @Override
                    public void onFailure(CallBackBean callBackBean) {
                        callback.onSuccess(callBackBean);
                    }

                    @Override
                    public void onSuccess(CallBackBean<List<FamilyMessageBean>> data) {
                        // Only the list payload is passed on; a response without data reaches the
                        // callback as onNext(null).
                        callback.onNext(data.getData());
                    }
                });
    }

    @Override
    public void sendMessage(String target, int messageType, HashMap<String, Object> content, ResultCallback<String> callback) {
        SendMessageBean messageBean = new SendMessageBean();
        // The sender id comes from the stored primary user, so one must be stored before sending.
        messageBean.setUserId(UserSharePrefs.getInstance().getPrimaryUserId());
        messageBean.setToUserId(target);
        messageBean.setMsgType(messageType);
        messageBean.setContent(content);
        ApiClient.createService(MoonoApi.class)
                .sendFamilyMessage(messageBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        callback.onStart();
                    }
                })
                .as(CommonUtils.lifecycleObservable(FaimlyMessageModelImpl.this))
                .subscribe(new BaseCallbackObserver<CallBackBean<MessageSendResultBean>>() {
                    @Override
                    public void onFailure(CallBackBean callBackBean) {
                        callback.onSuccess(callBackBean);
                    }

                    @Override
                    public void onSuccess(CallBackBean<MessageSendResultBean> data) {
                        // The response must carry data, since getMsgId is read from it; only the
                        // new message id reaches the caller.
                        callback.onNext(data.getData().getMsgId());
                    }
                });
    }

    @Override
    public void uploadAudio(String path, ResultCallback<UploadBean> callback) {
        // just emits the path on the subscribing thread, and observeOn then moves the file and
        // body building below onto the io scheduler.
        Flowable.just(path)
                .observeOn(Schedulers.io())
                .map(new Function<String, File>() {
                    @Override
                    public File apply(String path) throws Exception {
                        return new File(path);
                    }
                })
                .map(new Function<File, RequestBody>() {
                    @Override
                    public RequestBody apply(File file) throws Exception {
                        // The body is labelled audio/aac whatever the file actually holds.
                        MediaType mediaType = MediaType.parse("audio/aac");
                        RequestBody body = RequestBody.create(mediaType, file);
                        // The form carries the uploader's id as operatorId and the file in a part
                        // named files under the file's own name.
                        return new MultipartBody.Builder()
                                .addFormDataPart("operatorId", UserSharePrefs.getInstance().getPrimaryUser().getId())
                                .addFormDataPart("files", file.getName(), body)
                                .build();
                    }
                })
                .flatMap(new Function<RequestBody, Flowable<CallBackBean<List<UploadBean>>>>() {
                    @Override
                    public Flowable<CallBackBean<List<UploadBean>>> apply(RequestBody body) throws Exception {
                        // flatMap hands the single body to the upload call and forwards its
                        // response downstream.
                        return ApiClient.createService(UploadApi.class).uploadFile(body);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        callback.onStart();
                    }
                })
                .as(CommonUtils.lifecycleObservable(FaimlyMessageModelImpl.this))
                .subscribe(new BaseSubscriber<CallBackBean<List<UploadBean>>>() {
                    @Override
                    public void onFailure(CallBackBean callBackBean) {
                        callback.onSuccess(callBackBean);
                    }

                    @Override
                    public void onSuccess(CallBackBean<List<UploadBean>> data) {
                        List<UploadBean> results = data.getData();
                        // Only the first uploaded entry is reported; a null or empty list sends no
                        // onNext, though onStart still follows from doFinally.
                        if (results != null && results.size() != 0) {
                            callback.onNext(results.get(0));
                        }
                    }
                });
    }
}
