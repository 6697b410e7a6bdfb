package com.cydenex.mCamView2.HDFragments;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.widget.Button;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.AnotherGatewayType;
import com.cydenex.utility.DeviceUtil;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.ZwaveAllInfoData;

public class SceneIfSelectionFragment extends SVFragment {

	/**
	 * Sets the selected-state door lock image for an event. Unlocked_manually shares the
	 * locked-manually image, and the app and button lock events reuse the matching unlock images.
	 * Any event type not listed leaves the background unchanged.
	 */
	private void parseDoorEventImageSelect(ZwaveAllInfoData.CmdStatus deviceStatus, Button button)
	{
		switch (deviceStatus.doorLockEventType) {
			case Unlocked_manually:
				button.setBackgroundResource(R.drawable.zwave_locked_manually_s);
				break;
			case Unlocked_by_button:
				button.setBackgroundResource(R.drawable.zwave_unlocked_by_button_s);
				break;
			case Unlocked_by_app:
				button.setBackgroundResource(R.drawable.zwave_unlocked_by_app_s);
				break;
			case Unlocked_by_user:
				button.setBackgroundResource(R.drawable.zwave_unlocked_by_user_pin_s);
				break;
			case Unlocked_by_master:
				button.setBackgroundResource(R.drawable.zwave_unlocked_by_user_pin_s);
				break;
			case Unlocked_by_card:
				button.setBackgroundResource(R.drawable.zwave_unlocked_by_card_s);
				break;
			case Unlocked_by_fingerprint:
				button.setBackgroundResource(R.drawable.zwave_unlocked_by_fingerprint_s);
				break;
			case Locked_manually:
				button.setBackgroundResource(R.drawable.zwave_locked_manually_s);
				break;
			case Locked_by_app:
				button.setBackgroundResource(R.drawable.zwave_unlocked_by_app_s);
				break;
			case Locked_by_button:
				button.setBackgroundResource(R.drawable.zwave_unlocked_by_button_s);
				break;
			case Relocked_automatically:
				button.setBackgroundResource(R.drawable.zwave_relocked_automatically_s);
				break;
			case Low_battery:
				button.setBackgroundResource(R.drawable.zwave_door_low_battery_s);
				break;
			case Break_in_alarm:
				button.setBackgroundResource(R.drawable.zwave_door_break_in_alarm_s);
				break;
			default:
				break;
		}
	}

	/**
	 * This is the unselected counterpart of the method above and uses the same mapping without the
	 * _s suffix. The two switches must be kept in step when event types are added.
	 */
	private void parseDoorEventImage(ZwaveAllInfoData.CmdStatus deviceStatus, Button button)
	{
		switch (deviceStatus.doorLockEventType) {
			case Unlocked_manually:
				button.setBackgroundResource(R.drawable.zwave_locked_manually);
				break;
			case Unlocked_by_button:
				button.setBackgroundResource(R.drawable.zwave_unlocked_by_button);
				break;
			case Unlocked_by_app:
				button.setBackgroundResource(R.drawable.zwave_unlocked_by_app);
				break;
			case Unlocked_by_user:
				button.setBackgroundResource(R.drawable.zwave_unlocked_by_user_pin);
				break;
			case Unlocked_by_master:
				button.setBackgroundResource(R.drawable.zwave_unlocked_by_user_pin);
				break;
			case Unlocked_by_card:
				button.setBackgroundResource(R.drawable.zwave_unlocked_by_card);
				break;
			case Unlocked_by_fingerprint:
				button.setBackgroundResource(R.drawable.zwave_unlocked_by_fingerprint);
				break;
			case Locked_manually:
				button.setBackgroundResource(R.drawable.zwave_locked_manually);
				break;
			case Locked_by_app:
				button.setBackgroundResource(R.drawable.zwave_unlocked_by_app);
				break;
			case Locked_by_button:
				button.setBackgroundResource(R.drawable.zwave_unlocked_by_button);
				break;
			case Relocked_automatically:
				button.setBackgroundResource(R.drawable.zwave_relocked_automatically);
				break;
			case Low_battery:
				button.setBackgroundResource(R.drawable.zwave_door_low_battery);
				break;
			case Break_in_alarm:
				button.setBackgroundResource(R.drawable.zwave_door_break_in_alarm);
				break;
			default:
				break;
		}
	}

