package com.telvoria.telvoria.data.device;

import java.util.ArrayList;

/**
 * A group of devices sharing a gid, or one device on its own. The head comes first; the state
 * getters of the subclasses read the head only.
 */
public abstract class Group {
    public ArrayList<Device> deviceList;

    public Group(ArrayList<Device> _devices) {
        deviceList = _devices;
    }

    /**
     * isOn is not kept: isON() reads the head device.
     */
    public Group(ArrayList<Device> _devices, boolean isOn) {
        this(_devices);
    }

    public Device getHeadChild() {
        return deviceList.get(0);
    }

    public String getName() {
        return isSingleChild() ? getHeadChild().getName() : getGroupname();
    }

    public String getGroupname() {
        return getHeadChild().getGroupname();
    }

    public boolean isSingleChild() {
        return deviceList.size() == 1;
    }

    public boolean isGroup() {
        return deviceList.size() > 1;
    }

    public int getChildSize() {
        return deviceList.size();
    }

    public boolean isOnLine() {
        return getHeadChild().isOnLine();
    }

    /**
     * A single-device entry whose device belongs to a group.
     */
    public boolean isAddedToGroup() {
        return isSingleChild() && getHeadChild().getGid() > 0;
    }

    public abstract int getCurTemp();

    public abstract int getMode();

    public abstract int getNormTemp();

    public abstract boolean isON();

    public abstract void getTimeData(int[][] data);
}
