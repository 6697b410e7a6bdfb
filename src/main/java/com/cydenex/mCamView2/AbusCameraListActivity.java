package com.cydenex.mCamView2;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cydenex.mCamView2.AbusUtils.AbusCameraListDragAdapter;
import com.cydenex.mCamView2.databinding.ActivityAbusCameraListBinding;
import com.cydenex.utility.AppUtils;
import com.cydenex.viewmodel.models.CameraInfo;

/**
 * The Abus home list: the home list with Abus rows, where one home may be marked for fast login;
 * that home is logged in to as soon as the list opens.
 */
public class AbusCameraListActivity extends NewHomeListPage {

    @Override
    protected void setContentAndViews() {
        ActivityAbusCameraListBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_abus_camera_list);
        recyclerView = binding.recyclerView;
        addCameraBtn = binding.addCameraBtn;
        camlistFirstAdd = binding.camlistFirstAdd;
        camlistHomeIcon = binding.camlistHomeIcon;
        settingBtn = binding.settingBtn;
        informationBtn = binding.informationBtn;
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        viewModel.autoLoginEvent.observe(this, cameraInfo -> {
            AppUtils.saveFastLoginFlag(this, cameraInfo == null ? "" : cameraInfo.getCamId());
            refreshList();
        });
        String fastLoginCamId = AppUtils.getFastLoginFlag(this);
        for (CameraInfo cameraInfo : viewModel.getCameraList()) {
            if (cameraInfo.getCamId().equalsIgnoreCase(fastLoginCamId)) {
                recyclerView.post(() -> doClickHomeEvent(cameraInfo));
                break;
            }
        }
        return new AbusCameraListDragAdapter(viewModel);
    }

    @Override
    protected Class<?> homeMainPageClass() {
        return AbusHomePageActivity.class;
    }
}
