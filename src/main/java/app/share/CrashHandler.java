/*
 * Handles uncaught exceptions. It first starts a toast on a separate thread. It then gathers the
 * app version and every Build field into infoMap, and writes those entries, the stack trace and
 * each cause into a crash log under StoragePaths.photoDir/crash. The file is written only when
 * external storage is mounted. After about three seconds the process is killed. context must be
 * set before a crash, because the device-info step uses it.
 */
package app.share;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.util.Log;

import app.storage.StoragePaths;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Created eagerly when the class loads, so there is one shared handler.
     */
    public static CrashHandler instance = new CrashHandler();
    public Thread.UncaughtExceptionHandler defaultHandler;
    public Context context;
    /**
     * Persists across calls; a later crash overwrites entries with the same keys.
     */
    public Map<String, String> infoMap = new HashMap<String, String>();
    /**
     * File names take the form crash-yyyy-MM-dd-HH-mm-ss-<millis>.log. The millisecond suffix
     * keeps two crashes in the same second from sharing a name.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    public CrashHandler() {
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {

        boolean iscatched = false;

        if (e != null) {

            // Started before the log is written, so the message can appear while the file is being
            // saved.
            new CrashToastThread(this).start();
            collectionDeviceInfo(context);

            StringBuffer sb = new StringBuffer();
            for (Map.Entry<String, String> entry : infoMap.entrySet()) {
                sb.append(entry.getKey() + "=" + entry.getValue() + "\r\n");
            }

            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            e.printStackTrace(printWriter);
            Throwable couse = e.getCause();
            // Each cause in the chain is also printed on its own after the top-level trace.
            while (couse != null) {
                couse.printStackTrace(printWriter);
                couse = couse.getCause();
            }
            printWriter.close();
            String result = writer.toString();
            sb.append(result);
            long timetamp = System.currentTimeMillis();
            String time = dateFormat.format(new Date());
            String fileName = "crash-" + time + "-" + timetamp + ".log";
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                try {
                    String path = StoragePaths.photoDir + File.separator + "crash";
                    File dir = new File(path);
                    Log.i("CrashHandler", dir.toString());
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    FileOutputStream fos = new FileOutputStream(new File(dir, fileName));
                    fos.write(sb.toString().getBytes());

                    fos.close();
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

            }

            iscatched = true;
        }

        // iscatched is true whenever e is non-null. The default handler is reached only for a null
        // throwable, and every other path ends in the sleep and kill below.
        if (!iscatched && defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        } else {

            try {
                // Gives the toast time to appear before the process exits.
                Thread.sleep(3000);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            Process.killProcess(Process.myPid());
            System.exit(1);

        }

    }

    private void collectionDeviceInfo(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                infoMap.put("versionName", versionName);
                infoMap.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Reads every static field declared on Build, such as MODEL and BRAND, by reflection.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {

            try {
                field.setAccessible(true);
                // For a static field the object passed to get is ignored, so "" serves only as a
                // placeholder argument.
                infoMap.put(field.getName(), (field.get("")).toString());
                Log.d("CrashHandler", field.getName() + ":" + field.get(""));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        }

    }

}
