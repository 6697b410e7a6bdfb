/*
 * A set of static factories that each build a loading dialog from a style and layout, then start
 * either a fade-in-and-spin animation on the loading image or the image's frame animation. Every
 * factory stores its new dialog in the shared static field and returns it. The instance methods
 * that change the message, progress or image work on that static dialog, not on the receiver, so
 * they act on whichever dialog was created last. The image view is also kept in a static field;
 * showImageView and forchar only act when that field is non-null.
 */
package com.cydenex.utility;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydenex.mCamView2.R;

/**
 * 描述:转动的菊花
 */

public class CustomProgressDialog extends Dialog {

    /**
     * Only the one-argument constructor sets this; dialogs built by the factories, which use the
     * themed constructor, leave it null.
     */
    private Context mContext = null;
    /**
     * Replaced by each factory call; instance methods read and return this, so two dialogs open at
     * once share one target.
     */
    public static CustomProgressDialog customProgressDialog = null;

    /**
     * Set by createDialog(Context), createDialog(Context, boolean), createLiveDialog and
     * hideImageView; the other factories use a local variable and leave the previous value here.
     */
    static ImageView imageView ;

    public CustomProgressDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Builds a centred dialog that cannot be cancelled, with the loading image fading in while it
     * spins; both animations start through one AnimatorSet.
     */
    public static CustomProgressDialog createDialog(Context context) {
        AnimatorSet animatorSet = new AnimatorSet();
        customProgressDialog = new CustomProgressDialog(context,R.style.CustomProgressDialog);
        customProgressDialog.setContentView(R.layout.customprogressdialog);
        customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        // Back-press cancellation is turned off only in this factory.
        customProgressDialog.setCancelable(false);
        // Selecting the text view lets a view that depends on the selected state, such as a
        // marquee, run.
        customProgressDialog.findViewById(R.id.id_tv_loadingmsg).setSelected(true);

        imageView =  customProgressDialog.findViewById(R.id.loadingImageView);
        // Starting fully transparent means nothing shows during the 500 ms start delay.
        imageView.setAlpha( 0f);

        // One full turn each 1000 ms, linear and restarted forever, so the spin speed stays
        // constant.
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 360f);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotationAnimator.setInterpolator( new LinearInterpolator());
        rotationAnimator.setDuration(1000);
        rotationAnimator.setStartDelay(500);

        // Runs once from alpha 0 to 1 over 1000 ms, so the image is fully visible 1500 ms after
        // start.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(imageView, "alpha",0f, 1f);
        alphaAnimator.setInterpolator(new LinearInterpolator());
        alphaAnimator.setDuration(1000);
        alphaAnimator.setStartDelay(500);

        // Both animators have a 500 ms delay, so the fade and the spin begin together.
        animatorSet.playTogether( rotationAnimator,alphaAnimator);
        animatorSet.start();

