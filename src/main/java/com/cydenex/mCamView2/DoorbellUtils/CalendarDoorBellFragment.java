/*
 * Shows doorbell playback entries on an expandable calendar and lists the entries for the selected
 * day. All data comes from the static DoorBellInfoListFragment.pbDataArray. onCreateView marks
 * every date that has entries, selects the date of element 0, filters the list for it through the
 * view model, and starts in week mode. Date taps refilter the list. The arrow toggles week and
 * month modes, and each mode locks navigation outside the data range. A view-model event opens
 * DoorBellPlaybackFragment as a child, and back either removes that child or closes this screen.
 * Calendar mode is kept in the static CellConfig fields, which this fragment both sets and reads.
 */
package com.cydenex.mCamView2.DoorbellUtils;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.CalendarzNewBinding;
import com.cydenex.utility.playbackData;
import com.cydenex.viewmodel.DoorBellPlaybackListViewModel;

import java.util.ArrayList;
import java.util.HashSet;

import sun.bob.mcalendarview.CellConfig;
import sun.bob.mcalendarview.listeners.OnDateClickListener;
import sun.bob.mcalendarview.listeners.OnExpDateClickListener;
import sun.bob.mcalendarview.listeners.OnMonthScrollListener;
import sun.bob.mcalendarview.views.ExpCalendarView;
import sun.bob.mcalendarview.vo.DateData;
import sun.bob.mcalendarview.vo.MarkedDates;

public class CalendarDoorBellFragment extends SVFragment {
    private ExpCalendarView expCalendarView;
    private TextView YearMonthTv;
    private DateData selectedDate;

    CalendarzNewBinding binding;
    int currentYear, currentMonth, currentDay;
    DoorBellPlaybackListViewModel viewModel;
    /**
     * Tracks whether the calendar is in month mode; it starts false to match the week mode that
     * onCreateView sets.
     */
    private boolean ifExpand = false;

    /**
     * Earliest and latest dates that have playback data, stored as the raw date strings and passed
     * to the calendar's lock checks.
     */
    String pdFirstDate = "";
    String pdLastDate = "";
    String _TAG = "CalendarDoorBellPlaybackZ";

    Bundle bundle;
    DoorBellPlaybackFragment playbackFragment;

