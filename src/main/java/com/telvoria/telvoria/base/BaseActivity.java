package com.telvoria.telvoria.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.telvoria.telvoria.utils.Tools;

import org.simple.eventbus.EventBus;

/**
 * Every screen is on the event bus from onCreate to onDestroy and can show a loading dialog.
 */
public class BaseActivity extends FragmentActivity {
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        hideLoading();
        super.onDestroy();
    }

    /**
     * The back text of the title bars (android:onClick="back").
     */
    public void back(View view) {
        finish();
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = Tools.createLoadingDialog(this);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
