package com.cydenex.mCamView2.s2Device;

import android.content.Context;
import android.util.AttributeSet;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;

/**
 * The QR code reader of the S2 and SmartStart screens (layout fragment_s2_qr_code). It reads the
 * device key code shown on the device or its box and reports the text through the listener set
 * with setOnQRCodeReadListener.
 */
public class SVQRCodeReaderView extends QRCodeReaderView {

    public SVQRCodeReaderView(Context context) {
        super(context);
    }

    public SVQRCodeReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
