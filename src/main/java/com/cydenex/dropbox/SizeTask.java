/*
 * Fetches Dropbox storage usage through users/get_space_usage and returns the used bytes and the
 * allocated bytes in an AccountData. excute posts an empty body with the bearer token. The OkHttp
 * callback parses the reply on a background thread. A transport failure or a missing used or
 * allocation field goes to onError; otherwise onComplete receives both numbers.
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

public class SizeTask {

    private String accessToken;
    private Callback mCallBack;

    MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private long quota_normal;
    private long quota;

    /**
     * Invoked when background task completes.
     */
    public interface Callback {
        void onComplete(AccountData accountData);

        void onError(Exception e);
    }

    public SizeTask(String accessToken, Callback callback) {
        this.accessToken = accessToken;
        this.mCallBack = callback;
    }

    public void excute() {
        // This endpoint takes no arguments, so the body is zero bytes with no media type, and no
        // Content-Type header is added here.
        RequestBody requestbody = RequestBody.create(null, new byte[0]);

        Request request = new Request.Builder()
                .header("Authorization", "Bearer " + accessToken)
                .post(requestbody)
                .url(System.getProperty("dropbox.api.url", "https://api.dropboxapi.com") + "/2/users/get_space_usage")
                .build();

        new OkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mCallBack.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data = response.body().string(); // json data
                try {
                    JSONObject jObj = new JSONObject(data);

                    // The parser yields Integer or Long depending on the magnitude
                    try {
                        // Small numbers arrive boxed as Integer. 5000 casts directly, while
                        // 5000000000 exceeds 2147483647, comes back as Long, throws
                        // ClassCastException on the int cast and is read again as a long.
                        quota_normal = (int)jObj.get("used");
                    } catch (ClassCastException e) {
                        quota_normal = (long)jObj.get("used");
                    }

                    // An allocation without an allocated field leaves quota unchanged, zero by
                    // default.
                    JSONObject allocation = jObj.getJSONObject("allocation");
                    // The allocation object may lack this field. On a reused instance, quota then
                    // keeps the previous response's value.
                    if (allocation.has("allocated")) {
                        try {
                            // The same Integer-or-Long fallback as for used.
                            quota = (int)allocation.get("allocated");
                        } catch (ClassCastException e) {
                            quota = (long)allocation.get("allocated");
                        }
                    }
                } catch (JSONException e) {
                    // A missing used or allocation key lands here; onError is called and nothing
                    // is sent to onComplete.
                    e.printStackTrace();
                    mCallBack.onError(e);
                    return;
                }

                Log.e("tester","quota_normal = " + quota_normal + " quota = " + quota);

                // Sent only after both values were parsed.
                AccountData accountData = new AccountData();
                accountData.setQuota(quota);
                accountData.setQuota_normal(quota_normal);

                mCallBack.onComplete(accountData);
            }
        });
    }
}
