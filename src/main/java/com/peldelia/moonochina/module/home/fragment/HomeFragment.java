package com.peldelia.moonochina.module.home.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ble.device.service.BleConnectionManager;
import app.ble.device.service.ConnectStatusEvent;
import app.helper.CommonUtils;
import app.home.callback.BgCenterLayoutListener;
import app.home.callback.HomeBottomSheetCallback;
import app.home.callback.HomeCallback;
import app.home.callback.HomeDevicesCallback;
import app.mvp.ViewPresenter;
import app.network.ApiClient;
import app.network.BaseCallbackObserver;
import app.network.api.MoonoApi;
import app.prefs.AppPrefs;
import app.prefs.UserSharePrefs;
import app.share.text.ShareLabels;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.peldelia.moonochina.R;
import com.peldelia.moonochina.base.BaseFragment;
import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.home.activity.DevicesManagerActivity;
import com.peldelia.moonochina.module.home.activity.MessageActivity;
import com.peldelia.moonochina.module.home.activity.UserDataActivity;
import com.peldelia.moonochina.module.home.bean.UnReadMessageBean;
import com.peldelia.moonochina.module.home.bean.UserMeasureDataBean;
import com.peldelia.moonochina.module.home.model.DevicesManagerModelImpl;
import com.peldelia.moonochina.module.login.bean.AccountInfoBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 首页Tab: the latest reading, the unread-message badge, the Bluetooth bar, the user switch, and
 * the chart sheet (HomeContentFragment) sliding over them.
 */
public class HomeFragment extends BaseFragment {
    public ImageView ivBgBottom;
    public ImageView ivBluetoothState;
    public TextView mEeasuringTimeView;
    public TextView tvTopBp;
    public TextView tvTopheart;
    public FrameLayout flContent;
    public ImageView ivBluetoothAnim;
    public LinearLayout llBgCenter;
    public RelativeLayout rlBluetoothParent;
    public RelativeLayout rlayMessage;
    public TextView tvNum;
    public TextView tvUserName;
    public ImageView ivUserType;
    public ImageView ivUserState;

    public HomeContentFragment contentFragment;
    public BottomSheetBehavior<FrameLayout> sheetBehavior;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public ViewPresenter createPresenter() {
        // No presenter: this tab makes its requests itself.
        return null;
    }

    @Override
    public void initView() {
        rlBluetoothParent.getViewTreeObserver().addOnGlobalLayoutListener(new BgCenterLayoutListener(this));
        contentFragment = new HomeContentFragment();
        sheetBehavior = BottomSheetBehavior.from(flContent);
        sheetBehavior.addBottomSheetCallback(new HomeBottomSheetCallback(this));
        // The arrow on the sheet toggles it between collapsed and expanded.
        contentFragment.setExpandListener(() -> sheetBehavior.setState(
                sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED
                        ? BottomSheetBehavior.STATE_COLLAPSED : BottomSheetBehavior.STATE_EXPANDED));
        getChildFragmentManager().beginTransaction().add(R.id.fl_content, contentFragment).commit();
        rlayMessage.setOnClickListener(v -> MessageActivity.start(getActivity()));
        ApiClient.createService(MoonoApi.class).accountUseReport()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(CommonUtils.lifecycleObservable(this))
                .subscribe(new HomeCallback(this));
        // The first bound device becomes the saved one that MainActivity reconnects to.
        new DevicesManagerModelImpl(this).loadBoundDevices(new HomeDevicesCallback(this));
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The tab is hidden and shown rather than recreated, so it reloads when shown again.
        if (!hidden) {
            refresh();
        }
    }

    public final void refresh() {
        showUser();
        showBleState();
        loadLastMeasure();
        loadMessageCount();
    }

    public final void showUser() {
        AccountInfoBean.UserBean user = UserSharePrefs.getInstance().getCurrentUser();
        tvUserName.setText(user.getNickname());
        // The user type is the monitor's user slot, 1 or 2.
        ivUserType.setImageLevel(user.getUserType());
    }

    public final void showBleState() {
        ivBluetoothAnim.setVisibility(View.GONE);
        ivBluetoothState.setImageResource(BleConnectionManager.InstanceHolder.instance.isReady()
                ? R.drawable.ic_signal_on : R.drawable.ic_signal_off);
    }

