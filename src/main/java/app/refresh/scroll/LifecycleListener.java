package app.refresh.scroll;

/**
 * The progress view that UIRefresh drives: header or footer of the refresh container.
 */
public interface LifecycleListener {

    void onStateChanged(int y);

    void onStart();

    void onStop();

    void onPause();

    void onDestroy();
}
