/*
 * Binds two CheckBoxes, an amount EditText and a pay button into the activity's fields. Clicks on
 * the button and on the ll_wx_pay and ll_zfb_pay layouts go to the activity's onClick(View). Those
 * three clickable views are stored here so unbind() can remove their listeners after clearing the
 * activity's fields.
 */
package com.selnolin.yunnongke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the annotated views of ReChargeActivity and sends the clicks on its @OnClick ids to
 * onClick(). Each lookup throws if the id is missing or the view has another type.
 */
public class ReChargeActivity_ViewBinding<T extends ReChargeActivity> implements Unbinder {
  protected T target;

  private View viewBtnPay;

  /**
   * The two layouts have no field on the activity, so this holder is the only reference unbind()
   * has to detach their listener.
   */
  private View viewLlWxPay;

  private View viewLlZfbPay;

  @UiThread
  public ReChargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.cbWxPay = Utils.findRequiredViewAsType(source, R.id.cb_wx_pay, "field 'cbWxPay'", CheckBox.class);
    target.cbZfbPay = Utils.findRequiredViewAsType(source, R.id.cb_zfb_pay, "field 'cbZfbPay'", CheckBox.class);
    target.etPayJine = Utils.findRequiredViewAsType(source, R.id.et_pay_jine, "field 'etPayJine'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    viewBtnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fetched with only a method description because the activity keeps no field for this view;
    // the lookup still throws if the id is absent.
    view = Utils.findRequiredView(source, R.id.ll_wx_pay, "method 'onClick'");
    viewLlWxPay = view;
    // The button and both layouts share onClick, which must tell them apart by the id of the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zfb_pay, "method 'onClick'");
    viewLlZfbPay = view;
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

    target.cbWxPay = null;
    target.cbZfbPay = null;
    target.etPayJine = null;
    target.btnPay = null;

    // Each listener captures target, so they are set to null to stop the views reaching the
    // activity after unbinding.
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
    viewLlWxPay.setOnClickListener(null);
    viewLlWxPay = null;
    viewLlZfbPay.setOnClickListener(null);
    viewLlZfbPay = null;

    // Cleared last; a later unbind() then throws at the guard above.
    this.target = null;
  }
}
