/*
 * Declares how a device renders itself: filling an icon button, side images, a text and camera
 * pair, and naming its command class.
 */
package com.cydenex.mCamView2.DevicePageUtils;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydenex.mCamView2.CameraData;

public interface DeviceViewIFace {
    void setDetailIcon(final Button btIcon, final ImageView imgRight, final ImageView imgLeft, final TextView textView, final CameraData pair);
    void setCommandClassName(TextView name);

}
