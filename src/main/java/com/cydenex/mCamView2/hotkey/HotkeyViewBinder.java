/*
 * Static binding helpers that set the visibility, text and icon of hotkey list views from one
 * HotkeyActionInfo and the page view models. Every action-based helper sorts an action the same
 * way, in this order: a room or group action (room_id above 0 with node_id 0), then a camera
 * action (camera_value above 0), and otherwise a device action looked up by node_id. setIconView
 * turns the action's fields into a ZwaveSceneAllInfoData and hands it to setIcon. setIcon picks an
 * icon from the first decoded command status, plus facts about the whole device. No state is kept
 * between calls, and every result is written straight onto the passed view.
 */
package com.cydenex.mCamView2.hotkey;

import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydenex.mCamView2.R;
import com.cydenex.utility.AnotherGatewayType;
import com.cydenex.utility.ZwaveAllInfoData;
import com.cydenex.utility.ZwaveSceneAllInfoData;
import com.cydenex.viewmodel.ZwaveHotkeyMainPageModel;
import com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo;

/**
 * Holds only static methods, so the public constructor is never needed to call them.
 */
public class HotkeyViewBinder {
    public HotkeyViewBinder() {
    }

    /**
     * Shows the button only when the model both supports management and allows setting, and the
     * page is not in edit mode. Every other combination hides it with GONE, so it takes no layout
     * space.
     */
    public static void setDetailUI(Button v,HouseModeWithHotkeyViewModel viewModel) {
        if(viewModel.checkSupportManagementAndCanSet()){
            if (viewModel.isEditMode.get()) {
                v.setVisibility(View.GONE);
            }else {
                v.setVisibility(View.VISIBLE);
            }
        }
        else{
            v.setVisibility(View.GONE);

        }

    }
    /**
     * Hides the whole row with GONE when the main page model says this action is filtered out, and
     * shows it otherwise. The filter rule itself lives in the model.
     */
    public static void setFiliter(View v,HotkeyActionInfo hotkeyActionInfo,ZwaveHotkeyMainPageModel mainPageModel){
        if(mainPageModel.needFiliterDeviceView(hotkeyActionInfo)){
            v.setVisibility(View.GONE);
        }else{
            v.setVisibility(View.VISIBLE);
        }

    }
    /**
     * A null action clears the text instead of leaving an earlier value. The checks run in a fixed
     * order, so an action with a room but no node is named as a room even if camera_value is also
     * set.
     */
    public static void setActionName(TextView v, HotkeyActionInfo hotkeyActionInfo,ZwaveHotkeyMainPageModel mainPageModel) {
        if(null==hotkeyActionInfo){
            v.setText("");
            return;
        }
        if(hotkeyActionInfo.getRoom_id()>0&&hotkeyActionInfo.getNode_id()==0){
            v.setText(mainPageModel.getRoomName(hotkeyActionInfo.getRoom_id()));
        }else  if(hotkeyActionInfo.getCamera_value()>0){
            int camera_value = hotkeyActionInfo.getCamera_value();
            if(1==camera_value){
                v.setText(v.getResources().getString(R.string.schedule_sdCard));
            }else if(2 ==camera_value){
                v.setText(v.getResources().getString(R.string.schedule_nas_cloud));
            }else if(4 ==camera_value){
                v.setText(v.getResources().getString(R.string.email));
            }else if(8 ==camera_value){
                v.setText(v.getResources().getString(R.string.speaker));
            }else if(16 ==camera_value){
                v.setText(v.getResources().getString(R.string.zwave_push));
            }else if(32 ==camera_value){
                v.setText(v.getResources().getString(R.string.patrol));
            }
            else if(64==camera_value){
                // For camera value 64 the cmd picks the label: 1 is home, 4 is away and 2 is
                // sleep. Any other cmd leaves the text unchanged.
                if( hotkeyActionInfo.getCmd() == 1){
                    v.setText(v.getResources().getString(R.string.show_house_mode_home));
                }else if( hotkeyActionInfo.getCmd() == 4){
                    v.setText(v.getResources().getString(R.string.show_house_mode_away));
                }else if( hotkeyActionInfo.getCmd() == 2){
                    v.setText(v.getResources().getString(R.string.show_house_mode_sleep));
                }
            }
        }else{
            v.setText(mainPageModel.getDeviceName(hotkeyActionInfo.getNode_id()));
        }
    }

