/*
 * Shows a Google Home help screen as an expandable list of headings with their instruction lines.
 * onCreate locks the orientation and fills in the shared help layout, then calls showSupportType.
 * showSupportType builds the parallel groups and children lists and attaches the inner adapter.
 * The adapter reads both lists by position and, for each child row, picks a letter or number
 * prefix from the group and child index. The adapter's constructor also sets the activity's
 * mContext, which both row builders need in order to inflate views.
 */
package com.cydenex.mCamView2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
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

public class HelpforGoogleHome extends FragmentActivity {
    ExpandableListView listView;
    ExpandableListAdapter mAdapter;
    TextView ggyy;
    /**
     * Written by the adapter's constructor and used by getChildView and getGroupView to reach the
     * inflater, so it stays null until the adapter exists.
     */
    Context mContext;
    /**
     * Heading text per group, in display order; index i here pairs with children.get(i), so both
     * lists must be built with the same length and order.
     */
    private List<String> groups = null;
    /**
     * Rows under each heading, read by the adapter by position; an empty inner list gives a
     * heading that expands to nothing.
     */
    private List<List<String>> children = null;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tablets, as flagged by SplashScreen.isTablet, follow the sensor within landscape; every
        // other device is held in portrait.
        if (SplashScreen.isTablet) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Reuses the Alexa help layout, so the title, list and back button ids come from there and
        // the title text is replaced below.
        this.setContentView(R.layout.alexa_setup);
        listView = findViewById(R.id.list);
        TextView title = findViewById(R.id.alexa_setup_text);
        title.setText(R.string.google_home_help_title);
        title.setTextSize(16);
        // Must run after listView is assigned, because showSupportType sets the adapter on it.
        showSupportType();
        Button back = findViewById(R.id.alexa_back);
        ggyy = findViewById(R.id.alexa_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Rebuilds both lists from string resources, then creates a new adapter and attaches it to
     * listView; each call replaces the previous lists and adapter.
     */
    public void showSupportType() {
        this.groups = new ArrayList<String>();
        this.groups.add(getString(R.string.setup_google_home));
        this.groups.add(getString(R.string.connect_to_google_home));
        this.groups.add(getString(R.string.how_to_voice_control));
        this.groups.add(getString(R.string.googlehome_control_light));
        this.groups.add(getString(R.string.googlehome_control_thermostats));
        this.groups.add(getString(R.string.googlehome_control_switch));
        this.groups.add(getString(R.string.googlehome_control_scenes));
        this.groups.add(getString(R.string.googlehome_synchronize_devices));
        this.groups.add(getString(R.string.googlehome_notice));

        List<String> setup = new ArrayList<String>();
        List<String> connect = new ArrayList<String>();
        // Left empty on purpose for the voice-control heading, which acts as a section label with
        // no rows.
        List<String> control = new ArrayList<String>();
        List<String> light = new ArrayList<String>();
        List<String> thermostats = new ArrayList<String>();
        List<String> switch1 = new ArrayList<String>();
        List<String> scenes = new ArrayList<String>();
        List<String> sync = new ArrayList<String>();
        List<String> notes = new ArrayList<String>();

        setup.add(getString(R.string.setup_google_home_a));
        setup.add(getString(R.string.setup_google_home_b));

        connect.add(getString(R.string.connect_to_google_home_a));
        connect.add(getString(R.string.connect_to_google_home_b));
        connect.add(getString(R.string.connect_to_google_home_c));
        // Only the entries passed through CameraUtils.convertCustomServiceName are altered before
        // display; the others are shown as read from resources.
        connect.add(CameraUtils.convertCustomServiceName(getString(R.string.connect_to_google_home_d)));
        connect.add(getString(R.string.connect_to_google_home_e));

        // The "OK Google" line is child 0 in the light, thermostat and switch groups, and
        // getChildView gives it no number prefix.
        light.add(getString(R.string.say_ok_google));
        light.add(getString(R.string.googlehome_control_light_1));
        light.add(getString(R.string.googlehome_control_light_2));
        light.add(getString(R.string.googlehome_control_light_3));
        light.add(getString(R.string.googlehome_control_light_4));
        light.add(getString(R.string.googlehome_control_light_5));
        light.add(getString(R.string.googlehome_control_light_6));
        light.add(getString(R.string.googlehome_control_light_7));
        light.add(getString(R.string.googlehome_control_light_8));

        thermostats.add(getString(R.string.say_ok_google));
        thermostats.add(getString(R.string.googlehome_control_thermostats_1));
        thermostats.add(getString(R.string.googlehome_control_thermostats_2));
        thermostats.add(getString(R.string.googlehome_control_thermostats_3));
        thermostats.add(getString(R.string.googlehome_control_thermostats_4));
        thermostats.add(getString(R.string.googlehome_control_thermostats_5));
        thermostats.add(getString(R.string.googlehome_control_thermostats_6));
        thermostats.add(getString(R.string.googlehome_control_thermostats_7));
        thermostats.add(getString(R.string.googlehome_control_thermostats_8));
        thermostats.add(getString(R.string.googlehome_control_thermostats_9));

        switch1.add(getString(R.string.say_ok_google));
        switch1.add(getString(R.string.googlehome_control_switch_1));
        switch1.add(getString(R.string.googlehome_control_switch_2));

        scenes.add(getString(R.string.googlehome_control_scenes_1));
        scenes.add(getString(R.string.googlehome_control_scenes_2));

        sync.add(getString(R.string.googlehome_synchronize_devices_1));

        notes.add(CameraUtils.convertCustomServiceName(getString(R.string.googlehome_notice_1)));
        notes.add(CameraUtils.convertCustomServiceName(getString(R.string.googlehome_notice_2)));
        notes.add(getString(R.string.googlehome_notice_3));
        notes.add(getString(R.string.googlehome_notice_4));
        // Added in the same order as the nine headings, so children.get(2) is the empty control
        // list for the voice-control heading.
        this.children = new ArrayList<List<String>>();

        this.children.add(setup);
        this.children.add(connect);
        this.children.add(control);
        this.children.add(light);
        this.children.add(thermostats);
        this.children.add(switch1);
        this.children.add(scenes);
        this.children.add(sync);
        this.children.add(notes);
        // Its constructor stores this activity into mContext before any row can be drawn.
        this.mAdapter = new HelpforGoogleHome.MyExpandableListAdapter(this);
        this.listView.setAdapter(this.mAdapter);
        registerForContextMenu(this.listView);
        this.listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            // Returning false leaves the click unhandled, so the list's own expand and collapse
            // still run.
            public boolean onGroupClick(ExpandableListView posparent, View v, int groupPosition, long id) {
                return false;
            }
        });
    }

    /**
     * Inner class so it can read the activity's groups, children and mContext directly; it holds
     * no data of its own.
     */
    public class MyExpandableListAdapter extends BaseExpandableListAdapter {
        public MyExpandableListAdapter(Context context) {
            HelpforGoogleHome.this.mContext = context;
        }

        public Object getChild(int groupPosition, int childPosition) {
            return ((List) HelpforGoogleHome.this.children.get(groupPosition)).get(childPosition);
        }

        /**
         * Ids are just positions; the lists never change once built, which is what lets
         * hasStableIds report true.
         */
        public long getChildId(int groupPosition, int childPosition) {
            return (long) childPosition;
        }

        public int getChildrenCount(int groupPosition) {
            return ((List) HelpforGoogleHome.this.children.get(groupPosition)).size();
        }

        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored, so no prefix text
            // carries over from another row.
            convertView = ((LayoutInflater) HelpforGoogleHome.this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.alexa_setup_child, null);
            Typeface typeface = AppUtils.getTypefaceByCustom(HelpforGoogleHome.this.getAssets());
            TextView childText = convertView.findViewById(R.id.alexa_child_text);
            TextView title = convertView.findViewById(R.id.title_str);
            // Prefix chosen by group, then by child. Groups 2 and 7 have no case, so their title
            // keeps whatever the layout holds.
            switch (groupPosition) {
                case 0:
                    switch (childPosition) {
                        case 0:
                            title.setText("A. ");
                            break;
                        case 1:
                            title.setText("B. ");
                            break;
                        default:
                            title.setText("");
                    }
                    break;
                case 1:
                    switch (childPosition) {
                        case 0:
                            title.setText("A. ");
                            break;
                        case 1:
                            title.setText("B. ");
                            break;
                        case 2:
                            title.setText("C. ");
                            break;
                        case 3:
                            title.setText("D. ");
                            break;
                        case 4:
                            title.setText("E. ");
                            break;
                        default:
                            title.setText("");
                    }
                    break;
                // Light group: child 0, the "OK Google" line, is blank, and children 1 to 8 get
                // "1. " to "8. ".
                case 3:
                    switch (childPosition) {
                        case 1:
                            title.setText("1. ");
                            break;
                        case 2:
                            title.setText("2. ");
                            break;
                        case 3:
                            title.setText("3. ");
                            break;
                        case 4:
                            title.setText("4. ");
                            break;
                        case 5:
                            title.setText("5. ");
                            break;
                        case 6:
                            title.setText("6. ");
                            break;
                        case 7:
                            title.setText("7. ");
                            break;
                        case 8:
                            title.setText("8. ");
                            break;
                        default:
                            title.setText("");
                    }
                    break;
                // Thermostat group: children 1 to 4 get "1. " to "4. ", child 5 falls to the blank
                // default, and 6 to 8 get "5. " to "7. ". Child 9 is blank, so childPosition 6
                // shows "5. ".
                case 4:
                    switch (childPosition) {
                        case 1:
                            title.setText("1. ");
                            break;
                        case 2:
                            title.setText("2. ");
                            break;
                        case 3:
                            title.setText("3. ");
                            break;
                        case 4:
                            title.setText("4. ");
                            break;
                        case 6:
                            title.setText("5. ");
                            break;
                        case 7:
                            title.setText("6. ");
                            break;
                        case 8:
                            title.setText("7. ");
                            break;
                        default:
                            title.setText("");
                    }
                    break;
                case 5:
                    switch (childPosition) {
                        case 1:
                            title.setText("1. ");
                            break;
                        case 2:
                            title.setText("2. ");
                            break;
                        default:
                            title.setText("");
                    }
                    break;
                // Scenes are numbered from child 0, unlike the groups that open with the "OK
                // Google" line.
                case 6:
                    switch (childPosition) {
                        case 0:
                            title.setText("1. ");
                            break;
                        case 1:
                            title.setText("2. ");
                            break;
                        default:
                            title.setText("");
                    }
                    break;
                // There is no default here; the notes list has four children, so positions 0 to 3
                // are all covered.
                case 8:
                    switch (childPosition) {
                        case 0:
                            title.setText("1. ");
                            break;
                        case 1:
                            title.setText("2. ");
                            break;
                        case 2:
                            title.setText("3. ");
                            break;
                        case 3:
                            title.setText("4. ");
                            break;
                    }
                    break;
            }

            childText.setTypeface(typeface);
            // Same lookup as getChild; a position outside the group's list would throw
            // IndexOutOfBoundsException.
            childText.setText((CharSequence) ((List) HelpforGoogleHome.this.children.get(groupPosition)).get(childPosition));
            return convertView;
        }

        public Object getGroup(int groupPosition) {
            return HelpforGoogleHome.this.groups.get(groupPosition);
        }

        public int getGroupCount() {
            return HelpforGoogleHome.this.groups.size();
        }

        public long getGroupId(int groupPosition) {
            return (long) groupPosition;
        }

        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Inflated fresh for each heading, like the child rows, and given the custom typeface.
            convertView = ((LayoutInflater) HelpforGoogleHome.this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.alexa_setup_group, null);
            Typeface typeface = AppUtils.getTypefaceByCustom(HelpforGoogleHome.this.getAssets());
            TextView groupText = convertView.findViewById(R.id.alexa_group_text);
            groupText.setTypeface(typeface);
            groupText.setText(this.getGroup(groupPosition).toString());
            ImageView listIcon = convertView.findViewById(R.id.listim);
            // The voice-control heading, which has no rows, is set apart in bold white.
            if (groupPosition == 2) {
                groupText.setTextColor(Color.WHITE);
                groupText.setTypeface(groupText.getTypeface(), Typeface.BOLD);
            }

            return convertView;
        }

        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Group 2 has no children, so this only guards that group; every row in the other
            // groups can be selected.
            if(groupPosition==2) {
                return false;
            }else {
                return true;
            }
        }
    }
}
