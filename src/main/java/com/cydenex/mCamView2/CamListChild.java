/*
 * Builds one camera entry for a list by inflating a layout into itself, sizing its picture from
 * the owning activity's icon, and showing a camera's name beside a checkbox. Ticking the box adds
 * this entry to the activity's removeList, and unticking removes it. setAttr binds a CameraData,
 * or hides the children when given null. checkStatus shows the checkbox only when its flag is true
 * and a camera is bound, and applies the change through the activity's handler. Each constructor
 * stores the activity and the default bitmap before initView, which reads the bitmap's size, so
 * that order must hold.
 */
package com.cydenex.mCamView2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CamListChild extends RelativeLayout {

    /**
     * Starts true, is changed only by setLock, and is returned as it stands by isNotPrivacyMode.
     */
    public boolean lock = true;
    float dpi;
    LayoutInflater inflater;
    View view;
    TextView camName;
    CircleImageView camPic;
    CheckBox delete_btn;
    CameraData cd;
    int w;
    int h;
    int padding;
    int blur = 10;
    private CameraListActivity mCamList;
    CameraListActivity cameraList;
    Bitmap default_icon;
    ImageView shell;

    public CamListChild(Context context, CameraListActivity cameraList, Bitmap default_icon) {
        super(context);
        this.cameraList = cameraList;
        this.default_icon = default_icon;
        initView(cameraList);
    }

    public CamListChild(Context context, AttributeSet attrs, CameraListActivity cameraList, Bitmap default_icon) {
        super(context, attrs);
        this.cameraList = cameraList;
        this.default_icon = default_icon;
        initView(cameraList);
    }

    public CamListChild(Context context, AttributeSet attrs, int defStyleAttr, CameraListActivity cameraList, Bitmap default_icon) {
        super(context, attrs, defStyleAttr);
        this.cameraList = cameraList;
        this.default_icon = default_icon;
        initView(cameraList);
    }

    /**
     * Makes the visibility choice on the calling thread and applies it on the handler's thread.
     * Hiding also clears the check state. For example, checkStatus(true) before any setAttr call
     * leaves cd null, so the box stays hidden.
     */
    public void checkStatus(boolean guestLogin) {
        // Kept in a local so the Runnable can capture it, because captured locals must be
        // effectively final.
        boolean nowShow = guestLogin && cd != null;
        cameraList.mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (nowShow) {
                    delete_btn.setVisibility(VISIBLE);
                } else {
                    delete_btn.setVisibility(INVISIBLE);
                    delete_btn.setChecked(false);
                }
            }
        });
    }

    private void initView(CameraListActivity cameraList) {
        mCamList = cameraList;
        dpi = getResources().getDisplayMetrics().density;
        inflater = (LayoutInflater) getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // The default bitmap is read here, so a null bitmap fails in every constructor.
        h = default_icon.getHeight();
        w = default_icon.getWidth();
        // With attachToRoot true, inflate returns this entry itself, so view is this object and
        // removeList holds the entries.
        view = inflater.inflate(R.layout.hor_camlist_layout, this, true);
        camName = view.findViewById(R.id.camName);
        camPic = view.findViewById(R.id.cam_Pic);
        camName.setTextColor(getResources().getColor(R.color.white));
        delete_btn = view.findViewById(R.id.delete_btn);

        Typeface tf = Typeface.createFromAsset(cameraList.getAssets(), "fonts/HELVETICANEUELTPRO-TH.ttf");
        ViewGroup mContainer = view.findViewById(R.id.cameraListLayout);
        // The picture is 30 pixels taller and 20 narrower than the activity's icon. For example, a
        // 100 by 120 icon gives an 80-wide, 150-tall picture.
        camPic.getLayoutParams().height = cameraList.mIcon.getHeight() + 30;
        camPic.getLayoutParams().width = cameraList.mIcon.getWidth() - 20;
        shell = view.findViewById(R.id.shell);
        cameraList.shareData.setFont(mContainer, tf);
    }

    public void removeShell() {
        shell.setVisibility(View.GONE);
    }

    public void buildShell() {
        shell.setVisibility(View.VISIBLE);
    }

    public boolean isNotPrivacyMode() {
        return lock;

    }

    public void setLock(boolean lockStatus) {
        this.lock = lockStatus;
    }

    /**
     * Given a camera, stores it, shows its name, wires the checkbox and starts with the box
     * hidden. Given null, hides the name, picture, checkbox and shell.
     */
    public void setAttr(CameraData cd) {
        if (cd != null) {
            this.cd = cd;
            camName.setText(cd.name);

            delete_btn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onClick runs after the box has toggled, so isChecked already gives the new
                    // state. Checked adds this entry to removeList, and unchecked removes it.
                    if (delete_btn.isChecked()) {
                        delete_btn.setChecked(true);
                        cameraList.removeList.add(view);

                    } else {
                        delete_btn.setChecked(false);
                        cameraList.removeList.remove(view);
                    }
                }
            });
            // The box stays hidden until a caller passes true to checkStatus.
            checkStatus(false);
        } else {
            camName.setVisibility(INVISIBLE);
            camPic.setVisibility(INVISIBLE);
            delete_btn.setVisibility(INVISIBLE);
            shell.setVisibility(View.GONE);
        }
    }
}
