/*
 * Classifies the active network as Wi-Fi, mobile or Ethernet, and shows a non-cancelable notice
 * dialog when none of these applies.
 */
package com.cydenex.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cydenex.mCamView2.R;
import com.cydenex.utility.Dialog.AlertCustomDialog;

public class NetworkUtil
{

	public static final int NETWORK_STATUS_NOT_CONNECTED = 0;
	public static final int NETWORK_STAUS_WIFI = 1;
	public static final int NETWORK_STATUS_MOBILE = 2;
	
	public static int TYPE_NOT_CONNECTED = 0;
	public static int TYPE_WIFI = NETWORK_STAUS_WIFI;
	public static int TYPE_MOBILE = NETWORK_STATUS_MOBILE;
	public static int TYPE_ETHERNET = 3;

	/**
	 * Returns 1, 2 or 3 for Wi-Fi, mobile or Ethernet. With no active network, or any other
	 * network type, it shows the not-connected dialog, whose OK listener does nothing, and returns
	 * 0, so the context must be able to host a dialog.
	 */
	public static int getConnectivityStatus(Context context)
	{
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		if (null != activeNetwork)
		{
			if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
				return TYPE_WIFI;

			if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
				return TYPE_MOBILE;
			
			if (activeNetwork.getType() == ConnectivityManager.TYPE_ETHERNET)
				return TYPE_ETHERNET;			
		}
		
		new AlertCustomDialog(context)
		.setMessage(context.getResources().getString(R.string.not_connected_to_internet))
		.setPositiveButton(R.string.ok, (dialog, which) -> {
			
		})
		.setCancelable(false)
		.create()
		.show();
		
		return TYPE_NOT_CONNECTED;
	}

	/**
	 * Returns an int, not a string: Wi-Fi maps to 1, mobile to 2 and not connected to 0. Ethernet
	 * (3) matches no branch and stays 0, and the dialog can still appear through
	 * getConnectivityStatus.
	 */
	public static int getConnectivityStatusString(Context context)
	{
		int conn = NetworkUtil.getConnectivityStatus(context);
		int status = 0;
		if (conn == NetworkUtil.TYPE_WIFI)
		{
			status = NETWORK_STAUS_WIFI;
		} else if (conn == NetworkUtil.TYPE_MOBILE)
		{
			status = NETWORK_STATUS_MOBILE;
		} else if (conn == NetworkUtil.TYPE_NOT_CONNECTED)
		{
			status = NETWORK_STATUS_NOT_CONNECTED;
		}
		return status;
	}
}
