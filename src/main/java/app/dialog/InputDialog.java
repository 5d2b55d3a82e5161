/*
 * Collects one line of text in a full-width bottom dialog and hands it to a Listener. onCreate
 * inflates the layout and sets the hint. It then wires the btn_clear view, an
 * InputEditorActionListener and an InputTextWatcher, and asks for the soft keyboard 200 ms later
 * from a Timer. Both the button click and the editor action submit only non-blank text, pass it
 * untrimmed to the listener and dismiss the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.peldelia.moonochina.R;

import java.util.Timer;
import java.util.TimerTask;

public class InputDialog extends Dialog implements View.OnClickListener {

	public Context context;
	public String hint;
	public Listener listener;
	public EditText inputField;

	public ImageView clearButton;

	public InputDialog(@NonNull Context context, String hint, Listener listener) {
		super(context, R.style.BottomDialog);

		this.context = context;
		this.hint = hint;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// Whitespace-only text is ignored and the dialog stays open; for "  a " the check sees
		// "a", but the listener receives "  a ".
		if (TextUtils.isEmpty(inputField.getText().toString().trim())) {
			return;
		}
		if (listener != null) {
			listener.onSubmit(inputField.getText().toString());
		}
		dismiss();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final LayoutInflater inflater = LayoutInflater.from(context);
		final View content = inflater.inflate(R.layout.dialog_input, null);

		clearButton = content.findViewById(R.id.btn_clear);

		inputField = content.findViewById(R.id.et_input);

		clearButton.setOnClickListener(this);

		// A non-empty hint is formatted into card_dialog_hint_text2; a null or empty hint uses
		// card_dialog_hint_text3 instead.
		if (!TextUtils.isEmpty(hint)) {
			final String hintText = context.getString(R.string.card_dialog_hint_text2,hint);
			inputField.setHint(hintText);
		} else {
			inputField.setHint(context.getString(R.string.card_dialog_hint_text3));
		}
		inputField.setOnEditorActionListener(new InputEditorActionListener(this));

		// Starts disabled; InputTextWatcher enables it once the field holds text.
		clearButton.setEnabled(false);
		inputField.addTextChangedListener(new InputTextWatcher(this));

		setContentView(content);
		setCanceledOnTouchOutside(true);
		setCancelable(true);

		Window dialogWindow = getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();

		lp.width = WindowManager.LayoutParams.MATCH_PARENT;

		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);

		inputField.setFocusable(true);
		inputField.setFocusableInTouchMode(true);
		inputField.requestFocus();

		// The keyboard request runs on the Timer's own thread 200 ms after the field has requested
		// focus; cancelling in finally ends the timer after this single run, even if the request
		// throws.
		final Timer keyboardTimer = new Timer();
		final TimerTask showKeyboardTask = new ShowKeyboardTask(this, inputField);
		keyboardTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				try {
					showKeyboardTask.run();
				} finally {
					keyboardTimer.cancel();
				}
			}
		}, 200);
	}

	public interface Listener {
		void onSubmit(String content);
	}
}
