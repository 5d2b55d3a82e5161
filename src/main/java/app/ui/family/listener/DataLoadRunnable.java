package app.ui.family.listener;

import com.peldelia.moonochina.module.family.activity.FamilyBPDataActivity;

import io.reactivex.functions.Action;

public class DataLoadRunnable implements Action {
    public final FamilyBPDataActivity activity;

    public DataLoadRunnable(FamilyBPDataActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs when the request ends and hides the activity's loading indicator.
     */
    @Override
    public void run() {
        activity.hideLoading();
    }
}
