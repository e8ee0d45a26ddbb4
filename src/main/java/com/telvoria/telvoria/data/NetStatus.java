package com.telvoria.telvoria.data;

/**
 * Posted with tag "net_status_change" after a device goes on- or offline.
 */
public class NetStatus {
    public String mac;

    public NetStatus(String mac) {
        this.mac = mac;
    }
}
