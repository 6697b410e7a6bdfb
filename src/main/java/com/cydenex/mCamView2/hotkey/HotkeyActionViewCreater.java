/*
 * Static helpers that fill the widgets of one hotkey action row from a HotkeyActionInfo: whether
 * the row takes space, its caption, a tinted colour overlay, a trigger mask button and an icon
 * button. The public methods test the action in a largely shared order: null action, room-only
 * action (room id above zero with node id 0), camera action (camera value above zero), the
 * sequencer pair room 255 with node 1, and then a device command. Because each method follows this
 * order, the parts of one row agree. Names and device records come from ZwaveHotkeyMainPageModel.
 * setIconView wraps the action in a ZwaveSceneAllInfoData and passes its first command status,
 * with the node's ZwaveAllInfoData, to setIcon, which picks a drawable and sometimes overlay text.
 */
package com.cydenex.mCamView2.hotkey;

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

import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.mCamView2.R;
import com.cydenex.utility.AnotherGatewayType;
import com.cydenex.utility.DeviceUtil;
import com.cydenex.utility.SceneUtil;
import com.cydenex.utility.SpecialZwaveDeviceType;
import com.cydenex.utility.ZwaveAllInfoData;
import com.cydenex.utility.ZwaveSceneAllInfoData;
import com.cydenex.viewmodel.ZwaveHotkeyMainPageModel;
import com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo;

import java.nio.ByteBuffer;

/**
 * Has no fields; every method is static and works only on the views, action and model passed in.
 */
public class HotkeyActionViewCreater {

    /**
     * Collapses or restores a list row depending on model.needFiliterDeviceView; the view must
     * already carry RecyclerView.LayoutParams, otherwise the cast throws ClassCastException.
     */
    public static void setFiliter(View view, HotkeyActionInfo actionInfo, ZwaveHotkeyMainPageModel model) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();

        if(model.needFiliterDeviceView(actionInfo)) {
            // Both size and visibility are written, and the else branch writes them back, because
            // RecyclerView reuses item views and a row hidden for one action would otherwise stay
            // 0x0 when bound to a shown one.
            layoutParams.height = 0;
            layoutParams.width = 0;
            view.setVisibility(View.GONE);
        }else {
            layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
            view.setVisibility(View.VISIBLE);
        }

