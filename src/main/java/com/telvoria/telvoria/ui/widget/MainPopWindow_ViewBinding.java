/*
 * Wires the seven clickable views of MainPopWindow's layout to its handlers and takes that wiring
 * down again. The root view calls rootClick(), and the other six all call menuClick() with the
 * clicked view, so the popup tells them apart by id. Every view is kept in a field only so
 * unbind() can clear its listener.
 */
package com.telvoria.telvoria.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoria.telvoria.R;

public class MainPopWindow_ViewBinding implements Unbinder {
    private MainPopWindow target;
    private View root;
    private View tvIntroduce;
    private View tvFunctionSetting;
    private View tvLogout;
    private View tvPolicy;
    private View tvCheckUpdate;
    private View tvCancelAccount;

    /**
     * Only this two-argument constructor exists, so binding needs the popup's content view passed
     * in, as the popup's constructor does with ButterKnife.bind(this, view).
     */
    @UiThread
    public MainPopWindow_ViewBinding(final MainPopWindow target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws when the id is absent, quoting the handler name. A layout
        // without R.id.root therefore fails at construction rather than on the first tap.
        view = Utils.findRequiredView(source, R.id.root, "method 'rootClick'");
        root = view;
        // The debouncing listener skips taps that follow a handled one too quickly, so a fast
        // double tap cannot run rootClick() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rootClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_introduce, "method 'menuClick'");
        tvIntroduce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view p0 is handed on so menuClick() can read its id.
                target.menuClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_function_setting, "method 'menuClick'");
        tvFunctionSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.menuClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_logout, "method 'menuClick'");
        tvLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.menuClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_policy, "method 'menuClick'");
        tvPolicy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.menuClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_check_update, "method 'menuClick'");
        tvCheckUpdate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.menuClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel_account, "method 'menuClick'");
        tvCancelAccount = view;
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
        // Calling unbind() twice throws. The popup has no bound fields, so only the listeners and
        // the held views are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing each listener drops the anonymous classes' hold on the popup, so the popup can
        // be collected even if the views outlive it.
        root.setOnClickListener(null);
        root = null;
        tvIntroduce.setOnClickListener(null);
        tvIntroduce = null;
        tvFunctionSetting.setOnClickListener(null);
        tvFunctionSetting = null;
        tvLogout.setOnClickListener(null);
        tvLogout = null;
        tvPolicy.setOnClickListener(null);
        tvPolicy = null;
        tvCheckUpdate.setOnClickListener(null);
        tvCheckUpdate = null;
        tvCancelAccount.setOnClickListener(null);
        tvCancelAccount = null;
    }
}
