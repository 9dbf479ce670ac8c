/*
 * Fills three view fields of the given AboutUsActivity from source when constructed. unbind sets
 * them and its own target to null. No listeners are attached, so unbind only drops references.
 */
package com.selnolin.yunnongke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the annotated views of AboutUsActivity. Each lookup throws if the id is missing or the view
 * has another type.
 */
public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AboutUsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.imvAboutPic = Utils.findRequiredViewAsType(source, R.id.imv_about_pic, "field 'imvAboutPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imvAboutPic = null;
    target.tvTitle = null;
    target.webview = null;

    this.target = null;
  }
}
