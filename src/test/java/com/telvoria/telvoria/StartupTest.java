/*
 * Follows the app from LoadingActivity to LoginActivity or MainActivity, and through log-in and
 * password reset, checking the started activity, toasts and stored preferences. start() builds and
 * resumes LoadingActivity and idles so its policy dialog is up; sp() reads a stored string with
 * empty as the default. The policy choice lives in the show_policy flag, so tests that rely on it
 * start LoadingActivity more than once within the same test.
 */
package com.telvoria.telvoria;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.gizwits.gizwifisdk.api.GizCloudStandIn;
import com.telvoria.telvoria.ui.*;
import com.telvoria.telvoria.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class StartupTest extends AppTestBase {
    /**
     * R_ avoids a clash with the generated R class.
     */
    private static final String W = Manifest.permission.WRITE_EXTERNAL_STORAGE, R_ = Manifest.permission.READ_EXTERNAL_STORAGE;

    private static LoadingActivity start() {
        LoadingActivity a = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        idle();
        return a;
    }

    private static String sp(String key) {
        return SPUtil.getString(RuntimeEnvironment.getApplication(), key, "");
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void noLoginReachesLoginAfterPolicyAndPermission() {
        LoadingActivity loading = start();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm));
        assertArrayEquals(new String[]{W, R_}, shadowOf(loading).getLastRequestedPermission().requestedPermissions);
        // Result 0 is PERMISSION_GRANTED for both permissions, which moves on to LoginActivity.
        loading.onRequestPermissionsResult(1, new String[]{W, R_}, new int[]{0, 0});
        next(loading, LoginActivity.class);
    }

    @Test
    public void policyShownUntilAgreedAndStoredLoginOpensMain() {
        LoadingActivity first = start();
        // Declining the policy starts nothing and keeps show_policy true, so the next start shows
        // the dialog again.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_cancel));
        assertNull(shadowOf(first).getNextStartedActivity());
        assertTrue(SPUtil.getBoolean(first, "show_policy", true));

        start();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm));
        assertFalse(SPUtil.getBoolean(first, "show_policy", true));

        // After startMain() and with both permissions granted, a third start opens no new dialog
        // and goes straight to MainActivity.
        startMain().finish();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(W, R_);
        int dialogs = ShadowDialog.getShownDialogs().size();
        LoadingActivity third = start();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        next(third, MainActivity.class);
    }

    @Test
    public void loginRefusesBadInputAndStoresGoodLogin() {
        String uid = GizCloudStandIn.addAccount(EMAIL, PASSWORD);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An address with no dot after the @ is refused with the invalid-email toast.
        type(login, R.id.et_email, "user@telvoria");
        type(login, R.id.et_password, PASSWORD);
        click(login.findViewById(R.id.bt_login));
        assertEquals("请输入有效的电子邮箱", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_email, EMAIL);
        type(login, R.id.et_password, "wrong");
        click(login.findViewById(R.id.bt_login));
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        type(login, R.id.et_password, PASSWORD);
        click(login.findViewById(R.id.bt_login));
        next(login, MainActivity.class);
        // The four stored values are compared in one concatenation against the email, the
        // password, the uid and the account's token.
        assertEquals(EMAIL + PASSWORD + uid + GizCloudStandIn.tokenOf(EMAIL), sp("email") + sp("password") + sp("uid") + sp("token"));
    }

    @Test
    public void passwordResetFromLogin() {
        GizCloudStandIn.addAccount(EMAIL, PASSWORD);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_forget));
        PswResetActivity reset = next(login, PswResetActivity.class);
        View email = reset.findViewById(R.id.et_email);
        ViewGroup parent = (ViewGroup) email.getParent();
        // The send button is taken by position, as the view right after the email field in the
        // same parent.
        View send = parent.getChildAt(parent.indexOfChild(email) + 1);

        type(reset, R.id.et_email, "nobody@telvoria");
        click(send);
        assertEquals("请输入有效的电子邮箱", ShadowToast.getTextOfLatestToast());
        // A well-formed address of an unknown user gets the no-such-user toast and the screen
        // stays open; a known address gets the sent toast and the screen finishes.
        type(reset, R.id.et_email, "nobody@telvoria.com");
        click(send);
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(reset.isFinishing());

        type(reset, R.id.et_email, EMAIL);
        click(send);
        assertEquals("邮件已发送，请查收", ShadowToast.getTextOfLatestToast());
        assertTrue(reset.isFinishing());
    }
}
