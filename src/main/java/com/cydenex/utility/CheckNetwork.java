/*
 * Checks whether the internet can be reached by sending an HTTP GET on a worker thread to one of a
 * fixed list of public sites. The list position lives in static state and is shared by every
 * instance. The result is written to a static flag on the home page. On failure an error alert is
 * shown; on success an optional caller Handler is sent a message. IsAvailable and
 * IsAvailableFollowUp both end in goCheck, which starts the AsyncTask whose onPostExecute does the
 * reporting.
 */
package com.cydenex.utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cydenex.mCamView2.NewHomeListPage;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.Dialog.AlertCustomDialog;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class CheckNetwork {

	final static String _TAG = "CheckNetwork";

	static final String URL[] = {
			"http://example.com/",
			"http://google.com",
			"http://google.jp",
			"http://google.co.uk",
			"http://apple.com",
			"http://yahoo.com" };
	/**
	 * Static, so it keeps its position across instances and calls.
	 */
	static int url_index = 0;

	static boolean last_try_failed = false;

	final int CONNECTION_TIMEOUT = 3000;
	final int SOCKET_TIMEOUT = 5000;
	boolean check_end = false;;
	Context ctx = null;
	Handler caller_handler = null;
	int what = 0;

	int check_port = 1300;
	AlertCustomDialog ad;
	ProgressDialog dialog;

	int network_connection = 0;

	/**
	 * Guards against stacking alerts: it becomes false once an alert is shown and true again only
	 * when that alert's OK is pressed.
	 */
	boolean checkNetWorkFaild = true;



	public CheckNetwork(Context ctx) {
		this.ctx = ctx;

	}

	void goCheck() {
		if (last_try_failed) {
			// Moves through the list and wraps around. With six URLs, index 5 becomes 6, which is
			// not less than the length, so it goes back to 0.
			if (URL.length <= ++url_index) url_index = 0;
		}

		Log.i(_TAG, "Try connecting to " + URL[url_index]);

		// A "network.check.url" system property, when set, is used instead of the list entry.
		// THREAD_POOL_EXECUTOR lets this check run alongside other AsyncTasks instead of queuing
		// behind them.
		new CheckNetworkTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, System.getProperty("network.check.url", URL[url_index]));
	}

	public void IsAvailable() {

		goCheck();
	}

	/**
	 * Stores the handler so that a successful check sends it a message whose what is the field's
	 * value.
	 */
	public void IsAvailableFollowUp(Handler h, int a) {
		caller_handler = h;
		goCheck();
	}

	private class CheckNetworkTask extends AsyncTask<String, Void, Boolean> {
		@Override
		protected void onPreExecute() {

		}

		@Override
		protected Boolean doInBackground(String... arg0) {
			String url = arg0[0];
			boolean result = false;

			HttpGet request = new HttpGet(url);
			Log.e(_TAG, "do in background, url = " + url);
			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(
					httpParameters, CONNECTION_TIMEOUT);
			HttpConnectionParams.setSoTimeout(
					httpParameters,
					SOCKET_TIMEOUT);

			HttpClient httpClient = new DefaultHttpClient(httpParameters);

			try {
				// Any response, whatever its status code, counts as reachable, because only
				// exceptions mark failure.
				httpClient.execute(request);
				result = true;
			} catch (ClientProtocolException e) {
				Log.e(_TAG, "ClientProtocolException!");
			} catch (IOException e) {
				// retry once on I/O failure
				try {
					httpClient.execute(request);
					result = true;
				} catch (IOException e1) {
					Log.e(_TAG, "IOException!");
				}
			}
			Log.i(_TAG, "result = " + result);
			return result;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// Runs on the main thread, which is why it can update the UI flag and show the dialog.
			NewHomeListPage.last_network_check_success = result;
			if (!result) {
				Log.i(_TAG, "checkNetWorkFaild =" + checkNetWorkFaild);
				 ad = new AlertCustomDialog(ctx).setTitle(R.string.error)
						.setMessage(R.string.internet_unavailable_please_enable_data_connection)
						.setPositiveButton(R.string.ok, (dialog, which) -> {dialog.cancel();checkNetWorkFaild=true;})
						.create();
				if(checkNetWorkFaild) {
					ad.show();
					checkNetWorkFaild=false;
				}

			} else {
				// Success clears the static failure flag so that the next check keeps the same
				// URL.
				last_try_failed = false;
				if (caller_handler != null) {
					Message m = caller_handler.obtainMessage();
					m.what = what;
					m.sendToTarget();
				}
			}
		}
	}
}
