package com.cydenex.mCamView2.RemotePlayback;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.CalendarzNewBinding;
import com.cydenex.utility.CameraTask.StopCameraConnecttion;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.Dialog.MultiPlaybackDownloader;
import com.cydenex.utility.Dialog.PlaybackPopupWindow;
import com.cydenex.utility.Utility;
import com.cydenex.viewmodel.CalendarRemotePlaybackZViewModel;

import sun.bob.mcalendarview.CellConfig;
import sun.bob.mcalendarview.listeners.OnDateClickListener;
import sun.bob.mcalendarview.listeners.OnMonthScrollListener;
import sun.bob.mcalendarview.views.ExpCalendarView;
import sun.bob.mcalendarview.vo.DateData;
import sun.bob.mcalendarview.vo.MarkedDates;

/**
 * Fragment version of CalendarRemotePlaybackZ for the tablet pages: the calendar of one camera's
 * SD card, NAS or time-lapse files that RemotePlaybackGetter has loaded, the chosen day's list,
 * RemotePlaybackFragment as a child to play a file, and in edit mode the checked files downloaded
 * or deleted. Arguments: "CameraData" and "playback_status".
 */
public class CalendarRemotePlaybackZFragment extends SVFragment {
    private CalendarRemotePlaybackZViewModel viewModel;
    private CalendarzNewBinding binding;
    private ExpCalendarView expCalendarView;
    private final RemotePlaybackGetter remotePlaybackGetter = RemotePlaybackGetter.getInstance();
    private int currentYear, currentMonth, currentDay;
    private DateData selectedDate;
    private String pdFirstDate = "", pdLastDate = "";
    private boolean ifExpand = false;
    private CameraData cd;
    private Bundle bundle;
    private MultiPlaybackDownloader multiPlaybackDownloader;
    private PlaybackPopupWindow mPopupWindow;
    private RemotePlaybackFragment playbackFragment;
    private RemotePlaybackDeleteUtility remotePlaybackDeleteUtility;

