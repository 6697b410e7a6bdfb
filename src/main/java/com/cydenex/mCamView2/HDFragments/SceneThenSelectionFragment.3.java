package com.cydenex.mCamView2.HDFragments;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.DevicePageUtils.DeviceCreater;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.AnotherGatewayType;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.DeviceUtil;
import com.cydenex.utility.SceneUtil;
import com.cydenex.utility.Utility;
import com.cydenex.utility.ZwaveAllInfoData;
import com.cydenex.utility.ZwaveParseData;
import com.cydenex.utility.ZwaveRoomInfoData;
import com.cydenex.utility.ZwaveSceneAllInfoData;
import com.cydenex.viewmodel.ZwaveSceneThenSeleteViewModel;

public class SceneThenSelectionFragment extends SVFragment implements View.OnTouchListener {
    private int first_text_y;
    int height;
    LinearLayout pop_linear;
    boolean isOnlyHasABUSDeviceInIF;
    CameraData cd;
    private ZwaveSceneThenSeleteViewModel viewModel;
    ZwaveSceneAllInfoData scene_single_data;
    ZwaveRoomInfoData zRoomData_get = new ZwaveRoomInfoData();
    ZwaveRoomInfoData zGroupData_get = new ZwaveRoomInfoData();
    ZwaveParseData zData_get = new ZwaveParseData();
    Button zwave_device_button;
    Typeface font;
    PopupWindow popWindow;


    /**
     * Fills the popup with trigger choices for one mode: 1 for devices, 2 for rooms, 3 for camera
     * items, 4 for groups. The popup is anchored at the bottom right of the device button.
     */
    public void popup_window_scene(final int TYPE_IF_THEN_MODE) {
        View viewTemp = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_window_scene, null);
        pop_linear = (LinearLayout) viewTemp.findViewById(R.id.pop_linear);

        BitmapDrawable bit = (BitmapDrawable) zwave_device_button.getBackground();

        Log.d("AlexTest", "popup_window_scene first_text_y:" + first_text_y);
        // The popup fills the space from the first text line down, less 10 px. Every mode except
        // device mode (1) also subtracts 15 dp. The result is written back into height, so each
        // call shrinks it further. For example, starting at height 1000 with first_text_y 200 in
        // mode 1, the first call leaves 790 and the next call leaves 580.
        if(TYPE_IF_THEN_MODE != 1)
            height = height - first_text_y - 10 - AppUtils.convertDpToPixel(15f, getActivity());
        else
            height = height - first_text_y - 10;

        popWindow = new PopupWindow(viewTemp, LayoutParams.MATCH_PARENT, height);
        popWindow.setContentView(viewTemp);
        popWindow.update();
        popWindow.setAnimationStyle(R.style.popwindow);
        // An empty background drawable is set together with showAtLocation so the popup can be
        // shown and dismissed on outside touches.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.showAtLocation(findViewById(R.id.zwave_device_button), Gravity.RIGHT | Gravity.BOTTOM, 0, 0);

        // Mode 4 replaces zRoomData_get with group info, yet case 4 below reads zGroupData_get.
        // Mode 2 refreshes only the room list in place.
        if(TYPE_IF_THEN_MODE == 4) {
            zRoomData_get  = viewModel.getAllGroupInfo();
        }
        else if(TYPE_IF_THEN_MODE == 2) {
            zRoomData_get.ZwaveRoomAllInfoDataArray = viewModel.getCurrentRoomInfoFromRealm();
        }

