/*
 * Reopens room page 6 of the activity held by the RoomButtonClickListener. It makes
 * Zwave_room_page[6] visible, hides the sixth page's up and down layouts, lets the ViewPager
 * scroll and shows the dot indicator. It then removes the pending buttons and sets
 * is_wait_progress_btn to false.
 */
package com.cydenex.mCamView2;

import android.view.View;
import android.widget.Button;

import java.util.Iterator;

final class ZwaveRoomPageClickListener6 implements View.OnClickListener {
    final LiveVideoActivityZ.RoomButtonClickListener roomListener;

    ZwaveRoomPageClickListener6(LiveVideoActivityZ.RoomButtonClickListener listener) {
        this.roomListener = listener;
    }

    public void onClick(View v) {
        // Index 6 is used, so Zwave_room_page needs at least seven entries for this listener.
        this.roomListener.activity.Zwave_room_page[6].setVisibility(View.VISIBLE);
        this.roomListener.activity.zwave_room_rl_up_6.setVisibility(View.GONE);
        this.roomListener.activity.zwave_room_rl_down_6.setVisibility(View.GONE);
        this.roomListener.activity.mViewPager.setScrollble(true);
        this.roomListener.activity.dotLayout.setVisibility(View.VISIBLE);

        // Drop all buttons still waiting for a response
        Iterator iterator = this.roomListener.activity.btn_waittime_map.keySet().iterator();

        while(true) {

            while(iterator.hasNext()) {
                Button btn_waiting = (Button)iterator.next();
                Long ms = this.roomListener.activity.btn_waittime_map.get(btn_waiting);
                // Only entries with a non-null wait time are handled; keys mapped to null remain
                // in btn_waittime_map.
                if (ms != null) {
                    if (this.roomListener.activity.scaleXDevice != null && this.roomListener.activity.scaleXDevice.isRunning()) {
                        this.roomListener.activity.scaleXDevice.cancel();
                    }

                    // The button is taken out of zwave_x1 only when zwave_x1 is its direct parent;
                    // a button under another parent stays in place but still leaves the map.
                    if (this.roomListener.activity.zwave_x1 == btn_waiting.getParent()) {
                        this.roomListener.activity.zwave_x1.removeView(btn_waiting);
                    }

                    this.roomListener.activity.btn_waittime_map.remove(btn_waiting);
                }
            }

            this.roomListener.activity.is_wait_progress_btn = false;
            return;
        }
    }
}
