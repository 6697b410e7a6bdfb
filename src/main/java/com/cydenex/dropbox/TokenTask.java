/*
 * Exchanges an OAuth authorization code for a Dropbox access token at oauth2/token. excute posts
 * the code and client details as a form-encoded body. The OkHttp callback then reads access_token
 * and account_id and returns both in an AccountData on a background thread. Only transport
 * failures reach onError.
 */
package com.cydenex.dropbox;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenTask {

    private String mKey;
    private Callback mCallBack;

    private String accessToken;
    private String accountId;

    /**
     * Invoked when background task completes.
     */
    public interface Callback {
        void onComplete(AccountData accountData);

        void onError(Exception e);
    }

    public TokenTask(String key, Callback callback) {
        this.mKey = key;
        this.mCallBack = callback;
    }

    public void excute() {
        // The token endpoint takes form fields, not JSON. Under the OAuth 2.0 rules, redirect_uri
        // must match the value used when the code was issued.
        FormBody requestBody = new FormBody.Builder()
                .add("code", mKey)
                .add("grant_type", "authorization_code")
                .add("client_id", "YOUR_DROPBOX_APP_KEY")
                .add("client_secret", "YOUR_DROPBOX_APP_SECRET")
                .add("redirect_uri","http://localhost")
                .build();

        OkHttpClient client = new OkHttpClient();

        Request request = new Request.Builder()
                .post(requestBody)
                .url(System.getProperty("dropbox.api.url", "https://api.dropboxapi.com") + "/oauth2/token")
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
                    // If access_token parses but account_id is missing, accessToken is set while
                    // accountId stays as before. The JSONException is only printed, and onComplete
                    // still runs with whatever the fields hold, null on a fresh instance.
                    accessToken = (String)jObj.get("access_token");
                    accountId = (String)jObj.get("account_id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Log.e("tester","account_id = " + accountId);

                // Carries only the token and account id; the caller passes them on to the other
                // tasks.
                AccountData accountData = new AccountData();
                accountData.setAccessToken(accessToken);
                accountData.setAccountId(accountId);

                mCallBack.onComplete(accountData);
            }
        });
    }

}
