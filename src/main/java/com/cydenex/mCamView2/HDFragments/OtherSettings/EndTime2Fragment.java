/*
 * Picks the end of a daylight-saving rule: weekday, week of the month and month, each on its own
 * wheel. Starting values come from the dash-separated dst_rung string in the osadtd argument,
 * using parts 3, 4 and 5. Each wheel's scroll-finished listener records its current item. Leaving
 * by cancel or back returns the three recorded values as the activity result.
 */
package com.cydenex.mCamView2.HDFragments.OtherSettings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.OtherSettingsAdminDateTimeData;
import com.cydenex.utility.ZwaveShareData;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class EndTime2Fragment extends SVFragment {
    private static final String _TAG = "EndTime2Fragment";
    Bundle bundle;
    CameraData cd;
    ZwaveShareData shareData = ZwaveShareData.instance();
    OtherSettingsAdminDateTimeData osadtd;
    /**
     * The _show fields hold the values parsed from the stored rule and set the wheels' start
     * positions. The _v fields hold what backEvent returns.
     */
    int dstEndWDay_show, dstEndWeek_show, dstEndMon_show,dstEndWDay_v, dstEndWeek_v, dstEndMon_v;

    public static EndTime2Fragment newInstance(Bundle bundle) {
        EndTime2Fragment fragment = new EndTime2Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onBackPressed() {
        backEvent();
        super.onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.star_time_layout, container, false);
        setSVFragmentView(mView);
        setupCustomTextFont((ViewGroup) mView.findViewById(R.id.relayout));

        this.bundle = getArguments();
        cd = (CameraData) this.bundle.getSerializable("CameraData");

        TextView time_select = findViewById(R.id.time_select);
        time_select.setText(R.string.admin_date_endtime);

        if(this.bundle!=null) {
            osadtd = (OtherSettingsAdminDateTimeData) this.bundle.getSerializable("osadtd");

            // Parts 3, 4 and 5 are read as month, week and weekday, so the string needs at least
            // six parts. For example, parts "2", "1", "0" start the wheels at Mar., 1st and Sun.
            String[] array = osadtd.dst_rung.split("-");
            Log.i(_TAG,"array length" +array.length);

            for (int i = 0; i < array.length; i++) {
                dstEndMon_show = Integer.parseInt(array[3]);
                dstEndWeek_show = Integer.parseInt(array[4]);
                dstEndWDay_show = Integer.parseInt(array[5]);
            }
        } else {
            Log.e(_TAG, "Error - bundle is NULL");
            finish();
        }

        Button cencel_btn = findViewById(R.id.admin_cencel);
        cencel_btn.setSelected(true);
        cencel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backEvent();
            }
        });

        Button ok_btn = findViewById(R.id.admin_ok);
        ok_btn.setVisibility(View.INVISIBLE);

        // The weekday wheel's item index is returned directly: 0 is Sun. and 6 is Sat.
        final WheelView week = findViewById(R.id.week);
        week.setVisibleItems(3);
        // The values start from the stored rule; they change only after the user scrolls.
        dstEndWDay_v = dstEndWDay_show;
        week.setViewAdapter(new EndTime2Fragment.CountryAdapter(getActivity()));
        week.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                dstEndWDay_v = week.getCurrentItem();
            }
        });
        week.setCurrentItem(dstEndWDay_show);

        // The month wheel is zero-based: Jan. is item 0 and Dec. is item 11.
        final WheelView mons = findViewById(R.id.mons);
        String montharray[] = new String[] {"Jan.","Feb.","Mar.","Apr.","May.","Jun.","Jul.","Aug.","Sep.","Oct.","Nov.","Dec."};
        ArrayWheelAdapter<String> adapter =
                new ArrayWheelAdapter<String>(getActivity(), montharray);
        adapter.setItemResource(R.layout.wheel_text_item);
        adapter.setItemTextResource(R.id.text);
        mons.setViewAdapter(adapter);
        dstEndMon_v = dstEndMon_show;
        mons.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                dstEndMon_v = mons.getCurrentItem();
            }
        });
        mons.setCurrentItem(dstEndMon_show);

        // The stored week number is one-based but the wheel is zero-based. It is set to week minus
        // 1 and read back plus 1, so "2nd" at item 1 returns 2.
        final WheelView time_week = findViewById(R.id.time_week);
        String weekarray[] = new String[] {"1st","2nd","3rd","4th"};
        ArrayWheelAdapter<String> adapter2 =
                new ArrayWheelAdapter<String>(getActivity(), weekarray);
        adapter2.setTextSize(18);
        adapter2.setItemResource(R.layout.wheel_text_item);
        adapter2.setItemTextResource(R.id.text);
        time_week.setViewAdapter(adapter2);
        dstEndWeek_v = dstEndWeek_show;
        time_week.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                dstEndWeek_v = time_week.getCurrentItem()+1;
            }
        });
        time_week.setCurrentItem(dstEndWeek_show-1);

        return mView;
    }

    /**
     * Each value equals the one parsed from the rule unless its wheel was scrolled. The result is
     * set before the screen closes.
     */
    private void backEvent() {
        Bundle bundle1 = new Bundle();
        bundle1.putInt("dstEndWDay_v", dstEndWDay_v);
        bundle1.putInt("dstEndWeek_v", dstEndWeek_v);
        bundle1.putInt("dstEndMon_v", dstEndMon_v);
        Intent intent = new Intent();
        intent.putExtras(bundle1);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Supplies the seven weekday labels to the weekday wheel. Each label is drawn in
     * wheel_text_item's text view, and the count comes from the label array.
     */
    private class CountryAdapter extends AbstractWheelTextAdapter {
        private String countries[] = new String[]{
                "Sun.","Mon.","Tue.","Wed.","Thu.","Fri.","Sat."
        };

        protected CountryAdapter(Context context) {
            super(context, R.layout.country_layout, 0);
            setItemResource(R.layout.wheel_text_item);
            setItemTextResource(R.id.text);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            return countries.length;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return countries[index];
        }
    }
}
