/*
 * Connects MyCollectActivity's six bound view fields to the inflated layout and clears them again.
 * The constructor looks up each id under source and writes the result into the matching field of
 * target. The field description passed to findRequiredView and findRequiredViewAsType names the
 * field in the error raised when a view is missing or has the wrong type. unbind nulls the same
 * fields and the target reference.
 */
package com.selnolin.yunnongke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyCollectActivity_ViewBinding<T extends MyCollectActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyCollectActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.pcTitle = Utils.findRequiredView(source, R.id.pc_title, "field 'pcTitle'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_pcxq, "field 'mRecyclerView'", RecyclerView.class);
    target.rlNewsRefresh = Utils.findRequiredViewAsType(source, R.id.rl_news_refresh, "field 'rlNewsRefresh'", SwipeRefreshLayout.class);
    target.ivDdNo = Utils.findRequiredViewAsType(source, R.id.iv_dd_no, "field 'ivDdNo'", ImageView.class);
    target.llDdNo = Utils.findRequiredViewAsType(source, R.id.ll_dd_no, "field 'llDdNo'", LinearLayout.class);
    target.tvDdNo = Utils.findRequiredViewAsType(source, R.id.tv_dd_no, "field 'tvDdNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pcTitle = null;
    target.mRecyclerView = null;
    target.rlNewsRefresh = null;
    target.ivDdNo = null;
    target.llDdNo = null;
    target.tvDdNo = null;

    this.target = null;
  }
}
