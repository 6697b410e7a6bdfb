/*
 * Sends a batch delete to Dropbox's files/delete_batch endpoint and reports the raw JSON reply.
 * The caller supplies the entry objects already serialized, and excute only wraps them in an
 * entries array. Both outcomes are posted to the main looper, so the Callback runs on the UI
 * thread.
 */
package com.cydenex.dropbox;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class DelectFileTask {

    private String accessToken;
    private Callback mCallBack;
    private String delectJson;

    private ArrayList<String> fileListTask = new ArrayList<String>();

    MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Invoked when background task completes.
     */
    public interface Callback {
        void onComplete(String deleteReport);

        void onError(Exception e);
    }

    public DelectFileTask(String accessToken, String delectJson, Callback callback) {
        this.accessToken = accessToken;
        this.delectJson = delectJson;
        this.mCallBack = callback;
    }

    public void excute() {
        // delectJson is spliced in verbatim, so it must be comma-separated JSON objects. For
        // example, {"path":"/a"},{"path":"/b"} becomes {"entries": [{"path":"/a"},{"path":"/b"}]}.
        String delectQueue = "{\"entries\": [" + delectJson +"]}";

        RequestBody body = RequestBody.create(JSON, delectQueue);
        Request request = new Request.Builder()
                .header("Authorization", "Bearer " + accessToken)
                .addHeader("Content-Type", "application/json")
                .post(body)
                .url(System.getProperty("dropbox.api.url", "https://api.dropboxapi.com") + "/2/files/delete_batch")
                .build();

        OkHttpClient client = new OkHttpClient();
        Call call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The failure is moved from OkHttp's worker thread to the main thread, the same
                // way success is handled.
                new Handler(Looper.getMainLooper()).post(() -> mCallBack.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is handed on unparsed, whatever the HTTP status, so the caller must
                // inspect it for errors.
                String json = response.body().string(); // json data
                Log.e("tester", "json = " + json);

                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(() -> {
                    mCallBack.onComplete(json);
                });

            }
        });
    }
}
