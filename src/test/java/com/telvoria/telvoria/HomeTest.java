/*
 * Drives the home screen of MainActivity under Robolectric against devices registered in
 * GizCloudStandIn. Each test checks both what the home views show and what values reach each
 * device's status map. Helpers find the HomeFragment among the activity's fragments and read its
 * views, and pickGroup switches the shown group through the group popup. Most tests register an
 * account and devices, start MainActivity, act on a view, then read st() for the stored device
 * value or ShadowToast for a refusal message. Where a device reply must be awaited, idle() runs
 * the main looper before the views are checked.
 */
package com.telvoria.telvoria;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.gizwits.gizwifisdk.api.GizCloudStandIn;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.telvoria.telvoria.data.RecvData;
import com.telvoria.telvoria.ui.DeviceManageActivity;
import com.telvoria.telvoria.ui.HomeFragment;
import com.telvoria.telvoria.ui.MainActivity;
import com.telvoria.telvoria.ui.TimeBarFragment;
import com.telvoria.telvoria.ui.widget.TimingBar;
import com.telvoria.telvoria.utils.Constants;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

public class HomeTest extends AppTestBase {
    /**
     * Set by each test from startMain(); every helper below reads views through it, so none of
     * them works before it is assigned.
     */
    private MainActivity main;

