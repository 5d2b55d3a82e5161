/*
 * Binds measurement rows for the user data screen: date and time, heart rate, blood pressure in
 * the unit saved in preferences, and a card colour from the systolic and diastolic values. A date
 * header appears only on the first row of each day. It is found by comparing each row with the
 * previous row in the activity's dataList, which must hold the same rows in the same order as the
 * adapter. Clicking a cell opens that row's detail screen.
 */
package app.home.listener;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import app.helper.CommonUtils;
import app.prefs.AppPrefs;
import app.share.text.ShareLabels;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.module.home.activity.UserDataActivity;
import com.peldelia.moonochina.module.home.activity.UserDataDetailActivity;
import com.peldelia.moonochina.module.home.bean.UserMeasureDataBean;
import com.brinoria.adapter.VastAdapter;
import com.brinoria.adapter.VastHolder;

import java.util.List;

public class UserDataAdapter extends VastAdapter {

    public final UserDataActivity activity;

    public UserDataAdapter(UserDataActivity activity, List dataList, int... layoutResIds) {
        super(dataList, layoutResIds);
        this.activity = activity;
    }

    @Override
    public void convert(VastHolder holder, Object dataBean, int position) {
        UserMeasureDataBean.RowsBean bean = (UserMeasureDataBean.RowsBean) dataBean;

        String s = activity.formatDate(bean.getMeasureTime());
        // The time text is the server timestamp converted to hour and minute.
        String format = CommonUtils.formatDateConverted(bean.getMeasureTime(), ShareLabels.serverTimePattern, ShareLabels.hourMinutePattern);

        holder.setText2(R.id.tv_date, s);
        holder.setText2(R.id.tv_time, format);
        holder.setText2(R.id.tv_heart_rate, String.valueOf(bean.getHeartRate()));

        // When the saved unit equals the mmHg string, the mmHg fields are shown; any other value
        // falls back to the kPa fields.
        if (activity.getString(R.string.mmhg).equals(AppPrefs.getInstance().getSphygmUnit())) {
            holder.setText2(R.id.tv_pressure, bean.getHypertension() + "/" + bean.getHypotension());
        } else {
            holder.setText2(R.id.tv_pressure, bean.getHypertensionKpa() + "/" + bean.getHypotensionKpa());
        }
        holder.setText2(R.id.tv_pressure_unit, AppPrefs.getInstance().getSphygmUnit());

        CardView cardView = holder.findView(R.id.cardview);
        // The colour always comes from the mmHg values, whatever unit is displayed.
        cardView.setCardBackgroundColor(CommonUtils.getCellColor(activity, bean.getHypertension(), bean.getHypotension()));

        boolean shouldShowDateView = true;
        // Example: rows at 09:00 and 18:00 on the same day format to the same date, so only the
        // first shows the header. Row 0 always shows it.
        if (position != 0) {
            shouldShowDateView = !activity.formatDate(activity.dataList.get(position - 1).getMeasureTime())
                    .equals(activity.formatDate(activity.dataList.get(position).getMeasureTime()));
        }
        holder.setVisibility2(R.id.daygroup, shouldShowDateView ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onViewHolderCreated(VastHolder holder) {
        RelativeLayout rlCell = holder.findView(R.id.rl_cell);
        // The listener is set once per holder, so the row is looked up at click time through
        // getDataPosition and not from a position captured at bind time.
        rlCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserMeasureDataBean.RowsBean bean = activity.dataList.get(getDataPosition(holder));

                UserDataDetailActivity.start(activity, bean);
            }
        });
    }


}
