package com.cydenex.mCamView2.HDFragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.Dialog.AlertCustomDialog;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;

/**
 * Chooses which kinds of events the event history shows (ZwaveEventMaskData's bits: system 1,
 * recording 2, playback 4, camera events 8, devices 16, rooms 32, scenes 64). The camera's mask
 * (property 108) is read when the page opens and written on OK; the new mask goes back as
 * "maskValue" with RESULT_OK, to the target fragment or, inside ZwaveLogMask, to its activity.
 * Argument: "CameraData".
 */
public class ZwaveLogMaskFragment extends SVFragment {
    private static final String TAG = "ZwaveLogMaskFragment";
    private static final int TAG_EVENT_MASK = 108;
    private static final int[] BITS = {1, 2, 4, 8, 16, 32, 64};
    private static final int[] NAMES = {R.string.log_mask_system, R.string.log_mask_recording, R.string.log_mask_playback,
            R.string.log_mask_camera_event, R.string.log_mask_device, R.string.log_mask_room, R.string.log_mask_scene};

    private CameraData cd;
    private final CheckBox[] boxes = new CheckBox[BITS.length];

    public static ZwaveLogMaskFragment newInstance(Bundle bundle) {
        ZwaveLogMaskFragment fragment = new ZwaveLogMaskFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cd = (CameraData) getFragmentBundle().getSerializable("CameraData");
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundResource(R.color.black);
        LinearLayout bar = new LinearLayout(getActivity());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(getActivity());
        cancel.setText(R.string.cancel);
        cancel.setOnClickListener(v -> close());
        TextView title = new TextView(getActivity());
        title.setText(R.string.log_mask_title);
        title.setTextColor(getResources().getColor(R.color.white));
        Button ok = new Button(getActivity());
        ok.setText(R.string.ok);
        ok.setOnClickListener(v -> saveMask());
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(ok);
        root.addView(bar);
        for (int i = 0; i < BITS.length; i++) {
            boxes[i] = new CheckBox(getActivity());
            boxes[i].setText(NAMES[i]);
            boxes[i].setTextColor(getResources().getColor(R.color.white));
            root.addView(boxes[i]);
        }
        setSVFragmentView(root);
        if (cd == null) {
            close();
            return root;
        }
        registerBackPressedEvent();
        showLoadingDialog();
        send(request(false, 0), reply -> {
            dismissAllLoadingDialog();
            Integer mask = reply == null ? null : readMask(reply);
            if (mask == null) {
                showFailed(R.string.get_settings_failed);
                return;
            }
            for (int i = 0; i < BITS.length; i++) {
                boxes[i].setChecked((mask & BITS[i]) != 0);
            }
        });
        return root;
    }

    private int checkedMask() {
        int mask = 0;
        for (int i = 0; i < BITS.length; i++) {
            if (boxes[i].isChecked()) mask |= BITS[i];
        }
        return mask;
    }

    private void saveMask() {
        int mask = checkedMask();
        showLoadingDialog();
        send(request(true, mask), reply -> {
            dismissAllLoadingDialog();
            if (reply == null || new CameraFailReasonParseData(reply).responseCode != 0) {
                showFailed(R.string.settings_updated_failed);
                return;
            }
            Intent data = new Intent();
            data.putExtra("maskValue", mask);
            if (getTargetFragment() != null) {
                setResult(Activity.RESULT_OK, data);
                finish();
            } else {
                getActivity().setResult(Activity.RESULT_OK, data);
                getActivity().finish();
            }
        });
    }

    private void close() {
        if (getTargetFragment() != null) {
            finish();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onBackPressed() {
        close();
    }

    private void showFailed(int message) {
        new AlertCustomDialog(getActivity())
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .setCancelButtonGone()
                .create().show();
    }

    /** The camera's property request: get (the mask's value 0) or set the event mask. */
    private byte[] request(boolean set, int mask) {
        TLVArray prop = new TLVArray();
        prop.add(new TLV(TAG_EVENT_MASK, mask, TLV.VERSION.TWO));
        TLVArray sts = new TLVArray();
        sts.add(new TLV(1, 0, TLV.VERSION.TWO));
        sts.add(new TLV(2, cd.camId, TLV.VERSION.TWO));
        sts.add(new TLV(14, cd.save_account == null ? "" : cd.save_account, TLV.VERSION.TWO));
        sts.add(new TLV(15, cd.save_password == null ? "" : cd.save_password, TLV.VERSION.TWO));
        sts.add(new TLV(248, new byte[]{(byte) (set ? 1 : 0), 0, 0, 0, 0}, TLV.VERSION.TWO));
        sts.add(new TLV(249, prop.toByteArray(), TLV.VERSION.TWO));
        sts.add(new TLV(254, 0, TLV.VERSION.TWO));
        return new GSScMessage((byte) 0xFD, sts).toByteArray();
    }

    /** The mask in the reply's properties (a 4-byte big-endian int), or null. */
    private static Integer readMask(byte[] reply) {
        CameraFailReasonParseData parsed = new CameraFailReasonParseData(reply);
        if (parsed.responseCode != 0 || parsed.GSScMessage == null) return null;
        for (TLV tlv : parsed.GSScMessage.getTlvs()) {
            if (tlv.getType() == 249) {
                for (TLV prop : new TLVArray(tlv.getBuffer(), TLV.VERSION.TWO)) {
                    if (prop.getType() == TAG_EVENT_MASK && prop.getBuffer().length >= 4) {
                        return ByteBuffer.wrap(prop.getBuffer()).getInt();
                    }
                }
            }
        }
        return null;
    }

    private interface ReplyCallback {
        void onReply(byte[] reply);
    }

    /** One UDP round trip to GSSc; the reply (null on error or after 10 s) comes on the main thread. */
    private void send(byte[] request, ReplyCallback callback) {
        new Thread(() -> {
            byte[] reply = null;
            try (DatagramSocket sock = new DatagramSocket()) {
                sock.setSoTimeout(10 * 1000);
                sock.send(new DatagramPacket(request, request.length, InetAddress.getByName("127.0.0.1"), 6037));
                byte[] buffer = new byte[4096];
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                sock.receive(packet);
                reply = java.util.Arrays.copyOf(buffer, packet.getLength());
            } catch (IOException e) {
                Log.e(TAG, "mask request: " + e);
            }
            final byte[] result = reply;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (isAdded()) callback.onReply(result);
            });
        }).start();
    }
}
