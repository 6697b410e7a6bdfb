package com.cydenex.mCamView2.HDFragments;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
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

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.LocalSearchViewBinding;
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
 * Implements the scroll listener so the footer can be dropped once forty rows are listed, and the
 * network listener so loading dialogs are cleared when the network returns.
 */
public class LocalSearchFragment extends SVFragment implements AbsListView.OnScrollListener, NetworkStateReceiver.NetworkStateReceiverListener {
	private LocalSearchViewBinding binding;

	Intent intent = null;
	LocalData ld = null;
	LocalData ld_return = new LocalData();
	/**
	 * Row source for the list; its count field is the number of rows shown and is raised by
	 * showsettings as it fills the numbered id/ip fields.
	 */
	ListAdapter listAdapter = new ListAdapter();
	ListView list;
	TextView footerButton;
	LinearLayout footerProgressBarLayout;
	/**
	 * Row total at or above which onScroll removes the footer view; it equals the number of
	 * numbered id/ip field pairs.
	 */
	int count = 40;
	int count_list;
	View view = null;
	int scrollState;
	int visibleItemCount;
	int lastItem;
	/**
	 * Cleared in onPause and set back to true by a one-second timer.
	 */
	boolean show_check_network_dialog = true;
	/**
	 * Request code passed to startFragmentForResult when a row is tapped, and checked in
	 * onActivityResult.
	 */
	static final int START_CAMID_SEARCH = 0;

	Bundle bundle = null;
	CameraData cd = null;
	/**
	 * Value of the "Home" argument; when it is 1, a tapped camera's ID is also stored as the
	 * CameraData home ID.
	 */
	int from_home = 0;

	ZwaveShareData shareData = ZwaveShareData.instance();

	public static LocalSearchFragment newInstance(Bundle args) {
		LocalSearchFragment fragment = new LocalSearchFragment();
		fragment.setArguments(args);
		return fragment;
	}

	private static final String _TAG = "mCamView-LocalSearch";
	/**
	 * Fields idN and ipN hold the camera ID and IP of search entry N-1 as copied by showsettings.
	 * They keep their values across searches, so a new search overwrites only as many as it
	 * returns.
	 */
	String id1,id2,id3,id4,id5,id6,id7,id8,id9,id10;
	String id11,id12,id13,id14,id15,id16,id17,id18,id19,id20;
	String id21,id22,id23,id24,id25,id26,id27,id28,id29,id30;
	String id31,id32,id33,id34,id35,id36,id37,id38,id39,id40;
	String ip1,ip2,ip3,ip4,ip5,ip6,ip7,ip8,ip9,ip10;
	String ip11,ip12,ip13,ip14,ip15,ip16,ip17,ip18,ip19,ip20;
	String ip21,ip22,ip23,ip24,ip25,ip26,ip27,ip28,ip29,ip30;
	String ip31,ip32,ip33,ip34,ip35,ip36,ip37,ip38,ip39,ip40;

	String local_id, local_ip;

    /**
     * Automatic retries left after a search gets no reply. It starts at 1 and is only ever
     * decremented, so at most one retry happens during the fragment's life.
     */
    int resend_count = 1;

	byte fun1, fun2, fun3;