        switch (TYPE_IF_THEN_MODE) {
            case 3: //camera and user management items
                {
                    HorizontalScrollView scrv = new HorizontalScrollView(getActivity());//create 1 horizon
                    HorizontalScrollView scrv2 = new HorizontalScrollView(getActivity());
                    HorizontalScrollView scrv3 = new HorizontalScrollView(getActivity());
                    FrameLayout.LayoutParams scrp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    scrv.setLayoutParams(scrp);
                    scrv2.setLayoutParams(scrp);
                    scrv3.setLayoutParams(scrp);

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT); //create a setting
                    lp.topMargin = 60;

                    LinearLayout lled = new LinearLayout(getActivity()); //create a linear layout to place button
                    lled.setOrientation(LinearLayout.HORIZONTAL);
                    lled.setGravity(Gravity.CENTER); //set the layout center
                    lled.setLayoutParams(lp);  //set the layout with lp

                    LinearLayout lled2 = new LinearLayout(getActivity()); //create a linear layout to place button
                    lled2.setOrientation(LinearLayout.HORIZONTAL);
                    lled2.setGravity(Gravity.CENTER); //set the layout center
                    lled2.setLayoutParams(lp);  //set the layout with lp

                    LinearLayout lled3 = new LinearLayout(getActivity()); //create a linear layout to place button
                    lled3.setOrientation(LinearLayout.HORIZONTAL);
                    lled3.setGravity(Gravity.CENTER); //set the layout center
                    lled3.setLayoutParams(lp);  //set the layout with lp

                    // Each button code is used later as camera_value. Later checks replace the
                    // whole list rather than adding to it, so the last matching check decides the
                    // set. If a device is both gateway and doorbell, for example, the doorbell
                    // list {4, 8, 16, 17, 18} wins.
                    int[] buttonResourceID =  new int[]{1, 2, 4, 8};

                    if(CameraUtils.isSupportUserManagement(cd))
                        buttonResourceID =  new int[]{1, 2, 4, 8, 16, 17, 18};

                    // Bit 0 of function_bits[3] together with model 151 or 152 adds code 32. The
                    // next check adds the user-management codes as well when both conditions hold.
                    if(Utility.byteToBit(cd.function_bits[3]).get(0) && (cd.model_id == 151 || cd.model_id == 152)) {
                        buttonResourceID =  new int[]{1, 2, 4, 8, 32};
                    }
                    if(Utility.byteToBit(cd.function_bits[3]).get(0) && CameraUtils.isSupportUserManagement(cd) && (cd.model_id == 151 || cd.model_id == 152)) {
                        buttonResourceID =  new int[]{1, 2, 4, 8, 32, 16, 17, 18};
                    }
                    if(CameraUtils.isSupportGateway(cd.model_id))
                        buttonResourceID =  new int[]{8, 16, 17, 18};
                    if(CameraUtils.isSupportDoorBell(cd.model_id)) {
                        buttonResourceID =  new int[]{4, 8, 16, 17, 18};
                    }

                    for (int i = 0; i < buttonResourceID.length; i++) {//button resourceID array implement
                        LinearLayout topLayout = new LinearLayout(getActivity()); //deploy line
                        final LinearLayout.LayoutParams topLayout_layout_params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f);
                        topLayout_layout_params.leftMargin = 40;
                        topLayout.setOrientation(LinearLayout.VERTICAL);
                        topLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                        topLayout.setLayoutParams(topLayout_layout_params);

                        View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.scene_if_select_layout, null);//deploy button
                        final Button btn = (Button) view2.findViewById(R.id.scene_node_button);
                        final TextView viewText = (TextView) view2.findViewById(R.id.scene_node_name_text);
                        //mask to image
                        final ImageView color_image = (ImageView) view2.findViewById(R.id.zwave_color_image);
                        final ImageView zwave_icon = (ImageView) view2.findViewById(R.id.zwave_icon_mask);

                        ZwaveSceneAllInfoData.CmdStatus cmdstatus = scene_single_data.createCmdStatusObj();
                        cmdstatus.camera_value = buttonResourceID[i];

                        // User-management buttons (0x10, 0x11, 0x12) are sent as cmd_class 0x99
                        // with camera_value 0x40. The button code becomes cmd: 0x10 gives cmd 1,
                        // 0x11 gives cmd 4, and 0x12 gives cmd 2. The original code is still read
                        // from buttonResourceID[i] for the icon and the name.
                        if(cmdstatus.camera_value >= 0x10 && cmdstatus.camera_value <= 0x12) { //user management
                            cmdstatus.cmd_class = 0x99;
                            cmdstatus.camera_value = 0x40;
                            switch(buttonResourceID[i]) {
                                case 0x10:
                                    cmdstatus.cmd = 0x01;
                                    break;
                                case 0x11:
                                    cmdstatus.cmd = 0x04;
                                    break;
                                case 0x12:
                                    cmdstatus.cmd = 0x02;
                                    break;
                                default:
                                    break;
                            }
                        }
                        else {
                            DeviceCreater.setMaskType(zwave_icon, DeviceCreater.DeviceType.SWITCH);
                        }

