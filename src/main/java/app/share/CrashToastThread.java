/*
 * Shows the crash toast on a worker thread. It prepares that thread's own Looper, because a Toast
 * needs one on the thread that creates it. Looper.loop keeps the thread running so the toast can
 * display until the process is killed.
 */
package app.share;

import android.os.Looper;
import android.widget.Toast;

public class CrashToastThread extends Thread {

    public final CrashHandler crashHandler;

    public CrashToastThread(CrashHandler crashHandler) {
        this.crashHandler = crashHandler;
    }

    @Override
    public void run() {
        Looper.prepare();
        Toast.makeText(crashHandler.context, "很抱歉,程序出现异常,即将退出", Toast.LENGTH_SHORT).show();
        Looper.loop();
    }
}
