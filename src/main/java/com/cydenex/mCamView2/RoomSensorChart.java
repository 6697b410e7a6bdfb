/*
 * Shows a room's Z-Wave sensor history (temperature, humidity, luminance or power) as an
 * MPAndroidChart line chart, above a row of tiles with each sensor's current reading. onCreate
 * starts from the history set already held by ZwaveShareData and the camera and room passed in the
 * intent extras. showXY splits that set's values into a 720-point series and its last 24 points,
 * with Celsius and Fahrenheit copies for temperature, and showTemperatureLineChart or
 * showSensorLineChart plots one of them. Tapping a tile sets recordType and fetches that sensor's
 * history with GetZwaveHistoryRecordTask; a non-empty result replaces historyRecordsData and
 * redraws, while the day/month button flips dayStatus and redraws the same data. recordType,
 * dayStatus, historyRecordsData and the data arrays are shared by all of these, and showXY must
 * refill the arrays before either chart method reads them.
 */
package com.cydenex.mCamView2;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.cydenex.utility.CameraTask.GetZwaveHistoryRecordTask;
import com.cydenex.utility.CustomProgressDialog;
import com.cydenex.utility.DeviceUtil;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.ZwaveHistoryRecordsData;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.viewmodel.RoomSensorChartViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Acts as its own click listener for the four sensor tiles and as the chart's value-selected
 * listener, so onClick and onValueSelected below receive those events.
 */
public class RoomSensorChart extends FragmentActivity implements View.OnClickListener, OnChartValueSelectedListener {
    private int mRoomId;
    private String mRoomName;
    /**
     * Current readings as value/unit pairs, as read by the set*Layout methods: index 0-1
     * temperature, 2-3 humidity, 4-5 luminance, 6-7 power; an entry equal to "null" (any case)
     * means that tile is left unchanged.
     */
    private String[] roomSensorArray;

    TextView displayText;
    LineChart chart;
    CameraData cd;
    CustomProgressDialog loadingDailog;

    /**
     * Dialog id passed to createDialog; it is the only id createDialog builds a dialog for.
     */
    private static final int NO_HISTORY_REOCRD_DATA = 9;

    private static final String TEMP_F = "\u00B0F";
    private static final String TEMP_C = "\u00B0C";

    /**
     * Sensor currently selected: 0 temperature, 1 humidity, 2 luminance, 3 power, matching the
     * switches below. onClick changes it before a fetch, and a failed or empty fetch puts it back
     * to historyRecordsData.recordDataType.
     */
    int recordType = 0;

    /**
     * DAY and MONTH are only compared with each other and passed around as the dayMonth argument.
     */
    private static final int DAY = 663;
    private static final int MONTH = 431;
    /**
     * Holds a color resource id, not a color; each use resolves it with getResources().getColor.
     */
    int chartColor;

    TextView sensorChartTextView;
    Button dayMonthBtn;
    Button temperature_bt;
    Button humidity_bt;
    Button illumination_bt;
    Button w_bt;
    ImageView temperature_image;
    ImageView humidity_image;
    ImageView illumination_image;
    ImageView w_image;
    ImageView temperature_btn;
    ImageView humidity_btn;
    ImageView illumination_btn;
    ImageView w_btn;
    ZwaveHistoryRecordsData historyRecordsData;

    /**
     * Reallocated by showXY on every load. The day_* arrays hold 24 points and the month_* arrays
     * the full 720-point series; the f_ prefix marks the Fahrenheit copy used only for
     * temperature.
     */
    String day_x_array[] = new String[24];
    String month_x_array[] = new String[7];
    int day_y_array[] = new int[10];
    int month_y_array[] = new int[10];
    int f_day_y_array[] = new int[10];
    int f_month_y_array[] = new int[10];
    Double day_data[] = new Double[24];
    Double month_data[] = new Double[720];
    Double f_day_data[] = new Double[24];
    Double f_month_data[] = new Double[720];

