/*
 * Connects PCCeShiActivity to its layout. The constructor looks up each view by id in the source
 * view and stores it in the activity's matching field: the totals, the question title, four
 * checkbox and text pairs, the answer area and the navigation controls. unbind sets every one of
 * those fields back to null and then drops the target, so one binding can be released only once.
 */
package com.selnolin.yunnongke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PCCeShiActivity_ViewBinding<T extends PCCeShiActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PCCeShiActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Typed lookups cast the found view to the field's class. A missing id or a wrong class raises
    // an error that quotes the field name given here.
    target.tvCsAllnum = Utils.findRequiredViewAsType(source, R.id.tv_cs_allnum, "field 'tvCsAllnum'", TextView.class);
    target.tvCsAllfenshu = Utils.findRequiredViewAsType(source, R.id.tv_cs_allfenshu, "field 'tvCsAllfenshu'", TextView.class);
    target.tvCsTitle = Utils.findRequiredViewAsType(source, R.id.tv_cs_title, "field 'tvCsTitle'", TextView.class);
    // The four options are bound as pairs, a CheckBox and a TextView for each of A to D, with
    // matching ids.
    target.ckCsA = Utils.findRequiredViewAsType(source, R.id.ck_cs_a, "field 'ckCsA'", CheckBox.class);
    target.tvCsA = Utils.findRequiredViewAsType(source, R.id.tv_cs_a, "field 'tvCsA'", TextView.class);
    target.ckCsB = Utils.findRequiredViewAsType(source, R.id.ck_cs_b, "field 'ckCsB'", CheckBox.class);
    target.tvCsB = Utils.findRequiredViewAsType(source, R.id.tv_cs_b, "field 'tvCsB'", TextView.class);
    target.ckCsC = Utils.findRequiredViewAsType(source, R.id.ck_cs_c, "field 'ckCsC'", CheckBox.class);
    target.tvCsC = Utils.findRequiredViewAsType(source, R.id.tv_cs_c, "field 'tvCsC'", TextView.class);
    target.ckCsD = Utils.findRequiredViewAsType(source, R.id.ck_cs_d, "field 'ckCsD'", CheckBox.class);
    target.tvCsD = Utils.findRequiredViewAsType(source, R.id.tv_cs_d, "field 'tvCsD'", TextView.class);
    target.tvCsRightanswer = Utils.findRequiredViewAsType(source, R.id.tv_cs_rightanswer, "field 'tvCsRightanswer'", TextView.class);
    target.tvCsJxanswer = Utils.findRequiredViewAsType(source, R.id.tv_cs_jxanswer, "field 'tvCsJxanswer'", TextView.class);
    target.liCsRightanswer = Utils.findRequiredViewAsType(source, R.id.li_cs_rightanswer, "field 'liCsRightanswer'", LinearLayout.class);
    // These four are plain views with no cast, so any view type in the layout with that id will
    // bind.
    target.viewCsline = Utils.findRequiredView(source, R.id.view_csline, "field 'viewCsline'");
    target.viewCsBackground = Utils.findRequiredView(source, R.id.view_cs_background, "field 'viewCsBackground'");
    target.viewCsBottom = Utils.findRequiredView(source, R.id.view_cs_bottom, "field 'viewCsBottom'");
    target.viewCsTop = Utils.findRequiredView(source, R.id.view_cs_top, "field 'viewCsTop'");
    // tvBNext and tvNext are bound to different ids, tv_bottomnext and tv_cs_next.
    target.tvBNext = Utils.findRequiredViewAsType(source, R.id.tv_bottomnext, "field 'tvBNext'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_cs_next, "field 'tvNext'", TextView.class);
    target.liNexebefore = Utils.findRequiredViewAsType(source, R.id.li_nexebefore, "field 'liNexebefore'", LinearLayout.class);
    target.tvBefore = Utils.findRequiredViewAsType(source, R.id.tv_before, "field 'tvBefore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws when called after the bindings have already been cleared, so a double release fails
    // loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field bound in the constructor is nulled here; a field added to one list must be added
    // to the other.
    target.tvCsAllnum = null;
    target.tvCsAllfenshu = null;
    target.tvCsTitle = null;
    target.ckCsA = null;
    target.tvCsA = null;
    target.ckCsB = null;
    target.tvCsB = null;
    target.ckCsC = null;
    target.tvCsC = null;
    target.ckCsD = null;
    target.tvCsD = null;
    target.tvCsRightanswer = null;
    target.tvCsJxanswer = null;
    target.liCsRightanswer = null;
    target.viewCsline = null;
    target.viewCsBackground = null;
    target.viewCsBottom = null;
    target.viewCsTop = null;
    target.tvBNext = null;
    target.tvNext = null;
    target.liNexebefore = null;
    target.tvBefore = null;

    this.target = null;
  }
}
