/*
 * Lets a user request a password reset email. confirm checks the typed address, asks the
 * GizWifiSDK singleton for an email-account reset and shows a loading indicator. The outcome
 * arrives later through the inherited didChangeUserPassword callback, which closes the screen on
 * success or shows the SDK error, and hides the indicator in both cases.
 */
package com.telvoria.telvoria.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizUserAccountType;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.telvoria.telvoria.R;
import com.telvoria.telvoria.base.BaseDeviceActivity;
import com.telvoria.telvoria.utils.Tools;

public class PswResetActivity extends BaseDeviceActivity {
    @BindView(R.id.et_email)
    EditText etEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_psw_reset);
        ButterKnife.bind(this);
    }

    @Override
    public void back(View view) {
        finish();
    }

    public void confirm(View view) {
        String email = etEmail.getText().toString().trim();
        if (!Tools.emailFormat(email)) {
            Tools.showToast(this, "请输入有效的电子邮箱");
            // On a bad format, focus returns to the field and no request is sent.
            etEmail.requestFocus();
            return;
        }

        GizWifiSDK.sharedInstance().resetPassword(email, null, null, GizUserAccountType.GizUserEmail);
        showLoading();
    }

    @Override
    protected void didChangeUserPassword(GizWifiErrorCode result) {
        if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
            finish();
            Tools.showToast(this, "邮件已发送，请查收");
        } else {
            Tools.toastError(result, this);
        }
        // Runs on both branches, so the indicator started in confirm is always removed once a
        // result arrives.
        hideLoading();
    }
}
