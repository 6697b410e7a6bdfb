/*
 * Wraps an AndroidX AlertDialog.Builder in a chainable API that either passes title, message, view
 * and button settings to the builder or, when isCustom is true, writes them into views of a bound
 * layout. Callers chain setters, call create() to build the dialog and attach the dismiss and show
 * listeners, then call show(). Builder settings are read only at create(), while the two listener
 * fields are read each time their event fires. Views given to setView are walked recursively to
 * restyle their children before use, show() sizes the window to a share of the screen width, and
 * dismiss() hides the soft keyboard first.
 */
package com.cydenex.utility.Dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Build;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.SplashScreen;
import com.cydenex.mCamView2.databinding.DialogCustomLayoutBinding;

public class AlertCustomDialog {
    private final String TAG="AlertCustomDialog";
    private AlertDialog.Builder builder;
    private AlertDialog dialog;
    private DialogInterface.OnShowListener onShowListener;
    private DialogInterface.OnDismissListener dismissListener;
    /**
     * Selects the mode in every setter, in getButton, show and the custom cancel overrides; it
     * starts false, and binding is only read on paths where this flag is true.
     */
    private boolean isCustom=false;
    private DialogCustomLayoutBinding binding;
    /**
     * Kept for the finishing check in show(), the screen width lookup and the input method service
     * in dismiss().
     */
    private Context mContext;
    /**
     * SplashScreen.isTablet is read once here to pick the theme, so it must already hold its final
     * value when the dialog is constructed.
     */
    public AlertCustomDialog(Context context){
        this.mContext = context;
        if (SplashScreen.isTablet){
            builder = new AlertDialog.Builder(context,R.style.TabletAlertDialogTheme);
        }else {
            builder = new AlertDialog.Builder(context, com.warkiz.widget.R.style.Theme_AppCompat_Light_Dialog_Alert);
        }
        // Not cancelable by default, so back presses and taps outside do not close the dialog
        // unless setCancelable(true) is called before create().
        builder.setCancelable(false);
    }
    private void  onCancelClick(View v){
        dismiss();
    }
    /**
     * Each setMessage and setTitle overload takes a string resource id or text; in builder mode
     * the value only reaches a dialog when create() runs, so these must be called before it.
     */
    public AlertCustomDialog setMessage(int str){
        if (!isCustom){
            builder.setMessage(str);
        }else{
            // The message view is made visible only when a message is supplied.
            binding.messageText.setVisibility(View.VISIBLE);
            binding.messageText.setText(str);
        }
        return this;
    }
    public AlertCustomDialog setMessage(CharSequence str){
        if (!isCustom){
            builder.setMessage(str);
        }else{
            binding.messageText.setVisibility(View.VISIBLE);
            binding.messageText.setText(str);
        }
        return this;
    }
    public AlertCustomDialog setTitle(int str){
        if (!isCustom){
            builder.setTitle(str);
        }else{
            // The title view is made visible only when a title is supplied.
            binding.titleText.setVisibility(View.VISIBLE);
            binding.titleText.setText(str);
        }
        return this;

    }
    public AlertCustomDialog setTitle(CharSequence str){
        if (!isCustom){
            builder.setTitle(str);
        }else{
            binding.titleText.setVisibility(View.VISIBLE);
            binding.titleText.setText(str);
        }
        return this;
    }
    /**
     * A null view is ignored in both modes. In builder mode EditTexts inside it are centred before
     * it goes to the builder; in custom mode it is resized, restyled and appended to
     * customViewLayout.
     */
    public AlertCustomDialog setView(View v){
        if (!isCustom){
            if (v!=null) {
                adjustViewStyle(v);
                builder.setView(v);
            }
        }else{
            if (v!=null){
                // Replaces any layout params the caller set, so the view spans the container width
                // and takes only the height it needs.
                v.setLayoutParams(  new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                changeUIToAbusCustomStyle(v);
                binding.customViewLayout.addView(v);
            }
        }
        return this;
    }

    /**
     * Walks the descendants depth first and sets centre gravity on each EditText found; the view
     * passed in is not changed itself. The three branches do the same walk and differ only in log
     * text, and a view that is not a ViewGroup is left as it is.
     */
    private void adjustViewStyle(View v) {
        if( v instanceof RelativeLayout ) {
            RelativeLayout vg = (RelativeLayout) v;
            int count = vg.getChildCount();
            Log.i("DialogTest", "RelativeLayout setView: " + vg.getChildCount());
            for (int i = 0; i < count; i++) {
                View nextChild = vg.getChildAt(i);
                // Neither Button nor TextView is a ViewGroup, so recursion happens only for nested
                // layouts; an EditText is reached by the check below, not by recursion.
                if (!(nextChild instanceof Button) && !(nextChild instanceof TextView)) {
                    if (nextChild instanceof ViewGroup) {
                        adjustViewStyle(nextChild);
                    }
                }
                if (nextChild instanceof EditText){
                    ((EditText)nextChild).setGravity(Gravity.CENTER);
                }
            }//for count
        }else if (v instanceof LinearLayout){
            LinearLayout vg = (LinearLayout) v;
            int count = vg.getChildCount();
            Log.i("DialogTest", "LinearLayout setView: " + vg.getChildCount());
            for (int i = 0; i < count; i++) {
                View nextChild = vg.getChildAt(i);
                if (!(nextChild instanceof Button) && !(nextChild instanceof TextView)) {
                    if (nextChild instanceof ViewGroup) {
                        adjustViewStyle(nextChild);
                    }
                }
                if (nextChild instanceof EditText){
                    ((EditText)nextChild).setGravity(Gravity.CENTER);
                }
            }//for count

        }else if ( v instanceof ViewGroup ) {
            ViewGroup vg = (ViewGroup) v;
            int count = vg.getChildCount();
            Log.i("DialogTest", "ViewGroup setView: " + vg.getChildCount());
            for (int i = 0; i < count; i++) {
                View nextChild = vg.getChildAt(i);
                if (!(nextChild instanceof Button) && !(nextChild instanceof TextView)) {
                    if (nextChild instanceof ViewGroup) {
                        adjustViewStyle(nextChild);
                    }
                }
                if (nextChild instanceof EditText){
                    ((EditText)nextChild).setGravity(Gravity.CENTER);
                }
            }//for count
        }
    }

    /**
     * Same depth-first walk as adjustViewStyle, but it also recolours text, swaps radio button
     * drawables and changes EditText background tint and input type, all using the abus_blue
     * colour and selector resources.
     */
    private void changeUIToAbusCustomStyle(View v){
        if( v instanceof RelativeLayout ) {
            RelativeLayout vg = (RelativeLayout) v;
            int count = vg.getChildCount();
            Log.i("DialogTest", "RelativeLayout setView: " + vg.getChildCount());
            for (int i = 0; i < count; i++) {
                View nextChild = vg.getChildAt(i);
                // RadioButton derives from Button, so it skips the recolouring here and is only
                // given the selector below; EditText derives from TextView, so it is recoloured
                // here and then also handled by the EditText block.
                if (!(nextChild instanceof Button)) {
                    if (nextChild instanceof TextView) {
                        TextView nextChildTv = (TextView) nextChild;
                        nextChildTv.setTextColor(nextChild.getContext().getResources().getColor(R.color.abus_blue));
                    } else if (nextChild instanceof ViewGroup) {
                        changeUIToAbusCustomStyle(nextChild);
                    }
                }
                if (nextChild instanceof RadioButton) {
                    RadioButton nextChildRB = (RadioButton) nextChild;
                    nextChildRB.setButtonDrawable(R.drawable.abus_radiobutton_selector);
                }
                if (nextChild instanceof EditText) {
                    EditText nextChildEt = (EditText) nextChild;
                    nextChildEt.setGravity(Gravity.CENTER);
                    // Background tint lists need API 21, so older devices keep the default
                    // underline colour.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//EditText background
                        nextChild.setBackgroundTintList(ColorStateList.valueOf(nextChild.getContext().getResources().getColor(R.color.abus_blue)));
                    }
                    // OR keeps the existing class and variation: TYPE_CLASS_TEXT (0x1) with
                    // password variation (0x80) is 0x81, and adding the no-suggestions flag
                    // (0x80000) gives 0x80081, still a password field.
                    nextChildEt.setInputType(nextChildEt.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                }
            }//for count
        }else if (v instanceof LinearLayout){
            LinearLayout vg = (LinearLayout) v;
            int count = vg.getChildCount();
            Log.i("DialogTest", "LinearLayout setView: " + vg.getChildCount());
            for (int i = 0; i < count; i++) {
                View nextChild = vg.getChildAt(i);
                if (!(nextChild instanceof Button)) {
                    if (nextChild instanceof TextView) {
                        TextView nextChildTv = (TextView) nextChild;
                        nextChildTv.setTextColor(nextChild.getContext().getResources().getColor(R.color.abus_blue));
                    } else if (nextChild instanceof ViewGroup) {
                        changeUIToAbusCustomStyle(nextChild);
                    }
                }
                if (nextChild instanceof RadioButton) {
                    RadioButton nextChildRB = (RadioButton) nextChild;
                    nextChildRB.setButtonDrawable(R.drawable.abus_radiobutton_selector);
                }
                if (nextChild instanceof EditText) {
                    EditText nextChildEt = (EditText) nextChild;
                    nextChildEt.setGravity(Gravity.CENTER);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//EditText background
                        nextChild.setBackgroundTintList(ColorStateList.valueOf(nextChild.getContext().getResources().getColor(R.color.abus_blue)));
                    }
                    nextChildEt.setInputType(nextChildEt.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                }
            }//for count

        }else if ( v instanceof ViewGroup ) {
            ViewGroup vg = (ViewGroup) v;
            int count = vg.getChildCount();
            Log.i("DialogTest", "ViewGroup setView: " + vg.getChildCount());
            for (int i = 0; i < count; i++) {
                View nextChild = vg.getChildAt(i);
                if (!(nextChild instanceof Button)) {
                    if (nextChild instanceof TextView) {
                        TextView nextChildTv = (TextView) nextChild;
                        nextChildTv.setTextColor(nextChild.getContext().getResources().getColor(R.color.abus_blue));
                    } else if (nextChild instanceof ViewGroup) {
                        changeUIToAbusCustomStyle(nextChild);
                    }
                }
                if (nextChild instanceof RadioButton) {
                    RadioButton nextChildRB = (RadioButton) nextChild;
                    nextChildRB.setButtonDrawable(R.drawable.abus_radiobutton_selector);
                }
                if (nextChild instanceof EditText) {
                    EditText nextChildEt = (EditText) nextChild;
                    nextChildEt.setGravity(Gravity.CENTER);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//EditText background
                        nextChild.setBackgroundTintList(ColorStateList.valueOf(nextChild.getContext().getResources().getColor(R.color.abus_blue)));
                    }
                    nextChildEt.setInputType(nextChildEt.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                }
            }//for count
        }
    }

    /**
     * Acts only in custom mode with a binding, replacing the cancel button's click handler. The
     * dialog field is read at click time, so the callback gets the dialog from the latest
     * create(), or null if create() has not run.
     */
    public AlertCustomDialog overrideCustomCancelListener(customCancelClick customCancelClickListener) {
        if (isCustom&&binding!=null){
            binding.customCancelBtn.setOnClickListener(v -> {
                if (customCancelClickListener!=null)
                    customCancelClickListener.customCancelClick( dialog);
            });
        }
        return this;
    }

    /**
     * INVISIBLE hides the button but keeps its space in the layout, unlike GONE.
     */
    public AlertCustomDialog setCancelButtonGone() {
        if (isCustom&&binding!=null){
            binding.customCancelBtn.setVisibility(View.INVISIBLE);
        }
        return this;
    }

    /**
     * In builder mode the listener is wrapped so null is allowed, and AlertDialog closes itself
     * after the click. In custom mode the callback gets a DialogInterface whose methods do
     * nothing, so closing is left to this wrapper's dismiss().
     */
    public AlertCustomDialog setPositiveButton(String str,positiveClick l){
        if (!isCustom){
            builder.setPositiveButton(str,(dialog1, which) -> {
                if (l!=null)
                    l.onClick(dialog1,which);
            });
        }else{
            binding.applyBtn.setVisibility(View.VISIBLE);
            binding.applyBtn.setText(str);
            binding.applyBtn.setOnClickListener(v -> {
                if (l!=null) {
                    l.onClick(new DialogInterface() {
                        @Override
                        public void cancel() {

                        }

                        @Override
                        public void dismiss() {
                        }
                    }, DialogInterface.BUTTON_POSITIVE);
                }
                // Runs after the callback, so the callback still sees the dialog showing.
                dismiss();
            });
        }
        return this;
    }
    /**
     * Same as the String overload, with the label taken from a string resource id.
     */
    public AlertCustomDialog setPositiveButton(int str,positiveClick l){
        if (!isCustom){
            builder.setPositiveButton(str,(dialog1, which) -> {
                if (l!=null)
                    l.onClick(dialog1,which);
            });
        }else{
            binding.applyBtn.setVisibility(View.VISIBLE);
            binding.applyBtn.setText(str);
            binding.applyBtn.setOnClickListener(v -> {
                if (l!=null){
                    l.onClick(new DialogInterface() {
                        @Override
                        public void cancel() {

                        }

                        @Override
                        public void dismiss() {
                        }
                    },DialogInterface.BUTTON_POSITIVE);
                }
                dismiss();
            });
        }
        return this;
    }
    /**
     * Same pattern as setPositiveButton, on the cancel button with BUTTON_NEGATIVE passed as
     * which.
     */
    public AlertCustomDialog setNegativeButton(String str,negativeClick l){
        if (!isCustom){
            builder.setNegativeButton(str,((dialog1, which) -> {
                if (l!=null)
                    l.onClick(dialog1,which);
            }));
        }else{
            binding.cancelBtn.setVisibility(View.VISIBLE);
            binding.cancelBtn.setText(str);
            binding.cancelBtn.setOnClickListener(v -> {
                if (l!=null) {
                    l.onClick(new DialogInterface() {
                        @Override
                        public void cancel() {

                        }

                        @Override
                        public void dismiss() {
                        }
                    }, DialogInterface.BUTTON_NEGATIVE);
                }
                dismiss();
            });
        }
        return this;
    }
    /**
     * Resource id form of setNegativeButton.
     */
    public AlertCustomDialog setNegativeButton(int str,negativeClick l){
        if (!isCustom){
            builder.setNegativeButton(str,((dialog1, which) -> {
                if (l!=null)
                    l.onClick(dialog1,which);
            }));
        }else{
            binding.cancelBtn.setVisibility(View.VISIBLE);
            binding.cancelBtn.setText(str);
            binding.cancelBtn.setOnClickListener(v -> {
                if (l!=null){
                    l.onClick(new DialogInterface() {
                        @Override
                        public void cancel() {

                        }

                        @Override
                        public void dismiss() {
                        }
                    },DialogInterface.BUTTON_NEGATIVE);
                }
                dismiss();
            });
        }
        return this;
    }
    /**
     * Same pattern again, on the neutral button with BUTTON_NEUTRAL passed as which.
     */
    public AlertCustomDialog setNeutralButton(String str,neutralClick l){
        if (!isCustom){
            builder.setNeutralButton(str,(dialog1, which) -> {
                if (l!=null)
                    l.onClick(dialog1,which);
            });
        }else{
            binding.neutralBtn.setVisibility(View.VISIBLE);
            binding.neutralBtn.setText(str);
            binding.neutralBtn.setOnClickListener(v -> {
                if (l!=null){
                    l.onClick(new DialogInterface() {
                        @Override
                        public void cancel() {

                        }

                        @Override
                        public void dismiss() {
                        }
                    },DialogInterface.BUTTON_NEUTRAL);
                }
                dismiss();
            });
        }
        return this;
    }

    /**
     * Resource id form of setNeutralButton.
     */
    public AlertCustomDialog setNeutralButton(int str,neutralClick l){
        if (!isCustom){
            builder.setNeutralButton(str,(dialog1, which) -> {
                if (l!=null)
                    l.onClick(dialog1,which);
            });
        }else{
            binding.neutralBtn.setVisibility(View.VISIBLE);
            binding.neutralBtn.setText(str);
            binding.neutralBtn.setOnClickListener(v -> {
                if (l!=null){
                    l.onClick(new DialogInterface() {
                        @Override
                        public void cancel() {

                        }

                        @Override
                        public void dismiss() {
                        }
                    },DialogInterface.BUTTON_NEUTRAL);
                }
                dismiss();
            });
        }
        return this;
    }
    /**
     * The builder is always set by the constructor; the flag applies to dialogs built by later
     * create() calls only.
     */
    public AlertCustomDialog setCancelable(boolean Cancelable){
        if (builder!=null){
            builder.setCancelable(Cancelable);
        }
        return this;
    }
    /**
     * In builder mode this needs create() to have set dialog, and AlertDialog makes its buttons
     * when first shown, so it belongs after show(). In custom mode the three button constants map
     * to bound views, and any other value falls through to null.
     */
    public Button getButton(int whichButton){
        if (!isCustom){
            return dialog.getButton(whichButton);
        }else{
            switch (whichButton){
                case DialogInterface.BUTTON_POSITIVE:
                    return binding.applyBtn;
                case DialogInterface.BUTTON_NEGATIVE:
                    return binding.cancelBtn;
                case DialogInterface.BUTTON_NEUTRAL:
                    return binding.neutralBtn;
            }
        }
        return null;
    }
    /**
     * Can be called before or after create(), since the wrapper installed there reads this field
     * when the event fires.
     */
    public void setDismissListener(DialogInterface.OnDismissListener l){
        this.dismissListener = l;
    }
    public void setOnShowListener(DialogInterface.OnShowListener l){
        this.onShowListener = l;
    }
    /**
     * Each call builds a new AlertDialog from the builder and stores it in dialog, replacing the
     * previous reference; returns this so show() can be chained.
     */
    public AlertCustomDialog create(){
        dialog = builder.create();
        dialog.setOnDismissListener(dialog1 -> {
            if (dismissListener!=null)
                dismissListener.onDismiss(dialog1);
        });
        dialog.setOnShowListener(dialog1 -> {
            if (onShowListener!=null)
                onShowListener.onShow(dialog1);
        });
        return this;
    }
    /**
     * False before create(), since there is no dialog yet.
     */
    public boolean isShowing(){
        if (dialog!=null){
            return  dialog.isShowing();
        }
        return false;
    }
    /**
     * Needs create() first; otherwise it only logs an error.
     */
    public  void show(){
        if (dialog!=null) {
            // Showing a dialog on an activity that is finishing would attach a window to an
            // activity being torn down, so the call is dropped with a log entry.
            if (mContext instanceof Activity &&((Activity) mContext).isFinishing()){
                Log.e(TAG, "AlertCustomDialog show() error, because the activity isFinishing");
                return;
            }
            // Window content and size are changed only after show(), once the dialog has set up
            // its own window.
            dialog.show();
            if (isCustom&&binding!=null){
                dialog.getWindow().setContentView(binding.getRoot());
                // On a screen 1080 px wide, 1080 × 0.94 = 1015.2, cast to 1015 px; height wraps
                // the content.
                dialog.getWindow().setLayout((int)(getScreenWidth(mContext)*0.94),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Clearing these flags lets the window take focus and show the soft keyboard for
                // EditTexts in the bound layout.
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE|WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }else if (SplashScreen.isTablet){
                dialog.getWindow().setLayout((int)(getScreenWidth(mContext)*0.35),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }else{
            Log.e(TAG, "dialog is null, you need to call create first!!!");
        }
    }
    /**
     * Does nothing before create() or when the dialog is not showing, so repeated calls are
     * harmless.
     */
    public  void dismiss(){
        if (dialog!=null&&dialog.isShowing()) {
            // The keyboard is hidden using the focused view's window token, which must be read
            // while the dialog is still showing.
            if (dialog.getCurrentFocus()!=null) {
                InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(dialog.getCurrentFocus().getWindowToken(), 0);
            }
            dialog.dismiss();
        }
    }

    /**
     * Null before create().
     */
    public Window getWindow() {
        if (dialog!=null){
            return dialog.getWindow();
        }
        return null;
    }

    /**
     * The three button callback types share one shape; which carries the DialogInterface button
     * constant for the button pressed.
     */
    public interface positiveClick{
        void onClick(DialogInterface dialog, int which);
    }
    public interface negativeClick{
        void onClick(DialogInterface dialog, int which);
    }
    public interface neutralClick{
        void onClick(DialogInterface dialog, int which);
    }
    /**
     * Receives the dialog field as it is at click time.
     */
    public interface customCancelClick{
        void customCancelClick(AlertDialog dialog);
    }
    /**
     * Returns the default display width in pixels for the current orientation, so the size used by
     * show() follows rotation at the moment it is called.
     */
    private int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
}
