/*
 * Looks up a TextView and the list RecyclerView in source and stores them in the activity's
 * fields. unbind() nulls both fields and then its own target, so it can run only once.
 */
package com.selnolin.yunnongke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the annotated views of QuActivity. Each lookup throws if the id is missing or the view has
 * another type.
 */
public class QuActivity_ViewBinding<T extends QuActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QuActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvAreaShi = Utils.findRequiredViewAsType(source, R.id.tv_area_shi, "field 'tvAreaShi'", TextView.class);
    // mRecyclerView is filled from the id lv_qu_list; the names differ, so search by the id when
    // changing the layout.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lv_qu_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAreaShi = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
