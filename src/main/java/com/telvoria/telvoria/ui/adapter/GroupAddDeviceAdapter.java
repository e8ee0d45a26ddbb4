/*
 * Multi-select over groups when a group is created or devices are added to one. toggleSel flips a
 * group in the insertion-ordered set and redraws, and isSel reads that set so selected rows get
 * the tick.
 */
package com.telvoria.telvoria.ui.adapter;

import android.content.Context;

import com.telvoria.telvoria.data.device.Group;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 建组/往组里加设备时的多选列表
 */
public class GroupAddDeviceAdapter extends SelectAdapter<Group> {
    /** In the order they were selected. */
    private final Set<Group> selDevices = new LinkedHashSet<>();

    public GroupAddDeviceAdapter(Context context, ArrayList<Group> list) {
        super(context, list);
    }

    public void toggleSel(int position) {
        Group group = list.get(position);
        // A failed remove means the group was not selected, so it is added.
        if (!selDevices.remove(group)) selDevices.add(group);
        notifyDataSetChanged();
    }

    /**
     * Returns the live set, not a copy.
     */
    public Set<Group> getSelDevices() {
        return selDevices;
    }

    @Override
    protected String getName(Group item) {
        return item.getName();
    }

    @Override
    protected boolean isSel(int position) {
        return selDevices.contains(list.get(position));
    }
}
