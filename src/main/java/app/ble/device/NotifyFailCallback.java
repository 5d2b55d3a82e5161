package app.ble.device;

import app.ble.device.service.BleConnectionManager;
import app.ble.device.service.ConnectStatusEvent;

// 订阅特征通知监听器
public class NotifyFailCallback extends c.d.a.c.e_2 {
    public final BleConnector connector;

    public NotifyFailCallback(BleConnector connector) {
        super();
        this.connector = connector;
    }

    /**
     * On a failed notify subscription the manager is marked disconnected and a FAIL status event
     * is passed with the connect change tag. Nothing happens without a listener.
     */
    @Override
    public void a(c.d.a.e.a_2 exception) {
        String message = "onNotifyFailure " + exception.toString();
        if (connector.listener != null) {
            BleConnectionManager manager = connector.listener.getManager();
            manager.connected = false;
            ConnectStatusEvent event = BleConnectionManager.createStatusEvent(manager);
            event.status = ConnectStatusEvent.ConnectStatus.CONNECT_STATUS_FAIL;
            e.c.a.a_2.a().a(event, "connect_change_event_tag");
        }
    }
}
