/*
 * Connects the activity's eight view fields to the inflated layout and later clears them. The
 * constructor looks up each id under source with Utils.findRequiredViewAsType, which throws with
 * the given field description if a view is missing or of the wrong type. unbind nulls every field
 * and the stored target.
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

public class ZhuanJiaDYZhiFuActivity_ViewBinding<T extends ZhuanJiaDYZhiFuActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ZhuanJiaDYZhiFuActivity_ViewBinding(T target, View source) {
        // Kept so unbind can reach the same activity; it becomes null after unbind.
        this.target = target;

        target.tvZldyzfPrice = Utils.findRequiredViewAsType(source, R.id.tv_zldyzf_price, "field 'tvZldyzfPrice'", TextView.class);
        target.tvZldyzfRemaining = Utils.findRequiredViewAsType(source, R.id.tv_zldyzf_remaining, "field 'tvZldyzfRemaining'", TextView.class);
        target.ckZldyzfYe = Utils.findRequiredViewAsType(source, R.id.ck_zldyzf_ye, "field 'ckZldyzfYe'", CheckBox.class);
        target.liPcsureYebuzu = Utils.findRequiredViewAsType(source, R.id.li_zldyzf_yebuzu, "field 'liPcsureYebuzu'", LinearLayout.class);
        target.ckZldyzfWx = Utils.findRequiredViewAsType(source, R.id.ck_zldyzf_wx, "field 'ckZldyzfWx'", CheckBox.class);
        target.ckZldyzfZfb = Utils.findRequiredViewAsType(source, R.id.ck_zldyzf_zfb, "field 'ckZldyzfZfb'", CheckBox.class);
        target.ckZldyzfGf = Utils.findRequiredViewAsType(source, R.id.ck_zldyzf_gf, "field 'ckZldyzfGf'", CheckBox.class);
        target.zldyzfGfbuzu = Utils.findRequiredViewAsType(source, R.id.zldyzf_gfbuzu, "field 'zldyzfGfbuzu'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvZldyzfPrice = null;
        target.tvZldyzfRemaining = null;
        target.ckZldyzfYe = null;
        target.liPcsureYebuzu = null;
        target.ckZldyzfWx = null;
        target.ckZldyzfZfb = null;
        target.ckZldyzfGf = null;
        target.zldyzfGfbuzu = null;

        this.target = null;
    }
}
