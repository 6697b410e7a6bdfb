/*
 * Lets the user teach an IR extender the codes of a remote by pressing on-screen remote buttons.
 * The fragment arguments carry the device data and an optional channel, and both are handed to the
 * view model. If no channel came in, a dialog asks for one from 1 to 6 and sends it with
 * actionSetChannel. Each button press calls actionStarLeaenMode with its matching controlType. The
 * view model's status LiveData then drives what is shown: a loading dialog, a spinning
 * learning-wait dialog, or a failure toast. If the fragment is stopped and later resumed, it
 * finishes itself.
 */
package com.cydenex.mCamView2;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.databinding.AvirExtenderPanelBinding;
import com.cydenex.utility.AnotherGatewayType;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.InputFilterMinMax;
import com.cydenex.utility.ZwaveAllInfoData;
import com.cydenex.utility.avirextenderseries.AvViewModelLeaen;

import java.util.ArrayList;

public class AvIrExtenderLearn extends SVFragment {
    AvirExtenderPanelBinding databinding;

    ZwaveAllInfoData z_Data;

    /**
     * Holds the digit buttons in order, so the list index equals the digit; the click listener
     * relies on this when it compares against get(0) through get(9).
     */
    ArrayList<Button> ketinButtonArray = new ArrayList<>();

    //channel button
    ImageView button_channelUp;
    ImageView button_channelDown;
    ImageView button_volUp;
    ImageView button_volDown;
    ImageView button_power;
    ImageView button_mute;

    Button button_rewind;
    Button button_stop;
    Button button_pause;
    Button button_play;
    Button button_fastforward;

    //normal button
    Button button_normalUp;
    Button button_normalDown;
    Button button_normalLeft;
    Button button_normalRight;
    ImageView button_av;
    Button button_menu;
    Button button_exit;
    Button button_back;
    Button button_record;
    Button button_ok;

    Spinner channelSpinner;
    /**
     * The latest status delivered by the observer, written each time the status changes.
     */
    AvViewModelLeaen.AvType mType;
    /**
     * -1 means the arguments held no channel, so the user must pick one in the dialog; any other
     * value hides the selection layout and changes the text of the learning-wait dialog.
     */
    private int channel = -1;
    TextView selectChannelMsg;
    Bundle bundle;
    /**
     * Kept so that TYPE_NORMAL, TYPE_FAIL and onResume can dismiss the learning-wait dialog; it is
     * replaced each time a TYPE_LEARNING status arrives.
     */
    AlertDialog WaitingDialog;

    /**
     * The bundle is read in onCreateView, which expects a serializable "z_Data" and an optional
     * int "channel".
     */
    public static AvIrExtenderLearn newInstance(Bundle bundle) {
        AvIrExtenderLearn panel = new AvIrExtenderLearn();
        panel.setArguments(bundle);
        return panel;
    }

   @Override
    public void onBackPressed() {
       finish();
       super.onBackPressed();
    }

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        databinding = AvirExtenderPanelBinding.inflate(inflater);
        // The view model is scoped to this fragment, so the status observer below and the button
        // handlers share one instance.
        AvViewModelLeaen mMode = new ViewModelProvider(this).get(AvViewModelLeaen.class);


        bundle = getArguments();

        // The channel, defaulting to -1, and the device data reach the view model before any
        // button can start learning.
        if (bundle != null) {
            z_Data = (ZwaveAllInfoData) bundle.getSerializable("z_Data");
            channel = bundle.getInt("channel", -1);
            mMode.setChannel(channel);
            mMode.setZdata(z_Data);

        } else {
            finish();
        }

        // Clearing first keeps the list at ten entries if the view is created again for the same
        // fragment instance; otherwise the stale buttons from the old view would stay at indexes 0
        // to 9.
        ketinButtonArray.clear();
        ketinButtonArray.add(databinding.btKey0);
        ketinButtonArray.add(databinding.btKey1);
        ketinButtonArray.add(databinding.btKey2);
        ketinButtonArray.add(databinding.btKey3);
        ketinButtonArray.add(databinding.btKey4);
        ketinButtonArray.add(databinding.btKey5);
        ketinButtonArray.add(databinding.btKey6);
        ketinButtonArray.add(databinding.btKey7);
        ketinButtonArray.add(databinding.btKey8);
        ketinButtonArray.add(databinding.btKey9);

        button_channelUp = databinding.btChannelUp;
        button_channelDown = databinding.btChannelDown;
        button_volUp = databinding.btVolUp;
        button_volDown = databinding.btVolDown;
        button_power = databinding.btPower;
        button_mute = databinding.btMute;

        button_back = databinding.backBtn;

