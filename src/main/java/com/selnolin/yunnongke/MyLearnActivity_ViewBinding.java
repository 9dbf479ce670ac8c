/*
 * Connects MyLearnActivity's four annotated view fields to views found by id in the given source
 * view, and detaches them again. The constructor looks each one up as a required view of the
 * stated type and keeps the target. unbind nulls those fields and the target, so a second unbind
 * throws IllegalStateException.
 */
package com.selnolin.yunnongke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyLearnActivity_ViewBinding<T extends MyLearnActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MyLearnActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted field name lets a missing or wrongly typed view be reported against that
        // field.
        target.ivDdNo = Utils.findRequiredViewAsType(source, R.id.iv_dd_no, "field 'ivDdNo'", ImageView.class);
        target.tvDdNo = Utils.findRequiredViewAsType(source, R.id.tv_dd_no, "field 'tvDdNo'", TextView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.rl_mylearn_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_mylearn, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared at the end of unbind, so a repeated call stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivDdNo = null;
        target.tvDdNo = null;
        target.mRefresh = null;
        target.mRecyclerView = null;

        this.target = null;
    }
}
