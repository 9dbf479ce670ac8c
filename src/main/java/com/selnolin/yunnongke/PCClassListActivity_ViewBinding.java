package com.selnolin.yunnongke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the annotated views of PCClassListActivity. Each lookup throws if the id is missing or the
 * view has another type.
 */
public class PCClassListActivity_ViewBinding<T extends PCClassListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PCClassListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.rl_pc_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefresh = null;

    this.target = null;
  }
}
