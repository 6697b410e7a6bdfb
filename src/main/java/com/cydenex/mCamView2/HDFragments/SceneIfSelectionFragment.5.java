package com.cydenex.mCamView2.HDFragments;

import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.widget.Button;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.AnotherGatewayType;
import com.cydenex.utility.DeviceUtil;

// Styles a scene selection button, choosing its background, text and padding
// from the gateway type, the scene category and the scene value.
public class SceneIfSelectionFragment extends SVFragment
	{
	
	/**
	 * Gateway type wins over category: for the ABUS gateway only the background changes and the
	 * method returns before any text, padding or category styling is applied.
	 */
	private void SceneControlforVariousDeviceSelected( AnotherGatewayType gatewayType, byte[] payload, int category, int value, Button b, boolean useGraphics)
		{
		SpannableString str;
		if( gatewayType.ordinal() == AnotherGatewayType.ABUS_GATEWAY.ordinal() ) {
			switch( value ) {
				case 1:
					b.setBackgroundResource( R.drawable.abus_gateway_alarm_event_on );
					break;
				case 2:
					b.setBackgroundResource( R.drawable.abus_gateway_alarm_event_tamper );
					break;
				case 3:
					b.setBackgroundResource( R.drawable.abus_gateway_alarm_event_panic );
					break;
				case 4:
					b.setBackgroundResource( R.drawable.abus_gateway_alarm_event_24h );
					break;
				default:
					b.setBackgroundResource( R.drawable.abus_gateway_alarm_event_idle );
					break;
				}
			return;
			}
		if(category == 2)
			{
			b.setPadding(0, 25, 0, 0);
			// values 0..2 show no number, higher values are shown one lower
			int shown;
			if( value <= 2 && value >= 0 ) {
				shown = 0;
				}
			else {
				// Example: value 5 shows "5 - 1" = 4; a negative value also gives shown <= 0 and
				// so shows no number.
				shown = value - 1;
				}
			str = new SpannableString(""+shown);
			if(shown<=0)
				str = new SpannableString("");
			// 17 is the combined center gravity, centring the text both ways.
			b.setGravity(17);
			str.setSpan(new RelativeSizeSpan(2.0f), 0, str.length(), 0);
			b.setText(str);
			b.setTextColor(getResources().getColor(android.R.color.white));
			}
		else
			{
			b.setPadding( 0, 30, 0, 0);
			if( useGraphics == true ) {
				str = new SpannableString(DeviceUtil.convertSceneValueToGraphic(value,getResources()));
				}
			else {
				str = new SpannableString(""+value);
				}

			// Only value 0 clears the text; negative values still show their number or graphic.
			if(value==0)
				str = new SpannableString("");
			b.setGravity(17);
			b.setTextColor(getResources().getColor(android.R.color.white));
			str.setSpan(new RelativeSizeSpan(2.0f), 0, str.length(), 0);
			b.setText(str);
			}
		
		switch(category)
			{
			case 1:
				b.setBackgroundResource(R.drawable.sceneremote_s);
				break;
			case 2:
				// Overrides the top padding of 25 set in the text step, so a category 2 button
				// ends with bottom padding 165 and none on top.
				b.setPadding( 0, 0, 0, 165);
			    if( value == 1 ) {
			      b.setBackgroundResource(R.drawable.sceneremote_button_release_s);
			      }
			    else if( value == 2 ) {
			      b.setBackgroundResource(R.drawable.sceneremote_button_held_down_s);
			      }
			    else {
			      b.setBackgroundResource(R.drawable.sceneremote_button_s);
			      }
				break;
			case 3:
			    // Values outside 0..6 keep whatever background the button already had, because the
			    // default case sets none.
			    switch( value ) {
			    	case 0:
			    		b.setBackgroundResource(R.drawable.sceneremote_swipe_d4_s);
			    		break;
			    	case 1:
			    		b.setBackgroundResource(R.drawable.sceneremote_swipe_up_s);
			    		break;
			    	case 2:
			    		b.setBackgroundResource(R.drawable.sceneremote_swipe_down_s);
			    		break;
			    	case 3:
			    		b.setBackgroundResource(R.drawable.sceneremote_swipe_l_s);
			    		break;
			    	case 4:
			    		b.setBackgroundResource(R.drawable.sceneremote_swipe_r_s);
			    		break;
			    	case 5:
			    		b.setBackgroundResource(R.drawable.sceneremote_swipe_circle_r_s);
			    		break;
			    	case 6:
			    		b.setBackgroundResource(R.drawable.sceneremote_swipe_circle_l_s);
			    		break;
			    	default:
			    		break;
			    	}
				// Clears the text set in the text step, so swipe and status buttons show only the
				// background image.
				b.setText("");
				break;
			case 4:
			    b.setPadding( 0, 0, 0, 0);
				// Replaces the white text colour set earlier, so keypad text shows blue on the
				// keypad background.
				b.setTextColor(getResources().getColor(android.R.color.holo_blue_dark));
			    b.setBackgroundResource(R.drawable.sceneremote_keypad_s);
				break;
			case 13:
			    // payload is read only for categories 13, 10 and 11, and those need at least two
			    // bytes; the other categories never touch it, so it may be short for them.
			    if( payload[1] == 3 ) {
					// The text is replaced only when payload[1] is 3; otherwise the text set
					// earlier stays.
					b.setText(""+value+"x2");
					}
			    b.setBackgroundResource(R.drawable.sceneremote_s);
			    break;
			case 10:
			    if( payload[1] == 1 ) {
			      b.setBackgroundResource(R.drawable.sceneremote_s_up);
			      }
			    else if( payload[1] == 2 ) {
			      b.setBackgroundResource(R.drawable.sceneremote_s_down);
			      }
			    else {
			      b.setBackgroundResource(R.drawable.sceneremote_s);
			      }
				break;
			case 11:
			    if( payload[1] == 1 ) {
			      b.setBackgroundResource(R.drawable.sceneremote_s_up);
			      }
			    else if( payload[1] == 2 ) {
			      b.setBackgroundResource(R.drawable.sceneremote_s_down);
			      }
			    else {
			      b.setBackgroundResource(R.drawable.sceneremote_s);
			      }
				break;
			case 9:
			   	switch( value ) {
			   		case 1:
					    b.setBackgroundResource(R.drawable.zwave_ness_status_fire_s);
			   			break;
			   		case 2:
					    b.setBackgroundResource(R.drawable.zwave_ness_status_panic_s);
			   			break;
			   		case 3:
					    b.setBackgroundResource(R.drawable.zwave_ness_status_medical_s);
			   			break;
			   		case 4:
					    b.setBackgroundResource(R.drawable.zwave_ness_status_duress_s);
			   			break;
			   		default:
					    b.setBackgroundResource(R.drawable.zwave_ness_status_default_s);
			   			break;
			   		}
						b.setText("");
				break;
			default:
				b.setBackgroundResource(R.drawable.sceneremote_s);
				break;
		}
	}
	}
