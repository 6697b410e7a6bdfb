/*
 * Adds pinch zoom, drag panning and double-tap zoom to a TextureView by rebuilding a
 * scale-then-translate Matrix and handing it to setTransform. Each touch goes through onTouch to a
 * hand-written two-finger pinch handler, a MoveGestureDetector for drags and a GestureDetector for
 * taps and flings. All three update the shared scale factors, window focus point and focus ratios,
 * then rebuild the matrix, whose translation is clamped between zero and the overflow of the
 * scaled content. Taps, double taps and flings on unzoomed content go to an optional
 * SimpleOnGestureListener, and double-tap zoom stays off until setVideoResolution supplies a
 * resolution.
 */
package com.cydenex.svplayer.Zoom;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;

import com.cydenex.svplayer.VideoResolution;
import com.cydenex.utility.LogUtils;

public class TextureViewScaler implements View.OnTouchListener, TextureView.SurfaceTextureListener {
    private static final String TAG = "TextureViewScaler";

    //Matrix
    private Matrix mMatrix;

    //手势检测
    private MoveGestureDetector moveDetector;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;

    /**
     * Current scale on each axis, 1 meaning unzoomed; width and height can differ after a
     * double-tap zoom, which scales only the width.
     */
    private float mScaleFactorHeight = 1f;
    private float mScaleFactorWidth = 1f;

    /**
     * Point in view coordinates that should stay under the gesture focus; the translate clamps may
     * move it so it matches the clamped translation.
     */
    private float windowFocusX = 0f;
    private float windowFocusY = 0f;

    /**
     * Translation last applied to the matrix; after clamping it lies between the view size times
     * (1 - scale) and 0.
     */
    private float translateX = 0f;
    private float translateY = 0f;

    /**
     * Position of the focus inside the content as a fraction of its scaled size, fixed when a
     * pinch starts so the same content point stays under the fingers.
     */
    private float textureViewRatioX = 0f;
    private float textureViewRatioY = 0f;

    /**
     * True while in double-tap zoom mode, which raises the zoom cap from 6 to 10 and keeps the
     * width scale at least doubleTapRatio.
     */
    Boolean isDoubleTapStatus = false;
    Boolean isLockDoubleTap = false;

    private TextureView textureView;
    private boolean isPlayLive;
    VideoResolution videoResolution;
    /**
     * Screen size in portrait terms, filled once by init whatever the current orientation.
     */
    private int mobileWidth, mobileHeight;
    float doubleTapRatio;

    /**
     * Extra horizontal factor set by a double tap and reset to 1 by the next pinch or drag.
     */
    float multiRatio = 1.0F;

    private SimpleOnGestureListener simpleOnGestureListener = null;

