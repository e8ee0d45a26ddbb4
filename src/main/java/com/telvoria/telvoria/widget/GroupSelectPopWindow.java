/*
 * Drop-down that lists groups and ticks the one at selIndex; picking a row reports its index and
 * closes the window. Each showAsDropDown reloads the list from DataContainer, so an index refers
 * to the list as it was when the window was last shown.
 */
package com.telvoria.telvoria.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telvoria.telvoria.R;
import com.telvoria.telvoria.data.device.DataContainer;
import com.telvoria.telvoria.data.device.Group;
import com.telvoria.telvoria.ui.adapter.SelectAdapter;

import java.util.ArrayList;

/**
 * 首页设备组选择弹窗，列表为 DataContainer.getNoRepeatGroups()，选中的一项打勾
 */
public class GroupSelectPopWindow extends CompatPopupWindow {
    private final ArrayList<Group> groups = new ArrayList<>();
    private final SelectAdapter<Group> adapter;
    /**
     * An index into groups that is compared with row positions; it is not a group id.
     */
    private int selIndex;
    private OnItemSelectListener onItemSelectListener;

    public GroupSelectPopWindow(Activity activity, int index) {
        super(activity);
        selIndex = index;
        ListView lv = (ListView) LayoutInflater.from(activity).inflate(R.layout.pop_group_select, null, false);
        setContentView(lv);
        // Anonymous subclass: names come from the groups, and the tick follows selIndex.
        adapter = new SelectAdapter<Group>(activity, groups) {
            @Override
            protected String getName(Group item) {
                return item.getName();
            }

            @Override
            protected boolean isSel(int position) {
                return position == selIndex;
            }
        };
        lv.setAdapter(adapter);
        lv.setOnItemClickListener((parent, view, position, id) -> {
            // The listener runs before dismiss and gets the row's position in the list as shown.
            if (onItemSelectListener != null) onItemSelectListener.onItemSelect(position);
            dismiss();
        });

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Same setup as MainPopWindow: back key and outside touch dismiss.
        setFocusable(true);
        // PopupWindow needs a background drawable for outside taps to dismiss it; this one draws
        // nothing.
        setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        setOutsideTouchable(true);
    }

    public void setSelIndex(int selIndex) {
        // Does not redraw; the new tick shows at the next showAsDropDown, which notifies the
        // adapter.
        this.selIndex = selIndex;
    }

    /**
     * The groups are read afresh each time the window is shown.
     */
    @Override
    public void showAsDropDown(View anchor) {
        groups.clear();
        groups.addAll(DataContainer.getInstance().getNoRepeatGroups());
        adapter.notifyDataSetChanged();
        super.showAsDropDown(anchor);
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    public interface OnItemSelectListener {
        void onItemSelect(int index);
    }
}
