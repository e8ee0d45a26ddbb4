/*
 * Collects a Wi-Fi SSID and password and onboards a device in SoftAP mode through GizWifiSDK. On
 * resume the fields are filled from the current network and from a password remembered per SSID in
 * SPUtil. The confirm button first checks location and Wi-Fi state. If the phone is not yet on an
 * "XPG-GAgent" network it opens ConnectApActivity; otherwise doSearch saves the credentials,
 * starts onboarding and shows searchingDialog. Results arrive as event-bus posts handled by
 * setDeviceOnBoarding and bindDevice. The host activity is cast to AddDeviceActivity throughout,
 * so this fragment only works inside that activity.
 */
package com.telvoria.telvoria.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizWifiConfigureMode;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.enumration.GizWifiGAgentType;
import com.telvoria.telvoria.R;
import com.telvoria.telvoria.base.BaseFragment;
import com.telvoria.telvoria.data.OnBoardingResult;
import com.telvoria.telvoria.utils.Log;
import com.telvoria.telvoria.utils.SPUtil;
import com.telvoria.telvoria.utils.Tools;
import com.telvoria.telvoria.utils.WifiAutoConnectManager;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class AddDeviceScanApFragment extends BaseFragment {

    private final String TAG = "ScanActivity";

    /**
     * Built in onCreateView. Its dismiss listener calls stopDeviceOnboarding, so every dismissal
     * ends the SDK run, whether it comes from the back key, the tv_back link or code.
     */
    private Dialog searchingDialog;
    private Dialog searchFailDialog;

    @BindView(R.id.et_ssid)
    EditText etSsid;
    @BindView(R.id.et_password)
    EditText etPsw;
    @BindView(R.id.iv_eye)
    ImageView ivEye;
    @BindView(R.id.bt_confirm)
    Button btConfirm;

    /**
     * Set by fakeSearching and cleared when its 5000 ms timeout fires. onCreateView reads it so a
     * fake search requested before the dialogs existed is still shown once the view is built.
     */
    private boolean isFackSearching = false;
    /**
     * Handler bound to the thread that constructs the fragment; its delayed runnables are removed
     * in onDestroy.
     */
    private final Handler handler = new Handler();

    public static AddDeviceScanApFragment getInstance() {
        AddDeviceScanApFragment addDeviceScanApFragment = new AddDeviceScanApFragment();
        return addDeviceScanApFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_device_scan_ap, container, false);
        ButterKnife.bind(this, view);


        searchingDialog = new Dialog(getActivity(), R.style.dialog);
        searchingDialog.setContentView(R.layout.dialog_searching);
        // The dialog can be cancelled with back but not by touching outside, and cancelling also
        // runs the dismiss listener that stops onboarding.
        searchingDialog.setCancelable(true);
        searchingDialog.setCanceledOnTouchOutside(false);
        searchingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // 停止搜索设备
                GizWifiSDK.sharedInstance().stopDeviceOnboarding();
            }
        });

        // 监听取消配网acitvity
        searchingDialog.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchingDialog.dismiss();
            }
        });

        /**
         * 搜索失败dialog
         */
        searchFailDialog = new Dialog(getActivity(), R.style.dialog);
        searchFailDialog.setContentView(R.layout.dialog_searching_fail);
        searchFailDialog.setCancelable(true);
        searchFailDialog.setCanceledOnTouchOutside(true);
        // However the failure dialog closes (outside tap, back or code), the host switches to its
        // INDEX_TYPE page.
        searchFailDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ((AddDeviceActivity) getActivity()).switchTo(AddDeviceActivity.INDEX_TYPE);
            }
        });

        // Replays the sequence fakeSearching could not show because the dialogs were still null at
        // that time.
        if (isFackSearching) {
            searchingDialog.show();
            // 配置超时处理
            handler.postDelayed(new Runnable() {
                public void run() {
                    searchingDialog.dismiss();
                    searchFailDialog.show();
                    isFackSearching = false;
                }
            }, 5000);
        }

        return view;
    }

    /**
     * Returns early while the views are unbound, since it is called from onResume and
     * onWifiConnected. The saved password is looked up under "wifi_psw" plus the SSID; for SSID
     * "Home" the key is "wifi_pswHome". An empty result leaves the password field as it was.
     */
    public void getSSID() {
        if (etSsid == null) {
            return;
        }
        if (etPsw == null) {
            return;
        }
        String ssid = Tools.getCurentWifiSSID(getActivity().getApplicationContext());
        etSsid.setText(ssid);

        String psw = SPUtil.getString(getActivity(), "wifi_psw" + ssid, "");
        if (!TextUtils.isEmpty(psw)) {
            etPsw.setText(psw);
            // Places the cursor after the restored password.
            etPsw.setSelection(etPsw.getText().toString().length());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AddDeviceActivity) getActivity()).openWifi();
        getSSID();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ((AddDeviceActivity) getActivity()).openWifi();
        }
    }

    @Override
    public void onDestroy() {
        // The fake search's pending failure dialog must not outlive the activity.
        handler.removeCallbacksAndMessages(null);
        if (searchingDialog != null && searchingDialog.isShowing()) {
            searchingDialog.dismiss();
        }
        if (searchFailDialog != null && searchFailDialog.isShowing()) {
            searchFailDialog.dismiss();
        }
        super.onDestroy();
    }

    @OnClick(R.id.bt_confirm)
    public void searchProduct() {
        // Nothing proceeds unless checkPmState passes; the toast only tells the user what to
        // enable.
        if (!checkPmState()) {
            Tools.showToast(getActivity(), "需要打开网络位置和Wi-Fi权限才能进行配网！");
            return;
        }
        String ssid = Tools.getCurentWifiSSID(getActivity());
        // Uses the live SSID, not the text field. If the phone has not joined a network whose name
        // starts with "XPG-GAgent", the user is sent to ConnectApActivity to join it, and
        // onboarding starts only once the phone is already on that network.
        if (TextUtils.isEmpty(ssid) || !ssid.startsWith("XPG-GAgent")) {
            Intent intent = new Intent(getActivity(), ConnectApActivity.class);
            startActivity(intent);
        } else {
            doSearch();
        }
    }

    public void doSearch() {
        String wifiPsw = etPsw.getText().toString();
        String ssid = etSsid.getText().toString();

        // An empty SSID field stops here before anything is saved or sent.
        if (TextUtils.isEmpty(ssid)) {
            Tools.showToast(getActivity(), getString(R.string.please_input_wifi_account));
            return;
        }

        // Writes the same "wifi_psw"+SSID key that getSSID reads, so the password is prefilled on
        // the next visit.
        SPUtil.putString(getActivity(), "ssid", ssid);
        SPUtil.putString(getActivity(), "wifi_psw" + ssid, wifiPsw);

        List<GizWifiGAgentType> types = new ArrayList<GizWifiGAgentType>();
        types.add(GizWifiGAgentType.GizGAgentESP);

        // 以softAp方式开始配网
        GizWifiSDK.sharedInstance().setDeviceOnboardingDeploy(ssid, wifiPsw, GizWifiConfigureMode.GizWifiSoftAP, "XPG-GAgent", 60, types, true);

        // Shown after the SDK call, so cancelling the dialog stops a run that has already started.
        searchingDialog.show();
    }

    @Subscriber(tag = "set_device_on_boarding")
    void setDeviceOnBoarding(OnBoardingResult result) {
        if (null != result) {
            // 配网返回结果
            Log.d(TAG, result.toString());
            if (result.result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                // 配网成功
                if (!result.isDidEmpty) {
                    // 配网成功，且设备绑定到本账号，回到主页
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the worker thread before the UI work is posted.
                            connectSSID();

                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Tools.showToast(getActivity(), "添加成功");
                                    if (loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                }
                            });
                            getActivity().finish();

                        }
                    }).start();
                } else {
                    searchProduct();
                }
            } else if (result.result == GizWifiErrorCode.GIZ_SDK_ONBOARDING_STOPPED) {

            } else {
                // 配网失败，提示错误信息
                Tools.toastError(result.result, getActivity());

                if (searchingDialog.isShowing()) {
                    searchingDialog.dismiss();
                }
                searchFailDialog.show();
            }
        }
    }

    @Subscriber(tag = "bind_device")
    void bindDevice(OnBoardingResult result) {
        if (result.result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
            Tools.showToast(getActivity(), "添加成功");
            getActivity().setResult(Activity.RESULT_OK);

            // 绑定成功后返回到主界面
            getActivity().finish();
        }
    }

    /**
     * Shows searchingDialog and, after 5000 ms, replaces it with the failure dialog without any
     * SDK call. If the dialogs are not built yet it only sets the flag, and onCreateView performs
     * the sequence later.
     */
    public void fakeSearching() {
        isFackSearching = true;

        if (searchingDialog == null) {
            return;
        }
        if (searchFailDialog == null) {
            return;
        }
        searchingDialog.show();
        // 配置超时处理
        handler.postDelayed(new Runnable() {
            public void run() {
                searchingDialog.dismiss();
                searchFailDialog.show();
                isFackSearching = false;
            }
        }, 5000);
    }

    @OnClick(R.id.iv_eye)
    void pswToggle() {
        if (ivEye.isSelected()) {
            ivEye.setSelected(false);
            etPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            ivEye.setSelected(true);
            etPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
    }

    /**
     * Joins whatever SSID and password are currently typed in the fields.
     */
    private void connectSSID() {
        final String password = etPsw.getText().toString();
        final String ssid = etSsid.getText().toString();
        WifiAutoConnectManager.connect(getActivity(), ssid, password);
    }

    /**
     * On an "XPG-GAgent" network it only relabels the confirm button; on any other network it
     * refills the SSID and password from that network.
     */
    public void onWifiConnected() {
        String curentWifiSSID = Tools.getCurentWifiSSID(getActivity());
        if (!TextUtils.isEmpty(curentWifiSSID) && curentWifiSSID.startsWith("XPG-GAgent")) {
            btConfirm.setText(getString(R.string.onboarding));
        } else {
            getSSID();
        }
    }

    /**
     * Returns false at the first failing check, in this order: location enabled on the host, fine
     * location permission granted, Wi-Fi enabled. It never requests anything itself.
     */
    public boolean checkPmState() {
        if (!((AddDeviceActivity) getActivity()).isLocEnable()) {
            return false;
        }

        // Check for location permissions
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }

        if (!((AddDeviceActivity) getActivity()).getWifiManager().isWifiEnabled()) {
            return false;
        }
        return true;
    }

}
