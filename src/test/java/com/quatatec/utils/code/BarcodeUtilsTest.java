/*
 * Round-trips generated codes through ZXing. Each generator's PNG data URI is decoded back to an
 * image, read as a barcode and compared with the input text. For the QR code the test also checks
 * the correction level and that there is no margin.
 */
package com.quatatec.utils.code;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.Base64;
import java.util.Collections;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class BarcodeUtilsTest {

    private static final String PREFIX = "data:image/png;base64,";

    /**
     * Fails when the string lacks the PNG data URI prefix, then base64-decodes the rest and reads
     * it as an image.
     */
    private static BufferedImage png(String dataUri) throws Exception {
        assertTrue(dataUri.startsWith(PREFIX), dataUri);
        return ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(dataUri.substring(PREFIX.length()))));
    }

    private static Result decode(BufferedImage image) throws Exception {
        // PURE_BARCODE tells ZXing that the image holds only the code, so it does not search for
        // it inside larger content.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new BufferedImageLuminanceSource(image))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE));
    }

    @Test
    void barCodeDecodesToItsText() throws Exception {
        assertEquals("CPN-20240101-0001", decode(png(BarcodeUtils.generateBarCode("CPN-20240101-0001"))).getText());
    }

    @Test
    void qrCodeDecodesWithHighCorrectionAndNoMargin() throws Exception {
        BufferedImage image = png(BarcodeUtils.generateQRCode("https://example.com/coupon?id=42"));
        Result result = decode(image);
        assertEquals("https://example.com/coupon?id=42", result.getText());
        // ZXing reports the correction level as its letter; H is the highest of the four levels.
        assertEquals("H", result.getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL));
        // 无边距：四角都是定位图形的黑色外框
        assertEquals(0x000000, image.getRGB(0, 0) & 0xFFFFFF);
        // Bottom-right is not checked because a QR code has no finder pattern in that corner.
        assertEquals(0x000000, image.getRGB(image.getWidth() - 1, 0) & 0xFFFFFF);
        assertEquals(0x000000, image.getRGB(0, image.getHeight() - 1) & 0xFFFFFF);
    }
}
