/*
 * ButterKnife binding for EveryDayGBActivity. The constructor looks up four views in source and
 * assigns them to the activity's fields, and unbind clears those fields again.
 */
package com.selnolin.yunnongke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EveryDayGBActivity_ViewBinding<T extends EveryDayGBActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EveryDayGBActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, so a
    // layout mismatch fails here at bind time.
    target.edLaysearch = Utils.findRequiredViewAsType(source, R.id.ed_laysearch, "field 'edLaysearch'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_gb, "field 'mRecyclerView'", RecyclerView.class);
    target.li_laysearch_delete = Utils.findRequiredViewAsType(source, R.id.li_laysearch_delete, "field 'li_laysearch_delete'", LinearLayout.class);
    target.rlNewsRefresh = Utils.findRequiredViewAsType(source, R.id.rl_gb_refresh, "field 'rlNewsRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edLaysearch = null;
    target.mRecyclerView = null;
    target.li_laysearch_delete = null;
    target.rlNewsRefresh = null;

    this.target = null;
  }
}
