/*
 * Shows a calendar of one camera's locally stored recordings, with a list of the files for the
 * selected day, a player overlay, and an edit mode for deleting files. The camera comes from the
 * intent extras. File lists come from the LocalPlaybackGetter singleton. List events pass through
 * CalendarLocalPlaybackViewModel, whose LiveData observers open the player fragment, relabel the
 * edit button, show or hide the action popup, or start MP4 conversion. Calendar layout state lives
 * in static CellConfig fields and the MarkedDates singleton, so onCreate sets them on every
 * launch. onCreate must bind the views before initCalendarViewData, which writes to them.
 */
package com.cydenex.mCamView2.LocalPlayback;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.CalendarzNewBinding;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.Dialog.PlaybackPopupWindow;
import com.cydenex.viewmodel.CalendarLocalPlaybackViewModel;

import java.util.List;

import sun.bob.mcalendarview.CellConfig;
import sun.bob.mcalendarview.listeners.OnDateClickListener;
import sun.bob.mcalendarview.listeners.OnExpDateClickListener;
import sun.bob.mcalendarview.listeners.OnMonthScrollListener;
import sun.bob.mcalendarview.views.ExpCalendarView;
import sun.bob.mcalendarview.vo.DateData;
import sun.bob.mcalendarview.vo.MarkedDates;

public class CalendarLocalPlayback extends FragmentActivity {
    private String TAG = "CalendarLocalPlayback";
    private CalendarzNewBinding binding;
    /**
     * Shared singleton holding both the full recording list and the list for the current day; this
     * activity reads both and deletes from them.
     */
    private LocalPlaybackGetter localPlaybackGetter = LocalPlaybackGetter.getInstance();
    private Bundle bundle;
    //MAIN Calendar
    private DateData selectedDate;
    private ExpCalendarView expCalendarView;
    private TextView YearMonthTv;
    /**
     * currentYear, currentMonth and currentDay describe the calendar page on screen and are passed
     * to the lock calls; onMonthChange stores selectPosition in currentDay as it stands.
     */
    private int currentYear;
    private int currentMonth;
    private int currentDay;
    /**
     * pdFirstDate and pdLastDate hold the date strings of the first and last entries of the full
     * list; the lock calls use them as bounds so paging past recorded data is blocked.
     */
    private String pdFirstDate = "";
    private String pdLastDate = "";
    private CameraData cd;
    private PlaybackPopupWindow mPopupWindow;
    private LocalPlaybackFragment playbackFragment;
    private DoorbellLocalPlaybackFragment doorbellLocalPlaybackFragment;
    private CalendarLocalPlaybackViewModel viewModel;
    /**
     * True while the calendar is in month mode; it starts false because onCreate shrinks the
     * calendar to week mode.
     */
    private boolean ifExpand = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getIntent().getExtras();
        // Without extras there is no CameraData, so the activity closes before any step that reads
        // cd.
        if(bundle == null) {
            finish();
            return;
        }

        viewModel = new ViewModelProvider(this).get(CalendarLocalPlaybackViewModel.class);
        cd = (CameraData) bundle.getSerializable("CameraData");
        viewModel.setGatewayId(cd.camId);
        // The same doorbell check decides later which playback fragment is opened.
        if(CameraUtils.isSupportDoorBell(cd.model_id)) viewModel.setIsFromDoorbell();
        // The binding must exist before initCalendarViewData, because that method writes to
        // expCalendarView and YearMonthTv.
        binding = DataBindingUtil.setContentView(this, R.layout.calendarz_new);
        expCalendarView = binding.calendarExp;
        YearMonthTv = binding.mainYYMMTv;
        binding.titleTxt.setText(cd.name);
        binding.back.setOnClickListener(v -> finish());
        binding.editBtn.setOnClickListener(v -> viewModel.onEditModeClick());
        initCalendarViewData();
        initRecyclerView();
        initObservers();
        initPopUp();
        // Week mode is set up here: the static anchors point at selectedDate before shrink, so the
        // first week shown contains the selected day. These fields are static and keep values from
        // earlier screens, so they are reset on each create.
        CellConfig.Month2WeekPos = CellConfig.middlePosition;
        CellConfig.ifMonth = false;
        binding.mainExpandIV.setImageResource(R.drawable.icon_arrow_down);
        CellConfig.weekAnchorPointDate = selectedDate;
        CellConfig.m2wPointDate = selectedDate;
        CellConfig.w2mPointDate = selectedDate;
        expCalendarView.shrink();


