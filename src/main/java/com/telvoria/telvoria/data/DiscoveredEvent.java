package com.telvoria.telvoria.data;

import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;

/**
 * Posted with tag "discovered" after each bound-devices answer. newMac is the mac of a device just
 * added, else empty.
 */
public class DiscoveredEvent {
    public GizWifiErrorCode result;
    public String newMac;

    public DiscoveredEvent(GizWifiErrorCode result, String newMac) {
        this.result = result;
        this.newMac = newMac;
    }
}
