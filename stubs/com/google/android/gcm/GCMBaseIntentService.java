// Stands in for the legacy GCM client library's com.google.android.gcm.GCMBaseIntentService (gcm.jar, not served by Maven).
package com.google.android.gcm;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

/**
 * Handles the intents Google's push service sends to the app and hands each to the matching
 * callback: a registration result (registered, unregistered or an error), a message, or the
 * notice that messages were deleted on the server. When the service was not available and
 * onRecoverableError agrees, registration is asked for again.
 */
public abstract class GCMBaseIntentService extends IntentService {
    private static final String TAG = "GCMBaseIntentService";
    private static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
    private static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    private static final String ACTION_REGISTER = "com.google.android.c2dm.intent.REGISTER";
    private static final String GSF_PACKAGE = "com.google.android.gsf";
    private static final String ERROR_SERVICE_NOT_AVAILABLE = "SERVICE_NOT_AVAILABLE";

    private final String[] senderIds;

    protected GCMBaseIntentService(String... senderIds) {
        super("GCMIntentService-" + TextUtils.join(",", senderIds));
        this.senderIds = senderIds;
    }

    protected abstract void onRegistered(Context context, String registrationId);

    protected abstract void onUnregistered(Context context, String registrationId);

    protected abstract void onMessage(Context context, Intent intent);

    protected abstract void onError(Context context, String errorId);

    protected void onDeletedMessages(Context context, int total) {
    }

    /** Whether registration is asked for again after a recoverable error; yes unless overridden. */
    protected boolean onRecoverableError(Context context, String errorId) {
        return true;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Context context = getApplicationContext();
        String action = intent.getAction();
        if (ACTION_REGISTRATION.equals(action)) {
            String registrationId = intent.getStringExtra("registration_id");
            String error = intent.getStringExtra("error");
            String unregistered = intent.getStringExtra("unregistered");
            if (registrationId != null) {
                onRegistered(context, registrationId);
            } else if (unregistered != null) {
                onUnregistered(context, unregistered);
            } else if (ERROR_SERVICE_NOT_AVAILABLE.equals(error)) {
                if (onRecoverableError(context, error)) {
                    register(context);
                }
            } else if (error != null) {
                onError(context, error);
            }
        } else if (ACTION_RECEIVE.equals(action)) {
            if ("deleted_messages".equals(intent.getStringExtra("message_type"))) {
                String total = intent.getStringExtra("total_deleted");
                onDeletedMessages(context, total == null ? 0 : Integer.parseInt(total));
            } else {
                onMessage(context, intent);
            }
        }
    }

    /** Asks Google's push service for a registration; where it is missing, that is an error. */
    private void register(Context context) {
        Intent request = new Intent(ACTION_REGISTER).setPackage(GSF_PACKAGE);
        request.putExtra("app", PendingIntent.getBroadcast(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
        request.putExtra("sender", TextUtils.join(",", senderIds));
        if (context.startService(request) == null) {
            Log.w(TAG, "push service not available");
            onError(context, ERROR_SERVICE_NOT_AVAILABLE);
        }
    }
}
