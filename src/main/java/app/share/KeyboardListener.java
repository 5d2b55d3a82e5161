/*
 * Infers when the soft keyboard shows and hides from changes in the height of the activity's
 * content view. The first non-zero height becomes the baseline. Any later height that differs from
 * the baseline counts as shown, and the keyboard height is the baseline minus the new height. For
 * example, a baseline of 1800 and a new height of 1000 reports shown with 800; returning to 1800
 * reports hidden with 0. The listener field is set after construction.
 */
package app.share;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public View contentView;
    public int lastHeight;
    public int initialHeight;
    public OnKeyboardChangeListener listener;

    public interface OnKeyboardChangeListener {
        void onKeyboardChanged(boolean isShown, int keyboardRealHeight);
    }

    public KeyboardListener(Activity activity) {
        if (activity == null) {
            return;
        }
        contentView = activity.findViewById(android.R.id.content);
        if (contentView != null) {
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    @Override
    public void onGlobalLayout() {
        int newHeight = contentView.getHeight();
        // A height of zero means the view is not laid out yet. It is skipped so it does not become
        // the baseline.
        if (newHeight == 0) {
            return;
        }

        boolean changed = false;
        // A lastHeight of 0 marks the first real layout, which sets the baseline and reports
        // nothing.
        if (lastHeight == 0) {
            lastHeight = newHeight;
            initialHeight = newHeight;
        } else if (lastHeight != newHeight) {
            changed = true;
            lastHeight = newHeight;
        }

        if (changed) {
            boolean isShown = initialHeight != newHeight;
            int keyboard = 0;
            if (isShown) keyboard = initialHeight - newHeight;
            if (listener != null) {
                listener.onKeyboardChanged(isShown, keyboard);
            }
        }
    }

}
