/*
 * EditText that shows a clear icon at its right end while it has focus and contains text; a tap on
 * the icon clears the text and any error, then notifies an optional listener. It installs itself
 * as its own touch, focus and text listener. The public listener setters only store the caller's
 * listeners, which run after its own handling.
 */
package com.cydenex.utility;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.cydenex.mCamView2.R;

public class SVClearableEditText extends EditText implements View.OnTouchListener,
    View.OnFocusChangeListener, TextWatcher {

    public interface OnClearTouchListener {
        public void onClearTouch();
    }

    private Drawable mClearTextIcon;
    private OnFocusChangeListener mOnFocusChangeListener;
    private OnTouchListener mOnTouchListener;
    private OnClearTouchListener mOnClearTouchListener;

    public SVClearableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public SVClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVClearableEditText(Context context) {
        super(context);
        init(context);
    }

    /**
     * The stored listener is called after the clear icon has been updated; the view's real focus
     * listener stays this object.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        mOnFocusChangeListener = l;
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        mOnTouchListener = l;
    }

    public void setOnClearTouchListener(OnClearTouchListener l){
        mOnClearTouchListener = l;
    }

    private void init(Context context) {
        mClearTextIcon =
            DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.edit_clear_gray));
        // Both bounds use the intrinsic height, so the icon is drawn square.
        mClearTextIcon.setBounds(0, 0, mClearTextIcon.getIntrinsicHeight(),
            mClearTextIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        // The super setters are needed here, because the overridden setters would only store this
        // object and never install it.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
        if (mOnFocusChangeListener != null) {
            mOnFocusChangeListener.onFocusChange(v, hasFocus);
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int x = (int) event.getX();
        // A touch on the clear icon area clears the text
        if (mClearTextIcon.isVisible() &&
            x > getWidth() - getPaddingRight() - mClearTextIcon.getIntrinsicWidth()) {
            // Clearing happens only on ACTION_UP, but every action inside the icon area returns
            // true, so the caller's touch listener never sees those events.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                setError(null);
                setText("");
                if (mOnClearTouchListener != null) {
                    mOnClearTouchListener.onClearTouch();
                }
            }
            return true;
        }
        // Outside the icon area the stored listener decides; with no listener the event is not
        // consumed.
        return mOnTouchListener != null && mOnTouchListener.onTouch(v, event);
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int count, int after) {
        // Only a focused field changes the icon, so setText while unfocused keeps the icon hidden.
        if (isFocused()) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Only the right compound drawable is replaced; the left, top and bottom drawables are kept.
     */
    private void setClearIconVisible(boolean visible) {
        mClearTextIcon.setVisible(visible, false);
        final Drawable[] compoundDrawables = getCompoundDrawables();
        setCompoundDrawables(compoundDrawables[0], compoundDrawables[1],
            visible ? mClearTextIcon : null, compoundDrawables[3]);
    }

}
