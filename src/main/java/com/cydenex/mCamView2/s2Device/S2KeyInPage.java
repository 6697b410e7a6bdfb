package com.cydenex.mCamView2.s2Device;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.lifecycle.LifecycleOwner;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.ActivityS2DeviceAddingBinding;
import com.cydenex.mCamView2.databinding.FragmentS2AddingBinding;
import com.cydenex.mCamView2.databinding.FragmentS2QrCodeBinding;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.viewmodel.S2DeviceAddingViewModel;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The key entry of S2DeviceAddingActivity and S2DeviceAddingFragment: the PIN field (the first
 * five digits of the device key, DSK) in the screen's container, OK to start adding with it, and
 * a QR code scan (fragment_s2_qr_code, read as in SmartStartDialog) that starts adding with the
 * PIN of the scanned code's DSK. Both go through S2DeviceAddingViewModel's events.
 */
class S2KeyInPage {
    private static final int PIN_CODE_LENGTH = 5;

    private final Context mContext;
    private final S2DeviceAddingViewModel viewModel;
    private boolean isRead = false;

    S2KeyInPage(Context context, ActivityS2DeviceAddingBinding binding, S2DeviceAddingViewModel viewModel, LifecycleOwner owner) {
        mContext = context;
        this.viewModel = viewModel;
        FragmentS2AddingBinding page = FragmentS2AddingBinding.inflate(LayoutInflater.from(context), binding.fragementContainer, true);

        binding.brandListTitle.setText(R.string.add_device);
        page.s2PinCodeEdit.setHint(R.string.s2_key_in_pin_code);
        page.qrCodeBtn.setText(R.string.scan_qr_code);
        page.qrCodeBtn.setOnClickListener(v -> viewModel.getOnQrCodeClickEvent().call());
        binding.ok.setOnClickListener(v -> startAdding(page.s2PinCodeEdit.getText().toString().trim()));
        viewModel.getOnQrCodeClickEvent().observe(owner, v -> scanQrCode());
    }

    /** Starts adding with a five-digit PIN; anything else gets the PIN error. */
    private void startAdding(String pinCode) {
        if (pinCode.length() == PIN_CODE_LENGTH && pinCode.matches("[0-9]+")) {
            viewModel.startS2AddingProcessByKeyInPinCode(pinCode);
        } else {
            new AlertCustomDialog(mContext)
                    .setMessage(R.string.s2_pin_code_error)
                    .setPositiveButton(R.string.ok, null)
                    .setCancelButtonGone()
                    .create().show();
        }
    }

    private void scanQrCode() {
        isRead = false;
        AlertCustomDialog dialog = new AlertCustomDialog(mContext);
        FragmentS2QrCodeBinding qrCode = FragmentS2QrCodeBinding.inflate(LayoutInflater.from(mContext));

        List<BarcodeFormat> formats = new ArrayList<>();
        formats.add(BarcodeFormat.QR_CODE);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, BarcodeFormat.QR_CODE);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");

        qrCode.s2QrCode.setDecodeHints(hints);
        qrCode.s2QrCode.setQRDecodingEnabled(true);
        qrCode.s2QrCode.setAutofocusInterval(2000L);
        qrCode.s2QrCode.setBackCamera();
        qrCode.s2QrCode.setOnQRCodeReadListener((text, points) -> {
            // The reader reports every frame it decodes; only the first one starts adding.
            if (isRead) {
                return;
            }
            isRead = true;
            dialog.dismiss();
            // A Z-Wave QR code is digits only: lead-in 90, version, checksum and requested keys (12
            // digits), then the device key (DSK) in blocks of five digits, the first of them the PIN.
            startAdding(text.length() >= 52 && text.matches("90[0-9]+") ? text.substring(12, 12 + PIN_CODE_LENGTH) : "");
        });

        dialog.setMessage(mContext.getString(R.string.please_scan_the_device_qrcode) + "\n")
                .setView(qrCode.getRoot())
                .setCancelable(false)
                .setPositiveButton(R.string.cancel, null)
                .setCancelButtonGone()
                .create().show();
    }
}
