/*
 * Shows an IFTTT help screen as an expandable list with two headings, setup and more applets.
 * onCreate locks the orientation, fills in the shared help layout and calls showSupportType. That
 * method builds the parallel groups and children lists and attaches the inner adapter. The adapter
 * reads both lists by position and adds a letter prefix to each child row. Its constructor sets
 * the activity's mContext, which the row builders use to inflate views.
 */
package com.cydenex.mCamView2;

import android.annotation.SuppressLint;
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
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cydenex.utility.AppUtils;
import com.cydenex.utility.CameraUtils;

import java.util.ArrayList;
import java.util.List;

public class HelpforIFTTT extends FragmentActivity {
    ExpandableListView listView;
    ExpandableListAdapter mAdapter;
    TextView ggyy;
    /**
     * Assigned when the adapter is built; the row builders rely on it to get the inflater.
     */
    Context mContext;
    /**
     * Heading text; index i matches children.get(i), so both lists must keep the same length and
     * order.
     */
    private List<String> groups = null;
    /**
     * Rows per heading: six setup steps and four applet lines, read by the adapter by position.
     */
    private List<List<String>> children = null;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tablets stay in sensor-driven landscape; other devices stay in portrait.
        if (SplashScreen.isTablet) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        this.setContentView(R.layout.alexa_setup);
        listView = findViewById(R.id.list);
        TextView title = findViewById(R.id.alexa_setup_text);
        title.setText(R.string.ifttt_help_title);
        // Must follow the listView lookup, because showSupportType attaches the adapter to it.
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
     * Builds both lists from string resources, then makes a new adapter and attaches it; calling
     * it again replaces the old lists and adapter.
     */
    public void showSupportType() {
        this.groups = new ArrayList<String>();
        // The setup heading and some child lines pass through
        // CameraUtils.convertCustomServiceName; the rest are shown as read.
        this.groups.add(CameraUtils.convertCustomServiceName(getString(R.string.setup_ifttt)));
        this.groups.add(getString(R.string.more_ifttt_applets));

        List<String> setup = new ArrayList<String>();
        List<String> applets = new ArrayList<String>();

        setup.add(getString(R.string.setup_ifttt_1));
        setup.add(getString(R.string.setup_ifttt_2));
        setup.add(getString(R.string.setup_ifttt_3));
        setup.add(CameraUtils.convertCustomServiceName(getString(R.string.setup_ifttt_4)));
        setup.add(getString(R.string.setup_ifttt_5));
        setup.add(getString(R.string.setup_ifttt_6));

        applets.add(getString(R.string.more_ifttt_applets_1));
        applets.add(getString(R.string.more_ifttt_applets_2));
        applets.add(CameraUtils.convertCustomServiceName(getString(R.string.more_ifttt_applets_3)));
        applets.add(getString(R.string.more_ifttt_applets_4));
        this.children = new ArrayList<List<String>>();

        // Order matters: setup becomes group 0 and applets group 1, matching the headings above.
        this.children.add(setup);
        this.children.add(applets);
        this.mAdapter = new HelpforIFTTT.MyExpandableListAdapter(this);
        this.listView.setAdapter(this.mAdapter);
        registerForContextMenu(this.listView);
        this.listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            // Returning false lets the list carry out its default expand or collapse on the
            // heading click.
            public boolean onGroupClick(ExpandableListView posparent, View v, int groupPosition, long id) {
                return false;
            }
        });
    }

    public class MyExpandableListAdapter extends BaseExpandableListAdapter {
        public MyExpandableListAdapter(Context context) {
            HelpforIFTTT.this.mContext = context;
        }

        public Object getChild(int groupPosition, int childPosition) {
            return ((List) HelpforIFTTT.this.children.get(groupPosition)).get(childPosition);
        }

        /**
         * Ids are positions, which stay valid because the lists are fixed after showSupportType.
         */
        public long getChildId(int groupPosition, int childPosition) {
            return (long) childPosition;
        }

        public int getChildrenCount(int groupPosition) {
            return ((List) HelpforIFTTT.this.children.get(groupPosition)).size();
        }

        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is ignored.
            convertView = ((LayoutInflater) HelpforIFTTT.this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.alexa_setup_child, null);
            Typeface typeface = AppUtils.getTypefaceByCustom(HelpforIFTTT.this.getAssets());
            TextView childText = convertView.findViewById(R.id.alexa_child_text);
            TextView title = convertView.findViewById(R.id.title_str);
            // Setup children 0 to 5 map to "A. " to "F. ". In the applets group, children 0 and 1
            // get "A. " and "B. ", child 2 gets three spaces, and child 3 gets "C. ".
            switch (groupPosition) {
                case 0:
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
                        case 5:
                            title.setText("F. ");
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
                        case 3:
                            title.setText("C. ");
                            break;
                        default:
                            title.setText("   ");
                    }
                    break;
            }

            childText.setTypeface(typeface);
            // Row text comes from the same children entry that getChild returns.
            childText.setText((CharSequence) ((List) HelpforIFTTT.this.children.get(groupPosition)).get(childPosition));
            return convertView;
        }

        public Object getGroup(int groupPosition) {
            return HelpforIFTTT.this.groups.get(groupPosition);
        }

        public int getGroupCount() {
            return HelpforIFTTT.this.groups.size();
        }

        public long getGroupId(int groupPosition) {
            return (long) groupPosition;
        }

        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            convertView = ((LayoutInflater) HelpforIFTTT.this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.alexa_setup_group, null);
            Typeface typeface = AppUtils.getTypefaceByCustom(HelpforIFTTT.this.getAssets());
            TextView groupText = convertView.findViewById(R.id.alexa_group_text);
            groupText.setTypeface(typeface);
            groupText.setText(this.getGroup(groupPosition).toString());

            return convertView;
        }

        /**
         * True because ids equal positions and the lists never change after they are built.
         */
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Every child row in both groups can be selected.
            return true;
        }
    }
}
