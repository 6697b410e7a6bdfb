package com.cydenex.mCamView2.HDFragments.OtherSettings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.MsgDialog;
import com.cydenex.utility.OtherSettingsAdminDateTimeData;
import com.cydenex.utility.Utility;
import com.cydenex.utility.ZwaveShareData;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Arrays;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

import org.apache.http.util.EncodingUtils;

public class CitySettingFragment extends SVFragment {

	
	CameraData cd;
	Bundle bundle;
	OtherSettingsAdminDateTimeData osadtd;
	OtherSettingsAdminDateTimeData osadtd_return;
	private static final String _TAG = "CitySettingFragment";
	int set_time_zone;
	String[] Admin_data = new String[2];


	
	String dst_rung_value;
    int dstStartWDay_value = 0;
    int dstStartWeek_value = 0;
    int dstStartMon_value = 0;
    int dstEndWDay_value = 0;
	int dstEndWeek_value = 0;
	int dstEndMon_value = 0;




	ZwaveShareData shareData = ZwaveShareData.instance();

	public static CitySettingFragment newInstance(Bundle args) {
		CitySettingFragment f = new CitySettingFragment();
		f.setArguments(args);
		return f;
	}


	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View fragmentView = inflater.inflate(R.layout.cities_layout, container, false);
		super.setSVFragmentView(fragmentView);
		setupCustomTextFont((ViewGroup) fragmentView.findViewById(R.id.relayout));

		 bundle = getArguments();

		final TextView dayrun = this.findViewById(R.id.datatest);
		final WheelView country = this.findViewById(R.id.country);
		final CheckBox daylight_cb = this.findViewById(R.id.daylight_cb);
		final RelativeLayout star = this.findViewById(R.id.starlayout);
		final RelativeLayout end = this.findViewById(R.id.endlayout);
		final TextView end_time = this.findViewById(R.id.end_time);
		final TextView start_time = this.findViewById(R.id.start_time);


		cd = (CameraData) bundle.getSerializable("CameraData");


		final Button other_settings_back = this.findViewById(R.id.other_settings_back);
		other_settings_back.setSelected(true);

		other_settings_back.setOnClickListener(view -> finish());

		final Button admin_cities_update = findViewById(R.id.admin_cities_update);
		admin_cities_update.setSelected(true);

