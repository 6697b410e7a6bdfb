/*
 * Shows a month grid of days inside a LinearLayout and lets the user step only through the months
 * listed in the adapter's parallel year and months arrays. init builds the view and the swipe and
 * button handlers, then posts a delayed checkIndex(-1) that jumps to the last listed month.
 * checkIndex moves indexOfAdapter and the button visibility, and setNextMonth or setPreviousMonth
 * copy that entry into the shared month calendar and redraw. Tapping a day updates
 * currentSelectedDate and month and reports it to the listener, while calendarUpdater is posted to
 * the handler to expand the grid and redraw the adapter.
 */
package com.syrerix;

import android.content.Context;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydenex.mCamView2.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Locale;

public class MFCalendarView extends LinearLayout {
    public Button backBtn;
    onMFCalendarViewListener calendarListener;
    public String currentSelectedDate; //yyyy-MM-dd
    public CalendarAdapter calendaradapter;
    private String[] head = {"Sun", "Mon", "tue", "Wed", "Thu", "Fri", "Sat"};
    private ExpandableHeightGridView gridview;
    
    /**
     * Shared by every navigation and selection path; its MONTH field is 0-based, as in Calendar.
     */
    private GregorianCalendar month; // calendar instance for this month
    
    private String initialDate;
    private View view;
    /**
     * Parsed from the yyyy-MM-dd text in init, so current_month is 1-based, e.g. 3 for March.
     */
    int current_month, current_year;
    private Handler handler;
    private Locale locale;
    public ImageView previous, next;
    private static final String TODAY = "today";

    public MFCalendarView(Context context) {
        super(context);
        init(context);
    }

