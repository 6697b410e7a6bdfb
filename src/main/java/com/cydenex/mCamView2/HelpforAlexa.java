/*
 * Shows setup instructions as an expandable list of six headings, each opening onto its own list
 * of steps, all read from string resources. onCreate fixes the orientation, then showSupportType
 * fills the groups and children lists and attaches MyExpandableListAdapter. The inner adapter
 * reads those two outer fields directly, so the steps under heading i are children.get(i). Each
 * child row gets a letter or number prefix chosen by its group and position, followed by the step
 * text. The back button closes the activity.
 */
package com.cydenex.mCamView2;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cydenex.utility.AppUtils;
import com.cydenex.utility.CameraUtils;

import java.util.ArrayList;
import java.util.List;

public class HelpforAlexa extends FragmentActivity {
    ExpandableListView listView;
    /**
     * Context used by the adapter for inflating rows; the adapter's constructor sets it.
     */
    Context mContext;

    TextView ggyy;

    ExpandableListAdapter mAdapter;

    /**
     * Headings and their step lists, kept index-aligned: groups.get(i) heads children.get(i). Both
     * are null until showSupportType runs.
     */
    private List<String> groups = null;
    private List<List<String>> children = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tablets get sensor-driven landscape; other devices are locked to portrait.
        if (SplashScreen.isTablet) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.alexa_setup);
        listView = findViewById(R.id.list);
        // Must run after listView is found, because it sets the adapter on it.
        showSupportType();

        Button backtoMain = findViewById(R.id.alexa_back);

        // Same view as backtoMain, held again through a TextView reference; Button extends
        // TextView, so the lookup type fits.
        ggyy = findViewById(R.id.alexa_back);

        backtoMain.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void showSupportType() {
        // Order here must match the children lists below and the group cases in getChildView:
        // index 0 is the setup heading, index 5 the notice heading.
        groups = new ArrayList();
        groups.add(getString(R.string.alexa_setup));
        groups.add(getString(R.string.alexa_enable_skill));
        groups.add(getString(R.string.alexa_log_in_your_z_wave_gateway));
        groups.add(getString(R.string.alexa_discover_devices));
        groups.add(getString(R.string.alexa_instructions_device_scene_control));
        groups.add(getString(R.string.alexa_notice));

        // One list per heading; their sizes end up 3, 4, 3, 3, 4 and 5.
        List<String> alexa_setup_a = new ArrayList();
        List<String> alexa_setup_b = new ArrayList();
        List<String> alexa_setup_c = new ArrayList();
        List<String> alexa_setup_d = new ArrayList();
        List<String> alexa_setup_e = new ArrayList();
        List<String> alexa_setup_f = new ArrayList();

        alexa_setup_a.add(getString(R.string.alexa_setup_a));
        alexa_setup_a.add(getString(R.string.alexa_setup_b));
        alexa_setup_a.add(getString(R.string.alexa_setup_c));

        alexa_setup_b.add(getString(R.string.alexa_enable_skill_a));
        alexa_setup_b.add(getString(R.string.alexa_enable_skill_b));
        // Only this entry passes through CameraUtils.convertCustomServiceName before being listed.
        alexa_setup_b.add(CameraUtils.convertCustomServiceName(getString(R.string.alexa_enable_skill_c)));
        alexa_setup_b.add(getString(R.string.alexa_enable_skill_d));

        alexa_setup_c.add(getString(R.string.alexa_log_in_your_z_wave_gateway_a));
        alexa_setup_c.add(getString(R.string.alexa_log_in_your_z_wave_gateway_b));
        alexa_setup_c.add(getString(R.string.alexa_Log_in_your_z_wave_camera_c));

        alexa_setup_d.add(getString(R.string.alexa_discover_devices_a));
        alexa_setup_d.add(getString(R.string.alexa_discover_devices_b));
        alexa_setup_d.add(getString(R.string.alexa_discover_devices_c));

        alexa_setup_e.add(getString(R.string.alexa_instructions_device_scene_control_a));
        alexa_setup_e.add(getString(R.string.alexa_instructions_device_scene_control_b));
        alexa_setup_e.add(getString(R.string.alexa_instructions_device_scene_control_c));
        alexa_setup_e.add(getString(R.string.alexa_instructions_device_scene_control_d));


        alexa_setup_f.add(getString(R.string.alexa_notice_gateway_a));
        alexa_setup_f.add(getString(R.string.alexa_notice_b));
        alexa_setup_f.add(getString(R.string.alexa_notice_c));
        alexa_setup_f.add(getString(R.string.alexa_notice_d));
        alexa_setup_f.add(getString(R.string.alexa_notice_e));


        // Added in the same order as the headings, so children.get(1) holds the four entries of
        // the second heading.
        children = new ArrayList();

        children.add(alexa_setup_a);
        children.add(alexa_setup_b);
        children.add(alexa_setup_c);
        children.add(alexa_setup_d);
        children.add(alexa_setup_e);
        children.add(alexa_setup_f);

        // The constructor also sets mContext, which both view methods need before the list asks
        // for rows.
        mAdapter = new MyExpandableListAdapter(this);

        listView.setAdapter(mAdapter);
        registerForContextMenu(listView);

        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false leaves the click unhandled, so ExpandableListView performs its
                // normal expand or collapse.
                return false;
            }

        });
    }

    // 设置Adapter
    public class MyExpandableListAdapter extends BaseExpandableListAdapter {


        // ExpandableListAdapter()构造函数
        public MyExpandableListAdapter(Context context) {
            // Stores the context in the outer activity's field, not in the adapter.
            mContext = context;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Positions come from the list view; a position outside the lists built in
            // showSupportType throws IndexOutOfBoundsException.
            return children.get(groupPosition).get(childPosition);
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return children.get(groupPosition).size();
        }

        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and replaces the passed convertView, so no row
            // view is reused.
            LayoutInflater layoutInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.alexa_setup_child,
                    null);


            // The typeface is fetched from AppUtils for each row and applied to the step text
            // only, not to the prefix.
            Typeface typefaceTemp = AppUtils.getTypefaceByCustom(getAssets());
            TextView codekey = convertView
                    .findViewById(R.id.alexa_child_text);
            TextView counts = convertView
                    .findViewById(R.id.title_str);
            // Picks the step prefix: groups 0 to 2 use letters and groups 3 to 5 use numbers. A
            // position with no matching case leaves title_str with whatever text the layout gives
            // it.
            switch (groupPosition) {
                case 0:
                    switch (childPosition) {
                        case 0:
                            counts.setText("A. ");
                            break;
                        case 1:
                            counts.setText("B. ");
                            break;
                        case 2:
                            counts.setText("C. ");
                            break;
                    }
                    break;

                case 1:
                    switch (childPosition) {
                        case 0:
                            counts.setText("A. ");
                            break;
                        case 1:
                            counts.setText("B. ");
                            break;
                        case 2:
                            counts.setText("C. ");
                            break;
                        case 3:
                            counts.setText("D. ");
                            break;
                    }
                    break;

                case 2:
                    switch (childPosition) {
                        case 0:
                            counts.setText("A. ");
                            break;
                        case 1:
                            counts.setText("B. ");
                            break;
                        case 2:
                            counts.setText("C. ");
                            break;
                    }
                    break;

                case 3:
                    // Group 3 has cases only for positions 1 and 2, so its first step (position 0)
                    // gets no prefix here, and the other two read 1. and 2.
                    switch (childPosition) {
                        case 1:
                            counts.setText("1. ");
                            break;
                        case 2:
                            counts.setText("2. ");
                            break;
                    }
                    break;
                case 4:
                    switch (childPosition) {
                        case 0:
                            counts.setText("1. ");
                            break;
                        case 1:
                            counts.setText("2. ");
                            break;
                        case 2:
                            counts.setText("3. ");
                            break;
                        case 3:
                            counts.setText("4. ");
                            break;
                    }
                    // This second switch sets the same labels for positions 0 to 3 and adds 5. for
                    // position 4; group 4 holds four steps, so they read 1. to 4.
                    switch (childPosition) {
                        case 0:
                            counts.setText("1. ");
                            break;
                        case 1:
                            counts.setText("2. ");
                            break;
                        case 2:
                            counts.setText("3. ");
                            break;
                        case 3:
                            counts.setText("4. ");
                            break;
                        case 4:
                            counts.setText("5. ");
                            break;
                    }

                    break;
                case 5:
                    // Group 5's five notice entries map to 1. through 5.
                    switch (childPosition) {
                        case 0:
                            counts.setText("1. ");
                            break;
                        case 1:
                            counts.setText("2. ");
                            break;
                        case 2:
                            counts.setText("3. ");
                            break;
                        case 3:
                            counts.setText("4. ");
                            break;
                        case 4:
                            counts.setText("5. ");
                            break;
                    }
            }


            codekey.setTypeface(typefaceTemp);
            // Step text comes straight from children, the same value getChild returns.
            codekey.setText((CharSequence) children.get(groupPosition).get(
                    childPosition));

            return convertView;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are the positions themselves; the lists are built once in showSupportType and
            // not changed afterwards, so these ids stay stable, as hasStableIds reports.
            return childPosition;
        }

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        /**
         * 取得用于显示给定分组的视图. 这个方法仅返回分组的视图对象
         */
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Like getChildView, inflates a fresh row each time and shows the heading text in the
            // custom typeface.
            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.alexa_setup_group,
                    null);
            Typeface typefaceTemp = AppUtils.getTypefaceByCustom(getAssets());
            TextView text_groupName = convertView
                    .findViewById(R.id.alexa_group_text);
            text_groupName.setTypeface(typefaceTemp);
            text_groupName.setText(getGroup(groupPosition).toString());
            ImageView lineimg = convertView.findViewById(R.id.listim);


            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Every step row can be selected.
            return true;
        }

    }
}
