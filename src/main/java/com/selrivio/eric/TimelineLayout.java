/*
 * Compound view that inflates its own layout and hands a TimelineDataManager's list and scale to
 * the bar inside it.
 */
package com.selrivio.eric;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.selrivio.eric.timelinelayout.R;

public class TimelineLayout extends RelativeLayout {
    private CustomColorfulBar colorfulBar;
    private View currentView;
    private LayoutInflater inflater;
    public TimelineLayout(Context context) {
        super(context);
        initView();
    }

    public TimelineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TimelineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot set to true, inflate returns this layout itself, so the bar lookup
        // searches the newly inflated children.
        currentView = inflater.inflate(R.layout.timeline_layout , this , true);
        colorfulBar = currentView.findViewById(R.id.colorfulBar);
    }
    //将数据传入
    public void inputTimelineData(TimelineDataManager dataManager){
        // A null manager is ignored. The bar's max value is set before the list, so the redraw
        // uses the manager's percent scale.
        if(dataManager != null){
            colorfulBar.setBarMaxValue(dataManager.getPercentMaxValue());
            //将列表传入，并重新绘制
            colorfulBar.inputTimelineData(dataManager.getItemArrayList());
            colorfulBar.invalidate();
        }
    }
}
