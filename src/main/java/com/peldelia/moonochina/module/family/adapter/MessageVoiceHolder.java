/*
 * Shows one voice message in a list. bindData reads the clip URL and duration from the message's
 * content map, fills the duration and send-time labels, and aligns and styles the bubble by
 * sender. When setAdapter has supplied a FamilyMessageAdapter, that adapter also fills the date
 * header views.
 */
package com.peldelia.moonochina.module.family.adapter;

import app.helper.CommonUtils;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.share.text.ShareLabels;
import app.prefs.UserSharePrefs;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.module.family.bean.FamilyMessageBean;

import java.util.HashMap;

public class MessageVoiceHolder extends RecyclerView.ViewHolder {
    public TextView tvMsgTime;
    public TextView tvData;
    public LinearLayout llMsgParent;
    public RelativeLayout rlTitle;
    public TextView tvDuration;
    public ImageView ivAnim;
    public RecyclerView.Adapter adapter;

    public MessageVoiceHolder(@NonNull View itemView) {
        super(itemView);
        // Fills the view fields through the generated MessageVoiceHolder_ViewBinding.
        ButterKnife.bind(this, itemView);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public void bindData(FamilyMessageBean bean) {
        HashMap<String, Object> content = bean.getContent();
        String url = (String) content.get("url");
        // content must hold String values under "url" and "dur". A missing or non-numeric dur
        // makes parseLong throw NumberFormatException, and a non-String value throws a
        // ClassCastException.
        long dur = Long.parseLong((String) content.get("dur"));
        ivAnim.setTag(url);
        tvDuration.setText(CommonUtils.formatDateWithPattern(dur, ShareLabels.minuteSecondPattern));
        tvMsgTime.setText(CommonUtils.formatDateConverted(bean.getSendTime(), ShareLabels.serverTimePattern, ShareLabels.hourMinutePattern));
        // The cast assumes llMsgParent sits in a FrameLayout. Both branches below reset gravity
        // and background because recycled holders keep the values from their previous message, and
        // setLayoutParams applies the edited params.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llMsgParent.getLayoutParams();
        // Own messages are aligned right, messages from others left
        if (bean.getFromUserId().equals(UserSharePrefs.getInstance().getPrimaryUser().getId())) {
            layoutParams.gravity = Gravity.RIGHT;
            llMsgParent.setBackgroundResource(R.drawable.bg_voice_own);
        } else {
            layoutParams.gravity = Gravity.LEFT;
            llMsgParent.setBackgroundResource(R.drawable.bg_voice_other);
        }
        llMsgParent.setLayoutParams(layoutParams);
        // Without a FamilyMessageAdapter set, rlTitle and tvData are left as they were.
        if (adapter != null && adapter instanceof FamilyMessageAdapter) {
            FamilyMessageAdapter ma = (FamilyMessageAdapter) adapter;
            ma.bindTime(rlTitle, tvData, bean);
        }
    }
}
