package com.cydenex.viewmodel;

import androidx.lifecycle.ViewModel;

import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.Utility;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

/**
 * Which playback sources the chooser offers for the selected camera's home (the selected camera
 * and the cameras whose homeId is its camId). Gateways have no video. SD card, NAS and time lapse
 * come from the cameras that are not cloud doorbells (NAS: bit 1, time lapse: bit 5 of
 * function_bits[2]); doorbell cloud playback from the cloud doorbells.
 */
public class SeleteForePlaybackFunctionViewModel extends ViewModel {
    private Realm mRealm;

    public SeleteForePlaybackFunctionViewModel() {
        mRealm = Realm.getDefaultInstance();
    }

    @Override
    protected void onCleared() {
        mRealm.close();
        super.onCleared();
    }

    public CameraInfo getSelectedCameraInfo() {
        RealmResults<SelectCameraInfo> selected = mRealm.where(SelectCameraInfo.class).findAll();
        if (selected.size() != 1) {
            throw new RuntimeException("SelectedCameraInfo size = " + selected.size());
        }
        return selected.first().getCameraInfo();
    }

    /** The home's cameras that have video, the selected one first. */
    private ArrayList<CameraInfo> getVideoCameras() {
        CameraInfo selected = getSelectedCameraInfo();
        ArrayList<CameraInfo> list = new ArrayList<>();
        if (!CameraUtils.isSupportGateway(selected.getModel_id())) {
            list.add(selected);
        }
        for (CameraInfo info : mRealm.where(CameraInfo.class).equalTo("homeId", selected.getCamId())
                .notEqualTo("camId", selected.getCamId()).findAll()) {
            if (!CameraUtils.isSupportGateway(info.getModel_id())) {
                list.add(info);
            }
        }
        return list;
    }

    private static boolean isCloudDoorbell(CameraInfo info) {
        return CameraUtils.isSupportDoorBell(info.getModel_id()) && !CameraUtils.isDoorBellWithOutCloud(info.getModel_id());
    }

    /** The cameras whose recordings are on their SD card, NAS or time lapse. */
    private ArrayList<CameraInfo> getRecordingCameras() {
        ArrayList<CameraInfo> list = new ArrayList<>();
        for (CameraInfo info : getVideoCameras()) {
            if (!isCloudDoorbell(info)) {
                list.add(info);
            }
        }
        return list;
    }

    private boolean hasFunctionBit(int bit) {
        for (CameraInfo info : getRecordingCameras()) {
            byte[] bits = info.getFunction_bits();
            if (bits != null && bits.length > 2 && Utility.byteToBit(bits[2]).get(bit)) {
                return true;
            }
        }
        return false;
    }

    public boolean checkLocalPlaybackModelId() {
        return !getVideoCameras().isEmpty();
    }

    public boolean checkSDCardPlaybackFunctionBit() {
        return !getRecordingCameras().isEmpty();
    }

    public boolean checkNASPlaybackFunctionBit() {
        return hasFunctionBit(1);
    }

    public boolean checkTimeLapseFunctionBit() {
        return hasFunctionBit(5);
    }

    public boolean checkDoorbellPlaybackModelId() {
        for (CameraInfo info : getVideoCameras()) {
            if (isCloudDoorbell(info)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasMultipleDoorbell() {
        int count = 0;
        for (CameraInfo info : getVideoCameras()) {
            if (isCloudDoorbell(info)) {
                count++;
            }
        }
        return count > 1;
    }

    public boolean checkHasMultiCamera() {
        return getVideoCameras().size() > 1;
    }

    /** The selected camera is the home's only camera, so its recordings open without a list. */
    public boolean checkFastPassQualified() {
        ArrayList<CameraInfo> cameras = getVideoCameras();
        return cameras.size() == 1 && cameras.get(0).getCamId().equals(getSelectedCameraInfo().getCamId());
    }
}
