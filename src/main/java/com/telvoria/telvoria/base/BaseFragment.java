/*
 * Registers the fragment with the default EventBus in onCreate and unregisters it in onDestroy. A
 * loading dialog is built from the attaching context. onAttach must run before showLoading or
 * hideLoading, because neither checks loadingDialog for null.
 */
package com.telvoria.telvoria.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.telvoria.telvoria.utils.Tools;

import org.simple.eventbus.EventBus;

/**
 * Fragments are on the event bus from onCreate to onDestroy. loadingDialog exists from onAttach.
 */
public class BaseFragment extends Fragment {
    protected int sn;
    protected Dialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        loadingDialog = Tools.createLoadingDialog(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Dismisses a dialog that is still open, so it is not left on screen after the fragment is
        // gone.
        hideLoading();
        super.onDestroy();
    }

    public void showLoading() {
        // Throws if called before onAttach, while loadingDialog is still null.
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
