/*
 * Attaches PCClassXQActivity's recycler view, refresh layout and divider view from the given
 * source view, and keeps the target until unbind. unbind sets those three fields and the target to
 * null. A second call to unbind throws IllegalStateException.
 */
package com.selnolin.yunnongke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PCClassXQActivity_ViewBinding<T extends PCClassXQActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PCClassXQActivity_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife's required lookups throw when the id is absent or of the wrong type. The quoted
    // field name is used in that error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_pcxq, "field 'mRecyclerView'", RecyclerView.class);
    target.rlNewsRefresh = Utils.findRequiredViewAsType(source, R.id.rl_news_refresh, "field 'rlNewsRefresh'", SwipeRefreshLayout.class);
    target.viewXqline = Utils.findRequiredView(source, R.id.view_xqline, "field 'viewXqline'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.rlNewsRefresh = null;
    target.viewXqline = null;

    this.target = null;
  }
}
