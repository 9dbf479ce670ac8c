/*
 * Binds an EditText, two CheckBoxes, a next button and a LinearLayout into the activity's fields.
 * Clicks on both CheckBoxes, the button and the tv_register_zcxy and tv_register_xy views go to
 * the activity's onClick(View). These five clickable views are kept here so unbind() can clear
 * their listeners; the two text views get no activity field. unbind() nulls the activity's fields,
 * then the listeners, then target, so a second call throws.
 */
package com.selnolin.yunnongke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the annotated views of RegisterActivity2 and sends the clicks on its @OnClick ids to
 * onClick(). Each lookup throws if the id is missing or the view has another type.
 */
public class RegisterActivity2_ViewBinding<T extends RegisterActivity2> implements Unbinder {
  protected T target;

  /**
   * One private holder per clickable view, read only by unbind() to remove the listener.
   */
  private View viewCbUserProtocol;

  private View viewBtNext;

  private View viewCbIsVisible;

  private View viewTvRegisterZcxy;

  private View viewTvRegisterXy;

  @UiThread
  public RegisterActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // Fetched untyped so the same reference can go into the field and receive the listener.
    view = Utils.findRequiredView(source, R.id.cb_user_protocol, "field 'cbUserProtocol' and method 'onClick'");
    target.cbUserProtocol = Utils.castView(view, R.id.cb_user_protocol, "field 'cbUserProtocol'", CheckBox.class);
    viewCbUserProtocol = view;
    // For a CheckBox, Android toggles the checked state before the click listener runs, so onClick
    // sees the new state.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here forwards to the same onClick with the clicked view, so that method
        // must branch on the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onClick'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    viewBtNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_is_visible, "field 'cbIsVisible' and method 'onClick'");
    target.cbIsVisible = Utils.castView(view, R.id.cb_is_visible, "field 'cbIsVisible'", CheckBox.class);
    viewCbIsVisible = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llZhuceProtocol = Utils.findRequiredViewAsType(source, R.id.ll_zhuce_protocol, "field 'llZhuceProtocol'", LinearLayout.class);
    // No field is bound for this id, only the click, so viewTvRegisterZcxy is the only reference
    // kept to it.
    view = Utils.findRequiredView(source, R.id.tv_register_zcxy, "method 'onClick'");
    viewTvRegisterZcxy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_xy, "method 'onClick'");
    viewTvRegisterXy = view;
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
    // Throws on a repeated unbind(), since the first call leaves this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etContent = null;
    target.cbUserProtocol = null;
    target.btNext = null;
    target.cbIsVisible = null;
    target.llZhuceProtocol = null;

    // Each listener holds target, so clearing them stops the views from reaching the activity
    // after unbinding.
    viewCbUserProtocol.setOnClickListener(null);
    viewCbUserProtocol = null;
    viewBtNext.setOnClickListener(null);
    viewBtNext = null;
    viewCbIsVisible.setOnClickListener(null);
    viewCbIsVisible = null;
    viewTvRegisterZcxy.setOnClickListener(null);
    viewTvRegisterZcxy = null;
    viewTvRegisterXy.setOnClickListener(null);
    viewTvRegisterXy = null;

    this.target = null;
  }
}
