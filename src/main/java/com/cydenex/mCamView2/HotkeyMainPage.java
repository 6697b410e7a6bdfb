/*
 * Edits the action list of one hotkey read from Realm through the view model, showing it in a
 * RecyclerView and turning view model events into dialogs or navigation. A change listener on the
 * Realm action list swaps the add buttons and shows the update button, which marks unsaved
 * changes. Back press with that button visible asks whether to save. Saving calls the view model
 * update, and its finish event hides the button and goes back again, so the page closes with
 * RESULT_OK. An empty action list opens the device selection page at once, and if the list is
 * still empty when that page returns, this page closes too.
 */
package com.cydenex.mCamView2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cydenex.hotkeyApi.HotkeyDialogFactory;
import com.cydenex.mCamView2.databinding.HotKeyMainBinding;
import com.cydenex.mCamView2.hotkey.HotkeyListAdapter;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.viewmodel.ZwaveHotkeyMainPageModel;
import com.cydenex.viewmodel.models.hotkey.HotkeyActionInfo;
import com.cydenex.viewmodel.models.hotkey.HotkeyInfo;

public class HotkeyMainPage extends FragmentActivity {

    private HotKeyMainBinding binding;
    public ZwaveHotkeyMainPageModel viewModel; //ViewModel

    ZwaveShareData shareData = ZwaveShareData.instance();

    CameraData cameraData;
    HotkeyInfo hotkeyInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //導入DataBinding
        binding = DataBindingUtil.setContentView(this, R.layout.hot_key_main);

        //設定改變字型
        ZwaveShareData.instance().setFont(binding.relayout, AppUtils.getTypefaceByCustom(getAssets()));

        //取得ViewModel
        viewModel = new ViewModelProvider(this).get(ZwaveHotkeyMainPageModel.class);

        //Node & Room 資訊回傳
        shareData.node_info_map.clear();
        // Each map is cleared before it is filled, so the shared singleton holds only the device
        // and room entries that this view model returns.
        shareData.node_info_map.putAll(viewModel.getDeviceInfoMap());
        shareData.room_info_map.clear();
        shareData.room_info_map.putAll(viewModel.getRoomInfoMap());

        //設置viewModel
        binding.setViewModel(viewModel);

        //取得資料庫資料
        hotkeyInfo = viewModel.getSelectHotkeyInfoFromRealm();
        //資料監聽
        hotkeyInfo.realmGet$actionList().addChangeListener(hotkeyActionInfos -> {
            // With no actions the first add button is hidden and the second is shown; with at
            // least one action this swaps and the list is made visible.
            if(hotkeyInfo.realmGet$actionList().size() == 0){
                findViewById(R.id.add_then).setVisibility(View.GONE);
                findViewById(R.id.scene_add_then).setVisibility(View.VISIBLE);
            }else{
                findViewById(R.id.add_then).setVisibility(View.VISIBLE);
                findViewById(R.id.scene_add_then).setVisibility(View.GONE);
                findViewById(R.id.recyclerView).setVisibility(View.VISIBLE);
            }
            // Any change to the action list counts as unsaved, so later back presses go through
            // the save prompt.
            binding.zwaveUpdate.setVisibility(View.VISIBLE);
        });

        cameraData = viewModel.getCurrentCameraDataFromRealm();

        //點擊編輯事件
        viewModel.getClickHotkeyEdit().observe(this, hotkeyActionInfo -> {
            // Branches are checked in order. Room 3 with node 0 opens the room dialog. Any other
            // action with camera value above zero is a camera action. Room 255 with node 1 opens
            // the sequencer. Everything else is treated as a device.
            if (hotkeyActionInfo.getRoom_id() > 0 && hotkeyActionInfo.getNode_id() == 0) {
                //設定Room設備匣
                if(checkRoomOrGroup(hotkeyActionInfo)){
                    HotkeyDialogFactory.roomDialog = HotkeyDialogFactory.room_power_control_setting_AlertDialog(this, viewModel, hotkeyActionInfo);
                    // The room dialog is always built and stored in the factory's static field,
                    // but it is only shown here when the command class is not 143.
                    if(hotkeyActionInfo.getCmd_class() != 143) {
                        HotkeyDialogFactory.roomDialog.show();
                    }
                }else {
                    // The action's room or group no longer exists, so the user is offered removal
                    // of the action.
                    roomNotExist(hotkeyActionInfo).show();
                }

            } else if(hotkeyActionInfo.getCamera_value() > 0) {
                // Camera value 64 changes the house mode directly, without opening a dialog.
                if(hotkeyActionInfo.getCamera_value() == 64){
                    HotkeyDialogFactory.changeHouseMode(viewModel, hotkeyActionInfo);
                }else {
                    HotkeyDialogFactory.createCameraSettingDialog(this, viewModel, hotkeyActionInfo).show();
                }
            } else if (hotkeyActionInfo.getRoom_id() == 255 && hotkeyActionInfo.getNode_id() == 1) {
                HotkeyDialogFactory.sequencerDialog(this, viewModel, hotkeyActionInfo);
            } else {
                AlertCustomDialog alertCustomDialog = HotkeyDialogFactory.switchDeviceDialog(this, viewModel, hotkeyActionInfo);
                // The factory can return null, in which case nothing is shown.
                if (alertCustomDialog != null) {
                    alertCustomDialog.show();
                }
            }
        });

