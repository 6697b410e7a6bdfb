package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cydenex.Fragments.EventMessage;
import com.cydenex.Fragments.SVFragment;
import com.cydenex.GSSc.GSScSenderObservable;
import com.cydenex.GSSc.TLV;
import com.cydenex.ZwaveApi.ZwaveRequestDataFactory;
import com.cydenex.mCamView2.FermaxHd.GatewayMainPageActivity;
import com.cydenex.mCamView2.HDFragments.SceneIfThenWhenFragment;
import com.cydenex.mCamView2.ScenePageUtils.SceneItemListAdapter;
import com.cydenex.mCamView2.databinding.ZwaveNewSceneViewBinding;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.CameraInfoConverter;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.MsgDialog;
import com.cydenex.utility.ZWaveNewSceneUpdateListener;
import com.cydenex.viewmodel.NewScenePageViewModel;
import com.cydenex.viewmodel.models.scene.SceneInfo;
import com.cydenex.viewmodel.models.scene.SelectedSceneInfo;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmList;

import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

/**
 * The scene page of the selected gateway: its scenes (from the gateway's scene list, kept in
 * Realm), each with its trigger and action icons, run/disable and push buttons; add, edit
 * (SceneIfThenWhenFragment in the right frame, or ZwaveSceneIfThenWhen where there is none) and,
 * in remove mode, delete. The scene being edited is a working copy the editor and its selection
 * screens share through SelectedSceneInfo. Scene status changes the gateway reports on 6038
 * (ZWaveNewSceneUpdateListener) redraw the list.
 */
public class ZwaveNewScenePage extends SVFragment {
    private static final String _TAG = "ZwaveNewScenePage";

    /** The first scene shown when the page was left, -1 for the top. */
    public static int scrollPosision = -1;

    private static final int REQUEST_EDIT_SCENE = 31;

    // the elements of a set request that act on one scene: run it, delete it
    public static final int TAG_SCENE_ACTION = 0xE9;
    public static final int TAG_SCENE_REMOVE = 0xE6;

    private ZwaveNewSceneViewBinding binding;
    private NewScenePageViewModel viewModel;
    private SceneItemListAdapter adapter;
    private RecyclerViewDragDropManager dragDropManager;
    private LinearLayoutManager layoutManager;
    private CameraData cd;
    private ZWaveNewSceneUpdateListener updateListener;
    private final CompositeDisposable disposables = new CompositeDisposable();

    private final Handler updateHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (binding == null) return;
            switch (msg.what) {
                case ZWaveNewSceneUpdateListener.UPDATE:
                    refreshList();
                    break;
                case ZWaveNewSceneUpdateListener.RECONNECT:
                    viewModel.getAllSceneInfo(cd);
                    break;
                case ZWaveNewSceneUpdateListener.VIDEO_PW_ERROR:
                    binding.pwErrorWarning.setVisibility(View.VISIBLE);
                    binding.pwErrorWarningHalfScreen.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ZwaveNewSceneViewBinding.inflate(inflater, container, false);
        setSVFragmentView(binding.getRoot());
        // back is handled by the main page while this page is one of its tabs
        unregisterBackPressedEvent();
        unregisterKeyDownEvent();
        viewModel = new ViewModelProvider(this).get(NewScenePageViewModel.class);
        cd = CameraInfoConverter.convertToCameraData(viewModel.getSelectedCameraInfo());
        setupCustomTextFont(binding.relayout);

        // tablets show the full title bar without back button, phones the half-screen buttons
        if (SplashScreen.isTablet) {
            binding.sceneHalfScreenLayout.setVisibility(View.GONE);
            binding.sceneBackButton.setVisibility(View.GONE);
        } else {
            binding.sceneHalfScreenLayout.setVisibility(View.VISIBLE);
            binding.sceneTitleLayout.setVisibility(View.GONE);
        }
        binding.pwErrorWarning.setVisibility(View.GONE);
        binding.pwErrorWarningHalfScreen.setVisibility(View.GONE);

        initRecyclerView();
        initClickListener();
        initObservers();
        refreshList();

        updateListener = new ZWaveNewSceneUpdateListener(updateHandler);
        updateListener.start();
        viewModel.getAllSceneInfo(cd);
        return binding.getRoot();
    }

    @Override
    public void onBackPressed() {
        sendBackEventByEventBus();
        finish();
        super.onBackPressed();
    }

