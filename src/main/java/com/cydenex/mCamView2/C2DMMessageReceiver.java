/*
 * Turns an incoming push broadcast into an alert for one camera. onReceive copies the push extras
 * into mostly static fields and looks the camera up in Realm to learn its enabled event mask,
 * name, model and house mode. It then drops the push, posts a notification through
 * createNotification, or, for doorbell presses, opens or announces the incoming-call page. The
 * lookup must run before dispatch, because it sets show_notification, trigger_for_DB,
 * push_cam_count, model_id and camName, which the later steps read. House-mode pushes also update
 * the stored mode, the home page views on screen and any registered OnHouseModeChangeListener.
 */
package com.cydenex.mCamView2;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.core.app.NotificationCompat;

import com.cydenex.Fragments.EventMessage;
import com.cydenex.GSSc.GSScNativeManager;
import com.cydenex.mCamView2.FermaxHd.GatewayMainPageActivity;
import com.cydenex.utility.ActivityController;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.AutoUpdatePushTokenHelper;
import com.cydenex.utility.CameraInfoConverter;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.HouseMode.HouseModeFactory;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.viewmodel.models.CameraInfo;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Most push fields are static, so values such as show_notification, msg and push_camID outlive a
 * single broadcast and are visible to any other class that reads them.
 */
public class C2DMMessageReceiver extends BroadcastReceiver {

	/**
	 * Opened at the start of onReceive and closed at the end of loadCamListFromRealm, so that
	 * method can run at most once per broadcast.
	 */
	private Realm mRealm;

	/**
	 * Receives the camera UID and a house mode that checkHouseMode has already narrowed to 1, 2 or
	 * 4.
	 */
	public static abstract interface OnHouseModeChangeListener{
		public void onChange(String camUid, int houseMode);
	}

	/**
	 * Static and unsynchronized, so a registration lasts until removeOnHouseModeChangeListener is
	 * called, and adding the same listener twice makes it fire twice.
	 */
	public static ArrayList<OnHouseModeChangeListener> listenerArray = new ArrayList<>();

	/**
	 * Appends to the list rather than replacing an earlier listener, so several listeners can be
	 * active at once.
	 */
	public static void setOnHouseModeChangeListener(OnHouseModeChangeListener listener){
		listenerArray.add(listener);
	}

	public static void removeOnHouseModeChangeListener(OnHouseModeChangeListener listener){
		listenerArray.remove(listener);
	}

	/**
	 * Calls listeners in registration order on the caller's thread; a listener that adds or
	 * removes itself inside onChange would make this for-each throw
	 * ConcurrentModificationException.
	 */
	private static void notifyHouseModeChange(String camUid, int houseMode){
		for(OnHouseModeChangeListener listener : listenerArray){
			listener.onChange(camUid, houseMode);
		}
	}

	/**
	 * Shared camera list and persistence helper, used by loadCamListFromDB2Array for privacy state
	 * and for saving house-mode changes.
	 */
	ZwaveShareData shareData = ZwaveShareData.instance();

	static final String _TAG = "C2DMMessageReceiver";
	static final String DATABASE_FILE_NAME = "mCamView.db";
	/**
	 * Recreated on every RECEIVE broadcast and closed again before dispatch, so between broadcasts
	 * it refers to a closed helper.
	 */
	public static MySQLiteOpenHelper dbHelper;
	private final int version = 2;

	static final String[] tables = { "camList" };
	/**
	 * Column names of the camList table, parallel to fieldTypes: entry i of each array describes
	 * the same column. loadCamListFromDB2Array reads the cursor by these positions, from index 0
	 * for f_HomeId to index 27 for the last entry, so adding or reordering a column means changing
	 * both arrays and those indices together.
	 */
	private final String[][] fieldNames = { {
		"f_HomeId",
		"f_camId",
		"f_camName",
		"f_password",
		"f_streamingType",
		"f_updateIcon",
		"f_saveAdmin",
		"f_savaAccount",
		"f_savaPassword",
		"f_registrationId",
		"f_push_trigger",
		"f_support_sdCard",
		"f_support_speaker",
		"f_speaker_volume",
		"f_function_bits_0",
		"f_function_bits_1",
		"f_function_bits_2",
		"f_function_bits_3",
		"f_function_bits_4",
		"f_function_bits_5",
		"f_function_bits_6",
		"f_temperature_scale",
		"f_lorex_mute_status",
		"f_jss_live_alarm_status",
		"f_modelId",
		"f_is_use_gallery",
		"f_home_alarm_status",
		"f_privacy_mode"
	}};

	/**
	 * SQL type for the column at the same index in fieldNames; the second entry makes f_camId the
	 * primary key, so the table holds one row per camera ID.
	 */
	private final String[][] fieldTypes = { {
		"text",
		"text  PRIMARY KEY",
		"text",
		"text",
		"integer default 0",
		"integer default 1",
		"integer default 0",
		"text",
		"text",
		"text",
		"integer",
		"integer",
		"integer",
		"integer",
		"integer",
		"integer",
		"integer",
		"integer",
		"integer",
		"integer",
		"integer",
		"integer",
		"integer",
		"integer",
		"integer",
		"integer",
		"integer",
		"integer"
	}};

	/**
	 * Holds the camera found for the current push; isExitRegisterId iterates it, so a lookup must
	 * fill it before createNotification runs.
	 */
	public static ArrayList<CameraData> push_camDataArray;
	CameraData push_cd;
	/**
	 * The same column list as fieldNames, in the same order, exposed as a public constant.
	 */
	public static final String[] camEntryFieldsInDB = {
		"f_HomeId",
		"f_camId",
		"f_camName",
		"f_password",
		"f_streamingType",
		"f_updateIcon",
		"f_saveAdmin",
		"f_savaAccount",
		"f_savaPassword",
		"f_registrationId",
		"f_push_trigger",
		"f_support_sdCard",
		"f_support_speaker",
		"f_speaker_volume",
		"f_function_bits_0",
		"f_function_bits_1",
		"f_function_bits_2",
		"f_function_bits_3",
		"f_function_bits_4",
		"f_function_bits_5",
		"f_function_bits_6",
		"f_temperature_scale",
		"f_lorex_mute_status",
		"f_jss_live_alarm_status",
		"f_modelId",
		"f_is_use_gallery",
		"f_home_alarm_status",
		"f_privacy_mode"
	};

	Context main_context;
	int push_cam_count;
	/**
	 * The camera's enabled event mask. It is -1, with all bits set, until a camera is found, and
	 * is then replaced by that camera's push_event.
	 */
	int trigger_for_DB = -1;

