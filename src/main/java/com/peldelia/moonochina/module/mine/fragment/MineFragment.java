/*
 * Runs the profile tab. It shows the current user's details, the stored measurement unit, the app
 * version, and the last Bluetooth device with its connection state and signal. Taps become screen
 * launches, a unit picker, a connect/disconnect toggle or a logout dialog. initData fills the
 * views once and adds signalPollListener to BleConnectionManager, and onDestroyView removes it.
 * Event-bus subscribers on three tags keep the user and device views current. waitingForConnect
 * ties a connect started by the user to the next connection event, so only that event shows a
 * message.
 */
package com.peldelia.moonochina.module.mine.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.share.image.ImageLoader;
import app.prefs.AppPrefs;
import app.prefs.UserSharePrefs;
import app.ble.device.service.BleConnectionManager;
import app.ble.device.service.ConnectStatusEvent;
import app.network.api.MoonoApi;
import app.network.ApiClient;
import app.network.BaseCallbackObserver;
import app.module.mine.fragment.BoundDevicesCallback;
import app.module.mine.fragment.DismissListener;
import app.module.mine.fragment.LogoutClickListener;
import app.module.mine.fragment.UnitChangeListener;
import app.module.mine.fragment.UnitPickerListener;
import app.mvp.ViewPresenter;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.OptionsPickerView;

import com.contrarywind.view.WheelView;
import com.umeng.analytics.MobclickAgent;
import com.peldelia.moonochina.R;
import com.peldelia.moonochina.base.BaseFragment;
import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.common.bean.ResultBean;
import com.peldelia.moonochina.common.widget.TextDialog;
import com.peldelia.moonochina.module.home.activity.DevicesManagerActivity;
import com.peldelia.moonochina.module.home.model.DevicesManagerModel;
import com.peldelia.moonochina.module.home.model.DevicesManagerModelImpl;
import com.peldelia.moonochina.module.login.bean.AccountInfoBean;
import com.peldelia.moonochina.module.mine.activity.AboutActivity;
import com.peldelia.moonochina.module.mine.activity.FeedbackActivity;
import com.peldelia.moonochina.module.mine.activity.MeasurementGuidanceActivity;
import com.peldelia.moonochina.module.mine.activity.UserInfoActivity;
import com.peldelia.moonochina.module.mine.bean.LanguageBean;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.ThreadMode;

import app.helper.CommonUtils;

public class MineFragment extends BaseFragment {

    public ImageView mUserAvatar;
    public TextView mName;
    public TextView mPhone;
    public ImageView ivGender;
    public TextView mTvAge;
    public TextView mTvTall;
    public TextView mTvWeight;
    public TextView mUnitView;
    public TextView mVersionView;
    public CardView mRootDeviceView;
    public TextView mDeviceName;
    public TextView mSignal;

    /**
     * The connect/disconnect toggle, shown only when updateDeviceView is told that a device is
     * bound.
     */
    public ImageView ivSwitch;

    /**
     * Built anew on each tap of the unit row; its listeners are handed this fragment.
     */
    public OptionsPickerView<String> unitPicker;

    /**
     * Set when a connect is started from ivSwitch and cleared by the next connection event, so
     * only a connect the user started shows a success or failure message.
     */
    public boolean waitingForConnect;

