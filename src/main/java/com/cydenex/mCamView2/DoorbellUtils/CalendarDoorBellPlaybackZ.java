/*
 * Shows doorbell recordings on an expandable calendar. Every distinct recording date in
 * DoorBellInfoList.pbDataArray is marked, the date at index 0 is selected at start, and the list
 * below shows only recordings whose date string equals the selected one. Tapping a marked day
 * swaps the view model's filtered list. The arrow switches between week and month layouts through
 * the static CellConfig fields, then paging past the stored first and last recording dates is
 * locked. When the view model reports a chosen recording, its index.vtt is fetched and a playback
 * fragment is laid over the screen, which back removes before the activity can close.
 */
package com.cydenex.mCamView2.DoorbellUtils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.CalendarzNewBinding;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.CustomProgressDialog;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.utility.playbackData;
import com.cydenex.viewmodel.DoorBellPlaybackListViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import sun.bob.mcalendarview.CellConfig;
import sun.bob.mcalendarview.listeners.OnDateClickListener;
import sun.bob.mcalendarview.listeners.OnExpDateClickListener;
import sun.bob.mcalendarview.listeners.OnMonthScrollListener;
import sun.bob.mcalendarview.views.ExpCalendarView;
import sun.bob.mcalendarview.vo.DateData;
import sun.bob.mcalendarview.vo.MarkedDates;

public class CalendarDoorBellPlaybackZ extends FragmentActivity {

    Bundle bundle;
    CustomProgressDialog custom_dialog;
    ZwaveShareData shareData = ZwaveShareData.instance();
    String _TAG = "CalendarDoorBellPlaybackZ";


    CalendarzNewBinding binding;
    DoorBellPlaybackListViewModel viewModel;

    private ExpCalendarView expCalendarView;
    private TextView YearMonthTv;
    /**
     * False while the calendar shows a single week; imageInit flips it after every toggle so the
     * next tap goes the other way.
     */
    private boolean ifExpand = false;

    /**
     * Set in initCalendarViewData and replaced only when a date click is accepted; the header
     * text, the toggle and the CellConfig anchors all read it.
     */
    private DateData selectedDate;
    DoorBellPlaybackFragment playbackFragment;

    String pdFirstDate = "";// 取得僅有的pb資料日期狀態_開始
    String pdLastDate = "";// 取得僅有的pb資料日期狀態_結束

    /**
     * Calendar position passed to the no-data lock calls; initCalendarViewData, onMonthChange and
     * the week toggle keep it current.
     */
    int currentYear;
    int currentMonth;
    int currentDay;

