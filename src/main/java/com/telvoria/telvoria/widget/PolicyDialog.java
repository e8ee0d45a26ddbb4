/*
 * Privacy policy dialog: agree calls onConfirmClick, while the disagree button and the back key
 * call onCancelClick.
 */
package com.telvoria.telvoria.widget;

import android.content.Context;
import android.support.annotation.NonNull;

import com.telvoria.telvoria.R;

/**
 * 隐私政策Dialog，文字在 dialog_policy 里
 */
public class PolicyDialog extends BaseConfirmDialog {
    private OnBtClickListener onBtClickListener;

    public PolicyDialog(@NonNull Context context) {
        super(context, R.layout.dialog_policy);
        // A tap outside does not close it, so the user has to choose.
        setCanceledOnTouchOutside(false);
    }

    public PolicyDialog setOnBtClickListener(OnBtClickListener onBtClickListener) {
        this.onBtClickListener = onBtClickListener;
        // Returns this, so the setter can chain into show().
        return this;
    }

    /**
     * 不同意按钮和返回键
     */
    @Override
    public void cancel() {
        // Dismisses first, then tells the listener.
        super.cancel();
        if (onBtClickListener != null) {
            onBtClickListener.onCancelClick();
        }
    }

    @Override
    void onConfirm() {
        if (onBtClickListener != null) {
            onBtClickListener.onConfirmClick();
        }
    }

    public interface OnBtClickListener {
        void onConfirmClick();

        void onCancelClick();
    }
}
