/*
 * Shows the menu of ways to add a device and opens the matching setup screen, passing on the
 * "CameraData" and "Home" arguments it received. Manual entry, local search, smart setup, QR scan
 * and doorbell setup each start a child fragment with request code 0. QR scan and LTE setup first
 * need the CAMERA permission, and onRequestPermissionsResult resumes them under request codes 1
 * and 2. When request 0 returns RESULT_OK, onActivityResult forwards the returned CameraData and
 * closes this menu.
 */
package com.cydenex.mCamView2.HDFragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.CheckInternet;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.SplashScreen;
import com.cydenex.mCamView2.databinding.AddIdPasswordPageGenBinding;
import com.cydenex.mCamView2.lte.LTEEasySetupActivity;
import com.cydenex.mCamView2.lte.LTEEasySetupFragment;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.MsgDialog;

/**
 *
 * Lets the user choose how to add a device
 */
public class NewUseForItemlAddCamera extends SVFragment  {
	
	static final String _TAG = "NewUseForItemlAddCamera";
	private AddIdPasswordPageGenBinding binding;
	public static NewUseForItemlAddCamera newInstance(Bundle args) {
		NewUseForItemlAddCamera fragment = new NewUseForItemlAddCamera();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	//view
	CameraData cd ;
	int from_home = 0;
	Intent intent;
	Bundle bundle;

	String wifi_addr;
	String SSID_wifi;
	int ip_addr = -1;

	@Override
	public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {

		binding =  AddIdPasswordPageGenBinding.inflate(inflater);
		View view = binding.getRoot();
		setupCustomTextFont(binding.relayout);
		bundle = getArguments();
		if (bundle != null) {
			cd = (CameraData) bundle.getSerializable("CameraData");
			from_home = bundle.getInt("Home", 0);
			// A "Home" value of 1 retitles the page; the value is forwarded unchanged to every
			// next screen either way.
			if(1 == from_home){
				binding.titleTxt.setText(getResources().getString(R.string.add_a_control));
			}

		}
		initViews();
		initCliclListeners();
		checkSupportHardwareFunctions();
		// A clickable root consumes taps, so they do not fall through to views lying beneath this
		// fragment in the container.
		binding.getRoot().setClickable(true);
		return view;
	}

	private void checkSupportHardwareFunctions(){
		if(!AppUtils.checkCameraHardware(getActivity())){
			binding.scanQrCodeLayout.setVisibility(View.GONE);
		}
	}

	private void initViews() {

		binding.lteSetupLayout.setVisibility(View.GONE);

	}

	private void initCliclListeners() {
		binding.cancelIdPasswd.setOnClickListener(view -> finish());

		binding.manualButton.setOnClickListener(view -> {
			Bundle b = new Bundle();
			b.putSerializable("CameraData", cd);
			b.putInt("Home", from_home);
			startFragmentForResult(R.id.rightFrameLayout, IdPasswordSettings.newInstance(b), 0);
		});

		binding.localSearchButton.setOnClickListener(view -> {
			//confirm network entry and show LocalSearchFragment
			CheckInternet.getInstance().checkActiveNetType(getActivity());
			// Local search opens only when CheckInternet reports Wi-Fi or Ethernet after
			// checkActiveNetType runs. Otherwise an error dialog is shown, its OK handler does
			// nothing, and no screen opens.
			if (!(CheckInternet.getInstance().isConnectWifi() || CheckInternet.getInstance().isConnectEthernet())) {
				new MsgDialog(getActivity(), R.string.error, R.string.device_need_to_connect_wifi, false, R.string.ok, (dialog, which) -> {

				}).Show();
			} else {
				Bundle b = new Bundle();
				b.putSerializable("CameraData", cd);
				b.putInt("Home", from_home);
				startFragmentForResult(R.id.rightFrameLayout, LocalSearchFragment.newInstance(b), 0);
			}
		});

		binding.smartEasySetupButton.setOnClickListener(view -> {
			Bundle b = new Bundle();
			b.putSerializable("CameraData", cd);
			b.putInt("Home", from_home);
			startFragmentForResult(R.id.rightFrameLayout, SmartWifiSetupFirstFragment.newInstance(b), 0);
		});

		binding.scanQrCodeButton.setOnClickListener(view -> {
			// Without the CAMERA permission, nothing opens now. The request carries code 1, and
			// onRequestPermissionsResult opens the scanner after a grant.
			if (ContextCompat.checkSelfPermission(getActivity(),
					Manifest.permission.CAMERA)
					!= PackageManager.PERMISSION_GRANTED) {

				// Permission is not granted
				ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
						Manifest.permission.CAMERA);
				// Request the permission
				requestPermissions(new String[] {Manifest.permission.CAMERA}, 1);

			} else {
				Bundle b = new Bundle();
				b.putSerializable("CameraData", cd);
				b.putInt("Home", from_home);
				startFragmentForResult(R.id.rightFrameLayout, ScanQRCodeFragment.newInstance(b), 0);
			}
		});

		binding.lteSetupButton.setOnClickListener(view -> {
			// Code 2 marks the LTE path. After a grant, onRequestPermissionsResult launches
			// LTEEasySetupActivity, while with the permission already held LTEEasySetupFragment
			// opens here.
			if (ContextCompat.checkSelfPermission(getActivity(),
					Manifest.permission.CAMERA)
					!= PackageManager.PERMISSION_GRANTED) {

				// Permission is not granted
				ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
						Manifest.permission.CAMERA);
				// Request the permission
				requestPermissions(new String[] {Manifest.permission.CAMERA}, 2);

			} else {
				Bundle b = new Bundle();
				b.putSerializable("CameraData", cd);
				b.putInt("Home", from_home);
				startFragmentForResult(R.id.rightFrameLayout, LTEEasySetupFragment.newInstance(b), 0);
			}
		});

