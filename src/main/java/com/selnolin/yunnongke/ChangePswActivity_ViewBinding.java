/*
 * Looks up the three password fields and the OK button of a ChangePswActivity, and sends OK clicks
 * to target.onClick() with no argument. unbind nulls the four fields, detaches the OK listener
 * kept in viewBtnOk, and clears target.
 */
package com.selnolin.yunnongke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the annotated views of ChangePswActivity and sends the clicks on its @OnClick ids to
 * onClick(). Each lookup throws if the id is missing or the view has another type.
 */
public class ChangePswActivity_ViewBinding<T extends ChangePswActivity> implements Unbinder {
  protected T target;

  private View viewBtnOk;

  @UiThread
  public ChangePswActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etOldPsw = Utils.findRequiredViewAsType(source, R.id.et_old_psw, "field 'etOldPsw'", EditText.class);
    target.etNewPsw1 = Utils.findRequiredViewAsType(source, R.id.et_new_psw1, "field 'etNewPsw1'", EditText.class);
    target.etNewPsw2 = Utils.findRequiredViewAsType(source, R.id.et_new_psw2, "field 'etNewPsw2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    viewBtnOk = view;
    // The anonymous listener captures target, which is why the constructor parameter is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etOldPsw = null;
    target.etNewPsw1 = null;
    target.etNewPsw2 = null;
    target.btnOk = null;

    // Detached before the reference is dropped, so the button no longer calls into the activity.
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;

    this.target = null;
  }
}
