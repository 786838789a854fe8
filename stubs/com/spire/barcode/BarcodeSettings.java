/*
 * 替身：代替 Spire.Barcode 的 BarcodeSettings，只有 BarcodeUtils 调用的成员，由 BarCodeGenerator 用 ZXing 绘制。
 * 类型 9 为一维码（Code 128），24 为二维码（QR）；QRCodeECL 0-3 为 L、M、Q、H；边距以模块计；
 * X 为一个模块的像素宽度。文字、边框与数据模式只记录，不绘制。
 */
package com.spire.barcode;

import lombok.Data;

@Data
public class BarcodeSettings {

    private long type;

    private String data;

    private String data2D;

    private boolean showText;

    private boolean showTextOnBottom;

    private boolean showTopText;

    private boolean border;

    private int QRCodeDataMode;

    private int QRCodeECL = 1;

    private float x = 1F;

    private float y = 1F;

    private float topMargin = 4F;

    private float bottomMargin = 4F;

    private float leftMargin = 4F;

    private float rightMargin = 4F;

    public void hasBorder(boolean border) {
        this.border = border;
    }
}
