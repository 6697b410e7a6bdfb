/*
 * Keeps one camera's stored state as a Realm model object. It holds identity strings, stored
 * account credentials, many int flags and status codes, a feature byte array, and links to the
 * device, room, scene, hotkey, group and user-account lists tied to that camera. Apart from the
 * constructor, each method only returns or replaces one field, so values mean only what other code
 * writes into them. The constructor picks the starting value of each flag, and those starts
 * differ: many begin at -1, others at 0 or 1. The list fields are public, and one of them has a
 * setter, so callers mostly read them and fill them in place.
 */
package com.cydenex.viewmodel.models;

import com.cydenex.viewmodel.models.device.DeviceInfo;
import com.cydenex.viewmodel.models.device.DevicePushInfo;
import com.cydenex.viewmodel.models.group.GroupInfo;
import com.cydenex.viewmodel.models.hotkey.HotkeyInfo;
import com.cydenex.viewmodel.models.room.RoomInfo;
import com.cydenex.viewmodel.models.scene.SceneInfo;
import com.cydenex.viewmodel.models.useraccount.UserAccountInfo;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 설명 : Camera 정보
 */
public class CameraInfo extends RealmObject {

    /**
     * Realm treats camId as the primary key, so a stored CameraInfo is found by this string and
     * two stored rows cannot share it. Realm refuses to change the key of an object it already
     * manages, so setCamId only matters before the object is written into the Realm.
     */
    @PrimaryKey
    private String camId;                               //Cam ID
    private String name;                                //Cam Name
    private String homeId;
    private String password;                            //Cam에 대한 고유 비밀번호
    private String registerId;
    private String save_account;                        //Cam owner ID
    private String save_password;                       //Cam owner password
    private String registerFCMId;
    /**
     * The constructor sets 0, so every new camera starts at the same position until a caller
     * assigns one. Nothing here keeps positions unique across cameras.
     */
    private int indexPosition;                          //Already set as camera order index position
    private String path;
    private String clientModelID;
    private int streamingType;
    /**
     * Starts at 1 in the constructor, unlike most int fields here, which start at -1 or 0.
     */
    private int save_admin;
    private int push_event;                             //Push 활성화/비활성화
    private int support_sdCard;                         //SD Card 지원 여부
    private int nasStatus;                              //NAS status
    private int sdCardStatus;                           //SD Card status
    private int support_speaker;                        //Speaker support 여부
    private int speaker_volume;                         //Speaker 볼륨 조절
    private int support_night_mode;                     //Night mode 지원 여부
    private int mute_status;                            //Cam의 mute status
    private int live_on_off_status;                     //On - Off 여부 check
    private int support_temperature;                    //온도 기능 support 여부
    private int support_zwave;                          //zwave 기능 support 여부
    private int updateIcon;
    private int function_version;
    private int function_usage;
    /**
     * The constructor allocates seven zero bytes, so an object built with new has a non-null array
     * until setFunction_bits replaces it. The setter checks neither null nor length.
     */
    private byte[] function_bits;
    private int firmware_version;
    private int config_version;
    private int support_sd_card_delete;
    private int push_resend_status;
    private int support_DropBox;
    private int support_1280_800;
    private int is_use_gallery;
    private int support_schedule_v2;
    private int temperature_scale_is_Celsius;
    private int home_alarm_status;
    private int action_auto_upgrade;
    private int isPrivacy;
    private int houseModeType;
    /**
     * Held as a single byte. A caller passing an int to setCamColor must cast it, and Java's
     * narrowing keeps only the low eight bits.
     */
    private byte camColor;
    private int model_id;
    /**
     * Starts at -1, set by the constructor.
     */
    private int currentAuthority;
    private int zwaveFirmwareUpgradeValue;

    private int isRingEnable;
    private int isNeedToFWUpgrade;
    private int isEnableDoorbellPush;

