/*
 * Lists the doorbell cameras that belong to the selected home camera. When one is tapped, it
 * fetches that camera's playback entries and opens the calendar playback screen. onCreate opens a
 * Realm and builds camDataArrayList from the single SelectCameraInfo row plus the cameras whose
 * homeId matches it, then gives the list size to ListAdapter. A row click shows the loading dialog
 * and starts DoorBellGetPlaybackTask. onComplete fills the static pbDataArray through
 * saveToPdArray and convertTZTime, then on the main thread either starts CalendarDoorBellPlaybackZ
 * or offers the AWS settings screen through showFailDialog. The Realm stays open until onDestroy
 * because the listed CameraInfo objects are read through it.
 */
package com.cydenex.mCamView2.DoorbellUtils;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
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

import androidx.fragment.app.FragmentActivity;

import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.CrashHandler;
import com.cydenex.mCamView2.OtherSettingsAwsSetting;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.SplashScreen;
import com.cydenex.utility.AppUtils;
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

public class DoorBellInfoList
        extends FragmentActivity
        implements AbsListView.OnScrollListener {

    private static final String _TAG = "DoorBellInfoList";
    /**
     * Shared singleton, used here only to apply the custom typeface to a view tree.
     */
    private ZwaveShareData shareData = ZwaveShareData.instance();
    private LoadingDialog custom_dialog;

    /**
     * Created with count 0; onCreate sets the real count only after camDataArrayList has been
     * built.
     */
    private ListAdapter listAdapter = new ListAdapter();

    private Realm mRealm;
    /**
     * Rows shown by the list; a row's position indexes this list for its name, its ID and the
     * camera passed to the fetch task.
     */
    private ArrayList<CameraInfo> camDataArrayList;

    /**
     * Static, so it is shared by every instance and outlives this activity. Each fetch that
     * returns entries replaces its contents.
     */
    public static ArrayList<playbackData> pbDataArray = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sd_card_info_view);

        // Must be opened before getHomeCameraAndSubCamera runs, because that method queries it.
        mRealm = Realm.getDefaultInstance();
        custom_dialog = new LoadingDialog(this, Gravity.CENTER);
        custom_dialog.setDismissTime(60000);
        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
        ViewGroup root = findViewById(R.id.relayout);

        shareData.setFont(root, AppUtils.getTypefaceByCustom(getAssets()));
        // Installs CrashHandler as the default handler for uncaught exceptions on any thread,
        // unless the static flag on SplashScreen is set.
        if (!SplashScreen.disable_chash_handle) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }
        // Throws a RuntimeException unless exactly one SelectCameraInfo row exists, so onCreate
        // fails in that case.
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

        // Set once; the list is not rebuilt later, so the row count is fixed for the life of the
        // activity.
        listAdapter.count = camDataArrayList.size();
        ListView lv = findViewById(R.id.list);
        lv.setAdapter(listAdapter);
        lv.setOnScrollListener(this);
        listAdapter.notifyDataSetChanged();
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
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(_TAG, "onResume");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Closes the Realm opened in onCreate, through which the CameraInfo objects in
        // camDataArrayList were read.
        mRealm.close();
        super.onDestroy();
        Log.d(_TAG, "onDestroy");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.i(_TAG, "onBackPressed");
    }

    private class ListAdapter
            extends BaseAdapter {
        int count = 0;

        public int getCount() {
            return count;
        }

        /**
         * Returns the position itself; rows read their data from camDataArrayList by position
         * instead.
         */
        public Object getItem(int arg0) {
            return arg0;
        }

        public long getItemId(int arg0) {
            return arg0;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call, with no parent; convertView is not reused.
            View v = LayoutInflater.from(DoorBellInfoList.this).inflate(R.layout.sd_card_info_item_ui, null);
            Typeface type = Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
            ViewGroup root = v.findViewById(R.id.relayout);

            shareData.setFont(root, AppUtils.getTypefaceByCustom(getAssets()));
            TextView camera_name = v.findViewById(R.id.camera_name);
            TextView camera_id = v.findViewById(R.id.camera_id);

            infolist_camID(position, camera_id);
            infolist_CamName(position, camera_name);

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Stays visible until a posted result block calls dismissLoading. If the
                    // activity is finishing or destroyed first, the early return skips that call.
                    showLoading();

                    DoorBellGetPlaybackTask doorBellPlaybackTask = new DoorBellGetPlaybackTask(camDataArrayList.get(position).getCamId(), getApplicationContext(),
                            /**正常回傳*/
                            new DoorBellGetPlaybackTask.Callback() {
                                @Override
                                public void onComplete(ArrayList<DoorBellPlaybackData> list) {
                                    // Runs on whatever thread delivers the callback, before the
                                    // post, so pbDataArray is filled before the next screen
                                    // starts. An empty result leaves the previous contents in
                                    // place.
                                    if (list.size() > 0) {
                                        saveToPdArray(list);
                                    }
                                    // UI work is posted to the main looper because the callback
                                    // may arrive on another thread.
                                    new Handler(getMainLooper()).post(() -> {
                                        // The callback can arrive after the user has left or
                                        // after a rotation destroyed this instance and closed its
                                        // Realm. Starting activities or dialogs then is skipped.
                                        if (isFinishing() || isDestroyed()) return;
                                        if (list.size() > 0) {
                                            Log.e(_TAG, "get DoorBellGetPlaybackTask 成功 有 " + list.size() + " 筆資料");
                                            Intent cad = new Intent();
                                            Bundle bd = new Bundle();
                                            // Only the camera name travels in the intent; the
                                            // playback entries reach the next screen through the
                                            // static pbDataArray.
                                            bd.putString("cameraName", camDataArrayList.get(position).getName());
                                            cad.putExtras(bd);
                                            cad.setClass(DoorBellInfoList.this, CalendarDoorBellPlaybackZ.class);
                                            startActivity(cad);
                                        } else {
                                            Log.e(_TAG, "get DoorBellGetPlaybackTask 失敗 沒資料");
                                            // An empty result is treated as "no cloud data": the
                                            // camera is converted to CameraData so the dialog can
                                            // open its AWS settings.
                                            showFailDialog(getResources().getString(R.string.aws_no_data),
                                                    CameraInfoConverter.convertToCameraData(camDataArrayList.get(position)));
                                        }
                                        dismissLoading();
                                    });
                                }

                                @Override
                                public void onError(Exception e) {
                                    // On failure, no data is saved; only an information dialog
                                    // with a single yes button is shown.
                                    new Handler(getMainLooper()).post(() -> {
                                        if (isFinishing() || isDestroyed()) return;
                                        Log.e(_TAG, "get DoorBellGetPlaybackTask 失敗 ");
                                        dismissLoading();
                                        new AlertCustomDialog(DoorBellInfoList.this)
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
     * Builds the list from the home camera plus the cameras that share its ID as homeId, keeping
     * only models that pass isSupportDoorBell. Example: home A is a doorbell model, and B and C
     * have homeId A, with only B a doorbell model; the result is [A, B].
     */
    private ArrayList<CameraInfo> getHomeCameraAndSubCamera() {
        ArrayList<CameraInfo> subCameraInfoList = new ArrayList<>();
        RealmResults<SelectCameraInfo> homeCameraInfos = mRealm.where(SelectCameraInfo.class).findAll();
        // Throws when there is no row or when there is more than one, so callers need exactly one
        // selected home camera.
        if (homeCameraInfos.size() > 1 ||
                homeCameraInfos.isEmpty())
            throw new RuntimeException("SelectedCameraInfo size > 1");
        SelectCameraInfo homeCameraInfo = homeCameraInfos.first();
        if (CameraUtils.isSupportDoorBell(homeCameraInfo.getCameraInfo().getModel_id()))
            subCameraInfoList.add(homeCameraInfo.getCameraInfo());

        // Leaving out the home camera's own camId keeps it from being added twice if its homeId
        // equals its camId.
        RealmResults<CameraInfo> results = mRealm.where(CameraInfo.class)
                .equalTo("homeId", homeCameraInfo.getCameraInfo().getCamId())
                .notEqualTo("camId", homeCameraInfo.getCameraInfo().getCamId())
                .findAll();
        for (CameraInfo info : results) {
            if (CameraUtils.isSupportDoorBell(info.getModel_id()))
                subCameraInfoList.add(info);
        }
        return subCameraInfoList;
    }

    /**
     * Applies the same exactly-one rule and returns the home camera's name.
     */
    private String getHomeCameraName() {
        ArrayList<CameraInfo> subCameraInfoList = new ArrayList<>();
        RealmResults<SelectCameraInfo> homeCameraInfos = mRealm.where(SelectCameraInfo.class).findAll();
        if (homeCameraInfos.size() > 1 ||
                homeCameraInfos.isEmpty())
            throw new RuntimeException("SelectedCameraInfo size > 1");
        SelectCameraInfo homeCameraInfo = homeCameraInfos.first();
        return homeCameraInfo.getCameraInfo().getName();
    }

    @Override
    public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
    }

    @Override
    public void onScrollStateChanged(AbsListView arg0, int arg1) {
    }

    /**
     * The yes button opens OtherSettingsAwsSetting with the camera data and its saved account and
     * password as extras; no simply closes the dialog.
     */
    public void showFailDialog(String message, CameraData data) {
        AlertCustomDialog builder = new AlertCustomDialog(this);
        builder.setMessage(message)
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    Intent step = new Intent();
                    step.setClass(DoorBellInfoList.this, OtherSettingsAwsSetting.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("CameraData", data);
                    bundle.putSerializable("admin_account", data.save_account);
                    bundle.putSerializable("admin_pw", data.save_password);
                    step.putExtras(bundle);
                    startActivity(step);
                })
                .setNegativeButton(R.string.no, null)
                .setCancelButtonGone()
                .create().show();
    }

    /**
     * Converts each entry to a playbackData. For example, the date "2020-07-16T10:07:33.000Z"
     * gives date "2020-07-16", file_name "10:07:33", year 2020, month 7 and day 16.
     */
    private void saveToPdArray(ArrayList<DoorBellPlaybackData> list) {
        pbDataArray.clear();
        for (int i = 0; i < list.size(); i++) {
            playbackData d = new playbackData();
            try {
                // Entries without a date are logged and skipped, so pbDataArray can end up shorter
                // than list.
                if (list.get(i).getDate() == null) {
                    Log.d(_TAG, "saveToPdArray: getData is null, data:" + list.get(i).toString());
                    continue;
                }
                String tmp = convertTZTime(list.get(i).getDate());
                // If there is no "@" (the date had no "T"), tmpArr[1] throws
                // ArrayIndexOutOfBoundsException. The outer catch then drops that entry.
                String[] tmpArr = tmp.split("@");
                d.date = tmpArr[0];
                d.file_name = tmpArr[1];
                d.file_name_for_play = list.get(i).getRecord();
                d.triggerType = list.get(i).getType();

                // A non-numeric part stops parsing at that field, but the entry is still added. A
                // date with fewer than three dash-separated parts throws an index error instead,
                // which drops the entry.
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
     * replaceAll treats "T" as a regex and replaces every T. Splitting on an escaped dot keeps the
     * text before the first '.', and a string with no '.' comes back unchanged apart from the T
     * replacement.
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
     * The isShowing check keeps a second tap from showing the dialog again while a fetch is
     * pending.
     */
    private void showLoading() {
        if (custom_dialog != null && !custom_dialog.isShowing()) {
            custom_dialog.show();
        }
    }

    /**
     * Safe to call when nothing is showing, because the isShowing check makes it do nothing.
     */
    private void dismissLoading() {
        if (custom_dialog != null && custom_dialog.isShowing()) {
            custom_dialog.dismiss();
        }
    }
}
