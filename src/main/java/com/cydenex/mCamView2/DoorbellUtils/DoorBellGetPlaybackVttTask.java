/*
 * Downloads the index.vtt text for one recording path with OkHttp. The raw body goes to
 * Callback.onComplete, and a transport IOException goes to onError; both run on an OkHttp
 * background thread.
 */
package com.cydenex.mCamView2.DoorbellUtils;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DoorBellGetPlaybackVttTask {

    String TAG = "DoorBellGetPlaybackVttTask";

    private String doorbellPath;
    private Callback mCallBack;

    public DoorBellGetPlaybackVttTask(String doorbellPath, Callback callBack) {
        this.doorbellPath = doorbellPath;
        mCallBack = callBack;
    }

    public void excute() {
        // A new client is built for every call.
        OkHttpClient client = new OkHttpClient();
        // The recording path and index.vtt are appended to the base.
        String playbackVttUrl = System.getProperty("doorbell.vtt.url", "https://playback-cdn.example/doorbell") +  doorbellPath + "/index.vtt";

        Request request = new Request.Builder()
                .url(playbackVttUrl)
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "GetPlaybackVttTask onFailure = " + e.toString());
                mCallBack.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // string() reads the whole body into memory; it is forwarded for any HTTP status,
                // and only transport failures reach onFailure.
                String msg = response.body().string();
                Log.e(TAG, "msg = " + msg);

                mCallBack.onComplete(msg);

            }
        });
    }

    /**
     * Parses a JSON array element by element with Gson. A failure at any point ends the loop and
     * returns the items parsed so far, which is an empty list when the input is not an array.
     */
    public static <T> List<T> toList(String json, Class<T> tClass) {

        List<T> dataList = new ArrayList<>();
        try {

            JsonArray array = new JsonParser().parse(json).getAsJsonArray();

            for(final JsonElement elem : array){

                dataList.add(new Gson().fromJson(elem, tClass));

            }
        } catch (Exception e) {

        }

        return dataList;
    }

    public interface Callback {
        void onComplete(String vtt);
        void onError(Exception exception);
    }
}
