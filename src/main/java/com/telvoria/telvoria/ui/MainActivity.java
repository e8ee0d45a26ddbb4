/*
 * Hosts the home and devices fragments in one container and keeps the bound-device list current.
 * getBoundDevices asks the SDK for the account's devices. didDiscovered stores the answer in
 * DataContainer, requests each device's status and posts the result under the tag "discovered".
 * Onboarding and unbinding answers also lead back to getBoundDevices. newMac carries a freshly
 * onboarded device across that round trip until it shows up in a group.
 */
package com.telvoria.telvoria.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.telvoria.telvoria.R;
import com.telvoria.telvoria.base.BaseDeviceActivity;
import com.telvoria.telvoria.data.CancelAccountEvent;
import com.telvoria.telvoria.data.DiscoveredEvent;
import com.telvoria.telvoria.data.OnBoardingResult;
import com.telvoria.telvoria.data.device.DataContainer;
import com.telvoria.telvoria.data.device.Device;
import com.telvoria.telvoria.ui.widget.MainPopWindow;
import com.telvoria.telvoria.utils.SPUtil;
import com.telvoria.telvoria.utils.Tools;
import com.telvoria.telvoria.widget.PolicyDialog;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Home and devices tabs (shown and hidden in one container), the video and shop pages, and the
 * main menu. It turns the SDK's answers into the tagged events the screens subscribe to.
 */
public class MainActivity extends BaseDeviceActivity {

