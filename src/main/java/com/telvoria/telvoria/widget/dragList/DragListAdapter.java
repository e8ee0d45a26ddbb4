/*
 * Shows devices and groups in item_drag_group rows and turns each row's delete, rename and content
 * taps into listener calls by position. PullableDragListView reads the same listener through
 * getOnDeviceControlListener to report drops as groupIn or reorderItem. It also sets dragPosition
 * while a row is held, so that getView paints that row differently.
 */
package com.telvoria.telvoria.widget.dragList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvoria.telvoria.R;
import com.telvoria.telvoria.data.device.Group;

import java.util.ArrayList;

/**
 * 设备页的设备/设备组列表（item_drag_group）。Holds the caller's list itself, not a copy.
 */
public class DragListAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Read on every getView, so the owner's changes show after notifyDataSetChanged.
     */
    private final ArrayList<Group> groups;
    private OnDeviceControlListener onDeviceControlListener;
    /** The row being dragged by PullableDragListView, highlighted; -1 for none. */
    int dragPosition = -1;

    public DragListAdapter(Context context, ArrayList<Group> groups) {
        this.context = context;
        this.groups = groups;
    }

    public void setOnDeviceControlListener(OnDeviceControlListener onDeviceControlListener) {
        this.onDeviceControlListener = onDeviceControlListener;
    }

    /**
     * Package-private getter for PullableDragListView, which keeps no listener of its own.
     */
    OnDeviceControlListener getOnDeviceControlListener() {
        return onDeviceControlListener;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Group getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_drag_group, parent, false);
        }
        Group group = groups.get(position);
        // Set on every bind, so a recycled view that held the dragged row goes back to the plain
        // background.
        convertView.setBackgroundColor(position == dragPosition ? 0xFFDDEEFF : 0xFFFFFFFF);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(group.getName());
        ((TextView) convertView.findViewById(R.id.tv_state)).setText(group.isOnLine() ? "在线" : "离线");
        TextView tvCount = convertView.findViewById(R.id.tv_count);
        // The count line shows only for a group, though its text is still set for plain devices.
        tvCount.setVisibility(group.isGroup() ? View.VISIBLE : View.GONE);
        tvCount.setText(group.getChildSize() + "个设备");
        // Click listeners are replaced on each bind so that the captured position matches the row
        // now shown.
        convertView.findViewById(R.id.bt_delete).setOnClickListener(v -> {
            if (onDeviceControlListener != null) onDeviceControlListener.onDeleteClick(position);
        });
        convertView.findViewById(R.id.bt_rename).setOnClickListener(v -> {
            if (onDeviceControlListener != null) onDeviceControlListener.onRenameClick(position);
        });
        convertView.findViewById(R.id.ll_content).setOnClickListener(v -> {
            if (onDeviceControlListener != null) onDeviceControlListener.onContentClick(position);
        });
        return convertView;
    }

    public interface OnDeviceControlListener {
        /**
         * groupIn is called for a drop on the middle half of row toPosition; for reorderItem,
         * toPosition is the insertion index counted after fromPosition has been removed.
         */
        void groupIn(int fromPosition, int toPosition);

        void reorderItem(int fromPosition, int toPosition);

        void onDeleteClick(int position);

        void onRenameClick(int position);

        void onContentClick(int position);
    }
}
