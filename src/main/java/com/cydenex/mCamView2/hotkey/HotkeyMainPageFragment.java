/*
 * Edits the actions of one selected hotkey. On view creation it refills the shared device and room
 * maps from the view model and watches the hotkey's stored action list to switch between the
 * empty-state and list controls. It also subscribes to the view model's edit, delete, refresh, add
 * and save-finished events. Any change to the actions shows the update control, which marks
 * unsaved work. Leaving then asks whether to save, and after saving the page closes only once the
 * view model reports completion. Adding an action opens a selection page for a result. An empty
 * hotkey opens that page at once, and the editor is left if the user returns without any action.
 */
package com.cydenex.mCamView2.hotkey;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.hotkeyApi.HotkeyDialogFactory;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.HDFragments.SceneThenSelectionFragment;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.HotKeyMainBinding;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.viewmodel.ZwaveHotkeyMainPageModel;
import com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo;
import com.cydenex.viewmodel.models.hotkey.HotkeyInfo;

public class HotkeyMainPageFragment extends SVFragment {
    private HotKeyMainBinding binding;
    public ZwaveHotkeyMainPageModel viewModel;
    /**
     * The device and room maps of this shared data holder are refilled from the view model each
     * time the view is created.
     */
    ZwaveShareData shareData = ZwaveShareData.instance();
    CameraData cd;

    HotkeyInfo hotkeyInfo;

    public static HotkeyMainPageFragment newInstance(Bundle arguments) {
        HotkeyMainPageFragment hotkeyMainPageFragment = new HotkeyMainPageFragment();
        hotkeyMainPageFragment.setArguments(arguments);
        return hotkeyMainPageFragment;
    }

    @Override
    public void onBackPressed() {
        // Runs the save-or-leave check before the default back handling.
        goBackEvent();
        super.onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = HotKeyMainBinding.inflate(inflater);

        //set typeface
        Typeface typeface = AppUtils.getTypefaceByCustom(getActivity().getAssets());
        // Applies the custom typeface to the text views under the root layout.
        ZwaveShareData.instance().setFont(binding.relayout, typeface);

        // The view model is scoped to this fragment, so it outlives a single view of the fragment.
        viewModel = new ViewModelProvider(this).get(ZwaveHotkeyMainPageModel.class);
        setSVFragmentView(binding.getRoot());

        // The map is cleared before putAll so that rooms or devices no longer present do not
        // linger from an earlier visit; the room map below is handled the same way.
        shareData.node_info_map.clear();
        shareData.node_info_map.putAll(viewModel.getDeviceInfoMap());

        shareData.room_info_map.clear();
        shareData.room_info_map.putAll(viewModel.getRoomInfoMap());
        binding.setViewModel(viewModel);

        hotkeyInfo = viewModel.getSelectHotkeyInfoFromRealm();
        // Fires on each change to the stored action list. Besides toggling the empty-state
        // controls, it shows the update control, which goBackEvent reads as unsaved changes. The
        // listener stays attached until removeDataChangeListener runs.
        hotkeyInfo.realmGet$actionList().addChangeListener(hotkeyActions -> {
            if (hotkeyInfo.realmGet$actionList().size() == 0) {
                findViewById(R.id.add_then).setVisibility(View.GONE);
                findViewById(R.id.scene_add_then).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.add_then).setVisibility(View.VISIBLE);
                findViewById(R.id.scene_add_then).setVisibility(View.GONE);
                findViewById(R.id.recyclerView).setVisibility(View.VISIBLE);
            }
            binding.zwaveUpdate.setVisibility(View.VISIBLE);
        });

        cd = viewModel.getCurrentCameraDataFromRealm();

        viewModel.getClickHotkeyEdit().observe(getViewLifecycleOwner(), hotkeyInfo -> {
            // Dispatches on the action's target: a positive room id with node 0 is a room or
            // group, a positive camera value is a camera setting, room 255 with node 1 is the
            // sequencer, and anything else is a device. Order matters: room 255 with node 0 is
            // taken as a room before the later branches are checked.
            if (hotkeyInfo.getRoom_id() > 0 && hotkeyInfo.getNode_id() == 0) {
                // Room and Group
                if (checkRoomOrGroup(hotkeyInfo)) {
                    HotkeyDialogFactory.roomDialog = HotkeyDialogFactory.room_power_control_setting_AlertDialog(getActivity(), viewModel, hotkeyInfo);
                    // For command class 143 the room dialog is built and stored but not shown
                    // here.
                    if (hotkeyInfo.getCmd_class() != 143) {
                        HotkeyDialogFactory.roomDialog.show();
                    }
                } else {
                    // If the room or group no longer exists, the user is offered removal of the
                    // action.
                    roomNotExist(hotkeyInfo).show();
                }
            } else if (hotkeyInfo.getCamera_value() > 0) {
                // Camera function
                if (hotkeyInfo.getCamera_value() == 0x40) {
                    // House Mode select
                    HotkeyDialogFactory.changeHouseMode(viewModel, hotkeyInfo);
                } else {
                    // Other camera settings
                    HotkeyDialogFactory.createCameraSettingDialog(getActivity(), viewModel, hotkeyInfo).show();
                }
            } else if (hotkeyInfo.getRoom_id() == 255 && hotkeyInfo.getNode_id() == 1) {
                // Load the sequencer
                HotkeyDialogFactory.sequencerDialog(getActivity(), viewModel, hotkeyInfo);
            } else {
                // Other devices
                AlertCustomDialog dialog = HotkeyDialogFactory.switchDeviceDialog(getActivity(), viewModel, hotkeyInfo);
                // switchDeviceDialog may return null, in which case nothing is shown.
                if (dialog != null) {
                    dialog.show();
                }
            }
        });

