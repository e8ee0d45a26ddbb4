/*
 * ButterKnife view binding for AddDeviceScanApFragment. The constructor finds the four views in
 * the inflated layout, stores them in the fragment's package-private fields and routes clicks on
 * iv_eye to pswToggle and on bt_confirm to searchProduct. unbind reverses all of it.
 */
package com.telvoria.telvoria.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoria.telvoria.R;

public class AddDeviceScanApFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses it as the already-unbound marker.
   */
  private AddDeviceScanApFragment target;

  private View ivEyeView;

  private View btConfirmView;

  @UiThread
  public AddDeviceScanApFragment_ViewBinding(final AddDeviceScanApFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if a view id is missing from the layout, so the layout must
    // contain all four ids.
    target.etSsid = Utils.findRequiredViewAsType(source, R.id.et_ssid, "field 'etSsid'", EditText.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'ivEye' and method 'pswToggle'");
    target.ivEye = Utils.castView(view, R.id.iv_eye, "field 'ivEye'", ImageView.class);
    ivEyeView = view;
    // The debouncing listener drops rapid repeat clicks before calling the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pswToggle();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'searchProduct'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    btConfirmView = view;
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
    AddDeviceScanApFragment target = this.target;
    // Calling unbind a second time throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSsid = null;
    target.etPsw = null;
    target.ivEye = null;
    target.btConfirm = null;

    // Removing the listeners stops the views from keeping the fragment reachable after unbinding.
    ivEyeView.setOnClickListener(null);
    ivEyeView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
