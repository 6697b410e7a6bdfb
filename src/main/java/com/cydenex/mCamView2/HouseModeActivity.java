package com.cydenex.mCamView2;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dd.CircularProgressButton;
import com.cydenex.utility.ByteArrayList;
import com.cydenex.utility.CustomProgressDialog;
import com.cydenex.utility.HouseMode.HouseMode;
import com.cydenex.utility.HouseMode.HouseModeFactory;
import com.cydenex.utility.MsgDialog;
import com.cydenex.utility.Utility;
import com.cydenex.utility.ZwaveParseData;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;

public class HouseModeActivity extends Activity
{
	private final String _TAG = "HouseModeActivity";

	private HouseMode homeMode;
	private HouseMode sleepMode;
	private HouseMode awayMode;
	private String account;
	private String password;
	private String cameraID;

	private CircularProgressButton circularProgressHome;
	private CircularProgressButton circularProgressSleep;
	private CircularProgressButton circularProgressAway;

	private CustomProgressDialog loadingDialog; //ProgressBar Dialog

	ObjectAnimator animator;
	RelativeLayout backgroundRelativeLayout;
	View testView;
	ImageView img;
	private Bitmap Background = null;
	int oldChoosehouseMode;
	int newChooseHouseMode;

	private int positionX;
	private int positionY;
	int width;
	int height;
	int locationOfHomeY;
	int locationOfAwayY;
	int locationOfSleepY;