    /**
     * Only a device action with command class 143 shows the tinted mask. Null, room, camera and
     * other device actions all hide it.
     */
    public static void setColorMask(ImageView v, HotkeyActionInfo hotkeyActionInfo) {
        if(null==hotkeyActionInfo){
            v.setVisibility(View.GONE);
            return;
        }
        if(hotkeyActionInfo.getRoom_id()>0&&hotkeyActionInfo.getNode_id()==0){
            v.setVisibility(View.GONE);
        }else if(hotkeyActionInfo.getCamera_value()>0){
            v.setVisibility(View.GONE);
        }else{
            if(hotkeyActionInfo.getCmd_class()==143){
                Drawable vectorDrawable= v.getResources().getDrawable(R.drawable.zwave_colorful_info_s_mask);
                v.setBackgroundResource(R.drawable.zwave_colorful_info_off_s);
                // Multiplying by black zeroes the drawable's own red, green and blue, so the
                // visible colour is just the added colour. That colour is built from parameters
                // 10, 12 and 14, so the array must have at least 15 entries. Masking with 0xFF
                // keeps the low eight bits, so a stored -1 becomes 255.
                LightingColorFilter lightingColorFilter = new LightingColorFilter(Color.BLACK, Color.rgb(((int)hotkeyActionInfo.getParameters()[10])&0xFF,
                        ((int)(hotkeyActionInfo.getParameters()[12]))&0xFF,((int)(hotkeyActionInfo.getParameters()[14]))&0xFF));
                // Mutating first gives this view its own drawable state, so the colour filter does
                // not tint other users of the same resource drawable.
                vectorDrawable.mutate();
                vectorDrawable.setColorFilter(lightingColorFilter);
                v.setImageDrawable(vectorDrawable);
                v.setVisibility(View.VISIBLE);
            }else{
                v.setVisibility(View.GONE);
            }
        }

    }
    /**
     * Decides whether the overlay mask sits over the icon. A null action hides it, and camera
     * value 64 (house mode) hides it. Every other room, camera or device action shows it.
     */
    public static void checkNeedToShowMask(ImageView v, HotkeyActionInfo hotkeyActionInfo) {
        if(null==hotkeyActionInfo){
            v.setVisibility(View.GONE);
            return;
        }
        if(hotkeyActionInfo.getRoom_id()>0&&hotkeyActionInfo.getNode_id()==0){
            v.setVisibility(View.VISIBLE);

        }else if(hotkeyActionInfo.getCamera_value()>0){
            if(hotkeyActionInfo.getCamera_value()==64) {
                v.setVisibility(View.GONE);
            }else{
                v.setVisibility(View.VISIBLE);
            }

        }else{
            if(hotkeyActionInfo.getCmd_class()==143){
                v.setVisibility(View.VISIBLE);
            }else{
                v.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * A null action hides the button entirely. Otherwise every path clears the text first and then
     * picks a background by action kind. Only the device path decodes the command through
     * ZwaveSceneAllInfoData.
     */
    public static void setIconView(Button v, HotkeyActionInfo hotkeyActionInfo,ZwaveHotkeyMainPageModel mainPageModel) {
        if(null==hotkeyActionInfo){
            v.setVisibility(View.GONE);
            return;
        }
        ZwaveSceneAllInfoData zwaveSceneAllInfoData = new ZwaveSceneAllInfoData();
        int room_id =hotkeyActionInfo.getRoom_id();
        int node_id =hotkeyActionInfo.getNode_id();
        int camera_value = hotkeyActionInfo.getCamera_value();
        int remain_sec = hotkeyActionInfo.getRemain_sec();
        int cmdLen = hotkeyActionInfo.getCmdLen();
        int cmd_class = hotkeyActionInfo.getCmd_class();
        int cmd = hotkeyActionInfo.getCmd();
        // Builds the decoded command list from the action's own fields. The other arguments are
        // passed as fixed 0 and 1 values. The device branch reads only the first entry of
        // action_cmd_Status_list from this object, plus its airStatus.
        zwaveSceneAllInfoData.create_event_action_obj(room_id,node_id,0,camera_value,remain_sec,0,0,cmdLen,cmd_class,cmd,hotkeyActionInfo.getParameters(),1);
        // Clears text left by an earlier bind of the same button, such as a patrol number, dimmer
        // percent or temperature. Without it, branches that set only a background would still show
        // that old text.
        v.setText("");
        if(hotkeyActionInfo.getRoom_id()>0&&hotkeyActionInfo.getNode_id()==0){
            // A room action and a group action share the same open/closed test and differ only in
            // icon set. For command class 143 the on state is read from parameter 18, and for
            // other classes from parameter 0. A zero value picks the closed icon.
            if(mainPageModel.isFromRoom(hotkeyActionInfo)){
                if(hotkeyActionInfo.getCmd_class()==143){
                    if(hotkeyActionInfo.getParameters()[18]==0){
                        v.setBackgroundResource(R.drawable.zwave_scene_room_close_s);
                    }else{
                        v.setBackgroundResource(R.drawable.zwave_scene_room_open_s);
                    }
                }else {
                    if(hotkeyActionInfo.getParameters()[0]==0){
                        v.setBackgroundResource(R.drawable.zwave_scene_room_close_s);
                    }else{
                        v.setBackgroundResource(R.drawable.zwave_scene_room_open_s);
                    }
                }

            }else{
                if(hotkeyActionInfo.getCmd_class()==143){
                    if(hotkeyActionInfo.getParameters()[18]==0){
                        v.setBackgroundResource(R.drawable.zwave_scene_group_close_s);
                    }else{
                        v.setBackgroundResource(R.drawable.zwave_scene_group_open_s);
                    }
                }else {
                    if(hotkeyActionInfo.getParameters()[0]==0){
                        v.setBackgroundResource(R.drawable.zwave_scene_group_close_s);
                    }else{
                        v.setBackgroundResource(R.drawable.zwave_scene_group_open_s);
                    }
                }

            }
        }else  if(hotkeyActionInfo.getCamera_value()>0){
            // Each camera value maps to one icon. Any unlisted value keeps the previous
            // background.
            if(1==camera_value){
                v.setBackgroundResource(R.drawable.zwave_camera_sd_enable_scene_list);
            }else if(2 ==camera_value){
                v.setBackgroundResource(R.drawable.zwave_camera_nas_enable_scene_list);
            }else if(4 ==camera_value){
                v.setBackgroundResource(R.drawable.zwave_camera_email_enable_scene_list);
            }else if(8 ==camera_value){
                v.setBackgroundResource(R.drawable.zwave_camera_alarm_enable_scene_list);
            }else if(16 ==camera_value){
                v.setBackgroundResource(R.drawable.zwave_camera_push_enable_scene_list);
            }else if(32 ==camera_value){
                // The patrol icon shows cmdLen plus one, so cmdLen 2 displays "3". The second span
                // is empty, so the HTML part adds no visible characters.
                SpannableString spannedName1 = new SpannableString(String.format("%d", hotkeyActionInfo.getCmdLen() + 1));

                SpannableString spannedName2 = new SpannableString("");
                // The right and bottom padding, together with bottom-right gravity, pin the number
                // into the icon's lower right corner in white.
                v.setPadding(0,0,5,10);
                v.setTextColor(v.getResources().getColor(R.color.white));
                v.setGravity(Gravity.BOTTOM|Gravity.RIGHT);
                spannedName1.setSpan(new RelativeSizeSpan(1f), 0, spannedName1.length(), 0);
                spannedName2.setSpan(new RelativeSizeSpan(0.5f), 0, spannedName2.length(), 0);

                String htmlString="<font face=\"arial\">"+spannedName2;

                // The number is followed by a space before the HTML part is appended.
                v.setText(TextUtils.concat(spannedName1+" ", Html.fromHtml(htmlString)));

                v.setBackgroundResource(R.drawable.zwave_camera_patrol_enable_scene_list);
            }else if(64==camera_value){
                // Uses the same cmd to house-mode mapping as setActionName: 1 is home, 4 is away
                // and 2 is sleep.
                if( cmd == 1){
                    v.setBackgroundResource(R.drawable.when_modehome_s);
                }else if( cmd == 4){
                    v.setBackgroundResource(R.drawable.when_modeaway_s);
                }else if( cmd == 2){
                    v.setBackgroundResource(R.drawable.when_modesleep_s);
                }
            }
        }
        else{
            // When decoding yields no command status, the button keeps whatever background it had.
            if(zwaveSceneAllInfoData.action_cmd_Status_list.size()>0){
                setIcon(v,zwaveSceneAllInfoData,mainPageModel.getDeviceInfo(hotkeyActionInfo.getNode_id()));
            }
        }
    }

    /**
     * The else-if chain tests capability flags of the first command status in a fixed order, and
     * the first match wins. Moving a branch changes the icon for devices that set several flags.
     * zwaveAllInfoByID supplies device-wide facts that some branches scan across all its statuses.
     */
    private static void setIcon(Button v, ZwaveSceneAllInfoData zwaveSceneAllInfoData, ZwaveAllInfoData zwaveAllInfoByID) {
        ZwaveSceneAllInfoData.CmdStatus cmdStatus = zwaveSceneAllInfoData.action_cmd_Status_list.get(0);
        if (1 == cmdStatus.support_smoke) {
            if (1 == cmdStatus.cmd_on_off_status) {
                v.setBackgroundResource(R.drawable.zwave_smoke_on_info_s);

            } else {
                v.setBackgroundResource(R.drawable.zwave_smoke_off_info_s);
            }
        }
        else if (1 == cmdStatus.support_motion) {
            if (1 == cmdStatus.cmd_on_off_status) {
                v.setBackgroundResource(R.drawable.zwave_motion_trigger_info_s);
            } else {
                v.setBackgroundResource(R.drawable.zwave_motion_normal_info_s);
            }
        } else if (1 == cmdStatus.support_window_door) {
            if (1 == cmdStatus.cmd_on_off_status) {
                v.setBackgroundResource(R.drawable.zwave_window_open_info_s);
            } else {
                v.setBackgroundResource(R.drawable.zwave_window_close_info_s);
            }
        } else if(1 == cmdStatus.support_garage){
            if(1 ==  cmdStatus.cmd_on_off_status){
                v.setBackgroundResource(R.drawable.garage_door_open_s);
            }
            else{
                v.setBackgroundResource(R.drawable.garage_door_close_s);
            }
        }
        else if(1==cmdStatus.support_setpoint_thermostat){
            // A live value that does not parse as a number falls back to 0. That 0 is then
            // displayed and does not raise an error.
            double zwave_temp = 0;
            try {
                zwave_temp = Double.parseDouble(cmdStatus.live_str);
            } catch (NumberFormatException nfe) {
            }

            v.setBackgroundResource(R.drawable.thermostat_c_s);

            SpannableString spannedName;
            // A Fahrenheit reading is shown in Celsius to match the Celsius icon. For example, 77
            // °F becomes (77 − 32) × 5 / 9 = 25. Any other scale is only rounded, so 21.6 shows as
            // 22.
            if(cmdStatus.scale_str.equalsIgnoreCase("\u00B0F")){
                spannedName = new SpannableString(new Integer((int)Math.round((zwave_temp-32)*5/9.0)).toString());
            } else {
                spannedName = new SpannableString(String.valueOf(Math.round(zwave_temp)));
            }
            v.setPadding(0, 0,  20, 0);
            v.setGravity(Gravity.CENTER);
            // The temperature digits are drawn at 1.6 times the button's text size, centred with
            // 20 pixels of right padding.
            spannedName.setSpan(new RelativeSizeSpan(1.6f), 0,spannedName.length() , 0);

            v.setText(spannedName);
            v.setTextColor(v.getContext().getResources().getColor(android.R.color.white));
        }
        else if(1 == cmdStatus.support_wall_controller){
            v.setBackgroundResource(R.drawable.smart_color_button_n_s);
            // For a wall controller the on/off status field holds a number. It is drawn centred at
            // 2.3 times size in deep sky blue over the button icon.
            int number = cmdStatus.cmd_on_off_status;

            SpannableString number_span = new SpannableString(""+number);
            v.setPadding(0, 0,  0 , 0);
            v.setGravity(Gravity.CENTER);
            number_span.setSpan(new RelativeSizeSpan(2.3f), 0, number_span.length(), 0);
            v.setText(number_span);
            v.setTextColor(v.getContext().getResources().getColor(R.color.deepskyblue));
        }
        else if(1 == cmdStatus.support_remote_control){
            // Status 1 and status 2 each have their own remote icon. Every other value, including
            // 0, shows the idle icon.
            if (cmdStatus.cmd_on_off_status == 1) {
                v.setBackgroundResource(R.drawable.zwave_remote_1_s);
            } else if (cmdStatus.cmd_on_off_status == 2) {
                v.setBackgroundResource(R.drawable.zwave_remote_2_s);

            } else {
                v.setBackgroundResource(R.drawable.zwave_remote_idle_s);
            }
        }
        else if(1 == cmdStatus.support_panic){
            v.setBackgroundResource(R.drawable.panic_on_s);
        }
        else if(cmdStatus.support_scene_control == 1){
            v.setBackgroundResource(R.drawable.sceneremote_s);
            // The scene number comes from live_str and is drawn at double size. The 30-pixel top
            // padding pushes it below the icon's upper part.
            SpannableString value = new SpannableString(cmdStatus.live_str);
            v.setPadding(0, 30,  0 , 0);

            v.setGravity(Gravity.CENTER);
            value.setSpan(new RelativeSizeSpan(2f), 0,value.length() , 0);
            // This HTML has only an empty big element, so it adds no visible characters.
            String htmlString="<font face=\"arial\"><big></big>";
            v.setText(TextUtils.concat(value, Html.fromHtml(htmlString)));
            v.setTextColor(v.getContext().getResources().getColor(android.R.color.white));
        }
        else if(cmdStatus.support_ch4 == 1){
            String compare="";
            // A compare value of either -1 or 255 adds the greater-than prefix, and 1 adds the
            // less-than prefix. Any other value adds no prefix.
            if(-1==cmdStatus.compare || 255==cmdStatus.compare){
                compare=v.getContext().getResources().getString(R.string.big_than);
            }
            else if(1==cmdStatus.compare){
                compare=v.getContext().getResources().getString(R.string.small_than);
            }
            v.setBackgroundResource(R.drawable.mol_s);

            // The prefix and live value form one span drawn at double size.
            SpannableString spannedName1 = new SpannableString(compare+cmdStatus.live_str);
            SpannableString spannedName2 = new SpannableString(cmdStatus.scale_str);

            spannedName1.setSpan(new RelativeSizeSpan(2f), 0, spannedName1.length(), 0);
            v.setPadding(0, 10,  90 , 0);
            // When prefix plus value is exactly three characters, the padding shrinks. A second
            // span scales the text by 0.85 on top of the 2x span, giving 1.7x overall.
            if(3 == spannedName1.length()){
                v.setPadding(0, 0,  55 , 0);
                spannedName1.setSpan(new RelativeSizeSpan(0.85f), 0, spannedName1.length(), 0);
            }

            spannedName2.setSpan(new RelativeSizeSpan(2.3f), 0, spannedName2.length(), 0);

            String htmlString="<font face=\"arial\"><big></big>";

            v.setText(TextUtils.concat(spannedName1, Html.fromHtml(htmlString)));

            v.setTextColor(v.getContext().getResources().getColor(R.color.white));
        }
        else if(1==cmdStatus.support_alarm
                &&1==cmdStatus.isControllble){

            if (cmdStatus.cmd_on_off_status > 0) {
                v.setBackgroundResource(R.drawable.zwave_alarm_sensor_on_info_s);
            } else {
                v.setBackgroundResource(R.drawable.buzzer_d_s);
            }
        }
        else if(1 == cmdStatus.support_co){
            // CO and CO2 actions always show their off icon, whatever the status.
            v.setBackgroundResource(R.drawable.co_off);
        }else if(1 == cmdStatus.support_co2){
            v.setBackgroundResource(R.drawable.scene_co_off);
        }
        else if(1==cmdStatus.support_heat){

            // Heat, freeze, aux, tilt and glass-break actions all share the same generic info
            // icon.
            v.setBackgroundResource(R.drawable.zwave_info_scene_list);
        }
        else if(1==cmdStatus.support_water){
            // A water sensor with status 1 shows the flooded icon. Every other value shows the dry
            // icon.
            if (1 == cmdStatus.cmd_on_off_status) {
                v.setBackgroundResource(R.drawable.zwave_flooded_info_s);
            } else {
                v.setBackgroundResource(R.drawable.housenoflooding_s);
            }
        }
        else if(1==cmdStatus.support_freeze){

            v.setBackgroundResource(R.drawable.zwave_info_scene_list);

        }else if(1==cmdStatus.support_tamper){
            if (1 == cmdStatus.cmd_on_off_status) {
                v.setBackgroundResource(R.drawable.tamper_on_s);
            } else {
                v.setBackgroundResource(R.drawable.tamper_off_s);
            }
        }
        else if(1==cmdStatus.support_aux){

            v.setBackgroundResource(R.drawable.zwave_info_scene_list);

        }
        else if(1==cmdStatus.support_tilt){

            v.setBackgroundResource(R.drawable.zwave_info_scene_list);

        }
        else if(1==cmdStatus.support_glass_break){

            v.setBackgroundResource(R.drawable.zwave_info_scene_list);

        }
        else if(1==cmdStatus.support_curtain){
            // Curtain position bands: above 90 is fully open, 31 to 90 is half, and 0 or -1 is
            // closed. Everything else, such as 1 to 30, is a quarter. For example, 50 picks the
            // half icon and 20 the quarter icon.
            if (cmdStatus.cmd_on_off_status > 90) {
                v.setBackgroundResource(R.drawable.zwave_curtain_on_info_s);

            } else if (cmdStatus.cmd_on_off_status <= 90 && cmdStatus.cmd_on_off_status > 30) {
                v.setBackgroundResource(R.drawable.zwave_curtain_off50_info_s);

            } else if (cmdStatus.cmd_on_off_status == 0 || cmdStatus.cmd_on_off_status == -1) {
                v.setBackgroundResource(R.drawable.zwave_curtain_off_info_s);

            } else {
                v.setBackgroundResource(R.drawable.zwave_curtain_off25_info_s);

            }
        }
        else if(1==cmdStatus.isControllble &&
                1==cmdStatus.support_alarm &&
                1==cmdStatus.support_buzzer &&
                1==cmdStatus.support_multilevel_switch)
        {

            if (cmdStatus.cmd_on_off_status > 0) {
                v.setBackgroundResource(R.drawable.zwave_alarm_sensor_on_info_s);
            } else {
                v.setBackgroundResource(R.drawable.buzzer_d_s);
            }
        }
        else if(1==cmdStatus.isControllble &&
                1==cmdStatus.support_alarm
                )
        {

            if (cmdStatus.cmd_on_off_status > 0) {
                v.setBackgroundResource(R.drawable.zwave_alarm_sensor_on_info_s);
            } else {
                v.setBackgroundResource(R.drawable.buzzer_d_s);
            }
        }

        else if(cmdStatus.support_multichannal_switch > 0){

            // When parameter 3 is 3, only parameter 4 equal to 255 means on. Otherwise the switch
            // counts as on if either status field is positive, or if parameter 4 reads 255 or 99
            // after masking to its low eight bits.
            if (cmdStatus.parameters[3] == 3) {
                if (((int)cmdStatus.parameters[4] & 0xFF) == 255) {
                    v.setBackgroundResource(R.drawable.zwave_wall_on_scene_list_s);
                } else {
                    v.setBackgroundResource(R.drawable.zwave_wall_off_scene_list_s);
                }
            } else if (cmdStatus.cmd_on_off_status > 0
                    || cmdStatus.cmd_multi_status > 0 || ((int)cmdStatus.parameters[4] & 0xFF) == 255 || ((int)cmdStatus.parameters[4] & 0xFF) == 99) {
                v.setBackgroundResource(R.drawable.zwave_wall_on_scene_list_s);
            } else {
                v.setBackgroundResource(R.drawable.zwave_wall_off_scene_list_s);
            }
        }

        else if(1 == cmdStatus.support_switch) {

            if (1 == cmdStatus.support_multilevel_switch) {

                // For this gateway type the status is an arm state: 0 is disarmed, 1 is armed and
                // 2 is partly armed. Any other value falls back to the disarmed icon.
                if(zwaveAllInfoByID.device_type==AnotherGatewayType.ABUS_GATEWAY) {
                    switch (cmdStatus.cmd_on_off_status) {
                        case 0:
                            v.setBackgroundResource(R.drawable.abus_gateway_icon_disarm);
                            break;
                        case 1:
                            v.setBackgroundResource(R.drawable.abus_gateway_icon_arm);
                            break;
                        case 2:
                            v.setBackgroundResource(R.drawable.abus_gateway_icon_partarm);
                            break;
                        default:
                            v.setBackgroundResource(R.drawable.abus_gateway_icon_disarm);
                    }
                }
                else {
                    // Scans every status of the device for multilevel support. If one is found and
                    // the device's basic value is 3, a plain power on/off icon is used instead of
                    // the dimmer icon.
                    boolean has_multilevel_switch=false;
                    for (ZwaveAllInfoData.CmdStatus eachStatus : zwaveAllInfoByID.cmd_Status_list) {
                        if (eachStatus.support_multilevel_switch > 0){
                            has_multilevel_switch = true;
                            break;
                        }
                    }
                    if (has_multilevel_switch && zwaveAllInfoByID.basic == 3) {
                        if (cmdStatus.cmd_on_off_status > 0) {
                                v.setBackgroundResource(R.drawable.zwave_power_on_scene_list_s);
                        } else {
                            v.setBackgroundResource(R.drawable.zwave_power_off_scene_list_s);
                        }
                    } else {
                        if (cmdStatus.cmd_on_off_status > 0) {
                            v.setBackgroundResource(R.drawable.zwave_dimmer_info_on_s);
                        } else {
                            v.setBackgroundResource(R.drawable.zwave_dimmer_info_off_s);
                        }
                        SpannableString spannedName1;
                        // A level of 99 is shown as 100, so 99 displays "100%" while 50 displays
                        // "50%".
                        if (cmdStatus.cmd_on_off_status == 99) {
                            spannedName1 = new SpannableString(String.format("%d",  100));
                        } else {
                            spannedName1 = new SpannableString(String.format("%d", cmdStatus.cmd_on_off_status));
                        }

                        // The percent sign gets a half-size span and is appended after the level
                        // inside an HTML font tag. The dimmer text colour is set for the whole
                        // label.
                        SpannableString spannedName2 = new SpannableString("%");
                        v.setPadding(0,0,5,10);
                        v.setGravity(Gravity.BOTTOM|Gravity.RIGHT);
                        spannedName1.setSpan(new RelativeSizeSpan(1f), 0, spannedName1.length(), 0);
                        spannedName2.setSpan(new RelativeSizeSpan(0.5f), 0, spannedName2.length(), 0);

                        String htmlString="<font face=\"arial\">"+spannedName2;

                        v.setText(TextUtils.concat(spannedName1, Html.fromHtml(htmlString)));
                        v.setTextColor(v.getContext().getResources().getColor(R.color.dimmer_text));
                    }
                }

            } else if (1 == cmdStatus.support_wall_switch) { // ZWAVE_WALL_SWITCH

                // The flag tested is device-wide, not per status. So water_index ends at the last
                // index, the list size minus one, when support_other_type is 1, and stays 0
                // otherwise. A device with that flag and at least two statuses gets wall-switch
                // icons, and any other device gets water-valve icons.
                int water_index = 0;

                for (int i = 0; i < zwaveAllInfoByID.cmd_Status_list.size(); i++) {
                    if (zwaveAllInfoByID.support_other_type == 1) {
                        water_index = i;
                    }
                }
                if (water_index > 0) {
                    if (cmdStatus.cmd_on_off_status > 0) {
                        v.setBackgroundResource(R.drawable.zwave_wall_on_scene_list_s);
                    } else {
                        v.setBackgroundResource(R.drawable.zwave_wall_off_scene_list_s);
                    }
                }else{

                    if (cmdStatus.cmd_on_off_status > 0) {

                        v.setBackgroundResource(R.drawable.water_valve_on_s);
                    } else {

                        v.setBackgroundResource(R.drawable.water_valve_off_s);
                    }
                }
            }
            else if (1==cmdStatus.support_garage) {

                // A garage door reported through the switch path uses the basic-set on/off icons,
                // not the garage door icons used earlier.
                if (cmdStatus.cmd_on_off_status > 0) {

                    v.setBackgroundResource(R.drawable.basicset_on_s);
                } else {

                    v.setBackgroundResource(R.drawable.basicset_off_s);
                }
            } else {
                // power_index is filled only when this status belongs to the same node as the
                // device info. It ends at the last index with power management. A match at index 0
                // alone leaves it at 0, which counts as none and picks the power icons.
                int power_index = 0;

                if(cmdStatus.node_id==zwaveAllInfoByID.node_id) {
                    for (int i = 0; i < zwaveAllInfoByID.cmd_Status_list.size(); i++) {
                        if (zwaveAllInfoByID.cmd_Status_list.get(i).support_power_management == 1) {
                            power_index = i;
                        }
                    }
                }
                if (power_index > 0) {
                    if (cmdStatus.cmd_on_off_status > 0) {
                        v.setBackgroundResource(R.drawable.zwave_wall_on_scene_list_s);
                    } else {
                        v.setBackgroundResource(R.drawable.zwave_wall_off_scene_list_s);
                    }
                } else {
                    if (cmdStatus.cmd_on_off_status > 0) {
                        v.setBackgroundResource(R.drawable.zwave_power_on_scene_list_s);
                    } else {
                        v.setBackgroundResource(R.drawable.zwave_power_off_scene_list_s);
                    }
                }
            }



            // Runs after every switch sub-branch above and can replace the icon just chosen. If
            // any status of the device supports colour, the switch icon is overwritten.
            boolean zwave_is_colorful = false;
            for (int i = 0; i < zwaveAllInfoByID.cmd_Status_list.size(); i++) {
                if (1 == zwaveAllInfoByID.cmd_Status_list.get(i).support_colorful) {
                    zwave_is_colorful = true;
                }
            }
            if (zwave_is_colorful) {
                if (cmdStatus.cmd_on_off_status > 0) {

                    // An active command of class 143 gets the empty colour-bulb icon. Any other
                    // active command, and any off state, gets the colourful off icon.
                    if(cmdStatus.cmd_class==143) {
                        v.setBackgroundResource(R.drawable.device_icon_empty_for_colorbulb);
                    }else {
                        v.setBackgroundResource(R.drawable.zwave_colorful_info_off_s);
                    }
                } else {
                    v.setBackgroundResource(R.drawable.zwave_colorful_info_off_s);
                }

            }

        }
        else if(1 ==cmdStatus.support_colorful)
        {
            // An active colourful device keeps its existing background. Only the off state sets
            // the off icon.
            if (cmdStatus.cmd_on_off_status > 0) {
            } else {
                v.setBackgroundResource(R.drawable.zwave_colorful_info_off_s);

            }
        }
        else if(1 ==cmdStatus.support_colorful_switch )
        {
            // color switches keep their current icon
        }
        else if(1==cmdStatus.support_switch
                && 0==cmdStatus.support_alarm) {
            if (cmdStatus.cmd_on_off_status > 0) {

                v.setBackgroundResource(R.drawable.zwave_alarm_sensor_on_info_s);
            } else {

                v.setBackgroundResource(R.drawable.buzzer_d_s);
            }

        }
        else if(1==cmdStatus.support_wall_switch) {

            // Uses the same device-wide test as the wall-switch sub-branch above. Wall icons are
            // used only when support_other_type is 1 and the device has at least two statuses, and
            // water-valve icons otherwise.
            int water_index = 0;
            for (int i = 0; i < zwaveAllInfoByID.cmd_Status_list.size(); i++) {
                if (zwaveAllInfoByID.support_other_type == 1) {
                    water_index = i;
                }
            }
            if (water_index > 0) {
                if (cmdStatus.cmd_on_off_status > 0) {

                    v.setBackgroundResource(R.drawable.zwave_wall_on_scene_list_s);
                } else {

                    v.setBackgroundResource(R.drawable.zwave_wall_off_scene_list_s);
                }
            }
            else {

                if (cmdStatus.cmd_on_off_status > 0) {

                    v.setBackgroundResource(R.drawable.water_valve_on_s);
                } else {

                    v.setBackgroundResource(R.drawable.water_valve_off_s);
                }
            }
        }
        else if(1==cmdStatus.support_thermostat){

            // This test reads airStatus from the decoded scene object, not a field of the command
            // status. Zero or below shows the off icon.
            if (zwaveSceneAllInfoData.airStatus  <= 0) {

                v.setBackgroundResource(R.drawable.airconditioner_s_off);
            } else {

                v.setBackgroundResource(R.drawable.airconditioner_s);
            }

        }
        else if(1 ==cmdStatus.support_door_lock) {
            // A door lock status of 1 shows the closed door icon. Every other value shows the open
            // door icon.
            if (1 == cmdStatus.cmd_on_off_status) {
                v.setBackgroundResource(R.drawable.zwave_door_close_scene_list_s);
            } else {
                v.setBackgroundResource(R.drawable.zwave_door_open_scene_list_s);
            }
        }
        else if(1==cmdStatus.support_intrusion){

            // Intrusion uses the motion icons: status 1 shows triggered and any other value shows
            // normal.
            if (1 == cmdStatus.cmd_on_off_status) {
                v.setBackgroundResource(R.drawable.zwave_motion_trigger_info_s);
            } else {
                v.setBackgroundResource(R.drawable.zwave_motion_normal_info_s);
            }
        }
        else if(1==cmdStatus.routing_sensor_binary){

            // A routed binary sensor uses the window icons: status 1 is open and any other value
            // is closed.
            if (1 == cmdStatus.cmd_on_off_status) {
                v.setBackgroundResource(R.drawable.zwave_window_open_info_s);
            } else {
                v.setBackgroundResource(R.drawable.zwave_window_close_info_s);
            }
        }
        else
        {
            // The fallback looks for the last device status that is a wired door/window detector
            // and not a water sensor. A match only at index 0, or no match at all, sets no
            // background, so the button keeps its previous icon.
            int wired_index = 0;
            for (int i = 0; i < zwaveAllInfoByID.cmd_Status_list.size(); i++) {
                if (1 == zwaveAllInfoByID.cmd_Status_list.get(i).suppor_wired_door_window_detector
                        && 1 != zwaveAllInfoByID.cmd_Status_list.get(i).support_water) {
                    wired_index = i;
                }
            }
            if (wired_index > 0) {
                if (1 == cmdStatus.cmd_on_off_status) {
                    v.setBackgroundResource(R.drawable.sensorc_on_s);
                } else {
                    v.setBackgroundResource(R.drawable.sensorc_off_s);
                }
            }
        }
    }
}
