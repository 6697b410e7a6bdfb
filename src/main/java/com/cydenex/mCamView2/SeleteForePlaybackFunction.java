/*
 * Shows a menu of playback sources for the selected camera (local files, NAS, SD card, Dropbox,
 * time-lapse, doorbell recordings and an event log) and opens the matching screen for each. The
 * view model decides which rows are shown and whether a single camera qualifies for a fast path.
 * On the fast path, SD card, NAS and time-lapse taps go through singleCameraFastPass, which asks
 * RemotePlaybackGetter for the file list and then opens the remote calendar. The doorbell row
 * instead fetches recordings with DoorBellGetPlaybackTask and fills DoorBellInfoList.pbDataArray
 * through saveToPdArray before it opens the doorbell calendar. A shared progress dialog is shown
 * before each remote request and dismissed on the UI thread when the result arrives, and onDestroy
 * releases the static database helper and empties the shared doorbell list.
 */
package com.cydenex.mCamView2;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.cydenex.mCamView2.DoorbellUtils.CalendarDoorBellPlaybackZ;
import com.cydenex.mCamView2.DoorbellUtils.DoorBellGetPlaybackTask;
import com.cydenex.mCamView2.DoorbellUtils.DoorBellInfoList;
import com.cydenex.mCamView2.DoorbellUtils.DoorBellPlaybackData;
import com.cydenex.mCamView2.LocalPlayback.CalendarLocalPlayback;
import com.cydenex.mCamView2.LocalPlayback.LocalPlaybackGetter;
import com.cydenex.mCamView2.LocalPlayback.LocalPlaybackList;
import com.cydenex.mCamView2.RemotePlayback.CalendarRemotePlaybackZ;
import com.cydenex.mCamView2.RemotePlayback.RemotePlaybackGetter;
import com.cydenex.mCamView2.RemotePlayback.RemotePlaybackList;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.CameraInfoConverter;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.CustomProgressDialog;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.NetworkUtil;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.utility.playbackData;
import com.cydenex.viewmodel.SeleteForePlaybackFunctionViewModel;
import com.cydenex.viewmodel.models.CameraInfo;

import java.util.ArrayList;

public class SeleteForePlaybackFunction extends FragmentActivity {
	/**
	 * Tap guard used only by the time-lapse row: it is set on the first tap and cleared 1000 ms
	 * later, so further taps within that second return early.
	 */
	boolean justSelectOneforSdandTl;
    public static Handler handler = new Handler();
    private static final String _TAG = "mCamView-SeleteForePlaybackFunction";

    CustomProgressDialog custom_dialog;

    /**
     * Database file that PdbHelper opens in onCreate, with schema version 3 (the version field)
     * and the single table named in Ptables.
     */
    static final String PDATABASE_FILE_NAME = "Recording_all_info.db";
    public static PlaybackSQLiteOpenHelper PdbHelper = null;
    public static String[] Ptables = { "Recording_info_db", };
    public final static String[][] v1_dropbox_fieldNames = {{"f_UserName", "f_AccessKey", "f_AccessSecret"}};

    /**
     * Five- and six-column lists of playback names; playbackfieldNames adds IsH264 as a seventh
     * column.
     */
    public static final String[][] v1_playback_fieldNames = {{"ID", "CamId", "StartTime", "EndTime", "FileLen"}};
    public static final String[][] v2_playback_fieldNames = {{"ID", "CamId", "StartTime", "EndTime", "FileLen", "CameraName"}};

    boolean edit_entry = false;
    private final int version = 3;
    /**
     * Names and SQL types are matched by index: ID is the integer primary key, CamId and
     * CameraName are text, and the two times, FileLen and IsH264 are stored as integers.
     */
    private final String[][] playbackfieldNames =  {{"ID", "CamId", "StartTime", "EndTime", "FileLen", "CameraName", "IsH264"}};
    private final String[][] playbackfieldTypes = {{"INTEGER PRIMARY KEY", "TEXT", "INTEGER", "INTEGER", "INTEGER", "TEXT", "INTEGER"}};

    ZwaveShareData shareData = ZwaveShareData.instance();
    /**
     * Source code passed to later screens as playback_status: 0 for SD card, 1 for NAS, 2 for
     * time-lapse; singleCameraFastPass maps the same values to a RECORD_TYPE.
     */
    int playback_status = 0;

