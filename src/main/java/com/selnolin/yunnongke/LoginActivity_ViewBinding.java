/*
 * Binds ten views of a LoginActivity and attaches a click listener to seven of them: the two clear
 * icons, the forgot-password and register texts, the login button, and the rows llWxLogin and
 * llQqLogin. Every listener calls the same target.onClick(View) with the clicked view, so the
 * activity decides what to do per view. Each clickable view is also kept in its own field here,
 * and unbind uses these to detach the listeners before it clears the target's fields and target
 * itself.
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

import com.selnolin.view.CircleImageView;

/**
 * Binds the annotated views of LoginActivity and sends the clicks on its @OnClick ids to onClick().
 * Each lookup throws if the id is missing or the view has another type.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * One field per clickable view, seven in all, kept only so unbind can remove their listeners.
   */
  private View viewIvClosedUserName;

  private View viewIvClosedUserPsw;

  private View viewTvForgetPsw;

  private View viewTvFastRegister;

  private View viewBtLogin;

  private View viewLlWxLogin;

  private View viewLlQqLogin;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable lookup, and copied into its own field after each cast before the
    // next reassignment.
    View view;
    target.ivTouxaing = Utils.findRequiredViewAsType(source, R.id.iv_touxaing, "field 'ivTouxaing'", CircleImageView.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    // The message names both the field and the method, so a missing id reports everything that
    // would lose its binding.
    view = Utils.findRequiredView(source, R.id.iv_closed_user_name, "field 'ivClosedUserName' and method 'onClick'");
    target.ivClosedUserName = Utils.castView(view, R.id.iv_closed_user_name, "field 'ivClosedUserName'", ImageView.class);
    viewIvClosedUserName = view;
    // Listeners are created in the same order as the fields. Each one holds target, which is why
    // target is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etUserPsw = Utils.findRequiredViewAsType(source, R.id.et_user_psw, "field 'etUserPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_closed_user_psw, "field 'ivClosedUserPsw' and method 'onClick'");
    target.ivClosedUserPsw = Utils.castView(view, R.id.iv_closed_user_psw, "field 'ivClosedUserPsw'", ImageView.class);
    viewIvClosedUserPsw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_psw, "field 'tvForgetPsw' and method 'onClick'");
    target.tvForgetPsw = Utils.castView(view, R.id.tv_forget_psw, "field 'tvForgetPsw'", TextView.class);
    viewTvForgetPsw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fast_register, "field 'tvFastRegister' and method 'onClick'");
    target.tvFastRegister = Utils.castView(view, R.id.tv_fast_register, "field 'tvFastRegister'", TextView.class);
    viewTvFastRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onClick'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    viewBtLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Declared as a LinearLayout; the click listener is set on the row itself.
    view = Utils.findRequiredView(source, R.id.ll_wx_login, "field 'llWxLogin' and method 'onClick'");
    target.llWxLogin = Utils.castView(view, R.id.ll_wx_login, "field 'llWxLogin'", LinearLayout.class);
    viewLlWxLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq_login, "field 'llQqLogin' and method 'onClick'");
    target.llQqLogin = Utils.castView(view, R.id.ll_qq_login, "field 'llQqLogin'", LinearLayout.class);
    viewLlQqLogin = view;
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
    // Throws on a second call, because target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Field order follows the constructor; only the activity's references are cleared, not the
    // views.
    target.ivTouxaing = null;
    target.etUserName = null;
    target.ivClosedUserName = null;
    target.etUserPsw = null;
    target.ivClosedUserPsw = null;
    target.tvForgetPsw = null;
    target.tvFastRegister = null;
    target.btLogin = null;
    target.llWxLogin = null;
    target.llQqLogin = null;

    // Each listener holds target, so detaching them keeps later clicks from reaching the unbound
    // activity and lets it be freed.
    viewIvClosedUserName.setOnClickListener(null);
    viewIvClosedUserName = null;
    viewIvClosedUserPsw.setOnClickListener(null);
    viewIvClosedUserPsw = null;
    viewTvForgetPsw.setOnClickListener(null);
    viewTvForgetPsw = null;
    viewTvFastRegister.setOnClickListener(null);
    viewTvFastRegister = null;
    viewBtLogin.setOnClickListener(null);
    viewBtLogin = null;
    viewLlWxLogin.setOnClickListener(null);
    viewLlWxLogin = null;
    viewLlQqLogin.setOnClickListener(null);
    viewLlQqLogin = null;

    // Cleared last, after every step that reads it.
    this.target = null;
  }
}
