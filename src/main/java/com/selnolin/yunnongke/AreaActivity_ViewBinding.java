/*
 * Binds the list, letter dialog text and side bar views of an AreaActivity by id in the
 * constructor, and sets them to null in unbind, which throws if called a second time.
 */
package com.selnolin.yunnongke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cityselector.sort.SideBar;

public class AreaActivity_ViewBinding<T extends AreaActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AreaActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the requested type,
    // naming the field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lv_area_list, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_dialog = Utils.findRequiredViewAsType(source, R.id.tv_area_dialog, "field 'tv_dialog'", TextView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sb_area_sidebar, "field 'mSideBar'", SideBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.tv_dialog = null;
    target.mSideBar = null;

    this.target = null;
  }
}
