// Stand-in for com.larksmart7618.sdk.communication.tools.commen.ToastTools (vendor SDK), not served by any registry.
package com.larksmart7618.sdk.communication.tools.commen;

import android.content.Context;
import android.widget.Toast;

public class ToastTools {
    public static void short_Toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
