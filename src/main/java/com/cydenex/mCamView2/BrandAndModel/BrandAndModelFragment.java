/*
 * Lets the user pick a device brand and then a model from a searchable list, and hands the choice
 * to an add or remove flow for the selected camera. onCreateView reads the "isRemoveDevice"
 * argument, builds a BrandAndModelManager from a raw JSON resource and gives it to the view model,
 * then wires the search box, buttons, observers and list. Brand and model picks arrive as LiveData
 * events from the view model. The brand observer starts a brand-specific utility, switches the
 * list to a model page, or opens a setup fragment, and the model observer does the same for each
 * model. Success callbacks and child-fragment results close the screen with a numeric result code,
 * and the Wi-Fi path must pass permission and Wi-Fi checks before it sets up the shared WiFiModule
 * singleton.
 */
package com.cydenex.mCamView2.BrandAndModel;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.darklycoder.wifitool.lib.WiFiConfig;
import com.darklycoder.wifitool.lib.WiFiModule;
import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.BrandAndModel.dailkin.DaikinAirConditionManager;
import com.cydenex.mCamView2.HDFragments.AllNewAddDeviceSettingFragment;
import com.cydenex.mCamView2.HDFragments.AllNewRemoveDeviceSettingFragment;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.DeviceBrandModelSelectLayoutBinding;
import com.cydenex.mCamView2.s2Device.S2DeviceAddingFragment;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.Dialog.MessageDialog;
import com.cydenex.utility.ExtGatewayUtils.AddAbusUtility;
import com.cydenex.utility.ExtGatewayUtils.ExtFermaxDaikinDeviceUtility;
import com.cydenex.utility.ExtGatewayUtils.ExtMCSTypeCUtility;
import com.cydenex.utility.ExtGatewayUtils.ExtNESSGatewayUtility;
import com.cydenex.utility.ExtGatewayUtils.ExtSVGatewayUtility;
import com.cydenex.utility.ExtGatewayUtils.ExtWiFiDeviceUtility;
import com.cydenex.utility.ExtGatewayUtils.ExtZmoteDeviceUtility;
import com.cydenex.utility.ExtGatewayUtils.SmartStartDialog;
import com.cydenex.viewmodel.BrandAndModelViewModel;

