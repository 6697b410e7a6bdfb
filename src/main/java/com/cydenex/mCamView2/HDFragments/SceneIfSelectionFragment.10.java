package com.cydenex.mCamView2.HDFragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.ZwaveSceneAllInfoData;

public class SceneIfSelectionFragment extends SVFragment {

    ZwaveSceneAllInfoData scene_single_data;

    public AlertCustomDialog for_philioSiren_AlertDialog(final ZwaveSceneAllInfoData.CmdStatus temp_cmd_status)
    {
        AlertCustomDialog dialog = null;
        // If the scene item check fails, no dialog is built and null is returned, so callers must
        // check for null before showing it.
        if(checkSceneItemSelectedState(1,null,temp_cmd_status,true) == false)
        {
            return null;
        }

        Context mContext = getActivity();

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.zwave_thermostat_dialog, null);
        final EditText temperatureEdit = (EditText)view.findViewById(R.id.temperature_edit);
        TextView titleTxt = (TextView)view.findViewById(R.id.title_txt);
        TextView messageTxt = (TextView)view.findViewById(R.id.message_txt);
        titleTxt.setText(R.string.siren_control);
        messageTxt.setText(R.string.choose_alarm_sound);
        temperatureEdit.setHint("1~6");
        temperatureEdit.setText("");
        dialog = new AlertCustomDialog(getActivity()).setView(view).setPositiveButton(R.string.ok,(dlg, which) -> {

                        int angle = 0;

                        if (temperatureEdit.getText().length() > 0) {
                            // Only non-empty text is parsed. Text that is not an int, or is too
                            // big for one, throws NumberFormatException from inside the click
                            // handler. Empty text leaves the value at 0, which falls outside the
                            // range and shows the warning.
                            angle = Integer.valueOf(temperatureEdit.getText().toString());
                        }

                        // Only sound numbers 1 to 6 are stored. Anything else, including an empty
                        // field, shows the range warning, and the command is not added.
                        if (angle >= 1 && angle <= 6) {

                            // The selected-state check runs again when OK is pressed, because the
                            // dialog can stay open while the scene changes; if it now fails,
                            // nothing is added and the dialog just closes.
                            if (checkSceneItemSelectedState(1,null,temp_cmd_status,true) == true)
                            {
                                // The text is parsed a second time here. It gives the same number
                                // as angle, which has already been checked to lie between 1 and 6.
                                temp_cmd_status.dialog_setting_input_value = Integer.parseInt(temperatureEdit.getText().toString());
                                temp_cmd_status.parse_str = "";
                                // The sound number goes into the first parameter byte before
                                // parse_Parameters runs, so parse_Parameters sees the new value.
                                // parse_str is cleared first for the same reason.
                                temp_cmd_status.parameters[0] = (byte) angle;
                                temp_cmd_status.parse_Parameters(temp_cmd_status.generic, temp_cmd_status.specific, temp_cmd_status.device_support_type, temp_cmd_status.routing_sensor_binary, false, false);

                                // The item is added to the list and the event count is raised in
                                // the same step, so num_event keeps matching the size of
                                // event_cmd_Status_list. Only after that is the scene finished and
                                // sent.
                                scene_single_data.event_cmd_Status_list.add(temp_cmd_status);
                                scene_single_data.num_event++;

                                finishAndSendSceneData();
                            }

                        } else {
                            new AlertCustomDialog(getActivity()).setTitle(R.string.scene_siren_valueRange)
                                    .setPositiveButton(R.string.ok,(dlgWarn, whichWrong) -> {
                                    })
                                    .setCancelButtonGone()
                                    .show();
                        }
                    })
                    .setNegativeButton(R.string.cancel,(dlg, which) -> {

                    })
                    .setCancelable(false)
                    .create();