    /**
     * The constructor assigns none of these lists, so on an object built with new each one stays
     * null until a caller assigns it. Code that adds entries to a fresh instance must create the
     * list first.
     */
    public RealmList<DeviceInfo> deviceInfoList;
    public RealmList<ZwavePushInfo> zwavePushInfoList;
    public RealmList<DevicePushInfo> deviccePushInfoList;
    public RealmList<RoomInfo> roomInfoList;
    /**
     * These counters are stored apart from roomInfoList, sceneInfoList and the device lists.
     * Nothing in this class updates them when a list changes, so keeping them equal to list sizes
     * is up to the caller.
     */
    public int totalRoomCount;
    public int totalNodeCount;
    public int totalSceneCount;
    public RealmList<SceneInfo> sceneInfoList;
    public RealmList<HotkeyInfo> hotkeyList;
    public RealmList<HotkeyInfo> favouritesHotkeyList;
    public RealmList<GroupInfo> groupInfoList;
    /**
     * A link to another CameraInfo row, null until set. The type allows it to point back at this
     * same object.
     */
    private CameraInfo defaultCameraInfo;
    public RealmList<UserAccountInfo> userAccountList;
    public RealmList<CameraWithTuyaInfo> cameraWithTuyaInfoList;
    /**
     * This single link is held apart from cameraWithTuyaInfoList, and nothing here checks that it
     * is one of that list's entries.
     */
    private CameraWithTuyaInfo defaultCameraWithTuyaInfo;

    /**
     * Returns the same field as realmGet$deviceInfoList. Either name hands back the live list, so
     * adding to the result changes this camera's list, and on a new unmanaged object it returns
     * null.
     */
    public RealmList<DeviceInfo> getDeviceInfoList() {
        return deviceInfoList;
    }

    /**
     * Callers reach these public list fields through Realm's accessor names.
     */
    public RealmList<DeviceInfo> realmGet$deviceInfoList() {
        return deviceInfoList;
    }

    /**
     * Each of these returns its field as is, with no null check. On an object built with new, the
     * result is null until a list is assigned.
     */
    public RealmList<ZwavePushInfo> realmGet$zwavePushInfoList() {
        return zwavePushInfoList;
    }

    public RealmList<RoomInfo> realmGet$roomInfoList() {
        return roomInfoList;
    }

    public RealmList<SceneInfo> realmGet$sceneInfoList() {
        return sceneInfoList;
    }

    public RealmList<HotkeyInfo> realmGet$hotkeyList() {
        return hotkeyList;
    }

    public RealmList<GroupInfo> realmGet$groupInfoList() {
        return groupInfoList;
    }

    public RealmList<UserAccountInfo> realmGet$userAccountList() {
        return userAccountList;
    }

    /**
     * Returns the live list, so changes to the result change this object. It is null until
     * setCameraWithTuyaInfoList or a direct field write supplies one.
     */
    public RealmList<CameraWithTuyaInfo> getCameraWithTuyaInfoList() {
        return cameraWithTuyaInfoList;
    }

    /**
     * Replaces the whole list reference rather than copying entries into the current list. This is
     * the list field in this class that has a setter.
     */
    public void setCameraWithTuyaInfoList(RealmList<CameraWithTuyaInfo> cameraWithTuyaInfoList) {
        this.cameraWithTuyaInfoList = cameraWithTuyaInfoList;
    }

    /**
     * The constructor starts this at -1, so a caller can tell an untouched object from one where 0
     * or a positive value was later stored.
     */
    public int getZwaveFirmwareUpgradeValue() {
        return zwaveFirmwareUpgradeValue;
    }

    public void setZwaveFirmwareUpgradeValue(int zwaveFirmwareUpgradeValue) {
        this.zwaveFirmwareUpgradeValue = zwaveFirmwareUpgradeValue;
    }

    public int getIsEnableDoorbellPush() {
        return isEnableDoorbellPush;
    }

    public void setIsEnableDoorbellPush(int isEnableDoorbellPush) {
        this.isEnableDoorbellPush = isEnableDoorbellPush;
    }

    /**
     * Starts at 1 in the constructor, unlike isRingEnable, which starts at 0.
     */
    public int getIsNeedToFWUpgrade() {
        return isNeedToFWUpgrade;
    }

