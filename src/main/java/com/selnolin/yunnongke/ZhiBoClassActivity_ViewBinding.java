/*
 * Looks up six views in the source view by id and assigns them to the list activity's fields,
 * failing if any is missing or of the wrong type. unbind sets those fields back to null and clears
 * the target, after which a further call is refused.
 */
package com.selnolin.yunnongke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ZhiBoClassActivity_ViewBinding<T extends ZhiBoClassActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ZhiBoClassActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class.
        // The quoted field name is used in that error message.
        target.ivDdNo = Utils.findRequiredViewAsType(source, R.id.iv_dd_no, "field 'ivDdNo'", ImageView.class);
        target.tvDdNo = Utils.findRequiredViewAsType(source, R.id.tv_dd_no, "field 'tvDdNo'", TextView.class);
        target.llDdNo = Utils.findRequiredViewAsType(source, R.id.ll_dd_no, "field 'llDdNo'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_pcxq, "field 'mRecyclerView'", RecyclerView.class);
        target.rlNewsRefresh = Utils.findRequiredViewAsType(source, R.id.rl_news_refresh, "field 'rlNewsRefresh'", SwipeRefreshLayout.class);
        target.activityPcclassXq = Utils.findRequiredViewAsType(source, R.id.activity_pcclass_xq, "field 'activityPcclassXq'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivDdNo = null;
        target.tvDdNo = null;
        target.llDdNo = null;
        target.mRecyclerView = null;
        target.rlNewsRefresh = null;
        target.activityPcclassXq = null;

        this.target = null;
    }
}
