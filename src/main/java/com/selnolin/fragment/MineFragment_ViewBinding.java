/*
 * Connects a MineFragment to its layout. The constructor looks up each view under source and
 * stores it in a field of the fragment. For the ten clickable rows it also keeps its own reference
 * and installs a listener that forwards to target.onClick. unbind reverses all of this: it nulls
 * every fragment field, removes the ten listeners and drops the target. It may run only once after
 * construction, because a second call throws.
 */
package com.selnolin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnolin.view.CircleImageView;
import com.selnolin.yunnongke.R;

/**
 * Binds the annotated views of MineFragment and sends the clicks on its @OnClick ids to onClick().
 * Each lookup throws if the id is missing or the view has another type.
 */
public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * The bound fragment; set in the constructor and nulled at the end of unbind, which is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * This and the nine fields below are kept apart from the fragment's own fields because unbind
   * nulls those first and still needs the views to remove their click listeners.
   */
  private View viewLlMyOrder;

  private View viewLlTuijian;

  private View viewLlHead;

  private View viewLlMyWallet;

  private View viewLlMyGongfen;

  private View viewLlMyPeixun;

  private View viewLlMyCollect;

  private View viewLlSetting;

  private View viewLlMyAddress;

  private View viewLlStudyRecord;

  /**
   * The lookups run in the order written, so the first missing or mistyped id throws and leaves
   * the fragment with only the earlier fields set.
   */
  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable row: it holds the raw view so the listener can be attached and the
    // reference saved after the typed cast.
    View view;
    target.tvMyOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_my_order_num, "field 'tvMyOrderNum'", TextView.class);
    // The description names both the field and the method, so an error for a missing id says which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.ll_my_order, "field 'llMyOrder' and method 'onClick'");
    target.llMyOrder = Utils.castView(view, R.id.ll_my_order, "field 'llMyOrder'", LinearLayout.class);
    viewLlMyOrder = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before doClick runs; doClick
    // passes on the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten rows share this one handler, so onClick must tell them apart by the id of p0.
        target.onClick(p0);
      }
    });
    target.tvTuijianNum = Utils.findRequiredViewAsType(source, R.id.tv_tuijian_num, "field 'tvTuijianNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tuijian, "field 'llTuijian' and method 'onClick'");
    target.llTuijian = Utils.castView(view, R.id.ll_tuijian, "field 'llTuijian'", LinearLayout.class);
    viewLlTuijian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNicheng = Utils.findRequiredViewAsType(source, R.id.tv_nicheng, "field 'tvNicheng'", TextView.class);
    // The layout must hold a CircleImageView under this id, or the typed lookup throws.
    target.ivTouxiang = Utils.findRequiredViewAsType(source, R.id.iv_touxiang, "field 'ivTouxiang'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_head, "field 'llHead' and method 'onClick'");
    target.llHead = Utils.castView(view, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    viewLlHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The refresh layout is bound but gets no listener here.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.rl_mine_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_my_wallet, "field 'llMyWallet' and method 'onClick'");
    target.llMyWallet = Utils.castView(view, R.id.ll_my_wallet, "field 'llMyWallet'", LinearLayout.class);
    viewLlMyWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_gongfen, "field 'llMyGongfen' and method 'onClick'");
    target.llMyGongfen = Utils.castView(view, R.id.ll_my_gongfen, "field 'llMyGongfen'", LinearLayout.class);
    viewLlMyGongfen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_peixun, "field 'llMyPeixun' and method 'onClick'");
    target.llMyPeixun = Utils.castView(view, R.id.ll_my_peixun, "field 'llMyPeixun'", LinearLayout.class);
    viewLlMyPeixun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_collect, "field 'llMyCollect' and method 'onClick'");
    target.llMyCollect = Utils.castView(view, R.id.ll_my_collect, "field 'llMyCollect'", LinearLayout.class);
    viewLlMyCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onClick'");
    target.llSetting = Utils.castView(view, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    viewLlSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_address, "field 'llMyAddress' and method 'onClick'");
    target.llMyAddress = Utils.castView(view, R.id.ll_my_address, "field 'llMyAddress'", LinearLayout.class);
    viewLlMyAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_study_record, "field 'llStudyRecord' and method 'onClick'");
    target.llStudyRecord = Utils.castView(view, R.id.ll_study_record, "field 'llStudyRecord'", LinearLayout.class);
    viewLlStudyRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last two views have no click handling, so they need no saved reference and no cleanup
    // beyond nulling the field.
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.ivBiaoqian = Utils.findRequiredViewAsType(source, R.id.iv_biaoqian, "field 'ivBiaoqian'", ImageView.class);
  }

  /**
   * CallSuper means a subclass that overrides unbind must call this version too.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here before touching any
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields leaves the fragment holding no views from a layout that is gone.
    target.tvMyOrderNum = null;
    target.llMyOrder = null;
    target.tvTuijianNum = null;
    target.llTuijian = null;
    target.tvNicheng = null;
    target.ivTouxiang = null;
    target.llHead = null;
    target.mRefresh = null;
    target.llMyWallet = null;
    target.llMyGongfen = null;
    target.llMyPeixun = null;
    target.llMyCollect = null;
    target.llSetting = null;
    target.llMyAddress = null;
    target.llStudyRecord = null;
    target.textView2 = null;
    target.ivBiaoqian = null;

    // The listeners are removed through the saved views because the fragment fields are already
    // null. Each listener captured target, so a listener left on a view would keep the fragment
    // reachable from that view.
    viewLlMyOrder.setOnClickListener(null);
    viewLlMyOrder = null;
    viewLlTuijian.setOnClickListener(null);
    viewLlTuijian = null;
    viewLlHead.setOnClickListener(null);
    viewLlHead = null;
    viewLlMyWallet.setOnClickListener(null);
    viewLlMyWallet = null;
    viewLlMyGongfen.setOnClickListener(null);
    viewLlMyGongfen = null;
    viewLlMyPeixun.setOnClickListener(null);
    viewLlMyPeixun = null;
    viewLlMyCollect.setOnClickListener(null);
    viewLlMyCollect = null;
    viewLlSetting.setOnClickListener(null);
    viewLlSetting = null;
    viewLlMyAddress.setOnClickListener(null);
    viewLlMyAddress = null;
    viewLlStudyRecord.setOnClickListener(null);
    viewLlStudyRecord = null;

    // Cleared last; after this the binding holds no reference to the fragment or to any of its
    // views.
    this.target = null;
  }
}