        // Applies the no-more-data lock to the first week shown.
        checkLockNoDataCalendar ( CellConfig.ifMonth );
        expCalendarView.setOnDateClickListener ( new OnExpDateClickListener() ).setOnMonthScrollListener ( new OnMonthScrollListener() {
            @Override
            public void onPageScrollState ( int state ) {

            }

            @Override
            public void onMonthChange ( int year , int month , int selectPosition ) {

                YearMonthTv.setText(String.format("%d / %d", year, month));
                 currentYear = year;
                 currentMonth = month;
                 // The lock is reapplied on every page change, for whichever mode
                 // CellConfig.ifMonth reports.
                 currentDay = selectPosition;
                checkLockNoDataCalendar ( CellConfig.ifMonth );


            }

            @Override
            public void onMonthScroll ( int position , float positionOffset , int positionOffsetPixels ) {

            }
        } );

        expCalendarView.setOnDateClickListener(new OnDateClickListener(){
            @Override
            public void onDateClick( View view, DateData dateData){

                // Only acts when a different day is tapped and MarkedDates.changeDataStyle returns
                // true for it, which also restyles the tapped day; tapping the selected day again
                // does nothing.
                if( !selectedDate.getDateDataDate().equals(dateData.getDateDataDate()) && MarkedDates.getInstance ().changeDataStyle(dateData,2)){
                    selectedDate = dateData;
                    selectedDate.printDataToString();
                    // Checked items refer to the previous day's list, so they are cleared before
                    // the list is swapped.
                    viewModel.clearCheckedItems();
                    // Repoints the getter's current list at the new day, then the adapter is
                    // scrolled to the top and redrawn from that list.
                    localPlaybackGetter.updateCurrentPlayFileListArray(selectedDate);
                    binding.recyclerView.scrollToPosition(0);
                    binding.recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        });
    }
    private void initObservers() {
        // Adds a player fragment over the list on item click; the tag lookup stops repeated clicks
        // from stacking copies. Both fragment types share the doorbellPlaybackFrame container.
        viewModel.onItemClick.observe(this, step -> {
            if(CameraUtils.isSupportDoorBell(cd.model_id)){
                if (getSupportFragmentManager().findFragmentByTag(DoorbellLocalPlaybackFragment.class
                        .getName()) == null) {
                    // The fragment receives the same intent extras, including the CameraData.
                    doorbellLocalPlaybackFragment = DoorbellLocalPlaybackFragment.newInstance(bundle);
                    getSupportFragmentManager().beginTransaction().add(R.id.doorbellPlaybackFrame,
                            doorbellLocalPlaybackFragment , DoorbellLocalPlaybackFragment.class.getName()).commit();
                }
            }else{
                if (getSupportFragmentManager().findFragmentByTag(LocalPlaybackFragment.class
                        .getName()) == null) {
                    playbackFragment = LocalPlaybackFragment.newInstance(bundle);
                    getSupportFragmentManager().beginTransaction().add(R.id.doorbellPlaybackFrame,
                            playbackFragment , LocalPlaybackFragment.class.getName()).commit();
                }
            }

        });
        // The fragment's back event closes the player by removing it.
        viewModel.onBackClickEvent.observe(this, step -> {
           removeFragment();
        });


        // Relabels the edit button and redraws every row, so the list reflects the new mode.
        viewModel.isEditMode.observe(this, enabled -> {
            if(enabled) {
                binding.editBtn.setText(R.string.done);
            } else {
                binding.editBtn.setText(R.string.playback_edit);
            }
            binding.recyclerView.getAdapter().notifyDataSetChanged();
        });

        viewModel.needShowPopUp.observe(this, enabled -> {
            // Skips popup changes once the activity is closing.
            if(isFinishing()) return;
            if(enabled) {
                showPopupWindow();
            } else {
                dismissPopupWindow();
            }
        });
        // Starts the converter with the recording's epoch time and the camera id and name; the key
        // strings are used as they stand.
        viewModel.onConvertClick.observe(this, playbackData -> {
            Intent intent = new Intent();
            // This local bundle shadows the field holding the intent extras.
            Bundle bundle = new Bundle();
            bundle.putLong("play_time_epoch", playbackData.time);
            bundle.putString("selete_camid", cd.camId);
            bundle.putString("selete_camname", cd.name);
            intent.putExtras(bundle);
            intent.setClass(this,LocalPlaybackConvertMP4.class);
            this.startActivity(intent);
        });
    }
    /**
     * Removes whichever player fragment is present. It uses commitAllowingStateLoss because it
     * also runs from onStop, after state may be saved. The field is nulled whenever the tag is
     * found, even when the field did not hold an added fragment.
     */
    private void removeFragment(){
        if (getSupportFragmentManager().findFragmentByTag(LocalPlaybackFragment.class.getName()) != null) {
            if (playbackFragment != null && playbackFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().remove(playbackFragment).commitAllowingStateLoss();
            }
            playbackFragment = null;
        }
        if (getSupportFragmentManager().findFragmentByTag(DoorbellLocalPlaybackFragment.class.getName()) != null) {
            if (doorbellLocalPlaybackFragment != null && doorbellLocalPlaybackFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().remove(doorbellLocalPlaybackFragment).commitAllowingStateLoss();
            }
            doorbellLocalPlaybackFragment = null;
        }
    }
    @Override
    public void onBackPressed() {
        // Back first closes an open player, removing at most one fragment per press; the activity
        // only closes when no player is present.
        if (getSupportFragmentManager().findFragmentByTag(LocalPlaybackFragment.class.getName()) != null) {
            if (playbackFragment != null && playbackFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().remove(playbackFragment).commitAllowingStateLoss();
            }
            playbackFragment = null;
        } else if (getSupportFragmentManager().findFragmentByTag(DoorbellLocalPlaybackFragment.class.getName()) != null) {
            if (doorbellLocalPlaybackFragment != null && doorbellLocalPlaybackFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().remove(doorbellLocalPlaybackFragment).commitAllowingStateLoss();
            }
            doorbellLocalPlaybackFragment = null;
        } else {
            super.onBackPressed();
        }
    }
    @Override
    protected void onStop() {
        // The player is removed whenever the screen stops, so returning shows the calendar and
        // list.
        removeFragment();
        super.onStop();
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager ( new LinearLayoutManager(this));
        // The adapter reads rows and edit state through the view model.
        recyclerView.setAdapter(new LocalPlaybackListAdapter(viewModel));
    }
    /**
     * Requires a non-empty full list and current list: index 0 and size - 1 are read directly. The
     * first and last entries of the full list become the navigation bounds.
     */
    private void initCalendarViewData(){
        //檢查範圍,最後日期給pdLastDate
        pdLastDate = localPlaybackGetter.getAllPlayFileList().get(localPlaybackGetter.getAllPlayFileList().size() - 1).recordDateData.getDateDataDate();
        //最初始日期給pdFirstDate
        pdFirstDate = localPlaybackGetter.getAllPlayFileList().get(0).recordDateData.getDateDataDate();
        //取得現在月曆上應該是在第幾年第幾月份
        DateData dateData = localPlaybackGetter.getCurrentPlayFileListArray().get(0).recordDateData;
        // The first entry of the current-day list decides the opening year, month and day.
        currentYear = dateData.getYear();
        currentMonth = dateData.getMonth();
        currentDay = dateData.getDay();

        // A new DateData is built, so selectedDate is a separate object from the file entry's
        // date; dates are compared through getDateDataDate.
        selectedDate = new DateData(dateData.getYear(),dateData.getMonth(),dateData.getDay());
        // Marks the opening day with the same style 2 that date taps apply.
        MarkedDates.getInstance().changeDataStyle(dateData,2);



        //初始化備註字串(加鎖所用的)
        expCalendarView.initLockString(new String[]{getResources().getString(R.string.no_more_data_in_next_month),
                getResources().getString(R.string.no_more_data_in_previous_month),
                getResources().getString(R.string.no_more_data_in_next_week),
                getResources().getString(R.string.no_more_data_in_previous_week)});


        imageInit();
        // Header text is year, space, slash, space, month, the same layout as the %d / %d format
        // in onMonthChange.
        YearMonthTv.setText(selectedDate.getYear() + " / " +selectedDate.getMonth());
    }
    //點表單按鈕,前後切換
    private void imageInit() {
        // Looks up the same view as binding.mainExpandIV; the toggle flips the calendar between
        // week and month mode.
        ImageView expandIV = findViewById(R.id.main_expandIV);
        expandIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsing anchors the week on selectedDate before shrink and resets currentDay
                // to the selected day, so the week lock uses that day rather than the last
                // selectPosition.
                if (ifExpand) {
                    //change calendar state
                    CellConfig.Month2WeekPos = CellConfig.middlePosition;

                    CellConfig.ifMonth = false;
                    expandIV.setImageResource(R.drawable.icon_arrow_down);
                    CellConfig.weekAnchorPointDate = selectedDate;
                    expCalendarView.shrink();
                    if(selectedDate != null ) currentDay = selectedDate.getDay();

                    expCalendarView.doLockNoDataCalendarViewForWeek ( pdFirstDate, pdLastDate, currentYear, currentMonth ,currentDay);

                } else {
                    //change calendar state
                    CellConfig.Week2MonthPos = CellConfig.middlePosition;

                    // Expanding needs only year and month for the month lock.
                    CellConfig.ifMonth = true;
                    expandIV.setImageResource(R.drawable.icon_arrow_up);
                    expCalendarView.expand();
                    expCalendarView.doLockNoDataCalendarViewForMonth ( pdFirstDate, pdLastDate, currentYear, currentMonth );

                }
                // Flipped after the branch, so the branch always sees the mode being left.
                ifExpand = !ifExpand;
            }
        });
    }

    //加鎖,顯示沒更多資料
    private void checkLockNoDataCalendar( boolean ifMonth ) {
        // Month mode locks by year and month; week mode also needs the day.
        if (ifMonth) {
            expCalendarView.doLockNoDataCalendarViewForMonth ( pdFirstDate, pdLastDate, currentYear, currentMonth );
        } else {
            expCalendarView.doLockNoDataCalendarViewForWeek ( pdFirstDate, pdLastDate, currentYear, currentMonth,currentDay );
        }
    }
    /**
     * Builds the edit-mode popup; its delete action asks for confirmation, listing the checked
     * file names.
     */
    private void initPopUp() {
        mPopupWindow = new PlaybackPopupWindow(this, new PlaybackPopupWindow.Callback() {
            @Override
            public void onDeleteClick() {
                new AlertCustomDialog(com.cydenex.mCamView2.LocalPlayback.CalendarLocalPlayback.this)
                        .setTitle(R.string.schedule_sd_card_delete_title)
                        .setMessage(viewModel.getCheckedItemsFileName(localPlaybackGetter.getCurrentPlayFileListArray()))
                        .setPositiveButton(R.string.yes, (dialog, which) -> {
                            // Collects the checked files from the current-day list and removes
                            // each one through the getter.
                            List<LocalPlaybackGetter.PlaybackData> list = viewModel.getCheckedItemsFileList(localPlaybackGetter.getCurrentPlayFileListArray());
                            for (LocalPlaybackGetter.PlaybackData pd : list) {
                                localPlaybackGetter.removePlaybackFile(pd);
                            }
                            // When no recordings remain at all, a dialog without a cancel button
                            // closes the screen on OK; otherwise the list is redrawn.
                            if(localPlaybackGetter.getAllPlayFileList().size() == 0){
                                new AlertCustomDialog(com.cydenex.mCamView2.LocalPlayback.CalendarLocalPlayback.this)
                                        .setMessage( R.string.no_files_can_be_play)
                                        .setPositiveButton(R.string.ok, (dialog1, which1) -> {
                                            finish();
                                        }).setCancelButtonGone().create().show();
                            }else binding.recyclerView.getAdapter().notifyDataSetChanged();
                        })
                        .setNegativeButton(R.string.no, null)
                        .setCancelable(false)
                        .create().show();

            }

            @Override
            public void onDownloadClick() {

            }
        });
        // Download is disabled, so only delete is offered.
        mPopupWindow.enableDownload(false);
    }
    private void showPopupWindow() {
        // The popup is anchored to the bottom of the root layout.
        mPopupWindow.setRootLayout(binding.relayout
        )
                .withGravity(Gravity.BOTTOM, 0, 0).show();
    }

    private void dismissPopupWindow() {
        // Dismissal is posted to the main thread's queue, so it runs after the current callback
        // returns instead of inside it.
        new Handler(getMainLooper()).post(() -> {
            mPopupWindow.dismiss();
        });
    }


}
