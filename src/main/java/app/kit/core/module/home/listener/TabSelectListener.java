/*
 * Restyles message tabs as TabLayout changes the selection. The tab gaining and the tab losing
 * selection each pass through updateTab, which reads the tab's custom view and the activity's icon
 * arrays.
 */
package app.kit.core.module.home.listener;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.peldelia.moonochina.R;
import com.peldelia.moonochina.module.home.activity.MessageActivity;

/**
 * Swaps a message tab's icon and title colour between its selected and unselected look.
 */
public class TabSelectListener implements TabLayout.OnTabSelectedListener {
    public final MessageActivity activity;

    public TabSelectListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        updateTab(tab, true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        updateTab(tab, false);
    }

    /**
     * Reselecting keeps the current look, so nothing changes.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    public final void updateTab(TabLayout.Tab tab, boolean selected) {
        // Every tab needs a custom view holding both ids, or the lookups below fail.
        View view = tab.getCustomView();
        int position = tab.getPosition();
        ImageView icon = view.findViewById(R.id.iv_tab_icon);
        TextView title = view.findViewById(R.id.tv_tab_title);
        // The tab position indexes both arrays, so each needs one entry per tab; selecting tab 2
        // shows selectedIconRes[2].
        icon.setImageResource(selected ? activity.selectedIconRes[position] : activity.unselectedIconRes[position]);
        title.setTextColor(ContextCompat.getColor(activity, selected ? R.color.text_selected : R.color.text_unselected));
    }
}
