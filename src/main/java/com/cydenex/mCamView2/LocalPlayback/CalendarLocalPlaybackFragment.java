package com.cydenex.mCamView2.LocalPlayback;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cydenex.Fragments.SVFragment;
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
import sun.bob.mcalendarview.listeners.OnMonthScrollListener;
import sun.bob.mcalendarview.views.ExpCalendarView;
import sun.bob.mcalendarview.vo.DateData;
import sun.bob.mcalendarview.vo.MarkedDates;

/**
 * Fragment version of the CalendarLocalPlayback activity for the tablet pages: the calendar of the
 * phone's recordings of one camera (LocalPlaybackGetter, already loaded), the chosen day's list,
 * LocalPlaybackFragment (DoorbellLocalPlaybackFragment for doorbells) as a child to play one,
 * LocalPlaybackConvertMP4 to convert one, and in edit mode the checked ones deleted. Argument:
 * "CameraData".
 */
public class CalendarLocalPlaybackFragment extends SVFragment {
    private CalendarzNewBinding binding;
    private final LocalPlaybackGetter localPlaybackGetter = LocalPlaybackGetter.getInstance();
    private CalendarLocalPlaybackViewModel viewModel;
    private ExpCalendarView expCalendarView;
    private DateData selectedDate;
    private int currentYear, currentMonth, currentDay;
    private String pdFirstDate = "", pdLastDate = "";
    private boolean ifExpand = false;
    private CameraData cd;
    private Bundle bundle;
    private PlaybackPopupWindow mPopupWindow;
    private Fragment playbackFragment;

