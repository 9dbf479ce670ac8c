/*
 * Wires the two bound fields of FreeLearnListActivity. The constructor looks up rv_freelearn and
 * rl_free_refresh in source and stores them on target; unbind nulls them again and drops target.
 */
package com.selnolin.yunnongke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FreeLearnListActivity_ViewBinding<T extends FreeLearnListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FreeLearnListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rvFreelearn = Utils.findRequiredViewAsType(source, R.id.rv_freelearn, "field 'rvFreelearn'", RecyclerView.class);
    target.rlFreeRefresh = Utils.findRequiredViewAsType(source, R.id.rl_free_refresh, "field 'rlFreeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvFreelearn = null;
    target.rlFreeRefresh = null;

    this.target = null;
  }
}