        button_normalUp = databinding.btNormalUp;
        button_normalDown = databinding.btNormalDown;
        button_normalLeft = databinding.btNormalLeft;
        button_normalRight = databinding.btNormalRight;
        button_av = databinding.btAv;
        button_menu = databinding.btMenu;
        button_exit = databinding.btExit;
        button_record = databinding.btRocord;
        button_ok = databinding.btOk;

        button_rewind = databinding.btRewind;
        button_stop  = databinding.btStop;
        button_pause = databinding.btPause;
        button_play = databinding.btPlay;
        button_fastforward = databinding.btFastforward;

        channelSpinner = databinding.spinnerChannel ;

        selectChannelMsg = databinding.leaenMsg ;


        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // One shared listener finds the clicked view by reference and starts learning for the
        // matching control; a view that matches none of the branches does nothing.
        View.OnClickListener panelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == button_channelUp) {
                    mMode.actionStarLeaenMode(AvViewModelLeaen.controlType.CHANNEL_UP);
                } else if (v == button_channelDown) {
                    mMode.actionStarLeaenMode(AvViewModelLeaen.controlType.CHANNEL_DOWN);
                } else if (v == button_volUp) {
                    mMode.actionStarLeaenMode(AvViewModelLeaen.controlType.VOL_UP);
                } else if (v == button_volDown) {
                    mMode.actionStarLeaenMode(AvViewModelLeaen.controlType.VOL_DOWN);
                } else if (v == button_power) {
                    mMode.actionStarLeaenMode(AvViewModelLeaen.controlType.POWER);
                } else if (v == button_mute) {
                    mMode.actionStarLeaenMode(AvViewModelLeaen.controlType.MUTE);
                }  else if ( v == button_rewind){
                    mMode.actionStarLeaenMode(AvViewModelLeaen.controlType.REWIND);
                } else if ( v == button_stop){
                    mMode.actionStarLeaenMode(AvViewModelLeaen.controlType.STOP);
                }else if ( v == button_pause){
                    mMode.actionStarLeaenMode(AvViewModelLeaen.controlType.PAUSE);
                } else if ( v == button_play){
                    mMode.actionStarLeaenMode(AvViewModelLeaen.controlType.PLAY);
                } else if ( v == button_fastforward){
                    mMode.actionStarLeaenMode(AvViewModelLeaen.controlType.FASTFORWARD);
                }else if (v == ketinButtonArray.get(0)) {
                    mMode.actionStarLeaenMode(AvViewModelLeaen.controlType.KEYIN_0);
                } else if (v == ketinButtonArray.get(1)) {
                    mMode.actionStarLeaenMode(AvViewModelLeaen.controlType.KEYIN_1);
                } else if (v == ketinButtonArray.get(2)) {
                    mMode.actionStarLeaenMode(AvViewModelLeaen.controlType.KEYIN_2);
                } else if (v == ketinButtonArray.get(3)) {
                    mMode.actionStarLeaenMode(AvViewModelLeaen.controlType.KEYIN_3);
                } else if (v == ketinButtonArray.get(4)) {
                    mMode.actionStarLeaenMode(AvViewModelLeaen.controlType.KEYIN_4);
                } else if (v == ketinButtonArray.get(5)) {
                    mMode.actionStarLeaenMode(AvViewModelLeaen.controlType.KEYIN_5);
                } else if (v == ketinButtonArray.get(6)) {
                    mMode.actionStarLeaenMode(AvViewModelLeaen.controlType.KEYIN_6);
                } else if (v == ketinButtonArray.get(7)) {
                    mMode.actionStarLeaenMode(AvViewModelLeaen.controlType.KEYIN_7);
                } else if (v == ketinButtonArray.get(8)) {
                    mMode.actionStarLeaenMode(AvViewModelLeaen.controlType.KEYIN_8);
                } else if (v == ketinButtonArray.get(9)) {
                    mMode.actionStarLeaenMode(AvViewModelLeaen.controlType.KEYIN_9);
                } else if (v == button_normalUp) {
                    mMode.actionStarLeaenMode(AvViewModelLeaen.controlType.NORMAL_UP);
                } else if (v == button_normalDown) {
                    mMode.actionStarLeaenMode(AvViewModelLeaen.controlType.NORMAL_DOWN);
                } else if (v == button_normalLeft) {
                    mMode.actionStarLeaenMode(AvViewModelLeaen.controlType.NORMAL_LEFT);
                } else if (v == button_normalRight) {
                    mMode.actionStarLeaenMode(AvViewModelLeaen.controlType.NORMAL_RIGHT);
                } else if (v == button_av) {
                    mMode.actionStarLeaenMode(AvViewModelLeaen.controlType.AV);
                } else if (v == button_menu) {
                    mMode.actionStarLeaenMode(AvViewModelLeaen.controlType.MENU);
                } else if (v == button_exit) {
                    mMode.actionStarLeaenMode(AvViewModelLeaen.controlType.EXIT);
                } else if (v == button_record) {
                    mMode.actionStarLeaenMode(AvViewModelLeaen.controlType.RECORD);
                } else if (v == button_ok) {
                    mMode.actionStarLeaenMode(AvViewModelLeaen.controlType.OK);
                }
            }

        };


        // The spinner stays hidden, because the channel is chosen through the dialog instead.
        channelSpinner.setVisibility(View.GONE);
        button_channelUp.setOnClickListener(panelListener);
        button_channelDown.setOnClickListener(panelListener);
        button_volUp.setOnClickListener(panelListener);
        button_volDown.setOnClickListener(panelListener);
        button_power.setOnClickListener(panelListener);
        button_mute.setOnClickListener(panelListener);

        button_rewind.setOnClickListener(panelListener);
        button_stop.setOnClickListener(panelListener);
        button_pause.setOnClickListener(panelListener);
        button_play.setOnClickListener(panelListener);
        button_fastforward.setOnClickListener(panelListener);

        button_normalUp.setOnClickListener(panelListener);
        button_normalDown.setOnClickListener(panelListener);
        button_normalLeft.setOnClickListener(panelListener);
        button_normalRight.setOnClickListener(panelListener);
        button_av.setOnClickListener(panelListener);
        button_menu.setOnClickListener(panelListener);
        button_exit.setOnClickListener(panelListener);
        button_record.setOnClickListener(panelListener);
        button_ok.setOnClickListener(panelListener);


        // Registered only after the list is filled, so every digit button gets the shared
        // listener.
        for ( Button key : ketinButtonArray ){
            key.setOnClickListener(panelListener);
        }


        // The observer is bound to this fragment's view lifecycle. Each status drives which dialog
        // is shown, and mType keeps the latest value.
        mMode.getCurrentStatus().observe(getViewLifecycleOwner(), new Observer<AvViewModelLeaen.AvType>() {
            @Override
            public void onChanged(AvViewModelLeaen.AvType avType) {
                // The status is stored before the switch, so mType already matches when a dialog
                // is shown.
                mType = avType;
                switch (avType) {
                    // The idle state closes both the loading dialog and the learning-wait dialog,
                    // for example after a learn attempt finishes.
                    case TYPE_NORMAL:
                        Log.e("william", "TYPE_NORMAL");
                        dismissLoadingDialog();
                        if ( WaitingDialog != null && WaitingDialog.isShowing()){
                            WaitingDialog.dismiss();
                        }
                        break;

                    // A failed channel setting shows a toast and finishes the fragment, unlike
                    // TYPE_FAIL, which keeps the screen open.
                    case TYPE_SET_CHANNEL_FAIL:
                        Log.e("william", "TYPE_SET_CHANNEL_FAIL");
                        dismissLoadingDialog();
                        Toast.makeText(getActivity(), R.string.settings_updated_failed, Toast.LENGTH_SHORT).show();
                        finish();
                        break;

                    // Resetting to TYPE_NORMAL sends the observer back through the TYPE_NORMAL
                    // case, which also closes the loading dialog.
                    case TYPE_FAIL:
                        Log.e("william", "TYPE_FAIL");
                        if ( WaitingDialog != null && WaitingDialog.isShowing()){
                            WaitingDialog.dismiss();
                        }
                        Toast.makeText(getActivity(), R.string.settings_updated_failed, Toast.LENGTH_SHORT).show();
                        mMode.setStatus(AvViewModelLeaen.AvType.TYPE_NORMAL);
                        break;

                    case TYPE_LOADING:
                        Log.e("william", "TYPE_LOADING");
                        showLoadingDialog();
                        break;

                    // Each TYPE_LEARNING builds and shows a new waiting dialog.
                    case TYPE_LEARNING:
                        Log.e("william", "TYPE_LEARNING");
                        showLearnWaitingDialog();
                        break;
                    default:
                        break;
                }
            }
        });

        // INVISIBLE hides the selection layout but keeps its space in the layout; with no channel
        // the user is asked for one right away.
        if (channel != -1) {
            databinding.selectChannelLayout.setVisibility(View.INVISIBLE);
        } else {
            AlertCustomDialog dialog = showSelectChannelDialog(mMode);
            dialog.show();
        }

         // A clickable root takes the touches itself, so they do not reach views underneath the
         // fragment.
         databinding.getRoot().setClickable(true);
        return databinding.getRoot();
    }


    /**
     * Builds a waiting dialog that cannot be cancelled and has an endlessly spinning image. When a
     * channel came from the arguments, the dialog also gets a background chosen by device type, a
     * fixed distance text, and a tip message.
     */
    public void showLearnWaitingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = getLayoutInflater();
        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        View view = inflater.inflate(R.layout.avir_extender_wait_dialog, null);

        if (channel != -1) {
            // A device type other than these three keeps the layout's default background.
            if ( z_Data.device_type == AnotherGatewayType.CONFIO_ZMOTE) {
                view.findViewById(R.id.relayout).setBackgroundResource(R.drawable.zmote_remotebg);
            } else if (  z_Data.device_type == AnotherGatewayType.WIFI_DEVICE ) {
                view.findViewById(R.id.relayout).setBackgroundResource(R.drawable.wifi_device_remotebg);
            } else if ( z_Data.device_type == AnotherGatewayType.ZWAVE_IR_REPEATER ) {
                view.findViewById(R.id.relayout).setBackgroundResource(R.drawable.zwave_ir_repeater_remotebg);
            }
            TextView distance = view.findViewById(R.id.textView10);
            distance.setText("10 cm");

            String msg = getResources().getString(R.string.zmote_wait_dialog_msg_another);
            // Removes the quoted placeholder "xxx" from the tip text, leaving the rest of the
            // message.
            msg = msg.replace("\"xxx\"", "");

            TextView power_tip = view.findViewById(R.id.power_tip);
            power_tip.setText(msg);
        }

        ImageView imageView = view.findViewById(R.id.imageView);
        imageView.setVisibility(View.VISIBLE);
        // Turns 0 to 360 degrees every 900 ms with a linear interpolator and restarts endlessly,
        // so the image spins at a constant speed.
        ObjectAnimator rotate = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 360f);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setRepeatMode(ValueAnimator.RESTART);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setDuration(900);
        rotate.start();

        builder.setView(view);
        // Create the AlertDialog object
        WaitingDialog = builder.create();
        // The back key cannot close the dialog; it goes away only on TYPE_NORMAL, TYPE_FAIL or in
        // onResume.
        WaitingDialog.setCancelable(false);
        // Cancelling the endless animator when the dialog closes stops it from running on after
        // the image is gone.
        WaitingDialog.setOnDismissListener(d -> rotate.cancel());
        WaitingDialog.show();
    }

    /**
     * Reuses a thermostat input layout as a channel prompt with its title and message replaced. OK
     * sets the channel and shows the choice; Cancel ends the fragment.
     */
    public AlertCustomDialog showSelectChannelDialog(AvViewModelLeaen mModel) {
        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.zwave_thermostat_dialog, null);
        EditText zwave_thermostat_edit = customView.findViewById(R.id.temperature_edit);
        TextView title_txt = customView.findViewById(R.id.title_txt);
        TextView message_txt = customView.findViewById(R.id.message_txt);

        title_txt.setText(getResources().getString(R.string.avirextender));
        message_txt.setText(getResources().getString(R.string.please_select_channel));

        // The input is bounded by 1 and 6, and the hint shows that range.
        zwave_thermostat_edit.setFilters(new InputFilter[]{new InputFilterMinMax("1", "6")});
        zwave_thermostat_edit.setHint("1~6");
        return new AlertCustomDialog(getActivity())
                .setView(customView)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // Empty input counts as channel 1.
                    int value;
                    if ( zwave_thermostat_edit.getText().length() > 0 ){
                        value = Integer.valueOf(zwave_thermostat_edit.getText().toString());
                    }else {
                        value = 1;
                    }

                    // The 1-based channel becomes a 0-based index; for example, input "4" gives
                    // value 4, which selects chType.values()[3].
                    mModel.actionSetChannel(AvViewModelLeaen.chType.values()[value-1]);

                    String msg = getResources().getString(R.string.you_selected_channel_is) ;
                    // Wraps the number in quotes; input "4" gives the text "4" with quotes, added
                    // to the end of the localized message.
                    String arg = "\"" +  Integer.valueOf(value) + "\"";

                    selectChannelMsg.setText(msg +  arg);

                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    // Leaving without a channel ends the fragment, since learning needs one.
                    AvIrExtenderLearn.this.finish();
                })
                .setCancelable(false)
                .create();
    }

    /**
     * Set in onStop and never reset, so the first onResume after any stop finishes the fragment;
     * the first onResume after creation sees false.
     */
    private boolean isGoToBackGround = false;

    /**
     * After a return from the background, any open learning-wait dialog is closed first, then the
     * fragment finishes instead of resuming the learn session.
     */
    public void onResume() {
        super.onResume();
        if (isGoToBackGround) {
            if ( WaitingDialog != null &&  WaitingDialog.isShowing() ) {
                WaitingDialog.dismiss();
            }
            AvIrExtenderLearn.this.finish();
        }
    }

    @Override
    public void onStop() {
        // The flag is marked before super.onStop so that the next onResume sees it.
        isGoToBackGround = true;
        super.onStop();
    }
}
