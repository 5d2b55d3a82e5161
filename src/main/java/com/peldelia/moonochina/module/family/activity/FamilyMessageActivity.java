/*
 * Runs a paged chat with one family member, sending text or recorded voice through the presenter.
 * The messages list backs a reversed RecyclerView: sent messages are inserted at index 0, and each
 * loaded page is appended to the end. Pull-to-refresh asks for the page after lastMessageId, and
 * showFamilyMessages appends it. Holding tvVideo drives the AudioRecorder; onUploadFinished turns
 * an uploaded recording into a type 1 message, while the send button sends type 0 text. EventBus
 * subscribers let FamilyInfoActivity rename the title or close this screen after its cached voice
 * data is cleared.
 */
package com.peldelia.moonochina.module.family.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.helper.CommonUtils;
import app.kit.core.common.media.player.AudioPlayer;
import app.kit.core.common.media.record.AudioRecorder;
import app.kit.core.common.media.record.RecordFocusListener;
import app.share.KeyboardListener;
import app.kit.core.common.util.date.DateFormats;
import app.storage.StoragePaths;
import app.prefs.UserSharePrefs;
import app.ui.family.listener.FamilyInfoNavListener;
import app.ui.family.listener.FamilyMessageAdapter;
import app.kit.core.module.family.adapter.AudioRecordListener;
import family.presenter.FamilyMessagePresenter;
import family.presenter.FamilyMessagePresenterBase;
import app.family.callback.FamilyMessageCallback;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.base.BaseActivity;
import com.peldelia.moonochina.common.bean.UploadBean;
import com.peldelia.moonochina.common.widget.RecordDialog;
import com.peldelia.moonochina.common.widget.navigationbar.NavigationBar;
import com.peldelia.moonochina.data.db.DBAccess;
import com.peldelia.moonochina.data.db.IVoiceData;
import com.peldelia.moonochina.module.family.bean.FamilyListBean;
import com.peldelia.moonochina.module.family.bean.FamilyMessageBean;
import com.peldelia.moonochina.module.family.bean.VoiceCacheBean;
import com.brinoria.adapter.VastAdapter;
import com.brinoria.refresh.UIRefresh;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import com.tbruyelle.rxpermissions2.RxPermissions;

