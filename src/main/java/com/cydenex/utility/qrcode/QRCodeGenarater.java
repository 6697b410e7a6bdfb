/*
 * Turns text into a black-and-white QR code Bitmap. Each of the three static methods builds the
 * same ZXing hints (UTF-8 text, zero quiet-zone margin) and asks QRCodeWriter for a matrix of at
 * least 500 by 500. It then copies the matrix into an ARGB_8888 Bitmap, one pixel per cell. The
 * methods differ only in where the text comes from: the prebuilt string of a QRCodeLTEDataSet, a
 * JSON object assembled from CameraData fields, or a caller-supplied id. Encoding failures reach
 * the caller as WriterException.
 */
package com.cydenex.utility.qrcode;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.utility.AESUtils;

import java.util.EnumMap;

public class QRCodeGenarater
{
    /**
     * Encodes dataSet.getQRCodeInfo() unchanged; the data set builds that string once, in its
     * constructor.
     */
    public static Bitmap createByLTE(QRCodeLTEDataSet dataSet) throws WriterException {
        //产生二维码
        BarcodeFormat barcodeFormat = BarcodeFormat.QR_CODE;
        QRCodeWriter multiFormatWriter = new QRCodeWriter();
        int width = 500; // 条形码的宽度
        int height = 500; // 条形码的高度
        EnumMap<EncodeHintType,Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);

        hints.put(EncodeHintType.CHARACTER_SET,"utf-8");
        // MARGIN 0 drops the white quiet zone, so dark modules reach the bitmap edges and any
        // border has to come from whatever displays the bitmap.
        hints.put(EncodeHintType.MARGIN,0);

        // QRCodeWriter returns exactly 500 by 500 unless the symbol needs more cells, in which
        // case the matrix is larger; width and height are therefore re-read from the matrix rather
        // than trusted.
        BitMatrix matrix = multiFormatWriter.encode(dataSet.getQRCodeInfo(), barcodeFormat, width, height, hints);
        width = matrix.getWidth();
        height = matrix.getHeight();
        // Row-major buffer: cell (x, y) lands at y * width + x, so on a 500-wide matrix cell (3,
        // 2) is index 2 * 500 + 3 = 1003.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++)
        {
            int offset = y * width;
            for (int x = 0; x < width; x++)
            {
                // Set cells become opaque black and clear cells opaque white; the 0xff alpha byte
                // keeps both fully opaque.
                pixels[offset+x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride equals width because the buffer has no padding between rows.
        bitmap.setPixels(pixels, 0, width, 0, 0 , width ,height);
        return bitmap;
    }

    /**
     * Serialises the camera's id, name, admin password, admin account and video password into a
     * one-line JSON object whose keys match the serialized names in QRCodeTransGateway, then
     * encodes it the same way as createByLTE. Each non-null credential is passed through
     * AESUtils.encryptDecryptString before it is written, and a null one becomes an empty string.
     * With camId "A1", name "Cam" and all three credentials null, the text is
     * {"ID":"A1","Name":"Cam","AdminPassword":"","AdminAccount":"","VideoPassword":""}.
     */
    public static Bitmap createByTransGateway(CameraData cameraData) throws WriterException {
        //产生二维码
        BarcodeFormat barcodeFormat = BarcodeFormat.QR_CODE;
        QRCodeWriter multiFormatWriter = new QRCodeWriter();
        int width = 500; // 条形码的宽度
        int height = 500; // 条形码的高度
        EnumMap<EncodeHintType,Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);

        hints.put(EncodeHintType.CHARACTER_SET,"utf-8");
        hints.put(EncodeHintType.MARGIN,0);

        //generate QRTransGatewayDataSet json string
        StringBuilder qrTransGatewayInfo = new StringBuilder();
        qrTransGatewayInfo.append("{\"ID\":\"");
        qrTransGatewayInfo.append(cameraData.camId);
        qrTransGatewayInfo.append("\",");

        qrTransGatewayInfo.append("\"Name\":\"");
        qrTransGatewayInfo.append(cameraData.name);
        qrTransGatewayInfo.append("\",");

        if(cameraData.save_password != null)
        {
            qrTransGatewayInfo.append("\"AdminPassword\":\"");
            qrTransGatewayInfo.append(AESUtils.encryptDecryptString(cameraData.save_password));
            qrTransGatewayInfo.append("\",");
        }
        else
        {
            qrTransGatewayInfo.append("\"AdminPassword\":\"");
            qrTransGatewayInfo.append("\",");
        }

        if(cameraData.save_account != null)
        {
            qrTransGatewayInfo.append("\"AdminAccount\":\"");
            qrTransGatewayInfo.append(AESUtils.encryptDecryptString(cameraData.save_account));
            qrTransGatewayInfo.append("\",");
        }
        else
        {
            qrTransGatewayInfo.append("\"AdminAccount\":\"");
            qrTransGatewayInfo.append("\",");
        }

        if(cameraData.password != null)
        {
            qrTransGatewayInfo.append("\"VideoPassword\":\"");
            qrTransGatewayInfo.append(AESUtils.encryptDecryptString(cameraData.password));
            // VideoPassword is the last key, so both branches close the object here instead of
            // appending a comma.
            qrTransGatewayInfo.append("\"}");
        }
        else
        {
            qrTransGatewayInfo.append("\"VideoPassword\":\"");
            qrTransGatewayInfo.append("\"}");
        }

        BitMatrix matrix = multiFormatWriter.encode(qrTransGatewayInfo.toString(), barcodeFormat, width, height, hints);
        width = matrix.getWidth();
        height = matrix.getHeight();
        int[] pixels = new int[width * height];

        for (int y = 0; y < height; y++)
        {
            int offset = y * width;

            for (int x = 0; x < width; x++)
            {
                pixels[offset+x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        bitmap.setPixels(pixels, 0, width, 0, 0 , width ,height);
        // Only a request to the runtime to collect garbage, made after the pixel array is no
        // longer needed; the JVM may ignore it.
        Runtime.getRuntime().gc();

        return bitmap;
    }



    /**
     * camId is encoded verbatim through a StringBuilder copy; a null camId throws in that
     * constructor before any encoding happens.
     */
    public static Bitmap createByString(String camId) throws WriterException {
        //产生二维码
        BarcodeFormat barcodeFormat = BarcodeFormat.QR_CODE;
        QRCodeWriter multiFormatWriter = new QRCodeWriter();
        int width = 500; // 条形码的宽度
        int height = 500; // 条形码的高度
        EnumMap<EncodeHintType,Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);

        hints.put(EncodeHintType.CHARACTER_SET,"utf-8");
        hints.put(EncodeHintType.MARGIN,0);
        StringBuilder cameraId = new StringBuilder(camId);


        BitMatrix matrix = multiFormatWriter.encode(cameraId.toString(), barcodeFormat, width, height, hints);
        width = matrix.getWidth();
        height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++)
        {
            int offset = y * width;
            for (int x = 0; x < width; x++)
            {
                pixels[offset+x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0 , width ,height);
        Runtime.getRuntime().gc();

        return bitmap;
    }
}
