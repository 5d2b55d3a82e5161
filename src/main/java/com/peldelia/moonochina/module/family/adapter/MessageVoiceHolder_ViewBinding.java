/*
 * Connects a MessageVoiceHolder to the six views of its item layout and releases them again. The
 * constructor assigns each view found by id into the holder's public fields, which bindData then
 * relies on. unbind nulls those fields and may run only once.
 */
package com.peldelia.moonochina.module.family.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.peldelia.moonochina.R;

public class MessageVoiceHolder_ViewBinding implements Unbinder {
  public MessageVoiceHolder target;

  @UiThread
  public MessageVoiceHolder_ViewBinding(MessageVoiceHolder target, View source) {
    this.target = target;

    target.tvMsgTime = Utils.findRequiredViewAsType(source, R.id.tvMsgTime, "field 'tvMsgTime'", TextView.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tvData, "field 'tvData'", TextView.class);
    target.llMsgParent = Utils.findRequiredViewAsType(source, R.id.llMsgParent, "field 'llMsgParent'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.ivAnim = Utils.findRequiredViewAsType(source, R.id.ivAnim, "field 'ivAnim'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageVoiceHolder target = this.target;
    // Clearing twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsgTime = null;
    target.tvData = null;
    target.llMsgParent = null;
    target.rlTitle = null;
    target.tvDuration = null;
    target.ivAnim = null;
  }
}
