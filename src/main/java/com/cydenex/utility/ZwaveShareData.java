package com.cydenex.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.NewHomeMainPage;
import com.cydenex.viewmodel.models.CameraInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * The state the pages of one gateway share while the app runs: the cameras of the current home,
 * the parsed Z-Wave devices, rooms and scenes with their totals, the name maps the scene pages
 * read (node id or room id to its info strings), the push settings per camera, and the views that
 * show the totals on the main page. It also keeps the camera records in the database (Realm
 * CameraInfo) and holds a few bitmap helpers the pages share.
 */
public class ZwaveShareData {

    private static final String _TAG = "ZwaveShareData";
    private static ZwaveShareData instance;

    /** Set while playback plays files stored on the phone rather than on a camera. */
    public static boolean isLocalPlayMode = false;

    public ArrayList<CameraData> camDataArrayList = new ArrayList<>();
    /** The home camera whose list item was opened last. */
    public CameraData cd_for_camList_item;
    /** Per camera id (and under one key the home image paths): that camera's push settings. */
    public Map<String, Map> nodeID_map = new HashMap<>();
    public Map<String, String[]> node_info_map = new HashMap<>();
    public Map<String, String[]> room_info_map = new HashMap<>();
    public Map<String, String> home_info_image_path_map = new HashMap<>();
    public Map<String, CameraData> home_info_map = new HashMap<>();
    public ArrayList<String> needToRegisterCamIdList = new ArrayList<>();
    public ArrayList<String> wifiEasySetupCamIdList = new ArrayList<>();
    /** Camera ids found by the first local search, each mapped to itself. */
    public Map<String, String> firstLocoalCamList = new HashMap<>();

    public String playingLiveCamId = "";
    public String pushPlayLiveCamId = "";

    public ZwaveParseData deviceData;
    public ZwaveRoomInfoData roomData;
    public ZwaveSceneParseData sceneData;
    public int totalNodeCount;
    public int totalRoomCount;
    public int totalSceneCount;
    public int houseMode;

    public TextView camera_txt;
    public TextView device_txt;
    public TextView room_txt;
    public TextView scene_txt;

    private ZwaveHistoryRecordsData historyRecordData;

    private ZwaveShareData() {
    }

    public static synchronized ZwaveShareData instance() {
        if (instance == null) {
            instance = new ZwaveShareData();
        }
        return instance;
    }

    public ZwaveHistoryRecordsData getHistoryRecordData() {
        return historyRecordData;
    }

    public void setHistoryRecordData(ZwaveHistoryRecordsData historyRecordData) {
        this.historyRecordData = historyRecordData;
    }

    /**
     * Gives every text view under view the typeface.
     */
    public void setFont(View view, Typeface typeface) {
        FontUtils.setTextFont(view, typeface);
    }

