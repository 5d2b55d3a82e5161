/*
 * Runs on the background handler and reads the device's RSSI into signal. While poll listeners
 * exist, it runs each of them on the main thread and schedules itself three seconds later. With no
 * listeners it stops, and clearPendingCallbacks removes a scheduled run.
 */
package app.ble.device.service;

import com.clj.fastble.BleManager;

// 定时轮询的Task
public class PollTask implements Runnable {
    public final BleConnectionManager manager;

    public PollTask(BleConnectionManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void run() {
        // 读取设备信息
        if (manager.device != null) {
            // Skipped while no device is stored, but the rescheduling below still happens.
            BleManager.getInstance().readRssi(manager.device, new ManagerCallback(manager));
        }
        // 延迟三秒, 提交下次请求
        if (manager.pollListeners.size() > 0) {
            manager.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (BleConnectionManager.PollListener pollListener : manager.pollListeners) {
                        pollListener.poll();
                    }
                }
            });
            manager.backgroundHandler.postDelayed(this, 3000);
        }
    }

}
