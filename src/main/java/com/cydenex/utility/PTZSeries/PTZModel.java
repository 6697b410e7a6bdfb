package com.cydenex.utility.PTZSeries;

import android.os.AsyncTask;
import android.util.Log;

import com.cydenex.mCamView2.CameraData;
import com.cydenex.utility.CameraTask.GetPatrolNameTask;
import com.cydenex.utility.CameraTask.GetPatrolXYTask;
import com.cydenex.utility.CameraTask.GotoPatrolXYTask;
import com.cydenex.utility.CameraTask.SetPatrolNameTask;
import com.cydenex.utility.CameraTask.SetPatrolXYTask;
import com.cydenex.utility.Utility;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.viewmodel.models.CameraInfo;

import io.realm.Realm;

import java.util.ArrayList;

/**
 * Holds ITEM_NUMBER preset slots for the current channel and chains the camera tasks: a set
 * reloads positions, and loading positions may reload names.
 */
public class PTZModel implements IPTZMode {

    private Callback mCallback;
    IPTZView _view;

    CameraData _cameraData;

    /**
     * Fixed slot count; the GetPTZXY and GetPTZName callbacks index the returned arrays up to this
     * size, so they must hold at least this many entries.
     */
    final int ITEM_NUMBER = 5;
    ArrayList<PTZItem> PTZItemArray = new ArrayList<>();

    /**
     * -1 means no failed name change is waiting; reCallSetPTZName retries only when a channel is
     * stored.
     */
    int failchannel = -1;
    String failStr = "";

    int liveingCh = 0;

    ZwaveShareData shareData = ZwaveShareData.instance();
    private Realm mRealm;

    public PTZModel(CameraData cameraData) {
        _cameraData = cameraData;

        initArrayItem();
        mRealm = Realm.getDefaultInstance();
    }

    private void initArrayItem() {

        for (int i = 0; i < ITEM_NUMBER; i++) {

            PTZItemArray.add(new PTZItem());
        }
    }

    public void setChannel(int liveingCh) {
        this.liveingCh = liveingCh;
    }

    public void SetUpdater(IPTZView view) {
        _view = view;
    }

    private void SetPTZXY(final int i) {

        Log.e("william", "SetPTZXY - liveingCh = " + liveingCh);
        // After a successful set, positions are reloaded so the list matches the camera.
        SetPatrolXYTask task_SetPTZXY = new SetPatrolXYTask(new SetPatrolXYTask.Callback() {

            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecute() {

                GetPTZXY();
            }
        });
        task_SetPTZXY.setChannel(liveingCh);
        task_SetPTZXY.execute(i);
    }

