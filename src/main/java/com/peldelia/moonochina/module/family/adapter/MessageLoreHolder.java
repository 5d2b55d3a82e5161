/*
 * Row holder for a lore message. bind fills in the title, summary, author, send time, optional
 * image and author avatar from the message's content map, and aligns the bubble right for messages
 * from the primary user and left otherwise. Views are injected in the constructor. The date header
 * is handed to the owning adapter's bindTime, so setAdapter must be called before bind for the
 * header to be updated.
 */
package com.peldelia.moonochina.module.family.adapter;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.share.image.ImageLoader;
import app.share.text.ShareLabels;
import app.prefs.UserSharePrefs;

import app.helper.CommonUtils;

import butterknife.ButterKnife;

import com.peldelia.moonochina.MyApplication;
import com.peldelia.moonochina.R;
import com.peldelia.moonochina.module.family.bean.FamilyMessageBean;

import java.util.HashMap;

public class MessageLoreHolder extends RecyclerView.ViewHolder {


    public TextView tvData;
    public LinearLayout llMsgParent;
    public RelativeLayout rlTitle;
    public TextView tvTitle;
    public TextView tvSummary;
    public TextView tvName;
    public TextView tvTime;
    public ImageView ivImage;
    public ImageView ivHead;
    public RecyclerView.Adapter adapter;

    public MessageLoreHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    public void setAdapter(RecyclerView.Adapter adapter){
        this.adapter=adapter;
    }
    public void bind(FamilyMessageBean familyMessageBean) {
        // Each content value is cast to String, so any non-String value under these keys throws
        // ClassCastException.
        HashMap<String, Object> content = familyMessageBean.getContent();
        String title = (String) content.get("title");
        String summary = (String) content.get("summary");
        String images = (String) content.get("image");
        String name = (String) content.get("author");
        String icon = (String) content.get("avatar");

        // The cast requires llMsgParent to sit inside a FrameLayout; the params are reapplied
        // below so the new gravity takes effect on recycled rows.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llMsgParent.getLayoutParams();
        if (familyMessageBean.getFromUserId().equals(UserSharePrefs.getInstance().getPrimaryUser().getId())) {
            layoutParams.gravity = Gravity.RIGHT;
            llMsgParent.setBackgroundResource(R.drawable.shape_right);
        } else {
            layoutParams.gravity = Gravity.LEFT;
            llMsgParent.setBackgroundResource(R.drawable.shape_left);
        }
        llMsgParent.setLayoutParams(layoutParams);

        tvTitle.setText(title);
        tvSummary.setText(summary);
        tvName.setText(name);
        tvTime.setText(CommonUtils.formatDateConverted(familyMessageBean.getSendTime(), ShareLabels.serverTimePattern, ShareLabels.hourMinutePattern));
        // The image view is hidden when the image url is null or empty, but the load call is still
        // made.
        ivImage.setVisibility(TextUtils.isEmpty(images) ? View.GONE: View.VISIBLE);
        ImageLoader.getInstance().loadImage(ivImage,images, CommonUtils.dpToPx(MyApplication.context,12.0F));
        ImageLoader.ImageLoaderHolder.instance.loadImage(ivHead, icon, R.drawable.avatar_female_default, R.drawable.avatar_female_default);

        // Only FamilyMessageAdapter knows the next message; with any other adapter the date header
        // is left as it is.
        if(adapter!=null && adapter instanceof FamilyMessageAdapter){
            ((FamilyMessageAdapter) adapter).bindTime(rlTitle,tvData,familyMessageBean);
        }
    }
}