    /**
     * Wires the arrow icon to switch between week and month layout, updating the shared CellConfig
     * statics before shrinking or expanding so the library knows which mode and anchor to use.
     */
    private void imageInit() {
        final ImageView expandIV = findViewById(R.id.main_expandIV);
        expandIV.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // ifExpand true means month view is showing, so this branch collapses to the week
                // that contains selectedDate.
                if ( ifExpand ) {
                    CellConfig.Month2WeekPos = CellConfig.middlePosition;
                    CellConfig.ifMonth = false;
                    expandIV.setImageResource( R.drawable.icon_arrow_down );
                    CellConfig.weekAnchorPointDate = selectedDate;
                    expCalendarView.shrink();
                    // The week lock needs a day, so the day of the current selection replaces
                    // whatever onMonthChange last stored.
                    if(selectedDate !=null ){
                        currentDay = selectedDate.getDay();
                    }

                    expCalendarView.doLockNoDataCalendarViewForWeek(pdFirstDate,pdLastDate,currentYear,currentMonth,currentDay);
                } else {
                    // Expanding needs only year and month for the month lock; currentDay is left
                    // untouched.
                    CellConfig.Week2MonthPos = CellConfig.middlePosition;
                    CellConfig.ifMonth = true;
                    expandIV.setImageResource( R.drawable.icon_arrow_up );
                    expCalendarView.expand();
                    expCalendarView.doLockNoDataCalendarViewForMonth(pdFirstDate,pdLastDate,currentYear,currentMonth);
                }
                ifExpand = !ifExpand;
            }
        } );
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        viewModel = new ViewModelProvider( this ).get( DoorBellPlaybackListViewModel.class );

        binding = DataBindingUtil.setContentView(this, R.layout.calendarz_new);
        bundle = getIntent().getExtras();
        // The camera name is only used as the title; a missing key yields an empty title.
        String cameraName = bundle.getString("cameraName", "");

        ViewGroup relayout = findViewById(R.id.relayout);
        Typeface typeface = AppUtils.getTypefaceByCustom(getAssets());
        shareData.setFont(relayout, typeface);

        expCalendarView = binding.calendarExp;
        YearMonthTv = binding.mainYYMMTv;
        custom_dialog = CustomProgressDialog.createDialog(this);
        custom_dialog.setCanceledOnTouchOutside(false);

        binding.titleTxt.setText(cameraName);
        binding.back.setOnClickListener((view)-> {
           onBackPressed();
        });
        binding.editBtn.setVisibility(View.GONE);
        // This first date listener is replaced by the setOnDateClickListener call below, while the
        // month scroll listener set here stays in effect.
        expCalendarView
                .setOnDateClickListener( new OnExpDateClickListener() ).setOnMonthScrollListener( new OnMonthScrollListener() {



                    private boolean lockfirtstTouchPosition = false;// 確認是否鎖定了初始點
                    private float firtstTouchPosition = 0;       // 記錄初始x點
                    private int currentState = -1;// 初始值

                    @Override
                    public void onMonthChange( int year, int month, int currentMonthPosition ) {
                        // Header shows the year, a space, the month number and 月.
                        YearMonthTv.setText( String.format( "%d %d月", year, month ) );
                        currentYear = year;
                        currentMonth = month;
                        // The page position reported by the calendar is kept in currentDay as
                        // given.
                        currentDay = currentMonthPosition;


                        // Each page change re-applies the lock for the current mode, so the user
                        // cannot page past the range that holds recordings.
                        checkLockNoDataCalendar(CellConfig.ifMonth);
                    }

                    @Override
                    public void onPageScrollState(int state) {


                        currentState = state;
                        Log.e(_TAG, "onPageScrollStateChanged state " + state );

                    }

                    @Override
                    public void onMonthScroll( int positionOffset, float positionOffsetPixels, int currentMonthPosition ) {
                    }

                } );


        expCalendarView
                .setOnDateClickListener( new OnDateClickListener() {
                    @Override
                    public void onDateClick( View view, DateData date ) {//注意! 這裡有對marked做 切換地mark值!!

                        // A tap on the already selected day does nothing, which avoids refiltering
                        // and resetting the list scroll.
                        if (! selectedDate.getDateDataDate().equals( date.getDateDataDate() )) {
                            // The selection only moves when changeDataStyle returns true;
                            // otherwise selectedDate, the list and the highlight stay as they
                            // were.
                            if( MarkedDates.getInstance().changeDataStyle( date, 2 )){
                                selectedDate = date;
                                date.printDataToString();

                                // Refilters to the tapped day, then jumps to the top so the new
                                // list does not open at the old scroll offset.
                                viewModel.setfilterTimePlayback(getFilterTimePlayback(selectedDate.getDateDataDate()));
                                binding.recyclerView.scrollToPosition(0);
                                binding.recyclerView.getAdapter().notifyDataSetChanged();
                            }
                        }
                    }
                } );
        // pbDataArray must be non-empty, since index 0 is read here and in initCalendarViewData;
        // marks are placed before the initial selection is styled.
        setDoorBellPlayBackDataToCalendarMarkDate(DoorBellInfoList.pbDataArray);
        viewModel.setfilterTimePlayback(getFilterTimePlayback(DoorBellInfoList.pbDataArray.get(0).date));

        initCalendarViewData(DoorBellInfoList.pbDataArray);// 設定參數

        imageInit();

        initRecyclerView();
        initObserverEvents();
        // Must run after initCalendarViewData, which is where selectedDate is first set.
        YearMonthTv.setText( selectedDate.getYear() + " " + selectedDate.getMonth() + "月" );
