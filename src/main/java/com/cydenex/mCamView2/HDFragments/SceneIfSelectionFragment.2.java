package com.cydenex.mCamView2.HDFragments;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.DevicePageUtils.DeviceCreater;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.SplashScreen;
import com.cydenex.utility.AnotherGatewayType;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.DeviceUtil;
import com.cydenex.utility.SceneUtil;
import com.cydenex.utility.Utility;
import com.cydenex.utility.ZwaveAllInfoData;
import com.cydenex.utility.ZwaveParseData;
import com.cydenex.utility.ZwaveRoomInfoData;
import com.cydenex.utility.ZwaveSceneAllInfoData;
import com.cydenex.viewmodel.ZwaveSceneIfSeleteViewModel;

public class SceneIfSelectionFragment extends SVFragment {

	Button zwave_camera_button;
	Button zwave_device_button;
	PopupWindow popWindow;
	LinearLayout pop_linear;
	ZwaveRoomInfoData zRoomData_get = new ZwaveRoomInfoData();
	ZwaveParseData zData_get = new ZwaveParseData();
	int height;
	Typeface font;
	private ZwaveSceneIfSeleteViewModel viewModel;
	CameraData cd;
	ZwaveSceneAllInfoData scene_single_data;
	private int first_text_y;

	/*
	 * Builds the popup of the scene "if" selection screen: kind 1 lists the devices,
	 * kind 2 lists the rooms and kind 3 lists the camera triggers.
	 */
	public void popup_window_scene(int kind){
		final int CAMERA_KIND 				= 3;
		final int DEVICE_KIND 				= 2;
		final int SWITCH_KIND 				= 1;
		final int HORIZONTAL_MARGIN 		= 40;
		final int TOP_MARGIN 				= 60;
		
		LayoutInflater layoutInflater = 
				(LayoutInflater)getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			View popupView = layoutInflater.inflate(R.layout.popup_window_scene, null);  

			pop_linear = (LinearLayout)popupView.findViewById(R.id.pop_linear);
			 BitmapDrawable bd = (BitmapDrawable)zwave_device_button.getBackground();
			 
			 // The popup height is reduced from the field height by the offset of the first text
			 // plus 10px. Every kind except 1 also loses a further 15dp.
			 if(kind != 1)
			 height = height - first_text_y - 10 - AppUtils.convertDpToPixel(15.0F, this.getActivity());
			 else
				height = height - first_text_y - 10;
			 // On tablets the popup matches the width of relativeLayout1. Elsewhere it fills the
			 // parent width.
			 if (SplashScreen.isTablet) {
				popWindow = new PopupWindow(popupView,
					 findViewById(R.id.relativeLayout1).getWidth(), height);
			 }else {
				 popWindow = new PopupWindow(popupView, 
						 FrameLayout.LayoutParams.MATCH_PARENT, height);
			 }
			 popWindow.setContentView(popupView);

			popWindow.setAnimationStyle(R.style.popwindow);

			popWindow.update();

			// A background drawable is set before showing. PopupWindow needs one for outside
			// touches to dismiss it.
			popWindow.setBackgroundDrawable(new BitmapDrawable());  
			popWindow.showAtLocation(findViewById(
				 R.id.zwave_device_button), Gravity.BOTTOM |
				 Gravity.RIGHT, 0, 0);
		
		switch(kind){
		case SWITCH_KIND:
			if(zData_get.ZwaveAllInfoDataArray.size() > 0){
				HorizontalScrollView hs_h = new HorizontalScrollView(getActivity());
				HorizontalScrollView hs_l = new HorizontalScrollView(getActivity());
				FrameLayout.LayoutParams hs_lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
		   		hs_h.setLayoutParams(hs_lp);
		   		hs_l.setLayoutParams(hs_lp);
		   		LinearLayout ll;
		   		LinearLayout.LayoutParams ll_lp;
		   		LinearLayout ll_h = new LinearLayout(getActivity());
		   		LinearLayout ll_l = new LinearLayout(getActivity());
		   		for(int i = 0; i < zData_get.ZwaveAllInfoDataArray.size(); i++){
		   			ll_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		   			if(i == 0){
		   				ll_lp.topMargin = 20;
		   			}
		   			ll_h.setOrientation(LinearLayout.HORIZONTAL);
		   			ll_h.setGravity(Gravity.CENTER);
		   			ll_h.setLayoutParams(ll_lp);
		   			ll_l.setOrientation(LinearLayout.HORIZONTAL);
		   			ll_l.setGravity(Gravity.CENTER);
		   			ll_l.setLayoutParams(ll_lp);
		   			ZwaveAllInfoData zAllinfo = zData_get.ZwaveAllInfoDataArray.get(i);
		   			for(int k = 0; k < zAllinfo.cmd_Status_list.size(); k++){
		   				// Only entries whose command class is in this list get a tile. Every other
		   				// class is logged and skipped, so a class missing here never shows up,
		   				// whatever the device supports.
		   				if( !(zAllinfo.cmd_Status_list.get(k).cmd_class == 32 ||
		   						zAllinfo.cmd_Status_list.get(k).cmd_class == 37 ||
		   						zAllinfo.cmd_Status_list.get(k).cmd_class == 38 ||
		   						zAllinfo.cmd_Status_list.get(k).cmd_class == 48 ||
		   						zAllinfo.cmd_Status_list.get(k).cmd_class == 49 ||
		   						zAllinfo.cmd_Status_list.get(k).cmd_class == 113 ||
		   						zAllinfo.cmd_Status_list.get(k).cmd_class == 98 ||
		   						zAllinfo.cmd_Status_list.get(k).cmd_class == 50 ||
		   						zAllinfo.cmd_Status_list.get(k).cmd_class == 91 ||
		   						zAllinfo.cmd_Status_list.get(k).cmd_class == 102 ||
		   						zAllinfo.cmd_Status_list.get(k).cmd_class == 156 ||
		   						zAllinfo.cmd_Status_list.get(k).cmd_class == 96 ||
		   						zAllinfo.cmd_Status_list.get(k).cmd_class == 43 ||
		   						zAllinfo.cmd_Status_list.get(k).cmd_class == 148 ||
		   						zAllinfo.cmd_Status_list.get(k).cmd_class == 254) )
		   					{
		   					
		   					Log.e("SceneIfSelection", "^ filted name:"+zAllinfo.node_name+", commandClass:"+zAllinfo.cmd_Status_list.get(k).cmd_class);
		   					continue;
		   				}

		   				//Filter unused command classes for Abus
		   				if( (zAllinfo.device_type.ordinal() == AnotherGatewayType.ABUS_GATEWAY.ordinal()) && (zAllinfo.cmd_Status_list.get(k).cmd_class == 37))
		   				{
		   					Log.e("SceneIfSelection", "^ filted name:"+zAllinfo.node_name+", commandClass:"+zAllinfo.cmd_Status_list.get(k).cmd_class);
		   					continue;
		   				}

		   				if( DeviceUtil.isIRController(zAllinfo.device_type) && zAllinfo.cmd_Status_list.get(k).cmd_class == 96 )
		   				{
		   					Log.e("SceneIfSelection", "^ filted name:"+zAllinfo.node_name+", commandClass:"+zAllinfo.cmd_Status_list.get(k).cmd_class);
		   					continue;
		   				}

		   				int notification_sensor_start_num = 0;
		            	// For a multi-channel or multilevel node, a class 96 entry whose
		            	// parameters[2] is not 113, 50 or 49 starts the channel loop at 1. Channel
		            	// 0 then gets no tile of its own.
		            	if( (zAllinfo.isMulti > 0 || zAllinfo.isMultiLevel>0) && zAllinfo.cmd_Status_list.get(k).cmd_class == 96 && 
		            		!(zAllinfo.cmd_Status_list.get(k).parameters[2] == 113 || zAllinfo.cmd_Status_list.get(k).parameters[2] == 50 || 
		            		zAllinfo.cmd_Status_list.get(k).parameters[2] == 49) )
		            	{	
		            		notification_sensor_start_num = 1;	
		            	}
		            	
		            	boolean is_master_btn = DeviceUtil.isMasterBtn(zAllinfo,k);
		   		   		// The channel count defaults to every channel of the node plus channel 0.
		   		   		// For example, isMulti 2 and isMultiLevel 1 give i_max 4, so m runs 0 to
		   		   		// 3. The two checks below cut it to a single pass.
		   		   		int i_max = zAllinfo.isMulti + zAllinfo.isMultiLevel +1;
		            	// master buttons get no entry in the list
		            	if( is_master_btn )
		            	{
		            		continue;
		            	}
		            	
		            	// parameters[2] is masked to 0 to 255 before comparing, so a negative byte
		            	// can't miss the match. Four-channel contact devices keep their full
		            	// channel count even for these values.
		            	if(zAllinfo.cmd_Status_list.get(k).cmd_class == 96 && !DeviceUtil.is4ChannelContactDevice(zAllinfo.manufacturerId))
		            	{
		            		int random_value = zAllinfo.cmd_Status_list.get(k).parameters[2] & 0xFF;		   		 
			   				if( random_value == 49 || random_value == 50 || random_value == 113 )
			   				{				   												
				   				i_max = 1;
			   				}		
		            	}
		            	
		            	// Only class 96 entries are expanded per channel. Everything else yields
		            	// exactly one tile (m = 0, or none when the loop starts at 1).
		            	if(zAllinfo.cmd_Status_list.get(k).cmd_class != 96)
		            	{
		            		i_max = 1;
		            	}
		            	
		            	// Each pass of this loop builds at most one tile. Every continue below
		            	// drops that channel's tile without affecting the others.
		            	for(int m=notification_sensor_start_num; m < i_max; m++)
		            	{
			   				ll = new LinearLayout(getActivity());
			   				ll_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
			   				ll.setOrientation(LinearLayout.VERTICAL);
			   				ll.setGravity(Gravity.CENTER_HORIZONTAL);
			   				ll_lp.leftMargin = HORIZONTAL_MARGIN;
			   				ll.setLayoutParams(ll_lp);
		
			   				View view = LayoutInflater.from(getActivity()).inflate(R.layout.scene_if_select_layout, null);
			   				Button scene_node_button = (Button)view.findViewById(R.id.scene_node_button);
			   				TextView scene_node_name_text = (TextView)view.findViewById(R.id.scene_node_name_text);
			        		ImageView zwave_color_image = (ImageView)view.findViewById(R.id.zwave_color_image);			        	 
			   				ImageView mask = (ImageView) view.findViewById(R.id.zwave_icon_mask);
			   				if(zAllinfo.isMulti >0 || zAllinfo.isMultiLevel>0)
			   				{
			   					// The button tag carries the channel number so the click handling
			   					// can tell channels of the same node apart.
			   					scene_node_button.setTag(m);
			   				}
			   				// ABUS Z-Uno: channels 0-3 for one type, from 4 on for the other
			   				if(zAllinfo.cmd_Status_list.get(k).cmd_class == 96 && DeviceUtil.isABUSZuno(zAllinfo.manufacturerId))
			   				{
			   					// With parameters[2] equal to 0x25, only channels 0 to 3 are kept.
			   					// Any other value keeps channels 4 and up, so each channel appears
			   					// under a single type.
			   					if(zAllinfo.cmd_Status_list.get(k).parameters[2] == (byte)0x25)
			   					{
			   						if( m > 3)	continue;
			   					}
			   					else
			   					{
			   						if( m < 4)	continue;
			   					}		   					
			   				}			   				
			   				
			   				ZwaveSceneAllInfoData.CmdStatus init_status;
							try {
								// If copying or adjusting the status throws, only this tile is
								// skipped and the rest of the list still builds.
								init_status = cmdDataCopy(null, zAllinfo.cmd_Status_list.get(k),zAllinfo.support_other_type);
								init_status.node_id = zAllinfo.node_id;
								SceneUtil.adjustSpecialDeviceInfo(init_status,zAllinfo);
								
							} catch (Exception e) {
								e.printStackTrace();
								continue;
							}
							
							if(zAllinfo.isMulti >0 || zAllinfo.isMultiLevel>0)
							{
								// The channel number is written into parameters[0] before
								// validation. The validity checks and the selected-state lookup
								// below then see the per-channel status, not the node-wide one.
								if(init_status.support_multichannal_switch == 1)
					        	{
					        		init_status.parameters[0] = (byte) m;
					        		if(!viewModel.checkMultiChannelDataIsVaild(zAllinfo.node_id, m, init_status.parameters[2] & 0xff))
					        		{
					        			continue;
					        		}
					        		else
					        		{
					        			if(!DeviceUtil.checkChannelIsValid(zAllinfo, init_status))
							        		continue;
					        		}
					        	}					    													    		
					    	}
			   				
			   				// An item already used in the scene is drawn with the selected icon
			   				// and its select overlay shown. An item not yet used gets the normal
			   				// icon and the overlay hidden.
			   				if( !checkSceneItemSelectedState(1, null, init_status, false) ){
			   					device_icon_be_seleted(k,scene_node_button, zwave_color_image, zAllinfo, init_status);
			   					view.findViewById(R.id.
		    							zwave_select_view).setVisibility(View.VISIBLE);
		    				}
							else{	
								device_icon_select(k,scene_node_button, zwave_color_image, zAllinfo, init_status);
								view.findViewById(R.id.
		    							zwave_select_view).setVisibility(View.GONE);
	    					}
			   				
			   				if(zAllinfo.cmd_Status_list.get(k).cmd_class == 96)
			        		{
			   					// For m > 0 the label uses the channel just written into the
			   					// copied status. For m = 0 it uses the node's own parameters[0].
			   					// Both are masked to 0 to 255.
			   					int channel_id = (m > 0 ? init_status.parameters[0] : zAllinfo.cmd_Status_list.get(k).parameters[0]) & 0xFF;
			   					// When bit 0 of function_bits[3] is clear, channels are always
			   					// labelled name#channel, without any custom channel name.
			   					if(!Utility.byteToBit(cd.function_bits[3]).get(0))
			   					{
			   						scene_node_name_text.setText(zAllinfo.node_name + "#" + channel_id);
			   					}
			   					else if(m > 0 && is_master_btn)
			   					{
			   						scene_node_name_text.setText(zAllinfo.node_name);
			   					}
			   					else if(zAllinfo.multi_channel_name.get(channel_id) != null
			   							&& !zAllinfo.multi_channel_name.get(channel_id).equals(String.valueOf(channel_id)))
			   					{
			   						scene_node_name_text.setText(zAllinfo.node_name + "#" + channel_id + "("
			   								+ zAllinfo.multi_channel_name.get(channel_id) + ")");
			   					}
			   					else
			   					{
			   						scene_node_name_text.setText(zAllinfo.node_name + "#" + channel_id);
			   					}
			        		}
			        		else{
			        			scene_node_name_text.setText(zAllinfo.node_name);
			        		}
			   				scene_node_name_text.setGravity(Gravity.CENTER);
			        		scene_node_name_text.setBackgroundResource(R.drawable.test_empty);
			   				scene_node_name_text.setFocusable(true);
			   				scene_node_name_text.setSingleLine();
			   				// Marquee scrolling only runs while the view is selected and
			   				// focusable, hence the setSelected and focus calls around it.
			   				scene_node_name_text.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			   				scene_node_name_text.setMarqueeRepeatLimit(-1);
			   				scene_node_name_text.setSelected(true);
			   				scene_node_name_text.setFocusableInTouchMode(true);	   			
			   				scene_node_name_text.setHorizontalScrollBarEnabled(true);	
			   				scene_node_name_text.setTextColor(getResources().getColor(R.color.white));
			   				scene_node_name_text.setTypeface(font);
			   				
			   				ll.addView(view);
			   				
			   				// Controllable entries go in the upper row as switches. Sensor-like
			   				// entries go in the lower row with a round overlay.
			   				if(zAllinfo.cmd_Status_list.get(k).isControllble == 1)
			   				{
			   					DeviceCreater.setMaskType(mask,DeviceCreater.DeviceType.SWITCH);
			   					view.findViewById(R.id.
        							zwave_select_view).setBackgroundResource(R.drawable.rectangle_select_scene);
				        		ll_h.addView(ll);
			   				}
			        		else if(zAllinfo.cmd_Status_list.get(k).cmd_class == 96 && zAllinfo.cmd_Status_list.get(k).parameters[2] == 113){
				        		DeviceCreater.setMaskType(mask,DeviceCreater.DeviceType.SENSOR);
				        		view.findViewById(R.id.
	        							zwave_select_view).setBackgroundResource(R.drawable.circle_select_scene);
				        		ll_l.addView(ll);
				        	}
			        		else if(zAllinfo.cmd_Status_list.get(k).cmd_class == 96 && zAllinfo.cmd_Status_list.get(k).parameters[2] == 50){
				        		DeviceCreater.setMaskType(mask,DeviceCreater.DeviceType.SENSOR);
				        		view.findViewById(R.id.
	        							zwave_select_view).setBackgroundResource(R.drawable.circle_select_scene);
				        		ll_l.addView(ll);
				        	}
			        		else if(zAllinfo.cmd_Status_list.get(k).parameters[0] != m && zAllinfo.cmd_Status_list.get(k).cmd_class == 96 )
			        		{
			        			if( (i_max == 1 ) && zAllinfo.cmd_Status_list.get(k).cmd_class == 96 && zAllinfo.cmd_Status_list.get(k).parameters[2] == (byte)0x31)
				        		{
				        			DeviceCreater.setMaskType(mask,DeviceCreater.DeviceType.SENSOR);
				        			view.findViewById(R.id.
		        							zwave_select_view).setBackgroundResource(R.drawable.circle_select_scene);
					        		ll_l.addView(ll);
					        	}
			        		}
			   				else
			   				{
			   					DeviceCreater.setMaskType(mask,DeviceCreater.DeviceType.SENSOR);
			   					view.findViewById(R.id.
        							zwave_select_view).setBackgroundResource(R.drawable.circle_select_scene);
				        		ll_l.addView(ll);
			   				}
		   				}
		   			}
		   		}
		   		
	   			hs_h.addView(ll_h);
		   		hs_l.addView(ll_l);
		   		// The lower row is scrolled back to its start after a short delay, once layout has
		   		// run.
		   		new Handler().postDelayed(() -> hs_l.scrollTo(0, 0), 100L);
		   		pop_linear.addView(hs_h);
		   		pop_linear.addView(hs_l);
			}
			break;
		case DEVICE_KIND:
			
			// This kind shows the popup a second time, anchored to the same device button.
			popWindow.showAtLocation(findViewById(
					 R.id.zwave_device_button), Gravity.BOTTOM |
					 Gravity.RIGHT, 0, 0);
			
			if(zRoomData_get.ZwaveRoomAllInfoDataArray.size() > 0){
				SceneButtonOnclickListener scene_btOc;
				HorizontalScrollView hs_h;
				FrameLayout.LayoutParams hs_lp;
		   		LinearLayout ll;
		   		LinearLayout.LayoutParams ll_lp;
		   		int max = zRoomData_get.ZwaveRoomAllInfoDataArray.size();
		   		hs_h = new HorizontalScrollView(getActivity());
				hs_lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
		   		hs_h.setLayoutParams(hs_lp);
		   		ll = new LinearLayout(getActivity());
		   		
		   		// Rooms are walked in groups of three. All of them are still added to the same
		   		// single row ll, so the grouping does not create new rows.
		   		for(int h=0; h < max; h = h + 3   ){
		   			ll_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
	   				ll_lp.topMargin = 50;
		   			ll.setOrientation(LinearLayout.HORIZONTAL);
		   			ll.setGravity(Gravity.CENTER);
					ll.setLayoutParams(ll_lp);
		   			for(int i = h; i < h + 3 && i < max; i++){
		   				ZwaveRoomInfoData zRoomData = zRoomData_get.ZwaveRoomAllInfoDataArray.get(i);
		   				// A room with id 0, or with none of the temperature, humidity or lux nodes
		   				// set, cannot serve as a trigger and gets no tile.
		   				if(zRoomData.room_id == 0 || (zRoomData.temp_node_id==0 && zRoomData.humi_node_id==0 &&
		   						zRoomData.lux_node_id==0) ){
		   					continue;
		   				}
		   				
		   				LinearLayout vll = new LinearLayout(getActivity());
		   				ll_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
						ll_lp.leftMargin = HORIZONTAL_MARGIN;
		   				vll.setOrientation(LinearLayout.VERTICAL);
						vll.setGravity(Gravity.CENTER_HORIZONTAL);
						vll.setLayoutParams(ll_lp);
	
		   				View view = LayoutInflater.from(getActivity()).inflate(R.layout.scene_if_select_layout, null);
						Button scene_node_button = (Button)view.findViewById(R.id.scene_node_button);
						TextView scene_node_name_text = (TextView)view.findViewById(R.id.scene_node_name_text);
						DeviceCreater.setMaskType((ImageView) view.findViewById(R.id.zwave_icon_mask), DeviceCreater.DeviceType.SWITCH);
						
						scene_node_button.setBackgroundResource(R.drawable.zwave_room_trigger_scene_list);
						
						// The room tile's listener carries the room data itself, with the other
						// fields zeroed or null.
						scene_btOc = new SceneButtonOnclickListener( 0,scene_node_button, zRoomData, 0, null, null, 0);
						scene_node_button.setOnClickListener(scene_btOc);
						
						scene_node_name_text.setText(zRoomData.room_name);
						scene_node_name_text.setGravity(Gravity.CENTER);
		        		scene_node_name_text.setBackgroundResource(R.drawable.test_empty);
						scene_node_name_text.setFocusable(true);
						scene_node_name_text.setSingleLine();
						scene_node_name_text.setEllipsize(TextUtils.TruncateAt.MARQUEE);
						scene_node_name_text.setMarqueeRepeatLimit(-1);
						scene_node_name_text.setSelected(true);
						scene_node_name_text.setFocusableInTouchMode(true);	   			
						scene_node_name_text.setHorizontalScrollBarEnabled(true);	
						scene_node_name_text.setTextColor(getResources().getColor(R.color.white));
						scene_node_name_text.setTypeface(font);
						
						vll.addView(view);
						
						ll.addView(vll);
						
		   			}
		   			
		   		}
		   		hs_h.addView(ll);
		   		pop_linear.addView(hs_h);
			}
			break;
		case CAMERA_KIND:
		{
			// The camera kind anchors the popup to the camera button as well as the device button
			// it was already shown at.
			popWindow.showAtLocation(zwave_camera_button, Gravity.BOTTOM |
					 Gravity.RIGHT, 0, 0);  
			
			ZwaveSceneAllInfoData.CmdStatus init_status;
			HorizontalScrollView hs_temp;
			HorizontalScrollView hs_temp2;
	   		LinearLayout temp_ll;
	   		LinearLayout temp_ll2;
	   		LinearLayout tttemp_ll;
	   		hs_temp = new HorizontalScrollView(getActivity());
	   		hs_temp2 = new HorizontalScrollView(getActivity());
	   		FrameLayout.LayoutParams hs_lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
	   		hs_temp.setLayoutParams(hs_lp);
	   		hs_temp2.setLayoutParams(hs_lp);
	   		LinearLayout.LayoutParams row_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
	   		row_lp.topMargin = TOP_MARGIN;
	   		temp_ll = new LinearLayout(getActivity());
	   		temp_ll.setOrientation(LinearLayout.HORIZONTAL);
	   		temp_ll.setGravity(Gravity.CENTER);
	   		temp_ll.setLayoutParams(row_lp);
	   		temp_ll2 = new LinearLayout(getActivity());
	   		temp_ll2.setOrientation(LinearLayout.HORIZONTAL);
	   		temp_ll2.setGravity(Gravity.CENTER);
	   		temp_ll2.setLayoutParams(row_lp);
	   		// The camera tiles are four fixed triggers, with camera_value 1, 4, 8 and 16 for i = 0
	   		// to 3.
	   		for(int i=0; i<4; i++){
					tttemp_ll = new LinearLayout(getActivity());
	   				LinearLayout.LayoutParams ll_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
					ll_lp.leftMargin = HORIZONTAL_MARGIN;
	   				tttemp_ll.setOrientation(LinearLayout.VERTICAL);
					tttemp_ll.setGravity(Gravity.CENTER_HORIZONTAL);
	   				tttemp_ll.setLayoutParams(ll_lp);
	   				
	   				View view = LayoutInflater.from(getActivity()).inflate(R.layout.scene_if_select_layout, null);
				    Button scene_node_button = (Button)view.findViewById(R.id.scene_node_button);
				    TextView scene_node_name_text = (TextView)view.findViewById(R.id.scene_node_name_text);
				    ImageView zwave_color_image = (ImageView)view.findViewById(R.id.zwave_color_image);
				    ImageView mask = (ImageView) view.findViewById(R.id.zwave_icon_mask);
				    // Each tile gets a fresh status object so the selected-state check sees only
				    // this trigger's value.
				    init_status = scene_single_data.createCmdStatusObj();
				    switch(i){
				    case 0:
				     		init_status.camera_value = 1;
				     		break;
				    case 1:
				     		init_status.camera_value = 4;
				     		break;
				    case 2:
				     		init_status.camera_value = 8;
				     		break;
				    case 3:
				     		init_status.camera_value = 16;
				     		break;
				    default:
				     		break;
				    };
					if( !checkSceneItemSelectedState(2, null, init_status, false) )
    				{
    					view.findViewById(R.id.
								zwave_select_view).setVisibility(View.VISIBLE);
						seleted_camera_bt_icon(scene_node_button, i);
					}
					else
					{	
						view.findViewById(R.id.
								zwave_select_view).setVisibility(View.GONE);
						camera_bt_icon_setting(scene_node_button, i);
					}
				     
				    DeviceCreater.setMaskType(mask,DeviceCreater.DeviceType.SWITCH);
				     
				    camera_bt_name_setting(scene_node_name_text, i);

					scene_node_name_text.setGravity(Gravity.CENTER);
					scene_node_name_text.setBackgroundResource(R.drawable.test_empty);
					scene_node_name_text.setFocusable(true);
					scene_node_name_text.setSingleLine();
					scene_node_name_text.setEllipsize(TextUtils.TruncateAt.MARQUEE);
					scene_node_name_text.setMarqueeRepeatLimit(-1);
					scene_node_name_text.setSelected(true);
					scene_node_name_text.setFocusableInTouchMode(true);	   			
					scene_node_name_text.setHorizontalScrollBarEnabled(true);	
					scene_node_name_text.setTextColor(getResources().getColor(R.color.white));
					scene_node_name_text.setTypeface(font);
					
					tttemp_ll.addView(view);
				     
					// The first three triggers share the upper row and the fourth goes alone in
					// the lower row.
					if(i < 3)
						temp_ll.addView(tttemp_ll);
					else
						temp_ll2.addView(tttemp_ll);
					
					// For these camera models, triggers with i > 1 are hidden. That hides tile 2
					// in the upper row and the whole lower row holding tile 3.
					if( (cd.model_id == 151 || cd.model_id == 152 || cd.model_id == 201 ) && i > 1 )
	   				{
						tttemp_ll.setVisibility(View.GONE);
						temp_ll2.setVisibility(View.GONE);
	   					Log.i("Marlow", "block is GONE");
	   				}
			}
			hs_temp.addView(temp_ll);
			hs_temp2.addView(temp_ll2);
			pop_linear.addView(hs_temp);
			pop_linear.addView(hs_temp2);
		}
			break;
		default:
			break;
		}
	}
}
