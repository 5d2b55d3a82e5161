/*
 * Base for per-command transforms that rebuild one message from device frames and report the
 * results. feed keeps frames whose command byte matches type and posts them to FrameHandler on the
 * transform's own thread. There each frame is checked and its payload gathered into one buffer,
 * and a completed message is passed to decode, consume and sync in that order. Results reach the
 * listener, if one is set, through ResultHandler on the main thread.
 */
package app.device.transform;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import app.helper.CommonUtils;
import common.util.PrefsUtils;

import java.nio.ByteBuffer;

public abstract class DataTransform<D> {

    public FrameHandler frameHandler;
    public ResultHandler resultHandler;
    public int type;
    public ResultListener listener;

    public final HandlerThread thread;

    public DataTransform(int type) {
        this.type = type;
        // Each instance owns one thread, so its frames are handled one at a time in arrival order
        // and buffer is touched only there.
        thread = new HandlerThread(PrefsUtils.threadName("transform_thread", type));
        thread.start();
        frameHandler = new FrameHandler(thread.getLooper());
        resultHandler = new ResultHandler(Looper.getMainLooper());
    }

    /**
     * 直接向该数据转换器喂入一帧数据，由这里组装一帧完整数据后再交给子类处理
     *
     * @param bys 一帧完整数据
     */
    public void feed(byte[] bys) {
        //只处理命令号与本转换器类型一致的帧
        if (bys == null || bys.length < 4) {
            return;
        }
        PrefsUtils.logBuilder("设置参数").append(bys[2]).toString();

        // Frames are read as: byte 1 length, byte 2 command, payload from byte 3, last byte the
        // XOR checksum.
        if ((bys[2] & 0xff) != type) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putByteArray("data_key", bys);
        Message msg = Message.obtain();
        msg.setData(bundle);
        frameHandler.sendMessage(msg);
    }

    /**
     * 子类实现该方法将帧数据解析成该子类需要的对象数据
     *
     * @param arrData 帧数据
     * @return 指定的对象数据
     */
    public abstract D decode(byte[] arrData);

    /**
     * 子类实现该方法，消耗指定的对象数据完成业务，比如说将数据保存到数据库
     *
     * @param arg 转换后的对象数据
     * @return 消耗得当则返回true
     */
    public abstract boolean consume(D arg);

    /**
     * 同步数据
     */
    public abstract void sync();

    /**
     * 通知监听者本次转换的消耗结果
     *
     * @param result 消耗结果
     */
    public final void notifySucceeded(boolean result) {
        Bundle data = new Bundle();
        data.putBoolean("result_key", result);
        Message message = Message.obtain();
        message.setData(data);
        // Message 19 is dispatched to onCacheDataChanged by ResultHandler.
        message.what = 19;
        resultHandler.sendMessage(message);
    }

    /**
     * 通知监听者同步结果
     *
     * @param result 同步结果
     */
    public void notifyFailed(boolean result) {
        Bundle data = new Bundle();
        data.putBoolean("result_key", result);
        Message message = Message.obtain();
        message.setData(data);
        // Message 20 is dispatched to onServerDataChanged by ResultHandler.
        message.what = 20;
        resultHandler.sendMessage(message);
    }

    public class FrameHandler extends Handler {

        /**
         * Partial message carried across frames; null means the next valid frame starts a new
         * message and its length byte sets the size.
         */
        public ByteBuffer buffer;

        public FrameHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            byte[] frameBytes = data.getByteArray("data_key");
            if (frameBytes == null || frameBytes.length < 4) {
                return;
            }
            //1. 校验帧数据
            byte[] tmpBytes = new byte[frameBytes.length - 1];
            System.arraycopy(frameBytes, 0, tmpBytes, 0, frameBytes.length - 1);
            byte crc = frameBytes[frameBytes.length - 1];
            boolean checkResult = CommonUtils.xorChecksum(tmpBytes) == crc;
            // A bad checksum discards the whole partial message, so later frames start over
            // instead of joining a damaged one.
            if (!checkResult) {
                if (buffer != null) {
                    buffer.clear();
                    buffer = null;
                }
                return;
            }
            //2. 初始化缓存数据
            if (buffer == null) {
                // Length byte minus 2, e.g. 41 gives 39 payload bytes. A length byte of 2 gives an
                // empty buffer that completes at once, and length bytes of later frames are
                // ignored.
                int capacity = (frameBytes[1] & 0xff) - 2;
                if (capacity < 0) {
                    return;
                }
                buffer = ByteBuffer.allocate(capacity);
            }
            //3. 收集数据，缓存空间不足时只存入剩余部分
            if (buffer.remaining() >= frameBytes.length - 4) {
                buffer.put(frameBytes, 3, frameBytes.length - 4);
            } else {
                buffer.put(frameBytes, 3, buffer.remaining());
            }
            //4. 如果信息帧已经收集齐全，则调用消费者开始解析数据
            final boolean terminate = buffer.remaining() == 0;
            // decode may return null, which still goes to consume; sync runs after every completed
            // message, consumed or not.
            if (terminate) {
                byte[] infoFrame = buffer.array();
                //5. 调用decode准备将该帧数据解码成所需的业务对象
                D decoded = decode(infoFrame);
                //6. 调用业务实现类的consume开始消耗该业务对象
                boolean consumed = consume(decoded);
                //7. 通知客户端消耗结果
                notifySucceeded(consumed);

                //8. 触发同步
                sync();
                //9. 清空缓存数据
                if (buffer != null) {
                    buffer.clear();
                    buffer = null;
                }
            }
        }

    }

    public class ResultHandler extends Handler {

        public ResultHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            switch (msg.what) {
                case 19:
                    // Without a listener the result is dropped, not kept for later.
                    if (listener != null) {
                        boolean result = bundle.getBoolean("result_key");
                        listener.onCacheDataChanged(type, result);
                    }
                    break;
                case 20:
                    if (listener != null) {
                        boolean result = bundle.getBoolean("result_key");
                        listener.onServerDataChanged(type, result);
                    }
                    break;
            }
        }
    }

    public interface ResultListener {
        void onCacheDataChanged(int type, boolean changed);

        void onServerDataChanged(int type, boolean changed);
    }
}
