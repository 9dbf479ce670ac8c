/*
 * Wires a SettingActivity to its layout. Six rows and the logout button are looked up, cast to
 * their widget types and stored in the activity's fields, and each gets a debounced click
 * listener. Every listener forwards the clicked view to the single onClick(View), so the activity
 * has to tell the rows apart by view or id. The two TextViews are bound without listeners.
 * unbind() nulls all nine fields, removes the seven listeners and drops the target, and it may run
 * only once.
 */
package com.selnolin.yunnongke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the annotated views of SettingActivity and sends the clicks on its @OnClick ids to
 * onClick(). Each lookup throws if the id is missing or the view has another type.
 */
public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these private fields keeps the raw View that received a click listener. This lets
   * unbind() detach the listener even after the activity's typed field has been cleared.
   */
  private View viewLlAboutUs;

  private View viewLlHelpCenter;

  private View viewLlQingchuHuancun;

  private View viewLlBanbenUpdate;

  private View viewLlChangePsw;

  private View viewLlYijianFankui;

  private View viewBtnLogout;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Click ids use findRequiredView and then castView, so one lookup serves both the typed field
    // and the listener. castView throws if the view it finds is not of the expected class.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_about_us, "field 'llAboutUs' and method 'onClick'");
    target.llAboutUs = Utils.castView(view, R.id.ll_about_us, "field 'llAboutUs'", LinearLayout.class);
    viewLlAboutUs = view;
    // Butter Knife's DebouncingOnClickListener suppresses rapid repeat clicks. doClick receives
    // the clicked view, which is passed on so onClick(View) can branch on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help_center, "field 'llHelpCenter' and method 'onClick'");
    target.llHelpCenter = Utils.castView(view, R.id.ll_help_center, "field 'llHelpCenter'", LinearLayout.class);
    viewLlHelpCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qingchu_huancun, "field 'llQingchuHuancun' and method 'onClick'");
    target.llQingchuHuancun = Utils.castView(view, R.id.ll_qingchu_huancun, "field 'llQingchuHuancun'", LinearLayout.class);
    viewLlQingchuHuancun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvQingchuHuancun and tvVersion are only looked up and typed. They get no listener and so
    // have no matching entry among the saved views.
    target.tvQingchuHuancun = Utils.findRequiredViewAsType(source, R.id.tv_qingchu_huancun, "field 'tvQingchuHuancun'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_banben_update, "field 'llBanbenUpdate' and method 'onClick'");
    target.llBanbenUpdate = Utils.castView(view, R.id.ll_banben_update, "field 'llBanbenUpdate'", LinearLayout.class);
    viewLlBanbenUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_change_psw, "field 'llChangePsw' and method 'onClick'");
    target.llChangePsw = Utils.castView(view, R.id.ll_change_psw, "field 'llChangePsw'", LinearLayout.class);
    viewLlChangePsw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yijian_fankui, "field 'llYijianFankui' and method 'onClick'");
    target.llYijianFankui = Utils.castView(view, R.id.ll_yijian_fankui, "field 'llYijianFankui'", LinearLayout.class);
    viewLlYijianFankui = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", Button.class);
    viewBtnLogout = view;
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
    // The null check makes a second unbind() throw instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llAboutUs = null;
    target.llHelpCenter = null;
    target.llQingchuHuancun = null;
    target.tvQingchuHuancun = null;
    target.llBanbenUpdate = null;
    target.tvVersion = null;
    target.llChangePsw = null;
    target.llYijianFankui = null;
    target.btnLogout = null;

    // Removing the listeners stops a click that arrives after unbind from calling onClick on an
    // activity whose bound fields are now null.
    viewLlAboutUs.setOnClickListener(null);
    viewLlAboutUs = null;
    viewLlHelpCenter.setOnClickListener(null);
    viewLlHelpCenter = null;
    viewLlQingchuHuancun.setOnClickListener(null);
    viewLlQingchuHuancun = null;
    viewLlBanbenUpdate.setOnClickListener(null);
    viewLlBanbenUpdate = null;
    viewLlChangePsw.setOnClickListener(null);
    viewLlChangePsw = null;
    viewLlYijianFankui.setOnClickListener(null);
    viewLlYijianFankui = null;
    viewBtnLogout.setOnClickListener(null);
    viewBtnLogout = null;

    // Clearing target last releases the activity reference this binding held.
    this.target = null;
  }
}