    public MFCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MFCalendarView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);

        init(context);
    }

    /**
     * Position in calendaradapter.year and months of the month being shown; stays -1 until
     * checkIndex(-1) runs.
     */
    private int indexOfAdapter = -1;

    /**
     * Touch coordinates of the last down and up events in the grid, compared to detect a swipe.
     */
    float down_e1_x = 0, down_e1_y = 0;
    float up_e1_x = 0, up_e1_y = 0;

    /**
     * Mode -1 jumps to the last listed month, 0 steps one entry back and 1 one entry forward. A
     * hidden button doubles as the bound check: modes 0 and 1 return at once when their button is
     * GONE, and each hides its button on reaching index 0 or the last index. With three entries,
     * -1 sets index 2 with only previous shown; two steps back give 1 then 0, and at 0 previous is
     * hidden.
     */
    public void checkIndex(int mode) {
        if (-1 == mode) {

            next.setVisibility( View.GONE );
            previous.setVisibility( View.GONE );
            // With no entries neither button is shown and the index is parked at 0.
            if (0 == calendaradapter.year.length){
                indexOfAdapter = 0;
                return;
            }
            if(1 < calendaradapter.year.length){
                previous.setVisibility( VISIBLE );
            }
            // setPreviousMonth is used here only to load the entry at the new index; it does not
            // step back.
            indexOfAdapter = calendaradapter.year.length -1;
            setPreviousMonth(mode);
        } else if(0 == mode){
            if(View.GONE == previous.getVisibility()){
                return;
            }

            // Pre-decrement, so the index moves before the hide check.
            if( 0 == -- indexOfAdapter ) {
                previous.setVisibility( View.GONE );
            }
            setPreviousMonth(mode);
            next.setVisibility( VISIBLE );

        } else if(1 == mode) {
            if(View.GONE == next.getVisibility()){
                return;
            }
            
            if(calendaradapter.year.length -1 == ++ indexOfAdapter) {
                next.setVisibility( View.GONE );
            }

            setNextMonth(mode);
            previous.setVisibility( VISIBLE );
        }
    }

    void init(Context context) {
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = mInflater.inflate(R.layout.mf_calendarview, null, false);

        String language = Locale.getDefault().getDisplayLanguage();
        // Compared with the display name of the default language, so only a locale whose language
        // displays as Deutsch gives a German calendar.
        if (language.equals("Deutsch")) {
            month = (GregorianCalendar) GregorianCalendar.getInstance(Locale.GERMAN);
        } else {
            month = (GregorianCalendar) GregorianCalendar.getInstance(Locale.US);
        }

        // initialDate is still null during construction, so getInitialDate falls back to
        // Util.getCurrentDate.
        month.setTimeInMillis(Util.dateToLong(getInitialDate()));

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Util.getLocale());
        currentSelectedDate = sdf.format(month.getTime());

        // Parts 0 and 1 of the split are the year and the 1-based month of the yyyy-MM-dd text.
        String[] currentDate = currentSelectedDate.split("-");

        current_year = Integer.parseInt(currentDate[0]);
        current_month = Integer.parseInt(currentDate[1]);
        calendaradapter = new CalendarAdapter(context, month, this);
        
        setVerticalScrollBarEnabled(false);
        backBtn = view.findViewById(R.id.back);
        
        gridview =  view.findViewById(R.id.gridview);
        gridview.setAdapter(calendaradapter);
        gridview.setOnTouchListener(new OnTouchListener() {
            float x;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    x = event.getX();
                    down_e1_x = event.getX();
                    down_e1_y = event.getY();

                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {

                    // A swipe needs more than 30 px horizontal travel and more than 1 px vertical
                    // travel between down and up.
                    up_e1_x = event.getX();
                    up_e1_y = event.getY();

                    // horizontal swipe switches between months
                    if (30 < Math.abs(down_e1_x - up_e1_x) && 1 < Math.abs(down_e1_y- up_e1_y) ) {
                        // Finger moved right (up x greater than down x) goes to the previous
                        // month, left goes to the next; isEnabled lets setPreviousEnable and
                        // setNextEnable block swipes.
                        if ((x - event.getX()) < 0 && previous.isEnabled()) {
                            checkIndex(0);
                        } else if ((x - event.getX()) > 0 && next.isEnabled()) {
                            checkIndex(1);
                        }
                    }
                }

                // Returning false leaves the event to the grid, so item clicks still fire.
                return false;
            }
        });

        handler = new Handler();
        // The runnable runs on a later pass of the looper, after init has finished and the buttons
        // exist.
        handler.post(calendarUpdater);

        ((TextView) view.findViewById(R.id.title)).setText(DateFormat.format("yyyy MMMM", month));

        previous = view.findViewById(R.id.previous);
        previous.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                checkIndex(0);
            }
        });

        next = view.findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                checkIndex(1);
            }
        });

        // Builds the year, months and monthData data read below; with one month or none there is
        // nowhere to navigate.
        calendaradapter.handleCalendarDateData();
        if (1 >= calendaradapter.monthData.size()) {
            next.setVisibility( View.GONE );
            previous.setVisibility( View.GONE );
        }

        if (calendaradapter.year != null) {
            // after a 100 ms delay, show the latest month with data and set the next and previous buttons
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    checkIndex(-1);
                }
            }, 100 );
        }

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View v, int position, long id) {
                ((CalendarAdapter) parent.getAdapter()).setSelected(v);

                // dayString is a static list indexed by grid position; its entries are split on
                // "-" with the third part as the day.
                currentSelectedDate = CalendarAdapter.dayString.get(position);


                String[] separatedTime = currentSelectedDate.split("-");
                int day = Integer.parseInt(separatedTime[2].replaceFirst("^0*", ""));
                if (day > 10) {
                }

                ((CalendarAdapter) parent.getAdapter()).setSelected(v);
                // Moves the shared calendar to the tapped day before the listener is told.
                month.setTimeInMillis(Util.dateToLong(currentSelectedDate));
                if (calendarListener != null) {
                    calendarListener.onDateChanged(currentSelectedDate);
                }

            }
        });

        addView(view);
    }

    public Runnable calendarUpdater = new Runnable() {
        @Override
        public void run() {
            gridview.setExpanded(true);
            Log.d("", "month:" + month.get(GregorianCalendar.MONTH) + " year:" + month.get(GregorianCalendar.YEAR));
            calendaradapter.notifyDataSetChanged();
        }
    };

    protected void setNextMonth(int mode) {
        // Posting only queues the redraw; it runs after this method returns, so after month is set
        // and refreshCalendar has run.
        handler.post(calendarUpdater);
        month.set( GregorianCalendar.YEAR, calendaradapter.year[indexOfAdapter] );
        // months holds 1-based months, so 1 is subtracted for Calendar's 0-based MONTH; e.g. 12
        // becomes DECEMBER (11).
        month.set( GregorianCalendar.MONTH, calendaradapter.months[indexOfAdapter] - 1 );
        month.set( GregorianCalendar.DAY_OF_MONTH, 1 );
        System.out.println("Next year = " + month.get( GregorianCalendar.YEAR ) + ", month = " + month.get( GregorianCalendar.MONTH ) );
        if (calendarListener != null) {

            // The listener gets the 0-based month, the year and the month name.
            calendarListener.onDisplayedMonthChanged( month.get( GregorianCalendar.MONTH ), month.get( GregorianCalendar.YEAR ), (String) DateFormat.format( "MMMM", month ) );
        }
        refreshCalendar();
    }

    protected void setPreviousMonth(int mode) {
        handler.post(calendarUpdater);

        // Loads the entry at indexOfAdapter exactly as setNextMonth does; checkIndex has already
        // moved the index.
        month.set( GregorianCalendar.YEAR, calendaradapter.year[indexOfAdapter] );
        month.set( GregorianCalendar.MONTH, calendaradapter.months[indexOfAdapter] - 1);
        month.set( GregorianCalendar.DAY_OF_MONTH, 1 );
        System.out.println("Previous year = " + month.get( GregorianCalendar.YEAR ) + ", month = " + month.get( GregorianCalendar.MONTH ) );
        if (calendarListener != null) {
            calendarListener.onDisplayedMonthChanged( month.get( GregorianCalendar.MONTH ), month.get( GregorianCalendar.YEAR ), (String) DateFormat.format( "MMMM", month ) );
        }
        refreshCalendar();
    }

    protected void showToast(String string) {
        Toast.makeText(getContext(), string, Toast.LENGTH_SHORT).show();

    }

    public void setBackvisibility(Boolean status) {
        if (status) {
            backBtn.setVisibility(View.VISIBLE);
        } else {
            backBtn.setVisibility(View.GONE);
        }

    }

    public int getSelectedMonth() {
        // Converts the 0-based Calendar month to 1-based, so March gives 3.
        return (month.get(GregorianCalendar.MONTH) + 1);
    }

    public int getSelectedYear() {
        return (month.get(GregorianCalendar.YEAR));
    }

    /**
     * Calls the adapter's refreshDays and rewrites the title from month; the grid redraw is left
     * to calendarUpdater, posted by the callers.
     */
    public void refreshCalendar() {
        TextView title = view.findViewById(R.id.title);
        calendaradapter.refreshDays();
        title.setText(DateFormat.format("yyyy MMMM", month));
    }

    public void setOnCalendarViewListener(onMFCalendarViewListener listener) {
        calendarListener = listener;
    }

    public String getInitialDate() {
        // Falls back to Util.getCurrentDate while no date has been set.
        return initialDate == null ? Util.getCurrentDate() : initialDate;
    }

    public void setDate(String date) {
        // date must not be null; the literal "today" is replaced by the current date, and other
        // text is used as given.
        if (date.equals(TODAY)) {
            initialDate = Util.getCurrentDate();
        } else {
            initialDate = date;
        }

        currentSelectedDate = initialDate;

        month.setTimeInMillis(Util.dateToLong(initialDate));
        // The adapter is reinitialized with the new month and the current listener; the title is
        // not rewritten here.
        calendaradapter.initCalendarAdapter(month, calendarListener);
    }

    /**
     * A disabled button ignores clicks, and the grid's swipe handler checks isEnabled too.
     */
    public void setNextEnable(boolean enable) {
        next.setEnabled(enable);
    }

    public void setPreviousEnable(boolean enable) {
        previous.setEnabled(enable);
    }


    public String getSelectedDate() {
        return currentSelectedDate;
    }

    public void setEvents(ArrayList<String> data) {
        calendaradapter.setItems(data);
        // Queues calendarUpdater so the grid is redrawn with the new items.
        handler.post(calendarUpdater);
    }

    public void refreshUI() {
        calendaradapter.refreshCalendar();
    }

    public void updatePlaybackFile(){
        // Reloads the data and rebuilds the month arrays, then jumps to the last listed month,
        // with button visibility set by checkIndex(-1).
        calendaradapter.updatePlaybackFile();
        calendaradapter.handleCalendarDateData();
        if (calendaradapter.year != null){
            checkIndex( -1 );
        }

    }
}
