/*
 * Routes each touch on one view through an Android GestureDetector and passes confirmed single
 * taps, with their coordinates, and double taps to a callback along with that view. The
 * constructor registers the object as the view's touch listener, so building it starts event
 * delivery; with a null callback the detector's default handling applies.
 */
package com.cydenex.utility;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class ViewDoubleTap implements View.OnTouchListener {

	private GestureDetector gestureDetector;
	private View view = null;
	private SimpleOnGestureListener simpleOnGestureListener = null;

	public ViewDoubleTap(Context context, View view,
			SimpleOnGestureListener simpleOnGestureListener) {
		this.view = view;
		this.gestureDetector = new GestureDetector(context,
				new SingleTapListener());
		this.view.setOnTouchListener(this);
		this.simpleOnGestureListener = simpleOnGestureListener;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		this.gestureDetector.onTouchEvent(event);
		// Consuming every event, the down event included, lets the detector see whole gestures and
		// keeps the view's own touch handling from running.
		return true;
	}

	private class SingleTapListener extends
			GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			if (simpleOnGestureListener != null) {
				simpleOnGestureListener
						.onViewTap(view, e.getX(), e.getY());
				return true;
			}
			return super.onSingleTapConfirmed(e);
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			if (simpleOnGestureListener != null) {
				return simpleOnGestureListener.onDoubleTap(view,e);
			}
			return super.onDoubleTap(e);
		}

	}

	public interface SimpleOnGestureListener {
		public void onViewTap(View v, float x, float y);
		public boolean onDoubleTap(View v, MotionEvent e);
	}

}
