/*
 * An EditText with a clear button, inflated from a layout into this RelativeLayout. Most methods
 * pass straight through to the inner EditText. A TextWatcher added in initView does two things: it
 * forwards every change to an optional OnTextChangeListener, and it shows the clear button only
 * while there is text and the widget is enabled. setEnabled stores the enabled state that the
 * watcher reads. setHint and setMaxLength post their work to the main looper, so any thread can
 * call them.
 */
package com.cydenex.utility;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cydenex.mCamView2.R;

public class ClearableEditText extends RelativeLayout {

    public EditText editText;
    public ImageView btn_clear;

    /**
     * Read by the watcher; setEnabled is the only code that writes it.
     */
    boolean enabledBoolean = true;
    Handler mHandler;
    LayoutInflater inflater;

    private ClearableEditText.OnTextChangeListener textChangeListener;

    public void setOnTextChangeListener(ClearableEditText.OnTextChangeListener listener){
        this.textChangeListener = listener;
    }

    public ClearableEditText(Context context) {
        super(context);
        this.initView();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }


    /**
     * Every constructor calls this. Inflating with attachToRoot true makes the layout's views
     * children of this view, which the findViewById calls that follow depend on.
     */
    public void initView(){
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.clearable_edit_text, this, true);

        editText = findViewById(R.id.clearable_edit);
        btn_clear = findViewById(R.id.tv_clear);
        btn_clear.setVisibility(INVISIBLE);

        clearText();
        showHideClearbutton();

        // OR-ing the flag keeps the input type from the layout and only turns off suggestions.
        editText.setInputType(editText.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

    }

    void clearText(){
        btn_clear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.setText("");
            }
        });
    }

    void showHideClearbutton(){
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The listener is called from onTextChanged, which runs before afterTextChanged,
                // even though its method is named afterTextChanged.
                if (textChangeListener != null) {
                    textChangeListener.afterTextChanged(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button shows only when there is text and the widget is enabled. Empty text
                // or a disabled widget keeps it hidden.
                if (s.length() > 0) {
                    if (enabledBoolean)
                        btn_clear.setVisibility(VISIBLE);
                    else
                        btn_clear.setVisibility(INVISIBLE);

                } else {
                    btn_clear.setVisibility(INVISIBLE);
                }
            }
        });
    }

    public void setTextColorBlack(){
        editText.setTextColor(Color.BLACK);
    }

    public void setTextLeft(){
        editText.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
    }

    public void setTextKeyBordsActionDone(){
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }


    public String getText(){
        return editText.getText().toString();
    }

    public void setText(String text){
        editText.setText(text);
    }
    public void setInputType(int input){
        editText.setInputType(input);
    }
    public int getSelectionEnd(){
        return  editText.getSelectionEnd();
    }
    public void addTextChangedListener(TextWatcher textWatcher){
        editText.addTextChangedListener(textWatcher);
    }
    /**
     * Always applies password masking, whatever watcher is passed in.
     */
    public void setTransformationMethod(TextWatcher textWatcher){
        editText.setTransformationMethod(new PasswordTransformationMethod());
    }
    /**
     * Replaces every existing input filter with a single length limit.
     */
    public void setFilters(int size){
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(size);
        editText.setFilters(FilterArray);
    }

    /**
     * Switches the field to signed decimal numeric input, whatever watcher is passed in.
     */
    public void setInputType(TextWatcher textWatcher){
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }


    /**
     * Disabling hides the button at once. Enabling again does not show it until the next text
     * change runs the watcher.
     */
    @Override
    public void setEnabled(boolean enabled) {
        this.enabledBoolean =enabled;
        editText.setEnabled(enabled);
        if(!enabledBoolean){

            btn_clear.setVisibility(INVISIBLE);
        }
    }

    public interface OnTextChangeListener {
        void afterTextChanged(CharSequence txt);
    }


    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        Log.e("ClearableEditText","dispatchKeyEventPreIme");
        editText.clearFocus();
        return super.dispatchKeyEventPreIme(event);
    }

    /**
     * Posting to the main looper makes this callable from any thread. The hint appears later, not
     * by the time this method returns.
     */
    public void setHint(String hint){
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                editText.setHint(hint);
            }
        });
    }

    /**
     * Runs posted on the main thread, like setHint, and replaces all filters with one length
     * limit.
     */
    public void setMaxLength(int size){
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                InputFilter[] FilterArray = new InputFilter[1];
                FilterArray[0] = new InputFilter.LengthFilter(size);
                editText.setFilters(FilterArray);
            }
        });
    }
}
