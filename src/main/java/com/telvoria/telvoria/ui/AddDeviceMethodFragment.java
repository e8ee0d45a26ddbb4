/*
 * Lets the user pick one of three add-device methods, each shown as a selectable label with a
 * check image, and reports the choice to the host activity. onCreateView selects airlink by
 * default. click handles the three option frames and the confirm button. Each selection sets
 * exactly one label selected and one image visible. The fragment casts its activity to
 * AddDeviceActivity, so it must be hosted there.
 */
package com.telvoria.telvoria.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvoria.telvoria.R;
import com.telvoria.telvoria.base.BaseFragment;

/**
 * 添加设备方式类
 */
public class AddDeviceMethodFragment extends BaseFragment {
	@BindView(R.id.tv_air)
	TextView tvAir;
	@BindView(R.id.iv_air)
	ImageView ivAir;
	@BindView(R.id.tv_ap)
	TextView tvAp;
	@BindView(R.id.iv_ap)
	ImageView ivAp;
	@BindView(R.id.tv_blu)
	TextView tvBlu;
	@BindView(R.id.iv_blu)
	ImageView ivBlu;
	@BindView(R.id.tv_intro)
	TextView tvIntro;
	
	/**
	 * Sets no arguments; the starting state comes from the default selection in onCreateView.
	 */
	public static AddDeviceMethodFragment getInstance() {
		return new AddDeviceMethodFragment();
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_add_device_method, container, false);
		ButterKnife.bind(this, rootView);
		
		// Runs after binding because it touches the views, and it reports airlink to the activity
		// so a method is set even if the user confirms without tapping an option.
		selectAir();
		
		return rootView;
	}
	
	@OnClick({ R.id.fl_ap, R.id.fl_air, R.id.fl_blu, R.id.bt_confirm })
	void click(View view) {
		switch (view.getId()) {
			case R.id.fl_ap:
				selectAp();
				break;
			case R.id.fl_air:
				selectAir();
				break;
			// Bluetooth is selected inline and clears the intro text instead of describing the
			// method.
			case R.id.fl_blu:
				tvAir.setSelected(false);
				ivAir.setVisibility(View.GONE);
				tvAp.setSelected(false);
				ivAp.setVisibility(View.GONE);
				tvBlu.setSelected(true);
				ivBlu.setVisibility(View.VISIBLE);
				tvIntro.setText("");
				
				((AddDeviceActivity) getActivity()).setAddMethod(AddDeviceActivity.AddMethod.BLU);
				break;
			// Confirm only moves on to the guide; the chosen method was already sent when the
			// option was selected.
			case R.id.bt_confirm:
				((AddDeviceActivity) getActivity()).switchToGuide();
				break;
		}
	}
	
	private void selectAp() {
		tvAir.setSelected(false);
		ivAir.setVisibility(View.GONE);
		tvAp.setSelected(true);
		ivAp.setVisibility(View.VISIBLE);
		tvBlu.setSelected(false);
		ivBlu.setVisibility(View.GONE);
		
		tvIntro.setText("softAP设备本身成为一个热点，手机直接与设备进行连接，设备直接获取名称和密码（由于是直接获取密码连接的方式，连接成功概率更高）");
		
		((AddDeviceActivity) getActivity()).setAddMethod(AddDeviceActivity.AddMethod.SOFT_AP);
	}
	
	private void selectAir() {
		tvAir.setSelected(true);
		ivAir.setVisibility(View.VISIBLE);
		tvAp.setSelected(false);
		ivAp.setVisibility(View.GONE);
		tvBlu.setSelected(false);
		ivBlu.setVisibility(View.GONE);
		
		tvIntro.setText("airlink通过手机端和路由器发送包含路由器的名称和密码，设备搜索广播信号获取名称和密码（部分路由器因权限问题不支持，有概率获取失败）");
		
		((AddDeviceActivity) getActivity()).setAddMethod(AddDeviceActivity.AddMethod.AIR_LINK);
	}
}
