package app.ui.family.listener;

import com.peldelia.moonochina.module.family.activity.FamilyBPDataActivity;

import io.reactivex.functions.Action;

public class DataLoadRunnable implements Action {
    public final FamilyBPDataActivity activity;

    public DataLoadRunnable(FamilyBPDataActivity activity) {
        this.activity = activity;
    }

    /**
     * Each run shows the activity's loading indicator.
     */
    @Override
    public void run() {
        activity.showLoading();
    }
}
