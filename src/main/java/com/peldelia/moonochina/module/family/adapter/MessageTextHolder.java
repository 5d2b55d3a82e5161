/*
 * Row holder for a text message. bind aligns the bubble by sender, shows the "msg" content and the
 * send time as hour and minute, then lets the owning FamilyMessageAdapter decide on the date
 * header. Views are injected in the constructor, and setAdapter must precede bind for the header
 * logic to run.
 */
package com.peldelia.moonochina.module.family.adapter;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.share.text.ShareLabels;
import app.prefs.UserSharePrefs;

import app.helper.CommonUtils;

import butterknife.ButterKnife;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.module.family.bean.FamilyMessageBean;

public class MessageTextHolder extends RecyclerView.ViewHolder {


    public TextView tvData;
    public LinearLayout llMsgParent;
    public RelativeLayout rlTitle;
    public TextView tvMsgText;
    public TextView tvMsgTime;
    public RecyclerView.Adapter adapter;

    public MessageTextHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public void bind(FamilyMessageBean familyMessageBean) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llMsgParent.getLayoutParams();
        // Messages from the primary user sit on the right with the right-hand shape; all others
        // sit on the left. Both branches set gravity and background, so a recycled row never keeps
        // the other side's look.
        if (familyMessageBean.getFromUserId().equals(UserSharePrefs.getInstance().getPrimaryUser().getId())) {
            layoutParams.gravity = Gravity.RIGHT;
            llMsgParent.setBackgroundResource(R.drawable.shape_right);
        } else {
            layoutParams.gravity = Gravity.LEFT;
            llMsgParent.setBackgroundResource(R.drawable.shape_left);
        }
        llMsgParent.setLayoutParams(layoutParams);
        tvMsgText.setText((String) familyMessageBean.getContent().get("msg"));
        // The send time is converted from the server pattern to the hour-minute pattern.
        tvMsgTime.setText(CommonUtils.formatDateConverted(familyMessageBean.getSendTime(), ShareLabels.serverTimePattern, ShareLabels.hourMinutePattern));

        if (adapter != null && adapter instanceof FamilyMessageAdapter) {
            ((FamilyMessageAdapter) adapter).bindTime(rlTitle, tvData, familyMessageBean);
        }

    }
}
