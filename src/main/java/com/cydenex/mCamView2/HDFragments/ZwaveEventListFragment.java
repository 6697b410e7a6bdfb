package com.cydenex.mCamView2.HDFragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.AvIrExtenderLearn;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.DevicePageUtils.ControlEvent;
import com.cydenex.mCamView2.DevicePageUtils.DeviceCreater;
import com.cydenex.mCamView2.DevicePageUtils.DeviceSendPackage;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.ZwaveAssociation.ZwaveAssociationFragment;
import com.cydenex.utility.ConfigurationSeries.ConfigurationSettingListPage;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.Dialog.WakeupIntervalDialog;
import com.cydenex.utility.ZwaveAllInfoData;
import com.cydenex.viewmodel.ZwaveEventListViewModel;

/**
 * Page of one Z-Wave device, opened from a room's settings with "CameraData" and "nodeID": its
 * name (renamed on the gateway), its wake-up interval, and the association and configuration
 * pages, which share this page's ZwaveEventListViewModel as their target fragment; an AV/IR
 * extender's page also opens the learning of its remote's keys (AvIrExtenderLearn).
 */
public class ZwaveEventListFragment extends SVFragment {
    private static final int ASSOCIATION_PAGE = 1;
    private static final int CONFIGURATION_PAGE = 2;

    private ZwaveEventListViewModel viewModel;
    private CameraData cd;
    private int nodeId;
    private TextView title;
    /** the name sent to the gateway, stored once it confirms */
    private String pendingName = "";

    public static ZwaveEventListFragment newInstance(Bundle bundle) {
        ZwaveEventListFragment fragment = new ZwaveEventListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getFragmentBundle();
        cd = (CameraData) bundle.getSerializable("CameraData");
        nodeId = bundle.getInt("nodeID", -1);
        viewModel = new ViewModelProvider(this).get(ZwaveEventListViewModel.class);

        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundResource(R.color.black);
        LinearLayout bar = new LinearLayout(getActivity());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button back = new Button(getActivity());
        back.setText(R.string.cancel);
        back.setOnClickListener(v -> finish());
        title = new TextView(getActivity());
        title.setTextColor(getResources().getColor(R.color.white));
        bar.addView(back);
        bar.addView(title);
        root.addView(bar);
        setSVFragmentView(root);
        if (cd == null || nodeId < 0) {
            finish();
            return root;
        }
        registerBackPressedEvent();
        showName();

        addRow(root, R.string.rename_node, v -> showRenameDialog());
        addRow(root, R.string.zwave_detail_wakeup_interval, v -> {
            showLoadingDialog();
            viewModel.getWakeupInterval(cd, nodeId);
        });
        addRow(root, R.string.device_association, v -> {
            showLoadingDialog();
            viewModel.getDeviceAssociationInfos(cd, nodeId);
        });
        addRow(root, R.string.configuration, v -> {
            ZwaveAllInfoData device = viewModel.getDeviceInfoFromRealm(cd.camId, nodeId);
            startFragmentForResult(R.id.rightFrameLayout, new ConfigurationSettingListPage(device == null ? "" : device.node_name), CONFIGURATION_PAGE);
        });
        ZwaveAllInfoData device = viewModel.getDeviceInfoFromRealm(cd.camId, nodeId);
        if (device != null && DeviceCreater.parseDeviceAction(new DeviceSendPackage(), device).getControlEvent() == ControlEvent.AVIR_EXTENDER) {
            addRow(root, R.string.learn_ir_codes, v -> {
                Bundle b = new Bundle();
                b.putSerializable("z_Data", device);
                startFragment(R.id.rightFrameLayout, AvIrExtenderLearn.newInstance(b));
            });
        }
        initObservers();
        return root;
    }

    private void addRow(LinearLayout root, int text, View.OnClickListener listener) {
        TextView row = new TextView(getActivity());
        row.setText(text);
        row.setTextColor(getResources().getColor(R.color.white));
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setOnClickListener(listener);
        root.addView(row);
    }

    private void showName() {
        ZwaveAllInfoData device = viewModel.getDeviceInfoFromRealm(cd.camId, nodeId);
        title.setText(device == null ? "" : device.node_name);
    }

    private void showRenameDialog() {
        EditText edit = new EditText(getActivity());
        edit.setText(title.getText());
        new AlertCustomDialog(getActivity())
                .setTitle(R.string.rename_node)
                .setView(edit)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    String name = edit.getText().toString().trim();
                    if (!name.isEmpty()) {
                        pendingName = name;
                        showLoadingDialog();
                        viewModel.changeNodeNameByNodeId(cd, nodeId, name);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create().show();
    }

    private void showFailed() {
        dismissAllLoadingDialog();
        new AlertCustomDialog(getActivity())
                .setMessage(R.string.settings_updated_failed)
                .setPositiveButton(R.string.ok, null)
                .setCancelButtonGone()
                .create().show();
    }

    private void initObservers() {
        viewModel.getChangeNameEvent().observe(getViewLifecycleOwner(), result -> {
            dismissAllLoadingDialog();
            if (result == null || result.failReason != 0) {
                showFailed();
                return;
            }
            ZwaveAllInfoData device = viewModel.getDeviceInfoFromRealm(cd.camId, nodeId);
            if (device != null) {
                viewModel.updateDeviceNameByNodeId(device, pendingName);
            }
            showName();
        });
        viewModel.getReceiveCurrentWakeupIntervalEvent().observe(getViewLifecycleOwner(), seconds -> {
            dismissAllLoadingDialog();
            ZwaveAllInfoData device = viewModel.getDeviceInfoFromRealm(cd.camId, nodeId);
            if (device == null) return;
            WakeupIntervalDialog dialog = new WakeupIntervalDialog(getActivity(), device, seconds);
            dialog.setCallback(newSeconds -> {
                showLoadingDialog();
                viewModel.setWakeupInterval(cd, nodeId, newSeconds);
            });
            dialog.create();
            dialog.show();
        });
        viewModel.getUpdateWakeupIntervalEvent().observe(getViewLifecycleOwner(), failReason -> {
            dismissAllLoadingDialog();
            if (failReason != 0) showFailed();
        });
        viewModel.getStopLoadingWheelEvent().observe(getViewLifecycleOwner(), v -> showFailed());
        viewModel.getAssociationDoneEvent.observe(getViewLifecycleOwner(), v -> {
            dismissAllLoadingDialog();
            startFragmentForResult(R.id.rightFrameLayout, new ZwaveAssociationFragment(), ASSOCIATION_PAGE);
        });
        viewModel.getAssociationErrorEvent.observe(getViewLifecycleOwner(), v -> showFailed());
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
