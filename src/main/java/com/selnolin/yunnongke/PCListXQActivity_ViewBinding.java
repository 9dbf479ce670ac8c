package com.selnolin.yunnongke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the annotated views of PCListXQActivity. Each lookup throws if the id is missing or the
 * view has another type.
 */
public class PCListXQActivity_ViewBinding<T extends PCListXQActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PCListXQActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.webPcjieshao = Utils.findRequiredViewAsType(source, R.id.web_pcjieshao, "field 'webPcjieshao'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webPcjieshao = null;

    this.target = null;
  }
}
