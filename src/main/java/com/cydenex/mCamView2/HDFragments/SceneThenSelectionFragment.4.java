package com.cydenex.mCamView2.HDFragments;

import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.ZwaveSceneAllInfoData;

public class SceneThenSelectionFragment extends SVFragment implements View.OnTouchListener {

	/**
	 * Forces both flags to 1, overwriting whatever the scene data held.
	 */
	private void adjustSceneDataForZXT310(ZwaveSceneAllInfoData.CmdStatus cmdStatus){
		cmdStatus.isControllble = 1;
		cmdStatus.support_avir_extender = 1;
		
	}
	
	/**
	 * Sets the label for the same selected values the icon methods use. Unlisted values leave the
	 * text unchanged.
	 */
	public  TextView camera_bt_name_setting(TextView view,int selected){ 
		switch(selected){
		   case 1:
			   view.setText(getResources().getString(R.string.schedule_sdCard));
			   break;
		   case 2:
			   view.setText(getResources().getString(R.string.schedule_nas_cloud));
			   break;
		   case 4:
			   view.setText(getResources().getString(R.string.email));
			   break;
		   case 8:
			   view.setText(getResources().getString(R.string.speaker));
			   break;
		   case 32:
			   view.setText(getResources().getString(R.string.patrol));
			   break;
		   case 16:
			   view.setText(getResources().getString(R.string.show_house_mode_home));
			   break;
		   case 17:
			   view.setText(getResources().getString(R.string.show_house_mode_away));
			   break;
		   case 18:
			   view.setText(getResources().getString(R.string.show_house_mode_sleep));
			   break;
		}
		return view;
	}
	
    /**
     * Shows the enabled icon for a selected action and binds its click listener. Values 1, 2, 4, 8
     * and 32 are single bits; 16, 17 and 18 are modes. Any other value leaves the button unchanged
     * and returns it as is.
     */
    public  Button seleted_camera_bt_icon(Button btn, int selected){
    	// The listener receives the message type that matches the selected action.
    	switch(selected){
		   case 1:
			   btn.setBackgroundResource(R.drawable.zwave_camera_sd_enable_scene_list);
			   // The message types must match those in camera_bt_icon_setting, so a button behaves
			   // the same whichever icon state it shows.
			   btn.setOnClickListener(new SceneButtonOnclickListener(1,btn,null,0,null,null,0));
			   break;
		   case 2:
			   btn.setBackgroundResource(R.drawable.zwave_camera_nas_enable_scene_list);
			   btn.setOnClickListener(new SceneButtonOnclickListener(2,btn,null,0,null,null,0));
			   break;
		   case 4:
			   btn.setBackgroundResource(R.drawable.zwave_camera_email_enable_scene_list);
			   btn.setOnClickListener(new SceneButtonOnclickListener(3,btn,null,0,null,null,0));
			   break;
		   case 8:
			   btn.setBackgroundResource(R.drawable.zwave_camera_alarm_enable_scene_list);
			   btn.setOnClickListener(new SceneButtonOnclickListener(4,btn,null,0,null,null,0));
			   break;
		   case 32:
			   btn.setBackgroundResource(R.drawable.zwave_camera_patrol_enable_scene_list);
			   btn.setOnClickListener(new SceneButtonOnclickListener(35,btn,null,0,null,null,0));
			   break;
		   case 16:
			   btn.setBackgroundResource(R.drawable.when_modehome_s);
			   btn.setOnClickListener(new SceneButtonOnclickListener(16,btn,null,0,null,null,0));
			   break;
		   case 17:
			   btn.setBackgroundResource(R.drawable.when_modeaway_s);
			   btn.setOnClickListener(new SceneButtonOnclickListener(18,btn,null,0,null,null,0));
			   break;
		   case 18:
			   btn.setBackgroundResource(R.drawable.when_modesleep_s);
			   btn.setOnClickListener(new SceneButtonOnclickListener(17,btn,null,0,null,null,0));
			   break;
    	}
    	return btn;
    	
    }
	
	/**
	 * Same mapping as seleted_camera_bt_icon but with the disabled icons; keep the two switches'
	 * cases and message types in step.
	 */
	public  Button camera_bt_icon_setting(Button btn, int selected){
	    	switch(selected){
			   case 1:
				   btn.setBackgroundResource(R.drawable.zwave_camera_sd_disable_scene_list);
				   btn.setOnClickListener(new SceneButtonOnclickListener(1,btn,null,0,null,null,0));
				   break;
			   case 2:
				   btn.setBackgroundResource(R.drawable.zwave_camera_nas_disable_scene_list);
				   btn.setOnClickListener(new SceneButtonOnclickListener(2,btn,null,0,null,null,0));
				   break;
			   case 4:
				   btn.setBackgroundResource(R.drawable.zwave_camera_email_disable_scene_list);
				   btn.setOnClickListener(new SceneButtonOnclickListener(3,btn,null,0,null,null,0));
				   break;
			   case 8:
				   btn.setBackgroundResource(R.drawable.zwave_camera_alarm_disable_scene_list);
				   btn.setOnClickListener(new SceneButtonOnclickListener(4,btn,null,0,null,null,0));
				   break;
			   case 32:
				   btn.setBackgroundResource(R.drawable.zwave_camera_patrol_disable_scene_list);
				   btn.setOnClickListener(new SceneButtonOnclickListener(35,btn,null,0,null,null,0));
				   break;
			   case 16:
				   btn.setBackgroundResource(R.drawable.when_modehome);
				   btn.setOnClickListener(new SceneButtonOnclickListener(16,btn,null,0,null,null,0));
				   break;
			   case 17:
				   btn.setBackgroundResource(R.drawable.when_modeaway);
				   btn.setOnClickListener(new SceneButtonOnclickListener(18,btn,null,0,null,null,0));
				   break;
			   case 18:
				   btn.setBackgroundResource(R.drawable.when_modesleep);
				   btn.setOnClickListener(new SceneButtonOnclickListener(17,btn,null,0,null,null,0));
				   break;
		
	    	}
	    	return btn;
		}
	
	private void showColorOnBulb(Button bgSquareFrameBtn, ImageView markBtn, int valueArgb, boolean isTurnOnValueExist){
        // The marker is made visible on both paths, before any drawable is set.
        markBtn.setVisibility(View.VISIBLE);
        Drawable maskD = null;
        // The flag picks the matching frame and mask pair, so the mask always lines up with its
        // frame.
        if(isTurnOnValueExist){
            markBtn.setBackground(getResources().getDrawable(R.drawable.zwave_colorful_info_off_s));
            maskD = getResources().getDrawable(R.drawable.zwave_colorful_info_s_mask);
        }else{
            markBtn.setBackground(getResources().getDrawable(R.drawable.zwave_colorful_info_off));
            maskD = getResources().getDrawable(R.drawable.zwave_colorful_info_mask);
        }
        
        // The frame is reset to the empty bulb icon so only the tinted mask carries colour.
        bgSquareFrameBtn.setBackgroundResource(R.drawable.device_icon_empty_for_colorbulb);
        
        // The full ARGB value is added as is; for example 0xFFFF0000 paints the opaque mask pixels
        // pure red.
        int targetColor = valueArgb;
        
        // Black multiplier drops the mask's own colour, leaving only the target colour.
        LightingColorFilter lcf=new LightingColorFilter(Color.BLACK,targetColor);
        
        // mutate() must come before setColorFilter, or the filter would also tint every other
        // drawable loaded from the same resource that shares its state.
        maskD.mutate();  
        maskD.setColorFilter(lcf);
        markBtn.setImageDrawable(maskD);
    }
	
}