    public static CalendarRemotePlaybackZFragment newInstance(Bundle bundle) {
        CalendarRemotePlaybackZFragment fragment = new CalendarRemotePlaybackZFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CalendarzNewBinding.inflate(inflater, container, false);
        setSVFragmentView(binding.getRoot());
        bundle = getFragmentBundle();
        cd = (CameraData) bundle.getSerializable("CameraData");
        if (cd == null || remotePlaybackGetter.getAllPlayFileList().isEmpty()) {
            finish();
            return binding.getRoot();
        }
        registerBackPressedEvent();
        viewModel = new ViewModelProvider(this).get(CalendarRemotePlaybackZViewModel.class);
        viewModel.setGatewayId(cd.camId);
        expCalendarView = binding.calendarExp;
        binding.titleTxt.setText(cd.name);
        binding.back.setOnClickListener(v -> finish());
        binding.editBtn.setOnClickListener(v -> viewModel.onEditModeClick());

        initCalendarViewData();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(new RemotePlaybackListAdapter(viewModel));
        initObservers();
        initPopUp();

        // Starts in week mode on the selected day; CellConfig is shared by every calendar view.
        CellConfig.Month2WeekPos = CellConfig.middlePosition;
        CellConfig.ifMonth = false;
        binding.mainExpandIV.setImageResource(R.drawable.icon_arrow_down);
        CellConfig.weekAnchorPointDate = selectedDate;
        CellConfig.m2wPointDate = selectedDate;
        CellConfig.w2mPointDate = selectedDate;
        expCalendarView.shrink();
        checkLockNoDataCalendar(CellConfig.ifMonth);
        expCalendarView.setOnMonthScrollListener(new OnMonthScrollListener() {
            @Override
            public void onMonthChange(int year, int month, int day) {
                binding.mainYYMMTv.setText(String.format("%d / %d", year, month));
                currentYear = year;
                currentMonth = month;
                currentDay = day;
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
                if (!selectedDate.getDateDataDate().equals(date.getDateDataDate())
                        && MarkedDates.getInstance().changeDataStyle(date, 2)) {
                    selectedDate = date;
                    viewModel.clearCheckedItems();
                    remotePlaybackGetter.updateCurrentPlayFileListArray(selectedDate);
                    binding.recyclerView.scrollToPosition(0);
                    binding.recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        });
        return binding.getRoot();
    }

    private void initCalendarViewData() {
        int last = remotePlaybackGetter.getAllPlayFileList().size() - 1;
        pdLastDate = remotePlaybackGetter.getAllPlayFileList().get(last).recordDateData.getDateDataDate();
        pdFirstDate = remotePlaybackGetter.getAllPlayFileList().get(0).recordDateData.getDateDataDate();
        DateData currentDateData = remotePlaybackGetter.getCurrentPlayFileListArray().isEmpty()
                ? remotePlaybackGetter.getAllPlayFileList().get(last).recordDateData
                : remotePlaybackGetter.getCurrentPlayFileListArray().get(0).recordDateData;
        currentYear = currentDateData.getYear();
        currentMonth = currentDateData.getMonth();
        currentDay = currentDateData.getDay();
        selectedDate = new DateData(currentYear, currentMonth, currentDay);
        MarkedDates.getInstance().changeDataStyle(currentDateData, 2);
        expCalendarView.initLockString(new String[]{
                getResources().getString(R.string.no_more_data_in_next_month),
                getResources().getString(R.string.no_more_data_in_previous_month),
                getResources().getString(R.string.no_more_data_in_next_week),
                getResources().getString(R.string.no_more_data_in_previous_week)
        });
        binding.mainExpandIV.setOnClickListener(v -> {
            if (ifExpand) {
                CellConfig.Month2WeekPos = CellConfig.middlePosition;
                CellConfig.ifMonth = false;
                binding.mainExpandIV.setImageResource(R.drawable.icon_arrow_down);
                CellConfig.weekAnchorPointDate = selectedDate;
                expCalendarView.shrink();
                if (selectedDate != null) currentDay = selectedDate.getDay();
            } else {
                CellConfig.Week2MonthPos = CellConfig.middlePosition;
                CellConfig.ifMonth = true;
                binding.mainExpandIV.setImageResource(R.drawable.icon_arrow_up);
                expCalendarView.expand();
            }
            ifExpand = !ifExpand;
            checkLockNoDataCalendar(CellConfig.ifMonth);
        });
        binding.mainYYMMTv.setText(selectedDate.getYear() + " / " + selectedDate.getMonth());
    }

    private void checkLockNoDataCalendar(boolean ifMonth) {
        if (ifMonth)
            expCalendarView.doLockNoDataCalendarViewForMonth(pdFirstDate, pdLastDate, currentYear, currentMonth);
        else
            expCalendarView.doLockNoDataCalendarViewForWeek(pdFirstDate, pdLastDate, currentYear, currentMonth, currentDay);
    }

    private void initObservers() {
        viewModel.onItemClick.observe(getViewLifecycleOwner(), data -> {
            if (getChildFragmentManager().findFragmentByTag(RemotePlaybackFragment.class.getName()) == null) {
                playbackFragment = RemotePlaybackFragment.newInstance(bundle);
                getChildFragmentManager().beginTransaction()
                        .add(R.id.doorbellPlaybackFrame, playbackFragment, RemotePlaybackFragment.class.getName()).commit();
            }
        });
        viewModel.onBackClickEvent.observe(getViewLifecycleOwner(), v -> removePlaybackFragment());
        viewModel.isEditMode.observe(getViewLifecycleOwner(), isEditMode -> {
            binding.editBtn.setText(isEditMode ? R.string.done : R.string.playback_edit);
            binding.recyclerView.getAdapter().notifyDataSetChanged();
        });
        viewModel.needShowPopUp.observe(getViewLifecycleOwner(), show -> {
            if (show) {
                mPopupWindow.setRootLayout(binding.relayout).withGravity(Gravity.BOTTOM, 0, 0).show();
            } else {
                new Handler(Looper.getMainLooper()).post(() -> mPopupWindow.dismiss());
            }
        });
    }

    /** Closes the player; true when one was open. */
    private boolean removePlaybackFragment() {
        if (playbackFragment == null) {
            return false;
        }
        if (playbackFragment.isAdded()) {
            getChildFragmentManager().beginTransaction().remove(playbackFragment).commitAllowingStateLoss();
        }
        playbackFragment = null;
        return true;
    }

    @Override
    public void onBackPressed() {
        if (!removePlaybackFragment()) {
            finish();
        }
    }

    @Override
    public void onStop() {
        removePlaybackFragment();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        remotePlaybackGetter.stopDownloadIcons();
        remotePlaybackGetter.unRegisterLiveUpdateState();
        if (multiPlaybackDownloader != null)
            multiPlaybackDownloader.stopHandlerCallback();
        if (remotePlaybackDeleteUtility != null)
            remotePlaybackDeleteUtility.cancelAllTask();
        super.onDestroy();
    }

    private void initPopUp() {
        mPopupWindow = new PlaybackPopupWindow(getActivity(), new PlaybackPopupWindow.Callback() {
            @Override
            public void onDownloadClick() {
                new AlertCustomDialog(getActivity())
                        .setMessage(getResources().getString(R.string.download_ask_confirm))
                        .setPositiveButton(R.string.continues, (dialog, which) -> {
                            multiPlaybackDownloader = new MultiPlaybackDownloader(getActivity(), cd,
                                    viewModel.getCheckedItemsFileNameForDownload(remotePlaybackGetter.getCurrentPlayFileListArray()),
                                    remotePlaybackGetter.getPlayType().ordinal());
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
                new AlertCustomDialog(getActivity())
                        .setTitle(R.string.schedule_sd_card_delete_title)
                        .setMessage(viewModel.getCheckedItemsFileName(remotePlaybackGetter.getCurrentPlayFileListArray()))
                        .setPositiveButton(R.string.yes, (dialog, which) -> deleteCheckedFiles())
                        .setNegativeButton(R.string.no, null)
                        .setCancelable(false).create().show();
            }
        });
        // NAS files can be deleted only when the camera says so (bit 2 of function_bits[3]).
        if (remotePlaybackGetter.getPlayType().ordinal() == 1 && !Utility.byteToBit(cd.function_bits[3]).get(2)) {
            mPopupWindow.enableDelete(false);
        }
    }

    private void deleteCheckedFiles() {
        remotePlaybackDeleteUtility = new RemotePlaybackDeleteUtility(cd,
                viewModel.getCheckedItemsFileList(remotePlaybackGetter.getCurrentPlayFileListArray()),
                remotePlaybackGetter.getPlayType(),
                new RemotePlaybackDeleteUtility.Callback() {
                    @Override
                    public void onComplete() {
                        binding.recyclerView.post(() -> {
                            viewModel.checkNeedToShowPopup();
                            binding.recyclerView.getAdapter().notifyDataSetChanged();
                        });
                    }

                    @Override
                    public void itemDeleteSuccess(RemotePlaybackGetter.PlaybackData pd) {
                        remotePlaybackGetter.removePlaybackFile(pd);
                        binding.recyclerView.post(() -> {
                            viewModel.removeCheckedItem(pd.time);
                            binding.recyclerView.getAdapter().notifyDataSetChanged();
                        });
                    }

                    @Override
                    public void onFail(int status) {
                        binding.recyclerView.post(() -> new AlertCustomDialog(getActivity())
                                .setTitle(R.string.error)
                                .setMessage(R.string.multi_files_delete_failed)
                                .setPositiveButton(R.string.yes, null).create().show());
                    }
                });
    }

    @Override
    public void onNetworkUnavailable() {
        super.onNetworkUnavailable();
        // Losing the network stops channel 0 of this camera's connection.
        if (cd != null)
            new StopCameraConnecttion().setStopChannelNum(0).execute(cd);
    }
}
