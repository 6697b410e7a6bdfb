/*
 * Tracks in Realm which hotkey of the selected camera is marked as selected, and records where the
 * scene page was opened from. The constructor clears any stored selection, so each new model
 * starts with none. selectHotkeyInfo and removeSelectHotkeyInfo then replace or clear the
 * SelectedHotkeyInfo row, and setSceneThenPageSouse2Hotkey writes the source into the single
 * PageSetting row. Every write runs in a synchronous Realm transaction on the calling thread.
 */
package com.cydenex.viewmodel;

import androidx.lifecycle.ViewModel;

import com.cydenex.mCamView2.CameraData;
import com.cydenex.utility.CameraInfoConverter;
import com.cydenex.viewmodel.models.SelectCameraInfo;
import com.cydenex.viewmodel.models.device.PageSetting;
import com.cydenex.viewmodel.models.hotkey.HotkeyInfo;
import com.cydenex.viewmodel.models.hotkey.SelectedHotkeyInfo;

import io.realm.Realm;
import io.realm.RealmResults;

public class ZwaveHotkeyPanelModel extends ViewModel {
    private Realm mRealm;

    public ZwaveHotkeyPanelModel() {
        mRealm = Realm.getDefaultInstance();
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                mRealm.delete(SelectedHotkeyInfo.class);
            }
        });
    }

    @Override
    protected void onCleared() {
        mRealm.close();
        super.onCleared();
    }

    /**
     * Requires exactly one selected-camera row; zero rows or several rows throw. The one row's
     * camera info is converted into a CameraData.
     */
    public CameraData getCurrentCameraDataFromRealm() {
        RealmResults<SelectCameraInfo> results = mRealm.where(SelectCameraInfo.class).findAll();
        if (results.isEmpty()) {
            throw new RuntimeException("ZwaveSceneEveryDayViewModel SelectedCameraInfo size = 0");
        } else if (results.size() > 1) {
            throw new RuntimeException("ZwaveSceneEveryDayViewModel SelectedCameraInfo size > 1");
        } else {
            return CameraInfoConverter.convertToCameraData(results.first().getCameraInfo());
        }
    }

    /**
     * Looks up the selected camera's hotkey with the given hotkeyID and makes it the only selected
     * hotkey, removing any earlier selection first.
     */
    public void selectHotkeyInfo(int id) {
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                HotkeyInfo hotkeyInfo = realm.where(SelectCameraInfo.class).findFirst().getCameraInfo()
                        .realmGet$hotkeyList().where().equalTo("hotkeyID", id).findFirst();
                // If no hotkey has that id, nothing is deleted or created, so an earlier selection
                // stays. Deleting before creating keeps at most one SelectedHotkeyInfo row.
                if (hotkeyInfo != null) {
                    realm.delete(SelectedHotkeyInfo.class);
                    mRealm.createObject(SelectedHotkeyInfo.class).setSelectedHotkeyInfo(hotkeyInfo);
                }
            }
        });
    }

    public void removeSelectHotkeyInfo() {
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                mRealm.delete(SelectedHotkeyInfo.class);
            }
        });
    }

    public void setSceneThenPageSouse2Hotkey(boolean isHotkey) {
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<PageSetting> pageSettings = mRealm.where(PageSetting.class)
                        .findAll();

                // Exactly one PageSetting row is required. A throw here cancels the transaction
                // and reaches the caller, so nothing is written. Passing true stores FROM_HOTKEY
                // and false stores FROM_SCENE.
                if (pageSettings.isEmpty()) {
                    throw new RuntimeException(" setSceneThenPageSouse PageSetting size = 0");
                } else if (pageSettings.size() > 1) {
                    throw new RuntimeException(" setSceneThenPageSouse PageSetting size > 1");
                } else {
                    if(isHotkey) {
                        pageSettings.first().setSceneThenPageSouse(PageSetting.SceneThenPageSource.FROM_HOTKEY);
                    } else {
                        pageSettings.first().setSceneThenPageSouse(PageSetting.SceneThenPageSource.FROM_SCENE);
                    }
                }
            }
        });
    }
}
