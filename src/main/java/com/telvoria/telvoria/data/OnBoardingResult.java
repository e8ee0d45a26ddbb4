/*
 * Carries an onboarding or binding result code and whether the device answered without a did;
 * toString prints both.
 */
package com.telvoria.telvoria.data;

import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;

/**
 * Posted with tags "set_device_on_boarding" and "bind_device".
 */
public class OnBoardingResult {
    public GizWifiErrorCode result;
    /**
     * The bind_device post in MainActivity always sets this to false.
     */
    public boolean isDidEmpty;

    public OnBoardingResult(GizWifiErrorCode result, boolean isDidEmpty) {
        this.result = result;
        this.isDidEmpty = isDidEmpty;
    }

    @Override
    public String toString() {
        return "OnBoardingResult{result=" + result + ", isDidEmpty=" + isDidEmpty + "}";
    }
}
