package com.cydenex.dropbox;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the date folders (yyyyMMdd) in one camera's recording folder, oldest first.
 */
public class DataDateTask {

    private String accessToken;
    private String camPath;
    private Callback mCallBack;

    MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Invoked when background task completes.
     */
    public interface Callback {
        void onComplete(AccountData accountData);

        void onError(Exception e);
    }

    public DataDateTask(String accessToken, String camPath, Callback callback) {
        this.accessToken = accessToken;
        this.camPath = camPath;
        this.mCallBack = callback;
    }

    public void excute() {
        String jsonData = "{\"path\": " + JSONObject.quote(camPath) + ",\"include_media_info\": false,\"include_deleted\": false,\"include_has_explicit_shared_members\": false}";
        RequestBody requestBody = RequestBody.create(JSON, jsonData);
        Request request = new Request.Builder()
                .header("Authorization", "Bearer " + accessToken)
                .addHeader("Content-Type", "application/json")
                .post(requestBody)
                .url(System.getProperty("dropbox.api.url", "https://api.dropboxapi.com") + "/2/files/list_folder")
                .build();

        new OkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mCallBack.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data = response.body().string();
                ArrayList<String> dateList = new ArrayList<String>();
                try {
                    JSONArray entries = new JSONObject(data).getJSONArray("entries");
                    for (int i = 0; i < entries.length(); i++) {
                        JSONObject entry = entries.getJSONObject(i);
                        String name = entry.getString("name");
                        if ("folder".equals(entry.optString(".tag")) && name.matches("[0-9]{8}")) {
                            dateList.add(name);
                        }
                    }
                } catch (JSONException e) {
                    Log.e("tester", "Json parsing error: " + e.getMessage());
                    mCallBack.onError(e);
                    return;
                }
                Collections.sort(dateList);

                AccountData accountData = new AccountData();
                accountData.setDateList(dateList);
                mCallBack.onComplete(accountData);
            }
        });
    }
}
