/*
 * Lists room types with the name on the first line and enName on the second, and ticks the one
 * whose type equals selType.
 */
package com.telvoria.telvoria.ui.adapter;

import android.content.Context;

import com.telvoria.telvoria.data.RoomType;

import java.util.ArrayList;

/**
 * 房间类型列表，选中的类型打勾
 */
public class RoomTypeSelectAdapter extends SelectAdapter<RoomType> {
    private int selType;

    public RoomTypeSelectAdapter(Context context, ArrayList<RoomType> list) {
        super(context, list);
    }

    public void setSelType(int type) {
        // Takes effect at the next redraw; before any call, selType is 0.
        selType = type;
    }

    @Override
    protected String getName(RoomType item) {
        return item.name;
    }

    @Override
    protected String getSub(RoomType item) {
        return item.enName;
    }

    @Override
    protected boolean isSel(int position) {
        return list.get(position).type == selType;
    }
}
