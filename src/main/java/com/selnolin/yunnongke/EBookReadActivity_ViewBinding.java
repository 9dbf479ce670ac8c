package com.selnolin.yunnongke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the annotated views of EBookReadActivity. Each lookup throws if the id is missing or the
 * view has another type.
 */
public class EBookReadActivity_ViewBinding<T extends EBookReadActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EBookReadActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.webviewBook = Utils.findRequiredViewAsType(source, R.id.webview_book, "field 'webviewBook'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webviewBook = null;

    this.target = null;
  }
}
