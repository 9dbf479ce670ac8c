package com.selnolin.yunnongke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the annotated views of PCChooseidentityActivity. Each lookup throws if the id is missing or
 * the view has another type.
 */
public class PCChooseidentityActivity_ViewBinding<T extends PCChooseidentityActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PCChooseidentityActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.pcChooseiNum = Utils.findRequiredViewAsType(source, R.id.pc_choosei_num, "field 'pcChooseiNum'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pcChooseiNum = null;

    this.target = null;
  }
}
