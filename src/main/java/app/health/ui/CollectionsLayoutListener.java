/*
 * Runs after one layout pass of the collections list and picks which of two footer views to show.
 * It compares the last completely visible row with the last data row, with footers excluded. It
 * unregisters itself first, so it runs once per registration, and it leaves both footers unchanged
 * when the collections list is empty.
 */
package app.health.ui;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.peldelia.moonochina.module.health.activity.CollectionsActivity;

public class CollectionsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final CollectionsActivity activity;

    public CollectionsLayoutListener(CollectionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) this.activity.mCollectionsView.getLayoutManager();
        int f = layoutManager.findLastCompletelyVisibleItemPosition();
        int n = this.activity.collectionsAdapter.getItemCount() - this.activity.collectionsAdapter.getFooterCount();
        // Example: 12 items with 1 footer give n = 11; if row 7 is the last fully visible, 7 < 10,
        // so the rows do not all fit on screen.
        boolean scrollable = f < (n - 1);
        this.activity.mCollectionsView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (this.activity.collections.size() == 0) {
            return;
        }
        if (scrollable) {
            this.activity.footerRootView.setVisibility(View.VISIBLE);
            this.activity.footerView.setVisibility(View.GONE);
        } else {
            this.activity.footerRootView.setVisibility(View.GONE);
            this.activity.footerView.setVisibility(View.VISIBLE);
        }
    }
}