        viewModel.getDeleteHotkeyEvent().observe(getViewLifecycleOwner(), actionInfo -> {
            // Deletion happens only after the user confirms in this dialog.
            removeDialog(actionInfo).show();
        });

        viewModel.getUpdateFinish().observe(getViewLifecycleOwner(), unused -> {
            // Fires after a save. Hiding the update control first makes goBackEvent finish the
            // page instead of asking to save again.
            binding.zwaveUpdate.setVisibility(View.GONE);
            goBackEvent();
        });

        viewModel.getRefreshListEvent().observe(getViewLifecycleOwner(), unused -> {
            // Guards against a refresh arriving while no adapter is attached.
            if (binding.recyclerView.getAdapter() != null) {
                binding.recyclerView.getAdapter().notifyDataSetChanged();
            }
        });

        // The add row's button reaches the selection page through this event.
        viewModel.getGotoAddActionEvent().observe(getViewLifecycleOwner(), unused -> gotoSelectDevicesPage());

        binding.titleTextView.setText(hotkeyInfo.getHotkeyName());
        binding.zwaveBack.setOnClickListener(view -> goBackEvent());

        // initRecyclerView reads cd, so it must come after cd is loaded above.
        initRecyclerView();
        initClickListener();

        // An empty hotkey sends the user straight to choosing its first action.
        if (hotkeyInfo.realmGet$actionList().size() == 0) {
            gotoSelectDevicesPage();
        }

        return binding.getRoot();
    }

    private void onAddThenClick(View view) {
        gotoSelectDevicesPage();
    }

    private void onSceneAddThenClick(View view) {
        gotoSelectDevicesPage();
    }

    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setItemAnimator(null);

        binding.recyclerView.setLayoutManager(mLayoutManager);
        // cd must be non-null here because its camId is read directly.
        HotkeyListAdapter pageAdapter = new HotkeyListAdapter(viewModel, cd.camId);
        binding.recyclerView.setAdapter(pageAdapter);
    }


    private void gotoSelectDevicesPage() {
        // Request code 1. The outcome is handled in onActivityResult.
        startFragmentForResult(R.id.rightFrameLayout, new SceneThenSelectionFragment(), 1);
    }


    private boolean checkRoomOrGroup(HotkeyActionInfo hotkeyInfo) {
        return viewModel.checkRoomGroupExist(hotkeyInfo.getRoom_id());
    }

    private void removeDataChangeListener() {
        // Removes every listener on the action list, including the one added in onCreateView. Each
        // path that finishes this page calls it first.
        hotkeyInfo.realmGet$actionList().removeAllChangeListeners();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reads the hotkey again instead of using the field. If the user came back with no
        // actions, the page is left, or the save prompt is shown first. Otherwise the list is
        // refreshed to show what was added.
        if (viewModel.getSelectHotkeyInfoFromRealm().realmGet$actionList() == null || viewModel.getSelectHotkeyInfoFromRealm().realmGet$actionList().size() == 0) {
            goBackEvent();
        } else {
            viewModel.getRefreshListEvent().call();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void goBackEvent() {
        // A visible update control means unsaved changes, so the user is asked before the page
        // closes.
        if (binding.zwaveUpdate.getVisibility() == View.VISIBLE) {
            askUpdateDialog().show();
        } else {
            removeDataChangeListener();
            setResult(Activity.RESULT_OK);
            finish();
        }
    }


    private AlertCustomDialog roomNotExist(HotkeyActionInfo hotkeyInfo) {
        return new AlertCustomDialog(getActivity())
                .setMessage(R.string.zwave_room_not_exist)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, i) -> {
                    // Marks the page as changed so that leaving will offer to save.
                    binding.zwaveUpdate.setVisibility(View.VISIBLE);
                    viewModel.removeAction(hotkeyInfo);
                }).setNegativeButton(R.string.cancel, null).create();
    }

    private AlertCustomDialog removeDialog(HotkeyActionInfo info) {
        return new AlertCustomDialog(getActivity())
                .setTitle(getResources().getString(R.string.remove))
                .setMessage(getResources().getString(R.string.remove_action))
                .setPositiveButton(R.string.ok, (dialog, i) -> {
                    // Marks the page as changed so that leaving will offer to save.
                    binding.zwaveUpdate.setVisibility(View.VISIBLE);
                    viewModel.removeAction(info);
                })
                .setNegativeButton(R.string.cancel, (dialog, i) -> {
                })
                .create();
    }


    private AlertCustomDialog askUpdateDialog() {
        return new AlertCustomDialog(getActivity())
                .setMessage(R.string.do_you_want_save)
                .setPositiveButton(R.string.yes, (dialog, i) -> {
                    // Update the hotkeyAction
                    removeDataChangeListener();
                    // The page stays open here. The update-finished event later hides the update
                    // control and calls goBackEvent, which then finishes.
                    viewModel.updataHotkeyByHotkeyId();
                })
                .setNegativeButton(R.string.no, (dialog, i) -> {
                    // Choosing No leaves without saving.
                    removeDataChangeListener();
                    setResult(Activity.RESULT_OK);
                    finish();
                })
                .overrideCustomCancelListener(customDialog -> {
                    // Dismissing the dialog without choosing leaves without saving, the same as
                    // No.
                    customDialog.dismiss();
                    removeDataChangeListener();
                    setResult(Activity.RESULT_OK);
                    finish();
                })
                .setCancelable(false)
                .create();
    }


    private void initClickListener() {
        // Both the add control and the empty-state add control open the selection page.
        binding.addThen.setOnClickListener(this::onAddThenClick);
        binding.sceneAddThen.setOnClickListener(this::onSceneAddThenClick);
    }
}
