/*
 * Fills the five view fields of ZtDingYueMoreActivity by id from the source view, and clears them
 * in unbind. The constructor fails when an id is missing or the view has the wrong type. Because
 * unbind sets target to null, calling it a second time throws IllegalStateException.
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

public class ZtDingYueMoreActivity_ViewBinding<T extends ZtDingYueMoreActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ZtDingYueMoreActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The empty-state image, text and container are looked up here together with the list views.
    target.ivDdNo = Utils.findRequiredViewAsType(source, R.id.iv_dd_no, "field 'ivDdNo'", ImageView.class);
    target.tvDdNo = Utils.findRequiredViewAsType(source, R.id.tv_dd_no, "field 'tvDdNo'", TextView.class);
    target.llDdNo = Utils.findRequiredViewAsType(source, R.id.ll_dd_no, "field 'llDdNo'", LinearLayout.class);
    // The field mRecyclerView is found by the id rv_pcxq, not by a name matching the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_pcxq, "field 'mRecyclerView'", RecyclerView.class);
    // The refresh layout comes from rl_news_refresh. The activity's refresh listener and spinner
    // calls act on this view.
    target.rlNewsRefresh = Utils.findRequiredViewAsType(source, R.id.rl_news_refresh, "field 'rlNewsRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivDdNo = null;
    target.tvDdNo = null;
    target.llDdNo = null;
    target.mRecyclerView = null;
    target.rlNewsRefresh = null;

    // Once target is null, the check above rejects any further unbind.
    this.target = null;
  }
}
