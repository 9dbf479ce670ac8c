/*
 * Fills eleven view fields of ZhuanTiDYXQActivity with views looked up by id in the source view,
 * and sets each of them back to null in unbind. Each lookup passes a description of its field,
 * which ButterKnife uses in its error when the view is absent or has another type. After unbind
 * clears target, a second call throws IllegalStateException instead of clearing the fields again.
 */
package com.selnolin.yunnongke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnolin.view.CustomGridView;

import jcvideoplayer_lib.JCVideoPlayerStandard;

public class ZhuanTiDYXQActivity_ViewBinding<T extends ZhuanTiDYXQActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ZhuanTiDYXQActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvZtxqTitle = Utils.findRequiredViewAsType(source, R.id.tv_ztxq_title, "field 'tvZtxqTitle'", TextView.class);
    target.tvZtxqPrice = Utils.findRequiredViewAsType(source, R.id.tv_ztxq_price, "field 'tvZtxqPrice'", TextView.class);
    target.tvZtxqJj = Utils.findRequiredViewAsType(source, R.id.tv_ztxq_jj, "field 'tvZtxqJj'", TextView.class);
    target.cridZtxq = Utils.findRequiredViewAsType(source, R.id.crid_ztxq, "field 'cridZtxq'", CustomGridView.class);
    // The video player is found by the id videoplayer_zt, whose name does not follow the field
    // name.
    target.jcVideoPlayerStandard = Utils.findRequiredViewAsType(source, R.id.videoplayer_zt, "field 'jcVideoPlayerStandard'", JCVideoPlayerStandard.class);
    // This lookup keeps the result as a plain View, so no type cast is checked for it.
    target.viewZtxqline = Utils.findRequiredView(source, R.id.view_ztxqline, "field 'viewZtxqline'");
    target.imvZtxqCollect = Utils.findRequiredViewAsType(source, R.id.imv_ztxq_collect, "field 'imvZtxqCollect'", ImageView.class);
    target.tvZtxqCollect = Utils.findRequiredViewAsType(source, R.id.tv_ztxq_collect, "field 'tvZtxqCollect'", TextView.class);
    target.tvZtxqBuy = Utils.findRequiredViewAsType(source, R.id.tv_ztxq_buy, "field 'tvZtxqBuy'", TextView.class);
    target.liTs = Utils.findRequiredViewAsType(source, R.id.li_ts, "field 'liTs'", LinearLayout.class);
    target.imvZtxqQcard = Utils.findRequiredViewAsType(source, R.id.imv_ztxq_qcard, "field 'imvZtxqQcard'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvZtxqTitle = null;
    target.tvZtxqPrice = null;
    target.tvZtxqJj = null;
    target.cridZtxq = null;
    target.jcVideoPlayerStandard = null;
    target.viewZtxqline = null;
    target.imvZtxqCollect = null;
    target.tvZtxqCollect = null;
    target.tvZtxqBuy = null;
    target.liTs = null;
    target.imvZtxqQcard = null;

    // Clearing target is what makes the null check above reject any later unbind.
    this.target = null;
  }
}
