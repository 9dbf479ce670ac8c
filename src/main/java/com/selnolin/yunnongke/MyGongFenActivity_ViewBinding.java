/*
 * Connects MyGongFenActivity's four bound view fields to the inflated layout and clears them
 * again. The constructor finds each id under source, checking presence and type, and writes it
 * into target. unbind nulls those fields and the target reference.
 */
package com.selnolin.yunnongke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyGongFenActivity_ViewBinding<T extends MyGongFenActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyGongFenActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rlNewsRefresh = Utils.findRequiredViewAsType(source, R.id.rl_news_refresh, "field 'rlNewsRefresh'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_pcxq, "field 'mRecyclerView'", RecyclerView.class);
    target.llDdNo = Utils.findRequiredViewAsType(source, R.id.ll_dd_no, "field 'llDdNo'", LinearLayout.class);
    target.tvDdNo = Utils.findRequiredViewAsType(source, R.id.tv_dd_no, "field 'tvDdNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlNewsRefresh = null;
    target.mRecyclerView = null;
    target.llDdNo = null;
    target.tvDdNo = null;

    this.target = null;
  }
}
