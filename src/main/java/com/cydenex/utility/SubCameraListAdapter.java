/*
 * Backs a list of sub cameras with data-bound rows. Each getView call reuses or inflates a
 * binding, then wires the row's name, picture, forward and delete controls to listeners built for
 * that row's camera. It also loads the camera's icon from disk and binds the camera to the layout
 * variable. The shared status flag switches rows between edit mode, which shows a delete button,
 * and normal mode, which shows a forward arrow. The default image decoded in the constructor is
 * both the fallback and the size every icon is scaled to.
 */
package com.cydenex.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.viewmodel.NewHomeMainPageViewModel;

import java.io.File;
import java.util.ArrayList;

public class SubCameraListAdapter <T> extends BaseAdapter {
    private Context mComtext;
    private int itemLayoutId;
    private int variableId;
    private ArrayList<CameraData> cameraList;
    /**
     * Edit-mode flag shared with the caller; it is read only while a row is built, so a change
     * shows only in rows built after it.
     */
    public ObservableBoolean status;
    private NewHomeMainPageViewModel viewModel;
    /**
     * Decoded once per adapter and reused for every row that has no usable icon.
     */
    Bitmap mIcon1;

    public SubCameraListAdapter(Context context, int itemLayoutId, int variableId, ArrayList<CameraData> list, ObservableBoolean status, NewHomeMainPageViewModel viewModel) {
        this.itemLayoutId = itemLayoutId;
        this.variableId = variableId;
        this.mComtext = context;
        this.cameraList = list;
        this.status = status;
        this.viewModel = viewModel;

        // default camera image, also used as the fallback and for the scaling size
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        options.inPurgeable = true;
        mIcon1 = BitmapFactory.decodeResource(mComtext.getResources(), R.drawable.default_cam_img, options);
    }

    @Override
    public int getCount() {
        return cameraList.size();
    }

    @Override
    public T getItem(int position) {
        // Unchecked cast: callers must use CameraData as T or get a ClassCastException where the
        // item is used.
        return (T)cameraList.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids move when the list changes.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ViewDataBinding binding;
        if (view == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(mComtext);
            binding = DataBindingUtil.inflate(layoutInflater, itemLayoutId, parent, false);
        } else {
            // A recycled view must be a root inflated by this adapter for getBinding to find its
            // binding.
            binding = DataBindingUtil.getBinding(view);
        }

        // view id 可以直接在 adapter 中添加監聽事件，添加至同個 num tag 中
        binding.getRoot().findViewById(R.id.camName).setOnClickListener(new SubCameraNameClickListener(cameraList.get(position), mComtext, viewModel));
        // Like the name listener above, this one is created anew on each call because a recycled
        // row may have shown another camera.
        binding.getRoot().findViewById(R.id.camPic).setOnClickListener(new SubCameraImgViewClickListener(cameraList.get(position), mComtext, viewModel));

        Button forward_btn = binding.getRoot().findViewById(R.id.ic_forward);
        Button delete_btn = binding.getRoot().findViewById(R.id.delete_btn);

        // 處理顯示 sub 攝影機圖片
        ImageView camera_img_view = binding.getRoot().findViewById(R.id.camPic);
        createImage(camera_img_view, cameraList.get(position).path);

        // edit button 狀態與設定事件
        if(status.get()) {
            // Edit mode gives the row a fresh delete listener for this camera, shows delete, and
            // hides the arrow with INVISIBLE so it keeps its space.
            delete_btn.setOnClickListener(new SubCameraDeleteListener(cameraList.get(position), mComtext, viewModel));
            delete_btn.setVisibility(View.VISIBLE);
            forward_btn.setVisibility(View.INVISIBLE);
        } else {
            // Normal mode makes the arrow open the info page, like the name does, and removes
            // delete from the layout with GONE.
            forward_btn.setOnClickListener(new SubCameraNameClickListener(cameraList.get(position), mComtext, viewModel));
            delete_btn.setVisibility(View.GONE);
            forward_btn.setVisibility(View.VISIBLE);
        }

        // bind data into element
        binding.setVariable(variableId, cameraList.get(position));


        return binding.getRoot();
    }


    /**
     * Shows path + "/camIcon.jpg" scaled to the default image's width and height, whatever the
     * file's own size. When the file is missing or cannot be decoded, it shows the default image
     * itself.
     */
    private void createImage(ImageView camera_img_view, String path) {

        int img_width = mIcon1.getWidth();
        int img_height = mIcon1.getHeight();
        // check if file exists
        String imagePath = path + "/camIcon.jpg";
        File imageFile = new File(imagePath);

        if(imageFile.exists()){
            Log.e("Devon", "setImagePath:"+imagePath+","+img_height+","+img_width);
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = false;
            options.inPurgeable = true;
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
            Bitmap dstBmp = null;

            if(bitmap != null) {
                try {
                    // Scales without filtering; if scaling throws, the default image is shown
                    // instead.
                    dstBmp = Bitmap.createScaledBitmap(bitmap, img_width, img_height, false);
                    camera_img_view.setImageBitmap(dstBmp);// 更換圖片
                } catch (Exception e) {
                    dstBmp = mIcon1;
                    camera_img_view.setImageBitmap(dstBmp);// 更換預設圖片
                }
            }else {
                // create again
                dstBmp = BitmapFactory.decodeFile(imagePath, options);
                // A failed first decode is retried once. If that also yields null, the scaling
                // throws and the catch shows the default image.
                try {
                    dstBmp = Bitmap.createScaledBitmap(dstBmp, img_width, img_height, false);
                    camera_img_view.setImageBitmap(dstBmp);// 更換圖片
                } catch (Exception e) {
                    dstBmp = mIcon1;
                    camera_img_view.setImageBitmap(dstBmp);// 更換預設圖片
                }
            }
        }else {
            camera_img_view.setImageBitmap(mIcon1);// 更換預設圖片
        }
    }
}
