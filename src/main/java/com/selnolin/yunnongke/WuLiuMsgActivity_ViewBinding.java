/*
 * Connects WuLiuMsgActivity's six annotated fields to views found by id in a source view, and
 * clears them on unbind. findRequiredViewAsType throws if an id is missing or the view has the
 * wrong type, so layout and fields must agree.
 */
package com.selnolin.yunnongke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnolin.view.MyListView;

/**
 * Butterknife 生成
 */
public class WuLiuMsgActivity_ViewBinding<T extends WuLiuMsgActivity> implements Unbinder {
  /**
   * The bound activity. It is set to null by unbind, which marks the binding as spent.
   */
  protected T target;

  @UiThread
  public WuLiuMsgActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.imvWuliuPic = Utils.findRequiredViewAsType(source, R.id.imv_wuliu_pic, "field 'imvWuliuPic'", ImageView.class);
    target.tvWuliuCompany = Utils.findRequiredViewAsType(source, R.id.tv_wuliu_company, "field 'tvWuliuCompany'", TextView.class);
    target.tvWuliuNum = Utils.findRequiredViewAsType(source, R.id.tv_wuliu_num, "field 'tvWuliuNum'", TextView.class);
    target.tvWuliuPhone = Utils.findRequiredViewAsType(source, R.id.tv_wuliu_phone, "field 'tvWuliuPhone'", TextView.class);
    target.listWuliu = Utils.findRequiredViewAsType(source, R.id.list_wuliu, "field 'listWuliu'", MyListView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.rl_wuliu_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  /**
   * Nulls each bound field so the views can be released. A second call throws
   * IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imvWuliuPic = null;
    target.tvWuliuCompany = null;
    target.tvWuliuNum = null;
    target.tvWuliuPhone = null;
    target.listWuliu = null;
    target.mRefresh = null;

    this.target = null;
  }
}
