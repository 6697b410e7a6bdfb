/*
 * Fetches the OTA record for one device with a Volley GET, runs the response bytes through
 * AESUtils.encryptDecryptStringForStart, and parses the result with Gson into a
 * ZwaveOTAUpdateData. The constructor builds the URL and the queue, and startDownload enqueues the
 * request. Callers read the record through getZwaveOTAUpdateData once onDownloadFinished fires,
 * and cancal stops the queue and blanks the record.
 */
package com.cydenex.utility.ZwaveOTAUpdate;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.cydenex.utility.AESUtils;

import io.reactivex.disposables.CompositeDisposable;

public class ZwaveFirmwareDownloader {
    private final static String TAG = "ZwaveFirmwareDownloader";

    private RequestQueue requestQueue;
    private String downloadUrl; //for ota update parameter

    private Context mContext;

    private Callback callBack;

    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    private ZwaveOTAUpdateData zwaveOTAUpdateData;

    public interface Callback {
        void onDownloadFinished();

        void onDownloadFailed();
    }

    public ZwaveFirmwareDownloader(String deviceId, Context context, Callback callBack){
        String requestUrl = System.getProperty("zwave.ota.url", "https://updates.vendor.example/autoupgrade/deviceOTAJson");
        // The base comes from the zwave.ota.url system property or the default, so device id "abc"
        // gives the base followed by "/abc"; the URL stays fixed for the life of the object.
        this.downloadUrl = requestUrl + "/" + deviceId;
        this.callBack = callBack;
        this.mContext = context;

        requestQueue = Volley.newRequestQueue(mContext);
        requestQueue.start();
    }

    public void startDownload() throws Exception {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, downloadUrl,
                response -> {
                    // The parsed object is stored before onDownloadFinished runs, so the callback
                    // can already read it through getZwaveOTAUpdateData.
                    zwaveOTAUpdateData = new Gson().fromJson(AESUtils.encryptDecryptStringForStart(response.getBytes()), ZwaveOTAUpdateData.class);
                    if (callBack != null) {
                        callBack.onDownloadFinished();
                    }
                }, error -> {
            if (callBack != null)
                callBack.onDownloadFailed();
        });

        // Each attempt times out after 10000 ms; Volley's default retry count and backoff
        // multiplier decide how many retries follow and how the timeout grows.
        stringRequest.setRetryPolicy(
                new DefaultRetryPolicy(
                        10000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                )
        );
        requestQueue.add(stringRequest);
    }

    /**
     * Null until a response has been parsed, and null again after cancal.
     */
    public ZwaveOTAUpdateData getZwaveOTAUpdateData() {
        Log.d(TAG, "getZwaveOTAUpdateData: is null? " + (zwaveOTAUpdateData == null));
        return zwaveOTAUpdateData;
    }

    public void cancal() {
        if(requestQueue != null){
            requestQueue.stop();
        }


        // The SFTP fields are blanked on the object itself before the reference is dropped, so
        // other code holding the same instance also sees empty strings.
        if(zwaveOTAUpdateData != null) {
            zwaveOTAUpdateData.setSftpServer("");
            zwaveOTAUpdateData.setSftpUser("");
            zwaveOTAUpdateData.setSftpPassword("");
            zwaveOTAUpdateData.setSftpFwFilename("");
            zwaveOTAUpdateData = null;
        }

        if(mCompositeDisposable != null){
            if (mCompositeDisposable.size() > 0) {
                mCompositeDisposable.dispose();
            }
            mCompositeDisposable.clear();
        }
    }
}
