/*
 * Connects a fragment's view fields to the views inside an inflated layout, and later clears them.
 * The constructor looks up each view by its resource ID in the source view and stores it, cast to
 * its expected type, in the matching field of the target. unbind() then sets those fields back to
 * null. It can run only once per binding.
 */
package com.selnolin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnolin.view.CustomGridView;
import com.selnolin.view.ImageCycleView;
import com.selnolin.view.MyListView;
import com.selnolin.yunnongke.R;

public class ShouYeFragment_ViewBinding<T extends ShouYeFragment> implements Unbinder {

    /**
     * Holds the fragment whose fields are filled. It is set to null by unbind(), which marks the
     * binding as spent.
     */
    protected T target;

    @UiThread
    public ShouYeFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required and checks the type. A view ID missing from the source layout,
        // or a view of another class, fails here, so the layout and these field types must change
        // together.
        target.LunBo = Utils.findRequiredViewAsType(source, R.id.ic_fragment_home_lunbo, "field 'LunBo'", ImageCycleView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.rl_sy_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
        target.liSyGb = Utils.findRequiredViewAsType(source, R.id.li_sy_gb, "field 'liSyGb'", LinearLayout.class);
        target.gvSyZt = Utils.findRequiredViewAsType(source, R.id.gv_sy_zt, "field 'gvSyZt'", CustomGridView.class);
        target.mlistSyZl = Utils.findRequiredViewAsType(source, R.id.mlist_sy_zl, "field 'mlistSyZl'", MyListView.class);
        target.mlistSyGb = Utils.findRequiredViewAsType(source, R.id.mlist_sy_gb, "field 'mlistSyGb'", MyListView.class);
        target.musicProgress = Utils.findRequiredViewAsType(source, R.id.music_progress, "field 'musicProgress'", SeekBar.class);
        target.tvLtBg = Utils.findRequiredViewAsType(source, R.id.tv_lt_bg, "field 'tvLtBg'", LinearLayout.class);
        target.imvSyPublicpic = Utils.findRequiredViewAsType(source, R.id.imv_sy_publicpic, "field 'imvSyPublicpic'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind() finds target already null and throws, instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.LunBo = null;
        target.mRefresh = null;
        target.liSyGb = null;
        target.gvSyZt = null;
        target.mlistSyZl = null;
        target.mlistSyGb = null;
        target.musicProgress = null;
        target.tvLtBg = null;
        target.imvSyPublicpic = null;

        // Dropping the reference lets the fragment be freed after its views are released, and arms
        // the guard above for any repeat call.
        this.target = null;
    }
}
