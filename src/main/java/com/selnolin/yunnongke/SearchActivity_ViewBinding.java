/*
 * ButterKnife view binding for SearchActivity. The constructor looks up each @BindView view in the
 * source view by id and stores it into the activity's fields. unbind sets those fields and the
 * target back to null.
 */
package com.selnolin.yunnongke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view is of another
    // type. li_null is not bound here; SearchActivity.init finds it itself.
    target.edLaysearch = Utils.findRequiredViewAsType(source, R.id.ed_laysearch, "field 'edLaysearch'", EditText.class);
    target.liLaysearchDelete = Utils.findRequiredViewAsType(source, R.id.li_laysearch_delete, "field 'liLaysearchDelete'", LinearLayout.class);
    target.listHotsearch = Utils.findRequiredViewAsType(source, R.id.list_hotsearch, "field 'listHotsearch'", ListView.class);
    target.liHotsearch = Utils.findRequiredViewAsType(source, R.id.li_hotsearch, "field 'liHotsearch'", LinearLayout.class);
    target.listSearchdata = Utils.findRequiredViewAsType(source, R.id.list_searchdata, "field 'listSearchdata'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edLaysearch = null;
    target.liLaysearchDelete = null;
    target.listHotsearch = null;
    target.liHotsearch = null;
    target.listSearchdata = null;

    this.target = null;
  }
}