        // Setting the params again makes the view request a new layout with the changed size.
        view.setLayoutParams(layoutParams);
    }

    /**
     * Picks the caption from the first case that matches: empty text for null, the room name, a
     * fixed string per camera value, the sequencer label, a device name with a channel suffix, or
     * else the plain device name.
     */
    public static void setActionName(TextView actionNameTV, HotkeyActionInfo actionInfo, ZwaveHotkeyMainPageModel model) {
        if(actionInfo == null){
            actionNameTV.setText("");
        }else if(actionInfo.getRoom_id() > 0 && actionInfo.getNode_id() == 0) {
            actionNameTV.setText(model.getRoomName(actionInfo.getRoom_id()));
        }else if(actionInfo.getCamera_value() > 0) {
            // Each camera value is a single bit from 1 to 64 with its own string resource; a
            // combined value such as 3 matches no branch and leaves the TextView text unchanged.
            int cmd_value = actionInfo.getCamera_value();
            if (1 == cmd_value) {
                actionNameTV.setText( actionNameTV.getResources().getString(R.string.schedule_sdCard));
            } else if (2 == cmd_value) {
                actionNameTV.setText( actionNameTV.getResources().getString(R.string.schedule_nas_cloud));
            } else if (4 == cmd_value) {
                actionNameTV.setText( actionNameTV.getResources().getString(R.string.email));
            } else if (8 == cmd_value) {
                actionNameTV.setText( actionNameTV.getResources().getString(R.string.speaker));
            } else if (16 == cmd_value) {
                actionNameTV.setText( actionNameTV.getResources().getString(R.string.zwave_push));
            } else if (32 == cmd_value) {
                actionNameTV.setText( actionNameTV.getResources().getString(R.string.patrol));
            } else if (64 == cmd_value) {
                // For camera value 64 the cmd byte selects the house mode label: 1 home, 4 away, 2
                // sleep; any other cmd sets no text.
                if(actionInfo.getCmd() == 1) {
                    actionNameTV.setText( actionNameTV.getResources().getString(R.string.show_house_mode_home));
                }else if(actionInfo.getCmd() == 4) {
                    actionNameTV.setText( actionNameTV.getResources().getString(R.string.show_house_mode_away));
                }else if(actionInfo.getCmd() == 2) {
                    actionNameTV.setText( actionNameTV.getResources().getString(R.string.show_house_mode_sleep));
                }
            }
        }else if(actionInfo.getRoom_id() == 255 && actionInfo.getNode_id() == 1) {
            // Room 255 with node 1 is not caught by the room test above because that test needs
            // node 0, so it falls through to here and gets the sequencer label.
            actionNameTV.setText(actionNameTV.getResources().getString(R.string.sequencer));
        }else if((actionInfo.getCmd_class() == 0xFF && actionInfo.getCmd() == 0xF8) ||
                (actionInfo.getCmd_class() == 0x60 && actionInfo.getCmd() == 0x0d &&
                        (model.getDeviceInfo(actionInfo.getNode_id()).device_type == AnotherGatewayType.WIFI_DEVICE ||
                                model.getDeviceInfo(actionInfo.getNode_id()).device_type == AnotherGatewayType.ZWAVE_IR_REPEATER))) {

            // Channel-addressed commands reach this branch: class 0xFF with cmd 0xF8, or class
            // 0x60 with cmd 0x0d on a WIFI_DEVICE or ZWAVE_IR_REPEATER device. The channel number
            // is appended to the device name. For the class 0x60 test, getDeviceInfo is called
            // while the condition is evaluated, and its result is dereferenced, so it must not be
            // null for that node.
            ZwaveAllInfoData deviceIno = model.getDeviceInfo(actionInfo.getNode_id());
            String deviceName = model.getDeviceName(actionInfo.getNode_id());
            // Class 0x60 keeps the channel in parameters[1]; the 0xFF case keeps it in
            // parameters[0]. The byte is masked with 0xFF so that values above 127 read as
            // positive; for example, byte -2 gives channel 254.
            if(actionInfo.getCmd_class() == 0x60){
                // A missing channel name, or a name equal to the channel number itself, adds only
                // "#n"; a custom name adds "#n(name)". For example, channel 3 named Lamp on a
                // device named Kitchen gives "Kitchen#3(Lamp)", while a stored name of "3" gives
                // "Kitchen#3".
                if(deviceIno.multi_channel_name.get((0xFF&actionInfo.getParameters()[1])) == null ||
                        deviceIno.multi_channel_name.get( (0xFF&actionInfo.getParameters()[1])).equals(String.valueOf( (0xFF&actionInfo.getParameters()[1])))){
                    deviceName += "#" + (0xFF&actionInfo.getParameters()[1]);
                }else{
                    deviceName += "#" + (0xFF&actionInfo.getParameters()[1]);
                    deviceName += "(" + deviceIno.multi_channel_name.get( (0xFF&actionInfo.getParameters()[1])) + ")";
                }
            }else{
                // Same naming rule as the class 0x60 case, reading the channel from parameters[0];
                // the array needs at least one byte, or the index throws.
                if(deviceIno.multi_channel_name.get((0xFF&actionInfo.getParameters()[0])) == null ||
                        deviceIno.multi_channel_name.get( (0xFF&actionInfo.getParameters()[0])).equals(String.valueOf( (0xFF&actionInfo.getParameters()[0])))){
                    deviceName += "#" + (0xFF&actionInfo.getParameters()[0]);
                }else{
                    deviceName += "#" + (0xFF&actionInfo.getParameters()[0]);
                    deviceName += "(" + deviceIno.multi_channel_name.get( (0xFF&actionInfo.getParameters()[0])) + ")";
                }
            }
            actionNameTV.setText(deviceName);
        }else {
            // Every remaining action is treated as a plain device command and shows only the
            // model's name for its node.
            actionNameTV.setText(model.getDeviceName(actionInfo.getNode_id()));
        }
    }

    /**
     * Shows the colour overlay only for a class 0x8F action that SceneUtil does not recognise as a
     * ZXT310, a sound switch or a Confio multi-channel command; every other case, null included,
     * hides it.
     */
    public static void setColorMask(ImageView colorMask , HotkeyActionInfo actionInfo) {
        if(actionInfo == null){
            colorMask.setVisibility(View.GONE);
        }else if(actionInfo.getRoom_id() > 0 && actionInfo.getNode_id() == 0) {
            colorMask.setVisibility(View.GONE);
        }else if(actionInfo.getCamera_value() > 0) {
            colorMask.setVisibility(View.GONE);
        }else if(actionInfo.getCmd_class() == 0x8F &&
                    !SceneUtil.checkIsZXT310(actionInfo.getParameters()) &&
                    !SceneUtil.checkIsSoundSwitch(actionInfo.getParameters()) &&
                    !SceneUtil.checkConfioMultiChannel(actionInfo.getParameters())) {
            // The mask drawable is tinted and laid over the fixed off-state bulb background that
            // is set on the next line.
            Drawable drawable = colorMask.getResources().getDrawable(R.drawable.zwave_colorful_info_s_mask);
            colorMask.setBackgroundResource(R.drawable.zwave_colorful_info_off_s);
            // LightingColorFilter computes each colour channel as source times mul plus add,
            // clamped, and ignores the alpha of both arguments. A mul of 0xFF000000 zeroes the RGB
            // multipliers, so every pixel takes exactly the colour from checkRGBColorValue while
            // keeping its own alpha. For example, an add of 0x00FF0000 paints the mask pure red.
            LightingColorFilter lcfColor = new LightingColorFilter(0xFF000000 , SceneUtil.checkRGBColorValue(actionInfo.getParameters()));
            // Drawables loaded from the same resource can share their state; mutate() before
            // setColorFilter keeps the tint on this instance instead of on other views using that
            // mask.
            drawable.mutate();
            drawable.setColorFilter(lcfColor);
            colorMask.setImageDrawable(drawable);
            colorMask.setVisibility(View.VISIBLE);
        }else {
            colorMask.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the trigger mask for a null action and for camera value 64, the house-mode action. It
     * shows the mask for room actions, for every other camera value and for all device actions.
     */
    public static void checkNeedToShowMask(Button triggerMask , HotkeyActionInfo actionInfo) {
        if(actionInfo == null){
            triggerMask.setVisibility(View.GONE);
        }else if(actionInfo.getRoom_id() > 0 && actionInfo.getNode_id() == 0) {
            triggerMask.setVisibility(View.VISIBLE);
        }else if(actionInfo.getCamera_value() > 0) {
            if(actionInfo.getCamera_value() == 64)
                triggerMask.setVisibility(View.GONE);
            else
                triggerMask.setVisibility(View.VISIBLE);
        }else {
            triggerMask.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Chooses the icon button's artwork, and sometimes overlay text, following the same case order
     * as setActionName; device actions are delegated to setIcon.
     */
    public static void setIconView(Button iconView , HotkeyActionInfo actionInfo, ZwaveHotkeyMainPageModel model){
        if(actionInfo == null){
            iconView.setVisibility(View.GONE);
            return;
        }
        // The action is converted into a scene object so that setIcon can read the parsed support
        // flags from its action_cmd_Status_list; only the final device branch reads it.
        ZwaveSceneAllInfoData sceneInfo = new ZwaveSceneAllInfoData();
        sceneInfo.create_event_action_obj(
                actionInfo.getRoom_id(),
                actionInfo.getNode_id(),
                0,
                actionInfo.getCamera_value(),
                actionInfo.getRemain_sec(),
                0,
                0,
                actionInfo.getCmdLen(),
                actionInfo.getCmd_class(),
                actionInfo.getCmd(),
                actionInfo.getParameters(),
                1);
        // Text is cleared first because only some branches write text (patrol, thermostat, wall
        // controller, scene number, CH4 value, dimmer percentage), and a reused button would
        // otherwise keep an older label.
        iconView.setText("");
        // Room actions pick room or group artwork by model.isFromRoom, then open or closed artwork
        // by the state byte.
        if(actionInfo.getRoom_id() > 0 && actionInfo.getNode_id() == 0) {
            if(model.isFromRoom(actionInfo)) {
                // For class 0x8F the state byte sits at parameters[18], so the array must hold at
                // least 19 bytes; other classes keep it in parameters[0]. Any non-zero byte,
                // including a negative one, shows the open icon.
                if(actionInfo.getCmd_class() == 0x8F) {
                    if (actionInfo.getParameters()[18] == 0) {
                        iconView.setBackgroundResource(R.drawable.zwave_scene_room_close_s);
                    } else {
                        iconView.setBackgroundResource(R.drawable.zwave_scene_room_open_s);
                    }
                }else {
                    if (actionInfo.getParameters()[0] == 0) {
                        iconView.setBackgroundResource(R.drawable.zwave_scene_room_close_s);
                    } else {
                        iconView.setBackgroundResource(R.drawable.zwave_scene_room_open_s);
                    }
                }
            }else{
                // Group artwork uses the same byte positions and the same zero-means-closed rule
                // as the room branch above.
                if(actionInfo.getCmd_class() == 0x8F) {
                    if (actionInfo.getParameters()[18] == 0) {
                        iconView.setBackgroundResource(R.drawable.zwave_scene_group_close_s);
                    } else {
                        iconView.setBackgroundResource(R.drawable.zwave_scene_group_open_s);
                    }
                }else {
                    if (actionInfo.getParameters()[0] == 0) {
                        iconView.setBackgroundResource(R.drawable.zwave_scene_group_close_s);
                    } else {
                        iconView.setBackgroundResource(R.drawable.zwave_scene_group_open_s);
                    }
                }
            }
        }else if(actionInfo.getCamera_value() > 0) {
            // Each single camera bit has its own enabled icon; a combined value sets no background
            // and leaves whatever the button had.
            int camera_value = actionInfo.getCamera_value();
            int cmd = actionInfo.getCmd();
            if (1 == camera_value) {
                iconView.setBackgroundResource(R.drawable.zwave_camera_sd_enable_scene_list);
            } else if (2 == camera_value) {
                iconView.setBackgroundResource(R.drawable.zwave_camera_nas_enable_scene_list);
            } else if (4 == camera_value) {
                iconView.setBackgroundResource(R.drawable.zwave_camera_email_enable_scene_list);
            } else if (8 == camera_value) {
                iconView.setBackgroundResource(R.drawable.zwave_camera_alarm_enable_scene_list);
            } else if (16 == camera_value) {
                iconView.setBackgroundResource(R.drawable.zwave_camera_push_enable_scene_list);
            } else if (32 == camera_value) {
                // Patrol draws a number over its icon: cmdLen plus one, so a cmdLen of 0 shows
                // "1". Because photo is empty, the HTML part contributes only an empty font tag
                // and no visible text.
                SpannableString channel = new SpannableString(String.format("%d", actionInfo.getCmdLen() + 1));
                SpannableString photo = new SpannableString("");
                // Right and bottom padding with bottom-right gravity place the number in the lower
                // right corner of the icon, in white.
                iconView.setPadding(0, 0, 5, 10);
                iconView.setTextColor(iconView.getResources().getColor(R.color.white));
                iconView.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                channel.setSpan(new RelativeSizeSpan(1f), 0, channel.length(), 0);
                photo.setSpan(new RelativeSizeSpan(0.5f), 0, photo.length(), 0);
                iconView.setText(TextUtils.concat(channel + " ", Html.fromHtml("<font face=\"arial\">" + photo)));
                iconView.setBackgroundResource(R.drawable.zwave_camera_patrol_enable_scene_list);
            } else if (64 == camera_value) {
                // The house mode icon follows the cmd byte: 1 home, 4 away, 2 sleep; any other cmd
                // sets no icon.
                if (cmd == 1) {
                    iconView.setBackgroundResource(R.drawable.when_modehome_s);
                } else if (cmd == 4) {
                    iconView.setBackgroundResource(R.drawable.when_modeaway_s);
                } else if (cmd == 2) {
                    iconView.setBackgroundResource(R.drawable.when_modesleep_s);
                }
            }
        }else if(actionInfo.getRoom_id() == 255 && actionInfo.getNode_id() == 1){
            // Sequencer actions get a fixed icon; like the caption, this case is checked after the
            // room and camera cases.
            iconView.setBackgroundResource(R.drawable.zwave_scene_sequencer_choose_icon);
        }else if (sceneInfo.action_cmd_Status_list.size() > 0) {
            // Only the first parsed command status drives the icon. An action with no statuses
            // skips this call, so the button keeps its earlier background.
            setIcon(iconView, sceneInfo, model.getDeviceInfo(actionInfo.getNode_id()));
        }
    }

    /**
     * Picks the device icon from the first CmdStatus by testing support flags in a fixed priority,
     * where the first flag equal to 1 wins. For example, a status flagged for both smoke and
     * motion shows the smoke icon. The status is changed in place before the tests, so the flags
     * it ends with are those left by SceneUtil and by the two overrides below.
     */
    private static void setIcon(Button iconView ,ZwaveSceneAllInfoData sceneInfo, ZwaveAllInfoData deviceInfo) {

        ZwaveSceneAllInfoData.CmdStatus cmdStatus_temp = sceneInfo.action_cmd_Status_list.get(0);
        // This adjustment runs first so that the two overrides below can still change any flag it
        // sets.
        SceneUtil.adjustSpecialDeviceInfo(cmdStatus_temp, deviceInfo);
        // For class 0x43 or 0x40 on a setpoint thermostat that supports on/off, setting
        // support_setpoint_thermostat to 1 and support_thermostat to -1 sends the status to the
        // temperature text branch instead of the air-conditioner icons further down.
        if((cmdStatus_temp.cmd_class == 0x43 || cmdStatus_temp.cmd_class == 0x40)
                && DeviceUtil.checkIsSetpointThermostatAndSupportOnOff(deviceInfo)){
            cmdStatus_temp.support_setpoint_thermostat = 1;
            cmdStatus_temp.support_thermostat = -1;
        }
        // On an ABUS_GATEWAY device, a class 0x25 status flagged as both switch and multilevel
        // switch loses its multilevel flag. Under support_switch it then skips the arm-state case
        // and reaches the branch that shows the SOS icon. The enum ordinals are compared, which
        // for the same enum type matches comparing the constants.
        if(cmdStatus_temp.cmd_class == 0x25 && cmdStatus_temp.support_multilevel_switch == 1 &&
                cmdStatus_temp.support_switch == 1 && deviceInfo.device_type.ordinal() == AnotherGatewayType.ABUS_GATEWAY.ordinal()){
            cmdStatus_temp.support_multilevel_switch = -1;
        }
        // Sensor branches such as this one treat only a cmd_on_off_status of 1 as active; 0, -1 or
        // any other value shows the idle artwork.
        if (1 == cmdStatus_temp.support_smoke) {
            if (1 == cmdStatus_temp.cmd_on_off_status) {
                iconView.setBackgroundResource(R.drawable.zwave_smoke_on_info_s);
            } else {
                iconView.setBackgroundResource(R.drawable.zwave_smoke_off_info_s);
            }
        } else if (1 == cmdStatus_temp.support_motion) {
            if (1 == cmdStatus_temp.cmd_on_off_status) {
                iconView.setBackgroundResource(R.drawable.zwave_motion_trigger_info_s);
            } else {
                iconView.setBackgroundResource(R.drawable.zwave_motion_normal_info_s);
            }
        } else if (1 == cmdStatus_temp.support_window_door) {
            if (1 == cmdStatus_temp.cmd_on_off_status) {
                iconView.setBackgroundResource(R.drawable.zwave_window_open_info_s);
            } else {
                iconView.setBackgroundResource(R.drawable.zwave_window_close_info_s);
            }
        } else if (1 == cmdStatus_temp.support_avir_extender) {
            iconView.setBackgroundResource(R.drawable.avir_extender_s);
        } else if (1 == cmdStatus_temp.support_sound_switch) {
            iconView.setBackgroundResource(R.drawable.zwave_sound_switch_s);
        } else if (1 == cmdStatus_temp.support_garage) {
            if (1 == cmdStatus_temp.cmd_on_off_status) {
                iconView.setBackgroundResource(R.drawable.garage_door_open_s);
            } else {
                iconView.setBackgroundResource(R.drawable.garage_door_close_s);
            }
        } else if (1 == cmdStatus_temp.support_setpoint_thermostat) {
            // The thermostat shows its setpoint as whole degrees Celsius drawn on the icon; a
            // live_str that is not a number leaves 0, so the icon reads "0".
            double celsius = 0;
            try {
                celsius = Double.parseDouble(cmdStatus_temp.live_str);
            } catch (NumberFormatException ex) {
                // keep 0 when the live value is not a number
            }

            iconView.setBackgroundResource(R.drawable.thermostat_c_s);
            SpannableString realValue;
            if (cmdStatus_temp.scale_str.equalsIgnoreCase("\u00b0F")) {
                // Fahrenheit is converted before rounding: 72 °F gives (72 - 32) * 5 / 9 = 22.2,
                // shown as "22". The match ignores case, and any other scale string is treated as
                // Celsius.
                celsius = (celsius - 32) * 5 / 9;
                realValue = new SpannableString(new Integer((int) Math.round(celsius)).toString());
            } else {
                // Math.round of a double returns a long, so 21.5 shows "22" and -0.4 shows "0".
                realValue = new SpannableString(String.valueOf(Math.round(celsius)));
            }
            // Right padding shifts the centred number to the left of the icon's scale mark, and
            // the 1.6x span enlarges it.
            iconView.setPadding(0, 0, 20, 0);
            iconView.setGravity(Gravity.CENTER);
            realValue.setSpan(new RelativeSizeSpan(1.6f), 0, realValue.length(), 0);
            iconView.setText(realValue);
            iconView.setTextColor(iconView.getContext().getResources().getColor(android.R.color.white));

        } else if (1 == cmdStatus_temp.support_wall_controller) {
            // Wall controllers draw the button number held in cmd_on_off_status on a button icon;
            // for example, status 3 shows a deep sky blue "3" at 2.3 times normal size.
            iconView.setBackgroundResource(R.drawable.smart_color_button_n_s);
            int number = cmdStatus_temp.cmd_on_off_status;
            SpannableString realValue = new SpannableString("" + number);
            iconView.setPadding(0, 0, 0, 0);
            iconView.setGravity(Gravity.CENTER);
            realValue.setSpan(new RelativeSizeSpan(2.3f), 0, realValue.length(), 0);
            iconView.setText(realValue);
            iconView.setTextColor(iconView.getContext().getResources().getColor(R.color.deepskyblue));
        } else if (1 == cmdStatus_temp.support_remote_control) {
            // Remote controls have icons for status 1 and status 2 only; every other status shows
            // the idle remote.
            if (cmdStatus_temp.cmd_on_off_status == 0x01) {
                iconView.setBackgroundResource(R.drawable.zwave_remote_1_s);
            } else if (cmdStatus_temp.cmd_on_off_status == 0x02) {
                iconView.setBackgroundResource(R.drawable.zwave_remote_2_s);
            } else {
                iconView.setBackgroundResource(R.drawable.zwave_remote_idle_s);
            }
        } else if (1 == cmdStatus_temp.support_panic) {
            iconView.setBackgroundResource(R.drawable.panic_on_s);
        } else if (1 == cmdStatus_temp.support_scene_control) {
            iconView.setBackgroundResource(R.drawable.sceneremote_s);
            // The scene number is taken straight from live_str and enlarged 2x. The top padding
            // pushes it down on the icon, and the HTML tail adds no visible text.
            SpannableString sceneNumber = new SpannableString(cmdStatus_temp.live_str);
            iconView.setPadding(0, 30, 0, 0);
            iconView.setGravity(Gravity.CENTER);
            sceneNumber.setSpan(new RelativeSizeSpan(2f), 0, sceneNumber.length(), 0);
            iconView.setText(TextUtils.concat(sceneNumber, Html.fromHtml("<font face=\"arial\"><big></big>")));
            iconView.setTextColor(iconView.getContext().getResources().getColor(android.R.color.white));

        } else if (1 == cmdStatus_temp.support_ch4) {
            // The comparison sign comes before the value: compare -1 or 255, which is the same
            // byte read signed or unsigned, uses big_than; 1 uses small_than; any other value adds
            // no sign. For example, compare 1 with live_str "40" shows the small_than text
            // followed by 40.
            String compareStr = "";
            if (-1 == cmdStatus_temp.compare || 255 == cmdStatus_temp.compare) {
                compareStr = iconView.getContext().getResources().getString(R.string.big_than);
            } else if (1 == cmdStatus_temp.compare) {
                compareStr = iconView.getContext().getResources().getString(R.string.small_than);
            }
            iconView.setBackgroundResource(R.drawable.mol_s);
            SpannableString power = new SpannableString(compareStr + cmdStatus_temp.live_str);
            SpannableString scaleStr = new SpannableString(cmdStatus_temp.scale_str);
            power.setSpan(new RelativeSizeSpan(2f), 0, power.length(), 0);
            iconView.setPadding(0, 10, 90, 0);
            // When the whole text is exactly three characters long, the right padding narrows from
            // 90 to 55 and a 0.85x span is added over the 2x one. Nested RelativeSizeSpans
            // multiply, so the text ends at 2 × 0.85 = 1.7 times size.
            if (3 == power.length()) {
                iconView.setPadding(0, 0, 55, 0);
                power.setSpan(new RelativeSizeSpan(0.85f), 0, power.length(), 0);
            }
            scaleStr.setSpan(new RelativeSizeSpan(2.3f), 0, scaleStr.length(), 0);
            // Only the sign and value are shown; the HTML part carries no text.
            iconView.setText(TextUtils.concat(power, Html.fromHtml("<font face=\"arial\"><big></big>")));
            iconView.setTextColor(iconView.getContext().getResources().getColor(R.color.white));

        } else if (1 == cmdStatus_temp.support_alarm &&
                1 == cmdStatus_temp.isControllble) {
            // For a controllable alarm, any positive status shows the sounding alarm icon; zero or
            // a negative status shows the idle buzzer.
            if (cmdStatus_temp.cmd_on_off_status > 0) {
                iconView.setBackgroundResource(R.drawable.zwave_alarm_sensor_on_info_s);
            } else {
                iconView.setBackgroundResource(R.drawable.buzzer_d_s);
            }
        } else if (1 == cmdStatus_temp.support_co) {
            iconView.setBackgroundResource(R.drawable.co_off);
        } else if (1 == cmdStatus_temp.support_co2) {
            iconView.setBackgroundResource(R.drawable.scene_co_off);
        } else if (1 == cmdStatus_temp.support_heat) {
            iconView.setBackgroundResource(R.drawable.zwave_info_scene_list);
        } else if (1 == cmdStatus_temp.support_water) {
            if (1 == cmdStatus_temp.cmd_on_off_status) {
                iconView.setBackgroundResource(R.drawable.zwave_flooded_info_s);
            } else {
                iconView.setBackgroundResource(R.drawable.housenoflooding_s);
            }
        } else if (1 == cmdStatus_temp.support_freeze) {
            iconView.setBackgroundResource(R.drawable.zwave_info_scene_list);
        } else if (1 == cmdStatus_temp.support_tamper) {
            if (1 == cmdStatus_temp.cmd_on_off_status) {
                iconView.setBackgroundResource(R.drawable.tamper_on_s);
            } else {
                iconView.setBackgroundResource(R.drawable.tamper_off_s);
            }
        } else if (1 == cmdStatus_temp.support_aux) {
            iconView.setBackgroundResource(R.drawable.zwave_info_scene_list);
        } else if (1 == cmdStatus_temp.support_tilt) {
            iconView.setBackgroundResource(R.drawable.zwave_info_scene_list);
        } else if (1 == cmdStatus_temp.support_glass_break) {
            iconView.setBackgroundResource(R.drawable.zwave_info_scene_list);
        } else if (1 == cmdStatus_temp.support_curtain) {
            // Curtain level picks one of four icons: above 90 gives on; 31 to 90 gives off50;
            // exactly 0 or -1 gives off; anything else, meaning 1 to 30 or values below -1, gives
            // off25. For example, 50 shows off50 and 20 shows off25.
            if (cmdStatus_temp.cmd_on_off_status > 90) {
                iconView.setBackgroundResource(R.drawable.zwave_curtain_on_info_s);
            } else if (cmdStatus_temp.cmd_on_off_status <= 90 && cmdStatus_temp.cmd_on_off_status > 30) {
                iconView.setBackgroundResource(R.drawable.zwave_curtain_off50_info_s);
            } else if (cmdStatus_temp.cmd_on_off_status == 0 || cmdStatus_temp.cmd_on_off_status == -1) {
                iconView.setBackgroundResource(R.drawable.zwave_curtain_off_info_s);
            } else {
                iconView.setBackgroundResource(R.drawable.zwave_curtain_off25_info_s);
            }
        } else if (1 == cmdStatus_temp.isControllble &&
                1 == cmdStatus_temp.support_alarm) {
            if (cmdStatus_temp.cmd_on_off_status > 0) {
                iconView.setBackgroundResource(R.drawable.zwave_alarm_sensor_on_info_s);
            } else {
                iconView.setBackgroundResource(R.drawable.buzzer_d_s);
            }
        } else if (1 == cmdStatus_temp.isControllble
                && 1 == cmdStatus_temp.support_alarm
                && 1 == cmdStatus_temp.support_buzzer
                && 1 == cmdStatus_temp.support_multilevel_switch) {
            if (cmdStatus_temp.cmd_on_off_status > 0) {
                iconView.setBackgroundResource(R.drawable.zwave_alarm_sensor_on_info_s);
            } else {
                iconView.setBackgroundResource(R.drawable.buzzer_d_s);
            }
        } else if (cmdStatus_temp.support_multichannal_switch > 0) {
            // Multi-channel statuses are tested in this order: a Confio multi-channel class 0x8F
            // command, a cmd 0x99 per-channel report, a parameters[3] of 0x03, and finally a
            // general on test.
            if (cmdStatus_temp.cmd_class == 0x8F && SceneUtil.checkConfioMultiChannel(cmdStatus_temp.parameters)) {
                // Binary switches get the wall icons. Other channels get the dimmer icons, or the
                // fan icons on a FAN_CONTROLLER device, with on or off decided by
                // checkMultiChannelIsPowerOn.
                boolean isSwitchBinary = SceneUtil.checkIsSwitchBinary(cmdStatus_temp.parameters);
                if (SceneUtil.checkMultiChannelIsPowerOn(cmdStatus_temp.parameters, deviceInfo)) {
                    if (isSwitchBinary) {
                        iconView.setBackgroundResource(R.drawable.zwave_wall_on_scene_list_s);
                    } else {
                        if(deviceInfo.zwaveDeviceType == SpecialZwaveDeviceType.FAN_CONTROLLER) {
                            iconView.setBackgroundResource(R.drawable.fan_controller_on_s);
                        }else{
                            iconView.setBackgroundResource(R.drawable.zwave_dimmer_info_on_s);
                        }
                    }
                } else {
                    if (isSwitchBinary) {
                        iconView.setBackgroundResource(R.drawable.zwave_wall_off_scene_list_s);
                    } else {
                        if(deviceInfo.zwaveDeviceType == SpecialZwaveDeviceType.FAN_CONTROLLER) {
                            iconView.setBackgroundResource(R.drawable.fan_controller_off_s);
                        }else{
                            iconView.setBackgroundResource(R.drawable.zwave_dimmer_info_off_s);
                        }
                    }
                }
            } else if (cmdStatus_temp.cmd == 0x99) {
                // parameters: command class, channel count, then a (channel, value) pair per channel
                ByteBuffer buf = ByteBuffer.wrap(cmdStatus_temp.parameters);
                // Reads the command class byte and then the channel count, each masked to the
                // range 0 to 255. Each loop pass then consumes two more bytes, so parameters must
                // hold 2 + 2 × count bytes, or ByteBuffer.get throws BufferUnderflowException.
                int type = 0xff & buf.get();
                int totalCount = 0xff & buf.get();
                DeviceUtil.isConfio4Channel(deviceInfo);
                for (int i = 0; i < totalCount; i++) {
                    // Skips the channel number byte; only the value byte after it decides the
                    // icon.
                    buf.get();
                    int value = 0xff & buf.get();
                    // The first channel with a non-zero value returns at once with an on icon, so
                    // values (0, 0, 80) show on; only an all-zero report, or a count of 0, reaches
                    // the off icons below. Type 0x26 selects dimmer or fan artwork, and any other
                    // type selects the wall switch.
                    if (value > 0) {
                        if(type == 0x26) {
                            if(deviceInfo.zwaveDeviceType == SpecialZwaveDeviceType.FAN_CONTROLLER) {
                                iconView.setBackgroundResource(R.drawable.fan_controller_on_s);
                            }else {
                                iconView.setBackgroundResource(R.drawable.zwave_dimmer_info_on_s);
                            }
                        }else{
                            iconView.setBackgroundResource(R.drawable.zwave_wall_on_scene_list_s);
                        }
                        return;
                    }
                }
                if(type == 0x26) {
                    if(deviceInfo.zwaveDeviceType == SpecialZwaveDeviceType.FAN_CONTROLLER) {
                        iconView.setBackgroundResource(R.drawable.fan_controller_off_s);
                    }else{
                        iconView.setBackgroundResource(R.drawable.zwave_dimmer_info_off_s);
                    }
                }else {
                    iconView.setBackgroundResource(R.drawable.zwave_wall_off_scene_list_s);
                }
            } else if (cmdStatus_temp.parameters[3] == 0x03) {
                if ((0xFF & cmdStatus_temp.parameters[4]) == 0xFF)
                    iconView.setBackgroundResource(R.drawable.zwave_wall_on_scene_list_s);
                else
                    iconView.setBackgroundResource(R.drawable.zwave_wall_off_scene_list_s);
            } else if (cmdStatus_temp.cmd_on_off_status > 0 || cmdStatus_temp.cmd_multi_status > 0 || (0xFF & cmdStatus_temp.parameters[4]) == 0xFF || (0xFF & cmdStatus_temp.parameters[4]) == 99) {
                // Otherwise the channel counts as on if either status is positive or parameters[4]
                // is 0xFF or 99; the mask makes a stored byte of -1 compare equal to 0xFF.
                iconView.setBackgroundResource(R.drawable.zwave_wall_on_scene_list_s);
            } else {
                iconView.setBackgroundResource(R.drawable.zwave_wall_off_scene_list_s);
            }
        } else if (1 == cmdStatus_temp.support_switch) {
            if (1 == cmdStatus_temp.support_multilevel_switch) {

                // On non-ABUS devices, support_power_value ends true only when deviceInfo.basic is
                // 3 and at least one status has a positive multilevel flag. In that case a power
                // icon is shown; otherwise a dimmer icon is shown with its percentage.
                if(deviceInfo.device_type.ordinal() != AnotherGatewayType.ABUS_GATEWAY.ordinal()) {
                    boolean support_power_value = false;
                    for (ZwaveAllInfoData.CmdStatus cmd_status : deviceInfo.cmd_Status_list) {
                        if (cmd_status.support_multilevel_switch > 0) {
                            if (deviceInfo.basic == 3) {
                                support_power_value = true;
                                break;
                            }
                        }
                    }
                    if (support_power_value) {
                        if (cmdStatus_temp.cmd_on_off_status > 0) {
                            iconView.setBackgroundResource(R.drawable.zwave_power_on_scene_list_s);
                        } else {
                            iconView.setBackgroundResource(R.drawable.zwave_power_off_scene_list_s);
                        }
                    } else {
                        if (cmdStatus_temp.cmd_on_off_status > 0) {
                            iconView.setBackgroundResource(R.drawable.zwave_dimmer_info_on_s);
                        } else {
                            iconView.setBackgroundResource(R.drawable.zwave_dimmer_info_off_s);
                        }
                        SpannableString powerValue;
                        // A level of 99 is printed as 100, and other levels print as they are. For
                        // example, 45 shows "45%", with the percent sign at half size in the lower
                        // right corner.
                        if (cmdStatus_temp.cmd_on_off_status == 99) {
                            powerValue = new SpannableString(String.format("%d", 100));
                        } else {
                            powerValue = new SpannableString(String.format("%d", cmdStatus_temp.cmd_on_off_status));
                        }
                        SpannableString percentage = new SpannableString("%");
                        iconView.setPadding(0, 0, 5, 10);
                        iconView.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                        powerValue.setSpan(new RelativeSizeSpan(1f), 0, powerValue.length(), 0);
                        percentage.setSpan(new RelativeSizeSpan(0.5f), 0, percentage.length(), 0);
                        iconView.setText(TextUtils.concat(powerValue, Html.fromHtml("<font face=\"arial\">" + percentage)));
                        iconView.setTextColor(iconView.getContext().getResources().getColor(R.color.dimmer_text));
                    }
                }else{
                    // ABUS gateway states map to icons as 0 disarm, 1 arm and 2 part-arm; any
                    // other value falls back to disarm.
                    switch (cmdStatus_temp.cmd_on_off_status){
                        case 0:
                            iconView.setBackgroundResource(R.drawable.abus_gateway_icon_disarm);
                            break;
                        case 1:
                            iconView.setBackgroundResource(R.drawable.abus_gateway_icon_arm);
                            break;
                        case 2:
                            iconView.setBackgroundResource(R.drawable.abus_gateway_icon_partarm);
                            break;
                        default:
                            iconView.setBackgroundResource(R.drawable.abus_gateway_icon_disarm);
                            break;
                    }
                }
            } else if (1 == cmdStatus_temp.support_wall_switch) {
                // The loop assigns i whenever the device's support_other_type is 1, a test that
                // does not depend on i. The result is size - 1 in that case and 0 otherwise. For
                // example, three statuses give 2 and the wall icons, while a single status gives 0
                // and the water valve icons.
                int support_wall_switch = 0;
                for (int i = 0; i < deviceInfo.cmd_Status_list.size(); i++) {
                    if (deviceInfo.support_other_type == 1)
                        support_wall_switch = i;
                }
                if (support_wall_switch > 0) {
                    if (cmdStatus_temp.cmd_on_off_status > 0) {
                        iconView.setBackgroundResource(R.drawable.zwave_wall_on_scene_list_s);
                    } else {
                        iconView.setBackgroundResource(R.drawable.zwave_wall_off_scene_list_s);
                    }
                } else {
                    if (cmdStatus_temp.cmd_on_off_status > 0) {
                        iconView.setBackgroundResource(R.drawable.water_valve_on_s);
                    } else {
                        iconView.setBackgroundResource(R.drawable.water_valve_off_s);
                    }
                }
            } else if (1 == cmdStatus_temp.support_garage) {
                if (cmdStatus_temp.cmd_on_off_status > 0) {
                    iconView.setBackgroundResource(R.drawable.basicset_on_s);
                } else {
                    iconView.setBackgroundResource(R.drawable.basicset_off_s);
                }
            } else {
                // The ABUS_GATEWAY class 0x25 status whose multilevel flag was removed at the
                // start of this method lands here and shows the SOS icon.
                if(deviceInfo.device_type.ordinal() == AnotherGatewayType.ABUS_GATEWAY.ordinal() && cmdStatus_temp.cmd_class == 0x25){
                    iconView.setBackgroundResource(R.drawable.abus_gateway_icon_sos);
                }else {
                    // support_wall_switch ends as the last index whose status has
                    // support_power_management 1, but only when the status belongs to this
                    // device's node. Index 0 counts as not found, so a match only in the first
                    // status still shows the power icons.
                    int support_wall_switch = 0;
                    if(cmdStatus_temp.node_id == deviceInfo.node_id) {
                        for (int i = 0; i < deviceInfo.cmd_Status_list.size(); i++) {
                            if (1 == deviceInfo.cmd_Status_list.get(i).support_power_management) {
                                support_wall_switch = i;
                            }
                        }
                    }else{
                        support_wall_switch = 0;
                    }
                    if (support_wall_switch > 0) {
                        if (cmdStatus_temp.cmd_on_off_status > 0) {
                            iconView.setBackgroundResource(R.drawable.zwave_wall_on_scene_list_s);
                        } else {
                            iconView.setBackgroundResource(R.drawable.zwave_wall_off_scene_list_s);
                        }
                    } else {
                        if (cmdStatus_temp.cmd_on_off_status > 0) {
                            iconView.setBackgroundResource(R.drawable.zwave_power_on_scene_list_s);
                        } else {
                            iconView.setBackgroundResource(R.drawable.zwave_power_off_scene_list_s);
                        }
                    }
                }
            }

            // Once the switch icon is chosen, a device with any status whose support_colorful is 1
            // overrides it. An on class 0x8F command gets the empty colour-bulb icon; every other
            // case gets the off bulb.
            boolean colorful_bulb = false;

            for(int k = 0 ; k < deviceInfo.cmd_Status_list.size() ; k++){
                if(1 == deviceInfo.cmd_Status_list.get(k).support_colorful){
                    colorful_bulb = true;
                }
            }
            if(colorful_bulb){
                if (cmdStatus_temp.cmd_on_off_status > 0) {
                    if(cmdStatus_temp.cmd_class == 0x8F){
                        iconView.setBackgroundResource(R.drawable.device_icon_empty_for_colorbulb);
                    }else{
                        iconView.setBackgroundResource(R.drawable.zwave_colorful_info_off_s);
                    }
                } else {
                    iconView.setBackgroundResource(R.drawable.zwave_colorful_info_off_s);
                }
            }
        } else if (1 == cmdStatus_temp.support_colorful) {
            // For a colourful status, an on state leaves the background as it was; only the off
            // state sets the off bulb icon.
            if (cmdStatus_temp.cmd_on_off_status > 0) {
            } else {
                iconView.setBackgroundResource(R.drawable.zwave_colorful_info_off_s);
            }
        }else if (1 == cmdStatus_temp.support_colorful_switch) {
        }else if (1 == cmdStatus_temp.support_switch && 0 == cmdStatus_temp.support_alarm) {
            if (cmdStatus_temp.cmd_on_off_status > 0) {
                iconView.setBackgroundResource(R.drawable.zwave_alarm_sensor_on_info_s);
            } else {
                iconView.setBackgroundResource(R.drawable.buzzer_d_s);
            }
        } else if (1 == cmdStatus_temp.support_wall_switch) {
            // Same index rule as the wall-switch case inside the switch branch: the result is size
            // - 1 when support_other_type is 1, and 0 otherwise, which selects the water valve
            // icons.
            int support_wall_switch = 0;
            for (int i = 0; i < deviceInfo.cmd_Status_list.size(); i++) {
                if (deviceInfo.support_other_type == 1) {
                    support_wall_switch = i;
                }
            }
            if (support_wall_switch > 0) {
                if (cmdStatus_temp.cmd_on_off_status > 0) {
                    iconView.setBackgroundResource(R.drawable.zwave_wall_on_scene_list_s);
                } else {
                    iconView.setBackgroundResource(R.drawable.zwave_wall_off_scene_list_s);
                }
            } else {
                if (cmdStatus_temp.cmd_on_off_status > 0) {
                    iconView.setBackgroundResource(R.drawable.water_valve_on_s);
                } else {
                    iconView.setBackgroundResource(R.drawable.water_valve_off_s);
                }
            }
        } else if (1 == cmdStatus_temp.support_thermostat) {
            // For class 0x60 the state byte is parameters[4], where 5 shows the off
            // air-conditioner; for other classes a parameters[0] of 0 shows it off. Every other
            // value shows the running icon.
            if(cmdStatus_temp.cmd_class == 0x60){
                if (cmdStatus_temp.parameters[4] == 5) {
                    iconView.setBackgroundResource(R.drawable.airconditioner_s_off);
                } else {
                    iconView.setBackgroundResource(R.drawable.airconditioner_s);
                }
            }else {
                if (cmdStatus_temp.parameters[0] == 0) {
                    iconView.setBackgroundResource(R.drawable.airconditioner_s_off);
                } else {
                    iconView.setBackgroundResource(R.drawable.airconditioner_s);
                }
            }
        } else if (1 == cmdStatus_temp.support_door_lock) {
            // Door locks show the closed icon only for status 1; every other status shows the open
            // icon.
            if (1 == cmdStatus_temp.cmd_on_off_status) {
                iconView.setBackgroundResource(R.drawable.zwave_door_close_scene_list_s);
            } else {
                iconView.setBackgroundResource(R.drawable.zwave_door_open_scene_list_s);
            }
        } else if (1 == cmdStatus_temp.support_intrusion) {
            if (1 == cmdStatus_temp.cmd_on_off_status) {
                iconView.setBackgroundResource(R.drawable.zwave_motion_trigger_info_s);
            } else {
                iconView.setBackgroundResource(R.drawable.zwave_motion_normal_info_s);
            }
        } else if (1 == cmdStatus_temp.routing_sensor_binary) {
            if (1 == cmdStatus_temp.cmd_on_off_status) {
                iconView.setBackgroundResource(R.drawable.zwave_window_open_info_s);
            } else {
                iconView.setBackgroundResource(R.drawable.zwave_window_close_info_s);
            }
        } else {

            // The fallback uses the wired door/window sensor icon when some status of the device
            // other than the first has that flag set and is not a water sensor. The variable keeps
            // the last such index; index 0 alone counts as none, and then no icon is set.
            int suppor_wired_door_window_detector = 0;
            for (int i = 0; i < deviceInfo.cmd_Status_list.size(); i++) {
                if (1 == deviceInfo.cmd_Status_list.get(i).suppor_wired_door_window_detector && deviceInfo.cmd_Status_list.get(i).support_water != 1) {
                    suppor_wired_door_window_detector = i;
                }
            }
            if (suppor_wired_door_window_detector > 0) {
                if (1 == cmdStatus_temp.cmd_on_off_status) {
                    iconView.setBackgroundResource(R.drawable.sensorc_on_s);
                } else {
                    iconView.setBackgroundResource(R.drawable.sensorc_off_s);
                }
            }
        }
    }
}
