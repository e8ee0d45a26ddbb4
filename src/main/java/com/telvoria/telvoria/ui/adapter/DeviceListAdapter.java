/*
 * Shows a device list in item_device rows and turns taps into listener calls. The delete button
 * reports its row, and two taps on the same row's MAC within the double tap timeout report a mac
 * double click. Apart from the list, the only state is the last MAC tap, which is shared across
 * rows.
 */
package com.telvoria.telvoria.ui.adapter;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvoria.telvoria.R;
import com.telvoria.telvoria.data.device.Device;

import java.util.List;

/**
 * 设备列表（item_device）：名字、mac、在线状态、删除按钮；双击 mac 重命名。
 * Reads the caller's list itself, so changes show after notifyDataSetChanged.
 */
public class DeviceListAdapter extends BaseAdapter {
    private final Context context;
    private final List<Device> devices;
    /**
     * Package-private so that AllDeviceListAdapter can check it for its wider interface.
     */
    OnItemControlListener listener;
    /**
     * -1 means no first tap is pending.
     */
    private int lastMacPosition = -1;
    private long lastMacTime;

    public DeviceListAdapter(Context context, List<Device> devices) {
        this.context = context;
        this.devices = devices;
    }

    public void setOnItemControlListener(OnItemControlListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Device getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_device, parent, false);
        }
        Device device = devices.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(device.getName());
        ((TextView) convertView.findViewById(R.id.tv_state)).setText(device.isOnLine() ? "在线" : "离线");
        TextView tvMac = convertView.findViewById(R.id.tv_mac);
        tvMac.setText(device.getMac());
        // Listeners are set on every call because a recycled view may have shown another position.
        tvMac.setOnClickListener(v -> macClick(position));
        convertView.findViewById(R.id.bt_delete).setOnClickListener(v -> {
            if (listener != null) listener.onDeleteClick(position);
        });
        return convertView;
    }

    /**
     * Two clicks on the same mac within the double tap timeout make a double click.
     */
    private void macClick(int position) {
        long now = SystemClock.uptimeMillis();
        // Example: with a 300 ms timeout, taps on row 2 at 1000 and 1250 ms make a double click; a
        // tap on row 3 between them would restart the wait from row 3.
        if (position == lastMacPosition && now - lastMacTime <= ViewConfiguration.getDoubleTapTimeout()) {
            // Reset so that a third quick tap starts a new pair instead of firing again.
            lastMacPosition = -1;
            if (listener != null) listener.onMacDoubleClick(position);
        } else {
            lastMacPosition = position;
            lastMacTime = now;
        }
    }

    public interface OnItemControlListener {
        void onDeleteClick(int position);

        void onMacDoubleClick(int position);
    }
}