	//Scene控制何種device
	private void SceneControlforVariousDevice(AnotherGatewayType hrdwType, byte []mydata, final int devicetype, final int sceneValue, Button button, boolean button_graph)
		{
			// This gateway type ignores the device type and the data bytes. Only scene values 1 to
			// 4 have their own alarm image, and any other value shows the idle image. The button
			// text and padding are left unchanged.
			if (hrdwType == AnotherGatewayType.ABUS_GATEWAY)
			{
					switch (sceneValue) {
						case 1:
							button.setBackgroundResource(R.drawable.abus_gateway_alarm_event_on);

							break;
						case 2:
							button.setBackgroundResource(R.drawable.abus_gateway_alarm_event_tamper);
							break;
						case 3:
							button.setBackgroundResource(R.drawable.abus_gateway_alarm_event_panic);
							break;
						case 4:
							button.setBackgroundResource(R.drawable.abus_gateway_alarm_event_24h);
							break;
                        default:
                            button.setBackgroundResource(R.drawable.abus_gateway_alarm_event_idle);
                            break;
					}

			}
			else
			{

                // device type 2 shows a level derived from the scene value, all others show the value itself
                if ( devicetype != 2 ) {
                    button.setPadding(0, 30, 0, 0);
                    SpannableString ss;
                    if (button_graph) {
                        ss = new SpannableString(DeviceUtil.convertSceneValueToGraphic(sceneValue, getResources()));
                    } else
                        ss = new SpannableString(String.valueOf(sceneValue));

                    // A zero scene value shows an empty label even when the graphic form was
                    // requested. The empty span below then covers zero characters, which is
                    // allowed.
                    if (sceneValue == 0)
                        ss = new SpannableString("");

                    button.setGravity(Gravity.CENTER);
                    ss.setSpan(new RelativeSizeSpan(2f), 0, ss.length(), 0);
                    button.setText(ss);
                    button.setTextColor(getResources().getColor(android.R.color.white));
                } else {
                    button.setPadding(0, 25, 0, 0);
                    // The level shown is derived from the scene value. For example, 0 gives 1, 1
                    // or 2 give 0 and so show nothing, and 5 gives 4. A negative value stays
                    // negative after the subtraction and is also shown as blank.
                    int mylevel = sceneValue;
                    if (mylevel == 0)
                        mylevel = 1;
                    else if (mylevel >= 1 && mylevel <= 2)
                        mylevel = 0;
                    else
                        mylevel = mylevel - 1;
                    SpannableString ss = new SpannableString(String.valueOf(mylevel));
                    if (mylevel <= 0)
                        ss = new SpannableString("");

                    button.setGravity(Gravity.CENTER);
                    ss.setSpan(new RelativeSizeSpan(2f), 0, ss.length(), 0);
                    button.setText(ss);
                    button.setTextColor(getResources().getColor(android.R.color.white));
                }



				// Any device type without its own case, including 5 to 8 and 12, falls back to the
				// plain remote image.
				switch (devicetype) {
					case 1:
						button.setBackgroundResource(R.drawable.sceneremote);
						break;
					case 2:
								// Device type 2 overrides the padding set above with a bottom
								// padding, so the level text sits in the upper part of the button.
								// A scene value of 1 shows the release image, 2 shows held down,
								// and any other value shows the plain button.
								if ( (sceneValue)==1)
								{
									button.setPadding(0, 0, 0, 165);
									button.setBackgroundResource(R.drawable.sceneremote_button_release);
								}
							else if ( (sceneValue)==2)
							{
								button.setPadding(0, 0, 0, 165);
								button.setBackgroundResource(R.drawable.sceneremote_button_held_down);
							}
							else
							{
								button.setPadding(0, 0, 0, 165);
								button.setBackgroundResource(R.drawable.sceneremote_button);
							}


						break;
					case 3:            //遙控器
						button.setText("");
						// A swipe remote shows a gesture image chosen by the scene value, from 0
						// to 6. Any other value leaves the previous background in place.
						switch (sceneValue) {
							case 0:
								button.setBackgroundResource(R.drawable.sceneremote_swipe_d4);
								break;
							case 1:
								button.setBackgroundResource(R.drawable.sceneremote_swipe_up);
								break;
							case 2:
								button.setBackgroundResource(R.drawable.sceneremote_swipe_down);
								break;
							case 3:
								button.setBackgroundResource(R.drawable.sceneremote_swipe_l);
								break;
							case 4:
								button.setBackgroundResource(R.drawable.sceneremote_swipe_r);
								break;
							case 5:
								button.setBackgroundResource(R.drawable.sceneremote_swipe_circle_r);
								break;
							case 6:
								button.setBackgroundResource(R.drawable.sceneremote_swipe_circle_l);
								break;
							default:
								break;
						}
						break;
					case 4:                  //遙控器

							button.setPadding(0, 0, 0, 0);
							button.setTextColor(getResources().getColor(android.R.color.black));
							button.setBackgroundResource(R.drawable.sceneremote_keypad);

						break;
					case 9:
								// Values 1 to 4 map to their own status images, and any other
								// value shows the default status image.
								switch (sceneValue) {
									case 1:
										button.setBackgroundResource(R.drawable.zwave_ness_status_fire);
										break;
									case 2:
										button.setBackgroundResource(R.drawable.zwave_ness_status_panic);
										break;
									case 3:
										button.setBackgroundResource(R.drawable.zwave_ness_status_medical);
										break;
									case 4:
										button.setBackgroundResource(R.drawable.zwave_ness_status_duress);
										break;
                                   default:
                                        button.setBackgroundResource(R.drawable.zwave_ness_status_default);
                                    break;
								}
								button.setText("");
						break;
					case 10:
					case 11:
						// These types pick their image from the second byte of the raw data, not
						// from the scene value. The array must therefore hold at least two bytes,
						// or this line throws.
						if (mydata[1] == 1)
							button.setBackgroundResource(R.drawable.sceneremote_up);
						else if (mydata[1] == 2)
							button.setBackgroundResource(R.drawable.sceneremote_down);
						else
							button.setBackgroundResource(R.drawable.sceneremote);
						break;
					case 13:    //遙控器
						// A second data byte of 3 appends "x2" to the value text. Otherwise the
						// text set above is kept.
						if (mydata[1] == 3) {
 
							button.setText(String.valueOf(sceneValue) + "x2");
						}
						button.setBackgroundResource(R.drawable.sceneremote);


						break;
					default:
						button.setBackgroundResource(R.drawable.sceneremote);
						break;
				}


		}
	}
 
