package com.cydenex.mCamView2.HDFragments;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.AnotherGatewayType;
import com.cydenex.utility.DeviceUtil;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.InputFilterMinMax;
import com.cydenex.utility.SceneSupportType;
import com.cydenex.utility.SceneUtil;
import com.cydenex.utility.ZwaveAllInfoData;
import com.cydenex.utility.ZwaveParseData;
import com.cydenex.utility.ZwaveSceneAllInfoData;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

// Builds the dialog used to pick a trigger condition for a scene "if" item,
// including its value limits, hit-button handling and the save action.
public class SceneIfSelectionFragment extends SVFragment
{
	ZwaveParseData zData_get = new ZwaveParseData();
   
	CameraData cd;
	boolean support_switch = false;
	
	ZwaveSceneAllInfoData scene_single_data;
	int routing_sensor_binary = -1;
	int temp_value_C,temp_value_F;
	private AtomicBoolean isStatusHold;
	private AtomicBoolean isStatusRelease;
	
	int sceneType=0;
	
	/**
	 * Builds the trigger-condition dialog for one "if" item, or returns null when
	 * checkSceneItemSelectedState rejects the item up front. The OK action runs the same check
	 * again before saving, and a saved item is appended to scene_single_data.event_cmd_Status_list
	 * with num_event incremented by one.
	 */
	public AlertCustomDialog switch_multilevel_AlertDialog(final ZwaveSceneAllInfoData.CmdStatus cmd_data, final Button Clear_btn)	
	{
		if ( false == checkSceneItemSelectedState(1, null, cmd_data, true) )
		{
			return null;
		}
		
		// sceneType is reset on each call because it decides later whether the supported-counts
		// branch runs. A value left over from an earlier dialog would skip that branch.
		sceneType=0;
		View Dialog_View = LayoutInflater.from(getActivity()).inflate(R.layout.zwave_push_temperature_dialog, null);
		
		final EditText input_edit_view = (EditText) Dialog_View.findViewById(R.id.temp_edit);
		final TextView descriptionView = (TextView) Dialog_View.findViewById(R.id.textView);
		// This length limit of 3 characters applies only until a branch below replaces the filter
		// array, since each setFilters call replaces the whole array.
		input_edit_view.setFilters( new InputFilter[] { new InputFilter.LengthFilter(3) } );
		
		final Spinner spinner = (Spinner) Dialog_View.findViewById(R.id.zwave_spinner);
		ArrayAdapter<CharSequence> spinner_adapter = ArrayAdapter.createFromResource(getActivity(), R.array.zwave_scene_big_small_than, android.R.layout.simple_spinner_item);
		spinner_adapter.setDropDownViewResource(R.layout.spinner_layout);
		spinner.setAdapter(spinner_adapter);
		
		RelativeLayout trigger_after_layout = (RelativeLayout)Dialog_View.findViewById(R.id.trigger_after_layout);
		trigger_after_layout.setVisibility(RelativeLayout.VISIBLE);
		
		final EditText trigger_after_edit_text = (EditText) Dialog_View.findViewById(R.id.trigger_after_edit_text);
		// The trigger-after field shows the stored seconds but starts disabled. Unchecking the box
		// resets it to "0", so an unchecked box always saves remain_sec as 0.
		trigger_after_edit_text.setText(cmd_data.remain_sec+"");
		
		final TextView temperature_scale_tb = (TextView)Dialog_View.findViewById(R.id.temperature_scale_tb);
		
		
		TextView  tv = (TextView) Dialog_View.findViewById(R.id.for_scene_remote_control);
		
		final CheckBox checkBox = (CheckBox) Dialog_View.findViewById(R.id.checkBox);
		final CheckBox doubleClickBox = (CheckBox) Dialog_View.findViewById(R.id.doubleClickBox);
		final TextView doubleClickTextView = (TextView) Dialog_View.findViewById(R.id.doubleClickText);
		final EditText timesEditText = (EditText) Dialog_View.findViewById(R.id.timesEditText);
		
		trigger_after_edit_text.setEnabled(false);
		
		checkBox.setOnCheckedChangeListener (new CompoundButton.OnCheckedChangeListener()
		{
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked)
					trigger_after_edit_text.setEnabled(true);
				else
				{
					trigger_after_edit_text.setText("0");
					trigger_after_edit_text.setEnabled(false);
				}					
			}
		});
		
		if(1 == cmd_data.support_temperature)
		{
			if ( 1 == cd.temperature_scale_is_Celsius )
				temperature_scale_tb.setBackgroundResource(R.drawable.dialogue_c);
			else
				temperature_scale_tb.setBackgroundResource(R.drawable.dialogue_f);
			final TextView scale_btn = temperature_scale_tb;
			temperature_scale_tb.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View tv)
				{
					// The temperature toggle flips the scale and converts whatever is typed. When
					// the field is empty, only the scale flag and the icon change.
					String temp = input_edit_view.getText().toString();
					if ( temp.length() > 0 )
					{
						double temp_value = Double.parseDouble(temp);
						if ( 1 == cd.temperature_scale_is_Celsius )
						{
							cd.temperature_scale_is_Celsius = 0;
							scale_btn.setBackgroundResource(R.drawable.dialogue_f);
							// The value is recomputed only when the typed number differs from the
							// cached Celsius value. Toggling back and forth then reuses the cached
							// pair instead of accumulating rounding drift. For example, 25 C
							// becomes round(9/5*25+32) = 77 F.
							if ( temp_value_C != temp_value )
							{
								temp_value_C = (int) Math.round(temp_value);
								temp_value_F = (int) Math.round((9.0/5.0)*temp_value+ 32);
							}
							// The Fahrenheit result is clamped to 0..255 to match the new input
							// filter, so a negative Celsius input shows 0.
							if ( temp_value_F < 0 )
								temp_value_F = 0;
							if ( temp_value_F > 255 )
								temp_value_F = 255;
							input_edit_view.setFilters( new InputFilter[] { new InputFilterMinMax("0", "255") } );
							input_edit_view.setText(temp_value_F+"");
						}
						else
						{
							cd.temperature_scale_is_Celsius = 1;
							scale_btn.setBackgroundResource(R.drawable.dialogue_c);
							if ( temp_value_F != temp_value )
							{
								temp_value_F = (int) Math.round(temp_value);
								// For example, 77 F becomes round((77-32)*5/9) = 25 C. The result
								// is clamped to 0..124 below.
								temp_value_C = (int) Math.round(( temp_value - 32)*5.0/9.0);
							}
							if ( temp_value_C < 0 )
								temp_value_C = 0;
							if ( temp_value_C > 124 )
								temp_value_C = 124;
							input_edit_view.setFilters( new InputFilter[] { new InputFilterMinMax("0", "124") } );
							input_edit_view.setText(temp_value_C+"");
						}
					}
					else
					{
						if ( 1 == cd.temperature_scale_is_Celsius )
						{
							cd.temperature_scale_is_Celsius = 0;
							scale_btn.setBackgroundResource(R.drawable.dialogue_f);
						}
						else
						{
							cd.temperature_scale_is_Celsius = 1;
							scale_btn.setBackgroundResource(R.drawable.dialogue_c);
						}
					}
				}
			});
		}
		else if(1 == cmd_data.support_multilevel_sensor)
		{
			int format,precision,bytes,val_t, val_leng;
			// The low 3 bits of the format byte give the value size in bytes. The bits from bit 5
			// upward give the decimal precision. Here the byte is not masked with 0xFF, so a
			// negative byte sign-extends before the shift.
			format = cmd_data.parameters[1];		
			precision = (format >> 5) & 0xFF;
			bytes = format & 0x07;
			
			if ( bytes == 4 )
				val_leng = Integer.MAX_VALUE;
			else if ( bytes == 2 )
				val_leng = Short.MAX_VALUE;
			else
				val_leng = Byte.MAX_VALUE;
			// The upper bound is the largest signed value for the size, divided by 10^precision.
			// For example, a 2-byte size with precision 1 gives 32767/10 = 3276.
			if ( precision != 0 )
				val_t = (int) (val_leng/(Math.pow(10, precision)));
			else
				val_t = (int) (val_leng);
			input_edit_view.setFilters( new InputFilter[] { new InputFilterMinMax("0", String.valueOf(val_t)) } );
			temperature_scale_tb.setText("");
		}
		else if(1 == cmd_data.support_luminance)
		{
			if ( cmd_data.scale_str.equalsIgnoreCase("%") )
			{
				input_edit_view.setFilters( new InputFilter[] { new InputFilterMinMax("0", "100") } );
				temperature_scale_tb.setText("%");
			}
			else
			{
				input_edit_view.setFilters( new InputFilter[] { new InputFilterMinMax("0", "999") } );
				temperature_scale_tb.setText("LUX");
				
			}
			
		}
		else if(1 <= cmd_data.support_scene_control)
		{
			trigger_after_layout.setVisibility(RelativeLayout.GONE);
			input_edit_view.setFilters( new InputFilter[] { new InputFilterMinMax("0", "255") } );
			temperature_scale_tb.setText("");
			spinner.setVisibility(RelativeLayout.GONE);
			
			// Only the first entry whose node_id matches cmd_data is used, because both branches
			// end with break. If no node matches, the 0..255 filter set above stays in effect.
			for(int i=0;i<zData_get.ZwaveAllInfoDataArray.size();i++){
				 
				if(zData_get.ZwaveAllInfoDataArray.get(i).node_id!=cmd_data.node_id){
					 ;
				 }else{
				
					 if(zData_get.ZwaveAllInfoDataArray.get(i).isSceneControllerSupportCH8!=1){
						 for(ZwaveAllInfoData.CmdStatus status:zData_get.ZwaveAllInfoDataArray.get(i).cmd_Status_list){
							 
							
							 // Each matching 0x5B status overwrites the filter and hint, so the
							 // last matching status in cmd_Status_list wins. Types 8 and 0x94 do
							 // not set sceneType, which leaves the supported-counts branch below
							 // able to run for them.
							 if(status.cmd_class==0x5B && status.support_scene_control==2){
								 input_edit_view.setFilters(new InputFilter[] {new InputFilterMinMax("1", "5")});
									input_edit_view.setHint("1~5");
									temperature_scale_tb.setTextColor(getResources().getColor(R.color.black));
									temperature_scale_tb.setText("times");
									
									// Only type 2 sets up the hit-button layout, with hold and
									// release actions. The OK handler reads those states through
									// isStatusHold and isStatusRelease.
									initHitBtnLayout(Dialog_View);
									initHitBtnAction(Dialog_View, input_edit_view, -1);
								
								
									sceneType=status.support_scene_control;
								
								
								
								
							 }else if(status.cmd_class==0x5B && status.support_scene_control==3){
								 
								    input_edit_view.setFilters(new InputFilter[] {new InputFilterMinMax("1", "6")});
									input_edit_view.setHint("1~6");
									
									
									sceneType=status.support_scene_control;
							 }else if(status.cmd_class==0x5B && status.support_scene_control == 4 ){
									
								    input_edit_view.setFilters(new InputFilter[] { new InputFilterMinMax("0", "255") });
								    sceneType=status.support_scene_control;
									
									
								}else if(status.cmd_class==0x5B && status.support_scene_control == 5 ){
									 input_edit_view.setFilters(new InputFilter[] {new InputFilterMinMax("1", "2")});
									 input_edit_view.setHint("1~2");
									 sceneType=status.support_scene_control;
									 
								}else if(status.cmd_class==0x5B && status.support_scene_control == 6 ){
									
									 input_edit_view.setFilters(new InputFilter[] {new InputFilterMinMax("1", "6")});
									 input_edit_view.setHint("1~6");
									 sceneType=status.support_scene_control;
										
								}else if(status.cmd_class==0x5B && status.support_scene_control == 7 ){
									
									 input_edit_view.setFilters(new InputFilter[] {new InputFilterMinMax("1", "6")});
									 input_edit_view.setHint("1~6");
									 sceneType=status.support_scene_control;
										
								}else if (status.cmd_class==0x5B && status.support_scene_control == 8){
									 input_edit_view.setFilters(new InputFilter[] {new InputFilterMinMax("1", "8")});
									 input_edit_view.setHint("1~8");
									 Dialog_View.findViewById(R.id.doubleclickLayout).setVisibility(View.VISIBLE);
									
								}else if (status.cmd_class==0x5B && status.support_scene_control == 10 ){
									 input_edit_view.setFilters(new InputFilter[] {new InputFilterMinMax("1", "4")});
									 input_edit_view.setHint("1~4");
									 doubleClickTextView.setText(R.string.long_pressed);
									 Dialog_View.findViewById(R.id.doubleclickLayout).setVisibility(View.VISIBLE);
									 sceneType=status.support_scene_control;
								}else if (status.cmd_class==0x5B && status.support_scene_control == 11 ){
									 input_edit_view.setFilters(new InputFilter[] {new InputFilterMinMax("1", "2")});
									 input_edit_view.setHint("1~2");
									 doubleClickTextView.setText(R.string.long_pressed);
									 Dialog_View.findViewById(R.id.doubleclickLayout).setVisibility(View.VISIBLE);
									 sceneType=status.support_scene_control;
								}else if (status.cmd_class==0x5B && status.support_scene_control == 13 ){
									 input_edit_view.setFilters(new InputFilter[] {new InputFilterMinMax("1", "8")});
									 input_edit_view.setHint("1~8");
									 Dialog_View.findViewById(R.id.doubleclickLayout).setVisibility(View.VISIBLE);
									 sceneType=status.support_scene_control;
								 }else if(status.cmd_class==0x5B && status.support_scene_control == 12 ){
										input_edit_view.setFilters(new InputFilter[] {new InputFilterMinMax("2", "5")});
										 input_edit_view.setHint("2~5");
										 sceneType=status.support_scene_control;
								}else if(status.cmd_class==0x5B && zData_get.ZwaveAllInfoDataArray.get(i).device_type.ordinal()==AnotherGatewayType.ABUS_GATEWAY.ordinal()){
									
				                    input_edit_view.setFilters(new InputFilter[] { new InputFilterMinMax("1", "4") });
									input_edit_view.setHint("1~4");
								    sceneType=status.support_scene_control;
								}     
									else if(status.cmd_class==0x5B)
								    {
									//POPP door/window sensor with tilt
										if(DeviceUtil.checkIsPOPPHomeDoorWindowSensorWithTilt(zData_get.ZwaveAllInfoDataArray.get(i).manufacturerId)){
										    input_edit_view.setFilters( new InputFilter[] { new InputFilterMinMax("1", "7") } );
										    input_edit_view.setHint("1~7");
						                }else{
									        input_edit_view.setFilters(new InputFilter[]{new InputFilterMinMax("0","255")});
										}
									}else if(status.cmd_class==0x94){
										input_edit_view.setFilters(new InputFilter[]{new InputFilterMinMax("1","8")});
										input_edit_view.setHint("1~8");
									}
								
						 }
									
						 
							// This branch is used only when no typed 0x5B status set sceneType and
							// the node reports a supported count. The range becomes 1..count, and
							// a count of 1 shows the single hint "1".
							if(sceneType==0 && zData_get.ZwaveAllInfoDataArray.get(i).supportSupportedCounts >-1)
							{
									
									int convertInputValue =zData_get.ZwaveAllInfoDataArray.get(i).supportSupportedCounts;
									input_edit_view.setFilters(new InputFilter[]{new InputFilterMinMax("1",String.valueOf(convertInputValue))});
									
								    
									if(convertInputValue>1){
									    input_edit_view.setHint("1~"+convertInputValue);
									    
									}else{
									    input_edit_view.setHint("1");
									}
									
									if(zData_get.ZwaveAllInfoDataArray.get(i).sceneSupportType == SceneSupportType.HAS_IDENTICAL)
									{
									    int action = zData_get.ZwaveAllInfoDataArray.get(i).sceneSupportActions;
									    
									    if(SceneUtil.isSupportHeldAndRelease(action))
									    {//supports Held and Release
									    	
									    	initNormalHitBtnAction(Dialog_View, input_edit_view, -1);
									    	
									    	
									    }
									    //to check Pressed Times minimum and maximum
									    int minKeyPressedTimes = 0, maxKeyPressedTimes = 0;
									    
									    // These checks derive the pressed-times range from the
									    // action bits. Bit 0x1 means 1 press, and bits 0x8, 0x10,
									    // 0x20 and 0x40 mean 2 to 5 presses. The first bit found
									    // sets the minimum and later bits raise the maximum. For
									    // example, bits 0x1 and 0x20 give 1~4. When only one bit
									    // is set the maximum stays 0, so min and max differ and
									    // the layout still appears.
									    if((action & 0x1) == 0x1)
									    {//support Pressed 1 time
									    	minKeyPressedTimes = 1;
									    	maxKeyPressedTimes = 1;
									    }
									    
									    if((action & 0x8) == 0x8)
									    {//support Pressed 2 time
									    	if(minKeyPressedTimes == 0)
									    	{
									    		minKeyPressedTimes = 2;
									    	}
									    	else
									    	{
									    		maxKeyPressedTimes = 2;
									    	}
									    	
									    }
									    
									    if((action & 0x10) == 0x10)
									    {//support Pressed 3 time
									    	if(minKeyPressedTimes == 0)
									    	{
									    		minKeyPressedTimes = 3;
									    	}
									    	else
									    	{
									    		maxKeyPressedTimes = 3;
									    	}
									    	
									    }
									    
									    if((action & 0x20) == 0x20)
									    {//support Pressed 4 time
									    	if(minKeyPressedTimes == 0)
									    	{
									    		minKeyPressedTimes = 4;
									    	}
									    	else
									    	{
									    		maxKeyPressedTimes = 4;
									    	}
									    	
									    }
									    
									    if((action & 0x40) == 0x40)
									    {//support Pressed 5 time
									    	if(minKeyPressedTimes == 0)
									    	{
									    		minKeyPressedTimes = 5;
									    	}
									    	else
									    	{
									    		maxKeyPressedTimes = 5;
									    	}
									    	
									    }
									    
									    Log.i("EricTest", "minKeyPressedTimes:"+minKeyPressedTimes+",maxKeyPressedTimes:"+maxKeyPressedTimes);
										// The times field is shown only when the minimum and
										// maximum differ. The OK handler decides from this
										// visibility whether to read timesEditText.
										if (minKeyPressedTimes!=maxKeyPressedTimes){
											Dialog_View.findViewById(R.id.pressedTimesLayout).setVisibility(View.VISIBLE);
											timesEditText.setHint(minKeyPressedTimes+"~"+maxKeyPressedTimes);
											timesEditText.setFilters(new InputFilter[]{new InputFilterMinMax(String.valueOf(minKeyPressedTimes),String.valueOf(maxKeyPressedTimes))});
									   }
									}
							}
							else if(DeviceUtil.isPSK01(zData_get.ZwaveAllInfoDataArray.get(i).manufacturerId))
							{
									input_edit_view.setFilters( new InputFilter[] { new InputFilterMinMax("1", "12") } );
									input_edit_view.setHint("1~12");
									initNormalHitBtnAction(Dialog_View, input_edit_view, -1);
									Dialog_View.findViewById(R.id.pressedTimesLayout).setVisibility(View.VISIBLE);
									timesEditText.setHint("1~2");
									timesEditText.setFilters(new InputFilter[]{new InputFilterMinMax(String.valueOf(1),String.valueOf(2))});
							}
						 break;
				      }else{
						 // Nodes flagged isSceneControllerSupportCH8 skip the per-status handling
						 // and always take scene numbers 1..8.
						 input_edit_view.setFilters( new InputFilter[] { new InputFilterMinMax("1", "8") } );
						 input_edit_view.setHint("1~8");
						 break;
					 }
				 }
					
						
					
				 }
			}
		else if(1 == cmd_data.support_power_meter )
		{
			int format,precision,bytes,val_t, val_leng;
			// The format byte is masked with 0xFF here, unlike the multilevel branch, so precision
			// stays in 0..7. Meter command class 0x60 reads its format from parameters[5] instead
			// of parameters[1].
			format = cmd_data.parameters[1] & 0xFF;		
			
			bytes = (format) & 0x07;
			precision = (format >> 5) & 0x07;
			
			if ( cmd_data.cmd_class == 0x60 )
			{
				format = cmd_data.parameters[5] & 0xFF;		
				bytes = (format) & 0x07;
				precision = (format >> 5) & 0x07;
			}
			if ( bytes == 4 )
				val_leng = 20000000;
			else if ( bytes == 2 )
				val_leng = Short.MAX_VALUE;
			else
				val_leng = Byte.MAX_VALUE;			
			
			// The 4-byte case uses 20000000 as the base rather than Integer.MAX_VALUE. For
			// example, precision 2 gives 200000.
			val_t = val_leng/((int)Math.pow(10, precision));
			input_edit_view.setFilters( new InputFilter[] { new InputFilterMinMax("0", String.valueOf(val_t)) } );
			temperature_scale_tb.setText(cmd_data.scale_str);
		}
		else
		{
			input_edit_view.setFilters( new InputFilter[] { new InputFilterMinMax("0", "100") } );
			temperature_scale_tb.setText("%");
		}		
		
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				// Spinner position 0 stores compare = -1, and any other position stores 1. The
				// scene-control save path later forces compare to 0.
				if( pos == 0 )
				{
					cmd_data.compare = -1;
				}
				else
				{
					cmd_data.compare = 1;
				}
			}

			public void onNothingSelected(AdapterView<?> parent) {
				
			}
			
		});
		
		String title;
		String quest;
		if(1 == cmd_data.support_switch)
		{
				title = getResources().getString(R.string.zwave_device_switch);
				quest = getResources().getString(R.string.set_trigger_push_notification);
				
		}
		else
		{							
				title = getResources().getString(R.string.zwave_device_sensor);
				quest = getResources().getString(R.string.set_trigger_push_notification);
				
				if(1 == cmd_data.support_scene_control)
				{
					title = getResources().getString(R.string.zwave_specific_remote_control);
					quest = getResources().getString(R.string.set_remote_control_push_notification);
				}
				else if(1 == cmd_data.support_tamper)
				{
					title = getResources().getString(R.string.zwave_device_tamper);
				}
				else if(1 == cmd_data.support_battery)
				{
					title = getResources().getString(R.string.zwave_device_battery);
				}
				else if(1 == cmd_data.support_temperature)
				{
					title = getResources().getString(R.string.zwave_device_temperature);
				}
				else if(1 == cmd_data.support_humidity)
				{
					title = getResources().getString(R.string.zwave_device_humidity);
				}
				else if(1 == cmd_data.support_luminance)
				{
					title = getResources().getString(R.string.zwave_device_luminance);
				}
				else if(1 == cmd_data.support_power_meter)
				{
					title = getResources().getString(R.string.zwave_device_power_meter);
					
				}
				else if(1 == cmd_data.support_window_door)
				{
					title = getResources().getString(R.string.zwave_device_door_window);
				}
				else if(1 == cmd_data.support_smoke)
				{
					title = getResources().getString(R.string.zwave_device_smoke);
				}
				else if(1 == cmd_data.support_motion)
				{
					title = getResources().getString(R.string.zwave_device_motion);
				}
				else if(1 == cmd_data.support_water)
				{
					title = getResources().getString(R.string.zwave_device_water);
				}
				else if(1 == cmd_data.support_panic)
				{
					title = getResources().getString(R.string.zwave_device_panic);
				}
				
		
		}
		// Only support_scene_control == 1 shows the scene message, while other values show the
		// description text. Either way the description text is set.
		if(cmd_data.support_scene_control==1){
			 Dialog_View.findViewById(R.id.sceneMessage).setVisibility(View.VISIBLE);
		}else{
			descriptionView.setVisibility(View.VISIBLE);
		}
		descriptionView.setText(quest);
		
		return new AlertCustomDialog(getActivity()).setTitle(title).setView(Dialog_View).
        setPositiveButton(R.string.ok,
		        new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int whichButton) 
		    {
		    	InputMethodManager imtManager = (InputMethodManager)Dialog_View.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		    	imtManager.hideSoftInputFromWindow(input_edit_view.getWindowToken(), 0 );
		    	String r_str = trigger_after_edit_text.getText().toString();
		    	// An empty value is accepted only when a hit button is selected, because the hold
		    	// or release choice then supplies the value.
		    	if( input_edit_view.getText().toString().equalsIgnoreCase("") && !isSelectHitBtn()){
		    		String checkString = getResources().getString(R.string.sensor_value_can_not_be_empty);
		    		if ( cmd_data.support_scene_control >= 1 )
		    			checkString = getResources().getString(R.string.scene_number_can_not_be_empty);
		    		new AlertCustomDialog(getActivity()).setTitle(checkString).setPositiveButton(R.string.ok,
		    				new DialogInterface.OnClickListener() {
		    			public void onClick(DialogInterface dialog, int whichButton) {
		    			}}).setCancelButtonGone().create().show();
		    	} else if(r_str.equalsIgnoreCase("")){
		    		new AlertCustomDialog(getActivity()).setTitle(R.string.trigger_after_value_can_not_be_empty).setPositiveButton(R.string.ok,
		    				new DialogInterface.OnClickListener() {
		    			public void onClick(DialogInterface dialog, int whichButton) {
		    			}}).setCancelButtonGone().create().show();
		    	}
		    	else if(3600 < Integer.parseInt(r_str))
		    	{
		    		new AlertCustomDialog(getActivity()).setTitle(R.string.trigger_after_value_over_than_limit_value).setPositiveButton(R.string.ok,
		    				new DialogInterface.OnClickListener() {
		    			public void onClick(DialogInterface dialog, int whichButton) {
		    			}}).setCancelButtonGone().create().show();
		    	}
		    	else{
		    		cmd_data.remain_sec = Integer.parseInt( trigger_after_edit_text.getText().toString() );
		    		if(checkSceneItemSelectedState(1, null, cmd_data, true))
		    		{
		    			
		    			try {
		    				// A value that cannot be parsed saves as 0 instead of aborting, for
		    				// example when a hit button was chosen with an empty field.
		    				cmd_data.dialog_setting_input_value = Integer.parseInt(input_edit_view.getText().toString());
		    			} catch (NumberFormatException e) {
		    				cmd_data.dialog_setting_input_value = 0;
		    				e.printStackTrace();
		    			}
		    			cmd_data.temperature_scale_is_Celsius = cd.temperature_scale_is_Celsius;
		    			
		    			cmd_data.parse_str = "";

		    			// Command class 91 is 0x5B, the scene-control class. Only the first 0x5B
		    			// status on the matching node encodes the key value, because of the break
		    			// below.
		    			if(cmd_data.cmd_class == 91)
		    			{
		    				for(ZwaveAllInfoData item:zData_get.ZwaveAllInfoDataArray){
		    					if(item.node_id!=cmd_data.node_id)
		    					{
		    						;
		    					}
		    					else
		    					{
		    						for(ZwaveAllInfoData.CmdStatus status:item.cmd_Status_list){
		    							if(status.cmd_class==0x5B)
		    							{
		    								if(status.support_scene_control==2)
		    								{
		    									// For type 2, hold and release are stored as 130 and
		    									// 129 with the matching 0x82 and 0x81 parameter
		    									// bytes. A value of 1 maps to 0x80, and any other
		    									// value n maps to 128+n+1. For example, 3 gives
		    									// 0x84.
		    									if(isStatusHold.get() && !isStatusRelease.get()){
		    										cmd_data.dialog_setting_input_value=130;
		    										cmd_data.parameters[1]=(byte)0x82;
		    									}else if(!isStatusHold.get() &&  isStatusRelease.get()){
		    										cmd_data.dialog_setting_input_value=129;
		    										cmd_data.parameters[1]=(byte)0x81;
		    									}else if(cmd_data.dialog_setting_input_value==1){
		    										cmd_data.parameters[1]=(byte)0x80;
		    									}else{
		    										int count=cmd_data.dialog_setting_input_value+1;          
		    										cmd_data.parameters[1]=(byte)((byte) (128+count));
		    									}
		    								}else if(status.support_scene_control==8){
		    									if(doubleClickBox.isChecked()){
		    										cmd_data.parameters[1] = 0x03;
		    									}else{
		    										cmd_data.parameters[1] = 0x00;
		    									}
		    									cmd_data.parameters[2]=(byte)cmd_data.dialog_setting_input_value;
		    								}else if(status.support_scene_control==12){
		    									
		    									  // Press counts 1..5 map to key attribute bytes 0x00,
		    									  // 0x03, 0x04, 0x05 and 0x06, which skip 0x01 and
		    									  // 0x02. Values outside 1..5 leave parameters[1]
		    									  // unchanged.
		    									  switch(cmd_data.dialog_setting_input_value){
		    									  case 1:
		    										  cmd_data.parameters[1] = 0x00;
		    										  break;
		    									  case 2:
		    										  cmd_data.parameters[1] = 0x03;
		    										  break;
		    									  case 3:
		    										  cmd_data.parameters[1] = 0x04;
		    										  break;
		    									  case 4:
		    										  cmd_data.parameters[1] = 0x05;
		    										  break;
		    									  case 5:
		    										  cmd_data.parameters[1] = 0x06;
		    										  break;
		    									  }
		    									
		    										cmd_data.parameters[2] = (byte)1;
		    								}else if(status.support_scene_control==10||status.support_scene_control==11){
		    									if(doubleClickBox.isChecked()){
		    										cmd_data.parameters[1] = 0x02;
		    									}else{
		    										cmd_data.parameters[1] = 0x00;
		    									}
		    									cmd_data.parameters[2]=(byte)cmd_data.dialog_setting_input_value;
		    								}else if(status.support_scene_control==13){
		    									if(doubleClickBox.isChecked()){
		    										cmd_data.parameters[1] = 0x03;
		    									}else{
		    										cmd_data.parameters[1] = 0x00;
		    									}
		    									cmd_data.parameters[2]=(byte)cmd_data.dialog_setting_input_value;
		    								}else{
		    									// When the device supports key attributes, a
		    									// hit-button choice sets 0x02 for hold or 0x01 for
		    									// release. Otherwise the pressed-times box must be
		    									// checked with a parseable count, or the handler
		    									// shows a message and returns before anything is
		    									// saved.
		    									if(isSupportKeyAttributes(Dialog_View))
		    									{
		    										if(isSelectHitBtn()){
		    											if(isStatusHold.get() && !isStatusRelease.get())
		    											{
		    												cmd_data.parameters[1] = 0x02;
		    											}else if(!isStatusHold.get() && isStatusRelease.get())
		    											{
		    												cmd_data.parameters[1] = 0x01;
		    											}
		    										}
		    										else if(Dialog_View.findViewById(R.id.pressedTimesLayout).getVisibility()==View.VISIBLE){
		    											if(((CheckBox)Dialog_View.findViewById(R.id.pressedClickBox)).isChecked()){
		    												try{
		    												    int convertValue = Integer.parseInt(timesEditText.getText().toString());
		    												   switch (convertValue){
		    												   case 1:
		    													   cmd_data.parameters[1] = 0x00;
		    													   break;
		    												   case 2:
		    													   cmd_data.parameters[1] = 0x03;
		    													   break;
		    												   case 3:
		    													   cmd_data.parameters[1] = 0x04;
		    													   break;
		    												   case 4:
		    													   cmd_data.parameters[1] = 0x05;
		    													   break;
		    												   case 5:
		    													   cmd_data.parameters[1] = 0x06;
		    													   break;
		    												   }
		    												   
		    												}catch(NumberFormatException ne){
		    													ne.printStackTrace();
		    													new AlertCustomDialog(getActivity()).setTitle(R.string.field_cannot_be_empty).setPositiveButton(R.string.ok,null).setCancelButtonGone().create().show();
		    													return;
		    												}
		    												
		    											}else{
		    											    new AlertCustomDialog(getActivity()).setTitle(R.string.please_choose_an_action).setPositiveButton(R.string.ok,null).setCancelButtonGone().create().show();
		    												return;
		    											}
		    										}
		    									
		    									}else{
		    										cmd_data.parameters[1] = 0x00;//don't support key attributes
		    									}
		    									// The scene number goes in parameters[2] after the
		    									// attribute byte. The cast keeps only the low 8
		    									// bits.
		    									cmd_data.parameters[2]=(byte)cmd_data.dialog_setting_input_value;
		    								}
		    								    cmd_data.live_str = String.valueOf(cmd_data.dialog_setting_input_value);
		    								    cmd_data.compare=0;
		    									cmd_data.isControllble = 0;
		    									break;
		    							}
		    							
		    						}
		    						
		    					}
		    				}
		    			}
		    			else if(cmd_data.cmd_class == 96)
		    			{
		    				byte format,size;
		    				int precision,val_t;
		    				format = cmd_data.parameters[2];
		    				// For command class 96, only format byte 0x31 is encoded by hand here.
		    				// Any other format goes through parse_Parameters.
		    				if( (format & 0xFF) != 0x31 )
		    				{
		    					cmd_data.parse_Parameters(cmd_data.generic, cmd_data.specific, cmd_data.device_support_type, cmd_data.routing_sensor_binary, true, true);
		    				}
		    				else
		    				{
		    					int temp = cmd_data.dialog_setting_input_value;
		    					
		    					format = cmd_data.parameters[5];		
		    					precision = (format >> 5) & 0xFF;
		    					format = cmd_data.parameters[5];
		    					size = (byte) (format & 0x07);
		    					// When parameters[4] is 1 and the device scale differs from the
		    					// display scale, the value is converted back to the device scale.
		    					// The step that follows nudges the result by one when the reverse
		    					// conversion does not land on the typed value.
		    					if ( 1 == cmd_data.parameters[4])
		    					{
		    						if ( cmd_data.scale_str.equalsIgnoreCase("°C") && 0 == cd.temperature_scale_is_Celsius)
		    						{
		    							temp -= 32;
		    							temp = (int) ((temp*5)/9.0);
		    							int change_to_f = (int) (temp*1.8 + 32);
		    							if ( change_to_f > cmd_data.dialog_setting_input_value )
		    								temp = temp - 1;
		    							else if ( change_to_f < cmd_data.dialog_setting_input_value )
		    								temp = temp + 1;
		    						}
		    						else if ( cmd_data.scale_str.equalsIgnoreCase("°F") && 1 == cd.temperature_scale_is_Celsius)
		    						{
		    							temp = (int) (temp*1.8 + 32);
		    							int change_to_c = (int) (((temp-32)*5)/9.0);
		    							if ( change_to_c > cmd_data.dialog_setting_input_value )
		    								temp = temp - 1;
		    							else if ( change_to_c < cmd_data.dialog_setting_input_value )
		    								temp = temp + 1;
		    						}
		    					}
		    					ByteBuffer bb = ByteBuffer.wrap(cmd_data.parameters);
		    					// The value is scaled by 10^precision and written big-endian at
		    					// offset 6, with its width taken from size. For example, 25 at
		    					// precision 1 and size 2 writes the short 250. Any other size
		    					// writes nothing.
		    					val_t = (temp * (int)(Math.pow( 10, precision ))) ;
		    					bb.position(6);
		    					switch ( size )
		    					{
		    					case 1:
		    						bb.put((byte)val_t);
		    						break;
		    					case 2:
		    						bb.putShort((short)val_t);
		    						break;
		    					case 4:
		    						bb.putInt(val_t);
		    						
		    						break;
		    					}				
		    					
		    					cmd_data.parameters = bb.array();
		    				}				
		    			}
		    			else
		    			{
		    				cmd_data.parse_Parameters(cmd_data.generic, cmd_data.specific, cmd_data.device_support_type, cmd_data.routing_sensor_binary, true, true);
		    			}
		    			
		    			scene_single_data.event_cmd_Status_list.add(cmd_data);
		    			++scene_single_data.num_event;
		    			// The item must be added and num_event incremented before
		    			// finishAndSendSceneData runs, because that call sends the scene data.
		    			finishAndSendSceneData();
		    		}
		    	}
		    }
		}).setNegativeButton(R.string.cancel,
		        new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int whichButton) {
		    	InputMethodManager imtManager = (InputMethodManager)Dialog_View.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		    	imtManager.hideSoftInputFromWindow(input_edit_view.getWindowToken(), 0 );
		    }
		}).setCancelable(false).create();
	}	

}
