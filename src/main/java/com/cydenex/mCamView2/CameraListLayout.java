package com.cydenex.mCamView2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The row of a camera or recording list (camera_list_layout, local_playback_list_layout): its
 * children pass their clicks up to it, so the row is the unit the lists handle.
 */
public class CameraListLayout extends RelativeLayout {
    public CameraListLayout(Context context) {
        super(context);
    }

    public CameraListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
