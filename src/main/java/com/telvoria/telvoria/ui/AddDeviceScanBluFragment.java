/*
 * Collects a Wi-Fi SSID and password and onboards a device over Bluetooth (BleLink) through
 * GizWifiSDK, addressing the module by the name of the Bluetooth device that AddDeviceActivity
 * holds. It works like the SoftAP page, but the permission check also requires an enabled
 * Bluetooth adapter, and onboarding starts straight from the confirm button. Credentials are saved
 * and sent under the SSID captured by getSSID, not the edited field text. Closing the failure
 * dialog keeps the user on this page.
 */
package com.telvoria.telvoria.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class AddDeviceScanBluFragment extends BaseFragment {

    private final String TAG = "AddDeviceActivity";

    private Dialog searchingDialog;
    private Dialog searchFailDialog;

    @BindView(R.id.et_ssid)
    EditText etSsid;
    @BindView(R.id.et_password)
    EditText etPsw;
    @BindView(R.id.iv_eye)
    ImageView ivEye;

    /**
     * Set only by getSSID. searchProduct uses it for saving and for onboarding, so the SSID field
     * text only matters for the emptiness check; if the user types "Lab" while the phone is on
     * "Home", "Home" is what gets sent.
     */
    private String curentWifiSSID;

    /**
     * Same role as in the SoftAP page: it lets onCreateView replay a fake search requested before
     * the dialogs were built.
     */
    private boolean isFackSearching = false;
    private final Handler handler = new Handler();

    public static AddDeviceScanBluFragment getInstance() {
        return new AddDeviceScanBluFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_device_scan_blu, container,false);
        ButterKnife.bind(this, view);

        searchingDialog = new Dialog(getActivity(), R.style.dialog);
        searchingDialog.setContentView(R.layout.dialog_searching);
        // Back cancels the dialog, which runs the listener that stops onboarding; outside touches
        // do not cancel it.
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
        /*************************** 搜索失败dialog ***************************/
        searchFailDialog = new Dialog(getActivity(), R.style.dialog);
        searchFailDialog.setContentView(R.layout.dialog_searching_fail);
        searchFailDialog.setCancelable(true);
        searchFailDialog.setCanceledOnTouchOutside(true);
        // Intentionally empty, so closing the failure dialog leaves the user on this page.
        searchFailDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });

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

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        getSSID();
    }

    public void getSSID() {
        if (etSsid == null) {
            return;
        }
        if (etPsw == null) {
            return;
        }
        // Uses the application context to read the current network; the result is also kept in
        // curentWifiSSID for searchProduct.
        curentWifiSSID = Tools.getCurentWifiSSID(getActivity().getApplicationContext());
        etSsid.setText(curentWifiSSID);

        String psw = SPUtil.getString(getActivity(), "wifi_psw" + curentWifiSSID, "");
        if (!TextUtils.isEmpty(psw)) {
            etPsw.setText(psw);
            etPsw.setSelection(etPsw.getText().toString().length());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d(TAG, "onHiddenChanged " + hidden);
        if (!hidden) {
            getSSID();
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
        // The permission check runs before the fields are read; when Bluetooth is off the user
        // only sees a toast.
        if (!checkPmState()) {
            Tools.showToast(getActivity(), "需要打开网络位置、Wi-Fi和蓝牙权限才能进行配网！");
            return;
        }
        String wifiPsw   = etPsw.getText().toString();
        String ssid = etSsid.getText().toString();

        if(TextUtils.isEmpty(ssid)){
            Tools.showToast(getActivity(), "请输入WIFI账号");
            return;
        }

        // Skips saving when no current SSID was captured, so an empty key suffix is never written.
        if (!curentWifiSSID.isEmpty()) {
            SPUtil.putString(getActivity(), "ssid", curentWifiSSID);
            SPUtil.putString(getActivity(), "wifi_psw" + curentWifiSSID, wifiPsw);
        }

        List<GizWifiGAgentType> types = new ArrayList<GizWifiGAgentType>();
        types.add(GizWifiGAgentType.GizGAgentESP);


        // Runs after the credentials are saved, so a missing scanned device still leaves the
        // password remembered.
        if (((AddDeviceActivity) getActivity()).getBluetoothDevice() == null) {
            Tools.showToast(getActivity(), "出错了，请重新扫描");
            return;
        }

        // 开始配置模块
        GizWifiSDK.sharedInstance().setDeviceOnboardingDeploy(curentWifiSSID, wifiPsw, GizWifiConfigureMode.GizWifiBleLink,
                ((AddDeviceActivity) getActivity()).getBluetoothDevice().getName(),60, types,true);

        searchingDialog.show();
    }

    @Subscriber(tag = "set_device_on_boarding")
    void setDeviceOnBoarding(OnBoardingResult result) {
        if (null != result) {
            // 配网返回结果
            Log.d(TAG, result.toString());
            if (result.result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                if (result.isDidEmpty) {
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
        // Only success reports RESULT_OK and finishes the host activity.
        if (result.result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
            Tools.showToast(getActivity(), "添加成功");
            getActivity().setResult(Activity.RESULT_OK);

            // 绑定成功后返回到主界面
            getActivity().finish();
        }
    }

    /**
     * Timed search display without an SDK call: the failure dialog appears after 5000 ms. If the
     * dialogs do not exist yet, only the flag is set.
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
            etPsw.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            ivEye.setSelected(true);
            etPsw.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
    }

    /**
     * Four checks that must all pass: location enabled, fine location granted, Wi-Fi on, and a
     * Bluetooth adapter that exists and is enabled.
     */
    private boolean checkPmState() {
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

        if (((AddDeviceActivity) getActivity()).getBlueAdapter() == null
                || !((AddDeviceActivity) getActivity()).getBlueAdapter().isEnabled()) {
            return false;
        }

        return true;
    }

}
