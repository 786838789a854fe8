/*
 * Renders text as a barcode or a QR code with the Spire barcode library and returns it as a PNG
 * data URI string. Both methods fill in a BarcodeSettings, generate a BufferedImage, encode it to
 * PNG in memory and Base64-encode the bytes. If encoding fails they log the error and return null.
 */
package com.quatatec.utils.code;

import com.alibaba.fastjson.JSONObject;
import com.spire.barcode.BarCodeGenerator;
import com.spire.barcode.BarcodeSettings;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.bson.internal.Base64;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BarcodeUtils {

    private static Logger logger = LoggerFactory.getLogger(BarcodeUtils.class);

    /**
     * 图像类型
     */
    private static final String FORMAT_NAME = "png";

    /**
     * 生成条形码
     * @param code 生成码内容
     */
    public static String generateBarCode(String code){
        logger.info("enter BarcodeUtil generateBarCode param:msg:{}", code);
        // Text and border are switched off, so the image holds only the bars.
        BarcodeSettings settings = new BarcodeSettings();
        settings.setType(9L); // 9 条形码类型
        settings.setData(code);
        settings.setShowText(false);
        settings.setShowTextOnBottom(false);
        settings.hasBorder(false);
        BarCodeGenerator barCodeGenerator = new BarCodeGenerator(settings);
        BufferedImage image = barCodeGenerator.generateImage();
        // Assigned as the first step in the try, so the close in finally always has a stream.
        ByteArrayOutputStream os = null;
        String resultImage = null;
        try {
            os = new ByteArrayOutputStream();
            ImageIO.write(image, FORMAT_NAME, os);
            // Adding the MIME prefix lets the string be used directly as an image source:
            // "data:image/png;base64," followed by the encoded bytes.
            resultImage = "data:image/png;base64," + Base64.encode(os.toByteArray());
        } catch (Exception e) {
            // The failure is logged at info level with the exception serialized to JSON, and
            // resultImage stays null.
            logger.info("enter BarcodeUtil generateBarCode Exception:e:{}", JSONObject.toJSONString(e));
        } finally {
            try {
                os.close();
            } catch (IOException e) {
                logger.error("关闭流失败：", e);
            }
        }
        // Null means the PNG encoding failed.
        return resultImage;
    }

    /**
     * 生成二维码
     * @param code 生成码内容
     */
    public static String generateQRCode(String code) {
        logger.info("enter BarcodeUtil generateQRCode param:msg:{}", code);
        BarcodeSettings settings = new BarcodeSettings();
        settings.setType(24L); // 24 QR二维码类型
        settings.setData(code);
        settings.setShowText(false);
        settings.setQRCodeDataMode(2);
        settings.setX(2.5F);
        settings.setY(2.5F);
        settings.setQRCodeECL(3);
        settings.hasBorder(false);
        settings.setData2D(null);
        settings.setShowTopText(false);
        settings.setShowText(false);
        // All four margins are zero, so no blank border surrounds the code.
        settings.setBottomMargin(0.0F);
        settings.setTopMargin(0.0F);
        settings.setLeftMargin(0.0F);
        settings.setRightMargin(0.0F);
        BarCodeGenerator barCodeGenerator = new BarCodeGenerator(settings);
        BufferedImage image = barCodeGenerator.generateImage();
        ByteArrayOutputStream os = null;
        String resultImage = null;
        try {
            os = new ByteArrayOutputStream();
            ImageIO.write(image, FORMAT_NAME, os);
            // Same data URI format as generateBarCode.
            resultImage = "data:image/png;base64," + Base64.encode(os.toByteArray());
            os.close();
        } catch (Exception e) {
            logger.info("enter BarcodeUtil generateQRCode Exception:e:{}", JSONObject.toJSONString(e));
        } finally {
            try {
                os.close();
            } catch (IOException e) {
                logger.error("关闭流失败：", e);
            }
        }
        // Null when encoding failed.
        return resultImage;
    }

}
