/*
 * Binds et_email to PswResetActivity.etEmail and sets it back to null on unbind.
 */
package com.telvoria.telvoria.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoria.telvoria.R;

public class PswResetActivity_ViewBinding implements Unbinder {
    private PswResetActivity target;

    @UiThread
    public PswResetActivity_ViewBinding(PswResetActivity target) {
        // Searches the activity's window decor view when no root view is passed.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PswResetActivity_ViewBinding(PswResetActivity target, View source) {
        this.target = target;

        // Throws if et_email is missing from the layout or its view is not an EditText.
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PswResetActivity target = this.target;
        // Guards against a second unbind, after which target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etEmail = null;
    }
}