    private boolean isScaleBegin = false;
    /**
     * Registers itself as the view's touch listener, so it takes every touch on the view.
     */
    public TextureViewScaler(Context context, TextureView textureView, boolean isPlayLive) {
        this.textureView = textureView;
        this.textureView.setOnTouchListener(this);
        this.isPlayLive = isPlayLive;
        init(context);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // A new surface size makes the current zoom and pan invalid, so everything is reset to
        // identity.
        resetWhenDeviceRoated();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    private void init(Context context) {
        mMatrix = new Matrix();
        moveDetector = new MoveGestureDetector(context, new MoveListener());
        gestureDetector = new GestureDetector(context, new SingleTapListener());

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        // In landscape the display metrics come back swapped, so they are swapped again to keep
        // portrait width and height.
        if (textureView.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mobileWidth = dm.heightPixels;
            mobileHeight = dm.widthPixels;
        } else {
            mobileWidth = dm.widthPixels;
            mobileHeight = dm.heightPixels;
        }
    }

    /**
     * While true, a double tap only goes to the listener and never zooms.
     */
    public void lockDoubleClick(boolean b){
        isLockDoubleTap = b;
    }

    public void setSimpleOnGestureListener(SimpleOnGestureListener simpleOnGestureListener) {
        this.simpleOnGestureListener = simpleOnGestureListener;
    }

    /**
     * Clears the transform, scale, translation and double-tap mode, but leaves multiRatio,
     * doubleTapRatio and the focus fields as they are.
     */
    public void resetWhenDeviceRoated() {
        Log.i(TAG, "into resetWhenDeviceRoated, width : " + textureView.getWidth() + " , height : " + textureView.getHeight());
        mMatrix.reset();
        textureView.setTransform(mMatrix);
        textureView.invalidate();
        isDoubleTapStatus = false;

        mScaleFactorHeight = 1.0f;
        mScaleFactorWidth = 1.0f;
        translateX = 0f;
        translateY = 0f;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // The pinch handler runs before the move detector, so a pinch step updates the scale
        // before a drag in the same event pans the content; returning true takes every event.
        handleTouchEvent(event);
        moveDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Used only after a double tap: it includes multiRatio in the focus X, and getTranslateX uses
     * the same multiRatio for its bound.
     */
    private void setTextureViewMatrix() {
        float scaledTextureViewFocusX = textureView.getWidth() * multiRatio * mScaleFactorWidth * textureViewRatioX;
        float scaledTextureViewFocusY = textureView.getHeight() * mScaleFactorHeight * textureViewRatioY;

        Log.e(TAG, "scaledTextureViewFocusX = " + scaledTextureViewFocusX);

        mMatrix.reset();
        mMatrix.preScale(mScaleFactorWidth, mScaleFactorHeight); //设置放大中心为textureView 左上角
        // Scaling about the top-left corner and then translating places the focus content point at
        // windowFocus, within the clamps. Example: width 1000, scale 2, ratio 0.5 and focus 500
        // give scaled focus 1000 and translate -500.
        mMatrix.postTranslate(getTranslateX(scaledTextureViewFocusX), getTranslateY(scaledTextureViewFocusY));
        textureView.setTransform(mMatrix);
        textureView.setAlpha(1f);
        textureView.invalidate();
    }


    private void setTextureViewMatrixForScaleAndMove() {
        float scaledTextureViewFocusX = textureView.getWidth() * mScaleFactorWidth * textureViewRatioX;
        float scaledTextureViewFocusY = textureView.getHeight() * mScaleFactorHeight * textureViewRatioY;

        Log.e(TAG, "scaledTextureViewFocusX = " + scaledTextureViewFocusX);

        mMatrix.reset();
        mMatrix.preScale(mScaleFactorWidth, mScaleFactorHeight); //设置放大中心为textureView 左上角
        // Setting multiRatio back to 1 before the translation makes getTranslateX use the plain
        // bound, which ends any double-tap horizontal factor.
        multiRatio = 1F;
        mMatrix.postTranslate(getTranslateX(scaledTextureViewFocusX), getTranslateY(scaledTextureViewFocusY));
        textureView.setTransform(mMatrix);
        textureView.setAlpha(1f);
        textureView.invalidate();
    }

    private float getTranslateX(float scaledTextureViewFocusX) {
        //X轴向左移动
        translateX = windowFocusX - scaledTextureViewFocusX;
        Log.d(TAG, "translateX : " + translateX + ", windowFocusX : " + windowFocusX);

        if (translateX < textureView.getWidth() * (1f - mScaleFactorWidth) * multiRatio) {
            translateX = textureView.getWidth() * (1f - mScaleFactorWidth) * multiRatio;
            windowFocusX = translateX + scaledTextureViewFocusX;
        }

        //X轴向右移动
        if (translateX > 0) {
            translateX = 0;
            windowFocusX = translateX + scaledTextureViewFocusX;
        }
        return translateX;
    }

    private float getTranslateY(float scaledTextureViewFocusY) {
        //Y轴向上移动
        translateY = windowFocusY - scaledTextureViewFocusY;
        if (translateY < textureView.getHeight() * (1f-mScaleFactorHeight)) {
            translateY = textureView.getHeight() * (1f - mScaleFactorHeight);
            windowFocusY = translateY + scaledTextureViewFocusY;
        }

        //Y轴向下移动
        if (translateY > 0) {
            translateY = 0;
            windowFocusY = translateY + scaledTextureViewFocusY;
        }
        return translateY;
    }

    private class MoveListener extends MoveGestureDetector.SimpleOnMoveGestureListener {
        @Override
        public boolean onMove(MoveGestureDetector detector) {
            // Moving the window focus while the focus ratio stays fixed shifts the translation by
            // the finger movement; the clamps then stop it at the edges.
            PointF focusDelta = detector.getFocusDelta();
            windowFocusX += focusDelta.x;
            windowFocusY += focusDelta.y;
            setTextureViewMatrixForScaleAndMove();
            return true;
        }
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            windowFocusX = detector.getFocusX();
            windowFocusY = detector.getFocusY();
            textureViewRatioX = (windowFocusX - translateX) / (textureView.getWidth() * mScaleFactorWidth);
            textureViewRatioY = (windowFocusY - translateY) / (textureView.getHeight() * mScaleFactorHeight);

            Log.d(TAG, "into onScaleBegin, windowFocusX : " + windowFocusX + ", windowFocusY : " + windowFocusY + ", textureViewRatioX : " + textureViewRatioX + ", textureViewRatioY : " + textureViewRatioY);
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float tempWidth = mScaleFactorWidth * detector.getScaleFactor();

            if ((tempWidth > 6f && !isDoubleTapStatus) || (tempWidth > 10f && isDoubleTapStatus)) {
                return false;
            }

            mScaleFactorWidth = tempWidth;
            Log.i(TAG, "onScale: ========================");
            Log.i(TAG, "onScale: doubleTapRatio = " + doubleTapRatio);
            Log.i(TAG, "onScale: mScaleFactorWidth = " + mScaleFactorWidth);
            if (!isDoubleTapStatus) {
                //取1和当前缩放值的最大值，1是非缩放状态
                //6.0是原视频大小的6倍
                mScaleFactorWidth = Math.max(1.0f, Math.min(mScaleFactorWidth, 6.0f));
            } else {
                mScaleFactorWidth = Math.max(doubleTapRatio, Math.min(mScaleFactorWidth, 10.0f));
            }
            mScaleFactorHeight = mScaleFactorHeight  * detector.getScaleFactor();
            Log.i(TAG, "onScale: mScaleFactorHeight = " + mScaleFactorHeight);
            //10F是原视频大小的10倍
            mScaleFactorHeight = Math.max(1.0f, Math.min(mScaleFactorHeight, isDoubleTapStatus ? 10f : 6f));
            Log.i(TAG, "onScale: final mScaleFactorWidth = " + mScaleFactorWidth);
            Log.i(TAG, "onScale: final mScaleFactorHeight = " + mScaleFactorHeight);
            Log.i(TAG, "onScale: ========================");
            Log.e(TAG, "into onScale, mScaleFactorHeight : " + mScaleFactorHeight + " ,  mScaleFactorWidth: " + mScaleFactorWidth + " , : " + mobileWidth * doubleTapRatio);
            setTextureViewMatrixForScaleAndMove();
            return true;
        }
    }

    /**
     * Hand-rolled pinch: distance changes between pointers 0 and 1 become relative scale steps.
     */
    private void handleTouchEvent(MotionEvent event) {
        int pointCount = event.getPointerCount();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // The pinch starts on the first event with two or more pointers. The focus ratio
                // is the midpoint mapped back into content and divided by the scaled size, so the
                // pinch zooms around that content point.
                if (pointCount >= 2 && !isScaleBegin) {
                    isScaleBegin = true;
                    lastDis = spacing(event);
                    windowFocusX = (event.getX(1) + event.getX(0)) / 2f;
                    windowFocusY = (event.getY(1) + event.getY(0)) / 2f;
                    textureViewRatioX = (windowFocusX - translateX) / (textureView.getWidth() * mScaleFactorWidth);
                    textureViewRatioY = (windowFocusY - translateY) / (textureView.getHeight() * mScaleFactorHeight);
                    LogUtils.d(TAG, "into onScaleBegin, windowFocusX : " + windowFocusX + ", windowFocusY : " + windowFocusY + ", textureViewRatioX : " + textureViewRatioX + ", textureViewRatioY : " + textureViewRatioY);
                }
                // fall through: the scale step also runs for a pointer going down
            case MotionEvent.ACTION_MOVE:
                // On the falling-through pointer-down event the current spacing equals lastDis, so
                // the first step has scale 1. Example: spacing from 200 to 220 at width scale 2
                // gives scale 1.1 and tempWidth 2.2.
                if (pointCount >= 2 && isScaleBegin) {
                    LogUtils.i(TAG, "onScale: ========================");
                    float curDis = spacing(event);
                    float scale = curDis / lastDis;
                    float tempWidth = mScaleFactorWidth * scale;

                    // lastDis is updated before the cap check, so a step over the cap is dropped
                    // and the next step is measured from the new spacing.
                    lastDis = curDis;
                    LogUtils.i(TAG, "onScale: tempWidth = " + tempWidth + ", scale:" + scale);

                    if ((tempWidth > 6f && !isDoubleTapStatus) || (tempWidth > 10f && isDoubleTapStatus)) {
                        break;
                    }

                    mScaleFactorWidth = tempWidth;
                    LogUtils.i(TAG, "onScale: doubleTapRatio = " + doubleTapRatio);
                    LogUtils.i(TAG, "onScale: mScaleFactorWidth = " + mScaleFactorWidth);
                    if (!isDoubleTapStatus) {
                        //取1和当前缩放值的最大值，1是非缩放状态
                        //6.0是原视频大小的6倍
                        mScaleFactorWidth = Math.max(1.0f, Math.min(mScaleFactorWidth, 6.0f));
                    } else {
                        mScaleFactorWidth = Math.max(doubleTapRatio, Math.min(mScaleFactorWidth, 10.0f));
                    }

                    // Height follows the same relative factor but its floor is always 1, while the
                    // width floor is doubleTapRatio in double-tap mode.
                    mScaleFactorHeight = mScaleFactorHeight * scale;
                    LogUtils.i(TAG, "onScale: mScaleFactorHeight = " + mScaleFactorHeight);
                    //10F是原视频大小的10倍
                    mScaleFactorHeight = Math.max(1.0f, Math.min(mScaleFactorHeight, isDoubleTapStatus ? 10f : 6f));
                    LogUtils.i(TAG, "onScale: final mScaleFactorWidth = " + mScaleFactorWidth);
                    LogUtils.i(TAG, "onScale: final mScaleFactorHeight = " + mScaleFactorHeight);
                    LogUtils.i(TAG, "onScale: ========================");

                    LogUtils.e(TAG, "into onScale, mScaleFactorHeight : " + mScaleFactorHeight + " ,  mScaleFactorWidth: " + mScaleFactorWidth + " , : " + mobileWidth * doubleTapRatio);

                    setTextureViewMatrixForScaleAndMove();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any pointer ends the pinch; a new pinch waits for another pointer to go
                // down while two or more are down.
                isScaleBegin = false;
                lastDis = 0;
                break;
        }

    }

    private float lastDis = 0;

    /**
     * Distance between the first two pointers only; callers make sure at least two pointers are
     * down.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private class SingleTapListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // In double-tap mode a fling is taken without being forwarded.
            if(isDoubleTapStatus){
                return true;
            }
            // A fling goes to the listener only when no zoom is active on either axis; otherwise
            // the default handler answers.
            if (simpleOnGestureListener == null || mScaleFactorHeight > 1.0 || mScaleFactorWidth > 1.0) {
                return super.onFling(e1, e2, velocityX, velocityY);
            }
            return simpleOnGestureListener.onFling(textureView, e1, e2, velocityX, velocityY);

        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (simpleOnGestureListener != null) {
                simpleOnGestureListener.onViewTap(textureView, e.getX(), e.getY());
                return true;
            } else {
                return super.onSingleTapConfirmed(e);
            }
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            Log.v(TAG, String.format("%d %d %d %d", textureView.getHeight(), mobileHeight, textureView.getWidth(), mobileWidth));
            // In landscape, with the lock set, with no video resolution, or when the view height
            // equals the portrait screen width, a double tap is only forwarded.
            if (isLockDoubleTap
                    || textureView.getHeight() == mobileWidth
                    || videoResolution == null
                    || textureView.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                return simpleOnGestureListener != null ? simpleOnGestureListener.onDoubleTap(textureView, e) : super.onDoubleTap(e);
            }


            if (simpleOnGestureListener != null) {
                Log.e(TAG, "video width & height: " + videoResolution.width + ", " + videoResolution.height);

                // The first double tap enters zoom mode from a reset state; the next one only
                // clears the flag and leaves the matrix as it is.
                if (!isDoubleTapStatus) {
                    resetWhenDeviceRoated();
                    isDoubleTapStatus = true;

                    // Integer division, so the ratio is truncated: a screen width of 1080 gives 1
                    // for a view width of 1080, 2 for 540 and 1 for 720.
                    multiRatio = mobileWidth / textureView.getWidth();
                    // Screen-to-view height ratio, corrected by the video aspect over the view
                    // aspect. Example: screen height 2340, view 1080x608, video 1920x1080,
                    // multiRatio 1 gives 2340/608 * 1.778/1.776, about 3.85.
                    doubleTapRatio = (float)mobileHeight / textureView.getHeight() / multiRatio * ((float) videoResolution.width / videoResolution.height) / ((float) textureView.getWidth() / textureView.getHeight());


                    mScaleFactorWidth *= doubleTapRatio;
                    windowFocusX = e.getX() * multiRatio;
                    windowFocusY = e.getY();
                    // A ratio of 1 makes the scaled focus Y equal the view height; the height
                    // scale is still 1, so getTranslateY clamps the Y translation to 0.
                    textureViewRatioY = 1.0F;

                    Log.d(TAG, "mScaleFactorWidth " + mScaleFactorWidth);

                    int textureViewWidth = textureView.getWidth();

                    // Taps near the left keep the left edge in place: with translateX at 0 after
                    // the reset, the scaled focus equals windowFocusX, so the translation becomes
                    // 0.
                    if (e.getX() * multiRatio * doubleTapRatio <= mobileWidth) {
                        //双击的位置靠左
                        Log.i(TAG, "left");
                        textureViewRatioX =  (windowFocusX - translateX) / (textureView.getWidth() * multiRatio * mScaleFactorWidth);
                    } else if (e.getX() * multiRatio * doubleTapRatio >= doubleTapRatio * textureViewWidth * multiRatio - mobileWidth) {
                        //双击的位置靠右
                        textureViewRatioX = doubleTapRatio;
                        Log.i(TAG, "right");
                    } else {
                        //中间
                        textureViewRatioX = e.getX() * multiRatio / mobileWidth;
                        Log.i(TAG, "middle");
                    }

                    setTextureViewMatrix();
                } else {
                    isDoubleTapStatus = false;
                }
                return simpleOnGestureListener.onDoubleTap(textureView, e);
            } else {
                return super.onDoubleTap(e);
            }
        }
    }

    public void setVideoResolution(VideoResolution videoResolution) {
        // Must be set before a double tap can zoom; with null, double taps are only forwarded.
        this.videoResolution = videoResolution;
    }

    /**
     * Callbacks to the host, each given the TextureView as the view argument.
     */
    public interface SimpleOnGestureListener {
        void onViewTap(View view, float x, float y);

        boolean onDoubleTap(View view, MotionEvent e);

        boolean onFling(View view, MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
    }
}
