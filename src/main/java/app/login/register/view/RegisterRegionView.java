/*
 * Marker view type for the region step; it declares nothing beyond IMvpView.
 */
package app.login.register.view;

import app.mvp.IMvpView;

public interface RegisterRegionView extends IMvpView {
}
