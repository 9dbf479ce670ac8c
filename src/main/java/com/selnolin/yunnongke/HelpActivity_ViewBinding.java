/*
 * Generated ButterKnife binder for HelpActivity: the constructor finds six views in the inflated
 * layout by id and assigns them to the activity's fields, and unbind clears those fields again.
 * The activity's onCreate depends on this running first, since initView uses the recycler and
 * refresh views right away.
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

public class HelpActivity_ViewBinding<T extends HelpActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HelpActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different class, with the quoted
    // field name in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_pcxq, "field 'mRecyclerView'", RecyclerView.class);
    target.rlNewsRefresh = Utils.findRequiredViewAsType(source, R.id.rl_news_refresh, "field 'rlNewsRefresh'", SwipeRefreshLayout.class);
    target.liZlfenleiDb = Utils.findRequiredViewAsType(source, R.id.li_zlfenlei_db, "field 'liZlfenleiDb'", LinearLayout.class);
    target.tvZlfenleiVip = Utils.findRequiredViewAsType(source, R.id.tv_zlfenlei_vip, "field 'tvZlfenleiVip'", TextView.class);
    target.llZtFenleiBottom = Utils.findRequiredViewAsType(source, R.id.ll_zt_fenlei_bottom, "field 'llZtFenleiBottom'", LinearLayout.class);
    target.activityPcclassXq = Utils.findRequiredViewAsType(source, R.id.activity_pcclass_xq, "field 'activityPcclassXq'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice; the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.rlNewsRefresh = null;
    target.liZlfenleiDb = null;
    target.tvZlfenleiVip = null;
    target.llZtFenleiBottom = null;
    target.activityPcclassXq = null;

    this.target = null;
  }
}
