/*
 * Styles the custom layout of the weight options picker on the user info screen. It hides the
 * cancel icon, turns the finish view into a recolored 14sp Submit label, and sets the title to
 * 16sp in a dark color. It also makes Submit hand the picked data back and then close the picker.
 */
package app.mine.callback;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.peldelia.moonochina.R;
import com.peldelia.moonochina.module.mine.activity.UserInfoActivity;

import com.bigkoo.pickerview.listener.CustomListener;

public class UserInfoPickerDialogLayout implements CustomListener {
    public final UserInfoActivity activity;

    public UserInfoPickerDialogLayout(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void customLayout(View v) {
        final TextView tvSubmit;
        // INVISIBLE rather than GONE keeps the cancel icon's space in the layout, so the views
        // around it are not shifted.
        v.findViewById(R.id.iv_cancel).setVisibility(View.INVISIBLE);
        tvSubmit = v.findViewById(R.id.tv_finish);
        tvSubmit.setText(R.string.submit);
        tvSubmit.setTextColor(Color.parseColor("#AACC96"));
        // setTextSize with a plain number uses scaled pixels, so 14 here and 16 below follow the
        // user's font scale setting.
        tvSubmit.setTextSize(14);
        TextView title = v.findViewById(R.id.tv_title);
        title.setTextSize(16);
        title.setTextColor(Color.parseColor("#323233"));
        // This replaces any click listener on the finish view and calls returnData() then dismiss() on
        // mWeightOptionsPicker, in that order.
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.mWeightOptionsPicker.returnData();
                activity.mWeightOptionsPicker.dismiss();
            }
        });
    }
}