                        // A false result is the selected state. The button then gets its selected
                        // icon and the select marker, except on user-management entries, which
                        // never show the marker.
                        if(checkSceneItemSelectedState(2, null, cmdstatus, false) == false) {
                            if(cmdstatus.cmd_class != 0x99) // ignore user management action
                                view2.findViewById(R.id.zwave_select_view).setVisibility(View.VISIBLE);
                            seleted_camera_bt_icon(btn, buttonResourceID[i]);
                        }
                        else {
                            view2.findViewById(R.id.zwave_select_view).setVisibility(View.GONE);
                            camera_bt_icon_setting(btn, buttonResourceID[i]);
                        }
                        camera_bt_name_setting(viewText, buttonResourceID[i]); //button name

                        viewText.setGravity(Gravity.CENTER);
                        viewText.setBackgroundResource(R.drawable.test_empty);
                        viewText.setFocusable(true);
                        viewText.setSingleLine();
                        viewText.setEllipsize(TextUtils.TruncateAt.MARQUEE);//這裡是設定顯示範圍
                        viewText.setMarqueeRepeatLimit(-1);
                        viewText.setSelected(true);
                        viewText.setFocusableInTouchMode(true);
                        viewText.setHorizontalScrollBarEnabled(true);
                        viewText.setTextColor(getResources().getColor(R.color.white));
                        viewText.setTypeface(font);
                        topLayout.addView(view2);

