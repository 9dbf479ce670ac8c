/*
 * Generated ButterKnife binder for GGXiangQingActivity: the constructor looks up the web view and
 * two text views in the inflated layout and stores them in the activity's fields, and unbind nulls
 * them and forgets the activity.
 */
package com.selnolin.yunnongke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GGXiangQingActivity_ViewBinding<T extends GGXiangQingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GGXiangQingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, naming the field in the message.
    target.webGgxq = Utils.findRequiredViewAsType(source, R.id.web_ggxq, "field 'webGgxq'", WebView.class);
    target.tvGgxqTitle = Utils.findRequiredViewAsType(source, R.id.tv_ggxq_title, "field 'tvGgxqTitle'", TextView.class);
    target.tvGgxqTime = Utils.findRequiredViewAsType(source, R.id.tv_ggxq_time, "field 'tvGgxqTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webGgxq = null;
    target.tvGgxqTitle = null;
    target.tvGgxqTime = null;

    this.target = null;
  }
}
