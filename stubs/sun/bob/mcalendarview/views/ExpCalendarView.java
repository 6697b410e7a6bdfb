// Stands in for MCalendarView's sun.bob.mcalendarview.views.ExpCalendarView (library not served by Maven).
package sun.bob.mcalendarview.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DateFormatSymbols;
import java.util.Calendar;

import sun.bob.mcalendarview.CellConfig;
import sun.bob.mcalendarview.listeners.OnDateClickListener;
import sun.bob.mcalendarview.listeners.OnMonthScrollListener;
import sun.bob.mcalendarview.vo.DateData;
import sun.bob.mcalendarview.vo.MarkedDates;

/**
 * A calendar that shows either a month (expand) or one week (shrink), weeks starting on Sunday.
 * Days of MarkedDates are drawn with their mark (the selected style filled); a tapped day goes to
 * the date click listener; a sideways swipe pages to the next or previous month/week, unless the
 * lock set by doLockNoDataCalendarViewFor* stops paging that way, in which case the matching lock
 * text is shown. Each page shown by paging, shrink or expand is told to the month scroll listener.
 */
public class ExpCalendarView extends LinearLayout {
    private static final int MARK_COLOR = 0xFF2196F3;
    private static final int TEXT_COLOR = 0xFF333333;
    private static final int OTHER_MONTH_TEXT_COLOR = 0xFFBBBBBB;

    private OnDateClickListener dateClickListener;
    private OnMonthScrollListener monthScrollListener;
    /** Next month, previous month, next week, previous week. */
    private String[] lockStrings = new String[4];
    private boolean lockNext;
    private boolean lockPrevious;

    private boolean monthMode = true;
    /** Month page: its first day. Week page: the week's anchor day. */
    private Calendar shown;

    private final LinearLayout grid;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;

    private final Runnable marksChanged = new Runnable() {
        @Override
        public void run() {
            post(new Runnable() {
                @Override
                public void run() {
                    render();
                }
            });
        }
    };

    public ExpCalendarView(Context context) {
        this(context, null);
    }

    public ExpCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        LinearLayout header = new LinearLayout(context);
        String[] names = new DateFormatSymbols().getShortWeekdays();
        for (int d = Calendar.SUNDAY; d <= Calendar.SATURDAY; d++) {
            header.addView(cell(names[d], TEXT_COLOR), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        shown = Calendar.getInstance();
        shown.set(Calendar.DAY_OF_MONTH, 1);
        render();
    }

    public ExpCalendarView setOnDateClickListener(OnDateClickListener listener) {
        dateClickListener = listener;
        return this;
    }

    public ExpCalendarView setOnMonthScrollListener(OnMonthScrollListener listener) {
        monthScrollListener = listener;
        return this;
    }

    public ExpCalendarView markDate(DateData date) {
        MarkedDates.getInstance().add(date);
        render();
        return this;
    }

    /** Week pages, showing the week of CellConfig.weekAnchorPointDate. */
    public void shrink() {
        monthMode = false;
        CellConfig.ifMonth = false;
        DateData anchor = CellConfig.weekAnchorPointDate != null ? CellConfig.weekAnchorPointDate : currentDate();
        shown = calendarOf(anchor);
        CellConfig.w2mPointDate = anchor;
        showPage();
    }

    /** Month pages, showing the month of CellConfig.w2mPointDate. */
    public void expand() {
        monthMode = true;
        CellConfig.ifMonth = true;
        DateData point = CellConfig.w2mPointDate != null ? CellConfig.w2mPointDate : currentDate();
        shown = calendarOf(new DateData(point.getYear(), point.getMonth(), 1));
        CellConfig.m2wPointDate = point;
        showPage();
    }

    public void initLockString(String[] strings) {
        lockStrings = strings;
    }

    /**
     * Locks paging past the months of firstDate and lastDate ("yyyy-MM-dd") for the month
     * year/month now shown.
     */
    public void doLockNoDataCalendarViewForMonth(String firstDate, String lastDate, int year, int month) {
        Calendar first = parse(firstDate);
        Calendar last = parse(lastDate);
        int shownMonth = year * 12 + month - 1;
        lockPrevious = first != null && shownMonth <= first.get(Calendar.YEAR) * 12 + first.get(Calendar.MONTH);
        lockNext = last != null && shownMonth >= last.get(Calendar.YEAR) * 12 + last.get(Calendar.MONTH);
    }

    /** Locks paging past the weeks of firstDate and lastDate for the week holding year/month/day. */
    public void doLockNoDataCalendarViewForWeek(String firstDate, String lastDate, int year, int month, int day) {
        Calendar first = parse(firstDate);
        Calendar last = parse(lastDate);
        Calendar weekStart = calendarOf(new DateData(year, month, day));
        weekStart.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - weekStart.get(Calendar.DAY_OF_WEEK));
        Calendar weekEnd = (Calendar) weekStart.clone();
        weekEnd.add(Calendar.DAY_OF_MONTH, 6);
        lockPrevious = first != null && !weekStart.after(first);
        lockNext = last != null && !weekEnd.before(last);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        MarkedDates.getInstance().addObserver(marksChanged);
        render();
    }

