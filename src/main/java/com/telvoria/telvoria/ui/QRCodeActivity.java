/*
 * Shows a QR code image and, on a long press, saves what the image currently displays into the
 * device's image store, then reports success or failure in a toast. The long press reaches
 * saveQrCode through QRCodeActivity_ViewBinding.
 */
package com.telvoria.telvoria.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnLongClick;

import com.telvoria.telvoria.R;
import com.telvoria.telvoria.base.BaseActivity;
import com.larksmart7618.sdk.communication.tools.commen.ToastTools;

public class QRCodeActivity extends BaseActivity {

  @BindView(R.id.iv_qr_code)
  ImageView ivQrCode;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_qrcode);
    ButterKnife.bind(this);
  }

  @OnLongClick(R.id.iv_qr_code)
  boolean saveQrCode() {
    //程序图片二维码
    ivQrCode.setDrawingCacheEnabled(true);
    // The bitmap comes from the view's drawing cache, so it holds the image as rendered at its
    // on-screen size rather than the source drawable.
    Bitmap bc = ivQrCode.getDrawingCache();

    //把图片保存到相册
    String url = MediaStore.Images.Media.insertImage(getContentResolver(), bc,"卡迪欧.jpg", "卡迪欧智能采暖设备");

    // insertImage returns null when the insert fails, and that null picks the failure message.
    ToastTools.short_Toast(this, url != null ? "二维码已保存到相册" : "二维码保存失败");
    //关闭Cache,这样再来打开的是已编辑过的。
    ivQrCode.setDrawingCacheEnabled(false);
    // Returning true marks the long press as consumed, so no ordinary click follows it.
    return true;
  }
}
