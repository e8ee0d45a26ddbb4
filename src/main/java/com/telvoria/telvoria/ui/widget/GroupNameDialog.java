/*
 * Asks for a device group name in a dialog built from dialog_group_name, with etName and both
 * buttons bound by ButterKnife in the constructor. confirm() trims and checks the text, then
 * passes it to the OnConfirmClickListener or just closes the dialog. dismiss() empties the field,
 * so the next showing after a dismiss starts blank.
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
import com.telvoria.telvoria.utils.Tools;

/**
 * 设备组命名Dialog
 */
public class GroupNameDialog extends Dialog {
    @BindView(R.id.et_name)
    EditText etName;

    private OnConfirmClickListener onConfirmClickListener;
    private Context context;

    public GroupNameDialog(@NonNull Context context) {
        super(context, R.style.white_dialog);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_group_name, null, false);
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
        // The keyboard is hidden before validation, so it goes away even when a toast then rejects
        // the name.
        Tools.hideKeyboard(context, getCurrentFocus().getWindowToken());
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Tools.showToast(context, "请输入名字");
            return;
        }
        // Counts the UTF-16 chars of the trimmed text: "  Hall  " becomes 4 and passes, while a
        // 17-char name is refused.
        if (name.length() > 16) {
            Tools.showToast(context, "名字不能超过16字符");
            return;
        }
        // A set listener gets the name, but the dialog stays open until something calls dismiss().
        if (onConfirmClickListener != null) {
            onConfirmClickListener.onConfirmClick(name);
        } else {
            dismiss();
        }
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(String name);
    }
}
