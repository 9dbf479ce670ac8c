/*
 * Connects ZtFenLeiActivity's five annotated view fields to views from the given source. The
 * constructor looks each view up by id and casts it to the field's type, using the quoted field
 * name to describe a missing view. unbind nulls those fields and its own target reference, so a
 * second unbind throws IllegalStateException.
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

public class ZtFenLeiActivity_ViewBinding<T extends ZtFenLeiActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ZtFenLeiActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a layout without one of these ids fails here rather than leaving
    // a null field.
    target.ivDdNo = Utils.findRequiredViewAsType(source, R.id.iv_dd_no, "field 'ivDdNo'", ImageView.class);
    target.tvDdNo = Utils.findRequiredViewAsType(source, R.id.tv_dd_no, "field 'tvDdNo'", TextView.class);
    target.llDdNo = Utils.findRequiredViewAsType(source, R.id.ll_dd_no, "field 'llDdNo'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_pcxq, "field 'mRecyclerView'", RecyclerView.class);
    target.rlNewsRefresh = Utils.findRequiredViewAsType(source, R.id.rl_news_refresh, "field 'rlNewsRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivDdNo = null;
    target.tvDdNo = null;
    target.llDdNo = null;
    target.mRecyclerView = null;
    target.rlNewsRefresh = null;

    this.target = null;
  }
}
