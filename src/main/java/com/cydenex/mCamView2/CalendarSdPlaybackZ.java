/*
 * Shows a calendar of the playback dates for one camera, using the camera data and playback source
 * (SD card, NAS or time-lapse) passed in the launching intent. onCreate fills the calendar's
 * shared date list from SdCardInfoList.pbDataArray and then posts a message with what -1 to
 * mHandler; that message refreshes the calendar, and 600 ms later it dismisses the progress dialog
 * and cancels the 30-second timeout. Tapping a date that the adapter lists opens SdCardPlayBack,
 * and any dates it hands back in takeBackArray are removed from the shared list. mHandler maps
 * other message codes to state flags or error dialogs, and the network callbacks show the progress
 * dialog for a timed interval.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrerix.CalendarAdapter;
import com.syrerix.MFCalendarView;
import com.syrerix.onMFCalendarViewListener;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.CustomProgressDialog;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.MsgDialog;
import com.cydenex.utility.NetworkStateReceiver;
import com.cydenex.utility.ZwaveShareData;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class CalendarSdPlaybackZ extends Activity implements NetworkStateReceiver.NetworkStateReceiverListener {

    /**
     * Shared singleton; in this class it is only used to apply the custom font to the layout.
     */
    ZwaveShareData shareData = ZwaveShareData.instance();

    private NetworkStateReceiver networkStateReceiver;

    CustomProgressDialog custom_dialog;
    /**
     * Set true when networkAvailable shows the dialog through its second branch, so later
     * callbacks skip that branch until a networkUnavailable timer resets it to false.
     */
    boolean change_network_show_disconnect = false;
    boolean network_is_connected = false;
    Context mContext;
    Activity sd_self;

    Handler dismissDialogHandler;

    CameraData cd = null;

    String _TAG = "CalendarSdPlayback";

    Intent intent;
    Bundle bundle;

    /**
     * Read by the failure branch of mHandler: 11 picks the password error, 29 picks removed
     * playback, 30 or 31 picks no recorded files, and 0 means no specific reason.
     */
    int failedReason = 0;
    String[] Admin_data = new String[2];

    int playback_status = 0;//0: SD card, 1: NAS, 2: time-lapse

    Handler mHandler = null;
    Message msg = null;
    /**
     * Set by message 104; it gates the 30-second timeout, the error dialog in the failure branch
     * and the first branch of both network callbacks.
     */
    boolean sd_list_parse_success = false;

    /**
     * In milliseconds; networkAvailable raises it to 12 s when the connection name is "internet",
     * and nothing shown here lowers it again.
     */
    long change_network_delay_time = 8 * 1000;
    /**
     * Reset to 0 by message 104 and decremented by message 153.
     */
    int resend_count = 1;
    boolean show_check_network_dialog = true;

    /**
     * Holds the list size returned by SdCardPlayBack, or -1 when the result carries no size.
     */
    int resultSdDatasize = -1;

    RelativeLayout faceLayout;
    Calendar day;
    DateFormat datePattern;
    Handler handler;
    MFCalendarView cv;

    /**
     * Opens the file list for one day, passing the date string, camera and source; the request
     * code R.string.playback_label is the one onActivityResult checks for.
     */
    public void goPlaybackList(String text) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("playbackDate", text);
        bundle.putSerializable("CameraData", cd);
        bundle.putInt("playback_status", playback_status);
        intent.putExtras(bundle);
        intent.setClass(CalendarSdPlaybackZ.this, SdCardPlayBack.class);
        startActivityForResult(intent, R.string.playback_label);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.calendarz);
        sd_self = this;

        Typeface tf = Typeface.createFromAsset(this.getAssets(),
                "fonts/HELVETICANEUELTPRO-TH.ttf");

        /* Intialize the view to its default font */
        ViewGroup mViewGroub = findViewById(R.id.relayout);

        // Applies the custom typeface to the views under the root layout.
        Typeface tf2 = AppUtils.getTypefaceByCustom(getAssets());
        shareData.setFont(mViewGroub, tf2);


        // Crash handler
        if (!SplashScreen.disable_chash_handle) {
            // Installs the app crash handler unless the splash screen flag disables it.
            Thread.setDefaultUncaughtExceptionHandler
                    (
                            new CrashHandler(this));
        }

        custom_dialog = CustomProgressDialog.createDialog(this);

        // The launching intent must carry extras with "CameraData", or the next lines throw; a
        // missing "playback_status" reads as 0, the SD card source.
        bundle = getIntent().getExtras();
        cd = (CameraData) bundle.getSerializable("CameraData");
        playback_status = bundle.getInt("playback_status");

        ((TextView) findViewById(R.id.title_txt)).setText(cd.name);

        Button back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the pending timeout and handler callbacks before leaving, so that neither
                // a delayed refresh nor the timeout dialog can fire after onBackPressed.
                if (!sd_self.isFinishing()) {
                    if (custom_dialog.isShowing())
                        custom_dialog.dismiss();
                    if (dismissDialogHandler != null) {
                        dismissDialogHandler.removeCallbacksAndMessages(null);
                    }
                    if (mHandler != null) {
                        mHandler.removeCallbacksAndMessages(null);
                    }
                    if (networkStateReceiver != null) {
                        unregisterReceiver(networkStateReceiver);
                    }

                    onBackPressed();
                }

            }

        });

        // Give up if the playback list hasn't been parsed within 30 seconds
        dismissDialogHandler = new Handler();
        // Acts only while the progress dialog is still up and the list is not parsed; the -1
        // refresh normally cancels this runnable about 600 ms after start.
        dismissDialogHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (custom_dialog != null && custom_dialog.isShowing() && !sd_list_parse_success) {
                        try {
                            custom_dialog.dismiss();
                        } catch (Exception ex) {
                            Log.i(_TAG, ex.toString());
                        }
                        if (mHandler != null)
                            mHandler.removeCallbacksAndMessages(null);
                        if (networkStateReceiver != null) unregisterReceiver(networkStateReceiver);

                        try {
                            // The source prefix comes first, so a NAS source gives "Nas " followed
                            // by the unavailable text.
                            String message = getDialogContentString(playback_status) + getResources()
                                    .getString(R.string.playback_unavailable);
                            AlertCustomDialog.positiveClick p_OnClick_click = new AlertCustomDialog.positiveClick() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    onBackPressed();
                                }
                            };

                            new MsgDialog(CalendarSdPlaybackZ.this, R.string.null_string, message, false, R.string.ok, p_OnClick_click).Show();
                        } catch (Exception ex) {
                            Log.e("ED167 Exception", "" + ex);
                        }
                    }
                } catch (Exception ex) {
                    Log.i(_TAG, ex.toString());
                }
            }
        }, 30 * 1000);

        /**
         * handle event that respond notify_code from session callback
         * If message didn't be responded for long time, timer will dismiss custom_dialog
         */
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    // Reloads the calendar's playback data now and redraws 600 ms later; only that
                    // delayed step closes the progress dialog and cancels the 30 s timeout.
                    case -1: {
                        cv.updatePlaybackFile();
                        // Created inside handleMessage, so it uses the same looper as mHandler and
                        // the delayed runnable runs on that thread.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                cv.refreshUI();
                                if (custom_dialog.isShowing())
                                    custom_dialog.dismiss();

                                if (dismissDialogHandler != null) dismissDialogHandler.removeCallbacksAndMessages(null);
                            }

                        }, 600);
                        break;
                    }
                    case 54:
                        break;

                    // End of the recorded file list: marks the list as parsed, which stops the
                    // failure branch and the timeout from showing an error.
                    case 104:
                        // recorded file list finished
                        resend_count = 0;
                        sd_list_parse_success = true;
                        Log.i(_TAG, "GSS_VAR_RECORDED_FILE_LIST_END end ");
                        break;

                    case 157:
                        // SD card delete reply
                        Log.i(_TAG, "GSS_MSG_SDCARD_DELETE_REP end ");
                        break;

                    case 153:
                        resend_count--;
                        break;

                    // Failure codes: the same cleanup as the back button, then an error text
                    // picked from failedReason, with "playback unavailable" as the fallback.
                    case 242:
                    case 9:
                    case 10: {
                        int resStr = R.string.playback_unavailable;

                        if (custom_dialog.isShowing())
                            custom_dialog.dismiss();
                        if (dismissDialogHandler != null)
                            dismissDialogHandler.removeCallbacksAndMessages(null);
                        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
                        if (networkStateReceiver != null) unregisterReceiver(networkStateReceiver);

                        switch (failedReason) {
                            case 11:
                                resStr = R.string.lvideo_password_error;
                                break;
                            case 30:
                            case 31:
                                resStr = R.string.no_recorded_files;
                                break;

                            // Under the NAS source (1) the generic text is kept; clearing the
                            // parse flag makes sure the check below does not suppress the dialog.
                            case 29:
                                if (playback_status != 1)
                                    resStr = R.string.playback_removed;
                                sd_list_parse_success = false;
                                break;
                        }

                        // With failedReason 0, no dialog is shown once the list is parsed or the
                        // activity is finishing; any nonzero reason, for example 30, always shows
                        // "no recorded files".
                        if ((sd_list_parse_success || isFinishing()) && failedReason == 0) break;
                        try {
                            AlertCustomDialog dia = new AlertCustomDialog(CalendarSdPlaybackZ.this);
                            dia
                                    .setMessage(
                                            getDialogContentString(playback_status)
                                                    + getResources().getString(resStr))
                                    .setPositiveButton(R.string.ok, (dialog, which) -> onBackPressed())
                                    .setCancelButtonGone()
                                    .create()
                                    .show();
                        } catch (Exception ex) {
                            Log.e("ED167 Exception", "" + ex);
                        }
                        break;
                    }

                    // Any code not listed above is handled as a failure; codes 54 and 157 fall
                    // through the switch without doing anything.
                    default:
                        try {

                            if (custom_dialog.isShowing())
                                custom_dialog.dismiss();
                        } catch (Exception ex) {
                            Log.i(_TAG, ex.toString());
                        }
                        if (dismissDialogHandler != null)
                            dismissDialogHandler.removeCallbacksAndMessages(null);
                        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
                        if (networkStateReceiver != null) unregisterReceiver(networkStateReceiver);

                        try {
                            String message = getDialogContentString(playback_status) + getResources()
                                    .getString(R.string.playback_unavailable);
                            AlertCustomDialog.positiveClick p_OnClick = new AlertCustomDialog.positiveClick() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    onBackPressed();
                                }
                            };

                            new MsgDialog(CalendarSdPlaybackZ.this, R.string.null_string, message, false, R.string.ok, p_OnClick).Show();
                        } catch (Exception ex) {
                            Log.e("ED167 default Exception", "" + ex);
                        }
                        break;
                }
                super.handleMessage(msg);
            }
        };

        // The calendar's date list is static and outlives this activity, so it is cleared first to
        // drop dates left from an earlier camera.
        CalendarAdapter.playbackDataArray.clear();

        day = Calendar.getInstance();
        cv = findViewById(R.id.calenderview);

        // When the list source is null the calendar stays empty.
        if (SdCardInfoList.pbDataArray != null)
            CalendarAdapter.playbackDataArray.addAll(SdCardInfoList.pbDataArray);

        custom_dialog.setCanceledOnTouchOutside(false);

        cv.setOnCalendarViewListener(new onMFCalendarViewListener() {

            @Override
            public void onDateChanged(String dateCiew) {
                // Only dates in the adapter's list open the file list; taps on other days are
                // ignored.
                if (cv.calendaradapter.dbStringList.contains(dateCiew)) {
                    goPlaybackList(dateCiew);
                }
            }

            @Override
            public void onDisplayedMonthChanged(int month, int year, String dateView) {

            }
        });

        // Queued on the main looper, so the first refresh runs after onCreate returns and after
        // the listener is attached.
        msg = mHandler.obtainMessage();
        msg.what = -1;
        msg.sendToTarget();
    }

    @Override
    public void onResume() {
        Log.e("asaCatchLog", "CalendarSd onResume");

        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void networkAvailable() {
        change_network_show_disconnect = false;
        network_is_connected = true;
        // Once the list is parsed, a reconnect shows the progress dialog for 5 s, cancelling the
        // 30 s timeout first.
        if (sd_list_parse_success && custom_dialog != null &&
            custom_dialog.isShowing() && show_check_network_dialog) {
            if (dismissDialogHandler != null) dismissDialogHandler.removeCallbacksAndMessages(null);

            custom_dialog.setMessage(this.getString(R.string.null_string));
            if (!custom_dialog.isShowing())
                custom_dialog.show();

            new CountDownTimer(5 * 1000, 1000) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    if (custom_dialog.isShowing()) {
                        custom_dialog.dismiss();
                        show_check_network_dialog = true;
                    }
                }
            }.start();
            System.runFinalization();
            Runtime.getRuntime().gc();
            System.gc();
            Log.d(_TAG, "Check network again!!  "+ com.cydenex.utility.NetworkStateReceiver.connetced_name);
        }else if (!change_network_show_disconnect && custom_dialog != null && !custom_dialog.isShowing()) {
            custom_dialog.setMessage(this.getString(R.string.null_string));
            if (!isFinishing() && !custom_dialog.isShowing())
                custom_dialog.show();

            if (dismissDialogHandler != null) dismissDialogHandler.removeCallbacksAndMessages(null);
            change_network_show_disconnect = true;

			if(com.cydenex.utility.NetworkStateReceiver.connetced_name.equalsIgnoreCase("internet"))
				change_network_delay_time = 12 * 1000;

            new CountDownTimer(change_network_delay_time, 1000) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    if (custom_dialog.isShowing()) {
                        custom_dialog.dismiss();
                        show_check_network_dialog = true;
                    }

                }
            }.start();
            System.runFinalization();
            Runtime.getRuntime().gc();
            System.gc();
            Log.d(_TAG, "Check network 2again!!  "+ com.cydenex.utility.NetworkStateReceiver.connetced_name);
        }
    }

    @Override
    public void networkUnavailable() {
        network_is_connected = false;
        // After parsing, a 10 s timer resets both dialog flags and closes the dialog only if the
        // network is still down when the timer ends.
        if (sd_list_parse_success && show_check_network_dialog) {
            if (dismissDialogHandler != null)
                dismissDialogHandler.removeCallbacksAndMessages(null);

            new CountDownTimer(10 * 1000, 1000) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    change_network_show_disconnect = false;
                    show_check_network_dialog = true;
                    if (!network_is_connected && custom_dialog.isShowing()) {
                        custom_dialog.dismiss();
                    }
                }
            }.start();
            System.runFinalization();
            Runtime.getRuntime().gc();
            System.gc();
        } else if (!change_network_show_disconnect && !custom_dialog.isShowing()) {

            System.runFinalization();
            Runtime.getRuntime().gc();
            System.gc();
        }
        Log.d(_TAG, "network is disconnected");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the result of goPlaybackList with RESULT_OK; other results pass straight to
        // super.
        if (requestCode == R.string.playback_label && resultCode == RESULT_OK) {
           	// The size defaults to -1 when the extra is absent.
           	resultSdDatasize = Integer.valueOf(data.getIntExtra("data_array_list_size",-1));

            ArrayList<String> takeBackArray = (ArrayList<String>) data.getSerializableExtra("takeBackArray");

            if ((takeBackArray != null) && (takeBackArray.size() > 0)) {
                // removeAll drops every entry that equals a returned date, even duplicates, and
                // the adapter then rebuilds its data and redraws.
                CalendarAdapter.playbackDataArray.removeAll(takeBackArray);
                cv.calendaradapter.updatePlaybackFile();

                cv.calendaradapter.notifyDataSetChanged();

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Maps the source code to a dialog prefix ending in a space so it can be joined to a message:
     * 0 SD card, 1 NAS, 2 time-lapse, and any other value gives "Access ".
     */
    private String getDialogContentString(int playback_status) {
        if (playback_status == 0) {
            return "SD card ";
        } else if (playback_status == 1) {
            return "Nas ";
        } else if (playback_status == 2) {
            return "Time-Lapse ";
        } else
            return "Access ";
    }

}
