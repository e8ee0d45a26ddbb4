/*
 * Binds QRCodeActivity's QR image to its field and its long-press handler, and removes both again
 * in unbind. The constructor keeps the view in a private field so that the listener can still be
 * removed after the activity's field is nulled. A second unbind throws.
 */
package com.telvoria.telvoria.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoria.telvoria.R;

public class QRCodeActivity_ViewBinding implements Unbinder {
  private QRCodeActivity target;

  private View view2131230845;

  @UiThread
  public QRCodeActivity_ViewBinding(QRCodeActivity target) {
    // Using the decor view as root requires the layout to be set already, or the required lookup
    // fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRCodeActivity_ViewBinding(final QRCodeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_qr_code, "field 'ivQrCode' and method 'saveQrCode'");
    target.ivQrCode = Utils.castView(view, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    view2131230845 = view;
    // This is a plain long-click listener with no debouncing, and it passes the handler's boolean
    // straight back, so saveQrCode decides whether the press is consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.saveQrCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodeActivity target = this.target;
    // Nulling target right after this check makes any repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQrCode = null;

    view2131230845.setOnLongClickListener(null);
    view2131230845 = null;
  }
}