    /**
     * Returns the first HomeFragment in the activity's fragment manager, failing the test with an
     * AssertionError when none is attached.
     */
    private HomeFragment homeFragment() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) return (HomeFragment) f;
        }
        throw new AssertionError("no HomeFragment");
    }

    private View home() {
        return homeFragment().getView();
    }

    private View v(int id) {
        return home().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    /**
     * Reads the value GizCloudStandIn holds under this key for the device, that is, what the app
     * last wrote to it.
     */
    private Object st(String mac, String key) {
        return GizCloudStandIn.status(mac).get(key);
    }

    private String str(int id) {
        return main.getString(id);
    }

    /** Taps row `row` of the home group list. */
    private ListView pickGroup(int row) {
        // Opening the group selector shows a popup whose content view is the ListView of groups;
        // the application's latest popup is taken to be that one.
        click(v(R.id.fl_group_sel));
        ListView lv = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Position and id both equal the row, and idle() then lets the selection reach the home
        // views before the caller checks them.
        lv.performItemClick(null, row, row);
        idle();
        return lv;
    }

    @Test
    public void homeShowsGroupTimerAndRefreshes() throws Exception {
        GizCloudStandIn.addAccount(EMAIL, PASSWORD);
        // Arguments go on_off, mode, norm_temp, cur_temp (as ModelTest shows), so the device is
        // on, in mode 3 (the timer row) and reads 41 degrees.
        ConcurrentHashMap<String, Object> s = status(true, 3, 45, 41);
        // Each hour byte covers eight hours, bit i being the i-th of them: data2 0x07 sets hours
        // 8, 9 and 10, and data3 0x80 sets hour 23, which the home text shows as 8:00-11:00 and
        // 23:00-24:00.
        for (int d = 1; d <= 7; d++) {
            s.put("day" + d + "_data2", 0x07);
            s.put("day" + d + "_data3", 0x80);
        }
        GizCloudStandIn.addDevice(MAC_0806, Constants.PRODUCT_KEY_YN0806, "XPG-GAgent-0806", s, EMAIL);
        main = startMain();
        assertEquals(MAC_0806, text(R.id.tv_name));
        assertEquals("41°", text(R.id.tv_temp));
        assertTrue(v(R.id.ll_time).isSelected());
        assertFalse(v(R.id.ll_keep).isSelected());
        assertTrue(v(R.id.bt_on_off).isSelected());
        assertEquals(View.VISIBLE, v(R.id.tv_time).getVisibility());
        assertEquals("8:00-11:00, 23:00-24:00", text(R.id.tv_time));

        // setRefreshing does not call the listener, so the private mListener field is read by
        // reflection and onRefresh is called by hand to start a reload the way a swipe would.
        SwipeRefreshLayout tprl = (SwipeRefreshLayout) v(R.id.tprl);
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        tprl.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(tprl)).onRefresh();
        // The spinner stays on until idle() runs the queued reply, which turns it off.
        assertTrue(tprl.isRefreshing());
        idle();
        assertFalse(tprl.isRefreshing());
    }

    @Test
    public void noDevicesShowsEmptyView() {
        main = startMain();
        // With no bound device only the empty view is shown, and the control block is gone.
        assertEquals(View.VISIBLE, v(R.id.ll_empty).getVisibility());
        assertEquals(View.GONE, v(R.id.ll_control).getVisibility());
    }

    @Test
    public void onOffSwitchesBothModelsAndRefusesOffline() {
        accountWithDevices();
        main = startMain();
        // The 0806 model stores on_off as a boolean, so switching off writes false; the 0811 model
        // in group 1 stores it as an int and gets 0.
        click(v(R.id.bt_on_off));
        assertEquals(false, st(MAC_0806, "on_off"));
        assertFalse(v(R.id.bt_on_off).isSelected());

        pickGroup(1);
        click(v(R.id.bt_on_off));
        assertEquals(0, st(MAC_0811, "on_off"));

        // Once the device is marked offline and idle() delivers the change, a tap only shows the
        // offline toast and leaves on_off at 0.
        GizCloudStandIn.setOnline(MAC_0811, false);
        idle();
        click(v(R.id.bt_on_off));
        assertEquals(str(R.string.device_offline), ShadowToast.getTextOfLatestToast());
        assertEquals(0, st(MAC_0811, "on_off"));
    }

    @Test
    public void modeRowsSendModesAndTimerOpensAfterAnswer() {
        accountWithDevices();
        main = startMain();
        // Each mode row writes its own code: heat 1, dry 2, keep 0 and timer 3.
        click(v(R.id.ll_heat));
        assertEquals(1, st(MAC_0806, "mode"));
        click(v(R.id.ll_dry));
        assertEquals(2, st(MAC_0806, "mode"));
        click(v(R.id.ll_keep));
        assertEquals(0, st(MAC_0806, "mode"));

        // performClick is used without idle(), so the timing panel stays hidden until the device's
        // answer to mode 3 is processed; the page opens only after the reply.
        v(R.id.ll_time).performClick();
        assertEquals(View.GONE, v(R.id.ll_timing).getVisibility());
        idle();
        assertEquals(3, st(MAC_0806, "mode"));
        assertEquals(View.VISIBLE, v(R.id.ll_timing).getVisibility());
    }

    @Test
    public void modeRefusedWhileOfflineOrOff() {
        accountWithDevices();
        main = startMain();
        // An offline device refuses a mode change with a toast, and mode stays 0.
        GizCloudStandIn.setOnline(MAC_0806, false);
        idle();
        click(v(R.id.ll_heat));
        assertEquals(str(R.string.device_offline), ShadowToast.getTextOfLatestToast());
        assertEquals(0, st(MAC_0806, "mode"));

        // Group 2 is MAC_0811S, which is off in this setup, so the dry row shows the device_off
        // toast instead of writing a mode.
        pickGroup(2);
        click(v(R.id.ll_dry));
        assertEquals(str(R.string.device_off), ShadowToast.getTextOfLatestToast());
        assertEquals(0, st(MAC_0811S, "mode"));
    }

    @Test
    public void tempPickerSendsNormTemp() {
        accountWithDevices();
        main = startMain();
        // The temperature dialog's views are found by tag; picker index 3 is sent as norm_temp 40.
        click(v(R.id.temp_view));
        View decor = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) decor.findViewWithTag("picker")).setValue(3);
        click(decor.findViewWithTag("submit"));
        assertEquals(40, st(MAC_0806, "norm_temp"));
    }

    @Test
    public void pickerIndexIsClamped() {
        GizCloudStandIn.addAccount(EMAIL, PASSWORD);
        // norm_temp 80 lies above the picker's range and 36 lies below it, so the index is clamped
        // to 33 and to 0.
        GizCloudStandIn.addDevice(MAC_0806, Constants.PRODUCT_KEY_YN0806, "XPG-GAgent-0806", status(true, 0, 80, 40), EMAIL);
        GizCloudStandIn.addDevice(MAC_0811, Constants.PRODUCT_KEY_YN0811, "XPG-GAgent-0811", status(1, 0, 36, 38), EMAIL);
        main = startMain();
        click(v(R.id.temp_view));
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker picker = dialog.getWindow().getDecorView().findViewWithTag("picker");
        assertEquals(33, picker.getValue());
        click(dialog.getWindow().getDecorView().findViewWithTag("cancel"));
        // The dialog was cancelled, yet its picker is still updated when the group changes,
        // showing index 0 for the 0811 device.
        pickGroup(1);
        assertEquals(0, picker.getValue());
    }

    @Test
    public void timingPageSendsWeekAndToastsOnlyItsReply() {
        accountWithDevices();
        main = startMain();
        // On the timer page each day gets one heat hour on the morning bar at index d and one on
        // the evening bar at index 11, which is hour 23.
        click(v(R.id.ll_time));
        for (int d = 0; d < 7; d++) {
            // Day pages are found by the tag a FragmentPagerAdapter gives its fragments, built
            // from the pager id and the page index.
            View day = homeFragment().getChildFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + d).getView();
            ((TimingBar) day.findViewById(R.id.tb_am)).setMode(d, d, TimingBar.MODE_HEAT);
            ((TimingBar) day.findViewById(R.id.tb_pm)).setMode(11, 11, TimingBar.MODE_HEAT);
        }
        click(v(R.id.bt_time_confirm));
        Map<String, Object> s = GizCloudStandIn.status(MAC_0806);
        // The morning mark at d gives data1 = 1 << d (day 3, with d = 2, gets 4), no hours in
        // data2, and hour 23 as bit 7 of data3, which is 0x80.
        for (int d = 0; d < 7; d++) {
            assertEquals(1 << d, s.get("day" + (d + 1) + "_data1"));
            assertEquals(0, s.get("day" + (d + 1) + "_data2"));
            assertEquals(0x80, s.get("day" + (d + 1) + "_data3"));
        }
        assertEquals(3, s.get("mode"));
        // week counts Monday as 1 and Sunday as 7: Calendar gives Sunday 1, which becomes 0 after
        // the minus one and is mapped to 7. hour and min are only checked for presence.
        int dow = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        assertEquals(dow == 0 ? 7 : dow, s.get("week"));
        assertTrue(s.containsKey("hour") && s.containsKey("min"));
        assertEquals(str(R.string.timing_saved), ShadowToast.getTextOfLatestToast());
        // A reply that rejects the schedule write is not taken as saved.
        ShadowToast.reset();
        // Posted on the receive_data tag, where device replies arrive on the EventBus; no toast
        // may follow it.
        EventBus.getDefault().post(new RecvData(MAC_0806, GizWifiErrorCode.GIZ_SDK_DEVICE_NOT_READY, Constants.SN - 1), "receive_data");
        assertNull(ShadowToast.getTextOfLatestToast());

        // The first back press closes the timer page and shows the controls again; only the second
        // one finishes the activity.
        main.onBackPressed();
        assertEquals(View.VISIBLE, v(R.id.ll_control).getVisibility());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());

        ShadowToast.reset();
        // ll_keep_time writes mode 0 without any toast, even while the activity is finishing.
        click(v(R.id.ll_keep_time));
        assertEquals(0, st(MAC_0806, "mode"));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void timeBarKeepsBitLayout() {
        accountWithDevices();
        main = startMain();
        // Three arbitrary hour bytes must come back unchanged from getData once the fragment's
        // view has been created.
        int[] data = {0x81, 0x5A, 0xC3};
        TimeBarFragment f = TimeBarFragment.newInstance();
        f.setData(data);
        main.getSupportFragmentManager().beginTransaction().add(R.id.fl_container, f).commitNow();
        assertNotNull(f.getView());
        assertArrayEquals(data, f.getData());
    }

    @Test
    public void groupChosenFromPopupOrDeviceManage() {
        accountWithDevices();
        main = startMain();
        // The popup lists the three devices in bind order, each row's text starting with its MAC;
        // row 2 selects MAC_0811S, whose temperature shows as --.
        ListView lv = pickGroup(2);
        String[] macs = {MAC_0806, MAC_0811, MAC_0811S};
        assertEquals(3, lv.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(macs[i], texts(lv.getAdapter().getView(i, null, lv)).split(" ")[0]);
        }
        assertEquals(MAC_0811S, text(R.id.tv_name));
        assertEquals("--", text(R.id.tv_temp));

        // Choosing a row in DeviceManageActivity selects that device on home and closes the manage
        // screen.
        click(main.findViewById(R.id.iv_plus));
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(menu.findViewById(R.id.tv_function_setting));
        DeviceManageActivity manage = next(main, DeviceManageActivity.class);
        ListView devices = manage.findViewById(R.id.lv);
        click(devices.getChildAt(1).findViewById(R.id.ll_content));
        assertEquals(MAC_0811, text(R.id.tv_name));
        assertTrue(manage.isFinishing());
    }
}
