/*
 * Wires eight views of FreeLearnXQActivity into its fields. The constructor finds each id in
 * source and assigns it to target, using a typed lookup for every field except viewFreelxq, which
 * stays a plain View. unbind sets all eight fields back to null and clears target, so the activity
 * no longer holds those views.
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

public class FreeLearnXQActivity_ViewBinding<T extends FreeLearnXQActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FreeLearnXQActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name in its message when the id is missing from
    // source, so a layout without one of these ids stops construction.
    target.rvFreelxq = Utils.findRequiredViewAsType(source, R.id.rv_freelxq, "field 'rvFreelxq'", RecyclerView.class);
    target.rlFreelxqRefresh = Utils.findRequiredViewAsType(source, R.id.rl_freelxq_refresh, "field 'rlFreelxqRefresh'", SwipeRefreshLayout.class);
    target.liFreelxqAfterdy = Utils.findRequiredViewAsType(source, R.id.li_freelxq_afterdy, "field 'liFreelxqAfterdy'", LinearLayout.class);
    target.viewFreelxq = Utils.findRequiredView(source, R.id.view_freelxq, "field 'viewFreelxq'");
    target.tvZh = Utils.findRequiredViewAsType(source, R.id.tv_zh, "field 'tvZh'", TextView.class);
    target.tvFreelxqNum = Utils.findRequiredViewAsType(source, R.id.tv_freelxq_num, "field 'tvFreelxqNum'", TextView.class);
    target.tvFreelxqDy = Utils.findRequiredViewAsType(source, R.id.tv_freelxq_dy, "field 'tvFreelxqDy'", TextView.class);
    target.imvFreelxqShare = Utils.findRequiredViewAsType(source, R.id.imv_freelxq_share, "field 'imvFreelxqShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: after the first one, target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvFreelxq = null;
    target.rlFreelxqRefresh = null;
    target.liFreelxqAfterdy = null;
    target.viewFreelxq = null;
    target.tvZh = null;
    target.tvFreelxqNum = null;
    target.tvFreelxqDy = null;
    target.imvFreelxqShare = null;

    this.target = null;
  }
}
