/*
 * Shows one tall image asset as a column of screen-wide slices. The asset is decoded region by
 * region, and each region becomes its own ImageView inside the LinearLayout. The slice height, in
 * image pixels, is the visible height below the status bar and a 50dp bar, scaled by the
 * image-to-screen width ratio. A full slice therefore fills one screen of height.
 */
package com.telvoria.telvoria.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvoria.telvoria.R;
import com.telvoria.telvoria.base.BaseActivity;
import com.telvoria.telvoria.utils.Tools;

import java.io.IOException;
import java.io.InputStream;

public class BrandActivity extends BaseActivity {

    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    /**
     * One Rect is reused for every region passed to decodeRegion.
     */
    private final Rect mRect = new Rect();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand);
        ButterKnife.bind(this);
        InputStream inputStream = null;
        BitmapRegionDecoder decoder = null;
        try {
            inputStream = getResources().getAssets().open("img_brand.jpg");
            decoder = BitmapRegionDecoder.newInstance(inputStream, true);
        } catch (IOException e) {
            e.printStackTrace();
            finish();
        } finally {
            try {
                // When opening the asset fails, inputStream is still null, and the resulting
                // exception is swallowed here along with any close error.
                inputStream.close();
            } catch (Exception e) {
            }
        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 50dp is reserved for a bar, and on KitKat and later the status bar height is subtracted
        // as well.
        int statusHeight = Tools.dp2px(50, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusHeight += Tools.getStatusHeight(this);
        }
        int realHeight = dm.heightPixels - statusHeight;
        // ratio is the number of image pixels per screen pixel across the width, e.g. a 2160-wide
        // image on a 1080-wide screen gives 2.0.
        float ratio = decoder.getWidth() * 1.0f / dm.widthPixels;
        int w = dm.widthPixels;
        // With ratio 2.0 and realHeight 1700, each slice covers 3400 image rows; an 8000-row image
        // decodes as 0-3400, 3400-6800 and 6800-8000.
        int sliceHeight = (int) (realHeight * ratio);
        int top = 0;
        /*按屏幕高度分段解码图片*/
        while (top < decoder.getHeight()) {
            int next = top + sliceHeight;
            // The last slice is clamped to the image height, so its view is shorter: in the
            // example, 1200 rows / 2.0 = 600 pixels.
            int bottom = next < decoder.getHeight() ? next : decoder.getHeight();
            mRect.set(0, top, decoder.getWidth(), bottom);
            Bitmap bitmap = decoder.decodeRegion(mRect, null);
            ImageView iv = new ImageView(this);
            // Dividing the slice rows by ratio turns them back into screen pixels, and FIT_XY
            // stretches the bitmap to exactly that box.
            iv.setLayoutParams(new LinearLayout.LayoutParams(w, (int) ((bottom - top) / ratio)));
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setImageBitmap(bitmap);
            llContainer.addView(iv);
            // next can pass the image height on the last slice, which ends the loop.
            top = next;
        }
        // recycle frees the decoder only; the bitmaps already handed to the ImageViews stay in
        // use.
        decoder.recycle();
    }
}
