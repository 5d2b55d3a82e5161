/*
 * Shows the activity's shareDialog whenever the navigation bar button this listener is attached to
 * is clicked.
 */
package app.health.ui;

import android.view.View;

import com.peldelia.moonochina.common.widget.navigationbar.NavigationBar;
import com.peldelia.moonochina.module.health.activity.LoreDetailsActivity;

public class LoreShareClickListener implements NavigationBar.ButtonClickListener {
    public final LoreDetailsActivity activity;

    public LoreShareClickListener(LoreDetailsActivity activity) {
        this.activity = activity;
    }

    @Override // com.peldelia.moonochina.common.widget.navigationbar.NavigationBar.ButtonClickListener
    public void onClick(View view) {
        // The activity must create shareDialog before any click arrives.
        this.activity.shareDialog.show();
    }
}
