/*
 * Lists the devices of one group, found in DataContainer by the "gid" extra, and lets the user
 * remove or rename a device or add more through AddGroupActivity. Remove and rename both call
 * setCustomInfo and set callFrom, so the shared "set_custom_info" handler knows which action to
 * finish. Removal edits the local list only after success, while rename just closes its dialog. A
 * missing or unknown gid closes the screen at once.
 */
package com.telvoria.telvoria.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.telvoria.telvoria.R;
import com.telvoria.telvoria.base.BaseActivity;
import com.telvoria.telvoria.data.device.DataContainer;
import com.telvoria.telvoria.data.device.Device;
import com.telvoria.telvoria.data.device.Group;
import com.telvoria.telvoria.ui.adapter.DeviceListAdapter;
import com.telvoria.telvoria.ui.widget.RenameDeviceDialog;
import com.telvoria.telvoria.utils.Tools;
import com.telvoria.telvoria.widget.RemoveConfirmDialog;
import com.larksmart7618.sdk.communication.tools.commen.ToastTools;

import org.simple.eventbus.Subscriber;

public class GroupEditActivity extends BaseActivity {


	private static final int REQUEST_PLUS = 1;

	@BindView(R.id.lv)
	ListView lv;
	@BindView(R.id.tv_title)
	TextView tvTitle;

	private int gid;
	private Group group;
	
	private DeviceListAdapter adapter;
	private RemoveConfirmDialog removeConfirmDialog;
	private Device removingDevice;
	private RenameDeviceDialog renameDialog;
	
	/**
	 * Overwritten by each action, so it describes only the latest request when a "set_custom_info"
	 * event arrives.
	 */
	private CallFrom callFrom;
	
	enum CallFrom{
		REMOVE,
		RENAME
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_edit);
		ButterKnife.bind(this);
		// A missing extra yields -1, which the check below rejects.
		gid = getIntent().getIntExtra("gid", -1);
		if (gid < 0) {
			ToastTools.short_Toast(this, "未知错误，请重试");
			finish();
			return;
		}
		group = DataContainer.getInstance()
								.getGroupByGid(gid);
		if (group == null) {
			ToastTools.short_Toast(this, "未知错误，请重试");
			finish();
			return;
		}
		tvTitle.setText(group.getName());
		initLv();
		
		removeConfirmDialog = new RemoveConfirmDialog(this);
		removeConfirmDialog.setOnConfirmClickListener(new RemoveConfirmDialog.OnConfirmClickListener() {
			@Override
			public void onConfirmClick(Device device) {
				callFrom = CallFrom.REMOVE;
				removingDevice = device;
				showLoading();
				// Gid 0, an empty name and group range 0 take the device out of the group while
				// keeping its own range.
				String remark = Device.makeRemark(device.getRange(),0,"",0);
				device.gizDevice.setCustomInfo(remark, null);
			}
		});

		renameDialog = new RenameDeviceDialog(this);
		renameDialog.setOnConfirmClickListener(new RenameDeviceDialog.OnConfirmClickListener() {
			@Override
			public void onConfirmClick(String name, Device device) {
				callFrom = CallFrom.RENAME;
				// Passes null as the remark so only the name argument is set.
				device.gizDevice.setCustomInfo(null, name);
				showLoading();
			}
		});
		
	}

	private void initLv() {
		adapter = new DeviceListAdapter(this, group.deviceList);
		adapter.setOnItemControlListener(new DeviceListAdapter.OnItemControlListener() {
			@Override
			public void onDeleteClick(int position) {
				removeConfirmDialog.setDevice(group.deviceList.get(position));
				removeConfirmDialog.show();
			}

			@Override
			public void onMacDoubleClick(int position) {
				renameDialog.setDevice(group.deviceList.get(position));
				renameDialog.show();
			}
		});
		lv.setAdapter(adapter);
	}
	
	private void removeDeviceFromGroup(Device device,boolean isHead){
		// If one device remains, its remark is cleared too, so a two-device group dissolves. The
		// follow-up event still carries callFrom REMOVE, but with removingDevice null it only
		// redraws.
		group.deviceList.remove(device);
		if (group.isSingleChild()) {
			Device mDevice = group.deviceList.get(0);
			String remark = Device.makeRemark(mDevice.getRange(),0,"",0);
			mDevice.gizDevice.setCustomInfo(remark, null);
		}
	}

	@OnClick(R.id.iv_plus)
	void plus() {
		Intent intent = new Intent(this, AddGroupActivity.class);
		intent.putExtra("is_create", false);
		intent.putExtra("gid", gid);
		intent.putExtra("groupname", tvTitle.getText().toString().trim());
		// contain_mac is sent only when the group holds a single device.
		if (group != null && group.isSingleChild()) {
			intent.putExtra("contain_mac", group.getHeadChild().gizDevice
												.getMacAddress());
		}
		startActivityForResult(intent, REQUEST_PLUS);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_PLUS) {
				// After a successful add, the group is fetched again by gid and a new adapter is
				// built over its device list.
				group = DataContainer.getInstance()
										.getGroupByGid(gid);
				initLv();
			}

		}
	}
	
	@Subscriber(tag = "set_custom_info")
    private void setCustomInfo(GizWifiErrorCode code){
        if (code != GizWifiErrorCode.GIZ_SDK_SUCCESS) {
            Tools.toastError(code, this);
        } else {
			if (callFrom == CallFrom.REMOVE) {
				if (removingDevice != null) {
					// The second argument is true when the device's range equals its grouprange.
					removeDeviceFromGroup(removingDevice,removingDevice.getRange() == removingDevice.getGrouprange());
					removingDevice = null;
				}
			} else {
				if (renameDialog != null && renameDialog.isShowing()) {
					renameDialog.dismiss();
				}
			}
			
            adapter.notifyDataSetChanged();
        }
        hideLoading();
    }
	
	
}
