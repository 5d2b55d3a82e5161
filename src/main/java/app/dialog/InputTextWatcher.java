/*
 * Keeps the InputDialog's btn_clear view enabled, and its icon in step, according to whether the
 * field holds any text.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import com.peldelia.moonochina.R;

public class InputTextWatcher implements TextWatcher {
	public final InputDialog dialog;

	public InputTextWatcher(InputDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Any character counts, spaces included: "  " enables the button with ic_clear, even
		// though submitting that text is ignored.
		if (s.toString().length() > 0) {
			dialog.clearButton.setEnabled(true);
			dialog.clearButton.setImageResource(R.drawable.ic_clear);
		} else {
			dialog.clearButton.setEnabled(false);
			dialog.clearButton.setImageResource(R.drawable.ic_clear_disable);
		}
	}
}
