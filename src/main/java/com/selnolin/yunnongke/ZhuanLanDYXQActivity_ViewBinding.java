/*
 * Fills ZhuanLanDYXQActivity's three view fields with views found by id in the source view, and
 * clears them again in unbind. The constructor fails if a required id is missing or has the wrong
 * type. unbind works only once: it sets target to null, so a second call throws
 * IllegalStateException.
 */
package com.selnolin.yunnongke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ZhuanLanDYXQActivity_ViewBinding<T extends ZhuanLanDYXQActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ZhuanLanDYXQActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rvZlxq = Utils.findRequiredViewAsType(source, R.id.rv_zlxq, "field 'rvZlxq'", RecyclerView.class);
    // The refresh layout uses the id rl_zldy_refresh, which is the same id the column list screen
    // binds.
    target.rlZldyRefresh = Utils.findRequiredViewAsType(source, R.id.rl_zldy_refresh, "field 'rlZldyRefresh'", SwipeRefreshLayout.class);
    target.tvZlxqOrder = Utils.findRequiredViewAsType(source, R.id.tv_zlxq_order, "field 'tvZlxqOrder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvZlxq = null;
    target.rlZldyRefresh = null;
    target.tvZlxqOrder = null;

    this.target = null;
  }
}
