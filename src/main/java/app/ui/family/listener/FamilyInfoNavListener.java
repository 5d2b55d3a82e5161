package app.ui.family.listener;

import android.view.View;

import com.peldelia.moonochina.common.widget.navigationbar.NavigationBar;
import com.peldelia.moonochina.module.family.activity.FamilyInfoActivity;
import com.peldelia.moonochina.module.family.activity.FamilyMessageActivity;

/**
 * Navigation bar button handler for FamilyMessageActivity. It opens FamilyInfoActivity for the
 * activity's otherUserBean, read at click time so the current partner is used.
 */
public class FamilyInfoNavListener implements NavigationBar.ButtonClickListener {
    public final FamilyMessageActivity activity;

    public FamilyInfoNavListener(FamilyMessageActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        FamilyInfoActivity.start(activity, activity.otherUserBean);
    }
}