    public final void loadLastMeasure() {
        ApiClient.createService(MoonoApi.class)
                .getLastMeasureData(UserSharePrefs.getInstance().getCurrentUser().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(CommonUtils.lifecycleObservable(this))
                .subscribe(new BaseCallbackObserver<CallBackBean<UserMeasureDataBean.RowsBean>>() {
                    @Override
                    public void onSuccess(CallBackBean<UserMeasureDataBean.RowsBean> result) {
                        showLastMeasure(result.getData());
                    }

                    @Override
                    public void onFailure(CallBackBean errorBean) {
                    }
                });
    }

    /**
     * A user with no reading gets the layout's placeholders back.
     */
    public final void showLastMeasure(UserMeasureDataBean.RowsBean bean) {
        if (bean == null) {
            tvTopBp.setText("--/--");
            tvTopheart.setText("--");
            mEeasuringTimeView.setText("");
            return;
        }
        if (getString(R.string.mmhg).equals(AppPrefs.getInstance().getSphygmUnit())) {
            tvTopBp.setText(bean.getHypertension() + "/" + bean.getHypotension());
        } else {
            tvTopBp.setText(bean.getHypertensionKpa() + "/" + bean.getHypotensionKpa());
        }
        tvTopheart.setText(String.valueOf(bean.getHeartRate()));
        mEeasuringTimeView.setText(CommonUtils.formatDateConverted(bean.getMeasureTime(), ShareLabels.serverTimePattern, ShareLabels.dateTimePattern));
    }

    public final void loadMessageCount() {
        ApiClient.createService(MoonoApi.class)
                .getNewMessageCount(UserSharePrefs.getInstance().getPrimaryUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(CommonUtils.lifecycleObservable(this))
                .subscribe(new BaseCallbackObserver<CallBackBean<UnReadMessageBean>>() {
                    @Override
                    public void onSuccess(CallBackBean<UnReadMessageBean> result) {
                        String count = result.getData() == null ? null : result.getData().getNewMessageCount();
                        // The badge is hidden at 0.
                        boolean none = TextUtils.isEmpty(count) || "0".equals(count);
                        tvNum.setText(count);
                        tvNum.setVisibility(none ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onFailure(CallBackBean errorBean) {
                    }
                });
    }

    /**
     * Connected, or no device saved: the device list. Otherwise connects to the saved device.
     */
    public void onBleClicked() {
        String mac = AppPrefs.getInstance().getBleLastMac();
        if (BleConnectionManager.InstanceHolder.instance.isReady() || TextUtils.isEmpty(mac)) {
            DevicesManagerActivity.start(getActivity());
            return;
        }
        CommonUtils.requestStorageAccess(getActivity(), () -> {
            AppPrefs.getInstance().putBoolean("USER_RECONNECT_BLE_STATE", true);
            ivBluetoothAnim.setVisibility(View.VISIBLE);
            ((AnimationDrawable) ivBluetoothAnim.getDrawable()).start();
            BleConnectionManager.InstanceHolder.instance.connect(mac, null);
        });
    }

    /**
     * Switches to the next user of the account; the switch event then reloads this tab.
     */
    public void userStateClick() {
        List<AccountInfoBean.UserBean> users = UserSharePrefs.getInstance().getUserList2();
        String currentId = UserSharePrefs.getInstance().getCurrentUser().getId();
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).getId().equals(currentId)) {
                UserSharePrefs.getInstance().setCurrentUserId(users.get((i + 1) % users.size()).getId());
                return;
            }
        }
    }

    public void onViewClicked() {
        //查看用户历史数据页面
        UserDataActivity.start(getActivity());
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "EVENT_REFRESH_MESSAGE_NUM")
    private void onRefreshMessageNum(String s) {
        loadMessageCount();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "EVENT_CURR_USER_SWITCH")
    private void onUserSwitch(String userId) {
        showUser();
        loadLastMeasure();
        contentFragment.refreshData();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "connect_change_event_tag")
    private void onBleResult(ConnectStatusEvent event) {
        showBleState();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "BLUE_SERVER_DATA_CHANGE_EVENT_TAG")
    private void onMeasureDataChanged(int updateDateType) {
        // Type 1: new readings reached the server.
        if (updateDateType == 1) {
            loadLastMeasure();
            contentFragment.refreshData();
        }
    }
}
