package com.peldelia.moonochina.module.family.model;

import app.helper.d_2;

import androidx.lifecycle.LifecycleOwner;

import app.util.ResultCallback;
import app.prefs.UserSharePrefs;
import app.client.core.data.network.api.AppApi;
import app.network.api.UploadApi;
import app.network.ApiClient;
import app.network.BaseCallbackObserver;
import app.network.BaseSubscriber;

import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.common.bean.UploadBean;
import com.peldelia.moonochina.module.family.bean.FamilyMessageBean;
import com.peldelia.moonochina.module.family.bean.MessageSendResultBean;
import com.peldelia.moonochina.module.family.bean.SendMessageBean;

import d.a.b0.n;
import d.a.f_2;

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
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", UserSharePrefs.getInstance().getPrimaryUserId());
        params.put("otherUserId", target);
        params.put("lastMsgId", lastId);
        params.put("limit", count);
        ApiClient.createService(AppApi.class)
                .listFamilyMessages(params)
                .subscribeOn(d.a.f0.b_2.b())
                .observeOn(d.a.y.a.a_2.a())
                .doFinally(new d.a.b0.a_2() {
                    @Override
                    public void run() throws Exception {
                        // This runs once the stream ends, so onStart comes after onNext or
                        // onSuccess.
                        callback.onStart();
                    }
                })
                .as(d_2.a(FaimlyMessageModelImpl.this))
                .a(new BaseCallbackObserver<CallBackBean<List<FamilyMessageBean>>>() {
                    @Override
                    public void onFailure(CallBackBean callBackBean) {
                        // Failures reach the caller through onSuccess with the raw bean.
                        callback.onSuccess(callBackBean);
                    }

                    @Override
                    public void onSuccess(CallBackBean<List<FamilyMessageBean>> data) {
                        // The list is passed on exactly as received, even when it is null.
                        callback.onNext(data.getData());
                    }
                });
    }

    @Override
    public void sendMessage(String target, int messageType, HashMap<String, Object> content, ResultCallback<String> callback) {
        SendMessageBean messageBean = new SendMessageBean();
        messageBean.setUserId(UserSharePrefs.getInstance().getPrimaryUserId());
        messageBean.setToUserId(target);
        messageBean.setMsgType(messageType);
        messageBean.setContent(content);
        ApiClient.createService(AppApi.class)
                .sendFamilyMessage(messageBean)
                .subscribeOn(d.a.f0.b_2.b())
                .observeOn(d.a.y.a.a_2.a())
                .doFinally(new d.a.b0.a_2() {
                    @Override
                    public void run() throws Exception {
                        callback.onStart();
                    }
                })
                .as(d_2.a(FaimlyMessageModelImpl.this))
                .a(new BaseCallbackObserver<CallBackBean<MessageSendResultBean>>() {
                    @Override
                    public void onFailure(CallBackBean callBackBean) {
                        callback.onSuccess(callBackBean);
                    }

                    @Override
                    public void onSuccess(CallBackBean<MessageSendResultBean> data) {
                        // Only the new message id reaches the caller; getData() must be non-null
                        // here, or this throws.
                        callback.onNext(data.getData().getMsgId());
                    }
                });
    }

    @Override
    public void uploadAudio(String path, ResultCallback<UploadBean> callback) {
        // The path becomes a File, then a multipart body, then the upload request.
        f_2.a(path)
                .a(d.a.f0.b_2.b())
                .a(new d.a.b0.a_2() {
                    @Override
                    public void run() throws Exception {
                        callback.onStart();
                    }
                })
                .b(new n<String, File>() {
                    @Override
                    public File apply(String path) throws Exception {
                        return new File(path);
                    }
                })
                .b(new n<File, RequestBody>() {
                    @Override
                    public RequestBody apply(File file) throws Exception {
                        // The file is labelled audio/aac whatever its real format. Its name
                        // becomes the filename of the "files" part, and "operatorId" carries the
                        // primary user's id. The bytes are read when the request is written, not
                        // here.
                        MediaType mediaType = MediaType.parse("audio/aac");
                        RequestBody body = RequestBody.create(mediaType, file);
                        return new MultipartBody.Builder()
                                .addFormDataPart("operatorId", UserSharePrefs.getInstance().getPrimaryUser().getId())
                                .addFormDataPart("files", file.getName(), body)
                                .build();
                    }
                })
                .a(new n<RequestBody, f_2<CallBackBean<List<UploadBean>>>>() {
                    @Override
                    public f_2<CallBackBean<List<UploadBean>>> apply(RequestBody body) throws Exception {
                        return ApiClient.createService(UploadApi.class).uploadFile(body);
                    }
                })
                .a(d.a.y.a.a_2.a())
                .a(d_2.a(FaimlyMessageModelImpl.this))
                .a(new BaseSubscriber<CallBackBean<List<UploadBean>>>() {
                    @Override
                    public void onFailure(CallBackBean callBackBean) {
                        callback.onSuccess(callBackBean);
                    }

                    @Override
                    public void onSuccess(CallBackBean<List<UploadBean>> data) {
                        // Only the first UploadBean is delivered. A null or empty list calls
                        // neither onNext nor onSuccess.
                        List<UploadBean> results = data.getData();
                        if (results != null && results.size() != 0) {
                            callback.onNext(results.get(0));
                        }
                    }
                });
    }
}