	/**
	 * Size of the function_bits array, matching the seven f_function_bits columns.
	 */
	int FUNCTION_BITS_SIZE = 7;
	public static String msg;
	public static String push_camID;
	public static String camName, timestamp, playback,get_playback_time;
	String deviceId;
	int triggerEvents;
	String trigger_string;
	public static String NodeName, SceneName, token;
	public static String zwTriggerString;
 	String push_register = null;
	public static int SceneID = 0;
	int zw_trigger;
	public static boolean push_open = false;
	int model_id = 0;
	/**
	 * Gate for alerting: -1 before any lookup, 1 when the found camera should alert, and 0 when
	 * the push repeats the current state or has already been dispatched.
	 */
	public static int show_notification = -1;
	public static int push_display = -1;
	/**
	 * A random int rather than a time. It serves as the PendingIntent request code and, added to
	 * the numeric camera ID, as the notification ID, so successive alerts get separate entries
	 * instead of replacing each other.
	 */
	int current_time;
	public static String show_msg;
	int showVideo = -1;//0 = no video ,1 = get video
	/**
	 * Used when the push has no playback value; LIVEVIEW_CHANNEL_ID is used for any non-"0"
	 * playback and PLAYBACK_CHANNEL_ID for playback "0".
	 */
	private String CHANNEL_ID="alarm_notification";
	private String LIVEVIEW_CHANNEL_ID = "liveView_notification";
	private String PLAYBACK_CHANNEL_ID = "playback_notification";
	/**
	 * Copied from the camera's Realm record; gotoIncomingCallPage acts only when it equals 1.
	 */
	private int incomingCallPushValue = -1;

