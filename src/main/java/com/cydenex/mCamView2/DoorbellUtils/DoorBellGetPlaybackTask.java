/*
 * Fetches the recording list for one doorbell. It POSTs a JSON body holding the doorbell id to a
 * URL returned by NativeGSSc and parses the reply with fastjson as an array of
 * DoorBellPlaybackData. The list or an exception is reported through Callback. Below Lollipop the
 * request runs on a new thread with HttpURLConnection, so callbacks arrive on that thread.
 * Otherwise it goes through a Volley queue owned by this task, which delivers on the main thread
 * and is stopped after its single response. An instance serves one excute call.
 */
package com.cydenex.mCamView2.DoorbellUtils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.cydenex.GSSc.NativeGSSc;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoorBellGetPlaybackTask {

    private String TAG = "DoorBellGetPlaybackTask";

    private String doorBellId;
    private RequestQueue requestQueue;
    private Callback mCallBack;

    /**
     * The queue is created and started here even when the thread path is taken later, so
     * cancelTask always has a queue to stop.
     */
    public DoorBellGetPlaybackTask(String doorBellId, Context mContext, Callback callBack) {
        this.doorBellId = doorBellId;
        mCallBack = callBack;
        requestQueue = Volley.newRequestQueue(mContext);
        requestQueue.start();
    }

    public void excute() {
        // The id is placed between quotes as given; an id of abc produces {"doorbellId":"abc"}.
        String requestBodyData = "{\"doorbellId\":\"" + doorBellId + "\"}";

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            new Thread(()->{
                try {
                    URL url = new URL(NativeGSSc.native_getDoorbellPlaybackUrl("SVDoorbell"));
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();

                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Content-Type", "application/json");
                    conn.setDoInput(true);
                    conn.setDoOutput(true);

                    // Send post request
                    DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
                    wr.writeBytes(requestBodyData);
                    wr.flush();
                    wr.close();

                    // For HTTP error statuses getInputStream throws, so such replies end up in the
                    // catch and are passed to onError.
                    InputStream responseStream = conn.getInputStream();

                    Log.d("DevTest", "excute status:" + conn.getResponseCode());
                    if (responseStream != null) {

                        InputStreamReader streamReader = new InputStreamReader(responseStream, "UTF-8");
                        BufferedReader reader = new BufferedReader(streamReader);

                        String responseString = "";
                        String line;
                        // readLine strips line breaks, so a multi-line JSON reply is joined into
                        // one string, which still parses.
                        while((line = reader.readLine()) != null) {
                            responseString  = responseString + line;
                        }

                        // Any parse error thrown here is caught below and sent to onError instead
                        // of onComplete.
                        ArrayList<DoorBellPlaybackData> parseData = new ArrayList<>(toList(responseString, DoorBellPlaybackData.class));
                        if (mCallBack != null) {
                            mCallBack.onComplete(parseData);
                        }
                    } else {
                        if (mCallBack != null) {
                            mCallBack.onError(new Exception("inputStream is null"));
                        }
                    }
                } catch (Exception e) {
                    if (mCallBack != null) {
                        mCallBack.onError(e);
                    }
                    e.printStackTrace();
                }


            }).start();

        } else {
            StringRequest stringRequest = new StringRequest(
                    Request.Method.POST, NativeGSSc.native_getDoorbellPlaybackUrl("SVDoorbell"),
                    response -> {
                        ArrayList<DoorBellPlaybackData> parseData;
                        try {
                            // Parsing is guarded so a malformed reply still reaches onError and
                            // the queue is stopped.
                            parseData = new ArrayList<>(toList(response, DoorBellPlaybackData.class));
                        } catch (Exception e) {
                            if (mCallBack != null) {
                                mCallBack.onError(e);
                            }
                            // The early return keeps onComplete from running with an unset list
                            // and stops the queue only once.
                            requestQueue.stop();
                            return;
                        }

                        if (mCallBack != null) {
                            mCallBack.onComplete(parseData);
                        }

                        requestQueue.stop();
                    },
                    error -> {
                        if (mCallBack != null) {
                            mCallBack.onError(new Exception(error));
                        }

                        requestQueue.stop();
                    }) {
                // Volley's own content type is overridden through the headers map so the server
                // sees JSON.
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Content-Type", "application/json");
                    return headers;
                }

                @Override
                public byte[] getBody() {
                    // getBytes uses the platform default charset.
                    return requestBodyData.getBytes();
                }
            };

            stringRequest.setShouldCache(false);
            // Timeout of 60000 ms with one retry; with a backoff multiplier of 1.0, Volley raises
            // the retry's timeout to 60000 + 60000 = 120000 ms.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000,
                    1,
                    1.0f));
            requestQueue.add(stringRequest);
        }
    }

    /**
     * Stopping the queue keeps a pending Volley response from being delivered; it has no effect on
     * the thread path.
     */
    public void cancelTask() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    /**
     * Thin wrapper over fastjson so both request paths parse the same way.
     */
    public static <T> List<T> toList(String json, Class<T> tClass) {
        return JSON.parseArray(json, tClass);
    }

    public interface Callback {
        void onComplete(ArrayList<DoorBellPlaybackData> dataList);
        void onError(Exception exception);
    }
}
