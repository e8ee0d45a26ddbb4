/*
 * Asks whether to take a device out of its group. setDevice stores the device and builds the
 * question from its name, and confirm passes that device to the listener.
 */
package com.telvoria.telvoria.widget;

import android.content.Context;
import android.support.annotation.NonNull;

import com.telvoria.telvoria.R;
import com.telvoria.telvoria.data.device.Device;

/**
 * 将设备移出设备组确认Dialog
 */
public class RemoveConfirmDialog extends BaseConfirmDialog {
    private Device device;
    private OnConfirmClickListener onConfirmClickListener;

    public RemoveConfirmDialog(@NonNull Context context) {
        super(context, R.layout.dialog_confirm);
    }

    public void setDevice(Device device) {
        this.device = device;
        // Call this before showing the dialog, since the message is written only here.
        tvContent.setText("确定将" + device.getName() + "移出该组吗？");
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    @Override
    void onConfirm() {
        if (onConfirmClickListener != null) {
            // Without a listener, confirming just closes the dialog.
            onConfirmClickListener.onConfirmClick(device);
        }
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(Device device);
    }
}