	private ZwaveParseData houseModeOfZwaveParseData;


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.house_mode);

		loadingDialog = CustomProgressDialog.createLoadingDialog(this);
		loadingDialog.setCancelable(false); // set loadingDialog.Cancelable(false), can't cancel ProgressDialog's Show by press phone Back button.

		InitializeHouseModeButton(); // Initialize three Zwave Mode button
		// Must run after InitializeHouseModeButton, because selecting the current mode uses the
		// HouseMode objects created there. It also fills position, size and mode used further down
		// in onCreate.
		getIntentInitializeDataAndSetWhichIconBeSelected(); // Get setting information to house mode account, password..., and select user setting's mode
		initializeCircularProgressButton();// Initialize Circular ProgressButton

		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inDither = false;
		opts.inPurgeable = true;                        // set for purgeable,
		opts.inJustDecodeBounds = false;
		opts.inPreferredConfig = null;
		opts.inInputShareable = true;                   // set for input shareable,
		// Decodes at one quarter of the width and height (1/16 of the pixels) to keep the
		// background bitmap small.
		opts.inSampleSize = 4;

		//  Set actual Background image for .jpg file on SD card
		Bitmap bmp = BitmapFactory.decodeFile ( "/sdcard/background/background.jpg", opts );
		BitmapDrawable bmpDrawable = new BitmapDrawable( bmp );

		//Set Window Background Drawable
		View targetToRemoveBackground = findViewById(R.id.house_mode_relative_layout);
		targetToRemoveBackground.setBackground( bmpDrawable );

		backgroundRelativeLayout = this.findViewById(R.id.house_mode_background);

		//Set ImageView to replace selected Icon location
		img = new ImageView(this);

		// Only modes 1, 4 and 2 set an image and an animator; any other "Mode" extra leaves
		// animator null and start() below throws.
		if( oldChoosehouseMode == 1 ) // home
		{
			img.setImageBitmap( BitmapFactory.decodeResource(getResources(), R.drawable.modehome) );
		}
		else if( oldChoosehouseMode == 4 ) // away
		{
			img.setImageBitmap( BitmapFactory.decodeResource(getResources(), R.drawable.modeaway) );
		}
		else if( oldChoosehouseMode == 2 ) // sleep
		{
			img.setImageBitmap( BitmapFactory.decodeResource(getResources(), R.drawable.modesleep) );
		}

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);    //参数是组件的宽度和高度，也可以是MATCH_PARENT, WRAP_CONTENT
		Log.e(_TAG, "positionX = " + positionX + " , positionY = " + positionY);
		Log.e(_TAG, "width = " + width + " , height = " + height);
		lp.setMargins(positionX, positionY, 0, 0);    //左上右下，设置组件的相对位置

		backgroundRelativeLayout.addView(img, lp);                 //img为新生成的imageview

		if( oldChoosehouseMode == 1 )
		{
			// The first three keyframes hold the icon in place, so it only moves during the last
			// third of the one-second animation. Away and sleep add 5 and 10 px to their targets.
			animator = ObjectAnimator.ofFloat(img, "translationY", 0, 0, 0, locationOfHomeY - positionY); //"translationY"只移动高度,("translationX"只移动宽度)
		}
		else if( oldChoosehouseMode == 4 )
		{
			animator = ObjectAnimator.ofFloat(img, "translationY", 0, 0, 0, locationOfAwayY - positionY + 5); //"translationY"只移动高度
		}
		else if( oldChoosehouseMode == 2 )
		{
			animator = ObjectAnimator.ofFloat(img, "translationY", 0, 0, 0, locationOfSleepY - positionY + 10); //"translationY"只移动高度
		}

		animator.setDuration(1000);
		animator.start();
	}


	/**
	 * Initialize three Zwave Mode button and show default ( not selected ) appearance
	 */
	private void InitializeHouseModeButton()
	{
		try
		{
			homeMode = HouseModeFactory.createHouseMode( 1 );
			findViewById( R.id.choose_home_mode_btn ).setBackgroundResource(homeMode.getIconResIDWithState( false ) );

			sleepMode = HouseModeFactory.createHouseMode( 2 );
			findViewById( R.id.choose_sleep_mode_btn ).setBackgroundResource(sleepMode.getIconResIDWithState( false ) );

			awayMode = HouseModeFactory.createHouseMode( 4 );
			findViewById( R.id.choose_away_mode_btn ).setBackgroundResource(awayMode.getIconResIDWithState( false ) );

		} catch (Exception e)
		{
			e.printStackTrace();
		}

	}


	/**
	 * Get setting information to house mode account password cameraID , and select user setting's mode
	 */
	private void getIntentInitializeDataAndSetWhichIconBeSelected()
	{
		// get parameter information
		Bundle bundle = this.getIntent().getExtras();
		// The extras must be present; getExtras() returning null would throw here.
		account = bundle.getString("Account");
		password = bundle.getString("Password");
		cameraID = bundle.getString("CameraID");
		oldChoosehouseMode = bundle.getInt("Mode");

		positionX = bundle.getInt("PositionX");
		positionY = bundle.getInt("PositionY");

		width = bundle.getInt("Width");
		height = bundle.getInt("Height");

		locationOfHomeY = bundle.getInt("HomeY");
		locationOfAwayY = bundle.getInt("AwayY");
		locationOfSleepY = bundle.getInt("SleepY");

		//Mark the current mode as selected
		selectHouseModeResource(oldChoosehouseMode);
	}


	/**
	 * Initialize Circular ProgressButton
	 */
	private void initializeCircularProgressButton()
	{
		circularProgressHome = findViewById(R.id.circular_progress_home_btn);
		circularProgressHome.setProgress(0);
		circularProgressHome.setIndeterminateProgressMode(true);

		circularProgressSleep = findViewById(R.id.circular_progress_sleep_btn);
		circularProgressSleep.setProgress(0);
		circularProgressSleep.setIndeterminateProgressMode(true);

		circularProgressAway = findViewById(R.id.circular_progress_away_btn);
		circularProgressAway.setProgress(0);
		circularProgressAway.setIndeterminateProgressMode(true);
	}


	/**
	 * Select mode and change button appearance's method. After setting successfully, show the selected button appearance
	 * @param houseMode
	 */
	private void selectHouseModeResource(int houseMode)
	{
		if(houseMode == 1)
		{
			//Set Home Mode choose
			findViewById(R.id.choose_home_mode_btn).setBackgroundResource(homeMode.getIconResIDWithState(true));
		}
		else if(houseMode == 2)
		{
			//Set Sleep Mode choose
			findViewById(R.id.choose_sleep_mode_btn).setBackgroundResource(sleepMode.getIconResIDWithState(true));
		}
		else if(houseMode == 4)
		{
			//Set Away Mode choose
			findViewById(R.id.choose_away_mode_btn).setBackgroundResource(awayMode.getIconResIDWithState(true));
		}
		else
		{
			Log.e(_TAG, String.format("資訊錯誤！無此新狀態資料 = %d", houseMode));
		}
	}


	/**
	 * Change button appearance to not selected mode.
	 * @param houseMode
	 */
	private void notSelectHouseModeResource(int houseMode)
	{
		if(houseMode == 1)
		{
			//Set Home Mode not choose
			findViewById(R.id.choose_home_mode_btn).setBackgroundResource(homeMode.getIconResIDWithState(false));
		}
		else if(houseMode == 2)
		{
			//Set Sleep Mode not choose
			findViewById(R.id.choose_sleep_mode_btn).setBackgroundResource(sleepMode.getIconResIDWithState(false));
		}
		else if(houseMode == 4)
		{
			//Set Away Mode not choose
			findViewById(R.id.choose_away_mode_btn).setBackgroundResource(awayMode.getIconResIDWithState(false));
		}
		else
		{
			Log.e(_TAG, String.format("資訊錯誤！無此舊狀態資料 = %d", houseMode));
		}
	}


	/**
	 * Choose Home Mode button on click
	 * @param view
	 */
	public void clickHomeMode(View view)
	{
		newChooseHouseMode = 1;

		// Choosing the mode that is already active sends nothing and returns the unchanged mode.
		if( 1 != oldChoosehouseMode )
		{
			//Connect Zwave CA
			new setZwaveHouseMode().execute(newChooseHouseMode);
		}
		else
		{
			goBackActivity();
		}
	}

	/**
	 * Choose Sleep Mode button on click
	 * @param view
	 */
	public void clickSleepMode(View view)
	{
		newChooseHouseMode = 2;

		if( 2 != oldChoosehouseMode )
		{
			//Connect Zwave CA
			new setZwaveHouseMode().execute(newChooseHouseMode);
		}
		else
		{
			goBackActivity();
		}

	}

	/**
	 * Choose Away Mode button on click
	 * @param view
	 */
	public void clickAwayMode(View view)
	{
		newChooseHouseMode = 4;

		if( 4 != oldChoosehouseMode )
		{
			//Connect Zwave CA
			new setZwaveHouseMode().execute(newChooseHouseMode);
		}
		else
		{
			goBackActivity();
		}
	}


	/**
	 * Return to the previous Activity with the unchanged mode
	 */
	public void goBackActivity()
	{
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// The caller reads the result under "houseMode"; the success path uses the same key with
		// the new mode.
		bundle.putInt("houseMode", oldChoosehouseMode);
		intent.putExtras(bundle);
		this.setResult(Activity.RESULT_OK, intent);
		this.finish();
	}


	/**
	 * Using the method of AsyncTask to connect Zwave CA.
	 * background Action before AsyncTask task starts, Action after AsyncTask task completes,
	 * implement Zwave UDP socket connection in the AsyncTask method，not in the UI thread.
	 */
	private class setZwaveHouseMode extends AsyncTask<Integer, Void, byte[]>
	{
		@Override
		protected void onPreExecute()
		{
			//show progress dialog for countdown
			showDialog();
			//show circular progress
			openCircularProgress(newChooseHouseMode);
		}

		@Override
		protected byte[] doInBackground(Integer... param)
		{
			byte sendData[];
			DatagramPacket dpsend;
			DatagramSocket sock = null;
			InetAddress inet;
			byte pkt[];
			DatagramPacket dpreceive;
			final int IP_PORT = 6037;
			int msgSize;

			byte magic_id0 = (byte) 0xab;
			byte magic_id1 = (byte) 0xcd;
			byte unused = (byte) 0;
			byte file_tp = 2;

			int opcode = 0xfd;  //GSS_MSG_TRANSPARENT_REQ
			int[] opcode_g = new int[2];
			opcode_g[0] = 0;
			opcode_g[1] = 0;

			int[] inithouseMode = new int[8];

			inithouseMode[0] = 0;
			inithouseMode[1] = 0xf1;
			inithouseMode[2] = 0;
			inithouseMode[3] = 4;
			inithouseMode[4] = 0;
			inithouseMode[5] = 0;
			inithouseMode[6] = 0;
			// The last byte of the mode payload is the chosen mode code: 1 home, 2 sleep, 4 away.
			inithouseMode[7] = param[0];

			try {
				sock = new DatagramSocket();
				// A reply can take up to 43 seconds; past that, receive throws a timeout, which is
				// an InterruptedIOException, and the task returns null.
				sock.setSoTimeout(43000);

				//List to store packetHeader+rawData
				ByteArrayList.list = new ArrayList<Byte>();

				ByteArrayList.list.add(magic_id0);
				ByteArrayList.list.add(magic_id1);
				ByteArrayList.list.add(unused);
				ByteArrayList.list.add(unused);

				ByteArrayList.list.add(file_tp);

				ByteArrayList.add2(opcode);
				ByteArrayList.add2(1, opcode_g, opcode_g.length);
				ByteArrayList.add2(2, cameraID);
				ByteArrayList.add2(14, account);
				ByteArrayList.add2(15, password);
				ByteArrayList.add2(248, new int[]{1, 0, 0, 0, 0}, 5);
				ByteArrayList.add2(249, inithouseMode, inithouseMode.length);

				ByteArrayList.list.add((byte) 0xfe);  // GSS_MSG_DATA_EOF

				//Add message length
				msgSize = ByteArrayList.list.size();
				// The length field in bytes 2..3 is big-endian and excludes the 4 header bytes
				// (magic id and the length field itself), so a 60-byte message stores 56, written
				// as 0x00 then 0x38. It must be set after the EOF byte is appended so that byte is
				// counted.
				int packetLength = msgSize - 4;
				ByteArrayList.list.set(2, (byte) (packetLength >> 8));
				ByteArrayList.list.set(3, (byte) (packetLength & 0xff));

				sendData = ByteArrayList.getByteArray();
				inet = InetAddress.getByName("127.0.0.1");

				dpsend = new DatagramPacket(sendData, msgSize, inet, IP_PORT);
				// The datagram length is msgSize, which counts every byte including the 4-byte
				// header, while the header field holds msgSize - 4.
				try {
					sock.send(dpsend);
					pkt = new byte[1024 * 1024];
					dpreceive = new DatagramPacket(pkt, pkt.length);
					sock.setReceiveBufferSize(1024 * 1024);
					sock.receive(dpreceive);

					// The whole 1 MB buffer is returned; only its first bytes come from the reply,
					// and parseReply reads the length from the header instead of from the packet.
					return pkt;

				} catch (InterruptedIOException iioe) {
					Log.i(_TAG, "sock.receive timeout!!!");
				} catch (IOException ie) {
					Log.e(_TAG, "IOException, ie = " + ie.toString());
				}
			} catch (UnknownHostException uhe) {
				Log.e(_TAG, "UnknownHostException, uhe = " + uhe.toString());
			} catch (SocketException se) {
				Log.e(_TAG, "SocketException = " + se.toString());
			} finally {
				if (sock != null)
					sock.close();
			}
			return null;
		}

		@Override
		protected void onPostExecute(byte[] pkt){
			if(pkt == null)
			{
				dismissDialog();
				//close circular progress
				closeCircularProgress(newChooseHouseMode);
				//show message Dialog remind user setting's status
				showHouseModeSettingStatusDialog(R.string.settings_updated_failed);
			}
			else
			{
				int failreason = parseReply(pkt);
				if ( failreason != 0 )
				{
					dismissDialog();
					//close circular progress
					closeCircularProgress(newChooseHouseMode);
					//show message Dialog remind user setting's status
					showHouseModeSettingStatusDialog(R.string.settings_updated_failed);

					Log.i(_TAG,"selete_show_dialog_type NewHomeMainPage : " + newChooseHouseMode + ", failreason = " + failreason);
				}
				else
				{
					//Use Handler that is Delayed 1.5s,after that do something at function
					new Handler().postDelayed(new Runnable(){
						public void run()
						{
							//close progress dialog
							dismissDialog();
							//close circular progress
							closeCircularProgress(newChooseHouseMode);

							//set button appearance
							notSelectHouseModeResource(oldChoosehouseMode);
							selectHouseModeResource(newChooseHouseMode);

							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							bundle.putInt("houseMode", newChooseHouseMode);
							intent.putExtras(bundle);
							HouseModeActivity.this.setResult(Activity.RESULT_OK, intent);
							HouseModeActivity.this.finish();

						}
					}, 1500);
				}
			}

		}

		int parseReply(byte pkt[]) {

			int length;
			int success = 0;
			int chang_status = 1;
			int failreason = 1;
			int i;

			// Return codes: -1 bad magic id, -2 wrong format version, -3 not a transparent reply,
			// 0 success, otherwise the fail reason from tag 10.
			if (pkt[0] == (byte)0xab && pkt[1] == (byte)0xcd) {

				i = 4;
				if (1 != pkt[i]) {
					Log.e(_TAG, String.format("message format version %d incorrect", pkt[i]));
					return -2;
				}
				// 254 = GSS_MSG_TRANSPARENT_REP
				if (254 != Utility.toUnsigned(pkt[5])) {
					Log.e(_TAG, String.format("message type %d isn't GSS_MSG_TRANSPARENT_REP(%d)", pkt[5], 254));
					return -3;
				}

				length = (Utility.toUnsigned(pkt[2]) << 8) + Utility.toUnsigned(pkt[3]);
				// walk the tag / length / value entries
				for (i=6;i<length+3;i+=(Utility.toUnsigned(pkt[i+1])+2)) {
					switch (pkt[i]) {
						case 9:
							chang_status = pkt[i + 2];
							break;
						case 10:
							failreason = pkt[i + 2];
							break;
						case 102:
							success = (Utility.toUnsigned(pkt[i + 2]) << 8) + Utility.toUnsigned(pkt[i + 3]);
							break;
					}
				}

				// A non-zero tag 102 value overrides tags 9 and 10 and counts as success even if
				// they reported a failure.
				if (success != 0) {
					chang_status=0;
					failreason=0;
				}

				// Without tag 102 the result is failure unless tag 9 is present with value 0; the
				// defaults are change status 1 and fail reason 1. The returned reason can itself
				// be 0 if tag 10 says so, and then the caller treats the reply as success.
				if (chang_status!=0) {
					Log.e(_TAG,String.format("responseCode = %d, failedReason = %d", chang_status, failreason));
					return failreason;
				}

				Log.i(_TAG,String.format("Play success!"));
				return 0;

			} else {
				Log.e(_TAG,String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]));
				return -1;
			}
		}

	} // end of setZwaveHouseMode


	/**
	 * showCircularProgress for Zwave connecting Now
	 * @param houseMode
	 */
	private void openCircularProgress(int houseMode)
	{
		//set background not clickable
		findViewById(R.id.house_mode_relative_layout).setClickable(false);

		if(houseMode == 1)
		{
			// Any progress between 0 and 100 in indeterminate mode shows the spinning state; 0
			// restores the idle button.
			circularProgressHome.setProgress(50);
		}else if(houseMode == 2)
		{
			circularProgressSleep.setProgress(50);
		}else if(houseMode == 4)
		{
			circularProgressAway.setProgress(50);
		}
	}

	/**
	 * closeCircularProgress after get AsyncTask return data
	 * @param houseMode
	 */
	private void closeCircularProgress(int houseMode)
	{
		//set background clickable
		findViewById(R.id.house_mode_relative_layout).setClickable(true);

		if(houseMode == 1)
		{
			circularProgressHome.setProgress(0);
		}
		else if(houseMode == 2)
		{
			circularProgressSleep.setProgress(0);
		}
		else if(houseMode == 4)
		{
			circularProgressAway.setProgress(0);
		}
	}

	/**
	 * show message Dialog remind user setting's status
	 * @param message
	 */
	private void showHouseModeSettingStatusDialog(int message)
	{
		// The listener does nothing; the dialog only informs and closes on OK.
		MsgDialog msgDialog = new MsgDialog(this, getString(message), false, R.string.ok, (dialog, which) -> {

		});
		msgDialog.Show();
	}


	/**
	 * If click phone's Return button, equal click view's Return function
	 */
	@Override
	public void onBackPressed()
	{
		// Back always returns the mode as it was on entry, even if a request is still running.
		goBackActivity();
	}


	private void showDialog()
	{
		// The isShowing checks keep repeated show or dismiss calls from acting twice.
		if(loadingDialog != null && !loadingDialog.isShowing() )
		{
			loadingDialog.show();
		}
	}

	private void dismissDialog()
	{
		if(loadingDialog != null && loadingDialog.isShowing() )
		{
			loadingDialog.dismiss();
		}
	}



}
