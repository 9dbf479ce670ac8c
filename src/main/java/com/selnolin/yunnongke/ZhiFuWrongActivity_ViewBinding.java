/*
 * Binds ZhiFuWrongActivity's two text views from source into its fields; unbind nulls both of them
 * and then target.
 */
package com.selnolin.yunnongke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ZhiFuWrongActivity_ViewBinding<T extends ZhiFuWrongActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ZhiFuWrongActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if either id is absent from the layout or the view is not a TextView.
    target.tvBacktostudy = Utils.findRequiredViewAsType(source, R.id.tv_backtostudy, "field 'tvBacktostudy'", TextView.class);
    target.tvSeedd = Utils.findRequiredViewAsType(source, R.id.tv_seedd, "field 'tvSeedd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBacktostudy = null;
    target.tvSeedd = null;

    // Clearing target makes any later unbind fail at the check above.
    this.target = null;
  }
}