    public static CalendarDoorBellFragment newInstance(Bundle bundle) {

        CalendarDoorBellFragment fragment = new CalendarDoorBellFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        viewModel = new ViewModelProvider(this).get(DoorBellPlaybackListViewModel.class);
        binding = CalendarzNewBinding.inflate(inflater);
        bundle = getArguments();
        String name = bundle.getString("cameraName","");
        setupCustomTextFont(binding.relayout);

        expCalendarView = binding.calendarExp;
        YearMonthTv = binding.mainYYMMTv;

        binding.titleTxt.setText(name);
        binding.back.setOnClickListener(v-> onBackPressed());

        binding.editBtn.setVisibility(View.GONE);

        // The first listener is replaced by the OnDateClickListener set below; only the
        // month-scroll listener registered here stays in effect.
        expCalendarView.setOnDateClickListener(new OnExpDateClickListener()).setOnMonthScrollListener(new OnMonthScrollListener() {
            private int currentState;
            private boolean lockfirtstTouchPosition = false;
            float firtstTouchPosition = 0;
            {
                currentState = -1;
            }
            @Override
            public void onMonthChange(int year, int month, int lastDay) {
                // Shows year then month with a trailing 月, for example "2024 5月" for month 5.
                YearMonthTv.setText(String.format("%d %d月", year, month));

                currentYear = year;
                currentMonth = month;
                currentDay = lastDay;

                // Re-applies the lock for whichever mode CellConfig.ifMonth currently records,
                // using the year, month and day just reported.
                checkLockNoDataCalendar(CellConfig.ifMonth);
            }

            @Override
            public void onPageScrollState(int state) {
                currentState = state;
                Log.e(_TAG, "onPageScrollStateChanged state " + state);
            }

            @Override
            public void onMonthScroll(int time, float w, int h) {
            }

        });
        expCalendarView.setOnDateClickListener(new OnDateClickListener() {

            @Override
            public void onDateClick(View view, DateData dateData) {
                // Relies on selectedDate having been set by initCalendarViewData. Tapping the
                // already selected date does nothing, and the selection changes only when
                // changeDataStyle(date, 2) returns true.
                if (!selectedDate.getDateDataDate().equals(dateData.getDateDataDate())) {
                    if (MarkedDates.getInstance().changeDataStyle(dateData, 2)) {
                        selectedDate = dateData;
                        selectedDate.printDataToString();
                        viewModel.setfilterTimePlayback(getFilterTimePlayback(selectedDate.getDateDataDate()));
                        // Jumps back to the top because the list now holds a different day's
                        // entries.
                        binding.recyclerView.scrollToPosition(0);
                        binding.recyclerView.getAdapter().notifyDataSetChanged();
                    }
                }
            }
        });

        // Marks run before the empty check, so an empty array clears nothing here and only marks
        // no dates before closing.
        setDoorBellPlayBackDataToCalendarMarkDate(DoorBellInfoListFragment.pbDataArray);

        // With no entries, the screen closes immediately and the remaining setup is skipped.
        if (DoorBellInfoListFragment.pbDataArray.size() == 0) {
            finish();
            return binding.getRoot();
        }
        // Element 0 decides the initial day, matching the date initCalendarViewData selects.
        viewModel.setfilterTimePlayback(getFilterTimePlayback(DoorBellInfoListFragment.pbDataArray.get(0).date));

        initCalendarViewData(DoorBellInfoListFragment.pbDataArray);
        imageInit();
        initRecyclerView();
        initObserverEvents();

        YearMonthTv.setText(selectedDate.getYear() + " " + selectedDate.getMonth() + "月");
        CellConfig.Month2WeekPos = CellConfig.middlePosition;
        CellConfig.ifMonth = false;
        binding.mainExpandIV.setImageResource(R.drawable.icon_arrow_down);
        // All three anchor fields point at the same selectedDate object, so the week view opens on
        // the selected day.
        CellConfig.weekAnchorPointDate = CellConfig.m2wPointDate = CellConfig.w2mPointDate = selectedDate;
        expCalendarView.shrink();

        checkLockNoDataCalendar(CellConfig.ifMonth);

        return binding.getRoot();
    }

    private void checkLockNoDataCalendar(boolean isMonth)
    {
        //month
        if (isMonth) {
            expCalendarView.doLockNoDataCalendarViewForMonth(pdFirstDate, pdLastDate, currentYear, currentMonth);
        } else {
            expCalendarView.doLockNoDataCalendarViewForWeek(pdFirstDate, pdLastDate, currentYear, currentMonth, currentDay);
        }
    }

    private void initCalendarViewData(ArrayList<playbackData> pbDateList) {
        // The bounds treat index 0 as the latest date and the last index as the earliest, so they
        // are correct only when pbDataArray is ordered newest first.
        DateData date = convertPbDateToDateData(DoorBellInfoListFragment.pbDataArray.get(0).date);
        pdFirstDate = DoorBellInfoListFragment.pbDataArray.get(DoorBellInfoListFragment.pbDataArray.size() - 1).date;
        pdLastDate = DoorBellInfoListFragment.pbDataArray.get(0).date;
        currentYear = date.getYear();
        currentMonth = date.getMonth();
        currentDay = date.getDay();

        selectedDate = new DateData(date.getYear(), date.getMonth(), date.getDay());
        MarkedDates.getInstance().changeDataStyle(date, 2);
        // Lock messages are passed in this fixed order: next month, previous month, next week,
        // previous week.
        expCalendarView.initLockString(new String[]{
                getResources().getString(R.string.no_more_data_in_next_month),
                getResources().getString(R.string.no_more_data_in_previous_month),
                getResources().getString(R.string.no_more_data_in_next_week),
                getResources().getString(R.string.no_more_data_in_previous_week)
        });
    }

