/*
 * Fills MyPeiXunXQActivity's refresh layout and RecyclerView fields from the view tree and nulls
 * them on unbind; the constructor throws if either id is missing or has the wrong type.
 */
package com.selnolin.yunnongke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyPeiXunXQActivity_ViewBinding<T extends MyPeiXunXQActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyPeiXunXQActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_mypeixun, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mlistPeixun = Utils.findRequiredViewAsType(source, R.id.mlist_peixun, "field 'mlistPeixun'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefresh = null;
    target.mlistPeixun = null;

    this.target = null;
  }
}
