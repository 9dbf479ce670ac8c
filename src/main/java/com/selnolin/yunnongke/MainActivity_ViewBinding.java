package com.selnolin.yunnongke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnolin.view.NestRadioGroup;

/**
 * Binds the annotated views of MainActivity. Each lookup throws if the id is missing or the view
 * has another type.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rgMainCheck = Utils.findRequiredViewAsType(source, R.id.rg_main_check, "field 'rgMainCheck'", NestRadioGroup.class);
    target.rbSy = Utils.findRequiredViewAsType(source, R.id.rb_sy, "field 'rbSy'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rgMainCheck = null;
    target.rbSy = null;

    this.target = null;
  }
}
