/*
 * Receives the result of the notification subscription made at the end of discovery, then every
 * notified packet. Success finishes the connection setup: ready flag, setup packets, RSSI polling
 * and a SUCCEED event. Failure marks the manager disconnected and posts a FAIL event. Nothing
 * happens when the connector has no listener.
 */
package app.ble.device;

import app.ble.device.service.BleConnectionManager;
import app.ble.device.service.ConnectStatusEvent;
import app.ble.device.service.PollTask;

import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.exception.BleException;

import org.simple.eventbus.EventBus;

// 订阅特征通知监听器
public class NotifyFailCallback extends BleNotifyCallback {
    public final BleConnector connector;

    public NotifyFailCallback(BleConnector connector) {
        super();
        this.connector = connector;
    }

    @Override
    public void onNotifyFailure(BleException exception) {
        String message = "onNotifyFailure " + exception.toString();
        if (connector.listener != null) {
            BleConnectionManager manager = connector.listener.getManager();
            // Only the flag and the event change here; the state listener is not called and the
            // background queue is left as is.
            manager.connected = false;
            ConnectStatusEvent event = BleConnectionManager.createStatusEvent(manager);
            event.status = ConnectStatusEvent.ConnectStatus.CONNECT_STATUS_FAIL;
            EventBus.getDefault().post(event, "connect_change_event_tag");
        }
    }

    @Override
    public void onNotifySuccess() {
        if (connector.listener != null) {
            BleConnectionManager manager = connector.listener.getManager();
            // ready must be true before sendDeviceSetup. sendData checks isReady, and with a null
            // callback a not-ready write is dropped without notice.
            manager.ready = true;
            manager.sendDeviceSetup();
            // Starts the RSSI poll on the background thread. It reschedules itself while poll
            // listeners exist and is removed by clearPendingCallbacks.
            manager.backgroundHandler.post(new PollTask(manager));
            ConnectStatusEvent event = BleConnectionManager.createStatusEvent(manager);
            event.status = ConnectStatusEvent.ConnectStatus.CONNECT_STATUS_SUCCEED;
            EventBus.getDefault().post(event, "connect_change_event_tag");
        }
    }

    @Override
    public void onCharacteristicChanged(byte[] data) {
        if (connector.listener != null) {
            // Raw notification bytes go to the router unchanged; the header and type checks happen
            // there.
            connector.listener.getManager().packetRouter.dispatch(data);
        }
    }
}
