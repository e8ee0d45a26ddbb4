/*
 * Checks the device model classes without any screen. It covers the remark string that carries
 * range, gid, group name and group range, the grouping DataContainer builds from remarks, how
 * setData reads a status map, how hour bytes become a time text, and which toast Tools.toastError
 * picks. giz() registers a device in GizCloudStandIn and sets its remark, so each model is built
 * from a real GizWifiDevice. macs() renders groups as space-joined MACs in list order for short
 * string asserts.
 */
package com.telvoria.telvoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.gizwits.gizwifisdk.api.GizCloudStandIn;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.telvoria.telvoria.data.device.DataContainer;
import com.telvoria.telvoria.data.device.Device;
import com.telvoria.telvoria.data.device.Group;
import com.telvoria.telvoria.data.device.YN0806;
import com.telvoria.telvoria.data.device.YN0811;
import com.telvoria.telvoria.utils.Constants;
import com.telvoria.telvoria.utils.Tools;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ModelTest extends AppTestBase {

    @Test
    public void remarkRoundTripsAnyNameAndEmptyReadsAsZeros() {
        // The name holds commas, including a trailing one, yet reads back whole; makeRemark takes
        // range, gid, name and grouprange in that order.
        String name = "a,b,c,d,e,f,g,h,";
        String remark = Device.makeRemark(3, 7, name, 5);
        Device device = new YN0811(giz("A", remark));
        assertEquals(List.of(3, 7, 5), List.of(device.getRange(), device.getGid(), device.getGrouprange()));
        assertEquals(name, device.getGroupname());
        assertEquals(remark, Device.makeRemark(device.getRange(), device.getGid(), device.getGroupname(), device.getGrouprange()));

        // An empty remark yields zero for every number and an empty name.
        Device empty = new YN0811(giz("B", ""));
        assertEquals(List.of(0, 0, 0), List.of(empty.getRange(), empty.getGid(), empty.getGrouprange()));
        assertEquals("", empty.getGroupname());
    }

    @Test
    public void devicesSharingAGidFormOneGroupHeadFirst() {
        DataContainer container = DataContainer.getInstance();
        container.setDevices(List.of(
                giz("A", Device.makeRemark(1, 4, "Bath", 0)),
                giz("B", Device.makeRemark(2, 4, "Bath", 2)),
                giz("C", Device.makeRemark(3, 4, "Bath", 0)),
                giz("D", Device.makeRemark(5, 9, "Solo", 5)),
                giz("E", "")));
        // A, B and C share gid 4 and form one group led by B, the only member with a nonzero
        // grouprange. getGroups also lists every device alone, while the no-repeat list drops
        // members of a shared group, so C maps to index 0 and E to 2.
        assertEquals("[B A C, A, B, C, D, E]", macs(container.getGroups()));
        assertEquals("[B A C, D, E]", macs(container.getNoRepeatGroups()));
        assertEquals("Bath", container.getGroup(0).getName());
        assertEquals(0, container.getNoRepeatGroupIndexByMac("C"));
        assertEquals(2, container.getNoRepeatGroupIndexByMac("E"));
        assertSame(container.getGroup(0), container.getGroupByGid(4));
        // MAX_GID equals 9, the largest gid given in the remarks above.
        assertEquals(9, Constants.MAX_GID);
    }

    @Test
    public void setDataReadsTypedMapsAndKeepsEarlierFieldsOfAWrongTypedMap() {
        YN0806 yn0806 = new YN0806(giz("A", ""));
        // Values are read in the order on_off, mode, norm_temp, cur_temp, and reading stops at the
        // first value of the wrong type: the string norm_temp leaves 55 and 41 from the earlier
        // map. For YN0811 the boolean on_off is already of the wrong type, so nothing changes.
        yn0806.setData(status(true, 2, 55, 41));
        ConcurrentHashMap<String, Object> wrong = status(false, 1, 60, 30);
        wrong.put("norm_temp", "60");
        yn0806.setData(wrong);
        assertEquals(List.of(false, 1, 55, 41), List.of(yn0806.on_off, yn0806.mode, yn0806.norm_temp, yn0806.cur_temp));

        YN0811 yn0811 = new YN0811(giz("B", ""));
        yn0811.setData(status(1, 1, 50, 38));
        yn0811.setData(status(true, 0, 60, 30));
        assertEquals(List.of(1, 1, 50, 38), List.of(yn0811.on_off, yn0811.mode, yn0811.norm_temp, yn0811.cur_temp));
    }

    @Test
    public void timeStrJoinsHourRunsAcrossBytesAndUpToMidnight() {
        // Every day: hours 6-9 (bytes 1 and 2), 15-16 (bytes 2 and 3) and 23.
        ConcurrentHashMap<String, Object> map = status(1, 3, 50, 40);
        for (int d = 1; d <= 7; d++) {
            map.put("day" + d + "_data1", 0xC0);
            map.put("day" + d + "_data2", 0x83);
            map.put("day" + d + "_data3", 0x81);
        }
        YN0811 yn0811 = new YN0811(giz("A", ""));
        yn0811.setData(map);
        // YN0806 expects a boolean on_off, so the int from status() is replaced before its
        // setData.
        map.put("on_off", true);
        YN0806 yn0806 = new YN0806(giz("B", ""));
        yn0806.setData(map);
        // 0xC0 in data1 sets hours 6 and 7, 0x83 in data2 sets hours 8, 9 and 15, and 0x81 in
        // data3 sets hours 16 and 23; adjacent hours merge into one run, and the last run ends at
        // 24:00.
        String expected = "6:00-10:00, 15:00-17:00, 23:00-24:00";
        assertEquals(expected, yn0811.getTimeStr());
        assertEquals(expected, yn0806.getTimeStr());
    }

    @Test
    public void toastErrorShowsEachCodesOwnMessage() {
        Context context = RuntimeEnvironment.getApplication();
        Tools.toastError(GizWifiErrorCode.GIZ_OPENAPI_BT_FIRMWARE_NOTHING_TO_UPGRADE, context);
        String upgrade = ShadowToast.getTextOfLatestToast();
        assertEquals(context.getString(R.string.GIZ_OPENAPI_BT_FIRMWARE_NOTHING_TO_UPGRADE), upgrade);
        Tools.toastError(GizWifiErrorCode.GIZ_OPENAPI_SAVE_KAIROSDB_ERROR, context);
        assertNotEquals(upgrade, ShadowToast.getTextOfLatestToast());
        // A success code has no message of its own and falls back to UNKNOWN_ERROR.
        Tools.toastError(GizWifiErrorCode.GIZ_SDK_SUCCESS, context);
        assertEquals(context.getString(R.string.UNKNOWN_ERROR), ShadowToast.getTextOfLatestToast());
    }

    /** A bound device of the stand-in cloud carrying this remark. */
    private static GizWifiDevice giz(String mac, String remark) {
        // Every device is registered as a YN0811 product with the same starting status; only the
        // remark differs.
        GizWifiDevice device = GizCloudStandIn.addDevice(mac, Constants.PRODUCT_KEY_YN0811, "XPG-GAgent-" + mac, status(0, 0, 40, 30), EMAIL);
        device.setCustomInfo(remark, null);
        return device;
    }

    private static String macs(List<Group> groups) {
        return groups.stream()
                .map(g -> g.deviceList.stream().map(Device::getMac).collect(Collectors.joining(" ")))
                .collect(Collectors.toList()).toString();
    }
}
