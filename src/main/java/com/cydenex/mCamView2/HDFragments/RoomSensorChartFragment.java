/*
 * Shows one room's Z-Wave sensor history (temperature, humidity, illumination or power) as a line
 * chart with a 24-hour or 720-hour view, and shows the room's current readings on four sensor
 * buttons. onCreateView reads the shared history record and the arguments bundle, fills the
 * buttons from the view model's sensor array, then showXY copies the history list into the day and
 * month arrays before a show*LineChart method builds the chart from them. Tapping a sensor sets
 * recordType and fetches that sensor's history in the background; on success the same
 * showXY-then-chart sequence runs again, and on an empty result or an error the selection goes
 * back to the type of the data still held. The shared flag dayStatus picks the 24-slot arrays when
 * false and the 720-slot arrays when true, and it also decides how onValueSelected labels the
 * highlighted point.
 */
package com.cydenex.mCamView2.HDFragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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
import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.MyXAxisValueFormatter;
import com.cydenex.mCamView2.MyYAxisValueFormatter;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.CameraTask.GetZwaveHistoryRecordTask;
import com.cydenex.utility.DeviceUtil;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.ZwaveHistoryRecordsData;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.viewmodel.RoomSensorChartViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Acts as its own click listener for all twelve sensor views and as its own chart value listener,
 * so highlighting a point writes the reading into displayText.
 */
public class RoomSensorChartFragment extends SVFragment implements View.OnClickListener, OnChartValueSelectedListener {
    private static final String TEMP_C = "°C";
    private static final String TEMP_F = "°F";
    /**
     * The only error code createDialog builds a dialog for; both the placeholder checks in onClick
     * and the fetch error callback pass it.
     */
    private static final int NO_HISTORY_REOCRD_DATA = 9;

    // 720 array = 24 hours * 30 days
    // 24 array = 24 hours
    CameraData cd;
    /**
     * The history currently charted. It is replaced only when a fetch returns a non-empty list,
     * and its recordDataType is the fallback selection and also picks the legend label and the
     * value suffix.
     */
    ZwaveHistoryRecordsData historyRecordsData;
    Button temperature_bt, humidity_bt, illumination_bt, w_bt;
    ImageView temperature_btn, humidity_btn, illumination_btn, w_btn;
    ImageView temperature_image, humidity_image, illumination_image, w_image;
    RoomSensorChartViewModel viewModel;
    /**
     * 0 temperature, 1 humidity, 2 illumination, 3 power. A tap sets it before its fetch finishes,
     * so for a moment it can differ from historyRecordsData.recordDataType until a callback either
     * keeps it or puts it back.
     */
    int recordType = 0;
    LineChart chart;
    TextView sensorChartTextView, displayText;
    Button dayMonthBtn;
    private String mRoomName;
    private int mRoomId;
    // value/scale pairs: {temp, temp_scale, humi, humi_scale, lux, lux_scale, power, power_scale}
    private String[] roomSensorArray;

    /**
     * Holds a color resource id, not a color value; every use resolves it through
     * getResources().getColor.
     */
    int chartColor;

    /**
     * Android recreates fragments through a public no-argument constructor, so arguments must
     * arrive through newInstance rather than constructor parameters.
     */
    public RoomSensorChartFragment() {

    }

    /**
     * The bundle must carry "CameraData" and may carry "RoomID", "RoomName" and the node id keys
     * that onCreateView reads.
     */
    public static RoomSensorChartFragment newInstance(Bundle arguments) {
        RoomSensorChartFragment fragment = new RoomSensorChartFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onBackPressed() {
     
        // Finishes this fragment first, then lets the base class handle the back press.
        finish();
        super.onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.chart_layout, container, false);
        setSVFragmentView(view);

        // setup custom text font
        ViewGroup main_cont = view.findViewById(R.id.record_layout);
        setupCustomTextFont(main_cont);

        // Scoped to this fragment, so the node ids set below live only as long as this screen.
        viewModel = new ViewModelProvider(this).get(RoomSensorChartViewModel.class);

        chartColor = R.color.white;

        // get zwave history data from previous Fragment
        Bundle bundle = this.getArguments();
        // The previous screen must have stored history in this shared holder before creating the
        // fragment; recordType is taken from it a few lines below.
        this.historyRecordsData = ZwaveShareData.instance().getHistoryRecordData();
        // The arguments must be non-null and hold a CameraData; cd supplies the temperature
        // display setting and is handed to every history fetch.
        this.cd = (CameraData) bundle.getSerializable("CameraData");
        this.mRoomId = bundle.getInt("RoomID");
        this.mRoomName = bundle.getString("RoomName");
        // A missing node id becomes -1; a missing "room_node_id" gives a null array, since
        // Bundle.getIntArray returns null for an absent key.
        viewModel.setTemp_node_id(bundle.getInt("temp_node_id", -1));
        viewModel.setHumi_node_id(bundle.getInt("humi_node_id", -1));
        viewModel.setLux_node_id( bundle.getInt("lux_node_id", -1));
        viewModel.setRoom_node_id( bundle.getIntArray("room_node_id" ));

        // Must run before setSensorLayout, which reads slots 0 to 7 of this array.
        this.roomSensorArray = viewModel.getSensorArrayString(cd.camId);  //For sensor value display
        recordType = this.historyRecordsData.recordDataType;    // get record type
        setSensorLayout();   // set sensor buttons.
        setupClickListeners();  // set sensor button click listener
        initLineChart();  // show history sensor data and chart
        // The update is posted to the Handler, so it lands after showSelectBtn's immediate setText
        // below; for temperature the label therefore ends up as zwave_device_temperature rather
        // than the temperature string.
        setSensorTextView();  // update the record type display
        setBackBtn();  // back to previous Fragment

        showSelectBtn(recordType);
        return view;
    }

