/*
 * Builds a PopupWindow from a Builder whose size and animation fields use 0 to mean "keep the
 * default". The constructor copies the Builder's settings and measures the content once, so
 * getWidth can report its natural width. It also installs a PopupDismissListener. When
 * dimBackground is set, both showAsDropDown overloads lower the host Activity's window alpha to
 * 0.4, and that listener sets it back to 1 on dismiss.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class ConfigurablePopup extends PopupWindow {

	public interface PopupHost {

	}

	public Context context;
	public boolean dimBackground;
	public PopupHost callback;


	private ConfigurablePopup(Builder builder) {
		super(Builder.getContext(builder));

		setContentView(Builder.getContentView2(builder));
		context = Builder.getContext(builder);
		dimBackground = Builder.isDimBackground(builder);

		// Measuring with UNSPECIFIED lets the content take its natural size; getWidth below
		// returns this measured width, not the value passed to setWidth.
		Builder.getContentView2(builder).measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		// A height of 0, the int default when the Builder field is left unset, becomes
		// WRAP_CONTENT, while a height of 300 stays 300 pixels; width follows the same rule.
		setHeight(Builder.getHeight(builder)==0 ? WindowManager.
				LayoutParams.WRAP_CONTENT :
				Builder.getHeight(builder));

		setWidth(Builder.getWidth2(builder)!=0 ? Builder.getWidth2(builder) :
				WindowManager.LayoutParams.WRAP_CONTENT);

		// The transparent ColorDrawable gives the window a background before outside touches are
		// enabled; when outsideTouchable is false, neither is applied.
		if (Builder.isOutsideTouchable(builder)) {
			setBackgroundDrawable(new ColorDrawable(0x0000000));
			setOutsideTouchable(Builder.isOutsideTouchable(builder));
		}

		setFocusable(builder.focusable);
		setTouchable(builder.touchable);

		// the host is read but not kept on the popup
		PopupHost callback = builder.callback;

		// 0 leaves the platform's default popup animation in place.
		if (Builder.getAnimationStyle(builder) != 0) {
			setAnimationStyle(Builder.getAnimationStyle(builder));
		}

		setOnDismissListener(new PopupDismissListener(this, builder));
	}

	/**
	 * context must be an Activity or the cast throws; the alpha applies to that Activity's whole
	 * window, where 1 is fully opaque.
	 */
	public void setWindowAlpha(float alpha) {
		WindowManager.LayoutParams windowLayoutParams = ((Activity) context).getWindow().getAttributes();

		windowLayoutParams.alpha = alpha;
		((Activity) context).getWindow().setAttributes(windowLayoutParams);
	}

	@Override
	public int getWidth() {
		return getContentView().getMeasuredWidth();
	}

	@Override
	public void showAsDropDown(View anchor) {

		if (dimBackground) {

			setWindowAlpha(0.4f);
		}

		super.showAsDropDown(anchor);
	}

	@Override
	public void showAsDropDown(View anchor, int xoff, int yoff) {

		if (dimBackground) {

			setWindowAlpha(0.4f);
		}

		super.showAsDropDown(anchor, xoff, yoff);
	}

	/**
	 * Fields are assigned directly; contentView must be set before setClickListener or build,
	 * since both read it.
	 */
	public static final class Builder {
		public View contentView;

		public Context context;
		public boolean outsideTouchable = true;
		public int height;
		public int width;

		public boolean focusable = true;
		public boolean touchable = true;
		public int animationStyle;
		public boolean dimBackground = false;
		public PopupHost callback;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setClickListener(int id, View.OnClickListener clickListener) {
			contentView.findViewById(id).setOnClickListener(clickListener);
			return this;
		}

		public ConfigurablePopup build() {
			return new ConfigurablePopup(this);
		}

		public static Context getContext(Builder builder) {
			return builder.context;
		}

		public static View getContentView2(Builder builder) {
			return builder.contentView;
		}

		public static boolean isDimBackground(Builder builder) {
			return builder.dimBackground;
		}

		public static int getHeight(Builder builder) {
			return builder.height;
		}

		public static int getWidth2(Builder builder) {
			return builder.width;
		}

		public static boolean isOutsideTouchable(Builder builder) {
			return builder.outsideTouchable;
		}

		public static int getAnimationStyle(Builder builder) {
			return builder.animationStyle;
		}
	}
}
