/*
 * Binds and releases the view fields of an AddAddressActivity. The constructor looks up each id in
 * the given source view and stores the view in the target's matching field, and unbind sets those
 * same fields to null. Each lookup throws if the id is missing or the view has another type,
 * naming the field in the message.
 */
package com.selnolin.yunnongke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AddAddressActivity_ViewBinding<T extends AddAddressActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddAddressActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.edAddaddressNmae = Utils.findRequiredViewAsType(source, R.id.ed_addaddress_nmae, "field 'edAddaddressNmae'", EditText.class);
    target.edAddaddressPhone = Utils.findRequiredViewAsType(source, R.id.ed_addaddress_phone, "field 'edAddaddressPhone'", EditText.class);
    target.tvAddaddressArea = Utils.findRequiredViewAsType(source, R.id.tv_addaddress_area, "field 'tvAddaddressArea'", TextView.class);
    target.liAddArea = Utils.findRequiredViewAsType(source, R.id.li_add_area, "field 'liAddArea'", LinearLayout.class);
    target.edAddaddressAddressxq = Utils.findRequiredViewAsType(source, R.id.ed_addaddress_addressxq, "field 'edAddaddressAddressxq'", EditText.class);
    target.liMyaddressDelname = Utils.findRequiredViewAsType(source, R.id.li_myaddress_delname, "field 'liMyaddressDelname'", LinearLayout.class);
    target.liMyaddressDelphone = Utils.findRequiredViewAsType(source, R.id.li_myaddress_delphone, "field 'liMyaddressDelphone'", LinearLayout.class);
    target.liMyaddressDelxxaddress = Utils.findRequiredViewAsType(source, R.id.li_myaddress_delxxaddress, "field 'liMyaddressDelxxaddress'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once: the first call clears target, so a second call throws here instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edAddaddressNmae = null;
    target.edAddaddressPhone = null;
    target.tvAddaddressArea = null;
    target.liAddArea = null;
    target.edAddaddressAddressxq = null;
    target.liMyaddressDelname = null;
    target.liMyaddressDelphone = null;
    target.liMyaddressDelxxaddress = null;

    // Clearing target releases the activity and arms the already-cleared check above.
    this.target = null;
  }
}
