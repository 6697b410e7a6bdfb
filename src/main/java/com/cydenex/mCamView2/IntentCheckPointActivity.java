/*
 * Shows the splash layout, then after 2000 ms opens NewCameraListIntegrationPage with
 * FLAG_ACTIVITY_CLEAR_TOP and finishes itself. Extras are forwarded only when the "intentData"
 * string parses into a non-null IntentData. A null result or malformed JSON shows a toast and the
 * page opens without extras; a missing extra opens it without any message.
 */
package com.cydenex.mCamView2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cydenex.utility.IntentData;
import com.cydenex.utility.SVBaseActivity;
import com.cydenex.utility.ToastUtil;

public class IntentCheckPointActivity extends SVBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        // Parse the "intentData" extra and forward the extras to the camera list page
        Intent intent = new Intent(this, NewCameraListIntegrationPage.class);
        if(getIntent().getExtras()!=null){
            String data = getIntent().getExtras().getString("intentData");
            if(data != null){
                try {
                    IntentData intentData = new Gson().fromJson(data,IntentData.class);
                    if (intentData != null) {
                        Log.e("devuser","IntentCheckPointActivity -> " + intentData.getCamId() + "-> " + intentData.getEvent());
                        // Every incoming extra is copied, not only "intentData", so the target
                        // page receives the same keys this activity got.
                        intent.putExtras(getIntent().getExtras());
                    } else {
                        ToastUtil.getInstance().showToast(this,"Please check \"intentData\" !");
                    }
                } catch (JsonSyntaxException e) {
                    ToastUtil.getInstance().showToast(this,"Please check \"intentData\" !");
                }
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The Handler is created on the main thread in onCreate, so the delayed start and finish
        // run on that thread.
        new Handler().postDelayed(() -> {
            startActivity(intent);
            finish();
        }, 2000L);

    }


}
