/*
 * Keeps a multi-select over the caller's device list when a room is built. toggleSel flips one row
 * in selDevices and redraws, and isSel reads that set so SelectAdapter ticks the chosen rows.
 */
package com.telvoria.telvoria.ui.adapter;

import android.content.Context;

import com.telvoria.telvoria.data.device.Device;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 添加房间时的设备多选列表
 */
public class AddRoomAdapter extends SelectAdapter<Device> {
    /** In the order they were selected. */
    private final Set<Device> selDevices = new LinkedHashSet<>();

    public AddRoomAdapter(Context context, List<Device> list) {
        super(context, list);
    }

    /**
     * @return the number of devices selected now
     */
    public int toggleSel(int position) {
        Device device = list.get(position);
        // remove returns false when the device was not selected, so it is added instead.
        // Membership follows Device's equals and hashCode.
        if (!selDevices.remove(device)) selDevices.add(device);
        notifyDataSetChanged();
        return selDevices.size();
    }

    /**
     * Returns the adapter's own set, not a copy.
     */
    public Set<Device> getSelDevices() {
        return selDevices;
    }

    @Override
    protected String getName(Device item) {
        return item.getName();
    }

    @Override
    protected boolean isSel(int position) {
        return selDevices.contains(list.get(position));
    }
}
