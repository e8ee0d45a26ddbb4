/*
 * Runs the add-device flow as one activity whose container switches among seven step fragments.
 * The INDEX_ constants index both TAGS and the fragments array. switchTo hides the current step
 * and shows or adds the target step. It then records curIndex and sets the header text. The step
 * fragments call back here to set the product key, the add method or the picked Bluetooth device,
 * and to turn on location, Wi-Fi and Bluetooth. Two receivers registered in onCreate and removed
 * in onDestroy send Wi-Fi and Bluetooth changes to the step curIndex names, and permission results
 * go to the step matching the request code.
 */
package com.telvoria.telvoria.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvoria.telvoria.R;
import com.telvoria.telvoria.base.BaseActivity;
import com.telvoria.telvoria.utils.Log;
import com.telvoria.telvoria.utils.SPUtil;

public class AddDeviceActivity extends BaseActivity {

  public final static String TAG = "AddDeviceActivity";

  /**
   * Request codes that route a location-permission result in onRequestPermissionsResult: 1 goes to
   * the Wi-Fi scan step, 2 to the Bluetooth list and 3 to the soft-AP scan.
   */
  public final static int ACCESS_FINE_LOCATION_REQUEST_CODE = 1;
  public final static int ACCESS_FINE_LOCATION_REQUEST_CODE_BLU = 2;
  public final static int ACCESS_FINE_LOCATION_REQUEST_CODE_AP = 3;

  /**
   * Step positions; each value indexes both TAGS and fragments, so the three must keep the same
   * order.
   */
  public static final int INDEX_TYPE = 0;
  public static final int INDEX_GUIDE = 1;
  public static final int INDEX_SCAN = 2;
  public static final int INDEX_SCAN_AP = 3;
  public static final int INDEX_METHOD = 4;

  public static final int INDEX_BLU_LIST = 5;

  public static final int INDEX_BLU = 6;

