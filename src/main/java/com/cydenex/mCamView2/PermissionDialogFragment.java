/*
 * Explains why location access is needed and walks the user through granting it, one permission at
 * a time. The continue button calls gotoGeofenceSetting, which asks for fine location first. On
 * Android 10 and later it then asks for background location as a second, separate request. Each
 * grant comes back through onRequestPermissionsResult, which calls gotoGeofenceSetting again to
 * move to the next step. When nothing is left to grant, the fragment reports RESULT_OK and closes.
 */
package com.cydenex.mCamView2;

import static android.Manifest.permission.ACCESS_BACKGROUND_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.databinding.PermissionLayoutBinding;

public class PermissionDialogFragment extends SVFragment {
    private PermissionLayoutBinding binding;
    /**
     * The same request code is used for both the fine and background requests; the callback does
     * not need to tell them apart because gotoGeofenceSetting checks the current grants again.
     */
    final int MY_PERMISSIONS_REQUEST_ID = 1;
    private Context mContext;

    public static PermissionDialogFragment newInstance(Bundle args) {
        PermissionDialogFragment fragment = new PermissionDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = PermissionLayoutBinding.inflate(inflater);
        mContext = binding.getRoot().getContext();
        binding.continueBtn.setOnClickListener(view -> gotoGeofenceSetting());
        // Replaces the literal "ThisApp" in the layout text with the app label returned by
        // getApplicationName.
        binding.textMsg.setText(binding.textMsg.getText().toString().replace("ThisApp",getApplicationName(mContext)));
        binding.BtnBack.setOnClickListener(view -> {
            finish();
        });
        // A clickable root takes touches itself, so taps do not fall through to views under the
        // fragment.
        binding.getRoot().setClickable(true);
        return binding.getRoot();
    }

    public String getApplicationName(Context mContext) {
        return mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString();
    }

    /**
     * Walks the two-step permission chain, from the continue button and after a grant. Once
     * everything needed for this OS level is granted, it reports RESULT_OK and closes.
     */
    private void gotoGeofenceSetting() {
        if (ActivityCompat.checkSelfPermission(getActivity(), ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.shouldShowRequestPermissionRationale(
                    getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION);
            requestPermissions(new String[]{ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_ID);
        } else {
            // Background location is a separate runtime permission from Android 10 (Q) on; earlier
            // versions treat fine location alone as enough.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (ActivityCompat.checkSelfPermission(getActivity(), ACCESS_BACKGROUND_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.shouldShowRequestPermissionRationale(
                            getActivity(),
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                    requestPermissions(new String[]{ACCESS_BACKGROUND_LOCATION}, MY_PERMISSIONS_REQUEST_ID);
                } else {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            } else {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ID: {
                // If request is cancelled, the result arrays are empty.
                Log.e("PermissionDialogFragment", "onRequestPermissionsResult okok ");
                // A denial or an empty result array does nothing, so the user stays on this screen
                // and can press continue again.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    gotoGeofenceSetting();
                }
            }
        }
    }

}