    Bundle bundle;
    CameraData cd;
    Intent intent;
    
    private SeleteForePlaybackFunctionViewModel viewModel;

    /**
     * Shared getter instance; onStop unregisters its live-update state when this screen finishes.
     */
    RemotePlaybackGetter romotePlaybackGetter = RemotePlaybackGetter.getInstance();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewHomeListPage.skip_check_network = true;
        setContentView(R.layout.selete_fore_playback_function);
        
        viewModel = new ViewModelProvider(this).get(SeleteForePlaybackFunctionViewModel.class);
        // Replaces the process-wide default uncaught exception handler unless the splash screen
        // flag disables it; the if guards only the next statement.
        if (!SplashScreen.disable_chash_handle)
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

        Typeface.createFromAsset(getAssets(),
                "fonts/HELVETICANEUELTPRO-TH.ttf");
        ViewGroup mViewGroup = findViewById(R.id.relayout);
        shareData.setFont(mViewGroup, AppUtils.getTypefaceByCustom(getAssets()));
        custom_dialog = CustomProgressDialog.createDialog(this);

        // Held in a public static field that is recreated on each onCreate and set to null in
        // onDestroy.
        PdbHelper = new PlaybackSQLiteOpenHelper(this, PDATABASE_FILE_NAME,
                null, version, Ptables, playbackfieldNames,
                playbackfieldTypes);

        ImageView iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        RelativeLayout local_layout = findViewById(R.id.local_layout);
        RelativeLayout nas_layout = findViewById(R.id.nas_layout);
        RelativeLayout sd_layout = findViewById(R.id.sd_card_layout);
        RelativeLayout dropbox_layout = findViewById(R.id.dropbox_layout);
        RelativeLayout time_lapse = findViewById(R.id.time_lapse);
        RelativeLayout aws_layout = findViewById(R.id.door_layout);

        // Each check hides a row that the selected camera does not support.
        if (!viewModel.checkLocalPlaybackModelId()) {
            local_layout.setVisibility(View.GONE);
        }
        if (!viewModel.checkTimeLapseFunctionBit()) {
            time_lapse.setVisibility(View.GONE);
        }
        if (!viewModel.checkSDCardPlaybackFunctionBit()) {
            sd_layout.setVisibility(View.GONE);
        }
        if (!viewModel.checkNASPlaybackFunctionBit()) {
            nas_layout.setVisibility(View.GONE);
        }
        // For a doorbell model where checkHasMultiCamera is false, the time-lapse, SD, NAS and
        // Dropbox rows are hidden even if their own checks passed, leaving at most the local,
        // doorbell and event rows.
        if (!viewModel.checkDoorbellPlaybackModelId()) {
            aws_layout.setVisibility(View.GONE);
        } else {
            if (!viewModel.checkHasMultiCamera()) {
                time_lapse.setVisibility(View.GONE);
                sd_layout.setVisibility(View.GONE);
                nas_layout.setVisibility(View.GONE);
                dropbox_layout.setVisibility(View.GONE);
            }
        }

        local_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shared static mode flag: only the local row sets it true, and each network row
                // sets it false before it opens its screen.
                ZwaveShareData.isLocalPlayMode = true;
                Intent intent = new Intent();

