/*
 * Parses a binary history payload into a list of integer samples, along with their kind
 * (temperature, humidity, luminance or power), unit string, room ID and timestamps. The
 * constructor stores the payload and runs parseData. parseData finds a marker byte, reads a
 * header, and then splits the sample area into fixed-width values while tracking a running maximum
 * and minimum. Afterwards, samples above 300 are replaced by their predecessor, and temperature
 * samples are clamped to unit-specific limits. A payload that is too short, or whose kind byte is
 * unknown, stops parsing early and leaves the remaining fields at their defaults.
 */
package com.cydenex.utility;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class ZwaveHistoryRecordsData implements Serializable
{
	public boolean isTemperature;
	public boolean isHumidity;
	public boolean isLuminance;
	public boolean isPower;
	
	public String nowTimeValue;
	public long now_epoch_time ; 
	public long system_epoch_time;
	public long camera_epoch_time ;
	
	public int roomID = 0;
	public int scale = 0;
	public int version = 0;
	public String scaleString = "";
	
	public ArrayList<Integer> dataArrayList = new ArrayList();
	byte [] dataArray;
	boolean isDebug = true;
	/**
	 * Width in bytes of each sample; only 1, 2 and 4 produce values.
	 */
	int dataSpiltSize = 0;
	int recordSize = 0;
	/**
	 * Stays -1 when the kind byte is unknown; otherwise it is 0 to 3 in the order temperature,
	 * humidity, luminance, power.
	 */
	public int recordDataType = -1;
	
	boolean haveFirstData = false;
	double yMaxValue = 0.0;
	double yMinValue = 0.0;
	
	/**
	 * Treats data as seconds since the epoch, multiplies by 1000 to get the milliseconds Date
	 * expects, and returns the two-digit hour of day in the device's default time zone.
	 */
	public static String spilt_hour(long data)
	{
		SimpleDateFormat sdformat = new SimpleDateFormat("HH");
		sdformat.setTimeZone(TimeZone.getDefault());
		data = (data * 1000);
	    return sdformat.format(new Date(data));
	}
	public ZwaveHistoryRecordsData(byte[] payload)
	{
		this.dataArray = payload;
		parseData();
	}
	
	public void parseData()
	{
		int index = 0;
		int dataStartIndex = 0;
		int dataSize = dataArray.length;

		// The scan starts at index 6. If no 0xe8 byte is found, dataStartIndex stays 0, so after
		// the offset below reading begins at index 3.
		for (int i = 6 ; i < dataSize	 ; i++ )
		{
			int t = Utility.toUnsigned(dataArray[i]);
			
			if( 0xe8 == t	)
			{
				dataStartIndex = i + 3;		
				break;
			}
		}
		
		// the room ID follows three more bytes
		dataStartIndex += 3;
		// Room ID, kind byte and scale take three bytes.
		if (dataStartIndex + 3 > dataSize)
		{
			return;
		}
		roomID = Utility.toUnsigned(dataArray[dataStartIndex++]);
		index = Utility.toUnsigned(dataArray[dataStartIndex++]);
		// Any other kind byte leaves every kind flag false, which ends parsing at the else branch
		// below.
		switch (index)
		{
			case 0x11:
				this.recordDataType = 0;
				this.isTemperature = true;
				break;
				
			case 0x22:
				this.recordDataType = 1;
				this.isHumidity = true;
				break;

			case 0x33:
				this.recordDataType = 2;
				this.isLuminance = true;
				break;

			case 0x44:
				this.recordDataType = 3;
				this.isPower = true;
				break;

		}
		
		index = Utility.toUnsigned(dataArray[dataStartIndex++]);
		scale = index;
		
		// The scale byte selects the unit: 1 means °F for temperature and Lux for luminance, and
		// any other value gives °C or %.
		if (this.isTemperature)
		{
			scaleString = "°C";
			if (1 == index)
			{
				scaleString = "°F";
			}
			
		}
		else if (this.isHumidity)
		{
			scaleString = "%";
		}
		else if (this.isLuminance)
		{
			
			scaleString = "%";
			if (1 == index)
			{
				scaleString = "Lux";
			}
			
		}
		else if (this.isPower)
		{
			
			scaleString = "W";
		}
		else
		{
			System.out.println("No history recrod data !!");
			return;
		}
		
		// The width byte, the version byte and two four-byte integers need ten bytes.
		if (dataStartIndex + 10 > dataSize)
		{
			return;
		}
		dataSpiltSize = Utility.toUnsigned(dataArray[dataStartIndex++]);
		version = Utility.toUnsigned(dataArray[dataStartIndex++]);

		byte[] temp = new byte[4];
        temp[0] = dataArray[dataStartIndex++];
        temp[1] = dataArray[dataStartIndex++];
        temp[2] = dataArray[dataStartIndex++];
        temp[3] = dataArray[dataStartIndex++];
		camera_epoch_time = ByteArrayList.byteArrayToInt(temp);
		
		system_epoch_time = System.currentTimeMillis()/1000;
		int time_diff = 31556926;
		if ( ( (system_epoch_time - camera_epoch_time) <= time_diff ) && ( (system_epoch_time - camera_epoch_time) >= time_diff) )
		{
			now_epoch_time =  camera_epoch_time;
		}
		else
		{
			now_epoch_time =  system_epoch_time;
		}		
		
		// Only the hour of day of the chosen time is kept as text.
		nowTimeValue = spilt_hour(now_epoch_time);
		
       temp[0] = dataArray[dataStartIndex++];
       temp[1] = dataArray[dataStartIndex++];
       temp[2] = dataArray[dataStartIndex++];
       temp[3] = dataArray[dataStartIndex++];
		recordSize = ByteArrayList.byteArrayToInt(temp);

		// i is a byte offset into the sample area, so recordSize counts bytes. The loop also stops
		// at the payload end, or immediately when the width is 0, which would otherwise never
		// advance i. Example: width 2 and recordSize 6 read offsets 0, 2 and 4.
		for (int i = 0 ; dataSpiltSize > 0 && i < recordSize && dataStartIndex + i + dataSpiltSize <= dataSize; i = i + dataSpiltSize)
		{
			// Stays null for widths other than 1, 2 or 4, so those samples are not added.
			Integer dataValue = null;
			try
			{
			switch ( dataSpiltSize )
			{
				case 1:				
					dataValue = new Integer( Utility.toUnsigned(dataArray[dataStartIndex + i])  ) ;
					break;
				case 2:
                    temp[0] = dataArray[dataStartIndex + i];
                    temp[1] = dataArray[dataStartIndex + 1 + i];
                    temp[2] = 0;
                    temp[3] = 0;
					dataValue = new Integer (ByteArrayList.byteArrayToInt(temp));
					break;
					
				case 4:
					temp[0] = dataArray[dataStartIndex + i];
                    temp[1] = dataArray[dataStartIndex + 1 + i];
                    temp[2] = dataArray[dataStartIndex + 2 + i];
                    temp[3] = dataArray[dataStartIndex + 3 + i];
					dataValue = new Integer (ByteArrayList.byteArrayToInt(temp));
					break;
					
				default:
					
					break;
			}
			}
			
			catch (NumberFormatException e) 
			{ 
				System.out.println(e.toString());
			}
			
		    catch (NullPointerException e) 
			{ 
				System.out.println(e.toString());
			}
		    
			catch (IndexOutOfBoundsException e) 
			{ 
				System.out.println(e.toString());
				System.out.println("error index = " + (dataStartIndex + i));
			
			} 
		    
		    if (null != dataValue )
			{
				// The first positive sample seeds both extremes. Zero or negative samples before
				// it are still listed but are ignored for the extremes, and later zeros never
				// lower the minimum. The extremes reflect raw values, before the cleanup below.
				if(haveFirstData == false)
				{
					if(dataValue > 0)
					{
						this.yMaxValue = dataValue;	
						this.yMinValue = dataValue;
						haveFirstData = true;
					}
					
				}
				else 
				{
					if(dataValue > this.yMaxValue)
					{
						this.yMaxValue = dataValue;
					}
					if(dataValue != 0 && dataValue < this.yMinValue)
					{
						this.yMinValue = dataValue;
					}
				}
				dataArrayList.add(dataValue);
			}
			
		}
		// Each sample after the first that exceeds 300 is replaced by the value before it, which
		// may itself be a replacement. For example, 20, 500, 900, 22 becomes 20, 20, 20, 22.
		if(dataArrayList.size() > 0)
		{
			int preData= dataArrayList.get(0);
			for(int i=1;i<dataArrayList.size();i++)
			{
				if(dataArrayList.get(i)>300)
				{
					dataArrayList.set(i, preData);
				}
				preData= dataArrayList.get(i);
			}

		}
		
		// Fahrenheit samples map 0 to 32 and are capped at 264; Celsius samples are capped at 128.
		// The unit is detected by scaleString containing "F".
		if(isTemperature)
		{
			for(int i =0;i<dataArrayList.size();i++)
			{
				if(scaleString.contains("F"))
				{
					if(dataArrayList.get(i)==0)
					dataArrayList.set(i, 32);
					if(dataArrayList.get(i)>264)
						dataArrayList.set(i, 264);
				}
				else
				{
					if(dataArrayList.get(i)>128)
					dataArrayList.set(i, 128);
				}
			}
		}
		
	}

}
