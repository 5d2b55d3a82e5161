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
import app.data.network.api.AccountApi;
import app.network.ApiClient;
import app.network.BaseCallbackObserver;
import app.module.mine.fragment.BoundDevicesCallback;
import app.module.mine.fragment.DismissListener;
import app.module.mine.fragment.LogoutClickListener;
import app.module.mine.fragment.UnitChangeListener;
import app.module.mine.fragment.UnitPickerListener;
import app.mvp.ViewPresenter;

import c.b.a.b.PickerOptions;
import c.b.a.d.OptionsPickerView;

import com.contrarywind.view.WheelView;
import com.umeng.analytics.MobclickAgent;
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

import d.a.b0.Action;
import d.a.b0.Consumer;
import d.a.f0.Schedulers;
import d.a.y.a.AndroidSchedulers;
import d.a.z.Disposable;

import e.c.a.Subscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.ThreadMode;

import app.helper.CommonUtils;

/**
 * This is the "mine" tab. It shows the current user's profile, the bound BLE device with its
 * connection state and signal, and the unit picker. It also links to other screens.
 */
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

    public ImageView ivSwitch;

    public OptionsPickerView<String> unitPicker;

    public boolean waitingForConnect;

    public DevicesManagerModel devicesManagerModel = new DevicesManagerModelImpl(this);
    /**
     * Filled in initData. Entries are appended without clearing first.
     */
    public List<LanguageBean> languageList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return 2131492962;
    }

    @Override
    public ViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the add in initData. Without it, the singleton manager keeps calling poll()
        // after this view is destroyed.
        BleConnectionManager.Holder.instance.pollListeners.remove(signalPollListener);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "EVENT_USER_CHANGED")
    public void onUserChangedEvent(String event) {
        // Only user type 1 triggers a refresh; other types are ignored.
        if (UserSharePrefs.getInstance().getUser(event).getUserType() == 1) {
            refreshUserInfo();
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "DEVICES_INFO_CHANGE")
    public void onDeviceManagerEvent(String event) {
        updateDeviceView(true, AppPrefs.getInstance().getDeviceName());
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "connect_change_event_tag")
    public void onDeviceConnectEvent(ConnectStatusEvent event) {
        // The device view refreshes on every connect event. A message appears only when this
        // screen started the connect. The flag clears after any status, even one that is neither
        // fail nor succeed.
        updateDeviceView(true, AppPrefs.getInstance().getDeviceName());
        if (!waitingForConnect) {
            return;
        }
        if (event.status == ConnectStatusEvent.ConnectStatus.CONNECT_STATUS_FAIL) {
            showMessage(getString(2131689598));
        } else if (event.status == ConnectStatusEvent.ConnectStatus.CONNECT_STATUS_SUCCEED) {
            showMessage(getString(2131689599));
        }
        waitingForConnect = false;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 2131296418:
            case 2131296811:
                DevicesManagerActivity.start(getActivity());
                break;
            case 2131296486:
                List<String> list = new ArrayList<>();
                list.add(getString(2131689765));
                list.add(getString(2131689664));

                String unit = mUnitView.getText().toString();
                if (TextUtils.isEmpty(unit)) {
                    unit = AppPrefs.getInstance().getUnit();
                }
                // An empty unit selects index 0. Otherwise the unit must equal one of the two list
                // strings, because list.get(index) below uses this position.
                int index = TextUtils.isEmpty(unit) ? 0 : list.indexOf(unit);
                UnitPickerListener unitPickerListener = new UnitPickerListener(this, list);
                Context context = getContext();
                PickerOptions options = new PickerOptions(1);
                options.t = context;
                options.a = unitPickerListener;
                options.A = -1;
                options.G = 2131099697;
                options.E = 18;
                options.L = true;
                options.q = true;
                options.P = 3;
                options.J = 4.0F;
                options.s = (ViewGroup) getActivity().findViewById(android.R.id.content);
                options.N = Typeface.DEFAULT_BOLD;
                options.H = 0;
                options.O = WheelView.DividerType.WRAP;
                // G was set above to a resource id. This later color value is the one that takes
                // effect.
                options.G = Color.parseColor("#323233");
                options.F = Color.parseColor("#969799");
                options.h = index;
                options.c = new UnitChangeListener(this, list);
                DismissListener dismissListener = new DismissListener(this);
                options.r = 2131493060;
                options.d = dismissListener;
                unitPicker = new OptionsPickerView<>(options);
                unitPicker.a(list);
                unitPicker.a(list.get(index));
                unitPicker.d();
                break;
            case 2131296649:
            case 2131296838:
                UserInfoActivity.start(getActivity(), UserSharePrefs.getInstance().getCurrentUser(), false);
                break;
            case 2131296614:
                // Disconnecting clears the reconnect preference. Connecting sets it and arms
                // waitingForConnect. The outcome arrives through onDeviceConnectEvent, because
                // this StateListener does nothing.
                if (BleConnectionManager.Holder.instance.isConnected()) {
                    // 断开蓝牙设备
                    BleConnectionManager.Holder.instance.disconnect();
                    AppPrefs.getInstance().putBoolean("USER_RECONNECT_BLE_STATE", false);
                } else {
                    // 连接蓝牙设备
                    waitingForConnect = true;
                    // The loading shown here is hidden in updateDeviceView, which
                    // onDeviceConnectEvent calls.
                    showLoading();
                    String bleDeviceAddress = AppPrefs.getInstance().getDeviceAddress();
                    BleConnectionManager.Holder.instance.connect(bleDeviceAddress,
                            new BleConnectionManager.StateListener() {
                                @Override
                                public void onConnectResult(boolean connected) {
                                }
                            });
                    AppPrefs.getInstance().putBoolean("USER_RECONNECT_BLE_STATE", true);
                }
                break;
            case 2131296485:
                MeasurementGuidanceActivity.start(getActivity());
                break;
            case 2131296484:
                FeedbackActivity.start(getActivity());
                break;
            case 2131296483:
                AboutActivity.start(getActivity());
                break;
            case 2131297053:
                TextDialog.Builder builder = new TextDialog.Builder(getContext());
                builder.message = getString(2131689750);
                builder.positiveText = getString(2131689507);
                builder.neutralText = getString(2131689517);
                builder.listener = new LogoutClickListener(this);
                TextDialog dialog = new TextDialog(builder);
                dialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        // Six fixed languages, all with an empty language tag. The order here defines each entry's
        // position in languageList.
        languageList.add(new LanguageBean(getString(2131689526), getString
                (2131689527), Locale.UK, ""));
        languageList.add(new LanguageBean(getString(2131689511), getString(
                2131689512), Locale.CHINA, ""));
        languageList.add(new LanguageBean(getString(2131689565), getString
                (2131689566), Locale.FRANCE, ""));
        languageList.add(new LanguageBean(getString(2131689520), getString(
                2131689521), Locale.GERMANY, ""));
        languageList.add(new LanguageBean(getString(2131689660), getString(
                2131689661), Locale.ITALY, ""));
        languageList.add(new LanguageBean(getString(2131689529), getString(
                2131689530), new Locale("es", "ES"), ""));
        refreshUserInfo();
        String unit = AppPrefs.getInstance().getUnit();
        mUnitView.setText(unit);
        mVersionView.setText(CommonUtils.getVersionName());
        // With a saved device address, the device is shown as bound straight from prefs. Otherwise
        // the bound devices are requested and BoundDevicesCallback handles the reply.
        if (!TextUtils.isEmpty(AppPrefs.getInstance().getDeviceAddress())) {
            updateDeviceView(true, AppPrefs.getInstance().getDeviceName());
        } else {
            devicesManagerModel.loadBoundDevices(new BoundDevicesCallback(this));
        }
        // Removed again in onDestroyView.
        BleConnectionManager.Holder.instance.pollListeners.add(signalPollListener);
    }

    public BleConnectionManager.PollListener signalPollListener = new BleConnectionManager.PollListener() {

        @Override
        public void poll() {
            // The manager calls this to refresh the signal. The value is written as a plain
            // number.
            mSignal.setText(String.valueOf(BleConnectionManager.Holder.instance.signal));
        }
    };


    /**
     * 退出登录
     */
    public final void signOut() {
        // The local logout and sign-off tracking run only after the server accepts the logout. On
        // failure, the server message is shown and the session stays.
        ApiClient.create(AccountApi.class).logout(UserSharePrefs.getInstance().getAccount().getId())
                .subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.a())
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
                .as(CommonUtils.bindLifecycle(this))
                .a(new BaseCallbackObserver<CallBackBean<ResultBean>>() {
                    @Override
                    public void onSuccess(CallBackBean<ResultBean> result) {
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
        AccountInfoBean.UserBean userInfo = UserSharePrefs.getInstance().getCurrentUser();
        // With no current user, all views keep their previous values.
        if (userInfo != null) {
            //头像
            int femaleDefaultId = 2131230846;
            int maleDefaultId = 2131230848;
            // Gender 1 gets the male default for both drawable arguments; any other value gets the
            // female default.
            ImageLoader.getInstance().load(mUserAvatar, userInfo.getAvatar(),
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
            ivGender.setImageResource(userInfo.getGender() == 1 ? 2131231028 : 2131231027);
        }
    }

    public final void updateDeviceView(boolean hasBoundDevice, String deviceName) {
        // Every call hides loading, ending the spinner from a connect attempt or the bound-device
        // lookup.
        hideLoading();
        if (hasBoundDevice) {
            // 绑定了设备
            mRootDeviceView.setEnabled(false);
            ivSwitch.setVisibility(View.VISIBLE);
            ivSwitch.setImageResource(BleConnectionManager.Holder.instance.isConnected() ? 2131231021 : 2131231020);
            mDeviceName.setText(deviceName);
            // The signal is read only while connected; otherwise "--" is shown.
            if (BleConnectionManager.Holder.instance.isConnected()) {
                mSignal.setText(String.valueOf(BleConnectionManager.Holder.instance.signal));
                mSignal.setCompoundDrawablesWithIntrinsicBounds(CommonUtils.getDrawable(2131231069),
                        null, null, null);
            } else {
                mSignal.setText("--");
                mSignal.setCompoundDrawablesWithIntrinsicBounds(CommonUtils.getDrawable(2131231070),
                        null, null, null);
            }
        } else {
            // 没有绑定设备
            mRootDeviceView.setEnabled(true);
            ivSwitch.setVisibility(View.GONE);
            mDeviceName.setText(getString(2131689597));
            mSignal.setText("--");
            mSignal.setCompoundDrawablesWithIntrinsicBounds(CommonUtils.getDrawable(2131231070),
                    null, null, null);
        }
    }
}
