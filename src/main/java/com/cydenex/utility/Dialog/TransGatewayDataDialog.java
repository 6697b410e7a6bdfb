package com.cydenex.utility.Dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.WriterException;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.ToastUtil;
import com.cydenex.utility.qrcode.QRCodeGenarater;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class TransGatewayDataDialog {
    private Context mContext;
    private Bitmap qrCodeImg;
    boolean isFormSubCam = false;
    public TransGatewayDataDialog(Context context, CameraData cameraData,boolean isSubCam){
        mContext = context ;
        try {
            // On WriterException, qrCodeImg stays null and init shows no dialog.
            qrCodeImg = QRCodeGenarater.createByTransGateway(cameraData);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Must be set before init, which reads it to choose the labels.
        isFormSubCam = isSubCam;
        init(qrCodeImg,cameraData);
    }

    private void init(Bitmap bitmap,CameraData cd){
        if(bitmap!=null) {
            LayoutInflater li = LayoutInflater.from(mContext);
            View v = li.inflate(R.layout.trans_gateway_qrcode_layout, null);
            ImageView qrcodeImg = v.findViewById(R.id.main_img);
            qrcodeImg.setImageBitmap(bitmap);
            StringBuilder nameBuilder  = new StringBuilder();
            if(!isFormSubCam){
                nameBuilder.append(mContext.getResources().getString(R.string.gateway_name));
            }else{
                nameBuilder.append(mContext.getResources().getString(R.string.camera_name));
            }
            // For a gateway, the message reads "<gateway_name>: <name>", a line break, then
            // "<gateway> <camId_label>: <camId>".
            nameBuilder.append(": " + cd.name + "\n");

            if(!isFormSubCam){
                nameBuilder.append(mContext.getResources().getString(R.string.gateway) + " "+mContext.getResources().getString(R.string.camId_label));
            }else{
                nameBuilder.append(mContext.getResources().getString(R.string.camera_small_letter) + " "+mContext.getResources().getString(R.string.camId_label));
            }
            nameBuilder.append(": " + cd.camId);


            AlertCustomDialog dialog = new AlertCustomDialog(mContext);
            dialog.setView(v);
            dialog.setTitle(R.string.export_qrcode);
            dialog.setMessage(nameBuilder.toString());
            dialog.setPositiveButton(R.string.ok, null);
            dialog.create();
            dialog.show();
        }
    }

    private static void onEmptyClick(DialogInterface dialog, int which) {
    }
    /**
     * Saves the given bitmap under the camera's camId as its file name.
     */
    private void onSaveClick(Bitmap bitmap,CameraData cd,View v) {
        svaeImagetoAlbum(bitmap,cd.camId);
    }

    private void svaeImagetoAlbum(Bitmap bitmap,String fileName) {
        // With app label L and fileName F, the path is /sdcard/DCIM/L/F.png.
        final File file = new File("/sdcard/DCIM/" + mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString() +"/"+fileName+".png");
        OutputStream out;
        try {
            // An existing file is deleted and then recreated by FileOutputStream. Otherwise mkdir
            // creates only the app-label folder, not any missing parent above it.
            if (file.exists()) {
                file.delete();
            } else {
                file.getParentFile().mkdir();
                file.createNewFile();
            }
            out = new FileOutputStream(file);
            // The flush, close, media-scan broadcast and success toast happen only when compress
            // returns true.
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 90, out)) {
                out.flush();
                out.close();
                // Broadcasting the file's Uri to the media scanner makes the new PNG visible to
                // gallery apps.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                mContext.sendBroadcast(intent);
                ToastUtil.getInstance().showToast(mContext,R.string.success);
            }
        } catch (FileNotFoundException e) {
            ToastUtil.getInstance().showToast(mContext,R.string.download_status_failed);
            e.printStackTrace();
        } catch (IOException e) {
            ToastUtil.getInstance().showToast(mContext,R.string.download_status_failed);
            e.printStackTrace();
        }
    }
}
