package com.syrerix;

import android.content.Context;
import android.database.Cursor;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydenex.mCamView2.LocalPlayBack;
import com.cydenex.mCamView2.NewHomeListPage;
import com.cydenex.mCamView2.PlaybackSQLiteOpenHelper;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.SeleteForePlaybackFunction;
import com.cydenex.utility.playbackData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * Day cells of MFCalendarView. playbackDataArray is the shared list of recordings the screens
 * fill (SD card, Dropbox); at construction it is loaded with the phone's local recordings from
 * the playback database. Days with recordings are listed in dbStringList and grouped in
 * monthData, both keyed by "yyyy-MM-dd".
 */
public class CalendarAdapter extends BaseAdapter {
    public static ArrayList<playbackData> playbackDataArray = new ArrayList<playbackData>();
    /** yyyy-MM-dd of every grid cell, parallel to the positions. */
    public static List<String> dayString = new ArrayList<String>();

    public ArrayList<String> dbStringList = new ArrayList<String>();
    public HashMap<String, ArrayList<playbackData>> monthData = new HashMap<String, ArrayList<playbackData>>();
    /** Year and 1-based month of each month with recordings, ascending, index-aligned. */
    public int[] year;
    public int[] months;
    public View previousView;

    private final Context mContext;
    private final MFCalendarView calendarView;
    private GregorianCalendar month;
    private onMFCalendarViewListener listener;
    private ArrayList<String> items = new ArrayList<String>();
    private final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Util.getLocale());

    public static class AsaHolder {
        public TextView dayView;
        public String dateString;
    }

    public CalendarAdapter(Context context, GregorianCalendar monthCalendar, MFCalendarView view) {
        mContext = context;
        month = monthCalendar;
        calendarView = view;
        loadLocalPlaybackFile();
        updatePlaybackFile();
        refreshDays();
    }

    public void initCalendarAdapter(GregorianCalendar monthCalendar, onMFCalendarViewListener calendarListener) {
        month = monthCalendar;
        listener = calendarListener;
        refreshDays();
    }

    public int getCount() {
        return dayString.size();
    }

    public Object getItem(int position) {
        return dayString.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        TextView dayView;
        AsaHolder holder;
        if (convertView == null) {
            dayView = new TextView(mContext);
            dayView.setGravity(Gravity.CENTER);
            dayView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (40 * mContext.getResources().getDisplayMetrics().density)));
            holder = new AsaHolder();
            holder.dayView = dayView;
            dayView.setTag(holder);
        } else {
            dayView = (TextView) convertView;
            holder = (AsaHolder) dayView.getTag();
        }
        holder.dateString = dayString.get(position);
        String[] ymd = holder.dateString.split("-");
        dayView.setText(String.valueOf(Integer.parseInt(ymd[2])));
        if (previousView == dayView) {
            previousView = null;
        }

        boolean inMonth = Integer.parseInt(ymd[1]) == month.get(GregorianCalendar.MONTH) + 1
                && Integer.parseInt(ymd[0]) == month.get(GregorianCalendar.YEAR);
        if (!inMonth) {
            dayView.setTextColor(mContext.getResources().getColor(R.color.gray));
            dayView.setBackgroundResource(R.drawable.calendar_cell);
        } else {
            paintDay(dayView, holder.dateString);
            if (calendarView != null && holder.dateString.equals(calendarView.currentSelectedDate)) {
                dayView.setBackgroundResource(R.color.abus_blue);
                previousView = dayView;
            }
        }
        return dayView;
    }

    /** Marked days (recordings or events) get the marked colours, the others the plain cell. */
    private void paintDay(View v, String date) {
        TextView dayView = ((AsaHolder) v.getTag()).dayView;
        if (dbStringList.contains(date) || items.contains(date)) {
            dayView.setTextColor(mContext.getResources().getColor(R.color.black));
            v.setBackgroundResource(R.color.deepskyblue);
        } else {
            dayView.setTextColor(mContext.getResources().getColor(R.color.white));
            v.setBackgroundResource(R.drawable.calendar_cell);
        }
    }

    public void setSelected(View view) {
        if (previousView != null && previousView.getTag() instanceof AsaHolder) {
            paintDay(previousView, ((AsaHolder) previousView.getTag()).dateString);
        }
        previousView = view;
        view.setBackgroundResource(R.color.abus_blue);
    }

    /**
     * Fills dayString with whole weeks around the shown month: the days of the previous month up
     * to the first week day, the month, then the next month's days to the end of the last week.
     */
    public void refreshDays() {
        dayString.clear();
        GregorianCalendar cell = (GregorianCalendar) month.clone();
        cell.set(GregorianCalendar.DAY_OF_MONTH, 1);
        int lead = cell.get(GregorianCalendar.DAY_OF_WEEK) - cell.getFirstDayOfWeek();
        if (lead < 0) {
            lead += 7;
        }
        int days = cell.getActualMaximum(GregorianCalendar.DAY_OF_MONTH);
        int cells = ((lead + days + 6) / 7) * 7;
        cell.add(GregorianCalendar.DATE, -lead);
        for (int i = 0; i < cells; i++) {
            dayString.add(df.format(cell.getTime()));
            cell.add(GregorianCalendar.DATE, 1);
        }
    }

    public void refreshCalendar() {
        refreshDays();
        notifyDataSetChanged();
    }

    public void setItems(ArrayList<String> data) {
        items = data == null ? new ArrayList<String>() : data;
    }

    /**
     * Rebuilds dbStringList and monthData from playbackDataArray; entries without a date are
     * skipped.
     */
    public void updatePlaybackFile() {
        dbStringList.clear();
        monthData.clear();
        for (playbackData pd : playbackDataArray) {
            if (pd == null || pd.date == null) {
                continue;
            }
            ArrayList<playbackData> dayList = monthData.get(pd.date);
            if (dayList == null) {
                dayList = new ArrayList<playbackData>();
                monthData.put(pd.date, dayList);
                dbStringList.add(pd.date);
            }
            dayList.add(pd);
        }
        Collections.sort(dbStringList);
    }

    /**
     * Fills year and months with each month that has recordings, oldest first.
     */
    public void handleCalendarDateData() {
        ArrayList<String> yearMonths = new ArrayList<String>();
        for (String date : dbStringList) {
            String ym = date.substring(0, 7);
            if (!yearMonths.contains(ym)) {
                yearMonths.add(ym);
            }
        }
        Collections.sort(yearMonths);
        year = new int[yearMonths.size()];
        months = new int[yearMonths.size()];
        for (int i = 0; i < yearMonths.size(); i++) {
            String[] ym = yearMonths.get(i).split("-");
            year[i] = Integer.parseInt(ym[0]);
            months[i] = Integer.parseInt(ym[1]);
        }
    }

    /**
     * Loads the recordings of the playback database into playbackDataArray, with p_start and
     * p_end as "yyyy/MM/dd/EEE/HH/mm/ss" in the phone's time zone.
     */
    private void loadLocalPlaybackFile() {
        PlaybackSQLiteOpenHelper helper = NewHomeListPage.support_dropbox ? SeleteForePlaybackFunction.PdbHelper : LocalPlayBack.PdbHelper;
        if (helper == null) {
            return;
        }
        playbackDataArray.clear();
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy/MM/dd/EEE/HH/mm/ss", Util.getLocale());
        timeFormat.setTimeZone(TimeZone.getDefault());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Util.getLocale());
        dateFormat.setTimeZone(TimeZone.getDefault());
        Cursor cursor = helper.select(SeleteForePlaybackFunction.Ptables[0], new String[]{"*"}, null, null, null, null, "StartTime");
        while (cursor.moveToNext()) {
            playbackData pd = new playbackData();
            pd.camId = cursor.getString(1);
            // Ids stored without their leading zeros are padded back to 9 characters.
            if (7 == pd.camId.length()) {
                pd.camId = "00" + pd.camId;
            } else if (8 == pd.camId.length()) {
                pd.camId = "0" + pd.camId;
            }
            pd.startTime = cursor.getInt(2);
            pd.endTime = cursor.getInt(3);
            pd.file_len = cursor.getInt(4);
            pd.camName = cursor.getString(5);
            if (pd.camName == null) {
                pd.camName = pd.camId;
            }
            pd.isH264 = cursor.getInt(6);
            pd.total_time_len = pd.endTime - pd.startTime;
            Date start = new Date((long) pd.startTime * 1000);
            pd.p_start = timeFormat.format(start);
            pd.p_end = timeFormat.format(new Date((long) pd.endTime * 1000));
            pd.date = dateFormat.format(start);
            String[] ymd = pd.date.split("-");
            pd.year = Integer.parseInt(ymd[0]);
            pd.month = Integer.parseInt(ymd[1]);
            pd.day = Integer.parseInt(ymd[2]);
            playbackDataArray.add(pd);
        }
        cursor.close();
    }
}
