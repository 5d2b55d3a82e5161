/*
 * StateListener whose foreground callback only defers to the base class. The constructor ignores
 * the application it receives.
 */
package app.bootstrap;

import app.share.ActivityLifecycleTracker;

import com.peldelia.moonochina.MyApplication;

public class AppStateListener extends ActivityLifecycleTracker.StateListener{

    public AppStateListener(MyApplication application) {

    }

    @Override
    public void onForeground() {
        super.onForeground();

    }
}
