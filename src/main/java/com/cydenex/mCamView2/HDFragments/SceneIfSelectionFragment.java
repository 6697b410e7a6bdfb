/*
 * Lets the user pick the trigger ("if") events of a home-automation scene from devices, rooms or
 * camera detections, and stores each choice in the scene being edited. onCreateView loads the
 * camera, the device list, the room list and the selected scene through
 * ZwaveSceneIfSeleteViewModel. ui_create then wires three buttons that toggle a popup built by
 * popup_window_scene. Each entry in that popup carries a SceneButtonOnclickListener, which sends a
 * device click to update_button_image_and_show_diaLog and a room or camera click to its own
 * dialog. The dialogs fill a ZwaveSceneAllInfoData.CmdStatus and, once checkSceneItemSelectedState
 * rules out a duplicate, append it to scene_single_data's event list and call
 * finishAndSendSceneData, which saves the scene and closes the fragment. Dialogs share state
 * through fields such as muti_switch_value, multi_num, isStatusHold, isStatusRelease,
 * temp_value_C, temp_value_F and the camera's temperature_scale_is_Celsius flag.
 */
package com.cydenex.mCamView2.HDFragments;
import android.app.Activity;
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
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.cydenex.mCamView2.DevicePageUtils.DeviceCreater;
import com.cydenex.mCamView2.SplashScreen;
import com.cydenex.utility.AnotherGatewayType;
import com.cydenex.utility.DeviceUtil;
import com.cydenex.utility.SceneUtil;
import com.cydenex.utility.Utility;
import com.cydenex.utility.ZwaveAllInfoData;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import com.cydenex.utility.SpecialZwaveDeviceType;
import android.content.DialogInterface;
import com.cydenex.utility.Dialog.AbusGatewaySceneAlarmDialog;
import com.cydenex.utility.Dialog.AbusGatewaySceneDialog;
import com.cydenex.utility.Dialog.FanControllerSceneSettingDialog;
import com.cydenex.utility.Dialog.NessAlarmStatusDialog;
import com.cydenex.utility.Dialog.YaleDoorLockSceneDialog;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.text.InputFilter;
import com.cydenex.utility.InputFilterMinMax;
import com.cydenex.utility.SceneSupportType;
import java.nio.ByteBuffer;
import android.widget.ImageButton;
import com.cydenex.utility.Dialog.MessageDialog;
import java.util.ArrayList;
import android.view.WindowManager;
import com.cydenex.mCamView2.HDFragments.OtherSettings.GWSensorSettingFragment;
import java.util.Arrays;

/**
 * Relies on SVFragment for the view lookups done after setSVFragmentView, and for finish,
 * setResult and startFragmentForResult. Every result this screen produces is written into
 * scene_single_data and then saved through the view model.
 */
public class SceneIfSelectionFragment extends SVFragment {

    /**
     * Created in onCreateView before any data is read. It supplies the Realm-backed camera,
     * device, room and scene objects and receives the edited scene in finishAndSendSceneData.
     */
    private ZwaveSceneIfSeleteViewModel viewModel;

    /**
     * Saved by the camera dialog's "change settings" link just before the sensor settings screen
     * opens, so that onActivityResult can rebuild the same camera dialog on return.
     */
    ZwaveRoomInfoData current_room_data;
    ZwaveSceneAllInfoData.CmdStatus current_cmd_data;
    /**
     * Camera record read once in onCreateView. Its model_id drives the gateway and camera-row
     * checks, function_bits[3] drives channel naming, and temperature_scale_is_Celsius is read and
     * flipped in place by the temperature dialogs, so a toggle in one dialog carries over to the
     * next.
     */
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

    /**
     * Holds the popup most recently built by popup_window_scene. The three toggle buttons, the
     * camera dialog's settings link, finishAndSendSceneData and onStop all test isShowing on it to
     * decide whether a popup is open and must be dismissed.
     */
    PopupWindow popWindow;

    /**
     * Holds the dialog last opened by a SceneButtonOnclickListener or by onActivityResult. The
     * camera dialog's settings link dismisses it through this field before the settings screen is
     * started.
     */
    AlertCustomDialog alertDialog;

    /**
     * Filled in onCreateView with the room list from the view model. The room popup and the room
     * sensor dialog read it.
     */
    ZwaveRoomInfoData zRoomData_get = new ZwaveRoomInfoData();
    /**
     * Filled in onCreateView with every known device and its command statuses. The device popup,
     * the icon lookups in the dialog code and the duplicate checks search it by node_id.
     */
    ZwaveParseData zData_get = new ZwaveParseData();
    Button []devices;
    Button []rooms,carera;
    ScrollView scrollView1;
    HorizontalScrollView options_Layout;
    HorizontalScrollView options_Layout_2;

    /**
     * Rebound each time switch_seekbar_AlertDialog runs, so the open and close button listeners
     * always move the slider of the latest seek-bar dialog.
     */
    SeekBar switch_seek_bar;

    /**
     * Screen width and height in pixels, taken from the default display in ui_create.
     */
    int vWidth,vHeight;

    ScrollView test;

    Intent intent ;

    /**
     * The scene being edited, loaded in onCreateView. Every confirmed trigger is appended to its
     * event_cmd_Status_list together with an increment of num_event, and the whole object is
     * passed to updateSceneInfo when the screen finishes.
     */
    ZwaveSceneAllInfoData scene_single_data;

    /**
     * device_icon_be_seleted and device_icon_select clear these flags at the start of each call
     * and set them in the branch that styles the current status. They therefore describe only the
     * most recently styled button.
     */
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
     * Shared numbering for two uses. ROOM_BT, the four CAMERA_ values and DEVICE_TEST select the
     * branch taken by SceneButtonOnclickListener, while SELECT_ITEM_FAILED, ROOM_NO_SENSOR and
     * ROOM_NO_SWITCH_DEVICE select the message built by createDialog. A new value must not collide
     * with either use.
     */
    final int ROOM_BT = 0, CAMERA_MOTION = 1, CAMERA_SOUND = 2, CAMERA_PIR = 3 , CAMERA_TEMPERATURE = 4 , DEVICE_TEST = 5,
            SMOKE = 6, MOTION = 7, WINDOW_DOOR = 8, LUMINANCE = 9, TEMPERATURE = 10, HUMIDITY = 11,
            BATTERY = 12,ALARM_SWITCH = 13,SUPPORT_CO = 14,SUPPORT_CO2 = 15,SUPPORT_HEAT = 16,SUPPORT_WATER = 17,
            SUPPORT_FREEZE = 18,SUPPORT_TAMPER = 19,SUPPORT_AUX = 20,SUPPORT_TILT = 21,GLASS_BREAK = 22,CURTAIN = 23,
            ALARM_CONTROLLALBE = 24,SWITCH = 25, COLORFUL = 26,COLORFUL_SWITCH = 27,POWER_METER = 28,DOOR_LOCK = 29 ,
            INTRUSION = 30, ROUTING_SENSOR_BINARY = 31, SELECT_ITEM_FAILED = 32, ROOM_NO_SENSOR = 33
            , ROOM_NO_SWITCH_DEVICE = 34;

    /**
     * Slider value shared by every switch_seekbar_AlertDialog. It is a field, so a new dialog
     * starts from whatever the previous dialog, or the open and close buttons, left behind. Zero
     * is the starting value.
     */
    int muti_switch_value;
    /**
     * Endpoint index of the multichannel entry being configured.
     * update_button_image_and_show_diaLog reads it from the button tag, and the binary and
     * seek-bar dialogs write it into parameters[0] for class-0x60 statuses.
     */
    int multi_num;
    ZwaveShareData shareData = ZwaveShareData.instance();
    private static final int Authentication_dialog = 0;

    /**
     * Number of trigger events the scene already had when the screen opened. The wall-controller
     * branch of update_button_image_and_show_diaLog refuses a smart button when this is above
     * zero, unless every existing trigger is itself a wall controller.
     */
    int confirmed_divece_quantity;

    int height;

    /**
     * Last Celsius and Fahrenheit values produced by the temperature scale toggles. They are kept
     * so that toggling back and forth restores the first number rather than drifting through
     * rounding. -1 means no conversion has happened yet.
     */
    int temp_value_C = -1,temp_value_F = -1;

    /**
     * Both are set to 1 in onCreateView. smart_show means an action already uses a thermostat
     * setpoint, and all_no_show means a trigger already uses a wall controller.
     * update_button_image_and_show_diaLog uses them to block mixing smart buttons with other
     * devices.
     */
    int smart_show = 0,all_no_show = 0;

    AlertDialog dismissDialog;

    final int NEW_HOME_SENESOR = 1;
    /**
     * Combined height of the device button and the first caption. Each toggle button stores it on
     * click, and popup_window_scene subtracts it to size the popup.
     */
    private int first_text_y = 0;
    /**
     * Reset to 0 at the start of switch_multilevel_AlertDialog and set to the scene-control type
     * when a typed range is chosen. A value of 0 afterwards lets the supported-count range apply
     * instead.
     */
    int sceneType = 0;

    /**
     * Hold and release selections of the scene-control dialog. initHitBtnAction and
     * initNormalHitBtnAction write them from the button and checkbox listeners, and the dialog's
     * OK handler reads them to encode the key attribute. Both start false and are reset whenever a
     * hit-button layout is initialised.
     */
    private AtomicBoolean isStatusHold;
    private AtomicBoolean isStatusRelease;

    /**
     * Standard fragment factory. The bundle is stored as arguments, and onCreateView reads it back
     * through getArguments.
     */
    public static SceneIfSelectionFragment newInstance(Bundle args) {
        SceneIfSelectionFragment f = new SceneIfSelectionFragment();
        f.setArguments(args);
        return f;
    }

    /**
     * Creates the two AtomicBooleans up front so that isSelectHitBtn and the OK handlers can read
     * them even when no hit-button layout was ever initialised.
     */
    public SceneIfSelectionFragment() {
        isStatusHold = new AtomicBoolean(false);
        isStatusRelease = new AtomicBoolean(false);
    }

    /**
     * Calls finish before handing the key to the superclass, so the back key closes this screen
     * rather than leaving it on the stack.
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
        viewModel = new ViewModelProvider(this).get(ZwaveSceneIfSeleteViewModel.class);

        ViewGroup relayout = findViewById(R.id.relayout);
        shareData.setFont(relayout, AppUtils.getTypefaceByCustom(getActivity().getAssets()));

        TextView title_txt = findViewById(R.id.title_txt);
        title_txt.setTypeface(font, Typeface.BOLD);

        // Short titles get the larger size. A title of 4 characters is drawn at 38, while one of 5
        // or more, for example "Scene", is drawn at 24.
        if(5 > title_txt.getText().length()) {
            title_txt.setTextSize(38);
        } else {
            title_txt.setTextSize(24);
        }

        scrollView1 = findViewById(R.id.scrollView1);

        choose_one = findViewById(R.id.choose_one);
        choose_one.setTypeface(font);
        textView2 = findViewById(R.id.textView2);
        textView2.setTypeface(font);
        textView3 = findViewById(R.id.textView3);
        textView3.setTypeface(font);


        test = findViewById(R.id.scrollView1);

        first_text = findViewById(R.id.first_txt);
        first_text.setTypeface(font);

        bundle = getArguments();

        // These reads fill the fields every popup and dialog depends on. If the device or room
        // list is empty, the matching popup shows no entries, because popup_window_scene tests
        // size() > 0 first.
        cd = viewModel.getCurrentCameraDataFromRealm();
        zData_get.ZwaveAllInfoDataArray = viewModel.getCurrentDeviceInfoFromRealm();
        zRoomData_get.ZwaveRoomAllInfoDataArray = viewModel.getCurrentRoomInfoFromRealm();

        scene_single_data = viewModel.getSelectSceneInfoFromRealm();

        // Every action entry is checked for thermostat setpoint support, and an empty list runs
        // zero passes. smart_show only ever moves from 0 to 1 here.
        for (int i=0;i<scene_single_data.action_cmd_Status_list.size();i++) {
            if (scene_single_data.action_cmd_Status_list.get(i).support_setpoint_thermostat == 1) {
                Log.e("eddie", "very good!!!!!");
                smart_show = 1;
            }
        }

        // Taken before any trigger is added in this session, so it counts only the events that
        // were already saved with the scene.
        confirmed_divece_quantity = scene_single_data.event_cmd_Status_list.size();

        // Every event entry is checked, like the action loop above. A single wall-controller
        // event is enough to set all_no_show to 1, and nothing in this class resets it.
        for (int i=0;i<scene_single_data.event_cmd_Status_list.size();i++) {
            if (scene_single_data.event_cmd_Status_list.get(i).support_wall_controller == 1) {
                Log.e("eddie", "very good!!!!!");
                all_no_show = 1;
            }
        }

        TextView title_textView = findViewById(R.id.title_textView);

        title_textView.setTypeface(font);

        title_textView.setText(scene_single_data.sceneName);

        Button zwave_back = findViewById(R.id.zwave_back);
        zwave_back.setSelected(true);

        // The screen closes 300 ms after the back button is tapped rather than at once.
        // finishAndSendSceneData uses the same delay.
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

        // Runs last because the click listeners it installs read the data loaded above.
        ui_create();

        return view;
    }

    /**
     * Hides the camera circle for camera models that CameraUtils reports as gateway-capable.
     * INVISIBLE keeps the layout's space, so the other circles do not move. The toggle handlers
     * call this again after changing visibilities so that the camera option stays hidden.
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

        LinearLayout layout = findViewById(R.id.touch_view);

        // The display size is read into dm and copied to vWidth and vHeight.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        vWidth = dm.widthPixels;
        vHeight = dm.heightPixels;

        first_text = findViewById(R.id.first_txt);

        zwave_device_button = findViewById(R.id.zwave_device_button);   //Device 按鈕
        zwave_room_button = findViewById(R.id.zwave_room_button);       //Room 按鈕
        zwave_camera_button = findViewById(R.id.zwave_camera_button);   //camera 按鈕
        relativeLayoutDevice = findViewById(R.id.relativeLayout_device);   //View Device
        relativeLayoutRoom = findViewById(R.id.relativeLayout5);        //View Room 房間小圓圈
        relativeLayoutCamera = findViewById(R.id.relativeLayout_camera);    //camera 攝影機小圓圈

        CheckGatewayCameraOption();

        // Toggles the device popup. If a popup is showing, it is dismissed and the room and camera
        // controls come back. Otherwise those controls are hidden and popup_window_scene(1) builds
        // the device list.
        zwave_device_button.setOnClickListener(new View.OnClickListener() { //Devices
            @Override
            public void onClick(View v) {

                // The scroll view height and first_text_y are captured on every click, because
                // popup_window_scene sizes the popup from them and changes height in place.
                height = scrollView1.getHeight();

                first_text_y = zwave_device_button.getHeight()+first_text.getHeight();  //調整高度

                if (popWindow != null && popWindow.isShowing()) {

                    // The dismissal and restore are posted with zero delay, so they run on a later
                    // turn of the main message loop rather than inside this click callback.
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

                    // The other two buttons and their captions become INVISIBLE, not GONE, so the
                    // device button keeps its position while the popup covers the area below it.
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

        // Toggles the room popup. Opening it removes the device circle and the first caption with
        // GONE and hides the camera controls. Closing it restores them, then re-applies the
        // gateway camera check.
        zwave_room_button.setOnClickListener(new View.OnClickListener() {   //room 按鈕
            @Override
            public void onClick(View v) {

                height = scrollView1.getHeight();

                first_text_y = zwave_device_button.getHeight()+first_text.getHeight();

                if (popWindow != null && popWindow.isShowing()) {

                    relativeLayoutDevice.setVisibility(View.VISIBLE);
                    zwave_camera_button.setVisibility(View.VISIBLE);
                    first_text.setVisibility(View.VISIBLE);
                    textView3.setVisibility(View.VISIBLE);
                    popWindow.dismiss();
                    CheckGatewayCameraOption();
                } else {

                    // The slide-down animation is attached before the device circle is set to
                    // GONE.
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

        // Toggles the camera popup. Opening it removes both the device and the room circles with
        // their captions. Closing it restores them without re-running the gateway camera check,
        // because the camera button itself stays visible.
        zwave_camera_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                height = scrollView1.getHeight();

                first_text_y = zwave_device_button.getHeight()+first_text.getHeight();

                if (popWindow != null && popWindow.isShowing()) {

                    relativeLayoutDevice.setVisibility(View.VISIBLE);
                    relativeLayoutRoom.setVisibility(View.VISIBLE);
                    first_text.setVisibility(View.VISIBLE);
                    textView2.setVisibility(View.VISIBLE);
                    popWindow.dismiss();
                    Log.i("Clement","dismiss camera window");
                } else {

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

	/*
	 * Builds the popup of the scene "if" selection screen: kind 1 lists the devices,
	 * kind 2 lists the rooms and kind 3 lists the camera triggers.
	 */
	public void popup_window_scene(int kind){
		// SWITCH_KIND, DEVICE_KIND and CAMERA_KIND are matched against kind in the switch below.
		// SWITCH_KIND (1) builds the device list and DEVICE_KIND (2) builds the room list.
		// HORIZONTAL_MARGIN spaces the entries and TOP_MARGIN spaces the camera rows.
		final int CAMERA_KIND 				= 3;
		final int DEVICE_KIND 				= 2;
		final int SWITCH_KIND 				= 1;
		final int HORIZONTAL_MARGIN 		= 40;
		final int TOP_MARGIN 				= 60;
		
		LayoutInflater layoutInflater = 
				(LayoutInflater)getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			// popup_window_scene.xml supplies pop_linear, the container that each kind fills with
			// horizontal scroll rows.
			View popupView = layoutInflater.inflate(R.layout.popup_window_scene, null);  

			pop_linear = popupView.findViewById(R.id.pop_linear);
			 BitmapDrawable bd = (BitmapDrawable)zwave_device_button.getBackground();
			 
			 // The popup fills the space left below the buttons. The height captured on click
			 // loses first_text_y and 10 more pixels, and room and camera popups also lose 15 dp
			 // converted by AppUtils. For example, a 900 px scroll view with a first_text_y of 200
			 // gives a 690 px device popup. height is a field, so each click must store it again
			 // before this runs.
			 if(kind != 1)
			 height = height - first_text_y - 10 - AppUtils.convertDpToPixel(15.0F, this.getActivity());
			 else
				height = height - first_text_y - 10;
			 // On tablets the popup is as wide as relativeLayout1. On phones it matches the parent
			 // width.
			 if (SplashScreen.isTablet) {
				popWindow = new PopupWindow(popupView,
					 findViewById(R.id.relativeLayout1).getWidth(), height);
			 }else {
				 popWindow = new PopupWindow(popupView, 
						 FrameLayout.LayoutParams.MATCH_PARENT, height);
			 }
			 popWindow.setContentView(popupView);

			popWindow.setAnimationStyle(R.style.popwindow);

			popWindow.update();

			// The popup gets an empty BitmapDrawable as background, giving the window a non-null
			// background.
			popWindow.setBackgroundDrawable(new BitmapDrawable());  
			// Anchored at the bottom-right gravity of the window that holds the device button.
			popWindow.showAtLocation((View) findViewById(
				 R.id.zwave_device_button), Gravity.BOTTOM |
				 Gravity.RIGHT, 0, 0);
		
		switch(kind){
		case SWITCH_KIND:
			// Devices are split into two horizontally scrolling rows. ll_h collects controllable
			// statuses and ll_l collects sensor statuses. An empty device list produces no rows.
			if(zData_get.ZwaveAllInfoDataArray.size() > 0){
				HorizontalScrollView hs_h = new HorizontalScrollView(getActivity());
				HorizontalScrollView hs_l = new HorizontalScrollView(getActivity());
				FrameLayout.LayoutParams hs_lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
		   		hs_h.setLayoutParams(hs_lp);
		   		hs_l.setLayoutParams(hs_lp);
		   		LinearLayout ll;
		   		LinearLayout.LayoutParams ll_lp;
		   		LinearLayout ll_h = new LinearLayout(getActivity());
		   		LinearLayout ll_l = new LinearLayout(getActivity());
		   		for(int i = 0; i < zData_get.ZwaveAllInfoDataArray.size(); i++){
		   			ll_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		   			// The rows keep the layout params set on the last pass. The 20 px top margin
		   			// given when i is 0 therefore remains only when the list holds a single
		   			// device.
		   			if(i == 0){
		   				ll_lp.topMargin = 20;
		   			}
		   			ll_h.setOrientation(LinearLayout.HORIZONTAL);
		   			ll_h.setGravity(Gravity.CENTER);
		   			ll_h.setLayoutParams(ll_lp);
		   			ll_l.setOrientation(LinearLayout.HORIZONTAL);
		   			ll_l.setGravity(Gravity.CENTER);
		   			ll_l.setLayoutParams(ll_lp);
		   			ZwaveAllInfoData zAllinfo = zData_get.ZwaveAllInfoDataArray.get(i);
		   			for(int k = 0; k < zAllinfo.cmd_Status_list.size(); k++){
		   				// A command status is listed only when its cmd_class is one of the fifteen
		   				// values in this test. Every other class is logged with the node name and
		   				// skipped.
		   				if( !(zAllinfo.cmd_Status_list.get(k).cmd_class == 32 ||
		   						zAllinfo.cmd_Status_list.get(k).cmd_class == 37 ||
		   						zAllinfo.cmd_Status_list.get(k).cmd_class == 38 ||
		   						zAllinfo.cmd_Status_list.get(k).cmd_class == 48 ||
		   						zAllinfo.cmd_Status_list.get(k).cmd_class == 49 ||
		   						zAllinfo.cmd_Status_list.get(k).cmd_class == 113 ||
		   						zAllinfo.cmd_Status_list.get(k).cmd_class == 98 ||
		   						zAllinfo.cmd_Status_list.get(k).cmd_class == 50 ||
		   						zAllinfo.cmd_Status_list.get(k).cmd_class == 91 ||
		   						zAllinfo.cmd_Status_list.get(k).cmd_class == 102 ||
		   						zAllinfo.cmd_Status_list.get(k).cmd_class == 156 ||
		   						zAllinfo.cmd_Status_list.get(k).cmd_class == 96 ||
		   						zAllinfo.cmd_Status_list.get(k).cmd_class == 43 ||
		   						zAllinfo.cmd_Status_list.get(k).cmd_class == 148 ||
		   						zAllinfo.cmd_Status_list.get(k).cmd_class == 254) )
		   					{
		   					
		   					Log.e(_TAG, "^ filted name:"+zAllinfo.node_name+", commandClass:"+zAllinfo.cmd_Status_list.get(k).cmd_class);
		   					continue;
		   				}

		   				//Filter unused command classes for Abus
		   				if( (zAllinfo.device_type.ordinal() == AnotherGatewayType.ABUS_GATEWAY.ordinal()) && (zAllinfo.cmd_Status_list.get(k).cmd_class == 37))
		   				{
		   					Log.e(_TAG, "^ filted name:"+zAllinfo.node_name+", commandClass:"+zAllinfo.cmd_Status_list.get(k).cmd_class);
		   					continue;
		   				}

		   				// IR controller devices do not list their class-96 status.
		   				if( DeviceUtil.isIRController(zAllinfo.device_type) && zAllinfo.cmd_Status_list.get(k).cmd_class == 96 )
		   				{
		   					Log.e(_TAG, "^ filted name:"+zAllinfo.node_name+", commandClass:"+zAllinfo.cmd_Status_list.get(k).cmd_class);
		   					continue;
		   				}

		   				// A multi-endpoint device whose class-96 status has a third parameter
		   				// other than 113, 50 or 49 starts at index 1, so its endpoint 0 entry is
		   				// not listed. Every other status starts at 0.
		   				int notification_sensor_start_num = 0;
		            	if( (zAllinfo.isMulti > 0 || zAllinfo.isMultiLevel>0) && zAllinfo.cmd_Status_list.get(k).cmd_class == 96 && 
		            		!(zAllinfo.cmd_Status_list.get(k).parameters[2] == 113 || zAllinfo.cmd_Status_list.get(k).parameters[2] == 50 || 
		            		zAllinfo.cmd_Status_list.get(k).parameters[2] == 49) )
		            	{	
		            		notification_sensor_start_num = 1;	
		            	}
		            	
		            	boolean is_master_btn = DeviceUtil.isMasterBtn(zAllinfo,k);
		   		   		// i_max is the number of entries a status can produce. A device with
		   		   		// isMulti 3 and isMultiLevel 0 gives 4, so m runs 0 to 3, or 1 to 3 when
		   		   		// the loop starts at 1. The two checks below cut it to 1 for single-entry
		   		   		// cases.
		   		   		int i_max = zAllinfo.isMulti + zAllinfo.isMultiLevel +1;
		            	// master buttons get no entry in the list
		            	if( is_master_btn )
		            	{
		            		continue;
		            	}
		            	
		            	// A class-96 status whose third parameter, read unsigned, is 49, 50 or 113
		            	// becomes a single entry unless the device is a four-channel contact
		            	// device.
		            	if(zAllinfo.cmd_Status_list.get(k).cmd_class == 96 && !DeviceUtil.is4ChannelContactDevice(zAllinfo.manufacturerId))
		            	{
		            		int random_value = zAllinfo.cmd_Status_list.get(k).parameters[2] & 0xFF;		   		 
			   				if( random_value == 49 || random_value == 50 || random_value == 113 )
			   				{				   												
				   				i_max = 1;
			   				}		
		            	}
		            	
		            	// Every status outside class 96 yields exactly one entry, whatever the
		            	// device's endpoint counts.
		            	if(zAllinfo.cmd_Status_list.get(k).cmd_class != 96)
		            	{
		            		i_max = 1;
		            	}
		            	
		            	for(int m=notification_sensor_start_num; m < i_max; m++)
		            	{
			   				ll = new LinearLayout(getActivity());
			   				ll_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
			   				ll.setOrientation(LinearLayout.VERTICAL);
			   				ll.setGravity(Gravity.CENTER_HORIZONTAL);
			   				ll_lp.leftMargin = HORIZONTAL_MARGIN;
			   				ll.setLayoutParams(ll_lp);
		
			   				View view = LayoutInflater.from(getActivity()).inflate(R.layout.scene_if_select_layout, null);
			   				Button scene_node_button = view.findViewById(R.id.scene_node_button);
			   				TextView scene_node_name_text = view.findViewById(R.id.scene_node_name_text);
			        		ImageView zwave_color_image = view.findViewById(R.id.zwave_color_image);			        	 
			   				ImageView mask = view.findViewById(R.id.zwave_icon_mask);
			   				// For multi-endpoint devices the endpoint index is stored as the
			   				// button tag. update_button_image_and_show_diaLog casts this tag to
			   				// int for multichannel switch entries, so those entries need it.
			   				if(zAllinfo.isMulti >0 || zAllinfo.isMultiLevel>0)
			   				{
			   					scene_node_button.setTag(m);
			   				}
			   				// ABUS Z-Uno: channels 0-3 for one type, from 4 on for the other
			   				if(zAllinfo.cmd_Status_list.get(k).cmd_class == 96 && DeviceUtil.isABUSZuno(zAllinfo.manufacturerId))
			   				{
			   					// The class-96 status whose third parameter is 0x25 keeps indices
			   					// 0 to 3, and every other class-96 status keeps indices from 4 up,
			   					// so each ABUS Z-Uno endpoint appears under only one status.
			   					if(zAllinfo.cmd_Status_list.get(k).parameters[2] == (byte)0x25)
			   					{
			   						if( m > 3)	continue;
			   					}
			   					else
			   					{
			   						if( m < 4)	continue;
			   					}		   					
			   				}			   				
			   				
			   				ZwaveSceneAllInfoData.CmdStatus init_status;
							// cmdDataCopy gives each entry its own scene status with a private
							// parameters array. If copying or the special-device adjustment
							// throws, the entry is skipped and the rest of the list is still
							// built.
							try {
								init_status = cmdDataCopy(null, zAllinfo.cmd_Status_list.get(k),zAllinfo.support_other_type);
								init_status.node_id = zAllinfo.node_id;
								SceneUtil.adjustSpecialDeviceInfo(init_status,zAllinfo);
								
							} catch (Exception e) {
								e.printStackTrace();
								continue;
							}
							
							if(zAllinfo.isMulti >0 || zAllinfo.isMultiLevel>0)
							{
								// For multichannel switches, parameters[0] is overwritten with the
								// endpoint m. The entry is kept only if the view model confirms
								// that the node has data for that endpoint and type and DeviceUtil
								// accepts the channel.
								if(init_status.support_multichannal_switch == 1)
					        	{
					        		init_status.parameters[0] = (byte) m;
					        		if(!viewModel.checkMultiChannelDataIsVaild(zAllinfo.node_id, m, init_status.parameters[2] & 0xff))
					        		{
					        			continue;
					        		}
					        		else
					        		{
					        			if(!DeviceUtil.checkChannelIsValid(zAllinfo, init_status))
							        		continue;
					        		}
					        	}					    													    		
					    	}
			   				
			   				// The silent duplicate check (isVisible false) returns false when the
			   				// status already is a trigger of this scene. Such entries get the
			   				// highlighted icon set from device_icon_be_seleted and a visible
			   				// selection frame. New entries get device_icon_select and no frame.
			   				if( !checkSceneItemSelectedState(1, null, init_status, false) ){
			   					device_icon_be_seleted(k,scene_node_button, zwave_color_image, zAllinfo, init_status);
			   					view.findViewById(R.id.
		    							zwave_select_view).setVisibility(View.VISIBLE);
		    				}
							else{	
								device_icon_select(k,scene_node_button, zwave_color_image, zAllinfo, init_status);
								view.findViewById(R.id.
		    							zwave_select_view).setVisibility(View.GONE);
	    					}
			   				
			   				if(zAllinfo.cmd_Status_list.get(k).cmd_class == 96)
			        		{
			   					// For m above 0 the channel comes from init_status.parameters[0],
			   					// which the multichannel block set to m, and otherwise from the
			   					// device's own first parameter. Masking with 0xFF reads the byte
			   					// unsigned, so -2 becomes 254.
			   					int channel_id = (m > 0 ? init_status.parameters[0] : zAllinfo.cmd_Status_list.get(k).parameters[0]) & 0xFF;
			   					// When bit 0 of function_bits[3] is clear, the label is always
			   					// "name#channel". Otherwise a custom channel name is appended in
			   					// parentheses, unless it equals the channel number, for example
			   					// "Lamp#2(Hall)" rather than "Lamp#2(2)".
			   					if(!Utility.byteToBit(cd.function_bits[3]).get(0))
			   					{
			   						scene_node_name_text.setText(zAllinfo.node_name + "#" + channel_id);
			   					}
			   					else if(m > 0 && is_master_btn)
			   					{
			   						scene_node_name_text.setText(zAllinfo.node_name);
			   					}
			   					else if(zAllinfo.multi_channel_name.get(channel_id) != null
			   							&& !zAllinfo.multi_channel_name.get(channel_id).equals(String.valueOf(channel_id)))
			   					{
			   						scene_node_name_text.setText(zAllinfo.node_name + "#" + channel_id + "("
			   								+ zAllinfo.multi_channel_name.get(channel_id) + ")");
			   					}
			   					else
			   					{
			   						scene_node_name_text.setText(zAllinfo.node_name + "#" + channel_id);
			   					}
			        		}
			        		else{
			        			scene_node_name_text.setText(zAllinfo.node_name);
			        		}
			   				// The name text is single-line with an endless marquee.
			   				// setSelected(true) is what lets a TextView marquee run, so long node
			   				// names scroll instead of being cut.
			   				scene_node_name_text.setGravity(Gravity.CENTER);
			        		scene_node_name_text.setBackgroundResource(R.drawable.test_empty);
			   				scene_node_name_text.setFocusable(true);
			   				scene_node_name_text.setSingleLine();
			   				scene_node_name_text.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			   				scene_node_name_text.setMarqueeRepeatLimit(-1);
			   				scene_node_name_text.setSelected(true);
			   				scene_node_name_text.setFocusableInTouchMode(true);	   			
			   				scene_node_name_text.setHorizontalScrollBarEnabled(true);	
			   				scene_node_name_text.setTextColor(getResources().getColor(R.color.white));
			   				scene_node_name_text.setTypeface(font);
			   				
			   				ll.addView(view);
			   				
			   				// Placement decides the look. Controllable statuses go to the upper
			   				// row with a rectangular frame, and class-96 statuses with a third
			   				// parameter of 113 or 50 go to the lower row with a round frame, as
			   				// does every remaining status. A class-96 status whose first parameter
			   				// differs from m is the exception: it is added only when i_max is 1
			   				// and its third parameter is 0x31, otherwise the built view is
			   				// dropped.
			   				if(zAllinfo.cmd_Status_list.get(k).isControllble == 1)
			   				{
			   					DeviceCreater.setMaskType(mask,DeviceCreater.DeviceType.SWITCH);
			   					view.findViewById(R.id.
        							zwave_select_view).setBackgroundResource(R.drawable.rectangle_select_scene);
				        		ll_h.addView(ll);
			   				}
			        		else if(zAllinfo.cmd_Status_list.get(k).cmd_class == 96 && zAllinfo.cmd_Status_list.get(k).parameters[2] == 113){
				        		DeviceCreater.setMaskType(mask,DeviceCreater.DeviceType.SENSOR);
				        		view.findViewById(R.id.
	        							zwave_select_view).setBackgroundResource(R.drawable.circle_select_scene);
				        		ll_l.addView(ll);
				        	}
			        		else if(zAllinfo.cmd_Status_list.get(k).cmd_class == 96 && zAllinfo.cmd_Status_list.get(k).parameters[2] == 50){
				        		DeviceCreater.setMaskType(mask,DeviceCreater.DeviceType.SENSOR);
				        		view.findViewById(R.id.
	        							zwave_select_view).setBackgroundResource(R.drawable.circle_select_scene);
				        		ll_l.addView(ll);
				        	}
			        		else if(zAllinfo.cmd_Status_list.get(k).parameters[0] != m && zAllinfo.cmd_Status_list.get(k).cmd_class == 96 )
			        		{
			        			if( (i_max == 1 ) && zAllinfo.cmd_Status_list.get(k).cmd_class == 96 && zAllinfo.cmd_Status_list.get(k).parameters[2] == (byte)0x31)
				        		{
				        			DeviceCreater.setMaskType(mask,DeviceCreater.DeviceType.SENSOR);
				        			view.findViewById(R.id.
		        							zwave_select_view).setBackgroundResource(R.drawable.circle_select_scene);
					        		ll_l.addView(ll);
					        	}
			        		}
			   				else
			   				{
			   					DeviceCreater.setMaskType(mask,DeviceCreater.DeviceType.SENSOR);
			   					view.findViewById(R.id.
        							zwave_select_view).setBackgroundResource(R.drawable.circle_select_scene);
				        		ll_l.addView(ll);
			   				}
		   				}
		   			}
		   		}
		   		
	   			// Each row is wrapped in its own HorizontalScrollView. The sensor row is scrolled
	   			// back to its start 100 ms later, after it has been laid out.
	   			hs_h.addView(ll_h);
		   		hs_l.addView(ll_l);
		   		new Handler().postDelayed(() -> hs_l.scrollTo(0, 0), 100L);
		   		pop_linear.addView(hs_h);
		   		pop_linear.addView(hs_l);
			}
			break;
		// Room list. Every room with a non-zero id and at least one of a temperature, humidity or
		// luminance node becomes a button whose click opens the room sensor dialog.
		case DEVICE_KIND:
			
			popWindow.showAtLocation((View) findViewById(
					 R.id.zwave_device_button), Gravity.BOTTOM |
					 Gravity.RIGHT, 0, 0);
			
			if(zRoomData_get.ZwaveRoomAllInfoDataArray.size() > 0){
				SceneButtonOnclickListener scene_btOc;
				HorizontalScrollView hs_h;
				FrameLayout.LayoutParams hs_lp;
		   		LinearLayout ll;
		   		LinearLayout.LayoutParams ll_lp;
		   		int max = zRoomData_get.ZwaveRoomAllInfoDataArray.size();
		   		hs_h = new HorizontalScrollView(getActivity());
				hs_lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
		   		hs_h.setLayoutParams(hs_lp);
		   		ll = new LinearLayout(getActivity());
		   		
		   		// Rooms are visited in groups of three, but every pass reuses the same ll, so all
		   		// rooms end up in one horizontal row. The grouping only re-applies ll's
		   		// orientation, gravity and 50 px top margin.
		   		for(int h=0; h < max; h = h + 3   ){
		   			ll_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
	   				ll_lp.topMargin = 50;
		   			ll.setOrientation(LinearLayout.HORIZONTAL);
		   			ll.setGravity(Gravity.CENTER);
					ll.setLayoutParams(ll_lp);
		   			for(int i = h; i < h + 3 && i < max; i++){
		   				ZwaveRoomInfoData zRoomData = zRoomData_get.ZwaveRoomAllInfoDataArray.get(i);
		   				// Room 0 and rooms with no temperature, humidity or luminance node are
		   				// left out, because the room dialog can only compare those three values.
		   				if(zRoomData.room_id == 0 || (zRoomData.temp_node_id==0 && zRoomData.humi_node_id==0 &&
		   						zRoomData.lux_node_id==0) ){
		   					continue;
		   				}
		   				
		   				LinearLayout vll = new LinearLayout(getActivity());
		   				ll_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
						ll_lp.leftMargin = HORIZONTAL_MARGIN;
		   				vll.setOrientation(LinearLayout.VERTICAL);
						vll.setGravity(Gravity.CENTER_HORIZONTAL);
						vll.setLayoutParams(ll_lp);
	
		   				View view = LayoutInflater.from(getActivity()).inflate(R.layout.scene_if_select_layout, null);
						Button scene_node_button = view.findViewById(R.id.scene_node_button);
						TextView scene_node_name_text = view.findViewById(R.id.scene_node_name_text);
						DeviceCreater.setMaskType((ImageView) view.findViewById(R.id.zwave_icon_mask), DeviceCreater.DeviceType.SWITCH);
						
						scene_node_button.setBackgroundResource(R.drawable.zwave_room_trigger_scene_list);
						
						// ROOM_BT listeners carry only the room. The trigger status is created
						// fresh on each click.
						scene_btOc = new SceneButtonOnclickListener( ROOM_BT,scene_node_button, zRoomData, 0, null, null, 0);
						scene_node_button.setOnClickListener(scene_btOc);
						
						scene_node_name_text.setText(zRoomData.room_name);
						scene_node_name_text.setGravity(Gravity.CENTER);
		        		scene_node_name_text.setBackgroundResource(R.drawable.test_empty);
						scene_node_name_text.setFocusable(true);
						scene_node_name_text.setSingleLine();
						scene_node_name_text.setEllipsize(TextUtils.TruncateAt.MARQUEE);
						scene_node_name_text.setMarqueeRepeatLimit(-1);
						scene_node_name_text.setSelected(true);
						scene_node_name_text.setFocusableInTouchMode(true);	   			
						scene_node_name_text.setHorizontalScrollBarEnabled(true);	
						scene_node_name_text.setTextColor(getResources().getColor(R.color.white));
						scene_node_name_text.setTypeface(font);
						
						vll.addView(view);
						
						ll.addView(vll);
						
		   			}
		   			
		   		}
		   		hs_h.addView(ll);
		   		pop_linear.addView(hs_h);
			}
			break;
		// Camera triggers. Index 0 to 3 map to motion, sound, PIR and temperature, with
		// camera_value 1, 4, 8 and 16. The first three go to the upper row and the fourth to a
		// second row.
		case CAMERA_KIND:
		{
			popWindow.showAtLocation(zwave_camera_button, Gravity.BOTTOM |
					 Gravity.RIGHT, 0, 0);  
			
			ZwaveSceneAllInfoData.CmdStatus init_status;
			HorizontalScrollView hs_temp;
			HorizontalScrollView hs_temp2;
	   		LinearLayout temp_ll;
	   		LinearLayout temp_ll2;
	   		LinearLayout tttemp_ll;
	   		hs_temp = new HorizontalScrollView(getActivity());
	   		hs_temp2 = new HorizontalScrollView(getActivity());
	   		FrameLayout.LayoutParams hs_lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
	   		hs_temp.setLayoutParams(hs_lp);
	   		hs_temp2.setLayoutParams(hs_lp);
	   		LinearLayout.LayoutParams row_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
	   		row_lp.topMargin = TOP_MARGIN;
	   		temp_ll = new LinearLayout(getActivity());
	   		temp_ll.setOrientation(LinearLayout.HORIZONTAL);
	   		temp_ll.setGravity(Gravity.CENTER);
	   		temp_ll.setLayoutParams(row_lp);
	   		temp_ll2 = new LinearLayout(getActivity());
	   		temp_ll2.setOrientation(LinearLayout.HORIZONTAL);
	   		temp_ll2.setGravity(Gravity.CENTER);
	   		temp_ll2.setLayoutParams(row_lp);
	   		for(int i=0; i<4; i++){
					tttemp_ll = new LinearLayout(getActivity());
	   				LinearLayout.LayoutParams ll_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
					ll_lp.leftMargin = HORIZONTAL_MARGIN;
	   				tttemp_ll.setOrientation(LinearLayout.VERTICAL);
					tttemp_ll.setGravity(Gravity.CENTER_HORIZONTAL);
	   				tttemp_ll.setLayoutParams(ll_lp);
	   				
	   				View view = LayoutInflater.from(getActivity()).inflate(R.layout.scene_if_select_layout, null);
				    Button scene_node_button = view.findViewById(R.id.scene_node_button);
				    TextView scene_node_name_text = view.findViewById(R.id.scene_node_name_text);
				    ImageView zwave_color_image = view.findViewById(R.id.zwave_color_image);
				    ImageView mask = view.findViewById(R.id.zwave_icon_mask);
				    // This status exists only for the selection test below. The button's listener
				    // creates its own status with the same camera_value when clicked.
				    init_status = scene_single_data.createCmdStatusObj();
				    switch(i){
				    case 0:
				     		init_status.camera_value = 1;
				     		break;
				    case 1:
				     		init_status.camera_value = 4;
				     		break;
				    case 2:
				     		init_status.camera_value = 8;
				     		break;
				    case 3:
				     		init_status.camera_value = 16;
				     		break;
				    default:
				     		break;
				    };
					// Mode 2 compares only camera_value, so a camera trigger already in the scene
					// shows the selected icon and frame.
					if( !checkSceneItemSelectedState(2, null, init_status, false) )
    				{
    					view.findViewById(R.id.
								zwave_select_view).setVisibility(View.VISIBLE);
						seleted_camera_bt_icon(scene_node_button, i);
					}
					else
					{	
						view.findViewById(R.id.
								zwave_select_view).setVisibility(View.GONE);
						camera_bt_icon_setting(scene_node_button, i);
					}
				     
				    DeviceCreater.setMaskType(mask,DeviceCreater.DeviceType.SWITCH);
				     
				    camera_bt_name_setting(scene_node_name_text, i);

					scene_node_name_text.setGravity(Gravity.CENTER);
					scene_node_name_text.setBackgroundResource(R.drawable.test_empty);
					scene_node_name_text.setFocusable(true);
					scene_node_name_text.setSingleLine();
					scene_node_name_text.setEllipsize(TextUtils.TruncateAt.MARQUEE);
					scene_node_name_text.setMarqueeRepeatLimit(-1);
					scene_node_name_text.setSelected(true);
					scene_node_name_text.setFocusableInTouchMode(true);	   			
					scene_node_name_text.setHorizontalScrollBarEnabled(true);	
					scene_node_name_text.setTextColor(getResources().getColor(R.color.white));
					scene_node_name_text.setTypeface(font);
					
					tttemp_ll.addView(view);
				     
					if(i < 3)
						temp_ll.addView(tttemp_ll);
					else
						temp_ll2.addView(tttemp_ll);
					
					// For camera models 151, 152 and 201, the PIR and temperature entries (indices
					// 2 and 3) and the whole second row are hidden, leaving motion and sound.
					if( (cd.model_id == 151 || cd.model_id == 152 || cd.model_id == 201 ) && i > 1 )
	   				{
						tttemp_ll.setVisibility(View.GONE);
						temp_ll2.setVisibility(View.GONE);
	   					Log.i("Marlow", "block is GONE");
	   				}
			}
			hs_temp.addView(temp_ll);
			hs_temp2.addView(temp_ll2);
			pop_linear.addView(hs_temp);
			pop_linear.addView(hs_temp2);
		}
			break;
		default:
			break;
		}
	}

