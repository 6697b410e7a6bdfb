/*
 * Imports the camera list once from the SQLite file mCamView.db into Realm. The constructor checks
 * an AppUtils flag and runs the import only when it is not yet set. init reads every row of the
 * camList table, rebuilds each camera as a CameraData with decoded credentials, feature flags and
 * a per-camera folder, and stores it as a CameraInfo with a matching CameraIntegrationInfo. It
 * sets the flag only after the loop, so the import runs again if init throws part way through.
 * Because ids that already exist in Realm are skipped, a rerun does not duplicate cameras.
 */
package com.cydenex.utility;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.MySQLiteOpenHelper;
import com.cydenex.mCamView2.SplashScreen;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.CameraIntegrationInfo;

import io.realm.Realm;

import java.io.File;

public class CameraInfoImportHelper {

    private final String _TAG = "CameraInfoImportHelper";

    private Context mContext;
    private MySQLiteOpenHelper dbHelper;
    final String DATABASE_FILE_NAME = "mCamView.db";
    final String[] tables = {"camList"};
    final int version = 6;

    /**
     * Column names for the camList table, with one inner array per table in tables; init reads the
     * cursor by position, so reordering these entries shifts every value it imports.
     */
    private final String[][] mCamView_fieldNames = {{
            "f_camId",
            "f_camName",
            "f_password",
            "f_streamingType",
            "f_updateIcon",
            "f_saveAdmin",
            "f_savaAccount",
            "f_savaPassword",
            "f_registrationId",
            "f_push_trigger",
            "f_support_sdCard",
            "f_support_speaker",
            "f_speaker_volume",
            "f_mute_status",
            "f_function_bits_0",
            "f_function_bits_1",
            "f_function_bits_2",
            "f_function_bits_3",
            "f_function_bits_4",
            "f_function_bits_5",
            "f_function_bits_6",
            "f_temperature_scale",
            "f_action_auto_upgrade"

    }};

    /**
     * SQL types paired by position with the column names above; the first column, the camera id,
     * is the primary key.
     */
    private final String[][] mCamView_fieldTypes = {{
            "text PRIMARY KEY",
            "text",
            "text",
            "integer default 0",
            "integer default 1",
            "integer default 0",
            "text",
            "text",
            "text",
            "integer",
            "integer",
            "integer",
            "integer",
            "integer",
            "integer",
            "integer",
            "integer",
            "integer",
            "integer",
            "integer",
            "integer",
            "integer",
            "integer"

    }};

    /**
     * Next display position; it is incremented only when a new CameraInfo is created, so imported
     * cameras get 0, 1, 2 and so on with no gaps for skipped ids.
     */
    int index = 0;

    public interface CallBack {
        public void onSuccess();
    }

    public CameraInfoImportHelper(Context context) {
        mContext = context;

        // Import only once in beginning
        if (!AppUtils.isCamViewImport(context)) {
            init();
        }


    }

