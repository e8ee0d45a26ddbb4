/*
 * Runs the startup screen: it starts GizWifiSDK, waits for the SDK's start-success event, then
 * shows a policy dialog unless one was confirmed on an earlier launch. After that it checks the
 * storage permissions and opens either the login screen or the main screen, depending on stored
 * credentials. Control passes through callbacks in a fixed order: didNotifyEvent, then the
 * dialog's confirm when it is shown, then checkPermission. From there the flow goes to tryLogin,
 * either directly or through onRequestPermissionsResult. The show_policy flag in SPUtil carries
 * across launches and decides whether the dialog appears.
 */
package com.telvoria.telvoria.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizEventType;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiSDKListener;
import com.telvoria.telvoria.R;
import com.telvoria.telvoria.base.BaseActivity;
import com.telvoria.telvoria.utils.SPUtil;
import com.telvoria.telvoria.widget.PolicyDialog;

import java.util.concurrent.ConcurrentHashMap;

public class LoadingActivity extends BaseActivity {
    private static final String TAG = "LoadingActivity";

    /**
     * Request code that onRequestPermissionsResult matches; one request covers both storage
     * permissions.
     */
    private static final int REQUEST_GET_WRITE_EXTERNAL_STORAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        // Resets the stored permission_loc flag to false on every launch, before the SDK is
        // started.
        SPUtil.setBoolean(this,"permission_loc",false);

        // appId and appSecret go to startWithAppInfo as a map. The SDK reports the result
        // asynchronously through the listener set below.
        ConcurrentHashMap<String, String> cHashMap = new ConcurrentHashMap<>();
        cHashMap.put("appId", "YOUR_APP_ID");
        cHashMap.put("appSecret", "YOUR_APP_SECRET");
        GizWifiSDK.sharedInstance().startWithAppInfo(getApplicationContext(),cHashMap, null, null, false);
        GizWifiSDK.sharedInstance().setListener(new GizWifiSDKListener() {
            @Override
            public void didNotifyEvent(GizEventType eventType, Object eventSource, GizWifiErrorCode eventID, String eventMessage) {
                // Other events, including a failed start, fall through with no action, so the flow
                // moves past this screen only after GIZ_SDK_START_SUCCESS.
                if (eventID == GizWifiErrorCode.GIZ_SDK_START_SUCCESS){
                    // The policy dialog is shown until the user accepts it once
                    if (SPUtil.getBoolean(LoadingActivity.this,"show_policy",true))
                        new PolicyDialog(LoadingActivity.this).setOnBtClickListener(new PolicyDialog.OnBtClickListener() {
                            @Override
                            public void onConfirmClick() {
                                // The flag is saved before checkPermission, so the dialog stays
                                // hidden on later launches even if the user leaves during the
                                // permission prompt.
                                SPUtil.setBoolean(LoadingActivity.this,"show_policy",false);
                                checkPermission();
                            }

                            @Override
                            public void onCancelClick() {

                            }
                        }).show();
                    else checkPermission();
                }
            }
        });
        // Logged straight after startup is requested, without waiting for the start result.
        Log.d(TAG, "SDK_VERSION: " + GizWifiSDK.sharedInstance().getVersion());

    }

    /**
     * All four stored values must be non-empty to go to MainActivity. For example, email and
     * password present but token empty sends the user to LoginActivity. Both branches finish this
     * activity, so Back does not return to the loading screen.
     */
    private void tryLogin(){
        String email = SPUtil.getString(this,"email","");
        String password = SPUtil.getString(this,"password","");
        String uid=SPUtil.getString(this,"uid","");
        String token=SPUtil.getString(this,"token","");
        if (TextUtils.isEmpty(email)||TextUtils.isEmpty(password)||TextUtils.isEmpty(token)||TextUtils.isEmpty(uid)){
            startActivity(new Intent(this,LoginActivity.class));
            finish();
        }else {
            startActivity(new Intent(this,MainActivity.class));
            finish();
        }
    }

    /**
     * The prompt is skipped only when both storage permissions are already granted. If either one
     * is missing, both are requested together in one dialog.
     */
    private void checkPermission(){
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED&&
            ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            tryLogin();
        } else {

            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_GET_WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * tryLogin runs for this request code whatever grantResults contain, so startup continues
     * after a denial too. Any other request code does nothing here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case REQUEST_GET_WRITE_EXTERNAL_STORAGE:
                tryLogin();
                break;
        }
    }
}
