/*
 * Attaches the method fragment's three labels, three check images and intro text to its fields by
 * id. It also gives each of the three option frames and the confirm button a debouncing listener
 * that calls the fragment's click method. unbind nulls the fields, detaches the four listeners and
 * throws if it is called again.
 */
package com.telvoria.telvoria.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvoria.telvoria.R;

public class AddDeviceMethodFragment_ViewBinding implements Unbinder {
	/**
	 * Cleared on the first unbind; null afterwards marks the bindings as released.
	 */
	private AddDeviceMethodFragment target;
	
	/**
	 * These four views have no field in the fragment and are kept here only so unbind can remove
	 * their listeners.
	 */
	private View flApView;
	private View flAirView;
	private View flBluView;
	private View btConfirmView;
	
	@UiThread
	public AddDeviceMethodFragment_ViewBinding(final AddDeviceMethodFragment target, View source) {
		this.target = target;
		
		// These seven views are only read or restyled by the fragment and get no listener.
		target.tvAir = Utils.findRequiredViewAsType(source, R.id.tv_air, "field 'tvAir'", TextView.class);
		target.ivAir = Utils.findRequiredViewAsType(source, R.id.iv_air, "field 'ivAir'", ImageView.class);
		target.tvAp = Utils.findRequiredViewAsType(source, R.id.tv_ap, "field 'tvAp'", TextView.class);
		target.ivAp = Utils.findRequiredViewAsType(source, R.id.iv_ap, "field 'ivAp'", ImageView.class);
		target.tvBlu = Utils.findRequiredViewAsType(source, R.id.tv_blu, "field 'tvBlu'", TextView.class);
		target.ivBlu = Utils.findRequiredViewAsType(source, R.id.iv_blu, "field 'ivBlu'", ImageView.class);
		target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
		
		View view;
		view = Utils.findRequiredView(source, R.id.fl_ap, "method 'click'");
		flApView = view;
		// Every listener forwards to the same click method, which branches on the view id; quick
		// repeated taps are dropped by the debouncing base class.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.click(view);
			}
		});
		view = Utils.findRequiredView(source, R.id.fl_air, "method 'click'");
		flAirView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.click(view);
			}
		});
		view = Utils.findRequiredView(source, R.id.fl_blu, "method 'click'");
		flBluView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.click(view);
			}
		});
		view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'click'");
		btConfirmView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.click(view);
			}
		});
	}
	
	@Override
	@CallSuper
	public void unbind() {
		AddDeviceMethodFragment target = this.target;
		// Guards against a second unbind, which would otherwise call setOnClickListener on the
		// nulled view references.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		
		target.tvAir = null;
		target.ivAir = null;
		target.tvAp = null;
		target.ivAp = null;
		target.tvBlu = null;
		target.ivBlu = null;
		target.tvIntro = null;
		
		// Listeners are removed before the references are dropped, so the frames no longer call
		// back into the fragment.
		flApView.setOnClickListener(null);
		flApView = null;
		flAirView.setOnClickListener(null);
		flAirView = null;
		flBluView.setOnClickListener(null);
		flBluView = null;
		btConfirmView.setOnClickListener(null);
		btConfirmView = null;
	}
}
