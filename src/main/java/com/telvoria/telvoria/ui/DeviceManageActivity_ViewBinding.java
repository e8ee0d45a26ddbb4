/*
 * Connects DeviceManageActivity's title, menu icon and list to their fields, and routes a menu
 * icon click to addRoom(). Only the menu icon gets a listener, so it alone is also kept here.
 * unbind nulls all three fields and detaches that one listener, and it throws if called twice.
 */
package com.telvoria.telvoria.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoria.telvoria.R;

public class DeviceManageActivity_ViewBinding implements Unbinder {
    private DeviceManageActivity target;

    /**
     * This is the only listener view kept, because the title and the list get no handlers here.
     */
    private View ivMenuView;

    @UiThread
    public DeviceManageActivity_ViewBinding(DeviceManageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceManageActivity_ViewBinding(final DeviceManageActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view;
        // iv_menu is needed both as a field and for its click, so it is found once and cast.
        view = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'addRoom'");
        target.ivMenu = Utils.castView(view, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
        ivMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addRoom();
            }
        });
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DeviceManageActivity target = this.target;
        // target is cleared before the fields, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivMenu = null;
        target.lv = null;

        // Detaching the listener drops its reference to the old activity.
        ivMenuView.setOnClickListener(null);
        ivMenuView = null;
    }
}
