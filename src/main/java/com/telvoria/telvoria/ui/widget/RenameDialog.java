/*
 * Renames a device group in a dialog that shares the dialog_rename layout with RenameDeviceDialog.
 * Callers pass the Group with setGroup() and register a listener. confirm() trims and validates
 * the name, then hands the name and group over, or closes the dialog when no listener is set.
 * dismiss() empties the text box while the group stays set.
 */
package com.telvoria.telvoria.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvoria.telvoria.R;
import com.telvoria.telvoria.data.device.Group;
import com.telvoria.telvoria.utils.Tools;

/**
 * 设备组重命名Dialog
 */
public class RenameDialog extends Dialog {
    @BindView(R.id.et_name)
    EditText etName;

    /**
     * Stays set across dismiss() until setGroup() replaces it.
     */
    private Group group;

    private OnConfirmClickListener onConfirmClickListener;
    private Context context;

    public RenameDialog(@NonNull Context context) {
        super(context, R.style.white_dialog);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_rename, null, false);
        ButterKnife.bind(this, view);
        setContentView(view);
    }

    @Override
    public void dismiss() {
        etName.setText("");
        super.dismiss();
    }

    @OnClick(R.id.bt_cancel)
    @Override
    public void cancel() {
        dismiss();
    }

    @OnClick(R.id.bt_confirm)
    public void confirm() {
        // The keyboard is hidden even when a toast then rejects the input.
        Tools.hideKeyboard(context, getCurrentFocus().getWindowToken());
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Tools.showToast(context, "请输入名字");
            return;
        }
        // A name of 16 chars after trimming passes; one of 17 shows the toast and keeps the dialog
        // open.
        if (name.length() > 16) {
            Tools.showToast(context, "名字不能超过16字符");
            return;
        }
        // With no group there is nothing to rename, so the call returns with no toast and no
        // dismiss.
        if (group == null) return;
        if (onConfirmClickListener != null) {
            onConfirmClickListener.onConfirmClick(name, group);
        } else {
            dismiss();
        }
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(String name, Group group);
    }
}
