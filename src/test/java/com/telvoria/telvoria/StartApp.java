/*
 * Walks each start-up screen in order, answering the policy dialog, the permission request, and a
 * failed and then a successful log-in, so that show() can capture every screen along the way.
 * show() prints the view tree's text and renders the root view into a PNG file. The fixed
 * qualifiers and native graphics give the views a real size to draw into.
 */
package com.telvoria.telvoria;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import com.telvoria.telvoria.ui.LoadingActivity;
import com.telvoria.telvoria.ui.LoginActivity;
import com.telvoria.telvoria.ui.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app under Robolectric the way a user does (README: mvn test -Dtest=StartApp), from
 * LoadingActivity through the policy dialog, the permission answer and log-in to the home screen.
 * It prints what each screen shows and saves a PNG of it under target/screens/. Not part of the
 * plain test run (the name matches no test pattern).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        // Registers the account and its devices so that the log-in and the home screen have data.
        accountWithDevices();

        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        idle();
        show("LoadingActivity", loading.getWindow().getDecorView());
        Dialog policy = ShadowDialog.getLatestDialog();
        show("PolicyDialog", policy.getWindow().getDecorView());
        click(policy.findViewById(R.id.bt_confirm));

        // The request is answered by hand with request code 1, and the grants are also set on the
        // application so that later permission checks pass.
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        System.out.println("permission request: " + String.join(", ",
                shadowOf(loading).getLastRequestedPermission().requestedPermissions) + " -> granted");
        shadowOf(loading.getApplication()).grantPermissions(permissions);
        loading.onRequestPermissionsResult(1, permissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        LoginActivity login = next(loading, LoginActivity.class);
        show("LoginActivity", login.getWindow().getDecorView());
        ((EditText) login.findViewById(R.id.et_email)).setText(EMAIL);
        ((EditText) login.findViewById(R.id.et_password)).setText("wrong-password");
        click(login.findViewById(R.id.bt_login));
        System.out.println("log in with a wrong password, toast: " + ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_password)).setText(PASSWORD);
        click(login.findViewById(R.id.bt_login));

        MainActivity main = next(login, MainActivity.class);
        show("MainActivity home", main.getWindow().getDecorView());
        click(main.findViewById(R.id.ll_devices));
        show("MainActivity devices", main.getWindow().getDecorView());
    }

    private static void show(String name, View root) throws Exception {
        System.out.println("== " + name + " ==");
        System.out.println(texts(root));
        // The bitmap takes the root's laid-out size, and the white fill keeps unpainted areas from
        // coming out transparent.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        // Spaces become underscores, so MainActivity home is saved as MainActivity_home.png;
        // mkdirs creates target/screens on first use.
        File file = new File("target/screens/" + name.replace(' ', '_') + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file);
    }
}
