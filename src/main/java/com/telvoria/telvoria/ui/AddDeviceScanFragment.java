/*
 * Runs Wi-Fi onboarding for a device. The user's SSID and password go to GizWifiSDK in AirLink
 * mode for ESP modules, but only once location is on, fine location is granted, Wi-Fi is enabled
 * and the network is 2.4G; a searching dialog is shown meanwhile. Results come back as EventBus
 * events. A failed "set_device_on_boarding" swaps the searching dialog for a failure dialog, and
 * dismissing that dialog calls switchTo(AddDeviceActivity.INDEX_TYPE) on the host. A successful
 * "bind_device" finishes the activity with RESULT_OK. Any dismissal of the searching dialog stops
 * onboarding, and fakeSearching plays the same two dialogs on a 5000 ms timer without calling the
 * SDK.
 */
package com.telvoria.telvoria.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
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
import android.widget.TextView;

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

public class AddDeviceScanFragment extends BaseFragment {

    private final String TAG = "AddDeviceScanFragment";

    @BindView(R.id.et_ssid)
    EditText etSsid;
    @BindView(R.id.et_password)
    EditText etPsw;
    /**
     * Set by getSSID from the connected network and used as the suffix of the preference key that
     * holds that network's saved password.
     */
    private String curentWifiSSID;

    @BindView(R.id.iv_eye)
    ImageView ivEye;
    @BindView(R.id.tv_pm_loc)
    TextView tvPmLoc;
    @BindView(R.id.tv_pm_wifi)
    TextView tvPmWifi;
    @BindView(R.id.tv_pm_blu)
    TextView tvPmBlu;

    /**
     * Both dialogs are built in onCreateView, so they stay null until the view exists;
     * fakeSearching checks for that before using them.
     */
    private Dialog searchFailDialog;
    private Dialog searchingDialog;

