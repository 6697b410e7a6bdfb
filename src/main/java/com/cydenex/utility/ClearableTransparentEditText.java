/*
 * A simpler clearable text field inflated from a transparent layout. It has the same pass-through
 * methods and clear-button wiring as ClearableEditText. Whether the clear button shows depends
 * only on whether the text is empty. The class keeps no enabled state and has no change listener,
 * and setHint touches the EditText directly, so callers must be on the UI thread.
 */
package com.cydenex.utility;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cydenex.mCamView2.R;

public class ClearableTransparentEditText extends RelativeLayout {

    public EditText editText;

    ImageView btn_clear;
    Handler mHandler;
    LayoutInflater inflater;

    public ClearableTransparentEditText(Context context) {
        super(context);
        this.initView();
    }

    public ClearableTransparentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    public ClearableTransparentEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }


    /**
     * Each constructor calls this. The layout must hold views with the ids clearable_edit and
     * tv_clear, otherwise the calls that follow fail.
     */
    public void initView(){
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.clearable_transparent_edit_text, this, true);

        editText = findViewById(R.id.clearable_edit);
        btn_clear = findViewById(R.id.tv_clear);
        btn_clear.setVisibility(INVISIBLE);

        clearText();
        showHideClearbutton();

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

            }

            // The clear button shows for any non-empty text, even when the field is disabled.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    btn_clear.setVisibility(VISIBLE);
                } else {
                    btn_clear.setVisibility(INVISIBLE);
                }
            }
        });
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
     * Replaces every existing filter with a single length limit of size characters.
     */
    public void setFilters(int size){
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(size);
        editText.setFilters(FilterArray);
    }

    /**
     * Switches the field to signed decimal numeric input.
     */
    public void setInputType(){
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }


    /**
     * Sets the hint directly without posting to the main thread, unlike ClearableEditText.setHint.
     */
    public void setHint(String text){

        editText.setHint(text);


    }
}
