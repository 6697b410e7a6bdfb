/*
 * Looks up a Dropbox account's display name through users/get_account. excute sends the account id
 * as JSON with the bearer token. The OkHttp callback then reads name.display_name and returns it
 * in an AccountData through the Callback, on OkHttp's background thread. Only transport failures
 * reach onError.
 */
package com.cydenex.dropbox;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NameTask {

    private String accountId;
    private String accessToken;
    private Callback mCallBack;

    MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private String displayName;

    /**
     * Invoked when background task completes.
     */
    public interface Callback {
        void onComplete(AccountData accountData);

        void onError(Exception e);
    }

    public NameTask(String accessToken, String accountId, Callback callback) {
        this.accessToken = accessToken;
        this.accountId = accountId;
        this.mCallBack = callback;
    }

    public void excute() {
        OkHttpClient client = new OkHttpClient();

        // JSONObject.quote escapes the id, so quotes or backslashes stay valid JSON. For example,
        // a"b becomes {"account_id":"a\"b"}.
        String jsonData = "{\"account_id\":" + JSONObject.quote(accountId) + "}";
        RequestBody requestBody = RequestBody.create(JSON, jsonData);
        Request request = new Request.Builder()
                .header("Authorization", "Bearer " + accessToken)
                .addHeader("Content-Type", "application/json")
                .post(requestBody)
                .url(System.getProperty("dropbox.api.url", "https://api.dropboxapi.com") + "/2/users/get_account")
                .build();

        Call call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mCallBack.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data = response.body().string(); // json data
                try {
                    JSONObject jObj = new JSONObject(data);
                    JSONObject name = jObj.getJSONObject("name");
                    // When parsing fails, the stack trace is printed and onComplete still runs. In
                    // that case displayName is null on a fresh instance, or keeps the value from
                    // an earlier call on this one.
                    displayName = (String)name.get("display_name");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Log.e("tester","display_name = " + displayName);

                // The AccountData carries only the display name; its other fields are left as
                // AccountData sets them.
                AccountData accountData = new AccountData();
                accountData.setDisplayName(displayName);

                mCallBack.onComplete(accountData);
            }
        });
    }
}
