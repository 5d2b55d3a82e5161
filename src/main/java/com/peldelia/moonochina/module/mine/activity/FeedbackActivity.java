/*
 * Feedback form. initView loads the primary user's bound devices through
 * FeedbackSubscriptionConsumer, FeedbackInitAction and FeedbackDevicesCallback, and keeps submit
 * disabled until the comment box holds text. DeviceAdapter renders the devices list and turns a
 * tap into a single selection by rewriting each bean's select flag. On submit, onClick builds a
 * parameter map from the user id, the first selected device if any, and the comment text. It then
 * posts the map through FeedbackDisposableConsumer, FeedbackRefreshAction and
 * FeedbackSubmitCallback, bound to the activity's lifecycle.
 */
package com.peldelia.moonochina.module.mine.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import app.prefs.UserSharePrefs;
import app.network.api.MoonoApi;
import app.network.ApiClient;
import app.mine.callback.FeedbackDevicesCallback;
import app.mine.callback.FeedbackDisposableConsumer;
import app.mine.callback.FeedbackInitAction;
import app.mine.callback.FeedbackRefreshAction;
import app.mine.callback.FeedbackSubmitCallback;
import app.mine.callback.FeedbackSubscriptionConsumer;
import app.mvp.ViewPresenter;

import com.rxjava.rxlife.ObservableLife;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.base.BaseActivity;
import com.peldelia.moonochina.common.widget.ListViewEx;
import com.peldelia.moonochina.module.home.bean.BindDevicesBean;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.helper.CommonUtils;

public class FeedbackActivity extends BaseActivity {

    public TextView selectDeviceText;
    public EditText commentsEt;
    public ListViewEx lvDevices;
    public TextView submit;
    /**
     * Read on every adapter call and on submit; it starts empty, so the list shows nothing and no
     * deviceId can be sent until it is filled.
     */
    public List<BindDevicesBean> devices = new ArrayList<>();
    /**
     * Runs after every edit: any non-empty text, even spaces only, enables submit, and clearing
     * the box disables it again.
     */
    public TextWatcher commentsWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(commentsEt.getText())) {
                submit.setEnabled(true);
                submit.setBackgroundResource(R.drawable.bg_submit_enabled);
            } else {
                submit.setEnabled(false);
                submit.setBackgroundResource(R.drawable.bg_submit_disabled);
            }
        }
    };

    public static void start(Activity context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                HashMap<String, String> params = new HashMap<>();
                // Assumes UserSharePrefs holds a primary user; its id is read directly.
                params.put("userId", UserSharePrefs.getInstance().getPrimaryUser().getId());
                // the first selected device, if any, is attached to the feedback
                BindDevicesBean selectDevice = null;
                for (BindDevicesBean option : devices) {
                    if (option.isSelect()) {
                        selectDevice = option;
                        break;
                    }
                }
                // With no device selected, the deviceId key is left out entirely rather than sent
                // empty.
                if (selectDevice != null) {
                    params.put("deviceId", selectDevice.getDeviceId());
                }
                // The comment is sent untrimmed, exactly as typed.
                params.put("feedbackContent", commentsEt.getText().toString());
                ((ObservableLife) ApiClient.createService(MoonoApi.class)
                        .addFeedback(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new FeedbackDisposableConsumer(this))
                        .doFinally(new FeedbackRefreshAction(this))
                        .as(CommonUtils.lifecycleObservable((LifecycleOwner) this)))
                        .subscribe(new FeedbackSubmitCallback(this));

                break;
        }
    }

    @Override
    public ViewPresenter createPresenter() {
        return null;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        setStatusBarColor(R.color.bg_white);
        // keep the scrolling parent from stealing touches so the comment box can scroll
        commentsEt.setOnTouchListener((v, event) -> {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            // Returning false leaves the event to the EditText's own handling, so cursor placement
            // and text selection keep working.
            return false;
        });

        // Disabled before the watcher is attached, because the watcher only fires on edits and the
        // box starts empty.
        submit.setEnabled(false);
        commentsEt.addTextChangedListener(commentsWatcher);

        // Unlike the submission, this device request has no lifecycle binding step.
        ApiClient.createService(MoonoApi.class)
                .getBindDevices(UserSharePrefs.getInstance().getPrimaryUser().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new FeedbackSubscriptionConsumer(this))
                .doFinally(new FeedbackInitAction(this))
                .subscribe(new FeedbackDevicesCallback(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    /**
     * Inner class, so it reads the activity's current devices list on every call; it needs
     * notifyDataSetChanged after that list changes.
     */
    public class DeviceAdapter extends BaseAdapter {

        /**
         * Reassigned on each getView and used only within that call, so it holds whichever row was
         * bound last.
         */
        public DeviceViewHolder holder;

        @Override
        public int getCount() {
            return devices.size();
        }

        @Override
        public Object getItem(int position) {
            return devices.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids do not stay with a device when the list
            // changes.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Row recycling: a new row is inflated and tagged with its holder once, and reused
            // rows recover the holder from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_device, null);
                holder = new DeviceViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (DeviceViewHolder) convertView.getTag();
            }
            BindDevicesBean bindDevicesBean = devices.get(position);
            // The background is set on every bind from the bean's select flag, so a reused row
            // shows its current bean's state.
            holder.container.setBackgroundResource(bindDevicesBean.isSelect() ? R.drawable.bg_device_selected : R.drawable.bg_device_unselected);
            holder.nameText.setText(bindDevicesBean.getDeviceName());
            // A new listener replaces the previous one on each bind, so a recycled row's listener
            // closes over its current position.
            convertView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // single choice: only the tapped device stays selected
                            for (int j = 0; j < devices.size(); j++) {
                                BindDevicesBean lightType = devices.get(j);
                                // For example, tapping position 2 of 4 leaves the flags false,
                                // false, true, false; tapping that row again keeps it selected.
                                lightType.setSelect(j == position);
                            }
                            // Redraws every row, so the previous selection loses its highlight.
                            notifyDataSetChanged();
                        }
                    }
            );
            return convertView;
        }
    }

    /**
     * Caches the two child views, looked up once per inflated row.
     */
    public class DeviceViewHolder {
        public View container;
        public TextView nameText;

        public DeviceViewHolder(View view) {
            container = view.findViewById(R.id.rl_container);
            nameText = view.findViewById(R.id.tv_name);
        }
    }
}
