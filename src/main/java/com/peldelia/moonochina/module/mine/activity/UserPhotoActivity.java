/*
 * Lets the user view their avatar in a square zoomable view, replace it from the gallery, or save
 * it to the device. The navigation bar's right button opens a bottom menu whose rows all report to
 * onClick, and the album row asks for storage permissions and then starts a pick with request code
 * 1. onActivityResult sends the picked image to the system crop action with code 2, which writes
 * into the file held in cropImageUri. A successful crop calls uploadAvatar, which compresses and
 * uploads that file, shows the returned URL, keeps a bitmap of it in avatarBitmap for saving, and
 * posts the new URL on the event bus.
 */
package com.peldelia.moonochina.module.mine.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dialog.BottomDialog;
import app.share.ImageSaver;
import app.prefs.UserSharePrefs;
import app.network.api.UploadApi;
import app.network.ApiClient;
import app.network.BaseSubscriber;
import app.mvp.ViewPresenter;
import app.helper.CommonUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tbruyelle.rxpermissions2.RxPermissions;

import com.github.chrisbanes.photoview.PhotoView;
import com.peldelia.moonochina.R;
import com.peldelia.moonochina.base.BaseActivity;
import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.common.bean.UploadBean;
import com.peldelia.moonochina.common.widget.navigationbar.NavigationBar;
import com.peldelia.moonochina.module.login.bean.UpdateUserInfoBean;

import io.reactivex.Flowable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.reactivestreams.Subscription;
import org.simple.eventbus.EventBus;

