/*
 * Wraps one SDK device, turns its callbacks into tagged EventBus posts, and reads and writes the
 * group fields kept in its cloud remark. The constructor installs a listener on the wrapped
 * device, and subclasses parse status maps in setData. Each group getter splits the remark again
 * on every call. Remark writes go out through setCustomInfo and their answer comes back through
 * didSetCustomInfo.
 */
package com.telvoria.telvoria.data.device;

import android.text.TextUtils;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiDeviceNetStatus;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiDeviceListener;
import com.telvoria.telvoria.data.NetStatus;
import com.telvoria.telvoria.data.RecvData;

import java.util.concurrent.ConcurrentHashMap;

import org.simple.eventbus.EventBus;

/**
 * One towel rack. Its group membership lives in the cloud remark as "range,gid,grouprange,groupname";
 * the name comes last, so it may hold any character, commas included.
 */
public abstract class Device {
    public GizWifiDevice gizDevice;

    public Device(GizWifiDevice innerDevice) {
        gizDevice = innerDevice;
        gizDevice.setListener(new GizWifiDeviceListener() {
            @Override
            public void didReceiveData(GizWifiErrorCode result, GizWifiDevice device, ConcurrentHashMap<String, Object> dataMap, int sn) {
                // Data is stored only on success, but the event is posted either way, so a waiting
                // screen can match the sn and see the result.
                if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                    setData(dataMap);
                }
                EventBus.getDefault().post(new RecvData(getMac(), result, sn), "receive_data");
            }

            @Override
            public void didSetCustomInfo(GizWifiErrorCode result, GizWifiDevice device) {
                // The groups are rebuilt from the new remark before the screens hear of it.
                if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                    DataContainer.getInstance().regroup();
                }
                EventBus.getDefault().post(result, "set_custom_info");
            }

            @Override
            public void didUpdateNetStatus(GizWifiDevice device, GizWifiDeviceNetStatus netStatus) {
                // Posted for every status change with only the mac, so subscribers read the new
                // state from the device itself.
                EventBus.getDefault().post(new NetStatus(getMac()), "net_status_change");
            }
        });
    }

    public abstract void setData(ConcurrentHashMap<String, Object> data);

    public abstract String getTimeStr();

    public String getMac() {
        return gizDevice.getMacAddress();
    }

    public String getName() {
        return TextUtils.isEmpty(gizDevice.getAlias()) ? getMac() : gizDevice.getAlias();
    }

    public boolean isOnLine() {
        return gizDevice.isOnline();
    }

    public static String makeRemark(int range, int gid, String groupname, int grouprange) {
        // The field order differs from the parameter order, because grouprange is written before
        // groupname. Example: makeRemark(2, 5, "Bath", 1) gives "2,5,1,Bath".
        return range + "," + gid + "," + grouprange + "," + groupname;
    }

    /**
     * An empty or foreign remark reads as range 0, gid 0, grouprange 0 and no name.
     */
    private String[] remark() {
        String remark = gizDevice.getRemark();
        // The limit of 4 keeps later commas inside the name: "2,5,1,Bath, upper" splits into 2, 5,
        // 1 and "Bath, upper".
        String[] fields = remark == null ? new String[0] : remark.split(",", 4);
        return fields.length == 4 ? fields : new String[]{"0", "0", "0", ""};
    }

    public int getRange() {
        return Integer.parseInt(remark()[0]);
    }

    public int getGid() {
        return Integer.parseInt(remark()[1]);
    }

    public int getGrouprange() {
        return Integer.parseInt(remark()[2]);
    }

    public String getGroupname() {
        return remark()[3];
    }

    public void setRemark(int gid, String groupname, int grouprange) {
        // The device's own range is kept, and only gid, groupname and grouprange change; the
        // result arrives in didSetCustomInfo.
        gizDevice.setCustomInfo(makeRemark(getRange(), gid, groupname, grouprange), null);
    }

    public void setRemark(String groupname) {
        // Renames only: gid and grouprange are read from the current remark and written back
        // unchanged.
        setRemark(getGid(), groupname, getGrouprange());
    }

    public void writeData(ConcurrentHashMap<String, Object> map, int sn) {
        gizDevice.write(map, sn);
    }
}
