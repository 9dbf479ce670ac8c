/*
 * Binds a profile screen: one CircleImageView, six clickable LinearLayout rows and five TextViews
 * are fetched from source into the activity's fields. Each row gets a debouncing listener that
 * hands the clicked row to the activity's onClick(View), so that single method must branch on the
 * view's id. The six row views are also held here, because unbind() nulls the activity's fields
 * first and then still needs them to remove the listeners. unbind() ends by clearing target, so it
 * can run only once.
 */
package com.selnolin.yunnongke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnolin.view.CircleImageView;

/**
 * Binds the annotated views of PersonalDataActivity and sends the clicks on its @OnClick ids to
 * onClick(). Each lookup throws if the id is missing or the view has another type.
 */
public class PersonalDataActivity_ViewBinding<T extends PersonalDataActivity> implements Unbinder {
  protected T target;

  /**
   * One private holder per clickable row. All six are set in the constructor and read again in
   * unbind() to detach the listeners.
   */
  private View viewLlMyTouxiang;

  private View viewLlMyNicheng;

  private View viewLlMyJob;

  private View viewLlMyAddress;

  private View viewLlMyEmail;

  private View viewLlMyPhone;

  @UiThread
  public PersonalDataActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The type check is against CircleImageView, so a plain ImageView at this id would make the
    // lookup throw.
    target.ivTouxiang = Utils.findRequiredViewAsType(source, R.id.iv_touxiang, "field 'ivTouxiang'", CircleImageView.class);
    // The description names both the field and the method, so the exception for a missing id
    // reports both uses of the view.
    view = Utils.findRequiredView(source, R.id.ll_my_touxiang, "field 'llMyTouxiang' and method 'onClick'");
    target.llMyTouxiang = Utils.castView(view, R.id.ll_my_touxiang, "field 'llMyTouxiang'", LinearLayout.class);
    viewLlMyTouxiang = view;
    // The listener uses the final target parameter, not this.target, so it keeps calling the same
    // activity even after unbind() nulls this.target, until unbind() replaces the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six rows arrive at this one method with the clicked row as the argument.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_nicheng, "field 'llMyNicheng' and method 'onClick'");
    target.llMyNicheng = Utils.castView(view, R.id.ll_my_nicheng, "field 'llMyNicheng'", LinearLayout.class);
    viewLlMyNicheng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_job, "field 'llMyJob' and method 'onClick'");
    target.llMyJob = Utils.castView(view, R.id.ll_my_job, "field 'llMyJob'", LinearLayout.class);
    viewLlMyJob = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_address, "field 'llMyAddress' and method 'onClick'");
    target.llMyAddress = Utils.castView(view, R.id.ll_my_address, "field 'llMyAddress'", LinearLayout.class);
    viewLlMyAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_email, "field 'llMyEmail' and method 'onClick'");
    target.llMyEmail = Utils.castView(view, R.id.ll_my_email, "field 'llMyEmail'", LinearLayout.class);
    viewLlMyEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_phone, "field 'llMyPhone' and method 'onClick'");
    target.llMyPhone = Utils.castView(view, R.id.ll_my_phone, "field 'llMyPhone'", LinearLayout.class);
    viewLlMyPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These display fields get no click handling; only the six rows above react to taps.
    target.tvNicheng = Utils.findRequiredViewAsType(source, R.id.tv_nicheng, "field 'tvNicheng'", TextView.class);
    target.tvZhiye = Utils.findRequiredViewAsType(source, R.id.tv_zhiye, "field 'tvZhiye'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvMyPhone = Utils.findRequiredViewAsType(source, R.id.tv_my_phone, "field 'tvMyPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind(), since the first call leaves this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTouxiang = null;
    target.llMyTouxiang = null;
    target.llMyNicheng = null;
    target.llMyJob = null;
    target.llMyAddress = null;
    target.llMyEmail = null;
    target.llMyPhone = null;
    target.tvNicheng = null;
    target.tvZhiye = null;
    target.tvAddress = null;
    target.tvEmail = null;
    target.tvMyPhone = null;

    // Listeners are removed because each one holds target; without this the rows would keep the
    // activity reachable after unbinding.
    viewLlMyTouxiang.setOnClickListener(null);
    viewLlMyTouxiang = null;
    viewLlMyNicheng.setOnClickListener(null);
    viewLlMyNicheng = null;
    viewLlMyJob.setOnClickListener(null);
    viewLlMyJob = null;
    viewLlMyAddress.setOnClickListener(null);
    viewLlMyAddress = null;
    viewLlMyEmail.setOnClickListener(null);
    viewLlMyEmail = null;
    viewLlMyPhone.setOnClickListener(null);
    viewLlMyPhone = null;

    // Set last so the guard above catches any second call.
    this.target = null;
  }
}
