package app.ui.family.listener;

import com.peldelia.moonochina.module.family.activity.FamilyBPDataActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class FamilyBPDataReadyConsumer implements Consumer<Disposable> {
    public final FamilyBPDataActivity activity;

    public FamilyBPDataReadyConsumer(FamilyBPDataActivity activity) {
        this.activity = activity;
    }

    /**
     * Ignores the Disposable; each call shows the activity's loading indicator while the request runs.
     */
    @Override
    public void accept(Disposable disposable) {
        activity.showLoading();
    }
}
