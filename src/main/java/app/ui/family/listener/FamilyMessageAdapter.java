/*
 * Binds the chat message list of FamilyMessageActivity. Each row reads its message from
 * activity.messages by position rather than from the item argument. The bubble goes on the right
 * with one background for messages from the primary user, and on the left with another otherwise.
 * A day header is shown unless the next message falls on the same day. getDataViewType maps the
 * message type to a view type, and convert fills in text, voice or article content for it. Voice
 * rows start a download and play on tap; article rows open article details.
 */
package app.ui.family.listener;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.helper.CommonUtils;
import app.media.MediaDownloader;
import app.prefs.UserSharePrefs;
import app.share.VoiceCacheCallback;
import app.share.image.ImageLoader;
import app.share.text.ShareLabels;

import com.peldelia.moonochina.MyApplication;
import com.peldelia.moonochina.R;
import com.peldelia.moonochina.module.family.activity.FamilyMessageActivity;
import com.peldelia.moonochina.module.family.bean.FamilyMessageBean;
import com.peldelia.moonochina.module.health.activity.LoreDetailsActivity;
import com.brinoria.adapter.VastAdapter;
import com.brinoria.adapter.VastHolder;

import java.util.HashMap;
import java.util.List;

public class FamilyMessageAdapter extends VastAdapter {
    public final FamilyMessageActivity activity;
    /**
     * nextMessage and nextDate are scratch values overwritten on every convert call; they hold no
     * per-row state.
     */
    public FamilyMessageBean nextMessage;
    public String nextDate;

    public FamilyMessageAdapter(FamilyMessageActivity activity, List list, int... layouts) {
        super(list, layouts);
        this.activity = activity;
    }

    @Override
    public void convert(VastHolder holder, Object item, int position) {
        FamilyMessageBean message = activity.messages.get(position);

        // The header is compared with the following message, so the last row always shows its
        // date. Example: if positions 3 and 4 fall on the same day, the header of 3 is hidden and
        // 4 shows it.
        if (position < activity.messages.size() - 1) {
            nextMessage = activity.messages.get(position + 1);
        } else {
            nextMessage = null;
        }


        LinearLayout messageLayout = holder.findView(R.id.ll_layout);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) messageLayout.getLayoutParams();
        // getFromUserId must be non-null. Equality with the stored primary user's id decides both
        // the side and the background.
        if (message.getFromUserId().equals(UserSharePrefs.getInstance().getPrimaryUser().getId())) {
            layoutParams.gravity = Gravity.RIGHT;
            messageLayout.setBackgroundResource(R.drawable.zhaohei_ic);
        } else {
            layoutParams.gravity = Gravity.LEFT;
            messageLayout.setBackgroundResource(R.drawable.twitterhei_ic);
        }
        // Setting the params back requests a new layout, so the changed gravity takes effect on
        // this possibly reused row.
        messageLayout.setLayoutParams(layoutParams);

        RelativeLayout timeLayout = holder.findView(R.id.rl_time_layout);
        TextView time = holder.findView(R.id.tv_time);

        String date = CommonUtils.formatDayTime(message.getSendTime());
        if (nextMessage == null) {
            timeLayout.setVisibility(View.VISIBLE);
            time.setText(date);
        } else {
            nextDate = CommonUtils.formatDayTime(nextMessage.getSendTime());
            // formatDayTime reduces both send times to day strings. Equal strings mean the same
            // day, so only the last message of each run of same-day messages shows the header.
            if (nextDate.equals(date)) {
                timeLayout.setVisibility(View.GONE);
            } else {
                timeLayout.setVisibility(View.VISIBLE);
                time.setText(date);
            }
        }

        // Branches on holder.viewType with the values 0 to 2 that getDataViewType returns; any other value binds
        // no content.
        switch (holder.viewType) {
            case 0:
                // Text rows convert the send time from the server pattern to the hour-minute
                // pattern and take the body from the content map's msg key.
                holder.setText2(R.id.tv_send_time, CommonUtils.formatDateConverted(message.getSendTime(), ShareLabels.serverTimePattern, ShareLabels.hourMinutePattern));
                holder.setText2(R.id.tv_message, (String) message.getContent().get("msg"));
                break;
            case 1:
                holder.setText2(R.id.tv_send_time_1, CommonUtils.formatDateConverted(message.getSendTime(), ShareLabels.serverTimePattern, ShareLabels.hourMinutePattern));
                // dur holds a number as a string; it is parsed to a long and formatted with the
                // minute-second pattern. A missing or non-numeric value makes parseLong throw
                // NumberFormatException.
                holder.setText2(R.id.tv_duration, CommonUtils.formatDateWithPattern(Long.parseLong((String) message.getContent().get("dur")), ShareLabels.minuteSecondPattern));
                String uid = activity.otherUserBean.getMemberUserId();
                String url = (String) message.getContent().get("url");

                VoiceCacheCallback voiceCacheCallback = new VoiceCacheCallback(uid, message);
                // The download starts again on every bind of this row, with a callback built from
                // the partner's member user id and this message.
                MediaDownloader.getInstance().download(url, voiceCacheCallback);

                // The lambda captures this message, so a reused holder plays the message it was
                // last bound to.
                holder.findView(R.id.ll_layout).setOnClickListener(v -> CommonUtils.playVoiceMessage(message, v));
                break;
            case 2:
                HashMap content = message.getContent();
                String titleStr = (String) content.get("title");
                String summaryStr = (String) content.get("summary");
                String coverStr = (String) content.get("image");
                String userName = (String) content.get("author");
                String userIcon = (String) content.get("avatar");
                holder.setText2(R.id.tv_title, titleStr);
                holder.setText2(R.id.tv_summary, summaryStr);
                holder.setText2(R.id.tv_user_name, userName);
                holder.setText2(R.id.tv_send_time_2, CommonUtils.formatDateConverted(message.getSendTime(), ShareLabels.serverTimePattern, ShareLabels.hourMinutePattern));

                ImageView cover = holder.findView(R.id.iv_cover);
                ImageView icon = holder.findView(R.id.iv_use_icon);
                // The cover is hidden when there is no image URL, but loadImage is still called.
                // The 12 dp value is converted to pixels before it is passed.
                cover.setVisibility(!TextUtils.isEmpty(coverStr) ? View.VISIBLE : View.GONE);
                ImageLoader.getInstance().loadImage(cover, coverStr, CommonUtils.dpToPx(MyApplication.context, 12.0F));
                // back_ic is passed for both drawable arguments of the avatar load.
                ImageLoader.ImageLoaderHolder.instance.loadImage(icon, userIcon, R.drawable.back_ic, R.drawable.back_ic);

                holder.findView(R.id.ll_layout).setOnClickListener(v -> {
                    // loreId is read only on click; it arrives as a JSON number, so a missing value
                    // throws there.
                    Number loreId = (Number) content.get("loreId");
                    LoreDetailsActivity.start(activity, loreId.intValue());
                });
                break;
        }
    }

    @Override
    public int getDataViewType(int position) {
        FamilyMessageBean bean = activity.messages.get(position);
        // Types 0, 1 and 2 map to the same view type, and any other type falls back to 0, so
        // unknown messages bind as text rows.
        switch (bean.getMsgType()) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }
}