	@Override
	public void onReceive(Context context, Intent intent) {
		// Stored because transformPushNametoString and the database loader resolve resources
		// through this field instead of a parameter.
		main_context = context;
		String action = intent.getAction();
		// The static Z-Wave and scene fields are cleared first, so values from an earlier push
		// cannot leak into this one.
		zwTriggerString = null;
		NodeName = null;
		SceneName = null;
		zw_trigger = 0;
		SceneID = 0;
		showVideo = -1;
		mRealm = Realm.getDefaultInstance();
		Log.w("C2DM", "Message Receiver called === " + action );

		// Only this action parses extras and runs the lookup; for any other action the dispatch
		// below sees only what earlier broadcasts left in the fields.
		if ("com.google.android.c2dm.intent.RECEIVE".equals(action)) {
			push_camID = intent.getStringExtra("camID");
			deviceId = Settings.Secure.getString(main_context.getContentResolver(),
		            Settings.Secure.ANDROID_ID);

			// Extract the payload from the message
			msg = intent.getStringExtra("msg");

			// A missing or non-numeric triggerEvents is logged and leaves the field at its
			// previous value, which is 0 on a fresh instance.
			try {
				if(intent.getStringExtra("triggerEvents")!=null)
					triggerEvents = Integer.valueOf(intent.getStringExtra("triggerEvents"));
			}catch(NumberFormatException e){
	    	    Log.i(_TAG, e.toString());
	    	}catch(NullPointerException e){
	    	    Log.i(_TAG, e.toString());
	    	}
			camName = intent.getStringExtra("camName");

			timestamp = intent.getStringExtra("timestamp");
			playback = intent.getStringExtra("playback");
			get_playback_time = playback;

			zwTriggerString = intent.getStringExtra("zwTriggerString");

			Log.e(_TAG, "zwTriggerString ="+zwTriggerString);
			NodeName = intent.getStringExtra("NodeName");
			SceneName = intent.getStringExtra("SceneName");
			token = intent.getStringExtra("token");
			// This parse has no catch, so a non-numeric SceneID throws out of onReceive.
			if(intent.getStringExtra("SceneID")!=null)
				  SceneID = Integer.valueOf(intent.getStringExtra("SceneID"));

			// Any Z-Wave trigger text or scene name marks the push as a home-automation event; a
			// camera alarm needs both to be absent. Example: SceneName "Night" with no
			// zwTriggerString gives zw_trigger 1.
			if(zwTriggerString == null && SceneName == null)
				zw_trigger = 0;
			else
				zw_trigger  = 1;
			push_open = true;

			Log.d("C2DM", "dmControl: camID = " + push_camID );
			Log.d("C2DM", "dmControl: msg = " + msg);
			Log.d("C2DM", "dmControl: triggerEvents = " + triggerEvents);
			Log.d("C2DM", "dmControl: camName = " + camName);
			Log.d("C2DM", "dmControl: timestamp = " + timestamp);
			Log.d("C2DM", "dmControl: playback = " + playback);
			Log.d("C2DM", "dmControl: zw_trigger = " + zw_trigger);
			Log.d("C2DM", "dmControl: zwTriggerString = " + zwTriggerString);
			Log.d("C2DM", "dmControl: NodeName = " + NodeName);
			Log.d("C2DM", "dmControl: SceneName = " + SceneName);
			Log.d("C2DM", "dmControl: SceneID = " + SceneID);
			Log.d("C2DM", "dmControl: Token present = " + (token != null));
			Log.e("C2DM", "dmControl: isFromMqtt = " + intent.getBooleanExtra("isFromMqtt", false));

			dbHelper = new MySQLiteOpenHelper(main_context, DATABASE_FILE_NAME, null, version, tables, fieldNames,fieldTypes);

			// Sets push_camDataArray, show_notification, trigger_for_DB, camName, model_id,
			// push_cam_count and incomingCallPushValue for the matching camera. If no camera
			// matches, none of them change.
			loadCamListFromRealm(push_camID);
			Log.w("EricTest", "goto read realm");

			Random random = new Random();
			// Random rather than clock based, so two pushes in the same millisecond still get
			// distinct IDs; the value can be negative.
			current_time = random.nextInt();

			dbHelper.close();
			AppUtils.updateHouseModeWidgets(context.getApplicationContext());
		}

		// push_cam_count is tested before msg, so msg is only dereferenced once a camera was
		// found. House-mode and privacy pushes show no video and bypass the event-mask filtering
		// below.
		if(push_cam_count!=0 && msg.equals("house_mode")){
			if(1 == show_notification){
				showVideo = 0;
				createNotification(context, push_camID, msg, triggerEvents, camName, timestamp, get_playback_time, zw_trigger,token);
			}
		}else if(push_cam_count!=0 && msg.equals("privacy_mode")){
			if(1 == show_notification){
				showVideo = 0;
				createNotification(context, push_camID, msg, triggerEvents, camName, timestamp, get_playback_time, zw_trigger,token);
			}
		}else if (push_cam_count != 0){
			// Camera alarms request video by default; bits 8192 and 16384 switch it off again
			// below.
			showVideo = 1;
			int new_trigger = 0;

			// Each check keeps a bit only if both the push and the camera's mask have it, so
			// new_trigger equals triggerEvents & trigger_for_DB limited to bits 1, 2, 4, 8, 16,
			// 32, 64, 512, 1024, 8192 and 16384. Example: triggerEvents 7 with mask 5 gives
			// new_trigger 5. Bits 128, 256, 2048 and 4096 are never kept.
			if((trigger_for_DB & 1 & triggerEvents  ) > 0){
				new_trigger = 1;
			}

			if((triggerEvents& 2 & trigger_for_DB) > 0){
				new_trigger += 2;
			}

			if((triggerEvents & 4 & trigger_for_DB ) > 0){
				new_trigger += 4;
			}

			if((triggerEvents & 8 & trigger_for_DB) > 0){
				new_trigger += 8;
			}

			if((triggerEvents & 16& trigger_for_DB ) > 0){
				new_trigger += 16;
			}

			if((triggerEvents & 32& trigger_for_DB ) > 0){
				new_trigger += 32;
			}
			if((triggerEvents & 64& trigger_for_DB ) > 0){
				new_trigger += 64;
			}
			if((triggerEvents & 512& trigger_for_DB ) > 0){
				new_trigger += 512;
			}
			if((triggerEvents & 1024& trigger_for_DB ) > 0){
				new_trigger += 1024;
			}
			// These two bits still notify but without video, and they appear as the _on and _of
			// codes.
			if((triggerEvents & 8192 & trigger_for_DB ) > 0){
				showVideo = 0;
				new_trigger += 8192;
			}
			if((triggerEvents & 16384 & trigger_for_DB ) > 0){
				showVideo = 0;
				new_trigger += 16384;
			}

			Log.i(_TAG, "trigger ====" + new_trigger);

			// For a camera alarm the message code is built from the kept bits in a fixed order, so
			// new_trigger 3 yields "alarm_triggered_mo_di", which createNotification later maps to
			// localized text.
			if(zw_trigger == 0){
				/* camera part */
				msg = "alarm_triggered";

				 if ((trigger_for_DB & 1 & new_trigger ) > 0)
		            msg += "_mo";

		         if ((new_trigger & 2 & trigger_for_DB) > 0)
		           msg +="_di";

		         if ((new_trigger & 4 & trigger_for_DB) > 0)
		          msg +="_so";

		         if ((new_trigger & 8 & trigger_for_DB) > 0)
		          msg +="_pi";

		         if ((new_trigger & 16 & trigger_for_DB) > 0)
		          msg +="_te";

		         if ((new_trigger & 32 & trigger_for_DB) > 0)
		          msg +="_ss";

		         if ((new_trigger & 64 & trigger_for_DB) > 0)
		        	  msg +="_sr";

		         if ((new_trigger & 512 & trigger_for_DB) > 0)
			         msg +="_ns";

		         if ((new_trigger & 1024 & trigger_for_DB) > 0)
			         msg +="_nr";

		         if ((new_trigger & 8192 & trigger_for_DB) > 0)
			         msg +="_on";

		         if ((new_trigger & 16384 & trigger_for_DB) > 0)
			         msg +="_of";

		         /* end */
			}else if(zwTriggerString != null && SceneID == 0){
				// A Z-Wave device event without a scene becomes "NodeName : translated trigger"
				// with the word triggered removed. A door/window trigger keeps that form, while
				// others are quoted and followed by the localized triggered text.
				zwTriggerString = transformPushNametoString(zwTriggerString);
				Log.i("ClementDebug", "onReceive: zwTriggerString = " + zwTriggerString);
				msg = NodeName + " : " + zwTriggerString;
				msg = msg.replace("triggered", "");
				if(msg.equals(R.string.zwave_device_water)){
					msg = msg + main_context.getResources().getString(R.string.push_detection);
				}else if(zwTriggerString.equals(main_context.getResources().getString(R.string.zwave_device_door_window))){

				}else{
					msg = "\"" + msg.replace("_" , " ") + "\" "
							+ main_context.getResources().getString(R.string.push_triggered);
				}
			}else if(zwTriggerString == null && SceneName != null && SceneID != 0){
				// For a scene event, msg is split on underscores, and when the first part is
				// "scene" the third part is used as the name, so "scene_5_Garage" gives Garage. A
				// scene msg with fewer than three parts throws ArrayIndexOutOfBoundsException
				// here.
				String parts[] = msg.split("_");
				String scene = parts[0];
				if(scene.equals("scene")){
					String get_name = parts[2];
					msg =  main_context.getResources().getString(R.string.log_mask_scene) + " : " + get_name + " " +
				         main_context.getResources().getString(R.string.push_triggered) ;
				}
			}else if(zwTriggerString != null){
				// Remaining Z-Wave case, reached when a scene ID comes with the trigger text. Here
				// the pushed msg itself, not NodeName, is used, with triggered removed and
				// underscores turned into spaces.
				zwTriggerString = transformPushNametoString(zwTriggerString);
				Log.i("ClementDebug", "onReceive2: zwTriggerString = " + zwTriggerString);
				msg = msg.replace("triggered" , "");
				msg = msg.replace("_", " ");
				if(!zwTriggerString.equals(main_context.getResources().getString(R.string.zwave_device_motion)) ||
						!zwTriggerString.equals(main_context.getResources().getString(R.string.zwave_device_door_window)) ||
						!zwTriggerString.equals(main_context.getResources().getString(R.string.zwave_device_intrusion)) ||
						!zwTriggerString.equals(main_context.getResources().getString(R.string.motion_detector))){
					// These replace every occurrence of the letters, not only whole words.
					zwTriggerString = zwTriggerString.replace("off", main_context.getResources().getString(R.string.push_off));
					zwTriggerString = zwTriggerString.replace("on", main_context.getResources().getString(R.string.push_on));
				}
				if(msg.equals(R.string.zwave_device_water)){
					msg = msg + main_context.getResources().getString(R.string.push_detection);
				}else if(zwTriggerString.equals(main_context.getResources().getString(R.string.zwave_device_door_window))){

				}else{
					msg = "\"" + msg.replace("_" , " ") + "\"" + main_context.getResources().getString(R.string.push_triggered);
				}
			}

			Log.i(_TAG, "msg ====" + msg);

			// Only a camera whose lookup left show_notification at 1 alerts. Because new_trigger
			// is a subset of triggerEvents, the next test is true exactly when some enabled bit
			// was pushed.
			if (show_notification == 1){
				if ((new_trigger & triggerEvents) > 0){
					// Bit 2 on a model that supports doorbells takes the incoming-call path
					// instead of a notification.
					if((new_trigger & 2) > 0 && (triggerEvents & 2) > 0){
						if(CameraUtils.isSupportDoorBell(model_id)){
							try {
								// The push timestamp must match this pattern; an unparsable value
								// ends in the ParseException catch, and nothing is shown.
								DateFormat timeZoneFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
								Date timestampReciveTime = timeZoneFormat.parse(timestamp);

								if (AppUtils.getDoorbellReciveLastTime(main_context).equals("") == false){
									Log.e(_TAG, "有上次push時間 需判斷時間差");
									String lastTimeString = AppUtils.getDoorbellReciveLastTime(main_context);
									Date lastTimestampReciveTime = timeZoneFormat.parse(lastTimeString);

									// A press counts only if it is more than 1000 ms after the
									// last stored push time and no more than 30 s older than the
									// device clock. Example: last 12:00:00 and this 12:00:01 give
									// 1000 ms, so the press is dropped; a press stamped 12:00:05
									// that arrives at 12:00:20 is 15 s old and rings.
									long timeInterval = timestampReciveTime.getTime() - lastTimestampReciveTime.getTime();
									if(timeInterval > 1000){
										Date nowTimeDate = new Date(System.currentTimeMillis());
										long nowAndTimestampTimeInterval = nowTimeDate.getTime() - timestampReciveTime.getTime();
										long seconds = TimeUnit.SECONDS.convert(nowAndTimestampTimeInterval, TimeUnit.MILLISECONDS);
										if (seconds <= 30){
											gotoIncomingCallPage(context, intent);
										}else{
											Log.e(_TAG, "與現實時間超過30秒 doorbell 88");
										}
									}else {
										Log.e(_TAG, "與push時間相隔太近了 doorbell 88 , 差 -> " + timeInterval + " 豪秒");
									}
								}else{
									// With no stored time, only the 30 s freshness check applies;
									// the time itself is saved at the end of onReceive.
									Log.e(_TAG, "沒有上次push時間 沒辦法判斷時間差 -> 馬上存一個");
									Date nowTimeDate = new Date(System.currentTimeMillis());
									long nowAndTimestampTimeInterval = nowTimeDate.getTime() - timestampReciveTime.getTime();
									long seconds = TimeUnit.SECONDS.convert(nowAndTimestampTimeInterval, TimeUnit.MILLISECONDS);
									if (seconds <= 30){
										gotoIncomingCallPage(context, intent);
									}else{
										Log.e(_TAG, "與現實時間超過30秒 doorbell 88");
									}
								}
							} catch (ParseException e) {
								e.printStackTrace();
							}
						}else{
							createNotification(context, push_camID, msg, triggerEvents, camName,timestamp,get_playback_time,zw_trigger,token);
						}
					}else{
						createNotification(context, push_camID, msg, triggerEvents, camName,timestamp,get_playback_time,zw_trigger,token);
					}
				}else{
					// When no enabled camera bit was pushed, only Z-Wave and scene pushes still
					// notify.
					if( zw_trigger > 0 )
						createNotification(context, push_camID, msg, triggerEvents, camName,timestamp,get_playback_time,zw_trigger,token);
					else
						Log.e(_TAG,"settings not match! do nothing!!!");
				}
				// Reset after dispatch, so a later push must pass the lookup again to alert;
				// gotoIncomingCallPage has already read the value by this point.
				show_notification = 0;
			}else{
				// When the lookup did not allow an alert, only the camera ID "000000000" still
				// gets a notification.
				if(push_camID.equals("000000000")){
					createNotification(context, push_camID, msg, triggerEvents, camName,timestamp,get_playback_time,zw_trigger,token);
				}else{
					Log.e(_TAG,"error.Trigger cam is null");
				}
			}
		}

		// Runs for every broadcast, not only doorbell presses, so the 1000 ms spacing check
		// compares against the last push of any kind; a null timestamp is passed as it is.
		AppUtils.setDoorbellReciveLastTime(context, timestamp);
	}

