/*
 * Draws a QR code for the "url" extra into iv_code at 220 dp square, copying the encoder's bit
 * matrix into a bitmap one pixel at a time.
 */
package com.pribero.shouhulife.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pribero.shouhulife.R;
import com.pribero.shouhulife.util.Tools;

/**
 * 邀请二维码：extra "url" 的二维码
 */
public class ShowCode extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_show_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.bt_back).setOnClickListener(v -> finish());
        String url = getIntent().getStringExtra("url");
        // Converting dp to pixels keeps the code the same physical size on any screen density; the
        // matrix and the bitmap share this size, so their indices line up.
        int size = Tools.dp2px(this, 220);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, size, size);
            // RGB_565 is enough because only black and white are drawn, and it uses half the
            // memory of ARGB_8888.
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565);
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            ((ImageView) findViewById(R.id.iv_code)).setImageBitmap(bitmap);
        } catch (WriterException | IllegalArgumentException e) {
            showResultToast("二维码生成失败", 1);
        }
    }
}
