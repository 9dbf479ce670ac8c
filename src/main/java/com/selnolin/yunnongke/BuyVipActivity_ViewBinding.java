/*
 * Binds the views of the VIP purchase screen's layout into the fields of a BuyVipActivity and
 * later clears them. The constructor looks up every view in the given source view and assigns it
 * to the matching field of the target, and unbind() sets those same fields back to null.
 * Construction must come first, and unbind() may run only once, because the second call finds the
 * target already cleared and throws. Both methods are meant for the UI thread.
 */
package com.selnolin.yunnongke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnolin.view.CircularImage;

/**
 * The generic bound lets a subclass of BuyVipActivity reuse the binding, because the fields it
 * assigns are inherited.
 */
public class BuyVipActivity_ViewBinding<T extends BuyVipActivity> implements Unbinder {
  /**
   * Holds the activity until unbind() runs; null afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * Every lookup uses findRequiredViewAsType, so a missing id or a view of another type throws at
   * once and the screen never starts with half its fields bound.
   */
  @UiThread
  public BuyVipActivity_ViewBinding(T target, View source) {
    // The target is stored before the lookups so that unbind() can reach the same activity later.
    this.target = target;

    // The quoted field description is used only in the exception message when the view cannot be
    // found or cast.
    target.tvBuyvipName = Utils.findRequiredViewAsType(source, R.id.tv_buyvip_name, "field 'tvBuyvipName'", TextView.class);
    target.rbVipbut = Utils.findRequiredViewAsType(source, R.id.rb_vipbut, "field 'rbVipbut'", RadioButton.class);
    target.rbVipqy = Utils.findRequiredViewAsType(source, R.id.rb_vipqy, "field 'rbVipqy'", RadioButton.class);
    target.tvSimpleprice = Utils.findRequiredViewAsType(source, R.id.tv_simpleprice, "field 'tvSimpleprice'", TextView.class);
    target.tvHardcoreprice = Utils.findRequiredViewAsType(source, R.id.tv_hardcoreprice, "field 'tvHardcoreprice'", TextView.class);
    target.tvVipprice = Utils.findRequiredViewAsType(source, R.id.tv_Vipprice, "field 'tvVipprice'", TextView.class);
    target.liBuyvipBuy = Utils.findRequiredViewAsType(source, R.id.li_buyvip_buy, "field 'liBuyvipBuy'", LinearLayout.class);
    target.tvBvSimpleqy = Utils.findRequiredViewAsType(source, R.id.tv_bv_simpleqy, "field 'tvBvSimpleqy'", TextView.class);
    target.tvBvHardcareqy = Utils.findRequiredViewAsType(source, R.id.tv_bv_hardcareqy, "field 'tvBvHardcareqy'", TextView.class);
    target.tvBvVipqy = Utils.findRequiredViewAsType(source, R.id.tv_bv_vipqy, "field 'tvBvVipqy'", TextView.class);
    target.tvBvOther = Utils.findRequiredViewAsType(source, R.id.tv_bv_other, "field 'tvBvOther'", TextView.class);
    target.liButvipQy = Utils.findRequiredViewAsType(source, R.id.li_butvip_qy, "field 'liButvipQy'", LinearLayout.class);
    target.tvBuyvipTishi = Utils.findRequiredViewAsType(source, R.id.tv_buyvip_tishi, "field 'tvBuyvipTishi'", TextView.class);
    // This lookup expects the project's CircularImage widget, so the layout must declare that
    // class for this id.
    target.imvBuyNologinpic = Utils.findRequiredViewAsType(source, R.id.imv_buy_nologinpic, "field 'imvBuyNologinpic'", CircularImage.class);
    target.imvVip = Utils.findRequiredViewAsType(source, R.id.imv_vip, "field 'imvVip'", ImageView.class);
    target.tvBuyvipState = Utils.findRequiredViewAsType(source, R.id.tv_buyvip_state, "field 'tvBuyvipState'", TextView.class);
    target.tvBuyvipLogin = Utils.findRequiredViewAsType(source, R.id.tv_buyvip_login, "field 'tvBuyvipLogin'", TextView.class);
    target.tvBuyvipYxq = Utils.findRequiredViewAsType(source, R.id.tv_buyvip_yxq, "field 'tvBuyvipYxq'", TextView.class);
    target.tvBuyvipSimpleopen = Utils.findRequiredViewAsType(source, R.id.tv_buyvip_simpleopen, "field 'tvBuyvipSimpleopen'", TextView.class);
    target.tvBuyvipHardcoreopen = Utils.findRequiredViewAsType(source, R.id.tv_buyvip_hardcoreopen, "field 'tvBuyvipHardcoreopen'", TextView.class);
    target.tvBuyvipVipopen = Utils.findRequiredViewAsType(source, R.id.tv_buyvip_Vipopen, "field 'tvBuyvipVipopen'", TextView.class);
  }

  /**
   * Releases the view references so the activity no longer holds its layout after it is torn down.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local first, so the null check and all the clearing work on one
    // reference.
    T target = this.target;
    // A second unbind() throws here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are cleared in the same order the constructor filled them, so the two lists can
    // be checked side by side.
    target.tvBuyvipName = null;
    target.rbVipbut = null;
    target.rbVipqy = null;
    target.tvSimpleprice = null;
    target.tvHardcoreprice = null;
    target.tvVipprice = null;
    target.liBuyvipBuy = null;
    target.tvBvSimpleqy = null;
    target.tvBvHardcareqy = null;
    target.tvBvVipqy = null;
    target.tvBvOther = null;
    target.liButvipQy = null;
    target.tvBuyvipTishi = null;
    target.imvBuyNologinpic = null;
    target.imvVip = null;
    target.tvBuyvipState = null;
    target.tvBuyvipLogin = null;
    target.tvBuyvipYxq = null;
    target.tvBuyvipSimpleopen = null;
    target.tvBuyvipHardcoreopen = null;
    target.tvBuyvipVipopen = null;

    // Clearing the field last is what makes any later unbind() fail the check above.
    this.target = null;
  }
}