	/**
	 * Runs inside a Realm write transaction, because a house-mode change is written back to the
	 * CameraInfo record; camUid must equal camId exactly.
	 */
	private void loadCamListFromRealm(String camUid){
		mRealm.executeTransaction(new Realm.Transaction() {
			@Override
			public void execute(Realm realm) {
				RealmResults<CameraInfo> camInfoArray = realm.where(CameraInfo.class).equalTo("camId", camUid).findAll();
				if(camInfoArray.isEmpty() == false && camInfoArray.size() > 0){
					push_camDataArray = new ArrayList<CameraData>();
					// Only the first matching record is used.
					CameraInfo camInfo = camInfoArray.first();
					CameraData cameraData = CameraInfoConverter.convertToCameraData(camInfo);
					push_camDataArray.add(cameraData);
					// A found camera alerts by default; only a house-mode push that repeats the
					// stored mode sets this to 0.
					show_notification = 1;
					// House-mode handling needs a push_event of at least 256, and msg must be
					// non-null here because equals is called on it.
					if(msg.equals("house_mode") && cameraData.push_event >= 256){
						if(cameraData.houseModeType == triggerEvents){
							show_notification = 0;
						}else if(triggerEvents == 1 || triggerEvents == 2 || triggerEvents == 4){
							// Saved inside the transaction, so a later push with the same mode is
							// silenced by the check above. Example: stored 1 and push 2 saves 2
							// and alerts; the next push 2 is silent.
							camInfoArray.first().setHouseModeType(triggerEvents);

							// The home page is touched only when its static views exist and it
							// shows this camera. If the overlay is visible only the mode object
							// changes; if it is invisible, the initial button and label are
							// refreshed as well.
							if(NewHomeMainPage.houseModeBackgroundRelativeLayout != null
									&& NewHomeMainPage.cd != null && NewHomeMainPage.cd.camId.equals(camUid)){
								if(NewHomeMainPage.houseModeBackgroundRelativeLayout.getVisibility() == View.VISIBLE) {
									try {
										NewHomeMainPage.houseMode = HouseModeFactory.createHouseMode(triggerEvents);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}else if(NewHomeMainPage.houseModeBackgroundRelativeLayout.getVisibility() == View.INVISIBLE){
									try {
										NewHomeMainPage.houseMode = HouseModeFactory.createHouseMode(triggerEvents);
										NewHomeMainPage.houseModeInitialButton.setBackgroundResource(NewHomeMainPage.houseMode.getIconResIDWithState(true));
										NewHomeMainPage.houseModeInitialTextView.setText(NewHomeMainPage.houseMode.getTextResID());
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}

							show_notification = 1;
						}
					}

					// These feed the filtering and notification steps in onReceive; push_cam_count
					// 1 lets dispatch proceed.
					trigger_for_DB = cameraData.push_event;
					camName = cameraData.name;
					model_id = cameraData.model_id;
					push_cam_count = 1;

					incomingCallPushValue = camInfo.getIsEnableDoorbellPush();
				}
			}
		});

		// Closes the instance opened in onReceive, after the synchronous executeTransaction has
		// returned.
		mRealm.close();
	}

	/**
	 * Loads every camList row into push_camDataArray. For the row whose ID matches push_camID, it
	 * sets the same filtering fields as loadCamListFromRealm, plus privacy handling through
	 * ZwaveShareData. push_cam_count becomes the row count, so it is non-zero even when no row
	 * matches.
	 */
	private void loadCamListFromDB2Array() {
		if (dbHelper != null) {
			  String[] selectColumns = { "*" };
			  Cursor c = dbHelper.select(tables[0], selectColumns, null, null,null, null, null);
			  this.push_cam_count = c.getCount();
			  Log.i(_TAG, "sibo" + "-" + "initCamList db count =" + c.getCount());
			  if (c.getCount() != 0) {
			   this.push_camDataArray = new ArrayList<CameraData>();

			   // Cursor columns are read by position in fieldNames order, 0 through 27.
			   while (c.moveToNext()) {
				    this.push_cd = new CameraData();

				    this.push_cd.homeId = c.getString(0);
				    this.push_cd.camId = c.getString(1);
				    this.push_cd.name = c.getString(2);
				    this.push_cd.password = c.getString(3);
				    this.push_cd.streamingType = c.getInt(4);
				    this.push_cd.updateIcon = c.getInt(5);
				    this.push_cd.save_admin = c.getInt(6);
				    this.push_cd.save_account = c.getString(7);
				    this.push_cd.save_password = c.getString(8);
				    this.push_cd.registerId = c.getString(9);
				    this.push_cd.push_event = c.getInt(10);
				    this.push_cd.support_sdCard = c.getInt(11);
				    this.push_cd.support_speaker = c.getInt(12);
				    this.push_cd.speaker_volume = c.getInt(13);
				    this.push_cd.function_bits = new byte[this.FUNCTION_BITS_SIZE];
				    this.push_cd.function_bits[0] = (byte)c.getInt(14);
				    this.push_cd.function_bits[1] = (byte)c.getInt(15);
				    this.push_cd.function_bits[2] = (byte)c.getInt(16);
				    this.push_cd.function_bits[3] = (byte)c.getInt(17);
				    this.push_cd.function_bits[4] = (byte)c.getInt(18);
				    this.push_cd.function_bits[5] = (byte)c.getInt(19);
				    this.push_cd.function_bits[6] = (byte)c.getInt(20);
				    this.push_cd.temperature_scale_is_Celsius = c.getInt(21);
				    this.push_cd.mute_status = c.getInt(22);
				    this.push_cd.live_on_off_status = c.getInt(23);
				    this.push_cd.model_id = c.getInt(24);
				    this.push_cd.is_use_gallery = c.getInt(25);
				    this.push_cd.home_alarm_status = c.getInt(26);
				    this.push_cd.houseModeType = c.getInt(27);
				    // The object is added before its path is set; the list holds the same
				    // reference, so the stored entry still gets the path.
				    this.push_camDataArray.add(this.push_cd);

				    this.push_cd.path = main_context.getFileStreamPath(this.push_cd.camId).toString();

				    if (this.push_cd.camId.equals(push_camID)) {
				    	// A privacy push is silenced when the shared camera list already has this
				    	// value; otherwise the shared entry and its button state are updated. With
				    	// an empty shared list it always alerts.
				    	if(msg.equals("privacy_mode")){
				    		int privacyMode = 0;

				    		int len = shareData.camDataArrayList.size();
				    		if( len > 0 ){
								for(int p = 0; p < len; p++){
									if(shareData.camDataArrayList.get(p).camId.equalsIgnoreCase(push_camID)){
										privacyMode = shareData.camDataArrayList.get(p).isPrivacy ;
										if(privacyMode == triggerEvents){
											show_notification = 0;
											Log.i(_TAG,"Privacy value is equal ,triggerEvents = " + triggerEvents);
										}else{
											show_notification = 1;
											Log.i(_TAG,"Privacy value show, triggerEvents = " + triggerEvents);
											shareData.camDataArrayList.get(p).isPrivacy = triggerEvents;

											shareData.updatePrivacyBtnState(shareData.camDataArrayList.get(p));
										}
									}
								}
							}else{
								show_notification = 1;
							}
				    	}else{
				    		show_notification = 1;
				    	}

				    	trigger_for_DB = this.push_cd.push_event;
					    camName = this.push_cd.name;
					    model_id = this.push_cd.model_id;
					    Log.i(_TAG, "Trigger cam exist!");
				    }

					// A second block for the same matching row, run after the privacy block, which
					// reassigns the same three fields. Mode changes here are saved through
					// ZwaveShareData.updateCamera2DB instead of Realm.
					if (this.push_cd.camId.equals(push_camID)) {
				    	if(msg.equals("house_mode") && this.push_cd.push_event >= 256){
				    		if(this.push_cd.houseModeType == triggerEvents){
				    			show_notification = 0;
								Log.i("ED167", push_camID + " house mode type is equal , house mode : " + triggerEvents);
							}else if(triggerEvents == 1 || triggerEvents == 2 || triggerEvents == 4){
				    			this.push_cd.houseModeType = triggerEvents;
				    			shareData.updateCamera2DB(push_cd.camId, push_cd);

								if(NewHomeMainPage.houseModeBackgroundRelativeLayout != null
										&& NewHomeMainPage.cd != null && NewHomeMainPage.cd.camId.equals(push_camID)){
									if(NewHomeMainPage.houseModeBackgroundRelativeLayout.getVisibility() == View.VISIBLE) {
										try {
											NewHomeMainPage.houseMode = HouseModeFactory.createHouseMode(triggerEvents);
										} catch (Exception e) {
											e.printStackTrace();
										}
									}else if(NewHomeMainPage.houseModeBackgroundRelativeLayout.getVisibility() == View.INVISIBLE){
										try {
											NewHomeMainPage.houseMode = HouseModeFactory.createHouseMode(triggerEvents);
											NewHomeMainPage.houseModeInitialButton.setBackgroundResource(NewHomeMainPage.houseMode.getIconResIDWithState(true));
											NewHomeMainPage.houseModeInitialTextView.setText(NewHomeMainPage.houseMode.getTextResID());
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								}

				    			show_notification = 1;
								Log.i("ED167", push_camID + " house mode type is change, change to : " + triggerEvents);
				    		}
				    	}

				    	trigger_for_DB = this.push_cd.push_event;
					    camName = this.push_cd.name;
					    model_id = this.push_cd.model_id;
				    }
			   }
			  }

			  if(c != null){
			      c.close();
			  }

			} else {
				Log.e(_TAG, "initCamList, error. either dbHelper or camDataArray is null");
			}
    }

    /**
     * Replaces raw Z-Wave trigger tokens with localized device names, one after another. Matching
     * is case-sensitive, and each replace works on the previous result. Example: "Water_on"
     * becomes the water device name, a space and "on", while "Leak detected" is simply removed.
     */
    public String transformPushNametoString(String push){

    	push = push.replace("multiSwitch_=", main_context.getResources().getString(R.string.push_multilevel_switch) + " ");

    	push = push.replace("switch_", main_context.getResources().getString(R.string.zwave_device_switch) + " ");

    	push = push.replace("Water_", main_context.getResources().getString(R.string.zwave_device_water) + " ");

    	push = push.replace("Motion_on", main_context.getResources().getString(R.string.zwave_device_motion));

    	push = push.replace("Door_", main_context.getResources().getString(R.string.zwave_device_door_window) + " ");

    	push = push.replace("Motion_Detection", main_context.getResources().getString(R.string.motion_detector));

    	push = push.replace("Tampering", main_context.getResources().getString(R.string.zwave_device_tamper));

    	push = push.replace("Door Secured", main_context.getResources().getString(R.string.zwave_specific_door_lock));

    	push = push.replace("Smoke triggered", main_context.getResources().getString(R.string.zwave_device_smoke));

    	push = push.replace("Intrusion", main_context.getResources().getString(R.string.zwave_device_intrusion));

    	push = push.replace("Temperature", main_context.getResources().getString(R.string.zwave_device_temperature));

    	push = push.replace("Luminance", main_context.getResources().getString(R.string.zwave_device_luminance));

    	push = push.replace("Contact_is_open", main_context.getResources().getString(R.string.zwave_device_door_window));

    	push = push.replace("Humidity", main_context.getResources().getString(R.string.zwave_device_humidity));

    	push = push.replace("Contact_Medical_Service", main_context.getResources().getString(R.string.zwave_device_panic));

    	push = push.replace("Contact Police", main_context.getResources().getString(R.string.zwave_device_panic));

    	push = push.replace("Leak detected", "");

    	push = push.replace("inactive_on", main_context.getResources().getString(R.string.zwave_ness_inactive));

    	return push;
    }

    /**
     * Localizes the words on and off only when push equals one of these device names exactly; any
     * other input is returned unchanged.
     */
    public String parseSwithSeriesString(String push){
    	if(push.equals(main_context.getResources().getString(R.string.zwave_device_curtain)) ||
    			push.equals(main_context.getResources().getString(R.string.zwave_device_switch)) ||
    			push.equals(main_context.getResources().getString(R.string.zwave_device_water)) ||
    			push.equals(main_context.getResources().getString(R.string.zwave_device_tamper)) ||
    			push.equals(main_context.getResources().getString(R.string.zwave_specific_door_lock)) ||
    			push.equals(main_context.getResources().getString(R.string.zwave_device_smoke)) ||
    			push.equals(main_context.getResources().getString(R.string.zwave_device_temperature)) ||
    			push.equals(main_context.getResources().getString(R.string.zwave_device_luminance)) ||
    			push.equals(main_context.getResources().getString(R.string.zwave_device_door_window)) ||
    			push.equals(main_context.getResources().getString(R.string.zwave_device_humidity)) ||
    			push.equals(main_context.getResources().getString(R.string.zwave_device_panic))){
    		push = push.replace("off", main_context.getResources().getString(R.string.push_off));
        	push = push.replace("on", main_context.getResources().getString(R.string.push_on));
    	}
    	return push;
    }

	/**
	 * Listeners are notified of house-mode changes first. The FCM token is then checked against
	 * the loaded cameras, the message code is localized, and a notification is posted on one of
	 * three channels chosen by playback.
	 */
	public void createNotification(Context context, String camID, String return_msg, int triggerEvents, String camName, String timestamp, String playback, int zw_trigger,String fcm_token) {
		Intent intent;
		checkHouseMode(return_msg, camID);

		// A token that matches no camera's registerId starts a token update and posts nothing; a
		// null token matches nothing.
		if(!isExitRegisterId(fcm_token)){
			Log.w("Eric", "postUnregisterPush isExitRegisterId");
			new AutoUpdatePushTokenHelper(context, camID, fcm_token, () -> {
                Log.d("EricTest", "Auto update push token finish!!!");
            });

			return;
		}else if(SplashScreen.registrationId.isEmpty() == false && SplashScreen.registrationId.equals(fcm_token) == false){
			Log.w("Eric", "postUnregisterPush FirebaseInstanceId not match!!!");
			new AutoUpdatePushTokenHelper(context, camID, fcm_token, () -> {
                Log.d("EricTest", "Auto update push token finish!!!");
            });
		}

		// Camera codes are replaced with localized text by exact match; codes not listed, such as
		// "alarm_triggered_mo_ss", are kept and shown with underscores turned into spaces. Privacy
		// value 0 reads as disabled and any other value as enabled, while house modes other than
		// 1, 2 and 4 keep the raw text.
		if(zw_trigger == 0){
			show_msg = return_msg;
			if(return_msg.equals("alarm_triggered_mo")){
				show_msg = context.getResources().getString(R.string.alarm_triggered_mo);
			}
			if(return_msg.equals("alarm_triggered_mo_di")){
				show_msg = context.getResources().getString(R.string.alarm_triggered_mo_di);
			}
			if(return_msg.equals("alarm_triggered_mo_so")){
				show_msg =context.getResources().getString(R.string.alarm_triggered_mo_so);
			}
			if(return_msg.equals("alarm_triggered_mo_pi")){
				show_msg = context.getResources().getString(R.string.alarm_triggered_mo_pi);
			}
			if(return_msg.equals("alarm_triggered_mo_te")){
				show_msg = context.getResources().getString(R.string.alarm_triggered_mo_te);
			}
			if(return_msg.equals("alarm_triggered_mo_di_so")){
				show_msg = context.getResources().getString(R.string.alarm_triggered_mo_di_so);
			}
			if(return_msg.equals("alarm_triggered_mo_di_pi")){
				show_msg = context.getResources().getString(R.string.alarm_triggered_mo_di_pi);
			}
			if(return_msg.equals("alarm_triggered_mo_di_te")){
				show_msg = context.getResources().getString(R.string.alarm_triggered_mo_di_te);
			}
			if(return_msg.equals("alarm_triggered_mo_so_pi")){
				show_msg = context.getResources().getString(R.string.alarm_triggered_mo_so_pi);
			}
			if(return_msg.equals("alarm_triggered_mo_so_te")){
				show_msg = context.getResources().getString(R.string.alarm_triggered_mo_so_te);
			}
			if(return_msg.equals("alarm_triggered_mo_pi_te")){
				show_msg =  context.getResources().getString(R.string.alarm_triggered_mo_pi_te);
			}
			if(return_msg.equals("alarm_triggered_mo_di_so_pi")){
				show_msg = context.getResources().getString(R.string.alarm_triggered_mo_di_so_pi);
			}
			if(return_msg.equals("alarm_triggered_mo_so_pi_te")){
				show_msg = context.getResources().getString(R.string.alarm_triggered_mo_so_pi_te);
			}
			if(return_msg.equals("alarm_triggered_mo_di_so_pi_te")){
				show_msg = context.getResources().getString(R.string.alarm_triggered_mo_di_so_pi_te);
			}
			if(return_msg.equals("alarm_triggered_di")){
				show_msg = context.getResources().getString(R.string.alarm_triggered_di);
			}
			if(return_msg.equals("alarm_triggered_di_so")){
				show_msg = context.getResources().getString(R.string.alarm_triggered_di_so);
			}
			if(return_msg.equals("alarm_triggered_di_pi")){
				show_msg = context.getResources().getString(R.string.alarm_triggered_di_pi);
			}
			if(return_msg.equals("alarm_triggered_di_te")){
				show_msg = context.getResources().getString(R.string.alarm_triggered_di_te);
			}
			if(return_msg.equals("alarm_triggered_di_so_pi")){
				show_msg = context.getResources().getString(R.string.alarm_triggered_di_so_pi);
			}
			if(return_msg.equals("alarm_triggered_di_so_te")){
				show_msg = context.getResources().getString(R.string.alarm_triggered_di_so_te);
			}
			if(return_msg.equals("alarm_triggered_di_pi_te")){
				show_msg = context.getResources().getString(R.string.alarm_triggered_di_pi_te);
			}
			if(return_msg.equals("alarm_triggered_di_so_pi_te")){
				show_msg = context.getResources().getString(R.string.alarm_triggered_di_so_pi_te);
			}
			if(return_msg.equals("alarm_triggered_so")){
				show_msg = context.getResources().getString(R.string.alarm_triggered_so);
			}
			if(return_msg.equals("alarm_triggered_so_pi")){
				show_msg =context.getResources().getString(R.string.alarm_triggered_so_pi);
			}
			if(return_msg.equals("alarm_triggered_so_te")){
				show_msg =  context.getResources().getString(R.string.alarm_triggered_so_te);
			}
			if(return_msg.equals("alarm_triggered_so_pi_te")){
				show_msg =  context.getResources().getString(R.string.alarm_triggered_so_pi_te);
			}
			if(return_msg.equals("alarm_triggered_pi")){
				show_msg = context.getResources().getString(R.string.alarm_triggered_pi);
			}
			if(return_msg.equals("alarm_triggered_pi_te")){
				show_msg = context.getResources().getString(R.string.alarm_triggered_pi_te);
			}
			if(return_msg.equals("alarm_triggered_te")){
				show_msg = context.getResources().getString(R.string.alarm_triggered_te);
			}
			if(return_msg.equals("alarm_triggered_ss")){
				show_msg = context.getResources().getString(R.string.alarm_triggered_ss);
			}
			if(return_msg.equals("alarm_triggered_sr")){
				show_msg = context.getResources().getString(R.string.alarm_triggered_sr);
			}
			if(return_msg.equals("alarm_triggered_ns")){
				show_msg = context.getResources().getString(R.string.alarm_triggered_ns);
			}
			if(return_msg.equals("alarm_triggered_nr")){
				show_msg = context.getResources().getString(R.string.alarm_triggered_nr);
			}
			if(return_msg.equals("alarm_triggered_on")){
				show_msg = context.getResources().getString(R.string.alarm_triggered_on);
			}
			if(return_msg.equals("alarm_triggered_of")){
				show_msg = context.getResources().getString(R.string.alarm_triggered_of);
			}

			if(return_msg.equals("privacy_mode")){
				if(triggerEvents == 0){
					show_msg = context.getResources().getString(R.string.privacy_mode_has_been_disable);
				}else{
					show_msg = context.getResources().getString(R.string.privacy_mode_has_been_enable);
				}
			}

			if(return_msg.equals("house_mode")){
				if(1 == triggerEvents){
					show_msg = context.getResources().getString(R.string.push_change_house_mode_home);
				}else if(2 == triggerEvents){
					show_msg = context.getResources().getString(R.string.push_change_house_mode_sleep);
				}else if(4 == triggerEvents){
					show_msg = context.getResources().getString(R.string.push_change_house_mode_away);
				}

			}

		}
		else{
			// Z-Wave and scene text was already composed in onReceive.
			show_msg = return_msg;
			Log.i("ClementDebug", "createNotification: show_msg = " + show_msg);
		}

		intent = new Intent(context, MessageReceivedActivity.class);

		intent.putExtra("pushCamID",camID);
		intent.putExtra("camName",camName);
		intent.putExtra("msg", return_msg);
		intent.putExtra("timestamp", timestamp);
		// Gateway models never request video, whatever onReceive chose.
		if(CameraUtils.isSupportGateway(model_id)){
			showVideo = 0;
		}
		intent.putExtra("showVideo", showVideo);//showVideo == 0 means no video , == 1 means need video
		intent.putExtra("get_playback_time", playback);

		// With SINGLE_TOP and CLEAR_TOP, an existing MessageReceivedActivity in the task is
		// brought forward, clearing those above it, rather than a second copy being started.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

		Log.i(_TAG, "get_playback_time" + playback);
		show_msg = show_msg.replace("_"," ");

		 // playback picks the channel. Null uses the alarm channel, "0" uses the playback channel
		 // at maximum priority, and any other value uses the live-view channel, with playback
		 // parsed as the request code.
		 if( playback != null){

			 if(playback.equals("0")){
				 NotificationCompat.Builder notificationBuilder;
				  NotificationManager notificationmanager;
				  Notification notification;

				  PendingIntent pIntent = PendingIntent.getActivity(context, current_time , intent, 0);

				  notificationmanager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

				  notificationBuilder = new NotificationCompat.Builder(context, PLAYBACK_CHANNEL_ID);

				  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					  notificationBuilder.setSmallIcon(R.drawable.push_icon_zwave);
				  } else {
					  notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
				  }

				  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					  notificationBuilder.setColor(context.getResources().getColor(R.color.temperature_chart_gray));
				  }

				  notificationBuilder.setTicker(context.getString(R.string.conmenu_get_alarm_notification));
				  notificationBuilder.setContentTitle(camName);
				  notificationBuilder.setContentText(show_msg);
				  notificationBuilder.setContentIntent(pIntent);
				  notificationBuilder.setWhen(System.currentTimeMillis());
				  notificationBuilder.setPriority(Notification.PRIORITY_MAX);
				  notificationBuilder.setCategory(Notification.CATEGORY_ALARM);

				  createNotificationChannel(context, PLAYBACK_CHANNEL_ID, "Playback Channel");

				  notification = notificationBuilder.build();
				  notification.flags |= Notification.FLAG_AUTO_CANCEL;
				  notification.defaults = Notification.DEFAULT_ALL;

				  // Unique notification.
				  notificationmanager.notify(current_time + Integer.valueOf(camID),notification);
			 }else{
				 // For this ID the notification text is the pushed timestamp instead of the
				 // message.
				 if(push_camID.equals("000000000")){
					 show_msg = timestamp;
				 }

				 NotificationCompat.Builder notificationBuilder;
				  NotificationManager notificationmanager;
				  Notification notification;

				  // A non-numeric playback value throws NumberFormatException here.
				  PendingIntent pIntent = PendingIntent.getActivity(context, Integer.valueOf(playback), intent, 0);

				  notificationmanager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

				  notificationBuilder = new NotificationCompat.Builder(context, LIVEVIEW_CHANNEL_ID);

				  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					  notificationBuilder.setSmallIcon(R.drawable.push_icon_zwave);
				  } else {
					  notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
				  }

				  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					  notificationBuilder.setColor(context.getResources().getColor(R.color.temperature_chart_gray));
				  }

				  notificationBuilder.setTicker(context.getString(R.string.conmenu_get_alarm_notification));
				  notificationBuilder.setContentTitle(camName);
				  notificationBuilder.setContentText(show_msg);
				  notificationBuilder.setContentIntent(pIntent);
				  notificationBuilder.setWhen(System.currentTimeMillis());
				  notificationBuilder.setCategory(Notification.CATEGORY_ALARM);

				  createNotificationChannel(context, LIVEVIEW_CHANNEL_ID, "LiveView Channel");

				  notification = notificationBuilder.build();
				  notification.flags |= Notification.FLAG_AUTO_CANCEL;
				  notification.defaults = Notification.DEFAULT_ALL;

				  // Unique notification.
				  notificationmanager.notify(current_time + Integer.valueOf(camID),notification);
			 }

		 }else{
			 NotificationCompat.Builder notificationBuilder;
			  NotificationManager notificationmanager;
			  Notification notification;

			  PendingIntent pIntent = PendingIntent.getActivity(context, current_time , intent, 0);

			  notificationmanager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

			  notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);

			  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				  notificationBuilder.setSmallIcon(R.drawable.push_icon_zwave);
			  } else {
				  notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
			  }

			  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				  notificationBuilder.setColor(context.getResources().getColor(R.color.temperature_chart_gray));
			  }

