/*
 * Looks up the RecyclerView and SwipeRefreshLayout of a SelectJobActivity in the given source view
 * and stores them in its fields. unbind() later nulls those fields and then drops the held target.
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
 * Binds the annotated views of SelectJobActivity. Each lookup throws if the id is missing or the
 * view has another type.
 */
public class SelectJobActivity_ViewBinding<T extends SelectJobActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectJobActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_pcxq, "field 'mRecyclerView'", RecyclerView.class);
    target.rlNewsRefresh = Utils.findRequiredViewAsType(source, R.id.rl_news_refresh, "field 'rlNewsRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.rlNewsRefresh = null;

    this.target = null;
  }
}
