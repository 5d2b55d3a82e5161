/*
 * Runs once per process and fills instance, appContext and context before anything else, so later
 * code can read them. It then hooks activity tracking to an AppStateListener and installs
 * CrashHandler as the default uncaught-exception handler. Last, it starts push, the Umeng task
 * only when the privacy state is 1, LitePal, the BLE library and the BLE connection manager.
 */
package com.peldelia.moonochina;

import android.app.Application;
import android.content.Context;

import com.clj.fastble.BleManager;

import org.litepal.LitePal;

import app.ble.device.service.BleConnectionManager;
import app.bootstrap.AppPushConfig;
import app.bootstrap.AppStateListener;
import app.bootstrap.UmengInitTask;
import app.prefs.AppPrefs;
import app.share.ActivityLifecycleTracker;
import app.share.CrashHandler;

/**
 * The application: sets the shared statics first, then starts what nothing else starts.
 */
public class MyApplication extends Application {
    public static MyApplication instance;
    public static Application appContext;
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = this;
        context = getApplicationContext();

        ActivityLifecycleTracker tracker = ActivityLifecycleTracker.getInstance();
        tracker.register(this);
        tracker.listener = new AppStateListener(this);

        CrashHandler.instance.context = this;
        // The old handler is read before the replacement; read afterwards it would be CrashHandler
        // itself.
        CrashHandler.instance.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.instance);

        AppPushConfig.initAccs(this);
        if (AppPrefs.getInstance().getPrivacyState() == 1) {
            new UmengInitTask(this).run();
        }
        LitePal.initialize(this);
        BleManager.getInstance().init(this);
        BleConnectionManager.InstanceHolder.instance.init(this);
    }
}