        return dialog;
    }


    public AlertCustomDialog for_sceneShape_AlertDialog(final ZwaveSceneAllInfoData.CmdStatus temp_cmd_status) {
        AlertCustomDialog dialog = null;

        /** Code of the selected button:
         * ∗ Square 1
         * ∗ Circle 2
         * ∗ Cross 3
         * ∗ Triangle 4
         * ∗ Minus 5
         * ∗ Plus 6
         */
        final int[] function_selection =new int[1];

        if (checkSceneItemSelectedState(1,null,temp_cmd_status,true) == false) {
            return null;
        }

        Context mContext = getActivity();

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.scene_shape_layout, null);
        RelativeLayout trigger_after_layout = (RelativeLayout) view.findViewById(R.id.trigger_after_layout);
        trigger_after_layout.setVisibility(View.VISIBLE);

        final EditText trigger_after_edit_text = (EditText) view.findViewById(R.id.trigger_after_edit_text);
        trigger_after_edit_text.setText(temp_cmd_status.remain_sec+"");
        // Seeds the selection from the stored third parameter byte, masked with 0xff so a stored
        // value above 127 reads as a positive int and not a negative one. A stored 0, or anything
        // outside 1..6, matches no button, so no shape starts highlighted.
        function_selection[0] = (temp_cmd_status.parameters[2] & 0xff);

        final Button square = (Button) view.findViewById(R.id.square);
        final Button circle = (Button) view.findViewById(R.id.circle);
        final Button cross = (Button) view.findViewById(R.id.cross);
        final Button triangle = (Button) view.findViewById(R.id.triangle);
        final Button minus = (Button) view.findViewById(R.id.minus);
        final Button plus = (Button) view.findViewById(R.id.plus);
        cross.setOnClickListener(view1 -> {
            function_selection[0] = 3;
            cross.setBackgroundResource(R.drawable.circle_selected);
            triangle.setBackgroundResource(R.drawable.circle_not_select);
            circle.setBackgroundResource(R.drawable.circle_not_select);
            square.setBackgroundResource(R.drawable.circle_not_select);
            minus.setBackgroundResource(R.drawable.circle_not_select);
            plus.setBackgroundResource(R.drawable.circle_not_select);
        });
        triangle.setOnClickListener(view1 -> {
            function_selection[0] = 4;
            cross.setBackgroundResource(R.drawable.circle_not_select);
            triangle.setBackgroundResource(R.drawable.circle_selected);
            circle.setBackgroundResource(R.drawable.circle_not_select);
            square.setBackgroundResource(R.drawable.circle_not_select);
            minus.setBackgroundResource(R.drawable.circle_not_select);
            plus.setBackgroundResource(R.drawable.circle_not_select);
        });
        circle.setOnClickListener(view1 -> {
            function_selection[0] = 2;
            cross.setBackgroundResource(R.drawable.circle_not_select);
            triangle.setBackgroundResource(R.drawable.circle_not_select);
            circle.setBackgroundResource(R.drawable.circle_selected);
            square.setBackgroundResource(R.drawable.circle_not_select);
            minus.setBackgroundResource(R.drawable.circle_not_select);
            plus.setBackgroundResource(R.drawable.circle_not_select);
        });
        square.setOnClickListener(view1 -> {
            function_selection[0] = 1;
            cross.setBackgroundResource(R.drawable.circle_not_select);
            triangle.setBackgroundResource(R.drawable.circle_not_select);
            circle.setBackgroundResource(R.drawable.circle_not_select);
            square.setBackgroundResource(R.drawable.circle_selected);
            minus.setBackgroundResource(R.drawable.circle_not_select);
            plus.setBackgroundResource(R.drawable.circle_not_select);
        });
        minus.setOnClickListener(view1 -> {
            function_selection[0] = 5;
            cross.setBackgroundResource(R.drawable.circle_not_select);
            triangle.setBackgroundResource(R.drawable.circle_not_select);
            circle.setBackgroundResource(R.drawable.circle_not_select);
            square.setBackgroundResource(R.drawable.circle_not_select);
            minus.setBackgroundResource(R.drawable.circle_selected);
            plus.setBackgroundResource(R.drawable.circle_not_select);
        });
        plus.setOnClickListener(view1 -> {
            function_selection[0] = 6;
            cross.setBackgroundResource(R.drawable.circle_not_select);
            triangle.setBackgroundResource(R.drawable.circle_not_select);
            circle.setBackgroundResource(R.drawable.circle_not_select);
            square.setBackgroundResource(R.drawable.circle_not_select);
            minus.setBackgroundResource(R.drawable.circle_not_select);
            plus.setBackgroundResource(R.drawable.circle_selected);
        });
        // Highlights the preselected button once, after the listeners are set; a later click
        // repaints all six buttons, so only one stays marked.
        switch (function_selection[0]) {
            case 1:
                square.setBackgroundResource(R.drawable.circle_selected);
                break;
            case 2:
                circle.setBackgroundResource(R.drawable.circle_selected);
                break;
            case 3:
                cross.setBackgroundResource(R.drawable.circle_selected);
                break;
            case 4:
                triangle.setBackgroundResource(R.drawable.circle_selected);
                break;
            case 5:
                minus.setBackgroundResource(R.drawable.circle_selected);
                break;
            case 6:
                plus.setBackgroundResource(R.drawable.circle_selected);
                break;
            default:
                break;
        }

        final CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBox);
        // The delay field starts disabled, so the stored remain_sec shown on open is kept unless
        // the box is checked. Unchecking resets it to "0", so a delay typed earlier is dropped.
        trigger_after_edit_text.setEnabled(false);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean check) {
                if(check)
                {
                    trigger_after_edit_text.setEnabled(true);
                }else{
                    trigger_after_edit_text.setText("0");
                    trigger_after_edit_text.setEnabled(false);
                }
            }
        });

            dialog = new AlertCustomDialog(getActivity()).setTitle(R.string.zwave_specific_remote_control)
            .setView(view)
                    .setPositiveButton(R.string.ok,(dlg, which) -> {
                        String trigger_after_str = trigger_after_edit_text.getText().toString();

                        // Empty text shows its own warning and adds nothing. getText().toString()
                        // does not return null, so only the empty case matters here.
                        if(trigger_after_str != null && !trigger_after_str.equalsIgnoreCase(""))
                        {
                            // Text that cannot be read as an int throws NumberFormatException
                            // here. A negative value passes the upper-limit check and is stored as
                            // it is.
                            int temp_second = Integer.parseInt(trigger_after_str);
                            // Delays over 3600 seconds are refused with a warning and the command
                            // is not added. Exactly 3600 is accepted.
                            if(3600 < temp_second)
                            {
                                new AlertCustomDialog(getActivity()).setTitle(R.string.trigger_after_value_over_than_limit_value)
                                        .setPositiveButton(R.string.ok,(dlg2, which2) -> {
                                        }).setCancelButtonGone().show();
                            }else{
                                if (checkSceneItemSelectedState(1,null,temp_cmd_status,true) == true)
                                {
                                    // The shape code is stored in the third parameter byte, the
                                    // same byte read when the dialog opened, so reopening the
                                    // dialog shows the saved shape. If no button was ever clicked
                                    // and the stored code was outside 1..6, that code is written
                                    // back unchanged.
                                    temp_cmd_status.parameters[2] = (byte) function_selection[0];
                                    temp_cmd_status.remain_sec = temp_second;
                                    // live_str holds the same code as decimal text. For example,
                                    // Triangle gives the byte 4 and the text "4".
                                    temp_cmd_status.live_str = String.valueOf(function_selection[0]);
                                    // compare and isControllble are both reset to 0 for this
                                    // remote-button event.
                                    temp_cmd_status.compare = 0;
                                    temp_cmd_status.isControllble = 0;

                                    scene_single_data.event_cmd_Status_list.add(temp_cmd_status);
                                    // The event is added to the list and num_event is raised
                                    // together, so the count stays equal to the list size.
                                    scene_single_data.num_event++;;

                                    finishAndSendSceneData();

                                }

                            }
                        }else{
                            new AlertCustomDialog(getActivity()).setTitle(R.string.trigger_after_value_can_not_be_empty)
                                    .setPositiveButton(R.string.ok,(dlg2, which2) -> {
                                    }).setCancelButtonGone().show();
                        }

                    })
                    .setNegativeButton(R.string.cancel,(dlg, which) -> {

                    })
                    .setCancelable(false)
                    .create();

        return dialog;
    }

    public AlertCustomDialog for_sceneSwipe_AlertDialog(final ZwaveSceneAllInfoData.CmdStatus temp_cmd_status) {
        AlertCustomDialog dialog = null;

        /** Code of the selected swipe:
         * ∗ Up 1
         * ∗ Down 2
         * ∗ Left 3
         * ∗ Right 4
         * ∗ Circle right 5
         * ∗ Circle left 6
         */
        final int[] function_selection =new int[1];

        if (checkSceneItemSelectedState(1,null,temp_cmd_status,true) == false) {
            return null;
        }

        Context mContext = getActivity();

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.scene_swipe_layout, null);
        RelativeLayout trigger_after_layout = (RelativeLayout) view.findViewById(R.id.trigger_after_layout);
        trigger_after_layout.setVisibility(View.VISIBLE);

        final EditText trigger_after_edit_text = (EditText) view.findViewById(R.id.trigger_after_edit_text);
        trigger_after_edit_text.setText(temp_cmd_status.remain_sec+"");

        // As in the shape dialog, the third parameter byte is read unsigned; a value outside 1..6
        // leaves every swipe button unselected.
        function_selection[0] = (temp_cmd_status.parameters[2] & 0xff);

        final Button swipeR = (Button) view.findViewById(R.id.swipe_r);
        final Button swipeL = (Button) view.findViewById(R.id.swipe_l);
        final Button swipeUp = (Button) view.findViewById(R.id.swipe_up);
        final Button swipeDown = (Button) view.findViewById(R.id.swipe_down);
        final Button swipeCr = (Button) view.findViewById(R.id.swipe_cr);
        final Button swipeCl = (Button) view.findViewById(R.id.swipe_cl);

        swipeUp.setOnClickListener(view1 -> {
            function_selection[0] = 1;
            swipeUp.setBackgroundResource(R.drawable.sceneremote_swipe_up_s_select);
            swipeDown.setBackgroundResource(R.drawable.sceneremote_swipe_down_noselect);
            swipeL.setBackgroundResource(R.drawable.sceneremote_swipe_l_noselect);
            swipeR.setBackgroundResource(R.drawable.sceneremote_swipe_r_noselect);
            swipeCr.setBackgroundResource(R.drawable.sceneremote_swipe_circle_r_noselect);
            swipeCl.setBackgroundResource(R.drawable.sceneremote_swipe_circle_l_noselect);
        });
        swipeDown.setOnClickListener(view1 -> {
            function_selection[0] = 2;
            swipeUp.setBackgroundResource(R.drawable.sceneremote_swipe_up_noselect);
            swipeDown.setBackgroundResource(R.drawable.sceneremote_swipe_down_s_select);
            swipeL.setBackgroundResource(R.drawable.sceneremote_swipe_l_noselect);
            swipeR.setBackgroundResource(R.drawable.sceneremote_swipe_r_noselect);
            swipeCr.setBackgroundResource(R.drawable.sceneremote_swipe_circle_r_noselect);
            swipeCl.setBackgroundResource(R.drawable.sceneremote_swipe_circle_l_noselect);
        });
        swipeL.setOnClickListener(view1 -> {
            function_selection[0] = 3;
            swipeUp.setBackgroundResource(R.drawable.sceneremote_swipe_up_noselect);
            swipeDown.setBackgroundResource(R.drawable.sceneremote_swipe_down_noselect);
            swipeL.setBackgroundResource(R.drawable.sceneremote_swipe_l_s_select);
            swipeR.setBackgroundResource(R.drawable.sceneremote_swipe_r_noselect);
            swipeCr.setBackgroundResource(R.drawable.sceneremote_swipe_circle_r_noselect);
            swipeCl.setBackgroundResource(R.drawable.sceneremote_swipe_circle_l_noselect);
        });
        swipeR.setOnClickListener(view1 -> {
            function_selection[0] = 4;
            swipeUp.setBackgroundResource(R.drawable.sceneremote_swipe_up_noselect);
            swipeDown.setBackgroundResource(R.drawable.sceneremote_swipe_down_noselect);
            swipeL.setBackgroundResource(R.drawable.sceneremote_swipe_l_noselect);
            swipeR.setBackgroundResource(R.drawable.sceneremote_swipe_r_s_select);
            swipeCr.setBackgroundResource(R.drawable.sceneremote_swipe_circle_r_noselect);
            swipeCl.setBackgroundResource(R.drawable.sceneremote_swipe_circle_l_noselect);
        });
        swipeCr.setOnClickListener(view1 -> {
            function_selection[0] = 5;
            swipeUp.setBackgroundResource(R.drawable.sceneremote_swipe_up_noselect);
            swipeDown.setBackgroundResource(R.drawable.sceneremote_swipe_down_noselect);
            swipeL.setBackgroundResource(R.drawable.sceneremote_swipe_l_noselect);
            swipeR.setBackgroundResource(R.drawable.sceneremote_swipe_r_noselect);
            swipeCr.setBackgroundResource(R.drawable.sceneremote_swipe_circle_r_s_select);
            swipeCl.setBackgroundResource(R.drawable.sceneremote_swipe_circle_l_noselect);
        });
        swipeCl.setOnClickListener(view1 -> {
            function_selection[0] = 6;
            swipeUp.setBackgroundResource(R.drawable.sceneremote_swipe_up_noselect);
            swipeDown.setBackgroundResource(R.drawable.sceneremote_swipe_down_noselect);
            swipeL.setBackgroundResource(R.drawable.sceneremote_swipe_l_noselect);
            swipeR.setBackgroundResource(R.drawable.sceneremote_swipe_r_noselect);
            swipeCr.setBackgroundResource(R.drawable.sceneremote_swipe_circle_r_noselect);
            swipeCl.setBackgroundResource(R.drawable.sceneremote_swipe_circle_l_s_select);
        });

        // Marks the stored swipe once. Each button's click listener then repaints all six buttons,
        // so only one stays selected.
        switch (function_selection[0]) {
            case 1:
                swipeUp.setBackgroundResource(R.drawable.sceneremote_swipe_up_s_select);
                break;
            case 2:
                swipeDown.setBackgroundResource(R.drawable.sceneremote_swipe_down_s_select);
                break;
            case 3:
                swipeL.setBackgroundResource(R.drawable.sceneremote_swipe_l_s_select);
                break;
            case 4:
                swipeR.setBackgroundResource(R.drawable.sceneremote_swipe_r_s_select);
                break;
            case 5:
                swipeCr.setBackgroundResource(R.drawable.sceneremote_swipe_circle_r_s_select);
                break;
            case 6:
                swipeCl.setBackgroundResource(R.drawable.sceneremote_swipe_circle_l_s_select);
                break;
            default:
                break;
        }


        final CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBox);
        // The field stays disabled until the box is checked; unchecking resets the delay to "0".
        trigger_after_edit_text.setEnabled(false);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean check) {
                if(check)
                {
                    trigger_after_edit_text.setEnabled(true);
                }else{
                    trigger_after_edit_text.setText("0");
                    trigger_after_edit_text.setEnabled(false);
                }
            }
        });

        dialog = new AlertCustomDialog(getActivity()).setTitle(R.string.zwave_specific_remote_control)
                .setView(view)
                .setPositiveButton(R.string.ok,(dlg, which) -> {
                    String trigger_after_str = trigger_after_edit_text.getText().toString();

                    if(trigger_after_str != null && !trigger_after_str.equalsIgnoreCase(""))
                    {
                        int temp_second = Integer.parseInt(trigger_after_str);
                        // Delays are capped at 3600 seconds, with 3600 itself allowed; a larger
                        // value shows a warning and nothing is stored.
                        if(3600 < temp_second)
                        {
                            new AlertCustomDialog(getActivity()).setTitle(R.string.trigger_after_value_over_than_limit_value)
                                    .setPositiveButton(R.string.ok,(dlg2, which2) -> {
                                    })
                                    .setCancelButtonGone()
                                    .create().show();
                        }else{
                            // The state is checked again before saving; if it fails, nothing is
                            // added.
                            if (checkSceneItemSelectedState(1,null,temp_cmd_status,true) == true)
                            {
                                // The swipe code goes into the third parameter byte and, as text,
                                // into live_str. For example, Circle left gives the byte 6 and the
                                // text "6".
                                temp_cmd_status.parameters[2] = (byte) function_selection[0];
                                temp_cmd_status.remain_sec = temp_second;
                                temp_cmd_status.live_str = String.valueOf(function_selection[0]);
                                temp_cmd_status.compare = 0;
                                temp_cmd_status.isControllble = 0;

                                scene_single_data.event_cmd_Status_list.add(temp_cmd_status);
                                scene_single_data.num_event++;;

                                finishAndSendSceneData();

                            }

                        }
                    }else{
                        new AlertCustomDialog(getActivity()).setTitle(R.string.trigger_after_value_can_not_be_empty)
                                .setPositiveButton(R.string.ok,(dlg2, which2) -> {
                                })
                                .setCancelButtonGone()
                                .create().show();
                    }

                })
                .setNegativeButton(R.string.cancel,(dlg, which) -> {

                })
                .setCancelable(false)
                .create();

        return dialog;
    }

}
