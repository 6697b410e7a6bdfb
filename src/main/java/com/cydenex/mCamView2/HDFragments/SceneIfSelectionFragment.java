package com.cydenex.mCamView2.HDFragments;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.ZwaveParseData;
import com.cydenex.utility.ZwaveRoomInfoData;
import com.cydenex.utility.ZwaveSceneAllInfoData;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.viewmodel.ZwaveSceneIfSeleteViewModel;
import java.util.concurrent.atomic.AtomicBoolean;

public class SceneIfSelectionFragment extends SVFragment {

    private ZwaveSceneIfSeleteViewModel viewModel;

    ZwaveRoomInfoData current_room_data;
    ZwaveSceneAllInfoData.CmdStatus current_cmd_data;
    CameraData cd;
    DisplayMetrics dm;
    private static final String _TAG = "SceneIfSelection";

    Button zwave_device_button, zwave_room_button, zwave_camera_button;
    RelativeLayout relativeLayoutDevice,relativeLayoutRoom,relativeLayoutCamera;
    RelativeLayout for_layout;
    Bundle bundle;

    Animation animSlide_up, animSlide_down;

    LinearLayout slide_up;
    LinearLayout pop_linear;

    PopupWindow popWindow;

    AlertCustomDialog alertDialog;

    ZwaveRoomInfoData zRoomData_get = new ZwaveRoomInfoData();
    ZwaveParseData zData_get = new ZwaveParseData();
    Button []devices;
    Button []rooms,carera;
    ScrollView scrollView1;
    HorizontalScrollView options_Layout;
    HorizontalScrollView options_Layout_2;

    SeekBar switch_seek_bar;

    int vWidth,vHeight;

    ScrollView test;

    Intent intent ;

    ZwaveSceneAllInfoData scene_single_data;

    boolean alarm_switch = false;

    boolean support_alarm = false ;
    boolean support_curtain = false;
    boolean support_switch = false;
    boolean  support_multilevel_switch = false;

    boolean isControllable = false;

    int routing_sensor_binary = -1;

    LinearLayout scene_add_actors,scene_add_room,scene_add_sensor;

    Typeface font;
    TextView textView2 ,choose_one,a_first_text,first_text,textView3;

    boolean need_layout = false;
    boolean need_layout_2 = false;

    /**
     * These codes label the kinds of condition that can be picked. The numbers must stay unique
     * and stable because they are compared as plain ints.
     */
    final int ROOM_BT = 0, CAMERA_MOTION = 1, CAMERA_SOUND = 2, CAMERA_PIR = 3 , CAMERA_TEMPERATURE = 4 , DEVICE_TEST = 5,
            SMOKE = 6, MOTION = 7, WINDOW_DOOR = 8, LUMINANCE = 9, TEMPERATURE = 10, HUMIDITY = 11,
            BATTERY = 12,ALARM_SWITCH = 13,SUPPORT_CO = 14,SUPPORT_CO2 = 15,SUPPORT_HEAT = 16,SUPPORT_WATER = 17,
            SUPPORT_FREEZE = 18,SUPPORT_TAMPER = 19,SUPPORT_AUX = 20,SUPPORT_TILT = 21,GLASS_BREAK = 22,CURTAIN = 23,
            ALARM_CONTROLLALBE = 24,SWITCH = 25, COLORFUL = 26,COLORFUL_SWITCH = 27,POWER_METER = 28,DOOR_LOCK = 29 ,
            INTRUSION = 30, ROUTING_SENSOR_BINARY = 31, SELECT_ITEM_FAILED = 32, ROOM_NO_SENSOR = 33
            , ROOM_NO_SWITCH_DEVICE = 34;

    int muti_switch_value;
    int multi_num;
    ZwaveShareData shareData = ZwaveShareData.instance();
    private static final int Authentication_dialog = 0;

    int confirmed_divece_quantity;

    int height;

    int temp_value_C = -1,temp_value_F = -1;

    int smart_show = 0,all_no_show = 0;

    AlertDialog dismissDialog;

    final int NEW_HOME_SENESOR = 1;
    private int first_text_y = 0;
    int sceneType = 0;

    private AtomicBoolean isStatusHold;
    private AtomicBoolean isStatusRelease;

    public static SceneIfSelectionFragment newInstance(Bundle args) {
        SceneIfSelectionFragment f = new SceneIfSelectionFragment();
        f.setArguments(args);
        return f;
    }

    /**
     * Both flags start out false. Being AtomicBoolean, they can be read and set from posted
     * runnables without extra locking.
     */
    public SceneIfSelectionFragment() {
        isStatusHold = new AtomicBoolean(false);
        isStatusRelease = new AtomicBoolean(false);
    }