    /**
     * Stores a new camera. It returns false, storing nothing, when a camera with that id is
     * already stored. A camera without a folder gets the app's file for its id.
     */
    public boolean addCamera2DB(Context context, CameraData cd) {
        if (cd == null || cd.camId == null) {
            return false;
        }
        if (cd.path == null && context != null) {
            cd.path = context.getFileStreamPath(cd.camId).toString();
        }
        final boolean[] added = {false};
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(r -> {
                if (r.where(CameraInfo.class).equalTo("camId", cd.camId).findFirst() != null) {
                    return;
                }
                CameraInfo info = r.createObject(CameraInfo.class, cd.camId);
                copyToCameraInfo(cd, info);
                info.setIndexPosition(r.where(CameraInfo.class).findAll().size() + 1000);
                added[0] = true;
            });
        } finally {
            realm.close();
        }
        Log.i(_TAG, "addCamera2DB " + cd.camId + ": " + added[0]);
        return added[0];
    }

    /**
     * Writes cd over the stored camera camId; false when no such camera is stored.
     */
    public boolean updateCamera2DB(String camId, CameraData cd) {
        final boolean[] updated = {false};
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(r -> {
                CameraInfo info = r.where(CameraInfo.class).equalTo("camId", camId).findFirst();
                if (info != null) {
                    copyToCameraInfo(cd, info);
                    updated[0] = true;
                }
            });
        } finally {
            realm.close();
        }
        return updated[0];
    }

    public void deleteCameraFromDB(String camId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(r -> {
                CameraInfo info = r.where(CameraInfo.class).equalTo("camId", camId).findFirst();
                if (info != null) {
                    info.deleteFromRealm();
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * The stored cameras that belong to the home homeId, without the home camera itself.
     */
    public ArrayList<CameraData> getCameraListForHome(String homeId) {
        ArrayList<CameraData> list = new ArrayList<>();
        if (homeId == null) {
            return list;
        }
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmResults<CameraInfo> results = realm.where(CameraInfo.class).equalTo("homeId", homeId).findAll();
            for (CameraInfo info : results) {
                if (!homeId.equals(info.getCamId())) {
                    list.add(CameraInfoConverter.convertToCameraData(info));
                }
            }
        } finally {
            realm.close();
        }
        return list;
    }

    /**
     * Stores the privacy state the camera reported, so its privacy button shows it next time.
     */
    public void updatePrivacyBtnState(CameraData cd) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(r -> {
                CameraInfo info = r.where(CameraInfo.class).equalTo("camId", cd.camId).findFirst();
                if (info != null) {
                    info.setIsPrivacy(cd.isPrivacy);
                }
            });
        } finally {
            realm.close();
        }
    }

    private static void copyToCameraInfo(CameraData cd, CameraInfo info) {
        info.setHomeId(cd.homeId);
        info.setName(cd.name);
        info.setPassword(cd.password);
        info.setSave_account(cd.save_account);
        info.setSave_password(cd.save_password);
        info.setSave_admin(cd.save_admin);
        info.setRegisterId(cd.registerId);
        info.setRegisterFCMId(cd.registerFCMId);
        info.setPush_event(cd.push_event);
        info.setSupport_sdCard(cd.support_sdCard);
        info.setSupport_speaker(cd.support_speaker);
        info.setSpeaker_volume(cd.speaker_volume);
        info.setSupport_night_mode(cd.support_night_mode);
        info.setMute_status(cd.mute_status);
        info.setLive_on_off_status(cd.live_on_off_status);
        info.setSupport_temperature(cd.support_temperature);
        info.setSupport_zwave(cd.support_zwave);
        info.setUpdateIcon(cd.updateIcon);
        info.setPath(cd.path);
        info.setStreamingType(cd.streamingType);
        info.setModel_id(cd.model_id);
        info.setFunction_version(cd.function_version);
        info.setFunction_usage(cd.function_usage);
        info.setFunction_bits(cd.function_bits);
        info.setCamColor(cd.camColor);
        info.setFirmware_version(cd.firmware_version);
        info.setConfig_version(cd.config_version);
        info.setClientModelID(cd.clientModelID);
        info.setPush_resend_status(cd.push_resend_status);
        info.setSupport_sd_card_delete(cd.support_sd_card_delete);
        info.setSupport_DropBox(cd.support_DropBox);
        info.setTemperature_scale_is_Celsius(cd.temperature_scale_is_Celsius);
        info.setIs_use_gallery(cd.is_use_gallery);
        info.setHome_alarm_status(cd.home_alarm_status);
        info.setAction_auto_upgrade(cd.action_auto_upgrade);
        info.setIsPrivacy(cd.isPrivacy);
        info.setHouseModeType(cd.houseModeType);
    }

    /**
     * Saves the home picture the user cropped last (NewHomeMainPage.cropBitmap) to path as PNG.
     */
    public void saveBitmap(String path) {
        saveBitmap(path, NewHomeMainPage.cropBitmap);
    }

    public void saveBitmap(String path, Bitmap bitmap) {
        if (path == null || bitmap == null) {
            return;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            Log.e(_TAG, "saveBitmap " + path + ": " + e);
        }
    }

    /**
     * The largest centered circle of the bitmap, on a transparent square.
     */
    public Bitmap getCircleBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        int left = (bitmap.getWidth() - size) / 2;
        int top = (bitmap.getHeight() - size) / 2;
        canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
        return output;
    }

    /**
     * The bitmap with its corners rounded by a tenth of its smaller side.
     */
    public Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        float radius = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 10f;
        canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * A greyscale copy of the bitmap (used for disabled scenes).
     */
    public Bitmap convertGreyImg(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }
}
