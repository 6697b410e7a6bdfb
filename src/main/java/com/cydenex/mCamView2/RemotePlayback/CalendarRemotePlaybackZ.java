/*
 * Activity showing a camera's remote playback recordings on an expandable week/month calendar,
 * with a list of the selected day's files below it. RemotePlaybackGetter holds the recording lists
 * that the calendar, the list and the download and delete actions all read. Picking a date narrows
 * the getter's current list to that date and refreshes the adapter. Checked items drive a popup
 * offering download (MultiPlaybackDownloader) or delete (RemotePlaybackDeleteUtility). Playback
 * opens in a RemotePlaybackFragment on top of the activity. The calendar's layout is kept in
 * static CellConfig fields, which must be set before each shrink or expand call.
 */
package com.cydenex.mCamView2.RemotePlayback;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.system.ErrnoException;
import android.system.Os;
import android.system.StructStat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.CalendarzNewBinding;
import com.cydenex.utility.CameraTask.StopCameraConnecttion;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.Dialog.MultiPlaybackDownloader;
import com.cydenex.utility.Dialog.PlaybackPopupWindow;
import com.cydenex.utility.LogUtils;
import com.cydenex.utility.SVBaseActivity;
import com.cydenex.utility.Utility;
import com.cydenex.viewmodel.CalendarRemotePlaybackZViewModel;
import com.cydenex.viewmodel.models.CameraInfo;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import sun.bob.mcalendarview.CellConfig;
import sun.bob.mcalendarview.listeners.OnDateClickListener;
import sun.bob.mcalendarview.listeners.OnExpDateClickListener;
import sun.bob.mcalendarview.listeners.OnMonthScrollListener;
import sun.bob.mcalendarview.views.ExpCalendarView;
import sun.bob.mcalendarview.vo.DateData;
import sun.bob.mcalendarview.vo.MarkedDates;

public class CalendarRemotePlaybackZ extends SVBaseActivity {
    private String TAG = "CalendarRemotePlaybackZ";

    private CalendarRemotePlaybackZViewModel viewModel;
    private CalendarzNewBinding binding;
    private ExpCalendarView expCalendarView;
    /**
     * Shared singleton, which must already hold recording lists before onCreate runs.
     */
    private RemotePlaybackGetter remotePlaybackGetter = RemotePlaybackGetter.getInstance();
    /**
     * Year, month and day the calendar is showing; they are passed to the lock checks that block
     * scrolling beyond the recorded range.
     */
    private int currentYear, currentMonth, currentDay;
    private DateData selectedDate;
    /**
     * Dates of the first and last recordings; they bound the range the calendar lets the user
     * scroll through.
     */
    private String pdFirstDate = "", pdLastDate = "";
    /**
     * ifExpand records whether the calendar is in month view (true) or week view (false).
     */
    private boolean ifExpand = false, isAdmin = true;
    private TextView YearMonthTv;
    private CameraData cd;
    private Bundle bundle;
    private MultiPlaybackDownloader multiPlaybackDownloader;
    private PlaybackPopupWindow mPopupWindow;
    private RemotePlaybackFragment playbackFragment;
    private RemotePlaybackDeleteUtility remotePlaybackDeleteUtility;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bundle = getIntent().getExtras();
        // Without extras there is no CameraData, so the activity closes before touching any view.
        if (bundle == null) {
            finish();
            return;
        }

        viewModel = new ViewModelProvider(this).get(CalendarRemotePlaybackZViewModel.class);
        cd = (CameraData) bundle.getSerializable("CameraData");
        viewModel.setGatewayId(cd.camId);
        binding = DataBindingUtil.setContentView(this, R.layout.calendarz_new);
        expCalendarView = binding.calendarExp;
        YearMonthTv = binding.mainYYMMTv;
        binding.titleTxt.setText(cd.name);
        binding.back.setOnClickListener(view -> finish());
        binding.editBtn.setOnClickListener(view -> viewModel.onEditModeClick());