    public void setIsNeedToFWUpgrade(int isNeedToFWUpgrade) {
        this.isNeedToFWUpgrade = isNeedToFWUpgrade;
    }

    public int getIsRingEnable() {
        return isRingEnable;
    }

    public void setIsRingEnable(int isRingEnable) {
        this.isRingEnable = isRingEnable;
    }

    public String getRegisterFCMId() {
        return registerFCMId;
    }

    public void setRegisterFCMId(String registerFCMId) {
        this.registerFCMId = registerFCMId;
    }

    /**
     * Both storage status values start at -1 in the constructor. Callers comparing against 0 will
     * not match an untouched object.
     */
    public int getSdCardStatus() {
        return sdCardStatus;
    }

    public void setSdCardStatus(int sdCardStatus) {
        this.sdCardStatus = sdCardStatus;
    }

    public int getNasStatus() {
        return nasStatus;
    }

    public void setNasStatus(int nasStatus) {
        this.nasStatus = nasStatus;
    }

    /**
     * Returns the stored order value only. No reordering of other cameras takes place when it
     * changes.
     */
    public int getIndexPosition() {
        return indexPosition;
    }

    public void setIndexPosition(int indexPosition) {
        this.indexPosition = indexPosition;
    }

    public String getCamId() {
        return camId;
    }

