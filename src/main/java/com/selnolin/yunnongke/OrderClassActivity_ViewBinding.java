/*
 * Binds OrderClassActivity's views for ButterKnife. The constructor fills the activity's five
 * bound fields by looking each id up in the source view and casting it, and unbind clears them.
 * unbind can run once; it nulls target, so a second call throws.
 */
package com.selnolin.yunnongke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnolin.view.CustomGridView;
import com.selnolin.view.MyListView;
import com.selnolin.view.SwipeRefreshAndMoreLoadLayout;

public class OrderClassActivity_ViewBinding<T extends OrderClassActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderClassActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type, so the layout and the field declarations must agree.
    target.tvLayAdd = Utils.findRequiredViewAsType(source, R.id.tv_lay_add, "field 'tvLayAdd'", TextView.class);
    target.tvJiaoyiMingxi = Utils.findRequiredViewAsType(source, R.id.tv_jiaoyi_mingxi, "field 'tvJiaoyiMingxi'", TextView.class);
    target.mlistSyZl = Utils.findRequiredViewAsType(source, R.id.mlist_sy_zl, "field 'mlistSyZl'", MyListView.class);
    target.gvSyZt = Utils.findRequiredViewAsType(source, R.id.gv_sy_zt, "field 'gvSyZt'", CustomGridView.class);
    target.srOrderClass = Utils.findRequiredViewAsType(source, R.id.sr_order_class, "field 'srOrderClass'", SwipeRefreshAndMoreLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLayAdd = null;
    target.tvJiaoyiMingxi = null;
    target.mlistSyZl = null;
    target.gvSyZt = null;
    target.srOrderClass = null;

    this.target = null;
  }
}
