/*
 * Connects LeaveMessActivity's comment field to its layout view by id and clears that link on
 * unbind. unbind nulls the target, so a second call throws IllegalStateException.
 */
package com.selnolin.yunnongke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnolin.view.XWEditText;

public class LeaveMessActivity_ViewBinding<T extends LeaveMessActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LeaveMessActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.edLeavemess = Utils.findRequiredViewAsType(source, R.id.ed_leavemess, "field 'edLeavemess'", XWEditText.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edLeavemess = null;

    this.target = null;
  }
}