    public static CalendarLocalPlaybackFragment newInstance(Bundle bundle) {
        CalendarLocalPlaybackFragment fragment = new CalendarLocalPlaybackFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CalendarzNewBinding.inflate(inflater, container, false);
        setSVFragmentView(binding.getRoot());
        setupCustomTextFont(binding.relayout);
        bundle = getFragmentBundle();
        cd = (CameraData) bundle.getSerializable("CameraData");
        if (cd == null || localPlaybackGetter.getAllPlayFileList().isEmpty()) {
            finish();
            return binding.getRoot();
        }
        registerBackPressedEvent();
        viewModel = new ViewModelProvider(this).get(CalendarLocalPlaybackViewModel.class);
        viewModel.setGatewayId(cd.camId);
        if (CameraUtils.isSupportDoorBell(cd.model_id)) viewModel.setIsFromDoorbell();
        expCalendarView = binding.calendarExp;
        binding.titleTxt.setText(cd.name);
        binding.back.setOnClickListener(v -> onBackPressed());
        binding.editBtn.setOnClickListener(v -> viewModel.onEditModeClick());
        initCalendarViewData();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(new LocalPlaybackListAdapter(viewModel));
        initObservers();
        initPopUp();

        // Week mode on the selected day to start with; CellConfig is shared by every calendar.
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
            public void onPageScrollState(int state) {
            }

            @Override
            public void onMonthChange(int year, int month, int selectPosition) {
                binding.mainYYMMTv.setText(String.format("%d / %d", year, month));
                currentYear = year;
                currentMonth = month;
                currentDay = selectPosition;
                checkLockNoDataCalendar(CellConfig.ifMonth);
            }

            @Override
            public void onMonthScroll(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        expCalendarView.setOnDateClickListener(new OnDateClickListener() {
            @Override
            public void onDateClick(View view, DateData dateData) {
                if (!selectedDate.getDateDataDate().equals(dateData.getDateDataDate())
                        && MarkedDates.getInstance().changeDataStyle(dateData, 2)) {
                    selectedDate = dateData;
                    viewModel.clearCheckedItems();
                    localPlaybackGetter.updateCurrentPlayFileListArray(selectedDate);
                    binding.recyclerView.scrollToPosition(0);
                    binding.recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        });
        return binding.getRoot();
    }

    private void initCalendarViewData() {
        List<LocalPlaybackGetter.PlaybackData> all = localPlaybackGetter.getAllPlayFileList();
        pdLastDate = all.get(all.size() - 1).recordDateData.getDateDataDate();
        pdFirstDate = all.get(0).recordDateData.getDateDataDate();
        DateData dateData = localPlaybackGetter.getCurrentPlayFileListArray().isEmpty()
                ? all.get(all.size() - 1).recordDateData
                : localPlaybackGetter.getCurrentPlayFileListArray().get(0).recordDateData;
        currentYear = dateData.getYear();
        currentMonth = dateData.getMonth();
        currentDay = dateData.getDay();
        selectedDate = new DateData(currentYear, currentMonth, currentDay);
        MarkedDates.getInstance().changeDataStyle(dateData, 2);
        expCalendarView.initLockString(new String[]{getResources().getString(R.string.no_more_data_in_next_month),
                getResources().getString(R.string.no_more_data_in_previous_month),
                getResources().getString(R.string.no_more_data_in_next_week),
                getResources().getString(R.string.no_more_data_in_previous_week)});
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
        if (ifMonth) {
            expCalendarView.doLockNoDataCalendarViewForMonth(pdFirstDate, pdLastDate, currentYear, currentMonth);
        } else {
            expCalendarView.doLockNoDataCalendarViewForWeek(pdFirstDate, pdLastDate, currentYear, currentMonth, currentDay);
        }
    }

    private void initObservers() {
        viewModel.onItemClick.observe(getViewLifecycleOwner(), step -> {
            if (playbackFragment == null) {
                playbackFragment = CameraUtils.isSupportDoorBell(cd.model_id)
                        ? DoorbellLocalPlaybackFragment.newInstance(bundle)
                        : LocalPlaybackFragment.newInstance(bundle);
                getChildFragmentManager().beginTransaction().add(R.id.doorbellPlaybackFrame,
                        playbackFragment, playbackFragment.getClass().getName()).commit();
            }
        });
        viewModel.onBackClickEvent.observe(getViewLifecycleOwner(), step -> removePlaybackFragment());
        viewModel.isEditMode.observe(getViewLifecycleOwner(), enabled -> {
            binding.editBtn.setText(enabled ? R.string.done : R.string.playback_edit);
            binding.recyclerView.getAdapter().notifyDataSetChanged();
        });
        viewModel.needShowPopUp.observe(getViewLifecycleOwner(), enabled -> {
            if (isFinishing()) return;
            if (enabled) {
                mPopupWindow.setRootLayout(binding.relayout).withGravity(Gravity.BOTTOM, 0, 0).show();
            } else {
                new Handler(Looper.getMainLooper()).post(() -> mPopupWindow.dismiss());
            }
        });
        viewModel.onConvertClick.observe(getViewLifecycleOwner(), playbackData -> {
            Intent intent = new Intent();
            Bundle convert = new Bundle();
            convert.putLong("play_time_epoch", playbackData.time);
            convert.putString("selete_camid", cd.camId);
            convert.putString("selete_camname", cd.name);
            intent.putExtras(convert);
            intent.setClass(getActivity(), LocalPlaybackConvertMP4.class);
            startActivity(intent);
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

    private void initPopUp() {
        mPopupWindow = new PlaybackPopupWindow(getActivity(), new PlaybackPopupWindow.Callback() {
            @Override
            public void onDeleteClick() {
                new AlertCustomDialog(getActivity())
                        .setTitle(R.string.schedule_sd_card_delete_title)
                        .setMessage(viewModel.getCheckedItemsFileName(localPlaybackGetter.getCurrentPlayFileListArray()))
                        .setPositiveButton(R.string.yes, (dialog, which) -> {
                            for (LocalPlaybackGetter.PlaybackData pd : viewModel.getCheckedItemsFileList(localPlaybackGetter.getCurrentPlayFileListArray())) {
                                localPlaybackGetter.removePlaybackFile(pd);
                            }
                            viewModel.clearCheckedItems();
                            viewModel.checkNeedToShowPopup();
                            if (localPlaybackGetter.getAllPlayFileList().size() == 0) {
                                new AlertCustomDialog(getActivity())
                                        .setMessage(R.string.no_files_can_be_play)
                                        .setPositiveButton(R.string.ok, (dialog1, which1) -> finish())
                                        .setCancelButtonGone().create().show();
                            } else {
                                binding.recyclerView.getAdapter().notifyDataSetChanged();
                            }
                        })
                        .setNegativeButton(R.string.no, null)
                        .setCancelable(false)
                        .create().show();
            }

            @Override
            public void onDownloadClick() {
            }
        });
        mPopupWindow.enableDownload(false);
    }
}