  /**
   * Pairing route; menuClick reads it to pick the next step and switchToGuide reads it to pick the
   * guide images.
   */
  enum AddMethod {
    AIR_LINK,
    SOFT_AP,
    BLU
  }

  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.tv_left) TextView tvLeft;
  @BindView(R.id.tv_menu) TextView tvMenu;

  private FragmentManager fragmentManager;
  /**
   * Fragment-manager tags by step position; after recreation onCreate finds the fragments already
   * added by these tags.
   */
  private static String[] TAGS = { "type", "guide", "scan", "scanAp", "method", "blu_list", "blu" };
  private AddDeviceTypeFragment typeFragment;
  private AddDeviceGuideFragment guideFragment;
  private AddDeviceScanFragment scanFragment;
  private AddDeviceMethodFragment methodFragment;
  private AddDeviceBluListFragment bluListFragment;
  private AddDeviceScanBluFragment scanBluFragment;
  private AddDeviceScanApFragment scanApFragment;
  /**
   * Step fragments by INDEX_ position, filled at the end of onCreate and read by switchTo.
   */
  private Fragment[] fragments = new Fragment[7];

  private WifiManager wifiManager;

  private String selProductKey;
  private AddMethod addMethod;

  /**
   * Visible step, saved under "index" and read by both receivers to decide which fragment to
   * update.
   */
  private int curIndex = 0;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_device);
    ButterKnife.bind(this);
    tvTitle.setText("添加设备");
    tvMenu.setVisibility(View.GONE);

    fragmentManager = getSupportFragmentManager();
    // On a fresh start only the type step is added; the other steps are created now and added by
    // switchTo on first use. After recreation the manager has restored every fragment already
    // added, so each is looked up by tag and created only if it was never added.
    if (savedInstanceState == null) {
      typeFragment = AddDeviceTypeFragment.getInstance();
      methodFragment = AddDeviceMethodFragment.getInstance();
      guideFragment = AddDeviceGuideFragment.getInstance();
      scanFragment = AddDeviceScanFragment.getInstance();
      scanApFragment = AddDeviceScanApFragment.getInstance();
      bluListFragment = AddDeviceBluListFragment.newInstance();
      scanBluFragment = AddDeviceScanBluFragment.getInstance();
      fragmentManager.beginTransaction().add(R.id.fl_container, typeFragment, TAGS[INDEX_TYPE]).commit();
    } else {
      // Restoring the index lets the next switchTo hide the step the user was on.
      curIndex = savedInstanceState.getInt("index");
      typeFragment = (AddDeviceTypeFragment) fragmentManager.findFragmentByTag(TAGS[INDEX_TYPE]);
      if (typeFragment == null) typeFragment = AddDeviceTypeFragment.getInstance();
      guideFragment = (AddDeviceGuideFragment) fragmentManager.findFragmentByTag(TAGS[INDEX_GUIDE]);
      if (guideFragment == null) guideFragment = AddDeviceGuideFragment.getInstance();
      scanFragment = (AddDeviceScanFragment) fragmentManager.findFragmentByTag(TAGS[INDEX_SCAN]);
      if (scanFragment == null) scanFragment = AddDeviceScanFragment.getInstance();
      scanApFragment = (AddDeviceScanApFragment) fragmentManager.findFragmentByTag(TAGS[INDEX_SCAN_AP]);
      if (scanApFragment == null) scanApFragment = AddDeviceScanApFragment.getInstance();
      methodFragment = (AddDeviceMethodFragment) fragmentManager.findFragmentByTag(TAGS[INDEX_METHOD]);
      if (methodFragment == null) methodFragment = AddDeviceMethodFragment.getInstance();
      bluListFragment = (AddDeviceBluListFragment) fragmentManager.findFragmentByTag(TAGS[INDEX_BLU_LIST]);
      if (bluListFragment == null) bluListFragment = AddDeviceBluListFragment.newInstance();
      scanBluFragment = (AddDeviceScanBluFragment) fragmentManager.findFragmentByTag(TAGS[INDEX_BLU]);
      if (scanBluFragment == null) scanBluFragment = AddDeviceScanBluFragment.getInstance();
    }
    fragments[INDEX_TYPE] = typeFragment;
    fragments[INDEX_GUIDE] = guideFragment;
    fragments[INDEX_SCAN] = scanFragment;
    fragments[INDEX_SCAN_AP] = scanApFragment;
    fragments[INDEX_METHOD] = methodFragment;
    fragments[INDEX_BLU_LIST] = bluListFragment;
    fragments[INDEX_BLU] = scanBluFragment;
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
    intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
    intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    // Registered here and unregistered in onDestroy, so changes arrive for as long as the activity
    // exists, not only while it is resumed.
    registerReceiver(wifiConnectReceiver, intentFilter);

    IntentFilter bluIntentFilter = new IntentFilter();
    bluIntentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
    registerReceiver(bluStateReceiver, bluIntentFilter);
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    outState.putInt("index", curIndex);
    super.onSaveInstanceState(outState);
  }

  /**
   * An already added step is only shown; otherwise it is added with its tag. The old step is
   * hidden, not removed, so its view stays. commitAllowingStateLoss keeps a switch made after the
   * state is saved from throwing. The header is set even when index equals curIndex, e.g.
   * switchTo(INDEX_SCAN_AP) titles it "连接设备" and hides the menu.
   */
  public void switchTo(int index) {
    if (curIndex != index) {
      if (fragments[index].isAdded()) {
        fragmentManager.beginTransaction()
            .hide(fragments[curIndex])
            .show(fragments[index])
            .commitAllowingStateLoss();
      } else {
        fragmentManager.beginTransaction()
            .hide(fragments[curIndex])
            .add(R.id.fl_container, fragments[index], TAGS[index])
            .commitAllowingStateLoss();
      }
      curIndex = index;
    }
    switch (curIndex) {
      case INDEX_TYPE:
        tvLeft.setText("取消");
        tvTitle.setText("添加设备");
        tvMenu.setVisibility(View.GONE);
        break;
      case INDEX_GUIDE:
        tvLeft.setText("返回");
        tvTitle.setText("操作指引");
        tvMenu.setVisibility(View.VISIBLE);
        break;
      // The method step leaves the left button with whatever text the previous step set.
      case INDEX_METHOD:
        tvTitle.setText("操作指引");
        tvMenu.setVisibility(View.GONE);
        break;
      case INDEX_SCAN:
      case INDEX_SCAN_AP:
      case INDEX_BLU_LIST:
      case INDEX_BLU:
        tvLeft.setText("返回");
        tvTitle.setText("连接设备");
        tvMenu.setVisibility(View.GONE);
        break;
    }
  }

  /**
   * Cancels from the first step and otherwise jumps back to the first step, not one step back.
   */
  @OnClick(R.id.tv_left) void leftClick() {
    if (curIndex == INDEX_TYPE) {
      finish();
    } else {
      switchTo(INDEX_TYPE);
    }
  }

  /**
   * The menu is shown only on the guide step and leads to the scan step for the chosen route,
   * asking for location first. With AIR_LINK the key decides: "0" goes to the Wi-Fi scan, "-2" to
   * the Bluetooth list, and any other key does nothing. BLU asks for no permission.
   */
  @OnClick(R.id.tv_menu) void menuClick() {

    switch (addMethod) {
      case AIR_LINK:
        if (selProductKey.equals("0")) {
          requestLocPermission(ACCESS_FINE_LOCATION_REQUEST_CODE);
          switchTo(INDEX_SCAN);
        } else if (selProductKey.equals("-2")) {
          requestLocPermission(ACCESS_FINE_LOCATION_REQUEST_CODE_BLU);
          switchTo(INDEX_BLU_LIST);
        }
        break;
      case SOFT_AP:
        requestLocPermission(ACCESS_FINE_LOCATION_REQUEST_CODE_AP);
        switchTo(INDEX_SCAN_AP);
        break;
      case BLU:
        switchTo(INDEX_BLU_LIST);
        break;
    }
  }

  /**
   * Key "0" opens the method step, where the route is chosen; any other key fixes AIR_LINK and
   * goes straight to the guide.
   */
  public void setSelProductKey(String selProductKey) {
    this.selProductKey = selProductKey;
    if ("0".equals(selProductKey)){
      switchTo(INDEX_METHOD);
    } else {
      addMethod = AddMethod.AIR_LINK;
      switchToGuide();
    }
  }

  public void setAddMethod(AddMethod addMethod) {
    this.addMethod = addMethod;
  }

  public AddMethod getAddMethod() {
    return addMethod;
  }

  public void switchToGuide() {
    switchTo(INDEX_GUIDE);
    // The guide shows image group 3 for SOFT_AP and group 2 for every other method.
    int guideIndex = addMethod == AddMethod.SOFT_AP ? 3 : 2;
    guideFragment.setIndex(guideIndex);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // An interrupted request answers with no results.
    if (grantResults.length == 0) return;
    // Each request asks for the single location permission, so only the first result is read.
    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      if (ACCESS_FINE_LOCATION_REQUEST_CODE == requestCode) {
        scanFragment.updatePmState();
      } else if (ACCESS_FINE_LOCATION_REQUEST_CODE_BLU == requestCode) {
        bluListFragment.updatePmState();
      } else if (ACCESS_FINE_LOCATION_REQUEST_CODE_AP == requestCode) {
        scanApFragment.getSSID();
      }
    } else {
      // After a denial, false means the system will not ask again, so the user is offered this
      // app's settings page instead.
      boolean showRationale =
          ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION);
      if (!showRationale) {
        new AlertDialog.Builder(this).setTitle("定位权限已被拒绝")
            .setMessage("应用缺乏定位权限，是否前往手动授予该权限？")
            .setPositiveButton("前往", (dialog, which) -> {
              Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
              intent.setData(Uri.fromParts("package", getPackageName(), null));
              startActivity(intent);
            })
            .setNegativeButton("取消", (dialog, which) -> {
            })
            .create()
            .show();
      }
    }
  }

  private BluetoothAdapter blueAdapter;

  /**
   * Caches the default adapter; it stays null where the device has no Bluetooth, so callers check
   * for null.
   */
  public BluetoothAdapter getBlueAdapter() {
    if (blueAdapter == null) {
      blueAdapter = BluetoothAdapter.getDefaultAdapter();
    }
    return blueAdapter;
  }

  /**
   * Turns Bluetooth and Wi-Fi on off the main thread; the outcome reaches the steps through the
   * two receivers, not through a return value.
   */
  public void openBluAndWifi() {
    Log.d(TAG, "openBluAndWifi");
    new Thread(() -> {
      if (getBlueAdapter() != null && !getBlueAdapter().isEnabled()) {
        getBlueAdapter().enable();
      }
      if (!getWifiManager().isWifiEnabled()) {
        getWifiManager().setWifiEnabled(true);
      }
    }).start();
  }

  public void openBlu() {
    if (getBlueAdapter() != null && !getBlueAdapter().isEnabled()) {
      new Thread(() -> getBlueAdapter().enable()).start();
    }
  }

  /**
   * Shows the location-switch prompt first. Asks for the permission only if it is missing and the
   * stored "permission_loc" flag is unset. The flag is set after the first request, so later calls
   * never ask again and the settings dialog in onRequestPermissionsResult is the only remaining
   * path.
   */
  public void requestLocPermission(int code) {
    openLoc();
    if (!SPUtil.getBoolean(this, "permission_loc", false)) {
      if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
          != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.ACCESS_FINE_LOCATION },
            code
        );
        SPUtil.setBoolean(this, "permission_loc", true);
      }
    }
  }

  /**
   * Gets the Wi-Fi service from the application context and caches it.
   */
  public WifiManager getWifiManager() {
    if (wifiManager == null) {
      wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
    }
    return wifiManager;
  }

  public void openWifi() {
    Log.d(TAG, "openWifi");
    if (!getWifiManager().isWifiEnabled()) {
      new Thread(() -> getWifiManager().setWifiEnabled(true)).start();
    }
  }

  /**
   * The dialog cannot be dismissed; its button opens location settings with code 1, and
   * onActivityResult calls this again, so the prompt returns until the GPS provider is on.
   */
  public void openLoc() {
    if (!isLocEnable()) {
      new AlertDialog.Builder(this).setTitle("请打开定位开关")
          .setPositiveButton("去打开",
              (dialog, which) -> startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1)
          )
          .setCancelable(false)
          .show();
    }
  }

  /**
   * Only the GPS provider counts; network location alone reads as off.
   */
  public boolean isLocEnable() {
    LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
  }

  private final BroadcastReceiver wifiConnectReceiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      // A new Wi-Fi connection lets the Wi-Fi scan step or the Bluetooth pairing step read the
      // current SSID; other steps ignore it.
      if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
        NetworkInfo netInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
        if (netInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
          if (curIndex == AddDeviceActivity.INDEX_SCAN) {
            scanFragment.getSSID();
          } else if (curIndex == AddDeviceActivity.INDEX_BLU) {
            scanBluFragment.getSSID();
          }
        }
      }
      if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
        // Only the settled enabled and disabled states refresh a step; a missing extra reads as 0,
        // which matches neither.
        int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
        if (wifiState == WifiManager.WIFI_STATE_DISABLED || wifiState == WifiManager.WIFI_STATE_ENABLED) {
          if (curIndex == AddDeviceActivity.INDEX_SCAN) {
            scanFragment.updatePmState();
          } else if (curIndex == AddDeviceActivity.INDEX_BLU_LIST) {
            bluListFragment.updatePmState();
          } else if (curIndex == AddDeviceActivity.INDEX_SCAN_AP) {
            scanApFragment.onWifiConnected();
          }
        }
      }
    }
  };

  private final BroadcastReceiver bluStateReceiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      switch (action) {
        case BluetoothAdapter.ACTION_STATE_CHANGED:
          // Only Bluetooth fully on or off refreshes the list step's indicators; the turning
          // states are skipped.
          int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
          if (state == BluetoothAdapter.STATE_OFF || state == BluetoothAdapter.STATE_ON) {
            if (curIndex == INDEX_BLU_LIST) {
              bluListFragment.updatePmState();
            }
          }
          break;
        default:
          break;
      }
    }
  };

  @Override protected void onDestroy() {
    unregisterReceiver(wifiConnectReceiver);
    unregisterReceiver(bluStateReceiver);
    super.onDestroy();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Code 1 is the location-settings screen opened by openLoc.
    if (requestCode == 1) {
      openLoc();
    }
  }

  /**
   * Device tapped in the Bluetooth list, kept here for the pairing step to read.
   */
  private BluetoothDevice bluetoothDevice;

  public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
    this.bluetoothDevice = bluetoothDevice;
  }

  public BluetoothDevice getBluetoothDevice() {
    return bluetoothDevice;
  }
}
