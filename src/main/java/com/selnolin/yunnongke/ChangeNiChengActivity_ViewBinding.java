/*
 * Looks up the views of a ChangeNiChengActivity in source, stores them in its fields, and forwards
 * clicks on the OK button to target.onClick(). The OK button is also kept in viewBtnOk so unbind
 * can remove its listener. unbind then clears every field and target, and must not be called
 * twice.
 */
package com.selnolin.yunnongke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the annotated views of ChangeNiChengActivity and sends the clicks on its @OnClick ids to
 * onClick(). Each lookup throws if the id is missing or the view has another type.
 */
public class ChangeNiChengActivity_ViewBinding<T extends ChangeNiChengActivity> implements Unbinder {
  protected T target;

  /**
   * Only views with a click listener are kept; the plain field lookups need no cleanup.
   */
  private View viewBtnOk;

  @UiThread
  public ChangeNiChengActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etNicheng = Utils.findRequiredViewAsType(source, R.id.et_nicheng, "field 'etNicheng'", EditText.class);
    // Found as a plain View first, so the same object serves both the typed field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    viewBtnOk = view;
    // Butterknife's debouncing listener drops a click that arrives before the previous one is
    // handled. It captures target, so it must be removed in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.imvLayBack = Utils.findRequiredViewAsType(source, R.id.imv_lay_back, "field 'imvLayBack'", ImageView.class);
    target.tvLayTitle = Utils.findRequiredViewAsType(source, R.id.tv_lay_title, "field 'tvLayTitle'", TextView.class);
    target.imvLaySearch = Utils.findRequiredViewAsType(source, R.id.imv_lay_search, "field 'imvLaySearch'", ImageView.class);
    target.liChangencDelete = Utils.findRequiredViewAsType(source, R.id.li_changenc_delete, "field 'liChangencDelete'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etNicheng = null;
    target.btnOk = null;
    target.imvLayBack = null;
    target.tvLayTitle = null;
    target.imvLaySearch = null;
    target.liChangencDelete = null;

    // Without this, a later tap on the button would still call onClick on the unbound activity.
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;

    this.target = null;
  }
}