    @Override
    protected void onDetachedFromWindow() {
        MarkedDates.getInstance().removeObserver(marksChanged);
        super.onDetachedFromWindow();
    }

    private DateData currentDate() {
        return new DateData(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH) + 1, shown.get(Calendar.DAY_OF_MONTH));
    }

    private static Calendar calendarOf(DateData date) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(date.getYear(), date.getMonth() - 1, date.getDay());
        return c;
    }

    private static Calendar parse(String date) {
        try {
            String[] parts = date.split("-");
            return calendarOf(new DateData(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private TextView cell(String text, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(0, pad, 0, pad);
        return view;
    }

    /** Lays out the days of the page shown. */
    private void render() {
        grid.removeAllViews();
        Calendar day = (Calendar) shown.clone();
        day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));
        int rows = monthMode ? 6 : 1;
        for (int r = 0; r < rows; r++) {
            LinearLayout row = new LinearLayout(getContext());
            for (int d = 0; d < 7; d++) {
                final DateData date = new DateData(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
                boolean inPage = !monthMode || day.get(Calendar.MONTH) == shown.get(Calendar.MONTH);
                TextView view = cell(String.valueOf(date.getDay()), inPage ? TEXT_COLOR : OTHER_MONTH_TEXT_COLOR);
                int style = MarkedDates.getInstance().getStyle(date);
                if (inPage && style != 0) {
                    GradientDrawable mark = new GradientDrawable();
                    mark.setShape(GradientDrawable.OVAL);
                    if (style == MarkedDates.STYLE_MARKED) {
                        mark.setStroke((int) (2 * getResources().getDisplayMetrics().density), MARK_COLOR);
                        view.setTextColor(MARK_COLOR);
                    } else {
                        mark.setColor(MARK_COLOR);
                        view.setTextColor(Color.WHITE);
                        view.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                    view.setBackground(mark);
                }
                if (inPage) {
                    view.setOnClickListener(v -> {
                        if (dateClickListener != null) {
                            dateClickListener.onDateClick(v, date);
                        }
                    });
                }
                row.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            grid.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** Shows the next (forward) or previous page, unless the lock stops it. */
    private void page(boolean forward) {
        if (forward ? lockNext : lockPrevious) {
            String text = lockStrings == null ? null : lockStrings[(monthMode ? 0 : 2) + (forward ? 0 : 1)];
            if (text != null) {
                Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        int step = forward ? 1 : -1;
        if (monthMode) {
            shown.add(Calendar.MONTH, step);
            CellConfig.m2wPointDate = currentDate();
        } else {
            shown.add(Calendar.DAY_OF_MONTH, 7 * step);
            CellConfig.w2mPointDate = currentDate();
        }
        showPage();
    }

    /** Draws the page now shown and tells the month scroll listener which it is. */
    private void showPage() {
        render();
        if (monthScrollListener != null) {
            int day = monthMode ? shown.getActualMaximum(Calendar.DAY_OF_MONTH) : shown.get(Calendar.DAY_OF_MONTH);
            monthScrollListener.onMonthChange(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH) + 1, day);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    startDrag();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    private void startDrag() {
        if (!dragging) {
            dragging = true;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            if (monthScrollListener != null) {
                monthScrollListener.onPageScrollState(1);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dx = ev.getX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(dx) > touchSlop) {
                    startDrag();
                }
                if (dragging) {
                    grid.setTranslationX(dx);
                    if (monthScrollListener != null && getWidth() > 0) {
                        monthScrollListener.onMonthScroll(CellConfig.middlePosition, Math.abs(dx) / getWidth(), (int) dx);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                grid.setTranslationX(0);
                if (dragging) {
                    dragging = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) > getWidth() / 5f) {
                        page(dx < 0);
                    }
                    if (monthScrollListener != null) {
                        monthScrollListener.onPageScrollState(0);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