public class BrandAndModelFragment extends SVFragment {
    static final String _TAG = "BrandAndModelFragment";
    /**
     * Mode flag read from the "isRemoveDevice" argument: any value above 0 means remove mode,
     * while the default -1 and 0 mean add mode. Every add/remove branch below tests it this way.
     */
    private int isRemoveDevice = -1;
    private DeviceBrandModelSelectLayoutBinding binding;
    /**
     * First visible brand row, saved by showModelLists when the list switches to models and used
     * by doCancelEvent to scroll back. It stays -1 until a model page has been shown.
     */
    private int brandSelectPosition = -1;
    private BrandAndModelViewModel viewModel;
    private BrandAndModelManager brandAndModelManager;
    /**
     * Request code sent with the location permission request and matched again in
     * onRequestPermissionsResult to retry the Wi-Fi add.
     */
    private static final int WIFI_DEVICE_LOCATION_REQUEST_CODE = 0x11;
    /**
     * The bundle becomes the fragment arguments, which onCreateView reads for "isRemoveDevice".
     */
    public static BrandAndModelFragment newInstance(Bundle bundle) {
        BrandAndModelFragment fragment = new BrandAndModelFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onBackPressed() {
        // Cancel handling runs before the base class handles back, so the page state is reset, or
        // the screen closed, first.
        doCancelEvent();
        super.onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DeviceBrandModelSelectLayoutBinding.inflate(inflater);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setupCustomTextFont(binding.rootView);
        // ViewModelProvider(this) scopes the view model to this fragment. The manager is built
        // after it because it needs the view model's selected camera info, and it is then handed
        // back to the view model.
        viewModel = new ViewModelProvider(this).get(BrandAndModelViewModel.class);
        brandAndModelManager = new BrandAndModelManager(getActivity(), R.raw.myjsonfile, viewModel.getSelectCameraInfo());
        viewModel.setBrandAndModelManager(brandAndModelManager);
        Bundle bundle = getArguments();
        if(bundle != null) {
            // A missing key gives -1, so a screen opened without arguments, or without this key,
            // runs in add mode.
            isRemoveDevice = bundle.getInt("isRemoveDevice", -1);
            Log.e(_TAG,"isRemoveDevice = " + isRemoveDevice);
        }

        if (isRemoveDevice > 0) {
            binding.brandListTitle.setText(getResources().getString(R.string.remove_device));
        } else {
            binding.brandListTitle.setText(getResources().getString(R.string.add_device));
        }

        // A title longer than 20 characters is shrunk to 16 (the single-argument setTextSize uses
        // scaled pixels) so it fits the title bar.
        if (binding.brandListTitle.getText().length() > 20)
            binding.brandListTitle.setTextSize(16.0f);
        // Listeners and observers are attached before the adapter is set, so the first rows are
        // drawn with the view model already wired.
        initEditTextChangeListener();
        initClickListener();
        initObserverEvent();
        initRecyclerView();
        return binding.getRoot();
    }

    private TextWatcher textWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count,int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before,int count) {
            // Each keystroke stores the full search text in the view model and redraws the whole
            // list, with no diffing, so the rows are rebuilt after the search name changes.
            viewModel.setSearchName(s.toString());
            if (binding.recyclerView.getAdapter() != null)  {
                binding.recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void initEditTextChangeListener() {
        binding.searchEditText.addTextChangedListener(textWatcher);
        binding.searchEditText.setHintTextColor(getResources().getColor(R.color.zwave_room_selete_background));
        // Tapping the clear control also hides the keyboard.
        binding.searchEditText.setOnClearTouchListener(() -> dismissKeyBoard());
        // The search key only closes the keyboard and consumes the event. Any other IME action
        // returns false and gets the default handling.
        binding.searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                dismissKeyBoard();
                return true;
            }
            return false;
        });
    }

    private void initRecyclerView() {
        final RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is built on the shared view model rather than on a list copy.
        BrandListAdapter adapter = new BrandListAdapter(viewModel);
        recyclerView.setAdapter(adapter);
    }

    private void initClickListener() {
        binding.cancel.setOnClickListener(v -> doCancelEvent());
        binding.abusOtherDevices.setOnClickListener(v -> {
            // The "other devices" button posts the other_zwave_device string as a brand pick, so
            // it runs the same observer branch as choosing that entry. That branch starts the
            // generic add or remove flow with an empty brand and model.
            viewModel.getSelectBrandEvent().setValue(getResources().getString(R.string.other_zwave_device));
        });
    }

    private void doCancelEvent() {
        // On the brand page, cancel closes the screen. On either model page it goes back to
        // brands: it shows and clears the search bar, reloads the brand list, sets the page to
        // BRAND, redraws, and restores the scroll. Any other page value does nothing.
        if (viewModel.getSelectPageEvent().getValue() == BandModelSelectType.BRAND) {
            finish();
        } else if (viewModel.getSelectPageEvent().getValue() == BandModelSelectType.MODEL ||
                viewModel.getSelectPageEvent().getValue() == BandModelSelectType.NO_PICTURE_MODEL) {
            showSearchView();
            brandAndModelManager.getAllBrandList();
            viewModel.setSelectPageEvent(BandModelSelectType.BRAND);
            if (binding.recyclerView.getAdapter() != null) {
                binding.recyclerView.getAdapter().notifyDataSetChanged();
            }
            // A saved position of 0, or -1 when none was saved, skips the scroll.
            if (brandSelectPosition > 0) {
                binding.recyclerView.scrollToPosition(brandSelectPosition);
            }
            if (isRemoveDevice > 0) {
                binding.brandListTitle.setText(getResources().getString(R.string.setting_the_room_for_remove_node));
            } else {
                binding.brandListTitle.setText(getResources().getString(R.string.setting_the_room_for_add_node));
            }
        }
    }

    private void initAbusButton() {
        binding.abusTest.setVisibility(View.GONE);
        binding.abusTest.setOnClickListener(v -> addOrRemoveSmartVest());
    }

    /**
     * In remove mode this shows a loading dialog and waits for the view model's ABUS remove event
     * or its error event, and both observers dismiss the dialog. In add mode AddAbusUtility runs
     * the flow; success sets result 37 and closes the screen, while failure leaves the user here.
     */
    private void addOrRemoveSmartVest() {
        if (isRemoveDevice > 0) {
            showLoadingDialog();
            viewModel.setRemoveAbusDevices();
        } else {
            new AddAbusUtility(getActivity(), viewModel.getSelectCameraInfo(), new AddAbusUtility.CallBack() {
                @Override
                public void addSuccess() {
                    BrandAndModelFragment.this.setResult(37);
                    BrandAndModelFragment.this.finish();
                }

                @Override
                public void addFailed() {}
            });
        }
    }

    private void initObserverEvent() {
        // All observers use the view lifecycle owner, so they detach when the view is destroyed
        // and are registered again on the next onCreateView.
        viewModel.getSelectBrandEvent().observe(getViewLifecycleOwner(), value -> {
            // The brand is checked in order against localized strings and literal names, and the
            // first match wins. A brand that matches none, such as "ABUS", falls through to the
            // model page, and its model is then handled by the model observer.
            if (value.equals(getResources().getString(R.string.other_zwave_device))) {
                startAddingDeviceProcess("","");
            } else if (value.equals(getResources().getString(R.string.extension_gateway))) {
                // The utility gets isRemoveDevice <= 0 as its add flag. On success add mode
                // returns result 36 and remove mode returns 37.
                new ExtSVGatewayUtility(getActivity(), viewModel.getSelectCameraInfo(), isRemoveDevice <= 0, new ExtSVGatewayUtility.CallBack() {
                    @Override
                    public void addSuccess() {
                        if (isRemoveDevice <= 0) {
                            BrandAndModelFragment.this.setResult(36);
                        } else {
                            BrandAndModelFragment.this.setResult(37);
                        }
                        BrandAndModelFragment.this.finish();
                    }

                    @Override
                    public void addFailed() {
                    }
                });
            } else if (value.equals("NESS D8/D16")) {
                new ExtNESSGatewayUtility(getActivity(), viewModel.getSelectCameraInfo(), isRemoveDevice <= 0, new ExtNESSGatewayUtility.CallBack() {
                    @Override
                    public void addSuccess() {
                        if (isRemoveDevice <= 0) {
                            BrandAndModelFragment.this.setResult(36);
                        } else {
                            BrandAndModelFragment.this.setResult(37);
                        }
                        BrandAndModelFragment.this.finish();
                    }

                    @Override
                    public void addFailed() {
                    }
                });
            } else if (value.equals("MCS")) {
                // In remove mode the view model does the work and answers through
                // removeDaikinDeviceEvent or removeDaikinDeviceErrorEvent. In add mode firmware
                // that supports Type C gets a picture-less model page, where "Type A/B" and "Type
                // C" are handled by the model observer. Other firmware goes straight to
                // DaikinAirConditionManager.
                if (isRemoveDevice > 0) {
                    viewModel.setRemoveDaikinDevices();
                } else {
                    if (CameraUtils.isSupportDaikinTypeC(viewModel.getSelectCameraInfo().getFirmware_version())) {
                        showModelLists(BandModelSelectType.NO_PICTURE_MODEL);
                    } else {
                        new DaikinAirConditionManager(getActivity(), viewModel.getSelectCameraInfo(), new DaikinAirConditionManager.CallBack() {
                            @Override
                            public void addSuccess() {
                                BrandAndModelFragment.this.setResult(37);
                                BrandAndModelFragment.this.finish();
                            }

                            @Override
                            public void addFailed() {
                            }
                        });
                    }
                }
            } else if (value.equals("Ring")) {
                // Ring only toggles a feature in the view model and closes the screen at once with
                // result 38, without waiting for any response.
                if (isRemoveDevice > 0) {
                    viewModel.disableRingFunction();
                } else {
                    viewModel.enableRingFunction();
                }
                setResult(38);
                finish();
            } else if (value.equals(getResources().getString(R.string.smart_start))) {
                new SmartStartDialog(getActivity(), viewModel.getSelectCameraInfo(), isRemoveDevice <= 0, new SmartStartDialog.CallBack() {
                    @Override
                    public void onSuccess() {
                        BrandAndModelFragment.this.setResult(37);
                        BrandAndModelFragment.this.finish();
                    }

                    @Override
                    public void onFailed(CameraFailReasonParseData failedReasonParse) {
                    }
                });
            } else if (value.equals(getResources().getString(R.string.zmote))) {
                new ExtZmoteDeviceUtility(getActivity(), viewModel.getSelectCameraInfo(), isRemoveDevice <= 0, new ExtZmoteDeviceUtility.CallBack() {
                    @Override
                    public void addSuccess() {
                        if (isRemoveDevice <= 0) {
                            BrandAndModelFragment.this.setResult(36);
                        } else {
                            BrandAndModelFragment.this.setResult(37);
                        }
                        BrandAndModelFragment.this.finish();
                    }

                    @Override
                    public void addFailed() {
                    }
                });
            } else if (value.equals("Daikin Aircon")) {
                new ExtFermaxDaikinDeviceUtility(getActivity(), viewModel.getSelectCameraInfo(), isRemoveDevice <= 0, new ExtFermaxDaikinDeviceUtility.CallBack() {
                    @Override
                    public void addSuccess() {
                        if (isRemoveDevice <= 0) {
                            BrandAndModelFragment.this.setResult(36);
                        } else {
                            BrandAndModelFragment.this.setResult(37);
                        }
                        BrandAndModelFragment.this.finish();
                    }

                    @Override
                    public void addFailed() {
                    }
                });
            } else if (value.equals(getResources().getString(R.string.wifi_ir_controller))) {
                // The Wi-Fi IR controller passes add or remove mode to doExtWiFiDevice, which does
                // the permission and Wi-Fi checks for adding.
                if (isRemoveDevice > 0) {
                    doExtWiFiDevice(false);

                } else {
                    doExtWiFiDevice(true);
                }
            } else {
                // Every unmatched brand opens the model page with pictures.
                showModelLists(BandModelSelectType.MODEL);
            }
        });

        viewModel.getSelectModelEvent().observe(getViewLifecycleOwner(), value -> {
            // This reads the current brand value, which was set before the model page was shown.
            // Only the three brand and model pairs below get special handling; every other pair
            // goes to the generic add or remove flow with both names.
            if (viewModel.getSelectBrandEvent().getValue().equals("ABUS") && value.equals("Smartvest")) {
                addOrRemoveSmartVest();
            } else if (viewModel.getSelectBrandEvent().getValue().equals("MCS") && value.equals("Type A/B")) {
                // Type A/B uses the constructor with an extra true argument, unlike the direct
                // brand-level call.
                new DaikinAirConditionManager(getActivity(), viewModel.getSelectCameraInfo(), true, new DaikinAirConditionManager.CallBack() {
                    @Override
                    public void addSuccess() {
                        BrandAndModelFragment.this.setResult(37);
                        BrandAndModelFragment.this.finish();
                    }

                    @Override
                    public void addFailed() {
                    }
                });
            } else if (viewModel.getSelectBrandEvent().getValue().equals("MCS") && value.equals("Type C")) {
                new ExtMCSTypeCUtility(getActivity(), viewModel.getSelectCameraInfo(), new ExtMCSTypeCUtility.CallBack() {
                    @Override
                    public void addSuccess() {
                        BrandAndModelFragment.this.setResult(37);
                        BrandAndModelFragment.this.finish();
                    }

                    @Override
                    public void addFailed() {
                    }
                });
            }
            else {
                startAddingDeviceProcess(viewModel.getSelectBrandEvent().getValue(), value);
            }
        });


        // A responseCode of 0 counts as success and gives the done dialog; any other code gives
        // the error dialog.
        viewModel.getRemoveAbusDeviceEvent().observe(getViewLifecycleOwner(), response -> {
            dismissLoadingDialog();
            if (response.responseCode == 0) {
                showRemoveAbusDevicesDoneDialog();
            } else {
                showRemoveDeviceErrorDialog();
            }
        });

        // A successful Daikin removal shows a message, and closing it returns result 36.
        viewModel.removeDaikinDeviceEvent.observe(getViewLifecycleOwner(), response -> {
            dismissLoadingDialog();
            if (response.responseCode == 0) {
                new MessageDialog(getActivity(), getResources().getString(R.string.success),
                        getResources().getString(R.string.remove_daikin_done)).
                        setCallback(dialog -> {
                            setResult(36);
                            finish();
                        }).show();
            } else {
                showRemoveDeviceErrorDialog();
            }
        });

        viewModel.removeDaikinDeviceErrorEvent.observe(getViewLifecycleOwner(), response -> {
            // This error path only shows the error dialog and does not call dismissLoadingDialog.
            showRemoveDeviceErrorDialog();
        });

        viewModel.getRemoveAbusDeviceErrorEvent().observe(getViewLifecycleOwner(), response -> {
            dismissLoadingDialog();
            showRemoveDeviceErrorDialog();
        });
    }


    /**
     * The scroll position is saved before the page changes so doCancelEvent can restore it. The
     * search bar and keyboard are hidden, and the list is redrawn for the new page and moved to
     * its top.
     */
    private void showModelLists(BandModelSelectType selectPage) {
        dismissSearchView();
        final LinearLayoutManager layoutManager =(LinearLayoutManager)binding.recyclerView.getLayoutManager();
        if (layoutManager != null) {
            brandSelectPosition = layoutManager.findFirstVisibleItemPosition();
        }
        viewModel.setSelectPageEvent(selectPage);
        if (binding.recyclerView.getAdapter() != null) {
            binding.recyclerView.getAdapter().notifyDataSetChanged();
        }
        binding.recyclerView.scrollToPosition(0);
    }

    private void doExtWiFiDevice(boolean isAdd) {
        // Only adding a Wi-Fi device needs location access; removal skips every check below. The
        // request fires when fine location is denied, as the Wi-Fi scan and the Wi-Fi name need
        // it; coarse alone is not enough to go on.
        if (isAdd &&
                ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, WIFI_DEVICE_LOCATION_REQUEST_CODE);
            return;
        }

        // If Wi-Fi is off, checkWiFiIsEnable may open a settings panel and return false. In that
        // case the add is retried from onActivityResult.
        if (isAdd) {
            if (!checkWiFiIsEnable()) {
                return;
            }
        }

        if(isAdd) {
            // The shared WiFiModule is configured and initialised only for adding, before
            // ExtWiFiDeviceUtility is constructed. The timeout value passed is 20 * 1000 = 20000.
            WiFiConfig config = new WiFiConfig.Builder()
                    .setTimeOut(20 * 1000)
                    .build();
            WiFiModule.getInstance().setConfig(config);
            WiFiModule.getInstance().init(getActivity());
        }

        new ExtWiFiDeviceUtility(getActivity(), viewModel.getSelectCameraInfo(), isAdd, new ExtWiFiDeviceUtility.CallBack() {
            @Override
            public void addSuccess() {
                // This tests the field rather than isAdd. The result is the same because the
                // callers derive isAdd from that field.
                if (isRemoveDevice <= 0) {
                    BrandAndModelFragment.this.setResult(36);
                } else {
                    BrandAndModelFragment.this.setResult(37);
                }
                // The module is destroyed on success here and also in onDestroy, for flows that
                // end another way.
                WiFiModule.getInstance().destroy();
                BrandAndModelFragment.this.finish();
            }

            @Override
            public void addFailed() {
            }
        });
    }

    private boolean checkWiFiIsEnable() {
        // This returns true when Wi-Fi is already on, or once it is switched on below Android Q.
        // It returns false when no manager is available or when the settings panel was opened.
        WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            if (!wifiManager.isWifiEnabled()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Apps can no longer toggle Wi-Fi themselves; ask the user through the settings panel
                    Intent panelIntent = new Intent(Settings.Panel.ACTION_WIFI);
                    // The request code 0x99 is matched in onActivityResult, which checks Wi-Fi
                    // again when the panel closes.
                    startActivityForResult(panelIntent, 0x99);
                    return false;
                }
                // Below Q, Wi-Fi is switched on directly and true is returned without checking
                // that it actually came on.
                wifiManager.setWifiEnabled(true);
            }
            return true;
        }
        return false;
    }

    private void showRemoveAbusDevicesDoneDialog() {
        final String dialogTitle = getResources().getString(R.string.success);
        final String dialogMessage = getResources().getString(R.string.abus_remove_devices_done);
        // Closing the success dialog returns result 36 and closes the screen.
        new MessageDialog(getActivity(),
                dialogTitle,
                dialogMessage).setCallback(dialog -> {
                setResult(36);
                finish();
            }).show();
    }

    private void showRemoveDeviceErrorDialog() {
        final String dialogTitle = getResources().getString(R.string.error);
        final String dialogMessage = getResources().getString(R.string.remove_device_failed);
        // The error dialog has no callback, so the user stays on this screen and can pick again.
        new MessageDialog(getActivity(), dialogTitle, dialogMessage).show();
    }


    private void startAddingDeviceWithBundle(String selectBrand, String value, DialogInterface dialog, int which) {
        Bundle bundle = new Bundle();
        bundle.putString("selectBrand", selectBrand);
        bundle.putString("modelName", value);
        bundle.putString("s2Code", "");
        startFragmentForResult(R.id.rightFrameLayout, AllNewAddDeviceSettingFragment.newInstance(bundle), 35);
    }

    private void startAddingDeviceProcess(String selectBrand, String value) {
        // Remove mode always opens the remove settings fragment, whatever the brand and model.
        if (isRemoveDevice > 0) {
            showRemoveDeviceActivity(selectBrand, value);
            return;
        }

        // Only the generic entry, with an empty brand and model, can offer S2 adding, and only
        // when the camera's function bits support it. A named brand and model always goes straight
        // to the add screen.
        if (selectBrand.equals("") && value.equals("")) {
            if (CameraUtils.isSupportS2DeviceAddingProcess(viewModel.getSelectCameraInfo().getFunction_bits())) {
                askS2AddingProcess(selectBrand,value);
            } else {
                showAddingDeviceActivity(selectBrand,value);
            }
        } else {
            showAddingDeviceActivity(selectBrand,value);
        }

    }

    private void showAddingDeviceActivity(String selectBrand, String value) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The add screen gets the brand and model under "selectBrand" and "modelName". Request
        // code 35 routes its result to onActivityResult.
        bundle.putString("selectBrand", selectBrand);
        bundle.putString("modelName", value);
        intent.putExtras(bundle);
        startFragmentForResult(R.id.rightFrameLayout, AllNewAddDeviceSettingFragment.newInstance(bundle), 35);
    }

    private void showRemoveDeviceActivity(String selectBrand, String value) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("selectBrand", selectBrand);
        bundle.putString("modelName", value);
        intent.putExtras(bundle);
        startFragmentForResult(R.id.rightFrameLayout, AllNewRemoveDeviceSettingFragment.newInstance(bundle), 35);
    }

    private void askS2AddingProcess(String selectBrand, String value) {
        final AlertCustomDialog addS2Dialog = new AlertCustomDialog(getActivity());
        addS2Dialog.setMessage(R.string.add_s2_device)
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("selectBrand", selectBrand);
                    bundle.putString("modelName", value);
                    intent.putExtras(bundle);
                    startFragmentForResult(R.id.rightFrameLayout, S2DeviceAddingFragment.newInstance(bundle), 35);
                })
                .setNegativeButton(R.string.no, (dialog, which) -> {
                    if (isRemoveDevice > 0) {
                        showRemoveDeviceActivity(selectBrand,value);
                    } else {
                        showAddingDeviceActivity(selectBrand, value);
                    }
                }).setCancelButtonGone()
                .create().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == WIFI_DEVICE_LOCATION_REQUEST_CODE) {
            // The retry needs both fine and coarse location granted. The length check covers a
            // short or empty result array, such as when the request is interrupted.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                doExtWiFiDevice(true);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            // Request 35 is from the add, remove or S2 fragments. RESULT_OK closes the screen with
            // result 37, and code 42 closes it without setting a result here. Any other code keeps
            // the user on this screen.
            case 35:
                if (resultCode == Activity.RESULT_OK){
                    setResult(37);
                    finish();
                }
                if (resultCode == 42){
                    finish();
                }
                break;
            // When the Wi-Fi panel closes, Wi-Fi is checked again. If it is on, the add is
            // retried, and if it is still off, a notice is shown and the user stays here. A null
            // manager does nothing.
            case 0x99:
                WifiManager wifiManager2 = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                if (wifiManager2 != null) {
                    if (wifiManager2.isWifiEnabled()) {
                        doExtWiFiDevice(true);
                    } else {
                        new AlertCustomDialog(getActivity())
                                .setTitle(R.string.alexa_notice)
                                .setMessage(R.string.please_enable_wifi_before_setup_ir)
                                .setPositiveButton(R.string.ok, null)
                                .setCancelButtonGone().create().show();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void showSearchView() {
        TransitionManager.beginDelayedTransition(binding.searchBarLayout);
        // Setting null empties the field, which fires textWatcher and resets the view model's
        // search name to empty before the brand list is shown.
        binding.searchEditText.setText(null);
        binding.searchBarLayout.setVisibility(View.VISIBLE);
    }

    private void dismissSearchView() {
        // A delayed transition animates the search bar hiding, and the keyboard is closed with it.
        TransitionManager.beginDelayedTransition(binding.searchBarLayout);
        binding.searchBarLayout.setVisibility(View.GONE);
        dismissKeyBoard();
    }

    private void dismissKeyBoard() {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // This uses the search field's window token, so it only hides a keyboard attached to this
        // fragment's window.
        inputManager.hideSoftInputFromWindow(binding.searchEditText.getWindowToken(), 0);
    }

    @Override
    public void onDestroy() {
        // The keyboard is hidden and the shared WiFiModule released whichever way the screen ends.
        // The Wi-Fi success callback is the only other place that destroys it.
        dismissKeyBoard();
        WiFiModule.getInstance().destroy();
        super.onDestroy();
    }
}
