/*
 * Reads the user's current camera and scene selections from the default Realm and turns them into
 * the app's plain data types. The Realm instance is opened when the ViewModel is built and closed
 * in onCleared, and both read methods share it. Because Realm instances are confined to one
 * thread, the methods must be called on the thread that built the ViewModel, and before it is
 * cleared. Each read method expects its selection table to hold exactly one row and throws a
 * RuntimeException otherwise. The camera is converted by CameraInfoConverter; the scene is
 * converted by convertToSceneData, which also flattens its event and action command lists.
 */
package com.cydenex.viewmodel;

import androidx.lifecycle.ViewModel;

import com.cydenex.mCamView2.CameraData;
import com.cydenex.utility.CameraInfoConverter;
import com.cydenex.utility.ZwaveSceneAllInfoData;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.scene.SceneInfo;
import com.cydenex.viewmodel.models.scene.SelectedSceneInfo;

import io.realm.Realm;
import io.realm.RealmResults;

public class ZwaveSceneWhenSeletetimeViewModel extends ViewModel {

    /**
     * Opened once per ViewModel and shared by both query methods. It is released only in
     * onCleared, so every query must happen within that lifetime.
     */
    private Realm mRealm = Realm.getDefaultInstance();

    @Override
    protected void onCleared() {
        // Closed before the superclass cleanup runs. After this point, any call to the query
        // methods fails because the instance is closed.
        mRealm.close();
        super.onCleared();
    }
    /************** Realm Start**********/

    public CameraData getCurrentCameraDataFromRealm() {
        CameraInfo cameraInfo;

        // findAll returns every stored selection row. The selection table is treated as a
        // single-slot store, so the next checks reject every count but one.
        RealmResults<SelectCameraInfo> selectCameraInfoRealmResults = mRealm.where(SelectCameraInfo.class).findAll();

        // Zero rows throws the "size = 0" exception, and two or more rows throws the "size > 1"
        // exception. Exactly one row falls through to the else branch, so cameraInfo is always
        // assigned before the return.
        if (selectCameraInfoRealmResults.isEmpty()) {
            throw new RuntimeException("ZwaveSceneIfThenWhenViewModel SelectedCameraInfo size = 0");
        } else if (selectCameraInfoRealmResults.size() > 1) {
            throw new RuntimeException("ZwaveSceneIfThenWhenViewModel SelectedCameraInfo size > 1");
        } else {
            SelectCameraInfo selectCameraInfo = selectCameraInfoRealmResults.first();
            // The camera is taken from the link stored on the selection row, not looked up
            // separately.
            cameraInfo = selectCameraInfo.getCameraInfo();
        }

        // Conversion to CameraData is left entirely to CameraInfoConverter.
        return CameraInfoConverter.convertToCameraData(cameraInfo);
    }

    /**
     * Follows the same one-row rule as the camera query, but reads SelectedSceneInfo and converts
     * with convertToSceneData. It throws on zero rows and on more than one row.
     */
    public ZwaveSceneAllInfoData getSelectSceneInfoFromRealm() {
        SceneInfo sceneInfo;
        RealmResults<SelectedSceneInfo> selectedSceneInfoRealmResults = mRealm.where(SelectedSceneInfo.class).findAll();
        if (selectedSceneInfoRealmResults.isEmpty()){
            throw new RuntimeException("ZwaveSceneIfThenWhenViewModel SelectedSceneInfo size = 0");
        }else if (selectedSceneInfoRealmResults.size() > 1) {
            throw new RuntimeException("ZwaveSceneIfThenWhenViewModel SelectedSceneInfo size > 1");
        } else {
            SelectedSceneInfo selectedSceneInfo = selectedSceneInfoRealmResults.first();
            sceneInfo = selectedSceneInfo.getSceneInfo();
        }
        // Reached only when exactly one row was found, so sceneInfo is set.
        return convertToSceneData(sceneInfo);
    }

    /************** Realm End**********/

