/*
 * Shows a full-width dialog pinned to the bottom of the screen, configured through a Builder.
 * Callers set the Builder's public fields, then build() hands the Builder to the private
 * constructor. onCreate applies contentView and both cancel flags when the dialog is first
 * created, so they are read at that point rather than at build time.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;

import com.peldelia.moonochina.R;

public class BottomDialog extends Dialog {

	public Builder builder;

	private BottomDialog(Builder builder) {
		super(builder.context, R.style.BottomDialog);
		this.builder = builder;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(builder.contentView);

		setCanceledOnTouchOutside(builder.cancelOnTouchOutside);
		setCancelable(builder.cancelable);

		Window dialogWindow = getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();

		// Full width and wrapped height, together with BOTTOM gravity, make the content sit as a
		// sheet along the lower edge of the screen.
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;

		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);
	}

	public static final class Builder {
		public View contentView;
		public Context context;

		public boolean cancelOnTouchOutside = false;
		public boolean cancelable = true;

		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * contentView must be set before this call, because the id is looked up inside it; an id
		 * absent from it yields null and the call throws.
		 */
		public Builder setClickListener(@IdRes int id, View.OnClickListener runnable) {
			View view = contentView.findViewById(id);
			view.setOnClickListener(runnable);
			return this;
		}

		public BottomDialog build() {
			return new BottomDialog(this);
		}
	}
}
