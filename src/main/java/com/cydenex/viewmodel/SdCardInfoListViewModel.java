/*
 * Lists the cameras for the SD card screen: the selected camera plus every other camera whose
 * homeId equals the selected camera's camId. Each camera is kept only if it is neither a gateway
 * nor a doorbell, or if it is a doorbell without cloud support. Kept cameras are converted to
 * CameraData. It also reads a camera's current authority level from Realm. The Realm instance
 * lives from construction to onCleared.
 */
package com.cydenex.viewmodel;

import androidx.lifecycle.ViewModel;

import com.cydenex.mCamView2.CameraData;
import com.cydenex.utility.CameraInfoConverter;
import com.cydenex.utility.CameraUtils;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class SdCardInfoListViewModel extends ViewModel {

    private Realm mRealm;

    public SdCardInfoListViewModel() {
        super();
        mRealm = Realm.getDefaultInstance();
    }

    @Override
    protected void onCleared() {
        mRealm.close();
        super.onCleared();
    }

    public ArrayList<CameraData> getHomeCameraAndSubCamera() {
        ArrayList<CameraData> list = new ArrayList<>();
        RealmResults<SelectCameraInfo> selectCameraInfo = mRealm.where(SelectCameraInfo.class).findAll();

        // Both zero rows and several rows throw, and both use the same "> 1" message.
        if (selectCameraInfo.size() > 1 || selectCameraInfo.isEmpty())
            throw new RuntimeException("SelectedCameraInfo size > 1");

        SelectCameraInfo selectCamera = selectCameraInfo.first();

        // The selected camera goes first in the list, and only if it passes the same model filter
        // used for the home cameras below.
        if (!CameraUtils.isSupportGateway(selectCamera.getCameraInfo().getModel_id())
                && !CameraUtils.isSupportDoorBell(selectCamera.getCameraInfo().getModel_id())) {
            list.add(CameraInfoConverter.convertToCameraData(selectCamera.getCameraInfo()));
        }
        else if (CameraUtils.isSupportDoorBell(selectCamera.getCameraInfo().getModel_id()) && CameraUtils.isDoorBellWithOutCloud(selectCamera.getCameraInfo().getModel_id())) {
            list.add(CameraInfoConverter.convertToCameraData(selectCamera.getCameraInfo()));
        }

        // notEqualTo keeps the selected camera from being added a second time. The other cameras
        // follow in Realm query order.
        RealmResults<CameraInfo> home_cameraInfos = mRealm.where(CameraInfo.class).equalTo("homeId", selectCamera.getCameraInfo().getCamId()).notEqualTo("camId", selectCamera.getCameraInfo().getCamId()).findAll();
        for (CameraInfo cameraInfo : home_cameraInfos) {
            if (!CameraUtils.isSupportGateway(cameraInfo.getModel_id())
                    && !CameraUtils.isSupportDoorBell(cameraInfo.getModel_id())) {
                list.add(CameraInfoConverter.convertToCameraData(cameraInfo));
            }
            else if (CameraUtils.isSupportDoorBell(cameraInfo.getModel_id()) && CameraUtils.isDoorBellWithOutCloud(cameraInfo.getModel_id())) {
                list.add(CameraInfoConverter.convertToCameraData(cameraInfo));
            }
        }

        return list;
    }

    /**
     * An unknown camId makes findFirst return null, so reading the authority throws.
     */
    public int getCurrentAuthority(String camId){
        CameraInfo cameraInfo = mRealm.where(CameraInfo.class).equalTo("camId", camId).findFirst();
        return cameraInfo.getCurrentAuthority();
    }
}
