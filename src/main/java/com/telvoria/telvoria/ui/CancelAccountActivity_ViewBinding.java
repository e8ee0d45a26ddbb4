/*
 * Connects CancelAccountActivity's password field and its two buttons. Both buttons call the same
 * click(View) with the tapped view, so the activity can tell them apart by id. unbind clears the
 * field, detaches both listeners and throws if it is called again.
 */
package com.telvoria.telvoria.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoria.telvoria.R;

public class CancelAccountActivity_ViewBinding implements Unbinder {
    private CancelAccountActivity target;

    /**
     * Kept so that unbind can remove the listeners from these views.
     */
    private View ivBackView;
    private View btConfirmView;

    @UiThread
    public CancelAccountActivity_ViewBinding(CancelAccountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CancelAccountActivity_ViewBinding(final CancelAccountActivity target, View source) {
        this.target = target;

        target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing p0 on lets click switch on the view id.
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'click'");
        btConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CancelAccountActivity target = this.target;
        // target is checked and cleared first, so a repeated unbind throws instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPsw = null;

        // Detaching the listeners drops their references to the old activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        btConfirmView.setOnClickListener(null);
        btConfirmView = null;
    }
}
