/*
 * Shows a dialog holding a QR code of the given string and the text before its first colon, and
 * reports presses of its button through Callback. The bitmap is generated in the constructor, and
 * init shows the dialog right away. If generation fails, no dialog is built and dismissDialog does
 * nothing.
 */
package com.cydenex.widget.sendData;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.WriterException;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.qrcode.QRCodeGenarater;

public class QRCodeDataCreateDialog {
    private Context mContext;
    private AlertCustomDialog dialog;
    private Bitmap qrCodeImg;
    private Callback callback;

    public interface Callback {
        public void onCancel();
    }

    public QRCodeDataCreateDialog(Context context, String qrCodeData) {
        mContext = context;
        try {
            // A WriterException leaves qrCodeImg null, which makes init skip building the dialog.
            qrCodeImg = QRCodeGenarater.createByString(qrCodeData);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        init(qrCodeImg, qrCodeData);
    }

    /**
     * The callback is read when the button is clicked, so setting it after construction still
     * takes effect.
     */
    public void setListener(Callback callback) {
        this.callback = callback;
    }

    private void init(Bitmap bitmap, String data) {
        if (null != bitmap) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.trans_gateway_qrcode_layout, null);
            ImageView showLogoImg = view.findViewById(R.id.main_img);
            showLogoImg.setImageBitmap(bitmap);
            dialog = new AlertCustomDialog(mContext);
            dialog.setView(view);
            dialog.setTitle("Trans data");
            String ip = "IP Address: " + data.split(":")[0];
            dialog.setMessage(ip);

            dialog.setPositiveButton(R.string.cancel, null);
            dialog.create();
            dialog.show();
            // The button labelled cancel only invokes the callback; the owner closes the dialog
            // through dismissDialog.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
                if (null != callback) {
                    callback.onCancel();
                }
            });
        }
    }

    /**
     * Does nothing when no dialog was built.
     */
    public void dismissDialog() {
        if (null != dialog) {
            dialog.dismiss();
        }
    }

}