import top.zibin.luban.Luban;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserPhotoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * photoview, rlParent and navigationBar are filled in by UserPhotoActivity_ViewBinding;
     * saveLayout and bottomDialog are built in initView.
     */
    public PhotoView photoview;
    public RelativeLayout rlParent;
    public RelativeLayout saveLayout;
    public NavigationBar navigationBar;
    public BottomDialog bottomDialog;

    /**
     * Set only when Glide delivers the uploaded avatar inside uploadAvatar; while it is null the
     * save row does nothing.
     */
    public Bitmap avatarBitmap;

    /**
     * File Uri the crop action writes into. It is set in onActivityResult before the crop starts,
     * read by uploadAvatar, and its file is deleted after a successful upload.
     */
    public Uri cropImageUri;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_photo;
    }

    @Override
    public ViewPresenter createPresenter() {
        // There is no presenter, so uploadAvatar calls the API directly.
        return null;
    }

    @Override
    public void initView() {
        setStatusBarColor(R.color.bg_white);
        // The menu view is inflated without a parent and handed to BottomDialog as its content.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_user_photo_menu, null);
        // Kept in a field so uploadAvatar can make the save row visible once an avatar has been
        // uploaded.
        saveLayout = view.findViewById(R.id.rl_save);
        BottomDialog.Builder builder = new BottomDialog.Builder(this);
        builder.contentView = view;
        // Each registered row id reports to this activity's onClick.
        builder.setClickListener(R.id.rl_album, this);
        builder.setClickListener(R.id.rl_camera, this);
        builder.setClickListener(R.id.rl_save, this);
        builder.setClickListener(R.id.rl_cancel, this);
        bottomDialog = builder.build();
        // The photo area's height is set from CommonUtils.getScreenWidth, and requestLayout makes
        // the new height take effect.
        ViewGroup.LayoutParams layoutParams = rlParent.getLayoutParams();
        layoutParams.height = CommonUtils.getScreenWidth(UserPhotoActivity.this);
        rlParent.requestLayout();
        // 打开底部菜单
        navigationBar.setRightOneButtonListener(new NavigationBar.ButtonClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomDialog != null) {
                    bottomDialog.show();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pick result with no intent is dropped; a crop result is handled even without one,
        // since the cropped image is read from cropImageUri.
        if (null != data || requestCode == 2) {
            // Request code 1 is the gallery pick started from the album row; code 2 is the crop
            // that is started just below.
            switch (requestCode) {
                case 1:
                    // data cannot be null here, because the guard above lets a null intent through
                    // only for request code 2.
                    if (data.getData() != null) {
                        Uri mImageCaptureUri = data.getData();
                        //裁剪图片意图
                        Intent intent = new Intent("com.android.camera.action.CROP");
                        intent.setDataAndType(mImageCaptureUri, "image/*");
                        intent.putExtra("crop", "true");
                        // The aspect-ratio extras depend on Build.MANUFACTURER; devices that do
                        // not match get 1:1.
                        if (Build.MANUFACTURER.contains("HUAWEI")) {
                            intent.putExtra("aspectX", 9999);
                            intent.putExtra("aspectY", 9998);
                        } else {
                            intent.putExtra("aspectX", 1);
                            intent.putExtra("aspectY", 1);
                        }
                        intent.putExtra("circleCrop", true);
                        intent.putExtra("scale", true);
                        //创建临时文件
                        File mTempFile = new File(Environment.getExternalStorageDirectory() + "/crop_image.jpg");
                        //输出Uri
                        try {
                            // Any earlier crop file is deleted and an empty one is created, so the
                            // crop writes a fresh file. An IOException is only printed, and the
                            // Uri is still built from the path.
                            if (mTempFile.exists()) {
                                mTempFile.delete();
                            }
                            mTempFile.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        cropImageUri = Uri.fromFile(mTempFile);
                        // The crop writes its image into cropImageUri. return-data set to false
                        // asks the crop action not to put a bitmap in the result intent.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri);
                        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                        intent.putExtra("return-data", false);
                        startActivityForResult(intent, 2);
                    }
                    break;
                case 2:
                    // A cancelled crop skips the upload and leaves the temp file on storage.
                    if (resultCode == RESULT_OK) {
                        uploadAvatar();
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_album:
                // Every row closes the menu before it acts.
                bottomDialog.dismiss();
                // A new RxPermissions is created on each tap. The pick result comes back through
                // onActivityResult with request code 1.
                RxPermissions pr = new RxPermissions(this);
                pr.request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        // The gallery opens only when the emitted Boolean is true for the two
                        // requested permissions.
                        if (aBoolean) {
                            Intent intentPhotos = new Intent(Intent.ACTION_PICK, null);
                            intentPhotos.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            UserPhotoActivity.this.startActivityForResult(intentPhotos, 1);
                        }
                    }
                });
                break;
            case R.id.rl_save:
                bottomDialog.dismiss();
                RxPermissions requester = new RxPermissions(UserPhotoActivity.this);
                requester.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) {
                                // Saving needs the permissions to be granted and a bitmap from an
                                // upload done earlier in this activity.
                                if (aBoolean && avatarBitmap != null) {
                                    ImageSaver imageSaver = new ImageSaver(
                                            avatarBitmap, UserPhotoActivity.this,
                                            new Handler(Looper.getMainLooper()));
                                    // A one-thread executor runs the saver off the main thread.
                                    // Calling shutdown right after execute still lets the queued
                                    // task finish and then ends the thread. The saver is given a
                                    // main-looper Handler.
                                    ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
                                    newSingleThreadExecutor.execute(imageSaver);
                                    newSingleThreadExecutor.shutdown();
                                }
                            }
                        });
                break;
            case R.id.rl_cancel:
                bottomDialog.dismiss();
                break;
            default:
                break;
        }
    }

    public void uploadAvatar() {
        // Reads cropImageUri when called, so it must run after the crop has written that file;
        // onActivityResult calls it only after a successful crop.
        Flowable.just(cropImageUri)
                .observeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) {
                        showLoading();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                })
                .map(new Function<Uri, File>() {
                    @Override
                    public File apply(Uri image) throws IOException {
                        // Luban compresses the cropped image and passes on the first file of its
                        // result list. An IOException ends the stream with an error.
                        Luban.Builder compressBuilder = Luban.with(UserPhotoActivity.this);
                        compressBuilder.load(image);
                        return (File) compressBuilder.get().get(0);
                    }
                })
                .map(new Function<File, RequestBody>() {
                    @Override
                    public RequestBody apply(File file) {
                        // The multipart body has an operatorId field holding the logged-in account
                        // id and a files part that carries the compressed file as image/jpg under
                        // the file's own name.
                        RequestBody photoBody = RequestBody.create(MediaType.parse("image/jpg"),
                                file);
                        return new MultipartBody.Builder()
                                .addFormDataPart("operatorId", UserSharePrefs.getInstance()
                                        .getAccountInfo().getId())
                                .addFormDataPart("files", file
                                        .getName(), photoBody)
                                .build();
                    }
                })
                .flatMap(new Function<RequestBody, Flowable<CallBackBean<List<UploadBean>>>>() {
                    @Override
                    public Flowable<CallBackBean<List<UploadBean>>> apply(
                        RequestBody body) {
                        // The upload service call replaces the request body with the server's
                        // response stream.
                        return ApiClient.createService(UploadApi.class).uploadFile(body);

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CallBackBean<List<UploadBean>>>() {
                    @Override
                    public void onSuccess(CallBackBean<List<UploadBean>> userInfo) {
                        // A null response or an empty data list stops here with no UI change, and
                        // the crop file is kept.
                        if (userInfo == null || userInfo.getData() == null || userInfo.getData().size() == 0) {
                            return;
                        }
                        // The local crop file is removed only after the server returned at least
                        // one entry. Only the first entry's URL is used.
                        CommonUtils.deleteFile(cropImageUri.getPath());
                        UploadBean uploadBean = userInfo.getData().get(0);

                        // This load fetches the uploaded image as a plain bitmap into avatarBitmap
                        // for the save row; the next load shows it circle-cropped in photoview.
                        Glide.with(UserPhotoActivity.this)
                                .asBitmap().load(uploadBean.getUrl())
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource,
                                        @Nullable Transition<? super Bitmap> transition) {
                                        avatarBitmap = resource;
                                    }
                                });
                        Glide.with(UserPhotoActivity.this)
                                .asDrawable()
                                .load(uploadBean.getUrl())
                                .apply((RequestOptions) new RequestOptions().transform(new CircleCrop()))
                                .into(photoview);
                        // The save row is offered only after an upload, in line with the
                        // avatarBitmap check in onClick.
                        saveLayout.setVisibility(View.VISIBLE);

                        // Listeners on the UPDATE_USER_INFO tag receive a bean in which only the
                        // new avatar URL is set here.
                        UpdateUserInfoBean bean = new UpdateUserInfoBean();
                        bean.setAvatar(uploadBean.getUrl());
                        EventBus.getDefault().post(bean, "UPDATE_USER_INFO");
                    }

                    @Override
                    public void onFailure(CallBackBean userInfo) {
                        // The response's message is shown as a toast.
                        CommonUtils.showToast(userInfo.getMsg());
                    }
                });
    }
}
