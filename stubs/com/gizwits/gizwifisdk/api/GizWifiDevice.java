// Stand-in for the Gizwits SDK's device object used by this app's code: one in-memory device of
// the stand-in cloud (GizCloudStandIn). Answers are posted to the listener on the main thread.
package com.gizwits.gizwifisdk.api;

import com.gizwits.gizwifisdk.enumration.GizWifiDeviceNetStatus;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiDeviceListener;

import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

public class GizWifiDevice {

    final String mac, did, productKey, bleName;
    final ConcurrentHashMap<String, Object> status;
    volatile String remark = "", alias = "";
    volatile String owner;       // e-mail of the bound account, null when unbound
    volatile boolean pairing;    // waits in pairing mode for an onboarding
    volatile boolean online = true;
    private volatile GizWifiDeviceListener listener;

    GizWifiDevice(String mac, String productKey, String bleName, ConcurrentHashMap<String, Object> status) {
        this.mac = mac;
        this.did = "did" + mac.replace(":", "");
        this.productKey = productKey;
        this.bleName = bleName;
        this.status = new ConcurrentHashMap<>(status);
    }

    public String getMacAddress() {
        return mac;
    }

    public String getDid() {
        return did;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getRemark() {
        return remark;
    }

    public String getAlias() {
        return alias;
    }

    public boolean isOnline() {
        return online;
    }

    public GizWifiDeviceNetStatus getNetStatus() {
        return online ? GizWifiDeviceNetStatus.GizDeviceOnline : GizWifiDeviceNetStatus.GizDeviceOffline;
    }

    public void setListener(GizWifiDeviceListener listener) {
        this.listener = listener;
    }

    public void setCustomInfo(String remark, String alias) {
        GizWifiErrorCode result;
        synchronized (GizCloudStandIn.LOCK) {
            if (owner == null) {
                result = GizWifiErrorCode.GIZ_SDK_DEVICE_NOT_BINDED;
            } else {
                if (remark != null) this.remark = remark;
                if (alias != null) this.alias = alias;
                result = GizWifiErrorCode.GIZ_SDK_SUCCESS;
            }
        }
        answer(l -> l.didSetCustomInfo(result, this));
    }

    public void write(ConcurrentHashMap<String, Object> data, int sn) {
        answerStatus(data, sn);
    }

    public void getDeviceStatus() {
        answerStatus(null, 0);
    }

    // Merges data (if any) into the status of an online device and answers a copy of the status.
    private void answerStatus(ConcurrentHashMap<String, Object> data, int sn) {
        ConcurrentHashMap<String, Object> copy = new ConcurrentHashMap<>();
        GizWifiErrorCode result = GizWifiErrorCode.GIZ_SDK_DEVICE_NOT_READY;
        synchronized (GizCloudStandIn.LOCK) {
            if (online) {
                if (data != null) status.putAll(data);
                copy.putAll(status);
                result = GizWifiErrorCode.GIZ_SDK_SUCCESS;
            }
        }
        GizWifiErrorCode r = result;
        answer(l -> l.didReceiveData(r, this, copy, sn));
    }

    // Posts to the listener current at delivery time.
    void answer(Consumer<GizWifiDeviceListener> call) {
        GizCloudStandIn.post(() -> {
            GizWifiDeviceListener l = listener;
            if (l != null) call.accept(l);
        });
    }
}
