/*
 * Shows the device groups held by the DataContainer singleton in a draggable, pull-to-refresh list
 * and turns list gestures into device changes. Dragging one group onto another rewrites
 * head-device remarks through setCustomInfo and merges the lists locally. Delete and rename go
 * through dialogs that rewrite remarks or unbind devices. Results return as EventBus events tagged
 * "discovered", "unbind_device", "receive_data" and "set_custom_info", whose handlers redraw the
 * adapter and hide the loading indicator. The fragment subscribes in onCreateView and unsubscribes
 * in onDestroy.
 */
package com.telvoria.telvoria.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.binze.pulltorefresh.RefreshOnlyLayout;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.telvoria.telvoria.R;
import com.telvoria.telvoria.base.BaseFragment;
import com.telvoria.telvoria.data.RecvData;
import com.telvoria.telvoria.data.device.DataContainer;
import com.telvoria.telvoria.data.device.Device;
import com.telvoria.telvoria.data.device.Group;
import com.telvoria.telvoria.ui.widget.RenameDialog;
import com.telvoria.telvoria.utils.Constants;
import com.telvoria.telvoria.utils.SPUtil;
import com.telvoria.telvoria.utils.Tools;
import com.telvoria.telvoria.widget.DeleteConfirmDialog;
import com.telvoria.telvoria.widget.dragList.DragListAdapter;
import com.telvoria.telvoria.widget.dragList.PullableDragListView;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class DevicesFragment extends BaseFragment {


	@BindView(R.id.lv_groups)
	PullableDragListView	lvGroups;
	@BindView(R.id.refresh_layout)
	RefreshOnlyLayout		refreshLayout;
	@BindView(R.id.iv_empty)
	ImageView				ivEmpty;

	private DragListAdapter			adapter;
	private DeleteConfirmDialog		deleteConfirmDialog;
	private RenameDialog			renameDialog;
	private Group					draggingGroup;
	private boolean					isDragging	= false;

	public static DevicesFragment newInstance() {
		DevicesFragment fragment = new DevicesFragment();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Subscribing here pairs with unregister in onDestroy; the subscriber methods below use
		// refreshLayout and adapter, which are set up further down in this method.
		EventBus.getDefault()
				.register(this);
		View view = inflater.inflate(R.layout.fragment_devices, container, false);
		ButterKnife.bind(this, view);
		initLv();
		// A pull asks the host, cast to MainActivity, to reload bound devices; the spinner is
		// closed by updateList when the "discovered" event arrives.
		refreshLayout.setOnRefreshListener(new RefreshOnlyLayout.OnRefreshListener() {
			@Override
			public void onRefresh(RefreshOnlyLayout pullToRefreshLayout) {
				((MainActivity) getActivity()).getBoundDevices();
			}

			@Override
			public void onLoadMore(RefreshOnlyLayout pullToRefreshLayout) {
				
			}
		});
		return view;
	}

	private void initLv() {
		// The adapter is built over the DataContainer group list, and the callbacks below edit the
		// list returned by getGroups directly.
		adapter = new DragListAdapter(getActivity(), DataContainer.getInstance()
																	.getGroups());
		lvGroups.setAdapter(adapter);
		lvGroups.setEmptyView(ivEmpty);

		adapter.setOnDeviceControlListener(new DragListAdapter.OnDeviceControlListener() {
			@Override
			public void groupIn(int fromPosition, int toPosition) {
				showLoading();
				Group fromGroup = DataContainer.getInstance()
												.getGroup(fromPosition);
				Group toGroup = DataContainer.getInstance()
												.getGroup(toPosition);
				// A single-device target becomes a new group: the target head keeps its own range
				// as the last remark argument, while the dragged head gets 0. GroupEditActivity
				// compares range with grouprange using these values.
				if (toGroup.isSingleChild()) {
					//生成新组
					Device toHead = toGroup.getHeadChild();
					// The pre-increment advances the shared static before use, so if MAX_GID is 7,
					// both heads are tagged with gid 8.
					int newGid = ++Constants.MAX_GID;
					String remark = Device.makeRemark(toHead.getRange(), newGid, "Group", toHead.getRange());
					// Null is passed as the second argument; the outcome arrives as the
					// "set_custom_info" event, which hides the loading shown above.
					toHead.gizDevice.setCustomInfo(remark, null);

					Device fromHead = fromGroup.getHeadChild();
					String fromRemark = Device.makeRemark(fromHead.getRange(), newGid, "Group", 0);
					fromHead.gizDevice.setCustomInfo(fromRemark, null);
					
				} else {
					//加入已有组
					Device toHead = toGroup.getHeadChild();
					Device fromHead = fromGroup.getHeadChild();
					// Joining an existing group copies the target head's gid and group name onto
					// the dragged group's head only.
					String remark = Device.makeRemark(fromHead.getRange(), toHead.getGid(), toHead.getGroupname(), 0);
					fromHead.gizDevice.setCustomInfo(remark, null);
				}
				// The local merge happens immediately, without waiting for the SDK result:
				// fromGroup leaves the list and its devices are appended to toGroup.
				DataContainer.getInstance()
								.getGroups()
								.remove(fromGroup);
				toGroup.deviceList.addAll(fromGroup.deviceList);
			}

			@Override
			public void reorderItem(int fromPosition, int toPosition) {
				// Reordering is local only. In [A,B,C,D], moving 0 to 2 removes A to give [B,C,D],
				// then inserts it to give [B,C,A,D].
				Group group = DataContainer.getInstance()
											.getGroup(fromPosition);
				DataContainer.getInstance()
								.getGroups()
								.remove(group);
				DataContainer.getInstance()
								.getGroups()
								.add(toPosition, group);
			}

			@Override
			public void onDeleteClick(int position) {
				// The dialog only holds the group; the delete itself runs in its onConfirmClick
				// below.
				deleteConfirmDialog.setGroup(DataContainer.getInstance()
															.getGroup(position));
				deleteConfirmDialog.show();
			}

			@Override
			public void onRenameClick(int position) {
				renameDialog.setGroup(DataContainer.getInstance()
													.getGroup(position));
				renameDialog.show();
			}

			@Override
			public void onContentClick(int position) {
				Group group = DataContainer.getInstance()
											.getGroup(position);
				// Only multi-device groups open the editor, which looks the group up again by the
				// head's gid.
				if (group.isGroup()) {
					Intent intent = new Intent(getActivity(), GroupEditActivity.class);
					intent.putExtra("gid", group.getHeadChild()
												.getGid());
					startActivity(intent);
				}
			}
		});

		deleteConfirmDialog = new DeleteConfirmDialog(getActivity());
		deleteConfirmDialog.setOnConfirmClickListener(new DeleteConfirmDialog.OnConfirmClickListener() {
			@Override
			public void onConfirmClick(Group group) {
				showLoading();
				// If the group's first device belongs to a group that has exactly 2 devices, every
				// member's remark is reset to gid 0 with an empty name. Otherwise, when the group
				// is not added to a group, its own devices are reset. Every device in the group is
				// then unbound.
				if (group.isAddedToGroup()) {

					Group containingGroup = DataContainer.getInstance()
													.getGroupByGid(group.deviceList.get(0)
																					.getGid());
					if (containingGroup.getChildSize() == 2) {
						for (Device device : containingGroup.deviceList) {
							device.setRemark(0, "", device.getRange());
						}
					}
				} else {
					for (Device device : group.deviceList) {
						device.setRemark(0, "", device.getRange());
					}
				}
				// uid and token come from stored preferences, defaulting to empty; the
				// "unbind_device" event redraws the list afterwards.
				String uid = SPUtil.getString(getActivity(), "uid", "");
				String token = SPUtil.getString(getActivity(), "token", "");
				for (Device device : group.deviceList) {
					GizWifiSDK.sharedInstance()
								.unbindDevice(uid, token, device.gizDevice.getDid());
				}
			}
		});

		renameDialog = new RenameDialog(getActivity());
		renameDialog.setOnConfirmClickListener(new RenameDialog.OnConfirmClickListener() {
			@Override
			public void onConfirmClick(String groupname, Group group) {
				// A single device takes the new name through setCustomInfo's second argument; a
				// group rewrites each device's remark. The dialog closes in setCustomInfo below on
				// success.
				if (group.isSingleChild()) {
					group.getHeadChild().gizDevice.setCustomInfo(null, groupname);
				} else {
					for (Device device : group.deviceList) {
						device.setRemark(groupname);
					}
				}
				showLoading();
			}
		});

	}

	@OnClick(R.id.bt_scan)
	void scan() {
		startActivity(new Intent(getActivity(), AddDeviceActivity.class));
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault()
				.unregister(this);
		super.onDestroy();
	}

	@Subscriber(tag = "discovered")
	private void updateList(GizWifiErrorCode code) {
		// refreshFinish gets 0 on success and 1 on any other code; the list is redrawn either way.
		if (code ==GizWifiErrorCode.GIZ_SDK_SUCCESS) {
			refreshLayout.refreshFinish(0);
		} else {
			refreshLayout.refreshFinish(1);
		}
		adapter.notifyDataSetChanged();
		hideLoading();
	}

	@Subscriber(tag = "unbind_device")
	private void deviceUnBinded(Object o) {
		adapter.notifyDataSetChanged();
		hideLoading();
	}

	@Subscriber(tag = "receive_data")
	private void updateDevice(RecvData data) {
		// Every received data packet redraws the whole list.
		adapter.notifyDataSetChanged();
	}

	@Subscriber(tag = "set_custom_info")
	private void setCustomInfo(GizWifiErrorCode code) {
		// On failure, an error toast is shown and the dialog stays open; loading is hidden in both
		// cases.
		if (code != GizWifiErrorCode.GIZ_SDK_SUCCESS) {
			Tools.toastError(code, getActivity());
		} else {
			adapter.notifyDataSetChanged();
			if (renameDialog != null && renameDialog.isShowing()) {
				renameDialog.dismiss();
			}
		}
		hideLoading();
	}
}