        // initCalendarViewData needs the views bound above, and it sets selectedDate, which the
        // CellConfig anchors below rely on.
        initCalendarViewData();
        initRecyclerView();
        initObservers();
        initPopUp();

        // The activity opens in week mode, centred on the selected date, and ifExpand (false)
        // matches that state.
        CellConfig.Month2WeekPos = CellConfig.middlePosition;
        CellConfig.ifMonth = false;
        binding.mainExpandIV.setImageResource(R.drawable.icon_arrow_down);
        CellConfig.weekAnchorPointDate = selectedDate;
        CellConfig.m2wPointDate = selectedDate;
        CellConfig.w2mPointDate = selectedDate;
        expCalendarView.shrink();
        checkLockNoDataCalendar(CellConfig.ifMonth);
        expCalendarView.setOnDateClickListener(new OnExpDateClickListener())
            .setOnMonthScrollListener(new OnMonthScrollListener() {
                @SuppressLint("DefaultLocale")
                @Override
                public void onMonthChange(int year, int month, int currentDay) {
                    YearMonthTv.setText(String.format("%d / %d", year, month));
                    currentYear = year;
                    currentMonth = month;
                    CalendarRemotePlaybackZ.this.currentDay = currentDay;
                    checkLockNoDataCalendar(CellConfig.ifMonth);
                }

                @Override
                public void onMonthScroll(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollState(int state) {

                }
            });
        expCalendarView.setOnDateClickListener(new OnDateClickListener() {
            @Override
            public void onDateClick(View view, DateData date) {
                // A click on the date already selected is ignored, so the list is not rebuilt.
                if (!selectedDate.getDateDataDate().equals(date.getDateDataDate())) {
                    // If MarkedDates refuses to restyle the date, the click is dropped and the old
                    // selection and list stay.
                    if (!MarkedDates.getInstance().changeDataStyle(date, 2))
                        return;
                    selectedDate = date;
                    selectedDate.printDataToString();
                    // Checked items belong to the previous day's list, so they are cleared before
                    // the list changes.
                    viewModel.clearCheckedItems();
                    remotePlaybackGetter.updateCurrentPlayFileListArray(selectedDate);
                    binding.recyclerView.scrollToPosition(0);
                    binding.recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        });
    }

    private void initObservers() {
        viewModel.onItemClick.observe(this, data -> {
            // The tag lookup makes repeated item clicks add at most one playback fragment.
            if (getSupportFragmentManager().findFragmentByTag(RemotePlaybackFragment.class.getName()) == null) {
                playbackFragment = RemotePlaybackFragment.newInstance(bundle);

                getSupportFragmentManager().beginTransaction()
                    .add(R.id.doorbellPlaybackFrame, playbackFragment, RemotePlaybackFragment.class.getName()).commit();
            }
        });

        viewModel.onBackClickEvent.observe(this, v -> {
            removeFragment();
        });

        // Edit mode changes how rows are drawn, so the whole list is redrawn after the button
        // label flips.
        viewModel.isEditMode.observe(this, isEditMode -> {
            if (isEditMode)
                binding.editBtn.setText(R.string.done);
            else
                binding.editBtn.setText(R.string.playback_edit);

            binding.recyclerView.getAdapter().notifyDataSetChanged();
        });

        viewModel.needShowPopUp.observe(this, show -> {
            if (show) showPopupWindow();
            else { dismissPopupWindow(); }
        });
    }

    private void removeFragment() {
        // commitAllowingStateLoss lets this run from onStop after state is saved without throwing,
        // at the cost of the removal possibly being lost on restore.
        if (getSupportFragmentManager().findFragmentByTag(RemotePlaybackFragment.class.getName()) != null) {
            if (playbackFragment != null && playbackFragment.isAdded())
                getSupportFragmentManager().beginTransaction().remove(playbackFragment).commitAllowingStateLoss();

            playbackFragment = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open playback fragment; only when none is shown does it leave the
        // activity.
        if (getSupportFragmentManager().findFragmentByTag(RemotePlaybackFragment.class.getName()) != null) {
            if (playbackFragment != null && playbackFragment.isAdded())
                getSupportFragmentManager().beginTransaction().remove(playbackFragment).commitAllowingStateLoss();

            playbackFragment = null;
        }
        else
            super.onBackPressed();
    }

    @Override
    protected void onStop() {
        // The playback fragment is removed on every stop, but the shared getter and the download
        // and delete tasks are torn down only when the activity is finishing.
        removeFragment();
        if (isFinishing()) {
            remotePlaybackGetter.stopDownloadIcons();
            remotePlaybackGetter.unRegisterLiveUpdateState();
            deleteAllFilesInDirectory();
            if (multiPlaybackDownloader != null)
                multiPlaybackDownloader.stopHandlerCallback();

            if (remotePlaybackDeleteUtility != null)
                remotePlaybackDeleteUtility.cancelAllTask();
        }
        super.onStop();
    }

    private void deleteAllFilesInDirectory() {
        // Cache folder for this camera's playback files, under <cacheDir>/<camId>/playback/.
        final String directoryPath = getCacheDir().getPath() + "/" + cd.camId + "/playback/";
        // Runs on a background thread so the file-system work stays off the UI thread.
        Thread thread = new Thread(() -> {
            File file = new File(directoryPath);
            if (!file.exists())
                file.mkdirs();

            long currentMillis = new Date(System.currentTimeMillis()).getTime();
            File[] files = file.listFiles();
            // Each file is checked for age, and only old ones are removed, despite the method's
            // name.
            for (File f: files) {
                try {
                    // Before API 26, java.nio.file is unavailable, so the access time comes from
                    // Os.stat.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        StructStat stat = Os.stat(f.getPath());
                        // st_atime is in seconds
                        if (TimeUnit.DAYS.convert(currentMillis - TimeUnit.SECONDS.toMillis(stat.st_atime), TimeUnit.MILLISECONDS) > 5L)
                            f.delete();
                    }
                    else {
                        Path file12 = Paths.get(f.getPath());
                        BasicFileAttributes attrs = Files.readAttributes(file12, BasicFileAttributes.class);
                        FileTime time = attrs.creationTime();
                        FileTime atime = attrs.lastAccessTime();
                        // Both last access and creation must be more than 5 whole days old for the
                        // file to be deleted.
                        if (TimeUnit.DAYS.convert(currentMillis - atime.toMillis(), TimeUnit.MILLISECONDS) > 5L &&
                                TimeUnit.DAYS.convert(currentMillis - time.toMillis(), TimeUnit.MILLISECONDS) > 5L)
                            f.delete();
                    }
                } catch (IOException e) {
                    // A file whose attributes cannot be read is deleted anyway.
                    e.printStackTrace();
                    f.delete();
                } catch (ErrnoException e) {
                    e.printStackTrace();
                    f.delete();
                }
            }
            LogUtils.e(TAG, "Delete all files in the folder done...");
        });
        thread.start();
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RemotePlaybackListAdapter(viewModel));
    }

    private void initCalendarViewData() {
        // Expects both the full list and the current list to be non-empty; the first and last
        // entries of the full list give the calendar's bounds.
        int position = remotePlaybackGetter.getAllPlayFileList().size() - 1;
        pdLastDate = remotePlaybackGetter.getAllPlayFileList().get(position).recordDateData.getDateDataDate();
        pdFirstDate = remotePlaybackGetter.getAllPlayFileList().get(0).recordDateData.getDateDataDate();

        // The first entry of the current list sets the starting date, and a fresh DateData copy is
        // kept as selectedDate.
        DateData currentDateData = remotePlaybackGetter.getCurrentPlayFileListArray().get(0).recordDateData;
        currentYear = currentDateData.getYear();
        currentMonth = currentDateData.getMonth();
        currentDay = currentDateData.getDay();
        selectedDate = new DateData(currentDateData.getYear(), currentDateData.getMonth(), currentDateData.getDay());
        MarkedDates.getInstance().changeDataStyle(currentDateData, 2);

        // Messages shown when scrolling is blocked, ordered next month, previous month, next week,
        // previous week.
        expCalendarView.initLockString(new String[]{
            getResources().getString(R.string.no_more_data_in_next_month),
            getResources().getString(R.string.no_more_data_in_previous_month),
            getResources().getString(R.string.no_more_data_in_next_week),
            getResources().getString(R.string.no_more_data_in_previous_week)
        });

        imageInit();
        YearMonthTv.setText(selectedDate.getYear() + " / " + selectedDate.getMonth());
    }

    private void imageInit() {
        ImageView expandIV = findViewById(R.id.main_expandIV);
        expandIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsing goes back to a week anchored on the selected date. currentDay is
                // taken from selectedDate so the week lock uses that week.
                if (ifExpand) {
                    CellConfig.Month2WeekPos = CellConfig.middlePosition;
                    CellConfig.ifMonth = false;
                    expandIV.setImageResource(R.drawable.icon_arrow_down);
                    CellConfig.weekAnchorPointDate = selectedDate;
                    expCalendarView.shrink();

                    if (selectedDate != null)
                        currentDay = selectedDate.getDay();

                    expCalendarView.doLockNoDataCalendarViewForWeek(pdFirstDate, pdLastDate, currentYear, currentMonth, currentDay);
                } else {
                    // Expanding sets the month anchor before expand(); the month lock needs only
                    // year and month.
                    CellConfig.Week2MonthPos = CellConfig.middlePosition;
                    CellConfig.ifMonth = true;
                    expandIV.setImageResource(R.drawable.icon_arrow_up);
                    expCalendarView.expand();

                    expCalendarView.doLockNoDataCalendarViewForMonth(pdFirstDate, pdLastDate, currentYear, currentMonth);
                }
                // Flipped after the branch so the next tap takes the other one.
                ifExpand = !ifExpand;
            }
        });
    }

    /**
     * Applies the lock that matches the current mode, either month or week.
     */
    private void checkLockNoDataCalendar(boolean ifMonth) {
        if (ifMonth)
            expCalendarView.doLockNoDataCalendarViewForMonth(pdFirstDate, pdLastDate, currentYear, currentMonth);
        else
            expCalendarView.doLockNoDataCalendarViewForWeek(pdFirstDate, pdLastDate, currentYear, currentMonth, currentDay);

    }

    private void initPopUp() {
        mPopupWindow = new PlaybackPopupWindow(this, new PlaybackPopupWindow.Callback() {
            @Override
            public void onDownloadClick() {
                new AlertCustomDialog(CalendarRemotePlaybackZ.this)
                    .setMessage(getResources().getString(R.string.download_ask_confirm))
                    .setPositiveButton(R.string.continues, (dialog, which) -> {
                        // Only checked items from the current day's list are passed, along with
                        // the play type's ordinal.
                        multiPlaybackDownloader = new MultiPlaybackDownloader(CalendarRemotePlaybackZ.this, cd,
                            viewModel.getCheckedItemsFileNameForDownload(remotePlaybackGetter.getCurrentPlayFileListArray()),
                            remotePlaybackGetter.getPlayType().ordinal()
                        );
                        // After downloading, the selection is cleared and the popup re-checked,
                        // which can hide it, before the list is redrawn.
                        multiPlaybackDownloader.setCallback(() -> {
                            viewModel.clearCheckedItems();
                            viewModel.checkNeedToShowPopup();
                            binding.recyclerView.getAdapter().notifyDataSetChanged();
                        });
                        multiPlaybackDownloader.startDownload();
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .setCancelable(false).create().show();
            }

            @Override
            public void onDeleteClick() {
                new AlertCustomDialog(CalendarRemotePlaybackZ.this)
                    .setTitle(R.string.schedule_sd_card_delete_title)
                    .setMessage(viewModel.getCheckedItemsFileName(remotePlaybackGetter.getCurrentPlayFileListArray()))
                    .setPositiveButton(R.string.yes, (dialog, which) -> {
                        // The delete utility reports each file separately and then once overall;
                        // its callbacks post UI work through the RecyclerView to reach the main
                        // thread.
                        remotePlaybackDeleteUtility = new RemotePlaybackDeleteUtility(cd,
                        viewModel.getCheckedItemsFileList(remotePlaybackGetter.getCurrentPlayFileListArray()),
                        remotePlaybackGetter.getPlayType(),
                        new RemotePlaybackDeleteUtility.Callback() {
                            @Override
                            public void onComplete() {
                                Log.i("DevTest", "RemotePlaybackDeleteUtility onComplete: call");
                                binding.recyclerView.post(() -> {
                                    viewModel.checkNeedToShowPopup();
                                    binding.recyclerView.getAdapter().notifyDataSetChanged();
                                });
                            }

                            @Override
                            public void itemDeleteSuccess(RemotePlaybackGetter.PlaybackData pd) {
                                // The getter's list is updated immediately in the callback, while
                                // the checked-item removal and redraw are posted to the UI thread.
                                remotePlaybackGetter.removePlaybackFile(pd);

                                binding.recyclerView.post(() -> {
                                    viewModel.removeCheckedItem(pd.time);
                                    binding.recyclerView.getAdapter().notifyDataSetChanged();
                                });
                            }

                            @Override
                            public void onFail(int status) {
                                Log.i("DevTest", "RemotePlaybackDeleteUtility onFail: call");
                                binding.recyclerView.post(() -> {
                                    new AlertCustomDialog(CalendarRemotePlaybackZ.this)
                                        .setTitle(R.string.error)
                                        .setMessage(R.string.multi_files_delete_failed)
                                        .setPositiveButton(R.string.yes, null).create().show();
                                });
                            }
                        });
                    })
                    .setNegativeButton(R.string.no, null)
                    .setCancelable(false).create().show();
            }
        });

        // Delete is disabled when the play type's ordinal is 1 and bit 2 of
        // byteToBit(cd.function_bits[3]) is not set.
        if (remotePlaybackGetter.getPlayType().ordinal() == 1 && !Utility.byteToBit(cd.function_bits[3]).get(2)) {
            Log.d(TAG, "setPopupWindow: enable del false");
            mPopupWindow.enableDelete(false);
        }
    }

    private void showPopupWindow() {
        mPopupWindow.setRootLayout(binding.relayout).withGravity(Gravity.BOTTOM, 0, 0).show();
    }

    private void dismissPopupWindow() {
        // Posted to the main looper so a dismiss requested off the UI thread still reaches the
        // popup on the right thread.
        new Handler(getMainLooper()).post(() -> {
            mPopupWindow.dismiss();
        });
    }

    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
    }

    private int getCurrentAuthority(String gatewayId) {
        // The authority value is read into a local before realm.close(), because a Realm object
        // can't be read once its instance is closed.
        Realm realm = Realm.getDefaultInstance();
        CameraInfo camInfo = realm.where(CameraInfo.class)
            .equalTo("camId", gatewayId)
            .findFirst();
        int authority = camInfo.getCurrentAuthority();
        realm.close();
        return authority;
    }

    @Override
    public void onNetworkUnavailable() {
        super.onNetworkUnavailable();
        // When the network drops, channel 0 of this camera's connection is stopped; it is skipped
        // if onCreate finished before cd was read.
        if (cd != null)
            new StopCameraConnecttion().setStopChannelNum(0).execute(cd);
    }

}
