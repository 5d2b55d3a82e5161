/*
 * LitePal-backed store for blood pressure readings that tracks whether each has been synced
 * through a boolean async column held as 0 or 1.
 */
package com.peldelia.moonochina.data.db.litepal;

import com.peldelia.moonochina.data.db.IBloodPressure;
import com.peldelia.moonochina.module.home.bean.BloodPressureBean;

import java.util.List;

import org.litepal.LitePal;

public class LitePalBloodPressure implements IBloodPressure {

    @Override
    public void saveData(List<BloodPressureBean> data) {
        LitePal.saveAll(data);
    }

    @Override
    public int getCount() {
        return LitePal.count(BloodPressureBean.class);
    }

    @Override
    public List<BloodPressureBean> getUnsynchronizedData() {
        // Unsynced rows are those whose async column is 0 (false).
        return LitePal.where("async = ?", "0").find(BloodPressureBean.class);
    }

    @Override
    public void setSyncState(List<BloodPressureBean> data, boolean isAsync) {
        for (BloodPressureBean bloodPressureBean : data) {
            bloodPressureBean.setAsync(isAsync);
            // Each bean is saved separately, one write per item; an empty list does nothing.
            bloodPressureBean.save();
        }
    }

    @Override
    public void clearSyncBloodPressure(boolean isSync) {
        List<BloodPressureBean> list = LitePal.where("async = ?", isSync ? "1" : "0").find(BloodPressureBean.class);
        for (BloodPressureBean bloodPressures : list) {
            if (bloodPressures.isSaved()) {
                // Only beans saved in the database are deleted. deleteAsync runs off the calling
                // thread, so rows may still exist when this method returns.
                bloodPressures.deleteAsync();
            }
        }
    }


}
