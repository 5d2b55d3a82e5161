package app.device.transform;

import app.network.BaseCallbackObserver;

import com.peldelia.moonochina.common.bean.CallBackBean;
import com.peldelia.moonochina.module.home.bean.BloodPressureBean;

import java.util.List;

/**
 * Ends one upload started by BloodPressureTransform.sync. Failure marks the records as unsynced
 * again and success deletes them, leaving those of another upload still running. Both report
 * through notifyFailed, with success as the result.
 */
public class BloodPressureSyncObserver extends BaseCallbackObserver<CallBackBean> {

    public final BloodPressureTransform transform;
    public final List records;

    public BloodPressureSyncObserver(BloodPressureTransform transform, List records) {
        this.transform = transform;
        this.records = records;
    }

    @Override
    public void onFailure(CallBackBean data) {
        transform.bloodPressureDb.setSyncState(records, false);
        transform.notifyFailed(false);
    }

    @Override
    public void onSuccess(CallBackBean data) {
        for (Object record : records) {
            ((BloodPressureBean) record).delete();
        }
        transform.notifyFailed(true);
    }
}
