/*
 * Confirms deleting one device. setDevice keeps the device and puts its name in the question, and
 * confirm hands that device to the listener after the dialog closes.
 */
package com.telvoria.telvoria.widget;

import android.content.Context;
import android.support.annotation.NonNull;

import com.telvoria.telvoria.R;
import com.telvoria.telvoria.data.device.Device;

/**
 * 删除设备确认Dialog
 */
public class DeleteDeviceConfirmDialog extends BaseConfirmDialog {
    private Device device;
    private OnConfirmClickListener onConfirmClickListener;

    public DeleteDeviceConfirmDialog(@NonNull Context context) {
        super(context, R.layout.dialog_confirm);
    }

    public void setDevice(Device device) {
        this.device = device;
        // Needs a non-null device, since its name is read here.
        tvContent.setText("确定删除设备" + device.getName() + "吗？");
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    @Override
    void onConfirm() {
        if (onConfirmClickListener != null) {
            // Without a listener, confirming only closes the dialog.
            onConfirmClickListener.onConfirmClick(device);
        }
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(Device device);
    }
}
