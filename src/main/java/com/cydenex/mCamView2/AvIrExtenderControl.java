/*
 * Builds a full-screen remote-control panel for an AV IR extender and turns each button press into
 * a command sent through AvViewModelControl. The arguments bundle supplies the device data and,
 * optionally, a fixed channel. When no channel is given (-1), a spinner picks the channel and an
 * editable name field renames it. Otherwise the panel shows a fixed channel label and hides both
 * controls. A status LiveData from the view model drives the loading dialog, keeps the spinner and
 * name field in sync, and reports failures. The view model must receive the channel and data
 * before any command or channel request is sent.
 */
package com.cydenex.mCamView2;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.databinding.AvirExtenderPanelBinding;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.ZwaveAllInfoData;
import com.cydenex.utility.avirextenderseries.AvViewModelControl;

import java.util.ArrayList;

public class AvIrExtenderControl extends SVFragment {

    /**
     * The view model comes from ViewModelProvider(this), so it is scoped to this fragment. It
     * carries every command, the current channel and the status stream.
     */
    AvViewModelControl mMode;
    /**
     * Device data read from the arguments. Its multi_channel_name map, keyed by channel number,
     * supplies the labels and is updated in place when a channel is renamed.
     */
    ZwaveAllInfoData z_Data;
    Bundle bundle;

    //UI fields
    AvirExtenderPanelBinding databinding;
    ImageView button_channelUp,button_channelDown,button_volUp,button_volDown,button_power,button_mute,button_av;
    Button button_back,button_rewind,button_stop,button_pause,button_play,button_fastforward
            ,button_normalUp,button_normalDown,button_normalLeft,button_normalRight
            ,button_menu,button_exit,button_record,button_ok;

    /**
     * Digit buttons stored so that list index equals the digit. The click listener matches by
     * index (index 3 sends KEYIN_3), so the adding order below must not change.
     */
    ArrayList<Button> keyinButtonArray = new ArrayList<>();

    String TAG = "AvIrExtenderControl";
    Spinner channelSpinner;
    /**
     * Stays -1 when the bundle has no "channel" entry. That value selects spinner mode and
     * triggers actionGetChannel at the end of onCreateView.
     */
    private int channel = -1;

