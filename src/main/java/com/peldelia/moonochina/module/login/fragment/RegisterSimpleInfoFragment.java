/*
 * Collects the name, birthday, gender and avatar for a registration step. Each edit is written to
 * UserInfoPrefs at once and read back in initViews, so the values survive leaving and reopening
 * the screen. Every change recomputes `ready` and reports it to `listener`. The avatar is set in a
 * fixed order: onViewClicked asks for permissions and opens the gallery (request 1),
 * onActivityResult opens the cropper into `cropUri` (request 2), and uploadAvatar compresses and
 * uploads that crop and keeps the returned URL. The birthday comes from a bottom-sheet date picker
 * that is built the first time it is needed.
 */
package com.peldelia.moonochina.module.login.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.helper.CommonUtils;

import app.prefs.UserInfoPrefs;
import app.prefs.UserSharePrefs;
import app.network.api.UploadApi;
import app.network.ApiClient;
import app.network.BaseSubscriber;
import app.mvp.ViewPresenter;
import app.dialog.BottomDialog;
import app.share.image.ImageLoader;

import com.tbruyelle.rxpermissions2.RxPermissions;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.common.bean.UploadBean;
import com.peldelia.moonochina.common.widget.datepicker.DatePicker;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

/**
 * 注册：添加个人信息
 */
public class RegisterSimpleInfoFragment extends RegisterBaseFragment {

    /**
     * The view fields are assigned by RegisterSimpleInfoFragment_ViewBinding and are cleared again
     * by its unbind.
     */
    public ImageView mPortraitIv;
    public EditText mName;
    public TextView mBirthdayView;
    public RadioGroup mSexRGView;
    /**
     * The dialog is built on the first showDatePicker call and then reused, so reopening it keeps
     * the picker's last position.
     */
    public BottomDialog datePickerDialog;

    /**
     * Stays empty until an upload succeeds; the gender listener checks this to decide whether it
     * may swap the placeholder portrait.
     */
    public String avatarUrl = "";
    /**
     * This default only sets the picker's first selection; `mBirthdayView` stays empty until a
     * birthday is confirmed or restored, so the default alone never makes the step ready.
     */
    public String birthday = "1985-06-06";
    /**
     * 0 means no choice yet, 1 is male (R.id.male) and 2 is female (R.id.female); the same codes
     * are stored under USER_GENDER.
     */
    public int gender;
    /**
     * Set when the crop activity is launched; uploadAvatar reads it, and the file is deleted after
     * a successful upload.
     */
    public Uri cropUri;

