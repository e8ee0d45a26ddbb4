/*
 * Lists Bluetooth devices found by a scan in a RecyclerView. addDevice appends each new address
 * once and inserts one row, onBindViewHolder shows the name and MAC, and a row tap hands its
 * BluetoothDevice to the listener. The list only grows.
 */
package com.telvoria.telvoria.ui.adapter;

import android.bluetooth.BluetoothDevice;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvoria.telvoria.R;

import java.util.ArrayList;

/**
 * 蓝牙扫描到的设备列表（item_blu），同一地址只列一次
 */
public class BluAdapter extends RecyclerView.Adapter<BluAdapter.Holder> {
    private final ArrayList<BluetoothDevice> devices = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public void addDevice(BluetoothDevice device) {
        // Duplicates are found by MAC address in a linear scan, so each add costs one comparison
        // per device already listed.
        for (BluetoothDevice d : devices) {
            if (d.getAddress().equals(device.getAddress())) return;
        }
        devices.add(device);
        // The new device is always last, so only that position is announced instead of redrawing
        // the whole list.
        notifyItemInserted(devices.size() - 1);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blu, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        BluetoothDevice device = devices.get(position);
        holder.tvName.setText(device.getName());
        holder.tvMac.setText(device.getAddress());
        // The lambda captures this row's device, so a recycled holder gets a fresh listener on
        // each bind.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(device);
        });
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvMac;

        Holder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvMac = itemView.findViewById(R.id.tv_mac);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BluetoothDevice device);
    }
}
