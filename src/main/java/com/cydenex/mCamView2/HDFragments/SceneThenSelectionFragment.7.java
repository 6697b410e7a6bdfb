package com.cydenex.mCamView2.HDFragments;

import android.view.View;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.ZwaveAllInfoData;
import com.cydenex.utility.ZwaveSceneAllInfoData;
import com.cydenex.viewmodel.ZwaveSceneThenSeleteViewModel;

public class SceneThenSelectionFragment extends SVFragment implements View.OnTouchListener{
    private ZwaveSceneThenSeleteViewModel viewModel;

    /**
     * Copies the thermostat support flags from the device's own status into the scene command, but
     * only when the command's class is 67; any other class leaves cmdStatus untouched.
     */
    private void checkIsSetPointThermostat(int position, ZwaveSceneAllInfoData.CmdStatus cmdStatus){
        if (cmdStatus.cmd_class == 67){
            // position is passed to getDeviceInfoById as the device key, so it must match what the
            // view model expects there.
            for (ZwaveAllInfoData.CmdStatus c : viewModel.getDeviceInfoById(position).cmd_Status_list){
                // 67 = thermostat setpoint
                if (c.cmd_class == 67){
                    cmdStatus.support_setpoint_thermostat = c.support_setpoint_thermostat;
                    cmdStatus.support_thermostat = c.support_thermostat;
                    // Stops at the first matching class-67 entry, so later duplicates in
                    // cmd_Status_list are ignored; if none matches, the flags keep their previous
                    // values.
                    return;
                }
            }
        }
    }

    // Shows the dialog for the given id directly; no dialog instance is returned.
    public AlertCustomDialog createDialog(int id) {
        // Ids 0 and 5 share one dialog; ids 32 to 35 each show an OK-only failure dialog with a
        // different message. Any other id shows nothing.
        switch (id) {
            case 0:
            case 5:
                new AlertCustomDialog(getActivity())
                        .setTitle(getResources().getString(R.string.zwave_device))
                        .setMessage(getResources().getString(R.string.scene_condition))
                        .setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> {
                        })
                .setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> {

                        }).create().show();
                break;
            case 32:
                new AlertCustomDialog(getActivity())
                        .setTitle(getResources().getString(R.string.scene_selete_failed))
                        .setMessage(getResources().getString(R.string.scene_item_repeated_selection))
                        .setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> {
                        })
                .create().show();
                break;
            case 33:
                new AlertCustomDialog(getActivity())
                        .setTitle(getResources().getString(R.string.scene_selete_failed))
                        .setMessage(getResources().getString(R.string.scene_room_selete_nosensor))
                        .setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> {
                        })
                .create().show();
                break;
            case 34:
                new AlertCustomDialog(getActivity())
                        .setTitle(getResources().getString(R.string.scene_selete_failed))
                        .setMessage(getResources().getString(R.string.scene_room_selete_noswitch))
                        .setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> {
                        })
                .create().show();
                break;
            case 35:
                new AlertCustomDialog(getActivity())
                        .setTitle(getResources().getString(R.string.scene_selete_failed))
                        .setMessage(getResources().getString(R.string.scene_housemode_repeated_selection))
                        .setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> {
                        })
                .create().show();
                break;
        }
        // Always returns null, so callers must not use the result.
        return null;
    }

}
