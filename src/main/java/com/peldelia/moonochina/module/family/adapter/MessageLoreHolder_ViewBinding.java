/*
 * Wires the nine views of a lore message row into MessageLoreHolder's fields by id and nulls them
 * in unbind. ButterKnife.bind in the holder's constructor creates this binding, so a missing or
 * mistyped id fails at construction, naming the quoted field.
 */
package com.peldelia.moonochina.module.family.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldelia.moonochina.R;

public class MessageLoreHolder_ViewBinding implements Unbinder {
  public MessageLoreHolder target;

  @UiThread
  public MessageLoreHolder_ViewBinding(MessageLoreHolder target, View source) {
    this.target = target;

    // tvData and rlTitle form the date header that the adapter's bindTime shows, hides and fills
    // in.
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    target.llMsgParent = Utils.findRequiredViewAsType(source, R.id.ll_msg_parent, "field 'llMsgParent'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageLoreHolder target = this.target;
    // target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this runs, calling bind on the holder would dereference null views.
    target.tvData = null;
    target.llMsgParent = null;
    target.rlTitle = null;
    target.tvTitle = null;
    target.tvSummary = null;
    target.tvName = null;
    target.tvTime = null;
    target.ivImage = null;
    target.ivHead = null;
  }
}
