/*
 * Plain PopupWindow subclass that the app's pop-up windows extend; it adds no behaviour of its
 * own.
 */
package com.telvoria.telvoria.widget;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * 弹窗基类。showAsDropDown 直接沿用 PopupWindow 的实现，各版本均可用。
 */
public class CompatPopupWindow extends PopupWindow {
    public CompatPopupWindow(Context context) {
        super(context);
    }
}