        //刪除事件
        viewModel.getDeleteHotkeyEvent().observe(this, hotkeyActionInfo -> removeDialog(hotkeyActionInfo).show());

        //配置更新
        viewModel.getUpdateFinish().observe(this, unused -> {
            // The button is hidden first so that onBackPressed takes the finish path instead of
            // asking to save again.
            binding.zwaveUpdate.setVisibility(View.GONE);
            onBackPressed();
        });

        //刷新通知
        viewModel.getRefreshListEvent().observe(this, unused -> {
            // These observers are registered before initRecyclerView runs, so the adapter may not
            // exist yet.
            if(binding.recyclerView.getAdapter() != null) {
                binding.recyclerView.getAdapter().notifyDataSetChanged();
            }
        });

        //前往Action添加頁面
        viewModel.getGotoAddActionEvent().observe(this, unused -> gotoSelectDevicesPage());


        binding.titleTextView.setText(hotkeyInfo.getHotkeyName());
        binding.zwaveBack.setOnClickListener(view -> onBackPressed());

        //初始化回收器
        initRecyclerView();

        initClickListener();

        //如果沒有Action，直接開啟新增Action頁面
        if(hotkeyInfo.realmGet$actionList().size() == 0){
            gotoSelectDevicesPage();
        }
    }

    private void initClickListener(){
    }

    private void onAddActionClick(View view) {
        this.gotoSelectDevicesPage();
    }

    private void onAddThenClick(View view) {
        this.gotoSelectDevicesPage();
    }

    private void initRecyclerView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setLayoutManager(layoutManager);
        // This depends on cameraData having been read from Realm earlier in onCreate; its camId is
        // handed to the adapter.
        binding.recyclerView.setAdapter(new HotkeyListAdapter(viewModel, cameraData.camId));
    }

    private void gotoSelectDevicesPage(){
        Intent intent = new Intent();
        intent.setClass(this, ZwaveSceneThenSeleteDeviceRoomCamera.class);
        // The request code is 1, but onActivityResult checks neither the request code nor the
        // result code.
        startActivityForResult(intent, 1);
    }

    private boolean checkRoomOrGroup(HotkeyActionInfo hotkeyActionInfo){
        // Returns whether a room or group with the action's room id still exists in the view
        // model's data.
        return viewModel.checkRoomGroupExist(hotkeyActionInfo.getRoom_id());
    }

    private void removeDataChangeListener(){
        // Called on every path that finishes the page, so the action list stops notifying this
        // activity once it is closed.
        hotkeyInfo.realmGet$actionList().removeAllChangeListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The hotkey is read again from the view model rather than from the cached field. For
        // example, if the user leaves the selection page without adding anything to a new hotkey,
        // the size is 0 and this page closes; otherwise the list is refreshed.
        if(viewModel.getSelectHotkeyInfoFromRealm().realmGet$actionList() == null || viewModel.getSelectHotkeyInfoFromRealm().realmGet$actionList().size() == 0){
            onBackPressed();
        }else{
            viewModel.getRefreshListEvent().call();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // A visible update button means there are unsaved changes, so the user is asked to save;
        // otherwise the page finishes with RESULT_OK.
        if(binding.zwaveUpdate.getVisibility() == View.VISIBLE){
            askUpdateDialog().show();
        }else{
            removeDataChangeListener();
            setResult(RESULT_OK);
            finish();
            super.onBackPressed();
        }
    }

    private AlertCustomDialog roomNotExist(HotkeyActionInfo hotkeyActionInfo){
        return new AlertCustomDialog(this)
                .setMessage(R.string.zwave_room_not_exist)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                    // Removal is a change, so the hotkey is marked as needing an update before the
                    // view model removes the action.
                    binding.zwaveUpdate.setVisibility(View.VISIBLE);
                    viewModel.removeAction(hotkeyActionInfo);
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    private AlertCustomDialog removeDialog(HotkeyActionInfo hotkeyActionInfo){
        return new AlertCustomDialog(this)
                .setTitle(getResources().getString(R.string.remove))
                .setMessage(getResources().getString(R.string.remove_action))
                .setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                    binding.zwaveUpdate.setVisibility(View.VISIBLE);
                    viewModel.removeAction(hotkeyActionInfo);
                })
                .setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
                })
                .create();
    }

    private AlertCustomDialog askUpdateDialog(){
        return new AlertCustomDialog(this)
                .setMessage(R.string.do_you_want_save)
                .setPositiveButton(R.string.yes, (dialogInterface, i) -> {
                    // Choosing yes only starts the save; the page closes later, when the
                    // update-finished event hides the button and calls onBackPressed.
                    removeDataChangeListener();
                    viewModel.updataHotkeyByHotkeyId();
                }).setNegativeButton(R.string.no, (dialogInterface, i) -> {
                    // Choosing no discards the edits and closes the page without calling the
                    // update.
                    removeDataChangeListener();
                    setResult(RESULT_OK);
                    finish();
                }).overrideCustomCancelListener(dialogInterface -> {
                    // Cancelling the dialog is handled the same way as choosing no.
                    dialogInterface.dismiss();
                    removeDataChangeListener();
                    setResult(RESULT_OK);
                    finish();
                }).setCancelable(false)
                .create();
    }
}