    /**
     * false shows the 24-point day view, true the 720-point month view; it also picks the time
     * label format in onValueSelected.
     */
    boolean dayStatus = false;
    RoomSensorChartViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chart_layout);

        viewModel = new ViewModelProvider(this).get(RoomSensorChartViewModel.class);
        chartColor = R.color.white;
        loadingDailog = CustomProgressDialog.createDialog(this);
        Bundle bundle = getIntent().getExtras();
        // recordType is taken from this shared history set, not from the extras, so the first
        // chart shows whatever sensor that set holds.
        historyRecordsData = ZwaveShareData.instance().getHistoryRecordData();
        // CameraData must be present in the extras; cd supplies the temperature scale flag and is
        // the argument of every history fetch.
        cd = (CameraData) bundle.getSerializable("CameraData");
        mRoomId = bundle.getInt("RoomID");
        mRoomName = bundle.getString("RoomName");

        // -1 is the default when a node id extra is missing.
        viewModel.setTemp_node_id(bundle.getInt("temp_node_id", -1));
        viewModel.setHumi_node_id(bundle.getInt("humi_node_id", -1));
        viewModel.setLux_node_id(bundle.getInt("lux_node_id", -1));
        viewModel.setRoom_node_id(bundle.getIntArray("room_node_id"));

        roomSensorArray = viewModel.getSensorArrayString(cd.camId);
        recordType = historyRecordsData.recordDataType;

        // setSensorLayout must run first: it looks up sensorChartTextView and the tile buttons
        // used by showSelectBtn, setSensorTextView and onClick.
        setSensorLayout();
        setupClickListeners();
        initLineChart();
        // setSensorTextView posts its update, so its label is applied after onCreate returns and
        // replaces the one showSelectBtn sets synchronously two lines below.
        setSensorTextView();
        setBackBtn();
        showSelectBtn(recordType);
    }

    private void initLineChart() {
        temperature_image = findViewById(R.id.temperature_image);
        humidity_image = findViewById(R.id.humidity_image);
        illumination_image = findViewById(R.id.illumination_image);
        w_image = findViewById(R.id.w_image);
        
        TextView titleTextView = findViewById(R.id.titleTextView);
        titleTextView.setText(mRoomName);
        titleTextView.setVisibility(View.VISIBLE);

        displayText = findViewById(R.id.valueDisplayText);
        chart = findViewById(R.id.lineChart);

        // showXY fills the arrays the chart methods read, so it must come first; the first chart
        // is always the 24-point day view, matching dayStatus starting false.
        showXY(recordType);
        if (recordType == 0) {
            showTemperatureLineChart(cd.temperature_scale_is_Celsius, DAY);
        } else {
            showSensorLineChart(DAY, recordType);
        }
    }

    private void setBackBtn() {
        findViewById(R.id.other_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    /**
     * Plots a temperature series, choosing among the four temperature arrays by scale flag (1 =
     * Celsius, any other value Fahrenheit) and by DAY or MONTH. Every slot of the chosen array is
     * unboxed with floatValue, so showXY must have filled all 24 or all 720 of them.
     */
    private void showTemperatureLineChart(int celsius, int dayMonth) {
        Double[] data;
        if (celsius == 1) {
            if (dayMonth == MONTH)
                data = month_data;
            else
                data = day_data;
        } else {
            if (dayMonth == MONTH)
                data = f_month_data;
            else
                data = f_day_data;
        }

        // The x value of each entry is its array index, 0 to 23 or 0 to 719; onValueSelected turns
        // that index back into a time.
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < data.length; ++i) {
            entries.add(new Entry(i, data[i].floatValue()));
        }

        LineDataSet dataSet = new LineDataSet(entries, getCurrentSensorString());
        dataSet.setColor(getResources().getColor(chartColor));
        dataSet.setValueTextColor(getResources().getColor(chartColor));
        dataSet.setDrawFilled(true);
        dataSet.setDrawCircles(false);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_blue);
        dataSet.setFillDrawable(drawable);
        LineData lineData = new LineData(dataSet);
        // Point labels are off; the selected value is written to displayText instead.
        lineData.setDrawValues(false);

        chart.setData(lineData);
        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(true);
        chart.setDoubleTapToZoomEnabled(false);

        // Only horizontal zoom is allowed, up to 5x for the 720-point series and 3x for the
        // 24-point one.
        chart.setScaleYEnabled(false);
        if (dayMonth == MONTH)
            chart.getViewPortHandler().setMaximumScaleX(5.0f);
        else
            chart.getViewPortHandler().setMaximumScaleX(3.0f);

        chart.setBorderColor(getResources().getColor(chartColor));
        chart.animateX(1000);
        // Setting the listener before selectChartHighlightTolastData lets that highlight reach
        // onValueSelected.
        chart.setOnChartValueSelectedListener(this);

        MyYAxisValueFormatter myYAxisValueFormatter = new MyYAxisValueFormatter();
        // For scale flags 0 and 1 the y labels use the same unit as the array chosen above.
        myYAxisValueFormatter.setScale(celsius == 0 ? MyYAxisValueFormatter.SCALE.FAHRENHEIT : MyYAxisValueFormatter.SCALE.CELSIUS);

        YAxis y1Axis = chart.getAxisLeft();
        y1Axis.setGridColor(getResources().getColor(R.color.transparent));
        y1Axis.setValueFormatter(myYAxisValueFormatter);
        y1Axis.setTextColor(getResources().getColor(chartColor));
        y1Axis.setTextSize(8.0f);
        y1Axis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // Clears the fixed minimum of 0 that a power chart leaves on this axis, so temperatures
        // below zero can show.
        y1Axis.resetAxisMinimum();

        MyXAxisValueFormatter xAxisValueFormatter = new MyXAxisValueFormatter(dayMonth == DAY ? MyXAxisValueFormatter.DateType.DAY : MyXAxisValueFormatter.DateType.MONTH, historyRecordsData.camera_epoch_time);
        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(xAxisValueFormatter);

        xAxis.setGridColor(getResources().getColor(R.color.transparent));
        if (dayMonth == MONTH)
            xAxis.setTextColor(getResources().getColor(chartColor));
        else
            xAxis.setTextColor(getResources().getColor(chartColor));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // The right axis stays enabled but shows nothing: no line, no grid and transparent labels.
        YAxis y2Axis = chart.getAxisRight();
        y2Axis.setDrawAxisLine(false);
        y2Axis.setTextColor(getResources().getColor(R.color.transparent));
        y2Axis.setDrawGridLines(false);

        Legend l = chart.getLegend();
        l.setTextColor(getResources().getColor(chartColor));
        l.setForm(Legend.LegendForm.LINE);
        // Runs after setData so the newest point exists; selecting it fills displayText without a
        // tap.
        selectChartHighlightTolastData();
        chart.invalidate();
    }

    /**
     * Plots humidity, luminance or power from the unit-free arrays. recordType 3 switches the y
     * labels to watts and pins the axis minimum at 0; any other type gets percent labels and an
     * automatic minimum. The arrays must be fully filled, as for the temperature chart.
     */
    private void showSensorLineChart(int dayMonth, int recordType) {
        Double[] data;
        if (dayMonth == MONTH)
            data = month_data;
        else
            data = day_data;

        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < data.length; ++i) {
            entries.add(new Entry(i, data[i].floatValue()));
        }

        LineDataSet dataSet = new LineDataSet(entries, getCurrentSensorString());
        dataSet.setColor(getResources().getColor(chartColor));
        dataSet.setValueTextColor(getResources().getColor(chartColor));
        dataSet.setDrawFilled(true);
        dataSet.setDrawCircles(false);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_blue);
        dataSet.setFillDrawable(drawable);
        LineData lineData = new LineData(dataSet);
        lineData.setDrawValues(false);

        chart.setData(lineData);
        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(true);
        chart.setDoubleTapToZoomEnabled(false);

        chart.setScaleYEnabled(false);
        if (dayMonth == MONTH)
            chart.getViewPortHandler().setMaximumScaleX(5.0f);
        else
            chart.getViewPortHandler().setMaximumScaleX(3.0f);

        chart.setBorderColor(getResources().getColor(chartColor));
        chart.animateX(1000);
        chart.setOnChartValueSelectedListener(this);

        MyYAxisValueFormatter myYAxisValueFormatter = new MyYAxisValueFormatter();
        if (recordType == 3)
            myYAxisValueFormatter.setScale(MyYAxisValueFormatter.SCALE.WATT);
        else
            myYAxisValueFormatter.setScale(MyYAxisValueFormatter.SCALE.PERCENT);

        YAxis y1Axis = chart.getAxisLeft();
        y1Axis.setGridColor(getResources().getColor(R.color.transparent));
        y1Axis.setValueFormatter(myYAxisValueFormatter);
        y1Axis.setTextColor(getResources().getColor(chartColor));
        y1Axis.setTextSize(8.0f);
        y1Axis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        if (recordType == 3)
            y1Axis.setAxisMinimum(0);
        else
            y1Axis.resetAxisMinimum();

        MyXAxisValueFormatter xAxisValueFormatter = new MyXAxisValueFormatter(dayMonth == DAY ? MyXAxisValueFormatter.DateType.DAY : MyXAxisValueFormatter.DateType.MONTH, historyRecordsData.camera_epoch_time);
        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(xAxisValueFormatter);
        xAxis.setGridColor(getResources().getColor(R.color.transparent));
        if (dayMonth == MONTH)
            xAxis.setTextColor(getResources().getColor(chartColor));
        else
            xAxis.setTextColor(getResources().getColor(chartColor));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        YAxis y2Axis = chart.getAxisRight();
        y2Axis.setDrawAxisLine(false);
        y2Axis.setTextColor(getResources().getColor(R.color.transparent));
        y2Axis.setDrawGridLines(false);

        Legend l = chart.getLegend();
        l.setTextColor(getResources().getColor(chartColor));
        l.setForm(Legend.LegendForm.LINE);
        selectChartHighlightTolastData();
        chart.invalidate();
    }

    /**
     * Highlights the newest entry and, through the true flag, calls onValueSelected with it.
     * getEntryCount counts entries over all data sets, which here is the single set's size, so the
     * index is size - 1, e.g. 719 in the month view.
     */
    private void selectChartHighlightTolastData() {
        LineData lineData = chart.getLineData();
        ILineDataSet dataSet = lineData.getDataSetByIndex(0);
        Entry lastEntry = dataSet.getEntryForIndex(lineData.getEntryCount()-1);
        Highlight highlight = new Highlight(lastEntry.getX(), lastEntry.getY(), 0);
        chart.highlightValue(highlight, true);
    }

    /**
     * Looks up the tile views and writes the current readings into them.
     */
    public void setSensorLayout() {
        temperature_bt = findViewById(R.id.temperature_bt);
        humidity_bt = findViewById(R.id.humidity_bt);
        illumination_bt = findViewById(R.id.illumination_bt);
        w_bt = findViewById(R.id.w_bt);
        temperature_btn = findViewById(R.id.temperature_btn);
        humidity_btn = findViewById(R.id.humidity_btn);
        illumination_btn = findViewById(R.id.illumination_btn);
        w_btn = findViewById(R.id.w_btn);
        sensorChartTextView = findViewById(R.id.room_temp_txt);

        setTemperatureLayout();
        setHumidityLayout();
        setLuminacenlayout();
        setPowerlayout();
        setDayMonthBtn();
    }

    private void setDayMonthBtn() {
        dayMonthBtn = findViewById(R.id.room_chart_day_or_hour_live);
        dayMonthBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean preStatusIsDay = dayStatus;
                // dayStatus is flipped before redrawing so the chart, onValueSelected (called by
                // the highlight) and the button label all see the new mode; no fetch happens, only
                // the other array is plotted.
                if (dayStatus) {
                    dayStatus = false;
                    resetLineChart();
                    if (recordType == 0)
                        showTemperatureLineChart(cd.temperature_scale_is_Celsius, DAY);
                    else
                        showSensorLineChart(DAY, recordType);
                } else {
                    dayStatus = true;
                    resetLineChart();
                    if (recordType == 0)
                        showTemperatureLineChart(cd.temperature_scale_is_Celsius, MONTH);
                    else
                        showSensorLineChart(MONTH, recordType);
                }
                onDayMonthStatusChange();
            }
        });
    }
    private void onDayMonthStatusChange() {
        // Posts the label change to this thread's message queue, so it runs after the click
        // handler returns; the month string is shown while dayStatus is true.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                int stringId = dayStatus ? R.string.month : R.string.soild_nas_day;
                dayMonthBtn.setText(stringId);
            }
        });
    }

    /**
     * Names the sensor from historyRecordsData.recordDataType, the type of the data actually
     * loaded, rather than recordType; an unknown type gives an empty label.
     */
    private String getCurrentSensorString() {
        String result = "";
        switch (historyRecordsData.recordDataType) {
            case 0:
                result = getResources().getString(R.string.zwave_device_temperature);
                break;
            case 1:
                result = getResources().getString(R.string.zwave_device_humidity);
                break;
            case 2:
                result = getResources().getString(R.string.zwave_device_luminance);
                break;
            case 3:
                result = getResources().getString(R.string.zwave_device_power);
                break;
        }
        return result;
    }

    /**
     * Unit suffix appended to a selected value: °C or °F by the camera's scale flag for
     * temperature, " %" for humidity and luminance, " Watt" for power, empty for any other type.
     */
    private String getCurrentSensorScale() {
        String result = "";
        switch (historyRecordsData.recordDataType) {
            case 0:
                result = (cd.temperature_scale_is_Celsius == 1)? TEMP_C : TEMP_F;
                break;
            case 1:
            case 2:
                result = " %";
                break;
            case 3:
                result = " Watt";
                break;
        }
        return result;
    }

    public void setSensorTextView() {
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                switch (recordType) {
                    case 0:
                        sensorChartTextView.setText(R.string.zwave_device_temperature);
                        break;
                    case 1:
                        sensorChartTextView.setText(R.string.zwave_device_humidity);
                        break;
                    case 2:
                        sensorChartTextView.setText(R.string.zwave_device_luminance);
                        break;
                    case 3:
                        sensorChartTextView.setText(R.string.zwave_device_power);
                        break;
                }
            }
        });
    }

    /**
     * Shows the current temperature in the camera's chosen scale. The reading is cut to an integer
     * before converting and the result is rounded: 75.8 °F becomes 75, and (75 - 32) * 5 / 9 =
     * 23.9 is shown as 24 °C; 24 °C gives 24 * 9 / 5 + 32 = 75.2, shown as 75.
     */
    public void setTemperatureLayout() {
        if (!roomSensorArray[1].equalsIgnoreCase("null")) {
            String t = String.valueOf((int) Double.parseDouble(roomSensorArray[0]));
            String tType = roomSensorArray[1];
            if (tType.equals(TEMP_F) && cd.temperature_scale_is_Celsius == 1) {
                t = String.valueOf((int) Math.round((Double.parseDouble(t) - 32.0) * 5.0 / 9.0));
                tType = TEMP_C;
            }
            // Setting tType to °C in the branch above cannot trigger this one, because the two
            // need opposite scale flags.
            if (tType.equals(TEMP_C) && cd.temperature_scale_is_Celsius == 0) {
                t = String.valueOf((int) Math.round(Double.parseDouble(t) * 9.0 / 5.0 + 32.0));
            }
            temperature_bt.setText(t);
        }
    }

    /**
     * Shows the humidity value text as received whenever its unit entry is not "null".
     */
    public void setHumidityLayout() {
        if (!roomSensorArray[3].equalsIgnoreCase("null")) {
            String h = roomSensorArray[2];
            String hType = roomSensorArray[3];
            humidity_bt.setText(h);
        }
    }

    /**
     * A unit other than "%" means an integer lux reading, converted by
     * DeviceUtil.parseLuxToPercentage; a percent value longer than two characters, such as "100"
     * or "150", is shown as 100.
     */
    public void setLuminacenlayout() {
        if (!roomSensorArray[5].equalsIgnoreCase("null")) {
            String i = roomSensorArray[4];
            String iType = roomSensorArray[5];
            if (!iType.equalsIgnoreCase("%")) {
                illumination_bt.setText(String.valueOf(DeviceUtil.parseLuxToPercentage(Integer.valueOf(i))));
            } else {
                if(i.length() > 2){
                    i = "100";
                }
                illumination_bt.setText(i);
            }
        }
    }

    /**
     * Power is tested on its value entry (index 6), whereas the other tiles test their unit entry.
     */
    public void setPowerlayout() {
        if (!roomSensorArray[6].equalsIgnoreCase("null")) {
            String w = roomSensorArray[6];
            String wType = roomSensorArray[7];
            w_bt.setText(w);
        }
    }

    /**
     * Clears the selected-value text and removes the chart's child views; the chart data itself is
     * replaced by the next setData call.
     */
    private void resetLineChart() {
        displayText.setText("");
        chart.removeAllViews();
    }

    /**
     * Rebuilds every series from historyRecordsData.dataArrayList, indexing the month arrays by
     * list position and copying positions 696 to 719 into day slots 0 to 23, so with 720 records
     * the day view is the last 24. The list must hold at most 720 values, and exactly 720 for the
     * month arrays to be full.
     */
    public void showXY(int recordType) {
        // Fresh arrays drop values left by a previously shown sensor, so every slot starts as
        // null.
        day_x_array = new String[24];
        month_x_array = new String[7];
        day_y_array = new int[10];
        month_y_array = new int[10];
        f_day_y_array = new int[10];
        f_month_y_array = new int[10];
        day_data = new Double[24];
        month_data = new Double[720];
        f_day_data = new Double[24];
        f_month_data = new Double[720];

        int size = historyRecordsData.dataArrayList.size();
        //sensor
        switch (recordType) {
            case 0:
                // Both scales use integer arithmetic that truncates: 23 °C gives 23 * 9 / 5 + 32 =
                // 41 + 32 = 73 °F, and 73 °F gives (73 - 32) * 5 / 9 = 205 / 9 = 22 °C. The unit
                // of the loaded set decides which copy holds the raw value.
                if (historyRecordsData.scaleString.equals(TEMP_C)) {
                    //convert celsius to fahrenheit
                    int x = 0;
                    for (int i = 0; i < size; i++) {
                        f_month_data[i] = (double) (historyRecordsData.dataArrayList.get(i).intValue() * 9 / 5 + 32);
                        month_data[i] = (double) historyRecordsData.dataArrayList.get(i).intValue();
                        // x counts the day slots filled; it reaches 24 only when the list has 720
                        // entries.
                        if (i > 695) {
                            f_day_data[x] = (double) (historyRecordsData.dataArrayList.get(i).intValue() * 9 / 5 + 32);
                            day_data[x] = (double) historyRecordsData.dataArrayList.get(i).intValue();
                            x++;
                        }
                    }
                } else {
                    //convert fahrenheit to celsius
                    int x = 0;
                    for (int i = 0; i < size; i++) {
                        f_month_data[i] = (double) historyRecordsData.dataArrayList.get(i).intValue();
                        month_data[i] = (double) ((historyRecordsData.dataArrayList.get(i).intValue() - 32) * 5 / 9);
                        if (i > 695) {
                            f_day_data[x] = (double) historyRecordsData.dataArrayList.get(i).intValue();
                            day_data[x] = (double) ((historyRecordsData.dataArrayList.get(i).intValue() - 32) * 5 / 9);
                            x++;
                        }
                    }
                }

                //UI
                if (1 == cd.temperature_scale_is_Celsius) {
                    // The icon follows the camera's display scale, not the unit of the loaded
                    // data.
                    temperature_image.setBackgroundResource(R.drawable.room_control_log_info_c);
                } else {
                    temperature_image.setBackgroundResource(R.drawable.room_control_log_info_f);
                }
                break;

            case 1:
                //humidity
                int p = 0;
                for (int i = 0; i < size; i++) {
                    month_data[i] = (double) historyRecordsData.dataArrayList.get(i).intValue();
                    if (i > 695) {
                        day_data[p] = (double) historyRecordsData.dataArrayList.get(i).intValue();
                        p++;
                    }
                }
                break;

            case 2:
                //illumination
                int j = 0;
                for (int i = 0; i < size; i++) {
                    month_data[i] = (double) historyRecordsData.dataArrayList.get(i).intValue();
                    if (i > 695) {
                        day_data[j] = (double) historyRecordsData.dataArrayList.get(i).intValue();
                        j++;
                    }
                }

                //UI
                if (historyRecordsData.scaleString.equals("%"))
                    illumination_image.setBackgroundResource(R.drawable.room_control_log_info_illumination);
                else
                    illumination_image.setBackgroundResource(R.drawable.room_control_log_info_illumination);
                break;

            case 3:
                //power
                int k = 0;
                for (int i = 0; i < size; i++) {
                    month_data[i] = (double) historyRecordsData.dataArrayList.get(i).intValue();
                    if (i > 695) {
                        day_data[k] = (double) historyRecordsData.dataArrayList.get(i).intValue();
                        k++;
                    }
                    // Negative power readings become 0 in the month series; the day copy is taken
                    // before this check and keeps the raw value.
                    if (month_data[i] < 0)
                        month_data[i] = 0.00;
                }

                break;
        }

        //x
        int m = day_x_array.length;
        // The newest hour comes from nowTimeValue; a missing or non-numeric value leaves h at 0.
        int h = 0;
        try {
            h = Integer.valueOf(historyRecordsData.nowTimeValue);
        } catch (NullPointerException e) {

        } catch (NumberFormatException e) {

        }

        // Fills the 24 hour labels from the last slot backwards, wrapping below zero to the
        // previous day: with h = 2, slots 20 to 23 read 23, 0, 1, 2.
        for (int i = 0; i < m; i++) {

            if (i == 0) {
                day_x_array[m - 1] = String.valueOf(h);
            } else {
                if (h < 0) {
                    h = 24 + h;
                }
                day_x_array[m - 1 - i] = String.valueOf(h);
            }
            h--;
        }
    }

    /**
     * Builds the one-button dialog for NO_HISTORY_REOCRD_DATA and returns null for any other id,
     * so callers that call show on the result must pass that id.
     */
    private AlertCustomDialog createDialog(int id) {
        switch (id) {
            case NO_HISTORY_REOCRD_DATA:
                return new AlertCustomDialog(this).setTitle(R.string.no_data)
                        .setPositiveButton(R.string.ok, (dialog, which) -> {
                        }).setCancelButtonGone().create();
        }
        return null;
    }

    /**
     * Each sensor's layout, button and image share the one onClick, which tells them apart by
     * comparing the clicked view with findViewById results.
     */
    private void setupClickListeners() {
        findViewById(R.id.temperature_layout).setOnClickListener(this);
        findViewById(R.id.temperature_bt).setOnClickListener(this);
        findViewById(R.id.temperature_image).setOnClickListener(this);
        findViewById(R.id.humidity_layout).setOnClickListener(this);
        findViewById(R.id.humidity_bt).setOnClickListener(this);
        findViewById(R.id.humidity_image).setOnClickListener(this);
        findViewById(R.id.illumination_layout).setOnClickListener(this);
        findViewById(R.id.illumination_bt).setOnClickListener(this);
        findViewById(R.id.illumination_image).setOnClickListener(this);
        findViewById(R.id.w_layout).setOnClickListener(this);
        findViewById(R.id.w_bt).setOnClickListener(this);
        findViewById(R.id.w_image).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == findViewById(R.id.temperature_layout) || v == findViewById(R.id.temperature_bt) || v == findViewById(R.id.temperature_image)) {
            // A tile text of "  -  " marks a sensor with no reading, so no fetch starts; the power
            // tile has no such check.
            if(temperature_bt.getText().equals("  -  ")){ //no data
                createDialog(NO_HISTORY_REOCRD_DATA).show();
                return;
            }
            // recordType is set before the fetch because the completion callback reads it to
            // choose the chart; showSelectBtn marks the tile at once.
            recordType = 0;
            showSelectBtn(0);
            getHistoryRecord(GetZwaveHistoryRecordTask.SensorType.TEMPERATURE);
        } else if (v == findViewById(R.id.humidity_layout) || v == findViewById(R.id.humidity_bt) || v == findViewById(R.id.humidity_image)) {
            if(humidity_bt.getText().equals("  -  ")){ //no data
                createDialog(NO_HISTORY_REOCRD_DATA).show();
                return;
            }
            recordType = 1;
            showSelectBtn(1);
            getHistoryRecord(GetZwaveHistoryRecordTask.SensorType.HUMIDITY);
        } else if (v == findViewById(R.id.illumination_layout) || v == findViewById(R.id.illumination_bt) || v == findViewById(R.id.illumination_image)) {
            if(illumination_bt.getText().equals("  -  ")){ //no data
                createDialog(NO_HISTORY_REOCRD_DATA).show();
                return;
            }
            recordType = 2;
            showSelectBtn(2);
            getHistoryRecord(GetZwaveHistoryRecordTask.SensorType.LUMINANCE);
        } else if (v == findViewById(R.id.w_layout) || v == findViewById(R.id.w_bt) || v == findViewById(R.id.w_image)) {
            recordType = 3;
            showSelectBtn(3);
            getHistoryRecord(GetZwaveHistoryRecordTask.SensorType.POWER);
        }
    }

    /**
     * Sets the chart label and shows only the given sensor's indicator; a type outside 0 to 3
     * leaves them as they are.
     */
    private void showSelectBtn(int recordType) {
        switch (recordType) {
            case 0:
                sensorChartTextView.setText(getString(R.string.temperature));
                temperature_btn.setVisibility(View.VISIBLE);
                humidity_btn.setVisibility(View.INVISIBLE);
                illumination_btn.setVisibility(View.INVISIBLE);
                w_btn.setVisibility(View.INVISIBLE);
                break;
            case 1:
                sensorChartTextView.setText(getString(R.string.zwave_device_humidity));
                temperature_btn.setVisibility(View.INVISIBLE);
                humidity_btn.setVisibility(View.VISIBLE);
                illumination_btn.setVisibility(View.INVISIBLE);
                w_btn.setVisibility(View.INVISIBLE);
                break;
            case 2:
                sensorChartTextView.setText(getString(R.string.zwave_device_luminance));
                temperature_btn.setVisibility(View.INVISIBLE);
                humidity_btn.setVisibility(View.INVISIBLE);
                illumination_btn.setVisibility(View.VISIBLE);
                w_btn.setVisibility(View.INVISIBLE);
                break;
            case 3:
                sensorChartTextView.setText(getString(R.string.zwave_device_power));
                temperature_btn.setVisibility(View.INVISIBLE);
                humidity_btn.setVisibility(View.INVISIBLE);
                illumination_btn.setVisibility(View.INVISIBLE);
                w_btn.setVisibility(View.VISIBLE);
                break;
        }

        changeBackground(recordType);
    }

    private void changeBackground(int recordType) {
    }

    /**
     * Shows the loading dialog and starts a history fetch for one sensor of this room, passing cd
     * to execute; both callbacks dismiss the dialog.
     */
    private void getHistoryRecord(GetZwaveHistoryRecordTask.SensorType sensorType) {
        loadingDailog.show();
        GetZwaveHistoryRecordTask task = new GetZwaveHistoryRecordTask(sensorType, mRoomId, new GetZwaveHistoryRecordTask.Callback(){
            @Override
            public void onComplete(ZwaveHistoryRecordsData historyRecordsData) {
                loadingDailog.dismiss();
                // The parameter hides the field, so the field is reached through
                // RoomSensorChart.this; an empty result leaves the previous data and chart in
                // place.
                int historyRecordsDataSize = historyRecordsData.dataArrayList.size();
                if (historyRecordsDataSize > 0) {
                    RoomSensorChart.this.historyRecordsData = historyRecordsData;
                    resetLineChart();
                    // Same order as initLineChart: refill the arrays, then plot, keeping the
                    // current day or month mode.
                    showXY(recordType);
                    if (recordType == 0) {
                        showTemperatureLineChart(cd.temperature_scale_is_Celsius, !dayStatus ? DAY : MONTH);
                    } else {
                        showSensorLineChart(!dayStatus ? DAY : MONTH, recordType);
                    }
                } else {
                    // An empty result puts the selection back to the sensor of the data still on
                    // screen; the OK button does the same again.
                    recordType = RoomSensorChart.this.historyRecordsData.recordDataType;
                    showSelectBtn(recordType);
                    AlertCustomDialog dialog = new AlertCustomDialog(RoomSensorChart.this);
                    dialog.setMessage(R.string.no_data);
                    dialog.setCancelable(true);
                    dialog.setPositiveButton(R.string.ok, (dialog1, which) -> {
                        recordType = RoomSensorChart.this.historyRecordsData.recordDataType;
                        showSelectBtn(recordType);
                    });
                    dialog.create().show();
                }
            }

            @Override
            public void onError(int errorcode) {
                loadingDailog.dismiss();
                // Here historyRecordsData is the field, since onError has no parameter of that
                // name, so the selection returns to the sensor already shown.
                recordType = historyRecordsData.recordDataType;
                showSelectBtn(recordType);
                createDialog(NO_HISTORY_REOCRD_DATA).show();
            }
        });

        task.execute(cd);
    }

    /**
     * Turns a day-view x index into a "MM/d HH:00" label from the device clock, with index 23 as
     * the current hour. With hour = 14 the offset is 9, so index 23 is 14:00, index 9 is 00:00 and
     * index 8 wraps to 23:00 of the previous day. Calendar.MONTH counts from 0, hence month + 1.
     */
    private String getSelectedXAxisDayValue(float selectedHour) {
        int[] hours = new int[24];
        int[] days = new int[24];
        Calendar calendar = Calendar.getInstance();
        int hour, day, month;
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        day = calendar.get(Calendar.DATE);
        month = calendar.get(Calendar.MONTH);
        // the last x index is the current hour; earlier indexes wrap back into the previous day
        int offset = 23 - hour;
        for (int i = 23; i >= 0; i--) {
            int h = i - offset;
            if (h >= 0) {
                hours[i] = h;
                days[i] = day;
            } else {
                h += 24;
                hours[i] = h;
                days[i] = day - 1;
            }
        }
        String hourStr = String.format("%02d", hours[(int) selectedHour]);
        String dayStr = String.valueOf(days[(int) selectedHour]);
        return String.format("%02d", month+1) + "/" + dayStr + " " +hourStr + ":00  ";
    }
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Day labels come from the device clock; month labels come from the camera epoch time in
        // the loaded set.
        if (!dayStatus) {
            String str = getSelectedXAxisDayValue(e.getX()) + e.getY() + getCurrentSensorScale();
            displayText.setText(str);
        } else {
            long epochTime = this.historyRecordsData.camera_epoch_time;
            int numOfData = month_data.length;

            // Each month index is one hour back from the epoch time, counted from the array
            // length: x = 719 gives 3600 s back, x = 0 gives 720 hours, i.e. 30 days, back.
            long diff = (numOfData - (int)e.getX()) * 3600L;
            long time = epochTime - diff;

            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd HH:00");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            // The epoch time is in seconds, hence * 1000 for Date; it is formatted in UTC, and
            // e.getY() is appended as a float such as 23.0.
            String str = sdf.format(new Date(time * 1000)) + "  " + e.getY() + getCurrentSensorScale();
            displayText.setText(str);
        }
    }

    @Override
    public void onNothingSelected() {

    }

}
