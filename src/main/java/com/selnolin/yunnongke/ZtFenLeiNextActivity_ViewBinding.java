/*
 * Connects ZtFenLeiNextActivity's eight annotated view fields to views from the given source, and
 * clears them again in unbind. The constructor looks each view up by id; pcTitle uses
 * findRequiredView because its field is a plain View, and the rest use findRequiredViewAsType to
 * cast to their field types. The quoted field names describe which view was missing. unbind nulls
 * every field and its own target, so a second call throws IllegalStateException.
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

public class ZtFenLeiNextActivity_ViewBinding<T extends ZtFenLeiNextActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ZtFenLeiNextActivity_ViewBinding(T target, View source) {
    this.target = target;

    // No cast is needed because pcTitle is declared as View.
    target.pcTitle = Utils.findRequiredView(source, R.id.pc_title, "field 'pcTitle'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_pcxq, "field 'mRecyclerView'", RecyclerView.class);
    target.rlNewsRefresh = Utils.findRequiredViewAsType(source, R.id.rl_news_refresh, "field 'rlNewsRefresh'", SwipeRefreshLayout.class);
    target.ivDdNo = Utils.findRequiredViewAsType(source, R.id.iv_dd_no, "field 'ivDdNo'", ImageView.class);
    target.tvDdNo = Utils.findRequiredViewAsType(source, R.id.tv_dd_no, "field 'tvDdNo'", TextView.class);
    target.llDdNo = Utils.findRequiredViewAsType(source, R.id.ll_dd_no, "field 'llDdNo'", LinearLayout.class);
    // llZtFenleiBottom and tvDabaoPrice are bound here because the activity uses them in onCreate
    // and doWork right after binding.
    target.llZtFenleiBottom = Utils.findRequiredViewAsType(source, R.id.ll_zt_fenlei_bottom, "field 'llZtFenleiBottom'", LinearLayout.class);
    target.tvDabaoPrice = Utils.findRequiredViewAsType(source, R.id.tv_dabao_price, "field 'tvDabaoPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pcTitle = null;
    target.mRecyclerView = null;
    target.rlNewsRefresh = null;
    target.ivDdNo = null;
    target.tvDdNo = null;
    target.llDdNo = null;
    target.llZtFenleiBottom = null;
    target.tvDabaoPrice = null;

    // Dropping the target makes any later unbind fail at the check above.
    this.target = null;
  }
}
