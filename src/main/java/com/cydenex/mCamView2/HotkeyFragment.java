/*
 * Shows the current camera's hotkeys in a two-column drag-and-drop grid. onCreateView hides the
 * parts of the shared layout this screen does not use, reads the camera data and starts loading
 * hotkeys; when loading finishes, the grid is built, and for cameras that support the hotkey
 * sequencer a camera connection is opened and the fragment registers for device updates. Running a
 * hotkey shows a toast, while device updates, refresh events and network return refresh the grid
 * or reconnect. Update registration is removed in onStop and added back in onStart, and the drag
 * manager and wrapped adapter are released in onDestroy.
 */
package com.cydenex.mCamView2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.cydenex.Fragments.EventMessage;
import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.databinding.ActivityHouseModeWithHotkeyBinding;
import com.cydenex.mCamView2.hotkey.HotkeyDragAdapter;
import com.cydenex.mCamView2.hotkey.HouseModeWithHotkeyViewModel;
import com.cydenex.utility.CameraTask.CamreaConnecttionTask;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.ZwaveDeviceUpdateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements UpdateListener so device updates for hotkeys and reconnect requests reach
 * deviceUpdateStatus.
 */
public class HotkeyFragment extends SVFragment
        implements ZwaveDeviceUpdateListener.UpdateListener {
    private HouseModeWithHotkeyViewModel viewModel;
    private ActivityHouseModeWithHotkeyBinding dataBinding;
    private List<View> mViewList = new ArrayList<>();
    private HotkeyDragAdapter adatper;
    private RecyclerViewDragDropManager mRecyclerViewDragDropManager;
    private RecyclerView.Adapter mWrappedAdapter;
    /**
     * Read once in onCreateView; its function_bits decide sequencer behavior throughout, so it
     * must be set before any observer or lifecycle callback uses it.
     */
    private CameraData cameraData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(HouseModeWithHotkeyViewModel.class);
        dataBinding = ActivityHouseModeWithHotkeyBinding.inflate(inflater);

        // The layout also holds exit, house-mode, add, edit and status sections; only the hotkey
        // grid is shown here.
        dataBinding.exitLayout.setVisibility(View.GONE);
        dataBinding.houseModeLayout.setVisibility(View.GONE);
        dataBinding.addhotkey.setVisibility(View.GONE);
        dataBinding.edithotkey.setVisibility(View.GONE);
        dataBinding.statusLayout.setVisibility(View.GONE);

        unregisterBackPressedEvent();
        unregisterKeyDownEvent();

        dataBinding.setViewModel(viewModel);

        cameraData = viewModel.getCurrentCameraDataFromRealm();
        viewModel.initHotkeyData();

        initObservers();
        return dataBinding.getRoot();
    }

    private void initObservers() {
        // Each time loading finishes, the grid is built with a new adapter and drag manager, and
        // the connection is opened again.
        viewModel.getHotkeyFinish.observe(getViewLifecycleOwner(), __ -> {
            initUpdateStatusListener();
            initDraggableHotkeyView();
        });
        viewModel.getActionHotkeyEvent().observe(getViewLifecycleOwner(), hotkeyInfo -> {
            String msg = "Do Hotkey: ";
            // For sequencer cameras, bit 0 of added_function picks the text; for example,
            // added_function 3 gives 3 & 1 = 1 and so "Stop Hotkey: " followed by the name.
            if (CameraUtils.isSupportHotkeySequencer(cameraData.function_bits))
                if ((hotkeyInfo.getAdded_function() & 1) == 1)
                    msg = "Stop Hotkey: ";
            Toast.makeText(getActivity(), msg+hotkeyInfo.getHotkeyName(), Toast.LENGTH_SHORT).show();
            // Only sequencer cameras refresh the grid, because their item state can change after a
            // hotkey runs.
            if (CameraUtils.isSupportHotkeySequencer(cameraData.function_bits))
                adatper.notifyDataSetChanged();
        });
    }

    private void initUpdateStatusListener() {
        if (CameraUtils.isSupportHotkeySequencer(cameraData.function_bits)) {
            setupConnection();
            ZwaveDeviceUpdateListener.instance().registerUpdateState(this);
        }
    }

    /**
     * Builds a new task on each call with the view model's authority and camera data read again
     * from the view model, not the cached cameraData.
     */
    private void setupConnection() {
        CamreaConnecttionTask task = new CamreaConnecttionTask();
        task.setAuthority(viewModel.getCurrentAuthority());
        task.execute(viewModel.getCurrentCameraDataFromRealm());
    }

    private void unRegisterUpdateStatusListener() {
        if (CameraUtils.isSupportHotkeySequencer(cameraData.function_bits))
            ZwaveDeviceUpdateListener.instance().unRegisterUpdateState(this);
    }

    private void initDraggableHotkeyView() {
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        mRecyclerViewDragDropManager = new RecyclerViewDragDropManager();
        mRecyclerViewDragDropManager.setInitiateOnLongPress(false);
        mRecyclerViewDragDropManager.setInitiateOnMove(false);
        // Long-press timeout is in milliseconds and the start animation lasts 250 ms.
        mRecyclerViewDragDropManager.setLongPressTimeout(750);
        mRecyclerViewDragDropManager.setDragStartItemAnimationDuration(250);
        // setup dragging item effects (NOTE: DraggableItemAnimator is required)
        mRecyclerViewDragDropManager.setDraggingItemAlpha(0.8f);
        mRecyclerViewDragDropManager.setDraggingItemScale(1.3f);
        mRecyclerViewDragDropManager.setDraggingItemRotation(0);
        adatper = new HotkeyDragAdapter(viewModel);
        // The recycler view gets the wrapped adapter from the drag manager; the raw adapter is
        // kept so notifications can reach it directly.
        mWrappedAdapter=mRecyclerViewDragDropManager.createWrappedAdapter(adatper);
        DraggableItemAnimator animator = new DraggableItemAnimator();

        dataBinding.recyclerView.setLayoutManager(layoutManager);
        dataBinding.recyclerView.setAdapter(mWrappedAdapter);
        dataBinding.recyclerView.setItemAnimator(animator);
        // Attaching after the adapter and animator are set lets the manager take over touch
        // handling for the finished grid.
        mRecyclerViewDragDropManager.attachRecyclerView(dataBinding.recyclerView);
        adatper.notifyDataSetChanged();
    }

    /**
     * Both adapters are null-checked because refresh events and device updates can arrive before
     * the grid is built.
     */
    private void notifyOnDataSetChange() {
        if (mWrappedAdapter != null)
            mWrappedAdapter.notifyDataSetChanged();
        if (adatper != null)
            adatper.notifyDataSetChanged();
    }

    @Override
    public void onMessageEvent(EventMessage event) {
        if (event.getReciveClass().equals(getClass().getName())) {
            // The null check keeps unboxing from throwing when the event has no RefreshHotkey
            // value.
            if (event.getBoolean("RefreshHotkey") != null && event.getBoolean("RefreshHotkey")) {
                notifyOnDataSetChange();
            }
        }
        // The superclass gets every event, whether or not it was addressed here.
        super.onMessageEvent(event);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Once the hotkey data has loaded, the listener is registered again after each stop.
        if (adatper != null && CameraUtils.isSupportHotkeySequencer(cameraData.function_bits))
            ZwaveDeviceUpdateListener.instance().registerUpdateState(this);
    }

    @Override
    public void onStop() {
        // Unregistering happens in onStop; registering happens when data loads and again in
        // onStart after a stop, so updates keep arriving after a restart.
        unRegisterUpdateStatusListener();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Any drag in progress is cancelled before the manager is released.
        if (mRecyclerViewDragDropManager != null) {
            mRecyclerViewDragDropManager.cancelDrag();
            mRecyclerViewDragDropManager.release();
        }

        if (mWrappedAdapter != null) {
            // Releases the whole chain of wrapped adapters built around the hotkey adapter.
            WrapperAdapterUtils.releaseAll(mWrappedAdapter);
        }
        super.onDestroy();
    }

    @Override
    public void onNetworkAvailable() {
        // Reopens the connection on network return, whether or not the camera supports the
        // sequencer.
        setupConnection();
        super.onNetworkAvailable();
    }

    @Override
    public void deviceUpdateStatus(ZwaveDeviceUpdateListener.UpdateState state, byte[] data, ZwaveDeviceUpdateListener.DeviceType type) {
        // A hotkey update refreshes the grid 100 ms later, posted through a view so it runs on the
        // UI thread.
        if (type.ordinal() == ZwaveDeviceUpdateListener.DeviceType.HOTKEY_UPDATE.ordinal()) {
            dataBinding.addhotkey.postDelayed(this::notifyOnDataSetChange, 100);
        }
        if (state.ordinal() == ZwaveDeviceUpdateListener.UpdateState.RECONNECT.ordinal()) {
            // A reconnect request reopens the connection on the UI thread through a view post.
            dataBinding.houseModeHome.post(this::setupConnection);
        }
    }
}
