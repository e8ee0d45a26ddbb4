/*
 * Binds AddDeviceTypeFragment's ListView and forwards item clicks to its onItemClick. unbind
 * clears the field and the listener, and throws if it is called twice.
 */
package com.telvoria.telvoria.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoria.telvoria.R;

public class AddDeviceTypeFragment_ViewBinding implements Unbinder {
  private AddDeviceTypeFragment target;

  private View viewLv;

  @UiThread
  public AddDeviceTypeFragment_ViewBinding(final AddDeviceTypeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lv, "field 'lv' and method 'onItemClick'");
    target.lv = Utils.castView(view, R.id.lv, "field 'lv'", ListView.class);
    // The list is kept here so that unbind can remove its item click listener.
    viewLv = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is passed on; the clicked row view and the row id are dropped.
        target.onItemClick(p2);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeviceTypeFragment target = this.target;
    // target is cleared on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;

    ((AdapterView<?>) viewLv).setOnItemClickListener(null);
    viewLv = null;
  }
}