    private void initLineChart() {

        this.temperature_image = findViewById(R.id.temperature_image);
        this.humidity_image = findViewById(R.id.humidity_image);
        this.illumination_image = findViewById(R.id.illumination_image);
        this.w_image = findViewById(R.id.w_image);
        TextView titleTextView = findViewById(R.id.titleTextView);
        titleTextView.setText(this.mRoomName);
        titleTextView.setVisibility(View.VISIBLE);
        displayText = findViewById(R.id.valueDisplayText);

        // The view lookups above must come first, because showXY sets temperature_image and
        // illumination_image and the chart methods use displayText through the highlight callback.
        chart = findViewById(R.id.lineChart);

        // save data to the arrays. i.e day_x_array[], month_x_array[], data_day[], data_month[]
        showXY(this.recordType);

        // show line chart using different type of scales and dates
        if (this.recordType == 0) // temperature data type
            showTemperatureLineChart(this.cd.temperature_scale_is_Celsius, DAY);
        else // other type of data: humidity, illumination, power
            showSensorLineChart(DAY, this.recordType);
    }

    private void setBackBtn() {
        Button backBtn = findViewById(R.id.other_back);
        backBtn.setOnClickListener(v -> {
         
            finish();
        });
    }

    /**
     * Show temperature data using line chart and update UI
     *
     * @param tempType   1 for Celsius, 0 for Fahrenheit.
     * @param recordType DAY used 663 and MONTH used 431.
     */
    private void showTemperatureLineChart(int tempType, int recordType) {
        // Picks one of four arrays: tempType 1 takes the Celsius arrays and any other value the
        // Fahrenheit ones, and MONTH takes the 720-slot array while any other mode takes the
        // 24-slot one.
        ArrayList<Entry> values = new ArrayList<>();

        Double[] data_y;
        if (tempType == 1) {
            if (recordType == MONTH) { // Show data per hour in the last 30 days
                data_y = this.data_month;
            } else {  // Show data per hour in the last 24 hours
                data_y = this.data_day;
            }
        } else {
            if (recordType == MONTH) { // Show data per hour in the last 30 days
                data_y = this.f_data_month;
            } else {  // Show data per hour in the last 24 hours
                data_y = this.f_data_day;
            }
        }

        // Each array index becomes the x value, which onValueSelected later turns back into a
        // time. Unboxing needs every slot to have been filled by showXY; a 720-item history list
        // sets all 24 or 720 slots.
        for (int i = 0; i < data_y.length; i++) {
            values.add(new Entry(i, data_y[i].floatValue()));

        }

        LineDataSet set1;

        // The legend label follows historyRecordsData's type, which matches recordType once a
        // fetch has succeeded.
        set1 = new LineDataSet(values, getCurrentSensorString());
        set1.setColor(getResources().getColor(this.chartColor));
        set1.setValueTextColor(getResources().getColor(this.chartColor));

        // create a filled dataset
        set1.setDrawFilled(true);
        set1.setDrawCircles(false);
        set1.setFillDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.fade_blue));

        LineData data = new LineData(set1);
        // Values are not drawn on the line; a reading appears only in displayText when a point is
        // highlighted.
        data.setDrawValues(false);

        chart.setData(data);
        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(true);
        chart.setDoubleTapToZoomEnabled(false);

        // Only horizontal zoom is allowed, and double-tap zoom is turned off above.
        chart.setScaleYEnabled(false);

        if (recordType == MONTH) {
            // Allows up to 5x horizontal zoom over 720 points and 3x over 24.
            chart.getViewPortHandler().setMaximumScaleX(5.0f);
        } else {
            chart.getViewPortHandler().setMaximumScaleX(3.0f);
        }

        chart.setBorderColor(getResources().getColor(this.chartColor));
        chart.animateX(1000);

        // Selecting a point calls onValueSelected, which formats that point's time and value.
        chart.setOnChartValueSelectedListener(this);

        MyYAxisValueFormatter valueFormatter = new MyYAxisValueFormatter();
        // tempType 0 formats the axis as Fahrenheit and any other value as Celsius, matching the
        // array choice above.
        MyYAxisValueFormatter.SCALE scale = (tempType == 0) ? MyYAxisValueFormatter.SCALE.FAHRENHEIT : MyYAxisValueFormatter.SCALE.CELSIUS;
        valueFormatter.setScale(scale);
        YAxis left = chart.getAxisLeft();
        left.setGridColor(getResources().getColor(R.color.transparent));
        left.setValueFormatter(valueFormatter);
        left.setTextColor(getResources().getColor(this.chartColor));
        left.setTextSize(8.0f);
        left.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // Lets the library fit the lower bound to the data, unlike the power chart, which is held
        // at 0.
        left.resetAxisMinimum();

        // The formatter receives the view mode and the camera's epoch time so that it can turn
        // indices into axis labels.
        MyXAxisValueFormatter xAxisValueFormatter = new MyXAxisValueFormatter(recordType == DAY ? MyXAxisValueFormatter.DateType.DAY : MyXAxisValueFormatter.DateType.MONTH, this.historyRecordsData.camera_epoch_time);

        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(xAxisValueFormatter);
        xAxis.setGridColor(getResources().getColor(R.color.transparent));
        if (recordType == MONTH) {
            xAxis.setTextColor(getResources().getColor(this.chartColor));
        } else {
            xAxis.setTextColor(getResources().getColor(this.chartColor));
        }
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        YAxis right = chart.getAxisRight();
        right.setDrawAxisLine(false);
        // Hides the right axis by drawing no line or grid and giving its labels a transparent
        // color.
        right.setTextColor(getResources().getColor(R.color.transparent));
        right.setDrawGridLines(false);

        Legend l = chart.getLegend();
        l.setTextColor(getResources().getColor(this.chartColor));
        l.setForm(Legend.LegendForm.LINE);

        // Highlights the newest point, which through the listener fills displayText with the
        // latest reading.
        selectChartHighlightTolastData();
        // don't forget to refresh the drawing
        chart.invalidate();
    }

    /**
     * Show sensor data using line chart and update UI
     *
     * @param recordType DAY used 663 and MONTH used 431.
     * @param sensorType 1 humidity, 2 illumination, 3 power.
     */
    private void showSensorLineChart(int recordType, int sensorType) {
        // Unlike the temperature chart there is no scale conversion, so only data_day or
        // data_month is used.
        ArrayList<Entry> values = new ArrayList<>();
        Double[] data_y;
        if (recordType == MONTH) { // Show data per hour in the last 30 days
            data_y = this.data_month;

        } else {  // Show data per hour in the last 24 hours
            data_y = this.data_day;

        }
        for (int i = 0; i < data_y.length; i++) {
            values.add(new Entry(i, data_y[i].floatValue()));

        }


        LineDataSet set1;

        set1 = new LineDataSet(values, getCurrentSensorString());
        set1.setColor(getResources().getColor(this.chartColor));
        set1.setValueTextColor(getResources().getColor(this.chartColor));

        // create a filled dataset
        set1.setDrawFilled(true);
        set1.setDrawCircles(false);
        set1.setFillDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.fade_blue));

        LineData data = new LineData(set1);
        data.setDrawValues(false);

        chart.setData(data);
        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(true);
        chart.setDoubleTapToZoomEnabled(false);

        chart.setScaleYEnabled(false);

        if (recordType == MONTH) {
            chart.getViewPortHandler().setMaximumScaleX(5.0f);
        } else {
            chart.getViewPortHandler().setMaximumScaleX(3.0f);
        }

        chart.setBorderColor(getResources().getColor(this.chartColor));
        chart.animateX(1000);

        chart.setOnChartValueSelectedListener(this);

        MyYAxisValueFormatter valueFormatter = new MyYAxisValueFormatter();
        // Power (3) is labelled in watts; humidity (1) and illumination (2) are both labelled as
        // percent.
        if (sensorType == 3)
            valueFormatter.setScale(MyYAxisValueFormatter.SCALE.WATT);

        else
            valueFormatter.setScale(MyYAxisValueFormatter.SCALE.PERCENT);
        YAxis left = chart.getAxisLeft();
        left.setGridColor(getResources().getColor(R.color.transparent));
        left.setValueFormatter(valueFormatter);
        left.setTextColor(getResources().getColor(this.chartColor));
        left.setTextSize(8.0f);
        left.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // Power holds the axis at 0, matching showXY, which stores negative power readings as 0.
        if (sensorType == 3)
            left.setAxisMinimum(0f);
        else
            left.resetAxisMinimum();


        MyXAxisValueFormatter xAxisValueFormatter = new MyXAxisValueFormatter(recordType == DAY ? MyXAxisValueFormatter.DateType.DAY : MyXAxisValueFormatter.DateType.MONTH, this.historyRecordsData.camera_epoch_time);

        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(xAxisValueFormatter);
        xAxis.setGridColor(getResources().getColor(R.color.transparent));
        if (recordType == MONTH) {
            xAxis.setTextColor(getResources().getColor(this.chartColor));
        } else {
            xAxis.setTextColor(getResources().getColor(this.chartColor));
        }
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        YAxis right = chart.getAxisRight();
        right.setDrawAxisLine(false);
        right.setTextColor(getResources().getColor(R.color.transparent));
        right.setDrawGridLines(false);

        Legend l = chart.getLegend();
        l.setTextColor(getResources().getColor(this.chartColor));
        l.setForm(Legend.LegendForm.LINE);

        selectChartHighlightTolastData();
        // don't forget to refresh the drawing
        chart.invalidate();
    }

    /**
     * Set the chart display Highlight to last data point
     */
    private void selectChartHighlightTolastData() {

        // Relies on chart data having been set just before by a show*LineChart method. With a
        // single dataset, the total entry count equals dataset 0's count, so number - 1 is its
        // last index.
        LineData data = chart.getLineData();

        int number = data.getEntryCount();

        ILineDataSet set1 = data.getDataSetByIndex(0);
        Entry entry = set1.getEntryForIndex(number - 1);
        // Highlights the last entry's x and y in dataset 0; passing true to highlightValue calls
        // onValueSelected so the text is filled.
        Highlight high1 = new Highlight(entry.getX(), entry.getY(), 0);
        chart.highlightValue(high1, true);
    }

    /**
     * false means the 24-hour view and true the 720-hour view. Only the day/month button toggles
     * it, and fetches keep whichever view is active.
     */
    boolean dayStatus = false;

    /**
     * Looks up the value buttons and their selection indicators, then writes each current reading;
     * the four setters read roomSensorArray, which must already be set.
     */
    public void setSensorLayout() {
        this.temperature_bt = findViewById(R.id.temperature_bt);
        this.humidity_bt = findViewById(R.id.humidity_bt);
        this.illumination_bt = findViewById(R.id.illumination_bt);
        this.w_bt = findViewById(R.id.w_bt);
        this.temperature_btn = findViewById(R.id.temperature_btn);
        this.humidity_btn = findViewById(R.id.humidity_btn);
        this.illumination_btn = findViewById(R.id.illumination_btn);
        this.w_btn = findViewById(R.id.w_btn);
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
                boolean isDay = dayStatus;
                // Toggles between views and rebuilds the chart from the arrays showXY already
                // filled; no new history is fetched.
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
                // Relabels the button after the chart rebuild.
                onDayMonthStatusChange();
            }
        });
    }

    private void onDayMonthStatusChange() {
        // new Handler() binds to the current thread's looper, so the label changes after this
        // click has been handled.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // The month view shows R.string.month and the day view shows
                // R.string.soild_nas_day.
                int id = dayStatus ? R.string.month : R.string.soild_nas_day;
                dayMonthBtn.setText(id);
            }
        });
    }

    /**
     * Get the current sensor name (temperature/ humidity/ illumination/ power)
     *
     * @return the sensor name, or an empty string for an unknown type
     */
    private String getCurrentSensorString() {

        // Keyed on the type of the data held rather than on recordType, so the label names the
        // sensor whose values are charted.
        int recordDataType = historyRecordsData.recordDataType;

        switch (recordDataType) {
            case 0:  // TEMPERATURE
                return getResources().getString(R.string.zwave_device_temperature);

            case 1: // HUMIDITY
                return getResources().getString(R.string.zwave_device_humidity);

            case 2: // illumination
                return getResources().getString(R.string.zwave_device_luminance);

            case 3: // power
                return getResources().getString(R.string.zwave_device_power);

            default:
                break;
        }
        return "";
    }

    /**
     * Gives the unit appended to the highlighted value. Temperature follows the display setting (1
     * gives °C, anything else °F); humidity and illumination both return " %" whatever
     * historyRecordsData.scaleString says; types outside 0 to 3 return "".
     */
    private String getCurrentSensorScale() {

        int recordDataType = historyRecordsData.recordDataType;

        switch (recordDataType) {
            case 0:  // TEMPERATURE
                return this.cd.temperature_scale_is_Celsius == 1 ? "°C" : "°F";

            case 1: // HUMIDITY
                return " %";

            case 2: // illumination
                return " %";
            case 3: // power
                return " Watt";

            default:
                break;
        }
        return "";
    }


    /**
     * Sets the sensor label from recordType as it stands when the posted runnable runs, not when
     * it is posted.
     */
    public void setSensorTextView() {

        new Handler().post(new Runnable() {
            @Override
            public void run() {
                switch (recordType) {
                    case 0: // TEMPERATURE
                        sensorChartTextView.setText(R.string.zwave_device_temperature);


                        break;

                    case 1: // HUMIDITY
                        sensorChartTextView.setText(R.string.zwave_device_humidity);

                        break;

                    case 2: // illumination
                        sensorChartTextView.setText(R.string.zwave_device_luminance);

                        break;

                    case 3: // power
                        sensorChartTextView.setText(R.string.zwave_device_power);

                        break;

                    default:
                        break;
                }
            }
        });

    }

    /**
     * Converts the current temperature to the display scale. The reading is first truncated to an
     * integer: "77.6" with "°F" under a Celsius setting gives 77, then round((77 - 32) * 5 / 9) =
     * 25. "25.4" with "°C" under a Fahrenheit setting gives 25, then round(25 * 9 / 5 + 32) = 77.
     * A scale of "null" leaves the button text unchanged.
     */
    public void setTemperatureLayout() {
        if (!roomSensorArray[1].equalsIgnoreCase("null")) {

            String temp_scale = roomSensorArray[1];
            String temp_str = roomSensorArray[0];
            // The cast truncates toward zero, so "25.9" becomes 25 before any conversion.
            int temp = (int) Double.parseDouble(temp_str);
            temp_str = String.valueOf(temp);
            if (temp_scale.equals(TEMP_F) && cd.temperature_scale_is_Celsius == 1) {
                temp = (int) Math.round(((Double.parseDouble(temp_str) - 32.0) * 5) / 9);
                temp_scale = TEMP_C;
            }
            if (temp_scale.equals(TEMP_C) && cd.temperature_scale_is_Celsius == 0) {
                temp = (int) Math.round((Double.parseDouble(temp_str) * 9) / 5 + 32);
            }

            this.temperature_bt.setText(String.valueOf(temp));
        }
    }

    /**
     * Skips the update when the humidity scale slot is "null"; otherwise the value is shown as
     * given.
     */
    public void setHumidityLayout() {
        if (!roomSensorArray[3].equalsIgnoreCase("null")) {

            String str = roomSensorArray[2];
            String hum = roomSensorArray[3];

            this.humidity_bt.setText(str);
        }
    }

    public void setLuminacenlayout() {
        if (!roomSensorArray[5].equalsIgnoreCase("null")) {

            String str = roomSensorArray[4];
            String lum = roomSensorArray[5];

            // A scale other than "%" means the value is a lux reading. It must parse as an integer
            // and is converted to a percentage by DeviceUtil.
            if (!roomSensorArray[5].equalsIgnoreCase("%")) {

                String percentage = String.valueOf(DeviceUtil.parseLuxToPercentage(Integer.valueOf(str)));

                this.illumination_bt.setText(percentage);

            } else {

                // Any percent value of three or more characters is shown as "100", so both "100"
                // and "150" display as 100.
                if (str.length() > 2) str = "100";

                this.illumination_bt.setText(str);
            }


        }
    }

    /**
     * Unlike the other setters, this one checks the value slot (6), not the scale slot, for
     * "null".
     */
    public void setPowerlayout() {
        if (!roomSensorArray[6].equalsIgnoreCase("null")) {

            String str = roomSensorArray[6];
            String lum = roomSensorArray[7];

            this.w_bt.setText(str);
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
     * Allocates every array again, so values from a previously shown sensor do not carry over;
     * slots that no history item reaches stay null.
     */
    public void showXY(int recordType) {

        this.day_x_array = new String[24];
        this.month_x_array = new String[7];
        this.day_y_array = new int[10];
        this.month_y_array = new int[10];
        this.f_day_y_array = new int[10];
        this.f_month_y_array = new int[10];
        this.data_day = new Double[24];             // 24 hours
        this.data_month = new Double[720];          // 720 hours
        this.f_data_day = new Double[24];
        this.f_data_month = new Double[720];

        // Each history item i is written straight to month slot i, so the list is expected to hold
        // at most 720 hourly values.
        int row = this.historyRecordsData.dataArrayList.size();

        //show temperature XY
        if (recordType == 0) {
            // With Celsius source data the Fahrenheit copies are derived (25 becomes 25 * 9 / 5 +
            // 32 = 77); with Fahrenheit source data the Celsius copies are derived instead ((77 -
            // 32) * 5 / 9 = 25).
            if (this.historyRecordsData.scaleString.equals(TEMP_C)) {
                int k = 0;
                // Indices above 695 also fill the day array: with 720 items, indices 696 to 719
                // land in day slots 0 to 23.
                for (int i = 0; i < row; i++) {
                    this.f_data_month[i] = (double) (this.historyRecordsData.dataArrayList.get(i) * 9 / 5 + 32);
                    this.data_month[i] = (double) this.historyRecordsData.dataArrayList.get(i);
                    //一天的資料只要最後24筆
                    if (i > 695) {
                        this.f_data_day[k] = (double) (this.historyRecordsData.dataArrayList.get(i) * 9 / 5 + 32);
                        this.data_day[k] = (double) this.historyRecordsData.dataArrayList.get(i);
                        k++;
                    }
                }
            } else {
                int k = 0;
                for (int i = 0; i < row; i++) {
                    this.f_data_month[i] = (double) this.historyRecordsData.dataArrayList.get(i);
                    this.data_month[i] = (double) ((this.historyRecordsData.dataArrayList.get(i) - 32) * 5 / 9);
                    //一天的資料只要最後24筆
                    if (i > 695) {
                        this.f_data_day[k] = (double) this.historyRecordsData.dataArrayList.get(i);
                        this.data_day[k] = (double) ((this.historyRecordsData.dataArrayList.get(i) - 32) * 5 / 9);
                        k++;
                    }
                }
            }
            //選擇攝爾司或華氏符號
            //0:華氏 , 1:攝爾司

            if (1 == this.cd.temperature_scale_is_Celsius) {
                // A Celsius setting of 1 shows the C icon; any other value shows the F icon.
                this.temperature_image.setImageResource(R.drawable.room_control_log_info_c);
            } else {
                this.temperature_image.setImageResource(R.drawable.room_control_log_info_f);
            }
        }
        //show humidity XY
        else if (recordType == 1) {
            // Humidity values are copied unchanged; only the Celsius-named arrays are filled, and
            // the chart reads those for every non-temperature sensor.
            int k = 0;
            for (int i = 0; i < row; i++) {
                this.data_month[i] = (double) this.historyRecordsData.dataArrayList.get(i);
                //一天的資料只要最後24筆
                if (i > 695) {
                    this.data_day[k] = (double) this.historyRecordsData.dataArrayList.get(i);
                    k++;
                }

            }
        }
        //show illumination XY
        else if (recordType == 2) {
            int k = 0;
            for (int i = 0; i < row; i++) {
                this.data_month[i] = (double) this.historyRecordsData.dataArrayList.get(i);
                //一天的資料只要最後24筆
                if (i > 695) {
                    this.data_day[k] = (double) this.historyRecordsData.dataArrayList.get(i);
                    k++;
                }
            }
            if (this.historyRecordsData.scaleString.equals("%")) {
                this.illumination_image.setImageResource(R.drawable.room_control_log_info_illumination);
            } else {
                this.illumination_image.setImageResource(R.drawable.room_control_log_info_illumination);
            }
        }
        //show power XY
        else if (recordType == 3) {
            // Power follows the same day and month split as humidity.
            int k = 0;
            for (int i = 0; i < row; i++) {
                this.data_month[i] = (double) this.historyRecordsData.dataArrayList.get(i);
                //一天的資料只要最後24筆
                if (i > 695) {
                    this.data_day[k] = (double) this.historyRecordsData.dataArrayList.get(i);
                    k++;
                }
                //power資料不會有負值
                if (this.data_month[i] < 0) {
                    // Negative power readings are stored as 0 in data_month.
                    this.data_month[i] = 0.0;
                }
            }
        }

        // set X axis Arrays(i.e. day_x_array, month_x_array)
        int num = this.day_x_array.length;


        // Stays 0 when nowTimeValue is null or not a whole number.
        int hour = 0;

        try {
            hour = Integer.valueOf(this.historyRecordsData.nowTimeValue);
        } catch (NullPointerException | NumberFormatException ignore) {

        }


        // Fills the hour labels from the last slot backwards, wrapping below zero. With hour 2:
        // slot 23 gets "2", slot 22 "1", slot 21 "0", then -1 becomes 23 for slot 20, 22 for slot
        // 19, and so on.
        for (int i = 0; i < num; i++) { //Sets the x axis values in descending order
            if (i == 0) {
                this.day_x_array[num - 1] = String.valueOf(hour);
            } else {
                if (hour < 0)
                    hour += 24;
                this.day_x_array[num - 1 - i] = String.valueOf(hour);
            }

            hour--;
        }

    }

    /**
     * Builds a one-button "no data" dialog for NO_HISTORY_REOCRD_DATA and returns null for any
     * other code, so every caller passes only that constant.
     */
    private AlertCustomDialog createDialog(int errno) {

        switch (errno) {

            case NO_HISTORY_REOCRD_DATA:

                AlertCustomDialog dialog = new AlertCustomDialog(getActivity());

                dialog.setTitle(R.string.no_data);

                dialog.setPositiveButton(R.string.ok, (dialog1, which) -> {

                });

                dialog.setCancelButtonGone();

                return dialog.create();


            default:
                return null;
        }
    }

    /**
     * Each sensor's layout, value button and image all route to onClick, which treats the three
     * views of a group as one target.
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


    /**
     * Used only as mode selectors, compared with each other to choose the 24-slot or 720-slot
     * arrays and the axis formatter's date type.
     */
    private static final int DAY = 663;
    private static final int MONTH = 431;

    @Override
    public void onClick(View view) {
        // Compares by identity against fresh lookups of the same views, so a tap on any of the
        // three views in a group triggers the temperature action.
        if (view == findViewById(R.id.temperature_layout) || view == findViewById(R.id.temperature_bt) || view == findViewById(R.id.temperature_image)) {
     
            // The "  -  " text marks a sensor without a current reading; the dialog is shown and
            // nothing is fetched. The power group has no such check.
            if (this.temperature_bt.getText().equals("  -  ")) {
                createDialog(NO_HISTORY_REOCRD_DATA).show();
                return;
            }
            // The indicator moves before the fetch; the callbacks put it back to the held data's
            // type if the fetch is empty or fails.
            this.recordType = 0;
            showSelectBtn(recordType);
            getHistoryRecord(GetZwaveHistoryRecordTask.SensorType.TEMPERATURE);
        }

        if (view == findViewById(R.id.humidity_layout) || view == findViewById(R.id.humidity_bt) || view == findViewById(R.id.humidity_image)) {
     
            if (this.humidity_bt.getText().equals("  -  ")) {
                createDialog(NO_HISTORY_REOCRD_DATA).show();
                return;
            }
            this.recordType = 1;
            showSelectBtn(recordType);
            getHistoryRecord(GetZwaveHistoryRecordTask.SensorType.HUMIDITY);
        }

        if (view == findViewById(R.id.illumination_layout) || view == findViewById(R.id.illumination_bt) || view == findViewById(R.id.illumination_image)) {
     
            if (this.illumination_bt.getText().equals("  -  ")) {
                createDialog(NO_HISTORY_REOCRD_DATA).show();
                return;
            }
            this.recordType = 2;
            showSelectBtn(recordType);
            getHistoryRecord(GetZwaveHistoryRecordTask.SensorType.LUMINANCE);
        }

        if (view == findViewById(R.id.w_layout) || view == findViewById(R.id.w_bt) || view == findViewById(R.id.w_image)) {
     
            this.recordType = 3;
            showSelectBtn(recordType);
            getHistoryRecord(GetZwaveHistoryRecordTask.SensorType.POWER);
        }
    }

    /**
     * Shows only the chosen sensor's indicator and sets the label; a type outside 0 to 3 changes
     * neither.
     */
    private void showSelectBtn(final int recordType) {
        switch (recordType) {
            case 0:  // TEMPERATURE
                sensorChartTextView.setText(getString(R.string.temperature));
                this.temperature_btn.setVisibility(View.VISIBLE);
                this.humidity_btn.setVisibility(View.INVISIBLE);
                this.illumination_btn.setVisibility(View.INVISIBLE);
                this.w_btn.setVisibility(View.INVISIBLE);
                break;

            case 1: // HUMIDITY
                sensorChartTextView.setText(getString(R.string.zwave_device_humidity));
                this.temperature_btn.setVisibility(View.INVISIBLE);
                this.humidity_btn.setVisibility(View.VISIBLE);
                this.illumination_btn.setVisibility(View.INVISIBLE);
                this.w_btn.setVisibility(View.INVISIBLE);
                break;

            case 2: // illumination
                sensorChartTextView.setText(getString(R.string.zwave_device_luminance));
                this.temperature_btn.setVisibility(View.INVISIBLE);
                this.humidity_btn.setVisibility(View.INVISIBLE);
                this.illumination_btn.setVisibility(View.VISIBLE);
                this.w_btn.setVisibility(View.INVISIBLE);
                break;

            case 3: // power
                sensorChartTextView.setText(getString(R.string.zwave_device_power));
                this.temperature_btn.setVisibility(View.INVISIBLE);
                this.humidity_btn.setVisibility(View.INVISIBLE);
                this.illumination_btn.setVisibility(View.INVISIBLE);
                this.w_btn.setVisibility(View.VISIBLE);

                break;

            default:
                break;
        }
        changeBackground(recordType);
    }

    private void getHistoryRecord(GetZwaveHistoryRecordTask.SensorType mode) {
        // Both callbacks dismiss this dialog before doing anything else.
        showLoadingDialog();

        new GetZwaveHistoryRecordTask(mode, mRoomId, new GetZwaveHistoryRecordTask.Callback() {

            @Override
            public void onComplete(ZwaveHistoryRecordsData result) {
                dismissLoadingDialog();
                // A non-empty result replaces the held history, then the arrays and chart are
                // rebuilt in whichever view dayStatus currently selects.
                if (result.dataArrayList.size() > 0) {
                    historyRecordsData = result;
                    resetLineChart();
                    showXY(recordType);
                    if (recordType == 0)
                        showTemperatureLineChart(cd.temperature_scale_is_Celsius, !dayStatus ? DAY : MONTH);
                    else
                        showSensorLineChart(!dayStatus ? DAY : MONTH, recordType);
                } else {
                    // An empty result keeps the previous history and moves the selection back to
                    // its type; the dialog's OK button does the same again.
                    recordType = historyRecordsData.recordDataType;
                    showSelectBtn(recordType);
                    AlertCustomDialog dialog = new AlertCustomDialog(getActivity());
             
                    dialog.setMessage(R.string.no_data);
                    dialog.setCancelable(true);
                    dialog.setPositiveButton(R.string.ok, (dialogInterface, which) -> {
                        recordType = historyRecordsData.recordDataType;
                        showSelectBtn(recordType);
                    });
                    dialog.create().show();

                }
            }

            @Override
            public void onError(int errno) {
                dismissLoadingDialog();
                // On error the selection also goes back to the held data's type before the "no
                // data" dialog is shown.
                recordType = historyRecordsData.recordDataType;
                showSelectBtn(recordType);
                createDialog(NO_HISTORY_REOCRD_DATA).show();

            }
        }).execute(cd);
    }

    /**
     * Labels a day-view index using the device clock. With the current hour 14, startedHour is 9,
     * so index 23 maps to 14:00 today, index 9 to 00:00 today, and index 8 to 23:00 with the day
     * of month reduced by one.
     */
    private String getSelectedXAxisDayValue(float v) {
        int length = 24;

        int[] dataArray = new int[length];
        int[] dateArray = new int[length];

        Calendar calendar = Calendar.getInstance();
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        int currentDate = calendar.get(Calendar.DAY_OF_MONTH);
        int currentMonth = calendar.get(Calendar.MONTH);
        // offset so that the last index maps to the current hour
        int startedHour = 23 - currentHour;

        int dataIndex = 0;

        for (int i = length - 1; i >= 0; i--) {    //Sets the x axis values in descending order
            dataIndex = i - startedHour;
            if (dataIndex >= 0) {   // dataIndex >= 0
                dataArray[i] = dataIndex;
                dateArray[i] = currentDate;
            } else {                // dataIndex < 0 first day
                dataIndex = dataIndex + 24;
                dataArray[i] = dataIndex;
                dateArray[i] = currentDate - 1;
            }
        }

        // The entry's x is truncated to an index from 0 to 23; the hour is zero-padded but the day
        // is not.
        String hour = String.format("%02d", dataArray[(int) v]).toString();
        String date = String.valueOf(dateArray[(int) v]);

        // Produces for example "04/15 14:00  ", where the month number is Calendar's zero-based
        // month plus 1.
        return String.format("%02d", currentMonth + 1).toString() + "/" + date + " " + hour + ":00  ";
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {


        // The day view labels the point from the device clock; the month view below labels it from
        // the camera's epoch time.
        if (!dayStatus)  // if day
        {
            String value;
            value = this.getSelectedXAxisDayValue(e.getX());

            value += e.getY() + this.getCurrentSensorScale();

            this.displayText.setText(value);

        } else  { // if Month

            String value;


            // Counts back from the camera's epoch seconds by (720 - x) hours: x = 719 gives one
            // hour (3600 s) earlier, and x = 0 gives 720 hours earlier.
            long timestamp = this.historyRecordsData.camera_epoch_time - (720-(int)e.getX()) * 60 *60;

            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd HH:00");
            // The instant is formatted in UTC, so the label shows the UTC clock time of the
            // computed moment.
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            // The epoch value is in seconds and Date expects milliseconds, hence the factor of
            // 1000.
            String dateString = sdf.format(new Date(timestamp * 1000));

            value = dateString + "  " + e.getY()  + this.getCurrentSensorScale();

            this.displayText.setText(value);
        }

    }

    @Override
    public void onNothingSelected() {
    }

    private void changeBackground(final int recordType) {

    }

    // X axis
    String[] day_x_array = new String[24];
    /**
     * Allocated here and again in showXY, but only day_x_array is filled.
     */
    String[] month_x_array = new String[7];

    // Y
    int[] day_y_array = new int[10];
    int[] month_y_array = new int[10];
    int[] f_day_y_array = new int[10];
    int[] f_month_y_array = new int[10];
    /**
     * Hourly values for the last 24 hours and the last 720 hours; the f_ arrays hold Fahrenheit
     * copies and are filled only for temperature.
     */
    Double[] data_day = new Double[24];
    Double[] data_month = new Double[720];
    Double[] f_data_day = new Double[24];
    Double[] f_data_month = new Double[720];
}
