/*
 * Signs the user in to Dropbox through an OAuth2 authorize page loaded in a WebView and hands the
 * returned authorization code back to the calling activity. onCreate clears session cookies, sizes
 * the WebView, makes a random state value and builds the authorize URL with a localhost redirect;
 * the WebViewClient then inspects every page start. A localhost redirect that carries a code and
 * the same state ends the activity with RESULT_OK and the code in extra "tempKey". An
 * access_denied URL finishes it without a result. One Dropbox home URL shows a warning that sends
 * the user to a browser login.
 */
package com.cydenex.mCamView2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.cydenex.utility.Dialog.AlertCustomDialog;

import java.security.SecureRandom;

public class DropBoxLogin extends Activity {

	WebView mWebView;

	/**
	 * Keeps the content view above the soft keyboard by resizing it on every global layout pass.
	 */
	static class AndroidBug5497Workaround {
		// To use this class, simply invoke
		// assistActivity() on an Activity that already has its content view set.

		public static void assistActivity(Activity activity) {
			new AndroidBug5497Workaround(activity);
		}

		private View mChildOfContent;
		private int usableHeightPrevious;
		private FrameLayout.LayoutParams frameLayoutParams;

		private AndroidBug5497Workaround(Activity activity) {
			FrameLayout content = activity.findViewById(android.R.id.content);
			mChildOfContent = content.getChildAt(0);
			mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(
					new ViewTreeObserver.OnGlobalLayoutListener() {
						public void onGlobalLayout() {
							possiblyResizeChildOfContent();
						}
					});
			frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
		}

		/**
		 * Acts only when the visible height has changed. For example, with a root of 2000 px and a
		 * visible height of 1200 px, the 800 px gap exceeds 500, so the content is set to 1200; a
		 * gap of 100 restores it to 2000.
		 */
		private void possiblyResizeChildOfContent() {
			int usableHeightNow = computeUsableHeight();
			if (usableHeightNow != usableHeightPrevious) {
				int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();

				int heightDifference = usableHeightSansKeyboard - usableHeightNow;
				if (heightDifference > (usableHeightSansKeyboard / 4)) {
					// keyboard probably just became visible
					frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
				} else {
					// keyboard probably just became hidden
					frameLayoutParams.height = usableHeightSansKeyboard;
				}
				mChildOfContent.requestLayout();
				usableHeightPrevious = usableHeightNow;
			}
		}

		/**
		 * Visible window height in pixels, taken from the display frame that system windows such
		 * as the keyboard do not cover.
		 */
		private int computeUsableHeight() {
			Rect r = new Rect();
			mChildOfContent.getWindowVisibleDisplayFrame(r);
			return (r.bottom - r.top);
		}

	}
	
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dropbox_login_dialog);
        mWebView = findViewById(R.id.dropbox_webview);
		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().startSync();
		// Drops session cookies so the page does not reuse an earlier browser session.
		CookieManager.getInstance().removeSessionCookie();

		AndroidBug5497Workaround.assistActivity(this);
		WindowManager wm = getWindowManager();
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		// getStatusBarHeight returns the navigation bar dimension, so this resizing happens only
		// when the device defines one; the WebView is then 20 px shorter than the screen.
		if (getStatusBarHeight() > 0) {
			mWebView.getLayoutParams().height = height - 20;
			mWebView.getLayoutParams().width = width;
		}
		WebSettings ws = mWebView.getSettings();
		ws.setJavaScriptEnabled(true);
		ws.setUserAgentString("Chrome/56.0.0.0 Mobile");
		SecureRandom random = new SecureRandom();
		// SecureRandom gives a value from 0 up to 84563258; the redirect is accepted only when it
		// echoes this exact value back.
		final String state = String.valueOf(random.nextInt(84563259));
		String surl = System.getProperty("dropbox.www.url", "https://www.dropbox.com") + "/oauth2/authorize?client_id=YOUR_DROPBOX_APP_KEY&response_type=code&redirect_uri=http://localhost&state="+state;
		mWebView.loadUrl(surl);
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Keep every page inside this WebView.
				view.loadUrl(url);
				// Returning true tells the WebView this load was handled here, after it was loaded
				// into the same view.
				return true;
			}

			@Override
	        public void onPageStarted(WebView view, String url, Bitmap favicon) {
	            Log.e("DropBoxLogin", "QQ URL = " + url.split("\\?")[0]);
	            // Computed on every page. When "?code=" is absent, indexOf gives -1 and the
	            // substring starts at index 5, but tempKey is used only inside the check below;
	            // for example, "...?code=AB&state=7" gives tempKey "AB".
	            String subtoken = url.substring(url.indexOf("?code=")+6,url.length());
	           String tempKey = subtoken.split("&")[0];

	            // based on the url contains "?code=" on the localhost redirect with the sent state
	            Uri parsed = Uri.parse(url);
	            // Scheme, host and state are read from the parsed URL rather than the raw string,
	            // so a code on any other page is ignored.
	            if(url.indexOf("?code=")>0 && "http".equals(parsed.getScheme())
	                    && "localhost".equals(parsed.getHost())
	                    && state.equals(parsed.getQueryParameter("state"))){
	                Log.e("DropBoxLogin","token received");
	                // Account Management
	                Intent intent = new Intent();
	                Bundle bundle = new Bundle();
	                bundle.putString("tempKey", tempKey);
	                intent.putExtras(bundle);
	                // setResult comes before finish so the caller receives the code.
	                setResult(RESULT_OK, intent);
	                finish();
	                view.clearCache(true);
					view.clearHistory();
	            }
				// Matches this exact string only. The OK button closes this screen after 300 ms
				// and opens the Dropbox mobile login page in an external app.
				if (url.equals("https://www.dropbox.com/#")){
					view.clearCache(true);
					view.clearHistory();
					new AlertCustomDialog(DropBoxLogin.this)
							.setTitle(R.string.warning)
							.setMessage(R.string.dropbox_another_login_error)
							.setPositiveButton(R.string.ok, (dialog, which) -> {
								new Handler().postDelayed(() -> {
									DropBoxLogin.this.finish();
								}, 300);
								Intent it =new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.dropbox.com/m/login#"));
								startActivity(it);
							})
							.setCancelable(false)
							.create().show();

				}
				// A denial finishes without calling setResult, so the caller sees the default
				// canceled result.
				if(url.indexOf("&error=access_denied")>0){
					finish();
				}
			}
		});
    }

	@Override
	protected void onDestroy() {
		// Clears the WebView's cache and history on the way out.
		if (mWebView != null) {
			mWebView.clearCache(true);
			mWebView.clearHistory();
		}
		super.onDestroy();
	}
	/**
	 * Reads the system navigation_bar_height dimension in pixels; returns 0 when the resource id
	 * lookup finds nothing.
	 */
	public int getStatusBarHeight() {
		int result = 0;
		int resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}
}
