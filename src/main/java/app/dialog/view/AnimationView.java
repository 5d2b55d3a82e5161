package app.dialog.view;

/**
 * The handle AudioPlayer gives its listener once prepared; start() starts the playback.
 */
public interface AnimationView {
    void start();
}
