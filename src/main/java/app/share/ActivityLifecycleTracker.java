/*
 * Tracks activity lifecycles for the whole app once registered as Application callbacks. It keeps
 * a list of activities that are created but not yet destroyed, and a count of activities that are
 * started but not yet stopped. The single listener hears onForeground when the count goes from 0
 * to 1, onBackground when it goes from 1 to 0, and onAllClosed when the list empties. getInstance
 * creates the shared instance with double-checked locking on a volatile field.
 */
package app.share;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public static volatile ActivityLifecycleTracker instance;
    public StateListener listener;
    /**
     * Counts started activities rather than using a flag. While one activity hands off to another,
     * the next one starts before the previous one stops, so the count stays above 0 and no
     * background event fires.
     */
    public int startedCount = 0;
    public List<Activity> activities = new ArrayList<>();

    public static ActivityLifecycleTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityLifecycleTracker.class) {
                if (instance == null) {
                    instance = new ActivityLifecycleTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Call this once. A second registration would deliver every callback twice and double the
     * counts.
     */
    public void register(Application application){
        if (application == null) {
            return;
        }
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
        // Fires each time the list becomes empty, whether the user closed the activities or they
        // were finished programmatically.
        if (activities.size() == 0) {
            if (listener != null) {
                listener.onAllClosed();
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        if (startedCount == 1) {//between started count zero and one,we think the Activities come to foreground;
            if (listener != null) {
                listener.onForeground();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        if (startedCount == 0) {//between started count zero and one,we think the Activities come to background;
            if (listener != null) {
                listener.onBackground();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    /**
     * finish only requests closing. Each activity leaves the list later, in onActivityDestroyed.
     */
    public void finishAllActivities() {
        if (activities != null) {
            for (Activity activity : activities) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every tracked activity except the last one created, which is kept only if its class
     * equals cls. For example, with [A, B, C] and cls C, only A and B are finished. With cls B,
     * all three are finished.
     */
    public void finishAllExcept(Class<? extends Activity> cls) {
        if (activities != null) {
            int size = activities.size();
            for (int i = 0; i < size; i++) {
                Activity activity = activities.get(i);
                if (i == size - 1) {
                    if (activity.getClass().equals(cls) == false) {
                        activity.finish();
                    }
                } else {
                    activity.finish();
                }
            }
        }
    }

    /**
     * Has no abstract methods, so subclasses override only the callbacks they need.
     */
    abstract public static class StateListener {
        public void onForeground() {
        }

        public void onBackground() {
        }

        public void onAllClosed() {
        }
    }

}
