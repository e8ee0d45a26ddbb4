/*
 * Collects a room name, type, picture and set of devices, then saves the room by writing a group
 * remark onto each chosen device. The picture and type are picked in ImgSelectActivity and
 * RoomTypeActivity. Each is started for result with the current choice, and onActivityResult reads
 * the reply. save checks the input and makes one setCustomInfo call per selected device. Results
 * come back through the event bus under the "set_custom_info" tag, and the screen finishes with
 * RESULT_OK only after as many successes as there are selected devices.
 */
package com.telvoria.telvoria.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.telvoria.telvoria.ui.adapter.AddRoomAdapter;
import com.telvoria.telvoria.utils.Constants;
import com.telvoria.telvoria.utils.Tools;
import com.telvoria.telvoria.widget.MyListView;
import com.larksmart7618.sdk.communication.tools.commen.ToastTools;

import org.simple.eventbus.Subscriber;

public class RoomAddOrEditActivity extends BaseActivity {
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.iv)
  ImageView iv;
  @BindView(R.id.et_room_name)
  EditText etRoomName;
  @BindView(R.id.tv_room_type)
  TextView tvRoomType;
  @BindView(R.id.tv_sel_num)
  TextView tvSelNum;
  @BindView(R.id.lv)
  MyListView lv;

  /**
   * Id of the chosen picture. It is sent to ImgSelectActivity as sel_id and replaced by that
   * screen's img_id result.
   */
  private int imgId = 4;
  /**
   * 0 means no type chosen yet, and save refuses to go on while it stays 0. RoomTypeActivity
   * offers types 1 to 12.
   */
  private int roomType = 0;
  private AddRoomAdapter addRoomAdapter;
  /**
   * Counts successful custom-info results since save and is compared against the number of
   * selected devices.
   */
  private int setCount = 0;

  private static final int REQUEST_IMG = 1;
  private static final int REQUEST_TYPE = 2;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_room_add_or_edit);
    ButterKnife.bind(this);
    tvTitle.setText("添加房间");

    // The list offers every device held by the DataContainer singleton, and the adapter tracks
    // which ones are selected.
    addRoomAdapter = new AddRoomAdapter(this, DataContainer.getInstance().getDevices());
    lv.setAdapter(addRoomAdapter);
  }

  @OnClick(R.id.iv)
  void imgClick() {
    Intent intent = new Intent(this, ImgSelectActivity.class);
    intent.putExtra("sel_id", imgId);
    startActivityForResult(intent, REQUEST_IMG);
  }

  @OnClick(R.id.ll_room_type)
  void typeClick() {
    Intent intent = new Intent(this, RoomTypeActivity.class);
    intent.putExtra("sel_type", roomType);
    startActivityForResult(intent, REQUEST_TYPE);
  }

  @OnItemClick(R.id.lv)
  void itemClick(int position) {
    // toggleSel flips the tapped row and returns the new selection count shown in the label.
    int num = addRoomAdapter.toggleSel(position);
    tvSelNum.setText("已选中" + num + "个设备");
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled pick leaves the earlier choice in place. Each branch below applies only to its
    // own request code.
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == REQUEST_IMG) {
        imgId = data.getIntExtra("img_id", 0);
        // The img extra is used as a drawable resource id, so the preview changes without a
        // separate lookup.
        iv.setImageResource(data.getIntExtra("img", 0));
      }
      if (requestCode == REQUEST_TYPE) {
        roomType = data.getIntExtra("room_type", 0);
        // RoomTypeActivity sends the Chinese and English names joined together, and that string is
        // shown as-is.
        tvRoomType.setText(data.getStringExtra("room"));
      }
    }
  }

  @OnClick(R.id.tv_save)
  void save() {
    // The checks run in order: name, then type, then devices. The first that fails shows its toast
    // and stops the save.
    if (TextUtils.isEmpty(etRoomName.getText().toString().trim())) {
      ToastTools.short_Toast(this, "请输入房间名称");
      return;
    }

    if (roomType == 0) {
      ToastTools.short_Toast(this, "请选择房间类型");
      return;
    }

    if (addRoomAdapter.getSelDevices().size() == 0) {
      ToastTools.short_Toast(this, "请选择要添加的设备");
      return;
    }

    // The selected devices form one new group named after the room, as AddGroupActivity does:
    // the first one passes its own range as grouprange, the others 0.
    showLoading();
    String roomName = etRoomName.getText().toString().trim();
    // This pre-increments the shared static. If Constants.MAX_GID is 7, it becomes 8 and every
    // selected device in this save gets group 8.
    int groupid = ++Constants.MAX_GID;
    boolean isHead = true;
    for (Device device : addRoomAdapter.getSelDevices()) {
      String remark = Device.makeRemark(device.getRange(), groupid, roomName, isHead ? device.getRange() : 0);
      // Completion is counted in onSetCustomInfoResult, which listens for set_custom_info events.
      device.gizDevice.setCustomInfo(remark, null);
      isHead = false;
    }
  }

  @Subscriber(tag = "set_custom_info")
  void onSetCustomInfoResult(GizWifiErrorCode result){
    if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
      setCount++;
      // With three selected devices, the third success gives 3 >= 3, which hides the loading
      // indicator and returns RESULT_OK.
      if (setCount >= addRoomAdapter.getSelDevices().size()) {
        hideLoading();
        setResult(Activity.RESULT_OK);
        finish();
      }
    } else {
      // A failure hides the indicator and shows the error, but the screen stays open.
      hideLoading();
      Tools.toastError(result, this);
    }
  }
}
