/*
 * Asks whether to delete a group. setGroup stores the group and writes its name into the message,
 * and confirming passes that group to the listener.
 */
package com.telvoria.telvoria.widget;

import android.content.Context;
import android.support.annotation.NonNull;

import com.telvoria.telvoria.R;
import com.telvoria.telvoria.data.device.Group;

/**
 * 删除设备组确认Dialog
 */
public class DeleteConfirmDialog extends BaseConfirmDialog {
    private Group group;
    private OnConfirmClickListener onConfirmClickListener;

    public DeleteConfirmDialog(@NonNull Context context) {
        super(context, R.layout.dialog_confirm);
    }

    public void setGroup(Group group) {
        this.group = group;
        // tvContent is bound in the constructor, so this works on a fresh dialog; group must not
        // be null, since its name is read.
        tvContent.setText("确定删除" + group.getName() + "吗？");
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    @Override
    void onConfirm() {
        if (onConfirmClickListener != null) {
            // Passes null if setGroup was never called.
            onConfirmClickListener.onConfirmClick(group);
        }
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(Group group);
    }
}
