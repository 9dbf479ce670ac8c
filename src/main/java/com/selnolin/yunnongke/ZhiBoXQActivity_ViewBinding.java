/*
 * Binds the detail activity's seven annotated views from the source view, each by id and expected
 * class, and throws if any view is missing or of the wrong type. unbind sets all seven fields to
 * null and clears the target. A second unbind call throws IllegalStateException because the target
 * is already null, so each binding can be unbound only once.
 */
package com.selnolin.yunnongke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import jcvideoplayer_lib.JCVideoPlayerStandard;

public class ZhiBoXQActivity_ViewBinding<T extends ZhiBoXQActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ZhiBoXQActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each assignment stands alone, so the lookup order here, which differs from the field
        // order in the activity, has no effect.
        target.tvZbxqTime = Utils.findRequiredViewAsType(source, R.id.tv_zbxq_time, "field 'tvZbxqTime'", CountdownView.class);
        target.liZbxqYg = Utils.findRequiredViewAsType(source, R.id.li_zbxq_yg, "field 'liZbxqYg'", RelativeLayout.class);
        target.videoplayerZbxq = Utils.findRequiredViewAsType(source, R.id.videoplayer_zbxq, "field 'videoplayerZbxq'", JCVideoPlayerStandard.class);
        target.tvZbxqTitle = Utils.findRequiredViewAsType(source, R.id.tv_zbxq_title, "field 'tvZbxqTitle'", TextView.class);
        target.tvZbxqStarttime = Utils.findRequiredViewAsType(source, R.id.tv_zbxq_starttime, "field 'tvZbxqStarttime'", TextView.class);
        target.tvZbxqContent = Utils.findRequiredViewAsType(source, R.id.tv_zbxq_content, "field 'tvZbxqContent'", TextView.class);
        target.imvZbxqPic = Utils.findRequiredViewAsType(source, R.id.imv_zbxq_pic, "field 'imvZbxqPic'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before the null check, so the fields below are cleared
        // on the instance that was bound.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvZbxqTime = null;
        target.liZbxqYg = null;
        target.videoplayerZbxq = null;
        target.tvZbxqTitle = null;
        target.tvZbxqStarttime = null;
        target.tvZbxqContent = null;
        target.imvZbxqPic = null;

        this.target = null;
    }
}