    private void initObserverEvents()
    {
        // A fragment is added only when none with this tag exists yet, so repeated events while
        // playback is open do not stack extra fragments.
        viewModel.gotoPlaybackFrament.observe(getViewLifecycleOwner(), data->{
            Bundle bundle = new Bundle();
            bundle.putSerializable("playbackData", data);

            if (getChildFragmentManager().findFragmentByTag(DoorBellPlaybackFragment.class.getName()) == null) {

                playbackFragment = DoorBellPlaybackFragment.newInstance(bundle);

                getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_right_newpage, R.anim.slide_in_right_outpage).add(R.id.doorbellPlaybackFrame, playbackFragment, DoorBellPlaybackFragment.class.getName()).commit();
            }
        });

    }


    private void imageInit() {
        ImageView expandIV = binding.mainExpandIV;
        expandIV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // Collapsing to week mode re-anchors the week on selectedDate and uses its day for
                // the week lock. Expanding only switches to month mode and locks by year and
                // month.
                if (ifExpand) {
                    CellConfig.Month2WeekPos = CellConfig.middlePosition;
                    CellConfig.ifMonth = false;
                    expandIV.setImageResource(R.drawable.icon_arrow_down);
                    CellConfig.weekAnchorPointDate = selectedDate;
                    expCalendarView.shrink();
                    if(selectedDate!=null)
                        currentDay = selectedDate.getDay();

                    expCalendarView.doLockNoDataCalendarViewForWeek(pdFirstDate, pdLastDate, currentYear, currentMonth, currentDay);

                } else {

                    CellConfig.Week2MonthPos = CellConfig.middlePosition;
                    CellConfig.ifMonth = true;
                    expandIV.setImageResource(R.drawable.icon_arrow_up);
                    expCalendarView.expand();

                    expCalendarView.doLockNoDataCalendarViewForMonth(pdFirstDate, pdLastDate, currentYear, currentMonth);
                }

                // Flipped after the branch, so each tap alternates between the two modes.
                ifExpand = !ifExpand;

            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }



    /**
     * Duplicate dates are removed through a HashSet before marking, so each day is marked once;
     * the marking order is not kept.
     */
    public void setDoorBellPlayBackDataToCalendarMarkDate(ArrayList<playbackData> dorbellPbDateArray) {
        MarkedDates.getInstance().removeAdd();
        ArrayList<String> markDate = new ArrayList<>();
        for (playbackData obj :
                dorbellPbDateArray) {
            markDate.add(obj.date);
        }
        ArrayList<String> newList = new ArrayList<>(new HashSet<>(markDate));

        for (String markDate2 :
                newList) {
            Log.e("taylor", "markDate = " + markDate2);
            DateData date = convertPbDateToDateData(markDate2);
            expCalendarView.markDate(date);
        }
    }

    /**
     * Expects a year-month-day string separated by '-'. Fewer than three parts throws
     * ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
     */
    private DateData convertPbDateToDateData(String string) {

        String[] array = string.split("-");
        String year = array[0];
        String month = array[1];
        String day = array[2];
        return new DateData(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = binding.recyclerView;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        DoorBellPlaybackListAdapter adapter = new DoorBellPlaybackListAdapter(viewModel);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Matches entries by exact string equality, so the argument must use the same format as
     * playbackData.date.
     */
    public ArrayList<playbackData> getFilterTimePlayback(String date) {
        ArrayList<playbackData> newList = new ArrayList<>();
        for (int i = 0; i < DoorBellInfoListFragment.pbDataArray.size(); i++) {
            playbackData data = DoorBellInfoListFragment.pbDataArray.get(i);
            if (data.date.equals(date)) {
                newList.add(data);
            }
        }
        return newList;
    }

    @Override
    public void onBackPressed() {
        // While a playback child is showing, back removes only that child. commitAllowingStateLoss
        // lets the removal go through even after state has been saved.
        if(getChildFragmentManager().findFragmentByTag(DoorBellPlaybackFragment.class.getName()) != null){
            playbackFragment = (DoorBellPlaybackFragment) getChildFragmentManager().findFragmentByTag(DoorBellPlaybackFragment.class.getName());
            if(playbackFragment.isAdded())
                getChildFragmentManager().beginTransaction().remove(playbackFragment).commitAllowingStateLoss();

        }
        else
        {
            finish();
            super.onBackPressed();
        }
    }
}
