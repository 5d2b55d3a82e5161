/*
 * Builds a multipart form from the signed-in account's id and a list of files, and posts it
 * through UploadApi. The request runs on an I/O thread, and the callbacks are delivered on the
 * Android main thread. Before subscribing, the stream is passed through
 * CommonUtils.lifecycleObservable with this model, whose LifecycleOwner comes from the constructor
 * through BaseModel.
 */
package com.peldelia.moonochina.module.mine.model;

import androidx.lifecycle.LifecycleOwner;

import app.helper.CommonUtils;
import app.network.ApiClient;
import app.network.BaseSubscriber;
import app.network.api.UploadApi;
import app.prefs.UserSharePrefs;
import app.util.ResultCallback;

import com.peldelia.moonochina.base.BaseModel;
import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.common.bean.UploadBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uploads image files for the signed-in account: one multipart request with "operatorId" and one
 * "files" part per file. The uploaded files arrive through onNext, a failure through onSuccess, and
 * onStart runs when the request ends.
 */
public class UploadModel extends BaseModel {

    /**
     * The owner is handed to BaseModel, and uploadFiles passes this model on when it applies
     * CommonUtils.lifecycleObservable.
     */
    public UploadModel(LifecycleOwner owner) {
        super(owner);
    }

    /**
     * Needs a signed-in account, because the form reads getAccountInfo().getId() before anything
     * is sent. An empty files list still sends a request that carries only the operatorId part.
     */
    public void uploadFiles(List<File> files, final ResultCallback<List<UploadBean>> callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("operatorId", UserSharePrefs.getInstance().getAccountInfo().getId());
        // Every file goes in its own part under the same name "files", with its file name kept.
        // Each part is labeled image/jpg whatever the file's real type is.
        for (File file : files) {
            builder.addFormDataPart("files", file.getName(), RequestBody.create(MediaType.parse("image/jpg"), file));
        }
        // subscribeOn puts the network call on the I/O scheduler, and observeOn moves every later
        // step, including doFinally and the callbacks, onto the main thread.
        ApiClient.createService(UploadApi.class)
                .uploadFile(builder.build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        callback.onStart();
                    }
                })
                .as(CommonUtils.<CallBackBean<List<UploadBean>>>lifecycleObservable(this))
                .subscribe(new BaseSubscriber<CallBackBean<List<UploadBean>>>() {
                    @Override
                    public void onFailure(CallBackBean bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    public void onSuccess(CallBackBean<List<UploadBean>> bean) {
                        // Only the payload list is handed on; the code and message of the response
                        // are not passed to the caller.
                        callback.onNext(bean.getData());
                    }
                });
    }
}
