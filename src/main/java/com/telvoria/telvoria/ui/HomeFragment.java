/*
 * Drives the home screen for one selected device group: it shows power, mode, current and target
 * temperature, and a seven-day schedule editor, and sends changes as key/value maps to every
 * device in the group. The group comes from DataContainer's no-repeat group list through gIndex,
 * which is set by the popup, the group_select event, or the discovery and binding events. Each
 * write takes a fresh sequence number from Constants.SN and shows a loading state. The reply
 * arrives on the receive_data event, which re-reads the group, redraws through refreshView and
 * hides loading. The schedule page is filled from timeData when it is shown and read back from the
 * day fragments on confirm.
 */
package com.telvoria.telvoria.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.binze.pulltorefresh.TinyPullToRefreshLayout;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.telvoria.telvoria.R;
import com.telvoria.telvoria.base.BaseFragment;
import com.telvoria.telvoria.data.DiscoveredEvent;
import com.telvoria.telvoria.data.NetStatus;
import com.telvoria.telvoria.data.OnBoardingResult;
import com.telvoria.telvoria.data.RecvData;
import com.telvoria.telvoria.data.device.DataContainer;
import com.telvoria.telvoria.data.device.Device;
import com.telvoria.telvoria.data.device.Group;
import com.telvoria.telvoria.data.device.YN0806Group;
import com.telvoria.telvoria.data.device.YN0811Group;
import com.telvoria.telvoria.data.device.YN0811SGroup;
import com.telvoria.telvoria.ui.widget.TempView;
import com.telvoria.telvoria.utils.Constants;
import com.telvoria.telvoria.utils.Log;
import com.telvoria.telvoria.utils.Tools;
import com.telvoria.telvoria.widget.GroupSelectPopWindow;
import com.larksmart7618.sdk.communication.tools.commen.ToastTools;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.ConcurrentHashMap;

import org.simple.eventbus.Subscriber;

public class HomeFragment extends BaseFragment {

	private static final String TAG = "HomeFragment";

	public static HomeFragment newInstance() {
		return new HomeFragment();
	}

	@BindView(R.id.tprl)
	TinyPullToRefreshLayout tprl;
	@BindView(R.id.ll_empty)
	LinearLayout	llEmpty;
	@BindView(R.id.ll_control)
	LinearLayout	llControl;
	@BindView(R.id.ll_time)
	LinearLayout	llTime;
	@BindView(R.id.ll_heat)
	LinearLayout	llHeat;
	@BindView(R.id.ll_dry)
	LinearLayout	llDry;
	@BindView(R.id.ll_keep)
	LinearLayout	llKeep;
	@BindView(R.id.ll_time_time)
	LinearLayout	llTimeTime;
	@BindView(R.id.ll_heat_time)
	LinearLayout	llHeatTime;
	@BindView(R.id.ll_dry_time)
	LinearLayout	llDryTime;
	@BindView(R.id.ll_keep_time)
	LinearLayout	llKeepTime;
	@BindView(R.id.bt_on_off)
	Button			btOnOff;
	@BindView(R.id.tv_name)
	TextView 		tvName;
	@BindView(R.id.tv_temp)
	TextView 		tvTemp;
	@BindView(R.id.temp_view)
	TempView		tempView;
	@BindView(R.id.tv_time)
	TextView 		tvTime;
	@BindView(R.id.tv_env_temp)
	TextView 		tvEnvTemp;
	@BindView(R.id.tv_heat)
	TextView 		tvHeat;
	@BindView(R.id.ll_timing)
	LinearLayout	llTiming;
	@BindView(R.id.view_pager)
	ViewPager 		viewPager;
	@BindView(R.id.tv_day_mon)
	TextView 		tvDayMon;
	@BindView(R.id.tv_day_tue)
	TextView 		tvDayTue;
	@BindView(R.id.tv_day_wed)
	TextView 		tvDayWed;
	@BindView(R.id.tv_day_thu)
	TextView 		tvDayThu;
	@BindView(R.id.tv_day_fri)
	TextView 		tvDayFri;
	@BindView(R.id.tv_day_sat)
	TextView 		tvDaySat;
	@BindView(R.id.tv_day_sun)
	TextView 		tvDaySun;
	@BindView(R.id.fl_group_sel)
	FrameLayout flGroupSel;

