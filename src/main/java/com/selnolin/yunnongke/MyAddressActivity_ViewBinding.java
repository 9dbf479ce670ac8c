/*
 * Looks up the address list RecyclerView and its SwipeRefreshLayout in source and stores them in
 * the activity's fields, and unbind() later nulls both. The constructor needs both ids in the view
 * tree passed as source, and unbind() may run only once per binding.
 */
package com.selnolin.yunnongke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the annotated views of MyAddressActivity. Each lookup throws if the id is missing or the
 * view has another type.
 */
public class MyAddressActivity_ViewBinding<T extends MyAddressActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyAddressActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lvMyaddress = Utils.findRequiredViewAsType(source, R.id.lv_myaddress, "field 'lvMyaddress'", RecyclerView.class);
    target.refreshMyaddress = Utils.findRequiredViewAsType(source, R.id.refresh_myaddress, "field 'refreshMyaddress'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws here, because the first one set this.target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvMyaddress = null;
    target.refreshMyaddress = null;

    this.target = null;
  }
}
