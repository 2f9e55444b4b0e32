/*
 * Builds a square QR code bitmap with a logo drawn in its center. ZXing encodes the text with
 * UTF-8, the highest error correction level and a one-module margin. Each output pixel is then
 * taken either from the scaled logo or from the black and white QR matrix. The static moduleSize
 * is rewritten on every call and sets the logo's half-size.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class QrCodeGenerator {
    public static int moduleSize = 50;

    public static Bitmap generateWithSize(String text, int sizePixels, Bitmap logo) {
        try {
            /*
              原图大小 300*300，则logo图标的宽高度为 300的1/5，通过下方的计算可得到Matrix.scale的宽高度。
             */
            QrCodeGenerator.moduleSize = sizePixels / 10;
            Hashtable hsp = new Hashtable();
            hsp.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H is the highest error correction level, which leaves room for the logo
            // covering the center.
            hsp.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hsp.put(EncodeHintType.MARGIN, 1);
            BitMatrix bm = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, sizePixels, sizePixels, hsp);
            int bmHeight = bm.getHeight();
            int bmWidth = bm.getWidth();
            int centerWidth = bmHeight / 2 ;
            int centWidth = bmWidth / 2 ;
            Matrix m = new Matrix();
            // The logo is scaled to a square of side 2 * moduleSize. For the default size 300,
            // moduleSize is 30, so the logo becomes 60 by 60 whatever its original size.
            float sx = (float)2 * QrCodeGenerator.moduleSize / logo.getWidth();
            float sy = (float)2 * QrCodeGenerator.moduleSize / logo.getHeight();
            m.setScale(sx, sy);// 设置缩放信息
            //将logo图片按martix设置的信息缩放
            Bitmap mBitmap = Bitmap.createBitmap(logo, 0, 0, logo.getWidth(), logo.getHeight(), m, false);
            int[] pixels = new int[sizePixels * sizePixels];

            for (int y = 0; y < sizePixels; y++) {
                for (int x = 0; x < sizePixels; x++) {
                    // The logo window is the open square around the center. For size 300, x and y
                    // run from 121 to 179, and the sampling offset x - 150 + 30 maps x = 121 to
                    // logo column 1.
                    if (x > centerWidth - QrCodeGenerator.moduleSize && x < centerWidth + QrCodeGenerator.moduleSize
                            && y > centWidth - QrCodeGenerator.moduleSize && y < centWidth + QrCodeGenerator.moduleSize) { //该位置用于存放图片信息
                        //记录图片每个像素信息
                        pixels[y * bmHeight + x] = mBitmap.getPixel(x - centerWidth + QrCodeGenerator.moduleSize,
                                y - centWidth + QrCodeGenerator.moduleSize);
                    } else {
                        if (bm.get(x, y)) {
                            pixels[y * sizePixels + x] = 0xff000000;
                        } else {
                            pixels[y * sizePixels + x] = 0xffffffff;
                        }
                    }
                }
            }
            Bitmap toOut = Bitmap.createBitmap(sizePixels, sizePixels, Bitmap.Config.ARGB_8888);
            toOut.setPixels(pixels, 0, sizePixels, 0, 0, sizePixels, sizePixels);
            return  toOut;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Only a WriterException from encoding yields null; any other exception reaches the
        // caller.
        return null;
    }


    public static Bitmap generate(String text, Bitmap logo) {
        // Uses a 300 pixel side, which gives a moduleSize of 30.
        return QrCodeGenerator.generateWithSize(text, 300 , logo);
    }

}