		admin_cities_update.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (cd != null) {

					if (daylight_cb.isChecked()) {
						osadtd_return.daylight = 1;
						set_time_zone = country.getCurrentItem()+1;
					} else {
						set_time_zone = country.getCurrentItem()+1;
						osadtd_return.daylight = 0;
					}


					AlertCustomDialog AsUp = new AlertCustomDialog(getActivity());

					AsUp.setMessage(R.string.admin_date_changingTimezoneWillHaveTheDeviceRestartForApplyingTheChange)
							.setPositiveButton(R.string.ok, (dialog, which) -> new SetOtherSettingsadminTimeinfoTask().execute(cd.camId))
							.setNegativeButton(R.string.cancel, (dialog, which) -> {
							})
							.create().show();


				} else {
					Log.e(_TAG, "Error - CameraData is NULL");
				}


			}
		});


		end.setVisibility(View.GONE);
		star.setVisibility(View.GONE);


		start_time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle args = new Bundle();
				args.putSerializable("CameraData", cd);
				args.putSerializable("osadtd", osadtd);


				startFragmentForResult(R.id.rightFrameLayout, StartTime2Fragment.newInstance(args), 152);

			}
		});


		end_time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle args = new Bundle();
				args.putSerializable("CameraData", cd);
				args.putSerializable("osadtd", osadtd);
				startFragmentForResult(R.id.rightFrameLayout, EndTime2Fragment.newInstance(args), 151);



			}
		});


		daylight_cb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (daylight_cb.isChecked()) {
					osadtd_return.daylight = 1;

					end.setVisibility(View.VISIBLE);
					star.setVisibility(View.VISIBLE);

				} else {

					osadtd_return.daylight = 0;

					end.setVisibility(View.GONE);
					star.setVisibility(View.GONE);
				}


			}
		});




		country.setVisibleItems(5);
		country.setViewAdapter(new CountryAdapter(getActivity()));

		// Per time zone: 1 if daylight saving can be set, 0 if not
		final char[] daylight = {'\0', '\0', '\0', '\1', '\1', '\0', '\1', '\1', '\1', '\0', '\1', '\0', '\0', '\1', '\0', '\1', '\0', '\1', '\0', '\1', '\0', '\1', '\0', '\1', '\0', '\0', '\1', '\0', '\0', '\0', '\0', '\0', '\0', '\0', '\0', '\0', '\0', '\0', '\0', '\0', '\0', '\0', '\0', '\0', '\1', '\0', '\1', '\0', '\0', '\1', '\0'};



		country.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {

				set_time_zone = country.getCurrentItem()+1;

				switch (daylight[country.getCurrentItem()]) {
					case '\0':
						dayrun.setEnabled(false);
						end.setVisibility(View.GONE);
						star.setVisibility(View.GONE);

						daylight_cb.setVisibility(View.GONE);
						daylight_cb.setChecked(false);


						break;
					case '\u0001':
						dayrun.setEnabled(true);
						daylight_cb.setVisibility(View.VISIBLE);


						break;
				}
			}
		});
		if (bundle != null) {

			osadtd = (OtherSettingsAdminDateTimeData) bundle.getSerializable("osadtd");
			osadtd_return = osadtd;

			// The camera's rule, month-week-weekday of start and end, is sent back unless a picker changes it
			String[] dst = osadtd.dst_rung == null ? new String[0] : osadtd.dst_rung.split("-");
			if (dst.length >= 6) {
				dstStartMon_value = Integer.parseInt(dst[0]);
				dstStartWeek_value = Integer.parseInt(dst[1]);
				dstStartWDay_value = Integer.parseInt(dst[2]);
				dstEndMon_value = Integer.parseInt(dst[3]);
				dstEndWeek_value = Integer.parseInt(dst[4]);
				dstEndWDay_value = Integer.parseInt(dst[5]);
			}

			country.setCurrentItem(osadtd.time_zone-1);

			switch (daylight[country.getCurrentItem()]) {
				case '\0':

					dayrun.setEnabled(false);
					end.setVisibility(View.GONE);
					star.setVisibility(View.GONE);


					daylight_cb.setVisibility(View.GONE);
					daylight_cb.setChecked(false);

					break;
				case '\u0001':
					if (osadtd_return.daylight == 0) {
						end.setVisibility(View.GONE);
						star.setVisibility(View.GONE);

						dayrun.setEnabled(true);
						daylight_cb.setVisibility(View.VISIBLE);
					} else {
						dayrun.setEnabled(true);
						end.setVisibility(View.VISIBLE);
						star.setVisibility(View.VISIBLE);

						daylight_cb.setChecked(true);
					}

					break;
			}
		} else {
			Log.e(_TAG, "Error - bundle is NULL");
			finish();
		}



		return fragmentView;
	}



	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {



		switch (requestCode) {
			case 152:

				if (resultCode == Activity.RESULT_OK) {

					dstStartWDay_value = data.getIntExtra("dstStartWDay_v", -1);
					dstStartWeek_value = data.getIntExtra("dstStartWeek_v", -1);
					dstStartMon_value = data.getIntExtra("dstStartMon_v", -1);

				}




				break;

			case 151:

				if (resultCode == Activity.RESULT_OK) {

					dstEndWDay_value = data.getIntExtra("dstEndWDay_v", -1);
					dstEndWeek_value = data.getIntExtra("dstEndWeek_v", -1);
					dstEndMon_value = data.getIntExtra("dstEndMon_v", -1);

				}


				break;


		}
	}



	private class CountryAdapter extends AbstractWheelTextAdapter {
		// Time zone names
		private String countries[] =
				new String[]{"(GMT-12:00) Kwajalein", "(GMT-11:00) Midway Island, Samoa", "",
						"(GMT-09:00) Alaska", "(GMT-08:00) Pacific Time (USA & Canada)",
						"(GMT-07:00) Arizona", "(GMT-07:00) Mountain Time (USA & Canada)",
						"(GMT-06:00) Mexico", "(GMT-06:00) Central Time (USA & Canada)",
						"(GMT-05:00) Indiana East, Colombia, Panama", "(GMT-05:00) Eastern Time (USA & Canada)",
						"(GMT-04:30) Caracas", "(GMT-04:00) Bolivia, Venezuela", "(GMT-04:00) Atlantic Time (Canada), Brazil West",
						"", "(GMT-03:00) Brazil East, Greenland",
						"(GMT-02:00) Mid-Atlantic", "(GMT-01:00) Azores", "(GMT) Gambia, Liberia, Morocco", "(GMT) England",
						"(GMT+01:00) Tunisia", "(GMT+01:00) France, Germany, Italy", "(GMT+02:00) South Africa", "(GMT+02:00) Greece, Ukraine, Romania, Turkey", "",
						"(GMT+03:00) Moscow, St. Petersburg, Volgograd", "(GMT+03:30) Tehran",
						"(GMT+04:00) Armenia", "(GMT+04:00) Baku", "(GMT+05:00) Pakistan, Russia",
						"(GMT+05:00) Ekaterinburg", "(GMT+05:30) Kolkata, Mumbai, New Delhi",
						"(GMT+05:45) Kathmandu", "(GMT+06:00) Bangladesh, Russia", "(GMT+06:00) Almaty, Novosibirsk",
						"(GMT+06:30) Yangon (Rangoon)", "(GMT+07:00) Thailand, Russia", "", "(GMT+08:00) China, Hong Kong, Australia Western",
						"(GMT+08:00) Singapore, Taiwan, Russia", "(GMT+08:00) Irkutsk, Ulaan Bataar", "(GMT+09:00) Japan, Korea",
						"", "(GMT+09:30) Central Australia", "(GMT+09:30) Adelaide",
						"(GMT+10:00) Guam, Russia", "(GMT+10:00) Australia", "(GMT+11:00) Solomon Islands", "",
						"(GMT+12:00) New Zealand", "(GMT+13:00) Nukualofa"};

		protected CountryAdapter(Context context) {
			super(context, R.layout.country_layout, NO_RESOURCE);
			setItemTextResource(R.id.country_name);

			ViewGroup vg = findViewById(R.id.relayout);

			shareData.setFont(vg, AppUtils.getTypefaceByCustom(getActivity().getAssets()));


		}

		@Override
		public int getItemsCount() {
			return countries.length;
		}

		@Override
		protected CharSequence getItemText(int index) {
			return countries[index];
		}
	}



	private class SetOtherSettingsadminTimeinfoTask extends AsyncTask<String, Void, byte[]>{
		boolean cancelled = false;
		@Override
		protected void onPreExecute() {
		}


		@Override
		protected byte[] doInBackground(String... params) {
			byte[] jByte = null;

			String camId = params[0];

			int port = 6037;
			int timeout = 20000;



			String admin_account = (String) bundle.getSerializable("admin_account");
			String admin_pw = (String) bundle.getSerializable("admin_pw");

			Admin_data[0] = admin_account;
			Admin_data[1] = admin_pw;

		    char[] day_month_v =  new char[7];
			day_month_v[0] = (char) dstStartMon_value;
			day_month_v[1] = (char) dstStartWeek_value;
			day_month_v[2] = (char) dstStartWDay_value;
			day_month_v[3] = (char) dstEndMon_value;
			day_month_v[4] = (char) dstEndWeek_value;
			day_month_v[5] = (char) dstEndWDay_value;



			DatagramSocket sock = null;

			try {
				sock = new DatagramSocket();
				sock.setSoTimeout(timeout);



				byte[] uidByte = EncodingUtils.getAsciiBytes(camId);

				byte[] account = EncodingUtils.getAsciiBytes(Admin_data[0]);
				byte[] pwd = EncodingUtils.getAsciiBytes(Admin_data[1]);



				int bufferLen = account.length+pwd.length+48;


				byte[] buf = new byte[bufferLen];

				buf[0] = (byte) 0xab;
				buf[1] = (byte) 0xcd;

				// length
				buf[2] = (byte) 0x00;
				buf[3] = (byte) (bufferLen-4);

				// Msg Format Version
				buf[4] = (byte) 0x01;

				//Msg Type
				buf[5] = (byte) 0x82;

				buf[6] = (byte) 0x01;

				buf[7] = (byte) 0x01;

				buf[8] = (byte) 0x0c;

				buf[9] = (byte) 0x02;
				buf[10] = (byte) 10;
				buf[11] = uidByte[0];
				buf[12] = uidByte[1];
				buf[13] = uidByte[2];
				buf[14] = uidByte[3];
				buf[15] = uidByte[4];
				buf[16] = uidByte[5];
				buf[17] = uidByte[6];
				buf[18] = uidByte[7];
				buf[19] = uidByte[8];
				buf[20] = (byte) 0;

				buf[21] = (byte) 0x0e;
				buf[22] = (byte) (account.length+1);

				int startPos = 23;
				for(int i = 0;i < account.length;i++)
				{
					buf[i+startPos] = account[i];
				}

				startPos += account.length;

				buf[startPos] = (byte) 0x00;

				buf[startPos+1] = (byte) 0x0f;

				buf[startPos+2] = (byte) (pwd.length+1);

				startPos += 3;
				for(int i = 0;i < pwd.length;i++)
				{
					buf[i+startPos] = pwd[i];
				}

				startPos += pwd.length;

				buf[startPos] = (byte) 0x00;

				buf[startPos+1] = (byte) 0x70;

				buf[startPos+2] = (byte) 0x04;



				byte[] time_zone_byte = toByteArray(set_time_zone);

				buf[startPos+3] = time_zone_byte[0];
				buf[startPos+4] = time_zone_byte[1];
				buf[startPos+5] = time_zone_byte[2];
				buf[startPos+6] = time_zone_byte[3];


				buf[startPos+7] = (byte) 0x71;

				buf[startPos+8] = (byte) 0x04;


				byte[] daylight_byte = toByteArray(osadtd_return.daylight);

				buf[startPos+9] = daylight_byte[0];
				buf[startPos+10] = daylight_byte[1];
				buf[startPos+11] = daylight_byte[2];
				buf[startPos+12] = daylight_byte[3];


				buf[startPos+13] = (byte) 0x72;

				buf[startPos+14] = (byte) 0x06;

                buf[startPos+15] = (byte) (day_month_v[0]);
				buf[startPos+16] = (byte) (day_month_v[1]);
				buf[startPos+17] = (byte) (day_month_v[2]);
				buf[startPos+18] = (byte) (day_month_v[3]);
				buf[startPos+19] = (byte) (day_month_v[4]);
				buf[startPos+20] = (byte) (day_month_v[5]);




				buf[startPos+21] = (byte) 0xfe;

				try {
					InetAddress serverAddr = InetAddress.getByName("");

					DatagramPacket sendPkt = new DatagramPacket(buf, buf.length, serverAddr, port);



					try {
						sock.send(sendPkt);

						byte[] recvBuf = new byte[1514];
						DatagramPacket recvPkt = new DatagramPacket(recvBuf, recvBuf.length);
						sock.receive(recvPkt);

						jByte = Arrays.copyOf(recvBuf, recvPkt.getLength());
					} catch (InterruptedIOException e) {
						Log.i(_TAG, "sock.receive timeout!!!");
					} catch (IOException e) {
						Log.e(_TAG, "IOException, ie = " + e.toString());
					}
				} catch (UnknownHostException e) {
					Log.e(_TAG, "UnknownHostException, uhe = " + e.toString());
				}
			} catch (SocketException e) {
				Log.e(_TAG, "SocketException = " + e.toString());
			} finally {
				if (sock != null) {
					sock.close();
				}
			}

			return jByte;
		}
		@Override
		protected void onPostExecute(byte[] recvPkt) {
			if (cancelled)
			{
				return;
			}

			if (recvPkt == null) {
				AlertCustomDialog AsErr = new AlertCustomDialog(getActivity());

				AsErr.setTitle(R.string.error)
						.setMessage(R.string.setsettings_set_video_settings_failed)
						.setPositiveButton(R.string.ok, (dialog, which) -> finish())
						.create().show();

			} else {

				int retCode = parseReply(recvPkt);



				if (retCode == 0) {

					Bundle args = new Bundle();
					Intent adminDateResultIntent = new Intent();
					adminDateResultIntent.putExtras(args);
					setResult(Activity.RESULT_OK, adminDateResultIntent);

					finish();




				} else {

					int msgId;




					if (retCode == 5)
					{
						msgId = R.string.getsettings_get_video_settings_failed;
					}
					else
					{
						msgId = R.string.setsettings_set_video_settings_failed;
					}

					Log.e(_TAG, "Faield reason = " + retCode + ". errId = " + msgId);


					new MsgDialog(getActivity(), R.string.error, msgId, false, R.string.ok, (dialog, which) -> finish()).Show();
				}
			}
		}
		int parseReply(byte[] buf) {
			if (buf.length < 6) {
				Log.e(_TAG, String.format("reply length %d too short", buf.length));
				return -1;
			}

			if (buf[0] != (byte) 0xab
					|| buf[1] != (byte) 0xcd) {
				Log.e(_TAG,
						String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x",
								buf[0], buf[1]));
				return -1;
			}

			if (1 != buf[4]) {
				Log.e(_TAG,
						String.format("message format version %d incorrect",
								buf[4]));
				return -2;
			}

			if (131 != Utility.toUnsigned(buf[5])) {
				Log.e(_TAG,
						String.format("message type %d isn't GSS_MSG_SET_DATE_TIME_INFO_REP(%d)",
								buf[5], 131));
				return -3;
			}

			int msgSize = ((buf[2] & 0xff) << 8) + (buf[3] & 0xff);
			int pos = 6;
			byte response = 1;
			byte failedReason = 1;
			byte modelID = 0;
			while (pos < msgSize + 3 && pos + 2 < buf.length)
			{
				switch (buf[pos])
				{
					case 1:
						break;
					case 9:
						response = buf[pos + 2];
						break;
					case 10:
						failedReason = buf[pos + 2];
						break;
					case 40:
						modelID = buf[pos + 2];
						break;
					default:
						Log.e(_TAG,
								String.format("unknown variable 0x%x", buf[pos]));
						break;
				}

				pos += Utility.toUnsigned(buf[pos + 1]) + 2;
			}

			Log.d(_TAG, "Parse done!");

			if (response == 0) {
				Log.i(_TAG, String.format("Play success! modelID = %d", modelID));
				return 0;
			} else {
				Log.e(_TAG,
						String.format("responseCode = %d, failedReason = %d",
								response, failedReason));
				return failedReason;
			}
		}

		public byte[] toByteArray(int value)
		{
			byte[] bytes = new byte[4];
			for (int i = 3;; i--)
			{
				if (i <= -1){
					return bytes;
				}
				bytes[i] = (new Integer(value & 0xFF)).byteValue();
				value >>= 8;
			}
		}


	}

}
