/*
 * Base for choice lists over a caller-owned list. getView fills each item_select row from the
 * hooks getName, getImg, getSub and isSel, which subclasses override to supply the text, picture,
 * second line and tick. Only getName must be implemented.
 */
package com.telvoria.telvoria.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvoria.telvoria.R;

import java.util.List;

/**
 * 选择列表的基类：每行 item_select（图片、名字、副标题、选中的勾 tv_sel）
 */
public abstract class SelectAdapter<T> extends BaseAdapter {
    protected final Context context;
    /**
     * Held, not copied, so the caller's changes show after notifyDataSetChanged.
     */
    protected final List<T> list;

    protected SelectAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    protected abstract String getName(T item);

    /** 0 hides the picture. */
    protected int getImg(T item) {
        return 0;
    }

    /** null hides the second line. */
    protected String getSub(T item) {
        return null;
    }

    /**
     * By default no row is ticked.
     */
    protected boolean isSel(int position) {
        return false;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select, parent, false);
        }
        T item = list.get(position);
        ImageView ivImg = convertView.findViewById(R.id.iv_img);
        int img = getImg(item);
        // Visibility is set on every bind because a recycled row may still show the picture,
        // second line or tick of its previous item.
        ivImg.setVisibility(img == 0 ? View.GONE : View.VISIBLE);
        if (img != 0) ivImg.setImageResource(img);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(getName(item));
        TextView tvSub = convertView.findViewById(R.id.tv_sub);
        String sub = getSub(item);
        tvSub.setVisibility(sub == null ? View.GONE : View.VISIBLE);
        // Set even when the line is hidden, which clears text left over from a recycled row.
        tvSub.setText(sub);
        convertView.findViewById(R.id.tv_sel).setVisibility(isSel(position) ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
