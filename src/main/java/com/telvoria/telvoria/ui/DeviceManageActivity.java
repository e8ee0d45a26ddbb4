/*
 * Lists every device held by the DataContainer singleton and lets the user delete a device, rename
 * it or pick its group. Each adapter callback reports a position that indexes the devices list.
 * Delete and rename open a dialog whose confirm button starts a GizWifiSDK call and shows the
 * loading indicator. The results arrive later as EventBus events tagged "unbind_device" and
 * "set_custom_info"; those handlers refresh the list and hide the loading indicator. Tapping a
 * row's content instead posts that device's group index under "group_select" and closes the
 * screen.
 */
package com.telvoria.telvoria.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.telvoria.telvoria.R;
import com.telvoria.telvoria.base.BaseActivity;
import com.telvoria.telvoria.data.device.DataContainer;
import com.telvoria.telvoria.data.device.Device;
import com.telvoria.telvoria.ui.adapter.AllDeviceListAdapter;
import com.telvoria.telvoria.ui.widget.RenameDeviceDialog;
import com.telvoria.telvoria.utils.SPUtil;
import com.telvoria.telvoria.utils.Tools;
import com.telvoria.telvoria.widget.DeleteDeviceConfirmDialog;
import com.larksmart7618.sdk.communication.tools.commen.ToastTools;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class DeviceManageActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.lv)
    ListView lv;
    AllDeviceListAdapter adapter;
    /**
     * This request code marks results from RoomAddOrEditActivity in onActivityResult.
     */
    private static final int REQUEST_ADD = 1;
    private List<Device> devices;
    private DeleteDeviceConfirmDialog deleteConfirmDialog;
    private RenameDeviceDialog renameDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_manage);
        ButterKnife.bind(this);
        tvTitle.setText("");
        ivMenu.setVisibility(View.GONE);
        // The adapter is given this same devices reference, and callback positions index into it,
        // so both must keep the same order.
        devices = DataContainer.getInstance().getDevices();
        adapter = new AllDeviceListAdapter(this, devices);
        lv.setAdapter(adapter);
        // An empty list leaves the screen open and only shows a toast.
        if (adapter.getCount() == 0)
            ToastTools.short_Toast(DeviceManageActivity.this, "暂无设备");
        adapter.setOnItemControlListener(new AllDeviceListAdapter.OnItemControlListener() {
            @Override
            public void onDeleteClick(int po) {
                // deleteConfirmDialog is assigned later in onCreate, but this callback runs only
                // on a user tap after onCreate ends, so the dialog exists by then.
                deleteConfirmDialog.setDevice(devices.get(po));
                deleteConfirmDialog.show();
            }

            @Override
            public void onMacDoubleClick(int po) {
                renameDialog.setDevice(devices.get(po));
                renameDialog.show();
            }

            @Override
            public void onContentClick(int po) {
                /*设定选定的分组并关闭页面*/
                EventBus.getDefault().post(DataContainer.getInstance().getNoRepeatGroupIndexByMac(devices.get(po).gizDevice.getMacAddress()), "group_select");
                finish();
            }
        });
        deleteConfirmDialog = new DeleteDeviceConfirmDialog(this);
        deleteConfirmDialog.setOnConfirmClickListener(new DeleteDeviceConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(Device device) {
                // The loading indicator stays up until deviceUnBinded handles the "unbind_device"
                // event.
                showLoading();
                String uid = SPUtil.getString(DeviceManageActivity.this, "uid", "");
                String token = SPUtil.getString(DeviceManageActivity.this, "token", "");
                // The unbind request uses the uid and token from preferences and the device's did.
                GizWifiSDK.sharedInstance().unbindDevice(uid, token, device.gizDevice.getDid());
            }
        });
        renameDialog = new RenameDeviceDialog(this);
        renameDialog.setOnConfirmClickListener(new RenameDeviceDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(String name, Device device) {
                // null is passed as the first argument and the typed name as the second; the
                // outcome comes back through setCustomInfo below.
                device.gizDevice.setCustomInfo(null, name);
                showLoading();
            }
        });
    }

    @OnClick(R.id.iv_menu)
    void addRoom() {
        startActivityForResult(new Intent(this, RoomAddOrEditActivity.class), REQUEST_ADD);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is refreshed only when the add screen returns RESULT_OK for REQUEST_ADD.
        if (resultCode == RESULT_OK && requestCode == REQUEST_ADD) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscriber(tag = "set_custom_info")
    private void setCustomInfo(GizWifiErrorCode result) {
        // On failure the rename dialog stays open so the user can retry; on success the list is
        // redrawn and the dialog closed. In both cases the loading indicator is hidden.
        if (result != GizWifiErrorCode.GIZ_SDK_SUCCESS) {
            Tools.toastError(result, this);
        } else {
            adapter.notifyDataSetChanged();
            if (renameDialog != null && renameDialog.isShowing())
                renameDialog.dismiss();
        }
        hideLoading();
    }

    @Subscriber(tag = "unbind_device")
    private void deviceUnBinded(Object o) {
        adapter.notifyDataSetChanged();
        hideLoading();
    }
}
