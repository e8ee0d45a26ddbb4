/*
 * Connects AddDeviceScanFragment's fields and click handlers to the views of the inflated layout,
 * and unbind undoes that. The constructor finds each view by id and casts it to the expected type;
 * a missing or mistyped view throws with a message naming the field or method. Clicks go through
 * DebouncingOnClickListener, so taps in quick succession do not run a handler twice. The four
 * clickable views are kept in fields so that unbind can remove their listeners.
 */
package com.telvoria.telvoria.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoria.telvoria.R;

public class AddDeviceScanFragment_ViewBinding implements Unbinder {
  private AddDeviceScanFragment target;

  private View viewIvEye;

  private View viewTvPmLoc;

  private View viewTvPmWifi;

  private View viewBtConfirm;

  @UiThread
  public AddDeviceScanFragment_ViewBinding(final AddDeviceScanFragment target, View source) {
    this.target = target;

    View view;
    target.etSsid = Utils.findRequiredViewAsType(source, R.id.et_ssid, "field 'etSsid'", EditText.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPsw'", EditText.class);
    // One lookup serves both the ivEye field and the pswToggle click.
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'ivEye' and method 'pswToggle'");
    target.ivEye = Utils.castView(view, R.id.iv_eye, "field 'ivEye'", ImageView.class);
    viewIvEye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pswToggle();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pm_loc, "field 'tvPmLoc' and method 'click'");
    target.tvPmLoc = Utils.castView(view, R.id.tv_pm_loc, "field 'tvPmLoc'", TextView.class);
    viewTvPmLoc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // tv_pm_loc and tv_pm_wifi both forward the clicked view to click(View), which chooses the
        // action by id.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pm_wifi, "field 'tvPmWifi' and method 'click'");
    target.tvPmWifi = Utils.castView(view, R.id.tv_pm_wifi, "field 'tvPmWifi'", TextView.class);
    viewTvPmWifi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvPmBlu = Utils.findRequiredViewAsType(source, R.id.tv_pm_blu, "field 'tvPmBlu'", TextView.class);
    // bt_confirm only needs its click handler, so no fragment field is assigned for it.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'searchProduct'");
    viewBtConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchProduct();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeviceScanFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The nulled fields are what the fragment's getSSID and updatePmState test before touching
    // views.
    target.etSsid = null;
    target.etPsw = null;
    target.ivEye = null;
    target.tvPmLoc = null;
    target.tvPmWifi = null;
    target.tvPmBlu = null;

    viewIvEye.setOnClickListener(null);
    viewIvEye = null;
    viewTvPmLoc.setOnClickListener(null);
    viewTvPmLoc = null;
    viewTvPmWifi.setOnClickListener(null);
    viewTvPmWifi = null;
    viewBtConfirm.setOnClickListener(null);
    viewBtConfirm = null;
  }
}
