/*
 * Finds the header views, the email input, the delete row and the OK button in source and writes
 * them into the activity's fields. Clicks on the delete row and the button go to the activity's
 * onClick(View). Both clickable views are also kept here, because unbind() first nulls the
 * activity's fields and then still needs them to detach the listeners. The target is cleared last,
 * so a repeated unbind() throws.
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
 * Binds the annotated views of MyEmailActivity and sends the clicks on its @OnClick ids to
 * onClick(). Each lookup throws if the id is missing or the view has another type.
 */
public class MyEmailActivity_ViewBinding<T extends MyEmailActivity> implements Unbinder {
  protected T target;

  /**
   * Raw view of the delete row, held only so unbind() can remove its listener after the activity's
   * field is nulled.
   */
  private View viewLiEmailDelete;

  private View viewBtnOk;

  @UiThread
  public MyEmailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.imvLayBack = Utils.findRequiredViewAsType(source, R.id.imv_lay_back, "field 'imvLayBack'", ImageView.class);
    target.tvLayTitle = Utils.findRequiredViewAsType(source, R.id.tv_lay_title, "field 'tvLayTitle'", TextView.class);
    target.imvLaySearch = Utils.findRequiredViewAsType(source, R.id.imv_lay_search, "field 'imvLaySearch'", ImageView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    // Fetched untyped first so the same reference can be cast into the field and also given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.li_email_delete, "field 'liEmailDelete' and method 'onClick'");
    target.liEmailDelete = Utils.castView(view, R.id.li_email_delete, "field 'liEmailDelete'", LinearLayout.class);
    viewLiEmailDelete = view;
    // The anonymous listener captures the final target parameter, so the view keeps the activity
    // reachable until unbind() sets the listener to null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same onClick and pass themselves, so that method has to
        // tell them apart by the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    viewBtnOk = view;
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

    target.imvLayBack = null;
    target.tvLayTitle = null;
    target.imvLaySearch = null;
    target.etEmail = null;
    target.liEmailDelete = null;
    target.btnOk = null;

    viewLiEmailDelete.setOnClickListener(null);
    viewLiEmailDelete = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;

    this.target = null;
  }
}