        return customProgressDialog;
    }
    /**
     * Same look as createDialog(Context), but the animators are started one by one and the dialog
     * keeps the default cancelable setting.
     */
    public static CustomProgressDialog createDialog(Context context,boolean iscrop) {
        customProgressDialog = new CustomProgressDialog(context,R.style.CustomProgressDialog);
        customProgressDialog.setContentView(R.layout.customprogressdialog);
        customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;

        imageView =  customProgressDialog.findViewById(R.id.loadingImageView);
        imageView.setAlpha( 0f);

        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 360f);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotationAnimator.setInterpolator( new LinearInterpolator());
        rotationAnimator.setDuration(1000);
        rotationAnimator.setStartDelay(500);

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(imageView, "alpha",0f, 1f);
        alphaAnimator.setInterpolator(new LinearInterpolator());
        alphaAnimator.setDuration(1000);
        alphaAnimator.setStartDelay(500);

        alphaAnimator.start();
        rotationAnimator.start();


        return customProgressDialog;
    }

    /**
     * Same animation as the other factories; the message is not written to the text view here, so
     * callers set it with setMessage.
     */
    public static CustomProgressDialog createDialog(Context context, String message) {
        customProgressDialog = new CustomProgressDialog(context,R.style.CustomProgressDialog);
        customProgressDialog.setContentView(R.layout.customprogressdialog);
        customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;

        ImageView imageView = customProgressDialog.findViewById(R.id.loadingImageView);
        imageView.setAlpha( 0f);

        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 360f);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotationAnimator.setInterpolator( new LinearInterpolator());
        rotationAnimator.setDuration(1000);
        rotationAnimator.setStartDelay(500);

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(imageView, "alpha",0f, 1f);
        alphaAnimator.setInterpolator(new LinearInterpolator());
        alphaAnimator.setDuration(1000);
        alphaAnimator.setStartDelay(500);

        alphaAnimator.start();
        rotationAnimator.start();

        return customProgressDialog;
    }

    /**
     * Uses a different style and layout and relies on the frame animation set as the image's
     * background, not on property animators.
     */
    public static CustomProgressDialog createDialog(Context context, String message, String title) {
        customProgressDialog = new CustomProgressDialog(context,R.style.AddDeviceDialog);
        customProgressDialog.setContentView(R.layout.customprogressdialog2);
        customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        ImageView imageView = customProgressDialog.findViewById(R.id.loadingImageView);
        // The cast fails with ClassCastException if the layout's background is not an
        // AnimationDrawable.
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        TextView txt = customProgressDialog.findViewById(R.id.id_tv_loadingmsg);
        txt.setTextColor(Color.BLACK);
        txt.setGravity(Gravity.CENTER_HORIZONTAL);

        // The check avoids restarting an animation that is already running.
        if(!animationDrawable.isRunning()) animationDrawable.start();
        return customProgressDialog;
    }
	
	 /**
	  * Places the dialog at the top with a vertical margin of 0.20, a fraction of the screen
	  * height, so it sits about a fifth of the way down.
	  */
	 public static CustomProgressDialog createDialog(Context context,int y){
    	customProgressDialog = new CustomProgressDialog(context,R.style.CustomProgressDialog);
        customProgressDialog.setContentView(R.layout.customprogressdialog);
        customProgressDialog.getWindow().getAttributes().gravity = Gravity.TOP;
        customProgressDialog.getWindow().getAttributes().verticalMargin= 0.20f;

        ImageView imageView = customProgressDialog.findViewById(R.id.loadingImageView);
        imageView.setAlpha( 0f);

        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 360f);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotationAnimator.setInterpolator( new LinearInterpolator());
        rotationAnimator.setDuration(1000);
        rotationAnimator.setStartDelay(500);

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(imageView, "alpha",0f, 1f);
        alphaAnimator.setInterpolator(new LinearInterpolator());
        alphaAnimator.setDuration(1000);
        // The fade waits 1000 ms while the spin waits 500 ms, so for the first 500 ms of turning
        // the image is still invisible.
        alphaAnimator.setStartDelay(1000);

        alphaAnimator.start();
        rotationAnimator.start();
        
        // A dim amount of zero leaves the content behind the dialog undimmed.
        customProgressDialog.getWindow().getAttributes().dimAmount=0.0f;
        
        return customProgressDialog;
    }

    /**
     * Like createDialog(Context), with the fade delayed to 1000 ms; the static imageView and the
     * local image refer to the same view.
     */
    public static CustomProgressDialog createLiveDialog(Context context){
        customProgressDialog = new CustomProgressDialog(context,R.style.CustomProgressDialog);
        customProgressDialog.setContentView(R.layout.customprogressdialog);
        customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;

        imageView =  customProgressDialog.findViewById(R.id.loadingImageView);
        ImageView image = customProgressDialog.findViewById(R.id.loadingImageView);

        image.setAlpha( 0f);

        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(image, "rotation", 0f, 360f);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotationAnimator.setInterpolator( new LinearInterpolator());
        rotationAnimator.setDuration(1000);
        rotationAnimator.setStartDelay(500);

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(image, "alpha",0f, 1f);
        alphaAnimator.setInterpolator(new LinearInterpolator());
        alphaAnimator.setDuration(1000);
        alphaAnimator.setStartDelay(1000);

        alphaAnimator.start();
        rotationAnimator.start();

        return customProgressDialog;
    }

    /**
     * The argument is not used; the method returns the static dialog unchanged.
     */
    public CustomProgressDialog setTitile(String strTitle) {
        return customProgressDialog;
    }

    /**
     * Sets the message to be displayed in the dialog.
     *
     * @param strMessage
     *            the new message to display in the dialog.
     */
    public CustomProgressDialog setMessage(String strMessage) {
        // Looks up the text view on the static dialog; if the layout has none, nothing is set and
        // the call still returns the dialog.
        TextView tvMsg = customProgressDialog.findViewById(R.id.id_tv_loadingmsg);
        if (tvMsg != null) {
            tvMsg.setText(strMessage);
        }

        return customProgressDialog;
    }

    public String getMessage() {
        TextView tvMsg = customProgressDialog.findViewById(R.id.id_tv_loadingmsg);
        if (tvMsg != null) {
            return tvMsg.getText().toString();
        }

        // Returned when the static dialog has no message view.
        return "ERROR";
    }


    public CustomProgressDialog setProgress(int progress) {
        TextView tvMsg = customProgressDialog.findViewById(R.id.id_tv_loadingmsg);
        if (tvMsg != null) {
            // Shows the number as plain decimal text, for example 42 becomes "42", with no percent
            // sign.
            tvMsg.setText(""+progress);
        }

        return customProgressDialog;
    }

    /**
     * The empty body means focus changes are not passed to Dialog.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    /**
     * Swaps the image's background for the frame animation resource, but only if some factory has
     * already filled the static imageView.
     */
    public void showImageView(){
        if(imageView !=null){
            imageView =  customProgressDialog.findViewById(R.id.loadingImageView);
            imageView.setBackgroundResource(R.drawable.dialog_loading_anim);
        }
    }

    /**
     * 描述:隐藏ImageView 显示text.
     *
     * @param mContext 传递进来的Dialog
     */
    public void hideImageView(CustomProgressDialog mContext){
        // Returns early when no dialog has been created, even though the argument itself is what
        // gets changed.
        if (customProgressDialog == null) {
            return;
        }
        try{
            // The view is read from the dialog passed in, and the static imageView is repointed to
            // it.
            imageView =  mContext.findViewById(R.id.loadingImageView);

            // INVISIBLE keeps the image's space in the layout, so the text does not move.
            imageView.setVisibility(View.INVISIBLE);

            TextView tvMsg = mContext.findViewById(R.id.id_tv_loadingmsg);
            if (tvMsg != null) {
                tvMsg.setText("");
            }
        } catch (NullPointerException e){
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * A dialog with the loading layout and no animation; whatever animates comes from that layout.
     */
    public static CustomProgressDialog createLoadingDialog(Context context){
        customProgressDialog = new CustomProgressDialog(context,R.style.CustomProgressDialog);
        customProgressDialog.setContentView(R.layout.customprogressloadingdialog);
        customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        return customProgressDialog;
    }

    /**
     * Same layout as createLoadingDialog under another style.
     */
    public static CustomProgressDialog transparentBlackDialog(Context context){
        customProgressDialog = new CustomProgressDialog(context,R.style.CustomProgressDialog_abus);
        customProgressDialog.setContentView(R.layout.customprogressloadingdialog);
        customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        return customProgressDialog;
    }

    /**
     * Replaces the static dialog's content with the default layout and moves it to the bottom
     * centre; the new image view is not captured or animated.
     */
    public void forchar(){
        if(imageView !=null){
            customProgressDialog.setContentView(R.layout.customprogressdialog);
            customProgressDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
    }
}
