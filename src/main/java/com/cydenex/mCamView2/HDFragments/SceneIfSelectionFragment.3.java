package com.cydenex.mCamView2.HDFragments;

import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.R;

public class SceneIfSelectionFragment extends SVFragment {

	//set the unselected icon and click listener of a scene button
	public Button camera_bt_icon_setting(final Button bt, int type) {
        // The type runs from 0 to 3, but the listener gets type plus one, from 1 to 4. Any other
        // type leaves the button untouched and returns it as is.
        switch (type) {
            case 0:
                bt.setBackgroundResource(R.drawable.motion_scene_bt_unselete);
                bt.setOnClickListener(new SceneButtonOnclickListener(1, bt, null,0,null,null,0));
                break;
            case 1:
                bt.setBackgroundResource(R.drawable.sound_scene_bt_unselete);
                bt.setOnClickListener(new SceneButtonOnclickListener(2,bt, null,0,null,null,0));
                break;
            case 2:
                bt.setBackgroundResource(R.drawable.pir_scene_bt_unselete);
                bt.setOnClickListener(new SceneButtonOnclickListener(3,bt, null,0,null,null,0));
                break;
            case 3:
                bt.setBackgroundResource(R.drawable.temp_scene_bt_unselete);
                bt.setOnClickListener(new SceneButtonOnclickListener(4, bt, null,0,null,null,0));
                break;
            default:
                break;
        }
        return bt;
    }
	
	//set the selected icon and click listener of a scene button
	public Button seleted_camera_bt_icon(final Button bt, int type) {
        // This uses the same type-to-listener mapping as camera_bt_icon_setting, so both states of
        // a button send the same scene id.
        switch (type) {
            case 0:
                bt.setBackgroundResource(R.drawable.motion_scene_bt);
                bt.setOnClickListener(new SceneButtonOnclickListener(1, bt,null,0,null,null,0));
                break;
            case 1:
                bt.setBackgroundResource(R.drawable.sound_scene_bt);
                bt.setOnClickListener(new SceneButtonOnclickListener(2,bt, null,0,null,null,0));
                break;
            case 2:
                bt.setBackgroundResource(R.drawable.pir_scene_bt);
                bt.setOnClickListener(new SceneButtonOnclickListener(3,bt, null,0,null,null,0));
                break;
            case 3:
                bt.setBackgroundResource(R.drawable.temp_scene_bt);
                bt.setOnClickListener(new SceneButtonOnclickListener(4, bt,null,0,null,null,0));
                break;
            default:
                break;
        }
        return bt;
    }
	
	
	//change the button name
    public TextView camera_bt_name_setting(TextView tv, int type){

        // The type uses the same 0 to 3 order as the icon methods, so the name matches the icon.
        // Any other type leaves the text as it was.
        switch (type) {
            case 0:
                tv.setText(getResources().getString(R.string.motion));
                break;
            case 1:
                tv.setText(getResources().getString(R.string.sound_sensor));
                break;
            case 2:
                tv.setText(getResources().getString(R.string.pir));
                break;
            case 3:	
                tv.setText(getResources().getString(R.string.temperature));
                break;
            default:
                break;
        }
        return tv;
    }
	
	private void showColorOnBulb(final Button mBt, final ImageView mImageView, int color, boolean active) {

        mImageView.setVisibility(View.VISIBLE);
        Drawable colorBulb;
        // An active bulb uses the "_s" variants of the frame and mask images, and an inactive one
        // uses the plain variants.
        if(active){

            mImageView.setBackground(getResources()
                    .getDrawable(R.drawable.zwave_colorful_info_off_s));
            colorBulb =
                    getResources().getDrawable(R.drawable.zwave_colorful_info_s_mask);
        }else{

            mImageView.setBackground(getResources()
                    .getDrawable(R.drawable.zwave_colorful_info_off));
            colorBulb =
                    getResources().getDrawable(R.drawable.zwave_colorful_info_mask);
        }
        // This sets an empty button background so that only the tinted bulb image shows.
        mBt.setBackgroundResource(R.drawable.device_icon_empty_for_colorbulb);

        //tint the bulb mask with the given color
        ColorFilter mColorFilter = new LightingColorFilter(0xff000000,color);
        // mutate() gives this drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource.
        colorBulb.mutate();
        colorBulb.setColorFilter(mColorFilter);
        mImageView.setImageDrawable(colorBulb);
    }
}
