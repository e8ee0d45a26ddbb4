package com.telvoria.telvoria.data;

import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;

/**
 * Posted with tag "receive_data" after a device's status reached its Device.
 */
public class RecvData {
    public String mac;
    public GizWifiErrorCode result;
    public int sn;

    public RecvData(String mac, GizWifiErrorCode result, int sn) {
        this.mac = mac;
        this.result = result;
        this.sn = sn;
    }
}
