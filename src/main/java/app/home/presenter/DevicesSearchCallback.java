/*
 * Implements the device-search model's ScanCallback and keeps the presenter it was built with in a
 * final field.
 */
package app.home.presenter;

import com.peldelia.moonochina.module.home.model.DevicesSearchModel;

/**
 * <pre>
 * Description 扫描设备回调
 * </pre>
 */

public class DevicesSearchCallback implements DevicesSearchModel.ScanCallback {
    public final DevicesSearchPresenterImpl presenter;

    public DevicesSearchCallback(DevicesSearchPresenterImpl presenter) {
        this.presenter = presenter;
    }

}
