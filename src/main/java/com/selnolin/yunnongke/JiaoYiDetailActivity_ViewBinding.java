/*
 * Generated ButterKnife binder for JiaoYiDetailActivity: the constructor resolves six views by id
 * from the inflated layout into the activity's fields, and unbind sets them back to null and drops
 * the activity reference.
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

public class JiaoYiDetailActivity_ViewBinding<T extends JiaoYiDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public JiaoYiDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_pcxq, "field 'mRecyclerView'", RecyclerView.class);
    target.rlNewsRefresh = Utils.findRequiredViewAsType(source, R.id.rl_news_refresh, "field 'rlNewsRefresh'", SwipeRefreshLayout.class);
    target.activityPcclassXq = Utils.findRequiredViewAsType(source, R.id.activity_pcclass_xq, "field 'activityPcclassXq'", LinearLayout.class);
    // pcTitle is a plain View, so it is fetched with findRequiredView and no class check.
    target.pcTitle = Utils.findRequiredView(source, R.id.pc_title, "field 'pcTitle'");
    // findRequiredViewAsType throws if the view is missing or has another type; the quoted field
    // name appears in the error.
    target.llDdNo = Utils.findRequiredViewAsType(source, R.id.ll_dd_no, "field 'llDdNo'", LinearLayout.class);
    target.tvDdNo = Utils.findRequiredViewAsType(source, R.id.tv_dd_no, "field 'tvDdNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.rlNewsRefresh = null;
    target.activityPcclassXq = null;
    target.pcTitle = null;
    target.llDdNo = null;
    target.tvDdNo = null;

    this.target = null;
  }
}
