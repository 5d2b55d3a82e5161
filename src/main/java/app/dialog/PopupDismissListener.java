/*
 * Undoes ConfigurablePopup's background dimming when the popup closes.
 */
package app.dialog;

import android.widget.PopupWindow;

public class PopupDismissListener implements PopupWindow.OnDismissListener {
	public final ConfigurablePopup popup;
	public final ConfigurablePopup.Builder builder;

	public PopupDismissListener(ConfigurablePopup popup, ConfigurablePopup.Builder builder) {
		this.popup = popup;
		this.builder = builder;
	}

	@Override
	public void onDismiss() {
		// The Builder's flag matches the popup's own dimBackground, which the constructor copied
		// from it; alpha 1 restores the host window.
		if (builder.dimBackground) {
			popup.setWindowAlpha(1f);
		}
		// the host is read but not used
		ConfigurablePopup.PopupHost callback = popup.callback;
	}
}
