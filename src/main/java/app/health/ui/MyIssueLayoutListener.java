/*
 * After one layout pass of the issue list, picks whether emptyView or footerView is shown, then
 * unregisters itself. The rows count as not all fitting when the last completely visible row comes
 * before the last data row, with footers excluded. An empty issues list leaves both views as they
 * are.
 */
package app.health.ui;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.peldelia.moonochina.module.health.activity.MyIssueActivity;

public class MyIssueLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MyIssueActivity activity;

    public MyIssueLayoutListener(MyIssueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) this.activity.rvContent.getLayoutManager();
        // Despite its name, this holds the last completely visible position, for example 4 when
        // rows 0 to 4 fit fully.
        int firstVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        int size = (this.activity.adapter.getItemCount() - this.activity.adapter.getFooterCount());
        boolean open = firstVisibleItemPosition < (size - 1);
        this.activity.rvContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (this.activity.issues.size() == 0) {
            return;
        }
        if (open) {
            this.activity.emptyView.setVisibility(View.VISIBLE);
            this.activity.footerView.setVisibility(View.GONE);
        } else {
            this.activity.emptyView.setVisibility(View.GONE);
            this.activity.footerView.setVisibility(View.VISIBLE);
        }
    }
}