    /** Tells the gateway main page that this page was left, so it restores its own state. */
    private void sendBackEventByEventBus() {
        EventMessage message = new EventMessage(this.getClass().getName(), GatewayMainPageActivity.class.getName());
        message.putBoolean("restoreStatus", true);
        sendMessageByEventBus(message);
    }

    @Override
    public void onDestroyView() {
        if (layoutManager != null) {
            scrollPosision = layoutManager.findFirstVisibleItemPosition();
        }
        if (updateListener != null) {
            updateListener.closeListening();
            updateListener = null;
        }
        if (dragDropManager != null) {
            dragDropManager.release();
            dragDropManager = null;
        }
        disposables.clear();
        binding = null;
        super.onDestroyView();
    }

    private void initRecyclerView() {
        dragDropManager = new RecyclerViewDragDropManager();
        // a long press starts a drag, so scrolling and taps stay as they are
        dragDropManager.setInitiateOnMove(false);
        dragDropManager.setInitiateOnLongPress(true);
        layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new SceneItemListAdapter(viewModel, cd.camId);
        binding.recyclerView.setAdapter(dragDropManager.createWrappedAdapter(adapter));
        dragDropManager.attachRecyclerView(binding.recyclerView);
    }

    private void initClickListener() {
        binding.sceneBackButton.setOnClickListener(v -> onBackPressed());
        binding.sceneAddButton.setOnClickListener(v -> editScene(null));
        binding.addSceneHalfScreen.setOnClickListener(v -> editScene(null));
        binding.bigAddScene.setOnClickListener(v -> editScene(null));
        binding.sceneRemoveButton.setOnClickListener(v -> changeRemoveStatus());
        binding.removeSceneHalfScreen.setOnClickListener(v -> changeRemoveStatus());
        binding.pwErrorWarning.setOnClickListener(v -> showPasswordError());
        binding.pwErrorWarningHalfScreen.setOnClickListener(v -> showPasswordError());
    }

    private void initObservers() {
        viewModel.getRefreshList().observe(getViewLifecycleOwner(), v -> {
            dismissLoadingDialog();
            refreshList();
        });
        viewModel.getGetSceneInfoFailEvent().observe(getViewLifecycleOwner(), data -> {
            dismissLoadingDialog();
            showGetZwaveSettingFailDialog(null);
        });
        // the edit button, or in remove mode the delete mark
        viewModel.getClickSceneSettingEvent().observe(getViewLifecycleOwner(), sceneInfo -> {
            if (viewModel.getRemoveStatus()) {
                askToRemove(sceneInfo);
            } else {
                editScene(sceneInfo);
            }
        });
        viewModel.getGotoSceneSettingEvent().observe(getViewLifecycleOwner(), sceneInfo -> {
            if (!viewModel.getRemoveStatus()) {
                editScene(sceneInfo);
            }
        });
        viewModel.getDisableSceneEvent().observe(getViewLifecycleOwner(), cmds ->
                sendCommand(toBytes(cmds), reply -> {
                    // cmds[7] is the scene, cmds[11] its new disable state
                    viewModel.setChangeDisableScene(cmds[7], cmds[11], cd.camId);
                    refreshList();
                }));
        viewModel.getActionSceneEvent().observe(getViewLifecycleOwner(), sceneId ->
                sendCommand(new TLV(TAG_SCENE_ACTION, sceneId, TLV.VERSION.TWO).toByteArray(), reply -> {
                }));
        // the scenes whose trigger is pushed to this phone, as a Z-Wave command element
        viewModel.getClickScenePushEvent().observe(getViewLifecycleOwner(), v ->
                sendCommand(new TLV(ZwaveRequestDataFactory.TAG_ZWAVE_COMMAND, toBytes(viewModel.getScenePushPacket(cd.camId)), TLV.VERSION.TWO).toByteArray(), reply -> {
                }));
    }

    private void refreshList() {
        if (binding == null) return;
        RealmList<SceneInfo> scenes = viewModel.getSceneInfo(cd.camId);
        boolean empty = scenes == null || scenes.size() == 0;
        binding.bigAddLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
        if (!empty && scrollPosision >= 0) {
            layoutManager.scrollToPosition(Math.min(scrollPosision, scenes.size() - 1));
            scrollPosision = -1;
        }
    }