    private void GetPTZXY() {
        Log.e("william", "GetPTZXY - liveingCh = " + liveingCh);
        GetPatrolXYTask task_GetPTZXY = new GetPatrolXYTask(new GetPatrolXYTask.Callback() {


            @Override
            public void onPostExecute(int[] X, int[] Y) {

                for (int i = 0; i < PTZItemArray.size(); i++) {

                    PTZItemArray.get(i).X = X[i];
                    PTZItemArray.get(i).Y = Y[i];
                }

                // Names are fetched only when bit 4 of function_bits[3] is set; otherwise the UI
                // updates with positions alone.
                if (Utility.byteToBit(_cameraData.function_bits[3]).get(4)) {

                    CallGetPTZName();

                } else {

                    doUpdateUI(PTZType.TYPE_NORMAL);
                }

            }

            @Override
            public void onFail() {

                doUpdateUI(PTZType.TYPE_GET_FAIL);
            }
        });
        task_GetPTZXY.setChannel(liveingCh);
        task_GetPTZXY.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void GotoPTZ(final int i) {

        GotoPatrolXYTask task_GotoPTZXY = new GotoPatrolXYTask(new GotoPatrolXYTask.Callback() {

            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecute() {

            }
        });
        task_GotoPTZXY.setChannel(liveingCh);
        task_GotoPTZXY.execute(i);
    }

    private void SetPTZName(final int channel, final String str) {

        // An unchanged name sends no request, so no UI update follows either.
        if (str.equals(PTZItemArray.get(channel).name)) {

            return;
        }

        // Here channel is the preset index, not liveingCh; it also indexes PTZItemArray, so it
        // must be below ITEM_NUMBER.
        SetPatrolNameTask task_SetPTZName = new SetPatrolNameTask(_cameraData, channel, str, new SetPatrolNameTask.Callback() {

            @Override
            public void onPostExecute(byte[] packet) {

                GetPTZName();
            }

            @Override
            public void onAdminError() {

                // The failed index and name are kept so reCallSetPTZName can retry them after new
                // admin details are entered.
                failchannel = channel;
                failStr = str;
                doUpdateUI(PTZType.TYPE_SET_FAIL_ADMIN_ERROR);
            }

            @Override
            public void onNameFail() {

                doUpdateUI(PTZType.TYPE_SET_FAIL_NAME_ERROR);
            }

            @Override
            public void onFail() {

                doUpdateUI(PTZType.TYPE_SET_FAIL);
            }
        });
        task_SetPTZName.execute();
    }

    private void GetPTZName() {

        GetPatrolNameTask task_GetPTZName = new GetPatrolNameTask(_cameraData, liveingCh, new GetPatrolNameTask.Callback() {

            @Override
            public void onPostExecute(ArrayList<String> arrString) {

                for (int i = 0; i < PTZItemArray.size(); i++) {

                    PTZItemArray.get(i).name = arrString.get(i);
                }

                doUpdateUI(PTZType.TYPE_NORMAL);

            }

            @Override
            public void onAdminError() {

                doUpdateUI(PTZType.TYPE_GET_FAIL_ADMIN_ERROR);
            }

            @Override
            public void onFail() {

                doUpdateUI(PTZType.TYPE_GET_FAIL);
            }
        });
        task_GetPTZName.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void doUpdateUI(PTZType type) {

        if (_view != null) {

            _view.onUpdateUI(type);
        }
    }


    @Override
    public ArrayList<PTZItem> getArrayList() {

        return PTZItemArray;
    }

    @Override
    public void CallGetPTZXY() {

        GetPTZXY();
    }

    @Override
    public void CallSetPTZXY(int i) {

        SetPTZXY(i);
    }

    @Override
    public void CallGotoPTZ(int i) {

        GotoPTZ(i);
    }

    @Override
    public void CallGetPTZName() {

        GetPTZName();
    }

    @Override
    public void CallSetPTZName(int channel, String str) {

        SetPTZName(channel, str);
    }

    @Override
    public void CallSetAdminInfo(String save_account, String save_password) {

        _cameraData.save_account = save_account;
        _cameraData.save_password = save_password;

        if (1 == _cameraData.save_admin) {

            // A separate Realm instance is opened and closed here; only cameras with save_admin
            // equal to 1 store the login details.
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(transactionRealm -> {

                CameraInfo cameraInfo = realm.where(CameraInfo.class).equalTo("camId", _cameraData.camId).findFirst();
                // If no saved record exists, nothing is stored, but the callback below still runs.
                if (cameraInfo == null) return;

                cameraInfo.setSave_account(_cameraData.save_account);
                cameraInfo.setSave_password(_cameraData.save_password);
            });
            realm.close();

            if (mCallback != null) {
                mCallback.onCallSaveAdmin(save_account, save_password);
            }
        }
    }

    @Override
    public void reCallSetPTZName() {

        if (failchannel != -1) {

            SetPTZName(failchannel, failStr);
        }
    }

    public interface Callback {
        void onCallSaveAdmin(String account, String password);
    }

    public void setCallback(Callback mCallback) {
        this.mCallback = mCallback;
    }
}
