/*
 * Fills MyWalletActivity's three TextViews and sends clicks on the details and recharge views to
 * the activity's onClick through DebouncingOnClickListener. The clickable views are also kept in
 * private fields so that unbind can detach their listeners after nulling the activity's fields.
 */
package com.selnolin.yunnongke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyWalletActivity_ViewBinding<T extends MyWalletActivity> implements Unbinder {
  protected T target;

  private View viewTvJiaoyiMingxi;

  private View viewTvChongzhi;

  @UiThread
  public MyWalletActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate steps so the raw view can also be kept and given a listener;
    // the description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.tv_jiaoyi_mingxi, "field 'tvJiaoyiMingxi' and method 'onClick'");
    target.tvJiaoyiMingxi = Utils.castView(view, R.id.tv_jiaoyi_mingxi, "field 'tvJiaoyiMingxi'", TextView.class);
    viewTvJiaoyiMingxi = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks before forwarding the
    // view to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only balance view, bound without a listener.
    target.tvMyYue = Utils.findRequiredViewAsType(source, R.id.tv_my_yue, "field 'tvMyYue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_chongzhi, "field 'tvChongzhi' and method 'onClick'");
    target.tvChongzhi = Utils.castView(view, R.id.tv_chongzhi, "field 'tvChongzhi'", TextView.class);
    viewTvChongzhi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvJiaoyiMingxi = null;
    target.tvMyYue = null;
    target.tvChongzhi = null;

    // Listeners are removed so these views no longer call back into the unbound activity.
    viewTvJiaoyiMingxi.setOnClickListener(null);
    viewTvJiaoyiMingxi = null;
    viewTvChongzhi.setOnClickListener(null);
    viewTvChongzhi = null;

    this.target = null;
  }
}