    /**
     * Queried only when no last device MAC is stored; the result goes to BoundDevicesCallback.
     */
    public DevicesManagerModel devicesManagerModel = new DevicesManagerModelImpl(this);
    /**
     * Filled with six entries by each initData call.
     */
    public List<LanguageBean> languageList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public ViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the add in initData. Without it, polls would keep writing into mSignal after the
        // view is gone, and the manager's list would keep holding this fragment through the
        // anonymous listener.
        BleConnectionManager.InstanceHolder.instance.pollListeners.remove(signalPollListener);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "EVENT_USER_CHANGED")
    public void onUserChangedEvent(String event) {
        // The posted string is a user id, and the view is refreshed only when that user's type is
        // 1.
        if (UserSharePrefs.getInstance().getUserById(event).getUserType() == 1) {
            refreshUserInfo();
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "DEVICES_INFO_CHANGE")
    public void onDeviceManagerEvent(String event) {
        // The event payload is ignored, and the device is drawn as bound under the stored last
        // name.
        updateDeviceView(true, AppPrefs.getInstance().getBleLastName());
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "connect_change_event_tag")
    public void onDeviceConnectEvent(ConnectStatusEvent event) {
        // The device view is redrawn for every status, before the code checks whether the user
        // started this connect.
        updateDeviceView(true, AppPrefs.getInstance().getBleLastName());
        if (!waitingForConnect) {
            return;
        }
        // Statuses other than fail or succeed show nothing, but the flag is still cleared, so
        // later events stay silent.
        if (event.status == ConnectStatusEvent.ConnectStatus.CONNECT_STATUS_FAIL) {
            showMessage(getString(R.string.connect_failed));
        } else if (event.status == ConnectStatusEvent.ConnectStatus.CONNECT_STATUS_SUCCEED) {
            showMessage(getString(R.string.connect_success));
        }
        waitingForConnect = false;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cv_device:
            case R.id.rl_device:
                // The card and its row both open the device manager.
                DevicesManagerActivity.start(getActivity());
                break;
            case R.id.ll_unit:
                // This order fixes the wheel positions: index 0 is the mmHg string and index 1 is
                // the kPa string.
                List<String> list = new ArrayList<>();
                list.add(getString(R.string.mmhg));
                list.add(getString(R.string.kpa));

                // The label's text takes priority over the stored unit. For example, an empty
                // label and a stored kPa string start the wheel at 1, and if both are empty the
                // wheel starts at 0.
                String unit = mUnitView.getText().toString();
                if (TextUtils.isEmpty(unit)) {
                    unit = AppPrefs.getInstance().getSphygmUnit();
                }
                int index = TextUtils.isEmpty(unit) ? 0 : list.indexOf(unit);
                // The select and change listeners get this fragment and the same list, so their
                // indexes line up with these strings.
                UnitPickerListener unitPickerListener = new UnitPickerListener(this, list);
                Context context = getContext();
                PickerOptions options = new PickerOptions(1);
                options.context = context;
                options.optionsSelectListener = unitPickerListener;
                options.bgColorWheel = -1;
                options.textColorCenter = R.color.theme_hint;
                options.textSizeContent = 18;
                options.cancelable = true;
                options.isRestoreItem = true;
                options.itemsVisibleCount = 3;
                options.lineSpacingMultiplier = 4.0F;
                // The picker is attached to the activity's content view.
                options.decorView = (ViewGroup) getActivity().findViewById(android.R.id.content);
                options.font = Typeface.DEFAULT_BOLD;
                options.dividerColor = 0;
                options.dividerType = WheelView.DividerType.WRAP;
                options.textColorCenter = Color.parseColor("#323233");
                options.textColorOut = Color.parseColor("#969799");
                // Pre-selects the current unit, and the title set below shows the same entry.
                options.option1 = index;
                options.optionsSelectChangeListener = new UnitChangeListener(this, list);
                DismissListener dismissListener = new DismissListener(this);
                options.layoutRes = R.layout.layout_pop_dialog;
                options.customListener = dismissListener;
                unitPicker = new OptionsPickerView<>(options);
                unitPicker.setPicker(list);
                unitPicker.setTitleText(list.get(index));
                unitPicker.show();
                break;
            case R.id.ll_user_info:
            case R.id.rl_user_info:
                // Opens the user info screen for the current user, with false as the third
                // argument.
                UserInfoActivity.start(getActivity(), UserSharePrefs.getInstance().getCurrentUser(), false);
                break;
            case R.id.iv_switch:
                // When the manager reports ready, a tap disconnects and stores false under
                // USER_RECONNECT_BLE_STATE. Otherwise it connects to the last stored MAC and
                // stores true.
                if (BleConnectionManager.InstanceHolder.instance.isReady()) {
                    // 断开蓝牙设备
                    BleConnectionManager.InstanceHolder.instance.disconnectDevice();
                    AppPrefs.getInstance().putBoolean("USER_RECONNECT_BLE_STATE", false);
                } else {
                    // 连接蓝牙设备
                    waitingForConnect = true;
                    // showLoading is undone by updateDeviceView, which onDeviceConnectEvent calls.
                    // The connect callbacks below are empty, so the UI reacts only through that
                    // event.
                    showLoading();
                    String bleDeviceAddress = AppPrefs.getInstance().getBleLastMac();
                    BleConnectionManager.InstanceHolder.instance.connect(bleDeviceAddress,
                            new BleConnectionManager.StateListener() {
                                @Override
                                public void onConnectFailed() {
                                }

                                @Override
                                public void onSetupFinished(boolean connected) {
                                }
                            });
                    AppPrefs.getInstance().putBoolean("USER_RECONNECT_BLE_STATE", true);
                }
                break;
            case R.id.ll_guide:
                MeasurementGuidanceActivity.start(getActivity());
                break;
            case R.id.ll_feedback:
                FeedbackActivity.start(getActivity());
                break;
            case R.id.ll_about:
                AboutActivity.start(getActivity());
                break;
            case R.id.tv_logout:
                // The confirm button of the logout dialog is handled by LogoutClickListener, which
                // receives this fragment.
                TextDialog.Builder builder = new TextDialog.Builder(getContext());
                builder.message = getString(R.string.logout_hint);
                builder.cancelText = getString(R.string.cancel);
                builder.confirmText = getString(R.string.confirm);
                builder.confirmListener = new LogoutClickListener(this);
                TextDialog dialog = new TextDialog(builder);
                dialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        // Six language entries; each call appends them again.
        languageList.add(new LanguageBean(getString(R.string.language_en), getString
                (R.string.language_en_hint), Locale.UK, ""));
        languageList.add(new LanguageBean(getString(R.string.language_zh), getString(
                R.string.language_zh_hint), Locale.CHINA, ""));
        languageList.add(new LanguageBean(getString(R.string.language_fr), getString
                (R.string.language_fr_hint), Locale.FRANCE, ""));
        languageList.add(new LanguageBean(getString(R.string.language_de), getString(
                R.string.language_de_hint), Locale.GERMANY, ""));
        languageList.add(new LanguageBean(getString(R.string.language_it), getString(
                R.string.language_it_hint), Locale.ITALY, ""));
        languageList.add(new LanguageBean(getString(R.string.language_es), getString(
                R.string.language_es_hint), new Locale("es", "ES"), ""));
        refreshUserInfo();
        // The unit label starts from the stored unit, and the picker later uses the label as its
        // starting point.
        String unit = AppPrefs.getInstance().getSphygmUnit();
        mUnitView.setText(unit);
        mVersionView.setText(CommonUtils.getVersionName());
        // A stored MAC counts as a bound device and skips the model lookup. Otherwise the model
        // loads the bound devices and BoundDevicesCallback receives the result.
        if (!TextUtils.isEmpty(AppPrefs.getInstance().getBleLastMac())) {
            updateDeviceView(true, AppPrefs.getInstance().getBleLastName());
        } else {
            devicesManagerModel.loadBoundDevices(new BoundDevicesCallback(this));
        }
        // Paired with the removal in onDestroyView.
        BleConnectionManager.InstanceHolder.instance.pollListeners.add(signalPollListener);
    }

    /**
     * Each poll writes the manager's current signal value into mSignal as text.
     */
    public BleConnectionManager.PollListener signalPollListener = new BleConnectionManager.PollListener() {

        @Override
        public void poll() {
            mSignal.setText(String.valueOf(BleConnectionManager.InstanceHolder.instance.signal));
        }
    };


    /**
     * 退出登录
     */
    public final void signOut() {
        // Sends the logout for the logged-in account id on the IO scheduler and handles the result
        // on the main thread. Loading is shown on subscribe and hidden in doFinally.
        ApiClient.createService(MoonoApi.class).logout(UserSharePrefs.getInstance().getAccountInfo().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        showLoading();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                })
                .as(CommonUtils.lifecycleObservable(this))
                .subscribe(new BaseCallbackObserver<CallBackBean<ResultBean>>() {
                    @Override
                    public void onSuccess(CallBackBean<ResultBean> result) {
                        // Local logout happens only after the server accepts. On failure the
                        // server's message is shown and CommonUtils.logout is not called.
                        CommonUtils.logout();
                        // 统计个人登出
                        MobclickAgent.onProfileSignOff();
                    }

                    @Override
                    public void onFailure(CallBackBean result) {
                        showMessage(result.getMsg());
                    }
                });
    }

    public final void refreshUserInfo() {
        // With no current user, the views keep their previous content.
        AccountInfoBean.UserBean userInfo = UserSharePrefs.getInstance().getCurrentUser();
        if (userInfo != null) {
            //头像
            int femaleDefaultId = R.drawable.avatar_female_default;
            int maleDefaultId = R.drawable.avatar_male_default;
            // Gender 1 picks the male default image for both fallback arguments, and any other
            // value picks the female one. For example, gender 2 gives the female default and the
            // female icon below.
            ImageLoader.getInstance().loadImage(mUserAvatar, userInfo.getAvatar(),
                    userInfo.getGender() == 1 ? maleDefaultId : femaleDefaultId,
                    userInfo.getGender() != 1 ? femaleDefaultId : maleDefaultId);

            //姓名
            mName.setText(userInfo.getNickname());
            //手机号
            mPhone.setText(userInfo.getAccount());
            //年龄
            mTvAge.setText(String.valueOf(userInfo.getAge()));
            //身高
            mTvTall.setText(String.valueOf(userInfo.getHeight()));
            //体重
            mTvWeight.setText(String.valueOf(userInfo.getWeight()));
            //性别
            ivGender.setImageResource(userInfo.getGender() == 1 ? R.drawable.ic_gender_male : R.drawable.ic_gender_female);
        }
    }

    public final void updateDeviceView(boolean hasBoundDevice, String deviceName) {
        // Hiding loading first closes the indicator opened by a connect started from ivSwitch.
        hideLoading();
        if (hasBoundDevice) {
            // 绑定了设备
            mRootDeviceView.setEnabled(false);
            ivSwitch.setVisibility(View.VISIBLE);
            ivSwitch.setImageResource(BleConnectionManager.InstanceHolder.instance.isReady() ? R.drawable.ic_switch_on : R.drawable.ic_switch_off);
            mDeviceName.setText(deviceName);
            if (BleConnectionManager.InstanceHolder.instance.isReady()) {
                mSignal.setText(String.valueOf(BleConnectionManager.InstanceHolder.instance.signal));
                mSignal.setCompoundDrawablesWithIntrinsicBounds(CommonUtils.getDrawableById(R.drawable.ic_signal_on),
                        null, null, null);
            } else {
                // A device that is not ready shows -- and the off signal icon.
                mSignal.setText("--");
                mSignal.setCompoundDrawablesWithIntrinsicBounds(CommonUtils.getDrawableById(R.drawable.ic_signal_off),
                        null, null, null);
            }
        } else {
            // 没有绑定设备
            mRootDeviceView.setEnabled(true);
            ivSwitch.setVisibility(View.GONE);
            mDeviceName.setText(getString(R.string.no_device));
            mSignal.setText("--");
            mSignal.setCompoundDrawablesWithIntrinsicBounds(CommonUtils.getDrawableById(R.drawable.ic_signal_off),
                    null, null, null);
        }
    }
}
