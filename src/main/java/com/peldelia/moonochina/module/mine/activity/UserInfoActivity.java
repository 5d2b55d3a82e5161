/*
 * Edits a user profile passed in through the launching intent. The name, gender, age, height,
 * weight and avatar are shown from an AccountInfoBean.UserBean held in mUserBean. Each edit sends
 * the full profile through updateUserInfo, copying every unchanged field from mUserBean: the name
 * on IME done, a gender toggle, a birthday from a date picker, height or weight from cached wheel
 * pickers, or a new avatar url. A new avatar takes two activity results: request 1 returns a
 * picked image that is sent to a crop activity as request 2, and the cropped file is compressed
 * with Luban and uploaded. The UserInfoView callbacks onUserLoaded, onAvatarChanged and
 * onUserDeleted refresh mUserBean, start the profile update, or close the screen.
 */
package com.peldelia.moonochina.module.mine.activity;

import app.helper.CommonUtils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.OptionsPickerView;
import app.share.image.ImageLoader;
import app.dialog.BottomDialog;
import app.mine.callback.UserInfoPermissionConsumer;
import app.mine.callback.UserInfoListDialogLayout;
import app.mine.callback.UserInfoHeightPicker;
import app.mine.callback.UserInfoPickerDialogLayout;
import app.mine.callback.UserInfoWeightPicker;
import app.main.core.module.mine.presenter.UserInfoPresenter;
import app.main.core.module.mine.presenter.UserInfoPresenterImpl;
import app.main.core.module.mine.presenter.UpdateUserInfoCallback;
import app.main.core.module.mine.presenter.AvatarUploadCallback;
import app.main.core.module.mine.presenter.DeleteAccountCallback;
import app.main.core.module.mine.view.UserInfoView;

import com.contrarywind.view.WheelView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.peldelia.moonochina.R;
import com.peldelia.moonochina.base.BaseActivity;
import com.peldelia.moonochina.common.widget.TextDialog;
import com.peldelia.moonochina.common.widget.datepicker.DatePicker;
import com.peldelia.moonochina.module.login.bean.AccountInfoBean;
import com.peldelia.moonochina.module.mine.model.UserInfoModel;

import io.reactivex.android.schedulers.AndroidSchedulers;

