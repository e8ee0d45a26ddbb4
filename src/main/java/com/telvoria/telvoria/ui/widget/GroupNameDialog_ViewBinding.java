/*
 * Connects GroupNameDialog's etName field and its cancel and confirm buttons to the views of a
 * given layout, and undoes that link in unbind(). Each button gets a debouncing click listener
 * that calls the matching dialog method. Both button views are kept so unbind() can detach their
 * listeners.
 */
package com.telvoria.telvoria.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoria.telvoria.R;

public class GroupNameDialog_ViewBinding implements Unbinder {
    private GroupNameDialog target;
    private View btCancel;
    private View btConfirm;

    @UiThread
    public GroupNameDialog_ViewBinding(GroupNameDialog target) {
        // Searches under the dialog window's decor view instead of a supplied view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupNameDialog_ViewBinding(final GroupNameDialog target, View source) {
        this.target = target;

        // A missing id makes ButterKnife throw, with the field named in the message.
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.bt_cancel, "method 'cancel'");
        btCancel = view;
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
        GroupNameDialog target = this.target;
        // A second unbind() throws instead of passing silently. The target is copied to a local
        // first so its etName can still be cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;

        btCancel.setOnClickListener(null);
        btCancel = null;
        btConfirm.setOnClickListener(null);
        btConfirm = null;
    }
}
