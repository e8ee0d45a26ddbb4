/*
 * Shows which Wi-Fi network is currently connected and lets the user open the system Wi-Fi
 * settings. A broadcast receiver watches network state changes while the activity exists: it is
 * registered in onCreate and unregistered in onDestroy. Once a connection is made to a network
 * whose SSID starts with "XPG-GAgent", the activity closes itself; any other connection just
 * updates the label.
 */
package com.telvoria.telvoria.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvoria.telvoria.R;
import com.telvoria.telvoria.base.BaseActivity;
import com.telvoria.telvoria.utils.Tools;

public class ConnectApActivity extends BaseActivity {

    @BindView(R.id.tv_ssid)
    TextView tvSsid;

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // This extra is the NetworkInfo that comes with a Wi-Fi network state change; the
            // broadcast is ignored when it is absent.
            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (info != null) {// 网络环境发生变化
                    // Only the CONNECTED state is handled, so while disconnecting or connecting
                    // the label keeps its last value.
                    boolean connected = info.getState() ==  NetworkInfo.State.CONNECTED;
                    if(connected)
                  {  String ssid = Tools.getCurentWifiSSID(context);
                    // The SSID must be non-empty and start with the prefix; otherwise the activity
                    // stays open and shows the SSID it found.
                    if(!TextUtils.isEmpty(ssid) && ssid.startsWith("XPG-GAgent")){
                       ConnectApActivity.this.finish();
                  }
                    else
                    ConnectApActivity.this.tvSsid.setText(getString(R.string.current_connect)+ssid);
                    }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_ap);
        ButterKnife.bind(this);
        getSSID();
        IntentFilter filter = new IntentFilter();
        // This action string is the value of WifiManager.NETWORK_STATE_CHANGED_ACTION.
        filter.addAction("android.net.wifi.STATE_CHANGE");
        registerReceiver(receiver, filter);
    }

    @OnClick(R.id.bt)
    void click() {
        // This opens the system Wi-Fi settings screen, where the user picks the network; the
        // receiver then reacts to the change.
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    private void getSSID() {
        String ssid = Tools.getCurentWifiSSID(this);

        // This fills the label once at startup, before any broadcast arrives.
        tvSsid.setText(getString(R.string.current_connect)+ssid);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the registerReceiver call in onCreate.
        unregisterReceiver(receiver);
    }


}