import top.zibin.luban.Luban;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserInfoActivity extends BaseActivity<UserInfoPresenter> implements UserInfoView {

    public ImageView mHeadPortraitView;
    public ImageView mGenderView;
    public EditText mNameView;
    public TextView mAgeView;
    public TextView mTallView;
    public TextView mWeightView;
    public TextView mHintText;
    public CardView mDeleteUserBtnView;
    /**
     * Crop output location, written when the crop activity is launched and read back when request
     * 2 returns.
     */
    public Uri photoUri;
    /**
     * Birthday dialog, built on first use in showDatePicker and reused after that.
     */
    public BottomDialog mBottomDialog;

    /**
     * Current profile. Every update copies its unchanged fields from here, so it must be set by
     * initData before any click, and it is replaced only by onUserLoaded.
     */
    public AccountInfoBean.UserBean mUserBean;

    /**
     * can_delete chooses between the delete button and the hint text. user_bean is read back with
     * getParcelableExtra, so the bean must travel as a Parcelable.
     */
    public static void start(Activity activity, AccountInfoBean.UserBean userBean, boolean canDelete) {
        Intent intent = new Intent(activity, UserInfoActivity.class);
        intent.putExtra("can_delete", canDelete);
        intent.putExtra("user_bean", userBean);
        activity.startActivity(intent);
    }

    @Override
    public void onNavigationBack() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that carry no Intent are ignored for both request codes.
        if (data != null) {
            switch (requestCode) {
                case 1:
                    // For request 1, the picked image is data.getData(), and it is handed to the
                    // crop intent as the source.
                    Uri uri = data.getData();
                    // 裁剪图片
                    Uri cropUri = CommonUtils.insertCropImageUri(this);
                    Intent intent = CommonUtils.createCropIntent(this, uri, cropUri);
                    startActivityForResult(intent, 2);
                    // Setting photoUri after startActivityForResult is enough, because the crop
                    // result is delivered later on the main thread.
                    photoUri = cropUri;
                    break;
                case 2:
                    // The cropped image is read from photoUri, not from data, but the outer check
                    // still requires a non-null data.
                    if (resultCode == RESULT_OK) {
                        try {
                            Uri imageUri = photoUri;
                            UserInfoPresenter presenter = UserInfoActivity.this.presenter;
                            // load the cropped image as a file and upload it as the new avatar
                            Luban.Builder loader = Luban.with(this);
                            loader.load(imageUri);
                            // Only one Uri was loaded, so the first entry of the returned list is
                            // the compressed file; get() can throw IOException, which is why the
                            // catch exists.
                            File file = (File) loader.get().get(0);
                            UserInfoPresenterImpl presenterImpl = (UserInfoPresenterImpl) presenter;
                            // Upload starts only while the presenter's view is attached; the
                            // loading indicator is shown through that view, which is this
                            // activity.
                            if (presenterImpl.isViewAttached()) {
                                presenterImpl.getView().showLoading();
                                List<File> files = new ArrayList<>();
                                files.add(file);
                                presenterImpl.uploadModel.uploadFiles(files, new AvatarUploadCallback(presenterImpl));
                            }
                        } catch (IOException e) {
                            // On IOException nothing is uploaded and no message is shown; loading
                            // was not yet started, so there is nothing to hide.
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head_portrait:
                // On API 28 and below WRITE_EXTERNAL_STORAGE is requested as well; the grant
                // result is handled on the main thread by UserInfoPermissionConsumer.
                RxPermissions permissionRequester = new RxPermissions(this);
                (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P
                        ? permissionRequester.request(Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.CAMERA)
                        : permissionRequester.request(Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.CAMERA))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new UserInfoPermissionConsumer(this));
                break;
            case R.id.iv_change_gender:
                // Toggles gender: 1 becomes 2, and any other stored value, including 2 or 0,
                // becomes 1.
                int gender = 1;
                if (mUserBean.getGender() == 1) {
                    gender = 2;
                }
                // The request carries the new gender, but mUserBean itself is not changed here.
                updateUserInfo(mUserBean.getNickname(), gender, mUserBean.getBirthday()
                        , mUserBean.getHeight(), mUserBean.getWeight(), mUserBean.getAvatar()
                        , mUserBean.getCountryId(), mUserBean.getProvinceId(), mUserBean.getCityId());
                break;
            case R.id.cv_delete_user:
                // Deletion runs only from the dialog's confirm button; cancel just closes it.
                TextDialog.Builder builder = new TextDialog.Builder(view.getContext());
                builder.message = CommonUtils.getStringById(R.string.delete_user_hint);
                builder.cancelText = CommonUtils.getStringById(R.string.cancel);
                builder.confirmText = CommonUtils.getStringById(R.string.user_delete);
                builder.confirmListener = () -> {
                    String id = mUserBean.getId();
                    UserInfoPresenterImpl presenterImpl = (UserInfoPresenterImpl) presenter;
                    // If the view is detached when confirm is pressed, no delete request is sent.
                    if (presenterImpl.isViewAttached()) {
                        presenterImpl.getView().showLoading();
                        presenterImpl.userInfoModel.deleteUser(id, new DeleteAccountCallback(presenterImpl));
                    }
                };
                TextDialog textDialog = new TextDialog(builder);
                textDialog.show();
                break;
            case R.id.iv_del_name:
                // This button only moves the keyboard to the name field; it does not clear the
                // text.
                CommonUtils.showKeyboard(mNameView);
                break;
            case R.id.rl_birthday_container:
                Activity activity = this;
                // With the keyboard open, it is hidden first and the picker appears 300 ms later
                // through a post on the clicked view.
                if (!CommonUtils.isKeyboardVisible(activity)) {
                    showDatePicker();
                } else {
                    CommonUtils.hideKeyboard(view);
                    view.postDelayed(() -> showDatePicker(), 300);
                }
                break;
            case R.id.rl_tall_container:
                // Built once and cached, so the starting selection comes from the height text at
                // the first open only.
                if (mHeightOptionsPicker == null) {
                    List<Integer> heights = new ArrayList<>();
                    // 100 to 250 inclusive is 151 entries, so a value's index is the value minus
                    // 100.
                    for (int i = 100; i <= 250; ++i) {
                        heights.add(i);
                    }
                    // Drops the last two characters, which expects a two-character unit suffix.
                    // For example, "175" plus a two-character unit gives "175", which becomes 175,
                    // index 75. Text in another form makes Integer.valueOf throw
                    // NumberFormatException.
                    String tall = (String) mTallView.getText();
                    tall = tall.substring(0, tall.length() - 2);
                    int currentHeight = Integer.valueOf(tall);
                    // A height outside 100 to 250 gives -1, which is passed as option1 as it is.
                    int height = heights.indexOf(currentHeight);
                    UserInfoHeightPicker heightPicker = new UserInfoHeightPicker(this, currentHeight, heights);
                    PickerOptions builder1 = new PickerOptions(1);
                    builder1.context = this;
                    builder1.optionsSelectListener = heightPicker;
                    builder1.bgColorWheel = -1;
                    // textColorCenter, lineSpacingMultiplier and font are assigned again below;
                    // for textColorCenter, the parsed #323233 set later is the value the picker is
                    // built with.
                    builder1.textColorCenter = R.color.theme_hint;
                    builder1.textSizeContent = 18;
                    builder1.cancelable = true;
                    builder1.isRestoreItem = true;
                    builder1.isCenterLabel = true;
                    builder1.itemsVisibleCount = 3;
                    builder1.lineSpacingMultiplier = 4;
                    builder1.font = Typeface.DEFAULT_BOLD;
                    builder1.dividerColor = 0;
                    builder1.decorView = findViewById(android.R.id.content);
                    builder1.dividerType = WheelView.DividerType.WRAP;
                    builder1.lineSpacingMultiplier = 4;
                    builder1.font = Typeface.DEFAULT_BOLD;
                    builder1.textColorCenter = Color.parseColor("#323233");
                    builder1.textColorOut = Color.parseColor("#969799");
                    builder1.option1 = height;
                    builder1.label1 = getString(R.string.height_unit);
                    builder1.label2 = "";
                    builder1.label3 = "";
                    UserInfoListDialogLayout dialogLayout = new UserInfoListDialogLayout(this);
                    builder1.layoutRes = R.layout.layout_pop_dialog;
                    builder1.customListener = dialogLayout;
                    // The picker is created from the options, and then the item list is attached
                    // with setPicker.
                    mHeightOptionsPicker = new OptionsPickerView<>(builder1);
                    mHeightOptionsPicker.setPicker(heights);
                    mHeightOptionsPicker.setTitleText(getString(R.string.height));
                }
                mHeightOptionsPicker.show();
                break;
            case R.id.rl_weight_container:
                if (mWeightOptionsPicker == null) {
                    List<Integer> weights = new ArrayList<>();
                    // 10 to 200 inclusive is 191 entries, so the index is the weight minus 10; for
                    // example, 65 gives index 55.
                    for (int i = 10; i <= 200; ++i) {
                        weights.add(i);
                    }
                    // Same two-character suffix strip as height. A weight outside the list makes
                    // weightIndex -1.
                    String weight = (String) mWeightView.getText();
                    weight = weight.substring(0, weight.length() - 2);
                    int currentWeight = Integer.valueOf(weight);
                    int weightIndex = weights.indexOf(currentWeight);
                    UserInfoWeightPicker weightPicker = new UserInfoWeightPicker(this, currentWeight, weights);
                    PickerOptions builder1 = new PickerOptions(1);
                    builder1.context = this;
                    builder1.optionsSelectListener = weightPicker;
                    builder1.bgColorWheel = -1;
                    builder1.textColorCenter = R.color.theme_hint;
                    builder1.textSizeContent = 18;
                    builder1.cancelable = true;
                    builder1.isRestoreItem = true;
                    builder1.isCenterLabel = true;
                    builder1.itemsVisibleCount = 3;
                    builder1.lineSpacingMultiplier = 4;
                    builder1.font = Typeface.DEFAULT_BOLD;
                    builder1.dividerColor = 0;
                    builder1.decorView = findViewById(android.R.id.content);
                    builder1.dividerType = WheelView.DividerType.WRAP;
                    builder1.textColorCenter = Color.parseColor("#323233");
                    builder1.textColorOut = Color.parseColor("#969799");
                    builder1.option1 = weightIndex;
                    builder1.label1 = getString(R.string.weight_unit);
                    builder1.label2 = "";
                    builder1.label3 = "";
                    UserInfoPickerDialogLayout dialogLayout = new UserInfoPickerDialogLayout(this);
                    builder1.layoutRes = R.layout.layout_pop_dialog;
                    builder1.customListener = dialogLayout;
                    mWeightOptionsPicker = new OptionsPickerView<>(builder1);
                    mWeightOptionsPicker.setPicker(weights);
                    mWeightOptionsPicker.setTitleText(getString(R.string.weight));
                }
                mWeightOptionsPicker.show();
                break;
        }
    }


    /**
     * Everything is read once, when the dialog is first built: the selected date comes from
     * mUserBean's birthday then, and the range runs from 1900-01-01 to the current time at that
     * moment. Later openings reuse the dialog and keep its own state.
     */
    public final void showDatePicker() {
        if (mBottomDialog == null) {
            View layout = LayoutInflater.from(this).inflate(R.layout.layout_user_birthday, null);
            DatePicker datePicker = layout.findViewById(R.id.datePicker);
            String birthday = mUserBean.getBirthday();
            long selectedTime = CommonUtils.parseDateMillis(birthday, false);
            long startTime = CommonUtils.parseDateMillis("1900-01-01", false);
            long endTime = System.currentTimeMillis();
            datePicker.setDateRange(startTime, endTime);
            datePicker.setSelectedTime(selectedTime, false);
            datePicker.setScrollLoop(true);
            datePicker.setCanShowAnim(false);
            datePicker.setCurrTextColor(Color.parseColor("#323233"));
            datePicker.setTextColor(Color.parseColor("#969799"));
            BottomDialog.Builder builder = new BottomDialog.Builder(this);
            builder.contentView = layout;
            builder.cancelOnTouchOutside = true;
            builder.cancelable = true;
            // Confirm closes the dialog and formats the chosen time. An update is sent only if the
            // result differs from the stored birthday; TextUtils.equals also handles null.
            builder.setClickListener(R.id.tvConfirm, v -> {
                mBottomDialog.dismiss();
                String newBirthday = CommonUtils.formatDateTime(datePicker.getSelectedTime(), false);
                if (!TextUtils.equals(newBirthday, mUserBean.getBirthday())) {
                    updateUserInfo(mUserBean.getNickname(), mUserBean.getGender(), newBirthday, mUserBean.getHeight()
                            , mUserBean.getWeight(), mUserBean.getAvatar(), mUserBean.getCountryId(), mUserBean.getProvinceId()
                            , mUserBean.getCityId());
                }
            });
            mBottomDialog = builder.build();
        }
        mBottomDialog.show();
    }

    @Override
    public void initData() {
        setStatusBarColor(R.color.bg_white);

        // The can_delete flag shows either the delete button or the hint, never both.
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getBooleanExtra("can_delete", false)) {
                mDeleteUserBtnView.setVisibility(View.VISIBLE);
                mHintText.setVisibility(View.GONE);
            } else {
                mDeleteUserBtnView.setVisibility(View.GONE);
                mHintText.setVisibility(View.VISIBLE);
            }
            // mUserBean is set here before any click handler can read it.
            mUserBean = intent.getParcelableExtra("user_bean");
            showUserInfo(mUserBean);
        }

        // keep original text
        String originalName = mNameView.getText().toString();
        mNameView.setOnEditorActionListener((v, actionId, event) -> {
            // Focus is cleared on any editor action, not only on done.
            mNameView.clearFocus();
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                String name = mNameView.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    showToast(getString(R.string.name_cannot_null));
                    mNameView.setText(originalName);
                    // Returning false leaves the default IME handling in place on both paths.
                    return false;
                }

                // An unchanged name sends nothing.
                if (!name.equals(mUserBean.getNickname())) {
                    updateUserInfo(name, mUserBean.getGender(), mUserBean.getBirthday()
                            , mUserBean.getHeight(), mUserBean.getWeight(), mUserBean.getAvatar()
                            , mUserBean.getCountryId(), mUserBean.getProvinceId(), mUserBean.getCityId());
                }
            }
            return false;
        });
    }

    public final void showUserInfo(AccountInfoBean.UserBean userBean) {
        String name = userBean.getNickname();
        int height = userBean.getHeight();
        int weight = userBean.getWeight();
        String avatar = userBean.getAvatar();
        int gender = userBean.getGender();
        int age = userBean.getAge();
        mNameView.setText(name);
        // Puts the cursor at the end of the name.
        mNameView.setSelection(name.length());
        // Gender 2 shows the female icon; any other value shows the male icon.
        mGenderView.setImageResource(gender == 2 ? R.mipmap.icon_female : R.mipmap.icon_male);
        mTallView.setText(height + getResources().getString(R.string.height_unit));
        mWeightView.setText(weight + getResources().getString(R.string.weight_unit));
        String location;
        if (userBean.getCountryName().equals(getString(R.string.china))) {
            location = userBean.getCountryName() + " " + userBean.getProvinceName() +
                    " " + userBean.getCityName();
        } else {
            location = userBean.getCityName() + " " + userBean.getProvinceName() +
                    " " + userBean.getCountryName();
        }

        // Age is shown as a plain number, with no unit.
        mAgeView.setText(String.valueOf(age));
        mGenderView.setImageResource(gender == 2 ? R.mipmap.icon_female : R.mipmap.icon_male);

        // The same gender-based placeholder is used for both the loading image and the error
        // image.
        int placeHolderRes = CommonUtils.getPlaceholderRes(gender);
        ImageLoader.getInstance().loadImage(mHeadPortraitView, avatar, placeHolderRes, placeHolderRes);
    }

    @Override
    public UserInfoPresenter createPresenter() {
        return new UserInfoPresenterImpl();
    }

    @Override
    public void onUserLoaded(AccountInfoBean.UserBean userBean) {
        // Replacing mUserBean means later edits copy the server's latest values.
        mUserBean = userBean;
        showUserInfo(mUserBean);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    /**
     * Created on first tap of the height or weight row and reused after that.
     */
    public OptionsPickerView mHeightOptionsPicker;
    public OptionsPickerView mWeightOptionsPicker;

    public final void updateUserInfo(String name, int gender, String birthday, int height, int weight
            , String avatar, int countryId, int provinceId, int cityId) {
        // Every field is sent on each update, with id taken from mUserBean and the rest from the
        // arguments. Callers pass mUserBean's values for the fields they do not change.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", mUserBean.getId());
        map.put("nickname", name);
        map.put("gender", gender);
        map.put("birthday", birthday);
        map.put("height", height);
        map.put("weight", weight);
        map.put("avatar", avatar);
        map.put("countryId", countryId);
        map.put("provinceId", provinceId);
        map.put("cityId", cityId);
        UserInfoPresenterImpl presenterImpl = (UserInfoPresenterImpl) presenter;
        // Loading is shown only while the view is attached, but the request below is sent either
        // way.
        if (presenterImpl.isViewAttached()) {
            presenterImpl.getView().showLoading();
        }
        UserInfoModel userInfoModel = presenterImpl.userInfoModel;
        // With no model nothing is sent, and nothing here hides a loading indicator already shown.
        if (userInfoModel != null) {
            userInfoModel.updateUserInfo(map, new UpdateUserInfoCallback(presenterImpl));
        }
    }

    @Override
    public void onAvatarChanged(String url) {
        // Only the avatar changes; the new url goes out with every other current field.
        updateUserInfo(mUserBean.getNickname(), mUserBean.getGender(), mUserBean.getBirthday()
                , mUserBean.getHeight(), mUserBean.getWeight(), url, mUserBean.getCountryId()
                , mUserBean.getProvinceId(), mUserBean.getCityId());
    }

    @Override
    public void onUserDeleted() {
        finish();
    }
}
