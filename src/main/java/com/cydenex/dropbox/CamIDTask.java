/*
 * Lists one Dropbox folder through the files/list_folder endpoint and returns the entries whose
 * full path matches a fixed camera-folder pattern. excute builds a JSON POST carrying the bearer
 * token and enqueues it on a new OkHttpClient. The response is then handled in OkHttp's callback
 * on a background thread, not the main thread: it parses the entries array, keeps the matching
 * paths and hands an AccountData holding them to the caller's Callback. Network failures and JSON
 * errors are both reported through onError.
 */
package com.cydenex.dropbox;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CamIDTask {

    private String accessToken;
    private Callback mCallBack;

    /**
     * Instance field, so calling excute twice on the same object appends the second listing to the
     * first.
     */
    private ArrayList<String> camIdList = new ArrayList<String>();

    MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Invoked when background task completes.
     */
    public interface Callback {
        void onComplete(AccountData accountData);

        void onError(Exception e);
    }

    public CamIDTask(String accessToken, Callback callback) {
        this.accessToken = accessToken;
        this.mCallBack = callback;
    }

    public void excute() {
        // Asks for the fixed recording folder and turns off media info, deleted entries and
        // shared-member flags, so only plain entries come back.
        String jsonData = "{\"path\": \"/IPCamRecordFiles/Recording\",\"include_media_info\": false,\"include_deleted\": false,\"include_has_explicit_shared_members\": false}";
        RequestBody requestBody = RequestBody.create(JSON, jsonData);
        Request request = new Request.Builder()
                .header("Authorization", "Bearer " + accessToken)
                .addHeader("Content-Type", "application/json")
                .post(requestBody)
                .url(System.getProperty("dropbox.api.url", "https://api.dropboxapi.com") + "/2/files/list_folder")
                .build();

        OkHttpClient client = new OkHttpClient();
        Call call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mCallBack.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so the whole JSON text is kept in data for
                // logging and parsing.
                String data = response.body().string();
                Log.e("tester","folfer = " + data );
                // parsing data
                try {
                    JSONObject jObj = new JSONObject(data);
                    JSONArray entries = jObj.getJSONArray("entries");

                    for (int i = 0; i < entries.length(); i++) {

                        JSONObject entrie_en = entries.getJSONObject(i);
                        String path_display = entrie_en.getString("path_display");

                        // matches() needs the whole path to fit. For example,
                        // "/IPCamRecordFiles/Recording/N@123456789-987654321" is kept, but the
                        // same path with a trailing "/x" or with only eight digits is dropped.
                        String pattern = "/IPCamRecordFiles/Recording/N@[0-9]{9}-[0-9]{9}";
                        Pattern p = Pattern.compile(pattern);
                        Matcher m = p.matcher(path_display);
                        if(m.matches()){
                            // Stores the full display path, not just the last segment.
                            camIdList.add(path_display);
                        }
                    }

                } catch (JSONException e) {
                    Log.e("tester", "Json parsing error: " + e.getMessage());
                    mCallBack.onError(e);
                    return;
                }

                // Runs only after a successful parse; a parse error is reported through onError.
                AccountData accountData = new AccountData();
                accountData.setCamIdList(camIdList);

                mCallBack.onComplete(accountData);
            }
        });
    }
}