    private void init() {

        dbHelper = new MySQLiteOpenHelper(mContext, DATABASE_FILE_NAME, null, version, tables, mCamView_fieldNames, mCamView_fieldTypes);
        String[] columns = {"*"};
        Cursor cursor = dbHelper.select(tables[0], columns, null, null, null, null, null);
        Log.e(_TAG, "initCamList db count =" + cursor.getCount());
        cursor.getCount();
        Realm realm = Realm.getDefaultInstance();

        while (cursor.moveToNext()) {
            final CameraData camData = new CameraData();
            camData.camId = cursor.getString(0);
            // The legacy table has no home id, so the camera id serves as the home id.
            camData.homeId = cursor.getString(0);
            camData.name = cursor.getString(1);
            // Password, saved account and saved password are each passed through
            // AESUtils.encryptDecryptString before they are stored in Realm.
            camData.password = AESUtils.encryptDecryptString(cursor.getString(2));
            camData.streamingType = cursor.getInt(3);
            camData.support_zwave = -1;
            camData.save_admin = cursor.getInt(5);
            camData.save_account = AESUtils.encryptDecryptString(cursor.getString(6));
            camData.save_password = AESUtils.encryptDecryptString(cursor.getString(7));

            // A null id becomes "", and any other stored id is replaced by the current
            // SplashScreen.registrationId, so imported cameras carry the id of this launch.
            if (cursor.getString(8) == null) {
                camData.registerId = "";
            } else if (cursor.getString(8).equals(SplashScreen.registrationId)) {
                camData.registerId = cursor.getString(8);
            } else {
                camData.registerId = SplashScreen.registrationId;
            }

            camData.push_event = cursor.getInt(9);
            camData.support_sdCard = cursor.getInt(10);
            camData.support_speaker = cursor.getInt(11);
            camData.speaker_volume = cursor.getInt(12);
            camData.mute_status = cursor.getInt(13);

            camData.function_bits = new byte[7];
            // Each integer column is narrowed to a byte, so a stored 200 becomes -56.
            camData.function_bits[0] = (byte) cursor.getInt(14);
            camData.function_bits[1] = (byte) cursor.getInt(15);
            camData.function_bits[2] = (byte) cursor.getInt(16);
            camData.function_bits[3] = (byte) cursor.getInt(17);
            camData.function_bits[4] = (byte) cursor.getInt(18);
            camData.function_bits[5] = (byte) cursor.getInt(19);
            camData.function_bits[6] = (byte) cursor.getInt(20);

            // Compares the whole third byte, so only the values 55, 6 and 7 turn on schedule v2.
            if (55 == (camData.function_bits[2]) || 6 == (camData.function_bits[2]) || 7 == (camData.function_bits[2])) {
                camData.support_schedule_v2 = 1;
            }

            // support SD card delete
            if (15 == (camData.function_bits[0] & 0xf)) {
                camData.support_sd_card_delete = 1;
            }

            // getFileStreamPath gives a path named after the camera id inside the app's files
            // directory; mkdir creates that folder if it is missing, and its path is what gets
            // stored.
            File videoDirectory = mContext.getFileStreamPath(camData.camId);
            camData.path = videoDirectory.toString();
            videoDirectory.mkdir();
            videoDirectory = mContext.getFileStreamPath(camData.camId);
            camData.path = videoDirectory.toString();

            // The lambda needs an effectively final copy of index; executeTransaction runs
            // synchronously, so the index++ inside it is seen by the next row.
            int finalIndex = index;
            realm.executeTransaction(realm1 -> {
                        CameraInfo cameraInfo = realm1.where(CameraInfo.class).equalTo("camId", camData.camId).findFirst();
                        if (cameraInfo == null) {
                            // The camera id is passed as the primary key at creation, which is why
                            // it is not set again through a setter.
                            CameraInfo newInfo = realm1.createObject(CameraInfo.class, camData.camId);
                            newInfo.setHomeId(camData.homeId);
                            newInfo.setName(camData.name);
                            newInfo.setPassword(camData.password);
                            newInfo.setStreamingType(camData.streamingType);
                            newInfo.setUpdateIcon(camData.updateIcon);
                            newInfo.setSave_admin(camData.save_admin);
                            newInfo.setSave_account(camData.save_account);
                            newInfo.setSave_password(camData.save_password);
                            newInfo.setPath(camData.path);
                            newInfo.setRegisterId(camData.registerId);
                            newInfo.setPush_event(camData.push_event);
                            newInfo.setSupport_sdCard(camData.support_sdCard);
                            newInfo.setSupport_speaker(camData.support_speaker);
                            newInfo.setSpeaker_volume(camData.speaker_volume);
                            newInfo.setFunction_bits(camData.function_bits);
                            newInfo.setTemperature_scale_is_Celsius(camData.temperature_scale_is_Celsius);
                            newInfo.setMute_status(camData.mute_status);
                            newInfo.setLive_on_off_status(camData.live_on_off_status);
                            newInfo.setModel_id(camData.model_id);
                            newInfo.setIs_use_gallery(camData.is_use_gallery);
                            newInfo.setHome_alarm_status(camData.home_alarm_status);
                            newInfo.setIndexPosition(finalIndex);
                            // Saves an integration record tied to the new camera at the same
                            // position.
                            realm1.copyToRealm(new CameraIntegrationInfo(newInfo, finalIndex));
                            index++;
                        }
                    }
            );
        }

        realm.close();

        AppUtils.saveCamViewImport(mContext);
    }
}
