/*
 * Lists the camera folders found in the selected Dropbox account and opens the playback calendar
 * for the camera the user taps. onCreate reads the account through the view model, shows a loading
 * dialog and asks the shared DropboxPlaybackGetter for camera IDs. When they arrive they are
 * copied into camIdList and the list is refreshed. Tapping a row asks the same getter to fetch
 * that camera's dates and recordings, then starts DropboxPlaybackCalendar. If the camera has no
 * recordings a warning dialog appears, and if the fetch fails a toast appears. The one loading
 * dialog is shown before each fetch and dismissed on every outcome.
 */
package com.cydenex.mCamView2.DropboxPlayback;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.cydenex.mCamView2.DropBoxData;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.LoadingDialog;
import com.cydenex.utility.ToastUtil;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.viewmodel.DropBoxFolderListViewModel;

import java.util.ArrayList;

public class DropboxPlaybackCamList extends FragmentActivity {

    /**
     * Shared helper used here only to apply the custom typeface to every view under a layout.
     */
    ZwaveShareData shareData = ZwaveShareData.instance();
    private final String _TAG = "DropboxPlaybackCamList";
    private LoadingDialog custom_dialog;//是以dialog來讓使用者等待資料的載入
    private DropBoxFolderListViewModel viewModel;
    private DropBoxData db;

    /**
     * The activity's own copy of the camera IDs; it is filled once in the fetch callback, and
     * every row reads its text and its fetch argument from it by position.
     */
    private ArrayList<String> camIdList;
    /**
     * The process-wide getter; the calendar and playback screens read the lists it fills, so no
     * data is passed in the Intent.
     */
    DropboxPlaybackGetter dropboxDataGetter = DropboxPlaybackGetter.getInstance();

    private String CurrentSelectCamId = "";


    @Override
    public void onCreate(Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sd_card_info_view);

        ViewGroup layout = findViewById(R.id.relayout);
        Typeface mTypeface = AppUtils.getTypefaceByCustom ( getAssets() );
        shareData.setFont(layout, mTypeface);

        TextView title = findViewById(R.id.title_txt);
        title.setText(getResources().getString(R.string.drop_box));



        // Scoped to this activity, so the same view model instance is returned for the activity's
        // lifetime.
        viewModel = new ViewModelProvider(this).get(DropBoxFolderListViewModel.class);

        // One dialog instance serves both the initial camera fetch and every later row tap.
        custom_dialog= new LoadingDialog(this, Gravity.CENTER);
        if (!custom_dialog.isShowing()) {
            custom_dialog.show();
        }

        // The selected account is handed to the getter, which keeps it, and its token is used for
        // every later request and thumbnail download.
        db = viewModel.getSelectDropBoxInfoFromRealm();

        // Created before the fetch so the callback can refresh it; the getter posts its callbacks
        // to the main looper, so they run after onCreate has attached this adapter below.
        ListAdapter listAdapter = new ListAdapter();
        camIdList = new ArrayList<>();

        dropboxDataGetter.doGetCamIDTask(db, new DropboxPlaybackGetter.GetCamIdCallback() {
            @Override
            public void onComplete() {
                // The getter's list is copied rather than shared, so a later fetch in the getter
                // does not change this screen's rows.
                camIdList.addAll(dropboxDataGetter.getCamIdList());
                listAdapter.notifyDataSetChanged();
                if ( custom_dialog != null && custom_dialog.isShowing() ) {
                    custom_dialog.dismiss();
                }

            }

            @Override
            public void onFail() {
                // On failure the list simply stays empty; no message is shown.
                if ( custom_dialog != null && custom_dialog.isShowing() ) {
                    custom_dialog.dismiss();
                }
            }

        });

        Button back_btn = findViewById(R.id.back_btn);
        back_btn.setSelected(true);

        back_btn.setOnClickListener(v -> {
            finish();//返回上一個
        });


        ListView settingListView = findViewById( R.id.list );
        settingListView.setAdapter( listAdapter );
    }
    /**
     * Adapter over camIdList; getItem and getItemId both return the position, and rows act on
     * camIdList directly.
     */
    class ListAdapter extends BaseAdapter {


        @Override
        public int getCount() {

            return camIdList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Each call inflates a new row and wires its click listener to this position.
            View v = LayoutInflater.from( DropboxPlaybackCamList.this ).inflate(R.layout.sd_card_info_item_ui, null);


            Typeface mTypface = Typeface.createFromAsset(getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");

            ViewGroup layout = v.findViewById(R.id.relayout);
            Typeface mTypeface = AppUtils.getTypefaceByCustom(getAssets());
            shareData.setFont(layout, mTypeface);

            TextView camera_name = v.findViewById(R.id.camera_name);
            TextView camera_id = v.findViewById(R.id.camera_id);

            // Shows the segment after the first hyphen, e.g. "cam-Front" shows "Front"; an ID with
            // no hyphen has no index 1 and throws ArrayIndexOutOfBoundsException.
            camera_name.setText(camIdList.get(position).split("-")[1]);
            camera_id.setText("");

            // The full camera ID, not the shown segment, is passed on, because the getter uses it
            // as the folder path.
            v.setOnClickListener( (view) -> {

                if (custom_dialog != null && !custom_dialog.isShowing()){//跑dialog  讓使用者等待loading

                    custom_dialog.show();
                }

                //此步驟是讓他取得日期列表與檔案列表
                dropboxDataGetter.doGetDateListAndFileList(camIdList.get(position), new DropboxPlaybackGetter.GetDateListAndFileback() {
                    @Override
                    public void onComplete() {

                        if (custom_dialog != null && custom_dialog.isShowing()){
                            custom_dialog.dismiss();
                        }

                        // No extras are needed: the calendar reads the freshly filled lists from
                        // the shared getter.
                        Intent intent = new Intent();
                        intent.setClass(DropboxPlaybackCamList.this, DropboxPlaybackCalendar.class);

                        startActivity(intent);
                    }

                    @Override
                    public void onNoData() {                    if (custom_dialog != null && custom_dialog.isShowing()){
                        custom_dialog.dismiss();
                    }

                        AlertCustomDialog dialog = new AlertCustomDialog(DropboxPlaybackCamList.this);
                        dialog.setTitle(R.string.warning);
                        dialog.setMessage(R.string.no_recorded_files);
                        dialog.setPositiveButton(R.string.ok,null);
                        dialog.setCancelButtonGone();
                        dialog.create().show();

                    }

                    @Override
                    public void onFail() {
                        if (custom_dialog != null && custom_dialog.isShowing()){
                            custom_dialog.dismiss();
                        }

                        // The getter may call this once for each date listing that fails, so
                        // several toasts can follow one tap.
                        ToastUtil.getInstance().showToast(DropboxPlaybackCamList.this, R.string.get_settings_failed);


                    }
                });
            });

            return v;
        }

    }



}
