/*
 * A ViewPager whose swiping can be switched off. While isCanScroll is false, both touch methods
 * return false without running the ViewPager logic, so drags never change the page.
 */
package com.cydenex.mCamView2;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerListen extends ViewPager {
    public ViewPagerListen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPagerListen(Context context) {
        super(context);
    }

    /**
     * Starts true, so the pager swipes normally until setScrollble(false) is called.
     */
    private boolean isCanScroll = true;


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Log.i("touch event ","onTouchEvent  isCanScroll = " + isCanScroll);
        if (isCanScroll) {
            return super.onTouchEvent(ev);
        } else {

            return false;
        }

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (isCanScroll) {
            return super.onInterceptTouchEvent(event);
        } else {
            // Not intercepting leaves the touch events with the child views.
            return false;
        }

    }


    public boolean isScrollble() {
        return isCanScroll;
    }

    public void setScrollble(boolean include) {
        isCanScroll = include;
    }


}
