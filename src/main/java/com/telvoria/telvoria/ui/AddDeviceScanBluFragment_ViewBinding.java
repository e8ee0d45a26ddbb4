/*
 * ButterKnife view binding for AddDeviceScanBluFragment. It fills the three view fields, sends
 * iv_eye clicks to pswToggle and sends bt_confirm clicks to searchProduct through debouncing
 * listeners, and unbind undoes this.
 */
package com.telvoria.telvoria.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoria.telvoria.R;

public class AddDeviceScanBluFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind so that a second call is detected.
   */
  private AddDeviceScanBluFragment target;

  private View ivEyeView;

  private View btConfirmView;

  @UiThread
  public AddDeviceScanBluFragment_ViewBinding(final AddDeviceScanBluFragment target, View source) {
    this.target = target;

    View view;
    target.etSsid = Utils.findRequiredViewAsType(source, R.id.et_ssid, "field 'etSsid'", EditText.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'ivEye' and method 'pswToggle'");
    target.ivEye = Utils.castView(view, R.id.iv_eye, "field 'ivEye'", ImageView.class);
    ivEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pswToggle();
      }
    });
    // Only the click is bound here, because the fragment has no field for this button.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'searchProduct'");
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
    AddDeviceScanBluFragment target = this.target;
    // Unbinding twice throws an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSsid = null;
    target.etPsw = null;
    target.ivEye = null;

    // Removing both listeners drops the views' references to the fragment.
    ivEyeView.setOnClickListener(null);
    ivEyeView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