                // Three paths: new playback with a fast-pass camera loads the files first and
                // opens the local calendar, new playback otherwise opens the local list, and the
                // older flow opens LocalPlayBack.
                if (CameraUtils.isUseNewPlayback()) {
                    if (viewModel.checkFastPassQualified()) {
                        // The helper is initialised before the lookup by camera id; onDestroy
                        // closes it.
                        LocalPlaybackGetter.getInstance().initDbHelper(SeleteForePlaybackFunction.this);

                        LocalPlaybackGetter.getInstance().getLocalPlaybackFileByCamId(viewModel.getSelectedCameraInfo().getCamId(), new LocalPlaybackGetter.Callback() {
                            @Override
                            public void loadSuccess() {
                                // Posting to the main looper keeps the activity start and the
                                // dialog on the UI thread, whatever thread the callback runs on.
                                new Handler(Looper.getMainLooper()).post(() -> {
                                    Intent intent1 = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("CameraData", CameraInfoConverter.convertToCameraData(viewModel.getSelectedCameraInfo()));
                                    intent1.putExtras(bundle);
                                    intent1.setClass(SeleteForePlaybackFunction.this, CalendarLocalPlayback.class);
                                    startActivity(intent1);
                                });
                            }

                            @Override
                            public void noFile() {
                                new Handler(Looper.getMainLooper()).post(() -> {
                                    new AlertCustomDialog(SeleteForePlaybackFunction.this).setMessage(R.string.no_recorded_files)
                                            .setPositiveButton(R.string.ok, null).setCancelButtonGone().create().show();
                                });
                            }
                        });
                        // Returns so the shared startActivity below is not reached with an intent
                        // that has no target class; the calendar is opened from loadSuccess
                        // instead.
                        return;
                    } else {
                        intent.setClass(SeleteForePlaybackFunction.this, LocalPlaybackList.class);
                    }
                } else {
                    intent.setClass(SeleteForePlaybackFunction.this, LocalPlayBack.class);
                }
                startActivity(intent);
            }
        });

        nas_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When NetworkUtil reports status 0, the tap is ignored without a message; the
                // same check guards every network row.
                if (NetworkUtil.getConnectivityStatus(SeleteForePlaybackFunction.this) == 0)
                    return;

                ZwaveShareData.isLocalPlayMode = false;

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Stored in the field and in the bundle; the bundle is used only on the list path,
                // because the fast path receives the value as an argument.
                playback_status = 1;
                bundle.putInt("playback_status", playback_status);
                intent.putExtras(bundle);

                if (viewModel.checkFastPassQualified()) {
                    singleCameraFastPass(viewModel.getSelectedCameraInfo(), playback_status);
                } else {
                    intent.setClass(SeleteForePlaybackFunction.this, RemotePlaybackList.class);
                    startActivity(intent);
                }
            }
        });

    sd_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	if (NetworkUtil.getConnectivityStatus(SeleteForePlaybackFunction.this) == 0)
                    return;

                ZwaveShareData.isLocalPlayMode = false;

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // SD card is source 0, the same type that singleCameraFastPass uses as its
                // default.
                playback_status = 0;
                bundle.putInt("playback_status", playback_status);
                intent.putExtras(bundle);
                
                if (viewModel.checkFastPassQualified()) {
                	singleCameraFastPass(viewModel.getSelectedCameraInfo(), playback_status);
                } else {
                	intent.setClass(SeleteForePlaybackFunction.this, RemotePlaybackList.class);
                	startActivity(intent);
                }
            }
        });

        dropbox_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtil.getConnectivityStatus(SeleteForePlaybackFunction.this) == 0)
                    return;

                ZwaveShareData.isLocalPlayMode = false;

                Intent intent = new Intent();
                intent.setClass(SeleteForePlaybackFunction.this, DropBoxStart.class);
                startActivity(intent);
            }
        });

        aws_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtil.getConnectivityStatus(SeleteForePlaybackFunction.this) == 0)
                    return;

                ZwaveShareData.isLocalPlayMode = false;
                // With several doorbells or cameras, the chooser list opens; with a single one,
                // the recordings are fetched here directly.
                if (viewModel.hasMultipleDoorbell() || viewModel.checkHasMultiCamera()) {
                    Intent intent = new Intent();
                    intent.setClass(SeleteForePlaybackFunction.this, DoorBellInfoList.class);
                    startActivity(intent);
                } else {
                    // The dialog is shown before the task starts and dismissed on the UI thread
                    // after the result is handled.
                    if (custom_dialog != null && !custom_dialog.isShowing())
                        custom_dialog.show();
                    new DoorBellGetPlaybackTask(viewModel.getSelectedCameraInfo().getCamId(), getApplicationContext(), new DoorBellGetPlaybackTask.Callback() {
                        @Override
                        public void onComplete(ArrayList<DoorBellPlaybackData> result) {
                            // The list is filled before the post to the main thread, so it already
                            // holds the converted entries when the calendar starts; an empty
                            // result leaves the earlier contents untouched.
                            if (result.size() > 0) {
                                saveToPdArray(result);
                            }
                            new Handler(getMainLooper()).post(() -> {
                                // If the screen is already finishing, the posted block returns
                                // before any UI work, including dismissing the dialog.
                                if (isFinishing()) {
                                    return;
                                }
                                if (result.size() > 0) {
                                    Log.e(_TAG, "get DoorBellGetPlaybackTask 成功 有 " + result.size() + " 筆資料");
                                    Intent intent = new Intent();
                                    Bundle b = new Bundle();
                                    b.putString("cameraName", viewModel.getSelectedCameraInfo().getName());
                                    intent.putExtras(b);
                                    intent.setClass(SeleteForePlaybackFunction.this, CalendarDoorBellPlaybackZ.class);
                                    startActivity(intent);
                                } else {
                                    Log.e(_TAG, "get DoorBellGetPlaybackTask 失敗 沒資料");
                                    // With no recordings, Yes opens the AWS settings screen with
                                    // the camera data and its saved account and password, and No
                                    // just closes the dialog.
                                    new AlertCustomDialog(SeleteForePlaybackFunction.this).setMessage(R.string.aws_no_data)
                                            .setPositiveButton(R.string.yes, (dialog, which) -> {
                                                Intent intent2 = new Intent();
                                                intent2.setClass(SeleteForePlaybackFunction.this, OtherSettingsAwsSetting.class);
                                                CameraData c = CameraInfoConverter.convertToCameraData(viewModel.getSelectedCameraInfo());
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("CameraData", c);
                                                bundle.putSerializable("admin_account", c.save_account);
                                                bundle.putSerializable("admin_pw", c.save_password);
                                                intent2.putExtras(bundle);
                                                startActivity(intent2);
                                            }).setNegativeButton(R.string.no, null).setCancelButtonGone()
                                            .create().show();
                                }
                                if (custom_dialog != null && custom_dialog.isShowing())
                                    custom_dialog.dismiss();
                            });
                        }

                        @Override
                        public void onError(Exception e) {
                            new Handler(getMainLooper()).post(() -> {
                                Log.e(_TAG, "get DoorBellGetPlaybackTask 失敗 ");
                                if (custom_dialog != null && custom_dialog.isShowing()) {
                                    custom_dialog.dismiss();
                                }
                                new AlertCustomDialog(SeleteForePlaybackFunction.this).setMessage(getResources().getString(R.string.aws_get_list_fail))
                                        .setCancelButtonGone().setPositiveButton(R.string.yes, null).create().show();
                            });
                        }
                    }).excute();
                }
            }
        });

        time_lapse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtil.getConnectivityStatus(SeleteForePlaybackFunction.this) == 0)
                    return;

                // ignore repeated taps until the delayed reset below runs
                if (justSelectOneforSdandTl) {
                    return;
                }
                justSelectOneforSdandTl = true;
                ZwaveShareData.isLocalPlayMode = false;

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                playback_status = 2;
                bundle.putInt("playback_status", playback_status);
                intent.putExtras(bundle);
                if (viewModel.checkFastPassQualified()) {
                	singleCameraFastPass(viewModel.getSelectedCameraInfo(), playback_status);
                } else {
                	intent.setClass(SeleteForePlaybackFunction.this, RemotePlaybackList.class);
                	startActivity(intent);
                }

                // new Handler() binds to the looper of the thread that runs onClick, which is the
                // UI thread, so the guard reset runs there after 1000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        justSelectOneforSdandTl = false;
                    }
                }, 1000L);
            }
        });

        // The event row has no visibility check, so it is shown for every camera.
        RelativeLayout event_layout = findViewById(R.id.event_layout);
        event_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtil.getConnectivityStatus(SeleteForePlaybackFunction.this) == 0)
                    return;

                ZwaveShareData.isLocalPlayMode = false;

                Intent intent = new Intent();
                intent.setClass(SeleteForePlaybackFunction.this, EventLogInfoList.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Rebuilds DoorBellInfoList.pbDataArray from the task result and clears it first, so old
     * entries are not mixed with the new ones. For a date of the form yyyy-MM-ddTHH:mm:ss.SSS, T
     * becomes @ and everything from the first dot on is dropped. Splitting on @ then gives date
     * yyyy-MM-dd and file_name HH:mm:ss, and the date splits on dashes into year, month and day.
     */
    private void saveToPdArray(ArrayList<DoorBellPlaybackData> getData) {
        DoorBellInfoList.pbDataArray.clear();
        for (int i = 0; i < getData.size(); i++) {
            playbackData data = new playbackData();
            try {
                // An entry with a null date is logged and skipped.
                if (getData.get(i).getDate() == null) {
                    Log.d(_TAG, "saveToPdArray: getData is null, data:" + getData.get(i).toString());
                } else {
                    // A date with no T leaves a single element, so reading index 1 throws and the
                    // outer catch skips that entry; the same happens when the date part has fewer
                    // than three dash-separated fields.
                    String date = getData.get(i).getDate().replaceAll("T", "@").split("\\.")[0];
                    String[] dateTimeList = date.split("@"); //dateTimeList[0] = date ; dateTimeList[1] = time
                    data.date = dateTimeList[0];
                    data.file_name = dateTimeList[1];
                    data.file_name_for_play = getData.get(i).getRecord();
                    data.triggerType = getData.get(i).getType();

                    String[] dateList = dateTimeList[0].split("-"); //dateList[0] = year , dateList[1] = month , dateList[2] = day
                    // A non-numeric year, month or day is only logged, and the entry is still
                    // added: fields parsed before the failure keep their values, and the rest keep
                    // playbackData's defaults.
                    try {
                        data.year = Integer.parseInt(dateList[0]);
                        data.month = Integer.parseInt(dateList[1]);
                        data.day = Integer.parseInt(dateList[2]);
                    } catch (NumberFormatException e) {
                        Log.i(_TAG, e.toString());
                    }
                    DoorBellInfoList.pbDataArray.add(data);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onStop() {
        // Unregisters only when the screen is finishing, so a stop caused by opening another
        // screen from here keeps the registration.
        if (isFinishing()) {
            romotePlaybackGetter.unRegisterLiveUpdateState();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Empties the static doorbell list and closes the local playback DB helper, which ties
        // both to the lifetime of this screen.
        DoorBellInfoList.pbDataArray.clear();
        LocalPlaybackGetter.getInstance().closeDbHelper();
        if (PdbHelper != null) {
            PdbHelper = null;
        }
        super.onDestroy();
    }

    /**
     * Shared fast path for SD card, NAS and time-lapse. It converts the camera once, maps
     * playback_status to a record type and asks the gateway for the file list. Every callback
     * moves to the UI thread with runOnUiThread, dismisses the progress dialog and then either
     * opens CalendarRemotePlaybackZ or shows a warning.
     */
    public void singleCameraFastPass(CameraInfo cameraInfo, int playback_status) {
    	// Repeats the callers' connectivity check; on status 0 it returns before the dialog is
    	// shown.
    	if (NetworkUtil.getConnectivityStatus(SeleteForePlaybackFunction.this) == 0)
            return;
    	
        if (custom_dialog != null && !custom_dialog.isShowing())
            custom_dialog.show();
        
        CameraData sendCd = CameraInfoConverter.convertToCameraData(cameraInfo);
        // Any value other than 1 or 2 keeps this SD card default.
        RemotePlaybackGetter.RECORD_TYPE type = RemotePlaybackGetter.RECORD_TYPE.TYPE_SDCARD;
        
        switch (playback_status) {
	    	case 0: {
	    		type = RemotePlaybackGetter.RECORD_TYPE.TYPE_SDCARD;
	    		break;
	    	}
	    	case 1: {
	    		type = RemotePlaybackGetter.RECORD_TYPE.TYPE_NAS;
	    		break;
	    	}
	    	case 2: {
	    		type = RemotePlaybackGetter.RECORD_TYPE.TYPE_TIME_LAPSE;
	    		break;
	    	}
        }
        
        romotePlaybackGetter.sendGetFileDataToGateway(
        	sendCd,
        	type , 
        	new RemotePlaybackGetter.Callback() {
		        @Override
		        public void onComplete() {
		
				   	// The intent is built on the callback's thread; only dismissing the dialog and
				   	// starting the activity move to the UI thread.
				   	Intent intent = new Intent();
					Bundle bundle = new Bundle();
					// The same converted camera that was sent to the gateway is handed to the
					// calendar screen, together with the source code.
					bundle.putSerializable("CameraData", sendCd);
					bundle.putInt("playback_status", playback_status);
					intent.putExtras(bundle);
					intent.setClass(SeleteForePlaybackFunction.this, CalendarRemotePlaybackZ.class);
					        
					runOnUiThread(() -> {
						if (custom_dialog != null && custom_dialog.isShowing())
						    custom_dialog.dismiss();
						
						startActivity(intent);	
					});
		        }
		
		        @Override
		        public void noSDCardOrNasNotMount() {
		           runOnUiThread(() -> {
		        	   if (custom_dialog != null && custom_dialog.isShowing())
		               	   custom_dialog.dismiss();
		               
		               // The message names NAS for source 1 and SD card for any other source,
		               // time-lapse included.
		               new AlertCustomDialog(SeleteForePlaybackFunction.this)
		               .setTitle(R.string.warning)
		               .setMessage(
		               		(playback_status == 1 ? getResources().getString(R.string.nas) : getResources().getString(R.string.sd_caard))
		               	+ " " + getResources().getString(R.string.playback_unavailable))
		               	.setPositiveButton(R.string.ok, null)
	               		.setCancelButtonGone().create().show();
	           });
		        }
		
		        @Override
		        public void noFile() {
		            runOnUiThread(() -> {
		        	   if (custom_dialog != null && custom_dialog.isShowing())
		               	   custom_dialog.dismiss();
		               
		               new AlertCustomDialog(SeleteForePlaybackFunction.this)
		            	.setTitle(R.string.warning)
		            	.setMessage(R.string.no_recorded_files)
		            	.setPositiveButton(R.string.ok, null)
		            	.setCancelButtonGone().create().show();

		           });
		        }
		
		        @Override
		        public void onPasswordError() {
		            runOnUiThread(() -> {
		        	   if (custom_dialog != null && custom_dialog.isShowing())
		               	   custom_dialog.dismiss();
		               
		               new AlertCustomDialog(SeleteForePlaybackFunction.this)
		            	.setTitle(R.string.warning)
		            	.setMessage(R.string.lvideo_password_error)
		           		.setPositiveButton(R.string.ok, null)
		           		.setCancelButtonGone().create().show();
	     	   
	     	        });
		        }
		
		        @Override
		        public void onFail(int reason) {
		        	Log.i("PlaybackTest", "onFail reason:" + reason);
		             runOnUiThread(() -> {
		                 if (custom_dialog != null && custom_dialog.isShowing()) {
		                     custom_dialog.dismiss();
		                 }
		                 // Reason 3 shows the no-internet message and 23 the gateway-offline
		                 // message. Reason 21 shows no-recorded-files with a NAS or SD card
		                 // prefix, and any other value shows playback-unavailable with the same
		                 // prefix.
		                 if (reason == 3) {
			                 new AlertCustomDialog(SeleteForePlaybackFunction.this)
			                 .setTitle(R.string.warning)
			                 .setMessage(R.string.not_connected_to_internet)
			                 .setPositiveButton(R.string.ok, null)
			                 .setCancelButtonGone().create().show();
		            	} else if (reason == 23) {
			                new AlertCustomDialog(SeleteForePlaybackFunction.this)
			                .setTitle(R.string.warning)
			                .setMessage(R.string.gatewayoffline)
			                .setPositiveButton(R.string.ok, null)
			                .setCancelButtonGone().create().show();
		            	} else if (reason == 21) {
				            new AlertCustomDialog(SeleteForePlaybackFunction.this)
				                .setTitle(R.string.warning)
				                .setMessage((playback_status == 1 ? getResources().getString(R.string.nas) : getResources().getString(R.string.sd_caard)) + " " + getResources().getString(R.string.no_recorded_files))
				                .setPositiveButton(R.string.ok, null)
				                .setCancelButtonGone().create().show();
				         } else {
				            new AlertCustomDialog(SeleteForePlaybackFunction.this)
				                .setTitle(R.string.warning)
				                .setMessage((playback_status==1 ? getResources().getString(R.string.nas) : getResources().getString(R.string.sd_caard)) + " " + getResources().getString(R.string.playback_unavailable))
				                .setPositiveButton(R.string.ok, null)
				                .setCancelButtonGone().create().show();
				         }
		             });
		        }
	        } );
    }
}
