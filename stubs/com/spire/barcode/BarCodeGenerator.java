/*
 * 替身：代替 Spire.Barcode 的 BarCodeGenerator，按 BarcodeSettings 用 ZXing 生成图片。
 */
package com.spire.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.awt.image.BufferedImage;
import java.util.EnumMap;
import java.util.Map;

public class BarCodeGenerator {

    private static final long TYPE_CODE_128 = 9L;

    private static final long TYPE_QR_CODE = 24L;

    /**
     * 一维码的条高，模块数
     */
    private static final int BAR_HEIGHT = 40;

    private final BarcodeSettings settings;

    public BarCodeGenerator(BarcodeSettings settings) {
        this.settings = settings;
    }

    public BufferedImage generateImage() {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 0);
        BitMatrix matrix;
        try {
            if (settings.getType() == TYPE_QR_CODE) {
                hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.values()[settings.getQRCodeECL()]);
                matrix = new MultiFormatWriter().encode(settings.getData(), BarcodeFormat.QR_CODE, 0, 0, hints);
            } else if (settings.getType() == TYPE_CODE_128) {
                matrix = new MultiFormatWriter().encode(settings.getData(), BarcodeFormat.CODE_128, 0, BAR_HEIGHT, hints);
            } else {
                // Any type other than 9 or 24 throws in this stub; Spire.Barcode draws many more
                // types.
                throw new IllegalArgumentException("unsupported barcode type: " + settings.getType());
            }
        } catch (WriterException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
        int scale = Math.max(1, Math.round(settings.getX()));
        int left = Math.round(settings.getLeftMargin());
        int top = Math.round(settings.getTopMargin());
        int width = left + matrix.getWidth() + Math.round(settings.getRightMargin());
        int height = top + matrix.getHeight() + Math.round(settings.getBottomMargin());
        BufferedImage image = new BufferedImage(width * scale, height * scale, BufferedImage.TYPE_INT_RGB);
        for (int px = 0; px < width * scale; px++) {
            for (int py = 0; py < height * scale; py++) {
                int mx = px / scale - left;
                int my = py / scale - top;
                boolean dark = mx >= 0 && my >= 0 && mx < matrix.getWidth() && my < matrix.getHeight() && matrix.get(mx, my);
                image.setRGB(px, py, dark ? 0x000000 : 0xFFFFFF);
            }
        }
        return image;
    }
}
