/*
 * Connects PCCeShiResultActivity's annotated fields to views found by ID in the inflated layout,
 * and clears them again on unbind. The string passed with each lookup names the field in the error
 * raised when a view is missing or of another type.
 */
package com.selnolin.yunnongke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnolin.view.CustomGridView;

public class PCCeShiResultActivity_ViewBinding<T extends PCCeShiResultActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PCCeShiResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent or the view cannot be cast, so the layout
    // must contain every one of these seven views.
    target.tvGetfs = Utils.findRequiredViewAsType(source, R.id.tv_getfs, "field 'tvGetfs'", TextView.class);
    target.tvPingyu = Utils.findRequiredViewAsType(source, R.id.tv_pingyu, "field 'tvPingyu'", TextView.class);
    target.tvResultAllfs = Utils.findRequiredViewAsType(source, R.id.tv_result_allfs, "field 'tvResultAllfs'", TextView.class);
    target.tvResultPxfs = Utils.findRequiredViewAsType(source, R.id.tv_result_pxfs, "field 'tvResultPxfs'", TextView.class);
    target.cvResultRight = Utils.findRequiredViewAsType(source, R.id.cv_result_right, "field 'cvResultRight'", CustomGridView.class);
    target.cvResultYouranswer = Utils.findRequiredViewAsType(source, R.id.cv_result_youranswer, "field 'cvResultYouranswer'", CustomGridView.class);
    target.imvSimle = Utils.findRequiredViewAsType(source, R.id.imv_simle, "field 'imvSimle'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already nulled and throws, so unbind may be called only once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvGetfs = null;
    target.tvPingyu = null;
    target.tvResultAllfs = null;
    target.tvResultPxfs = null;
    target.cvResultRight = null;
    target.cvResultYouranswer = null;
    target.imvSimle = null;

    // Dropping the target after nulling its fields releases the activity and its views from this
    // binding.
    this.target = null;
  }
}