			  notificationBuilder.setTicker(context.getString(R.string.conmenu_get_alarm_notification));
			  notificationBuilder.setContentTitle(camName);
			  notificationBuilder.setContentText(show_msg);
			  notificationBuilder.setContentIntent(pIntent);
			  notificationBuilder.setWhen(System.currentTimeMillis());
			  notificationBuilder.setCategory(Notification.CATEGORY_ALARM);

			  createNotificationChannel(context, CHANNEL_ID, "Alarm Channel");

			  notification = notificationBuilder.build();
			  notification.flags |= Notification.FLAG_AUTO_CANCEL;
			  notification.defaults = Notification.DEFAULT_ALL;

			  // Unique notification.
			  notificationmanager.notify(current_time + Integer.valueOf(camID),notification);
		 }

		Log.w("EricTest", "current_time:" + current_time);
	 }

	/**
	 * On Android 8.0 and later the channel must exist before its notifications show. Calling this
	 * for an existing ID keeps that channel's behaviour settings, so the importance and flags here
	 * apply only when it is first created. Below 8.0 this does nothing, and the builder's channel
	 * ID is ignored.
	 */
	private void createNotificationChannel(Context context, String channelID, String channelName){
		int importance = NotificationManager.IMPORTANCE_HIGH;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
			NotificationChannel channel = new NotificationChannel(channelID, channelName, importance);
			channel.enableLights(true);
			channel.enableVibration(true);
			channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
			channel.setBypassDnd(true);

			NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
			notificationManager.createNotificationChannel(channel);
		}
	}

	/**
	 * Shows the incoming-call UI only when the camera is allowed to alert and has doorbell push
	 * enabled; callers must run it before show_notification is reset to 0.
	 */
	private void gotoIncomingCallPage(Context context, Intent intent){
		if(1 != show_notification || 1 != incomingCallPushValue){
			return;
		}

		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (manager != null) {
			// From Android 10 on, activities cannot simply be started from the background. So
			// unless GSScNativeManager reports running, a high-priority notification with accept
			// and decline actions is posted instead of starting the page.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && GSScNativeManager.getInstance().isRunning() == false) {
				createIncomingCallNotification(context, intent);
			}else{

				// Any open live view is closed first; on tablets an EventBus message naming
				// GatewayMainPageActivity, with closeLiveVideoPages true, is also posted.
				ActivityController.getInstance().finishLiveActivity();

				if(SplashScreen.isTablet){
					EventMessage page = new EventMessage(C2DMMessageReceiver.class.getName(),
							GatewayMainPageActivity.class.getName());
					page.putBoolean("closeLiveVideoPages", true);
					EventBus.getDefault().post(page);
				}

				Intent incomingCall = new Intent(context, IncomingCallPage.class);
				Bundle bundle = new Bundle();
				// The received broadcast intent itself gets the push fields added and is passed on
				// as the "comingCallData" parcelable, with startFrom 111.
				intent.putExtra("pushCamID",push_camID);
				intent.putExtra("camName",camName);
				intent.putExtra("msg", msg);
				intent.putExtra("timestamp", timestamp);
				intent.putExtra("showVideo", showVideo);//showVideo == 0 means no video , == 1 means need video
				intent.putExtra("get_playback_time", get_playback_time);
				intent.putExtra("startFrom", 111);

				bundle.putParcelable("comingCallData", intent);
				incomingCall.putExtras(bundle);
				// NEW_TASK is required because a receiver context has no activity task; NO_HISTORY
				// keeps the call page out of the back stack once the user leaves it.
				incomingCall.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
				context.startActivity(incomingCall);
			}
		}
	}

	private void createIncomingCallNotification(Context context, Intent intent){
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		// The channel is created only once, so changing these settings later would not affect an
		// already existing channel.
		if (notificationManager.getNotificationChannel("IncomingCall") == null){
			NotificationChannel channel = new NotificationChannel("IncomingCall","IncomingCall", NotificationManager.IMPORTANCE_HIGH);
			channel.setDescription("For doorbell incoming call used.");
			channel.enableVibration(true);
			channel.enableLights(true);
			channel.setLightColor(context.getResources().getColor(R.color.red));
			channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
			channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

			notificationManager.createNotificationChannel(channel);
		}

		Intent incomingCall = new Intent(context, IncomingCallPage.class);
		Bundle bundle = new Bundle();
		intent.putExtra("pushCamID",push_camID);
		intent.putExtra("camName",camName);
		intent.putExtra("msg", msg);
		intent.putExtra("timestamp", timestamp);
		intent.putExtra("showVideo", showVideo);//showVideo == 0 means no video , == 1 means need video
		intent.putExtra("get_playback_time", get_playback_time);
		intent.putExtra("startFrom", 111);

		bundle.putParcelable("comingCallData", intent);
		incomingCall.putExtras(bundle);
		incomingCall.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

		// Accept opens IncomingCallPage with the same data as the direct start path.
		PendingIntent incomingCallPendingIntent = PendingIntent.getActivity(context, 0, incomingCall, 0);


		Intent cancelIntent = new Intent(context, StopNotificationReceiver.class);
		cancelIntent.setAction("cancel");
		cancelIntent.putExtra("message", "cancelNotification");
		// Explicit component, so the decline broadcast "cancel" goes only to
		// StopNotificationReceiver in this app's package.
		cancelIntent.setComponent(new ComponentName(BuildConfig.APPLICATION_ID, "com.cydenex.mCamView2.StopNotificationReceiver"));
		PendingIntent cancelPendingIntent = PendingIntent.getBroadcast(context , 0, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		String content = "Incoming call from ID:" + push_camID + " (" + camName + ")";
		Notification notification = new NotificationCompat.Builder(context, "IncomingCall")
				.setSmallIcon(android.R.drawable.ic_popup_reminder)
				.setColor(context.getResources().getColor(R.color.zwave_eu_red))
				.setContentTitle(context.getResources().getString(R.string.doorbell_push))
				.setContentText(content)
				.setPriority(NotificationCompat.PRIORITY_HIGH)
				.setAutoCancel(false)
				.setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
				.setLights(0xffff0000, 5000, 1000)
				.setSound(Settings.System.DEFAULT_RINGTONE_URI)
				.setWhen(System.currentTimeMillis())
				.addAction(android.R.drawable.ic_menu_close_clear_cancel, context.getResources().getString(R.string.incoming_call_decline), cancelPendingIntent)
				.addAction(android.R.drawable.ic_media_play, context.getResources().getString(R.string.incoming_call_accept), incomingCallPendingIntent)
				.build();

		// Assigned rather than ORed, so it replaces the builder's flags: the sound repeats until
		// the notification is cancelled, and clear-all cannot dismiss it.
		notification.flags = Notification.FLAG_INSISTENT | Notification.FLAG_NO_CLEAR;

		// A fixed ID, so a new call replaces any earlier call notification instead of adding a
		// second one.
		notificationManager.notify(999, notification);

		// Passes a missed-call text built from the same camera ID and name.
		AppUtils.cancelIncomingCallTimerNotification(context, "Missing Incoming call from ID:" + push_camID + " (" + camName + ")");

		Log.d("EricTest", "createIncomingCallNotification: called");
	}

	/**
	 * Maps triggerEvents 1, 2 and 4 to the same mode and any other value to 1, so triggerEvents 8
	 * reports mode 1. Listeners fire even when createNotification later returns early.
	 */
	private void checkHouseMode(String msg, String camUid){
		if(msg.equals("house_mode")){
			int houseMode = 1;
			if(1 == triggerEvents){
				houseMode = 1;
			}else if(2 == triggerEvents){
				houseMode = 2;
			}else if(4 == triggerEvents){
				houseMode = 4;
			}

			if(listenerArray.size() != 0){
				notifyHouseModeChange(camUid, houseMode);
			}
		}
	}

	/**
	 * True if any loaded camera has this token as its registerId. The loop does not stop at the
	 * first match, and an empty list gives false.
	 */
	private boolean isExitRegisterId(String fcm_token){
		boolean isExitRegisterId = false;

		// push_camDataArray is static and must already be set, for example by
		// loadCamListFromRealm; a null list would throw here.
		for(CameraData camData : push_camDataArray){
			if(camData.registerId != null && camData.registerId.equals(fcm_token)){
				isExitRegisterId = true;
			}
		}

		return isExitRegisterId;
	}
}
