/*
 * Asks the input method to show the soft keyboard for one EditText; InputDialog runs it from its
 * Timer.
 */
package app.dialog;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

public class ShowKeyboardTask extends TimerTask {
	public final EditText field;

	public ShowKeyboardTask(InputDialog dialog, EditText field) {
		this.field = field;
	}

	@Override
	public void run() {
		// Runs on the Timer thread, not the main thread; flags 0 passes neither SHOW_IMPLICIT nor
		// SHOW_FORCED.
		InputMethodManager inputManager = (InputMethodManager)
				field.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(field, 0);
	}
}