	/**
	 * One schedule page per weekday, index 0 for Monday through 6 for Sunday, matching tvDays and
	 * the pager positions.
	 */
	private TimeBarFragment[]	 timeBarFragments = new TimeBarFragment[7];
	private FragmentManager 	fragmentManager;
	TextView[] 					tvDays = new TextView[7];
	private TextView 	tvSelDay;
	/**
	 * Pager position of the highlighted day, kept in step with tvSelDay by the page listener.
	 */
	private int 				dayIndex;
	/**
	 * True while the schedule panel replaces the control panel; switchPage only acts when this
	 * differs from the requested page.
	 */
	private boolean				isInTimingPage = false;
	/**
	 * Set when the timing tile sends mode 3, so the next successful reply from the head device
	 * opens the schedule page. It is cleared by every mode click and after that switch.
	 */
	private boolean 			needGoTiming = false;
	private boolean				isFirst = true;
	private GroupSelectPopWindow groupSelectPopWindow;
	/**
	 * Index into DataContainer's no-repeat group list; event handlers clamp it to the last entry
	 * when the list has shrunk.
	 */
	private int		gIndex;
	/**
	 * Sequence number of the last schedule write, compared against replies to show the saved
	 * toast; 0 means no schedule has been sent yet.
	 */
	private int 	snTiming;
	private Group	group;

