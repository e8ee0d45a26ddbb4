/*
 * Routes the Gizwits SDK's user and device callbacks to empty protected methods that subclasses
 * override. Each activity has one GizWifiSDKListener, and it forwards each of its five callbacks
 * to the method of the same name. onResume installs that listener in the SDK, so the activity that
 * resumed last gets the answers. A subclass starts an SDK call and then handles the answer in the
 * matching override, as LoginActivity does with userLogin and didUserLogin.
 */
package com.telvoria.telvoria.base;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiSDKListener;

import java.util.List;

/**
 * Takes the SDK's answers while in front (the listener is set in onResume) and hands them to the
 * methods below. It stays the listener while a plain BaseActivity is in front of it.
 */
public class BaseDeviceActivity extends BaseActivity {

    /**
     * Final and built once per activity, so every onResume hands the SDK the same object.
     */
    private final GizWifiSDKListener listener = new GizWifiSDKListener() {
        @Override
        public void didUserLogin(GizWifiErrorCode result, String uid, String token) {
            BaseDeviceActivity.this.didUserLogin(result, uid, token);
        }

        @Override
        public void didChangeUserPassword(GizWifiErrorCode result) {
            BaseDeviceActivity.this.didChangeUserPassword(result);
        }

        @Override
        public void didDiscovered(GizWifiErrorCode result, List<GizWifiDevice> deviceList) {
            BaseDeviceActivity.this.didDiscovered(result, deviceList);
        }

        @Override
        public void didSetDeviceOnboarding(GizWifiErrorCode result, String mac, String did, String productKey) {
            BaseDeviceActivity.this.didSetDeviceOnboarding(result, mac, did, productKey);
        }

        @Override
        public void didUnbindDevice(GizWifiErrorCode result, String did) {
            BaseDeviceActivity.this.didUnbindDevice(result, did);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The SDK keeps a single listener, so setting it here takes the answers away from
        // whichever activity set it before.
        GizWifiSDK.sharedInstance().setListener(listener);
    }

    protected void didUserLogin(GizWifiErrorCode result, String uid, String token) {
    }

    protected void didChangeUserPassword(GizWifiErrorCode result) {
    }

    protected void didDiscovered(GizWifiErrorCode result, List<GizWifiDevice> deviceList) {
    }

    protected void didSetDeviceOnboarding(GizWifiErrorCode result, String mac, String did, String productKey) {
    }

    protected void didUnbindDevice(GizWifiErrorCode result, String did) {
    }
}
