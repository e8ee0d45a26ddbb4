/*
 * Lists product types with a picture and a name; isSel is not overridden, so no row is ever
 * ticked.
 */
package com.telvoria.telvoria.ui.adapter;

import android.content.Context;

import com.telvoria.telvoria.data.ProductType;

import java.util.ArrayList;

/**
 * 添加设备时的产品类型列表
 */
public class ProductTypeSelectAdapter extends SelectAdapter<ProductType> {
    public ProductTypeSelectAdapter(Context context, ArrayList<ProductType> list) {
        super(context, list);
    }

    @Override
    protected String getName(ProductType item) {
        return item.name;
    }

    /**
     * A nonzero resource id makes SelectAdapter show the picture.
     */
    @Override
    protected int getImg(ProductType item) {
        return item.img;
    }
}
