/*
 * Base for two-button dialogs. The constructor inflates a layout and binds tv_content and both
 * buttons; cancel only dismisses, and confirm dismisses before it calls the subclass's onConfirm.
 */
package com.telvoria.telvoria.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvoria.telvoria.R;

/**
 * 确认/取消两个按钮的Dialog基类。布局需有 tv_content、bt_cancel、bt_confirm。
 * 子类没有自己的 _ViewBinding，ButterKnife 会用本类的。
 */
public abstract class BaseConfirmDialog extends Dialog {
    @BindView(R.id.tv_content)
    TextView tvContent;

    BaseConfirmDialog(@NonNull Context context, int layout) {
        super(context, R.style.white_dialog);
        // Inflated with no parent, so the layout root's own layout params are dropped.
        View view = LayoutInflater.from(context).inflate(layout, null, false);
        // Binding the inflated view fills tvContent, which the subclasses' setters write to right
        // after construction.
        ButterKnife.bind(this, view);
        setContentView(view);
    }

    /**
     * The back key also ends up here.
     */
    @OnClick(R.id.bt_cancel)
    @Override
    public void cancel() {
        dismiss();
    }

    @OnClick(R.id.bt_confirm)
    public void confirm() {
        // The dialog is already closed when the hook runs.
        dismiss();
        onConfirm();
    }

    abstract void onConfirm();
}
