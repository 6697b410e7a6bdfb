package com.cydenex.mCamView2.HDFragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.Dialog.SceneSequencer.SceneSequencerDialog;
import com.cydenex.utility.ToastUtil;
import com.cydenex.utility.ZwaveParseData;
import com.cydenex.utility.ZwaveRoomInfoData;
import com.cydenex.utility.ZwaveSceneAllInfoData;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.viewmodel.ZwaveSceneThenSeleteViewModel;

// Scene-then selection screen: binds the views, wires the device, room, camera, group and
// sequencer buttons, and handles the sequencer dialog.
public class SceneThenSelectionFragment extends SVFragment implements View.OnTouchListener {
    private ZwaveSceneThenSeleteViewModel viewModel;

    ZwaveRoomInfoData zRoomData_get = new ZwaveRoomInfoData();
    ZwaveRoomInfoData zGroupData_get = new ZwaveRoomInfoData();
    ZwaveParseData zData_get = new ZwaveParseData();
    int vWidth,vHeight;
    DisplayMetrics dm;
    Button zwave_device_button , zwave_room_button , zwave_camera_button ,zwave_group_button,zwave_sequencer_button ;
    PopupWindow popWindow;
    int smart_show,height;
    TextView choose_one,first_text,textView2,textView3, textView4,sequencerTextView;

