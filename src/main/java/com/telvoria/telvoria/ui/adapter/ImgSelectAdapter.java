/*
 * Shows room pictures without text and ticks the one whose id equals selId.
 */
package com.telvoria.telvoria.ui.adapter;

import android.content.Context;

import com.telvoria.telvoria.data.ImgId;

import java.util.ArrayList;

/**
 * 房间图片列表，选中的图片打勾
 */
public class ImgSelectAdapter extends SelectAdapter<ImgId> {
    private int selId;

    public ImgSelectAdapter(Context context, ArrayList<ImgId> list) {
        super(context, list);
    }

    public void setSelId(int id) {
        // Does not redraw; the caller must call notifyDataSetChanged. Until this is called, selId
        // is 0.
        selId = id;
    }

    @Override
    protected String getName(ImgId item) {
        // A null name leaves tv_name empty.
        return null;
    }

    @Override
    protected int getImg(ImgId item) {
        return item.img;
    }

    @Override
    protected boolean isSel(int position) {
        return list.get(position).id == selId;
    }
}
