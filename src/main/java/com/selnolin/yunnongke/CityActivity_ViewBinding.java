/*
 * Stores the list RecyclerView and the province title TextView of a CityActivity from source, and
 * clears both along with target on unbind. No listeners are attached, so nothing else needs
 * undoing.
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
 * Binds the annotated views of CityActivity. Each lookup throws if the id is missing or the view
 * has another type.
 */
public class CityActivity_ViewBinding<T extends CityActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CityActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lv_city_list, "field 'mRecyclerView'", RecyclerView.class);
    target.tvAreaSheng = Utils.findRequiredViewAsType(source, R.id.tv_area_sheng, "field 'tvAreaSheng'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.tvAreaSheng = null;

    this.target = null;
  }
}