    public void setCamId(String camId) {
        this.camId = camId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSave_account() {
        return save_account;
    }

    public void setSave_account(String save_account) {
        this.save_account = save_account;
    }

    public String getSave_password() {
        return save_password;
    }

    public void setSave_password(String save_password) {
        this.save_password = save_password;
    }

    public String getRegisterId() {
        return registerId;
    }

    public void setRegisterId(String registerId) {
        this.registerId = registerId;
    }

    public int getSave_admin() {
        return save_admin;
    }

    public void setSave_admin(int save_admin) {
        this.save_admin = save_admin;
    }

    public int getPush_event() {
        return push_event;
    }

    public void setPush_event(int push_event) {
        this.push_event = push_event;
    }

    public int getSupport_sdCard() {
        return support_sdCard;
    }

    public void setSupport_sdCard(int support_sdCard) {
        this.support_sdCard = support_sdCard;
    }

    public int getSupport_speaker() {
        return support_speaker;
    }

    public void setSupport_speaker(int support_speaker) {
        this.support_speaker = support_speaker;
    }

    public int getSpeaker_volume() {
        return speaker_volume;
    }

    public void setSpeaker_volume(int speaker_volume) {
        this.speaker_volume = speaker_volume;
    }

    public int getSupport_night_mode() {
        return support_night_mode;
    }

    public void setSupport_night_mode(int support_night_mode) {
        this.support_night_mode = support_night_mode;
    }

    public int getMute_status() {
        return mute_status;
    }

    public void setMute_status(int mute_status) {
        this.mute_status = mute_status;
    }

    public int getLive_on_off_status() {
        return live_on_off_status;
    }

    public void setLive_on_off_status(int live_on_off_status) {
        this.live_on_off_status = live_on_off_status;
    }

    public int getSupport_temperature() {
        return support_temperature;
    }

    public void setSupport_temperature(int support_temperature) {
        this.support_temperature = support_temperature;
    }

    public int getSupport_zwave() {
        return support_zwave;
    }

    public void setSupport_zwave(int support_zwave) {
        this.support_zwave = support_zwave;
    }

    public int getUpdateIcon() {
        return updateIcon;
    }

    public void setUpdateIcon(int updateIcon) {
        this.updateIcon = updateIcon;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getStreamingType() {
        return streamingType;
    }

    public void setStreamingType(int streamingType) {
        this.streamingType = streamingType;
    }

    public int getModel_id() {
        return model_id;
    }

    public void setModel_id(int model_id) {
        this.model_id = model_id;
    }

    public int getFunction_version() {
        return function_version;
    }

    public void setFunction_version(int function_version) {
        this.function_version = function_version;
    }

    public int getFunction_usage() {
        return function_usage;
    }

    public void setFunction_usage(int function_usage) {
        this.function_usage = function_usage;
    }

    /**
     * Returns the held array reference, which is the seven-byte array from the constructor unless
     * the setter replaced it.
     */
    public byte[] getFunction_bits() {
        return function_bits;
    }

    /**
     * Stores the given reference as is. Any length, or null, is accepted.
     */
    public void setFunction_bits(byte[] function_bits) {
        this.function_bits = function_bits;
    }

    /**
     * Returns the stored byte. The constructor starts it at 0.
     */
    public byte getCamColor() {
        return camColor;
    }

    public void setCamColor(byte camColor) {
        this.camColor = camColor;
    }

    public int getFirmware_version() {
        return firmware_version;
    }

    public void setFirmware_version(int firmware_version) {
        this.firmware_version = firmware_version;
    }

    public int getConfig_version() {
        return config_version;
    }

    public void setConfig_version(int config_version) {
        this.config_version = config_version;
    }

    public String getClientModelID() {
        return clientModelID;
    }

    public void setClientModelID(String clientModelID) {
        this.clientModelID = clientModelID;
    }

    public int getPush_resend_status() {
        return push_resend_status;
    }

    public void setPush_resend_status(int push_resend_status) {
        this.push_resend_status = push_resend_status;
    }

    public int getSupport_sd_card_delete() {
        return support_sd_card_delete;
    }

    public void setSupport_sd_card_delete(int support_sd_card_delete) {
        this.support_sd_card_delete = support_sd_card_delete;
    }

    public int getSupport_DropBox() {
        return support_DropBox;
    }

    public void setSupport_DropBox(int support_DropBox) {
        this.support_DropBox = support_DropBox;
    }

    public int getSupport_1280_800() {
        return support_1280_800;
    }

    public void setSupport_1280_800(int support_1280_800) {
        this.support_1280_800 = support_1280_800;
    }

    public int getTemperature_scale_is_Celsius() {
        return temperature_scale_is_Celsius;
    }

    public void setTemperature_scale_is_Celsius(int temperature_scale_is_Celsius) {
        this.temperature_scale_is_Celsius = temperature_scale_is_Celsius;
    }

    public int getIs_use_gallery() {
        return is_use_gallery;
    }

    public void setIs_use_gallery(int is_use_gallery) {
        this.is_use_gallery = is_use_gallery;
    }

    public int getHome_alarm_status() {
        return home_alarm_status;
    }

    public void setHome_alarm_status(int home_alarm_status) {
        this.home_alarm_status = home_alarm_status;
    }

    public int getAction_auto_upgrade() {
        return action_auto_upgrade;
    }

    public void setAction_auto_upgrade(int action_auto_upgrade) {
        this.action_auto_upgrade = action_auto_upgrade;
    }

    public int getIsPrivacy() {
        return isPrivacy;
    }

    public void setIsPrivacy(int isPrivacy) {
        this.isPrivacy = isPrivacy;
    }

    public int getSupport_schedule_v2() {
        return support_schedule_v2;
    }

    public void setSupport_schedule_v2(int support_schedule_v2) {
        this.support_schedule_v2 = support_schedule_v2;
    }

    public int getHouseModeType() {
        return houseModeType;
    }

    public void setHouseModeType(int houseModeType) {
        this.houseModeType = houseModeType;
    }

    /**
     * Reads the stored counter only. It is not computed from any list.
     */
    public int getTotalNodeCount() {
        return totalNodeCount;
    }

    public void setTotalNodeCount(int totalNodeCount) {
        this.totalNodeCount = totalNodeCount;
    }

    public int getTotalRoomCount() {
        return totalRoomCount;
    }

    public void setTotalRoomCount(int totalRoomCount) {
        this.totalRoomCount = totalRoomCount;
    }

    public int getTotalSceneCount() {
        return totalSceneCount;
    }

    public void setTotalSceneCount(int totalSceneCount) {
        this.totalSceneCount = totalSceneCount;
    }

    /**
     * Returns null on a fresh object, because the constructor leaves this link unset.
     */
    public CameraInfo getDefaultCameraInfo() {
        return defaultCameraInfo;
    }

    public void setDefaultCameraInfo(CameraInfo defaultCameraInfo) {
        this.defaultCameraInfo = defaultCameraInfo;
    }

    public int getCurrentAuthority() {
        return currentAuthority;
    }

    public void setCurrentAuthority(int currentAuthority) {
        this.currentAuthority = currentAuthority;
    }

    /**
     * Returns the same field as realmGet$userAccountList. There is no setter for this list, so
     * callers write the public field or add to the live list.
     */
    public RealmList<UserAccountInfo> getUserAccountList() {
        return userAccountList;
    }

    public CameraWithTuyaInfo getDefaultCameraWithTuyaInfo() {
        return defaultCameraWithTuyaInfo;
    }

    /**
     * Replaces only the single default link. The list of the same element type is left unchanged.
     */
    public void setDefaultCameraWithTuyaInfo(
            CameraWithTuyaInfo defaultCameraWithTuyaInfo) {
        this.defaultCameraWithTuyaInfo = defaultCameraWithTuyaInfo;
    }

    /**
     * Realm needs a public no-argument constructor on model classes, and this one also sets every
     * flag's start. For example, a freshly built object reports getSupport_sdCard() as -1,
     * getSave_admin() as 1 and getMute_status() as 0 before any setter runs.
     */
    public CameraInfo() {
        // Starts at 1, matching the field's default noted above.
        this.save_admin = 1;

        //Support Feature
        this.support_sdCard = -1;
        // These support and status fields start at -1 rather than Java's default 0. Code that
        // reads them before they are set sees -1.
        this.support_speaker = -1;
        this.speaker_volume = -1;
        this.support_night_mode = -1;
        // Java already defaults an int field to 0. This line and the later zero assignments leave
        // a new object unchanged and only record the intended start.
        this.mute_status = 0;
        this.live_on_off_status = -1;
        this.support_temperature = -1;
        this.support_zwave = -1;
        // updateIcon starts at 1, unlike the zeroed fields that follow.
        this.updateIcon = 1;
        this.streamingType = 0;
        this.model_id = 0;
        this.function_version = 0;
        this.function_usage = 0;
        // Seven bytes, all zero, so getFunction_bits() on a fresh object returns an array of
        // length 7.
        this.function_bits = new byte[7];
        this.camColor = 0;
        this.firmware_version = 0;
        this.config_version = 0;

        // The same -1 start as the support fields above, for four more support flags.
        this.push_resend_status = -1;
        this.support_sd_card_delete = -1;
        this.support_DropBox = -1;
        this.support_1280_800 = -1;
        // Three fields start at 1 here: temperature_scale_is_Celsius, plus home_alarm_status two
        // lines below. Both differ from the neighbouring fields set to 0.
        this.temperature_scale_is_Celsius = 1;
        this.is_use_gallery = 0;
        this.home_alarm_status = 1;
        this.action_auto_upgrade = 0;
        this.isPrivacy = 0;
        this.support_schedule_v2 = -1; //default is not support
        this.houseModeType = 0;

        // All three counters start at 0, while the lists they sit beside start as null, so a fresh
        // object reports zero counts with no lists behind them.
        this.totalNodeCount = 0;
        this.totalRoomCount = 0;
        this.totalSceneCount = 0;

        // Starts at -1, separate from the zero-valued fields around it.
        this.currentAuthority = -1;

        //Others
        this.indexPosition = 0;
        // Both storage status values start at -1, as noted at their getters.
        this.sdCardStatus = -1;
        this.nasStatus = -1;

        // Starts at -1, so an untouched object is set apart from one where 0 was stored.
        this.zwaveFirmwareUpgradeValue = -1;
        //Ring
        this.isRingEnable = 0;
        // isNeedToFWUpgrade and isEnableDoorbellPush both start at 1, while isRingEnable, just
        // above, starts at 0.
        this.isNeedToFWUpgrade = 1;
        this.isEnableDoorbellPush = 1;
    }
}
