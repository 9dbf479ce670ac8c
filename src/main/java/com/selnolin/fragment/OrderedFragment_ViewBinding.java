/*
 * Assigns four OrderedFragment view fields from a source view by id. Utils.findRequiredViewAsType
 * throws with the quoted field name when a view is missing or of another type. unbind clears the
 * same fields and the target. li_null is not among them; the fragment looks it up itself.
 */
package com.selnolin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnolin.yunnongke.R;

public class OrderedFragment_ViewBinding<T extends OrderedFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OrderedFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_pcxq, "field 'mRecyclerView'", RecyclerView.class);
    target.rlNewsRefresh = Utils.findRequiredViewAsType(source, R.id.rl_news_refresh, "field 'rlNewsRefresh'", SwipeRefreshLayout.class);
    target.activityPcclassXq = Utils.findRequiredViewAsType(source, R.id.activity_pcclass_xq, "field 'activityPcclassXq'", LinearLayout.class);
    target.pcTitle = Utils.findRequiredView(source, R.id.view_xqline, "field 'pcTitle'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.rlNewsRefresh = null;
    target.activityPcclassXq = null;
    target.pcTitle = null;

    this.target = null;
  }
}
