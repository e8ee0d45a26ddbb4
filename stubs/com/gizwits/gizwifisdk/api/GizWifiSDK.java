// Stand-in for the Gizwits SDK entry point used by this app's code. Every call works on the
// in-memory stand-in cloud (GizCloudStandIn) and posts its answer to the listener current at
// delivery time, on the main thread.
package com.gizwits.gizwifisdk.api;

import android.content.Context;
import android.text.TextUtils;

import com.gizwits.gizwifisdk.api.GizCloudStandIn.Account;
import com.gizwits.gizwifisdk.enumration.GizEventType;
import com.gizwits.gizwifisdk.enumration.GizUserAccountType;
import com.gizwits.gizwifisdk.enumration.GizWifiConfigureMode;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.enumration.GizWifiGAgentType;
import com.gizwits.gizwifisdk.listener.GizWifiSDKListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

public class GizWifiSDK {

    private static final GizWifiSDK INSTANCE = new GizWifiSDK();

    private volatile GizWifiSDKListener listener;

    private GizWifiSDK() {
    }

    public static GizWifiSDK sharedInstance() {
        return INSTANCE;
    }

    public void setListener(GizWifiSDKListener listener) {
        this.listener = listener;
    }

    public String getVersion() {
        // This stub returns fixed text, unlike the real SDK, which reports its own version.
        return "stand-in";
    }

    public void startWithAppInfo(Context context, ConcurrentHashMap<String, String> appInfo,
                                 List<ConcurrentHashMap<String, String>> productInfo,
                                 ConcurrentHashMap<String, Object> cloudServiceInfo, boolean autoSetDeviceDomain) {
        // This stub ignores every argument and always answers start success; the real SDK starts
        // with the given app and product information and can answer with a failure.
        answer(l -> l.didNotifyEvent(GizEventType.GizEventSDK, null, GizWifiErrorCode.GIZ_SDK_START_SUCCESS, "start success"));
    }

    public void userLogin(String username, String password) {
        Account a;
        GizWifiErrorCode result;
        synchronized (GizCloudStandIn.LOCK) {
            a = GizCloudStandIn.ACCOUNTS.get(username);
            if (a == null) {
                result = GizWifiErrorCode.GIZ_OPENAPI_USER_NOT_EXIST;
            } else if (!a.password.equals(password)) {
                result = GizWifiErrorCode.GIZ_OPENAPI_USERNAME_PASSWORD_ERROR;
            } else {
                result = GizWifiErrorCode.GIZ_SDK_SUCCESS;
                GizCloudStandIn.loggedIn = a;
            }
        }
        boolean ok = result == GizWifiErrorCode.GIZ_SDK_SUCCESS;
        String uid = ok ? a.uid : "", token = ok ? a.token : "";
        answer(l -> l.didUserLogin(result, uid, token));
    }

    // Only checks that the e-mail belongs to an account (the real mail is not sent).
    public void resetPassword(String username, String code, String newPassword, GizUserAccountType accountType) {
        GizWifiErrorCode result = GizCloudStandIn.hasAccount(username)
                ? GizWifiErrorCode.GIZ_SDK_SUCCESS : GizWifiErrorCode.GIZ_OPENAPI_USER_NOT_EXIST;
        answer(l -> l.didChangeUserPassword(result));
    }

    public void getBoundDevices(String uid, String token) {
        List<GizWifiDevice> list = new ArrayList<>();
        GizWifiErrorCode result = GizWifiErrorCode.GIZ_OPENAPI_TOKEN_INVALID;
        synchronized (GizCloudStandIn.LOCK) {
            Account a = GizCloudStandIn.account(uid, token);
            if (a != null) {
                // A stored login works like a fresh one: onboarding binds to this account.
                GizCloudStandIn.loggedIn = a;
                list.addAll(GizCloudStandIn.boundTo(a.email));
                result = GizWifiErrorCode.GIZ_SDK_SUCCESS;
            }
        }
        GizWifiErrorCode r = result;
        answer(l -> l.didDiscovered(r, list));
    }

    // Binds the first device waiting in pairing mode (for BleLink: the one whose BLE name is
    // softAPSSIDPrefix) to the logged-in account; times out when none waits.
    public void setDeviceOnboardingDeploy(String ssid, String key, GizWifiConfigureMode mode, String softAPSSIDPrefix,
                                          int timeout, List<GizWifiGAgentType> gagentTypes, boolean bind) {
        // This stub answers at once, does not use key, timeout or gagentTypes, and binds a found
        // device even when bind is false. The real SDK configures the device over the network,
        // waits up to the timeout and binds only when bind is true.
        GizWifiDevice found = null;
        GizWifiErrorCode result = GizWifiErrorCode.GIZ_SDK_PARAM_INVALID;
        if (!TextUtils.isEmpty(ssid)) {
            result = GizWifiErrorCode.GIZ_SDK_DEVICE_CONFIG_TIMEOUT;
            synchronized (GizCloudStandIn.LOCK) {
                Account user = GizCloudStandIn.loggedIn;
                if (user != null && GizCloudStandIn.ACCOUNTS.get(user.email) == user) {
                    for (GizWifiDevice d : GizCloudStandIn.DEVICES.values()) {
                        if (d.pairing && (mode != GizWifiConfigureMode.GizWifiBleLink
                                || TextUtils.equals(d.bleName, softAPSSIDPrefix))) {
                            found = d;
                            break;
                        }
                    }
                }
                if (found != null) {
                    GizCloudStandIn.bind(found, user.email);
                    result = GizWifiErrorCode.GIZ_SDK_SUCCESS;
                }
            }
        }
        GizWifiErrorCode r = result;
        String mac = found == null ? "" : found.mac, did = found == null ? "" : found.did;
        String pk = found == null ? "" : found.productKey;
        answer(l -> l.didSetDeviceOnboarding(r, mac, did, pk));
    }

    public void stopDeviceOnboarding() {
        answer(l -> l.didSetDeviceOnboarding(GizWifiErrorCode.GIZ_SDK_ONBOARDING_STOPPED, "", "", ""));
    }

    public void unbindDevice(String uid, String token, String did) {
        GizWifiErrorCode result = GizWifiErrorCode.GIZ_OPENAPI_TOKEN_INVALID;
        synchronized (GizCloudStandIn.LOCK) {
            Account a = GizCloudStandIn.account(uid, token);
            if (a != null) {
                result = GizWifiErrorCode.GIZ_OPENAPI_DEVICE_NOT_BOUND;
                for (GizWifiDevice d : GizCloudStandIn.boundTo(a.email)) {
                    if (d.did.equals(did)) {
                        d.owner = null;
                        result = GizWifiErrorCode.GIZ_SDK_SUCCESS;
                    }
                }
            }
        }
        GizWifiErrorCode r = result;
        answer(l -> l.didUnbindDevice(r, did));
    }

    // Posts to the listener current at delivery time.
    private void answer(Consumer<GizWifiSDKListener> call) {
        GizCloudStandIn.post(() -> {
            GizWifiSDKListener l = listener;
            if (l != null) call.accept(l);
        });
    }
}
