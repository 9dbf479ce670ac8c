/*
 * Looks up the RecyclerView and SwipeRefreshLayout of a ZhuanLanDYActivity under the rv_zldy and
 * rl_zldy_refresh ids and stores them in its fields. unbind() nulls those fields and then the held
 * target.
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
 * Binds the annotated views of ZhuanLanDYActivity. Each lookup throws if the id is missing or the
 * view has another type.
 */
public class ZhuanLanDYActivity_ViewBinding<T extends ZhuanLanDYActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ZhuanLanDYActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_zldy, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.rl_zldy_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throwing here makes unbind() a one-time call: a second call after the target is cleared
    // fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mRefresh = null;

    this.target = null;
  }
}
