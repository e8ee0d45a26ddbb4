/*
 * Attaches the Bluetooth list fragment's three permission labels and its device list to the
 * fragment's fields, and routes clicks on the labels to the fragment's click method. The
 * constructor looks up each required view by id and casts it into the target field. For each label
 * it also keeps its own reference, so unbind can detach the listener later. unbind clears all of
 * this, and it may run only once: a second call finds target null and throws.
 */
package com.telvoria.telvoria.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoria.telvoria.R;

public class AddDeviceBluListFragment_ViewBinding implements Unbinder {
	/**
	 * Set by the constructor and cleared on the first unbind; null here means the bindings are
	 * already released.
	 */
	private AddDeviceBluListFragment target;
	
	/**
	 * Kept only so unbind can remove the click listener; the fragment's field points to the same
	 * view.
	 */
	private View tvPmLocView;
	private View tvPmWifiView;
	private View tvPmBluView;
	
	@UiThread
	public AddDeviceBluListFragment_ViewBinding(final AddDeviceBluListFragment target, View source) {
		this.target = target;
		
		View view;
		view = Utils.findRequiredView(source, R.id.tv_pm_loc, "field 'tvPmLoc' and method 'click'");
		target.tvPmLoc = Utils.castView(view, R.id.tv_pm_loc, "field 'tvPmLoc'", TextView.class);
		tvPmLocView = view;
		// The debouncing listener drops clicks that arrive in quick succession. All three labels
		// call the same click method, which has to tell them apart by view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.click(view);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_pm_wifi, "field 'tvPmWifi' and method 'click'");
		target.tvPmWifi = Utils.castView(view, R.id.tv_pm_wifi, "field 'tvPmWifi'", TextView.class);
		tvPmWifiView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.click(view);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_pm_blu, "field 'tvPmBlu' and method 'click'");
		target.tvPmBlu = Utils.castView(view, R.id.tv_pm_blu, "field 'tvPmBlu'", TextView.class);
		tvPmBluView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.click(view);
			}
		});
		
		// The list gets no listener, so unbind only nulls its field.
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_blu, "field 'recyclerView'", RecyclerView.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		AddDeviceBluListFragment target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Cleared before the fields are reset, so a repeated call fails at the check above and
		// never reaches the null references below.
		this.target = null;
		
		target.tvPmLoc = null;
		target.tvPmWifi = null;
		target.tvPmBlu = null;
		
		target.recyclerView = null;
		
		tvPmLocView.setOnClickListener(null);
		tvPmLocView = null;
		tvPmWifiView.setOnClickListener(null);
		tvPmWifiView = null;
		tvPmBluView.setOnClickListener(null);
		tvPmBluView = null;
	}
}
