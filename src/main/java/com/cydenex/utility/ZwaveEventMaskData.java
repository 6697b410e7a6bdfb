/*
 * Turns an integer bit mask into seven boolean flags, one for each bit value from 1 through 64, by
 * testing each bit in the constructor and logging each flag that is set.
 */
package com.cydenex.utility;

import android.util.Log;

public class ZwaveEventMaskData
{
	public boolean systemLog	= false;			//bit mask 1
	public boolean recordingLog	= false;			//bit mask 2
	public boolean playbackLog	= false;			//bit mask 4
	public boolean cameraEventLog	= false;		//bit mask 8
	
	public boolean deviceLog	= false;			//bit mask 16
	public boolean roomLog	    = false;			//bit mask 32
	public boolean sceneLog	    = false;			//bit mask 64
	
	public ZwaveEventMaskData(int maskInt)
	{
		parseMaskData(maskInt);
	}
	
	/**
	 * Only ever sets flags to true, so a second call adds to the bits already set. For example, 5
	 * (binary 101) sets systemLog and playbackLog. Bits above 64 are ignored.
	 */
	public void parseMaskData(int value)
	{
		
		if( 1 == ( 1 & value ) )
		{
			systemLog = true;
			Log.i("mask data" , "system log");
		}
		
		if( 2 == (2&value) )
		{
			recordingLog = true;
			Log.i("mask data" , "recording");
		}
		
		if( 4 == (4&value) )
		{
			playbackLog = true;
			Log.i("mask data" , "playback");
		}
		
		if( 8 == (8&value) )
		{
			cameraEventLog = true;
			Log.i("mask data" , "camera event");
		}
		
		if( 16 == (16&value) )
		{
			deviceLog = true;
			Log.i("mask data" , "device");
		}
		
		if( 32 == (32&value) )
		{
			roomLog = true;
			Log.i("mask data" , "room");
		}
		
		if( 64 == (64&value) )
		{
			sceneLog = true;
			Log.i("mask data" , "scenelog");
		}
		
	}
	
}
