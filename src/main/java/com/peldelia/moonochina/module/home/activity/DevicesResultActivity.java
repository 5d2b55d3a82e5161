/*
 * Shows the result of adding a device, read from the "bleDevice" and "succeed" extras that start()
 * packs. initView sizes the content block and switches the text and image between the success and
 * failure versions. Leaving after success, by the bound button or by back, posts
 * DEVICES_ADD_SUCCEED_RETURN so the device list screen closes too. After failure the button
 * reopens the search screen.
 */
package com.peldelia.moonochina.module.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.helper.CommonUtils;

import app.mvp.ViewPresenter;

import com.clj.fastble.data.BleDevice;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.base.BaseActivity;

import org.simple.eventbus.EventBus;

/**
 * 功能描述:添加设备的结果页
 */
public class DevicesResultActivity extends BaseActivity {
    public ImageView ivDevicesStatus;
    public TextView tvDevicesName;
    public TextView tvHint;
    public RelativeLayout rlParent;
    public TextView tvNext;
    /**
     * 本次添加的蓝牙设备
     */
    public BleDevice bleDevice;
    /**
     * 是否添加成功
     */
    public boolean succeed;

    public static void start(Activity context, BleDevice device, boolean succeed) {
        Intent intent = new Intent(context, DevicesResultActivity.class);
        intent.putExtra("bleDevice",device);
        intent.putExtra("succeed",succeed);
        context.startActivity(intent);
    }


    @Override
    public ViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        setStatusBarColor(R.color.bg_white);

        // The block sits 16% of screen height from the top and is as tall as the screen is wide;
        // on a 1080×2340 screen that is a 374 px margin and a 1080 px height.
        int marginSize = (int) (CommonUtils.getScreenHeight(this) * 0.16F);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlParent.getLayoutParams();
        params.height = CommonUtils.getScreenWidth(this);
        params.setMargins(0,marginSize,0,0);
        rlParent.setLayoutParams(params);


        bleDevice = getIntent().getParcelableExtra("bleDevice");
        succeed = getIntent().getBooleanExtra("succeed", false);

        // Without a device extra the name view keeps its layout text.
        if(bleDevice!=null){
            tvDevicesName.setText(bleDevice.getName());
        }
        //UI展示
        if (succeed) {
            tvNext.setText(R.string.device_next);
            tvHint.setText(R.string.connect_success);
            ivDevicesStatus.setImageResource(R.drawable.img_bind_success);
        } else {
            tvNext.setText(R.string.device_retry);
            tvHint.setText(R.string.connect_failed);
            ivDevicesStatus.setImageResource(R.drawable.img_bind_fail);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_devices_result;
    }

    public void onViewClicked() {
        // Success returns through the list screen's close event; failure starts a fresh search and
        // finishes this page so back does not return to it.
        if (succeed) {
            EventBus.getDefault().post("", "DEVICES_ADD_SUCCEED_RETURN");
            finish();
        } else {
            DevicesSearchActivity.start(this);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back after a failure closes only this page and notifies no one.
        if (succeed) {
            EventBus.getDefault().post("", "DEVICES_ADD_SUCCEED_RETURN");
        }
        super.onBackPressed();
    }
}