    /**
     * Builds the failure alert for a selection error code. Code 0x20 is a repeated item, 0x21 is a
     * room with no sensor, and 0x22 is a room with no switch. Any other code returns null, so
     * callers must check before showing it.
     */
    private AlertCustomDialog createDialog(int category) {

       AlertCustomDialog dialog = null;
       switch (category) {
             case 0x20:
                dialog = new AlertCustomDialog(getActivity())
                    .setTitle(getResources().getString(R.string.scene_selete_failed))
                    .setMessage(getResources().getString(R.string.scene_item_repeated_selection))
                    .setPositiveButton(getResources().getString(R.string.ok),
                             new DialogInterface.OnClickListener() {
                                // The OK button only dismisses the dialog and takes no further
                                // action.
                                @Override
                                public void onClick(DialogInterface dialog,
                                          int which) {
 
                                }
                             })
                    .create();
                break;
             case 0x21:
                dialog = new AlertCustomDialog(getActivity())
                    .setTitle(getResources().getString(R.string.scene_selete_failed))
                    .setMessage(getResources().getString(R.string.scene_room_selete_nosensor))
                    .setPositiveButton(getResources().getString(R.string.ok),
                             new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                          int which) {

                                }
                             })
                    .create();
                break;
             case 0x22:
                dialog = new AlertCustomDialog(getActivity())
                    .setTitle(getResources().getString(R.string.scene_selete_failed))
                    .setMessage(getResources().getString(R.string.scene_room_selete_noswitch))
                    .setPositiveButton(getResources().getString(R.string.ok),
                             new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                          int which) {
 
                                }
                             })
                    .create();
                break;
             default:
                break;
       }
       return dialog;
    }
}
