/*
 * Connects BuyClassActivity's five view fields to the views in its layout and later clears them.
 * The constructor looks up each id in source and stores the cast view on target. unbind sets those
 * fields and its own target to null, so a second unbind throws.
 */
package com.selnolin.yunnongke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnolin.view.MyListView;

public class BuyClassActivity_ViewBinding<T extends BuyClassActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BuyClassActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The helper throws if the id is absent or the view is not the stated type, naming the field
    // in the message.
    target.tvBuyOnly = Utils.findRequiredViewAsType(source, R.id.tv_buy_only, "field 'tvBuyOnly'", TextView.class);
    target.tvBuyAll = Utils.findRequiredViewAsType(source, R.id.tv_buy_all, "field 'tvBuyAll'", TextView.class);
    target.ckBuyAll = Utils.findRequiredViewAsType(source, R.id.ck_buy_all, "field 'ckBuyAll'", CheckBox.class);
    target.mylistAll = Utils.findRequiredViewAsType(source, R.id.mylist_all, "field 'mylistAll'", MyListView.class);
    target.ckBuyOnly = Utils.findRequiredViewAsType(source, R.id.ck_buy_only, "field 'ckBuyOnly'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBuyOnly = null;
    target.tvBuyAll = null;
    target.ckBuyAll = null;
    target.mylistAll = null;
    target.ckBuyOnly = null;

    this.target = null;
  }
}
