package com.cydenex.mCamView2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.cydenex.utility.CameraTask.UpdateNetworkInterfaceCard;
import com.cydenex.utility.SVBaseActivity;
import com.cydenex.utility.ZwaveShareData;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The camera list of the horizontal tiles (CamListChild). The other pages share through it the
 * network the engine last connected on, the blurred camera icons and the status bar height.
 */
public class CameraListActivity extends SVBaseActivity {
    /** Name of the network the engine was last told about. */
    public static String last_connection_name = "";
    /** Blurred home icons by camera id; an entry is dropped when the camera's icon changes. */
    public static HashMap<String, Bitmap> blur_bitmap_map = new HashMap<>();
    public static int statusBarHeight;

    public Handler mHandler = new Handler();
    public Bitmap mIcon;
    /** The tiles checked for removal. */
    public ArrayList<View> removeList = new ArrayList<>();
    public ZwaveShareData shareData = ZwaveShareData.instance();

    /** Tells the engine that the phone's network changed. */
    public static void UpdateNic() {
        new UpdateNetworkInterfaceCard().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new CameraData[]{});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        mIcon = BitmapFactory.decodeResource(getResources(), R.drawable.default_cam_img);
    }
}
