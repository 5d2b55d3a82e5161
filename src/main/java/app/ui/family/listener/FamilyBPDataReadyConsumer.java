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
     * Ignores the Disposable; each call hides the activity's loading indicator.
     */
    @Override
    public void accept(Disposable disposable) {
        activity.hideLoading();
    }
}