    public RegisterSimpleInfoFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register_info;
    }

    @Override
    public void initViews() {
        String name = UserInfoPrefs.getInstance().prefs.getString("USER_NAME", "");
        String imgUrl = UserInfoPrefs.getInstance().prefs.getString("USER_AVATAR", "");
        ImageLoader.getInstance().loadImage(mPortraitIv, imgUrl, R.mipmap.default_head_img, R.mipmap.default_head_img);

        // The saved name is set before the TextWatcher is added, so restoring it does not write it
        // back to prefs.
        if (!TextUtils.isEmpty(name)) {
            mName.setText(name);
            refreshNextState();
        }

        // mName的输入监听
        mName.addTextChangedListener(new TextWatcher() {
            // 在字符串改变后回调
            @Override
            public void afterTextChanged(Editable editable) {
                SharedPreferences.Editor editor = UserInfoPrefs.getInstance().prefs.edit();
                editor.putString("USER_NAME", editable.toString());
                editor.apply();
                // Same test as refreshNextState, but it uses the new text directly: a name, a
                // shown birthday and a chosen gender.
                ready = !editable.toString().isEmpty()
                        && !mBirthdayView.getText().toString().isEmpty()
                        && (gender != 0);
                if (listener != null) {
                    listener.onStateChanged(RegisterSimpleInfoFragment.this, ready);
                }
            }

            // 字符串改变前回调
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // 字符串改变过程中回调，可以知道输入的是什么字符串，原字符串的什么位置，长度，新字符串的长度
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // mSexRGView的点击监听
        mSexRGView.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // `imgUrl` is the avatar URL read in initViews. Only while no new avatar has been
                // uploaded does the placeholder change: male uses user_male_img and female uses
                // default_head_img.
                switch (checkedId) {
                    case R.id.male:
                        //  男
                        gender = 1;
                        if (TextUtils.isEmpty(avatarUrl)) {
                            ImageLoader.getInstance().loadImage(mPortraitIv, imgUrl, R.mipmap.user_male_img, R.mipmap.user_male_img);
                        }
                        break;

                    case R.id.female:
                        // 女
                        gender = 2;
                        if (TextUtils.isEmpty(avatarUrl)) {
                            ImageLoader.getInstance().loadImage(mPortraitIv, imgUrl, R.mipmap.default_head_img, R.mipmap.default_head_img);
                        }
                        break;
                }

                // An unrecognised id leaves `gender` unchanged, but it is still saved and
                // readiness is still rechecked.
                SharedPreferences.Editor editor = UserInfoPrefs.getInstance().prefs.edit();
                editor.putInt("USER_GENDER", gender);
                editor.apply();
                refreshNextState();
            }
        });

        // This local shadows the field. Calling check() fires the listener registered above, which
        // sets the field, saves it and refreshes readiness, so the listener must be attached
        // before this restore.
        int gender = UserInfoPrefs.getInstance().prefs.getInt("USER_GENDER", 0);
        if (gender != 0) {
            mSexRGView.check(gender == 2 ? R.id.female : R.id.male);
        }

        // This local shadows the field; a saved value replaces the default and is shown so that it
        // counts toward readiness.
        String birthday = UserInfoPrefs.getInstance().prefs.getString("USER_BIRTHDAY", "");
        if (!TextUtils.isEmpty(birthday)) {
            this.birthday = birthday;
            mBirthdayView.setText(birthday);
            refreshNextState();
        }
    }

    @Override
    public ViewPresenter createPresenter() {
        return null;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getName() {
        return mName.getText().toString();
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getGender() {
        return gender;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.birthday_layout:
                // When the keyboard is open, it is hidden first and the picker opens 300 ms later,
                // after the keyboard has had time to close.
                if (CommonUtils.isKeyboardVisible(getActivity())) {
                    CommonUtils.hideKeyboard(view);
                    // 选择日期
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            invokeShowDatePicker(RegisterSimpleInfoFragment.this);
                        }
                    }, 300);
                } else {
                    showDatePicker();
                }
                break;

            case R.id.portrait:
                RxPermissions requester = new RxPermissions(getActivity());
                // RxPermissions emits `true` only if all three permissions are granted; if any one
                // is refused, the gallery is not opened.
                requester.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            if (granted) {
                                Intent intent = new Intent(Intent.ACTION_PICK, null);
                                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                // Request code 1 marks the gallery pick, which onActivityResult
                                // then passes on to the cropper.
                                startActivityForResult(intent, 1);
                            }
                        });
                break;
        }
    }

    public final void showDatePicker() {
        if (datePickerDialog == null) {
            View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.layout_datepicker, null);
            final DatePicker datePicker = dialogView.findViewById(R.id.date_picker);
            // The current birthday, for example the default "1985-06-06", is parsed to millis and
            // used as the first selection.
            long currTimeMillis = CommonUtils.parseDateMillis(birthday, false);
            // 设置时间范围
            datePicker.setDateRange(CommonUtils.parseDateMillis("1900-01-01", false), System.currentTimeMillis());
            // 设置默认选中时间
            datePicker.setSelectedTime(currTimeMillis, false);
            datePicker.setScrollLoop(true);
            datePicker.setCanShowAnim(false);
            datePicker.setCurrTextColor(Color.parseColor("#323233"));
            datePicker.setTextColor(Color.parseColor("#969799"));

            BottomDialog.Builder builder = new BottomDialog.Builder(getContext());
            builder.contentView = dialogView;
            builder.cancelOnTouchOutside = true;
            builder.cancelable = true;
            builder.setClickListener(R.id.tv_confirm, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    datePickerDialog.dismiss();
                    String selectedTime = CommonUtils.formatDateTime(datePicker.getSelectedTime(), false);
                    // If formatting gives an empty string, the previous birthday is kept and shown
                    // again.
                    if (!TextUtils.isEmpty(selectedTime)) {
                        birthday = selectedTime;
                    }
                    mBirthdayView.setText(birthday);
                    SharedPreferences.Editor editor = UserInfoPrefs.getInstance().prefs.edit();
                    editor.putString("USER_BIRTHDAY", birthday);
                    editor.apply();
                    refreshNextState();
                }
            });
            datePickerDialog = builder.build();
        }
        datePickerDialog.show();
    }

    public void uploadAvatar() {
        // Pipeline order: move to the io thread, compress the crop with Luban and take the first
        // output file, wrap it as multipart with the account id as `operatorId`, upload it, then
        // return to the main thread for the callbacks.
        Flowable.just(cropUri)
                .observeOn(Schedulers.io())
                .map(imgUri -> {
                    // 压缩裁剪后的图片
                    Luban.Builder builder = Luban.with(getContext());
                    builder.load(imgUri);
                    return builder.get().get(0);
                })
                .map(file -> {
                    RequestBody picture = RequestBody.create(MediaType.parse("image/jpg"), file);
                    return new MultipartBody.Builder()
                            .addFormDataPart("operatorId", UserSharePrefs.getInstance().getAccountInfo().getId())
                            .addFormDataPart("files", file.getName(), picture)
                            .build();
                })
                .flatMap(body -> ApiClient.createService(UploadApi.class).uploadFile(body))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(subscription -> showLoading())
                .doFinally(() -> hideLoading())
                .subscribe(new BaseSubscriber<CallBackBean<List<UploadBean>>>() {
                    @Override
                    public void onFailure(CallBackBean bean) {
                        CommonUtils.showToast(bean.getMsg());
                    }

                    @Override
                    public void onSuccess(CallBackBean<List<UploadBean>> result) {
                        // A null or empty response is ignored: the crop file is kept and
                        // `avatarUrl` is not changed.
                        if (result == null || result.getData() == null || result.getData().size() == 0)
                            return;
                        // The first returned URL becomes the avatar. It is loaded into the
                        // portrait and saved as USER_AVATAR.
                        CommonUtils.deleteFile(cropUri.getPath()); // 删除本地的旧图片
                        UploadBean uploadBean = result.getData().get(0);
                        avatarUrl = uploadBean.getUrl();
                        ImageLoader.getInstance().loadImage(mPortraitIv, uploadBean.getUrl(), R.mipmap.default_head_img, R.mipmap.default_head_img);
                        SharedPreferences.Editor editor = UserInfoPrefs.getInstance().prefs.edit();
                        editor.putString("USER_AVATAR", avatarUrl);
                        editor.apply();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or crop usually returns no intent; with no data, neither step
        // continues.
        if (data == null) return;
        switch (requestCode) {
            case 1:
                Uri uri = data.getData();
                // A destination URI is created for the crop and the crop is started as request 2.
                // `cropUri` is set in the same call, before the result can arrive.
                Uri cropImgUri = CommonUtils.insertCropImageUri(getContext());
                Intent intent = CommonUtils.createCropIntent(getContext(), uri, cropImgUri);
                startActivityForResult(intent, 2);
                cropUri = cropImgUri;
                break;

            case 2:
                // Only a confirmed crop starts the upload; any other result leaves the avatar as
                // it was.
                if (resultCode == Activity.RESULT_OK) {
                    uploadAvatar();
                }
                break;
        }
    }

    /**
     * The step is ready when the name is non-empty, a birthday is shown and a gender is chosen;
     * the avatar is optional.
     */
    public final void refreshNextState() {
        ready = !mName.getText().toString().isEmpty()
                && !mBirthdayView.getText().toString().isEmpty()
                && (gender != 0);
        if (listener != null) {
            listener.onStateChanged(RegisterSimpleInfoFragment.this, ready);
        }
    }

    // 收起键盘后延迟打开日期选择框
    public static void invokeShowDatePicker(RegisterSimpleInfoFragment fragment) {
        fragment.showDatePicker();
    }
}