                        // Buttons are split three per row: index 0–2 go to the first row, 3–5 to
                        // the second, and 6 onward to the third. The longest list has 8 entries,
                        // so the third row holds at most 2 buttons.
                        if(i < 3)
                            lled.addView(topLayout); //add button to layout
                        else if(i < 6)
                            lled2.addView(topLayout); //add button to layout
                        else
                            lled3.addView(topLayout); //add button to layout

                    }
                    scrv.addView(lled);
                    scrv2.addView(lled2);
                    scrv3.addView(lled3);
                    pop_linear.addView(scrv);
                    pop_linear.addView(scrv2);
                    pop_linear.addView(scrv3);

                }
                break;
            case 2:  //mode 2, rooms

                if(zRoomData_get.ZwaveRoomAllInfoDataArray.size() > 0) {
                    int mRoomCount = zRoomData_get.ZwaveRoomAllInfoDataArray.size();
                    Log.i("Alex", "ROOM COUNT = " + mRoomCount);

                    HorizontalScrollView scrv = new HorizontalScrollView(getActivity());//create 1 horizon
                    FrameLayout.LayoutParams scrp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    scrv.setLayoutParams(scrp);
                    LinearLayout.LayoutParams lp;

                    LinearLayout lled = new LinearLayout(getActivity()); //create a linear layout to place button

                    // Every row pass reuses the single lled, so all rooms end up in one horizontal
                    // line inside one scroll view. The row/column stepping only affects the order
                    // of the items.
                    for(int row = 0; row < mRoomCount; row += 3)
                    {
                        lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); //create a setting
                        lp.topMargin = 50;
                        lled.setOrientation(LinearLayout.HORIZONTAL);
                        lled.setGravity(Gravity.CENTER); //set the layout center
                        lled.setLayoutParams(lp);  //set the layout with lp
                        for (int i = row; i < row+3; i++) {//button resourceID array implement

                            if(i < mRoomCount)
                            {
                                ZwaveRoomInfoData zRoomData = zRoomData_get.ZwaveRoomAllInfoDataArray.get(i);

                                // Room id 0 is never listed, nor is a room that the view model
                                // reports as unable to control devices.
                                if(!(zRoomData.room_id == 0))
                                {
                                    if(viewModel.checkRoomCanControlDevices(zRoomData.room_id)) {

                                    LinearLayout topLayout = new LinearLayout(getActivity()); //deploy line
                                    final LinearLayout.LayoutParams topLayout_layout_params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f);
                                    topLayout_layout_params.leftMargin = 40;
                                    topLayout.setOrientation(LinearLayout.VERTICAL);
                                    topLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                                    topLayout.setLayoutParams(topLayout_layout_params);

                                    View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.scene_if_select_layout, null);
                                    final Button btn = (Button) view2.findViewById(R.id.scene_node_button);
                                    final TextView viewText = (TextView) view2.findViewById(R.id.scene_node_name_text);
                                    //mask to image
                                    final ImageView color_image = (ImageView) view2.findViewById(R.id.zwave_color_image);
                                    final ImageView zwave_icon = (ImageView) view2.findViewById(R.id.zwave_icon_mask);

                                    ZwaveSceneAllInfoData.CmdStatus cmdstatus = scene_single_data.createCmdStatusObj();
                                    cmdstatus.room_id = zRoomData.room_id;

                                    DeviceCreater.setMaskType(zwave_icon, DeviceCreater.DeviceType.SWITCH);
                                    // In mode 4 the room buttons use the group drawables, and
                                    // their listener is marked as a group click.
                                    if(checkSceneItemSelectedState(0, zRoomData, cmdstatus, false) == false) {
                                        if(TYPE_IF_THEN_MODE == 4)
                                            btn.setBackgroundResource(R.drawable.zwave_group_trigger_scene_list_s); // 背景图片
                                        else
                                            btn.setBackgroundResource(R.drawable.zwave_room_trigger_scene_list_s); // 背景图片
                                        view2.findViewById(R.id.zwave_select_view).setVisibility(View.VISIBLE);
                                    }
                                    else {
                                        if(TYPE_IF_THEN_MODE == 4)
                                            btn.setBackgroundResource(R.drawable.zwave_group_trigger_scene_list); // 背景图片
                                        else
                                            btn.setBackgroundResource(R.drawable.zwave_room_trigger_scene_list); // 背景图片
                                        view2.findViewById(R.id.zwave_select_view).setVisibility(View.GONE);
                                    }

                                    // Room buttons are built with listener type 0, and group
                                    // buttons with type 7.
                                    SceneButtonOnclickListener spl =  new SceneButtonOnclickListener(0, btn, zRoomData, 0 , null, null, 0);
                                    if(TYPE_IF_THEN_MODE == 4) //is group page
                                        spl.setIsGroupClick();
                                    btn.setOnClickListener(spl);
                                    viewText.setText(zRoomData.room_name);
                                    viewText.setGravity(Gravity.CENTER);
                                    viewText.setBackgroundResource(R.drawable.test_empty);
                                    viewText.setFocusable(true);
                                    viewText.setSingleLine();
                                    viewText.setEllipsize(TextUtils.TruncateAt.MARQUEE);//這裡是設定顯示範圍
                                    viewText.setMarqueeRepeatLimit(-1);
                                    viewText.setSelected(true);
                                    viewText.setFocusableInTouchMode(true);
                                    viewText.setHorizontalScrollBarEnabled(true);
                                    viewText.setTextColor(getResources().getColor(R.color.white));
                                    viewText.setTypeface(font);
                                    topLayout.addView(view2);

                                    lled.addView(topLayout); //add button to layout
                                   }
                                }
                            }
                        }
                    }

                    scrv.addView(lled);

                    pop_linear.addView(scrv);
                }

                break;
            case 4: //groups
                if(zGroupData_get.ZwaveRoomAllInfoDataArray.size() > 0) {
                    int mGroupCount = zGroupData_get.ZwaveRoomAllInfoDataArray.size();
                    Log.i("Alex", "GROUP COUNT = " + mGroupCount);

                    HorizontalScrollView scrv = new HorizontalScrollView(getActivity());//create 1 horizon
                    FrameLayout.LayoutParams scrp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    scrv.setLayoutParams(scrp);
                    LinearLayout.LayoutParams lp;

                    LinearLayout lled = new LinearLayout(getActivity()); //create a linear layout to place button

                    for(int row = 0; row < mGroupCount; row += 3)
                    {
                        lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); //create a setting
                        lp.topMargin = 20;
                        lled.setOrientation(LinearLayout.HORIZONTAL);
                        lled.setGravity(Gravity.CENTER); //set the layout center
                        lled.setLayoutParams(lp);  //set the layout with lp
                        for (int i = row; i < row+3; i++) {//button resourceID array implement

                            if(i < mGroupCount)
                            {
                                ZwaveRoomInfoData zGroupData = zGroupData_get.ZwaveRoomAllInfoDataArray.get(i);

                                // Group id 0 is never listed, nor is a group that cannot control
                                // devices. Like the rooms, all groups share one horizontal lled.
                                if(!(zGroupData.room_id == 0))
                                {
                                    if(viewModel.checkGroupCanControlDevices(zGroupData.room_id)) {

                                        LinearLayout topLayout = new LinearLayout(getActivity()); //deploy line
                                        final LinearLayout.LayoutParams topLayout_layout_params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f);
                                        topLayout_layout_params.leftMargin = 40;
                                        topLayout.setOrientation(LinearLayout.VERTICAL);
                                        topLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                                        topLayout.setLayoutParams(topLayout_layout_params);

                                        View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.scene_if_select_layout, null);
                                        final Button btn = (Button) view2.findViewById(R.id.scene_node_button);
                                        final TextView viewText = (TextView) view2.findViewById(R.id.scene_node_name_text);
                                        //mask to image
                                        final ImageView color_image = (ImageView) view2.findViewById(R.id.zwave_color_image);
                                        final ImageView zwave_icon = (ImageView) view2.findViewById(R.id.zwave_icon_mask);

                                        ZwaveSceneAllInfoData.CmdStatus cmdstatus = scene_single_data.createCmdStatusObj();
                                        cmdstatus.room_id = zGroupData.room_id;

                                        if(checkSceneItemSelectedState(0, zGroupData, cmdstatus, false) == false) {
                                            btn.setBackgroundResource(R.drawable.zwave_group_trigger_scene_list_s); // 背景图片
                                            view2.findViewById(R.id.zwave_select_view).setVisibility(View.VISIBLE);
                                        }
                                        else {
                                            btn.setBackgroundResource(R.drawable.zwave_group_trigger_scene_list); // 背景图片
                                            view2.findViewById(R.id.zwave_select_view).setVisibility(View.GONE);
                                        }

                                        DeviceCreater.setMaskType(zwave_icon, DeviceCreater.DeviceType.SWITCH);

                                        SceneButtonOnclickListener spl =  new SceneButtonOnclickListener(7, btn, zGroupData, 0 , null, null, 0);
                                        spl.setIsGroupClick();
                                        btn.setOnClickListener(spl);
                                        viewText.setText(zGroupData.room_name);
                                        viewText.setGravity(Gravity.CENTER);
                                        viewText.setBackgroundResource(R.drawable.test_empty);
                                        viewText.setFocusable(true);
                                        viewText.setSingleLine();
                                        viewText.setEllipsize(TextUtils.TruncateAt.MARQUEE);//這裡是設定顯示範圍
                                        viewText.setMarqueeRepeatLimit(-1);
                                        viewText.setSelected(true);
                                        viewText.setFocusableInTouchMode(true);
                                        viewText.setHorizontalScrollBarEnabled(true);
                                        viewText.setTextColor(getResources().getColor(R.color.white));
                                        viewText.setTypeface(font);
                                        topLayout.addView(view2);

                                        lled.addView(topLayout); //add button to layout
                                    }
                                }
                            }
                        }
                    }

                    scrv.addView(lled);

                    pop_linear.addView(scrv);
                }

                break;
            case 1: //devices
                if(zData_get.ZwaveAllInfoDataArray.size() > 0) {

                    HorizontalScrollView scrv = new HorizontalScrollView(getActivity());//create 1 horizon
                    HorizontalScrollView scrv2 = new HorizontalScrollView(getActivity());
                    FrameLayout.LayoutParams scrp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    scrv.setLayoutParams(scrp);
                    scrv2.setLayoutParams(scrp);

                    LinearLayout lled = new LinearLayout(getActivity()); //create a linear layout to place button
                    lled.setOrientation(LinearLayout.HORIZONTAL);
                    lled.setGravity(Gravity.CENTER); //set the layout center

                    LinearLayout lled2 = new LinearLayout(getActivity()); //create a linear layout to place button
                    lled2.setOrientation(LinearLayout.HORIZONTAL);
                    lled2.setGravity(Gravity.CENTER); //set the layout center

                    for (int i = 0; i < zData_get.ZwaveAllInfoDataArray.size(); i++) {
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT); //create a setting
                        // Only the first device sets a top margin of 20. Every later pass sets
                        // fresh params with a margin of 0, so the layouts end up with margin 0
                        // whenever there is more than one device.
                        if(i == 0)
                            lp.topMargin = 20;
                        lled.setLayoutParams(lp);  //set the layout with lp
                        lled2.setLayoutParams(lp);  //set the layout with lp

                        ZwaveAllInfoData zData = zData_get.ZwaveAllInfoDataArray.get(i);
                        Log.e("sam", "===========================");
                        Log.e("sam", "zData.name = " + zData.node_name);

                        for (int j = 0; j < zData.cmd_Status_list.size(); j++) {
                            Log.e("sam", "zData.cmd_Status_list.get(i).cmdClass =" + zData.cmd_Status_list.get(j).cmd_class);
                            // only command classes that can act as a trigger are listed
                            if(zData.cmd_Status_list.get(j).cmd_class != 37 && zData.cmd_Status_list.get(j).cmd_class != 38
                                    && zData.cmd_Status_list.get(j).cmd_class != 98
                                    && zData.cmd_Status_list.get(j).cmd_class != 67
                                    && zData.cmd_Status_list.get(j).cmd_class != 64
                                    && zData.cmd_Status_list.get(j).cmd_class != 96
                                    && zData.cmd_Status_list.get(j).cmd_class != 68
                                    && zData.cmd_Status_list.get(j).cmd_class != 121
                                    && zData.cmd_Status_list.get(j).cmd_class != 102) {
                                Log.e("sam", "^ filted");
                                if(zData.cmd_Status_list.get(j).cmd_class != 114 || !DeviceUtil.isZXT310(zData.manufacturerId))
                                    continue;
                            }

                            // A command entry gets a button only if all four clauses hold. A
                            // multichannel-switch entry of a NessZone device is skipped. A
                            // cmd_class 96 entry whose parameters[2] is 113 or 49 is skipped. A
                            // cmd_class 38 entry of an ABUS gateway device is skipped unless
                            // isOnlyHasABUSDeviceInIF is set. A cmd_class 96 entry that also
                            // supports the power meter is skipped.
                            if((zData.cmd_Status_list.get(j).support_multichannal_switch != 1
                                    || !DeviceUtil.isNessZone(zData.manufacturerId))
                                    && (zData.cmd_Status_list.get(j).cmd_class != 96
                                    || (zData.cmd_Status_list.get(j).parameters[2] & 0xff) != 113
                                    && (zData.cmd_Status_list.get(j).parameters[2] & 0xff) != 49)
                                    && (zData.device_type.ordinal() != AnotherGatewayType.ABUS_GATEWAY.ordinal()
                                    || zData.cmd_Status_list.get(j).cmd_class != 38
                                    || isOnlyHasABUSDeviceInIF)
                                    && (zData.cmd_Status_list.get(j).support_power_meter != 1
                                    || zData.cmd_Status_list.get(j).cmd_class != 96)) {

                                LinearLayout topLayout = new LinearLayout(getActivity()); //deploy line
                                final LinearLayout.LayoutParams topLayout_layout_params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f);
                                topLayout.setOrientation(LinearLayout.VERTICAL);
                                topLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                                topLayout_layout_params.leftMargin = 40;
                                topLayout.setLayoutParams(topLayout_layout_params);

                                View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.scene_if_select_layout, null);//deploy button
                                final Button btn = (Button) view2.findViewById(R.id.scene_node_button);
                                final TextView viewText = (TextView) view2.findViewById(R.id.scene_node_name_text);
                                //mask to image
                                final ImageView color_image = (ImageView) view2.findViewById(R.id.zwave_color_image);
                                final ImageView zwave_icon = (ImageView) view2.findViewById(R.id.zwave_icon_mask);

                                ZwaveSceneAllInfoData.CmdStatus cmdstatus;
                                if(zData != null) {
                                    // The command entry is copied into a new scene status. The
                                    // node id is stamped on it and the copy is adjusted for
                                    // special devices before the selected state is checked.
                                    cmdstatus = cmdDataCopy(null, zData.cmd_Status_list.get(j), zData.support_other_type);
                                    cmdstatus.node_id = zData.node_id;
                                    checkIsSetPointThermostat(zData.node_id, cmdstatus);
                                    if(DeviceUtil.isZXT310(zData.manufacturerId))
                                        adjustSceneDataForZXT310(cmdstatus);
                                    // On an IR controller, parameters[2] equal to 67 marks a
                                    // thermostat entry: it clears the setpoint flag and sets
                                    // thermostat support. Any other IR entry is treated like a
                                    // ZXT310 entry.
                                    if(DeviceUtil.isIRController(zData.device_type)) {
                                        if((zData.cmd_Status_list.get(j).parameters[2] & 0xff) == 67) {
                                            cmdstatus.support_setpoint_thermostat = -1;
                                            cmdstatus.support_thermostat = 1;
                                        }
                                        else {
                                            adjustSceneDataForZXT310(cmdstatus);
                                        }
                                    }
                                    SceneUtil.adjustSpecialDeviceInfo(cmdstatus, zData);
                                }
                                else {
                                    cmdstatus = null;
                                }

                                // The master button of a device gets no button of its own.
                                if(!DeviceUtil.isMasterBtn(zData, j)) {
                                    if(checkSceneItemSelectedState(1, null, cmdstatus, false) == false) {
                                        view2.findViewById(R.id.zwave_select_view).setVisibility(View.VISIBLE);
                                        device_icon_be_seleted(j, btn, color_image, zData, cmdstatus);
                                    }
                                    else {
                                        view2.findViewById(R.id.zwave_select_view).setVisibility(View.GONE);
                                        device_icon_select(j, btn, color_image, zData, cmdstatus);
                                    }
                                    DeviceCreater.setMaskType(zwave_icon, DeviceCreater.DeviceType.SWITCH);

                                    String node_name = zData.node_name;
                                    // IR controllers label each entry with its channel number,
                                    // taken from parameters[0] read unsigned. The channel name is
                                    // added only when it differs from the bare number. For
                                    // example, channel 3 named "TV" shows as "name#3(TV)", while a
                                    // channel named "3" shows as "name#3".
                                    if(DeviceUtil.isIRController(zData.device_type)) {
                                        // append the channel number, and its name when it has its own
                                        if(zData.multi_channel_name.get(cmdstatus.parameters[0] & 0xff) != null
                                                && !zData.multi_channel_name.get(cmdstatus.parameters[0] & 0xff)
                                                .equals(String.valueOf(cmdstatus.parameters[0] & 0xff)))
                                            node_name = node_name + "#" + (cmdstatus.parameters[0] & 0xff) + "("
                                                    + zData.multi_channel_name.get(cmdstatus.parameters[0] & 0xff) + ")";
                                        else
                                            node_name = node_name + "#" + (cmdstatus.parameters[0] & 0xff);
                                    }

                                    viewText.setText(node_name);
                                    viewText.setGravity(Gravity.CENTER);
                                    viewText.setBackgroundResource(R.drawable.test_empty);
                                    viewText.setFocusable(true);
                                    viewText.setSingleLine();
                                    viewText.setEllipsize(TextUtils.TruncateAt.MARQUEE);//這裡是設定顯示範圍
                                    viewText.setMarqueeRepeatLimit(-1);
                                    viewText.setSelected(true);
                                    viewText.setFocusableInTouchMode(true);
                                    viewText.setHorizontalScrollBarEnabled(true);
                                    viewText.setTextColor(getResources().getColor(R.color.white));
                                    viewText.setTypeface(font);
                                    topLayout.addView(view2);

                                    lled.addView(topLayout); //add button to layout
                                }
                            }
                        }
                    }
                    // Only lled is added to the popup. lled2 and scrv2 are prepared but hold no
                    // buttons.
                    scrv.addView(lled);
                    pop_linear.addView(scrv);
                }
                break;

        }

    }

}