    private ZwaveSceneAllInfoData convertToSceneData(SceneInfo sceneInfo) {
        // Moves each scalar scene property through its getter into the matching public field of a
        // new ZwaveSceneAllInfoData. It then adds the command lists, so a field added to SceneInfo
        // appears in the result only if a line is added here.
        ZwaveSceneAllInfoData sceneAllInfoData = new ZwaveSceneAllInfoData();
        sceneAllInfoData.sceneID = sceneInfo.getSceneID();
        sceneAllInfoData.sceneName = sceneInfo.getSceneName();
        sceneAllInfoData.num_event = sceneInfo.getNum_event();
        sceneAllInfoData.num_action = sceneInfo.getNum_action();
        sceneAllInfoData.disable = sceneInfo.getDisable();
        sceneAllInfoData.scene_status = sceneInfo.getScene_status();
        sceneAllInfoData.time_weekday_flag = sceneInfo.getTime_weekday_flag();
        sceneAllInfoData.schedule_method = sceneInfo.getSchedule_method();
        sceneAllInfoData.start_time = sceneInfo.getStart_time();
        sceneAllInfoData.end_time = sceneInfo.getEnd_time();
        sceneAllInfoData.num_cmds = sceneInfo.getNum_cmds();
        sceneAllInfoData.support_notification_type = sceneInfo.getSupport_notification_type();
        sceneAllInfoData.support_switch_type = sceneInfo.getSupport_switch_type();
        sceneAllInfoData.support_sensor_type = sceneInfo.getSupport_sensor_type();
        sceneAllInfoData.support_other_type = sceneInfo.getSupport_other_type();

        sceneAllInfoData.alarm_switch = sceneInfo.getAlarm_switch();
        sceneAllInfoData.curtain_support = sceneInfo.isCurtain_support();
        sceneAllInfoData.switch_support = sceneInfo.isSwitch_support();
        sceneAllInfoData.isMulti = sceneInfo.getIsMulti();
        sceneAllInfoData.isMultiLevel = sceneInfo.getIsMultiLevel();
        sceneAllInfoData.is_Red = sceneInfo.getIs_Red();
        sceneAllInfoData.is_Green = sceneInfo.getIs_Green();
        sceneAllInfoData.is_Blue = sceneInfo.getIs_Blue();


        sceneAllInfoData.support_sensor = sceneInfo.getSupport_sensor();
        sceneAllInfoData.colorful_power_on_off_status = sceneInfo.getColorful_power_on_off_status();
        sceneAllInfoData.temperature_str = sceneInfo.getTemperature_str();
        sceneAllInfoData.temperature_scale = sceneInfo.getTemperature_scale();
        sceneAllInfoData.humidity_str = sceneInfo.getHumidity_str();
        sceneAllInfoData.humidity_scale = sceneInfo.getHumidity_scale();

        sceneAllInfoData.luminance_str = sceneInfo.getLuminance_str();
        sceneAllInfoData.luminance_scale = sceneInfo.getLuminance_scale();
        sceneAllInfoData.ch4_str = sceneInfo.getCh4_str();
        sceneAllInfoData.ch4_scale = sceneInfo.getCh4_scale();

        sceneAllInfoData.temperature_str_Thermostat = sceneInfo.getTemperature_str_Thermostat();
        sceneAllInfoData.temperature_scale_Thermostat = sceneInfo.getTemperature_scale_Thermostat();
        sceneAllInfoData.fanPower = sceneInfo.getFanPower();
        sceneAllInfoData.airStatus = sceneInfo.getAirStatus();
        sceneAllInfoData.houseMode = sceneInfo.getHouseMode();

        /** event_cmd_Status_list ============================================================================================= */
        for (int i = 0; i < sceneInfo.realmGet$event_cmd_Status_list().size() ; i ++ ){
            // Adds one entry per event command, in list order, with 0 as the last argument. The
            // loop re-reads the list through the realmGet$ accessor for each argument. An empty
            // list adds nothing.
            sceneAllInfoData.create_event_action_obj(
                    sceneInfo.realmGet$event_cmd_Status_list().get(i).getRoom_id(),
                    sceneInfo.realmGet$event_cmd_Status_list().get(i).getNode_id(),
                    sceneInfo.realmGet$event_cmd_Status_list().get(i).getAnd_or(),
                    sceneInfo.realmGet$event_cmd_Status_list().get(i).getCamera_value(),
                    sceneInfo.realmGet$event_cmd_Status_list().get(i).getRemain_sec(),
                    sceneInfo.realmGet$event_cmd_Status_list().get(i).getCompare(),
                    sceneInfo.realmGet$event_cmd_Status_list().get(i).getTrigger_sec(),
                    sceneInfo.realmGet$event_cmd_Status_list().get(i).getCmdLen(),
                    sceneInfo.realmGet$event_cmd_Status_list().get(i).getCmd_class(),
                    sceneInfo.realmGet$event_cmd_Status_list().get(i).getCmd(),
                    sceneInfo.realmGet$event_cmd_Status_list().get(i).getParameters(),
                    0);
        }

        /** action_cmd_Status_list ============================================================================================= */
        for (int i = 0; i < sceneInfo.realmGet$action_cmd_Status_list().size() ; i ++ ){
            // Adds one entry per action command with 1 as the last argument, which separates
            // actions from the events passed above with 0. This runs only after every event has
            // been passed.
            sceneAllInfoData.create_event_action_obj(
                    sceneInfo.realmGet$action_cmd_Status_list().get(i).getRoom_id(),
                    sceneInfo.realmGet$action_cmd_Status_list().get(i).getNode_id(),
                    sceneInfo.realmGet$action_cmd_Status_list().get(i).getAnd_or(),
                    sceneInfo.realmGet$action_cmd_Status_list().get(i).getCamera_value(),
                    sceneInfo.realmGet$action_cmd_Status_list().get(i).getRemain_sec(),
                    sceneInfo.realmGet$action_cmd_Status_list().get(i).getCompare(),
                    sceneInfo.realmGet$action_cmd_Status_list().get(i).getTrigger_sec(),
                    sceneInfo.realmGet$action_cmd_Status_list().get(i).getCmdLen(),
                    sceneInfo.realmGet$action_cmd_Status_list().get(i).getCmd_class(),
                    sceneInfo.realmGet$action_cmd_Status_list().get(i).getCmd(),
                    sceneInfo.realmGet$action_cmd_Status_list().get(i).getParameters(),
                    1);
        }

        // A scene with no events and no actions still returns an object with all its scalar fields
        // filled.
        return sceneAllInfoData;
    }

}