    @BindView(R.id.ll_home)
    LinearLayout llHome;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.ll_devices)
    LinearLayout llDevices;
    @BindView(R.id.ll_shop)
    LinearLayout llShop;
    @BindView(R.id.iv_plus)
    ImageView ivPlus;
    @BindView(R.id.top_bar)
    View topBar;

    private HomeFragment homeFragment;
    private DevicesFragment devicesFragment;
    private MainPopWindow mainPopWindow;
    /**
     * Mac of a device just onboarded, until a bound-devices answer holds it.
     */
    private String newMac = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        homeFragment = HomeFragment.newInstance();
        devicesFragment = DevicesFragment.newInstance();
        // Both fragments are added once and then toggled with hide and show, so each keeps its
        // views and state while the other tab is visible.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_container, homeFragment)
                .add(R.id.fl_container, devicesFragment)
                .hide(devicesFragment)
                .commit();
        llHome.setSelected(true);
        mainPopWindow = new MainPopWindow(this);
        // The pop-up reports the view id of the clicked item, and menuClick switches on it.
        mainPopWindow.setOnMenuClickListener(this::menuClick);
        // The answer comes back through didDiscovered.
        getBoundDevices();
    }

    @OnClick({R.id.ll_home, R.id.ll_video, R.id.ll_devices, R.id.ll_shop})
    void tabClick(View view) {
        switch (view.getId()) {
            case R.id.ll_home:
                showTab(homeFragment, devicesFragment);
                break;
            case R.id.ll_devices:
                showTab(devicesFragment, homeFragment);
                break;
            case R.id.ll_video:
                startActivity(new Intent(this, BrandActivity.class));
                break;
            case R.id.ll_shop:
                startActivity(new Intent(this, QRCodeActivity.class));
                break;
        }
    }

    private void showTab(Fragment show, Fragment hide) {
        getSupportFragmentManager().beginTransaction().hide(hide).show(show).commit();
        // Video and shop open other screens, so only the two hosted tabs change their selected
        // state.
        llHome.setSelected(show == homeFragment);
        llDevices.setSelected(show == devicesFragment);
    }

    /**
     * Back on home's timing page returns to its control page; elsewhere Back leaves as usual.
     */
    @Override
    public void onBackPressed() {
        // isHidden is checked first, so Back on the devices tab never changes the page of the
        // hidden home fragment.
        if (!homeFragment.isHidden() && homeFragment.isInTimingPage()) {
            homeFragment.switchPage(false);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.iv_plus)
    void plusClick() {
        mainPopWindow.showAsDropDown(ivPlus);
    }

    private void menuClick(int id) {
        switch (id) {
            case R.id.tv_introduce:
                startActivity(new Intent(this, BrandActivity.class));
                break;
            case R.id.tv_function_setting:
                startActivity(new Intent(this, DeviceManageActivity.class));
                break;
            case R.id.tv_logout:
                // The stored values are overwritten with empty strings, not removed.
                SPUtil.putString(this, "email", "");
                SPUtil.putString(this, "password", "");
                SPUtil.putString(this, "uid", "");
                SPUtil.putString(this, "token", "");
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            case R.id.tv_policy:
                new PolicyDialog(this).show();
                break;
            case R.id.tv_check_update:
                try {
                    // The version name is read from this package's own info. On
                    // NameNotFoundException only the stack trace is printed and no toast appears.
                    String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                    Tools.showToast(this, "已是最新版本 " + versionName);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_cancel_account:
                startActivity(new Intent(this, CancelAccountActivity.class));
                break;
        }
    }

    public void startAddDeviceActivity() {
        startActivity(new Intent(this, AddDeviceActivity.class));
    }

    public void getBoundDevices() {
        // Uses the uid and token that LoginActivity stored; empty strings are sent when none are
        // stored.
        GizWifiSDK.sharedInstance().getBoundDevices(SPUtil.getString(this, "uid", ""), SPUtil.getString(this, "token", ""));
    }

    @Override
    protected void didDiscovered(GizWifiErrorCode result, List<GizWifiDevice> deviceList) {
        if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
            // setDevices also regroups, so the groups are current before any event goes out.
            DataContainer.getInstance().setDevices(deviceList);
            for (Device device : DataContainer.getInstance().getDevices()) {
                // Each status answer reaches that Device's listener, which posts receive_data.
                device.gizDevice.getDeviceStatus();
            }
        }
        // The two posts share a tag but differ in event type, so subscribers taking a
        // DiscoveredEvent and those taking a GizWifiErrorCode each get one. The DiscoveredEvent
        // still carries newMac, which is cleared only below.
        EventBus.getDefault().post(new DiscoveredEvent(result, newMac), "discovered");
        EventBus.getDefault().post(result, "discovered");
        // The new device counts as bound once it is found in a group. Until then newMac stays set
        // and each later answer is checked again.
        if (!TextUtils.isEmpty(newMac) && DataContainer.getInstance().getGroupByMac(newMac) != null) {
            newMac = "";
            EventBus.getDefault().post(new OnBoardingResult(GizWifiErrorCode.GIZ_SDK_SUCCESS, false), "bind_device");
        }
    }

    /**
     * A device onboarded with bind set is bound to this account; the next bound-devices answer
     * brings it in.
     */
    @Override
    protected void didSetDeviceOnboarding(GizWifiErrorCode result, String mac, String did, String productKey) {
        // Posted for every result, with isDidEmpty true when no did came back. Only a success that
        // has a did goes on to fetch the devices.
        EventBus.getDefault().post(new OnBoardingResult(result, TextUtils.isEmpty(did)), "set_device_on_boarding");
        if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS && !TextUtils.isEmpty(did)) {
            newMac = mac;
            getBoundDevices();
        }
    }

    @Override
    protected void didUnbindDevice(GizWifiErrorCode result, String did) {
        if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
            // The device leaves the local lists before unbind_device is posted, so listeners
            // already see it gone. The fetch afterwards reloads the list from the SDK.
            DataContainer.getInstance().removeDevice(did);
        }
        EventBus.getDefault().post(result, "unbind_device");
        if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
            getBoundDevices();
        }
    }

    /**
     * Any CancelAccountEvent on the bus finishes this screen.
     */
    @Subscriber
    private void onCancelAccount(CancelAccountEvent event) {
        finish();
    }
}
