/*
 * Binds ZhiFuSuccessActivity's three text views: the constructor looks each id up in source and
 * stores the view in the matching field, and unbind clears those fields again.
 */
package com.selnolin.yunnongke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ZhiFuSuccessActivity_ViewBinding<T extends ZhiFuSuccessActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ZhiFuSuccessActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, and the
    // field name goes into the message.
    target.tvSucessPrice = Utils.findRequiredViewAsType(source, R.id.tv_sucess_price, "field 'tvSucessPrice'", TextView.class);
    target.tvBacktostudy = Utils.findRequiredViewAsType(source, R.id.tv_backtostudy, "field 'tvBacktostudy'", TextView.class);
    target.tvSeedd = Utils.findRequiredViewAsType(source, R.id.tv_seedd, "field 'tvSeedd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSucessPrice = null;
    target.tvBacktostudy = null;
    target.tvSeedd = null;

    this.target = null;
  }
}
