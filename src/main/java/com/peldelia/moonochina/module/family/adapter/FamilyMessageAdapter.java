/*
 * Renders a list of family messages in three row kinds, text, voice and lore, chosen from each
 * message's type. onCreateViewHolder creates the holder and hands it this adapter; each holder's
 * bind calls back into bindTime. bindTime reads the nextMessage field that onBindViewHolder sets
 * just before binding, so it is only correct when called from inside that binding step. Voice rows
 * start a download of the voice file on every bind, and its callback records the finished file in
 * the voice cache store. Tapping a voice row toggles its animation; tapping a lore row opens the
 * lore details screen.
 */
package com.peldelia.moonochina.module.family.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.callback.DownloadCallback;
import app.media.MediaDownloader;
import app.share.text.ShareLabels;

import app.helper.CommonUtils;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.data.db.DBAccess;
import com.peldelia.moonochina.data.db.IVoiceData;
import com.peldelia.moonochina.module.family.bean.FamilyMessageBean;
import com.peldelia.moonochina.module.family.bean.VoiceCacheBean;
import com.peldelia.moonochina.module.health.activity.LoreDetailsActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class FamilyMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used by bindTime and by lore clicks, so it must be set before rows are bound or tapped.
     */
    public Context context;
    public String userId;
    public List<FamilyMessageBean> messages;
    public FamilyMessageBean nextMessage;
    /**
     * Overwritten by bindTime with the next message's day label, then compared against the current
     * one.
     */
    public String prevDate;
    /**
     * When true, the first-date tip is shown on the row that has no next message.
     */
    public boolean showHint;
    /**
     * Animation of the voice row started last, or null; it lets a tap stop another row's
     * animation.
     */
    public AnimationDrawable playingDrawable;

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Message types 0, 1 and 2 map to view types 1, 2 and 3, and any other value falls back to
        // a text row; onCreateViewHolder only handles these three view types.
        int type = messages.get(position).getMsgType();
        switch (type) {
            case 0://文本
                return 1;
            case 1://语音
                return 2;
            case 2://知识
                return 3;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final FamilyMessageBean message = messages.get(position);

        // nextMessage is the message after this position, or null for the last one; with 5
        // messages, position 4 gets null.
        if (position < messages.size() - 1) {
            nextMessage = messages.get(position + 1);
        } else {
            nextMessage = null;
        }

        if (holder instanceof MessageTextHolder) {
            MessageTextHolder textHolder = (MessageTextHolder) holder;
            textHolder.bind(message);
        } else if (holder instanceof MessageVoiceHolder) {

            final MessageVoiceHolder voiceHolder = (MessageVoiceHolder) holder;

            // The listener is replaced on each bind, so it always captures the message currently
            // shown in this row.
            voiceHolder.llMsgParent.setOnClickListener(v -> {

                ImageView imageView = v.findViewById(R.id.iv_voice);
                if (imageView != null && imageView.getDrawable() != null) {

                    AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();

                    // Tapping the playing row starts and then immediately stops and resets the
                    // same drawable, leaving playingDrawable null. Tapping another row starts its
                    // animation, stops and resets the old one, and makes the new one current.
                    boolean isSame = false;
                    if (playingDrawable == animationDrawable) isSame = true;
                    animationDrawable.start();

                    if (playingDrawable != null) {
                        playingDrawable.selectDrawable(0);
                        playingDrawable.stop();
                        playingDrawable = null;
                    }

                    if (!isSame) playingDrawable = animationDrawable;

                    String voiceUrl = (String) message.getContent().get("url");
                    if (!TextUtils.isEmpty(voiceUrl)) {

                    }

                }

            });

            voiceHolder.bindData(message);

            // A download is requested on each bind of a voice row; the callback holds only weak
            // references to the message and user id.
            String voiceUrl = (String) message.getContent().get("url");
            VoiceCacheCallback cacheCallback = new VoiceCacheCallback(userId, message);
            MediaDownloader.getInstance().download(voiceUrl, cacheCallback);
        } else if (holder instanceof MessageLoreHolder) {

            MessageLoreHolder loreHolder = (MessageLoreHolder) holder;

            loreHolder.llMsgParent.setOnClickListener(v -> {
                HashMap<String, Object> content = message.getContent();
                Number loreId = (Number) content.get("loreId");
                // loreId arrives as a JSON number. If it is missing, this throws.
                LoreDetailsActivity.start(context, loreId.intValue());
            });

            loreHolder.bind(message);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The holder stays null for any view type other than 1, 2 or 3.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {

            case 1://文本
                View textView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_family_text, parent, false);
                holder = new MessageTextHolder(textView);
                ((MessageTextHolder) holder).setAdapter(this);
                break;
            case 2://语音
                View voiceView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_family_voice, parent, false);
                holder = new MessageVoiceHolder(voiceView);
                ((MessageVoiceHolder) holder).setAdapter(this);
                break;
            case 3://知识
                View loreView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_family_lore, parent, false);
                holder = new MessageLoreHolder(loreView);
                ((MessageLoreHolder) holder).setAdapter(this);
                break;
        }
        return holder;
    }

    /**
     * Decides whether the date header above a row is shown by comparing this message's
     * relative-day label with that of the message at the next index. The header shows when there
     * is no next message or the labels differ. For example, if rows 2 and 3 fall on the same day,
     * row 2's header is hidden, while row 3's header shows if row 4 is absent or on another day.
     */
    public void bindTime(RelativeLayout rlTitle, TextView tvData, FamilyMessageBean message) {

        String date = message.getSendTime();
        long dateFormat = CommonUtils.parseDateWithZone(date, ShareLabels.serverTimePattern);
        final String currentDate = CommonUtils.formatRelativeDay(dateFormat);

        TextView tvFrist = rlTitle.findViewById(R.id.tv_frist_date);
        if (tvFrist != null) {
            // The tip is visible only when showHint is set and this is the last message; its text
            // is set either way.
            tvFrist.setVisibility(showHint && (nextMessage == null) ? View.VISIBLE : View.GONE);
            tvFrist.setText(context.getString(R.string.group_info_tip));
        }

        //没有下一条消息，或与下一条消息不是同一天时显示日期。
        if ((nextMessage == null)) {
            rlTitle.setVisibility(View.VISIBLE);
            tvData.setText(currentDate);
        } else {
            String refreshData = nextMessage.getSendTime();
            long nextDateFormat = CommonUtils.parseDateWithZone(refreshData, ShareLabels.serverTimePattern);
            String nextDate = CommonUtils.formatRelativeDay(nextDateFormat);
            prevDate = nextDate;
            if (prevDate.equals(currentDate)) {
                rlTitle.setVisibility(View.GONE);
            } else {
                rlTitle.setVisibility(View.VISIBLE);
                tvData.setText(currentDate);
            }
        }
    }


    /**
     * Saves a finished voice download into the cache store. Weak references let the message be
     * collected while the download is pending. onSuccess saves nothing if the message is gone, the
     * store is unavailable, or that url is already stored.
     */
    public static class VoiceCacheCallback implements DownloadCallback {

        public WeakReference<String> userIdRef;
        public WeakReference<FamilyMessageBean> messageRef;

        public VoiceCacheCallback(String id, FamilyMessageBean message) {
            super();
            userIdRef = new WeakReference<>(id);
            messageRef = new WeakReference<>(message);
        }

        @Override
        public void onProgress(int progress) {

        }

        @Override
        public void onSuccess(File file) {

            String log = "缓存成功：" + file.getPath();

            IVoiceData data_access = DBAccess.createVoiceData();
            if (data_access == null) return;

            String userId = userIdRef.get();
            FamilyMessageBean messageBean = messageRef.get();
            if (messageBean == null) return;
            String url = (String) messageBean.getContent().get("url");

            // One record per url, so repeated binds of the same voice row produce a single cache
            // entry.
            if (data_access.hasOneVoice(url)) return;

            VoiceCacheBean voiceCacheBean = new VoiceCacheBean();
            voiceCacheBean.setUserId(userId);
            voiceCacheBean.setSendTime(messageBean.getSendTime());
            voiceCacheBean.setVoiceId(messageBean.getId());
            voiceCacheBean.setSaveTime(CommonUtils.currentTimeMillis());
            voiceCacheBean.setVoiceUrl(url);
            // The record links the remote voice url to the local file path, together with the
            // message id, its send time and the save time.
            voiceCacheBean.setCacheUrl(file.getPath());

            data_access.addOneVoice(voiceCacheBean);
        }

        @Override
        public void onFailure(Exception e) {
            FamilyMessageBean messageBean = messageRef.get();
            if (messageBean == null) return;
            String url = (String) messageBean.getContent().get("url");
            String log = "缓存失败：" + url;
        }
    }

}