	//set the unselected icon and click listener of a scene button
	public Button camera_bt_icon_setting(final Button bt, int type) {
        switch (type) {
            case 0:
                bt.setBackgroundResource(R.drawable.motion_scene_bt_unselete);
                bt.setOnClickListener(new SceneButtonOnclickListener(CAMERA_MOTION, bt, null,0,null,null,0));
                break;
            case 1:
                bt.setBackgroundResource(R.drawable.sound_scene_bt_unselete);
                bt.setOnClickListener(new SceneButtonOnclickListener(CAMERA_SOUND,bt, null,0,null,null,0));
                break;
            case 2:
                bt.setBackgroundResource(R.drawable.pir_scene_bt_unselete);
                bt.setOnClickListener(new SceneButtonOnclickListener(CAMERA_PIR,bt, null,0,null,null,0));
                break;
            case 3:
                bt.setBackgroundResource(R.drawable.temp_scene_bt_unselete);
                bt.setOnClickListener(new SceneButtonOnclickListener(CAMERA_TEMPERATURE, bt, null,0,null,null,0));
                break;
            default:
                break;
        }
        return bt;
    }
	
	//set the selected icon and click listener of a scene button
	public Button seleted_camera_bt_icon(final Button bt, int type) {
        switch (type) {
            case 0:
                bt.setBackgroundResource(R.drawable.motion_scene_bt);
                bt.setOnClickListener(new SceneButtonOnclickListener(CAMERA_MOTION, bt,null,0,null,null,0));
                break;
            case 1:
                bt.setBackgroundResource(R.drawable.sound_scene_bt);
                bt.setOnClickListener(new SceneButtonOnclickListener(CAMERA_SOUND,bt, null,0,null,null,0));
                break;
            case 2:
                bt.setBackgroundResource(R.drawable.pir_scene_bt);
                bt.setOnClickListener(new SceneButtonOnclickListener(CAMERA_PIR,bt, null,0,null,null,0));
                break;
            case 3:
                bt.setBackgroundResource(R.drawable.temp_scene_bt);
                bt.setOnClickListener(new SceneButtonOnclickListener(CAMERA_TEMPERATURE, bt,null,0,null,null,0));
                break;
            default:
                break;
        }
        return bt;
    }
	
	
	//change the button name
    public TextView camera_bt_name_setting(TextView tv, int type){

        switch (type) {
            case 0:
                tv.setText(getResources().getString(R.string.motion));
                break;
            case 1:
                tv.setText(getResources().getString(R.string.sound_sensor));
                break;
            case 2:
                tv.setText(getResources().getString(R.string.pir));
                break;
            case 3:	
                tv.setText(getResources().getString(R.string.temperature));
                break;
            default:
                break;
        }
        return tv;
    }
	
	/**
	 * Shows a colour bulb by tinting a mask image. active chooses the small "_s" drawables used
	 * for entries already in the scene. The button gets an empty background so the bulb image
	 * behind it shows.
	 */
	private void showColorOnBulb(final Button mBt, final ImageView mImageView, int color, boolean active) {

        mImageView.setVisibility(View.VISIBLE);
        Drawable colorBulb;
        if(active){

            mImageView.setBackground(getResources()
                    .getDrawable(R.drawable.zwave_colorful_info_off_s));
            colorBulb =
                    getResources().getDrawable(R.drawable.zwave_colorful_info_s_mask);
        }else{

            mImageView.setBackground(getResources()
                    .getDrawable(R.drawable.zwave_colorful_info_off));
            colorBulb =
                    getResources().getDrawable(R.drawable.zwave_colorful_info_mask);
        }
        mBt.setBackgroundResource(R.drawable.device_icon_empty_for_colorbulb);

        //tint the bulb mask with the given color
        ColorFilter mColorFilter = new LightingColorFilter(0xff000000,color);
        // LightingColorFilter(0xff000000, color) multiplies the RGB channels by zero and adds
        // color, so every mask pixel takes the given colour. mutate gives this drawable its own
        // state, so the tint does not spread to other users of the same resource.
        colorBulb.mutate();
        colorBulb.setColorFilter(mColorFilter);
        mImageView.setImageDrawable(colorBulb);
    }

