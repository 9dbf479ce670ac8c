/*
 * Binds each view field of a PCSureDDActivity to the view with the matching id under source, and
 * clears the fields again on unbind. Every lookup uses findRequiredViewAsType, which fails with an
 * exception naming the field if the id is absent or the view has another type. The constructor
 * fills all eighteen fields, and unbind sets those same fields and the stored target to null.
 * unbind may run only once per binding.
 */
package com.selnolin.yunnongke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PCSureDDActivity_ViewBinding<T extends PCSureDDActivity> implements Unbinder {
  /**
   * Kept so unbind can reach the same activity; null after unbind.
   */
  protected T target;

  @UiThread
  public PCSureDDActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted "field '…'" text is only used in the error message when the lookup fails.
    target.tvLayTitle = Utils.findRequiredViewAsType(source, R.id.tv_lay_title, "field 'tvLayTitle'", TextView.class);
    target.liPcsureNulladdress = Utils.findRequiredViewAsType(source, R.id.li_pcsure_nulladdress, "field 'liPcsureNulladdress'", LinearLayout.class);
    target.imvPcsurePic = Utils.findRequiredViewAsType(source, R.id.imv_pcsure_pic, "field 'imvPcsurePic'", ImageView.class);
    target.tvSureTitle = Utils.findRequiredViewAsType(source, R.id.tv_sure_title, "field 'tvSureTitle'", TextView.class);
    target.tvSurePtice = Utils.findRequiredViewAsType(source, R.id.tv_sure_ptice, "field 'tvSurePtice'", TextView.class);
    target.tvPcsureYunfei = Utils.findRequiredViewAsType(source, R.id.tv_pcsure_yunfei, "field 'tvPcsureYunfei'", TextView.class);
    target.edPcsureBeizhu = Utils.findRequiredViewAsType(source, R.id.ed_pcsure_beizhu, "field 'edPcsureBeizhu'", EditText.class);
    target.tvSureRemaining = Utils.findRequiredViewAsType(source, R.id.tv_sure_remaining, "field 'tvSureRemaining'", TextView.class);
    target.ckSureYe = Utils.findRequiredViewAsType(source, R.id.ck_sure_ye, "field 'ckSureYe'", CheckBox.class);
    target.ckSureWx = Utils.findRequiredViewAsType(source, R.id.ck_sure_wx, "field 'ckSureWx'", CheckBox.class);
    target.ckSureZfb = Utils.findRequiredViewAsType(source, R.id.ck_sure_zfb, "field 'ckSureZfb'", CheckBox.class);
    target.tvOcsureAllprice = Utils.findRequiredViewAsType(source, R.id.tv_ocsure_allprice, "field 'tvOcsureAllprice'", TextView.class);
    target.liPcsureAddress = Utils.findRequiredViewAsType(source, R.id.li_pcsure_address, "field 'liPcsureAddress'", LinearLayout.class);
    target.tvPcsureName = Utils.findRequiredViewAsType(source, R.id.tv_pcsure_name, "field 'tvPcsureName'", TextView.class);
    target.tvPcsurePhone = Utils.findRequiredViewAsType(source, R.id.tv_pcsure_phone, "field 'tvPcsurePhone'", TextView.class);
    target.tvPcsureAddress = Utils.findRequiredViewAsType(source, R.id.tv_pcsure_address, "field 'tvPcsureAddress'", TextView.class);
    target.liPcsureYebuzu = Utils.findRequiredViewAsType(source, R.id.li_pcsure_yebuzu, "field 'liPcsureYebuzu'", LinearLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLayTitle = null;
    target.liPcsureNulladdress = null;
    target.imvPcsurePic = null;
    target.tvSureTitle = null;
    target.tvSurePtice = null;
    target.tvPcsureYunfei = null;
    target.edPcsureBeizhu = null;
    target.tvSureRemaining = null;
    target.ckSureYe = null;
    target.ckSureWx = null;
    target.ckSureZfb = null;
    target.tvOcsureAllprice = null;
    target.liPcsureAddress = null;
    target.tvPcsureName = null;
    target.tvPcsurePhone = null;
    target.tvPcsureAddress = null;
    target.liPcsureYebuzu = null;
    target.tvNum = null;

    // Dropping the reference releases the activity and marks this binding as cleared for the check
    // above.
    this.target = null;
  }
}
