/*
 * Callback that BooleanObserver invokes each time its observed stream emits true.
 */
package app.share;

public interface ToggleListener {

    void onToggled();

}
