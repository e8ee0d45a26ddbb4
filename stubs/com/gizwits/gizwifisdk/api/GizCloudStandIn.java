// Stand-in for the Gizwits cloud and devices behind the SDK used by this app's code: in-memory
// accounts and devices, plus stand-in-only controls for a run or a test to make its input and
// check results. Not part of the real SDK.
package com.gizwits.gizwifisdk.api;

import android.os.Handler;
import android.os.Looper;

import com.gizwits.gizwifisdk.enumration.GizWifiDeviceNetStatus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class GizCloudStandIn {

    static final Object LOCK = new Object();
    static final Map<String, Account> ACCOUNTS = new LinkedHashMap<>();     // by e-mail
    static final Map<String, GizWifiDevice> DEVICES = new LinkedHashMap<>(); // by mac, in bind order
    static Account loggedIn;    // the last successful userLogin or getBoundDevices
    private static int count;
    private static String openApiUrl;

    static final class Account {
        final String email, uid, token;
        String password;

        Account(String email, String password, int n) {
            this.email = email;
            this.password = password;
            this.uid = "uid" + n;
            this.token = "token" + n + "-" + Integer.toHexString(email.hashCode());
        }
    }

    private GizCloudStandIn() {
    }

    /** Clears accounts, devices, the login and the SDK listener. */
    public static void reset() {
        synchronized (LOCK) {
            ACCOUNTS.clear();
            DEVICES.clear();
            loggedIn = null;
            count = 0;
        }
        GizWifiSDK.sharedInstance().setListener(null);
    }

    /** Adds (or re-passwords) an account; returns its uid. */
    public static String addAccount(String email, String password) {
        synchronized (LOCK) {
            Account a = ACCOUNTS.get(email);
            if (a == null) {
                a = new Account(email, password, ++count);
                ACCOUNTS.put(email, a);
            }
            a.password = password;
            return a.uid;
        }
    }

    /** Adds an online device bound to ownerEmail, or waiting in pairing mode when ownerEmail is null. */
    public static GizWifiDevice addDevice(String mac, String productKey, String bleName,
                                          ConcurrentHashMap<String, Object> status, String ownerEmail) {
        GizWifiDevice d = new GizWifiDevice(mac, productKey, bleName, status);
        synchronized (LOCK) {
            DEVICES.remove(mac);
            DEVICES.put(mac, d);
            d.owner = ownerEmail;
            d.pairing = ownerEmail == null;
        }
        return d;
    }

    /** Sets a device on- or offline and answers didUpdateNetStatus to its listener. */
    public static void setOnline(String mac, boolean online) {
        GizWifiDevice d = device(mac);
        d.online = online;
        GizWifiDeviceNetStatus s = d.getNetStatus();
        d.answer(l -> l.didUpdateNetStatus(d, s));
    }

    public static boolean hasAccount(String email) {
        synchronized (LOCK) {
            return ACCOUNTS.containsKey(email);
        }
    }

    public static String tokenOf(String email) {
        synchronized (LOCK) {
            Account a = ACCOUNTS.get(email);
            return a == null ? null : a.token;
        }
    }

    public static List<String> boundMacs(String email) {
        List<String> macs = new ArrayList<>();
        synchronized (LOCK) {
            for (GizWifiDevice d : boundTo(email)) macs.add(d.mac);
        }
        return macs;
    }

    public static ConcurrentHashMap<String, Object> status(String mac) {
        return new ConcurrentHashMap<>(device(mac).status);
    }

    public static String remark(String mac) {
        return device(mac).remark;
    }

    public static String alias(String mac) {
        return device(mac).alias;
    }

    /** Starts the OpenAPI loopback server once; returns its base URL, http://127.0.0.1:port. */
    public static synchronized String startOpenApi() {
        if (openApiUrl == null) openApiUrl = GizOpenApiStandIn.start();
        return openApiUrl;
    }

    private static GizWifiDevice device(String mac) {
        synchronized (LOCK) {
            return DEVICES.get(mac);
        }
    }

    // The callers below hold LOCK.
    static Account account(String uid, String token) {
        for (Account a : ACCOUNTS.values()) {
            if (a.uid.equals(uid) && a.token.equals(token)) return a;
        }
        return null;
    }

    static List<GizWifiDevice> boundTo(String email) {
        List<GizWifiDevice> list = new ArrayList<>();
        for (GizWifiDevice d : DEVICES.values()) {
            if (email.equals(d.owner)) list.add(d);
        }
        return list;
    }

    static void bind(GizWifiDevice d, String email) {
        d.owner = email;
        d.pairing = false;
        DEVICES.remove(d.mac);
        DEVICES.put(d.mac, d);
    }

    /** Deletes the account holding this token and unbinds its devices; returns its uid, or null. */
    static String deleteAccount(String token) {
        synchronized (LOCK) {
            for (Account a : ACCOUNTS.values()) {
                if (a.token.equals(token)) {
                    for (GizWifiDevice d : boundTo(a.email)) d.owner = null;
                    ACCOUNTS.remove(a.email);
                    return a.uid;
                }
            }
            return null;
        }
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
