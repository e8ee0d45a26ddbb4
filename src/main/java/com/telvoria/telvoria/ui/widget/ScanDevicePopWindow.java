/*
 * Shows a 133 by 123 dp popup from pop_scan_device with two options, tv_air_link and tv_soft_ap.
 * Tapping either option sends its view id to the listener and closes the popup. Tapping the root
 * layout just closes it.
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
 * 扫描设备方式菜单弹窗
 */
public class ScanDevicePopWindow extends CompatPopupWindow {
    private OnMenuClickListener onMenuClickListener;

    public ScanDevicePopWindow(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_scan_device, null, false);
        setContentView(view);
        ButterKnife.bind(this, view);

        setWidth(Tools.dp2px(133, context));
        setHeight(Tools.dp2px(123, context));
        setFocusable(true);
        // An empty bitmap background keeps the popup see-through while still giving it the
        // background that outside taps need in order to dismiss it.
        setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        setTouchable(true);
        setOutsideTouchable(true);
    }

    @OnClick(R.id.root)
    void rootClick() {
        dismiss();
    }

    @OnClick({R.id.tv_air_link, R.id.tv_soft_ap})
    void menuClick(View v) {
        // Without a listener, the tap only closes the popup.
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
