/*
 * Builds and shows a dialog that summarises one device's signal strength: the device's name, its
 * own dBm value or a status text chosen by rating, an optional receive time, and a list of the
 * repeaters its signal passes through. All the work happens in the constructor, which inflates the
 * layout, fills it and shows an AlertCustomDialog; the DialogFragment base class is not used to
 * display anything. MeshAdapter supplies one row per repeater, looks up names through
 * ZwaveRealmRepo by camId and node id, and puts the device's own reading on the last row.
 */
package com.cydenex.utility.Dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.cydenex.ZwaveApi.DeviceSignalStrength;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.ZwaveRealmRepo;

public class SignalStrenthMeshDialog extends DialogFragment {
    TextView reveiveTime, signalValues, serchProgress;
    ImageView arrow;
    private AlertCustomDialog dialog;
    ListView listView;
    MeshAdapter meshAdapter;
    ZwaveRealmRepo zwaveRealmRepo = new ZwaveRealmRepo();
    String camId;
    int selfNodeId;
    DeviceSignalStrength deviceSignalStrength;
    private final String TAG = "SignalStrenthMeshDialog";
    private Context mContext;
    private Callback mCallback;

    /**
     * deviceSignalStrength must be non-null, because init reads it straight away to fill the view.
     */
    public SignalStrenthMeshDialog(Context context, String camId, int selfNodeId, DeviceSignalStrength deviceSignalStrength, Callback callback) {
        mContext = context;
        this.camId = camId;
        this.selfNodeId = selfNodeId;
        this.deviceSignalStrength = deviceSignalStrength;
        mCallback = callback;
        init();
    }

    private void init() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.signal_strength_layout, null);
        listView = v.findViewById(R.id.meshList);
        arrow = v.findViewById(R.id.arrow);
        meshAdapter = new SignalStrenthMeshDialog.MeshAdapter(mContext, deviceSignalStrength);
        reveiveTime = v.findViewById(R.id.receiveTime);
        signalValues = v.findViewById(R.id.signalValues);
        // These views are only ever made visible here, so their hidden state when the flag is set
        // comes from the layout.
        if(!deviceSignalStrength.isDoNotShowTime()){
            reveiveTime.setVisibility(View.VISIBLE);
            v.findViewById(R.id.received_time_relayout).setVisibility(View.VISIBLE);
        }
        // VERY_GOOD, GOOD, OK and BAD all show the numeric reading, for example -70 as "-70 dbm";
        // TOO_HIGH, TOO_LOW and NOT_AVAILABLE show status strings instead.
        switch (deviceSignalStrength.getRating()) {
            case VERY_GOOD:
            case GOOD: {
                signalValues.setText(deviceSignalStrength.getDbmOfSelf() + " dbm");
                break;
            }
            case OK: {
                signalValues.setText(deviceSignalStrength.getDbmOfSelf() + " dbm");
                break;
            }
            case BAD: {
                signalValues.setText(deviceSignalStrength.getDbmOfSelf() + " dbm");
                break;
            }
            case TOO_HIGH: {
                signalValues.setText(R.string.too_high);
                break;
            }
            case TOO_LOW: {
                signalValues.setText(R.string.too_low);
                break;
            }
            case NOT_AVAILABLE: {
                signalValues.setText(R.string.not_used);
                break;
            }
        }

        // The time text is set even when its rows stay hidden.
        reveiveTime.setText(deviceSignalStrength.getTime());

        // With no repeaters the list is hidden and signalValues carries the reading; otherwise the
        // reading appears on the adapter's last row.
        if (deviceSignalStrength.getRepeaterDataArrayList().size() == 0) {
            listView.setVisibility(View.GONE);
            signalValues.setVisibility(View.VISIBLE);
        }

        listView = v.findViewById(R.id.meshList);
        listView.setAdapter(meshAdapter);

        TextView signalDevice = v.findViewById(R.id.signalDevice);
        // The header names the device itself, looked up by selfNodeId.
        signalDevice.setText(zwaveRealmRepo.getDeviceNameByNodeId(camId, selfNodeId));

        serchProgress = v.findViewById(R.id.serchProgress);

        // The OK button has an empty listener, so pressing it only closes the dialog.
        dialog = new AlertCustomDialog(mContext)
                .setView(v)
                .setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                })
                .create();
        dialog.show();
    }

    public interface Callback {
        void onFinish();
    }

    /**
     * An inner class so that it can use the outer camId, zwaveRealmRepo and the header's arrow
     * view; each row comes from one repeater entry.
     */
    public class MeshAdapter extends BaseAdapter {
        private LayoutInflater myInflater;
        DeviceSignalStrength mDeviceSignalStrength;

        public MeshAdapter(Context context, DeviceSignalStrength deviceSignalStrength) {
            myInflater = LayoutInflater.from(context);
            mDeviceSignalStrength = deviceSignalStrength;
        }

        @Override
        public int getCount() {
            return mDeviceSignalStrength.getRepeaterDataArrayList().size();
        }

        @Override
        public Object getItem(int position) {
            return mDeviceSignalStrength.getRepeaterDataArrayList().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A new row is inflated for every call; the recycled view parameter is never reused.
            View v = myInflater.inflate(R.layout.signal_strength_mesh, null);
            TextView deviceNameTextView = v.findViewById(R.id.deviceName);
            TextView dbm = v.findViewById(R.id.dbm);
            String deviceName = zwaveRealmRepo.getDeviceNameByNodeId(camId, mDeviceSignalStrength.getRepeaterDataArrayList().get(position).getNodeIdOfRepeater());
            // When a repeater's name is missing, the row's name is hidden and so is the single
            // arrow in the dialog's header, which stays hidden for all later rows.
            if (deviceName == null) {
                deviceNameTextView.setVisibility(View.GONE);
                arrow.setVisibility(View.GONE);
            } else {
                deviceNameTextView.setText(deviceName);
            }
            // Only the last row gets a value, and it is the device's own reading rather than the
            // repeater's; with three repeaters only position 2 shows it, e.g. 126 gives the
            // too_high text and -70 gives "-70 dbm".
            if (position == (mDeviceSignalStrength.getRepeaterDataArrayList().size() - 1)) {
                // 124..127 are status codes rather than real dBm readings
                switch (mDeviceSignalStrength.getDbmOfSelf()) {
                    case 126: {
                        dbm.setText(v.getResources().getString(R.string.too_high));
                        break;
                    }
                    case 125: {
                        dbm.setText(v.getResources().getString(R.string.too_low));
                        break;
                    }
                    case 124: {
                        dbm.setText(v.getResources().getString(R.string.not_used));
                        break;
                    }
                    case 127: {
                        dbm.setText(v.getResources().getString(R.string.not_used));
                        break;
                    }
                    default:{
                        dbm.setText(mDeviceSignalStrength.getDbmOfSelf() + " dbm");
                        break;
                    }
                }
            }

            return v;
        }
    }

}