    /**
     * Expected bundle keys are "z_Data" (a serializable ZwaveAllInfoData) and "channel" (an int;
     * omit it for spinner mode).
     */
    public static AvIrExtenderControl newInstance(Bundle bundle){
        AvIrExtenderControl fragment = new AvIrExtenderControl();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * finish() runs before the superclass back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because the provider is scoped to the fragment, recreating the view reuses the same view
        // model instance and its state.
        mMode = new ViewModelProvider(this).get(AvViewModelControl.class);

        databinding = AvirExtenderPanelBinding.inflate(inflater);

        bundle = getArguments();
        if(bundle != null){
            z_Data = (ZwaveAllInfoData) bundle.getSerializable("z_Data");
            channel = bundle.getInt("channel",-1);
            // Both values are pushed to the view model before any listener or request below can
            // use them.
            mMode.setChannel(channel);
            mMode.setZdata(z_Data);
        }else{
            finish();
        }

        //key in button
        keyinButtonArray.clear();
        // Order here fixes the digit mapping: position 0 is the 0 key, position 9 is the 9 key.
        keyinButtonArray.add(databinding.btKey0);
        keyinButtonArray.add(databinding.btKey1);
        keyinButtonArray.add(databinding.btKey2);
        keyinButtonArray.add(databinding.btKey3);
        keyinButtonArray.add(databinding.btKey4);
        keyinButtonArray.add(databinding.btKey5);
        keyinButtonArray.add(databinding.btKey6);
        keyinButtonArray.add(databinding.btKey7);
        keyinButtonArray.add(databinding.btKey8);
        keyinButtonArray.add(databinding.btKey9);

        button_channelUp = databinding.btChannelUp;
        button_channelDown = databinding.btChannelDown;
        button_volUp = databinding.btVolUp;
        button_volDown = databinding.btVolDown;
        button_power = databinding.btPower;
        button_mute = databinding.btMute;

        button_back = databinding.backBtn;
        button_rewind = databinding.btRewind;
        button_stop = databinding.btStop;
        button_pause = databinding.btPause;
        button_play = databinding.btPlay;
        button_fastforward = databinding.btFastforward;

        //dpad button
        button_normalUp = databinding.btNormalUp;
        button_normalDown = databinding.btNormalDown;
        button_normalLeft = databinding.btNormalLeft;
        button_normalRight = databinding.btNormalRight;
        button_av = databinding.btAv;
        button_menu = databinding.btMenu;
        button_exit = databinding.btExit;
        button_record = databinding.btRocord;
        button_ok = databinding.btOk;

        channelSpinner = databinding.spinnerChannel;


        // Back closes the panel directly via finish(), without calling onBackPressed.
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // One listener serves every remote button. It compares the clicked view by identity
        // against each field in turn and sends the matching controlType. A view with no matching
        // branch does nothing, so a new button needs both a branch here and a setOnClickListener
        // call below.
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v== button_channelUp){
                    mMode.actionControl(AvViewModelControl.controlType.CHANNEL_UP);
                }else if(v==button_channelDown){
                    mMode.actionControl(AvViewModelControl.controlType.CHANNEL_DOWN);
                }else if(v==button_volUp){
                    mMode.actionControl(AvViewModelControl.controlType.VOL_UP);
                }else if(v==button_volDown){
                    mMode.actionControl(AvViewModelControl.controlType.VOL_DOWN);
                }else if(v==button_power){
                    mMode.actionControl(AvViewModelControl.controlType.POWER);
                }else if(v==button_mute){
                    mMode.actionControl(AvViewModelControl.controlType.MUTE);
                }else if(v==button_rewind){
                    mMode.actionControl(AvViewModelControl.controlType.REWIND);
                }else if(v==button_stop){
                    mMode.actionControl(AvViewModelControl.controlType.STOP);
                }else if(v==button_pause){
                    mMode.actionControl(AvViewModelControl.controlType.PAUSE);
                }else if(v==button_play){
                    mMode.actionControl(AvViewModelControl.controlType.PLAY);
                }else if(v==button_fastforward){
                    mMode.actionControl(AvViewModelControl.controlType.FASTFORWARD);
                }else if(v==keyinButtonArray.get(0)){
                    mMode.actionControl(AvViewModelControl.controlType.KEYIN_0);
                }else if(v==keyinButtonArray.get(1)){
                    mMode.actionControl(AvViewModelControl.controlType.KEYIN_1);
                }else if(v==keyinButtonArray.get(2)){
                    mMode.actionControl(AvViewModelControl.controlType.KEYIN_2);
                }else if(v==keyinButtonArray.get(3)){
                    mMode.actionControl(AvViewModelControl.controlType.KEYIN_3);
                }else if(v==keyinButtonArray.get(4)){
                    mMode.actionControl(AvViewModelControl.controlType.KEYIN_4);
                }else if(v==keyinButtonArray.get(5)){
                    mMode.actionControl(AvViewModelControl.controlType.KEYIN_5);
                }else if(v==keyinButtonArray.get(6)){
                    mMode.actionControl(AvViewModelControl.controlType.KEYIN_6);
                }else if(v==keyinButtonArray.get(7)){
                    mMode.actionControl(AvViewModelControl.controlType.KEYIN_7);
                }else if(v==keyinButtonArray.get(8)){
                    mMode.actionControl(AvViewModelControl.controlType.KEYIN_8);
                }else if(v==keyinButtonArray.get(9)){
                    mMode.actionControl(AvViewModelControl.controlType.KEYIN_9);
                }else if(v==button_normalUp){
                    mMode.actionControl(AvViewModelControl.controlType.NORMAL_UP);
                }else if(v==button_normalDown){
                    mMode.actionControl(AvViewModelControl.controlType.NORMAL_DOWN);
                }else if(v==button_normalLeft){
                    mMode.actionControl(AvViewModelControl.controlType.NORMAL_LEFT);
                }else if(v==button_normalRight){
                    mMode.actionControl(AvViewModelControl.controlType.NORMAL_RIGHT);
                }else if(v==button_av){
                    mMode.actionControl(AvViewModelControl.controlType.AV);
                }else if(v==button_menu){
                    mMode.actionControl(AvViewModelControl.controlType.MENU);
                }else if(v==button_exit){
                    mMode.actionControl(AvViewModelControl.controlType.EXIT);
                }else if(v==button_record){
                    mMode.actionControl(AvViewModelControl.controlType.RECORD);
                }else if(v==button_ok){
                    mMode.actionControl(AvViewModelControl.controlType.OK);
                }
            }
        };

        // Spinner entries come from R.array.avir_channel. The selected position indexes
        // chType.values() directly, so the array order must match the enum order; for example,
        // position 0 sends the first chType constant.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.avir_channel, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_layout);
        channelSpinner.setAdapter(adapter);
        //判斷是否為主機
        if(channel == -1) {
            channelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    mMode.actionSetChannel(AvViewModelControl.chType.values()[position]);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            databinding.channelName.setVisibility(View.VISIBLE);
        }else {
            // Fixed-channel label uses the stored name when the map has one, giving "AV IR(name)".
            // Otherwise it uses the number: channel 3 with no name gives "AV IR#3". The channel
            // selector and name field are hidden.
            String channel_name_info = z_Data.multi_channel_name.get(channel) != null ?
                    "AV IR(" + z_Data.multi_channel_name.get(channel)+")" : "AV IR#"+channel;
            databinding.textView1.setText(channel_name_info);
            databinding.selectChannelLayout.setVisibility(View.GONE);
            databinding.channelName.setVisibility(View.GONE);
        }

        button_channelUp.setOnClickListener(l);
        button_channelDown.setOnClickListener(l);
        button_volUp.setOnClickListener(l);
        button_volDown.setOnClickListener(l);
        button_power.setOnClickListener(l);
        button_mute.setOnClickListener(l);
        button_rewind.setOnClickListener(l);
        button_stop.setOnClickListener(l);
        button_pause.setOnClickListener(l);
        button_play.setOnClickListener(l);
        button_fastforward.setOnClickListener(l);
        button_normalUp.setOnClickListener(l);
        button_normalDown.setOnClickListener(l);
        button_normalLeft.setOnClickListener(l);
        button_normalRight.setOnClickListener(l);
        button_av.setOnClickListener(l);
        button_menu.setOnClickListener(l);
        button_exit.setOnClickListener(l);
        button_record.setOnClickListener(l);
        button_ok.setOnClickListener(l);
        // Renaming is committed only through the IME Done action handled by mOnSetNameListener.
        databinding.channelName.setOnEditorActionListener(mOnSetNameListener);
        for (Button b:keyinButtonArray){
            b.setOnClickListener(l);
        }


        // Status observer tied to this fragment's view lifecycle: TYPE_LOADING shows the loading
        // dialog, TYPE_NORMAL dismisses it and syncs spinner and name field, TYPE_FAIL shows a
        // toast and resets the status to TYPE_NORMAL so the dialog is dismissed on the next
        // emission.
        mMode.getCurrentStatus().observe(getViewLifecycleOwner(),status->{
            // Keeps the latest emitted status in a field.
            currentStatus = status;
            switch (status){
                case TYPE_NORMAL:
                    Log.e("william","TYPE_NORMAL");
                    dismissLoadingDialog();
                    // Channels up to 6 map to spinner position channel minus one; channel 2
                    // selects position 1. The name field is then filled from the map. A larger
                    // channel resets the spinner to position 0 and opens the error dialog, which
                    // closes the panel.
                    if(mMode.getCurrentChannel()<=6){
                        channelSpinner.setSelection(mMode.getCurrentChannel()-1);
                        databinding.channelName.setText(z_Data.multi_channel_name.get(mMode.getCurrentChannel()));
                        // Setting IME_ACTION_DONE gives the keyboard a Done key, which is the
                        // action mOnSetNameListener reacts to.
                        databinding.channelName.setImeOptions(EditorInfo.IME_ACTION_DONE);
                    }else {
                        channelSpinner.setSelection(0);
                        showChannelDataErrorDialog();
                    }
                    break;
                case TYPE_LOADING:
                    Log.e("william","TYPE_LOADING");
                    showLoadingDialog();
                    break;
                case TYPE_FAIL:
                    Log.e("william","TYPE_FAIL");
                    Toast.makeText(getActivity(),R.string.zwave_operation_failed,Toast.LENGTH_SHORT).show();
                    mMode.setStatus(AvViewModelControl.AvType.TYPE_NORMAL);
                    break;
            }
        });

        //get av ir channel data
        if(channel == -1)
            mMode.actionGetChannel();

        // For preventing bottom buttons going to press
        databinding.getRoot().setClickable(true);

        return databinding.getRoot();
    }

    /**
     * Most recent status delivered by the observer in onCreateView.
     */
    AvViewModelControl.AvType currentStatus;

    /**
     * The dialog cannot be cancelled, so its OK button is the only way out, and it finishes the
     * fragment.
     */
    private void showChannelDataErrorDialog(){
        new AlertCustomDialog(getActivity())
                .setCancelable(false)
                .setTitle(R.string.error)
                .setMessage(R.string.avirextender_channel_error)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    finish();
                })
                .create().show();
    }

    /**
     * Commits a channel rename when the user presses Done. It first hides the keyboard and clears
     * focus. It then sends the text to the view model and writes the same text into z_Data under
     * the current channel, so later NORMAL statuses and labels show the new name.
     */
    TextView.OnEditorActionListener mOnSetNameListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Any action other than Done returns false, leaving it to the default handling of the
            // text field.
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                //hide soft keyboard
                InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(databinding.channelName.getWindowToken(), 0);
                //clear view focus
                databinding.channelName.clearFocus();
                //send the new name to the view model
                mMode.actionSetChannelName(databinding.channelName.getText().toString());
                //update the cached channel name
                z_Data.multi_channel_name.put(mMode.getCurrentChannel(),databinding.channelName.getText().toString());
                // Returning true marks Done as consumed, so the field does not also apply its
                // default Done behaviour.
                handled = true;
            }
            return handled;
        }
    };
}
