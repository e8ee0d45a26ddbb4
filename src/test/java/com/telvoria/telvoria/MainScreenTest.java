/*
 * Covers MainActivity's tabs, its plus menu and the screens they open, checking started
 * activities, shown fragments, dialogs, toasts and stored preferences. Helpers pop the next
 * started activity, drive one menu item through the popup and tell whether a fragment is visible.
 * cancelAccount points Constants.OPENAPI_URL at an HTTP server from GizCloudStandIn and polls the
 * main looper with await(), because the answers arrive off the main thread; the old URL is
 * restored in finally so later tests keep it. The brand and QR tests use native graphics so their
 * bitmaps are real and can be saved through a shadow content resolver.
 */
package com.telvoria.telvoria;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gizwits.gizwifisdk.api.GizCloudStandIn;
import com.telvoria.telvoria.ui.*;
import com.telvoria.telvoria.utils.Constants;
import com.telvoria.telvoria.utils.SPUtil;
import com.telvoria.telvoria.widget.PolicyDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import java.io.ByteArrayOutputStream;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppTestBase {

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls see successive
     * starts; a null result fails here with a NullPointerException.
     */
    private static String started(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * The popup must be showing after the plus tap and must be dismissed by the item click, or the
     * assertions fail.
     */
    private static void menu(MainActivity main, int id) {
        click(main.findViewById(R.id.iv_plus));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        click(pop.getContentView().findViewById(id));
        assertFalse(pop.isShowing());
    }

    /**
     * Visible means not hidden, since the tabs are fragments shown and hidden in place; it throws
     * if no fragment of the type is attached.
     */
    private static boolean shown(MainActivity main, Class<?> type) {
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return !((android.support.v4.app.Fragment) f).isHidden();
        }
        throw new AssertionError(type);
    }

    /** Runs the main looper until the HTTP answer has done its work. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Waits at most five seconds and returns without failing on timeout, leaving the caller's
        // next assert to report it; the last idle() runs anything posted just as the condition
        // turned true.
        long end = System.nanoTime() + 5_000_000_000L;
        while (!done.getAsBoolean() && System.nanoTime() < end) {
            idle();
            Thread.sleep(10);
        }
        idle();
    }

    @Test
    public void tabsAndPagesWithBoundDevices() {
        accountWithDevices();
        MainActivity main = startMain();
        assertEquals(MAC_0806, ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        // The home and devices tabs swap the visible fragment, while the video and shop tabs start
        // BrandActivity and QRCodeActivity instead.
        assertTrue(shown(main, HomeFragment.class) && !shown(main, DevicesFragment.class));
        click(main.findViewById(R.id.ll_devices));
        assertTrue(shown(main, DevicesFragment.class) && !shown(main, HomeFragment.class));
        click(main.findViewById(R.id.ll_home));
        assertTrue(shown(main, HomeFragment.class) && !shown(main, DevicesFragment.class));
        click(main.findViewById(R.id.ll_video));
        assertEquals(BrandActivity.class.getName(), started(main));
        click(main.findViewById(R.id.ll_shop));
        assertEquals(QRCodeActivity.class.getName(), started(main));
    }

    @Test
    public void emptyHomeScanOpensAddDevice() {
        MainActivity main = startMain();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_empty).getVisibility());
        click(main.findViewById(R.id.bt_scan));
        assertEquals(AddDeviceActivity.class.getName(), started(main));
    }

    @Test
    public void mainMenu() {
        MainActivity main = startMain();
        // Each menu item starts an activity, shows the policy dialog or toasts the version; logout
        // also finishes MainActivity and blanks the four stored login keys.
        menu(main, R.id.tv_introduce);
        assertEquals(BrandActivity.class.getName(), started(main));
        menu(main, R.id.tv_function_setting);
        assertEquals(DeviceManageActivity.class.getName(), started(main));
        menu(main, R.id.tv_policy);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PolicyDialog && ShadowDialog.getLatestDialog().isShowing());
        menu(main, R.id.tv_check_update);
        assertEquals("已是最新版本 1.0", ShadowToast.getTextOfLatestToast());
        menu(main, R.id.tv_cancel_account);
        assertEquals(CancelAccountActivity.class.getName(), started(main));
        menu(main, R.id.tv_logout);
        assertEquals(LoginActivity.class.getName(), started(main));
        assertTrue(main.isFinishing());
        for (String key : new String[]{"email", "password", "uid", "token"}) {
            assertEquals("", SPUtil.getString(main, key, ""));
        }
    }

    @Test
    public void cancelAccount() throws Exception {
        String url = Constants.OPENAPI_URL;
        // Every HTTP call that CancelAccountActivity makes goes to this local server for the
        // length of the test.
        Constants.OPENAPI_URL = GizCloudStandIn.startOpenApi();
        try {
            MainActivity main = startMain();
            menu(main, R.id.tv_cancel_account);
            CancelAccountActivity cancel = next(main, CancelAccountActivity.class);
            EditText psw = cancel.findViewById(R.id.et_psw);
            // An empty and then a wrong password only toast, and the account stays in
            // GizCloudStandIn.
            click(cancel.findViewById(R.id.bt_confirm));
            assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
            psw.setText("wrong");
            click(cancel.findViewById(R.id.bt_confirm));
            assertEquals("密码不正确", ShadowToast.getTextOfLatestToast());
            assertTrue(GizCloudStandIn.hasAccount(EMAIL));

            psw.setText(PASSWORD);
            // The server refuses an expired token: the account and the login stay.
            SPUtil.putString(main, "token", "expired");
            click(cancel.findViewById(R.id.bt_confirm));
            await(() -> "注销账户失败".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("注销账户失败", ShadowToast.getTextOfLatestToast());
            assertTrue(GizCloudStandIn.hasAccount(EMAIL) && !cancel.isFinishing());
            assertEquals(EMAIL, SPUtil.getString(main, "email", ""));

            // With the account's real token the server deletes the account; the screen then opens
            // LoginActivity, blanks email and token (checked together as one empty concatenation)
            // and finishes both activities.
            SPUtil.putString(main, "token", GizCloudStandIn.tokenOf(EMAIL));
            click(cancel.findViewById(R.id.bt_confirm));
            await(() -> shadowOf(cancel).peekNextStartedActivity() != null);
            assertEquals(LoginActivity.class.getName(), started(cancel));
            assertFalse(GizCloudStandIn.hasAccount(EMAIL));
            assertEquals("", SPUtil.getString(main, "email", "") + SPUtil.getString(main, "token", ""));
            assertTrue(main.isFinishing() && cancel.isFinishing());
        } finally {
            Constants.OPENAPI_URL = url;
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h574dp-mdpi")
    public void brandPageShowsImageStrips() {
        MainActivity main = startMain();
        click(main.findViewById(R.id.ll_video));
        // Strips of 500px here: the 1500px image ends exactly at the third.
        android.view.ViewGroup strips = next(main, BrandActivity.class).findViewById(R.id.ll_container);
        assertEquals(3, strips.getChildCount());
        ImageView strip = (ImageView) strips.getChildAt(2);
        assertNotNull(((BitmapDrawable) strip.getDrawable()).getBitmap());
    }

    @Test
    public void qrCodeLongPressSavesToGallery() {
        MainActivity main = startMain();
        click(main.findViewById(R.id.ll_shop));
        QRCodeActivity qr = next(main, QRCodeActivity.class);
        ShadowContentResolver gallery = shadowOf(qr.getContentResolver());
        // The insert gets id 1, whose URI is backed by the registered stream, so the bytes the
        // activity writes land in image.
        gallery.setNextDatabaseIdForInserts(1);
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        gallery.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), image);
        qr.findViewById(R.id.iv_qr_code).performLongClick();
        idle();
        assertEquals("二维码已保存到相册", ShadowToast.getTextOfLatestToast());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.getInsertStatements().get(0).getUri());
        // Success leaves the inserted row in place, deletes nothing and writes a non-empty image.
        assertTrue(gallery.getDeletedUris().isEmpty() && image.size() > 0);
        // No stream for the next row: the gallery keeps nothing.
        qr.findViewById(R.id.iv_qr_code).performLongClick();
        idle();
        assertEquals("二维码保存失败", ShadowToast.getTextOfLatestToast());
    }
}