	private OptionsPickerView tmpPicker;
	/**
	 * Three ints per day, filled from the group by refreshView and sent as day<N>_data<M> keys by
	 * setTiming.
	 */
	private int[][]			  timeData	= new int[7][3];
	/**
	 * Picker labels for 37 to 70 degrees; list position p stands for p + 37.
	 */
	private ArrayList<String> tStrs		= new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home, container, false);
		ButterKnife.bind(this, view);

		tvDays[0] = tvDayMon;
		tvDays[1] = tvDayTue;
		tvDays[2] = tvDayWed;
		tvDays[3] = tvDayThu;
		tvDays[4] = tvDayFri;
		tvDays[5] = tvDaySat;
		tvDays[6] = tvDaySun;

		initPop();

		// Only pull-down refresh is used. A refresh asks the group's head device for its status
		// and is finished later by dataReceived, with 0 on success or 1 on failure, or at once
		// when no group is selected.
		tprl.setCanPullUp(false);
		tprl.setOnRefreshListener(new TinyPullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(TinyPullToRefreshLayout tprl) {
				if (group != null)
					group.getHeadChild().gizDevice.getDeviceStatus();
				else
					tprl.refreshFinish(0);
			}

			@Override
			public void onLoadMore(TinyPullToRefreshLayout tprl) {}
		});

		for (int i = 0; i < 7; i++) {
			timeBarFragments[i] = TimeBarFragment.newInstance();
		}
		fragmentManager = getChildFragmentManager();
		viewPager.setAdapter(new ViewPagerAdapter(fragmentManager));
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

			@Override
			public void onPageSelected(int position) {
				// Unhighlights the previous day label before highlighting the new one, so exactly
				// one day tab stays selected whether the page changed by swipe or by dayClick.
				if (tvSelDay != null && tvSelDay != tvDays[position])
					tvSelDay.setSelected(false);
				tvDays[position].setSelected(true);
				tvSelDay = tvDays[position];
				dayIndex = position;
			}

			@Override	public void onPageScrollStateChanged(int state) {}
		});

		// A limit of 7 keeps the other day pages retained instead of destroyed when off screen, so
		// setTimeData and setTiming work with all seven pages.
		viewPager.setOffscreenPageLimit(7);
		tvDays[0].setSelected(true);
		tvSelDay = tvDays[0];

		return view;
	}

	private void initPop() {
		// Builds 34 labels, 37℃ to 70℃; the picker's option index plus 37 is the temperature sent.
		for (int i = 0; i <= 33; i++) {
			tStrs.add((i + 37) + "℃");
		}
		tmpPicker = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int options2, int options3, View v) {
				ConcurrentHashMap<String,Object> map = new ConcurrentHashMap();
				// Example: choosing the sixth entry gives options1 = 5, so norm_temp 42 is written
				// to every device in the group under one sequence number.
				map.put("norm_temp", options1 + 37);
				sn = Constants.SN++;
				for (Device device : group.deviceList) {
					device.writeData(map, sn);
				}
				showLoading();
			}
		}).setSubmitText("确定").setCancelText("取消").setTitleText("设置温度").setSubCalSize(16).setTitleSize(18)
				.setTitleColor(getResources().getColor(R.color.pop_select_title))
				.setSubmitColor(getResources().getColor(R.color.pop_select_top_tx))
				.setCancelColor(getResources().getColor(R.color.pop_select_top_tx))
				.setTitleBgColor(getResources().getColor(R.color.pop_select_top)).setBgColor(0xFFFFFFFF)
				.setContentTextSize(18).setLinkage(false).isCenterLabel(false)
				.setCyclic(false, false, false)
				.setSelectOptions(0, 0, 0).setOutSideCancelable(true).isDialog(false).build();

		tmpPicker.setPicker(tStrs);

		// The popup's selection updates gIndex and group directly and redraws, the same path as
		// the group_select event.
		groupSelectPopWindow = new GroupSelectPopWindow(getActivity(), gIndex);
		groupSelectPopWindow.setOnItemSelectListener(new GroupSelectPopWindow.OnItemSelectListener() {
			@Override
			public void onItemSelect(int index) {
				gIndex = index;
				group = DataContainer.getInstance().getNoRepeatGroups().get(gIndex);
				refreshView();
			}
		});
	}

	@OnClick({R.id.ll_time, R.id.ll_heat, R.id.ll_dry, R.id.ll_keep, 
			R.id.ll_heat_time, R.id.ll_dry_time, R.id.ll_keep_time, R.id.ll_time_time,
			R.id.bt_time_confirm})
	void modeClick (View view) {
		// Offline is checked before power, so an offline group reports offline even if it is also
		// off; in either case nothing is written.
		if (!group.isOnLine()) {
			Tools.showToast(getActivity(), getString(R.string.device_offline));
			return;
		}
		if (!group.isON()) {
			Tools.showToast(getActivity(), getString(R.string.device_off));
			return;
		}
		ConcurrentHashMap<String,Object> map = new ConcurrentHashMap();
		sn = Constants.SN++;
		needGoTiming = false;
		// Each tile and its _time twin send the same mode: 1 for heat, 2 for dry, 0 for keep.
		// Picking any of them also leaves the schedule page.
		switch (view.getId()) {
			case R.id.ll_heat:
			case R.id.ll_heat_time:
				map.put("mode", 1);
				switchPage(false);
				break;
			case R.id.ll_dry:
			case R.id.ll_dry_time:
				map.put("mode", 2);
				switchPage(false);
				break;
			case R.id.ll_keep:
			case R.id.ll_keep_time:
				map.put("mode", 0);
				switchPage(false);
				break;
			case R.id.ll_time:
				// When timing is not yet the active mode, mode 3 is sent and the page switch waits
				// for the device's reply. When it already is, the schedule page opens and nothing
				// is sent, because the map stays empty.
				if (!llTime.isSelected()) {
					map.put("mode", 3);
					needGoTiming = true;
				} else
					switchPage(true);
				break;
			case R.id.bt_time_confirm:
				// The confirm button builds and sends its own schedule map, so it returns before
				// the shared write below.
				setTiming();
				return;
			default:break;
		}
		if (!map.isEmpty()) {
			for (Device device : group.deviceList) {
				device.writeData(map, sn);
			}
			showLoading();
		}
	}

	@OnClick(R.id.bt_on_off)
	void onOffClick () {
		if (!group.isOnLine()) {
			Tools.showToast(getActivity(), getString(R.string.device_offline));
			return;
		}
		ConcurrentHashMap<String,Object> map = new ConcurrentHashMap();
		sn = Constants.SN++;
		// The on_off value type depends on the group class: a boolean for YN0806 groups, and 1 or
		// 0 for YN0811 and YN0811S groups. In each case it is the inverse of the current power
		// state.
		if (group instanceof YN0806Group) {
			map.put("on_off", !group.isON());
		} else if (group instanceof  YN0811Group || group instanceof YN0811SGroup){
			map.put("on_off", group.isON() ? 0 : 1);
		}
		for (Device device : group.deviceList) {
			device.writeData(map, sn);
		}
		showLoading();
	}

	@OnClick({R.id.tv_day_mon, R.id.tv_day_tue, R.id.tv_day_wed, R.id.tv_day_thu,
			R.id.tv_day_fri, R.id.tv_day_sat, R.id.tv_day_sun})
	void dayClick(View view) {
		// Each day label moves the pager to its index; the page listener then updates the
		// highlight and dayIndex.
		switch (view.getId()) {
			case R.id.tv_day_mon:
				viewPager.setCurrentItem(0);
				break;
			case R.id.tv_day_tue:
				viewPager.setCurrentItem(1);
				break;
			case R.id.tv_day_wed:
				viewPager.setCurrentItem(2);
				break;
			case R.id.tv_day_thu:
				viewPager.setCurrentItem(3);
				break;
			case R.id.tv_day_fri:
				viewPager.setCurrentItem(4);
				break;
			case R.id.tv_day_sat:
				viewPager.setCurrentItem(5);
				break;
			case R.id.tv_day_sun:
				viewPager.setCurrentItem(6);
				break;
			default:break;
		}
	}

	@OnClick(R.id.temp_view)
	void setTemp() {
		tmpPicker.show();
	}

	@OnClick(R.id.fl_group_sel)
	void selGroup() {
		// Passes the current index so the popup marks the active group before it drops below the
		// selector.
		groupSelectPopWindow.setSelIndex(gIndex);
		groupSelectPopWindow.showAsDropDown(flGroupSel);
	}

	@OnClick(R.id.bt_scan)
	void scan () {
		((MainActivity)getActivity()).startAddDeviceActivity();
	}

	/**
	 * Serves the pre-built timeBarFragments instead of creating pages, so that array is the single
	 * set of pages the schedule methods read and write.
	 */
	private class ViewPagerAdapter extends FragmentPagerAdapter {

		public ViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return timeBarFragments[position];
		}

		@Override
		public int getCount() {
			return timeBarFragments.length;
		}
	}

	/**
	 * Toggles between the control and schedule panels. Entering the schedule page pushes timeData
	 * into the day fragments; leaving it does not touch their edits.
	 */
	public void switchPage (boolean toTimePage) {
		if (toTimePage) {
			if (!isInTimingPage) {
				llControl.setVisibility(View.GONE);
				llTiming.setVisibility(View.VISIBLE);
				isInTimingPage = true;
				setTimeData();
			}
		} else {
			if (isInTimingPage) {
				llControl.setVisibility(View.VISIBLE);
				llTiming.setVisibility(View.GONE);
				isInTimingPage = false;
			}
		}

	}

	private void refreshView () {
		if (group == null) return;

		tvName.setText(group.getName());
		int curTemp = group.getCurTemp();
		// Hidden by default and shown only in mode 3, where it holds the head device's time
		// string.
		tvTime.setVisibility(View.GONE);
		if (group instanceof YN0811Group || group instanceof YN0811SGroup)
			tvHeat.setText("强效模式");
		else
			tvHeat.setText("采暖模式");
		// All eight tiles are cleared first, so only the pair for the current mode ends up
		// selected.
		llHeat.setSelected(false);
		llDry.setSelected(false);
		llKeep.setSelected(false);
		llTime.setSelected(false);
		llHeatTime.setSelected(false);
		llDryTime.setSelected(false);
		llKeepTime.setSelected(false);
		llTimeTime.setSelected(false);
		if (group.isON()) {
			tvTemp.setText(curTemp + "°");
			tvEnvTemp.setText(curTemp + "℃");
			btOnOff.setSelected(true);
			int mode = group.getMode();
			// Modes 1 and 2 show a message instead of a target and disable the temperature view.
			// They close any open picker, since no target can be set in those modes.
			if (mode == 2) {
				tempView.showMsg(getString(R.string.drying));
				tempView.setEnabled(false);
				llDry.setSelected(true);
				llDryTime.setSelected(true);
				if (tmpPicker != null && tmpPicker.isShowing())
					tmpPicker.dismiss();
				tvTime.setVisibility(View.GONE);
			} else if (mode == 1) {
				tempView.showMsg("采暖中");
				tempView.setEnabled(false);
				llHeat.setSelected(true);
				llHeatTime.setSelected(true);
				if (tmpPicker != null && tmpPicker.isShowing())
					tmpPicker.dismiss();
				tvTime.setVisibility(View.GONE);
			} else if (mode == 0) {
				tempView.setTemp(group.getNormTemp());
				tempView.setEnabled(true);
				llKeep.setSelected(true);
				llKeepTime.setSelected(true);
				// Keep mode moves the picker to the current target unless the picker is open,
				// clamping to the label range. For example, a target of 30 gives -7 and becomes 0,
				// and a target of 75 gives 38 and becomes 33.
				if (tmpPicker != null && !tmpPicker.isShowing()) {
					int index = group.getNormTemp() - 37;
					if (index < 0) index = 0;
					if (index > tStrs.size() - 1) index = tStrs.size() - 1;
					tmpPicker.setSelectOptions(index);
				}
				tvTime.setVisibility(View.GONE);
			} else if (mode == 3) {
				tempView.setTemp(group.getNormTemp());
				tempView.setEnabled(true);
				llTime.setSelected(true);
				llTimeTime.setSelected(true);
				if (tmpPicker != null && tmpPicker.isShowing())
					tmpPicker.dismiss();
				tvTime.setVisibility(View.VISIBLE);
				tvTime.setText(group.getHeadChild().getTimeStr());
			}
			// Schedule data is refreshed only while the group is on; when the group is off,
			// timeData keeps its last values.
			group.getTimeData(timeData);
		} else {
			tvTemp.setText("--");
			tvEnvTemp.setText("--");
			btOnOff.setSelected(false);
			tempView.setEnabled(false);
			tempView.showMsg("已关机");
		}
	}

	/**
	 * Copies each day's row into its page, row i to fragment i.
	 */
	private void setTimeData(){
		for (int i = 0; i < 7; i++) {
			timeBarFragments[i].setData(timeData[i]);
		}
	}

	private void setTiming() {
		for (int i = 0; i < 7; i++) {
			// Reads each page's edits back into timeData first, so the array matches what is sent
			// and what the next switchPage(true) shows.
			timeData[i] = timeBarFragments[i].getData();
		}
		ConcurrentHashMap<String,Object> map = new ConcurrentHashMap();
		map.put("mode", 3);
		for (int i = 0; i < 7; i++) {
			for (int j = 0; j < 3; j++) {
				// Keys are one-based: timeData[0][0] goes out as day1_data1 and timeData[6][2] as
				// day7_data3, 21 values in all.
				map.put("day" + (i + 1) + "_data" + (j + 1), timeData[i][j]);
			}
		}

		// Sunday is sent as 7
		Calendar calendar = Calendar.getInstance();
		// Calendar counts Sunday as 1 through Saturday as 7, so subtracting one gives Monday 1; a
		// Wednesday, DAY_OF_WEEK 4, is sent as week 3.
		map.put("week", (calendar.get(Calendar.DAY_OF_WEEK) - 1) > 0 ? (calendar.get(Calendar.DAY_OF_WEEK) - 1) : 7);
		map.put("hour", calendar.get(Calendar.HOUR_OF_DAY));
		map.put("min", calendar.get(Calendar.MINUTE));
		sn = Constants.SN++;
		// Recorded so dataReceived can tell the reply to this schedule write apart from other
		// replies.
		snTiming = sn;
		for (Device device : group.deviceList) {
			device.writeData(map, sn);
		}
		showLoading();
	}

	public boolean isInTimingPage() {
		return isInTimingPage;
	}

	@Subscriber(tag = "discovered")
	void initDevice (DiscoveredEvent event) {
		if (event.result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
			Log.d(TAG, "initDevice DataContainer.getInstance().getNoRepeatGroups().size() = " + DataContainer.getInstance().getNoRepeatGroups().size());
			// With no groups, the empty view is shown and the selection is reset, so later device
			// events are ignored while group is null.
			if (DataContainer.getInstance().getNoRepeatGroups().size() == 0) {
				llControl.setVisibility(View.GONE);
				llTiming.setVisibility(View.GONE);
				llEmpty.setVisibility(View.VISIBLE);
				group = null;
				gIndex = 0;
			} else {
				// A newly discovered device's MAC picks its group as the selection; otherwise the
				// previous gIndex is kept and clamped below.
				if (!TextUtils.isEmpty(event.newMac)) {
					gIndex = DataContainer.getInstance().getNoRepeatGroupIndexByMac(event.newMac);
				}
				// Example: with gIndex 3 and two groups left, gIndex becomes 1, the last group.
				if (gIndex >= DataContainer.getInstance().getNoRepeatGroups().size())
					gIndex = DataContainer.getInstance().getNoRepeatGroups().size() - 1;
				Log.d(TAG, "gIndex=" + gIndex);
				group = DataContainer.getInstance().getNoRepeatGroups().get(gIndex);
				llControl.setVisibility(View.VISIBLE);
				llTiming.setVisibility(View.GONE);
				llEmpty.setVisibility(View.GONE);
				refreshView();
			}
		}
	}

	@Subscriber(tag = "bind_device")
	void bindDevice (OnBoardingResult result) {
		if (result.result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
			Log.d(TAG, "bindDevice DataContainer.getInstance().getNoRepeatGroups().size()=" + DataContainer.getInstance().getNoRepeatGroups().size());
			// Same handling as initDevice, but without choosing by MAC; the current index is kept
			// and clamped.
			if (DataContainer.getInstance().getNoRepeatGroups().size() == 0) {
				llControl.setVisibility(View.GONE);
				llTiming.setVisibility(View.GONE);
				llEmpty.setVisibility(View.VISIBLE);
				group = null;
				gIndex = 0;
			} else {
				if (gIndex >= DataContainer.getInstance().getNoRepeatGroups().size())
					gIndex = DataContainer.getInstance().getNoRepeatGroups().size() - 1;

				Log.d(TAG, "gIndex=" + gIndex);
				group = DataContainer.getInstance().getNoRepeatGroups().get(gIndex);
				llControl.setVisibility(View.VISIBLE);
				llTiming.setVisibility(View.GONE);
				llEmpty.setVisibility(View.GONE);
				isFirst = false;
				refreshView();
			}
		}
	}

	@Subscriber(tag = "receive_data")
	private void dataReceived (RecvData data) {
		// Only replies from the selected group's head device are handled; replies for other
		// devices are ignored entirely, including hideLoading.
		if (!TextUtils.isEmpty(data.mac) && group != null &&
				group.getHeadChild().gizDevice.getMacAddress().equals(data.mac)) {
			if (data.result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
				if (gIndex >= DataContainer.getInstance().getNoRepeatGroups().size())
					gIndex = DataContainer.getInstance().getNoRepeatGroups().size() - 1;
				// Re-reads the group from DataContainer at the current index instead of reusing
				// the old reference, then redraws.
				group = DataContainer.getInstance().getNoRepeatGroups().get(gIndex);
				refreshView();
				// Completes the deferred page switch requested by the timing tile once the device
				// reports success.
				if (needGoTiming) {
					switchPage(true);
					needGoTiming = false;
				}
				tprl.refreshFinish(0);
			} else {
				tprl.refreshFinish(1);
			}
			// A toast appears only for a successful reply whose sequence number matches the last
			// schedule write.
			if (data.result == GizWifiErrorCode.GIZ_SDK_SUCCESS && snTiming != 0 && data.sn == snTiming) {
				ToastTools.short_Toast(getActivity(), getString(R.string.timing_saved));
			}
			// Loading is hidden for both successful and failed replies from the head device.
			hideLoading();
		}
	}

	@Subscriber(tag = "net_status_change")
	private void netStateChange (NetStatus netStatus) {
		if (!TextUtils.isEmpty(netStatus.mac) && group != null &&
				group.getHeadChild().gizDevice.getMacAddress().equals(netStatus.mac)) {
			// Connection changes for the head device trigger the same clamp, re-read and redraw as
			// a data reply, without touching the loading or refresh state.
			if (gIndex >= DataContainer.getInstance().getNoRepeatGroups().size())
				gIndex = DataContainer.getInstance().getNoRepeatGroups().size() - 1;
			group = DataContainer.getInstance().getNoRepeatGroups().get(gIndex);
			refreshView();
		}
	}

	@Subscriber(tag = "group_select")
	private void onGroupSelect (int index) {
		// Applies the index from the event the same way the popup listener does, then redraws.
		gIndex = index;
		group = DataContainer.getInstance().getNoRepeatGroups().get(gIndex);
		refreshView();
	}
}
