/*
 * Keeps the app-wide list of bound devices and builds the group lists the screens show from each
 * device's remark. setDevices and removeDevice change the device list and then call regroup, which
 * rebuilds groups and noRepeatGroups in place. Device also calls regroup after a remark write
 * succeeds. The getters return the live lists, so callers see every later rebuild without asking
 * again.
 */
package com.telvoria.telvoria.data.device;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.telvoria.telvoria.utils.Constants;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The bound devices and their groups. groups is the devices tab list: every group of two or more
 * devices, then every device on its own. noRepeatGroups holds each device once: the groups, then
 * the devices in none.
 */
public class DataContainer {
    private static final DataContainer instance = new DataContainer();

    private final ArrayList<Device> devices = new ArrayList<>();
    private final ArrayList<Group> groups = new ArrayList<>();
    private final ArrayList<Group> noRepeatGroups = new ArrayList<>();

    public static DataContainer getInstance() {
        return instance;
    }

    /**
     * Takes the list of a bound-devices answer. A mac seen before keeps its Device; an unknown
     * product key is left out.
     */
    public void setDevices(List<GizWifiDevice> gizDevices) {
        // The previous Devices are copied aside so that a mac already known keeps the same Device
        // object instead of getting a new one.
        ArrayList<Device> old = new ArrayList<>(devices);
        devices.clear();
        for (GizWifiDevice gizDevice : gizDevices) {
            Device device = null;
            // There is no break, so if two old Devices share a mac, the last one wins.
            for (Device d : old) {
                if (d.getMac().equals(gizDevice.getMacAddress())) {
                    device = d;
                }
            }
            if (device == null) {
                device = newDevice(gizDevice);
            }
            if (device != null) {
                devices.add(device);
            }
        }
        regroup();
    }

    public void removeDevice(String did) {
        for (Device device : devices) {
            if (device.gizDevice.getDid().equals(did)) {
                // The break ends the loop right after the removal, so the loop never steps on over
                // the changed list.
                devices.remove(device);
                break;
            }
        }
        regroup();
    }

    private static Device newDevice(GizWifiDevice gizDevice) {
        switch (gizDevice.getProductKey()) {
            case Constants.PRODUCT_KEY_YN0806:
                return new YN0806(gizDevice);
            case Constants.PRODUCT_KEY_YN0811:
                return new YN0811(gizDevice);
            case Constants.PRODUCT_KEY_YN0811S:
                return new YN0811S(gizDevice);
            default:
                return null;
        }
    }

    private static Group newGroup(ArrayList<Device> list) {
        // The type of the first device picks the group class, so the list must not be empty. Any
        // device that is neither YN0806 nor YN0811S falls through to YN0811Group.
        Device head = list.get(0);
        if (head instanceof YN0806) {
            return new YN0806Group(list);
        }
        if (head instanceof YN0811S) {
            return new YN0811SGroup(list);
        }
        return new YN0811Group(list);
    }

    /**
     * Rebuilds both lists in place (screens hold them) from the devices' remarks.
     */
    public void regroup() {
        groups.clear();
        noRepeatGroups.clear();
        LinkedHashMap<Integer, ArrayList<Device>> byGid = new LinkedHashMap<>();
        for (Device device : devices) {
            // MAX_GID only ever rises here, to the largest gid seen. It is not lowered when the
            // device holding that gid goes away.
            Constants.MAX_GID = Math.max(Constants.MAX_GID, device.getGid());
            // Gid 0 means no group, which is also what an empty remark reads as, so such devices
            // go into no bucket.
            if (device.getGid() > 0) {
                byGid.computeIfAbsent(device.getGid(), gid -> new ArrayList<>()).add(device);
            }
        }
        for (ArrayList<Device> list : byGid.values()) {
            // A gid held by only one device does not form a group. Example: gids 3, 3, 0, 5 give
            // one group of the two gid-3 devices, and the other two appear only as singles.
            if (list.size() > 1) {
                // The head wrote its own range as grouprange.
                for (Device device : list) {
                    if (device.getGrouprange() == device.getRange()) {
                        // Moving the head to index 0 makes getHeadChild return it, and breaking at
                        // once stops iteration over the list just changed. If no device matches,
                        // the list keeps device order.
                        list.remove(device);
                        list.add(0, device);
                        break;
                    }
                }
                Group group = newGroup(list);
                groups.add(group);
                noRepeatGroups.add(group);
            }
        }
        // Every device also gets its own one-device Group in groups, even a grouped one, so groups
        // lists grouped devices twice. noRepeatGroups takes the single entry only when its gid is
        // shared by fewer than two devices.
        for (Device device : devices) {
            ArrayList<Device> single = new ArrayList<>();
            single.add(device);
            Group group = newGroup(single);
            groups.add(group);
            ArrayList<Device> sameGid = byGid.get(device.getGid());
            if (sameGid == null || sameGid.size() < 2) {
                noRepeatGroups.add(group);
            }
        }
    }

    public ArrayList<Device> getDevices() {
        return devices;
    }

    public ArrayList<Group> getGroups() {
        return groups;
    }

    public Group getGroup(int position) {
        return groups.get(position);
    }

    public ArrayList<Group> getNoRepeatGroups() {
        return noRepeatGroups;
    }

    /**
     * 0 when no group holds the mac.
     */
    public int getNoRepeatGroupIndexByMac(String mac) {
        for (int i = 0; i < noRepeatGroups.size(); i++) {
            if (contains(noRepeatGroups.get(i), mac)) {
                return i;
            }
        }
        return 0;
    }

    public ArrayList<Group> getSingleChildGroup() {
        ArrayList<Group> list = new ArrayList<>();
        for (Group group : groups) {
            if (group.isSingleChild()) {
                list.add(group);
            }
        }
        return list;
    }

    public Group getGroupByGid(int gid) {
        for (Group group : groups) {
            // Only head gids are compared, and multi-device groups come before singles, so a
            // shared gid finds its group first. A gid of 0 can match a single entry.
            if (group.getHeadChild().getGid() == gid) {
                return group;
            }
        }
        return null;
    }

    public Group getGroupByMac(String mac) {
        for (Group group : groups) {
            // The first match wins, so a grouped mac returns its multi-device group rather than
            // its single entry.
            if (contains(group, mac)) {
                return group;
            }
        }
        return null;
    }

    private static boolean contains(Group group, String mac) {
        for (Device device : group.deviceList) {
            if (device.getMac().equals(mac)) {
                return true;
            }
        }
        return false;
    }
}
