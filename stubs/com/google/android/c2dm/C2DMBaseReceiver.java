// Stands in for the old C2DM sample's com.google.android.c2dm.C2DMBaseReceiver (never published as an artifact).
package com.google.android.c2dm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * Handles the intents of Google's cloud-to-device messaging: a registration result goes to
 * onRegistrered (or onError), a received message to onMessage.
 */
public abstract class C2DMBaseReceiver extends IntentService {
    private static final String REGISTRATION_CALLBACK_INTENT = "com.google.android.c2dm.intent.REGISTRATION";
    private static final String C2DM_INTENT = "com.google.android.c2dm.intent.RECEIVE";

    public C2DMBaseReceiver(String senderId) {
        super(senderId);
    }

    protected abstract void onMessage(Context context, Intent intent);

    public abstract void onError(Context context, String errorId);

    public void onRegistrered(Context context, String registrationId) {
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Context context = getApplicationContext();
        if (REGISTRATION_CALLBACK_INTENT.equals(intent.getAction())) {
            String registrationId = intent.getStringExtra("registration_id");
            String error = intent.getStringExtra("error");
            if (error != null) {
                onError(context, error);
            } else if (registrationId != null) {
                onRegistrered(context, registrationId);
            }
        } else if (C2DM_INTENT.equals(intent.getAction())) {
            onMessage(context, intent);
        }
    }
}