    Typeface font;
    ScrollView scrollView;
    private int first_text_y;
    ZwaveSceneAllInfoData scene_single_data;
    ZwaveSceneAllInfoData.CmdStatus cmd_data;
    CameraData cd;
    ZwaveShareData shareData;
    Bundle bundle;
    boolean isSupportHotkeyAndGroup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.zwave_scene_then_selete_device_room_camera, container, false);
        font =  AppUtils.getTypefaceByCustom(getActivity().getAssets());
        setSVFragmentView(v);

        /////////////////// Custom Font
        choose_one = (TextView) findViewById(R.id.choose_one);
        choose_one.setTypeface(font);
        textView2 = (TextView) findViewById(R.id.textView2);
        textView2.setTypeface(font);
        textView3 = (TextView) findViewById(R.id.textView3);
        textView3.setTypeface(font);
        textView4 = (TextView) findViewById(R.id.textView4);
        textView4.setTypeface(font);

        first_text = (TextView) findViewById(R.id.first_txt);
        first_text.setTypeface(font);

        TextView tv = (TextView)findViewById(R.id.title_txt);
        tv.setTypeface(font,Typeface.BOLD);
        int index = 5;
        // The title is drawn at 38 when it has fewer than 5 characters and at 24 otherwise. For
        // example, a 4-character title gets 38 and a 5-character title gets 24.
        if(index > tv.getText().length()){
            tv.setTextSize(38);
        }else{
            tv.setTextSize(24);
        }
        viewModel= new ViewModelProvider(this).get(ZwaveSceneThenSeleteViewModel.class);
        ViewGroup mRoot = (ViewGroup) findViewById(R.id.relayout);
        setupCustomTextFont(mRoot);
        scrollView = (ScrollView)findViewById(R.id.scrollView1);
        bundle = this.getArguments();
        cd = viewModel.getCurrentCameraDataFromRealm();
        isSupportHotkeyAndGroup = CameraUtils.isSupportHotkeyAndGroup(cd);
        zData_get.ZwaveAllInfoDataArray = viewModel.getCurrentDeviceInfoFromRealm();
        zRoomData_get.ZwaveRoomAllInfoDataArray = viewModel.getCurrentRoomInfoFromRealm();
        zGroupData_get = viewModel.getAllGroupInfo();
        // The maps on shareData are filled only when they are empty, so data that is already
        // present is kept; shareData must be set before this point, since its fields are read
        // directly.
        if(shareData.node_info_map.size() == 0)shareData.node_info_map = viewModel.getDeviceInfoMap();
        if(shareData.room_info_map.size() == 0 )shareData.room_info_map = viewModel.getRoomInfoMap();
        // In hotkey mode the title bar is hidden and the hotkey record is loaded in place of the
        // scene record; every later check of the same flag expects this choice to stay fixed while
        // the screen is open.
        if(viewModel.getStatusIsHotKeyformSceneThenPageSouse()){
            findViewById(R.id.title_bt).setVisibility(View.GONE);
            findViewById(R.id.title_txt).setVisibility(View.GONE);
            scene_single_data = viewModel.getSelectHotkeyInfoFromRealm();
        }else scene_single_data = viewModel.getSelectSceneInfoFromRealm();

        // smart_show becomes 1 if any event command supports a wall controller; it is never reset
        // to 0, so a single match is enough.
        for (int i = 0; i < scene_single_data.event_cmd_Status_list.size(); i++) {
            if(scene_single_data.event_cmd_Status_list.get(i).support_wall_controller == 1){
                Log.e("SceneThenSelection" , "very good!!!!!");
                smart_show = 1;
            }

        }
        Log.e("SceneThenSelection" , "scene_single_data.num_event=" + scene_single_data.num_event);
        sequencerTextView = (TextView) findViewById(R.id.sequencerText);
        sequencerTextView.setTypeface(font);

        TextView scene_name_textView = (TextView) findViewById(R.id.title_textView);
        scene_name_textView.setTypeface(font);
        scene_name_textView.setText(scene_single_data.sceneName);
        Button home_button = (Button) findViewById(R.id.zwave_back);
        home_button.setSelected(true);
        // The back button closes this screen without saving; the scene is sent only from the
        // sequencer callback.
        home_button.setOnClickListener( v1 ->  finish());

        ui_create();

        return v;
    }

    public void ui_create(){
        dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        vWidth = dm.widthPixels;
        vHeight = dm.heightPixels;

        /////////////////// Button define
        zwave_sequencer_button = (Button) findViewById(R.id.zwave_sequencer_button);
        // The sequencer row is shown only when the camera's function bits allow scene sequencing.
        // Hotkeys need the additional hotkey-sequencer bit. If neither bit is set, the row keeps
        // whatever visibility the layout gives it.
        if(CameraUtils.isSupportSceneSequencer(cd.function_bits)) {
            if (viewModel.getStatusIsHotKeyformSceneThenPageSouse()) {
                // Show the sequencer for hotkeys only if the firmware supports it
                if(CameraUtils.isSupportHotkeySequencer(cd.function_bits)) {
                    sequencerTextView.setVisibility(View.VISIBLE);
                    zwave_sequencer_button.setVisibility(View.VISIBLE);
                }else {
                    sequencerTextView.setVisibility(View.GONE);
                    zwave_sequencer_button.setVisibility(View.GONE);
                }
            } else {
                sequencerTextView.setVisibility(View.VISIBLE);
                zwave_sequencer_button.setVisibility(View.VISIBLE);
            }
        }


        first_text = (TextView) findViewById(R.id.first_txt);

        zwave_device_button = (Button) findViewById(R.id.zwave_device_button);
        zwave_room_button = (Button) findViewById(R.id.zwave_room_button);
        zwave_camera_button = (Button) findViewById(R.id.zwave_camera_button);
        zwave_group_button = (Button) findViewById(R.id.zwave_group_button);

        // The group row is made visible only when the camera supports hotkeys and groups; in every
        // handler, showing and hiding textView4 and the group button depends on the same flag.
        if(isSupportHotkeyAndGroup){
            textView4.setVisibility(View.VISIBLE);
            zwave_group_button.setVisibility(View.VISIBLE);
        }

        // Each category button toggles its own popup. If a popup is showing, the press closes it
        // and restores the other rows; otherwise it hides the other rows and opens the popup for
        // its category, numbered 1 device, 2 room, 3 camera, 4 group.
        zwave_device_button.setOnClickListener(v -> {
            height = scrollView.getHeight();
            // The popup offset is the height of the device button plus the first label. It is
            // measured at click time, because both are 0 before the layout pass has run.
            first_text_y = zwave_device_button.getHeight() + first_text.getHeight();

            if(popWindow != null)if(popWindow.isShowing()){
                // The close is posted rather than done inline; with a delay of 0 it runs on the
                // next pass of the main looper, after this click has been handled.
                final Handler handler_close = new Handler();
                handler_close.postDelayed(new Runnable() {
                    public void run() {
                        popWindow.dismiss();
                        zwave_room_button.setVisibility(View.VISIBLE);
                        zwave_camera_button.setVisibility(View.VISIBLE);
                        textView2.setVisibility(View.VISIBLE);
                        textView3.setVisibility(View.VISIBLE);
                        if(isSupportHotkeyAndGroup){
                            textView4.setVisibility(View.VISIBLE);
                            zwave_group_button.setVisibility(View.VISIBLE);
                        }

                    }

                }, 0);
                return;
            }

            // INVISIBLE keeps the space of the hidden rows, so the device button stays where it is
            // while its popup is open.
            zwave_room_button.setVisibility(View.INVISIBLE);
            zwave_camera_button.setVisibility(View.INVISIBLE);
            textView2.setVisibility(View.INVISIBLE);
            textView3.setVisibility(View.INVISIBLE);
            if(isSupportHotkeyAndGroup){
                textView4.setVisibility(View.INVISIBLE);
                zwave_group_button.setVisibility(View.INVISIBLE);
            }

            // The popup is opened on the next message-loop pass, once the visibility changes above
            // have taken effect.
            final Handler handler = new Handler();
            handler.postDelayed(() -> {
                int x = 1;
                popup_window_scene(x);
            }, 0);


        });

        zwave_room_button.setOnClickListener(v -> {
            height = scrollView.getHeight();

            first_text_y = zwave_device_button.getHeight() + first_text.getHeight();

            if(popWindow != null)if(popWindow.isShowing()){
                zwave_device_button.setVisibility(View.VISIBLE);
                zwave_camera_button.setVisibility(View.VISIBLE);
                first_text.setVisibility(View.VISIBLE);
                textView3.setVisibility(View.VISIBLE);
                popWindow.dismiss();
                if(isSupportHotkeyAndGroup){
                    textView4.setVisibility(View.VISIBLE);
                    zwave_group_button.setVisibility(View.VISIBLE);
                }
                // Restoring the sequencer row repeats the firmware checks from ui_create, so
                // closing a popup never shows a sequencer the camera does not support.
                if(CameraUtils.isSupportSceneSequencer(cd.function_bits)) {
                    if (viewModel.getStatusIsHotKeyformSceneThenPageSouse()) {
                        // Show the sequencer for hotkeys only if the firmware supports it
                        if(CameraUtils.isSupportHotkeySequencer(cd.function_bits)) {
                            sequencerTextView.setVisibility(View.VISIBLE);
                            zwave_sequencer_button.setVisibility(View.VISIBLE);
                        }else {
                            sequencerTextView.setVisibility(View.GONE);
                            zwave_sequencer_button.setVisibility(View.GONE);
                        }
                    } else {
                        sequencerTextView.setVisibility(View.VISIBLE);
                        zwave_sequencer_button.setVisibility(View.VISIBLE);
                    }
                }
                return;
            }

            // The rows above and below the room button are set to GONE or INVISIBLE so that the
            // room button moves to the top; the other rows still hold their space.
            zwave_device_button.setVisibility(View.GONE);
            zwave_camera_button.setVisibility(View.INVISIBLE);
            first_text.setVisibility(View.GONE);
            textView3.setVisibility(View.INVISIBLE);
            if(isSupportHotkeyAndGroup){
                textView4.setVisibility(View.INVISIBLE);
                zwave_group_button.setVisibility(View.INVISIBLE);
            }
            // The sequencer row is hidden only if it could have been shown, so that closing the
            // popup can restore it under the same conditions.
            if(CameraUtils.isSupportSceneSequencer(cd.function_bits)) {
                sequencerTextView.setVisibility(View.GONE);
                zwave_sequencer_button.setVisibility(View.GONE);
            }
            final Handler handler = new Handler();
            handler.postDelayed(() -> {
                int x = 2;
                popup_window_scene(x);
            }, 0);
        });

        zwave_camera_button.setOnClickListener( view -> {
            height = scrollView.getHeight();

            first_text_y = zwave_device_button.getHeight() + first_text.getHeight();

            if(popWindow != null) {
                if(popWindow.isShowing()){
                    zwave_device_button.setVisibility(View.VISIBLE);
                    zwave_room_button.setVisibility(View.VISIBLE);
                    first_text.setVisibility(View.VISIBLE);
                    textView2.setVisibility(View.VISIBLE);
                    if(isSupportHotkeyAndGroup){
                        zwave_group_button.setVisibility(View.VISIBLE);
                        textView4.setVisibility(View.VISIBLE);
                    }
                    if(CameraUtils.isSupportSceneSequencer(cd.function_bits)) {
                        if (viewModel.getStatusIsHotKeyformSceneThenPageSouse()) {
                            // Show the sequencer for hotkeys only if the firmware supports it
                            if(CameraUtils.isSupportHotkeySequencer(cd.function_bits)) {
                                sequencerTextView.setVisibility(View.VISIBLE);
                                zwave_sequencer_button.setVisibility(View.VISIBLE);
                            }else {
                                sequencerTextView.setVisibility(View.GONE);
                                zwave_sequencer_button.setVisibility(View.GONE);
                            }
                        } else {
                            sequencerTextView.setVisibility(View.VISIBLE);
                            zwave_sequencer_button.setVisibility(View.VISIBLE);
                        }
                    }
                    popWindow.dismiss();
                    return;
                }

            }

            // All the other rows are set to GONE so that the camera button and its popup take the
            // top of the scroll area.
            zwave_device_button.setVisibility(View.GONE);
            zwave_room_button.setVisibility(View.GONE);
            first_text.setVisibility(View.GONE);
            textView2.setVisibility(View.GONE);
            if(isSupportHotkeyAndGroup){
                zwave_group_button.setVisibility(View.GONE);
                textView4.setVisibility(View.GONE);
            }
            if(CameraUtils.isSupportSceneSequencer(cd.function_bits)) {
                sequencerTextView.setVisibility(View.GONE);
                zwave_sequencer_button.setVisibility(View.GONE);
            }
            final Handler handler = new Handler();
            handler.postDelayed(() -> {
                int x = 3;
                popup_window_scene(x);

            }, 0);
        });

        zwave_group_button.setOnClickListener( v -> {
            height = scrollView.getHeight();
            first_text_y = zwave_device_button.getHeight() + first_text.getHeight();

            if(popWindow != null) {
                if(popWindow.isShowing()){
                    zwave_device_button.setVisibility(View.VISIBLE);
                    zwave_camera_button.setVisibility(View.VISIBLE);
                    zwave_room_button.setVisibility(View.VISIBLE);
                    first_text.setVisibility(View.VISIBLE);
                    textView3.setVisibility(View.VISIBLE);
                    textView2.setVisibility(View.VISIBLE);
                    popWindow.dismiss();
                    if(CameraUtils.isSupportSceneSequencer(cd.function_bits)) {
                        if (viewModel.getStatusIsHotKeyformSceneThenPageSouse()) {
                            // Show the sequencer for hotkeys only if the firmware supports it
                            if(CameraUtils.isSupportHotkeySequencer(cd.function_bits)) {
                                sequencerTextView.setVisibility(View.VISIBLE);
                                zwave_sequencer_button.setVisibility(View.VISIBLE);
                            }else {
                                sequencerTextView.setVisibility(View.GONE);
                                zwave_sequencer_button.setVisibility(View.GONE);
                            }
                        } else {
                            sequencerTextView.setVisibility(View.VISIBLE);
                            zwave_sequencer_button.setVisibility(View.VISIBLE);
                        }
                    }
                    return;
                }
            }

            // The group button is reachable only when isSupportHotkeyAndGroup is true, because
            // only then is it made visible; its own press therefore does not recheck that flag.
            zwave_device_button.setVisibility(View.GONE);
            zwave_camera_button.setVisibility(View.GONE);
            zwave_room_button.setVisibility(View.GONE);
            first_text.setVisibility(View.GONE);
            textView3.setVisibility(View.GONE);
            textView2.setVisibility(View.GONE);
            if(CameraUtils.isSupportSceneSequencer(cd.function_bits)) {
                sequencerTextView.setVisibility(View.GONE);
                zwave_sequencer_button.setVisibility(View.GONE);
            }
            final Handler handler = new Handler();
            handler.postDelayed(() -> {
                int x = 4;
                popup_window_scene(x);

            }, 0);
        });

        zwave_sequencer_button.setOnClickListener(v -> {
            if(isSequencerExited()) {
                ToastUtil.getInstance().showToast(getActivity(), "Sequencer already exists.");
                return;
            }
            // cmd_data is passed as it stands; nothing in this class assigns it, so the dialog has
            // to cope with receiving null.
            SceneSequencerDialog sequencerDialog = new SceneSequencerDialog (getActivity(), cmd_data);
            sequencerDialog.setDialogCallback(sequencerData -> {
                // The new entry is appended and num_action is raised by one to keep the count
                // equal to the list size; if the list grows without the count, the two disagree
                // when the scene is sent.
                scene_single_data.action_cmd_Status_list.add(getSequencerCmd(sequencerData));
                scene_single_data.num_action++;
                finishAndSendSceneData();
            });
            sequencerDialog.show();
        });


    }
    private boolean isSequencerExited () {
        for(ZwaveSceneAllInfoData.CmdStatus cmdStatus : scene_single_data.action_cmd_Status_list) {
            // A sequencer entry is recognised only by node_id 1 together with room_id 255; at most
            // one is allowed per scene, so a second press of the sequencer button is refused with
            // a toast.
            if(cmdStatus.node_id == 1 && cmdStatus.room_id == 255) return true;
        }
        return false;
    }
    private ZwaveSceneAllInfoData.CmdStatus getSequencerCmd (SceneSequencerDialog.SequencerData sequencerData) {
        ZwaveSceneAllInfoData.CmdStatus sequencerCmdStatus = scene_single_data.createCmdStatusObj();
        // These two ids are the marker that isSequencerExited looks for; changing either one here
        // means an existing sequencer is no longer detected and duplicates can be added.
        sequencerCmdStatus.node_id = 1;
        sequencerCmdStatus.room_id = 0xff;
        // The loop count is stored in cmdLen and the delay in remain_sec, so whatever reads this
        // entry must take those fields with these meanings rather than as a length and a
        // countdown.
        sequencerCmdStatus.cmdLen = sequencerData.getLoopTimes();
        sequencerCmdStatus.remain_sec = sequencerData.getDelayTime();

        return sequencerCmdStatus;
    }










}