	void showToast(CharSequence msg) {
		Toast.makeText(this.getActivity(), msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = LocalSearchViewBinding.inflate(inflater);
		setSVFragmentView(binding.getRoot());

		setupCustomTextFont(binding.relayout);

		// The first search starts before the arguments and list are set up. Its onPostExecute runs
		// later on the UI thread, after this method has returned, so showsettings always finds the
		// adapter already attached.
		LocalSearchinfoTask localsearchinfotask = new LocalSearchinfoTask();
		localsearchinfotask.execute();

		bundle = this.getArguments();
		// getArguments must be non-null here. A missing CameraData is replaced by a new one, so
		// row clicks always have an object to fill.
		cd = (CameraData) bundle.getSerializable("CameraData");
		if (cd == null) {
			cd = new CameraData();
		}

		// Bundle.getInt yields 0 when "Home" is absent.
		from_home = bundle.getInt("Home");

		Button cancelButton = findViewById(R.id.cancel_button);
		cancelButton.setSelected(true);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		Button localSearchButton = findViewById(R.id.local_search_search);
		localSearchButton.setSelected(true);
		localSearchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Resetting the row count empties the list while the new search runs. showsettings
				// then adds the new entry count to zero instead of to the previous total.
				listAdapter.count = 0;
				listAdapter.notifyDataSetChanged();
				LocalSearchinfoTask localsearchinfotask = new LocalSearchinfoTask();
				localsearchinfotask.execute();

			}
		});

		// Footer holding a progress layout that starts hidden; onScroll removes the footer once
		// forty rows are listed.
		view = LayoutInflater.from(getActivity()).inflate(R.layout.local_search_more, null);
		footerProgressBarLayout = view.findViewById(R.id.linearlayout);
		footerProgressBarLayout.setVisibility(View.GONE);

		list = findViewById(R.id.list);
		list.addFooterView(view);
		list.setAdapter(listAdapter);
		list.setOnScrollListener(this);

		return binding.getRoot();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK from the ID/password screen is handled. The returned CameraData is put
		// back into the same bundle and sent on as this fragment's result before it closes.
		if ((requestCode==START_CAMID_SEARCH) && (Activity.RESULT_OK==resultCode)) {
			bundle = data.getExtras();
			cd = (CameraData) bundle.getSerializable("CameraData");
			bundle.putSerializable("CameraData", cd);
			intent = new Intent();
			intent.putExtras(bundle);
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	}

	private class LocalSearchinfoTask extends AsyncTask<String, Void, byte[]> {
		/**
		 * Checked first in onPostExecute; when true, the result and the loading dialog are left
		 * untouched.
		 */
		boolean cancelled = false;
		@Override
		protected void onPreExecute() {
			showLoadingDialog();
		}
		
		@Override
		protected byte[] doInBackground(String... params) {

			// Fixed request datagram, sent unchanged on every search.
			byte[] msg = { (byte) 0xAB, (byte) 0xCD, 0x00, 0x06, 0x01, 0x0F,
					0x01, 0x01, 0x00, (byte) 0xFE };

			InetAddress serveraddr = null;
			DatagramPacket packet = null;
			DatagramSocket sock = null;

			try {
				sock = new DatagramSocket();

				// receive blocks for at most ten seconds. A timeout surfaces as
				// InterruptedIOException, and the task then returns null.
				sock.setSoTimeout(10000);
				serveraddr = InetAddress.getByName("127.0.0.1");
				packet = new DatagramPacket(msg, msg.length, serveraddr, 6037);

				try {
					sock.send(packet);

					byte[] message = new byte[3000];
					// Only the first 1514 bytes of the 3000-byte buffer can be filled and the rest
					// stays zero. The whole buffer is passed to LocalData.Parse.
					packet = new DatagramPacket(message, 1514);
					sock.receive(packet);
					sock.close();
					return message;
				} catch (InterruptedIOException ie) {
					Log.i(_TAG, "sock.receive timeout!!!");
				} catch (IOException ie) {

					Log.e(_TAG, "IOException, ie = " + ie.toString());
				}

			} catch (UnknownHostException uhe) {
				Log.e(_TAG, "UnknownHostException, uhe = " + uhe.toString());
			} catch (SocketException se) {
				Log.e(_TAG, "SocketException = " + se.toString());
			} finally {
				// Closes the socket on every exit, including the early return after a reply.
				if (sock != null) {
					sock.close();
				}
			}

			// Reached after a timeout or an I/O, address or socket error; onPostExecute treats
			// null as no reply.
			return null;
		}

		@Override
		protected void onPostExecute(byte[] result) {
			if (cancelled)
				return;
			dismissLoadingDialog();
			if (result == null) {
                // Example: the first search times out, resend_count is 1, so a new task starts and
                // the count drops to 0. If that task also times out, nothing more is done and the
                // list stays empty.
                if (resend_count > 0) {
                    new LocalSearchinfoTask().execute();
                    resend_count--;
                }
			} else {
				// A new LocalData is built for each reply, replacing the one from any earlier
				// search.
				ld = new LocalData();
				ld.Parse(result);

				showsettings();
			}
		}
	}

	/**
	 * Copies ld.count entries into the numbered fields, entry i going to id(i+1)/ip(i+1). Indexes
	 * of forty and above match no case and are skipped, but they are still added to the adapter
	 * count. Example: a count of 3 fills id1 to id3 and raises the adapter count by 3, from 0 to 3
	 * after a fresh search.
	 */
	public void showsettings() {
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

		// Adds rather than assigns, so the total is right only if the count was zeroed beforehand,
		// as the search button does.
		listAdapter.count = listAdapter.count + count_list;
		listAdapter.notifyDataSetChanged();
	}

	/**
	 * Serves rows from the numbered id/ip fields; each item and its ID are just the row position.
	 */
	class ListAdapter extends BaseAdapter {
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
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call and convertView is not reused, so each row gets
			// fresh views and its own click listener.
			convertView = LayoutInflater.from(getActivity()).inflate(R.layout.local_search_item, null);
			RelativeLayout login1 = convertView.findViewById(R.id.relativeLayout1);
			final TextView listid = convertView.findViewById(R.id.local_id);
			final TextView listip = convertView.findViewById(R.id.local_ip);

			// Positions 0 to 39 map to id1/ip1 through id40/ip40. Other positions leave the row's
			// texts as the layout sets them.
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

			// The click reads back the texts shown in this row, so it uses the values that were
			// present when the row was drawn.
			login1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					local_id = listid.getText().toString();
					local_ip = listip.getText().toString();
					cd.camId = local_id;
					// Sets save_admin and updateIcon to 1. A new bundle, replacing the fragment's
					// bundle field, then carries the CameraData and the Home flag to
					// IdPasswordSettings.
					cd.save_admin = 1;
					cd.updateIcon = 1;
					if (1 == from_home) {
						cd.homeId =cd.camId;
					}
					bundle = new Bundle();
					bundle.putSerializable("CameraData", cd);
					bundle.putInt("Home", from_home);
					// The ID/password screen is shown in rightFrameLayout. Its result comes back
					// through onActivityResult with START_CAMID_SEARCH.
					startFragmentForResult(R.id.rightFrameLayout, IdPasswordSettings.newInstance(bundle), START_CAMID_SEARCH);
				}
			});
			return convertView;
		}
	}

	@Override
	public void onScroll(AbsListView absListView, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
		this.visibleItemCount = visibleItemCount;
		// Index of the last visible row; for example, first row 5 with 8 rows visible gives 12.
		lastItem = firstVisibleItem + visibleItemCount - 1;
		System.out.println(listAdapter.count);
		// Runs on every scroll callback and removes the footer once forty or more rows are listed.
		if (listAdapter.count>= count) {
			list.removeFooterView(view);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int scrollState) {
		this.scrollState = scrollState;
	}

	@Override
	public void networkAvailable() {
        // Dismisses all loading dialogs when the network comes back.
        dismissAllLoadingDialog();
	}

	@Override
	public void networkUnavailable() {
		Log.d(_TAG, "network is disconnected");
	}

	@Override
	public void onPause() {
		// The flag stays false for one second after pausing. The timer then sets it back even if
		// the fragment has not resumed.
		show_check_network_dialog = false;

		new CountDownTimer(1000, 1000) {
			public void onTick(long millisUntilFinished) {
				// not used
			}

			public void onFinish() {
				show_check_network_dialog = true;
			}
		}.start();

		Log.i(_TAG, "onPause");
		super.onPause();
	}

	@Override
	public void onDestroy() {
		Log.e(_TAG, "onDestroy");
		super.onDestroy();
	}
}
