/*
 * Checks the typed e-mail and password and sends them to the SDK's userLogin. The answer arrives
 * in didUserLogin, which BaseDeviceActivity forwards once this screen has resumed. On success the
 * login values, uid and token are saved through SPUtil and MainActivity replaces this screen. On
 * failure the SDK error is shown as a toast.
 */
package com.telvoria.telvoria.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.telvoria.telvoria.R;
import com.telvoria.telvoria.base.BaseDeviceActivity;
import com.telvoria.telvoria.utils.SPUtil;
import com.telvoria.telvoria.utils.Tools;

/**
 * Logs in with e-mail and password. The login is stored so that LoadingActivity can skip this
 * screen next time.
 */
public class LoginActivity extends BaseDeviceActivity {
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_password)
    EditText etPassword;

    /**
     * Kept from login() so that didUserLogin stores the same values the SDK was sent.
     */
    private String email;
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    public void login(View view) {
        // The e-mail is trimmed, but the password is taken exactly as typed, spaces included.
        email = etEmail.getText().toString().trim();
        password = etPassword.getText().toString();
        if (!Tools.emailFormat(email)) {
            Tools.showToast(this, "请输入有效的电子邮箱");
            etEmail.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Tools.showToast(this, "请输入密码");
            etPassword.requestFocus();
            return;
        }
        GizWifiSDK.sharedInstance().userLogin(email, password);
        // The dialog stays up until didUserLogin hides it, on success or failure.
        showLoading();
    }

    public void forget(View view) {
        startActivity(new Intent(this, PswResetActivity.class));
    }

    @Override
    protected void didUserLogin(GizWifiErrorCode result, String uid, String token) {
        hideLoading();
        if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
            SPUtil.putString(this, "email", email);
            SPUtil.putString(this, "password", password);
            SPUtil.putString(this, "uid", uid);
            SPUtil.putString(this, "token", token);
            startActivity(new Intent(this, MainActivity.class));
            // Finishing removes the login screen from the back stack, so Back from MainActivity
            // does not return here.
            finish();
        } else {
            Tools.toastError(result, this);
        }
    }
}
