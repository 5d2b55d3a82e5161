/*
 * Routes notified packets by a type byte to one DataTransform per type. Each transform is created
 * the first time its type arrives and is cached in handlers. Every transform gets the shared
 * changeListener, which turns its change reports into EventBus posts that carry only the type.
 * BleConnectionManager stops and empties this cache on a disconnect that was not cancelled, so the
 * next packet rebuilds it.
 */
package app.ble.device;

import android.util.SparseArray;

import app.device.transform.BatteryLevelTransform;
import app.device.transform.BloodPressureTransform;
import app.device.transform.DataTransform;
import app.device.transform.DeviceSettingTransform;
import app.device.transform.EmptyTransform;
import app.device.transform.SerialNumberTransform;

import org.simple.eventbus.EventBus;

// 设备数据包路由器, 根据包类型, 将数据包分发到指定类型的数据处理器进行处理
public class PacketRouter {
    /**
     * Filled only by dispatch, with at most one transform for each of types 1, 2, 3, 4 and 6.
     */
    public SparseArray<DataTransform> handlers = new SparseArray<>();
    // 数据处理器的结果监听器
    public DataTransform.ResultListener changeListener = new DataTransform.ResultListener() {
        @Override
        public void onServerDataChanged(int type, boolean changed) {
            // Posts only when changed is true. The int type is the payload, so subscribers to this
            // tag tell packet kinds apart by value.
            if (changed) {
                EventBus.getDefault().post(type, "BLUE_SERVER_DATA_CHANGE_EVENT_TAG");
            }
        }

        @Override
        public void onCacheDataChanged(int type, boolean changed) {
            if (changed) {
                EventBus.getDefault().post(type, "BLUE_CACHE_DATA_CHANGE_EVENT_TAG");
            }
        }

    };

    /**
     * data must hold at least three bytes; a null or shorter array throws. Packets whose first
     * byte is not 0xFE are dropped, and byte 1 is not read here.
     */
    public void dispatch(byte[] data) {
        // "& 0xff" turns the signed byte into 0 to 255: byte -2 becomes 254, the same header that
        // sendDeviceSetup writes as -2.
        int header = (data[0]) & 0xff;
        if (header == 254) {
            int type = (data[2]) & 0xff;
            DataTransform transform = handlers.get(type);
            if (transform == null) {
                // Any other type, for example 5, leaves transform null, so the packet is dropped
                // and nothing is cached.
                switch (type) {
                    case 1:
                        transform = new BloodPressureTransform();
                        transform.listener = changeListener;
                        handlers.append(type, transform);
                        break;
                    case 2:
                        transform = new DeviceSettingTransform();
                        transform.listener = changeListener;
                        handlers.append(type, transform);
                        break;
                    case 3:
                        transform = new EmptyTransform();
                        transform.listener = changeListener;
                        handlers.append(type, transform);
                        break;
                    case 4:
                        transform = new SerialNumberTransform();
                        transform.listener = changeListener;
                        handlers.append(type, transform);
                        break;
                    case 6:
                        transform = new BatteryLevelTransform();
                        transform.listener = changeListener;
                        handlers.append(type, transform);
                        break;
                    default:
                }
            }
            if (transform != null) {
                // The transform receives the whole packet, header and type byte included.
                transform.feed(data);
            }
        }
    }
}