    private void changeRemoveStatus() {
        viewModel.changeRemoveStatus();
        adapter.notifyDataSetChanged();
    }

    private void showPasswordError() {
        new MsgDialog(getActivity(), R.string.error, R.string.lvideo_password_error, false, R.string.ok, (dialog, which) -> {
        }).Show();
    }

    private void askToRemove(SceneInfo sceneInfo) {
        int sceneId = sceneInfo.getSceneID();
        new AlertCustomDialog(getActivity())
                .setTitle(R.string.remove)
                .setMessage(getString(R.string.remove_scene, sceneInfo.getSceneName()))
                .setPositiveButton(R.string.ok, (dialog, which) ->
                        sendCommand(new TLV(TAG_SCENE_REMOVE, sceneId, TLV.VERSION.TWO).toByteArray(), reply -> {
                            viewModel.removeScenePath(sceneId);
                            viewModel.getAllSceneInfo(cd);
                        }))
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                })
                .create().show();
    }

    /**
     * Opens the editor on a working copy of the scene (a new, empty one for null): the copy is
     * what SelectedSceneInfo points to while the editor is open.
     */
    private void editScene(SceneInfo source) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                deleteWorkingCopy(r);
                SceneInfo copy;
                if (source != null) {
                    copy = r.copyFromRealm(source);
                } else {
                    copy = new SceneInfo();
                    copy.setSceneName("");
                    copy.setEvent_cmd_Status_list(new RealmList<>());
                    copy.setAction_cmd_Status_list(new RealmList<>());
                }
                r.createObject(SelectedSceneInfo.class).setSceneInfo(r.copyToRealm(copy));
            });
        }
        if (getActivity().findViewById(R.id.rightFrameLayout) != null) {
            startFragmentForResult(R.id.rightFrameLayout, SceneIfThenWhenFragment.newInstance(new Bundle()), REQUEST_EDIT_SCENE);
        } else {
            startActivityForResult(new Intent(getActivity(), ZwaveSceneIfThenWhen.class), REQUEST_EDIT_SCENE);
        }
    }

    /** Removes the editor's working copy and the selection pointing at it. */
    private static void deleteWorkingCopy(Realm realm) {
        for (SelectedSceneInfo selected : realm.where(SelectedSceneInfo.class).findAll()) {
            SceneInfo copy = selected.getSceneInfo();
            if (copy != null && copy.isValid()) {
                if (copy.getEvent_cmd_Status_list() != null) copy.getEvent_cmd_Status_list().deleteAllFromRealm();
                if (copy.getAction_cmd_Status_list() != null) copy.getAction_cmd_Status_list().deleteAllFromRealm();
                copy.deleteFromRealm();
            }
        }
        realm.delete(SelectedSceneInfo.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EDIT_SCENE) {
            try (Realm realm = Realm.getDefaultInstance()) {
                realm.executeTransaction(ZwaveNewScenePage::deleteWorkingCopy);
            }
            if (resultCode == Activity.RESULT_OK && binding != null) {
                // the gateway's list holds the saved scene, with the ID it gave a new one
                showLoadingDialog();
                viewModel.getAllSceneInfo(cd);
            }
        }
    }

    /** Sends command elements to the gateway in a set request; onOk runs when it accepts them. */
    private void sendCommand(byte[] command, Consumer<CameraFailReasonParseData> onOk) {
        byte[] request = ZwaveRequestDataFactory.sendZwaveCmd(cd.camId, cd.save_account, cd.save_password, command);
        disposables.add(GSScSenderObservable.create(6037, request)
                .subscribeOn(Schedulers.io())
                .timeout(20L, TimeUnit.SECONDS)
                .map(CameraFailReasonParseData::new)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reply -> {
                    if (reply.responseCode == 0) {
                        onOk.accept(reply);
                    } else {
                        new MsgDialog(getActivity(), R.string.error, R.string.set_scene_error, false, R.string.ok, (dialog, which) -> {
                        }).Show();
                        refreshList();
                    }
                }, t -> {
                    showGetTimeOutDialog(null);
                    refreshList();
                }));
    }

    private static byte[] toBytes(int[] values) {
        ByteBuffer buffer = ByteBuffer.allocate(values.length);
        for (int value : values) {
            buffer.put((byte) value);
        }
        return buffer.array();
    }
}
