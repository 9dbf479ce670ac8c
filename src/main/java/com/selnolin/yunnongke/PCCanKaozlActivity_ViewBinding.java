/*
 * Connects PCCanKaozlActivity to its layout. The constructor finds each view by id in the source
 * view, casts it to the field's type and stores it on the target activity. unbind later sets those
 * fields to null and drops the target.
 */
package com.selnolin.yunnongke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnolin.view.CustomGridView;

public class PCCanKaozlActivity_ViewBinding<T extends PCCanKaozlActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PCCanKaozlActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup names its field in the error that ButterKnife raises when the id is missing or
    // has the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_pcckzl, "field 'mRecyclerView'", CustomGridView.class);
    target.tvCkTitle = Utils.findRequiredViewAsType(source, R.id.tv_ck_title, "field 'tvCkTitle'", TextView.class);
    target.webCkContent = Utils.findRequiredViewAsType(source, R.id.web_ck_content, "field 'webCkContent'", WebView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.rl_news_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.imvCkzlQcard = Utils.findRequiredViewAsType(source, R.id.imv_ckzl_qcard, "field 'imvCkzlQcard'", ImageView.class);
    target.tvZlBuy = Utils.findRequiredViewAsType(source, R.id.tv_zl_buy, "field 'tvZlBuy'", TextView.class);
    target.liCkzl = Utils.findRequiredViewAsType(source, R.id.li_ckzl, "field 'liCkzl'", LinearLayout.class);
    target.tvCkzlNull = Utils.findRequiredViewAsType(source, R.id.tv_ckzl_null, "field 'tvCkzlNull'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call finds the target already cleared and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.tvCkTitle = null;
    target.webCkContent = null;
    target.mRefresh = null;
    target.imvCkzlQcard = null;
    target.tvZlBuy = null;
    target.liCkzl = null;
    target.tvCkzlNull = null;

    // Clearing the target last keeps the check above able to tell that bindings were released.
    this.target = null;
  }
}
