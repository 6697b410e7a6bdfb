/*
 * Starts and stops the native GSSc entry point. A volatile flag is shared between the background
 * thread that runs it and callers of stopNativeGSSc(), so each side sees the other's update.
 */
package com.cydenex.utility;

import android.util.Log;

import com.cydenex.GSSc.NativeGSSc;

public class NativeManager
{
	private final String _TAG = "NativeManager";

	private volatile boolean isNativeGSScRunning = false;

	private static NativeManager manager = null;

	/**
	 * Lazily creates the shared instance held in the static manager field.
	 */
	public NativeManager getInstance()
	{
		if (null == manager)
			manager = new NativeManager();
		
		return manager;
	}
	
	
	public boolean isIsNativeGSScRunning()
	{
		return isNativeGSScRunning;
	}

	/**
	 * Each call spawns a thread. The flag is set before entryPoint() so that a stop request made
	 * while it runs sees it as running.
	 */
	public  void runNativeGSSc()
	{
		Thread thread = new Thread(() -> {
			// Only start the native entry point once
			if (false == isNativeGSScRunning)
			{
				
				Log.d(_TAG, "runNativeGSSc");
				isNativeGSScRunning = true;
				
				NativeGSSc.entryPoint();
			}					
		});
		
		thread.start();
	}

	/**
	 * Does nothing unless started. It calls native_end() before endThread(1), then clears the flag
	 * so that a later runNativeGSSc() can start again.
	 */
	public  void stopNativeGSSc()
	{
		if (true == isNativeGSScRunning)
		{
			Log.d(_TAG, "stopNativeGSSc");

			// Clean up
			com.cydenex.GSSc.NativeGSSc.native_end();
			
			//Properly end thread
			com.cydenex.GSSc.NativeGSSc.endThread(1);

			isNativeGSScRunning = false;
		}
	}
}
