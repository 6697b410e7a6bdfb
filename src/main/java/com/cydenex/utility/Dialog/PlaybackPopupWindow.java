/*
 * Wraps a full-width popup holding delete and download buttons for playback items and forwards
 * each press to the Callback given at construction. Callers chain setRootLayout and withGravity to
 * set the parent view and position, then call show. enableDownload and enableDelete hide or reveal
 * either button.
 */
package com.cydenex.utility.Dialog;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.cydenex.mCamView2.R;

public class PlaybackPopupWindow {

    public interface Callback {
        void onDeleteClick();

        void onDownloadClick();

    }

    private Context mContext;

    private Callback mCallback;

    private PopupWindow mPopupWindow;

    private int x;

    private int y;

    private View rootView;

    private int mGravity;

    private Button delBtn;

    private Button downloadBtn;

    /**
     * callback must not be null, because both button listeners call it without a check.
     */
    public PlaybackPopupWindow(Context context, Callback callback) {
        mContext = context;
        mCallback = callback;
        setupLayout();
    }

    private void setupLayout() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.playback_popupwindow, null);

        setDeleteBtn(v);

        setDownloadBtn(v);

        mPopupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mPopupWindow.setAnimationStyle(R.style.popwindow);

        // setElevation exists only from API 21, so older devices get a popup without elevation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mPopupWindow.setElevation(5.0f);
        }
    }

    private void setDownloadBtn(View v) {
        downloadBtn = v.findViewById(R.id.download_btn);

        downloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.onDownloadClick();
            }
        });

    }

    private void setDeleteBtn(View v) {
        delBtn = v.findViewById(R.id.del_btn);

        delBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.onDeleteClick();
            }
        });
    }

    /**
     * Must be set before show, which passes this view as the parent to showAtLocation.
     */
    public PlaybackPopupWindow setRootLayout(View v) {
        rootView = v;
        return this;
    }

    /**
     * gravity, x and y are stored and passed unchanged to showAtLocation when show runs.
     */
    public PlaybackPopupWindow withGravity(int gravity, int x, int y) {
        mGravity = gravity;
        this.x = x;
        this.y = y;
        return this;
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden button takes no space in the popup.
     */
    public void enableDownload(boolean isEnable) {
        if (isEnable)
            downloadBtn.setVisibility(View.VISIBLE);
        else
            downloadBtn.setVisibility(View.GONE);
    }

    public void enableDelete(boolean isEnable) {
        if (isEnable)
            delBtn.setVisibility(View.VISIBLE);
        else
            delBtn.setVisibility(View.GONE);
    }

    public void show() {
        mPopupWindow.showAtLocation(rootView, mGravity, x, y);
    }

    /**
     * Checks isShowing first, so calling this on a hidden popup does nothing.
     */
    public void dismiss() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }
}
