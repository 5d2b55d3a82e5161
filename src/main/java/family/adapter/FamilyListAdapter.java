/*
 * Binds each family member row: the name, the avatar, an unread-message badge and the latest
 * blood-pressure reading, with a card color that follows the reading's level. convert fills a
 * holder for one item. onViewHolderCreated attaches the message-icon listener once per holder and
 * looks up the row only when the icon is tapped. Both click paths open activities from the
 * fragment's host activity.
 */
package family.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.prefs.AppPrefs;
import app.share.image.ImageLoader;
import app.helper.CommonUtils;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.module.family.activity.FamilyInfoActivity;
import com.peldelia.moonochina.module.family.activity.FamilyMessageActivity;
import com.peldelia.moonochina.module.family.bean.FamilyListBean;
import com.peldelia.moonochina.module.family.fragment.FamilyFragment;
import com.brinoria.adapter.VastAdapter;
import com.brinoria.adapter.VastHolder;

import java.util.List;

public class FamilyListAdapter extends VastAdapter {

    public final FamilyFragment fragment;

    public FamilyListAdapter(FamilyFragment fragment, List data, int... layoutIds) {
        super(data, layoutIds);
        this.fragment = fragment;
    }

    @Override
    public void convert(VastHolder holder, Object data, int position) {
        // The data list must hold RowsBean items; any other type fails this cast.
        FamilyListBean.RowsBean dataEntity = (FamilyListBean.RowsBean) data;
        // An empty or null alias falls back to the nickname.
        if (TextUtils.isEmpty(dataEntity.getAlias())){
            holder.setText2(R.id.tv_name,dataEntity.getNickname());
        }else{
            holder.setText2(R.id.tv_name,dataEntity.getAlias());
        }
        ImageView imageView = holder.findView(R.id.iv_icon);
        TextView textView = holder.findView(R.id.tv_red);
        CardView cardView = holder.findView(R.id.common_card);
        // One gender-based drawable fills both resource arguments of loadImage.
        int i = CommonUtils.getPlaceholderRes(dataEntity.getGender());
        ImageLoader.getInstance().loadImage(imageView,dataEntity.getAvatar(), i,i);

        RelativeLayout layout = holder.findView(R.id.rl_relate);
        // The badge hides at zero, and counts above 99 collapse, so 150 reads "99+" while 5 reads
        // "5".
        textView.setVisibility(dataEntity.getConvUnread() == 0 ? View.GONE : View.VISIBLE);
        holder.setText2(R.id.tv_red,dataEntity.getConvUnread() > 99 ? "99+" : String.valueOf(dataEntity.getConvUnread()));
        // The lambda captures this row's entity, so the avatar listener is replaced on every bind.
        imageView.setOnClickListener(v -> FamilyInfoActivity.start(fragment.getActivity(), dataEntity));


        FamilyListBean.RowsBean.LastMeasureDataBean familyListBean = dataEntity.getLastMeasureData();
        // Without a last measurement, the reading block is hidden and the time field shows the
        // no-data text.
        if (familyListBean == null)
        {
            holder.setTextResource(R.id.tv_family_time, R.string.no_data);
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
            holder.setText2(R.id.tv_heart,String.valueOf(dataEntity.getLastMeasureData().getHeartRate()));
            holder.setText2(R.id.tv_xu,AppPrefs.getInstance().getSphygmUnit());
            holder.setText2(R.id.tv_family_time, CommonUtils.formatRelativeTime(familyListBean.getCreateTime()));
            //显示单位mmHg
            if (AppPrefs.getInstance().getSphygmUnit().equals("mmHg"))
            {
                // Only the exact unit string mmHg selects the mmHg pair, and any other unit shows
                // the kPa fields. The card color below uses the mmHg values in both cases.
                holder.setText2(R.id.tv_rate,familyListBean.getHypertension()  + "/" + familyListBean.getHypotension() );
            }else {//单位为kPa
                holder.setText2(R.id.tv_rate,familyListBean.getHypertensionKpa()  + "/" + familyListBean.getHypotensionKpa() );
            }
            //根据血压等级加载不同颜色的圆角矩形
            cardView.setCardBackgroundColor(CommonUtils.getCellColor(fragment.getActivity(),
                    familyListBean.getHypertension(), familyListBean.getHypotension()));
        }
    }

    @Override
    public void onViewHolderCreated(VastHolder holder) {
        ImageView imageView = holder.findView(R.id.iv_mess);
        // The listener is set once per holder, and getDataPosition is read at tap time, so a
        // recycled holder opens the item it currently shows.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到消息页
                int position = getDataPosition(holder);
                // This reads fragment.families rather than the adapter's data, so both lists must
                // share indices.
                FamilyListBean.RowsBean dataEntity = fragment.families.get(position);
                FamilyMessageActivity.start(fragment.getActivity(),dataEntity);
            }
        });
    }

}
