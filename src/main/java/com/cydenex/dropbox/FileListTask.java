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
 * Lists the file names in one date folder of a camera (recordings .crf, thumbnails .jpg, .rfd),
 * sorted by name, which starts with the recording's HHmmss.
 */
public class FileListTask {

    private String accessToken;
    private String path;
    private Callback mCallBack;

    MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Invoked when background task completes.
     */
    public interface Callback {
        void onComplete(AccountData accountData);

        void onError(Exception e);
    }

    public FileListTask(String accessToken, String path, Callback callback) {
        this.accessToken = accessToken;
        this.path = path;
        this.mCallBack = callback;
    }

    public void excute() {
        String jsonData = "{\"path\": " + JSONObject.quote(path) + ",\"include_media_info\": false,\"include_deleted\": false,\"include_has_explicit_shared_members\": false}";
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
                if (!response.isSuccessful()) {
                    mCallBack.onError(new IOException("HTTP " + response.code() + ": " + data));
                    return;
                }
                ArrayList<String> fileList = new ArrayList<String>();
                try {
                    JSONArray entries = new JSONObject(data).getJSONArray("entries");
                    for (int i = 0; i < entries.length(); i++) {
                        JSONObject entry = entries.getJSONObject(i);
                        if ("file".equals(entry.optString(".tag"))) {
                            fileList.add(entry.getString("name"));
                        }
                    }
                } catch (JSONException e) {
                    Log.e("tester", "Json parsing error: " + e.getMessage());
                    mCallBack.onError(e);
                    return;
                }
                Collections.sort(fileList);

                AccountData accountData = new AccountData();
                accountData.setFileList(fileList);
                mCallBack.onComplete(accountData);
            }
        });
    }
}