public class FamilyMessageActivity extends BaseActivity<FamilyMessagePresenterBase>
        implements FamilyMessageCallback {
    @BindView(R.id.rv_message)
    public RecyclerView rvMessage;
    @BindView(R.id.refresh)
    public UIRefresh refresh;
    @BindView(R.id.iv_message_switch)
    public ImageView ivMessageSwitch;
    @BindView(R.id.tv_video)
    public TextView tvVideo;
    @BindView(R.id.et_message)
    public EditText etMessage;
    @BindView(R.id.iv_message_send)
    public ImageView ivMessageSend;
    @BindView(R.id.navigation_bar)
    public NavigationBar navigationBar;

    public FamilyListBean.RowsBean otherUserBean;
    /**
     * Title view in the navigation bar, kept so that updateAlias can rename it.
     */
    public TextView nicknameView;

    public AudioRecorder audioRecorder;
    public RecordDialog recordDialog;

    /**
     * True while the text box is shown and false while the hold-to-record button is shown; text is
     * sent only while it is true.
     */
    public boolean voiceMode = true;
    /**
     * Id of the last entry in messages and the cursor for the next page. It is empty before the
     * first page, which is also what triggers the first scroll.
     */
    public String lastMessageId = "";
    /**
     * A page returning fewer items than this is treated as the end of history.
     */
    public int pageSize = 20;
    public List<FamilyMessageBean> messages = new ArrayList<>();

    public static void start(Activity context, FamilyListBean.RowsBean otherUserBean) {
        Intent it = new Intent(context, FamilyMessageActivity.class);
        it.putExtra("otherUserBean", otherUserBean);
        context.startActivity(it);
    }

    /**
     * Starting from an Application context needs FLAG_ACTIVITY_NEW_TASK, since there is no calling
     * activity task.
     */
    public static void start(Application context, FamilyListBean.RowsBean otherUserBean) {
        Intent it = new Intent(context, FamilyMessageActivity.class);
        it.putExtra("otherUserBean", otherUserBean);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(it);
    }

    @Override
    public FamilyMessagePresenterBase createPresenter() {
        return new FamilyMessagePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_family_message;
    }

    @Override
    public void initView() {
        setStatusBarColor(R.color.bg_nav_colorPrimaryDark);
        otherUserBean = (FamilyListBean.RowsBean) getIntent().getSerializableExtra("otherUserBean");
        // Unlike the info screen, a missing member closes this screen at once.
        if (otherUserBean == null) {
            finish();
            return;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        View view = LayoutInflater.from(this).inflate(R.layout.nav_left_family_message, null);
        ImageView headView = view.findViewById(R.id.iv_head);
        nicknameView = view.findViewById(R.id.tv_name);
        CommonUtils.loadImage(this, headView,
                otherUserBean.getAvatar(), otherUserBean.getGender());
        String nickname = TextUtils.isEmpty(otherUserBean.getAlias()) ? otherUserBean.getNickname() : otherUserBean.getAlias();
        nicknameView.setText(nickname);
        navigationBar.addLeftView(view, params);
        navigationBar.setRightOneButtonListener(new FamilyInfoNavListener(this));
        recordDialog = new RecordDialog(this);
        // reverseLayout puts index 0 at the bottom, so the newest message sits next to the input
        // and scrollToPosition(0) shows it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, true);
        layoutManager.setStackFromEnd(true);
        rvMessage.setLayoutManager(layoutManager);
        rvMessage.setAdapter(new FamilyMessageAdapter(this, messages, R.layout.item_message_remote, R.layout.item_message_own, R.layout.item_family_message_time));
        // Load-more is off; older history is fetched by pull-to-refresh instead.
        refresh.setLoadEnable(false);

        refresh.setOnRefreshListener(() -> {
            // Asks for the page after lastMessageId, which the previous showFamilyMessages or
            // onMessageSent must have updated.
            presenter.loadMessages(otherUserBean.getMemberUserId(), lastMessageId, pageSize);
        });
        audioRecorder = new AudioRecorder(this);
        audioRecorder.recordListener = new AudioRecordListener(this);
        audioRecorder.maxDuration = 180;
        File audioDir = new File(StoragePaths.audioDir);
        // Created when missing so the recorder has a directory to write into.
        if (!audioDir.exists()) {
            audioDir.mkdirs();
        }
        audioRecorder.setOutputPath(audioDir.getAbsolutePath());

        tvVideo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true for every event keeps the gesture on this view, so the UP or
                // CANCEL branch that dismisses the dialog runs after DOWN.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // release any previous audio focus listener before starting a new recording
                        audioRecorder.audioManager = (AudioManager) audioRecorder.context.getSystemService(Context.AUDIO_SERVICE);
                        if (audioRecorder.audioFocusListener != null) {
                            audioRecorder.audioManager.abandonAudioFocus(audioRecorder.audioFocusListener);
                            audioRecorder.audioFocusListener = null;
                        }
                        audioRecorder.audioFocusListener = new RecordFocusListener(audioRecorder);
                        audioRecorder.sendEvent(1);
                        // The 100 ms vibration and the record dialog appear only when a record
                        // listener is set; the dialog comes from the activity held by that
                        // listener.
                        if (audioRecorder.recordListener != null) {
                            AudioRecordListener recordListener = (AudioRecordListener) audioRecorder.recordListener;
                            ((Vibrator) recordListener.activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100L);
                            getRecordDialog(recordListener.activity).show();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        recordDialog.dismiss();
                        audioRecorder.sendEvent(5);
                        break;
                }
                return true;
            }
        });
        // The first page is requested while lastMessageId is still empty.
        presenter.loadMessages(otherUserBean.getMemberUserId(), lastMessageId, pageSize);
        KeyboardListener keyboardListener = new KeyboardListener(this);
        // When the keyboard opens, the list jumps to index 0 so the newest message stays in view.
        keyboardListener.listener = (isOpen, heightDiff) -> {
            if (isOpen)
                rvMessage.scrollToPosition(0);
        };
        // Stays disabled until the watcher sees text. Each change enables it with ic_text1 when
        // the box has text, or disables it with ic_text2 when it is empty.
        ivMessageSend.setEnabled(false);
        etMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    ivMessageSend.setEnabled(true);
                    ivMessageSend.setImageResource(R.drawable.ic_text1);
                } else {
                    ivMessageSend.setEnabled(false);
                    ivMessageSend.setImageResource(R.drawable.ic_text2);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the recorder, stops the shared player, and resets the shared playing animation
        // to its first frame. The animation is then stopped and cleared from the static field.
        if (audioRecorder != null) {
            audioRecorder.release();
            audioRecorder = null;
        }
        AudioPlayer.getInstance().stop();
        AnimationDrawable voiceAnimation = CommonUtils.playingDrawable;
        if (voiceAnimation != null) {
            voiceAnimation.selectDrawable(0);
            CommonUtils.playingDrawable.stop();
            CommonUtils.playingDrawable = null;
        }
    }

    /**
     * Posted by FamilyInfoActivity.showEmpty. It empties the list, deletes every cached voice file
     * recorded for this member, removes their rows, then closes.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "EVENT_FAMILY_MESSAGE_FINISH")
    private void onFinish(String value) {
        messages.clear();
        rvMessage.getAdapter().notifyDataSetChanged();

        IVoiceData voiceData = DBAccess.createVoiceData();
        // Without a voice store, nothing is deleted and the screen still closes.
        if (voiceData == null) {
            finish();
            return;
        }
        List<VoiceCacheBean> voiceCacheBeans = voiceData.getVoiceForForUserId(otherUserBean.getMemberUserId());
        for (VoiceCacheBean voiceCacheBean : voiceCacheBeans) {
            CommonUtils.deleteFile(voiceCacheBean.getCacheUrl());
        }
        voiceData.deleteVoiceForUserId(otherUserBean.getMemberUserId());
        finish();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "EVENT_FAMILY_UPDATE_ALIAS")
    public void updateAlias(String alias) {
        otherUserBean.setAlias(alias);
        String nickname = TextUtils.isEmpty(alias) ? otherUserBean.getNickname() : alias;
        nicknameView.setText(nickname);
    }

    @SuppressLint("CheckResult")
    @OnClick({R.id.iv_message_switch, R.id.iv_message_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_message_send:
                // Text is sent only while the text box is showing, and empty text is ignored.
                if (!voiceMode) return;
                String message = etMessage.getText().toString();
                if (TextUtils.isEmpty(message)) return;
                HashMap<String, Object> msg = new HashMap<>();
                msg.put("msg", message);
                // Sends type 0 with a single "msg" entry. The box is cleared only in
                // onMessageSent, so the text stays until that runs.
                presenter.sendMessage(otherUserBean.getMemberUserId(), 0, msg);
                break;
            case R.id.iv_message_switch: {
                if (voiceMode) {
                    // Entering record mode needs both RECORD_AUDIO and WAKE_LOCK. If either is
                    // refused, a dialog is shown and the mode does not change.
                    new RxPermissions(this).
                            request(Manifest.permission.RECORD_AUDIO,
                                    Manifest.permission.WAKE_LOCK)
                            .subscribe(granted -> {
                                if (!granted) {
                                    CommonUtils.showTextDialog(FamilyMessageActivity.this, getString(R.string.audio_record_permission_deny));
                                    return;
                                }
                                voiceMode = false;
                                ivMessageSwitch.setImageResource(R.drawable.btn_setting);
                                tvVideo.setVisibility(View.VISIBLE);
                                etMessage.setVisibility(View.GONE);
                                CommonUtils.hideKeyboard(etMessage);
                            });
                } else {
                    // Going back to text mode needs no permission.
                    voiceMode = true;
                    ivMessageSwitch.setImageResource(R.drawable.btn_voice);
                    tvVideo.setVisibility(View.GONE);
                    etMessage.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }


    @Override
    public void showFamilyMessages(List<FamilyMessageBean> familyMessages) {
        // The refresh indicator is stopped first, so a null result still ends it.
        refresh.stopRefreshOrLoad();
        if (familyMessages == null) return;
        this.messages.addAll(familyMessages);
        VastAdapter adapter = (VastAdapter) rvMessage.getAdapter();
        adapter.notifyDataSetChanged();
        // Only the first page scrolls to the newest message; later pages leave the position alone.
        if (TextUtils.isEmpty(lastMessageId)) {
            rvMessage.scrollToPosition(0);
        }
        if (this.messages.size() > 0) {
            // The next request continues after the last entry; for example, with 20 entries
            // loaded, lastMessageId becomes the id of messages.get(19).
            lastMessageId = this.messages.get(this.messages.size() - 1).getId();
        }
        // A short page means there is no more history, and the footer count check adds the hint
        // only once. For example, with pageSize 20, a page of 7 adds the footer and a page of 20
        // adds none.
        if (familyMessages.size() < pageSize && adapter.getFooterCount() == 0) {
            View footer = LayoutInflater.from(this).inflate(R.layout.header_top_tip, null);
            TextView tvText = footer.findViewById(R.id.tv_hint);
            tvText.setText(CommonUtils.getStringById(R.string.text_load_history));
            adapter.addFooter(footer);
        }
    }

    @Override
    public void onMessageSent(String messageId, int msgType, HashMap<String, Object> msg) {
        etMessage.setText("");
        // The sent message is built locally from the returned id and shown at once, without
        // reloading the list.
        FamilyMessageBean messageBean = new FamilyMessageBean();
        messageBean.setId(messageId);
        messageBean.setContent(msg);
        messageBean.setMsgType(msgType);
        messageBean.setFromUserId(UserSharePrefs.getInstance().getPrimaryUser().getId());
        messageBean.setToUserId(otherUserBean.getMemberUserId());
        // Both the calendar and the formatter use GMT, so sendTime is the current GMT time in the
        // dateTimeSecond pattern.
        long timeInMillis = CommonUtils.getGmtCalendar().getTimeInMillis();
        SimpleDateFormat format = new SimpleDateFormat(DateFormats.dateTimeSecond);
        format.setTimeZone(CommonUtils.getGmtTimeZone());
        messageBean.setSendTime(format.format(new Date(timeInMillis)));
        messages.add(0, messageBean);
        rvMessage.getAdapter().notifyItemInserted(0);
        rvMessage.scrollToPosition(0);
        // When this is the only message, its id becomes lastMessageId so that refresh pages
        // continue from it.
        if (messages.size() == 1) {
            lastMessageId = messageId;
        }
    }

    @Override
    public void onUploadFinished(UploadBean uploadBean, long duration) {
        // The whole local audio directory is deleted once the upload has finished; the message
        // refers only to the uploaded url.
        CommonUtils.deleteDirectory(new File(StoragePaths.audioDir));
        HashMap<String, Object> msg = new HashMap<>();
        // Voice messages are type 1 and carry dur as a string, plus url, size and ext taken from
        // the upload result.
        msg.put("dur", String.valueOf(duration));
        msg.put("url", uploadBean.getUrl());
        msg.put("size", uploadBean.getFileSize());
        msg.put("ext", uploadBean.getFileType());
        presenter.sendMessage(otherUserBean.getMemberUserId(), 1, msg);
    }

    /**
     * Used by the touch handler to get the dialog from the activity that the record listener
     * holds.
     */
    public static RecordDialog getRecordDialog(FamilyMessageActivity context) {
        return context.recordDialog;
    }
}
