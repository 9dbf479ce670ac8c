/*
 * Binds PCChooseWhatToStudyActivity's list and hint fields to their views by ID, and clears them
 * on unbind. Each lookup throws if the view is missing or of the wrong type.
 */
package com.selnolin.yunnongke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PCChooseWhatToStudyActivity_ViewBinding<T extends PCChooseWhatToStudyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PCChooseWhatToStudyActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.listWhatstudy = Utils.findRequiredViewAsType(source, R.id.list_whatstudy, "field 'listWhatstudy'", ListView.class);
    target.tvWhatstudyTishi = Utils.findRequiredViewAsType(source, R.id.tv_whatstudy_tishi, "field 'tvWhatstudyTishi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind() a second time throws, because the target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listWhatstudy = null;
    target.tvWhatstudyTishi = null;

    this.target = null;
  }
}
