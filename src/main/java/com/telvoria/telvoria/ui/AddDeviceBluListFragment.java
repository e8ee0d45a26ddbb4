/*
 * Shows the Bluetooth list step of the add-device flow. Tick marks show whether location, Wi-Fi
 * and Bluetooth are ready, and a ten-second BLE scan lists devices whose name starts with
 * "XPG-GAgent". A tapped device is handed to AddDeviceActivity, and the flow moves to the pairing
 * step. The scan starts when the view is created and whenever the step is shown, and it stops when
 * the step is hidden or destroyed. The activity's receivers and permission results refresh the
 * indicators through updatePmState.
 */
package com.telvoria.telvoria.ui;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvoria.telvoria.R;
import com.telvoria.telvoria.base.BaseFragment;
import com.telvoria.telvoria.ui.adapter.BluAdapter;
import com.telvoria.telvoria.utils.Log;
import com.telvoria.telvoria.utils.Tools;

public class AddDeviceBluListFragment extends BaseFragment {

  public final static String TAG = "AddDeviceBluList";

  /** UI */
  @BindView(R.id.tv_pm_wifi) TextView tvPmWifi;
  @BindView(R.id.tv_pm_loc) TextView tvPmLoc;
  @BindView(R.id.tv_pm_blu) TextView tvPmBlu;
  @BindView(R.id.rv_blu) RecyclerView recyclerView;
  private BluAdapter bluAdapter;

  /** 扫描 */
  private BluetoothLeScanner scanner;
  private final ScanCallback scanCallback = new ScanCallback() {
    @Override public void onScanResult(int callbackType, ScanResult result) {
      super.onScanResult(callbackType, result);
      BluetoothDevice device = result.getDevice();
      Log.d(TAG, "onScanResult " + result.getDevice().getName());
      // Nameless devices are skipped; each matching result is passed on, so a device seen again
      // reaches addDevice again.
      if (!TextUtils.isEmpty(device.getName()) && device.getName().startsWith("XPG-GAgent")) {
        bluAdapter.addDevice(device);
      }
    }
  };
  /**
   * Bound to the looper of the thread that creates the fragment; it runs the scan timeout.
   */
  private Handler handler = new Handler();

  public static AddDeviceBluListFragment newInstance() {
    return new AddDeviceBluListFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_add_device_blu_list, container, false);
    ButterKnife.bind(this, view);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    bluAdapter = new BluAdapter();
    recyclerView.setAdapter(bluAdapter);
    // The device is stored on the activity before the switch, so the pairing step can read it once
    // shown.
    bluAdapter.setOnItemClickListener(device -> {
      ((AddDeviceActivity) getActivity()).setBluetoothDevice(device);
      ((AddDeviceActivity) getActivity()).switchTo(AddDeviceActivity.INDEX_BLU);
    });
    return view;
  }

  public void updatePmState() {
    Log.d(TAG, "updatePmState");
    // Returns early until the views are bound, since the activity's receivers and permission
    // results may call this before onCreateView.
    if (tvPmLoc == null || tvPmBlu == null || tvPmWifi == null) return;
    // Location counts as ready only when the GPS provider is on and the permission is granted.
    boolean locState = ((AddDeviceActivity) getActivity()).isLocEnable()
        && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
        == PackageManager.PERMISSION_GRANTED;
    setPmCheck(tvPmLoc, locState);
    boolean wifiState = ((AddDeviceActivity) getActivity()).getWifiManager().isWifiEnabled();
    setPmCheck(tvPmWifi, wifiState);
    boolean bluState = ((AddDeviceActivity) getActivity()).getBlueAdapter() != null
        && ((AddDeviceActivity) getActivity()).getBlueAdapter().isEnabled();
    setPmCheck(tvPmBlu, bluState);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    searchBlu();
  }

  @Override
  public void onResume() {
    super.onResume();
    updatePmState();
    ((AddDeviceActivity) getActivity()).openBluAndWifi();
  }

  /**
   * switchTo hides and shows this step rather than recreating it, so this drives the scan: showing
   * refreshes and restarts it, hiding stops it.
   */
  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (!hidden) {
      updatePmState();
      ((AddDeviceActivity) getActivity()).openBluAndWifi();
      searchBlu();
    } else {
      stopScan();
    }
  }

  /**
   * The tick is drawn on the right; its bounds are set by hand because setCompoundDrawables uses
   * the drawable's bounds as given.
   */
  private void setPmCheck(TextView tv, boolean success) {
    if (success) {
      Drawable drawableRight = getResources().getDrawable(R.mipmap.ic_tick);
      drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
      tv.setCompoundDrawables(null, null, drawableRight, null);
    } else {
      tv.setCompoundDrawables(null, null, null, null);
    }
  }

  /**
   * The location row uses the Bluetooth request code, so a grant refreshes this step's indicators.
   */
  @OnClick({ R.id.tv_pm_wifi, R.id.tv_pm_loc, R.id.tv_pm_blu }) void click(View view) {
    switch (view.getId()) {
      case R.id.tv_pm_wifi:
        ((AddDeviceActivity) getActivity()).openWifi();
        break;
      case R.id.tv_pm_loc:
        ((AddDeviceActivity) getActivity()).requestLocPermission(
            AddDeviceActivity.ACCESS_FINE_LOCATION_REQUEST_CODE_BLU);
        break;
      case R.id.tv_pm_blu:
        ((AddDeviceActivity) getActivity()).openBlu();
        break;
    }
  }

  private void searchBlu() {
    scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
    // There is no scanner while Bluetooth is off.
    if (scanner == null) return;
    scanner.startScan(scanCallback);
    Tools.showToast(getActivity(), "开始扫描");
    // After 10000 ms the scan stops on its own; stopScan cancels this timeout when the step is
    // hidden.
    handler.postDelayed(() -> {
      if (scanner != null) {
        Tools.showToast(getActivity(), "扫描结束");
        scanner.stopScan(scanCallback);
      }
    }, 10000);
  }

  private void stopScan() {
    if (scanner != null) scanner.stopScan(scanCallback);
    // Passing null removes every pending callback on this handler, including timeouts from earlier
    // scans.
    handler.removeCallbacksAndMessages(null);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    stopScan();
  }
}
