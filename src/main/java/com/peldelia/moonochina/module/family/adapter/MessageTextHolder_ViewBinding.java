/*
 * Connects a MessageTextHolder to the views of its item layout and later releases them. The
 * constructor looks up five views by resource id and writes them into the holder's public fields.
 * unbind, which may run only once, nulls the same fields.
 */
package com.peldelia.moonochina.module.family.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.peldelia.moonochina.R;

public class MessageTextHolder_ViewBinding implements Unbinder {
  public MessageTextHolder target;

  @UiThread
  public MessageTextHolder_ViewBinding(MessageTextHolder target, View source) {
    this.target = target;

    target.tvMsgText = Utils.findRequiredViewAsType(source, R.id.tvMsgText, "field 'tvMsgText'", TextView.class);
    target.tvMsgTime = Utils.findRequiredViewAsType(source, R.id.tvMsgTime, "field 'tvMsgTime'", TextView.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tvData, "field 'tvData'", TextView.class);
    target.llMsgParent = Utils.findRequiredViewAsType(source, R.id.llMsgParent, "field 'llMsgParent'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageTextHolder target = this.target;
    // A second call sees target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsgText = null;
    target.tvMsgTime = null;
    target.tvData = null;
    target.llMsgParent = null;
    target.rlTitle = null;
  }
}
