/*
 * Stand-in for the QR code encoder of the copied zxing demo package (named d by its callers): encodes
 * text with ZXing core into a bitmap of the built size and colours.
 */
package com.mining.app.zxing.decoding;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

public class d {
    private final int background;
    private final int foreground;
    private final int margin;
    private final int width;
    private final int height;

    private d(a builder) {
        background = builder.background;
        foreground = builder.foreground;
        margin = builder.margin;
        width = builder.width;
        height = builder.height;
    }

    /** encode: null when the text cannot be encoded */
    public Bitmap a(String content) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, margin);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? foreground : background;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    public static class a {
        private int background = 0xFFFFFFFF;
        private int foreground = 0xFF000000;
        private int margin;
        private int width = 256;
        private int height = 256;

        /** background colour; an opaque colour when no alpha is given */
        public a a(int color) {
            background = (color & 0xFF000000) == 0 ? color | 0xFF000000 : color;
            return this;
        }

        /** foreground colour */
        public a b(int color) {
            foreground = color;
            return this;
        }

        /** width */
        public a c(int width) {
            this.width = width;
            return this;
        }

        /** height */
        public a d(int height) {
            this.height = height;
            return this;
        }

        /** margin */
        public a e(int margin) {
            this.margin = margin;
            return this;
        }

        /** build */
        public d a() {
            return new d(this);
        }
    }
}
