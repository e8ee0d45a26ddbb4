/*
 * Robolectric tests of grouping, renaming and deleting devices in MainActivity's devices tab,
 * GroupEditActivity, AddGroupActivity, DeviceManageActivity and RoomAddOrEditActivity. Each test
 * creates the three-device account, logs in through startMain, finds list rows by their visible
 * text and fills dialogs through the latest ShadowDialog. Effects are checked in GizCloudStandIn's
 * alias, remark and boundMacs. Group membership is read from the remark built by
 * Device.makeRemark, with the gid as its second argument and the group name as its third. Results
 * from child activities are handed back by hand through back().
 */
package com.telvoria.telvoria;

import static com.gizwits.gizwifisdk.api.GizCloudStandIn.alias;
import static com.gizwits.gizwifisdk.api.GizCloudStandIn.boundMacs;
import static com.gizwits.gizwifisdk.api.GizCloudStandIn.remark;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gizwits.gizwifisdk.api.GizCloudStandIn;
import com.telvoria.telvoria.data.device.Device;
import com.telvoria.telvoria.ui.AddGroupActivity;
import com.telvoria.telvoria.ui.DeviceManageActivity;
import com.telvoria.telvoria.ui.GroupEditActivity;
import com.telvoria.telvoria.ui.ImgSelectActivity;
import com.telvoria.telvoria.ui.MainActivity;
import com.telvoria.telvoria.ui.RoomAddOrEditActivity;
import com.telvoria.telvoria.ui.RoomTypeActivity;
import com.telvoria.telvoria.utils.Constants;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DevicesTest extends AppTestBase {
    private static final String MAC_X = "AA:BB:CC:00:08:13";
    /**
     * The remark a device gets when it leaves a group: gid 0 and an empty name. A device that was
     * never grouped keeps the remark "".
     */
    private static final String UNGROUPED = Device.makeRemark(0, 0, "", 0);

    @Test
    public void devicesTabRefreshesDragsGroupsRenamesDeletesAndOpensGroup() throws Exception {
        accountWithDevices();
        MainActivity main = startMain();
        click(main.findViewById(R.id.ll_devices));
        ListView lv = main.findViewById(R.id.lv_groups);
        // No device has an alias yet, so each row's name is its MAC.
        assertEquals(List.of(MAC_0806, MAC_0811, MAC_0811S), names(lv));

        GizCloudStandIn.addDevice(MAC_X, Constants.PRODUCT_KEY_YN0811, "XPG-GAgent-0813", status(0, 0, 40, 20), EMAIL);
        // SwipeRefreshLayout's private mListener is read by reflection so a refresh can run
        // without a swipe gesture, and the refresh must pick up MAC_X, added after login.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(main.findViewById(R.id.refresh_layout))).onRefresh();
        idle();
        assertEquals(List.of(MAC_0806, MAC_0811, MAC_0811S, MAC_X), names(lv));

        // Releasing at 90% of row 2's height reorders the list: MAC_0806 moves below MAC_0811S.
        // Releasing at the middle of a row, as in the next drag, groups the two devices instead.
        drag(lv, 0, 2, 0.9f);
        assertEquals(List.of(MAC_0811, MAC_0811S, MAC_0806, MAC_X), names(lv));
        drag(lv, 3, 0, 0.5f);
        // Dropping MAC_X on MAC_0811 creates gid 1 named "Group" and gives both devices that same
        // remark.
        assertEquals(Device.makeRemark(0, 1, "Group", 0), remark(MAC_0811));
        assertEquals(remark(MAC_0811), remark(MAC_X));
        assertEquals(List.of("Group", MAC_0806, MAC_0811, MAC_0811S, MAC_X), names(lv));
        // The group row's text includes its member count of 2.
        assertTrue(texts(row(lv, "Group")).contains("2个设备"));

        click(row(lv, MAC_0806).findViewById(R.id.bt_rename));
        name("Towel");
        assertEquals("Towel", alias(MAC_0806));
        // Delete opens a confirm dialog; confirming unbinds the device from the account.
        click(row(lv, MAC_0811S).findViewById(R.id.bt_delete));
        confirm();
        assertEquals(List.of(MAC_0806, MAC_0811, MAC_X), boundMacs(EMAIL));
        assertEquals(List.of("Group", "Towel", MAC_0811, MAC_X), names(lv));

        click(row(lv, "Group").findViewById(R.id.ll_content));
        GroupEditActivity edit = next(main, GroupEditActivity.class);
        // The group row opens GroupEditActivity with the group's gid passed as the "gid" extra.
        assertEquals(1, edit.getIntent().getIntExtra("gid", -1));
        assertEquals(List.of(MAC_0811, MAC_X), names(edit.findViewById(R.id.lv)));
    }

    @Test
    public void groupEditRenamesRemovesAndAddsDevices() {
        accountWithDevices();
        GroupEditActivity edit = openGroup(startMain(), "Rack", MAC_0806, MAC_0811, MAC_0811S);
        ListView lv = edit.findViewById(R.id.lv);
        // In this list a rename is started by tapping the MAC text twice.
        doubleTap(row(lv, MAC_0806).findViewById(R.id.tv_mac));
        name("Left");
        assertEquals("Left", alias(MAC_0806));

        // Removing one of three members resets only that device to UNGROUPED; the other two keep
        // the "Rack" remark.
        click(row(lv, MAC_0811S).findViewById(R.id.bt_delete));
        confirm();
        String rack = Device.makeRemark(0, 1, "Rack", 0);
        assertEquals(UNGROUPED, remark(MAC_0811S));
        assertEquals(rack, remark(MAC_0811));
        assertEquals(List.of("Left", MAC_0811), names(lv));

        click(edit.findViewById(R.id.iv_plus));
        AddGroupActivity add = next(edit, AddGroupActivity.class);
        pick(add.findViewById(R.id.lv), MAC_0811S);
        click(add.findViewById(R.id.tv_menu));
        assertEquals(rack, remark(MAC_0811S));
        // The add screen's result is handed back so the group screen reloads its list with
        // MAC_0811S.
        back(edit, add);
        assertEquals(List.of("Left", MAC_0811, MAC_0811S), names(lv));
    }

    @Test
    public void removingOneOfTwoDetachesTheOther() {
        accountWithDevices();
        GroupEditActivity edit = openGroup(startMain(), "Pair", MAC_0806, MAC_0811);
        // Removing one of two members would leave a group of one, so both devices end up
        // ungrouped.
        click(row(edit.findViewById(R.id.lv), MAC_0811).findViewById(R.id.bt_delete));
        confirm();
        assertEquals(UNGROUPED, remark(MAC_0811));
        assertEquals(UNGROUPED, remark(MAC_0806));
    }

    @Test
    public void createGroupNeedsTwoDevicesThenGivesBothANewGid() {
        accountWithDevices();
        startMain();
        AddGroupActivity add = Robolectric.buildActivity(AddGroupActivity.class).setup().get();
        idle();
        pick(add.findViewById(R.id.lv), MAC_0806);
        click(add.findViewById(R.id.tv_menu));
        // One device is not enough: a toast refuses and the remark stays "".
        assertEquals("请至少选择两个产品", ShadowToast.getTextOfLatestToast());
        assertEquals("", remark(MAC_0806));
        pick(add.findViewById(R.id.lv), MAC_0811);
        click(add.findViewById(R.id.tv_menu));
        // The new group is expected to take MAX_GID + 1, read before the name is confirmed;
        // freshInstall resets MAX_GID to 0, so this is 1.
        int gid = Constants.MAX_GID + 1;
        // A name with a comma and a space must be stored exactly as typed.
        name("Bath, 2F");
        assertEquals(Device.makeRemark(0, gid, "Bath, 2F", 0), remark(MAC_0806));
        assertEquals(remark(MAC_0806), remark(MAC_0811));
        assertEquals("", remark(MAC_0811S));
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void groupAndRenameDialogsTakeOneToSixteenCharacters() {
        accountWithDevices();
        MainActivity main = startMain();
        AddGroupActivity add = Robolectric.buildActivity(AddGroupActivity.class).setup().get();
        idle();
        pick(add.findViewById(R.id.lv), MAC_0806);
        pick(add.findViewById(R.id.lv), MAC_0811);
        click(add.findViewById(R.id.tv_menu));
        // The group name goes into both members' remarks with gid 1, while the rename below goes
        // into the alias. In both cases only a name of 1 to 16 characters is stored.
        limits(() -> remark(MAC_0806), Device.makeRemark(0, 1, "名".repeat(16), 0));
        click(main.findViewById(R.id.ll_devices));
        click(row(main.findViewById(R.id.lv_groups), MAC_0811S).findViewById(R.id.bt_rename));
        limits(() -> alias(MAC_0811S), "名".repeat(16));
    }

    @Test
    public void deviceManageListsRenamesAndDeletes() {
        accountWithDevices();
        startMain();
        DeviceManageActivity manage = Robolectric.buildActivity(DeviceManageActivity.class).setup().get();
        idle();
        ListView lv = manage.findViewById(R.id.lv);
        assertEquals(List.of(MAC_0806, MAC_0811, MAC_0811S), names(lv));
        // DeviceManageActivity also starts a rename by tapping the MAC text twice.
        doubleTap(row(lv, MAC_0811).findViewById(R.id.tv_mac));
        name("Hall");
        assertEquals("Hall", alias(MAC_0811));
        click(row(lv, MAC_0806).findViewById(R.id.bt_delete));
        confirm();
        assertEquals(List.of(MAC_0811, MAC_0811S), boundMacs(EMAIL));
        assertEquals(List.of("Hall", MAC_0811S), names(lv));
    }

    @Test
    public void roomNeedsNameTypeAndDevicesThenGroupsThem() {
        accountWithDevices();
        startMain();
        RoomAddOrEditActivity room = Robolectric.buildActivity(RoomAddOrEditActivity.class).setup().get();
        idle();
        ListView lv = room.findViewById(R.id.lv);
        View save = room.findViewById(R.id.tv_save);
        // Save checks the room name, then the room type, then the selection, and shows a toast for
        // the first one missing.
        pick(lv, MAC_0806, MAC_0811S);
        click(save);
        assertEquals("请输入房间名称", ShadowToast.getTextOfLatestToast());
        ((EditText) room.findViewById(R.id.et_room_name)).setText("Bath");
        click(save);
        assertEquals("请选择房间类型", ShadowToast.getTextOfLatestToast());

        click(room.findViewById(R.id.ll_room_type));
        RoomTypeActivity type = next(room, RoomTypeActivity.class);
        pick(type.findViewById(R.id.lv), "浴室");
        back(room, type);
        assertEquals("浴室BATHROOM", ((TextView) room.findViewById(R.id.tv_room_type)).getText().toString());
        // Each pick toggles the row, so picking the same two again clears them and save reports
        // that no device is selected.
        pick(lv, MAC_0806, MAC_0811S);
        click(save);
        assertEquals("请选择要添加的设备", ShadowToast.getTextOfLatestToast());
        // No refusal has grouped any device yet.
        assertEquals(List.of("", "", ""), List.of(remark(MAC_0806), remark(MAC_0811), remark(MAC_0811S)));

        click(room.findViewById(R.id.iv));
        ImgSelectActivity img = next(room, ImgSelectActivity.class);
        ListView imgs = img.findViewById(R.id.lv);
        // Row 1 of the image list is the image the test later expects, img_room_lobby.
        imgs.performItemClick(imgs.getChildAt(1), 1, 1);
        click(img.findViewById(R.id.tv_save));
        back(room, img);
        assertEquals(R.mipmap.img_room_lobby, shadowOf(((ImageView) room.findViewById(R.id.iv)).getDrawable()).getCreatedFromResId());

        pick(lv, MAC_0806, MAC_0811S);
        click(save);
        // The room is saved as a group with gid 1 named after the room. MAC_0811 was never picked
        // and keeps "".
        assertEquals(Device.makeRemark(0, 1, "Bath", 0), remark(MAC_0806));
        assertEquals(remark(MAC_0806), remark(MAC_0811S));
        assertEquals("", remark(MAC_0811));
        assertTrue(room.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(room).getResultCode());
    }

    /** Groups the devices through AddGroupActivity, then opens the group from the devices tab. */
    private static GroupEditActivity openGroup(MainActivity main, String name, String... macs) {
        // Builds the group through AddGroupActivity and names it with the dialog, then opens it
        // from the devices tab by finding the row that shows the group name.
        AddGroupActivity add = Robolectric.buildActivity(AddGroupActivity.class).setup().get();
        idle();
        pick(add.findViewById(R.id.lv), macs);
        click(add.findViewById(R.id.tv_menu));
        name(name);
        click(main.findViewById(R.id.ll_devices));
        click(row(main.findViewById(R.id.lv_groups), name).findViewById(R.id.ll_content));
        return next(main, GroupEditActivity.class);
    }

    private static void limits(Supplier<String> stored, String accepted) {
        // An empty name and one of 17 characters each get their own toast and leave the stored
        // value "". A 16-character name is then accepted.
        for (String name : new String[]{"", "名".repeat(17)}) {
            name(name);
            assertEquals(name.isEmpty() ? "请输入名字" : "名字不能超过16字符", ShadowToast.getTextOfLatestToast());
            assertEquals("", stored.get());
        }
        name("名".repeat(16));
        assertEquals(accepted, stored.get());
    }

    private static void name(String name) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_name)).setText(name);
        confirm();
    }

    private static void confirm() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm));
    }

    private static void doubleTap(View view) {
        click(view);
        click(view);
    }

    private static void back(Activity from, Activity child) {
        // The result is not delivered to the parent on its own, so receiveResult passes the
        // child's intent, result code and data to the parent's onActivityResult.
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    private static void pick(ListView lv, String... texts) {
        for (String text : texts) {
            View row = row(lv, text);
            // getPositionForView turns the row into its adapter position before the click is
            // performed.
            lv.performItemClick(row, lv.getPositionForView(row), 0);
            idle();
        }
    }

    /**
     * Returns the first laid-out row whose visible texts contain the given text as a substring;
     * rows scrolled out of view are not searched.
     */
    private static View row(ListView lv, String text) {
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (texts(lv.getChildAt(i)).contains(text)) {
                return lv.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in " + texts(lv));
    }

    private static List<String> names(ListView lv) {
        // Lists the name text of each laid-out row, in screen order.
        return java.util.stream.IntStream.range(0, lv.getChildCount())
                .mapToObj(i -> ((TextView) lv.getChildAt(i).findViewById(R.id.tv_name)).getText().toString()).toList();
    }

    /** Long-presses row `from`, moves to row `to` and lifts at `part` of its height. */
    private static void drag(ListView lv, int from, int to, float part) {
        View a = lv.getChildAt(from);
        // The target y lies inside row `to`. For example, part 0.5 is its vertical middle and 0.9
        // is near its bottom edge.
        float y = lv.getChildAt(to).getTop() + lv.getChildAt(to).getHeight() * part;
        touch(lv, MotionEvent.ACTION_DOWN, a.getTop() + a.getHeight() / 2f);
        // Idling past the long-press timeout plus 50 ms lets the long press fire, which starts the
        // drag before the move.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 50));
        touch(lv, MotionEvent.ACTION_MOVE, y);
        touch(lv, MotionEvent.ACTION_UP, y);
        idle();
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Each event has its down time equal to its event time, an x at a quarter of the view's
        // width and no meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, view.getWidth() / 4f, y, 0));
    }
}
