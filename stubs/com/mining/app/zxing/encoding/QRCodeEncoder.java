/*
 * Stand-in for the QR code encoder of the copied zxing demo package: encodes
 * text with ZXing core into a bitmap of the built size and colours.
 */
package com.mining.app.zxing.encoding;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

public class QRCodeEncoder {
    private final int background;
    private final int foreground;
    private final int margin;
    private final int width;
    private final int height;

    private QRCodeEncoder(Builder builder) {
        background = builder.background;
        foreground = builder.foreground;
        margin = builder.margin;
        width = builder.width;
        height = builder.height;
    }

    /** Null when the text cannot be encoded. */
    public Bitmap encode(String content) {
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

    public static class Builder {
        private int background = 0xFFFFFFFF;
        private int foreground = 0xFF000000;
        private int margin;
        private int width = 256;
        private int height = 256;

        /** An opaque colour when no alpha is given. */
        public Builder backgroundColor(int color) {
            background = (color & 0xFF000000) == 0 ? color | 0xFF000000 : color;
            return this;
        }

        public Builder codeColor(int color) {
            foreground = color;
            return this;
        }

        public Builder outputBitmapWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder outputBitmapHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder outputBitmapPadding(int margin) {
            this.margin = margin;
            return this;
        }

        public QRCodeEncoder build() {
            return new QRCodeEncoder(this);
        }
    }
}
