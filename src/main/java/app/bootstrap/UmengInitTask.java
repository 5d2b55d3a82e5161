/*
 * Runnable that calls AppPushConfig.init with the application context, so push and analytics setup
 * can run as a scheduled task.
 */
package app.bootstrap;

import com.peldelia.moonochina.MyApplication;

public class UmengInitTask implements Runnable{
    public final MyApplication application;

    public UmengInitTask(MyApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        AppPushConfig.init(application.getApplicationContext());
    }
}
