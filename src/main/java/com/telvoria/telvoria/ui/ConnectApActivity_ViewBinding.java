/*
 * Connects ConnectApActivity's SSID label and its button. A click on the button calls click(), and
 * unbind detaches that listener and clears the field.
 */
package com.telvoria.telvoria.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoria.telvoria.R;

public class ConnectApActivity_ViewBinding implements Unbinder {
    private ConnectApActivity target;

    /**
     * Kept so that unbind can still reach the button after the target is released.
     */
    private View btView;

    @UiThread
    public ConnectApActivity_ViewBinding(ConnectApActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConnectApActivity_ViewBinding(final ConnectApActivity target, View source) {
        this.target = target;

        target.tvSsid = Utils.findRequiredViewAsType(source, R.id.tv_ssid, "field 'tvSsid'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.bt, "method 'click'");
        btView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ConnectApActivity target = this.target;
        // target is cleared first, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSsid = null;

        // Removing the listener drops its reference to the old activity.
        btView.setOnClickListener(null);
        btView = null;
    }
}