		binding.doorbellSetupButton.setOnClickListener(view -> {
			Bundle b = new Bundle();
			b.putSerializable("CameraData", cd);
			b.putInt("Home", from_home);
			// isAddDoorbell set to 1 makes NewAddCameraFragment open directly on its Wi-Fi
			// power-up page, and its cancel then closes it at once.
			b.putInt("isAddDoorbell", 1);
			startFragmentForResult(R.id.rightFrameLayout, NewAddCameraFragment.newInstance(b), 0);
		});

		// The QR entry is also hidden whenever the SplashScreen tablet flag is set, even if camera
		// hardware is present.
		if(!AppUtils.checkCameraHardware(getActivity()) || SplashScreen.isFermaxCustomTablet){
			binding.scanQrCodeLayout.setVisibility(View.GONE);
		}

	}

	@Override
	public void onActivityResult(int request, int resultCode, Intent data){
		// Only RESULT_OK for request 0 is handled, and the menu closes even when no data comes
		// back. Any other result leaves the menu open.
		if(Activity.RESULT_OK == resultCode)
		{
			if(request == 0 )
			{
				if(data != null)
				{
					Bundle bundle = data.getExtras();
					if(bundle != null)
					{
						CameraData cameraData = (CameraData) bundle.getSerializable("CameraData");
						this.bundle = new Bundle();
						intent = new Intent();
						this.bundle.putSerializable("CameraData", cameraData);
						intent.putExtras(this.bundle);

						setResult(Activity.RESULT_OK, intent);
					}
				}
				finish();
			}

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Cases match the codes given to requestPermissions: 1 for QR scan and 2 for LTE. A denied
		// or cancelled request leaves grantResults empty or not granted, and nothing opens.
		switch (requestCode) {
			case 1: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {

					Bundle b = new Bundle();
					b.putSerializable("CameraData", cd);
					b.putInt("Home", from_home);
					startFragmentForResult(R.id.rightFrameLayout, ScanQRCodeFragment.newInstance(b), 0);

				}
				return;
			}
			case 2: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {

					// After a grant, LTE setup runs as an activity with request code 0,
					// overwriting the intent and bundle fields.
					intent = new Intent() ;
					bundle = new Bundle();
					bundle.putSerializable("CameraData", cd);
					bundle.putInt("Home", from_home);
					intent.putExtras(bundle);

					intent.setClass(getActivity(), LTEEasySetupActivity.class);
					startActivityForResult(intent,0);
				}
				return;
			}
		}
	}

}
