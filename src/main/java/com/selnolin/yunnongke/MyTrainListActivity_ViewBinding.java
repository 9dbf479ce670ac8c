/*
 * Assigns MyTrainListActivity's prompt TextView, ListView and liPx container from the source view,
 * throwing if a required id is absent or of another type. unbind sets all three back to null and
 * may run only once.
 */
package com.selnolin.yunnongke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyTrainListActivity_ViewBinding<T extends MyTrainListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyTrainListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvWhatstudyTishi = Utils.findRequiredViewAsType(source, R.id.tv_whatstudy_tishi, "field 'tvWhatstudyTishi'", TextView.class);
    target.listWhatstudy = Utils.findRequiredViewAsType(source, R.id.list_whatstudy, "field 'listWhatstudy'", ListView.class);
    target.liPx = Utils.findRequiredViewAsType(source, R.id.li_px, "field 'liPx'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Bindings are cleared only once; calling unbind again throws because target was already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvWhatstudyTishi = null;
    target.listWhatstudy = null;
    target.liPx = null;

    // Nulling target makes any later unbind call fail the check above.
    this.target = null;
  }
}
