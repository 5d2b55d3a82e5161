/*
 * Copies three views from the inflated layout into UserPhotoActivity's public fields and clears
 * them again on unbind. Butter Knife's findRequiredViewAsType fails when a view id is missing or
 * the view has another type. A second call to unbind throws, because target is already null by
 * then.
 */
package com.peldelia.moonochina.module.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.github.chrisbanes.photoview.PhotoView;
import com.peldelia.moonochina.R;
import com.peldelia.moonochina.common.widget.navigationbar.NavigationBar;

public class UserPhotoActivity_ViewBinding implements Unbinder {
  public UserPhotoActivity target;

  @UiThread
  public UserPhotoActivity_ViewBinding(UserPhotoActivity target, View source) {
    this.target = target;

    target.photoview = Utils.findRequiredViewAsType(source, R.id.photoview, "field 'photoview'", PhotoView.class);
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPhotoActivity target = this.target;
    // target also works as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoview = null;
    target.rlParent = null;
    target.navigationBar = null;
  }
}
