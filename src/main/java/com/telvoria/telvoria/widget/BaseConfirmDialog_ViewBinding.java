/*
 * Binds a BaseConfirmDialog to its views. It sets tvContent, wires bt_cancel to cancel and
 * bt_confirm to confirm through debounced listeners, and keeps the button views so that unbind can
 * detach them. The one-argument constructor searches the dialog's decor view, so the content view
 * must already be set.
 */
package com.telvoria.telvoria.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoria.telvoria.R;

/**
 * Wires the dialog's text and button clicks. Also used for the subclasses, which have no binding
 * of their own. unbind releases them, and only once.
 */
public class BaseConfirmDialog_ViewBinding implements Unbinder {
    private BaseConfirmDialog target;
    private View btCancel;
    private View btConfirm;

    @UiThread
    public BaseConfirmDialog_ViewBinding(BaseConfirmDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseConfirmDialog_ViewBinding(final BaseConfirmDialog target, View source) {
        this.target = target;

        // Throws when the view is missing or has another type, and names the field in the message.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.bt_cancel, "method 'cancel'");
        btCancel = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so one tap
        // cannot run cancel or confirm twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'confirm'");
        btConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseConfirmDialog target = this.target;
        // target is null after the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;

        btCancel.setOnClickListener(null);
        btCancel = null;
        btConfirm.setOnClickListener(null);
        btConfirm = null;
    }
}
