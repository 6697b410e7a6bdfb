/*
 * Asks for a list of cameras with one UDP request, shows each returned ID and IP as a row, and
 * passes a tapped ID on to IdPasswordSettings. onCreate starts LocalSearchinfoTask; its background
 * step sends a fixed packet and waits up to ten seconds for one reply, and its UI-thread step
 * parses that reply into LocalData. showsettings then copies up to 40 entries into the numbered
 * id/ip fields, which ListAdapter reads by row position. When the settings screen returns
 * RESULT_OK, the updated CameraData goes back to this activity's caller and the activity finishes.
 * A network receiver and the focus handler show and dismiss a second, separate progress dialog.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydenex.utility.AppUtils;
import com.cydenex.utility.CustomProgressDialog;
import com.cydenex.utility.LocalData;
import com.cydenex.utility.NetworkStateReceiver;
import com.cydenex.utility.ZwaveShareData;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
 * Scroll callbacks only track positions and drop the footer, and network callbacks only close the
 * check dialog, so neither affects the search itself.
 */
public class LocalSearch extends Activity implements AbsListView.OnScrollListener,
		NetworkStateReceiver.NetworkStateReceiverListener {

	private static final String _TAG = "mCamView-LocalSearch";
	
	TextView footerButton;
	LinearLayout footerProgressBarLayout;

	int lastItem;
	int visibleItemCount;
	int scrollState;
	/**
	 * Slot N holds row N-1; showsettings fills the slots and getView reads them. A new search
	 * overwrites only as many slots as it returns, and ListAdapter.count hides any older slots
	 * left past that.
	 */
	String id1, id2, id3, id4, id5, id6, id7, id8, id9, id10, 
		   id11, id12, id13, id14, id15, id16, id17, id18, id19, id20, 
		   id21, id22, id23, id24, id25, id26, id27, id28, id29, id30, 
		   id31, id32, id33, id34, id35, id36, id37, id38, id39, id40;
	
	String ip1, ip2, ip3, ip4, ip5, ip6, ip7, ip8, ip9, ip10, 
		   ip11, ip12, ip13, ip14, ip15, ip16, ip17, ip18, ip19, ip20,
		   ip21, ip22, ip23, ip24, ip25, ip26, ip27, ip28, ip29, ip30,
		   ip31, ip32, ip33, ip34, ip35, ip36, ip37, ip38, ip39, ip40;
	
	byte fun1, fun2, fun3;
	String local_id, local_ip;
	int count_list;
	
	ListView list;
	View view;
	
	CameraData cd;

	/**
	 * Shown while a search is running, and kept apart from the dialog field, which appears only
	 * when the window loses focus.
	 */
	CustomProgressDialog local_search_dialog;
	private NetworkStateReceiver networkStateReceiver;

	Intent intent;
	Bundle bundle, bundle_return;

	boolean change_network_show_disconnect = false;
	
	/**
	 * Gate for the focus-loss dialog; onPause clears it for one second, and it is set again when
	 * that dialog closes.
	 */
	boolean show_check_network_dialog = true;
	CustomProgressDialog dialog;
	LocalData ld;

	/**
	 * Row limit used by onScroll to drop the footer, equal to the 40 id/ip slots.
	 */
	int count = 40;
	LocalData ld_return = new LocalData();
	
	ListAdapter listAdapter = new ListAdapter();
	int from_home = 0;
	ZwaveShareData shareData = ZwaveShareData.instance();
	/**
	 * One automatic retry per activity instance, since nothing resets it after a failed search
	 * uses it.
	 */
	int resend_count = 1;
	
	void showToast(CharSequence sequence) {
		Toast.makeText(this, sequence, Toast.LENGTH_SHORT).show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.local_search_view);
		
		final Typeface font = Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
		ViewGroup mainLayout = findViewById(R.id.relayout);
		shareData.setFont(mainLayout, AppUtils.getTypefaceByCustom(this.getAssets()));
		
		
		try{
			networkStateReceiver = new NetworkStateReceiver();
			networkStateReceiver.addListener(this);
			this.registerReceiver(networkStateReceiver, new IntentFilter(
					android.net.ConnectivityManager.CONNECTIVITY_ACTION));
		}
		catch (Exception e) {
			Log.i(_TAG, "NetworkStateReceiver crash");
		}
		
		local_search_dialog = CustomProgressDialog.customProgressDialog.createDialog(this);
		dialog = CustomProgressDialog.customProgressDialog.createDialog(this);
		
		// execute runs onPreExecute right away on this thread, but onPostExecute runs only after
		// onCreate returns, so cd and from_home below are set before any row can be tapped.
		new LocalSearchinfoTask().execute();
		intent = getIntent();
		bundle = intent.getExtras();
		// The caller must supply extras; if they lack CameraData, a fresh one is used, so cd is
		// never null later on.
		cd = (CameraData)bundle.getSerializable("CameraData");
		if(cd == null)
			cd = new CameraData();
		// getInt gives 0 when the key is absent; the value 1 makes the row click also copy camId
		// into homeId.
		from_home = bundle.getInt("Home");
		Button back = findViewById(R.id.cancel_button);
		
		back.setSelected(true);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				LocalSearch.this.finish();
			}
		});
		
		Button search = findViewById(R.id.local_search_search);
		search.setSelected(true);
		search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing the count empties the list at once; showsettings then adds the new
				// result to zero, not to the old rows.
				listAdapter.count = 0;
				listAdapter.notifyDataSetChanged();
				new LocalSearchinfoTask().execute();
			}
		});
		
		LayoutInflater mInflater = LayoutInflater.from(this);
		// The footer is inflated without a parent, and its progress layout is hidden, so it only
		// adds a blank row until onScroll removes it.
		view = mInflater.inflate(
				R.layout.local_search_more, null);
		footerProgressBarLayout = view
				.findViewById(R.id.linearlayout);
		footerProgressBarLayout.setVisibility(View.GONE);

		list = findViewById(R.id.list);
		list.addFooterView(view);

		list.setAdapter(listAdapter);
		list.setOnScrollListener(this);
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		
		Log.i(_TAG, "onBackPressed");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Request code 0 matches the startActivityForResult call in the row click handler. intent
		// here is the one that handler built, now reused to carry the returned CameraData back to
		// this activity's caller.
		if (requestCode == 0 && RESULT_OK == resultCode) {	
			bundle = data.getExtras();
		 	cd = (CameraData) bundle
		 	 .getSerializable("CameraData");
			bundle.putSerializable("CameraData", cd);
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
			finish();
		}
	}
	
	private class LocalSearchinfoTask extends AsyncTask<String, Void, byte[]> {
		/**
		 * Set when the back key closes the dialog, so a late result from this task is dropped
		 * instead of filling a finishing activity.
		 */
		boolean cancelled = false;
 
		@Override
		protected void onPreExecute() {
			local_search_dialog.setCanceledOnTouchOutside(false);
			local_search_dialog.setOnKeyListener(new DialogInterface.OnKeyListener()
			{
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,KeyEvent event) 
				{
					// A repeat count of 0 ignores key repeats from a held back key; the dialog
					// closes and the whole activity finishes.
					if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
					{
						cancelled = true;
						dialog.dismiss();
						LocalSearch.this.finish();
						return true;
					}
					return false;
				}
			});
			
			// A retry reuses the same dialog, which onPostExecute has just dismissed, so it is
			// shown again here.
			if(!local_search_dialog.isShowing())
				local_search_dialog.show();
		}

		@Override
		protected byte[] doInBackground(String... str) {
			// The buffer is 3000 bytes, but the receive below uses only the first 1514, and the
			// received length is not kept, so Parse sees the whole buffer with zeros after the
			// reply.
			byte[] data  = new byte[3000];
			DatagramSocket sock = null;

			try {
			    sock = new DatagramSocket();
			} catch (SocketException ex) {
				Log.e(_TAG, "SocketException = " + ex.toString());
			    return null;
			}

			try {
				// A receive that waits 10 s throws SocketTimeoutException, a subclass of
				// InterruptedIOException, so it lands in the timeout branch and returns null.
				sock.setSoTimeout(1000 * 10);

			    byte[] header = {
			   		(byte)0xAB,
			   		(byte)0xCD,
			   		(byte)0x00,
			   		(byte)0x06,
			   		(byte)0x01,
			   		(byte)0x0F,
			   		(byte)0x01,
			   		(byte)0x01,
			   		(byte)0x00,
			   		(byte)0xFE,
			   		};

			    InetAddress inetaddr = InetAddress.getByName("127.0.0.1");
		    	DatagramPacket sendpacket = new DatagramPacket(header, header.length, inetaddr, 6037);
		    	try {
		    		sock.send(sendpacket);
		    		// Only the first datagram to arrive is read; any later replies are never read.
		    		DatagramPacket recvpacket = new DatagramPacket(data, 1514);
		    		sock.receive(recvpacket);
				} catch (InterruptedIOException e) {
					Log.i(_TAG, "sock.receive timeout!!!");
					return null;
				} catch (IOException ie) {
					Log.e(_TAG, "IOException, ie = " + ie.toString());
					return null;
				}
			} catch (UnknownHostException uhe) {
				Log.e(_TAG, "UnknownHostException, uhe = " + uhe.toString());
				return null;
			} catch (SocketException ex) {
				Log.e(_TAG, "SocketException = " + ex.toString());
				return null;
			} finally {
				// Runs on every path after the socket exists, including the early returns in the
				// catches above.
				sock.close();
			}

			return data;
		}

		@Override
		protected void onPostExecute(byte[]  data) {
			if(cancelled)
				return;
			
			// A result arriving after the dialog was closed some other way is dropped. A null
			// result starts the one allowed retry; a second failure just leaves the list empty.
			if (local_search_dialog.isShowing()) {
				local_search_dialog.dismiss();
				if (data == null) {
					// search again while resends remain
					if (resend_count > 0) {
						new LocalSearchinfoTask().execute();
						// The decrement can follow execute, since the new task's onPostExecute
						// cannot run until this method returns on the UI thread.
						resend_count--;
					}
				} else {
					ld = new LocalData();
					ld.Parse(data);
					showsettings();
				}
			}

		}
	};
	
	class ListAdapter extends BaseAdapter {
		/**
		 * Number of rows shown, set only by the search button and by showsettings.
		 */
		int count = 0;
		
		@Override
		public int getCount() {
			return count;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A fresh row is inflated on every call, and the custom font is applied to each new
			// row.
			convertView = LayoutInflater.from(LocalSearch.this).inflate(
					R.layout.local_search_item, null);
			RelativeLayout linearlayout = convertView
			.findViewById(R.id.relativeLayout1);
			final Typeface font = Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
			ViewGroup mainLayout = convertView.findViewById(R.id.relayout);
			shareData.setFont(mainLayout, AppUtils.getTypefaceByCustom(LocalSearch.this.getAssets()));
			final TextView listid = convertView
					.findViewById(R.id.local_id);
			final TextView listip = convertView
			.findViewById(R.id.local_ip);
			
			// Positions 0 to 39 map to slots 1 to 40; any position past 39 keeps the layout's
			// default text.
			switch (position) {
			
			case 0:
				listid.setText(id1);
				listip.setText(ip1);
				break;
			case 1:
				listid.setText(id2);
				listip.setText(ip2);
				break;
			case 2:
				listid.setText(id3);
				listip.setText(ip3);
				break;
			case 3:
				listid.setText(id4);
				listip.setText(ip4);
				break;
			case 4:
				listid.setText(id5);
				listip.setText(ip5);
				break;
			case 5:
				listid.setText(id6);
				listip.setText(ip6);
				break;
			case 6:
				listid.setText(id7);
				listip.setText(ip7);
				break;
			case 7:
				listid.setText(id8);
				listip.setText(ip8);
				break;
			case 8:
				listid.setText(id9);
				listip.setText(ip9);
				break;
			case 9:
				listid.setText(id10);
				listip.setText(ip10);
				break;
			case 10:
				listid.setText(id11);
				listip.setText(ip11);
				break;
			case 11:
				listid.setText(id12);
				listip.setText(ip12);
				break;
			case 12:
				listid.setText(id13);
				listip.setText(ip13);
				break;
			case 13:
				listid.setText(id14);
				listip.setText(ip14);
				break;
			case 14:
				listid.setText(id15);
				listip.setText(ip15);
				break;
			case 15:
				listid.setText(id16);
				listip.setText(ip16);
				break;
			case 16:
				listid.setText(id17);
				listip.setText(ip17);
				break;
			case 17:
				listid.setText(id18);
				listip.setText(ip18);
				break;
			case 18:
				listid.setText(id19);
				listip.setText(ip19);
				break;
			case 19:
				listid.setText(id20);
				listip.setText(ip20);
				break;
			case 20:
				listid.setText(id21);
				listip.setText(ip21);
				break;
			case 21:
				listid.setText(id22);
				listip.setText(ip22);
				break;
			case 22:
				listid.setText(id23);
				listip.setText(ip23);
				break;
			case 23:
				listid.setText(id24);
				listip.setText(ip24);
				break;
			case 24:
				listid.setText(id25);
				listip.setText(ip25);
				break;
			case 25:
				listid.setText(id26);
				listip.setText(ip26);
				break;
			case 26:
				listid.setText(id27);
				listip.setText(ip27);
				break;
			case 27:
				listid.setText(id28);
				listip.setText(ip28);
				break;
			case 28:
				listid.setText(id29);
				listip.setText(ip29);
				break;
			case 29:
				listid.setText(id30);
				listip.setText(ip30);
				break;
			case 30:
				listid.setText(id31);
				listip.setText(ip31);
				break;
			case 31:
				listid.setText(id32);
				listip.setText(ip32);
				break;
			case 32:
				listid.setText(id33);
				listip.setText(ip33);
				break;
			case 33:
				listid.setText(id34);
				listip.setText(ip34);
				break;
			case 34:
				listid.setText(id35);
				listip.setText(ip35);
				break;
			case 35:
				listid.setText(id36);
				listip.setText(ip36);
				break;
			case 36:
				listid.setText(id37);
				listip.setText(ip37);
				break;
			case 37:
				listid.setText(id38);
				listip.setText(ip38);
				break;
			case 38:
				listid.setText(id39);
				listip.setText(ip39);
				break;
			case 39:
				listid.setText(id40);
				listip.setText(ip40);
				break;
			}
						
			linearlayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Both values come from the ID view; only local_id is used, as the camera ID
					// below.
					local_id = listid.getText().toString();
					local_ip = listid.getText().toString();
					
					cd.camId = local_id;
					
					cd.save_admin = 1;
					cd.updateIcon=1;
					// Only callers that passed Home = 1 get homeId updated as well.
					if(1 == from_home)cd.homeId = cd.camId;
					intent = new Intent();
					bundle = new Bundle();
					bundle.putSerializable("CameraData", cd);
					bundle.putInt("Home",from_home);
					intent.putExtras(bundle);
					intent.setClass(LocalSearch.this, IdPasswordSettings.class);
					// Request code 0 is what onActivityResult checks before passing the result
					// back.
					startActivityForResult(intent,0);
				}

			});
			
			return convertView;
		}
	}

	public void showsettings() {
		// Entries past the 40th have no slot, yet count_list still adds them to the row count, so
		// those rows show default text.
		count_list = ld.count;
		
		for (int i = 0; i < count_list; i++) {
			switch (i) {
			case 0:
				id1 = ld.lo1.camID;
				ip1 = ld.lo1.ip;
				break;
			case 1:
				id2 = ld.lo2.camID;
				ip2 = ld.lo2.ip;
				break;
			case 2:
				id3 = ld.lo3.camID;
				ip3 = ld.lo3.ip;
				break;
			case 3:
				id4 = ld.lo4.camID;
				ip4 = ld.lo4.ip;
				break;
			case 4:
				id5 = ld.lo5.camID;
				ip5 = ld.lo5.ip;
				break;
			case 5:
				id6 = ld.lo6.camID;
				ip6 = ld.lo6.ip;
				break;
			case 6:
				id7 = ld.lo7.camID;
				ip7 = ld.lo7.ip;
				break;
			case 7:
				id8 = ld.lo8.camID;
				ip8 = ld.lo8.ip;
				break;
			case 8:
				id9 = ld.lo9.camID;
				ip9 = ld.lo9.ip;
				break;
			case 9:
				id10 = ld.lo10.camID;
				ip10 = ld.lo10.ip;
				break;
			case 10:
				id11 = ld.lo11.camID;
				ip11 = ld.lo11.ip;
				break;
			case 11:
				id12 = ld.lo12.camID;
				ip12 = ld.lo12.ip;
				break;
			case 12:
				id13 = ld.lo13.camID;
				ip13 = ld.lo13.ip;
				break;
			case 13:
				id14 = ld.lo14.camID;
				ip14 = ld.lo14.ip;
				break;
			case 14:
				id15 = ld.lo15.camID;
				ip15 = ld.lo15.ip;
				break;
			case 15:
				id16 = ld.lo16.camID;
				ip16 = ld.lo16.ip;
				break;
			case 16:
				id17 = ld.lo17.camID;
				ip17 = ld.lo17.ip;
				break;
			case 17:
				id18 = ld.lo18.camID;
				ip18 = ld.lo18.ip;
				break;
			case 18:
				id19 = ld.lo19.camID;
				ip19 = ld.lo19.ip;
				break;
			case 19:
				id20 = ld.lo20.camID;
				ip20 = ld.lo20.ip;
				break;
			case 20:
				id21 = ld.lo21.camID;
				ip21 = ld.lo21.ip;
				break;
			case 21:
				id22 = ld.lo22.camID;
				ip22 = ld.lo22.ip;
				break;
			case 22:
				id23 = ld.lo23.camID;
				ip23 = ld.lo23.ip;
				break;
			case 23:
				id24 = ld.lo24.camID;
				ip24 = ld.lo24.ip;
				break;
			case 24:
				id25 = ld.lo25.camID;
				ip25 = ld.lo25.ip;
				break;
			case 25:
				id26 = ld.lo26.camID;
				ip26 = ld.lo26.ip;
				break;
			case 26:
				id27 = ld.lo27.camID;
				ip27 = ld.lo27.ip;
				break;
			case 27:
				id28 = ld.lo28.camID;
				ip28 = ld.lo28.ip;
				break;
			case 28:
				id29 = ld.lo29.camID;
				ip29 = ld.lo29.ip;
				break;
			case 29:
				id30 = ld.lo30.camID;
				ip30 = ld.lo30.ip;
				break;
			case 30:
				id31 = ld.lo31.camID;
				ip31 = ld.lo31.ip;
				break;
			case 31:
				id32 = ld.lo32.camID;
				ip32 = ld.lo32.ip;
				break;
			case 32:
				id33 = ld.lo33.camID;
				ip33 = ld.lo33.ip;
				break;
			case 33:
				id34 = ld.lo34.camID;
				ip34 = ld.lo34.ip;
				break;
			case 34:
				id35 = ld.lo35.camID;
				ip35 = ld.lo35.ip;
				break;
			case 35:
				id36 = ld.lo36.camID;
				ip36 = ld.lo36.ip;
				break;
			case 36:
				id37 = ld.lo37.camID;
				ip37 = ld.lo37.ip;
				break;
			case 37:
				id38 = ld.lo38.camID;
				ip38 = ld.lo38.ip;
				break;
			case 38:
				id39 = ld.lo39.camID;
				ip39 = ld.lo39.ip;
				break;
			case 39:
				id40 = ld.lo40.camID;
				ip40 = ld.lo40.ip;
				break;
			}

		}

		// Adds to the current count, which the search button or a fresh activity has set to zero;
		// for example, 3 entries after a reset gives 3 rows.
		listAdapter.count = listAdapter.count + count_list;
		listAdapter.notifyDataSetChanged();

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.visibleItemCount = visibleItemCount;
		// Index of the last visible row; rows 4 through 8 visible gives 4 + 5 - 1 = 8.
		lastItem = firstVisibleItem + visibleItemCount - 1;
		System.out.println(listAdapter.count);
		// Once 40 or more rows exist the footer is removed; later calls find no footer and change
		// nothing.
		if (listAdapter.count >= count)
			list.removeFooterView(view);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;

	}


	@Override
	public void networkAvailable() {
		// Only the focus-loss check dialog is closed here, and the gate is set again so it can
		// reappear.
		if (dialog.isShowing())
		{
			dialog.dismiss();
			show_check_network_dialog = true;
			Log.d(_TAG, "Check network again!!  "+NetworkStateReceiver.connetced_name);
		}
	}

	@Override
	public void networkUnavailable() {
		Log.d(_TAG, "network is disconnected");
	}
	
	@Override
	protected void onPause() {
		// While the gate is false, onWindowFocusChanged will not show the check dialog; the
		// one-shot timer sets it back after 1000 ms.
		show_check_network_dialog = false;
		
		new CountDownTimer(1000 , 1000) {
			public void onTick(long millisUntilFinished) {		
				}
				public void onFinish() {
					show_check_network_dialog = true;
				}
		}.start();
		
		Log.i(_TAG, "onPause");
		super.onPause();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Shows the check dialog only on focus loss, when the gate is set and neither dialog is
		// already on screen.
		if (hasFocus == false && show_check_network_dialog == true && local_search_dialog.isShowing() == false && dialog.isShowing() == false) {
			
			
	  try {
			dialog.show();

			// Closes the check dialog after 10 s if nothing else has; onTick does nothing, so only
			// onFinish matters.
			new CountDownTimer(10000 , 1000) {
				public void onTick(long millisUntilFinished) {		
					}
					public void onFinish() {
						if (dialog.isShowing())
						{
							show_check_network_dialog = true;
							try{
								dialog.dismiss();
							}  
							catch(IllegalArgumentException e)
							{
								e.printStackTrace();
							}	
						}
					}
			}.start();
			
        	 Log.i(_TAG,"The system bars are visible");
		
			}
			catch(Exception e)
			{			
			}			
		}

	}
	
	@Override
	protected void onDestroy() {
		// Pairs with registerReceiver in onCreate so the receiver stops getting callbacks once the
		// activity is gone.
		unregisterReceiver(networkStateReceiver);
		Log.e(_TAG,"onDestroy");
		super.onDestroy();
	}

}