	/**
	 * Styles a device entry that is already a trigger of this scene, using the "_s" drawable
	 * variants. It also installs the DEVICE_TEST listener, which copies status i at this moment.
	 * The branches form one ordered if/else chain, so the first matching support flag decides the
	 * icon.
	 */
	public Button device_icon_be_seleted( 
	        int i,
			Button deviceButton, 
			ImageView zwaveOrUPnPItemImageView,
			ZwaveAllInfoData zwaveAllInfoData, 
			ZwaveSceneAllInfoData.CmdStatus CmdStatus) {

		// The local alarm_switch is the device-wide flag read from the device, and the
		// alarm_switch && support_switch branch tests this local. The field of the same name is
		// cleared here and set only by the non-controllable alarm or buzzer branch.
		boolean alarm_switch = zwaveAllInfoData.alarm_switch;
		this.alarm_switch = false;
		support_alarm = false;
		support_curtain = false;
		support_switch = false;
		support_multilevel_switch = false;
		isControllable = false;

		deviceButton.setOnClickListener(new SceneButtonOnclickListener(
				DEVICE_TEST, deviceButton, null,
				zwaveAllInfoData.node_id,
				zwaveAllInfoData.node_name,
				zwaveAllInfoData.cmd_Status_list.get(i),
				CmdStatus.support_wall_switch));

		// The loop body runs exactly once, with pos equal to i.
		for (int pos = i; pos < i + 1; pos++) {

			/* drawn icon according to device_type START */

			if (zwaveAllInfoData.cmd_Status_list.get(pos).support_abus_gateway == 1 && zwaveAllInfoData.cmd_Status_list.get(pos).
			        cmd_class == 38) {
				
		        // ABUS gateway level statuses map 0, 1 and 2 to disarm, arm and part-arm. Any
		        // other value also shows disarm.
		        switch( zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status ) {
		            case 0:
		                deviceButton
		                        .setBackgroundResource(R.drawable.abus_gateway_icon_disarm);
		                break;
		            case 1:
		                deviceButton
		                        .setBackgroundResource(R.drawable.abus_gateway_icon_arm);
		                break;
		            case 2:
		                deviceButton
		                        .setBackgroundResource(R.drawable.abus_gateway_icon_partarm);
		                break;
		                
		            default:
		                deviceButton
		                        .setBackgroundResource(R.drawable.abus_gateway_icon_disarm);
		                break;
		        }
				
			} else if (zwaveAllInfoData.cmd_Status_list.get(pos).support_multichannal_switch == 1){
				if (DeviceUtil.isNessDevice(zwaveAllInfoData.manufacturerId)) {
					if (DeviceUtil.isNessZone(zwaveAllInfoData.manufacturerId)) {
						deviceButton.setBackgroundResource(R.drawable.zwave_ness_d16_zone_s);
					} else {
						deviceButton.setBackgroundResource(R.drawable.zwave_ness_d16_s);
					}
				} else {
					// The third parameter is read unsigned. A value of 38 shows a fan-controller
					// or dimmer icon, and any other value shows a wall switch.
					if ((zwaveAllInfoData.cmd_Status_list.get(pos).parameters[2] & 0xff) == 38) {
						if (zwaveAllInfoData.zwaveDeviceType == SpecialZwaveDeviceType.FAN_CONTROLLER) {
							deviceButton.setBackgroundResource(R.drawable.fan_controller_off_s);
						} else {
							deviceButton.setBackgroundResource(R.drawable.zwave_dimmer_info_off_s);
						}
					} else {
					    deviceButton.setBackgroundResource(R.drawable.zwave_wall_off_scene_list_s);
					    
					    DeviceUtil.isConfio4Channel(zwaveAllInfoData);
					}
				}
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_inactive_alarm) {

				if (zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status != 0) {
					deviceButton
							.setBackgroundResource(R.drawable.zwave_ness_inactive_off_s);
				} else {
					deviceButton
							.setBackgroundResource(R.drawable.zwave_ness_inactive_on_s);
				}

			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_doorbell_click_alarm) {

				if (zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status != 0) {
					deviceButton
							.setBackgroundResource(R.drawable.zwave_doorbell_trigger_s);
				} else {
					deviceButton
							.setBackgroundResource(R.drawable.zwave_doorbell_idle_s);
				}

			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_mold_detection) {

				if (zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status != 0) {
					deviceButton
							.setBackgroundResource(R.drawable.zwave_mold_on_info_s);
				} else {
					deviceButton
							.setBackgroundResource(R.drawable.zwave_mold_off_info_s);
				}

			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_tilt_detection) {

				if (zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status != 0) {
					deviceButton
							.setBackgroundResource(R.drawable.zwave_tilt_on_info_s);
				} else {
					deviceButton
							.setBackgroundResource(R.drawable.zwave_tilt_off_info_s);
				}

			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_door_lock_security) {
				parseDoorEventImageSelect(zwaveAllInfoData.cmd_Status_list.get(pos),
				        deviceButton);
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_smoke) {

				if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status) {
					deviceButton
							.setBackgroundResource(R.drawable.zwave_smoke_on_info_s);
				} else {
					deviceButton
							.setBackgroundResource(R.drawable.zwave_smoke_off_info_s);
				}
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_motion) {
				deviceButton
						.setBackgroundResource(R.drawable.zwave_motion_normal_info_s);
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_window_door) {

				if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status) {
					deviceButton
							.setBackgroundResource(R.drawable.zwave_window_open_info_s);
				} else {
					deviceButton
							.setBackgroundResource(R.drawable.zwave_window_close_info_s);
				}
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_luminance) {

				// The reading is cast to int before printing, so 12.7 lux shows as 12. A scale of
				// "%" picks the percentage lux drawable, and any other scale picks the absolute
				// one.
				SpannableString ss1 = new SpannableString(String.valueOf((int)zwaveAllInfoData.cmd_Status_list.get(pos).live_str));
				SpannableString ss2 = new SpannableString(
						zwaveAllInfoData.cmd_Status_list.get(pos).scale_str);
				ss1.setSpan(new RelativeSizeSpan(3f), 0, ss1.length(), 0);
				if (zwaveAllInfoData.cmd_Status_list.get(pos).scale_str
						.equalsIgnoreCase("%")) {
					deviceButton.setBackgroundResource(R.drawable.new_home_lux_s);
				} else {
					deviceButton.setBackgroundResource(R.drawable.new_home_lux_t_s);
				}
				deviceButton.setPadding(0, 0, 20, 0);
				// shrink the value text as it gets longer
				if (ss1.length() >= 3) {
					deviceButton.setPadding(0, 0, 55, 0);
					// Size spans on the same range multiply. A three-digit reading such as 350 is
					// drawn at 3 × 0.8 = 2.4 times, four digits at 1.5 times and five at 1.2
					// times, while six or more digits stay at 3 times with the wider padding.
					if (3 == ss1.length())
						ss1.setSpan(new RelativeSizeSpan(0.8f), 0, ss1.length(), 0);
					else if (4 == ss1.length())
						ss1.setSpan(new RelativeSizeSpan(0.5f), 0, ss1.length(), 0);
					else if (5 == ss1.length())
						ss1.setSpan(new RelativeSizeSpan(0.4f), 0, ss1.length(), 0);
				}
				deviceButton.setText(TextUtils.concat(ss1,
						Html.fromHtml("<font face=\"arial\"><big></big>")));
				deviceButton.setTextColor(this.getResources().getColor(
						R.color.white));
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_multilevel_sensor) {
				String resultString = String.valueOf((int)zwaveAllInfoData.cmd_Status_list.get(pos).live_str);
				String unit = zwaveAllInfoData.cmd_Status_list.get(pos).scale_str;
				unit = " "+unit;
				SpannableString ss1 = new SpannableString(resultString);
				SpannableString ss2 = new SpannableString(unit);
				// Readings of four or more characters, such as "1024", are drawn at normal size,
				// shorter ones at double size. The unit, prefixed with a space, is always drawn at
				// 0.3 times.
				if ( resultString.length() >= 4 ) {
					ss1.setSpan(new RelativeSizeSpan(1.0f), 0, ss1.length(), 0);
					ss2.setSpan(new RelativeSizeSpan(0.3f), 0, ss2.length(), 0);
				} else {
					ss1.setSpan(new RelativeSizeSpan(2f), 0, ss1.length(), 0);
					ss2.setSpan(new RelativeSizeSpan(0.3f), 0, ss2.length(), 0);
				}
				deviceButton.setPadding(0,0,20,10);
				deviceButton.setGravity(Gravity.CENTER);

				deviceButton.setText(TextUtils.concat(ss1,
						Html.fromHtml("<font face=\"arial\">"+ss2)));
				deviceButton.setTextColor(getResources().getColor(R.color.white));
				deviceButton.setBackgroundResource(R.drawable.round_s);
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_temperature) {

				double temperature = (zwaveAllInfoData.cmd_Status_list.get(pos).live_str);
				SpannableString ss1 = null;
				SpannableString ss2 = null;
				// Change value between C and F.
				if (1 == cd.temperature_scale_is_Celsius) {

					deviceButton.setBackgroundResource(R.drawable.new_home_c_s);
					if (zwaveAllInfoData.cmd_Status_list.get(pos).scale_str
							.equalsIgnoreCase("°F")) {
						Integer number = (int) Math
								.round((((temperature - 32) * 5) / 9));
						String resultString = number.toString();
						ss1 = new SpannableString(resultString);
						ss2 = new SpannableString("°C");

					} else {
						String resultString = String.valueOf(Math
								.round(temperature));
						ss1 = new SpannableString(resultString);
						ss2 = new SpannableString(
								zwaveAllInfoData.cmd_Status_list.get(pos).scale_str);
					}
				} else {
					deviceButton.setBackgroundResource(R.drawable.new_home_f_s);

					if (zwaveAllInfoData.cmd_Status_list.get(pos).scale_str
							.equalsIgnoreCase("°C")) {
						Integer number = (int) Math
								.round(((temperature * 9) / 5) + 32);
						String resultString = number.toString();
						ss1 = new SpannableString(resultString);
						ss2 = new SpannableString("°F");
					} else {
						String resultString = String.valueOf(Math
								.round(temperature));
						ss1 = new SpannableString(resultString);
						ss2 = new SpannableString(
								zwaveAllInfoData.cmd_Status_list.get(pos).scale_str);
					}
				}

				ss1.setSpan(new RelativeSizeSpan(3f), 0, ss1.length(), 0);
				
				deviceButton.setPadding(0, 0, 20, 0);
				// Only a three-character result such as 100 or -12 gets the wider right padding
				// and the extra 0.85 span, giving 2.55 times. Shorter values stay at 3 times.
				if (3 == ss1.length()) {
					deviceButton.setPadding(0, 0, 55, 0);
					ss1.setSpan(new RelativeSizeSpan(0.85f), 0, ss1.length(), 0);
				}

				ss2.setSpan(new RelativeSizeSpan(2.3f), 0, ss2.length(), 0);
				deviceButton.setText(TextUtils.concat(ss1,
						Html.fromHtml("<font face=\"arial\"><big></big>")));
				deviceButton.setTextColor(this.getResources().getColor(
						R.color.white));
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_humidity) {

				deviceButton.setBackgroundResource(R.drawable.new_home_humidity_s);
				SpannableString ss1 = new SpannableString(String.valueOf((int) zwaveAllInfoData.cmd_Status_list.get(pos).live_str));
				SpannableString ss2 = new SpannableString(
						zwaveAllInfoData.cmd_Status_list.get(pos).scale_str);
				ss1.setSpan(new RelativeSizeSpan(3f), 0, ss1.length(), 0);
				
				deviceButton.setPadding(0, 0, 20, 0);
				if (3 == ss1.length()) {
					deviceButton.setPadding(0, 0, 55, 0);
					ss1.setSpan(new RelativeSizeSpan(0.85f), 0, ss1.length(), 0);
				}

				ss2.setSpan(new RelativeSizeSpan(2.3f), 0, ss2.length(), 0);
				deviceButton.setText(TextUtils.concat(ss1,
						Html.fromHtml("<font face=\"arial\"><big></big>")));
				deviceButton.setTextColor(this.getResources().getColor(
						R.color.white));

			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_battery) {

				deviceButton
						.setTextColor(this.getResources().getColor(R.color.white));
				SpannableString ss1 = new SpannableString(String.valueOf((int) zwaveAllInfoData.cmd_Status_list
						.get(pos).live_str));
				SpannableString ss2 = new SpannableString(
						zwaveAllInfoData.cmd_Status_list.get(pos).scale_str);
				ss1.setSpan(new RelativeSizeSpan(3f), 0, ss1.length(), 0);
				
				deviceButton.setPadding(0, 0, 20, 0);
				if (3 == ss1.length()) {
					deviceButton.setPadding(0, 0, 55, 0);
					ss1.setSpan(new RelativeSizeSpan(0.85f), 0, ss1.length(), 0);
				}

				ss2.setSpan(new RelativeSizeSpan(2.3f), 0, ss2.length(), 0);
				deviceButton.setText(TextUtils.concat(ss1,
						Html.fromHtml("<font face=\"arial\"><big></big>")));
				// The level is truncated to int, so 99.9 becomes 99 and falls in the 75–99 band.
				// Exactly 100 has its own picture, and anything above 100 or below 0 takes the
				// empty-battery picture and replaces the number with the low-power text.
				int batstatus = (int) zwaveAllInfoData.cmd_Status_list.get(pos).live_str;

				if (batstatus == 100) {
					deviceButton
							.setBackgroundResource(R.drawable.zwave_battery_100_info);
				} else if (batstatus >= 75 && batstatus < 100) {
					deviceButton
							.setBackgroundResource(R.drawable.zwave_battery_80_info);
				} else if (batstatus >= 50 && batstatus < 75) {
					deviceButton
							.setBackgroundResource(R.drawable.zwave_battery_40_info);
				} else if (batstatus >= 25 && batstatus < 50) {
					deviceButton.setTextColor(this.getResources().getColor(
							R.color.white));
					deviceButton
							.setBackgroundResource(R.drawable.zwave_battery_20_info);
				} else if (batstatus >= 0 && batstatus < 25) {
					deviceButton.setTextColor(this.getResources().getColor(
							R.color.white));
					deviceButton
							.setBackgroundResource(R.drawable.zwave_battery_0_info);
				} else {
					deviceButton.setTextColor(this.getResources().getColor(
							R.color.white));
					deviceButton
							.setBackgroundResource(R.drawable.zwave_battery_0_info);

					SpannableString ss3 = new SpannableString(this
							.getResources().getString(R.string.zwave_power_low));
					ss3.setSpan(new RelativeSizeSpan(2.5f), 0, ss3.length(), 0);
					deviceButton.setText(TextUtils.concat(ss3));
				}
				deviceButton.setBackgroundResource(R.drawable.new_home_battery_s);
			} else if ((1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_alarm ||
					    1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_buzzer
					    ) && 
						 zwaveAllInfoData.cmd_Status_list.get(pos).isControllble == 0	
					) {
				// Marks the last styled entry as a non-controllable alarm. Status 0 shows the idle
				// buzzer, and any positive status shows the alarm-on icon.
				this.alarm_switch = true;
				if (zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status > 0) {
					deviceButton
							.setBackgroundResource(R.drawable.zwave_alarm_sensor_on_info_s);
				} else {
					deviceButton
							.setBackgroundResource(R.drawable.buzzer_d_s);
				}
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_co) {

				if (zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status > 0) {
					deviceButton.setBackgroundResource(R.drawable.co_on_s);
				} else {
					deviceButton.setBackgroundResource(R.drawable.co_off_s);
				}
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_co2) {
				deviceButton.setBackgroundResource(R.drawable.co_off);
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_multilevel_sensor) {
				String resultString = String.valueOf((int)zwaveAllInfoData.cmd_Status_list.get(pos).live_str);
				String unit = zwaveAllInfoData.cmd_Status_list.get(pos).scale_str;
				unit = " "+unit;
				SpannableString ss1 = new SpannableString(resultString);
				SpannableString ss2 = new SpannableString(unit);
				if ( resultString.length() >= 4 ) {
					ss1.setSpan(new RelativeSizeSpan(1.0f), 0, ss1.length(), 0);
					ss2.setSpan(new RelativeSizeSpan(0.3f), 0, ss2.length(), 0);
				} else {
					ss1.setSpan(new RelativeSizeSpan(2f), 0, ss1.length(), 0);
					ss2.setSpan(new RelativeSizeSpan(0.3f), 0, ss2.length(), 0);
				}
				deviceButton.setPadding(0,0,20,10);
				deviceButton.setGravity(Gravity.CENTER);

				deviceButton.setText(TextUtils.concat(ss1,
						Html.fromHtml("<font face=\"arial\">"+ss2)));
				deviceButton.setTextColor(getResources().getColor(R.color.white));
				deviceButton.setBackgroundResource(R.drawable.round_1);
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_heat) {

				deviceButton
						.setBackgroundResource(R.drawable.zwave_info_scene_list);
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_water) {

				if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status) {
					deviceButton
							.setBackgroundResource(R.drawable.zwave_flooded_info_s);
				} else {
					deviceButton
							.setBackgroundResource(R.drawable.housenoflooding_s);
				}
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_freeze) {

				deviceButton
						.setBackgroundResource(R.drawable.zwave_info_scene_list);
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_tamper) {

				if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status) {
					deviceButton.setBackgroundResource(R.drawable.tamper_on_s);
				} else {
					deviceButton.setBackgroundResource(R.drawable.tamper_off_s);
				}

			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_tamper) {

				if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status) {
					deviceButton.setBackgroundResource(R.drawable.tamper_on_s);
				} else {
					deviceButton.setBackgroundResource(R.drawable.tamper_off_s);
				}

			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_aux) {

				deviceButton
						.setBackgroundResource(R.drawable.zwave_info_scene_list);
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_tilt) {

				deviceButton
						.setBackgroundResource(R.drawable.zwave_info_scene_list);
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_glass_break) {

				deviceButton
						.setBackgroundResource(R.drawable.zwave_info_scene_list);
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_curtain) {
                support_curtain = true;
				if (zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status > 0) {

					deviceButton
							.setBackgroundResource(R.drawable.zwave_curtain_on_info_s);
				} else
					deviceButton
							.setBackgroundResource(R.drawable.zwave_curtain_off_info_s);
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).isControllble 
			        && (
			                1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_alarm || 
			                1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_buzzer
			        )) {
                support_alarm = true;
                isControllable = true;
				deviceButton
						.setBackgroundResource(R.drawable.zwave_alarm_sensor_on_info_s);
			} else if (alarm_switch && 1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_switch) {
                
                deviceButton
                        .setBackgroundResource(R.drawable.zwave_alarm_sensor_on_info_s);
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_switch) {
			    support_switch = true;
				if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_multilevel_switch) {
				    support_multilevel_switch = true;
				}

				// The colour check scans every status of the device, not only status pos. One
				// colour-capable status is enough to draw this switch as a colour bulb.
				int size = zwaveAllInfoData.cmd_Status_list.size();
				int isColor = -1;
				for (int index = 0; index < size; index++) {

					if (zwaveAllInfoData.cmd_Status_list.get(index).support_colorful > 0) {
						isColor = 1;
					}
				}
				if (isColor > 0) {
					if (zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status > 0) {
							// An active bulb takes the device's stored red, green and blue values.
							// An off bulb is tinted black.
							int color = Color.rgb(zwaveAllInfoData.is_Red,zwaveAllInfoData.is_Green, zwaveAllInfoData.is_Blue);
							showColorOnBulb(deviceButton,
									zwaveOrUPnPItemImageView, color, true);

					} else {
							int color = Color.rgb(0,0, 0);
							showColorOnBulb(deviceButton, zwaveOrUPnPItemImageView, color,
									true);

					}
				} else {

					// Wall-switch entries split by support_other_type. With 1, a class-38 status
					// is drawn as a dimmer with its level and any other class as a wall switch.
					// Any other support_other_type draws a water-valve icon.
					if (1 == CmdStatus.support_wall_switch) {
						if (zwaveAllInfoData.support_other_type == 1) {
							if (zwaveAllInfoData.cmd_Status_list.get(pos).cmd_class == 38) {
								if (zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status > 0) {
									deviceButton
											.setBackgroundResource(R.drawable.zwave_dimmer_info_on_s);
								} else {
									deviceButton
											.setBackgroundResource(R.drawable.zwave_dimmer_info_off_s);
								}
								// A reported level of 99 is written back as 100 into the cached
								// device status before formatting, so a fully-on dimmer reads
								// "100%" here and in any later use of zData_get.
								if (zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status == 99) {
									zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status = 100;
								}

								SpannableString ss1 = new SpannableString(
										String.format(
												"%d",
												zwaveAllInfoData.cmd_Status_list
														.get(pos).cmd_on_off_status));
								SpannableString ss2 = new SpannableString("%");
								deviceButton.setPadding(0, 0, 5, 10);
								deviceButton.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
								ss1.setSpan(new RelativeSizeSpan(1f), 0, ss1.length(), 0);
								ss2.setSpan(new RelativeSizeSpan(0.5f), 0, ss2.length(), 0);
								deviceButton.setText(TextUtils.concat(
										ss1, Html.fromHtml("<font face=\"arial\">"+ss2)));
								deviceButton
										.setTextColor(this
												.getResources()
												.getColor(
														R.color.dimmer_text));
							} else {
								if (zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status > 0) {

									deviceButton
											.setBackgroundResource(R.drawable.zwave_wall_on_scene_list_s);
								} else {
									deviceButton
											.setBackgroundResource(R.drawable.zwave_wall_off_scene_list_s);
								}
							}

						} else {
							if (zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status > 0) {

								deviceButton
										.setBackgroundResource(R.drawable.water_valve_on_s);
							} else {
								deviceButton
										.setBackgroundResource(R.drawable.water_valve_off_s);
							}
						}
					} else if (support_multilevel_switch && zwaveAllInfoData.basic != 3) {

						if (zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status > 0) {

							deviceButton
									.setBackgroundResource(R.drawable.zwave_dimmer_info_on_s);
						} else {

							deviceButton
									.setBackgroundResource(R.drawable.zwave_dimmer_info_off_s);
						}

						if (zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status == 99) {
							zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status = 100;
						}
						
						SpannableString ss1 = new SpannableString(
								String.format(
										"%d",
										zwaveAllInfoData.cmd_Status_list
												.get(pos).cmd_on_off_status));
						SpannableString ss2 = new SpannableString("%");
						deviceButton.setPadding(0, 0, 5, 10);
						deviceButton.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
						ss1.setSpan(new RelativeSizeSpan(1f), 0, ss1.length(), 0);
						ss2.setSpan(new RelativeSizeSpan(0.5f), 0, ss2.length(), 0);
						deviceButton.setText(TextUtils.concat(
								ss1, Html.fromHtml("<font face=\"arial\">"+ss2)));
						deviceButton
								.setTextColor(this
										.getResources()
										.getColor(
												R.color.dimmer_text));
					} else {
					    // Plain on/off switches pick their icon family by device kind, checked in
					    // this order: garage switch, power-managed wall plug, then generic power
					    // plug.
					    if (DeviceUtil.isGarageSwitch(zwaveAllInfoData.cmd_Status_list)) {
					        if (zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status > 0) {
	                            deviceButton.setBackgroundResource(R.drawable.basicset_on_s);
	                        } else {
	                            deviceButton.setBackgroundResource(R.drawable.basicset_off_s);
	                        }
					    }else if(zwaveAllInfoData.cmd_Status_list.get(pos).support_power_management==1) {
			                if (zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status > 0) {
			                    deviceButton
			                            .setBackgroundResource(R.drawable.zwave_wall_on_scene_list_s);
			                } else {
			                    deviceButton
			                            .setBackgroundResource(R.drawable.zwave_wall_off_scene_list_s);
			                }
			            } else {
		                    if (zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status > 0) {

		                        deviceButton
		                                .setBackgroundResource(R.drawable.zwave_power_on_scene_list_s);
		                    } else {
		                        deviceButton
		                                .setBackgroundResource(R.drawable.zwave_power_off_scene_list_s);
		                    }
					    }
					}
				}

			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_wall_controller) {

				deviceButton
						.setBackgroundResource(R.drawable.smart_color_button_n_s);

				// Wall controllers show their status number at 2.3 times in deep sky blue on the
				// smart-button drawable.
				int num = zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status;
				String str = "" + num;
				SpannableString ss = new SpannableString(str);
				deviceButton.setPadding(0, 0, 0, 0);
				deviceButton.setGravity(Gravity.CENTER);
				ss.setSpan(new RelativeSizeSpan(2.3f), 0, ss.length(), 0);
				deviceButton.setText(ss);
				deviceButton.setTextColor(this.getResources().getColor(
						R.color.deepskyblue));
			} else if (zwaveAllInfoData.cmd_Status_list.get(pos).support_scene_control > 0) {

			    // Scene-control statuses are styled by SceneControlforVariousDeviceSelected from
			    // the gateway type, the raw parameters, the scene category and the live value
			    // truncated to int.
			    boolean isGraphicsDevice = DeviceUtil.isGraphicSceneCOntrol( zwaveAllInfoData.manufacturerId );
			    SceneControlforVariousDeviceSelected(zwaveAllInfoData.device_type,
						zwaveAllInfoData.cmd_Status_list.get(pos).parameters,
						zwaveAllInfoData.cmd_Status_list.get(pos).support_scene_control,
						(int) zwaveAllInfoData.cmd_Status_list.get(pos).live_str, deviceButton,
						isGraphicsDevice);

			} else if (1 == CmdStatus.support_ch4) {
				
				deviceButton.setBackgroundResource(R.drawable.mol_s);
				SpannableString ss1 = new SpannableString(String.valueOf((int) zwaveAllInfoData.cmd_Status_list.get(pos).live_str));
				SpannableString ss2 = new SpannableString(
						zwaveAllInfoData.cmd_Status_list.get(pos).scale_str);
				ss1.setSpan(new RelativeSizeSpan(2.0f), 0, ss1.length(), 0);
				
				deviceButton.setPadding(0, 10, 90, 0);
				if (3 == ss1.length()) {
					deviceButton.setPadding(0, 0, 55, 0);
					ss1.setSpan(new RelativeSizeSpan(0.85f), 0, ss1.length(), 0);
				}

				ss2.setSpan(new RelativeSizeSpan(2.3f), 0, ss2.length(), 0);
				deviceButton.setText(TextUtils.concat(ss1,
						Html.fromHtml("<font face=\"arial\"><big></big>")));
				deviceButton.setTextColor(this.getResources().getColor(
						R.color.white));
				
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_panic) {

				if (zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status > 0) {
					deviceButton
							.setBackgroundResource(R.drawable.panic_on_s);
				} else {
					deviceButton
							.setBackgroundResource(R.drawable.panic_off_s);
				}

			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_thermostat) {
				deviceButton
						.setBackgroundResource(R.drawable.airconditioner);
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_garage) {
				if (zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status > 0) {
					deviceButton
					.setBackgroundResource(R.drawable.garage_door_open_s);
				}else{
					deviceButton
					.setBackgroundResource(R.drawable.garage_door_close_s);
				}
				
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_setpoint_thermostat) {
				// For Fahrenheit setpoints the value is shown in Celsius and clamped at 0. 50 °F
				// shows 10, while 14 °F converts to -10 and shows 0. Other scales are shown
				// rounded as they are.
				double live_value = 0;
				try {
					live_value = zwaveAllInfoData.cmd_Status_list.get(pos).live_str;
				} catch (NumberFormatException e) {
					
				}
			
				String resultString = "";
				if (zwaveAllInfoData.cmd_Status_list.get(pos).scale_str.equalsIgnoreCase("°F")) {
					Integer celsius_number = (int) Math.round((((live_value - 32) * 5) / 9));
					if(celsius_number < 0)
						celsius_number = 0;
					resultString = celsius_number.toString();
					SpannableString ss1 = new SpannableString(resultString);

					deviceButton.setPadding(0, 0, 20, 0);
					deviceButton.setGravity(Gravity.CENTER);
					ss1.setSpan(new RelativeSizeSpan(1.6f), 0, ss1.length(), 0);
					deviceButton.setText(ss1);
					deviceButton.setTextColor(getResources().getColor(
							android.R.color.white));
					deviceButton.setBackgroundResource(R.drawable.thermostat_c);

				} else {
					resultString = String.valueOf(Math
							.round(live_value));
					SpannableString ss1 = new SpannableString(resultString);
					deviceButton.setPadding(0, 0, 20, 0);
					deviceButton.setGravity(Gravity.CENTER);
					ss1.setSpan(new RelativeSizeSpan(1.6f), 0, ss1.length(), 0);

					deviceButton.setText(ss1);
					deviceButton.setTextColor(getResources().getColor(
							android.R.color.white));
					deviceButton.setBackgroundResource(R.drawable.thermostat_c);

				}
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_colorful) {

				if (zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status > 0) {

					deviceButton
							.setBackgroundResource(R.drawable.zwave_colorful_info_s);
				} else {

					deviceButton
							.setBackgroundResource(R.drawable.zwave_colorful_info_off_s);
				}

			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_colorful_switch) {
				// colorful switches keep the button as it is
			} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_switch
					&& (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_alarm || 
					    1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_buzzer)) {

				deviceButton
						.setBackgroundResource(R.drawable.zwave_scene_list_sensor_alarm_on);
			} else {
				// set initial image.
				if (	1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_power_meter) {
					
					// The meter drawable follows the scale text. "kWh" and "Water" are matched as
					// substrings, while "V", "A" and "kVAh" must match exactly. Any other scale
					// uses the generic power drawable.
					if (zwaveAllInfoData.cmd_Status_list.get(pos).scale_str.contains("kWh")) {
						deviceButton.setBackgroundResource(R.drawable.new_home_power_kwh_s);
					} else if( zwaveAllInfoData.cmd_Status_list.get(pos).scale_str.contains("Water")){
						deviceButton.setBackgroundResource(R.drawable.new_home_water_m3);
					} else if( zwaveAllInfoData.cmd_Status_list.get(pos).scale_str.equals("V")) {
						deviceButton.setBackgroundResource(R.drawable.new_home_volt_s);
					} else if (zwaveAllInfoData.cmd_Status_list.get(pos).scale_str.equals("A")) {
						deviceButton.setBackgroundResource(R.drawable.new_home_ampere_s);
					} else if (zwaveAllInfoData.cmd_Status_list.get(pos).scale_str.equals("kVAh")) {
						deviceButton.setBackgroundResource(R.drawable.zwave_power_kvah_info_s);
					}
					else {
						deviceButton.setBackgroundResource(R.drawable.new_home_power_s);
					}
					
					double powerMeterValue = zwaveAllInfoData.cmd_Status_list
							.get(pos).live_str;
					SpannableString ss1 = null;
					String resultString = DeviceUtil.convertDoubleValueforPowerMeter(powerMeterValue);
					
					ss1 = new SpannableString(resultString);
					
						// Text from DeviceUtil.convertDoubleValueforPowerMeter is sized by length:
						// 3 characters 1.6 times, 4 characters 1.4 times, 5 characters 1.2 times,
						// 6 characters 1 time and longer 0.8 times, all with 45 px right padding.
						// For example "12.5" is drawn at 1.4 times. One or two characters are
						// drawn at 2.5 times.
						if (ss1.length() >= 3) {
							deviceButton.setPadding(0, 0, 45, 0);
							if (ss1.length() == 3) {
								ss1.setSpan(new RelativeSizeSpan(1.6f), 0, ss1.length(), 0);
							}else if (ss1.length() == 4) {
								ss1.setSpan(new RelativeSizeSpan(1.4f), 0, ss1.length(), 0);
							}else if (ss1.length() == 5) {
								ss1.setSpan(new RelativeSizeSpan(1.2f), 0, ss1.length(), 0);
							}
							else if (ss1.length() == 6) {
								ss1.setSpan(new RelativeSizeSpan(1f), 0, ss1.length(), 0);
							}
							else {
								ss1.setSpan(new RelativeSizeSpan(0.8f), 0, ss1.length(), 0);
							}
						} else {
							ss1.setSpan(new RelativeSizeSpan(2.5f), 0, ss1.length(), 0);
							deviceButton.setPadding(0, 0, 20, 0);
							if (3 == ss1.length()) {
								deviceButton.setPadding(0, 0, 55, 0);
								ss1.setSpan(new RelativeSizeSpan(0.8f), 0, ss1.length(), 0);
							}
						}

					deviceButton.setText(TextUtils.concat(ss1,
							Html.fromHtml("<font face=\"arial\"><big></big>")));
					deviceButton.setTextColor(this.getResources().getColor(
							R.color.white));
				} else if ( 1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_door_lock ) {
					
					deviceButton
							.setBackgroundResource(R.drawable.zwave_door_open_scene_list_s);	
				} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_remote_control) {
					
					if (zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status == 1 ) {
						deviceButton
						.setBackgroundResource(R.drawable.zwave_remote_1_s);
					}else if (zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status == 2){
						deviceButton
						.setBackgroundResource(R.drawable.zwave_remote_2_s);
					} else {
						deviceButton
						.setBackgroundResource(R.drawable.zwave_remote_idle_s);
					}
					
				} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).support_intrusion) {
					
					// Intrusion statuses that DeviceUtil.isVibration recognises from their
					// parameters use vibration pictures, the rest use motion pictures. Status 1
					// picks the triggered picture, and any other value picks the idle one.
					boolean isVibrationSensor = DeviceUtil.isVibration(zwaveAllInfoData.cmd_Status_list.get(pos).parameters);
					if (zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status == 1) {
						if (isVibrationSensor) {
							deviceButton.setBackgroundResource(R.drawable.zwave_vibration_on_select);
						} else {
						deviceButton.setBackgroundResource(R.drawable.zwave_motion_trigger_info_s);
						}
						
					} else {
						
						if (isVibrationSensor) {
							deviceButton.setBackgroundResource(R.drawable.zwave_vibration_off_select);
						} else {
							deviceButton.setBackgroundResource(R.drawable.zwave_motion_normal_info_s);
						}
					}
				}  else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).routing_sensor_binary) {
					
				    // A routing binary sensor is marked controllable and drawn as an open or
				    // closed window depending on whether its status is 1.
				    isControllable = true;
					if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status) {

						deviceButton.setBackgroundResource(R.drawable.zwave_window_open_info_s);
					} else {
						deviceButton.setBackgroundResource(R.drawable.zwave_window_close_info_s);
					}
				} else if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).suppor_wired_door_window_detector) {
					if (1 == zwaveAllInfoData.cmd_Status_list.get(pos).cmd_on_off_status) {

						deviceButton.setBackgroundResource(R.drawable.sensorc_on_s);
					} else {
						deviceButton.setBackgroundResource(R.drawable.sensorc_off_s);
					}
				} else {
					deviceButton
							.setBackgroundResource(R.drawable.zwave_info_scene_list);
					
				}
			}

			/* drawn icon according to device_type END */
		}	
		return deviceButton;
	}

	// Styles a scene selection button, choosing its background, text and padding
	// from the gateway type, the scene category and the scene value.
	private void SceneControlforVariousDeviceSelected( AnotherGatewayType gatewayType, byte[] payload, int category, int value, Button b, boolean useGraphics)
		{
		SpannableString str;
		// ABUS gateways are styled only by value (1 to 4 map to alarm, tamper, panic and 24 h
		// events, anything else is idle) and return before any text or category handling.
		if( gatewayType.ordinal() == AnotherGatewayType.ABUS_GATEWAY.ordinal() ) {
			switch( value ) {
				case 1:
					b.setBackgroundResource( R.drawable.abus_gateway_alarm_event_on );
					break;
				case 2:
					b.setBackgroundResource( R.drawable.abus_gateway_alarm_event_tamper );
					break;
				case 3:
					b.setBackgroundResource( R.drawable.abus_gateway_alarm_event_panic );
					break;
				case 4:
					b.setBackgroundResource( R.drawable.abus_gateway_alarm_event_24h );
					break;
				default:
					b.setBackgroundResource( R.drawable.abus_gateway_alarm_event_idle );
					break;
				}
			return;
			}
		// Category 2 example: value 7 shows "6", while values 0, 1 and 2, and any negative value,
		// show nothing because the shown number is 0 or less. Other categories show the value
		// itself, or its graphic form when useGraphics is set, and a value of 0 clears the text.
		if(category == 2)
			{
			b.setPadding(0, 25, 0, 0);
			// values 0..2 show no number, higher values are shown one lower
			int shown;
			if( value <= 2 && value >= 0 ) {
				shown = 0;
				}
			else {
				shown = value - 1;
				}
			str = new SpannableString(""+shown);
			if(shown<=0)
				str = new SpannableString("");
			b.setGravity(Gravity.CENTER);
			str.setSpan(new RelativeSizeSpan(2.0f), 0, str.length(), 0);
			b.setText(str);
			b.setTextColor(getResources().getColor(android.R.color.white));
			}
		else
			{
			b.setPadding( 0, 30, 0, 0);
			if( useGraphics == true ) {
				str = new SpannableString(DeviceUtil.convertSceneValueToGraphic(value,getResources()));
				}
			else {
				str = new SpannableString(""+value);
				}

			if(value==0)
				str = new SpannableString("");
			b.setGravity(Gravity.CENTER);
			b.setTextColor(getResources().getColor(android.R.color.white));
			str.setSpan(new RelativeSizeSpan(2.0f), 0, str.length(), 0);
			b.setText(str);
			}
		
		// The background is chosen after the text, and some cases change the text again.
		// Categories 3 and 9 clear it, and category 13 with payload[1] equal to 3 writes the value
		// followed by "x2" (value 2 gives "2x2"). Category 2 replaces the top padding with a 165
		// px bottom padding. Categories 10, 11 and 13 read payload[1], so payload needs at least
		// two bytes there.
		switch(category)
			{
			case 1:
				b.setBackgroundResource(R.drawable.sceneremote_s);
				break;
			case 2:
				b.setPadding( 0, 0, 0, 165);
			    // Category 2 values 1 and 2 pick the release and held-down pictures. Any other
			    // value shows the plain button.
			    if( value == 1 ) {
			      b.setBackgroundResource(R.drawable.sceneremote_button_release_s);
			      }
			    else if( value == 2 ) {
			      b.setBackgroundResource(R.drawable.sceneremote_button_held_down_s);
			      }
			    else {
			      b.setBackgroundResource(R.drawable.sceneremote_button_s);
			      }
				break;
			case 3:
			    // Swipe category: values 0 to 6 each pick a gesture picture. Any other value keeps
			    // the previous background.
			    switch( value ) {
			    	case 0:
			    		b.setBackgroundResource(R.drawable.sceneremote_swipe_d4_s);
			    		break;
			    	case 1:
			    		b.setBackgroundResource(R.drawable.sceneremote_swipe_up_s);
			    		break;
			    	case 2:
			    		b.setBackgroundResource(R.drawable.sceneremote_swipe_down_s);
			    		break;
			    	case 3:
			    		b.setBackgroundResource(R.drawable.sceneremote_swipe_l_s);
			    		break;
			    	case 4:
			    		b.setBackgroundResource(R.drawable.sceneremote_swipe_r_s);
			    		break;
			    	case 5:
			    		b.setBackgroundResource(R.drawable.sceneremote_swipe_circle_r_s);
			    		break;
			    	case 6:
			    		b.setBackgroundResource(R.drawable.sceneremote_swipe_circle_l_s);
			    		break;
			    	default:
			    		break;
			    	}
				b.setText("");
				break;
			case 4:
			    b.setPadding( 0, 0, 0, 0);
				b.setTextColor(getResources().getColor(android.R.color.holo_blue_dark));
			    b.setBackgroundResource(R.drawable.sceneremote_keypad_s);
				break;
			case 13:
			    if( payload[1] == 3 ) {
					b.setText(""+value+"x2");
					}
			    b.setBackgroundResource(R.drawable.sceneremote_s);
			    break;
			case 10:
			    if( payload[1] == 1 ) {
			      b.setBackgroundResource(R.drawable.sceneremote_s_up);
			      }
			    else if( payload[1] == 2 ) {
			      b.setBackgroundResource(R.drawable.sceneremote_s_down);
			      }
			    else {
			      b.setBackgroundResource(R.drawable.sceneremote_s);
			      }
				break;
			case 11:
			    if( payload[1] == 1 ) {
			      b.setBackgroundResource(R.drawable.sceneremote_s_up);
			      }
			    else if( payload[1] == 2 ) {
			      b.setBackgroundResource(R.drawable.sceneremote_s_down);
			      }
			    else {
			      b.setBackgroundResource(R.drawable.sceneremote_s);
			      }
				break;
			case 9:
			   	switch( value ) {
			   		case 1:
					    b.setBackgroundResource(R.drawable.zwave_ness_status_fire_s);
			   			break;
			   		case 2:
					    b.setBackgroundResource(R.drawable.zwave_ness_status_panic_s);
			   			break;
			   		case 3:
					    b.setBackgroundResource(R.drawable.zwave_ness_status_medical_s);
			   			break;
			   		case 4:
					    b.setBackgroundResource(R.drawable.zwave_ness_status_duress_s);
			   			break;
			   		default:
					    b.setBackgroundResource(R.drawable.zwave_ness_status_default_s);
			   			break;
			   		}
						b.setText("");
				break;
			default:
				b.setBackgroundResource(R.drawable.sceneremote_s);
				break;
		}
	}

	/**
	 * Chooses the icon and the text shown on a scene device's button, based on the device's status.
	 */
	public Button device_icon_select(int i,Button sensor_info,ImageView graphyAlarm,ZwaveAllInfoData data,ZwaveSceneAllInfoData.CmdStatus allinfo) {
		boolean alarm_switch = data.alarm_switch;
		this.alarm_switch = false;
		this.support_alarm =false;
		this.support_curtain = false;
		this.support_switch =false;
		this.support_multilevel_switch =false;
		this.isControllable =false;
		sensor_info.setOnClickListener(new SceneButtonOnclickListener(DEVICE_TEST,sensor_info,null,data.node_id,data.node_name,data.cmd_Status_list.get(i),allinfo.support_wall_switch));
		for(int k =i; k<i+1; k++){
			if(data.cmd_Status_list.get(k).support_abus_gateway == 1 && data.cmd_Status_list.get(k).cmd_class == 38){
				switch(data.cmd_Status_list.get(k).cmd_on_off_status){
					case 0:
						sensor_info.setBackgroundDrawable(getResources().getDrawable(R.drawable.abus_gateway_icon_disarm));
						break;
					case 1:
						sensor_info.setBackgroundDrawable(getResources().getDrawable(R.drawable.abus_gateway_icon_arm));
						break;
					case 2:
						sensor_info.setBackgroundDrawable(getResources().getDrawable(R.drawable.abus_gateway_icon_partarm));
						break;
					default:
						sensor_info.setBackgroundDrawable(getResources().getDrawable(R.drawable.abus_gateway_icon_disarm));
						break;

				}
				// ABUS gateway level statuses are styled and then skip the rest of the single
				// pass.
				continue;
			}

			if(data.cmd_Status_list.get(k).support_multichannal_switch ==1){
				if(DeviceUtil.isNessDevice(data.manufacturerId)){
					if(DeviceUtil.isNessZone(data.manufacturerId)){
						sensor_info.setBackgroundResource(R.drawable.zwave_ness_d16_zone);
					} else {
						sensor_info.setBackgroundResource(R.drawable.zwave_ness_d16);
					}

				}else{
					if((data.cmd_Status_list.get(k).parameters[2] & 0xFF)==38 ){
						if(data.zwaveDeviceType == SpecialZwaveDeviceType.FAN_CONTROLLER){
							sensor_info.setBackgroundResource(R.drawable.fan_controller_off);
						} else {
							sensor_info.setBackgroundResource(R.drawable.zwave_dimmer_info_off);
						}

					} else {
						sensor_info.setBackgroundResource(R.drawable.zwave_wall_off_scene_list);
						DeviceUtil.isConfio4Channel(data);
					}

				}


			} else if(1 ==  data.cmd_Status_list.get(k).support_inactive_alarm){
				if(data.cmd_Status_list.get(k).cmd_on_off_status!=0){
					sensor_info.setBackgroundResource(R.drawable.zwave_ness_inactive_off);
				} else {
					sensor_info.setBackgroundResource(R.drawable.zwave_ness_inactive_on);
				}
			}else if(1 == data.cmd_Status_list.get(k).support_doorbell_click_alarm){
				if(data.cmd_Status_list.get(k).cmd_on_off_status != 0){
					sensor_info.setBackgroundResource(R.drawable.zwave_doorbell_trigger);
				} else {
					sensor_info.setBackgroundResource(R.drawable.zwave_doorbell_idle);
				}
			}else if(1 == data.cmd_Status_list.get(k).support_mold_detection){
				if(data.cmd_Status_list.get(k).cmd_on_off_status != 0){
					sensor_info.setBackgroundResource(R.drawable.zwave_mold_on_info);
				} else {
					sensor_info.setBackgroundResource(R.drawable.zwave_mold_off_info);
				}
			}else if(1 == data.cmd_Status_list.get(k).support_tilt_detection){
				if(data.cmd_Status_list.get(k).cmd_on_off_status != 0){
					sensor_info.setBackgroundResource(R.drawable.zwave_tilt_on_info);
				} else {
					sensor_info.setBackgroundResource(R.drawable.zwave_tilt_off_info);
				}
			} else if(1 == data.cmd_Status_list.get(k).support_door_lock_security){
				parseDoorEventImage(data.cmd_Status_list.get(k),sensor_info);
			} else if(1 == data.cmd_Status_list.get(k).support_smoke){
				if (1 == data.cmd_Status_list.get(k).cmd_on_off_status ){
					sensor_info.setBackgroundResource(R.drawable.zwave_smoke_on_info);
				} else {
					sensor_info.setBackgroundResource(R.drawable.zwave_smoke_off_info);
				}

			}else if(1 == data.cmd_Status_list.get(k).support_motion){
				sensor_info.setBackgroundResource(R.drawable.zwave_motion_normal_info);
			}

			else if(1 == data.cmd_Status_list.get(k).support_window_door ){
				if (1 == data.cmd_Status_list.get(k).cmd_on_off_status ){
					sensor_info.setBackgroundResource(R.drawable.zwave_window_open_info);
				} else {
					sensor_info.setBackgroundResource(R.drawable.zwave_window_close_info);
				}

			}else if(1 == data.cmd_Status_list.get(k).support_luminance){
				SpannableString str = new SpannableString((String.valueOf((int)data.cmd_Status_list.get(k).live_str)));
				if(data.cmd_Status_list.get(k).scale_str.equalsIgnoreCase("%")){
					sensor_info.setBackgroundResource(R.drawable.new_home_lux);
				}else {
					sensor_info.setBackgroundResource(R.drawable.luxt);
				}
				str.setSpan(new RelativeSizeSpan(3), 0, str.length(), 0);
				sensor_info.setPadding(0, 0, 20, 0);
				if(str.length()>=3)
				{
					sensor_info.setPadding(0, 0, 55, 0);
					if(3==str.length()){
						str.setSpan(new RelativeSizeSpan(0.8F), 0, str.length(), 0);
					}else if(4==str.length()){
						str.setSpan(new RelativeSizeSpan(0.5F), 0, str.length(), 0);
					}else if(5==str.length()){
						str.setSpan(new RelativeSizeSpan(0.4F), 0, str.length(), 0);
					}
				}

				CharSequence gradec = TextUtils.concat(str,Html.fromHtml("<font face=\"arial\"><big></big>"));
				sensor_info.setText(gradec);
				sensor_info.setTextColor(getResources().getColor(R.color.white));
			} else if(1 == data.cmd_Status_list.get(k).support_temperature){
				double temperature = data.cmd_Status_list.get(k).live_str;
				SpannableString str;
				SpannableString  grade;
				if(1==cd.temperature_scale_is_Celsius){
					sensor_info.setBackgroundResource(R.drawable.new_home_c);
					if(data.cmd_Status_list.get(k).scale_str.equalsIgnoreCase("°F")){
						// Same conversion as the selected variant. With a Celsius display, 50 °F
						// becomes round(18 × 5 / 9) = 10. With a Fahrenheit display, 10 °C becomes
						// 50.
						str = new SpannableString((new Integer((int) Math.round((temperature-32)*5/9))).toString());
						grade = new SpannableString("°C");
					}else{
						str = new SpannableString((String.valueOf(Math.round(temperature))));
						grade = new SpannableString(data.cmd_Status_list.get(k).scale_str);
					}


				}
				else {
					sensor_info.setBackgroundResource(R.drawable.new_home_f);
					if(data.cmd_Status_list.get(k).scale_str.equalsIgnoreCase("°C")){
						str = new SpannableString((new Integer((int) Math.round(temperature*9/5+32))).toString());
						grade = new SpannableString("°F");
					}else{
						str = new SpannableString((String.valueOf(Math.round(temperature))));
						grade = new SpannableString(data.cmd_Status_list.get(k).scale_str);
					}
				}
				str.setSpan(new RelativeSizeSpan(3), 0, str.length(), 0);
				sensor_info.setPadding(0, 0, 20, 0);
				if(3==str.length()){
					sensor_info.setPadding(0, 0, 55, 0);
					str.setSpan(new RelativeSizeSpan(0.85F), 0, str.length(), 0);
				}
				grade.setSpan(new RelativeSizeSpan(2.3F), 0, grade.length(), 0);
				CharSequence gradec = TextUtils.concat(str,Html.fromHtml("<font face=\"arial\"><big></big>"));
				sensor_info.setText(gradec);
				sensor_info.setTextColor(getResources().getColor(R.color.white));
			} else if (1 == data.cmd_Status_list.get(k).support_multilevel_sensor){
				String str = String.valueOf((int)data.cmd_Status_list.get(k).live_str);
				String grade = " "+data.cmd_Status_list.get(k).scale_str;
				SpannableString value = new SpannableString(str);
				SpannableString scale = new SpannableString(grade);
				if(str.length()>=4){
					value.setSpan(new RelativeSizeSpan(1F), 0, value.length(), 0);
					scale.setSpan(new RelativeSizeSpan(0.3F), 0, scale.length(), 0);
				} else{
					value.setSpan(new RelativeSizeSpan(2F), 0, value.length(), 0);
					scale.setSpan(new RelativeSizeSpan(0.3F), 0, scale.length(), 0);
				}
				sensor_info.setPadding(0, 0, 20, 10);
				sensor_info.setGravity(Gravity.CENTER);
				CharSequence gradec = TextUtils.concat(value,Html.fromHtml("<font face=\"arial\">"+scale));
				sensor_info.setText(gradec);
				sensor_info.setTextColor(getResources().getColor(R.color.white));

				sensor_info.setBackgroundResource(R.drawable.round_1);
			} else if(1 == data.cmd_Status_list.get(k).support_humidity){
				sensor_info.setBackgroundResource(R.drawable.new_home_humidity);
				SpannableString str = new SpannableString(String.valueOf((int)data.cmd_Status_list.get(k).live_str));
				SpannableString grade = new SpannableString(data.cmd_Status_list.get(k).scale_str);

				str.setSpan(new RelativeSizeSpan(3), 0, str.length(), 0);
				sensor_info.setPadding(0, 0, 20, 0);
				if(3==str.length()){
					sensor_info.setPadding(0, 0, 55, 0);
					str.setSpan(new RelativeSizeSpan(0.85F), 0, str.length(), 0);
				}
				grade.setSpan(new RelativeSizeSpan(2.3F), 0, grade.length(), 0);
				CharSequence gradec = TextUtils.concat(str,Html.fromHtml("<font face=\"arial\"><big></big>"));
				sensor_info.setText(gradec);
				sensor_info.setTextColor(getResources().getColor(R.color.white));
			}

			else if(1 == data.cmd_Status_list.get(k).support_battery){
				sensor_info.setTextColor(getResources().getColor(R.color.white));
				SpannableString str = new SpannableString((String.valueOf((int)data.cmd_Status_list.get(k).live_str)));
				SpannableString percent = new SpannableString(data.cmd_Status_list.get(k).scale_str);
				str.setSpan(new RelativeSizeSpan(3), 0, str.length(), 0);
				sensor_info.setPadding(0, 0, 20, 0);
				if(3==str.length()){
					sensor_info.setPadding(0, 0, 55, 0);
					str.setSpan(new RelativeSizeSpan(0.85F), 0, str.length(), 0);
				}
				percent.setSpan(new RelativeSizeSpan(2.3F), 0, percent.length(), 0);
				CharSequence gradecc = TextUtils.concat(str,Html.fromHtml("<font face=\"arial\"><big></big>"));
				sensor_info.setText(gradecc);
				int valuebattery = (int)data.cmd_Status_list.get(k).live_str;
				if(valuebattery == 100){
					sensor_info.setBackgroundResource(R.drawable.zwave_battery_100_info);
				} else if(valuebattery >= 75 && valuebattery < 100){
					sensor_info.setBackgroundResource(R.drawable.zwave_battery_80_info);
				} else if(valuebattery >= 50 && valuebattery < 75){
					sensor_info.setBackgroundResource(R.drawable.zwave_battery_40_info);
				} else if(valuebattery >= 25 && valuebattery <50){
					sensor_info.setTextColor(getResources().getColor(R.color.white));
					sensor_info.setBackgroundResource(R.drawable.zwave_battery_20_info);
				} else if(valuebattery >= 0 && valuebattery < 25){
					sensor_info.setTextColor(getResources().getColor(R.color.white));
					sensor_info.setBackgroundResource(R.drawable.zwave_battery_0_info);
				} else{
					sensor_info.setTextColor(getResources().getColor(R.color.white));
					sensor_info.setBackgroundResource(R.drawable.zwave_battery_0_info);
					String str_plug_out = getResources().getString(R.string.zwave_power_low);
					SpannableString spanner_plug_out = new SpannableString(str_plug_out);
					spanner_plug_out.setSpan(new RelativeSizeSpan(2.5F), 0, spanner_plug_out.length(), 0);
					CharSequence newText = TextUtils.concat(spanner_plug_out);
					sensor_info.setText(newText);
				}

				sensor_info.setBackgroundResource(R.drawable.new_home_battery);
			} else if((1 == data.cmd_Status_list.get(k).support_alarm || 1 == data.cmd_Status_list.get(k).support_buzzer) && data.cmd_Status_list.get(k).isControllble == 0){
				this.alarm_switch = true;
				int alarmValue = data.cmd_Status_list.get(k).cmd_on_off_status;
				if(1 == alarmValue){
					sensor_info.setBackgroundResource(R.drawable.zwave_info_icon_buzzer_open);
				} else {
					sensor_info.setBackgroundResource(R.drawable.zwave_info_icon_buzzer_idle);
				}
			} else if(1 == data.cmd_Status_list.get(k).support_co){
				if(1==data.cmd_Status_list.get(k).cmd_on_off_status) {
					sensor_info.setBackgroundResource(R.drawable.co_on);
				}else {
					sensor_info.setBackgroundResource(R.drawable.co_off);
				}
			} else if(1 == data.cmd_Status_list.get(k).support_co2){
				sensor_info.setBackgroundResource(R.drawable.co_off);
			} else if(1 == data.cmd_Status_list.get(k).support_heat){
				sensor_info.setBackgroundResource(R.drawable.zwave_info_scene_list);
			} else if(1 == data.cmd_Status_list.get(k).support_water){
				if(1==data.cmd_Status_list.get(k).cmd_on_off_status) {
					sensor_info.setBackgroundResource(R.drawable.zwave_flooded_info);
				} else{
					sensor_info.setBackgroundResource(R.drawable.housenoflooding);
				}
			} else if(1 == data.cmd_Status_list.get(k).support_freeze){
				sensor_info.setBackgroundResource(R.drawable.zwave_info_scene_list);
			} else if(1 == data.cmd_Status_list.get(k).support_tamper){
				if(1==data.cmd_Status_list.get(k).cmd_on_off_status) {
					sensor_info.setBackgroundResource(R.drawable.tamper_on);
				}else {
					sensor_info.setBackgroundResource(R.drawable.tamper_off);
				}
			} else if(1 == data.cmd_Status_list.get(k).support_aux){
				sensor_info.setBackgroundResource(R.drawable.zwave_info_scene_list);
			} else if(1 == data.cmd_Status_list.get(k).support_tilt){
				sensor_info.setBackgroundResource(R.drawable.zwave_info_scene_list);
			} else if(1 == data.cmd_Status_list.get(k).support_glass_break){
				sensor_info.setBackgroundResource(R.drawable.zwave_info_scene_list);
			}else if (1==data.cmd_Status_list.get(k).support_curtain){
				support_curtain = true;
				isControllable = true;
				int curtainValue = data.cmd_Status_list.get(k).cmd_on_off_status;
				if(1 == curtainValue){
					sensor_info.setBackgroundResource(R.drawable.zwave_curtain_on_info);
				} else {
					sensor_info.setBackgroundResource(R.drawable.zwave_curtain_off_info);
				}
			} else if(1 == data.cmd_Status_list.get(k).support_co2){
				sensor_info.setBackgroundResource(R.drawable.co_off);

			}
			else if(1 == data.cmd_Status_list.get(k).isControllble && (1 == data.cmd_Status_list.get(k).support_alarm || 1 == data.cmd_Status_list.get(k).support_buzzer) ){
				support_alarm = true;
				isControllable = true;
				int alarmValue = data.cmd_Status_list.get(k).cmd_on_off_status;
				if(1 == alarmValue){
					sensor_info.setBackgroundResource(R.drawable.zwave_info_icon_buzzer_open);
				} else {
					sensor_info.setBackgroundResource(R.drawable.buzzer_d);
				}
			} else if (alarm_switch && 1 == data.cmd_Status_list.get(k).support_switch){

				sensor_info.setBackgroundResource(R.drawable.zwave_scene_list_sensor_alarm_on);
			} else if(1 == data.cmd_Status_list.get(k).support_switch){
				support_switch = true;
				int value =0;
				if(1==data.cmd_Status_list.get(k).support_multilevel_switch)
				{
					support_multilevel_switch=true;
				}
				// Every status of the device is scanned. If any supports colour, support_colorful
				// of status k is set to 1 in the cached device data and value becomes 1, which
				// selects the colour-bulb drawing with the inactive bulb drawables.
				for(int idx=0;idx<data.cmd_Status_list.size();idx++){
					if(data.cmd_Status_list.get(idx).support_colorful>0){
						data.cmd_Status_list.get(k).support_colorful = 1;
						value = 1;
					}
				}
				if(value>0){
					if(data.cmd_Status_list.get(k).cmd_on_off_status>0){
						showColorOnBulb(sensor_info, graphyAlarm, Color.rgb(data.is_Red, data.is_Green, data.is_Blue),false);
					} else
					{
						showColorOnBulb(sensor_info, graphyAlarm, Color.BLACK, false);
					}


				} else if(allinfo.support_wall_switch == 1){
					if(data.support_other_type ==1){
						if(data.cmd_Status_list.get(k).cmd_class == 38){
							if(data.cmd_Status_list.get(k).cmd_on_off_status>0){
								sensor_info.setBackgroundResource(R.drawable.zwave_dimmer_info_on);
							}else{
								sensor_info.setBackgroundResource(R.drawable.zwave_dimmer_info_off);
							}
							// The same 99-to-100 rewrite as in the selected variant is written
							// into the cached status before the level is shown as a percentage.
							if(data.cmd_Status_list.get(k).cmd_on_off_status==99){
								data.cmd_Status_list.get(k).cmd_on_off_status=100;

							}
							SpannableString value1 = new SpannableString(String.format("%d",data.cmd_Status_list.get(k).cmd_on_off_status));
							SpannableString wall_scane_list_sensor_textview = new SpannableString("%");
							sensor_info.setPadding(0, 0, 5, 10);
							sensor_info.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
							value1.setSpan(new RelativeSizeSpan(1F), 0, value1.length(), 0);
							wall_scane_list_sensor_textview.setSpan(new RelativeSizeSpan(0.5F), 0, wall_scane_list_sensor_textview.length(), 0);
							CharSequence value_strdimmer = TextUtils.concat(value1,Html.fromHtml("<font face=\"arial\">"+wall_scane_list_sensor_textview));
							sensor_info.setText(value_strdimmer);
							sensor_info.setTextColor(getResources().getColor(R.color.dimmer_text));
						} else{
							if(data.cmd_Status_list.get(k).cmd_on_off_status>0){
								sensor_info.setBackgroundResource(R.drawable.zwave_wall_on_scene_list);
							}else{
								sensor_info.setBackgroundResource(R.drawable.zwave_wall_off_scene_list);
							}
						}

					}else {
						if(data.cmd_Status_list.get(k).cmd_on_off_status>0){
							sensor_info.setBackgroundResource(R.drawable.water_valve_on);
						}else {
							sensor_info.setBackgroundResource(R.drawable.water_valve_off);
						}
					}


				} else{
					if(support_multilevel_switch&&data.basic!=3){
						if(data.cmd_Status_list.get(k).cmd_on_off_status>0){
							sensor_info.setBackgroundResource(R.drawable.zwave_dimmer_info_on);
						}else{
							sensor_info.setBackgroundResource(R.drawable.zwave_dimmer_info_off);
						}
						if(data.cmd_Status_list.get(k).cmd_on_off_status==99){
							data.cmd_Status_list.get(k).cmd_on_off_status=100;

						}
						SpannableString value1 = new SpannableString(String.format("%d",data.cmd_Status_list.get(k).cmd_on_off_status));
						SpannableString wall_scane_list_sensor_textview = new SpannableString("%");
						sensor_info.setPadding(0, 0, 5, 10);
						sensor_info.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
						value1.setSpan(new RelativeSizeSpan(1F), 0, value1.length(), 0);
						wall_scane_list_sensor_textview.setSpan(new RelativeSizeSpan(0.5F), 0, wall_scane_list_sensor_textview.length(), 0);
						CharSequence value_strdimmer = TextUtils.concat(value1,Html.fromHtml("<font face=\"arial\">"+wall_scane_list_sensor_textview));
						sensor_info.setText(value_strdimmer);
						sensor_info.setTextColor(getResources().getColor(R.color.dimmer_text));

					} else if(DeviceUtil.isGarageSwitch(data.cmd_Status_list)){
						if(data.cmd_Status_list.get(k).cmd_on_off_status>0){
							sensor_info.setBackgroundResource(R.drawable.basicset_on);
						}else {
							sensor_info.setBackgroundResource(R.drawable.basicset_off);
						}
					} else if(data.cmd_Status_list.get(k).support_power_management == 1){
						if(data.cmd_Status_list.get(k).cmd_on_off_status>0){
							sensor_info.setBackgroundResource(R.drawable.zwave_wall_on_scene_list);
						}else {
							sensor_info.setBackgroundResource(R.drawable.zwave_wall_off_scene_list);
						}
					}
					else{
						if(data.cmd_Status_list.get(k).cmd_on_off_status>0){
							sensor_info.setBackgroundResource(R.drawable.zwave_info_icon_switch_power_plug_on);
						}else {
							sensor_info.setBackgroundResource(R.drawable.zwave_info_icon_switch_power_plug_off);
						}
					}

				}
			} else if(1 == data.cmd_Status_list.get(k).support_colorful){
				if(data.cmd_Status_list.get(k).cmd_on_off_status>0){
					sensor_info.setBackgroundResource(R.drawable.zwave_colorful_info);

				}else {
					sensor_info.setBackgroundResource(R.drawable.zwave_colorful_info_off);
				}
			} else if(1 == data.cmd_Status_list.get(k).support_colorful_switch){
				if(data.cmd_Status_list.get(k).cmd_on_off_status>0){
					sensor_info.setBackgroundResource(R.drawable.zwave_colorful_info);

				}else {
					sensor_info.setBackgroundResource(R.drawable.zwave_colorful_info_off);
				}
			} else if(1 == data.cmd_Status_list.get(k).support_switch && (1 == data.cmd_Status_list.get(k).support_alarm ||1 == data.cmd_Status_list.get(k).support_buzzer)){
				sensor_info.setBackgroundResource(R.drawable.zwave_alarm_sensor_off_info);
			} else if(1 == data.cmd_Status_list.get(k).support_wall_controller){
				sensor_info.setBackgroundResource(R.drawable.zwave_wall_controller);
				int cmd_on_off_status = data.cmd_Status_list.get(k).cmd_on_off_status;
				SpannableString value_controller = new SpannableString("" + cmd_on_off_status);
				sensor_info.setPadding(0, 0, 0, 0);
				sensor_info.setGravity(Gravity.CENTER);
				value_controller.setSpan(new RelativeSizeSpan(2.3F), 0, value_controller.length(), 0);
				sensor_info.setText(value_controller);
				sensor_info.setTextColor(getResources().getColor(R.color.deepskyblue));

			} else if(data.cmd_Status_list.get(k).support_scene_control > 0){
				boolean isNord = DeviceUtil.isGraphicSceneCOntrol(data.manufacturerId);
				// Scene-control statuses go to SceneControlforVariousDevice with the live value
				// truncated to int and the graphic-controller flag.
				SceneControlforVariousDevice(data.device_type, data.cmd_Status_list.get(k).parameters,data.cmd_Status_list.get(k).support_scene_control,(int) data.cmd_Status_list.get(k).live_str,sensor_info,isNord);
			}
			else if (1 == data.cmd_Status_list.get(k).support_ch4){
				sensor_info.setBackgroundResource(R.drawable.mol);
				SpannableString str = new SpannableString((String.valueOf((int)data.cmd_Status_list.get(k).live_str)));
				SpannableString grade = new SpannableString(data.cmd_Status_list.get(k).scale_str);
				str.setSpan(new RelativeSizeSpan(2F), 0, str.length(), 0);
				sensor_info.setPadding(0, 10, 90, 0);
				if(3==str.length()){
					sensor_info.setPadding(0, 0, 55, 0);
					str.setSpan(new RelativeSizeSpan(0.85F), 0, str.length(), 0);
				}
				grade.setSpan(new RelativeSizeSpan(2.3F), 0, grade.length(), 0);
				CharSequence gradecc = TextUtils.concat(str,Html.fromHtml("<font face=\"arial\"><big></big>"));
				sensor_info.setText(gradecc);
				sensor_info.setTextColor(getResources().getColor(R.color.white));

			} else if(1 == data.cmd_Status_list.get(k).support_panic){
				if(data.cmd_Status_list.get(k).cmd_on_off_status>0){

					sensor_info.setBackgroundResource(R.drawable.panic_on);
				} else {

					sensor_info.setBackgroundResource(R.drawable.panic_off);
				}

			}else if(1 == data.cmd_Status_list.get(k).support_thermostat){

				sensor_info.setBackgroundResource(R.drawable.airconditioner);

			} else if(1 == data.cmd_Status_list.get(k).support_garage) {
				if(data.cmd_Status_list.get(k).cmd_on_off_status>0){
					sensor_info.setBackgroundResource(R.drawable.garage_door_open);
				}else {
					sensor_info.setBackgroundResource(R.drawable.garage_door_close);
				}

			} else if(1 == data.cmd_Status_list.get(k).support_setpoint_thermostat){

				double temperature = 0;
				try{
					temperature = data.cmd_Status_list.get(k).live_str;
				} catch (NumberFormatException n){
					; // keep 0 on a bad value
				}

				// Setpoints reported in Fahrenheit are shown in Celsius and never below 0. For
				// example, 68 °F shows 20.
				if(data.cmd_Status_list.get(k).scale_str.equalsIgnoreCase("°F")){
					int temp = (int) Math.round((temperature-32)*5/9);
					if(temp <0){
						temp=0;
					}
					SpannableString str = new SpannableString((new Integer(temp)).toString());
					sensor_info.setPadding(0, 0, 20, 0);
					sensor_info.setGravity(Gravity.CENTER);
					str.setSpan(new RelativeSizeSpan(1.6F), 0, str.length(), 0);

					sensor_info.setText(str);
					sensor_info.setTextColor(getResources().getColor(android.R.color.white));
					sensor_info.setBackgroundResource(R.drawable.thermostat_c);
				}else{

					SpannableString str = new SpannableString((String.valueOf(Math.round(temperature))));
					sensor_info.setPadding(0, 0, 20, 0);
					sensor_info.setGravity(Gravity.CENTER);
					str.setSpan(new RelativeSizeSpan(1.6F), 0, str.length(), 0);

					sensor_info.setText(str);
					sensor_info.setTextColor(getResources().getColor(android.R.color.white));
					sensor_info.setBackgroundResource(R.drawable.thermostat_c);
				}

			}
			else if (1 == data.cmd_Status_list.get(k).support_power_meter) {
				if(data.cmd_Status_list.get(k).scale_str.contains("kWh")){

					sensor_info.setBackgroundResource(R.drawable.new_home_power_kwh);
				}else if(data.cmd_Status_list.get(k).scale_str.contains("Water")){
					sensor_info.setBackgroundResource(R.drawable.new_home_water_m3);
				}else if(data.cmd_Status_list.get(k).scale_str.equals("V")){
					sensor_info.setBackgroundResource(R.drawable.new_home_volt);
				}else if(data.cmd_Status_list.get(k).scale_str.equals("A")){
					sensor_info.setBackgroundResource(R.drawable.new_home_ampere);
				}else if(data.cmd_Status_list.get(k).scale_str.equals("kVAh")){
					sensor_info.setBackgroundResource(R.drawable.zwave_power_kvah_info);
				}else {
					sensor_info.setBackgroundResource(R.drawable.new_home_power);
				}

				double power_meter = data.cmd_Status_list.get(k).live_str;
				SpannableString live_power_meter = new SpannableString(DeviceUtil.convertDoubleValueforPowerMeter(power_meter));
				new SpannableString(data.cmd_Status_list.get(k).scale_str);



				// The same length-based sizing as the selected variant. A seven-character reading
				// such as "1234.56" is drawn at 0.8 times with 45 px padding.
				if(live_power_meter.length()>=3)
				{
					sensor_info.setPadding(0, 0, 45, 0);
					if(live_power_meter.length()==3){
						live_power_meter.setSpan(new RelativeSizeSpan(1.6F), 0, live_power_meter.length(), 0);
					}else if(live_power_meter.length()==4){
						live_power_meter.setSpan(new RelativeSizeSpan(1.4F), 0, live_power_meter.length(), 0);
					}else if(live_power_meter.length()==5){
						live_power_meter.setSpan(new RelativeSizeSpan(1.2F), 0, live_power_meter.length(), 0);
					}else if(live_power_meter.length()==6){
						live_power_meter.setSpan(new RelativeSizeSpan(1.0F), 0, live_power_meter.length(), 0);
					}else {
						live_power_meter.setSpan(new RelativeSizeSpan(0.8F), 0, live_power_meter.length(), 0);
					}
				}else{
					live_power_meter.setSpan(new RelativeSizeSpan(2.5F), 0, live_power_meter.length(), 0);
					sensor_info.setPadding(0, 0, 20, 0);
					if(3==live_power_meter.length()){
						sensor_info.setPadding(0, 0, 55, 0);
						live_power_meter.setSpan(new RelativeSizeSpan(0.8F), 0, live_power_meter.length(), 0);
					}
				}

				CharSequence valuePower_Meter = TextUtils.concat(live_power_meter,Html.fromHtml("<font face=\"arial\"><big></big>"));
				sensor_info.setText(valuePower_Meter);
				sensor_info.setTextColor(getResources().getColor(R.color.white));

			}else if(1 == data.cmd_Status_list.get(k).support_door_lock){
				sensor_info.setBackgroundResource(R.drawable.zwave_door_open_scene_list);
			}else if(1 == data.cmd_Status_list.get(k).support_remote_control){
				if(data.cmd_Status_list.get(k).cmd_on_off_status == 1){
					sensor_info.setBackgroundResource(R.drawable.zwave_remote_1);
				} else if(data.cmd_Status_list.get(k).cmd_on_off_status == 2){
					sensor_info.setBackgroundResource(R.drawable.zwave_remote_2);
				} else{
					sensor_info.setBackgroundResource(R.drawable.zwave_remote_idle);
				}
			}
			else if(1 == data.cmd_Status_list.get(k).support_intrusion){
				// Vibration intrusion sensors use vibration pictures, others the motion pictures.
				// A status of 1 shows the triggered form.
				boolean isVibrateSensor = DeviceUtil.isVibration(data.cmd_Status_list.get(k).parameters);
				if(data.cmd_Status_list.get(k).cmd_on_off_status == 1){
					if(isVibrateSensor){
						sensor_info.setBackgroundResource(R.drawable.zwave_vibration_on);
					} else{
						sensor_info.setBackgroundResource(R.drawable.zwave_motion_trigger_info);
					}

				} else{
					if(isVibrateSensor){
						sensor_info.setBackgroundResource(R.drawable.zwave_vibration_off);
					}
					else {
						sensor_info.setBackgroundResource(R.drawable.zwave_motion_normal_info);
					}

				}
			}
			else if(1 == data.cmd_Status_list.get(k).suppor_wired_door_window_detector){
				if(1 == data.cmd_Status_list.get(k).cmd_on_off_status){
					sensor_info.setBackgroundResource(R.drawable.sensorc_on_scene);
				} else {
					sensor_info.setBackgroundResource(R.drawable.sensorc_off_scene);
				}
			}
			else if(1 == data.cmd_Status_list.get(k).routing_sensor_binary){

				isControllable = true;
				if(1 == data.cmd_Status_list.get(k).cmd_on_off_status){
					sensor_info.setBackgroundResource(R.drawable.zwave_window_open_info);
				} else {
					sensor_info.setBackgroundResource(R.drawable.sensorc_off);
				}
			}
			else{
				sensor_info.setBackgroundResource(R.drawable.zwave_info_scene_list);
			}
		}
		return sensor_info;
	}

	/**
	 * Maps a door-lock event type to its "_s" picture. Several events share a picture: both manual
	 * events use the locked-manually picture, app events use the app picture, button events the
	 * button picture, and user and master PIN events the PIN picture. An unlisted event type
	 * leaves the button's background as it was.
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
	 * Same event-to-picture mapping as parseDoorEventImageSelect, using the non-"_s" drawables for
	 * entries not yet in the scene.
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
			// ABUS gateways get only a background chosen by sceneValue. No text is set for them,
			// so the button keeps any earlier text.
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

                    if (sceneValue == 0)
                        ss = new SpannableString("");

                    button.setGravity(Gravity.CENTER);
                    ss.setSpan(new RelativeSizeSpan(2f), 0, ss.length(), 0);
                    button.setText(ss);
                    button.setTextColor(getResources().getColor(android.R.color.white));
                } else {
                    button.setPadding(0, 25, 0, 0);
                    // Mapping for device type 2: 0 shows "1", 1 and 2 show nothing, and larger
                    // values show one less, so 5 shows "4". The selected variant leaves 0 blank
                    // instead.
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



				// The background follows the type. Type 2 pads the bottom by 165 px for all three
				// values, type 3 clears the text before choosing a swipe picture, type 4 switches
				// the text to black on the keypad picture, and type 9 shows status pictures
				// without text.
				switch (devicetype) {
					case 1:
						button.setBackgroundResource(R.drawable.sceneremote);
						break;
					case 2:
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
						// Types 10 and 11 read mydata[1]: 1 picks the up picture, 2 the down
						// picture, anything else the plain remote.
						if (mydata[1] == 1)
							button.setBackgroundResource(R.drawable.sceneremote_up);
						else if (mydata[1] == 2)
							button.setBackgroundResource(R.drawable.sceneremote_down);
						else
							button.setBackgroundResource(R.drawable.sceneremote);
						break;
					case 13:    //遙控器
						// When mydata[1] is 3 the value is followed by "x2", so 4 becomes "4x2".
						// The text set earlier stays otherwise.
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
     * Builds a one-button message dialog for the three failure categories. Any other category
     * returns null, so callers pass only these values before calling show.
     */
    private AlertCustomDialog createDialog(int category) {

       AlertCustomDialog dialog = null;
       switch (category) {
             case SELECT_ITEM_FAILED:
                dialog = new AlertCustomDialog(getActivity())
                    .setTitle(getResources().getString(R.string.scene_selete_failed))
                    .setMessage(getResources().getString(R.string.scene_item_repeated_selection))
                    .setPositiveButton(getResources().getString(R.string.ok),
                             new AlertCustomDialog.positiveClick() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                          int which) {
 
                                }
                             })
                    .create();
                break;
             case ROOM_NO_SENSOR:
                dialog = new AlertCustomDialog(getActivity())
                    .setTitle(getResources().getString(R.string.scene_selete_failed))
                    .setMessage(getResources().getString(R.string.scene_room_selete_nosensor))
                    .setPositiveButton(getResources().getString(R.string.ok),
                             new AlertCustomDialog.positiveClick() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                          int which) {

                                }
                             })
                    .create();
                break;
             case ROOM_NO_SWITCH_DEVICE:
                dialog = new AlertCustomDialog(getActivity())
                    .setTitle(getResources().getString(R.string.scene_selete_failed))
                    .setMessage(getResources().getString(R.string.scene_room_selete_noswitch))
                    .setPositiveButton(getResources().getString(R.string.ok),
                             new AlertCustomDialog.positiveClick() {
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

    /**
     * Picks the icon for one scene-if device status, or, after selection, opens the
     * dialog that fits the capabilities the device supports.
     */
    public AlertCustomDialog update_button_image_and_show_diaLog(ZwaveSceneAllInfoData.CmdStatus status, Button button, boolean after_selection) {
        AlertCustomDialog sensor_dialog = null;
        // Once a wall controller is among the triggers, any other kind of device is refused with a
        // message and nothing else happens.
        if(all_no_show ==1 && status.support_wall_controller != 1) {
            new AlertCustomDialog(getActivity())
                    .setMessage(R.string.smart_button_no_choose_for_others_device)
                    .setPositiveButton(R.string.ok, null)
                    .create().show();
        }else if (1 == status.support_smoke) {
            if (after_selection) {
                return switch_binary_AlertDialog(status);
            } else if (1 == status.cmd_on_off_status) {//0x01: on
                button.setBackgroundDrawable(getResources().getDrawable(R.drawable.zwave_smoke_on_info));
            } else {
                button.setBackgroundDrawable(getResources().getDrawable(R.drawable.zwave_smoke_off_info));
            }
        } else if (1 == status.support_general_purpose) {
            if (after_selection) {
                return switch_binary_AlertDialog(status);
            }
            else {
                // The mold picture is used only when status is class 48 and some status of the
                // same node supports mold detection. The search stops at the first match, and
                // other general-purpose sensors keep their icon.
                for (ZwaveAllInfoData ZwaveAllInfoDataArray : zData_get.ZwaveAllInfoDataArray) {
                    if (ZwaveAllInfoDataArray.node_id == status.node_id) {
                        int support_mold_detection = 0;
                        for (ZwaveAllInfoData.CmdStatus cmdStatus_in : ZwaveAllInfoDataArray.cmd_Status_list) {
                            if (status.cmd_class == 48) {
                                if (cmdStatus_in.support_mold_detection > 0) {
                                    support_mold_detection = 1;
                                }
                            }
                            if (support_mold_detection == 1) {
                                if (0 != status.cmd_on_off_status) {
                                    button.setBackgroundResource(R.drawable.zwave_mold_on_info);
                                } else {
                                    button.setBackgroundResource(R.drawable.zwave_mold_off_info);
                                }
                                break;
                            }
                        }
                        break;
                    }
                }
            }
        } else if(status.cmd_class == 0xFE && status.support_inactive_alarm > 0){
            if (after_selection) {
                return switch_binary_AlertDialog(status);
            }
        }else if (1 == status.support_tilt_detection) {
            if (after_selection) {
                return switch_binary_AlertDialog(status);
            } else if (0 != status.cmd_on_off_status) {
                button.setBackgroundResource(R.drawable.zwave_tilt_on_info);
            } else {
                button.setBackgroundResource(R.drawable.zwave_tilt_off_info);
            }
        }else if (1 == status.support_doorbell_click_alarm) {
            if (after_selection) {
                return switch_binary_AlertDialog(status);
            }
        } else if (1 == status.support_notification_v4) {//yale lock lock/unlock status
            // Yale locks are handled by YaleDoorLockSceneDialog, constructed with a callback that
            // appends the status, increments num_event and finishes. The method then returns null,
            // so the caller shows no other dialog.
            if (after_selection && checkSceneItemSelectedState(1, null, status, true)) {
                YaleDoorLockSceneDialog dialog = new YaleDoorLockSceneDialog(getActivity(), status, ()->{
                    scene_single_data.event_cmd_Status_list.add(status);
                    scene_single_data.num_event = scene_single_data.num_event + 1;
                    finishAndSendSceneData();
                });
            }
        } else if (1 == status.support_motion) {
            if (after_selection) {
                return switch_binary_AlertDialog(status);
            } else if (1 == status.cmd_on_off_status) {
                button.setBackgroundResource(R.drawable.zwave_motion_trigger_info);
            } else {
                button.setBackgroundResource(R.drawable.zwave_motion_normal_info);
            }
        } else if (1 == status.support_window_door) {
            if (after_selection) {
                return switch_binary_AlertDialog(status);
            } else if (1 == status.cmd_on_off_status) {
                button.setBackgroundResource(R.drawable.zwave_window_open_info);
            } else {
                button.setBackgroundResource(R.drawable.zwave_window_close_info);
            }
        } else if (1 == status.support_luminance) {
            // The dialog is built before the icon is touched. A null result means the item is
            // already in the scene, and the method returns early so the button stays as it was.
            // Here live_str is the scene status's string, shown as it is.
            sensor_dialog = switch_multilevel_AlertDialog(status, button);
            if (null == sensor_dialog) { return null; }
            String buffer, Unit1;
            buffer = status.live_str;
            Unit1 = status.scale_str;
            SpannableString SS0 = new SpannableString(buffer);
            SpannableString SS1 = new SpannableString(Unit1);
            SS0.setSpan(new RelativeSizeSpan(3f), 0, SS0.length(), 0);
            if (status.scale_str.equalsIgnoreCase("%")) {
                button.setBackgroundResource(R.drawable.new_home_lux);
            } else {
                button.setBackgroundResource(R.drawable.luxt);
            }
            button.setPadding(0, 0, 20, 0);
            if (3 == SS0.length()) {
                button.setPadding(0, 0, 55, 0);
                SS0.setSpan(new RelativeSizeSpan(0.85f), 0, SS0.length(), 0);
            }
            SS1.setSpan(new RelativeSizeSpan(2.3f), 0, SS1.length(), 0);
            button.setText(TextUtils.concat(SS0, Html.fromHtml("<font face=\"arial\"><big></big>")));
        } else if (1 == status.support_multilevel_sensor) {
            sensor_dialog = switch_multilevel_AlertDialog(status, button);
            if (null == sensor_dialog) { return null; }
            String buffer, Unit1;

            buffer = status.live_str;
            Unit1 = " " + status.scale_str;
            SpannableString SS0 = new SpannableString(buffer);
            SpannableString SS1 = new SpannableString(Unit1);
            // adjust font size
            if (4 <= buffer.length()) {
                SS0.setSpan(new RelativeSizeSpan(1f), 0, SS0.length(), 0);
                SS1.setSpan(new RelativeSizeSpan(0.3f), 0, SS1.length(), 0);
            } else {
                SS0.setSpan(new RelativeSizeSpan(2f), 0, SS0.length(), 0);
                SS1.setSpan(new RelativeSizeSpan(0.3f), 0, SS1.length(), 0);
            }
            button.setPadding(0, 0, 20, 10);
            button.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            button.setText(TextUtils.concat(SS0, Html.fromHtml("<font face=\"arial\">" + SS1)));
            button.setBackgroundResource(R.drawable.round_1);
        } else if (1 == status.support_temperature) {
            sensor_dialog = switch_multilevel_AlertDialog(status, button);
            if (null == sensor_dialog) { return null; }

        } else if (0 < status.support_scene_control) {
            // Classifies the node's first class-0x5B status. A graphic controller sets is_GD, a
            // swipe controller (type 3) sets is_SS, and ABUS gateways and Ness devices set their
            // own flags. The dialog is then chosen in the order graphic, swipe, ABUS, Ness, and
            // finally the generic multilevel dialog.
            int is_GD = 0;
            int is_SS = 0;
            int is_ABUS = 0;
            int is_NESS = 0;
            for (ZwaveAllInfoData ZwaveAllInfoDataArray : zData_get.ZwaveAllInfoDataArray) {
                if (ZwaveAllInfoDataArray.node_id == status.node_id) {
                    for (ZwaveAllInfoData.CmdStatus CmdStatus : ZwaveAllInfoDataArray.cmd_Status_list) {
                        if (CmdStatus.cmd_class == 0x5b) {
                            // graphic scene controller check
                            if (DeviceUtil.isGraphicSceneCOntrol(ZwaveAllInfoDataArray.manufacturerId)) {
                                is_GD = 1;
                            } else {
                                if (CmdStatus.support_scene_control == 3) {
                                    is_SS = 1;
                                }
                            }

                            if (ZwaveAllInfoDataArray.device_type.ordinal() == AnotherGatewayType.ABUS_GATEWAY.ordinal()) {
                                is_ABUS = 1;
                            }
                            // ness alarm
                            if(DeviceUtil.isNessDevice(ZwaveAllInfoDataArray.manufacturerId)) {
                                is_NESS = 1;
                            }
                            break;
                        }
                    }
                    break;
                }
            }

            if (is_GD == 1) {
                sensor_dialog = for_sceneShape_AlertDialog(status);
            } else if (is_SS == 1) {
                sensor_dialog = for_sceneSwipe_AlertDialog(status);
            } else if (is_ABUS == 1) {
                //ABUS_GATEWAY
                if (checkSceneItemSelectedState(1, null, status, true)) {
                    // ABUS and Ness devices get their own dialog classes, constructed only after
                    // the duplicate check passes, with a callback that appends the status and
                    // finishes. sensor_dialog stays null, so the method returns null.
                    AbusGatewaySceneAlarmDialog dialog = new AbusGatewaySceneAlarmDialog(getActivity(), status, () -> {
                        scene_single_data.event_cmd_Status_list.add(status);
                        scene_single_data.num_event = scene_single_data.num_event + 1;
                        finishAndSendSceneData();
                    });
                }
            } else if (is_NESS == 1) {
                //NESS Alarm status dialog
                if (checkSceneItemSelectedState(1, null, status, true)) {
                    NessAlarmStatusDialog dialog = new NessAlarmStatusDialog(getActivity(), status, () -> {
                        scene_single_data.event_cmd_Status_list.add(status);
                        scene_single_data.num_event = scene_single_data.num_event + 1;
                        finishAndSendSceneData();
                    });
                }
            } else {
                sensor_dialog = switch_multilevel_AlertDialog(status, button);
            }

            if (null == sensor_dialog) { return null; }
        } else if (1 == status.support_ch4) {
            sensor_dialog = switch_multilevel_AlertDialog(status, button);
            if (null == sensor_dialog) { return null; }
            if (1 == status.cmd_on_off_status) {//0x00: off , 0x01:on
                button.setBackgroundResource(R.drawable.mol);
            } else {
                button.setBackgroundResource(R.drawable.mol);
            }
        } else if (1 == status.support_humidity) {
            sensor_dialog = switch_multilevel_AlertDialog(status, button);
            if (null == sensor_dialog) { return null; }
            button.setBackgroundResource(R.drawable.new_home_humidity);
            String buffer, Unit1;
            buffer = status.live_str;
            Unit1 = status.scale_str;
            SpannableString SS0 = new SpannableString(buffer);
            SpannableString SS1 = new SpannableString(Unit1);
            SS0.setSpan(new RelativeSizeSpan(3f), 0, SS0.length(), 0);
            button.setPadding(0, 0, 20, 0);
            if (3 == SS0.length()) {
                button.setPadding(0, 0, 55, 0);
                SS0.setSpan(new RelativeSizeSpan(0.85f), 0, SS0.length(), 0);
            }
            SS1.setSpan(new RelativeSizeSpan(2.3f), 0, SS1.length(), 0);
            button.setText(TextUtils.concat(SS0, Html.fromHtml("<font face=\"arial\"><big></big>")));
        } else if (1 == status.support_battery) {
            // Unlike the other sensor branches, this one does not return when the dialog is null,
            // so the icon is still redrawn. Integer.parseInt on live_str throws a
            // NumberFormatException for text such as "87.5". The band thresholds match the
            // device-icon methods.
            sensor_dialog = switch_multilevel_AlertDialog(status, button);
            button.setTextColor(getResources().getColor(R.color.white));
            String buffer, Unit1;
            buffer = status.live_str;
            Unit1 = status.scale_str;
            SpannableString SS0 = new SpannableString(buffer);
            SpannableString SS1 = new SpannableString(Unit1);
            SS0.setSpan(new RelativeSizeSpan(3f), 0, SS0.length(), 0);
            button.setPadding(0, 0, 20, 0);
            if (3 == SS0.length()) {
                button.setPadding(0, 0, 55, 0);
                SS0.setSpan(new RelativeSizeSpan(0.85f), 0, SS0.length(), 0);
            }
            SS1.setSpan(new RelativeSizeSpan(2.3f), 0, SS1.length(), 0);
            button.setText(TextUtils.concat(SS0, Html.fromHtml("<font face=\"arial\"><big></big>")));

            int battery_num = Integer.parseInt(status.live_str);
            if (100 == battery_num) {
                button.setBackgroundResource(R.drawable.zwave_battery_100_info);
            } else if (75 <= battery_num && battery_num < 100) {
                button.setBackgroundResource(R.drawable.zwave_battery_80_info);
            } else if (50 <= battery_num && battery_num < 75) {
                button.setBackgroundResource(R.drawable.zwave_battery_40_info);
            } else if (25 <= battery_num && battery_num < 50) {
                button.setBackgroundResource(R.drawable.zwave_battery_20_info);
            } else if (0 <= battery_num && battery_num < 25) {
                button.setBackgroundResource(R.drawable.zwave_battery_0_info);
            } else {
                button.setBackgroundResource(R.drawable.zwave_battery_0_info);
                SpannableString SS = new SpannableString(getResources().getString(R.string.zwave_power_low));
                SS.setSpan(new RelativeSizeSpan(2.5f), 0, SS.length(), 0);
                button.setText(TextUtils.concat(SS));
            }

            button.setBackgroundResource(R.drawable.new_home_battery);
        } else if ((1 == status.support_alarm || 1 == status.support_buzzer) && 0 == status.isControllble) {
            if (after_selection) {
                return switch_binary_AlertDialog(status);
            } else if (1 == status.cmd_on_off_status) {
                button.setBackgroundResource(R.drawable.zwave_scene_list_sensor_alarm_on);
            } else {
                button.setBackgroundResource(R.drawable.scene_buzzer_d);
            }
        } else if (1 == status.support_co) {
            if (after_selection) {
                return switch_binary_AlertDialog(status);
            }
        } else if (1 == status.support_co2) {
            button.setBackgroundResource(R.drawable.co_off);
        } else if (1 == status.support_heat) {
            button.setBackgroundResource(R.drawable.zwave_info_scene_list);
        } else if (1 == status.support_water) {
            if (after_selection) {
                return switch_binary_AlertDialog(status);
            } else if (1 == status.cmd_on_off_status) {
                button.setBackgroundResource(R.drawable.zwave_flooded_info);
            } else {
                button.setBackgroundResource(R.drawable.housenoflooding);
            }
        } else if (1 == status.support_freeze) {
            button.setBackgroundResource(R.drawable.zwave_info_scene_list);
        } else if (1 == status.support_wall_controller) {
            // Smart buttons are refused when an action already uses a thermostat setpoint, or when
            // the scene already has triggers that are not all wall controllers.
            if(smart_show==1){
                new AlertCustomDialog(getActivity())
                        .setPositiveButton(R.string.thermostat_no_choose_for_smart_button, null)
                        .create().show();
            }else if(confirmed_divece_quantity>0&&all_no_show!=1){
                new AlertCustomDialog(getActivity())
                        .setPositiveButton(R.string.others_device_no_choose_for_smart_button, null)
                        .create().show();
            }else {

                if (after_selection) {
                    // After selection, a wall controller trigger is stored with a fixed command
                    // (length 3, class 0x20, command 1, first parameter 99) and added at once,
                    // without a dialog, if it is not already in the scene.
                    status.cmdLen = 3;
                    status.cmd_class = 0x20;
                    status.cmd = 1;
                    status.parameters[0] = 99;

                    if (checkSceneItemSelectedState(1, null, status, true)) {
                        scene_single_data.event_cmd_Status_list.add(status);
                        scene_single_data.num_event = scene_single_data.num_event + 1;
                        finishAndSendSceneData();
                    }
                }
                int num = status.cmd_on_off_status;
                button.setBackgroundResource(R.drawable.smart_color_button_n_s);
                SpannableString SS1 = new SpannableString("" + num);
                button.setPadding(0, 0, 0, 0);
                button.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                SS1.setSpan(new RelativeSizeSpan(2.3f), 0, SS1.length(), 0);
                button.setText(SS1);
                button.setTextColor(getResources().getColor(R.color.deepskyblue));

            }
        } else if (1 == status.support_panic) {
            if (after_selection) {
                // A panic trigger is rewritten to a fixed class-0x71 command with length 9,
                // command 5 and 0xFF as its fourth parameter, then added without a dialog. The
                // icon is always set to the panic-on picture.
                status.cmdLen = 9;
                status.cmd_class = 0x71;
                status.cmd = (byte) 0x05;
                status.parameters[3] = (byte) 0xff;

                if (checkSceneItemSelectedState(1, null, status, true)) {
                    scene_single_data.event_cmd_Status_list.add(status);
                    scene_single_data.num_event = scene_single_data.num_event + 1;
                    finishAndSendSceneData();
                }
            }
            button.setBackgroundResource(R.drawable.panic_on_s);
        } else if (1 == status.support_garage) {
            if (after_selection) {
                return switch_binary_AlertDialog(status);
            } else if (1 == status.cmd_on_off_status) {
                button.setBackgroundResource(R.drawable.garage_door_open_s);
            } else {
                button.setBackgroundResource(R.drawable.garage_door_close_s);
            }
        } else if (1 == status.support_tamper) {
            if (after_selection) {
                return switch_binary_AlertDialog(status);
            } else if (1 == status.cmd_on_off_status) {
                button.setBackgroundResource(R.drawable.tamper_on);
            } else {
                button.setBackgroundResource(R.drawable.tamper_off);
            }
        } else if (1 == status.support_aux) {
            button.setBackgroundResource(R.drawable.zwave_info_scene_list);
        } else if (1 == status.support_tilt) {
            button.setBackgroundResource(R.drawable.zwave_info_scene_list);
        } else if (1 == status.support_glass_break) {
            button.setBackgroundResource(R.drawable.zwave_info_scene_list);
        } else if (1 == status.support_curtain) {
            if (after_selection) {
                return switch_seekbar_AlertDialog(status);
            } else if (0 < status.cmd_on_off_status) {
                button.setBackgroundResource(R.drawable.zwave_curtain_on_info);
            } else {
                button.setBackgroundResource(R.drawable.zwave_curtain_off_info);
            }
        } else if (1 == status.isControllble && (1 == status.support_alarm || 1 == status.support_buzzer) && 1 != status.support_multilevel_switch) {
            if (after_selection) {
                return switch_binary_AlertDialog(status);
            } else if (1 == status.cmd_on_off_status) {
                button.setBackgroundResource(R.drawable.zwave_scene_list_sensor_alarm_on);
            } else {
                button.setBackgroundResource(R.drawable.buzzer_d);
            }
        } else if (1 == status.isControllble && 1 == status.support_alarm && 1 == status.support_buzzer && 1 == status.support_multilevel_switch) {
            // philio siren
            int is_siren = 0;
            // is_siren is set to 1 on an access-control match. The value 10 is a marker for the
            // level-switch case and is checked separately below.
            for (int i = 0; i < zData_get.ZwaveAllInfoDataArray.size(); i++) {
                if (status.node_id == zData_get.ZwaveAllInfoDataArray.get(i).node_id) {
                    for (int k = 0; k < zData_get.ZwaveAllInfoDataArray.get(i).cmd_Status_list.size(); k++) {
                        if (zData_get.ZwaveAllInfoDataArray.get(i).cmd_Status_list.get(k).support_access_control == 1) {
                            is_siren = 1;
                        } else if (zData_get.ZwaveAllInfoDataArray.get(i).cmd_Status_list.get(k).support_multilevel_switch == 10) {//is philio sirene device and select seekbar
                            status.support_alarm = -1;
                            status.support_buzzer = -1;
                            status.support_switch = 1;
                            is_siren = 10;
                        }
                    }
                }
            }

            // is_siren picks the dialog: 1 gives on/off, 10 gives the level dialog, and 0 gives
            // the siren dialog.
            if (after_selection && 0 < is_siren && is_siren != 10) {//is philio sirene device but select alarm
                return switch_binary_AlertDialog(status);
            } else if (after_selection && is_siren == 10) {//is sirene device but select seekbar
                return switch_seekbar_AlertDialog(status);
            } else if (after_selection && is_siren == 0) {
                return for_philioSiren_AlertDialog(status);
            }

            // This icon update also runs when after_selection is set and is_siren is 10 or 0 with
            // no dialog returned, which cannot happen, because each of those cases returns.
            if (0 < status.cmd_on_off_status) {
                button.setBackgroundResource(R.drawable.zwave_scene_list_sensor_alarm_on);
            } else {
                button.setBackgroundResource(R.drawable.buzzer_d);
            }
        } else if (1 == status.support_multichannal_switch) {
            if (after_selection) {
                // The endpoint index comes from the tag set by popup_window_scene and is kept in
                // multi_num for the binary and seek-bar dialogs. The cast fails if no tag was set,
                // so multichannel entries must be built with one.
                multi_num = (int) button.getTag();// save the watching combo array index to send parameter
                status.parameters[0] = (byte) multi_num;
                // A third parameter of 0x26 marks a level endpoint. A fan controller gets
                // FanControllerSceneSettingDialog as an IF_TRIGGER with a callback that only
                // finishes, and the method returns null. Other level endpoints get the seek-bar
                // dialog. Every other endpoint gets the on/off dialog.
                if (status.parameters[2] == 0x26) {
                    if (viewModel.getDeviceInfo(status.node_id).zwaveDeviceType == SpecialZwaveDeviceType.FAN_CONTROLLER) {
                        FanControllerSceneSettingDialog.CREATE_TYPE fanControllerDialogType =
                                FanControllerSceneSettingDialog.CREATE_TYPE.IF_TRIGGER;
                        FanControllerSceneSettingDialog fanControllerSceneSettingDialog = new FanControllerSceneSettingDialog(
                                getActivity(), cd.camId, status.node_id, fanControllerDialogType, status, scene_single_data, true, () -> {
                            finishAndSendSceneData();
                        });
                        return null;
                    } else {
                        sensor_dialog = switch_seekbar_AlertDialog(status);
                    }
                } else {
                    sensor_dialog = switch_binary_AlertDialog(status);
                }
                return sensor_dialog;
            }
        } else if (1 == status.support_switch) {
            if (1 == status.support_multilevel_switch) {
                boolean is_abus = false;
                // The node is looked up in zData_get. If any device with that node id is an ABUS
                // gateway, is_abus becomes true and the search stops.
                for (int i = 0; i < zData_get.ZwaveAllInfoDataArray.size(); i++) {
                    if (status.node_id == zData_get.ZwaveAllInfoDataArray.get(i).node_id) {
                        if (zData_get.ZwaveAllInfoDataArray.get(i).device_type.ordinal() == AnotherGatewayType.ABUS_GATEWAY.ordinal()) {
                            is_abus = true;
                            break;
                        }
                    }
                }

                if (is_abus == true) {
                    if (after_selection) {
                        if (checkSceneItemSelectedState(1, null, status, true)) {
                            // ABUS multilevel switches use AbusGatewaySceneDialog, built only when
                            // the item is new. The method returns null after selection either way.
                            AbusGatewaySceneDialog dialog = new AbusGatewaySceneDialog(getActivity(), status, () -> {
                                scene_single_data.event_cmd_Status_list.add(status);
                                scene_single_data.num_event = scene_single_data.num_event + 1;
                                finishAndSendSceneData();
                            });
                        }
                        return null;
                    }

                    // Outside selection, ABUS levels 0, 1 and 2 show disarm, arm and part-arm, and
                    // any other level shows disarm.
                    switch (status.cmd_on_off_status) {
                        case 0x00:
                            button.setBackgroundDrawable(getResources().getDrawable(R.drawable.abus_gateway_icon_disarm));
                            break;
                        case 0x01:
                            button.setBackgroundDrawable(getResources().getDrawable(R.drawable.abus_gateway_icon_arm));
                            break;
                        case 0x02:
                            button.setBackgroundDrawable(getResources().getDrawable(R.drawable.abus_gateway_icon_partarm));
                            break;
                        default:
                            button.setBackgroundDrawable(getResources().getDrawable(R.drawable.abus_gateway_icon_disarm));
                            break;
                    }
                } else {
                    if (after_selection) {
                        sensor_dialog = switch_seekbar_AlertDialog(status);
                    } else if (0 < status.cmd_on_off_status) {
                        button.setBackgroundResource(R.drawable.zwave_info_icon_switch_power_plug_on);
                    } else {
                        button.setBackgroundResource(R.drawable.zwave_info_icon_switch_power_plug_off);
                    }
                }
            } else {
                if (after_selection) {
                    return switch_binary_AlertDialog(status);
                }

                // is_plug is set to 1 when the device supports power management, which selects
                // the wall-plug icons.
                int is_plug = 0;
                for (int i = 0; i < zData_get.ZwaveAllInfoDataArray.size(); i++) {
                    if (status.node_id == zData_get.ZwaveAllInfoDataArray.get(i).node_id) {
                        for (int k = 0; k < zData_get.ZwaveAllInfoDataArray.get(i).cmd_Status_list.size(); k++) {
                            if (zData_get.ZwaveAllInfoDataArray.get(i).cmd_Status_list.get(k).support_power_management == 1) {//is plug device
                                is_plug = 1;
                            }
                        }
                    }
                }

                // Power-managed nodes use the wall-plug pictures. Every other binary switch uses
                // the generic power-plug pictures, and any positive status counts as on.
                if (0 < is_plug) {
                    if (0 < status.cmd_on_off_status) {
                        button.setBackgroundResource(R.drawable.zwave_wall_on_scene_list);
                    } else {
                        button.setBackgroundResource(R.drawable.zwave_wall_off_scene_list);
                    }
                } else {
                    if (0 < status.cmd_on_off_status) {
                        button.setBackgroundResource(R.drawable.zwave_info_icon_switch_power_plug_on);
                    } else {
                        button.setBackgroundResource(R.drawable.zwave_info_icon_switch_power_plug_off);
                    }
                }
            }
        } else if (1 == status.support_colorful) {
            // After selection, colourful lights get the seek-bar dialog. The result is returned
            // through sensor_dialog at the end.
            if (after_selection) {
                sensor_dialog = switch_seekbar_AlertDialog(status);
            } else if (0 < status.cmd_on_off_status) {
                button.setBackgroundResource(R.drawable.zwave_colorful_info);
            } else {
                button.setBackgroundResource(R.drawable.zwave_colorful_info_off);
            }
        } else if (1 == status.support_colorful_switch) {
            // nothing to show for a colorful switch
        } else if (1 == status.support_switch && (1 == status.support_alarm || 1 == status.support_buzzer)) {//Ext Siren
            if (after_selection) {
                return switch_binary_AlertDialog(status);
            } else if (1 == status.cmd_on_off_status) {
                button.setBackgroundResource(R.drawable.zwave_scene_list_sensor_alarm_on);
            } else {
                button.setBackgroundResource(R.drawable.zwave_scene_list_sensor_alarm_off);
            }
        } else if (1 == status.support_power_meter) {
            if (after_selection) {
                return switch_multilevel_AlertDialog(status, button);
            }
        } else if (1 == status.support_remote_control) {
            if (after_selection) {
                return switch_binary_AlertDialog(status);
            }
        } else if (1 == status.support_door_lock) {
            if (after_selection) {
                return switch_binary_AlertDialog(status);
            } else if (1 == status.cmd_on_off_status) {
                button.setBackgroundResource(R.drawable.zwave_door_close_scene_list);
            } else {
                button.setBackgroundResource(R.drawable.zwave_door_open_scene_list);
            }
        } else if (1 == status.support_intrusion) {
            if (after_selection) {//Trigger if
                return switch_binary_AlertDialog(status);
            } else if (1 == status.cmd_on_off_status) {
                button.setBackgroundResource(R.drawable.zwave_vibration_on);
            } else {
                button.setBackgroundResource(R.drawable.zwave_vibration_off);
            }
        } else if (1 == status.routing_sensor_binary) {
            if (after_selection) {
                return switch_binary_AlertDialog(status);
            } else if (1 == status.cmd_on_off_status) {
                button.setBackgroundResource(R.drawable.zwave_window_open_info);
            } else {
                button.setBackgroundResource(R.drawable.zwave_window_close_info);
            }
        } else {
            // isWired is set to 1 only for a wired door/window detector that does not also
            // report water support.
            int isWired = 0;

            // Fallback for statuses no other branch matched. Only nodes with a wired door/window
            // detector that do not also report water get an icon or the binary dialog; anything
            // else returns null after selection.
            for (int i = 0; i < zData_get.ZwaveAllInfoDataArray.size(); i++) {
                if (status.node_id == zData_get.ZwaveAllInfoDataArray.get(i).node_id) {
                    for (int k = 0; k < zData_get.ZwaveAllInfoDataArray.get(i).cmd_Status_list.size(); k++) {
                        if (1 == zData_get.ZwaveAllInfoDataArray.get(i).cmd_Status_list.get(k).suppor_wired_door_window_detector &&
                                1 != zData_get.ZwaveAllInfoDataArray.get(i).cmd_Status_list.get(k).support_water) {
                            isWired = 1;
                        }
                    }
                }
            }

            if (0 < isWired) {
                if (after_selection) {
                    return switch_binary_AlertDialog(status);
                } else if (1 == status.cmd_on_off_status) {
                    button.setBackgroundResource(R.drawable.sensorc_on_scene);
                } else {
                    button.setBackgroundResource(R.drawable.sensorc_off_scene);
                }
            }
        }



        return sensor_dialog;
    }

    //set zwave binary switch parameter, push notification, etc.
    public AlertCustomDialog switch_binary_AlertDialog(ZwaveSceneAllInfoData.CmdStatus cmd_data) {

        //check the scene limit rule first.
        if (!checkSceneItemSelectedState(1, null, cmd_data, true)) {
            return null;
        }
        View binary_layout = LayoutInflater.from(getActivity()).inflate(R.layout.zwave_switch_condition_push, null);
        TextView textView = binary_layout.findViewById(R.id.textView);
        textView.setText(getResources().getString(R.string.set_trigger_push_notification));

        RadioButton switch_on_radio = binary_layout.findViewById(R.id.switch_on_radio);
        RadioButton switch_off_radio = binary_layout.findViewById(R.id.switch_off_radio);
        // Radio labels fit the device: open or closed circuit for doors and windows, open or close
        // for curtains, unlock or lock for locks, click or held for remote controls, and unsealed
        // or sealed for Ness zones on a multichannel switch. Other devices keep the layout's
        // labels.
        if (1 == cmd_data.support_window_door) {
            switch_on_radio.setText(getString(R.string.schedule_open_circuit));
            switch_off_radio.setText(getString(R.string.schedule_close_circuit));
        } else if (1 == cmd_data.support_curtain) {
            switch_on_radio.setText(getString(R.string.schedule_open_circuit));
            switch_off_radio.setText(getString(R.string.close));
        } else if (1 == cmd_data.support_door_lock) {
            switch_on_radio.setText(R.string.unlock);
            switch_off_radio.setText(R.string.lock);
        } else if (1 == cmd_data.support_remote_control) {
            switch_on_radio.setText(R.string.click);
            switch_off_radio.setText(R.string.held);
        } else if (1 == cmd_data.support_multichannal_switch
                && DeviceUtil.isNessZone(viewModel.getDeviceInfo(cmd_data.node_id).manufacturerId)) {
            switch_on_radio.setText(R.string.unsealed);
            switch_off_radio.setText(R.string.sealed);
        }

        RelativeLayout trigger_after_layout = binary_layout.findViewById(R.id.trigger_after_layout);
        trigger_after_layout.setVisibility(View.VISIBLE);
        EditText trigger_after_edit_text = binary_layout.findViewById(R.id.trigger_after_edit_text);
        // The delay field starts from the status's current remain_sec and is disabled until its
        // checkbox is ticked. Unticking it writes "0" back.
        String remain_sec = "" + cmd_data.remain_sec;
        trigger_after_edit_text.setText(remain_sec);

        String switch_binary_title;
        // Actuators get a switch, door-lock, siren or barrier title. Remote controls get the
        // scene-activation title. Everything else gets a sensor title refined by the first
        // matching sensor flag, tested in the order written below.
        if ((1 == cmd_data.support_switch) || (1 == cmd_data.support_door_lock) || (1 == cmd_data.support_alarm)
                || (1 == cmd_data.support_buzzer) || (1 == cmd_data.support_multichannal_switch)
                || (1 == cmd_data.support_garage)) {

            switch_binary_title = getResources().getString(R.string.zwave_device_switch);
            if (1 == cmd_data.support_door_lock) {
                switch_binary_title = getResources().getString(R.string.zwave_device_door_lock);
            } else if ((1 == cmd_data.support_alarm) || (1 == cmd_data.support_buzzer)) {
                switch_binary_title = getResources().getString(R.string.zwave_device_siren);
            } else if (1 == cmd_data.support_garage) {
                switch_binary_title = getResources().getString(R.string.zwave_device_barrier);
            }

        } else if (1 == cmd_data.support_remote_control) {
            switch_binary_title = getResources().getString(R.string.scene_activation);

        } else {
            switch_binary_title = getResources().getString(R.string.zwave_device_sensor);

            if (1 == cmd_data.support_tamper) {
                switch_binary_title = getResources().getString(R.string.zwave_device_tamper);

            } else if (1 == cmd_data.support_battery) {
                switch_binary_title = getResources().getString(R.string.zwave_device_battery);

            } else if (1 == cmd_data.support_temperature) {
                switch_binary_title = getResources().getString(R.string.zwave_device_temperature);

            } else if (1 == cmd_data.support_humidity) {
                switch_binary_title = getResources().getString(R.string.zwave_device_humidity);

            } else if (1 == cmd_data.support_luminance) {
                switch_binary_title = getResources().getString(R.string.zwave_device_luminance);

            } else if (1 == cmd_data.support_power_meter) {
                switch_binary_title = getResources().getString(R.string.zwave_device_power_meter);

            } else if (1 == cmd_data.support_window_door) {
                switch_binary_title = getResources().getString(R.string.zwave_device_door_window);

            } else if (1 == cmd_data.support_smoke) {
                switch_binary_title = getResources().getString(R.string.zwave_device_smoke);

            } else if (1 == cmd_data.support_motion) {
                switch_binary_title = getResources().getString(R.string.zwave_device_motion);

            } else if (1 == cmd_data.support_water) {
                switch_binary_title = getResources().getString(R.string.zwave_device_water);

            } else if (1 == cmd_data.support_panic) {
                switch_binary_title = getResources().getString(R.string.zwave_device_panic);

            } else if (1 == cmd_data.support_intrusion) {
                switch_binary_title = getResources().getString(R.string.zwave_device_intrusion);

            } else if (1 == cmd_data.support_co) {
                switch_binary_title = getResources().getString(R.string.zwave_device_co);

            } else if (1 == cmd_data.support_tilt_detection) {
                switch_binary_title = getResources().getString(R.string.zwave_device_tilt);

            } else if (1 == cmd_data.support_doorbell_click_alarm) {
                switch_binary_title = getResources().getString(R.string.zwave_device_doorbell_button);

            } else if (1 == cmd_data.support_general_purpose) {
                // For general-purpose class-0x30 statuses, the title becomes the mold-detector
                // title when any status of the same node supports mold detection.
                for (ZwaveAllInfoData zwaveAllInfoData : zData_get.ZwaveAllInfoDataArray) {
                    if (cmd_data.node_id == zwaveAllInfoData.node_id) {
                        for (ZwaveAllInfoData.CmdStatus cmdStatus : zwaveAllInfoData.cmd_Status_list) {
                            if (cmd_data.cmd_class == 0x30) {
                                if (0 < cmdStatus.support_mold_detection) {
                                    switch_binary_title = getResources().getString(R.string.zwave_device_mold_detector);
                                    break;
                                }
                            }
                        }
                        break;
                    }
                }

            } else if (1 == cmd_data.support_inactive_alarm) {
                switch_binary_title = getResources().getString(R.string.zwave_device_inactive_alarm);

            }

        }

        final CheckBox checkBox = binary_layout.findViewById(R.id.checkBox);
        trigger_after_edit_text.setEnabled(false);

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    trigger_after_edit_text.setEnabled(true);
                } else {
                    trigger_after_edit_text.setText("0");
                    trigger_after_edit_text.setEnabled(false);
                }
            }
        });

        AlertCustomDialog alertCustomDialog = new AlertCustomDialog(getActivity())
                .setTitle(switch_binary_title)
                .setView(binary_layout)
                .setPositiveButton(R.string.ok, (dialog, whichButton) -> {
                    // send button click
                    InputMethodManager imm = (InputMethodManager) binary_layout.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(trigger_after_edit_text.getWindowToken(), 0);

                    //check is the edit text empty?
                    String edit_text = trigger_after_edit_text.getText().toString();

                    if (null == edit_text || edit_text.equalsIgnoreCase("")) {

                        new AlertCustomDialog(getActivity())
                                .setTitle(R.string.trigger_after_value_can_not_be_empty)
                                .setPositiveButton(R.string.ok, (dialog2, which2) -> {
                                    return;
                                })
                                .setCancelButtonGone()
                                .show();
                        return;
                    }

                    //input value 1 hour : 3600 seconds, if exceed the value, show error.
                    if (3600 < Integer.parseInt(edit_text)) {

                        new AlertCustomDialog(getActivity())
                                .setTitle(R.string.trigger_after_value_over_than_limit_value)
                                .setPositiveButton(R.string.ok, (dialog2, which2) -> {
                                    return;
                                })
                                .setCancelButtonGone()
                                .show();
                        return;
                    }
                    cmd_data.remain_sec = Integer.parseInt(trigger_after_edit_text.getText().toString());

                    // For door locks, the first radio is "unlock" and the second "lock", so here
                    // the second radio counts as the active choice. Choosing "lock" gives 0xFF and
                    // "unlock" gives 0.
                    int tmp_value = 0xFF;
                    boolean switch_checked = false;
                    //1.if off:write 0
                    //2.if on:write 0xFF
                    if (1 == cmd_data.support_door_lock) {
                        switch_checked = switch_off_radio.isChecked();
                        tmp_value = switch_checked ? 0xFF : 0;
                    } else {
                        switch_checked = switch_on_radio.isChecked();
                        tmp_value = switch_checked ? 0xFF : 0;
                    }

                    //save the value to if selection info by cmd class
                    switch (cmd_data.cmd_class) {
                        // Class 0x2B stores 1 for the first radio and 2 for the second.
                        case 0x2B:
                            if (switch_on_radio.isChecked()) {
                                cmd_data.parameters[0] = 1;
                            } else {
                                cmd_data.parameters[0] = 2;
                            }
                            break;
                        case 0xFE:
                            if (switch_on_radio.isChecked()) {
                                // Class 0xFE stores -1, which is the byte 0xFF, for the first
                                // radio and 0 for the second.
                                cmd_data.parameters[0] = -1;
                            } else {
                                cmd_data.parameters[0] = 0;
                            }
                            break;
                        case 0x60:
                            if (switch_on_radio.isChecked()) {
                                switch_checked = true;
                            }

                            // For class-0x60 statuses whose third parameter is 113, the ninth
                            // parameter selects the field: 1, 2, 5, 7 and 0x12 set the eighth byte
                            // to 0xFF or 0, and 6 sets the tenth byte to 0x16 or 0x17. Any other
                            // case keeps the parameters unchanged.
                            if (113 == cmd_data.parameters[2]) {
                                switch (cmd_data.parameters[8]) {
                                    case 0x01:
                                    case 0x02:
                                    case 0x05:
                                    case 0x07:
                                    case 0x12:
                                        if (switch_checked) {
                                            cmd_data.parameters[7] = -1;
                                        } else {
                                            cmd_data.parameters[7] = 0;
                                        }
                                        break;
                                    case 0x06:
                                        if (switch_checked) {
                                            cmd_data.parameters[9] = 0x16;
                                        } else {
                                            cmd_data.parameters[9] = 0x17;
                                        }
                                        break;
                                }
                            } else {
                                // Other class-0x60 endpoints get multi_num as the first byte, 0
                                // and 3 in the second and fourth bytes, and in the fifth byte
                                // either 99 for a level endpoint (third byte 38), 0xFF for others,
                                // or 0 when off.
                                if (switch_checked) {
                                    cmd_data.parameters[0] = (byte) multi_num;
                                    cmd_data.parameters[1] = 0;
                                    cmd_data.parameters[3] = 3;
                                    if (38 == cmd_data.parameters[2]) {
                                        cmd_data.parameters[4] = 99;
                                    } else {
                                        cmd_data.parameters[4] = (byte) 0xFF;
                                    }
                                } else {
                                    cmd_data.parameters[0] = (byte) multi_num;
                                    cmd_data.parameters[1] = 0;
                                    cmd_data.parameters[3] = 3;
                                    cmd_data.parameters[4] = 0;
                                }
                            }
                            break;
                        case 48:
                            if (switch_on_radio.isChecked()) {
                                cmd_data.parameters[0] = (byte) 0xFF;
                            } else {
                                cmd_data.parameters[0] = 0;
                            }
                            break;
                        case 113:
                            // Class 113 picks the field from the fifth parameter: 1, 2, 5, 7 and
                            // 18 set the fourth byte to 0xFF or 0, and 6 sets the sixth byte to
                            // 0x16 or 0x17. Any other value keeps the parameters unchanged.
                            switch (cmd_data.parameters[4]) {
                                case 0x01:
                                case 0x02:
                                case 0x05:
                                    if (switch_checked) {
                                        cmd_data.parameters[3] = (byte) 0xFF;
                                    } else {
                                        cmd_data.parameters[3] = 0;
                                    }
                                    break;
                                case 0x06:
                                    if (switch_checked) {
                                        cmd_data.parameters[5] = (byte) 0x16;
                                    } else {
                                        cmd_data.parameters[5] = (byte) 0x17;
                                    }
                                    break;
                                case 0x07:
                                    if (switch_checked) {
                                        cmd_data.parameters[3] = (byte) 0xFF;
                                    } else {
                                        cmd_data.parameters[3] = 0;
                                    }
                                    break;
                                case 18:
                                    if (switch_checked) {
                                        cmd_data.parameters[3] = (byte) 0xFF;
                                    } else {
                                        cmd_data.parameters[3] = 0;
                                    }
                                    break;
                            }
                            break;
                        case 37:
                            cmd_data.parameters[0] = (byte) tmp_value;
                            break;
                        case 38:
                            // Class 38 stores 99 rather than 0xFF for on, and 0 for off.
                            if (switch_checked) {
                                tmp_value = 99;
                            }
                            cmd_data.parameters[0] = (byte) tmp_value;
                            break;
                        case 0x66:
                            // For class 0x66 the first radio or, for a door lock, the second radio
                            // stores 0xFF. Otherwise it stores 0.
                            if (switch_on_radio.isChecked() || switch_checked) {
                                cmd_data.parameters[0] = (byte) 0xFF;
                            } else {
                                cmd_data.parameters[0] = 0;
                            }
                            break;
                        // Class 0x33 is stored as class 0x26, command 3, length 3, with 99 for on
                        // and 0 for off.
                        case 0x33:
                            if (switch_checked) {
                                cmd_data.parameters[0] = (byte) 99;
                            } else {
                                cmd_data.parameters[0] = (byte) tmp_value;
                            }
                            cmd_data.cmdLen = 3;
                            cmd_data.cmd_class = 0x26;
                            cmd_data.cmd = 3;
                            break;
                        case 0x62:
                            cmd_data.parameters[0] = (byte) tmp_value;
                            break;
                        case 0x9C:
                            cmd_data.parameters[2] = (byte) tmp_value;
                            break;
                    }
                    // Class-0x60 statuses are appended at once, with the parameters just written.
                    // Every other class is checked against the event list again as it is when OK
                    // is pressed, then re-parsed with its new parameters before it is added.
                    if (cmd_data.cmd_class == 0x60) {
                        scene_single_data.event_cmd_Status_list.add(cmd_data);
                        scene_single_data.num_event++;
                        finishAndSendSceneData();
                    } else {
                        if (checkSceneItemSelectedState(1, null, cmd_data, true)) {
                            cmd_data.parse_str = "";
                            cmd_data.parse_Parameters(cmd_data.generic, cmd_data.specific, cmd_data.device_support_type,
                                    cmd_data.routing_sensor_binary, false, false);
                            scene_single_data.event_cmd_Status_list.add(cmd_data);
                            scene_single_data.num_event++;

                            finishAndSendSceneData();
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    InputMethodManager imm = (InputMethodManager) binary_layout.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(trigger_after_edit_text.getWindowToken(), 0);
                })
                .setCancelable(false).create();

        return alertCustomDialog;
    }

    //set zwave multi level switch parameter, push notification, etc.
    public AlertCustomDialog switch_seekbar_AlertDialog(ZwaveSceneAllInfoData.CmdStatus cmd_data) {

        //check the scene limit rule first.
        if (!checkSceneItemSelectedState(1, null, cmd_data, true)) {
            return null;
        }

        View seekbar_layout = LayoutInflater.from(getActivity()).inflate(
                R.layout.zwave_switch_muti_level_dialog, null);

        TextView textView = seekbar_layout.findViewById(R.id.textView);

        //spinner big than and less than.
        Spinner zwave_spinner = seekbar_layout.findViewById(R.id.zwave_spinner);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.zwave_scene_big_small_than, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_layout);
        zwave_spinner.setAdapter(adapter);
        zwave_spinner.setVisibility(View.VISIBLE);
        zwave_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Position 0 of the spinner stores compare -1 and any other position stores 1. The
                // adapter's first item is also the initial selection.
                if (position == 0) {
                    cmd_data.compare = -1;
                } else {
                    cmd_data.compare = 1;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        switch_seek_bar = seekbar_layout.findViewById(R.id.switch_muti_level_seekbar);
        final TextView muti_switch_txt = seekbar_layout.findViewById(R.id.muti_switch_value_txt);
        final TextView title_txt = seekbar_layout.findViewById(R.id.title_txt);

        RelativeLayout trigger_after_layout = seekbar_layout.findViewById(R.id.trigger_after_layout);
        trigger_after_layout.setVisibility(View.VISIBLE);
        EditText trigger_after_edit_text = seekbar_layout.findViewById(R.id.trigger_after_edit_text);
        String remain_sec = "" + cmd_data.remain_sec;
        trigger_after_edit_text.setText(remain_sec);

        CheckBox checkBox = seekbar_layout.findViewById(R.id.checkBox);
        //dimming time controls
        RelativeLayout dimmingTimeLayout = seekbar_layout.findViewById(R.id.dimming_time_layout);
        final EditText dimming_time_edit_text = seekbar_layout.findViewById(R.id.dimming_time_edit_text);

        trigger_after_edit_text.setEnabled(false);

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    trigger_after_edit_text.setEnabled(true);
                } else {
                    trigger_after_edit_text.setText("0");
                    trigger_after_edit_text.setEnabled(false);
                }
            }
        });

        String switch_muti_title = getResources().getString(R.string.dimmer_control);
        title_txt.setText(title_txt.getText().toString() + " " +
                getResources().getString(R.string.vsettings_control));
        Button open_button = seekbar_layout.findViewById(R.id.open_button);
        open_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The open button moves the slider to 100 but stores 99, and close stores 0. The
                // OK handler treats 99 and 100 as the same full level.
                switch_seek_bar.setProgress(100);
                muti_switch_value = 99;
            }
        });

        Button close_button = seekbar_layout.findViewById(R.id.close_button);
        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch_seek_bar.setProgress(0);
                muti_switch_value = 0;
            }
        });

        if (1 == cmd_data.support_curtain) {
            switch_muti_title = getResources().getString(R.string.zwave_device_curtain);
            open_button.setText(R.string.schedule_close_circuit);
            close_button.setText(R.string.schedule_open_circuit);
        } else {
            open_button.setText(R.string.on);
            close_button.setText(R.string.off);
        }

        if (1 == cmd_data.support_curtain) {
            // A curtain's slider shows the inverse of the stored level, so a stored 30 opens the
            // slider at 70. The field is overwritten with that inverse, and 99 is shown as "100
            // %".
            switch_seek_bar.setProgress(Math.abs(muti_switch_value - 100));
            muti_switch_value = Math.abs(muti_switch_value - 100);
            if (muti_switch_value == 99) {
                muti_switch_txt.setText("100 %");
                switch_seek_bar.setProgress(100);
            } else {
                muti_switch_txt.setText(muti_switch_value + " %");
            }
        } else {
            if (muti_switch_value == 99) {
                switch_seek_bar.setProgress(100);
                muti_switch_txt.setText("100 %");
            } else {
                switch_seek_bar.setProgress(muti_switch_value);
                muti_switch_txt.setText(muti_switch_value + " %");
            }
        }

        switch_seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                //adjust the scale of 10 for curtains
                int adjusted_progress = 0;
                if (1 == cmd_data.support_curtain) {
                    // Curtain positions snap to tens. The int cast applies before the ×10, so 47
                    // becomes (int)(4.7 + 0.5) × 10 = 50. Setting 50 re-enters this listener, and
                    // 50 maps to itself, so it settles.
                    adjusted_progress = (0 == progress) ? 0 : (int) ((progress / 10.0) + 0.5) * 10;
                    muti_switch_txt.setText(adjusted_progress + " %");
                    switch_seek_bar.setProgress(adjusted_progress);
                } else {
                    muti_switch_txt.setText(seekBar.getProgress() + " %");
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                //Empty is good
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // The stored level is taken only when the finger lifts, so taps on the open or
                // close buttons and drags both end up in muti_switch_value.
                muti_switch_value = seekBar.getProgress();
                if (1 == cmd_data.support_curtain) {
                    muti_switch_value = (seekBar.getProgress() / 10) * 10;//round down to a multiple of 10.
                }
                seekBar.setProgress(muti_switch_value);
            }
        });

        seekbar_layout.findViewById(R.id.triggerCondition).setVisibility(View.VISIBLE);
        seekbar_layout.findViewById(R.id.controlLayout).setVisibility(View.GONE);
        title_txt.setVisibility(View.GONE);

        AlertCustomDialog alertCustomDialog = new AlertCustomDialog(getActivity())
                .setTitle(switch_muti_title)
                .setView(seekbar_layout)
                .setPositiveButton(R.string.ok, (dialog, whichButton) -> {
                    InputMethodManager imm = (InputMethodManager) seekbar_layout.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(trigger_after_edit_text.getWindowToken(), 0);

                    //check is the edit text empty?
                    String edit_text = trigger_after_edit_text.getText().toString();
                    if (null == edit_text || edit_text.equalsIgnoreCase("")) {

                        new AlertCustomDialog(getActivity())
                                .setTitle(R.string.trigger_after_value_can_not_be_empty)
                                .setPositiveButton(R.string.ok, (dialog2, which2) -> {})
                                .create()
                                .show();
                        return;
                    }

                    //input value 1 hour : 3600 seconds, if exceed the value, show error.
                    if (3600 < Integer.parseInt(edit_text)) {

                        new AlertCustomDialog(getActivity())
                                .setTitle(R.string.trigger_after_value_over_than_limit_value)
                                .setPositiveButton(R.string.ok, (dialog2, which2) -> {})
                                .create()
                                .show();
                        return;
                    }

                    cmd_data.remain_sec = Integer.parseInt(trigger_after_edit_text.getText().toString());

                    // Curtains are inverted back before saving. A slider at 30 stores |30 − 100| =
                    // 70, and a slider at 0 becomes 100, which is then stored as 99. For other
                    // devices a slider at 100 is also saved as 99.
                    if (1 == cmd_data.support_curtain) {
                        if (muti_switch_value == 99) {
                            muti_switch_value = 100;
                        }
                        muti_switch_value = Math.abs(muti_switch_value - 100);
                    }
                    if (100 == muti_switch_value) {
                        muti_switch_value = 99;
                    }
                    // Class-0x60 endpoints get multi_num, 0 and 3 in the first, second and fourth
                    // bytes. Only level endpoints (third byte 38) receive the level in the fifth
                    // byte, so a level of 60 is written as 60.
                    if (cmd_data.cmd_class == 0x60) {

                        cmd_data.parameters[0] = (byte) multi_num;
                        cmd_data.parameters[1] = 0;
                        cmd_data.parameters[3] = 3;
                        if (38 == cmd_data.parameters[2]) {
                            if (muti_switch_value >= 100) {
                                cmd_data.parameters[4] = 99;

                            } else {
                                cmd_data.parameters[4] = (byte) (muti_switch_value & 0xff);
                            }
                        }

                        scene_single_data.event_cmd_Status_list.add(cmd_data);
                        scene_single_data.num_event++;
                        finishAndSendSceneData();
                    } else {
                        // Other classes keep the level both in dialog_setting_input_value and in
                        // the first parameter byte, then re-parse before being added.
                        if (checkSceneItemSelectedState(1, null, cmd_data, true)) {
                            cmd_data.dialog_setting_input_value = muti_switch_value;
                            cmd_data.parse_str = "";
                            cmd_data.parameters[0] = (byte) (muti_switch_value & 0xff);

                            cmd_data.parse_Parameters(cmd_data.generic, cmd_data.specific, cmd_data.device_support_type,
                                    cmd_data.routing_sensor_binary, false, false);
                            scene_single_data.event_cmd_Status_list.add(cmd_data);
                            scene_single_data.num_event++;

                            finishAndSendSceneData();
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {})
                .setCancelable(false)
                .create();

        return alertCustomDialog;
    }

    /**
     * Asks for a siren sound number from 1 to 6 using the thermostat dialog layout. A valid number
     * becomes the first parameter and the setting value, and the status is added to the scene.
     * Empty input counts as 0 and shows the range warning. It returns null when the item is
     * already a trigger.
     */
    public AlertCustomDialog for_philioSiren_AlertDialog(final ZwaveSceneAllInfoData.CmdStatus temp_cmd_status)
    {
        AlertCustomDialog dialog = null;
        if(checkSceneItemSelectedState(1,null,temp_cmd_status,true) == false)
        {
            return null;
        }

        Context mContext = getActivity();

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.zwave_thermostat_dialog, null);
        final EditText temperatureEdit = view.findViewById(R.id.temperature_edit);
        TextView titleTxt = view.findViewById(R.id.title_txt);
        TextView messageTxt = view.findViewById(R.id.message_txt);
        titleTxt.setText(R.string.siren_control);
        messageTxt.setText(R.string.choose_alarm_sound);
        temperatureEdit.setHint("1~6");
        temperatureEdit.setText("");
        dialog = new AlertCustomDialog(getActivity()).setView(view).setPositiveButton(R.string.ok,(dlg, which) -> {

                        int angle = 0;

                        if (temperatureEdit.getText().length() > 0) {
                            angle = Integer.valueOf(temperatureEdit.getText().toString());
                        }

                        // Only 1 to 6 are accepted. For example, 4 is stored as the byte 4, while
                        // 7 or 0 shows the range warning and keeps the dialog's data unchanged.
                        if (angle >= 1 && angle <= 6) {

                            if (checkSceneItemSelectedState(1,null,temp_cmd_status,true) == true)
                            {
                                temp_cmd_status.dialog_setting_input_value = Integer.parseInt(temperatureEdit.getText().toString());
                                temp_cmd_status.parse_str = "";
                                temp_cmd_status.parameters[0] = (byte) angle;
                                temp_cmd_status.parse_Parameters(temp_cmd_status.generic, temp_cmd_status.specific, temp_cmd_status.device_support_type, temp_cmd_status.routing_sensor_binary, false, false);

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


    /**
     * Lets the user pick one of six button shapes on a graphic scene controller. The chosen code
     * goes into the third parameter and live_str, the delay into remain_sec, and the status is
     * then appended. It returns null when the item is already a trigger.
     */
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

        // The one-element array lets the click lambdas change the selection, because a lambda may
        // only capture effectively final locals.
        if (checkSceneItemSelectedState(1,null,temp_cmd_status,true) == false) {
            return null;
        }

        Context mContext = getActivity();

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.scene_shape_layout, null);
        RelativeLayout trigger_after_layout = view.findViewById(R.id.trigger_after_layout);
        trigger_after_layout.setVisibility(View.VISIBLE);

        final EditText trigger_after_edit_text = view.findViewById(R.id.trigger_after_edit_text);
        trigger_after_edit_text.setText(temp_cmd_status.remain_sec+"");
        // The current code is read from the third parameter, unsigned, so an existing trigger
        // opens with its shape highlighted. A value outside 1 to 6 highlights nothing, and saving
        // without a tap stores that value.
        function_selection[0] = (temp_cmd_status.parameters[2] & 0xff);

        final Button square = view.findViewById(R.id.square);
        final Button circle = view.findViewById(R.id.circle);
        final Button cross = view.findViewById(R.id.cross);
        final Button triangle = view.findViewById(R.id.triangle);
        final Button minus = view.findViewById(R.id.minus);
        final Button plus = view.findViewById(R.id.plus);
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

        final CheckBox checkBox = view.findViewById(R.id.checkBox);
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
                        // An empty delay or one above 3600 shows a message and keeps the status
                        // unchanged. Otherwise, after a second duplicate check, the shape code is
                        // stored and compare and isControllble are cleared to 0, marking an event
                        // rather than a comparison.
                        String trigger_after_str = trigger_after_edit_text.getText().toString();

                        if(trigger_after_str != null && !trigger_after_str.equalsIgnoreCase(""))
                        {
                            int temp_second = Integer.parseInt(trigger_after_str);
                            if(3600 < temp_second)
                            {
                                new AlertCustomDialog(getActivity()).setTitle(R.string.trigger_after_value_over_than_limit_value)
                                        .setPositiveButton(R.string.ok,(dlg2, which2) -> {
                                        }).setCancelButtonGone().show();
                            }else{
                                if (checkSceneItemSelectedState(1,null,temp_cmd_status,true) == true)
                                {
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
                                    }).setCancelButtonGone().show();
                        }

                    })
                    .setNegativeButton(R.string.cancel,(dlg, which) -> {

                    })
                    .setCancelable(false)
                    .create();

        return dialog;
    }

    /**
     * Same structure as the shape dialog for swipe controllers. Codes 1 to 6 stand for up, down,
     * left, right and the two circular swipes, preselected from the third parameter.
     */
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
        RelativeLayout trigger_after_layout = view.findViewById(R.id.trigger_after_layout);
        trigger_after_layout.setVisibility(View.VISIBLE);

        final EditText trigger_after_edit_text = view.findViewById(R.id.trigger_after_edit_text);
        trigger_after_edit_text.setText(temp_cmd_status.remain_sec+"");

        function_selection[0] = (temp_cmd_status.parameters[2] & 0xff);

        final Button swipeR = view.findViewById(R.id.swipe_r);
        final Button swipeL = view.findViewById(R.id.swipe_l);
        final Button swipeUp = view.findViewById(R.id.swipe_up);
        final Button swipeDown = view.findViewById(R.id.swipe_down);
        final Button swipeCr = view.findViewById(R.id.swipe_cr);
        final Button swipeCl = view.findViewById(R.id.swipe_cl);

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


        final CheckBox checkBox = view.findViewById(R.id.checkBox);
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

                    // The same delay validation as the shape dialog applies. A value of 3600 is
                    // saved and 3601 is refused.
                    if(trigger_after_str != null && !trigger_after_str.equalsIgnoreCase(""))
                    {
                        int temp_second = Integer.parseInt(trigger_after_str);
                        if(3600 < temp_second)
                        {
                            new AlertCustomDialog(getActivity()).setTitle(R.string.trigger_after_value_over_than_limit_value)
                                    .setPositiveButton(R.string.ok,(dlg2, which2) -> {
                                    })
                                    .setCancelButtonGone()
                                    .create().show();
                        }else{
                            if (checkSceneItemSelectedState(1,null,temp_cmd_status,true) == true)
                            {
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

	// Builds the dialog used to pick a trigger condition for a scene "if" item,
	// including its value limits, hit-button handling and the save action.
	public AlertCustomDialog switch_multilevel_AlertDialog(final ZwaveSceneAllInfoData.CmdStatus cmd_data, final Button Clear_btn)	
	{
		if ( false == checkSceneItemSelectedState(1, null, cmd_data, true) )
		{
			return null;
		}
		
		sceneType=0;
		View Dialog_View = LayoutInflater.from(getActivity()).inflate(R.layout.zwave_push_temperature_dialog, null);
		
		final EditText input_edit_view = Dialog_View.findViewById(R.id.temp_edit);
		final TextView descriptionView = Dialog_View.findViewById(R.id.textView);
		// The 3-character limit is only a default. Each device branch below replaces the filter
		// array with a min/max filter.
		input_edit_view.setFilters( new InputFilter[] { new InputFilter.LengthFilter(3) } );
		
		final Spinner spinner = Dialog_View.findViewById(R.id.zwave_spinner);
		ArrayAdapter<CharSequence> spinner_adapter = ArrayAdapter.createFromResource(getActivity(), R.array.zwave_scene_big_small_than, android.R.layout.simple_spinner_item);
		spinner_adapter.setDropDownViewResource(R.layout.spinner_layout);
		spinner.setAdapter(spinner_adapter);
		
		RelativeLayout trigger_after_layout = Dialog_View.findViewById(R.id.trigger_after_layout);
		trigger_after_layout.setVisibility(RelativeLayout.VISIBLE);
		
		final EditText trigger_after_edit_text = Dialog_View.findViewById(R.id.trigger_after_edit_text);
		trigger_after_edit_text.setText(cmd_data.remain_sec+"");
		
		final TextView temperature_scale_tb = Dialog_View.findViewById(R.id.temperature_scale_tb);
		
		
		TextView  tv = Dialog_View.findViewById(R.id.for_scene_remote_control);
		
		final CheckBox checkBox = Dialog_View.findViewById(R.id.checkBox);
		final CheckBox doubleClickBox = Dialog_View.findViewById(R.id.doubleClickBox);
		final TextView doubleClickTextView = Dialog_View.findViewById(R.id.doubleClickText);
		final EditText timesEditText = Dialog_View.findViewById(R.id.timesEditText);
		
		trigger_after_edit_text.setEnabled(false);
		
		checkBox.setOnCheckedChangeListener (new CompoundButton.OnCheckedChangeListener()
		{
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked)
					trigger_after_edit_text.setEnabled(true);
				else
				{
					trigger_after_edit_text.setText("0");
					trigger_after_edit_text.setEnabled(false);
				}					
			}
		});
		
		if(1 == cmd_data.support_temperature)
		{
			if ( 1 == cd.temperature_scale_is_Celsius )
				temperature_scale_tb.setBackgroundResource(R.drawable.dialogue_c);
			else
				temperature_scale_tb.setBackgroundResource(R.drawable.dialogue_f);
			final TextView scale_btn = temperature_scale_tb;
			temperature_scale_tb.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View tv)
				{
					String temp = input_edit_view.getText().toString();
					if ( temp.length() > 0 )
					{
						double temp_value = Double.parseDouble(temp);
						if ( 1 == cd.temperature_scale_is_Celsius )
						{
							cd.temperature_scale_is_Celsius = 0;
							scale_btn.setBackgroundResource(R.drawable.dialogue_f);
							// The cached pair keeps round trips exact. Entering 30 °C and toggling
							// stores C 30 and F round(54 + 32) = 86. Toggling back finds the 86
							// already cached, skips the recomputation and restores 30. Results are
							// clamped to 0–255 °F and 0–124 °C.
							if ( temp_value_C != temp_value )
							{
								temp_value_C = (int) Math.round(temp_value);
								temp_value_F = (int) Math.round((9.0/5.0)*temp_value+ 32);
							}
							if ( temp_value_F < 0 )
								temp_value_F = 0;
							if ( temp_value_F > 255 )
								temp_value_F = 255;
							input_edit_view.setFilters( new InputFilter[] { new InputFilterMinMax("0", "255") } );
							input_edit_view.setText(temp_value_F+"");
						}
						else
						{
							cd.temperature_scale_is_Celsius = 1;
							scale_btn.setBackgroundResource(R.drawable.dialogue_c);
							if ( temp_value_F != temp_value )
							{
								temp_value_F = (int) Math.round(temp_value);
								temp_value_C = (int) Math.round(( temp_value - 32)*5.0/9.0);
							}
							if ( temp_value_C < 0 )
								temp_value_C = 0;
							if ( temp_value_C > 124 )
								temp_value_C = 124;
							input_edit_view.setFilters( new InputFilter[] { new InputFilterMinMax("0", "124") } );
							input_edit_view.setText(temp_value_C+"");
						}
					}
					else
					{
						// With an empty field the toggle only flips cd's scale and the picture.
						// The flip changes the camera object shared by the whole screen.
						if ( 1 == cd.temperature_scale_is_Celsius )
						{
							cd.temperature_scale_is_Celsius = 0;
							scale_btn.setBackgroundResource(R.drawable.dialogue_f);
						}
						else
						{
							cd.temperature_scale_is_Celsius = 1;
							scale_btn.setBackgroundResource(R.drawable.dialogue_c);
						}
					}
				}
			});
		}
		else if(1 == cmd_data.support_multilevel_sensor)
		{
			int format,precision,bytes,val_t, val_leng;
			format = cmd_data.parameters[1];		
			// The first parameter packs precision into bits 5 to 7 and the value size into bits 0
			// to 2. Example: 0x42 gives precision 2 and size 2, so the limit is 32767 / 100 = 327.
			// A size of 1 with precision 0 allows 0 to 127.
			precision = (format >> 5) & 0xFF;
			bytes = format & 0x07;
			
			if ( bytes == 4 )
				val_leng = Integer.MAX_VALUE;
			else if ( bytes == 2 )
				val_leng = Short.MAX_VALUE;
			else
				val_leng = Byte.MAX_VALUE;
			if ( precision != 0 )
				val_t = (int) (val_leng/(Math.pow(10, precision)));
			else
				val_t = val_leng;
			input_edit_view.setFilters( new InputFilter[] { new InputFilterMinMax("0", String.valueOf(val_t)) } );
			temperature_scale_tb.setText("");
		}
		else if(1 == cmd_data.support_luminance)
		{
			// Percentage luminance accepts 0 to 100 and absolute luminance 0 to 999, with the unit
			// shown next to the field.
			if ( cmd_data.scale_str.equalsIgnoreCase("%") )
			{
				input_edit_view.setFilters( new InputFilter[] { new InputFilterMinMax("0", "100") } );
				temperature_scale_tb.setText("%");
			}
			else
			{
				input_edit_view.setFilters( new InputFilter[] { new InputFilterMinMax("0", "999") } );
				temperature_scale_tb.setText("LUX");
				
			}
			
		}
		else if(1 <= cmd_data.support_scene_control)
		{
			// Scene controllers hide the delay row and the comparison spinner, because their
			// triggers are events rather than thresholds.
			trigger_after_layout.setVisibility(RelativeLayout.GONE);
			input_edit_view.setFilters( new InputFilter[] { new InputFilterMinMax("0", "255") } );
			temperature_scale_tb.setText("");
			spinner.setVisibility(RelativeLayout.GONE);
			
			for(int i=0;i<zData_get.ZwaveAllInfoDataArray.size();i++){
				 
				if(zData_get.ZwaveAllInfoDataArray.get(i).node_id!=cmd_data.node_id){
					 ;
				 }else{
				
					 // For nodes without the eight-channel flag, every class-0x5B status sets
					 // range and hint by its scene-control type. The loop does not stop, so a
					 // later matching status overrides an earlier one. Types 8, 10, 11 and 13 also
					 // show the double-click or long-press option. ABUS and POPP sensors get fixed
					 // ranges, and class 0x94 gets 1 to 8.
					 if(zData_get.ZwaveAllInfoDataArray.get(i).isSceneControllerSupportCH8!=1){
						 for(ZwaveAllInfoData.CmdStatus status:zData_get.ZwaveAllInfoDataArray.get(i).cmd_Status_list){
							 
							
							 if(status.cmd_class==0x5B && status.support_scene_control==2){
								 input_edit_view.setFilters(new InputFilter[] {new InputFilterMinMax("1", "5")});
									input_edit_view.setHint("1~5");
									temperature_scale_tb.setTextColor(getResources().getColor(R.color.black));
									temperature_scale_tb.setText("times");
									
									// Type 2 controllers show the hold and release buttons as well
									// as the 1 to 5 press count. Their choices are recorded in
									// isStatusHold and isStatusRelease.
									initHitBtnLayout(Dialog_View);
									initHitBtnAction(Dialog_View, input_edit_view, -1);
								
								
									sceneType=status.support_scene_control;
								
								
								
								
							 }else if(status.cmd_class==0x5B && status.support_scene_control==3){
								 
								    input_edit_view.setFilters(new InputFilter[] {new InputFilterMinMax("1", "6")});
									input_edit_view.setHint("1~6");
									
									
									sceneType=status.support_scene_control;
							 }else if(status.cmd_class==0x5B && status.support_scene_control == 4 ){
									
								    input_edit_view.setFilters(new InputFilter[] { new InputFilterMinMax("0", "255") });
								    sceneType=status.support_scene_control;
									
									
								}else if(status.cmd_class==0x5B && status.support_scene_control == 5 ){
									 input_edit_view.setFilters(new InputFilter[] {new InputFilterMinMax("1", "2")});
									 input_edit_view.setHint("1~2");
									 sceneType=status.support_scene_control;
									 
								}else if(status.cmd_class==0x5B && status.support_scene_control == 6 ){
									
									 input_edit_view.setFilters(new InputFilter[] {new InputFilterMinMax("1", "6")});
									 input_edit_view.setHint("1~6");
									 sceneType=status.support_scene_control;
										
								}else if(status.cmd_class==0x5B && status.support_scene_control == 7 ){
									
									 input_edit_view.setFilters(new InputFilter[] {new InputFilterMinMax("1", "6")});
									 input_edit_view.setHint("1~6");
									 sceneType=status.support_scene_control;
										
								}else if (status.cmd_class==0x5B && status.support_scene_control == 8){
									 input_edit_view.setFilters(new InputFilter[] {new InputFilterMinMax("1", "8")});
									 input_edit_view.setHint("1~8");
									 Dialog_View.findViewById(R.id.doubleclickLayout).setVisibility(View.VISIBLE);
									
								}else if (status.cmd_class==0x5B && status.support_scene_control == 10 ){
									 input_edit_view.setFilters(new InputFilter[] {new InputFilterMinMax("1", "4")});
									 input_edit_view.setHint("1~4");
									 doubleClickTextView.setText(R.string.long_pressed);
									 Dialog_View.findViewById(R.id.doubleclickLayout).setVisibility(View.VISIBLE);
									 sceneType=status.support_scene_control;
								}else if (status.cmd_class==0x5B && status.support_scene_control == 11 ){
									 input_edit_view.setFilters(new InputFilter[] {new InputFilterMinMax("1", "2")});
									 input_edit_view.setHint("1~2");
									 doubleClickTextView.setText(R.string.long_pressed);
									 Dialog_View.findViewById(R.id.doubleclickLayout).setVisibility(View.VISIBLE);
									 sceneType=status.support_scene_control;
								}else if (status.cmd_class==0x5B && status.support_scene_control == 13 ){
									 input_edit_view.setFilters(new InputFilter[] {new InputFilterMinMax("1", "8")});
									 input_edit_view.setHint("1~8");
									 Dialog_View.findViewById(R.id.doubleclickLayout).setVisibility(View.VISIBLE);
									 sceneType=status.support_scene_control;
								 }else if(status.cmd_class==0x5B && status.support_scene_control == 12 ){
										input_edit_view.setFilters(new InputFilter[] {new InputFilterMinMax("2", "5")});
										 input_edit_view.setHint("2~5");
										 sceneType=status.support_scene_control;
								}else if(status.cmd_class==0x5B && zData_get.ZwaveAllInfoDataArray.get(i).device_type.ordinal()==AnotherGatewayType.ABUS_GATEWAY.ordinal()){
									
				                    input_edit_view.setFilters(new InputFilter[] { new InputFilterMinMax("1", "4") });
									input_edit_view.setHint("1~4");
								    sceneType=status.support_scene_control;
								}     
									else if(status.cmd_class==0x5B)
								    {
									//POPP door/window sensor with tilt
										if(DeviceUtil.checkIsPOPPHomeDoorWindowSensorWithTilt(zData_get.ZwaveAllInfoDataArray.get(i).manufacturerId)){
										    input_edit_view.setFilters( new InputFilter[] { new InputFilterMinMax("1", "7") } );
										    input_edit_view.setHint("1~7");
						                }else{
									        input_edit_view.setFilters(new InputFilter[]{new InputFilterMinMax("0","255")});
										}
									}else if(status.cmd_class==0x94){
										input_edit_view.setFilters(new InputFilter[]{new InputFilterMinMax("1","8")});
										input_edit_view.setHint("1~8");
									}
								
						 }
									
						 
							// When no typed range was set and the node reports a supported count,
							// the range is 1 to that count. A count of 3 gives "1~3", and a count
							// of 1 gives just "1".
							if(sceneType==0 && zData_get.ZwaveAllInfoDataArray.get(i).supportSupportedCounts >-1)
							{
									
									int convertInputValue =zData_get.ZwaveAllInfoDataArray.get(i).supportSupportedCounts;
									input_edit_view.setFilters(new InputFilter[]{new InputFilterMinMax("1",String.valueOf(convertInputValue))});
									
								    
									if(convertInputValue>1){
									    input_edit_view.setHint("1~"+convertInputValue);
									    
									}else{
									    input_edit_view.setHint("1");
									}
									
									if(zData_get.ZwaveAllInfoDataArray.get(i).sceneSupportType == SceneSupportType.HAS_IDENTICAL)
									{
									    int action = zData_get.ZwaveAllInfoDataArray.get(i).sceneSupportActions;
									    
									    if(SceneUtil.isSupportHeldAndRelease(action))
									    {//supports Held and Release
									    	
									    	initNormalHitBtnAction(Dialog_View, input_edit_view, -1);
									    	
									    	
									    }
									    //to check Pressed Times minimum and maximum
									    int minKeyPressedTimes = 0, maxKeyPressedTimes = 0;
									    
									    // Action bits 0x1, 0x8, 0x10, 0x20 and 0x40 stand for 1 to
									    // 5 presses. The lowest supported count is the minimum,
									    // and every later bit raises the maximum. For example,
									    // 0x19 gives a range of 1 to 3. The pressed-times row
									    // appears only when minimum and maximum differ, so 0x01
									    // alone shows nothing extra.
									    if((action & 0x1) == 0x1)
									    {//support Pressed 1 time
									    	minKeyPressedTimes = 1;
									    	maxKeyPressedTimes = 1;
									    }
									    
									    if((action & 0x8) == 0x8)
									    {//support Pressed 2 time
									    	if(minKeyPressedTimes == 0)
									    	{
									    		minKeyPressedTimes = 2;
									    	}
									    	else
									    	{
									    		maxKeyPressedTimes = 2;
									    	}
									    	
									    }
									    
									    if((action & 0x10) == 0x10)
									    {//support Pressed 3 time
									    	if(minKeyPressedTimes == 0)
									    	{
									    		minKeyPressedTimes = 3;
									    	}
									    	else
									    	{
									    		maxKeyPressedTimes = 3;
									    	}
									    	
									    }
									    
									    if((action & 0x20) == 0x20)
									    {//support Pressed 4 time
									    	if(minKeyPressedTimes == 0)
									    	{
									    		minKeyPressedTimes = 4;
									    	}
									    	else
									    	{
									    		maxKeyPressedTimes = 4;
									    	}
									    	
									    }
									    
									    if((action & 0x40) == 0x40)
									    {//support Pressed 5 time
									    	if(minKeyPressedTimes == 0)
									    	{
									    		minKeyPressedTimes = 5;
									    	}
									    	else
									    	{
									    		maxKeyPressedTimes = 5;
									    	}
									    	
									    }
									    
									    Log.i("EricTest", "minKeyPressedTimes:"+minKeyPressedTimes+",maxKeyPressedTimes:"+maxKeyPressedTimes);
										if (minKeyPressedTimes!=maxKeyPressedTimes){
											Dialog_View.findViewById(R.id.pressedTimesLayout).setVisibility(View.VISIBLE);
											timesEditText.setHint(minKeyPressedTimes+"~"+maxKeyPressedTimes);
											timesEditText.setFilters(new InputFilter[]{new InputFilterMinMax(String.valueOf(minKeyPressedTimes),String.valueOf(maxKeyPressedTimes))});
									   }
									}
							}
							else if(DeviceUtil.isPSK01(zData_get.ZwaveAllInfoDataArray.get(i).manufacturerId))
							{
									// PSK01 devices take a scene number from 1 to 12, with hold
									// and release checkboxes and a pressed-times field limited to
									// 1 or 2.
									input_edit_view.setFilters( new InputFilter[] { new InputFilterMinMax("1", "12") } );
									input_edit_view.setHint("1~12");
									initNormalHitBtnAction(Dialog_View, input_edit_view, -1);
									Dialog_View.findViewById(R.id.pressedTimesLayout).setVisibility(View.VISIBLE);
									timesEditText.setHint("1~2");
									timesEditText.setFilters(new InputFilter[]{new InputFilterMinMax(String.valueOf(1),String.valueOf(2))});
							}
						 break;
				      }else{
						 // Eight-channel controllers accept scenes 1 to 8 with no key-attribute
						 // options.
						 input_edit_view.setFilters( new InputFilter[] { new InputFilterMinMax("1", "8") } );
						 input_edit_view.setHint("1~8");
						 break;
					 }
				 }
					
						
					
				 }
			}
		else if(1 == cmd_data.support_power_meter )
		{
			int format,precision,bytes,val_t, val_leng;
			// Here the format byte is read unsigned and both fields are masked, and class-0x60
			// statuses take it from the sixth parameter instead. For example, 0x44 gives size 4
			// and precision 2, so the limit is 20000000 / 100 = 200000, with the status's own unit
			// shown.
			format = cmd_data.parameters[1] & 0xFF;		
			
			bytes = (format) & 0x07;
			precision = (format >> 5) & 0x07;
			
			if ( cmd_data.cmd_class == 0x60 )
			{
				format = cmd_data.parameters[5] & 0xFF;		
				bytes = (format) & 0x07;
				precision = (format >> 5) & 0x07;
			}
			if ( bytes == 4 )
				val_leng = 20000000;
			else if ( bytes == 2 )
				val_leng = Short.MAX_VALUE;
			else
				val_leng = Byte.MAX_VALUE;			
			
			val_t = val_leng/((int)Math.pow(10, precision));
			input_edit_view.setFilters( new InputFilter[] { new InputFilterMinMax("0", String.valueOf(val_t)) } );
			temperature_scale_tb.setText(cmd_data.scale_str);
		}
		else
		{
			input_edit_view.setFilters( new InputFilter[] { new InputFilterMinMax("0", "100") } );
			temperature_scale_tb.setText("%");
		}		
		
		// Spinner position 0 stores compare -1 and position 1 stores 1, as in the seek-bar dialog.
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				if( pos == 0 )
				{
					cmd_data.compare = -1;
				}
				else
				{
					cmd_data.compare = 1;
				}
			}

			public void onNothingSelected(AdapterView<?> parent) {
				
			}
			
		});
		
		String title;
		String quest;
		// Switches get the switch title. Every other device gets a sensor title refined by the
		// first matching flag, and scene controllers of type 1 also get the remote-control prompt.
		if(1 == cmd_data.support_switch)
		{
				title = getResources().getString(R.string.zwave_device_switch);
				quest = getResources().getString(R.string.set_trigger_push_notification);
				
		}
		else
		{							
				title = getResources().getString(R.string.zwave_device_sensor);
				quest = getResources().getString(R.string.set_trigger_push_notification);
				
				if(1 == cmd_data.support_scene_control)
				{
					title = getResources().getString(R.string.zwave_specific_remote_control);
					quest = getResources().getString(R.string.set_remote_control_push_notification);
				}
				else if(1 == cmd_data.support_tamper)
				{
					title = getResources().getString(R.string.zwave_device_tamper);
				}
				else if(1 == cmd_data.support_battery)
				{
					title = getResources().getString(R.string.zwave_device_battery);
				}
				else if(1 == cmd_data.support_temperature)
				{
					title = getResources().getString(R.string.zwave_device_temperature);
				}
				else if(1 == cmd_data.support_humidity)
				{
					title = getResources().getString(R.string.zwave_device_humidity);
				}
				else if(1 == cmd_data.support_luminance)
				{
					title = getResources().getString(R.string.zwave_device_luminance);
				}
				else if(1 == cmd_data.support_power_meter)
				{
					title = getResources().getString(R.string.zwave_device_power_meter);
					
				}
				else if(1 == cmd_data.support_window_door)
				{
					title = getResources().getString(R.string.zwave_device_door_window);
				}
				else if(1 == cmd_data.support_smoke)
				{
					title = getResources().getString(R.string.zwave_device_smoke);
				}
				else if(1 == cmd_data.support_motion)
				{
					title = getResources().getString(R.string.zwave_device_motion);
				}
				else if(1 == cmd_data.support_water)
				{
					title = getResources().getString(R.string.zwave_device_water);
				}
				else if(1 == cmd_data.support_panic)
				{
					title = getResources().getString(R.string.zwave_device_panic);
				}
				
		
		}
		// Type-1 scene controllers show the scene message view. Every other device shows the
		// description text, which receives the prompt in both cases.
		if(cmd_data.support_scene_control==1){
			 Dialog_View.findViewById(R.id.sceneMessage).setVisibility(View.VISIBLE);
		}else{
			descriptionView.setVisibility(View.VISIBLE);
		}
		descriptionView.setText(quest);
		
		return new AlertCustomDialog(getActivity()).setTitle(title).setView(Dialog_View).
        setPositiveButton(R.string.ok,
		        new AlertCustomDialog.positiveClick() {
		    public void onClick(DialogInterface dialog, int whichButton) 
		    {
		    	InputMethodManager imtManager = (InputMethodManager)Dialog_View.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		    	imtManager.hideSoftInputFromWindow(input_edit_view.getWindowToken(), 0 );
		    	String r_str = trigger_after_edit_text.getText().toString();
		    	// Input is validated in order: an empty value is refused unless a hold or release
		    	// button is selected, then the delay must be present and at most 3600. A delay
		    	// that is not an integer makes parseInt throw. A non-numeric value, or an empty
		    	// value allowed by the hit buttons, is stored as 0.
		    	if( input_edit_view.getText().toString().equalsIgnoreCase("") && !isSelectHitBtn()){
		    		String checkString = getResources().getString(R.string.sensor_value_can_not_be_empty);
		    		if ( cmd_data.support_scene_control >= 1 )
		    			checkString = getResources().getString(R.string.scene_number_can_not_be_empty);
		    		new AlertCustomDialog(getActivity()).setTitle(checkString).setPositiveButton(R.string.ok,
		    				new AlertCustomDialog.positiveClick() {
		    			public void onClick(DialogInterface dialog, int whichButton) {
		    			}}).setCancelButtonGone().create().show();
		    	} else if(r_str.equalsIgnoreCase("")){
		    		new AlertCustomDialog(getActivity()).setTitle(R.string.trigger_after_value_can_not_be_empty).setPositiveButton(R.string.ok,
		    				new AlertCustomDialog.positiveClick() {
		    			public void onClick(DialogInterface dialog, int whichButton) {
		    			}}).setCancelButtonGone().create().show();
		    	}
		    	else if(3600 < Integer.parseInt(r_str))
		    	{
		    		new AlertCustomDialog(getActivity()).setTitle(R.string.trigger_after_value_over_than_limit_value).setPositiveButton(R.string.ok,
		    				new AlertCustomDialog.positiveClick() {
		    			public void onClick(DialogInterface dialog, int whichButton) {
		    			}}).setCancelButtonGone().create().show();
		    	}
		    	else{
		    		cmd_data.remain_sec = Integer.parseInt( trigger_after_edit_text.getText().toString() );
		    		if(checkSceneItemSelectedState(1, null, cmd_data, true))
		    		{
		    			
		    			try {
		    				cmd_data.dialog_setting_input_value = Integer.parseInt(input_edit_view.getText().toString());
		    			} catch (NumberFormatException e) {
		    				cmd_data.dialog_setting_input_value = 0;
		    				e.printStackTrace();
		    			}
		    			cmd_data.temperature_scale_is_Celsius = cd.temperature_scale_is_Celsius;
		    			
		    			cmd_data.parse_str = "";

		    			// Class-91 scene statuses encode the key attribute in the second parameter
		    			// byte, using the node's first class-0x5B status to pick the scheme. Its
		    			// live_str, compare and isControllble are then set as an event trigger.
		    			if(cmd_data.cmd_class == 91)
		    			{
		    				for(ZwaveAllInfoData item:zData_get.ZwaveAllInfoDataArray){
		    					if(item.node_id!=cmd_data.node_id)
		    					{
		    						;
		    					}
		    					else
		    					{
		    						for(ZwaveAllInfoData.CmdStatus status:item.cmd_Status_list){
		    							if(status.cmd_class==0x5B)
		    							{
		    								if(status.support_scene_control==2)
		    								{
		    									// Type 2 encodes hold as 0x82 (setting 130) and
		    									// release as 0x81 (setting 129). A count of 1 is
		    									// 0x80, and any other count n is 128 + n + 1, so 3
		    									// presses give 0x84. The separate case for 1 matters
		    									// because 128 + 1 + 1 would equal the hold code.
		    									if(isStatusHold.get() && !isStatusRelease.get()){
		    										cmd_data.dialog_setting_input_value=130;
		    										cmd_data.parameters[1]=(byte)0x82;
		    									}else if(!isStatusHold.get() &&  isStatusRelease.get()){
		    										cmd_data.dialog_setting_input_value=129;
		    										cmd_data.parameters[1]=(byte)0x81;
		    									}else if(cmd_data.dialog_setting_input_value==1){
		    										cmd_data.parameters[1]=(byte)0x80;
		    									}else{
		    										int count=cmd_data.dialog_setting_input_value+1;          
		    										cmd_data.parameters[1]=(byte) (128+count);
		    									}
		    								}else if(status.support_scene_control==8){
		    									// Types 8 and 13 store 0x03 for a double click and 0
		    									// otherwise, while types 10 and 11 store 0x02 for a
		    									// long press. All of them put the scene number in
		    									// the third byte.
		    									if(doubleClickBox.isChecked()){
		    										cmd_data.parameters[1] = 0x03;
		    									}else{
		    										cmd_data.parameters[1] = 0x00;
		    									}
		    									cmd_data.parameters[2]=(byte)cmd_data.dialog_setting_input_value;
		    								}else if(status.support_scene_control==12){
		    									
		    									  // Type 12 maps press counts 1 to 5 to the bytes 0x00
		    									  // and 0x03 to 0x06, and always stores scene 1 in the
		    									  // third byte.
		    									  switch(cmd_data.dialog_setting_input_value){
		    									  case 1:
		    										  cmd_data.parameters[1] = 0x00;
		    										  break;
		    									  case 2:
		    										  cmd_data.parameters[1] = 0x03;
		    										  break;
		    									  case 3:
		    										  cmd_data.parameters[1] = 0x04;
		    										  break;
		    									  case 4:
		    										  cmd_data.parameters[1] = 0x05;
		    										  break;
		    									  case 5:
		    										  cmd_data.parameters[1] = 0x06;
		    										  break;
		    									  }
		    									
		    										cmd_data.parameters[2] = (byte)1;
		    								}else if(status.support_scene_control==10||status.support_scene_control==11){
		    									if(doubleClickBox.isChecked()){
		    										cmd_data.parameters[1] = 0x02;
		    									}else{
		    										cmd_data.parameters[1] = 0x00;
		    									}
		    									cmd_data.parameters[2]=(byte)cmd_data.dialog_setting_input_value;
		    								}else if(status.support_scene_control==13){
		    									if(doubleClickBox.isChecked()){
		    										cmd_data.parameters[1] = 0x03;
		    									}else{
		    										cmd_data.parameters[1] = 0x00;
		    									}
		    									cmd_data.parameters[2]=(byte)cmd_data.dialog_setting_input_value;
		    								}else{
		    									// Controllers with key attributes store hold as 0x02
		    									// and release as 0x01. Otherwise, if the
		    									// pressed-times box is ticked, counts 1 to 5 map to
		    									// 0x00 and 0x03 to 0x06. An empty count, or no
		    									// action chosen, shows a message and leaves the
		    									// status unsaved.
		    									if(isSupportKeyAttributes(Dialog_View))
		    									{
		    										if(isSelectHitBtn()){
		    											if(isStatusHold.get() && !isStatusRelease.get())
		    											{
		    												cmd_data.parameters[1] = 0x02;
		    											}else if(!isStatusHold.get() && isStatusRelease.get())
		    											{
		    												cmd_data.parameters[1] = 0x01;
		    											}
		    										}
		    										else if(Dialog_View.findViewById(R.id.pressedTimesLayout).getVisibility()==View.VISIBLE){
		    											if(((CheckBox)Dialog_View.findViewById(R.id.pressedClickBox)).isChecked()){
		    												try{
		    												    int convertValue = Integer.parseInt(timesEditText.getText().toString());
		    												   switch (convertValue){
		    												   case 1:
		    													   cmd_data.parameters[1] = 0x00;
		    													   break;
		    												   case 2:
		    													   cmd_data.parameters[1] = 0x03;
		    													   break;
		    												   case 3:
		    													   cmd_data.parameters[1] = 0x04;
		    													   break;
		    												   case 4:
		    													   cmd_data.parameters[1] = 0x05;
		    													   break;
		    												   case 5:
		    													   cmd_data.parameters[1] = 0x06;
		    													   break;
		    												   }
		    												   
		    												}catch(NumberFormatException ne){
		    													ne.printStackTrace();
		    													new AlertCustomDialog(getActivity()).setTitle(R.string.field_cannot_be_empty).setPositiveButton(R.string.ok,null).setCancelButtonGone().create().show();
		    													return;
		    												}
		    												
		    											}else{
		    											    new AlertCustomDialog(getActivity()).setTitle(R.string.please_choose_an_action).setPositiveButton(R.string.ok,null).setCancelButtonGone().create().show();
		    												return;
		    											}
		    										}
		    									
		    									}else{
		    										cmd_data.parameters[1] = 0x00;//don't support key attributes
		    									}
		    									cmd_data.parameters[2]=(byte)cmd_data.dialog_setting_input_value;
		    								}
		    								    cmd_data.live_str = String.valueOf(cmd_data.dialog_setting_input_value);
		    								    cmd_data.compare=0;
		    									cmd_data.isControllble = 0;
		    									break;
		    							}
		    							
		    						}
		    						
		    					}
		    				}
		    			}
		    			else if(cmd_data.cmd_class == 96)
		    			{
		    				byte format,size;
		    				int precision,val_t;
		    				format = cmd_data.parameters[2];
		    				// Class-96 statuses whose third parameter is not 0x31 are re-parsed as
		    				// threshold triggers. Sensor endpoints (0x31) are encoded by hand from
		    				// the size and precision packed in the sixth parameter.
		    				if( (format & 0xFF) != 0x31 )
		    				{
		    					cmd_data.parse_Parameters(cmd_data.generic, cmd_data.specific, cmd_data.device_support_type, cmd_data.routing_sensor_binary, true, true);
		    				}
		    				else
		    				{
		    					int temp = cmd_data.dialog_setting_input_value;
		    					
		    					format = cmd_data.parameters[5];		
		    					precision = (format >> 5) & 0xFF;
		    					format = cmd_data.parameters[5];
		    					size = (byte) (format & 0x07);
		    					// When the fifth parameter is 1, a temperature entered in the
		    					// other scale is converted and nudged by one so it converts back
		    					// to the entered number. On a Fahrenheit display with a Celsius
		    					// sensor, 77 becomes (45 × 5) / 9 = 25, and 25 × 1.8 + 32 = 77
		    					// matches, so 25 is kept.
		    					if ( 1 == cmd_data.parameters[4])
		    					{
		    						if ( cmd_data.scale_str.equalsIgnoreCase("°C") && 0 == cd.temperature_scale_is_Celsius)
		    						{
		    							temp -= 32;
		    							temp = (int) ((temp*5)/9.0);
		    							int change_to_f = (int) (temp*1.8 + 32);
		    							if ( change_to_f > cmd_data.dialog_setting_input_value )
		    								temp = temp - 1;
		    							else if ( change_to_f < cmd_data.dialog_setting_input_value )
		    								temp = temp + 1;
		    						}
		    						else if ( cmd_data.scale_str.equalsIgnoreCase("°F") && 1 == cd.temperature_scale_is_Celsius)
		    						{
		    							temp = (int) (temp*1.8 + 32);
		    							int change_to_c = (int) (((temp-32)*5)/9.0);
		    							if ( change_to_c > cmd_data.dialog_setting_input_value )
		    								temp = temp - 1;
		    							else if ( change_to_c < cmd_data.dialog_setting_input_value )
		    								temp = temp + 1;
		    						}
		    					}
		    					// The value is scaled by 10 to the power of the precision and
		    					// written big-endian, ByteBuffer's default order, from offset 6.
		    					// For example, 25 with precision 1 and size 2 writes 250 as 0x00
		    					// 0xFA. Sizes other than 1, 2 or 4 write nothing.
		    					ByteBuffer bb = ByteBuffer.wrap(cmd_data.parameters);
		    					val_t = (temp * (int)(Math.pow( 10, precision ))) ;
		    					bb.position(6);
		    					switch ( size )
		    					{
		    					case 1:
		    						bb.put((byte)val_t);
		    						break;
		    					case 2:
		    						bb.putShort((short)val_t);
		    						break;
		    					case 4:
		    						bb.putInt(val_t);
		    						
		    						break;
		    					}				
		    					
		    					cmd_data.parameters = bb.array();
		    				}				
		    			}
		    			else
		    			{
		    				cmd_data.parse_Parameters(cmd_data.generic, cmd_data.specific, cmd_data.device_support_type, cmd_data.routing_sensor_binary, true, true);
		    			}
		    			
		    			scene_single_data.event_cmd_Status_list.add(cmd_data);
		    			++scene_single_data.num_event;
		    			finishAndSendSceneData();
		    		}
		    	}
		    }
		}).setNegativeButton(R.string.cancel,
		        new AlertCustomDialog.negativeClick() {
		    public void onClick(DialogInterface dialog, int whichButton) {
		    	InputMethodManager imtManager = (InputMethodManager)Dialog_View.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		    	imtManager.hideSoftInputFromWindow(input_edit_view.getWindowToken(), 0 );
		    }
		}).setCancelable(false).create();
	}

	/**
	 * Key attributes count as supported when the pressed-times row or the key-hold row was made
	 * visible while the dialog was built.
	 */
	private boolean isSupportKeyAttributes(View layout){
		return layout.findViewById(R.id.pressedTimesLayout).getVisibility() == View.VISIBLE
				|| layout.findViewById(R.id.keyHoldLayout).getVisibility() == View.VISIBLE;
	}

	/**
	 * True when either the hold or the release choice is active.
	 */
	private boolean isSelectHitBtn(){
		return isStatusHold.get() || isStatusRelease.get();
	}


	/**
	 * Returns true when a device with the status's node id carries exactly the six manufacturer id
	 * bytes tested here.
	 */
	private boolean isNoIdentical(final ZwaveSceneAllInfoData.CmdStatus cmd_data){
		for(ZwaveAllInfoData all_data:zData_get.ZwaveAllInfoDataArray){
			if(all_data.node_id==cmd_data.node_id){
				if(all_data.manufacturerId[0]==0x01 && all_data.manufacturerId[1]==0x0F && all_data.manufacturerId[2]==0x0F
						&& all_data.manufacturerId[3]==0x01 && all_data.manufacturerId[4]==-96 && all_data.manufacturerId[5]==0x00){
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Wires the hold and release buttons of a type-2 controller dialog and clears both flags
	 * first. action_type_value 1 preselects release and 2 preselects hold, while -1 preselects
	 * nothing. Selecting either button disables the press-count field, and ticking the pressed box
	 * clears and disables both buttons.
	 */
	private void initHitBtnAction(final View hit_btn_layout, final EditText when_else_sense_value_EditText, int action_type_value){
		isStatusHold.set(false);
		isStatusRelease.set(false);

		final ImageButton holdBtn = hit_btn_layout.findViewById(R.id.holdBtn);
		final ImageButton releaseBtn = hit_btn_layout.findViewById(R.id.releaseBtn);
		final CheckBox pressed_click_CheckBox = hit_btn_layout.findViewById(R.id.pressedClickBox);

		pressed_click_CheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                isStatusRelease.set(false);
                isStatusHold.set(false);
                releaseBtn.setBackground(getResources().getDrawable(R.drawable.scene_control_circle));
                holdBtn.setBackground(getResources().getDrawable(R.drawable.scene_control_circle));
                releaseBtn.setEnabled(false);
                holdBtn.setEnabled(false);
            } else {
                holdBtn.setEnabled(true);
                releaseBtn.setEnabled(true);
            }

        });

		// 1: release, 2: hold
		if(1==action_type_value){
			isStatusRelease.set(true);
			releaseBtn.setBackground(getResources().getDrawable(R.drawable.scene_control_circle_select));
			when_else_sense_value_EditText.setEnabled(false);
			when_else_sense_value_EditText.setText("");
		}else if(2==action_type_value){
			isStatusHold.set(true);
			holdBtn.setBackground(getResources().getDrawable(R.drawable.scene_control_circle_select));
			when_else_sense_value_EditText.setEnabled(false);
			when_else_sense_value_EditText.setText("");
		}

		holdBtn.setOnClickListener(v -> {
            pressed_click_CheckBox.setChecked(false);
            // compareAndSet makes each button a toggle. The first tap turns hold on and release
            // off. A second tap turns hold off and re-enables the press-count field. Each tap
            // first unticks the pressed box.
            if(isStatusHold.compareAndSet(false, true)){
                holdBtn.setBackground(getResources().getDrawable(R.drawable.scene_control_circle_select));
                isStatusRelease.set(false);
                releaseBtn.setBackground(getResources().getDrawable(R.drawable.scene_control_circle));
                when_else_sense_value_EditText.setEnabled(false);
            }else if(isStatusHold.compareAndSet(true, false)){
                holdBtn.setBackground(getResources().getDrawable(R.drawable.scene_control_circle));
                when_else_sense_value_EditText.setEnabled(true);
            }
        });

		releaseBtn.setOnClickListener(v -> {
            pressed_click_CheckBox.setChecked(false);
            if(isStatusRelease.compareAndSet(false, true)){
                releaseBtn.setBackground(getResources().getDrawable(R.drawable.scene_control_circle_select));
                isStatusHold.set(false);
                holdBtn.setBackground(getResources().getDrawable(R.drawable.scene_control_circle));
                when_else_sense_value_EditText.setEnabled(false);
            }else if(isStatusRelease.compareAndSet(true, false)){
                releaseBtn.setBackground(getResources().getDrawable(R.drawable.scene_control_circle));
                when_else_sense_value_EditText.setEnabled(true);
            }
        });

	}

	/**
	 * Shows the hold and release button layout.
	 */
	private void initHitBtnLayout(View relay_resend_state_view){
		RelativeLayout layout =  relay_resend_state_view.findViewById(R.id.hitBtnLayout);
		layout.setVisibility(View.VISIBLE);
	}

	/**
	 * Wires three mutually exclusive checkboxes: key hold, key release and pressed. Ticking one
	 * unticks the others, whose listeners then clear their own flags. The pressed box also enables
	 * the times field and clears it when unticked. Both flags start false.
	 */
	private void initNormalHitBtnAction(final View relay_resend_set_view, final EditText when_else_sense_value_EditText, int action_type_value){
		isStatusHold.set(false);
		isStatusRelease.set(false);

		final CheckBox pressedClickCheckBox = relay_resend_set_view.findViewById(R.id.pressedClickBox);
		final CheckBox keyHoldClickCheckBox = relay_resend_set_view.findViewById(R.id.keyHoldClickBox);
		final CheckBox keyReleaseClickCheckBox = relay_resend_set_view.findViewById(R.id.keyReleaseClickBox);
		final EditText timesEditText = relay_resend_set_view.findViewById(R.id.timesEditText);

		relay_resend_set_view.findViewById(R.id.keyHoldLayout).setVisibility(View.VISIBLE);
		relay_resend_set_view.findViewById(R.id.keyReleaseLayout).setVisibility(View.VISIBLE);

		keyHoldClickCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                keyReleaseClickCheckBox.setChecked(false);
                pressedClickCheckBox.setChecked(false);
                isStatusHold.set(true);
            }else{
                isStatusHold.set(false);
            }
        });

		keyReleaseClickCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                keyHoldClickCheckBox.setChecked(false);
                pressedClickCheckBox.setChecked(false);
                isStatusRelease.set(true);
            }else{
                isStatusRelease.set(false);
            }
        });

		pressedClickCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                isStatusRelease.set(false);
                isStatusHold.set(false);
                keyHoldClickCheckBox.setChecked(false);
                keyReleaseClickCheckBox.setChecked(false);
                timesEditText.setEnabled(true);
            }else{
                timesEditText.setText("");
                timesEditText.setEnabled(false);
            }
        });
	}

	//Room Sensor Setting

	public AlertCustomDialog room_sensor_setting_AlertDialog(final ZwaveSceneAllInfoData.CmdStatus cmd_data, final ZwaveRoomInfoData room_data,  final Button trigger_btn){
		if(!checkSceneItemSelectedState(0,room_data,cmd_data,true)){
			return null;
		}
		LayoutInflater factory = LayoutInflater.from(getActivity());
		final View zwave_scene_room_sensor_setting_dialog = factory.inflate(R.layout.zwave_scene_room_sensor_setting_dialog, null);
		final EditText input_edit_view = zwave_scene_room_sensor_setting_dialog.findViewById(R.id.temp_edit);
		final InputFilter[] inputFilters = new InputFilter[1];
		// Until a radio is chosen, input is limited to 0 to 189. Each radio replaces this filter
		// with its own.
		inputFilters[0] = new InputFilterMinMax("0","189");
		input_edit_view.setFilters(inputFilters);

//		different big/small
		final Spinner spinner = zwave_scene_room_sensor_setting_dialog.findViewById(R.id.zwave_spinner);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				        getActivity(), R.array.zwave_scene_big_small_than, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(R.layout.spinner_layout);
		spinner.setAdapter(adapter);
		
		final EditText trigger_after_edit_text = zwave_scene_room_sensor_setting_dialog.findViewById(R.id.trigger_after_edit_text);
		trigger_after_edit_text.setText("" + cmd_data.remain_sec);
		final RadioButton radio_temperature_btn = zwave_scene_room_sensor_setting_dialog.findViewById(R.id.temperature_radio_btn);
		final RadioButton radio_humidity_btn = zwave_scene_room_sensor_setting_dialog.findViewById(R.id.humidity_radio_btn);
		final RadioButton radio_luminance_btn = zwave_scene_room_sensor_setting_dialog.findViewById(R.id.luminance_radio_btn);
		CheckBox trigger_after_checkbox = zwave_scene_room_sensor_setting_dialog.findViewById(R.id.checkBox);

		trigger_after_edit_text.setEnabled(false);
		trigger_after_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					trigger_after_edit_text.setEnabled(true);
				}else{
					trigger_after_edit_text.setText("0");
					trigger_after_edit_text.setEnabled(false);
				}
			}
		});

		// Radios for sensor kinds the room does not have are disabled.
		if(0 == room_data.temp_node_id){
			radio_temperature_btn.setEnabled(false);
		}
		if(0 == room_data.humi_node_id){
			radio_humidity_btn.setEnabled(false);
		}
		if(0 == room_data.lux_node_id){
			radio_luminance_btn.setEnabled(false);
		}

