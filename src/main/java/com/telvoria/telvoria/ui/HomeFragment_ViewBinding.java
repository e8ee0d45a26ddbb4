/*
 * Connects a HomeFragment to the views under a given layout root and routes their clicks back to
 * the fragment. The constructor looks up each view by id, checks its class, stores it in the
 * fragment's field, and attaches a debounced click listener where a handler is named. It also
 * keeps its own reference to every view that has a listener, so unbind can detach those listeners
 * without looking anything up again. unbind clears the fragment's fields, removes the listeners
 * and can run only once. The constructor is marked @UiThread because it touches views.
 */
package com.telvoria.telvoria.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.binze.pulltorefresh.TinyPullToRefreshLayout;
import com.telvoria.telvoria.R;
import com.telvoria.telvoria.ui.widget.TempView;

/**
 * Holds the fragment from construction until unbind; every listener created here also captures
 * that same fragment.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; a null value means the bindings are
   * already released, and unbind checks for that before doing anything else.
   */
  private HomeFragment target;

  /**
   * Each of these keeps the exact view that received a click listener. This includes
   * bt_time_confirm and bt_scan, which have no field on the fragment, so unbind can remove every
   * listener it added.
   */
  private View flGroupSelView;
  private View tempViewView;
  private View llHeatView;
  private View llDryView;
  private View llKeepView;
  private View llTimeView;
  private View btOnOffView;
  private View llHeatTimeView;
  private View llKeepTimeView;
  private View llDryTimeView;
  private View llTimeTimeView;
  private View tvDayMonView;
  private View tvDayTueView;
  private View tvDayWedView;
  private View tvDayThuView;
  private View tvDayFriView;
  private View tvDaySatView;
  private View tvDaySunView;
  private View btTimeConfirmView;
  private View btScanView;

  /**
   * source must be the inflated root that contains every id below. A missing id makes
   * findRequiredView throw IllegalStateException with the quoted description, and a view of the
   * wrong class makes castView throw. Either failure leaves the fragment with only the fields
   * bound up to that point.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the untyped view long enough to cast it into the
    // fragment field, store it in the matching ...View field and attach a listener.
    View view;
    // Views without a click handler use findRequiredViewAsType, which looks up and casts in one
    // step and needs no stored reference for unbind.
    target.llControl = Utils.findRequiredViewAsType(source, R.id.ll_control, "field 'llControl'", LinearLayout.class);
    target.llTiming = Utils.findRequiredViewAsType(source, R.id.ll_timing, "field 'llTiming'", LinearLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    // Clickable views take two steps, findRequiredView and then castView. The same untyped view
    // can then get the listener and be kept in flGroupSelView.
    view = Utils.findRequiredView(source, R.id.fl_group_sel, "field 'flGroupSel' and method 'selGroup'");
    target.flGroupSel = Utils.castView(view, R.id.fl_group_sel, "field 'flGroupSel'", FrameLayout.class);
    flGroupSelView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable step has
    // run on the main thread. A fast double tap therefore calls selGroup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selGroup();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tvTemp'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvEnvTemp = Utils.findRequiredViewAsType(source, R.id.tv_env_temp, "field 'tvEnvTemp'", TextView.class);
    // The temperature view calls setTemp without passing the clicked view, unlike the mode rows
    // further down.
    view = Utils.findRequiredView(source, R.id.temp_view, "field 'tempView' and method 'setTemp'");
    target.tempView = Utils.castView(view, R.id.temp_view, "field 'tempView'", TempView.class);
    tempViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTemp();
      }
    });
    // tprl, like viewPager below, is bound without a listener here, so unbind only has to null the
    // fragment field for it.
    target.tprl = Utils.findRequiredViewAsType(source, R.id.tprl, "field 'tprl'", TinyPullToRefreshLayout.class);
    // ll_heat, ll_dry, ll_keep and ll_time all call modeClick with the clicked view p0. modeClick
    // has to tell them apart by that view, for example by its id.
    view = Utils.findRequiredView(source, R.id.ll_heat, "field 'llHeat' and method 'modeClick'");
    target.llHeat = Utils.castView(view, R.id.ll_heat, "field 'llHeat'", LinearLayout.class);
    llHeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modeClick(p0);
      }
    });
    target.tvHeat = Utils.findRequiredViewAsType(source, R.id.tv_heat, "field 'tvHeat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_dry, "field 'llDry' and method 'modeClick'");
    target.llDry = Utils.castView(view, R.id.ll_dry, "field 'llDry'", LinearLayout.class);
    llDryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_keep, "field 'llKeep' and method 'modeClick'");
    target.llKeep = Utils.castView(view, R.id.ll_keep, "field 'llKeep'", LinearLayout.class);
    llKeepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'modeClick'");
    target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    llTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modeClick(p0);
      }
    });
    // The on/off button calls onOffClick with no argument, so its handler does not depend on which
    // view was tapped.
    view = Utils.findRequiredView(source, R.id.bt_on_off, "field 'btOnOff' and method 'onOffClick'");
    target.btOnOff = Utils.castView(view, R.id.bt_on_off, "field 'btOnOff'", Button.class);
    btOnOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOffClick();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // The four ...Time rows share modeClick with the four mode rows above, and bt_time_confirm
    // also uses it. A row added to this group must therefore be recognised inside modeClick by its
    // view.
    view = Utils.findRequiredView(source, R.id.ll_heat_time, "field 'llHeatTime' and method 'modeClick'");
    target.llHeatTime = Utils.castView(view, R.id.ll_heat_time, "field 'llHeatTime'", LinearLayout.class);
    llHeatTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_keep_time, "field 'llKeepTime' and method 'modeClick'");
    target.llKeepTime = Utils.castView(view, R.id.ll_keep_time, "field 'llKeepTime'", LinearLayout.class);
    llKeepTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dry_time, "field 'llDryTime' and method 'modeClick'");
    target.llDryTime = Utils.castView(view, R.id.ll_dry_time, "field 'llDryTime'", LinearLayout.class);
    llDryTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time_time, "field 'llTimeTime' and method 'modeClick'");
    target.llTimeTime = Utils.castView(view, R.id.ll_time_time, "field 'llTimeTime'", LinearLayout.class);
    llTimeTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modeClick(p0);
      }
    });
    // Each day label from Monday to Sunday calls dayClick with its own TextView. dayClick can
    // identify the day only from the view it receives.
    view = Utils.findRequiredView(source, R.id.tv_day_mon, "field 'tvDayMon' and method 'dayClick'");
    target.tvDayMon = Utils.castView(view, R.id.tv_day_mon, "field 'tvDayMon'", TextView.class);
    tvDayMonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dayClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_day_tue, "field 'tvDayTue' and method 'dayClick'");
    target.tvDayTue = Utils.castView(view, R.id.tv_day_tue, "field 'tvDayTue'", TextView.class);
    tvDayTueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dayClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_day_wed, "field 'tvDayWed' and method 'dayClick'");
    target.tvDayWed = Utils.castView(view, R.id.tv_day_wed, "field 'tvDayWed'", TextView.class);
    tvDayWedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dayClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_day_thu, "field 'tvDayThu' and method 'dayClick'");
    target.tvDayThu = Utils.castView(view, R.id.tv_day_thu, "field 'tvDayThu'", TextView.class);
    tvDayThuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dayClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_day_fri, "field 'tvDayFri' and method 'dayClick'");
    target.tvDayFri = Utils.castView(view, R.id.tv_day_fri, "field 'tvDayFri'", TextView.class);
    tvDayFriView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dayClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_day_sat, "field 'tvDaySat' and method 'dayClick'");
    target.tvDaySat = Utils.castView(view, R.id.tv_day_sat, "field 'tvDaySat'", TextView.class);
    tvDaySatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dayClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_day_sun, "field 'tvDaySun' and method 'dayClick'");
    target.tvDaySun = Utils.castView(view, R.id.tv_day_sun, "field 'tvDaySun'", TextView.class);
    tvDaySunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dayClick(p0);
      }
    });
    // bt_time_confirm has no fragment field, so only the listener reference is kept; its clicks
    // reach modeClick like the rows above.
    view = Utils.findRequiredView(source, R.id.bt_time_confirm, "method 'modeClick'");
    btTimeConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modeClick(p0);
      }
    });
    // bt_scan is likewise listener-only and calls scan.
    view = Utils.findRequiredView(source, R.id.bt_scan, "method 'scan'");
    btScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan();
      }
    });
  }

  /**
   * Valid only once per binding: a second call finds target null and throws IllegalStateException.
   * target is set to null before any clearing happens, so the binding counts as released from that
   * point on.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the bound views. Fragment code that
    // reads any of these fields after unbind gets null.
    target.llControl = null;
    target.llTiming = null;
    target.llEmpty = null;
    target.flGroupSel = null;
    target.tvName = null;
    target.tvTemp = null;
    target.tvTime = null;
    target.tvEnvTemp = null;
    target.tempView = null;
    target.tprl = null;
    target.llHeat = null;
    target.tvHeat = null;
    target.llDry = null;
    target.llKeep = null;
    target.llTime = null;
    target.btOnOff = null;
    target.viewPager = null;
    target.llHeatTime = null;
    target.llKeepTime = null;
    target.llDryTime = null;
    target.llTimeTime = null;
    target.tvDayMon = null;
    target.tvDayTue = null;
    target.tvDayWed = null;
    target.tvDayThu = null;
    target.tvDayFri = null;
    target.tvDaySat = null;
    target.tvDaySun = null;

    // Each listener is removed before its stored reference is dropped. Each anonymous listener
    // captures the fragment, so clearing it stops the view from calling back into a fragment whose
    // fields are already null.
    flGroupSelView.setOnClickListener(null);
    flGroupSelView = null;
    tempViewView.setOnClickListener(null);
    tempViewView = null;
    llHeatView.setOnClickListener(null);
    llHeatView = null;
    llDryView.setOnClickListener(null);
    llDryView = null;
    llKeepView.setOnClickListener(null);
    llKeepView = null;
    llTimeView.setOnClickListener(null);
    llTimeView = null;
    btOnOffView.setOnClickListener(null);
    btOnOffView = null;
    llHeatTimeView.setOnClickListener(null);
    llHeatTimeView = null;
    llKeepTimeView.setOnClickListener(null);
    llKeepTimeView = null;
    llDryTimeView.setOnClickListener(null);
    llDryTimeView = null;
    llTimeTimeView.setOnClickListener(null);
    llTimeTimeView = null;
    tvDayMonView.setOnClickListener(null);
    tvDayMonView = null;
    tvDayTueView.setOnClickListener(null);
    tvDayTueView = null;
    tvDayWedView.setOnClickListener(null);
    tvDayWedView = null;
    tvDayThuView.setOnClickListener(null);
    tvDayThuView = null;
    tvDayFriView.setOnClickListener(null);
    tvDayFriView = null;
    tvDaySatView.setOnClickListener(null);
    tvDaySatView = null;
    tvDaySunView.setOnClickListener(null);
    tvDaySunView = null;
    // The two listener-only buttons are released in the same way, even though the fragment never
    // had fields for them.
    btTimeConfirmView.setOnClickListener(null);
    btTimeConfirmView = null;
    btScanView.setOnClickListener(null);
    btScanView = null;
  }
}