    /**
     * finish() runs before the default back handling so this fragment closes itself first.
     */
    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zwave_scene_if_selete_device_room_camera, container, false);

        setSVFragmentView(view);
        setupCustomTextFont((ViewGroup)findViewById(R.id.relayout));
        font = AppUtils.getTypefaceByCustom(getActivity().getAssets());
        // The view model is scoped to this fragment, so it is created again along with a new
        // fragment instance.
        viewModel = new ViewModelProvider(this).get(ZwaveSceneIfSeleteViewModel.class);

        ViewGroup relayout = (ViewGroup) findViewById(R.id.relayout);
        shareData.setFont(relayout, AppUtils.getTypefaceByCustom(getActivity().getAssets()));

        TextView title_txt = (TextView)findViewById(R.id.title_txt);
        title_txt.setTypeface(font, Typeface.BOLD);

        // Titles shorter than 5 characters get 38 sp, and longer ones get 24 sp so they still fit
        // the header.
        if(5 > title_txt.getText().length()) {
            title_txt.setTextSize(38);
        } else {
            title_txt.setTextSize(24);
        }

        scrollView1 = (ScrollView) findViewById(R.id.scrollView1);

        choose_one = (TextView) findViewById(R.id.choose_one);
        choose_one.setTypeface(font);
        textView2 = (TextView) findViewById(R.id.textView2);
        textView2.setTypeface(font);
        textView3 = (TextView) findViewById(R.id.textView3);
        textView3.setTypeface(font);


        test = (ScrollView)findViewById(R.id.scrollView1);

        first_text = (TextView) findViewById(R.id.first_txt);
        first_text.setTypeface(font);

        bundle = getArguments();

        // The camera, device and room data are loaded once when the view is created. The button
        // handlers and popups use these snapshots.
        cd = viewModel.getCurrentCameraDataFromRealm();
        zData_get.ZwaveAllInfoDataArray = viewModel.getCurrentDeviceInfoFromRealm();
        zRoomData_get.ZwaveRoomAllInfoDataArray = viewModel.getCurrentRoomInfoFromRealm();

        // This assumes a scene is already selected; the loops below dereference both lists without
        // a null check.
        scene_single_data = viewModel.getSelectSceneInfoFromRealm();

        // The bound stops one short of the list's size, so the last action entry is never checked
        // for thermostat setpoint support, and an empty list runs zero passes. smart_show only
        // ever moves from 0 to 1 here.
        for (int i=0;i<scene_single_data.action_cmd_Status_list.size()-1;i++) {
            if (scene_single_data.action_cmd_Status_list.get(i).support_setpoint_thermostat == 1) {
                Log.e("eddie", "very good!!!!!");
                smart_show = 1;
            }
        }

        // This holds the event count at the moment the view is created; it does not follow later
        // changes to the list.
        confirmed_divece_quantity = scene_single_data.event_cmd_Status_list.size();

        // Every event entry is checked, unlike the action loop above. A single wall-controller
        // event is enough to set all_no_show to 1, and nothing in this class resets it.
        for (int i=0;i<scene_single_data.event_cmd_Status_list.size();i++) {
            if (scene_single_data.event_cmd_Status_list.get(i).support_wall_controller == 1) {
                Log.e("eddie", "very good!!!!!");
                all_no_show = 1;
            }
        }

        TextView title_textView = (TextView) findViewById(R.id.title_textView);

        title_textView.setTypeface(font);

        title_textView.setText(scene_single_data.sceneName);

        Button zwave_back = (Button)findViewById(R.id.zwave_back);
        zwave_back.setSelected(true);

        // Closing is delayed by 300 ms, most likely so the button's selected or pressed state can
        // show before the fragment closes.
        zwave_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 300);
            }
        });

        ui_create();

        return view;
    }

    /**
     * Gateway models get the camera option hidden, so the button handlers call this again after
     * each step that makes the buttons visible. Without those calls the camera circle would come
     * back for gateway cameras. It does nothing when the layout has not been looked up yet.
     */
    private void CheckGatewayCameraOption(){
        if(CameraUtils.isSupportGateway(cd.model_id)){
            if(null != relativeLayoutCamera){
                relativeLayoutCamera.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void ui_create() {

        dm = new DisplayMetrics();

        LinearLayout layout = (LinearLayout) findViewById(R.id.touch_view);

        // The display size in pixels is captured here for sizing the popups later.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        vWidth = dm.widthPixels;
        vHeight = dm.heightPixels;

        first_text = (TextView)findViewById(R.id.first_txt);

        zwave_device_button = (Button)findViewById(R.id.zwave_device_button);   //Device 按鈕
        zwave_room_button = (Button)findViewById(R.id.zwave_room_button);       //Room 按鈕
        zwave_camera_button = (Button)findViewById(R.id.zwave_camera_button);   //camera 按鈕
        relativeLayoutDevice = (RelativeLayout)findViewById(R.id.relativeLayout_device);   //View Device
        relativeLayoutRoom = (RelativeLayout)findViewById(R.id.relativeLayout5);        //View Room 房間小圓圈
        relativeLayoutCamera = (RelativeLayout)findViewById(R.id.relativeLayout_camera);    //camera 攝影機小圓圈

        CheckGatewayCameraOption();

        // Each button works as a toggle. While the popup is showing, a tap dismisses it and brings
        // back the sibling options. Otherwise the siblings are hidden and popup_window_scene opens
        // with 1 for devices, 2 for rooms or 3 for cameras.
        zwave_device_button.setOnClickListener(new View.OnClickListener() { //Devices
            @Override
            public void onClick(View v) {

                // Both values are read on every tap rather than once at creation, so they pick up
                // the laid-out sizes. first_text_y is the button height plus the caption height,
                // for example 120 + 40 = 160 px.
                height = scrollView1.getHeight();

                first_text_y = zwave_device_button.getHeight()+(int)((first_text.getHeight()));  //調整高度

                if (popWindow != null && popWindow.isShowing()) {

                    // A zero-delay post runs the dismissal on a later pass of the main loop, after
                    // this click has finished, not inside it.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            popWindow.dismiss();
                            zwave_room_button.setVisibility(View.VISIBLE);  //連結 Room 按鈕
                            zwave_camera_button.setVisibility(View.VISIBLE);    //連結 Camera 按鈕
                            textView2.setVisibility(View.VISIBLE);  //連結 Room 按鈕所屬文字
                            textView3.setVisibility(View.VISIBLE);  //連結 Camera 按鈕所屬文字

                            CheckGatewayCameraOption();
                        }
                    }, 0);

                } else {

                    // The room and camera buttons become INVISIBLE and not GONE, so their space is
                    // kept and the device button stays in place while the popup is up.
                    zwave_room_button.setVisibility(View.INVISIBLE);
                    zwave_camera_button.setVisibility(View.INVISIBLE);
                    textView2.setVisibility(View.INVISIBLE);
                    textView3.setVisibility(View.INVISIBLE);
                    CheckGatewayCameraOption();
                    final Handler handler = new Handler();   //開啟device view
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {


                            popup_window_scene(1);
                        }
                    }, 0);
                }
            }
        });

        zwave_room_button.setOnClickListener(new View.OnClickListener() {   //room 按鈕
            @Override
            public void onClick(View v) {

                height = scrollView1.getHeight();

                first_text_y = zwave_device_button.getHeight()+(int)((first_text.getHeight()));

                if (popWindow != null && popWindow.isShowing()) {

                    relativeLayoutDevice.setVisibility(View.VISIBLE);
                    zwave_camera_button.setVisibility(View.VISIBLE);
                    first_text.setVisibility(View.VISIBLE);
                    textView3.setVisibility(View.VISIBLE);
                    popWindow.dismiss();
                    CheckGatewayCameraOption();
                } else {

                    // animSlide_down is never assigned in this class, so this may set a null
                    // animation. The device block uses GONE, which collapses it so the room row
                    // can move up.
                    relativeLayoutDevice.setAnimation(animSlide_down);
                    relativeLayoutDevice.setVisibility(View.GONE);

                    zwave_camera_button.setVisibility(View.INVISIBLE);
                    first_text.setVisibility(View.GONE);
                    textView3.setVisibility(View.INVISIBLE);
                    CheckGatewayCameraOption();
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            popup_window_scene(2);
                        }
                    }, 0);

                }
            }
        });

        zwave_camera_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                height = scrollView1.getHeight();

                first_text_y = zwave_device_button.getHeight()+(int)((first_text.getHeight()));

                // This path restores the device and room views but does not call
                // CheckGatewayCameraOption, unlike the other two buttons. The camera button is
                // only reachable when it is visible anyway.
                if (popWindow != null && popWindow.isShowing()) {

                    relativeLayoutDevice.setVisibility(View.VISIBLE);
                    relativeLayoutRoom.setVisibility(View.VISIBLE);
                    first_text.setVisibility(View.VISIBLE);
                    textView2.setVisibility(View.VISIBLE);
                    popWindow.dismiss();
                    Log.i("Clement","dismiss camera window");
                } else {

                    // Hiding with GONE collapses the device and room rows, so the camera option
                    // moves up toward the top before its popup opens.
                    relativeLayoutDevice.setVisibility(View.GONE);

                    relativeLayoutRoom.setVisibility(View.GONE);
                    first_text.setVisibility(View.GONE);
                    textView2.setVisibility(View.GONE);
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            popup_window_scene(3);
                            Log.i("Clement","pop camera window");
                        }
                    }, 0);

                }

            }
        });

    }


}
