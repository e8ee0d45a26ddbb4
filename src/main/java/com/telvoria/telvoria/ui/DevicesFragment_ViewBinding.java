/*
 * Wires DevicesFragment's list, refresh layout and empty-image fields, plus the scan button's
 * click, from an inflated view using ButterKnife helpers. Each lookup fails if its required view
 * is absent, and unbind clears every reference.
 */
package com.telvoria.telvoria.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.binze.pulltorefresh.RefreshOnlyLayout;
import com.telvoria.telvoria.R;
import com.telvoria.telvoria.widget.dragList.PullableDragListView;

public class DevicesFragment_ViewBinding implements Unbinder {
  private DevicesFragment target;

  /**
   * Kept so unbind can detach the click listener from the bt_scan view.
   */
  private View view2131230761;

  @UiThread
  public DevicesFragment_ViewBinding(final DevicesFragment target, View source) {
    this.target = target;

    View view;
    target.lvGroups = Utils.findRequiredViewAsType(source, R.id.lv_groups, "field 'lvGroups'", PullableDragListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshOnlyLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_scan, "method 'scan'");
    view2131230761 = view;
    // The debouncing listener drops rapid repeat clicks before calling scan.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DevicesFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvGroups = null;
    target.refreshLayout = null;
    target.ivEmpty = null;

    view2131230761.setOnClickListener(null);
    view2131230761 = null;
  }
}
