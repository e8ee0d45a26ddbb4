// Stand-in for the Gizwits SDK enum used by this app's code.
package com.gizwits.gizwifisdk.enumration;

public enum GizWifiGAgentType {
    GizGAgentESP, GizGAgentOther
}
