/*
 * Composite view that inflates the timeline_bar_layout resource into itself, so its content is
 * defined by that layout; each of the three constructors runs the same inflation.
 */
package com.selrivio.eric;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.selrivio.eric.timelinelayout.R;

/**
 * Class: CustomTimelineBar
 *
 * 畫出Bar, 並且劃出資料
 *
 */
public class CustomTimelineBar extends RelativeLayout {


    LayoutInflater inflater;
    View currentView;

    public CustomTimelineBar(Context context) {
        super(context);

        initView();
    }

    public CustomTimelineBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    public CustomTimelineBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }

    private void initView() {

        // Inflate the bar layout into this view
        inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Because attachToRoot is true, the inflated children are added to this layout and the
        // call returns this view itself.
        currentView = inflater.inflate(R.layout.timeline_bar_layout, this, true);
    }

}
