package com.cydenex.mCamView2;

import android.os.Bundle;
import android.widget.TextView;

import com.cydenex.OtherSettingApi.OtherSettingRequestFactory;
import com.cydenex.mCamView2.HDFragments.OtherSettingsFragment;
import com.cydenex.GSSc.TLV;
import com.cydenex.utility.ByteArrayList;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.MsgDialog;
import com.cydenex.utility.SVBaseActivity;

import io.reactivex.disposables.CompositeDisposable;

import java.nio.ByteBuffer;

/**
 * Shows the temperature the camera of "CameraData" measures now, with the high and low alarm
 * limits, in the unit the camera uses (0 Celsius, 1 Fahrenheit).
 */
public class TemperatureChart extends SVBaseActivity {

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.temperature_chart);
        CameraData cd = (CameraData) getIntent().getExtras().getSerializable("CameraData");
        ((TextView) findViewById(R.id.titleView)).setText(cd.name);
        findViewById(R.id.other_settings_back).setOnClickListener(v -> finish());

        byte[] request = OtherSettingRequestFactory.getTemperature(cd.camId, cd.save_account, cd.save_password);
        mCompositeDisposable.add(OtherSettingsFragment.sendRequest(request).subscribe(reply -> {
            CameraFailReasonParseData result = new CameraFailReasonParseData(reply);
            if (result.responseCode != 0) {
                new MsgDialog(this, R.string.get_settings_failed).Show();
                return;
            }
            int current = 0, high = 0, low = 0, unit = 0;
            for (TLV tlv : OtherSettingsFragment.properties(result.GSScMessage)) {
                if (tlv.getBuffer().length < 4)
                    continue;
                int value = ByteBuffer.wrap(tlv.getBuffer()).getInt();
                if (tlv.getType() == ByteArrayList.TlvGss2TlvType(OtherSettingRequestFactory.TYPE_CURRENT_TEMPERATURE)) current = value;
                else if (tlv.getType() == ByteArrayList.TlvGss2TlvType(OtherSettingRequestFactory.TYPE_HIGH_TEMPERATURE)) high = value;
                else if (tlv.getType() == ByteArrayList.TlvGss2TlvType(OtherSettingRequestFactory.TYPE_LOW_TEMPERATURE)) low = value;
                else if (tlv.getType() == ByteArrayList.TlvGss2TlvType(OtherSettingRequestFactory.TYPE_TEMPERATURE_TYPE)) unit = value;
            }
            String sign = unit == 1 ? " \u00b0F" : " \u00b0C";
            ((TextView) findViewById(R.id.temperature_current)).setText(current + sign);
            ((TextView) findViewById(R.id.temperature_high)).setText(high + sign);
            ((TextView) findViewById(R.id.temperature_low)).setText(low + sign);
        }, e -> new MsgDialog(this, R.string.get_settings_failed).Show()));
    }

    @Override
    protected void onDestroy() {
        mCompositeDisposable.clear();
        super.onDestroy();
    }
}