// 原始值設定
        CellConfig.Month2WeekPos = CellConfig.middlePosition;
        // Starts in week mode to match ifExpand being false, anchoring every CellConfig point date
        // on the initial selection.
        CellConfig.ifMonth = false;
        binding.mainExpandIV.setImageResource( R.drawable.icon_arrow_down );
        CellConfig.weekAnchorPointDate = selectedDate;
        CellConfig.m2wPointDate = selectedDate;
        CellConfig.w2mPointDate = selectedDate;
        expCalendarView.shrink();
        // Applies the first week lock once the shrink has set the layout.
        checkLockNoDataCalendar(CellConfig.ifMonth);



    }

    /**
     * Chooses month or week locking from the mode flag, using the recording range bounds and the
     * stored position.
     */
    private void checkLockNoDataCalendar(boolean isMonth){
        if (isMonth){
            expCalendarView.doLockNoDataCalendarViewForMonth(pdFirstDate,pdLastDate,currentYear,currentMonth);
        }else {
            expCalendarView.doLockNoDataCalendarViewForWeek(pdFirstDate,pdLastDate,currentYear,currentMonth,currentDay);
        }
    }
    /**
     * The entry at index 0 is taken as the end of the range and the starting selection, and the
     * last entry as the start, so pbDataArray is read as ordered from newest to oldest.
     */
    private void initCalendarViewData(ArrayList<playbackData> pbDataArray){
// 1.日期狀態數值設定
        DateData dataClick = convertPbDateToDateData(DoorBellInfoList.pbDataArray.get(0).date);
        pdFirstDate = DoorBellInfoList.pbDataArray.get(DoorBellInfoList.pbDataArray.size()-1).date;
        pdLastDate =  DoorBellInfoList.pbDataArray.get(0).date;

// 此步驟應以傳入資料時間的第一筆為依據
        currentYear = dataClick.getYear();
        currentMonth = dataClick.getMonth();
        currentDay = dataClick.getDay();

// 2.設定初始時間:由第一筆資料日期開始
        selectedDate = new DateData( dataClick.getYear(), dataClick.getMonth(), dataClick.getDay());
        // Highlights the starting date with the same style value a date click uses, so the first
        // tap on another day can move the highlight.
        MarkedDates.getInstance().changeDataStyle( dataClick, 2 );

// 3.設定 不能換頁時 的文字敘述
        String[] lockStrings = new String[4];
        lockStrings[0] = getResources().getString(R.string.no_more_data_in_next_month);
        lockStrings[1] = getResources().getString(R.string.no_more_data_in_previous_month);
        lockStrings[2] = getResources().getString(R.string.no_more_data_in_next_week);
        lockStrings[3] = getResources().getString(R.string.no_more_data_in_previous_week);
        expCalendarView.initLockString(lockStrings);
    }

    private void initObserverEvents() {

        viewModel.gotoPlaybackFrament.observe( this, new Observer<playbackData>() {
            @Override
            public void onChanged( playbackData item ) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("playbackData", item);
                // The playback fragment is only added after the VTT request succeeds; the VTT text
                // itself is not passed on, only the bundle holding the chosen item.
                new DoorBellGetPlaybackVttTask(item.save_sd_icon_path, new DoorBellGetPlaybackVttTask.Callback() {
                    @Override
                    public void onComplete(String string) {
                        // The tag check keeps a second overlay from being stacked when another
                        // recording is chosen while one is already showing.
                        if (getSupportFragmentManager().findFragmentByTag(DoorBellPlaybackFragment.class.getName()) == null) {
                            playbackFragment = DoorBellPlaybackFragment.newInstance(bundle);
                            getSupportFragmentManager().beginTransaction().add(R.id.doorbellPlaybackFrame, playbackFragment,
                                    DoorBellPlaybackFragment.class.getName()).commitAllowingStateLoss();
                        }
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                }).excute();

            }
        } );
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );
    }

    /**
     * Marks each distinct recording date once.
     */
    public void setDoorBellPlayBackDataToCalendarMarkDate(ArrayList<playbackData>  doorBellPlayBackArray){// 將資料載入CalendarView

        MarkedDates.getInstance().removeAdd();
        List<String> dateResult = new ArrayList<String>();
        for ( playbackData data : doorBellPlayBackArray ) {
            dateResult.add( data.date );
        }


        // The HashSet drops duplicates, so five recordings spread over two days mark just two
        // cells; order is lost, which does not matter for marking.
        ArrayList<String> uniqueResult = new ArrayList<String>(new HashSet<String>(dateResult));
        for ( String markDate : uniqueResult) {// 解析紀錄的日期資料，並放入mark date

            Log.e( "devlog",  "markDate = " + markDate );
            this.expCalendarView.markDate( convertPbDateToDateData(markDate) );
        }
    }

    /**
     * Expects three dash-separated integers in year-month-day order; fewer parts throw
     * ArrayIndexOutOfBoundsException and non-numeric parts throw NumberFormatException.
     */
    private DateData convertPbDateToDateData(String date){

        String[] str = date.split("-");
        int yearInt = Integer.parseInt(str[0]);
        int monthInt= Integer.parseInt(str[1]);
        int dayOfMonthInt= Integer.parseInt(str[2]);

        return new DateData( yearInt, monthInt, dayOfMonthInt );

    }

    private void initRecyclerView(){
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DoorBellPlaybackListAdapter adapter = new DoorBellPlaybackListAdapter(viewModel);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Linear scan keeping source order; a record matches only when its date string equals the
     * argument exactly, and no match gives an empty list.
     */
    public ArrayList<playbackData> getFilterTimePlayback(String date){
        ArrayList<playbackData> filterTimePlayback = new ArrayList<>();
        for (int k =0; k<DoorBellInfoList.pbDataArray.size();k++){

            if( DoorBellInfoList.pbDataArray.get(k).date.equals(date)){
                filterTimePlayback.add(DoorBellInfoList.pbDataArray.get(k));
            }

        }

        return filterTimePlayback;
    }



    @Override
    public void onBackPressed() {

        // While the playback overlay exists, back only removes it; the activity finishes on a
        // later back press, once no tagged fragment remains.
        if (getSupportFragmentManager().findFragmentByTag(DoorBellPlaybackFragment.class.getName()) != null) {
            playbackFragment = (DoorBellPlaybackFragment) getSupportFragmentManager().findFragmentByTag(DoorBellPlaybackFragment.class.getName());
            if (playbackFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().remove(playbackFragment).commitAllowingStateLoss();
            }
        } else {
            super.onBackPressed();
        }

    }
}
