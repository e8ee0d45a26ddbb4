/*
 * Deletes the signed-in user's account after the user re-enters a password that matches the stored
 * one. Confirming sends an OkHttp DELETE to the users endpoint with the stored user token. On a
 * 2xx reply it posts a CancelAccountEvent, closes this screen, clears the stored credentials and
 * opens LoginActivity. OkHttp runs its callbacks off the main thread, so toasts and the loading
 * indicator go through a Handler.
 */
package com.telvoria.telvoria.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvoria.telvoria.R;
import com.telvoria.telvoria.base.BaseActivity;
import com.telvoria.telvoria.data.CancelAccountEvent;
import com.telvoria.telvoria.utils.Constants;
import com.telvoria.telvoria.utils.SPUtil;
import com.telvoria.telvoria.utils.Tools;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.simple.eventbus.EventBus;

public class CancelAccountActivity extends BaseActivity {

    private static final String TAG = "CancelAccountActivity";

    @BindView(R.id.et_psw)
    EditText etPsw;

    /**
     * The Handler is built as the activity is constructed, on the main thread, so work posted to
     * it runs on the main looper.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_account);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.bt_confirm})
    void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_confirm:
                // Trimming means that a password made only of spaces counts as empty and is
                // rejected.
                String psw = etPsw.getText().toString().trim();
                if (TextUtils.isEmpty(psw)) {
                    Tools.showToast(this, "请输入密码");
                } else if (!TextUtils.equals(psw, SPUtil.getString(this, "password", ""))) {
                    Tools.showToast(this, "密码不正确");
                } else {
                    closeAccount();
                }
                break;
        }
    }

    private void closeAccount() {
        showLoading();
        // A new client is created for each attempt.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(Constants.OPENAPI_URL + "/app/users")
                .delete()
                .addHeader("X-Gizwits-Application-Id", "YOUR_GIZWITS_APP_ID")
                .addHeader("X-Gizwits-User-token", SPUtil.getString(this, "token", ""))
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                com.telvoria.telvoria.utils.Log.d(TAG, Log.getStackTraceString(e));
                // Failures arrive on an OkHttp thread, so the toast and hideLoading are posted
                // back to the main thread.
                handler.post(() -> {
                    Tools.showToast(CancelAccountActivity.this, "注销账户失败");
                    hideLoading();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is not read; isSuccessful and code come from the status line, which is
                // still available after close.
                response.close();
                if (!response.isSuccessful()) {
                    // A non-2xx status goes through onFailure, so the user sees the same failure
                    // toast and the loading indicator is hidden.
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                EventBus.getDefault().post(new CancelAccountEvent());
                handler.post(() -> hideLoading());
                // Unlike the loading indicator, finish, the preference writes and startActivity
                // run directly on the callback thread.
                finish();
                // The password, uid, token and email entries are set to empty strings, which logs
                // the user out on this device.
                SPUtil.putString(CancelAccountActivity.this, "password", "");
                SPUtil.putString(CancelAccountActivity.this, "uid", "");
                SPUtil.putString(CancelAccountActivity.this, "token", "");
                SPUtil.putString(CancelAccountActivity.this, "email", "");
                startActivity(new Intent(CancelAccountActivity.this, LoginActivity.class));
            }
        });
    }
}
