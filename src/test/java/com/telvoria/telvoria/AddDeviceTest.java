/*
 * Robolectric tests that drive AddDeviceActivity, opened from MainActivity's scan button, through
 * its fragment pages: the type list, the method choice, the guide, and then the air-link, soft-AP
 * or Bluetooth page. Each test checks the outcome in GizCloudStandIn's bound MACs, the latest
 * toast, the Wi-Fi password stored through SPUtil and whether the activity finishes. ready and
 * wifi set the location, permission and Wi-Fi state that the pages read. toPage, row and page move
 * between pages and find them by fragment tag. A device must be registered in GizCloudStandIn
 * before a config step for that step to find and bind it.
 */
package com.telvoria.telvoria;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gizwits.gizwifisdk.api.GizCloudStandIn;
import com.telvoria.telvoria.ui.AddDeviceActivity;
import com.telvoria.telvoria.ui.ConnectApActivity;
import com.telvoria.telvoria.ui.MainActivity;
import com.telvoria.telvoria.utils.Constants;
import com.telvoria.telvoria.utils.SPUtil;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

public class AddDeviceTest extends AppTestBase {
    /**
     * Registered in the tests with a null owner, so it starts unbound and only shows up in
     * boundMacs(EMAIL) once a flow binds it.
     */
    private static final String NEW_MAC = "AA:BB:CC:00:00:99";

    @Test
    public void airLinkBindsWaitingDeviceAndHomeShowsIt() {
        accountWithDevices();
        // 2437 MHz is Wi-Fi channel 6 in the 2.4 GHz band, so the band check passes.
        ready("Home", 2437);
        GizCloudStandIn.addDevice(NEW_MAC, Constants.PRODUCT_KEY_YN0811, "XPG-GAgent-0099", status(1, 1, 50, 38), null);
        MainActivity main = startMain();
        AddDeviceActivity add = open(main);
        View scan = toPage(add, R.id.fl_air, "scan");
        // The SSID field comes prefilled from the connection info that ready set.
        assertEquals("Home", text(scan, R.id.et_ssid));
        ((EditText) scan.findViewById(R.id.et_password)).setText("homepw");
        click(scan.findViewById(R.id.bt_confirm));

        assertTrue(GizCloudStandIn.boundMacs(EMAIL).contains(NEW_MAC));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        // The password is stored under "wifi_psw" followed by the SSID, which gives the key
        // "wifi_pswHome" here.
        assertEquals("homepw", SPUtil.getString(app(), "wifi_pswHome", ""));
        // The home screen picks up the bound device without a restart and shows its MAC in the
        // name view.
        assertEquals(NEW_MAC, text(main.getWindow().getDecorView(), R.id.tv_name));
    }

    @Test
    public void airLinkRefusesWithoutPermission2GOrSsid() {
        // 5180 MHz is a 5 GHz channel, so once permission passes the band check is what refuses.
        ready("Home", 5180);
        GizCloudStandIn.addDevice(NEW_MAC, Constants.PRODUCT_KEY_YN0811, "XPG-GAgent-0099", status(1, 1, 50, 38), null);
        // The checks run in order: permission, then band, then empty SSID. Each later step fixes
        // one cause so the next click reaches the next check.
        shadowOf(app()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AddDeviceActivity add = open(startMain());
        View scan = toPage(add, R.id.fl_air, "scan");
        View confirm = scan.findViewById(R.id.bt_confirm);

        click(confirm);
        assertEquals("需要打开网络位置和Wi-Fi权限才能进行配网！", ShadowToast.getTextOfLatestToast());
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        click(confirm);
        assertEquals("当前的是5G WiFi，请重新选择连接2.4GWiFi", ShadowToast.getTextOfLatestToast());
        // 2412 MHz is 2.4 GHz channel 1, so the band check passes and the cleared SSID becomes the
        // only cause left.
        wifi("Home", 2412);
        ((EditText) scan.findViewById(R.id.et_ssid)).setText("");
        click(confirm);
        assertEquals("请输入WIFI账号", ShadowToast.getTextOfLatestToast());

        // None of the refusals binds the device, stores a password or closes the screen.
        assertTrue(GizCloudStandIn.boundMacs(EMAIL).isEmpty());
        assertEquals("", SPUtil.getString(app(), "wifi_pswHome", ""));
        assertFalse(add.isFinishing());
    }

    @Test
    public void airLinkWithoutWaitingDeviceShowsTimeoutAndFailDialog() {
        // No device is registered, so the config has nothing to find and times out.
        ready("Home", 2437);
        AddDeviceActivity add = open(startMain());
        click(toPage(add, R.id.fl_air, "scan").findViewById(R.id.bt_confirm));

        assertEquals(app().getString(R.string.GIZ_SDK_DEVICE_CONFIG_TIMEOUT), ShadowToast.getTextOfLatestToast());
        Dialog fail = ShadowDialog.getLatestDialog();
        assertTrue(fail.isShowing());
        assertTrue(texts(fail.getWindow().getDecorView()).contains("连接设备失败"));
        // After the fail dialog is dismissed, the title shows the type step again and the activity
        // stays open.
        fail.dismiss();
        idle();
        assertEquals("添加设备", text(add.getWindow().getDecorView(), R.id.tv_title));
        assertFalse(add.isFinishing());
    }

    @Test
    public void softApAsksForDeviceApThenDeploysAndRejoinsHome() {
        ready("Home", 2437);
        GizCloudStandIn.addDevice(NEW_MAC, Constants.PRODUCT_KEY_YN0811, "XPG-GAgent-0099", status(1, 1, 50, 38), null);
        AddDeviceActivity add = open(startMain());
        View ap = toPage(add, R.id.fl_ap, "scanAp");
        ((EditText) ap.findViewById(R.id.et_password)).setText("homepw");
        click(ap.findViewById(R.id.bt_confirm));
        ConnectApActivity connect = next(add, ConnectApActivity.class);
        assertTrue(GizCloudStandIn.boundMacs(EMAIL).isEmpty());

        // The AP SSID matches the device name that was passed to addDevice.
        wifi("XPG-GAgent-0099", 2437);
        Intent joined = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, 1, 0, true, NetworkInfo.State.CONNECTED));
        app().sendBroadcast(joined);
        idle();
        assertTrue(connect.isFinishing());

