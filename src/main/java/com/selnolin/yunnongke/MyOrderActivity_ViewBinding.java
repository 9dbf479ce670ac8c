/*
 * Binds the activity's seven annotated view fields from a source view and clears them again. The
 * constructor looks up each id and assigns the result to the target's field, naming that field in
 * the lookup's error text. unbind nulls the same fields and then the target, so a second unbind
 * throws IllegalStateException.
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

public class MyOrderActivity_ViewBinding<T extends MyOrderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id fails here at bind time rather than later as a null
    // field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_pcxq, "field 'mRecyclerView'", RecyclerView.class);
    target.rlNewsRefresh = Utils.findRequiredViewAsType(source, R.id.rl_news_refresh, "field 'rlNewsRefresh'", SwipeRefreshLayout.class);
    target.activityPcclassXq = Utils.findRequiredViewAsType(source, R.id.activity_pcclass_xq, "field 'activityPcclassXq'", LinearLayout.class);
    // pcTitle is bound as a plain View, so no type check is made for it.
    target.pcTitle = Utils.findRequiredView(source, R.id.pc_title, "field 'pcTitle'");
    target.ivDdNo = Utils.findRequiredViewAsType(source, R.id.iv_dd_no, "field 'ivDdNo'", ImageView.class);
    target.tvDdNo = Utils.findRequiredViewAsType(source, R.id.tv_dd_no, "field 'tvDdNo'", TextView.class);
    target.llDdNo = Utils.findRequiredViewAsType(source, R.id.ll_dd_no, "field 'llDdNo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.rlNewsRefresh = null;
    target.activityPcclassXq = null;
    target.pcTitle = null;
    target.ivDdNo = null;
    target.tvDdNo = null;
    target.llDdNo = null;

    this.target = null;
  }
}
