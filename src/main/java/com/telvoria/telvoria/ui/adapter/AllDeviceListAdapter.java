/*
 * Extends the device list so that a tap on a row's content area is reported too, through a wider
 * listener interface that adds onContentClick to the delete and mac double click callbacks.
 */
package com.telvoria.telvoria.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.telvoria.telvoria.R;
import com.telvoria.telvoria.data.device.Device;

import java.util.List;

/**
 * 全部设备列表：在 DeviceListAdapter 之上，点击行内容区（ll_content）也通知
 */
public class AllDeviceListAdapter extends DeviceListAdapter {
    public AllDeviceListAdapter(Context context, List<Device> devices) {
        super(context, devices);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        view.findViewById(R.id.ll_content).setOnClickListener(v -> {
            // The inherited field is typed as the base interface, so only a listener that also
            // implements this one hears content clicks.
            if (listener instanceof OnItemControlListener) {
                ((OnItemControlListener) listener).onContentClick(position);
            }
        });
        return view;
    }

    public interface OnItemControlListener extends DeviceListAdapter.OnItemControlListener {
        void onContentClick(int po);
    }
}
