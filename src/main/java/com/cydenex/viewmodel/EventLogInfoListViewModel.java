/*
 * Looks up the selected camera in the default Realm and builds a list holding that camera plus
 * every other stored camera that shares its homeId, all as CameraData copies. The Realm is opened
 * in the constructor and closed in onCleared, so neither method may be called after the ViewModel
 * is cleared.
 */
package com.cydenex.viewmodel;

import androidx.lifecycle.ViewModel;

import com.cydenex.mCamView2.CameraData;
import com.cydenex.utility.CameraInfoConverter;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class EventLogInfoListViewModel extends ViewModel
{
    private Realm mRealm;

    public EventLogInfoListViewModel()
    {

        mRealm = Realm.getDefaultInstance();
    }

    public CameraData getCurrentCameraDataFromRealm()
    {
        RealmResults<SelectCameraInfo> result = mRealm.where(SelectCameraInfo.class).findAll();
        // Exactly one SelectCameraInfo row is required, and any other count throws before
        // conversion.
        if(result.size() > 1)
        {
            throw new RuntimeException("SelectedCameraInfo size > 1");
        }
        else if (result.isEmpty())
        {
            throw new RuntimeException("SelectedCameraInfo size = 0");
        }
        else
        {
            return CameraInfoConverter.convertToCameraData(result.first()
                    .getCameraInfo());
        }
    }

    public ArrayList<CameraData> getCameraListByHomeId(CameraData cd) {
        ArrayList<CameraData> resultList = new ArrayList<>();
        // The passed camera always comes first, followed by its siblings. For example, with
        // cameras A, B and C on one homeId and cd set to A, the result is A followed by B and C.
        resultList.add(cd);      //adding the parent camera
        mRealm.executeTransaction(
                realm ->
                {
                    // Excluding cd.camId in the query keeps the parent from appearing twice, since
                    // it was already added above.
                    RealmResults<CameraInfo> cameraInfos = realm.where(CameraInfo.class)
                            .equalTo("homeId", cd.homeId)
                            .notEqualTo("camId", cd.camId).findAll();

                    for(CameraInfo ci : cameraInfos)
                    {
                        if(ci.getHomeId().equals(cd.homeId))
                        {
                            resultList.add(CameraInfoConverter.convertToCameraData(ci));
                        }
                    }
                });
        return resultList;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mRealm.close();
    }
}
