/*
 * Attaches the guide fragment's pager and dot container by id, failing if either is missing or of
 * the wrong type. unbind nulls both fields and throws if it is called a second time.
 */
package com.telvoria.telvoria.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvoria.telvoria.R;

public class AddDeviceGuideFragment_ViewBinding implements Unbinder {
	
	private AddDeviceGuideFragment target;
	
	@UiThread
	public AddDeviceGuideFragment_ViewBinding(AddDeviceGuideFragment target, View source) {
		this.target = target;
		
		// Both views must exist before onCreateView sizes vp and initGuide fills mainLinear.
		target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
		target.mainLinear = Utils.findRequiredViewAsType(source, R.id.main_linear, "field 'mainLinear'", LinearLayout.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		AddDeviceGuideFragment target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		
		target.vp = null;
		target.mainLinear = null;
	}
}
