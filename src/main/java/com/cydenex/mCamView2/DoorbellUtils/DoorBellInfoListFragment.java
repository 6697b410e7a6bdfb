/*
 * Fragment form of the doorbell list, hosted through SVFragment. It keeps only the doorbell
 * cameras that also pass the cloud check. onCreateView opens a Realm and builds camDataArrayList
 * from the single selected home camera and its sub-cameras, then gives its size to ListAdapter. A
 * row click starts DoorBellGetPlaybackTask. Results fill the static pbDataArray and, on the main
 * thread, either replace rightFrameLayout with CalendarDoorBellFragment or offer
 * AwsRecordingSettingFragment through showFailDialog. The Realm opened for the view is closed in
 * onDestroy.
 */
package com.cydenex.mCamView2.DoorbellUtils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.HDFragments.OtherSettings.AwsRecordingSettingFragment;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.CameraInfoConverter;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.LoadingDialog;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.utility.playbackData;
import com.cydenex.viewmodel.models.CameraInfo;
import com.cydenex.viewmodel.models.SelectCameraInfo;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.ParseException;
import java.util.ArrayList;

public class DoorBellInfoListFragment
        extends SVFragment
        implements AbsListView.OnScrollListener {

    private static final String _TAG = "DoorBellInfoListFG";
    private ZwaveShareData shareData = ZwaveShareData.instance();
    private LoadingDialog custom_dialog;

    /**
     * Created with count 0; onCreateView sets the count after camDataArrayList has been built.
     */
    private ListAdapter listAdapter = new ListAdapter();

    private Realm mRealm;
    private ArrayList<CameraInfo> camDataArrayList;

    /**
     * Static and separate from DoorBellInfoList.pbDataArray. Each fetch here that returns entries
     * replaces its contents.
     */
    public static ArrayList<playbackData> pbDataArray = new ArrayList<>();

    /**
     * Stores data as the fragment arguments before the fragment is attached.
     */
    public static DoorBellInfoListFragment newInstance(Bundle data) {
        DoorBellInfoListFragment fragment = new DoorBellInfoListFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sd_card_info_view, container, false);
        setSVFragmentView(view);
        // Opened before getHomeCameraAndSubCamera, which queries it.
        mRealm = Realm.getDefaultInstance();
        custom_dialog = new LoadingDialog(getActivity(), Gravity.CENTER);
        custom_dialog.setDismissTime(60000);
        setupCustomTextFont((ViewGroup) findViewById(R.id.relayout));
        // Throws a RuntimeException unless exactly one SelectCameraInfo row exists, so the view is
        // never created in that case.
        camDataArrayList = getHomeCameraAndSubCamera();

        TextView tv = findViewById(R.id.title_txt);
        tv.setText(getResources().getString(R.string.cloud));

        Button back_btn = findViewById(R.id.back_btn);
        back_btn.setSelected(true);
        back_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        // Set once here; the row count does not change while this view exists.
        listAdapter.count = camDataArrayList.size();
        ListView lv = findViewById(R.id.list);
        lv.setAdapter(listAdapter);
        lv.setOnScrollListener(this);
        listAdapter.notifyDataSetChanged();
        return view;
    }

    /**
     * Writes the name of the camera at index into tv and returns the same view; index must lie
     * within camDataArrayList.
     */
    public TextView infolist_CamName(int index, TextView tv) {
        tv.setText(camDataArrayList.get(index).getName());
        return tv;
    }

    public TextView infolist_camID(int index, TextView tv) {
        tv.setText(camDataArrayList.get(index).getCamId());
        return tv;
    }

    @Override
    public void onDestroy() {
        // Closes the Realm opened in onCreateView, through which camDataArrayList was read.
        mRealm.close();
        super.onDestroy();
        Log.d(_TAG, "onDestroy");
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
        Log.i(_TAG, "onBackPressed");
    }

    private class ListAdapter
            extends BaseAdapter {
        int count = 0;

        public int getCount() {
            return count;
        }

        public Object getItem(int arg0) {
            return arg0;
        }

        public long getItemId(int arg0) {
            return arg0;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call, with no parent; convertView is not reused.
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.sd_card_info_item_ui, null);
            ViewGroup root = v.findViewById(R.id.relayout);

            setupCustomTextFont(root);
            TextView camera_name = v.findViewById(R.id.camera_name);
            TextView camera_id = v.findViewById(R.id.camera_id);

            infolist_camID(position, camera_id);
            infolist_CamName(position, camera_name);

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Stays visible until a posted result block calls dismissLoading; the
                    // isFinishing early return skips that call.
                    showLoading();

                    // The task receives the camera ID of the tapped row and the application
                    // context taken from the hosting activity.
                    DoorBellGetPlaybackTask doorBellPlaybackTask = new DoorBellGetPlaybackTask(camDataArrayList.get(position).getCamId(), getActivity().getApplicationContext(),
                            /**正常回傳*/
                            new DoorBellGetPlaybackTask.Callback() {
                                @Override
                                public void onComplete(ArrayList<DoorBellPlaybackData> list) {
                                    // Fills pbDataArray on the callback thread before the post, so
                                    // the data is in place before CalendarDoorBellFragment is
                                    // started. An empty result leaves the earlier contents.
                                    if (list.size() > 0) {
                                        saveToPdArray(list);
                                    }
                                    // Posted to the main looper because the UI work below may not
                                    // run on the callback thread.
                                    new Handler(Looper.getMainLooper()).post(() -> {
                                        if (isFinishing()) return;
                                        if (list.size() > 0) {
                                            Log.e(_TAG, "get DoorBellGetPlaybackTask 成功 有 " + list.size() + " 筆資料");
                                            Bundle bd = new Bundle();
                                            bd.putString("cameraName", camDataArrayList.get(position).getName());
                                            // Only the camera name goes into the arguments; the
                                            // entries reach the next fragment through the static
                                            // pbDataArray.
                                            startFragment(R.id.rightFrameLayout, CalendarDoorBellFragment.newInstance(bd));
                                        } else {
                                            Log.e(_TAG, "get DoorBellGetPlaybackTask 失敗 沒資料");
                                            // An empty result leads to the AWS recording settings
                                            // offer, using the camera converted to CameraData.
                                            showFailDialog(getResources().getString(R.string.aws_no_data),
                                                    CameraInfoConverter.convertToCameraData(camDataArrayList.get(position)));
                                        }
                                        dismissLoading();
                                    });
                                }

                                @Override
                                public void onError(Exception e) {
                                    new Handler(Looper.getMainLooper()).post(() -> {
                                        if (isFinishing()) return;
                                        Log.e(_TAG, "get DoorBellGetPlaybackTask 失敗 ");
                                        dismissLoading();
                                        new AlertCustomDialog(getActivity())
                                                .setMessage(getResources().getString(R.string.aws_get_list_fail))
                                                .setCancelButtonGone()
                                                .setPositiveButton(R.string.yes, null).create().show();
                                    });
                                }
                            });

                    doorBellPlaybackTask.excute();
                }
            });
            return v;
        }
    }

    /**
     * Keeps cameras that pass isSupportDoorBell and fail isDoorBellWithOutCloud. Example: home A
     * passes both checks and sub-camera B is a doorbell model that isDoorBellWithOutCloud flags;
     * the result is [A].
     */
    private ArrayList<CameraInfo> getHomeCameraAndSubCamera() {
        ArrayList<CameraInfo> subCameraInfoList = new ArrayList<>();
        RealmResults<SelectCameraInfo> homeCameraInfos = mRealm.where(SelectCameraInfo.class).findAll();
        // Throws when there is no row or when there is more than one, so exactly one selected home
        // camera is required.
        if (homeCameraInfos.size() > 1 ||
                homeCameraInfos.isEmpty())
            throw new RuntimeException("SelectedCameraInfo size > 1");
        SelectCameraInfo homeCameraInfo = homeCameraInfos.first();

        boolean isSupportDoorBellWithCloud = CameraUtils.isSupportDoorBell(homeCameraInfo.getCameraInfo().getModel_id()) &&
                !CameraUtils.isDoorBellWithOutCloud(homeCameraInfo.getCameraInfo().getModel_id());
        if (isSupportDoorBellWithCloud) {
            subCameraInfoList.add(homeCameraInfo.getCameraInfo());
        }

        // Leaving out the home camera's camId keeps it from appearing twice if its homeId equals
        // its camId.
        RealmResults<CameraInfo> results = mRealm.where(CameraInfo.class)
                .equalTo("homeId", homeCameraInfo.getCameraInfo().getCamId())
                .notEqualTo("camId", homeCameraInfo.getCameraInfo().getCamId())
                .findAll();
        for (CameraInfo info : results) {
            boolean isSubSupportDoorBellWithCloud = CameraUtils.isSupportDoorBell(info.getModel_id()) &&
                    !CameraUtils.isDoorBellWithOutCloud(info.getModel_id());
            if (isSubSupportDoorBellWithCloud)
                subCameraInfoList.add(info);
        }
        return subCameraInfoList;
    }

    @Override
    public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
    }

    @Override
    public void onScrollStateChanged(AbsListView arg0, int arg1) {
    }

    /**
     * The yes button puts AwsRecordingSettingFragment in rightFrameLayout with the camera data and
     * its saved account and password; no just closes the dialog.
     */
    public void showFailDialog(String message, CameraData data) {
        AlertCustomDialog builder = new AlertCustomDialog(getActivity());
        builder.setMessage(message)
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("CameraData", data);
                    bundle.putSerializable("admin_account", data.save_account);
                    bundle.putSerializable("admin_pw", data.save_password);
                    startFragment(R.id.rightFrameLayout, AwsRecordingSettingFragment.newInstance(bundle));
                })
                .setNegativeButton(R.string.no, null)
                .setCancelButtonGone()
                .create().show();
    }

    /**
     * For example, the date "2020-07-16T10:07:33.000Z" gives date "2020-07-16", file_name
     * "10:07:33", year 2020, month 7 and day 16.
     */
    private void saveToPdArray(ArrayList<DoorBellPlaybackData> list) {
        pbDataArray.clear();
        for (int i = 0; i < list.size(); i++) {
            playbackData d = new playbackData();
            try {
                // Entries with no date are logged and skipped.
                if (list.get(i).getDate() == null) {
                    Log.d(_TAG, "saveToPdArray: getData is null, data:" + list.get(i).toString());
                    continue;
                }
                String tmp = convertTZTime(list.get(i).getDate());
                // With no "@", tmpArr[1] throws and the outer catch drops the entry.
                String[] tmpArr = tmp.split("@");
                d.date = tmpArr[0];
                d.file_name = tmpArr[1];
                d.file_name_for_play = list.get(i).getRecord();
                d.triggerType = list.get(i).getType();

                // A NumberFormatException still adds the entry with the fields parsed so far; too
                // few dash-separated parts drops it through the outer catch.
                String[] s = d.date.split("-");
                try {
                    d.year = Integer.parseInt(s[0]);
                    d.month = Integer.parseInt(s[1]);
                    d.day = Integer.parseInt(s[2]);
                } catch (NumberFormatException e) {
                    Log.i(_TAG, e.toString());
                }
                pbDataArray.add(d);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Every T is replaced, because replaceAll takes "T" as a regex; only the text before the first
     * '.' is returned.
     */
    public String convertTZTime(String time) throws ParseException {
        String[] tmpArr;
        // 2020-07-16T10:07:33.000Z  to 2020-07-16@10:07:33
        time = time.replaceAll("T", "@");
        tmpArr = time.split("\\.");
        time = tmpArr[0];
        return time;
    }

    /**
     * Does nothing if the dialog is already showing.
     */
    private void showLoading() {
        if (custom_dialog != null && !custom_dialog.isShowing()) {
            custom_dialog.show();
        }
    }

    private void dismissLoading() {
        if (custom_dialog != null && custom_dialog.isShowing()) {
            custom_dialog.dismiss();
        }
    }
}