    public static AddDeviceScanFragment getInstance(){
        AddDeviceScanFragment fragment = new AddDeviceScanFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_add_device_scan, container, false);
        ButterKnife.bind(this, v);
        // The searching dialog closes on back or on tv_back but not on an outside touch. Every
        // path that closes it (back, tv_back, a failure event, the fake timer, onDestroy) runs the
        // dismiss listener and so stops onboarding.
        searchingDialog = new Dialog(getActivity(), R.style.dialog);
        searchingDialog.setContentView(R.layout.dialog_searching);
        searchingDialog.setCancelable(true);
        searchingDialog.setCanceledOnTouchOutside(false);
        searchingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                GizWifiSDK.sharedInstance().stopDeviceOnboarding();
            }
        });
        searchingDialog.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchingDialog.dismiss();
            }
        });
        // The failure dialog also closes on an outside touch, and every dismissal sends the host
        // back to its type page; the cast requires the host to be AddDeviceActivity.
        searchFailDialog = new Dialog(getActivity(), R.style.dialog);
        searchFailDialog.setContentView(R.layout.dialog_searching_fail);
        searchFailDialog.setCancelable(true);
        searchFailDialog.setCanceledOnTouchOutside(true);
        searchFailDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                AddDeviceActivity addDeviceActivity = (AddDeviceActivity) getActivity();
                addDeviceActivity.switchTo(AddDeviceActivity.INDEX_TYPE);
            }
        });
        // Replays a fake search requested before the view existed, because fakeSearching only sets
        // the flag and returns when the dialogs are still null. The flag is cleared when the 5000
        // ms timer fires.
        if(isFackSearching){
            searchingDialog.show();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    searchingDialog.dismiss();
                    searchFailDialog.show();
                    isFackSearching = false;
                }
            }, 5000);
        }
        // The tv_pm_blu row is always hidden, but updatePmState still requires its field to be
        // bound before it does anything.
        tvPmBlu.setVisibility(View.GONE);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the status ticks, asks the host to turn Wi-Fi on, then refills the SSID and
        // password fields from the current network.
        updatePmState();
        ((AddDeviceActivity)getActivity()).openWifi();
        getSSID();

    }
    public void getSSID(){
        // The fields are null while no view is bound, for example before onCreateView or after
        // unbind, so the method does nothing then.
        if(etSsid == null || etPsw == null){
            return;
        }
        //获取当前连接的WiFi
        curentWifiSSID = Tools.getCurentWifiSSID(getActivity().getApplicationContext());
        etSsid.setText(curentWifiSSID);
        // Reads back what searchProduct stored: for SSID "Home" the key is "wifi_psw" + "Home",
        // which gives "wifi_pswHome". With no saved value the password field keeps its current
        // text.
        String wifiPsw = SPUtil.getString(getActivity(), "wifi_psw" + curentWifiSSID, "");
        if(!TextUtils.isEmpty(wifiPsw)){
            etPsw.setText(wifiPsw);
            etPsw.setSelection(etPsw.getText().toString().length());//将光标移动到EdittEXt文字的末尾位置
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown again after a hide gets no onResume, so the same refresh as onResume
        // runs here when it becomes visible.
        if(!hidden){
            updatePmState();
            ((AddDeviceActivity)getActivity()).openWifi();
            getSSID();
        }
    }

    @Override
    public void onDestroy() {
        // The fake search's pending failure dialog must not outlive the activity.
        handler.removeCallbacksAndMessages(null);
        // Dismissing the searching dialog here also reaches its dismiss listener, which stops any
        // onboarding still running.
        if(searchingDialog != null && searchingDialog.isShowing()){
            searchingDialog.dismiss();
        }
        if(searchFailDialog != null && searchFailDialog.isShowing()){
            searchFailDialog.dismiss();
        }
        super.onDestroy();
    }

    @OnClick(R.id.bt_confirm)
    public void searchProduct(){
        // The checks run in this order: the three status conditions, a non-empty SSID, then the
        // 2.4G band. The first check that fails shows a toast and nothing is stored or sent.
        if(!checkPmState()){
            Tools.showToast(getActivity(), "需要打开网络位置和Wi-Fi权限才能进行配网！");
            return;
        }
        String psw = etPsw.getText().toString();
        String ssid = etSsid.getText().toString();

        if(TextUtils.isEmpty(ssid)){
            Tools.showToast(getActivity(), "请输入WIFI账号");
            return;
        }
        if(!Tools.isWifi2G(getActivity())){
            Tools.showToast(getActivity(), "当前的是5G WiFi，请重新选择连接2.4GWiFi");
            return;
        }

        if(!ssid.isEmpty()){
            // The SSID is saved under "ssid" and the password under the per-SSID key that getSSID
            // reads. An empty password is stored too.
            SPUtil.putString(getActivity(), "ssid", ssid);
            SPUtil.putString(getActivity(), "wifi_psw" + ssid, psw);
        }

        // 配置配置设备配网的超时时间
        int timeout = 60;

        // 配置希望配网的设备模组类型
        List<GizWifiGAgentType> gAgentTypeList = new ArrayList<GizWifiGAgentType>();
        // Only ESP modules are requested, with the timeout of 60 set above.
        gAgentTypeList.add(GizWifiGAgentType.GizGAgentESP);
        GizWifiSDK.sharedInstance().setDeviceOnboardingDeploy(ssid, psw, GizWifiConfigureMode.GizWifiAirLink, null, timeout, gAgentTypeList, true);
        // The same dialog is reused when setDeviceOnBoarding restarts the search; its dismissal is
        // what stops the SDK.
        searchingDialog.show();
    }

    /**
     * Handles the outcome of the deploy call. On success with an empty did, searchProduct runs
     * again, repeating every check and the deploy. On success with a did, nothing happens here and
     * the flow waits for "bind_device". GIZ_SDK_ONBOARDING_STOPPED is ignored. Any other code
     * shows the error and swaps to the failure dialog.
     */
    @Subscriber(tag = "set_device_on_boarding")
    void setDeviceOnBoarding(OnBoardingResult onBoardingResult) {
        if (onBoardingResult == null) {
            return;
        }
        Log.d(TAG, onBoardingResult.toString());
        if (onBoardingResult.result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
            if (onBoardingResult.isDidEmpty) {//did为空时重新发起配网
                searchProduct();
                return;
            }
        } else if (onBoardingResult.result == GizWifiErrorCode.GIZ_SDK_ONBOARDING_STOPPED) {

        } else {
            Tools.toastError(onBoardingResult.result, getActivity());
            if(searchingDialog.isShowing()){
                searchingDialog.dismiss();
            }
            searchFailDialog.show();
        }
    }

    /**
     * Only GIZ_SDK_SUCCESS does anything: it shows a toast, then finishes the host with RESULT_OK.
     * Other codes are ignored and the searching dialog stays open.
     */
    @Subscriber(tag = "bind_device")
    void bindDevice(OnBoardingResult onBoardingResult) {
        if (onBoardingResult.result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
            Tools.showToast(getActivity(), "添加成功");
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    /**
     * True from a fakeSearching call until its timer fires; onCreateView reads it so that a
     * request made before the view existed still runs.
     */
    private boolean isFackSearching = false;
    /**
     * new Handler() binds to the looper of the thread that constructs the fragment. onDestroy
     * clears its pending callbacks.
     */
    private final Handler handler = new Handler();

    /**
     * Shows the searching dialog for 5000 ms, then the failure dialog, without calling the SDK.
     * Dismissing the searching dialog still calls stopDeviceOnboarding through its listener.
     */
    public void fakeSearching(){
        isFackSearching = true;
        if(searchingDialog == null || searchFailDialog == null){
            return;
        }
        searchingDialog.show();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                searchingDialog.dismiss();
                searchFailDialog.show();
                isFackSearching = false;
            }
        }, 5000);
    }

    @OnClick(R.id.iv_eye)
    void pswToggle(){
        // The eye icon's selected state tracks whether the password is shown. Each tap flips both
        // the selected state and the input type.
        if(ivEye.isSelected()){
            ivEye.setSelected(false);
            etPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }else{
            ivEye.setSelected(true);
            etPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
    }

    @OnClick({R.id.tv_pm_loc, R.id.tv_pm_wifi})
    void click(View view){
        AddDeviceActivity activity = (AddDeviceActivity) getActivity();
        // Both status labels share this handler. The Wi-Fi label asks the host to open Wi-Fi, and
        // the location label asks it to request fine location with its request code.
        switch (view.getId()){
            case R.id.tv_pm_wifi:
                activity.openWifi();
                break;
            case R.id.tv_pm_loc:
                activity.requestLocPermission(AddDeviceActivity.ACCESS_FINE_LOCATION_REQUEST_CODE);
                break;
            default:
        }
    }

    /**
     * 更新GPS定位/WI-FI状态
     */
    public void updatePmState(){
        Log.d(TAG, "updatePmState");
        // Location gets a tick only when the host reports location enabled and
        // ACCESS_FINE_LOCATION is granted. For example, location on with the permission denied
        // shows no tick.
        if(tvPmLoc == null || tvPmBlu == null || tvPmWifi == null){
            return;
        }
        AddDeviceActivity activity = (AddDeviceActivity) getActivity();
        boolean locEnable = activity.isLocEnable();
        if(locEnable){
            String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};
            if (ContextCompat.checkSelfPermission(getContext(), permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                locEnable = false;
            }
        }
        setPmCheck(tvPmLoc, locEnable);
        WifiManager wifiManager = activity.getWifiManager();
        setPmCheck(tvPmWifi, wifiManager.isWifiEnabled());
    }

    /**
     * Uses the same three conditions as the ticks and returns false at the first one that fails,
     * so the button checks against the same state the labels show.
     */
    public boolean checkPmState(){
        AddDeviceActivity activity = (AddDeviceActivity) getActivity();
        boolean locEnable = activity.isLocEnable();
        if(!locEnable){
            return false;
        }
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};
        if (ContextCompat.checkSelfPermission(getContext(), permissions[0]) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        WifiManager wifiManager = activity.getWifiManager();
        if(!wifiManager.isWifiEnabled()){
            return false;
        }
        return true;
    }

    private void setPmCheck(TextView textView, boolean checked){
        if(checked){
            final Drawable image = getResources().getDrawable(R.mipmap.ic_tick);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to the drawable's minimum size before it is placed at the right end.
            image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
            textView.setCompoundDrawables(null, null, image, null);
        }else{
            textView.setCompoundDrawables(null, null, null, null);
        }
    }
}
