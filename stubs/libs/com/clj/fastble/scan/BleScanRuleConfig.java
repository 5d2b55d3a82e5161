// Stand-in for FastBle's BleScanRuleConfig (com.clj.fastble, not served): the scan filter and timeout.
package com.clj.fastble.scan;

import java.util.UUID;

public class BleScanRuleConfig {
    public UUID[] mServiceUuids = null;
    public String[] mDeviceNames = null;
    public String mDeviceMac = null;
    public boolean mAutoConnect = false;
    public boolean mFuzzy = false;
    // Milliseconds; 0 or less scans until cancelScan.
    public long mScanTimeOut = 10000;
}
