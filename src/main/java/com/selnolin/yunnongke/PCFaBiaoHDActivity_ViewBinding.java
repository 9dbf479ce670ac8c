/*
 * Butter Knife view binding for PCFaBiaoHDActivity. The constructor finds the edit text and the
 * picture grid in source and stores them in the target's fields. unbind clears those fields and
 * the target, and a second unbind throws IllegalStateException.
 */
package com.selnolin.yunnongke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnolin.view.XWEditText;

public class PCFaBiaoHDActivity_ViewBinding<T extends PCFaBiaoHDActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PCFaBiaoHDActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.edFbhd = Utils.findRequiredViewAsType(source, R.id.ed_fbhd, "field 'edFbhd'", XWEditText.class);
    target.recycleChoose = Utils.findRequiredViewAsType(source, R.id.recycle_choose, "field 'recycleChoose'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edFbhd = null;
    target.recycleChoose = null;

    this.target = null;
  }
}
