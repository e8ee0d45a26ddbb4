/*
 * Hooks ScanDevicePopWindow's root view to rootClick() and both option views to menuClick(), then
 * removes those hooks in unbind(). No constructor finds the views on its own, so a source view
 * must be supplied. Each view is kept in a field for unbind().
 */
package com.telvoria.telvoria.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoria.telvoria.R;

public class ScanDevicePopWindow_ViewBinding implements Unbinder {
    private ScanDevicePopWindow target;
    private View root;
    private View tvAirLink;
    private View tvSoftAp;

    @UiThread
    public ScanDevicePopWindow_ViewBinding(final ScanDevicePopWindow target, View source) {
        this.target = target;
        View view;
        // Each lookup throws if its id is missing from the layout, naming the handler it was meant
        // for.
        view = Utils.findRequiredView(source, R.id.root, "method 'rootClick'");
        root = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rootClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_air_link, "method 'menuClick'");
        tvAirLink = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing the clicked view lets menuClick() tell tv_air_link from tv_soft_ap by
                // id.
                target.menuClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_soft_ap, "method 'menuClick'");
        tvSoftAp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.menuClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A repeat call throws. Clearing the listeners releases the popup from the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        root.setOnClickListener(null);
        root = null;
        tvAirLink.setOnClickListener(null);
        tvAirLink = null;
        tvSoftAp.setOnClickListener(null);
        tvSoftAp = null;
    }
}
