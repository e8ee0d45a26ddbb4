package com.telvoria.telvoria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gizwits.gizwifisdk.api.GizCloudStandIn;
import com.telvoria.telvoria.data.device.DataContainer;
import com.telvoria.telvoria.ui.MainActivity;
import com.telvoria.telvoria.utils.Constants;
import com.telvoria.telvoria.utils.SPUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.simple.eventbus.EventBus;

/**
 * Puts the app and the Gizwits stand-in back to a fresh install before each test, and holds the
 * input the tests make through the stand-in's controls.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String EMAIL = "user@telvoria.com";
    protected static final String PASSWORD = "secret123";
    protected static final String MAC_0806 = "AA:BB:CC:00:08:06";
    protected static final String MAC_0811 = "AA:BB:CC:00:08:11";
    protected static final String MAC_0811S = "AA:BB:CC:00:08:12";

    @Before
    public void freshInstall() throws Exception {
        GizCloudStandIn.reset();
        // Screens of earlier tests are never destroyed; take them off the bus.
        Field subscribers = EventBus.class.getDeclaredField("subscribers");
        subscribers.setAccessible(true);
        ((Map<?, ?>) subscribers.get(EventBus.getDefault())).clear();
        DataContainer.getInstance().setDevices(new ArrayList<>());
        Constants.SN = 1;
        Constants.MAX_GID = 0;
    }

    /**
     * A status map as the model reads it: YN0806 takes on_off as a boolean, the others 0 or 1.
     */
    protected static ConcurrentHashMap<String, Object> status(Object onOff, int mode, int normTemp, int curTemp) {
        ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();
        map.put("on_off", onOff);
        map.put("mode", mode);
        map.put("heat_way", 0);
        map.put("norm_temp", normTemp);
        map.put("dry_temp", 50);
        map.put("cur_temp", curTemp);
        for (int d = 1; d <= 7; d++) {
            for (int t = 1; t <= 3; t++) {
                map.put("day" + d + "_data" + t, 0);
            }
        }
        return map;
    }

    /**
     * The account with one rack of each model: a YN0806 keeping warm at 45, a YN0811 heating and
     * an YN0811S that is off.
     */
    protected static void accountWithDevices() {
        GizCloudStandIn.addAccount(EMAIL, PASSWORD);
        GizCloudStandIn.addDevice(MAC_0806, Constants.PRODUCT_KEY_YN0806, "XPG-GAgent-0806", status(true, 0, 45, 40), EMAIL);
        GizCloudStandIn.addDevice(MAC_0811, Constants.PRODUCT_KEY_YN0811, "XPG-GAgent-0811", status(1, 1, 50, 38), EMAIL);
        GizCloudStandIn.addDevice(MAC_0811S, Constants.PRODUCT_KEY_YN0811S, "XPG-GAgent-0812", status(0, 0, 60, 30), EMAIL);
    }

    /**
     * Logs in the way LoginActivity stores a login, then opens MainActivity as LoadingActivity
     * does with a stored login.
     */
    protected static MainActivity startMain() {
        String uid = GizCloudStandIn.addAccount(EMAIL, PASSWORD);
        SPUtil.putString(RuntimeEnvironment.getApplication(), "email", EMAIL);
        SPUtil.putString(RuntimeEnvironment.getApplication(), "password", PASSWORD);
        SPUtil.putString(RuntimeEnvironment.getApplication(), "uid", uid);
        SPUtil.putString(RuntimeEnvironment.getApplication(), "token", GizCloudStandIn.tokenOf(EMAIL));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the activity that `from` started last, as the system would.
     */
    protected static <A extends Activity> A next(Activity from, Class<A> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * The texts a user sees in a view tree, in layout order.
     */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString().trim();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
