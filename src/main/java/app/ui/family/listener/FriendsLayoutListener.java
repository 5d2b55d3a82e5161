package app.ui.family.listener;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.peldelia.moonochina.module.family.activity.NewFamilyActivity;

/**
 * One-shot layout listener for NewFamilyActivity that removes itself on its first call. After the
 * friends list lays out, it shows the header view when the last data item is not completely
 * visible. Otherwise it shows the footer view.
 */
public class FriendsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final NewFamilyActivity activity;

    public FriendsLayoutListener(NewFamilyActivity activity) { this.activity = activity; }

    @Override
    public void onGlobalLayout() {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) activity.mFriendsRv.getLayoutManager();
        int itemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
        // Footer rows are excluded so the count covers data items only. Example: 5 items plus 1
        // footer gives 5, and a last fully visible position of 3 sets flag because 3 < 4.
        int ItemCount = activity.adapter.getItemCount() - activity.adapter.getFooterCount();

        boolean flag = itemPosition < ItemCount - 1;

        // 清除监听
        activity.mFriendsRv.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // The listener is already removed at this point, so an empty list leaves both views as
        // they were and the check never runs again.
        if (activity.friends.size() == 0) {
            return;
        }

        if (flag) {
            activity.headerView.setVisibility(View.VISIBLE);
            activity.footerView.setVisibility(View.GONE);
        } else {
            activity.headerView.setVisibility(View.GONE);
            activity.footerView.setVisibility(View.VISIBLE);
        }
    }
}
