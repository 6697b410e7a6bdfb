/*
 * Wraps a message dialog built with AlertCustomDialog. Each constructor configures a builder with
 * message, title, cancelability and buttons, then keeps the created dialog in alert, and Show()
 * displays it later. Every constructor hides the cancel button, and only the eight-argument
 * constructor can add a second button. The three constructors that check context build nothing
 * when it is null and leave alert null, which Show() and isShowing() tolerate.
 */
package com.cydenex.utility;

import android.content.Context;
import android.util.Log;

import com.cydenex.mCamView2.R;
import com.cydenex.utility.Dialog.AlertCustomDialog;

public class MsgDialog
{
	Context _context;

	AlertCustomDialog alert;
	

	/**
	 * Error dialog: the title is always R.string.error, and the single OK button gets a null
	 * listener.
	 */
	public MsgDialog(Context context, int msgStr)
	{
		AlertCustomDialog builder = new AlertCustomDialog(context);
		builder.setMessage(msgStr);
		builder.setCancelable(false);
		builder.setPositiveButton(R.string.ok, null);
		builder.setCancelButtonGone();
		builder.setTitle(R.string.error);
		
		alert = builder.create();
	}
	
	public MsgDialog(Context context, int titleStr, int msgStr)
	{
		AlertCustomDialog builder = new AlertCustomDialog(context);
		builder.setMessage(msgStr);
		builder.setCancelable(false);
		builder.setPositiveButton(R.string.ok, null);
		builder.setCancelButtonGone();
		builder.setTitle(titleStr);
		
		alert = builder.create();
	}

	/**
	 * Passing -1 as titleStr leaves the title unset; the positive button text and click handler
	 * come from the caller.
	 */
	public MsgDialog(Context context, int titleStr, int msgStr, boolean cancelable, int onPositiveBtnStr, AlertCustomDialog.positiveClick listener)
	{
		AlertCustomDialog builder = new AlertCustomDialog(context);
		builder.setMessage(msgStr);
		builder.setCancelable(cancelable);
		
		builder.setPositiveButton(onPositiveBtnStr, listener);
		
		builder.setCancelButtonGone();
		
		if (-1 != titleStr)
			builder.setTitle(titleStr);
		
		alert = builder.create();
	}

	/**
	 * Takes the message as a String and sets no title; only this constructor and the two after it
	 * store the context in _context.
	 */
	public MsgDialog(Context context, String msgstring, boolean cancelable, int onPositiveBtnStr, AlertCustomDialog.positiveClick listener)
	{
		if (null != context)
		{
			_context = context;
			AlertCustomDialog builder = new AlertCustomDialog(context);
			builder.setMessage(msgstring);
			builder.setCancelable(cancelable);
			
			builder.setPositiveButton(onPositiveBtnStr, listener);
			
			builder.setCancelButtonGone();
			
			alert = builder.create();
		}
	}
	
	/**
	 * -1 for onNegativeBtnStr omits the second button and -1 for titleStr omits the title, so
	 * callers can drop either one independently.
	 */
	public MsgDialog(Context context, int titleStr, int msgStr, boolean cancelable, int onPositiveBtnStr, AlertCustomDialog.positiveClick listener, int onNegativeBtnStr, AlertCustomDialog.negativeClick negListener)
	{
		if (null != context)
		{
			_context = context;
			
			AlertCustomDialog builder = new AlertCustomDialog(context);
			builder.setMessage(msgStr);
			builder.setCancelable(cancelable);
			builder.setCancelButtonGone();
			
			builder.setPositiveButton(onPositiveBtnStr, listener);
			
			if (-1 != onNegativeBtnStr)
				builder.setNegativeButton(onNegativeBtnStr, negListener);
			
			if (-1 != titleStr)
				builder.setTitle(titleStr);
			
			alert = builder.create();
		}
	}

	public MsgDialog(Context context, int titleStr, String msgStr, boolean cancelable, int onPositiveBtnStr, AlertCustomDialog.positiveClick listener)
	{
		if (null != context)
		{
			_context = context;
			
			AlertCustomDialog builder = new AlertCustomDialog(context);
			builder.setMessage(msgStr);
			builder.setCancelable(cancelable);
			builder.setCancelButtonGone();
			
			builder.setPositiveButton(onPositiveBtnStr, listener);
			
			if (-1 != titleStr)
				builder.setTitle(titleStr);
			
			alert = builder.create();
		}
	}
	
	/**
	 * Probes _context by reading its package name. Any exception, including the one from the null
	 * _context that the first three constructors leave, is logged and yields false.
	 */
	private boolean checkContexisAlive()
	{
		try
		{
			Log.e("mcam_debug", _context.getPackageName());
			
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Log.e("mcam_debug", e.toString());
		}

		return false;
	}
	
	
	/**
	 * Exceptions from show() are swallowed, including the one from a null alert after a
	 * null-context constructor.
	 */
	public void Show()
	{
		try
		{
			alert.show();
		}
		catch (Exception e)
		{
		}
	}
	
	public boolean isShowing()
	{
		// The null check comes first because alert stays null when a constructor skipped building
		// on a null context.
		return (alert != null && alert.isShowing());
	}
}
