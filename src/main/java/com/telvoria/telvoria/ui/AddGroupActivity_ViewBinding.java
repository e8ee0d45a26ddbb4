/*
 * Connects an AddGroupActivity to the views of its inflated layout and sends their events to its
 * methods, then undoes that link on unbind. The one-argument constructor searches the window's
 * decor view, and the two-argument one searches whatever root it is given. Each required view is
 * looked up by id and written into the target's fields. The views that carry listeners are also
 * kept here, so that unbind can detach those listeners. unbind may run only once, because it
 * clears the target first and a second call throws.
 */
package com.telvoria.telvoria.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoria.telvoria.R;

public class AddGroupActivity_ViewBinding implements Unbinder {
    private AddGroupActivity target;

    /**
     * These hold the views that got listeners, which is the only way unbind can reach them after
     * the target's fields are nulled.
     */
    private View tvMenuView;
    private View lvView;
    private View tvLeftView;

    @UiThread
    public AddGroupActivity_ViewBinding(AddGroupActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddGroupActivity_ViewBinding(final AddGroupActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view;
        // The tv_menu view is both stored in a target field and given a click handler, so it is
        // found once and then cast.
        view = Utils.findRequiredView(source, R.id.tv_menu, "field 'tvMenu' and method 'save'");
        target.tvMenu = Utils.castView(view, R.id.tv_menu, "field 'tvMenu'", TextView.class);
        tvMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save();
            }
        });
        // Only the tapped position reaches target.onItemClick; the parent, the row view and the
        // row id are dropped.
        view = Utils.findRequiredView(source, R.id.lv, "field 'lv' and method 'onItemClick'");
        target.lv = Utils.castView(view, R.id.lv, "field 'lv'", ListView.class);
        lvView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onItemClick(p2);
            }
        });
        // tv_left gets only a listener that calls back(), and no target field is set for it.
        view = Utils.findRequiredView(source, R.id.tv_left, "method 'back'");
        tvLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AddGroupActivity target = this.target;
        // Checking and clearing target before anything else makes a second unbind fail fast
        // instead of touching nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvMenu = null;
        target.lv = null;

        // Removing each listener drops the anonymous listener that refers to the old activity.
        tvMenuView.setOnClickListener(null);
        tvMenuView = null;
        ((AdapterView<?>) lvView).setOnItemClickListener(null);
        lvView = null;
        tvLeftView.setOnClickListener(null);
        tvLeftView = null;
    }
}
