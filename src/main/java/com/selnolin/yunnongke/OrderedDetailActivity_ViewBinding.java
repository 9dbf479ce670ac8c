/*
 * Fills the activity's fields from source with a SwipeRefreshLayout, many TextViews, several
 * LinearLayouts, one ImageView and one plain View. Four of these views (llHeadLayout,
 * btnQuerenShouhuo, tvCancelOrder and tvPayOrder) also get a debouncing click listener that
 * forwards the clicked view to the activity's onClick(View). Those four are kept in private
 * fields, because unbind() nulls the activity's fields first and then still needs the views to
 * detach the listeners. The target is cleared last, which makes any second unbind() throw.
 */
package com.selnolin.yunnongke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the annotated views of OrderedDetailActivity and sends the clicks on its @OnClick ids to
 * onClick(). Each lookup throws if the id is missing or the view has another type.
 */
public class OrderedDetailActivity_ViewBinding<T extends OrderedDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Raw view of the head layout, held only so unbind() can reach it after the activity's own field
   * has been nulled.
   */
  private View viewLlHeadLayout;

  private View viewBtnQuerenShouhuo;

  private View viewTvCancelOrder;

  private View viewTvPayOrder;

  @UiThread
  public OrderedDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The field name does not follow the id rl_myorder_refresh, so a search by one name will not
    // find the other.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.rl_myorder_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.tvOrderZhuangtai = Utils.findRequiredViewAsType(source, R.id.tv_order_zhuangtai, "field 'tvOrderZhuangtai'", TextView.class);
    target.tvHeadTime = Utils.findRequiredViewAsType(source, R.id.tv_head_time, "field 'tvHeadTime'", TextView.class);
    // Views with a click handler are fetched untyped first, so the one reference can be cast into
    // the field and also receive the listener.
    view = Utils.findRequiredView(source, R.id.ll_head_layout, "field 'llHeadLayout' and method 'onClick'");
    target.llHeadLayout = Utils.castView(view, R.id.ll_head_layout, "field 'llHeadLayout'", LinearLayout.class);
    viewLlHeadLayout = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this class hands itself to the same onClick, so that method must
        // dispatch on the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_queren_shouhuo, "field 'btnQuerenShouhuo' and method 'onClick'");
    target.btnQuerenShouhuo = Utils.castView(view, R.id.btn_queren_shouhuo, "field 'btnQuerenShouhuo'", Button.class);
    viewBtnQuerenShouhuo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This layout is only stored; it gets no listener, unlike the button bound just before it.
    target.llQuerenShouhuo = Utils.findRequiredViewAsType(source, R.id.ll_queren_shouhuo, "field 'llQuerenShouhuo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_order, "field 'tvCancelOrder' and method 'onClick'");
    target.tvCancelOrder = Utils.castView(view, R.id.tv_cancel_order, "field 'tvCancelOrder'", TextView.class);
    viewTvCancelOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_order, "field 'tvPayOrder' and method 'onClick'");
    target.tvPayOrder = Utils.castView(view, R.id.tv_pay_order, "field 'tvPayOrder'", TextView.class);
    viewTvPayOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llQuxiaoFukuan = Utils.findRequiredViewAsType(source, R.id.ll_quxiao_fukuan, "field 'llQuxiaoFukuan'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    // lineMatch is kept as a plain View, so no cast or type check is done, and only a missing id
    // makes this lookup throw.
    target.lineMatch = Utils.findRequiredView(source, R.id.line_match, "field 'lineMatch'");
    target.tvYunMoney = Utils.findRequiredViewAsType(source, R.id.tv_yun_money, "field 'tvYunMoney'", TextView.class);
    target.tvBeizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tvBeizhu'", TextView.class);
    target.tvOrderedId = Utils.findRequiredViewAsType(source, R.id.tv_ordered_id, "field 'tvOrderedId'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvChengjiaoTime = Utils.findRequiredViewAsType(source, R.id.tv_chengjiao_time, "field 'tvChengjiaoTime'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.llPayChengjiao = Utils.findRequiredViewAsType(source, R.id.ll_pay_chengjiao, "field 'llPayChengjiao'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guard against a second unbind(): the first one sets this.target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRefresh = null;
    target.tvOrderZhuangtai = null;
    target.tvHeadTime = null;
    target.llHeadLayout = null;
    target.btnQuerenShouhuo = null;
    target.llQuerenShouhuo = null;
    target.tvCancelOrder = null;
    target.tvPayOrder = null;
    target.llQuxiaoFukuan = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvPayMoney = null;
    target.tvTotal = null;
    target.lineMatch = null;
    target.tvYunMoney = null;
    target.tvBeizhu = null;
    target.tvOrderedId = null;
    target.tvTime = null;
    target.tvChengjiaoTime = null;
    target.tvPayTime = null;
    target.llPayChengjiao = null;

    // Each listener captures target, so leaving them set would keep the activity reachable from
    // these views after unbinding.
    viewLlHeadLayout.setOnClickListener(null);
    viewLlHeadLayout = null;
    viewBtnQuerenShouhuo.setOnClickListener(null);
    viewBtnQuerenShouhuo = null;
    viewTvCancelOrder.setOnClickListener(null);
    viewTvCancelOrder = null;
    viewTvPayOrder.setOnClickListener(null);
    viewTvPayOrder = null;

    // Cleared last so that the guard at the top fires on any later call.
    this.target = null;
  }
}
