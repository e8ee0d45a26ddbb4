/*
 * Lets the user pick single-device groups and either build a new group from two or more of them or
 * add them to an existing group. Grouping is written to each device through
 * gizDevice.setCustomInfo with a remark from Device.makeRemark. DataContainer's group list is
 * updated locally at the same time. The screen shows loading and then waits for the
 * "set_custom_info" event, which on success finishes with RESULT_OK.
 */
package com.telvoria.telvoria.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.telvoria.telvoria.R;
import com.telvoria.telvoria.base.BaseActivity;
import com.telvoria.telvoria.data.device.DataContainer;
import com.telvoria.telvoria.data.device.Device;
import com.telvoria.telvoria.data.device.Group;
import com.telvoria.telvoria.ui.adapter.GroupAddDeviceAdapter;
import com.telvoria.telvoria.ui.widget.GroupNameDialog;
import com.telvoria.telvoria.utils.Constants;
import com.telvoria.telvoria.utils.Tools;
import com.larksmart7618.sdk.communication.tools.commen.ToastTools;

import java.util.ArrayList;
import java.util.Set;

import org.simple.eventbus.Subscriber;

public class AddGroupActivity extends BaseActivity {

    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv)
    ListView lv;

    /**
     * gid and groupName describe the target group in add mode. containMac names a device that is
     * left out of the list and that serves as the fallback target.
     */
    private int gid;
    private String groupName;
    private boolean isCreate;
    private GroupAddDeviceAdapter adapter;
    private ArrayList<Group> groups;
    private String containMac;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_group);
        ButterKnife.bind(this);
        // The extras default to create mode and gid 0.
        isCreate = getIntent().getBooleanExtra("is_create", true);
        gid = getIntent().getIntExtra("gid", 0);
        groupName = getIntent().getStringExtra("groupname");
        containMac = getIntent().getStringExtra("contain_mac");
        tvMenu.setText("确定");
        groups = DataContainer.getInstance().getSingleChildGroup();
        if(isCreate){
            tvTitle.setText("创建组");
        }else{
            tvTitle.setText("添加设备");
            // In add mode, the group whose head device has the containMac MAC is dropped from the
            // choices. The break right after remove stops the for-each loop before the modified
            // list is iterated again, which would throw ConcurrentModificationException.
            if(!TextUtils.isEmpty(containMac)){
                for(Group group : groups){
                    if(group.getHeadChild().gizDevice.getMacAddress().equals(containMac)){
                        groups.remove(group);
                        break;
                    }
                }
            }
        }
        adapter = new GroupAddDeviceAdapter(this, groups);
        lv.setAdapter(adapter);
        // An empty list is reported with a toast but the screen stays open.
        if(adapter.getCount() == 0){
            ToastTools.short_Toast(this, "暂无新的设备");
        }
    }

    @OnItemClick(R.id.lv)
    void onItemClick(int position){
        adapter.toggleSel(position);
    }

    @OnClick(R.id.tv_left)
    void back(){
        onBackPressed();
    }

    private GroupNameDialog groupNameDialog;

    @OnClick(R.id.tv_menu)
    void save(){
        if(isCreate){
            // Create mode needs at least two selections, so the new group has a head and at least
            // one member.
            if(adapter.getSelDevices().size() < 2){
                ToastTools.short_Toast(this, "请至少选择两个产品");
                return;
            }
            groupNameDialog = new GroupNameDialog(this);
            groupNameDialog.setOnConfirmClickListener(new GroupNameDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick(String groupName) {
                    showLoading();
                    // The selected set is copied into a list so that it can be indexed; its first
                    // element becomes the head of the new group.
                    ArrayList<Group> selList = new ArrayList<>(adapter.getSelDevices());
                    Group firstGroup = selList.get(0);
                    Device firstDevice = firstGroup.getHeadChild();
                    // The counter is incremented before it is read, so the new id is one more than
                    // its previous value; for example, MAX_GID 5 gives group id 6.
                    Constants.MAX_GID++;
                    int groupid = Constants.MAX_GID;
                    String remark = Device.makeRemark(firstDevice.getRange(), groupid, groupName, firstDevice.getRange());
                    firstDevice.gizDevice.setCustomInfo(remark, null);
                    for(int i = 1; i < selList.size(); i ++){
                        Group group = selList.get(i);
                        Device device = group.getHeadChild();
                        remark = Device.makeRemark(device.getRange(), groupid, groupName, 0);
                        device.gizDevice.setCustomInfo(remark, null);
                        // Each other device is moved into the head's deviceList, and its own
                        // single-device group is removed from DataContainer's groups.
                        firstGroup.deviceList.add(device);
                        DataContainer.getInstance().getGroups().remove(group);
                    }
                }
            });
            groupNameDialog.show();
        }else{
            // Add mode accepts a single selection.
            if(adapter.getSelDevices().size() == 0){
                ToastTools.short_Toast(this, "请至少选择一个产品");
                return;
            }
            showLoading();
            Set<Group> selGroups = adapter.getSelDevices();
            //把选中的添到某个组里
            Group targetGroup = DataContainer.getInstance().getGroupByGid(gid);
            if(targetGroup == null && !TextUtils.isEmpty(containMac)){
                targetGroup = DataContainer.getInstance().getGroupByMac(containMac);
                String remark = Device.makeRemark(targetGroup.getHeadChild().getRange(), gid, groupName, 0);
                targetGroup.getHeadChild().gizDevice.setCustomInfo(remark, null);
            }
            for(Group group : selGroups){
                Device device = group.getHeadChild();
                String remark = Device.makeRemark(device.getRange(), gid, groupName, 0);
                device.gizDevice.setCustomInfo(remark, null);
                // With no target group found, the remarks are still written and the groups still
                // removed, but the devices are not appended to any local deviceList.
                if(targetGroup != null) {
                    targetGroup.deviceList.add(device);
                }
                DataContainer.getInstance().getGroups().remove(group);
            }
        }
    }


    /**
     * Every setCustomInfo call in save can raise this event. An error shows a toast and keeps the
     * screen open. The first success closes the name dialog and finishes with RESULT_OK. Loading
     * is hidden in both cases.
     */
    @Subscriber(tag = "set_custom_info")
    private void setCustomInfo(GizWifiErrorCode resultCode) {
        if (resultCode != GizWifiErrorCode.GIZ_SDK_SUCCESS) {
            Tools.toastError(resultCode, this);
        } else {
            if(groupNameDialog != null && groupNameDialog.isShowing()){
                groupNameDialog.dismiss();
            }
            setResult(RESULT_OK);
            finish();
        }
        hideLoading();
    }
}
