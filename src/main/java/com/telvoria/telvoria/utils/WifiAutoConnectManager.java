/*
 * Adds a Wi-Fi configuration for the given SSID and asks the system to join it.
 */
package com.telvoria.telvoria.utils;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

/**
 * Joins the phone to a Wi-Fi network, e.g. back to the home network after SoftAP onboarding.
 */
public class WifiAutoConnectManager {
    public static void connect(Context context, String ssid, String password) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration config = new WifiConfiguration();
        // The framework expects the SSID and the key as quoted strings.
        config.SSID = "\"" + ssid + "\"";
        // An empty or null password gives an open network with no key management.
        if (TextUtils.isEmpty(password)) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.preSharedKey = "\"" + password + "\"";
        }
        int netId = wifiManager.addNetwork(config);
        // true also disables the other saved networks, so the phone switches to this one.
        wifiManager.enableNetwork(netId, true);
    }
}
