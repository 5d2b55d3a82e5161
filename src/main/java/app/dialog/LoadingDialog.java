/*
 * Shows a centered dialog that outside touches cannot cancel; its dialog_loading image animates
 * only between show and dismiss.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.peldelia.moonochina.R;

/**
 * Loading dialog that plays the progress animation while shown.
 */
public class LoadingDialog extends Dialog {
	public AnimationDrawable animation;
	public LoadingDialog(@NonNull Context context) {
		super(context, R.style.LoadingDialog);
		setCanceledOnTouchOutside(false);
		getWindow().getAttributes().gravity = Gravity.CENTER;
		LayoutInflater inflater = LayoutInflater.from(context);
		View content = inflater.inflate(R.layout.dialog_loading, null);
		ImageView progressBar = content.findViewById(R.id.progress_bar);
		// The progress_bar drawable must be an AnimationDrawable, or this cast throws during
		// construction.
		animation = (AnimationDrawable) progressBar.getDrawable();
		setContentView(content);
	}

	@Override
	public void dismiss() {
		// Stopping before the dialog closes and starting just before it shows makes every
		// show/dismiss cycle restart the animation.
		if(null != animation) {
			animation.stop();
		}
		super.dismiss();
	}

	@Override
	public void show() {
		if(null != animation) {
			animation.start();
		}
		super.show();
	}
}
