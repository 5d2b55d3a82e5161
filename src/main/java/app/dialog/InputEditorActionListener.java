/*
 * Submits the dialog's text when the keyboard's editor action fires, applying the same blank check
 * as InputDialog.onClick, then dismisses.
 */
package app.dialog;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

public class InputEditorActionListener implements TextView.OnEditorActionListener {
	public final InputDialog dialog;

	public InputEditorActionListener(InputDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Returns true on every path, so the action is consumed for any actionId, even when blank
		// input keeps the dialog open.
		if (TextUtils.isEmpty(dialog.inputField.getText().toString().trim())) {
			return true;
		}
		if (dialog.listener != null) {
			dialog.listener.onSubmit(dialog.inputField.getText().toString());
		}
		dialog.dismiss();
		return true;
	}
}
