package com.cydenex.mCamView2.HDFragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.CameraTestActivity;

/**
 * Adds a camera from its QR code: the scanner page (CameraTestActivity) reads the code, and its
 * camera comes back to the caller as "CameraData" with RESULT_OK. Cancelling the scan closes it.
 */
public class ScanQRCodeFragment extends SVFragment {
    private boolean scanDone;
    private Intent scanResult;

    public static ScanQRCodeFragment newInstance(Bundle args) {
        ScanQRCodeFragment fragment = new ScanQRCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = new Intent(getActivity(), CameraTestActivity.class);
            if (getArguments() != null) {
                intent.putExtras(getArguments());
            }
            startActivityForResult(intent, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0) {
            scanDone = true;
            scanResult = resultCode == Activity.RESULT_OK ? data : null;
        }
    }

    /** The scan's result is handed on once the pages are started again, so they can close. */
    @Override
    public void onResume() {
        super.onResume();
        if (scanDone) {
            scanDone = false;
            if (scanResult != null) {
                setResult(Activity.RESULT_OK, scanResult);
            }
            finish();
        }
    }
}
