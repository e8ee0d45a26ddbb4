/*
 * Builds the main-screen menu popup from pop_main at 133 by 154 dp and reports which entry was
 * tapped. ButterKnife routes each menu item's click to menuClick(), which forwards the view id to
 * the listener and then closes the popup. A tap on the root layout only closes it.
 */
package com.telvoria.telvoria.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvoria.telvoria.R;
import com.telvoria.telvoria.utils.Tools;
import com.telvoria.telvoria.widget.CompatPopupWindow;

/**
 * 主界面菜单弹窗
 */
public class MainPopWindow extends CompatPopupWindow {
    private OnMenuClickListener onMenuClickListener;

    public MainPopWindow(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_main, null, false);
        setContentView(view);
        ButterKnife.bind(this, view);

        setWidth(Tools.dp2px(133, context));
        setHeight(Tools.dp2px(154, context));
        setFocusable(true);
        // A background drawable with no bitmap draws nothing, yet it gives the popup a background,
        // which PopupWindow's outside-touch dismissal relies on.
        setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        setTouchable(true);
        setOutsideTouchable(true);
    }

    @OnClick(R.id.root)
    void rootClick() {
        dismiss();
    }

    @OnClick({R.id.tv_introduce, R.id.tv_function_setting, R.id.tv_logout, R.id.tv_policy,
            R.id.tv_check_update, R.id.tv_cancel_account})
    void menuClick(View v) {
        // Tapping tv_logout passes R.id.tv_logout. The popup is dismissed even when no listener is
        // set.
        if (onMenuClickListener != null) {
            onMenuClickListener.onMenuClick(v.getId());
        }
        dismiss();
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    public interface OnMenuClickListener {
        void onMenuClick(int id);
    }
}