//		change temperature scale
		final TextView scale_btn = zwave_scene_room_sensor_setting_dialog.findViewById(R.id.temperature_scale_tb);
		if(1==cd.temperature_scale_is_Celsius){
			scale_btn.setBackgroundResource(R.drawable.dialogue_c);
		}else{
			scale_btn.setBackgroundResource(R.drawable.dialogue_f);
		}

		// Same toggle as the multilevel dialog, with the same cached C and F pair, clamped only at
		// 0 and without changing the input filter. The flip changes the shared camera object's
		// scale.
		scale_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				double tmp_val=0;
				String str_value = input_edit_view.getText().toString();
				if(str_value.length()>0){
					tmp_val = Double.parseDouble(str_value);
					if((1==cd.temperature_scale_is_Celsius)){
						cd.temperature_scale_is_Celsius=0;
						scale_btn.setBackgroundResource(R.drawable.dialogue_f);
						if(temp_value_C!=tmp_val){
							temp_value_C = (int) Math.round(tmp_val);
							temp_value_F = (int) Math.round(tmp_val*1.8+32);
						}
						if(temp_value_F<0)temp_value_F=0;
						input_edit_view.setText("" + temp_value_F);
					}else{
						cd.temperature_scale_is_Celsius=1;
						scale_btn.setBackgroundResource(R.drawable.dialogue_c);
						if(temp_value_F!=tmp_val){
							temp_value_F = (int) Math.round(tmp_val);
							temp_value_C = (int) Math.round((tmp_val-32)*5.0/9.0);
						}
						if(temp_value_C<0)temp_value_C=0;
						input_edit_view.setText("" + temp_value_C);
					}
				}else{
					if((1==cd.temperature_scale_is_Celsius)){
						cd.temperature_scale_is_Celsius=0;
						scale_btn.setBackgroundResource(R.drawable.dialogue_f);
					}else{				
						cd.temperature_scale_is_Celsius=1;
						scale_btn.setBackgroundResource(R.drawable.dialogue_c);
					}
				}
			}		
		});
		radio_temperature_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					scale_btn.setEnabled(true);
					if(1==cd.temperature_scale_is_Celsius){
						scale_btn.setBackgroundResource(R.drawable.dialogue_c);
					}else{
						scale_btn.setBackgroundResource(R.drawable.dialogue_f);
					}
					input_edit_view.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
					scale_btn.setText("");
				}
			}
		});
		radio_humidity_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					scale_btn.setEnabled(false);
					scale_btn.setBackgroundResource(R.color.transparent);
					input_edit_view.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
					// The second setFilters replaces the first, so humidity input is limited only
					// by the 0 to 100 range.
					input_edit_view.setFilters(new InputFilter[]{new InputFilterMinMax("0", "100")});
					scale_btn.setText("%");
				}
			}
		});


		radio_luminance_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					scale_btn.setEnabled(false);
					scale_btn.setBackgroundResource(R.color.transparent);
					String scale_text = "";
					// The unit comes from the room's luminance node, from its first class-0x31
					// status that supports luminance. An empty or non-percentage scale gives 0 to
					// 999 LUX, and "%" gives 0 to 100.
					ArrayList<ZwaveAllInfoData> temp_data_array = zData_get.ZwaveAllInfoDataArray;
					for(ZwaveAllInfoData ad: temp_data_array){
						if(ad.node_id == room_data.lux_node_id){
							for(ZwaveAllInfoData.CmdStatus cmd_status : ad.cmd_Status_list){
								if(cmd_status.cmd_class == 0x31){		//cmd_multilevel_sensor
									if(cmd_status.support_luminance == 1){

										scale_text = cmd_status.scale_str;
										break;
									}
								}
							}
							break;
						}
					}
					if(scale_text.equalsIgnoreCase("%")){
						input_edit_view.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
						input_edit_view.setFilters(new InputFilter[]{new InputFilterMinMax("0", "100")});
						scale_btn.setText("%");
					}else{						
						input_edit_view.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
						input_edit_view.setFilters(new InputFilter[]{new InputFilterMinMax("0", "999")});
						scale_btn.setText("LUX");
					}
				}

			}
		});
		
		// Existing comparison values 255 and -1 open the spinner at "greater than", which is
		// position 0. Any other value opens position 1.
		if((255==cmd_data.compare) || (-1==cmd_data.compare)){
			spinner.setSelection(0);
		}else{
			spinner.setSelection(1);
		}
				
		// Temperatures are pre-filled in the display scale, so a stored 77 °F appears as 25 on a
		// Celsius display and is clamped at 0. Other sensors show live_str as it is. parseDouble
		// throws on non-numeric text.
		if(1==cmd_data.support_temperature){
			double tmp_value=0;
			if(null != cmd_data.live_str)tmp_value = Double.parseDouble(cmd_data.live_str);
			if(1==cd.temperature_scale_is_Celsius){
				scale_btn.setBackgroundResource(R.drawable.dialogue_c);
				if(cmd_data.scale_str.equalsIgnoreCase("°F")){
					int temp_val = (int) Math.round((tmp_value-32)*5.0/9.0);
					if(temp_val<0)temp_val=0;
					input_edit_view.setText("" + temp_val);
				}else{	
					input_edit_view.setText((String.valueOf(Math.round(tmp_value))));
				}
			}else{
				scale_btn.setBackgroundResource(R.drawable.dialogue_f);
				if(cmd_data.scale_str.equalsIgnoreCase("°C")){
					int temp_val = (int) Math.round(((tmp_value*1.8)+32));
					if(temp_val<0)temp_val=0;
					input_edit_view.setText("" + temp_val);
				}else{
					input_edit_view.setText((String.valueOf(Math.round(tmp_value))));
				}
			}
			
		}else{
			input_edit_view.setText(cmd_data.live_str);
		}
		
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if(0==position){
					cmd_data.compare=-1;
				}else{
					cmd_data.compare=1;
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});


		AlertCustomDialog dialog = new AlertCustomDialog(getActivity())
		.setTitle(getResources().getString(R.string.zwave_room)+" "+getResources().getString(R.string.zwave_device_sensor))
		.setMessage(getResources().getString(R.string.set_trigger_push_notification))
		.setView(zwave_scene_room_sensor_setting_dialog)
		.setPositiveButton(R.string.ok, (dialog12, which) -> sensorSettingConfirm(zwave_scene_room_sensor_setting_dialog,input_edit_view,
				trigger_after_edit_text,radio_temperature_btn,cmd_data,room_data,radio_humidity_btn,radio_luminance_btn,trigger_btn,dialog12,which))
		.setNegativeButton(R.string.cancel, (dialog12, which) -> {
			InputMethodManager mgr = (InputMethodManager) zwave_scene_room_sensor_setting_dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			mgr.hideSoftInputFromWindow(input_edit_view.getWindowToken(),0);
			mgr.hideSoftInputFromWindow(trigger_after_edit_text.getWindowToken(),0);
		})
		.setCancelable(false)
		.create();
		return dialog;
	}

	/**
	 * Validates the room dialog and saves the trigger. Sensor value and delay must be present, the
	 * delay at most 3600, and a temperature inside SceneUtil's range for the display scale.
	 * Invalid input leaves the status unsaved, except for the temperature case, which shows a
	 * MessageDialog.
	 */
	public void sensorSettingConfirm(View zwave_scene_room_sensor_setting_dialog, EditText input_edit_view, EditText trigger_after_edit_text, RadioButton radio_temperature_btn, ZwaveSceneAllInfoData.CmdStatus cmd_data, ZwaveRoomInfoData room_data, RadioButton radio_humidity_btn, RadioButton radio_luminance_btn, Button trigger_btn, DialogInterface dialog, int which){
		InputMethodManager mgr = (InputMethodManager) zwave_scene_room_sensor_setting_dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.hideSoftInputFromWindow(input_edit_view.getWindowToken(),0);
		mgr.hideSoftInputFromWindow(trigger_after_edit_text.getWindowToken(),0);

		String trigger_after_sensor_value = trigger_after_edit_text.getText().toString();
		String trigger_sensor_value = input_edit_view.getText().toString();
		if (trigger_sensor_value == null || trigger_sensor_value.equalsIgnoreCase("")){
			new AlertCustomDialog(getActivity()).setTitle(R.string.sensor_value_can_not_be_empty).setPositiveButton(R.string.ok, (dialog1, which1) -> {}).setCancelButtonGone().show();
		}else if (trigger_after_sensor_value == null || trigger_after_sensor_value.equalsIgnoreCase("")){
			new AlertCustomDialog(getActivity()).setTitle(R.string.trigger_after_value_can_not_be_empty).setPositiveButton(R.string.ok, (dialog12, which1) -> {}).setCancelButtonGone().show();
		}else if (3600 < Integer.parseInt(trigger_after_sensor_value)) {
			new AlertCustomDialog(getActivity()).setTitle(R.string.trigger_after_value_over_than_limit_value).setPositiveButton(R.string.ok, (dialog12, which1) -> {}).setCancelButtonGone().show();
		}else{
			int temp_value = Integer.parseInt(input_edit_view.getText().toString());
			boolean isCelsius = (cd.temperature_scale_is_Celsius == 1) ? true : false;
			if(radio_temperature_btn.isChecked() && SceneUtil.isTemperatureOutOfRange(temp_value,isCelsius)){
				int res = (isCelsius) ? R.string.C_higherandLowerBoundValueRange_scene : R.string.F_higherandLowerBoundValueRange_scene;
				String warningTitle = getResources().getString(R.string.warning);
				String warningBody = getResources().getString(res);
				MessageDialog msgDialog = new MessageDialog(getActivity(),warningTitle,warningBody);
				msgDialog.setCallback(isCancel -> {}).show();
			}else{
				cmd_data.remain_sec = Integer.parseInt(trigger_after_edit_text.getText().toString());		

				// The node comes from the checked radio. When neither temperature nor humidity is
				// checked, the luminance node is used.
				if (radio_temperature_btn.isChecked()) {
					cmd_data.node_id = room_data.temp_node_id;
				} else if (radio_humidity_btn.isChecked()) {
					cmd_data.node_id = room_data.humi_node_id;
				} else {
					cmd_data.node_id = room_data.lux_node_id;
				}
				ArrayList<ZwaveAllInfoData> tempArray = zData_get.ZwaveAllInfoDataArray;
				int array_size = tempArray.size();
				// The first status of that node supporting the chosen kind is copied into cmd_data
				// by cmdDataCopy, which replaces its command fields and parameters but keeps
				// room_id.
				for (int i = 0; i < array_size; i++) {
					ZwaveAllInfoData obj = tempArray.get(i);
					if (cmd_data.node_id == obj.node_id) {
						ArrayList<ZwaveAllInfoData.CmdStatus> tempArray_1 = obj.cmd_Status_list;
						int size_1 = tempArray_1.size();
						for (int int_1 = 0; int_1 < size_1; int_1++) {
							ZwaveAllInfoData.CmdStatus cData = tempArray_1.get(int_1);
							if (cData.support_temperature == 1 && radio_temperature_btn.isChecked()) {
								cmdDataCopy(cmd_data, cData, 0);
								break;
							}
							if (cData.support_humidity == 1 && radio_humidity_btn.isChecked()) {
								cmdDataCopy(cmd_data, cData, 0);
								break;
							}
							if (cData.support_luminance == 1 && radio_luminance_btn.isChecked()) {
								cmdDataCopy(cmd_data, cData, 0);
								break;
							}
						}
						break;
					}
				}

				cmd_data.dialog_setting_input_value = Integer.parseInt(input_edit_view.getText().toString());
				cmd_data.temperature_scale_is_Celsius = cd.temperature_scale_is_Celsius;
				cmd_data.parse_str = "";
				cmd_data.parse_Parameters(cmd_data.generic, cmd_data.specific, cmd_data.device_support_type, cmd_data.routing_sensor_binary, true, true);

				// After the duplicate check, node_id is reset to 0, so the saved trigger refers to
				// the room rather than to one device.
				if(checkSceneItemSelectedState(0,room_data,cmd_data,true)){
					cmd_data.node_id = 0;
					trigger_btn.setBackgroundResource(R.drawable.zwave_room_trigger_scene_list);
					scene_single_data.event_cmd_Status_list.add(cmd_data);
					scene_single_data.num_event++;
					finishAndSendSceneData();
				}
			}
		}
	}

    /**
     * Builds the camera detection trigger dialog with a delay field and, for motion, sound and
     * temperature, a link to the gateway sensor settings screen. OK stores the status with node_id
     * 1 and appends it. It returns null when that camera_value is already a trigger.
     */
    public AlertCustomDialog camera_feature_AlertDialog(final ZwaveSceneAllInfoData.CmdStatus cmd_data, final ZwaveRoomInfoData room_data){
        if(false == checkSceneItemSelectedState(2, room_data, cmd_data, true)) return null;

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View view = inflater.inflate(R.layout.zwave_scene_camera_feature_dialog, null);

        final EditText trigger_after_edit_text = view.findViewById(R.id.trigger_after_edit_text);
        trigger_after_edit_text.setText(""+cmd_data.remain_sec);
        final TextView change_parameter_text = view.findViewById(R.id.change_parameter_text);
        change_parameter_text.setText(getString(R.string.change_settings));

        final CheckBox checkBox = view.findViewById(R.id.checkBox);
        trigger_after_edit_text.setEnabled(false);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b) {
                    trigger_after_edit_text.setEnabled(true);
                } else {
                    trigger_after_edit_text.setText("0");

                    trigger_after_edit_text.setEnabled(false);
                }
            }
        });

        change_parameter_text.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // The settings link closes any open popup and the current dialog, saves cmd_data
                // and room_data, and starts GWSensorSettingFragment with request code 1.
                // onActivityResult then rebuilds this dialog from the saved pair.
                if (cmd_data.camera_value == 1 || cmd_data.camera_value == 4 || cmd_data.camera_value == 16) {
                    if(popWindow != null && popWindow.isShowing()){
                        relativeLayoutDevice.setVisibility(View.VISIBLE);
                        relativeLayoutRoom.setVisibility(View.VISIBLE);

                        first_text.setVisibility(View.VISIBLE);
                        textView2.setVisibility(View.VISIBLE);
                        popWindow.dismiss();
                    }

                    alertDialog.dismiss();

                    Log.i("Clement","showing change setting !");
                    current_cmd_data = cmd_data;
                    current_room_data = room_data;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("CameraData", cd);
                    bundle.putBoolean("isFromSubcam", false);
                    startFragmentForResult(R.id.rightFrameLayout, GWSensorSettingFragment.newInstance(bundle), 1);
                }
            }
        });

        // PIR (camera_value 8) has no settings link. Its text is kept INVISIBLE, so the layout
        // keeps its size.
        if(8 == cmd_data.camera_value)
            change_parameter_text.setVisibility(View.INVISIBLE);

        String tt4 = getResources().getString(R.string.set_trigger_push_notification);
        // The message names the detection type for 1, 4 and 16. PIR keeps the generic trigger
        // prompt.
        switch (cmd_data.camera_value){
            case 4:
                tt4 = getResources().getString(R.string.sound_detectio);
                break;
            case 1:
                tt4 = getResources().getString(R.string.motion_detectio);
                break;
            case 16:
                tt4 = getResources().getString(R.string.temperature_detectio);
                break;
            case 8:
                break;
        }



        return new AlertCustomDialog(getActivity())
                .setTitle(getResources().getString(R.string.zwave_room_for_name)+" "+
                        getResources().getString(R.string.zwave_device_sensor))
                .setMessage(tt4)
                .setView(view)
                .setPositiveButton(R.string.ok, (dialog, which) -> {

                    InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(trigger_after_edit_text.getWindowToken(), 0);

                    String zwave_trigger_text = trigger_after_edit_text.getText().toString();

                    if(zwave_trigger_text == null || zwave_trigger_text.equalsIgnoreCase("")) {
                        new AlertCustomDialog(getActivity())
                                .setTitle(R.string.trigger_after_value_can_not_be_empty)
                                .setPositiveButton(R.string.ok, (dialog1, which1) -> {

                                })
                                .setCancelButtonGone()
                                .create()
                                .show();
                        return;
                    }

                    // The delay must be present and at most 3600. A value that is not an integer
                    // makes parseInt throw.
                    int zwave_trigger = Integer.parseInt(zwave_trigger_text);
                    if(3600 < zwave_trigger) {
                        new AlertCustomDialog(getActivity())
                                .setTitle(R.string.trigger_after_value_over_than_limit_value)
                                .setPositiveButton(R.string.ok, (dialog12, which12) -> {

                                })
                                .setCancelButtonGone()
                                .create()
                                .show();
                        return;
                    }
                    cmd_data.remain_sec = Integer.parseInt(trigger_after_edit_text.getText().toString());
                    if(true == checkSceneItemSelectedState(2, room_data, cmd_data, true)){
                        // Camera triggers are stored with node_id 1.
                        cmd_data.node_id = 1;
                        scene_single_data.event_cmd_Status_list.add(cmd_data);
                        scene_single_data.num_event++;

                        finishAndSendSceneData();
                    }

                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(trigger_after_edit_text.getWindowToken(), 0);
                })
                .setCancelable(false)
                .create();
    }

    /**
     * Click handler for every popup entry. btn_classify picks the room, camera or device path. A
     * device listener builds its scene status once, at construction, so every click of the same
     * button edits the same status object.
     */
    private class SceneButtonOnclickListener implements View.OnClickListener {
        int btn_classify=0;
        Button btn;
        int nodeID=0;
        ZwaveAllInfoData.CmdStatus cmd_data;
        String node_name;
        ZwaveSceneAllInfoData.CmdStatus scene_cmd_data;
        ZwaveRoomInfoData room_data;

        public SceneButtonOnclickListener(int classify, Button in_btn, ZwaveRoomInfoData in_room, int node_id, String in_str, ZwaveAllInfoData.CmdStatus in_cmd_data, int in_support_wall_switch){
            btn_classify = classify;
            btn = in_btn;
            nodeID = node_id;
            cmd_data = in_cmd_data;
            node_name = in_str;
            room_data = in_room;
            if(cmd_data != null){
                // The device status is copied only when one is given. Room and camera listeners
                // pass null and create a fresh status on each click.
                scene_cmd_data = cmdDataCopy(null, cmd_data, in_support_wall_switch);
            }
        }

        @Override
        public void onClick(View v) {
            switch( btn_classify) {
                case ROOM_BT:
                    // A room with no sensor nodes shows the ROOM_NO_SENSOR message. Otherwise a
                    // new status tagged with the room id opens the room dialog.
                    if(room_data.temp_node_id == 0 && room_data.humi_node_id == 0 && room_data.lux_node_id == 0) {
                        createDialog(ROOM_NO_SENSOR).show();
                    } else {
                        ZwaveSceneAllInfoData.CmdStatus cmd_data = scene_single_data.createCmdStatusObj();

                        cmd_data.room_id = room_data.room_id;

                        alertDialog = room_sensor_setting_AlertDialog(cmd_data, room_data, btn);
                        if(alertDialog != null)
                            alertDialog.show();
                    }

                    break;
                case CAMERA_MOTION: {
                    // Each camera kind creates a fresh status with its camera_value (1, 4, 8 or
                    // 16) and opens the camera dialog.
                    ZwaveSceneAllInfoData.CmdStatus cmd_data = scene_single_data.createCmdStatusObj();

                    cmd_data.camera_value = 1;

                    alertDialog = camera_feature_AlertDialog(cmd_data, room_data);
                    if(alertDialog != null)
                        alertDialog.show();

                    break;
                }
                case CAMERA_SOUND: {
                    ZwaveSceneAllInfoData.CmdStatus cmd_data = scene_single_data.createCmdStatusObj();

                    cmd_data.camera_value = 4;

                    alertDialog = camera_feature_AlertDialog(cmd_data, room_data);
                    if(alertDialog != null)
                        alertDialog.show();

                    break;
                }
                case CAMERA_PIR: {
                    ZwaveSceneAllInfoData.CmdStatus cmd_data = scene_single_data.createCmdStatusObj();

                    cmd_data.camera_value = 8;

                    alertDialog = camera_feature_AlertDialog(cmd_data, room_data);
                    if(alertDialog != null)
                        alertDialog.show();

                    break;
                }
                case CAMERA_TEMPERATURE: {
                    ZwaveSceneAllInfoData.CmdStatus cmd_data = scene_single_data.createCmdStatusObj();

                    cmd_data.camera_value = 16;

                    alertDialog = camera_feature_AlertDialog(cmd_data, room_data);
                    if(alertDialog != null)
                        alertDialog.show();

                    break;
                }
                case DEVICE_TEST:
                    // The copied status receives the node's id and name. support_alarm is forced
                    // to 1 when the device status has it, and SceneUtil adjusts special devices
                    // before the dispatch with after_selection set.
                    scene_cmd_data.node_id = nodeID;
                    scene_cmd_data.node_name = node_name;
                    if(cmd_data.support_alarm ==1){
                        scene_cmd_data.support_alarm =1;
                    }
                    SceneUtil.adjustSpecialDeviceInfo(scene_cmd_data,viewModel.getDeviceInfo(nodeID));
                    alertDialog = update_button_image_and_show_diaLog(scene_cmd_data, btn, true);
                    if(alertDialog != null)
                        alertDialog.show();
                    break;
            }
        }
    }
    /**
     * Copies the command fields of a device status into a scene status, creating one from
     * scene_single_data when in_cmd_status is null. Other fields of an existing target, such as
     * room_id, keep their values. It finishes by parsing the copied parameters with both trailing
     * flags false.
     */
    public ZwaveSceneAllInfoData.CmdStatus cmdDataCopy(ZwaveSceneAllInfoData.CmdStatus in_cmd_status, ZwaveAllInfoData.CmdStatus out_cmd_status, int in_support_wall_switch){
        ZwaveSceneAllInfoData.CmdStatus curr_status;

        if(in_cmd_status == null) {
            curr_status = scene_single_data.createCmdStatusObj();
        } else {
            curr_status = in_cmd_status;
        }

        curr_status.support_wall_switch =             in_support_wall_switch;
        curr_status.device_support_type =             out_cmd_status.device_support_type;
        curr_status.routing_sensor_binary =           out_cmd_status.routing_sensor_binary;
        curr_status.generic =                       out_cmd_status.generic;
        curr_status.specific =                      out_cmd_status.specific;
        curr_status.cmd_on_off_status =               out_cmd_status.cmd_on_off_status;
        curr_status.cmdLen =                          out_cmd_status.cmdLen;
        curr_status.cmd_class =                       out_cmd_status.cmd_class;
        curr_status.cmd =                             out_cmd_status.cmd;
        // Arrays.copyOfRange gives the scene status its own array, so parameter writes made by the
        // dialogs do not change the cached device data.
        curr_status.parameters =                      Arrays.copyOfRange(out_cmd_status.parameters, 0, out_cmd_status.parameters.length);
        curr_status.parse_Parameters(
                curr_status.generic,
                curr_status.specific,
                curr_status.device_support_type,
                curr_status.routing_sensor_binary,
                false,
                false);

        return curr_status;
    }
    /**
     * Saves the scene through the view model before setting RESULT_OK. It dismisses any open
     * popup, logging NullPointerException, IllegalArgumentException and BadTokenException from the
     * dismissal instead of propagating them, and finishes 300 ms later.
     */
    public void finishAndSendSceneData() {
        Intent resultIntent = new Intent();

        viewModel.updateSceneInfo(scene_single_data);

        setResult(Activity.RESULT_OK, resultIntent);

        if (popWindow != null && popWindow.isShowing()) {
            try {
                if(slide_up != null)
                    slide_up.setVisibility(View.GONE);
                popWindow.dismiss();
            } catch (NullPointerException e) {
                Log.i(_TAG, e.toString());
            } catch (IllegalArgumentException e) {
                Log.i(_TAG, e.toString());
            } catch(WindowManager.BadTokenException e) {
                Log.i(_TAG, e.toString());
            }
        }

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 300);
    }


    // Returns false (and optionally shows a dialog) if an equivalent event is already in the scene.
    public boolean checkSceneItemSelectedState(int mode, ZwaveRoomInfoData in_room_data, ZwaveSceneAllInfoData.CmdStatus cmd_status, boolean isVisible) {
        boolean found = false;
        switch(mode){
            case 0:
                for(ZwaveSceneAllInfoData.CmdStatus data: scene_single_data.event_cmd_Status_list){
                    if(cmd_status.room_id == data.room_id &&
                            cmd_status.sensor_compare_string != null && cmd_status.sensor_compare_string.equalsIgnoreCase(data.sensor_compare_string)){
                        found = true;
                        break;
                    }
                }
                break;
            case 1:
                // Device triggers match on node, class, command and length, plus class-specific
                // bytes. Class 0x60 compares the endpoint byte, and also the sixth byte when both
                // third bytes are 0x32. Class 0x71 compares the fifth or sixth byte. Class 0x31
                // compares the first byte, and 0x9C and 0x32 the second. For example, two
                // class-0x31 statuses on node 5 with first bytes 1 and 3 are not duplicates.
                for(ZwaveSceneAllInfoData.CmdStatus data: scene_single_data.event_cmd_Status_list){
                    if(cmd_status.node_id == data.node_id &&
                            cmd_status.cmd_class == data.cmd_class &&
                            cmd_status.cmd == data.cmd &&
                            cmd_status.cmdLen == data.cmdLen &&
                            ((cmd_status.cmd_class != 0x60) ||
                                    ((cmd_status.parameters[0] == data.parameters[0] && (cmd_status.parameters[2] != data.parameters[2] || data.parameters[2] != 0x32 || cmd_status.parameters[5] == data.parameters[5]))))  &&
                            ((cmd_status.cmd_class != 0x71) ||
                                    ((cmd_status.parameters[4] == data.parameters[4] || cmd_status.parameters[5] == data.parameters[5]) &&(cmd_status.parameters[4] != 0x07 || data.parameters[4] != 0x07 || cmd_status.parameters[5] == data.parameters[5]))) &&
                            ((cmd_status.cmd_class != 0x31) ||
                                    cmd_status.parameters[0] == data.parameters[0]) &&
                            (((cmd_status.cmd_class != 0x9C) && (cmd_status.cmd_class != 0x32)) ||
                                    cmd_status.parameters[1] == data.parameters[1])
                    ){
                        found = true;
                        break;
                    }
                }
                break;
            case 2:
                for(ZwaveSceneAllInfoData.CmdStatus data: scene_single_data.event_cmd_Status_list){
                    if(cmd_status.camera_value == data.camera_value){
                        found = true;
                        break;
                    }
                }
                break;
            default:
                break;

        }
        if(found) {
            if (isVisible) {
                this.createDialog(SELECT_ITEM_FAILED).show();
            }
            return false;
        }
        return true;

    }

    @Override
    public void onStop() {
        // The popup is dismissed when the fragment stops, so it does not stay attached to a window
        // that is no longer visible.
        if(popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }

        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 comes from the camera dialog's settings link. Whatever the result code,
        // the camera dialog is rebuilt from the saved status and room and shown again.
        if (requestCode == 1) {
            alertDialog = camera_feature_AlertDialog(current_cmd_data, current_room_data);
            alertDialog.show();
        }
    }
}