        // The count is taken before the second confirm so the loop below can wait for two new
        // toasts: the bind toast, then the one posted by the rejoin thread.
        int toasts = ShadowToast.shownToastCount();
        click(ap.findViewById(R.id.bt_confirm));
        assertTrue(GizCloudStandIn.boundMacs(EMAIL).contains(NEW_MAC));
        assertEquals("homepw", SPUtil.getString(app(), "wifi_pswHome", ""));
        WifiManager wm = wifiManager();
        // A 10-second wall-clock deadline stops the loop if the rejoin thread never posts its
        // toast.
        long end = System.nanoTime() + 10_000_000_000L;
        // The rejoin thread ends by toasting on the main thread (after bind_device's toast).
        while (ShadowToast.shownToastCount() < toasts + 2 && System.nanoTime() < end) {
            idle();
        }
        // WifiConfiguration keeps SSIDs in quotes, so Home is expected as "\"Home\"".
        assertEquals("\"Home\"", shadowOf(wm).getWifiConfiguration(shadowOf(wm).getLastEnabledNetwork().first).SSID);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
    }

    @Test
    public void bluetoothListsGAgentDevicesAndBindsThePickedOne() {
        ready("Home", 2437);
        // Two devices are registered but only one is advertised over BLE, so the device that gets
        // bound is chosen by the scan and not by the list of registered devices.
        GizCloudStandIn.addDevice("AA:BB:CC:00:00:98", Constants.PRODUCT_KEY_YN0811, "XPG-GAgent-0098", status(1, 1, 50, 38), null);
        GizCloudStandIn.addDevice(NEW_MAC, Constants.PRODUCT_KEY_YN0811, "XPG-GAgent-0099", status(1, 1, 50, 38), null);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // The "Speaker" result has a name without the GAgent form and the list must drop it. The
        // other result's address differs from NEW_MAC, so only its name XPG-GAgent-0099 links it
        // to the device expected to be bound.
        for (String[] d : new String[][] {{"11:22:33:44:55:66", "Speaker"}, {"11:22:33:44:55:99", "XPG-GAgent-0099"}}) {
            BluetoothDevice device = ShadowBluetoothDevice.newInstance(d[0]);
            shadowOf(device).setName(d[1]);
            shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -50, 0));
        }
        AddDeviceActivity add = open(startMain());
        // The old rack's Bluetooth method and the towel rack's guide both lead to the list.
        assertTrue(toPage(add, R.id.fl_blu, "blu_list").isShown());
        // Left returns to the type list, and row 0 (the towel rack) opens its guide, whose menu
        // must reach the same Bluetooth list.
        click(add.findViewById(R.id.tv_left));
        row(add, 0);
        click(add.findViewById(R.id.tv_menu));
        RecyclerView rv = page(add, "blu_list").findViewById(R.id.rv_blu);
        assertTrue(rv.isShown());
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("XPG-GAgent-0099", text(rv.getChildAt(0), R.id.tv_name));

        click(rv.getChildAt(0));
        View blu = page(add, "blu");
        assertEquals("连接设备", text(add.getWindow().getDecorView(), R.id.tv_title));
        ((EditText) blu.findViewById(R.id.et_password)).setText("homepw");
        click(blu.findViewById(R.id.bt_confirm));
        // Exactly NEW_MAC is bound; the 0098 device, which was never advertised, stays unbound.
        assertEquals(Arrays.asList(NEW_MAC), GizCloudStandIn.boundMacs(EMAIL));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
    }

    @Test
    public void bluetoothListTickAsksForLocationAndShowsTheGrant() {
        ready("Home", 2437);
        shadowOf(app()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AddDeviceActivity add = open(startMain());
        TextView loc = toPage(add, R.id.fl_blu, "blu_list").findViewById(R.id.tv_pm_loc);
        // Index 2 of getCompoundDrawables is the right drawable, which marks the location grant
        // and is absent while permission is denied.
        assertNull(loc.getCompoundDrawables()[2]);
        click(loc);
        ShadowActivity.PermissionsRequest request = shadowOf(add).getLastRequestedPermission();
        // An interrupted request answers with no results.
        add.onRequestPermissionsResult(request.requestCode, new String[0], new int[0]);
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The same request code is answered again, now with a grant, and the right drawable must
        // appear.
        add.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertNotNull(loc.getCompoundDrawables()[2]);
    }

    @Test
    public void titleBarFollowsStepsAndLeftGoesBackToTypeThenCloses() {
        AddDeviceActivity add = open(startMain());
        View root = add.getWindow().getDecorView();
        assertEquals("取消", text(root, R.id.tv_left));
        assertEquals("添加设备", text(root, R.id.tv_title));
        // Row 1 (the old rack) shows the method page titled as a guide with the menu hidden. Its
        // confirm then shows the guide with a back label and a visible menu.
        row(add, 1);
        assertEquals("操作指引", text(root, R.id.tv_title));
        assertEquals(View.GONE, root.findViewById(R.id.tv_menu).getVisibility());
        click(page(add, "method").findViewById(R.id.bt_confirm));
        assertEquals("返回", text(root, R.id.tv_left));
        assertEquals("操作指引", text(root, R.id.tv_title));
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_menu).getVisibility());
        click(root.findViewById(R.id.tv_menu));
        assertEquals("连接设备", text(root, R.id.tv_title));
        // From the connect page, left returns to the type step in one click, not one page at a
        // time.
        click(root.findViewById(R.id.tv_left));
        assertEquals("取消", text(root, R.id.tv_left));
        assertEquals("添加设备", text(root, R.id.tv_title));
        assertEquals(View.GONE, root.findViewById(R.id.tv_menu).getVisibility());
        assertTrue(page(add, "type").isShown());

        // Row 0 goes straight to the guide with no method page. Left from there returns to type,
        // and a second left on type closes the activity.
        row(add, 0);
        assertEquals("操作指引", text(root, R.id.tv_title));
        assertTrue(page(add, "guide").isShown());
        click(root.findViewById(R.id.tv_left));
        assertFalse(add.isFinishing());
        click(root.findViewById(R.id.tv_left));
        assertTrue(add.isFinishing());
    }

    /**
     * Sets everything the air-link precheck reads: the GPS provider, the location permission,
     * Wi-Fi on and a current connection.
     */
    private static void ready(String ssid, int freq) {
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        wifiManager().setWifiEnabled(true);
        wifi(ssid, freq);
    }

    /**
     * Empty scan results are set along with the connection info, so the app sees only what the
     * connection info reports.
     */
    private static void wifi(String ssid, int freq) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setFrequency(freq);
        shadowOf(wifiManager()).setConnectionInfo(info);
        shadowOf(wifiManager()).setScanResults(new ArrayList<>());
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static WifiManager wifiManager() {
        return (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
    }

    private static AddDeviceActivity open(MainActivity main) {
        click(main.findViewById(R.id.bt_scan));
        return next(main, AddDeviceActivity.class);
    }

    /** Old rack, the method, its confirm, then the guide's menu: the page of that method. */
    private static View toPage(AddDeviceActivity add, int method, String tag) {
        // Row 1 picks the old rack and the method id selects fl_air, fl_ap or fl_blu. Confirm
        // opens the guide, and its menu opens the page whose fragment carries the tag.
        row(add, 1);
        click(page(add, "method").findViewById(method));
        click(page(add, "method").findViewById(R.id.bt_confirm));
        click(add.findViewById(R.id.tv_menu));
        return page(add, tag);
    }

    private static void row(AddDeviceActivity add, int position) {
        ListView lv = page(add, "type").findViewById(R.id.lv);
        // The position is passed as the id as well. idle then runs the fragment transactions the
        // click posted.
        lv.performItemClick(lv.getChildAt(position), position, position);
        idle();
    }

    private static View page(AddDeviceActivity add, String tag) {
        // A tag with no fragment makes findFragmentByTag return null, so the test fails at once
        // with a NullPointerException.
        return add.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
