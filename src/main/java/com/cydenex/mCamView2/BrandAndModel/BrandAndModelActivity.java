/*
 * Lets the user pick a device brand and then a model to add or remove for the selected camera,
 * while some brand entries start their own setup flows instead. The mode comes from the intent's
 * "isRemoveDevice" extra. A BrandAndModelManager built from a raw JSON resource is handed to the
 * view model, and the list adapter reads from that view model. Taps and search text change
 * view-model state, and the observers set up in initObserverEvent react by switching between the
 * brand and model pages, starting a flow or showing a dialog. Child activities report back under
 * request code 35 and the Wi-Fi settings panel under 153, and each finished flow sets an integer
 * result and closes the screen.
 */
package com.cydenex.mCamView2.BrandAndModel;

import android.Manifest;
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
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.darklycoder.wifitool.lib.WiFiConfig;
import com.darklycoder.wifitool.lib.WiFiModule;
import com.cydenex.mCamView2.AllNewAddDeviceSetting;
import com.cydenex.mCamView2.AllNewRemoveDeviceSetting;
import com.cydenex.mCamView2.BrandAndModel.dailkin.DaikinAirConditionManager;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.DeviceBrandModelSelectLayoutBinding;
import com.cydenex.mCamView2.s2Device.S2DeviceAddingActivity;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.Dialog.MessageDialog;
import com.cydenex.utility.ExtGatewayUtils.AddAbusUtility;
import com.cydenex.utility.ExtGatewayUtils.ExtNESSGatewayUtility;
import com.cydenex.utility.ExtGatewayUtils.ExtSVGatewayUtility;
import com.cydenex.utility.ExtGatewayUtils.ExtWiFiDeviceUtility;
import com.cydenex.utility.ExtGatewayUtils.ExtZmoteDeviceUtility;
import com.cydenex.utility.ExtGatewayUtils.SmartStartDialog;
import com.cydenex.utility.SVBaseActivity;
import com.cydenex.viewmodel.BrandAndModelViewModel;

public class BrandAndModelActivity extends SVBaseActivity {
    static final String _TAG = "BrandAndModelActivity";
    /**
     * Greater than zero means remove mode. Zero or less, including this -1 default, means add
     * mode, and every branch below tests it that way.
     */
    private int isRemoveDevice = -1;
    private BrandAndModelViewModel viewModel;
    private BrandAndModelManager brandAndModelManager;

    private DeviceBrandModelSelectLayoutBinding binding;

    /**
     * Holds the first visible row of the brand list at the moment a brand was picked, so
     * doCancelEvent can scroll back to it. It stays -1 until a brand page is left.
     */
    private int brandSelectPosition = -1;

    /**
     * Each change to the text becomes the view model's search name and the whole list is redrawn,
     * so the filtering itself happens in the view model and adapter, not here.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            String keyword = charSequence.toString();
            viewModel.setSearchName(keyword);

            if (binding.recyclerView.getAdapter() != null) {
                binding.recyclerView.getAdapter().notifyDataSetChanged();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard closed when the screen opens, even though it has a search field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        binding = DataBindingUtil.setContentView(this, R.layout.device_brand_model_select_layout);

        //bind viewModel to view
        viewModel = new ViewModelProvider(this).get(BrandAndModelViewModel.class);

        //start to get brand and Model list from json file
        brandAndModelManager = new BrandAndModelManager(this, R.raw.myjsonfile, viewModel.getSelectCameraInfo());

        // The activity also keeps its own reference to the manager, which doCancelEvent uses to
        // reload the brand list.
        viewModel.setBrandAndModelManager(brandAndModelManager);


        // Bundle.getInt returns 0 when the key is absent, so extras without the flag open in add
        // mode. With no extras at all, the -1 default stays.
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            isRemoveDevice = Integer.valueOf(extra.getInt("isRemoveDevice"));
            Log.e(_TAG, "isRemoveDevice = " + isRemoveDevice);
        }

        if (isRemoveDevice > 0) {
            binding.brandListTitle.setText(getResources().getString(R.string.remove_device));
        } else {
            binding.brandListTitle.setText(getResources().getString(R.string.add_device));
        }

        // Titles longer than 20 characters drop to 16sp so they fit the header.
        if (((String) binding.brandListTitle.getText()).length() > 20) {
            binding.brandListTitle.setTextSize(16);
        }

        //set search text listener
        initEditTextChangeListener();

        //set cancel and other device button click listeners
        initClickListener();

        //init event observer from viewModel
        initObserverEvent();

        //init recyclerView and listener
        initRecyclerView();
    }


    /**
     * Clearing the field or pressing the keyboard's search action only hides the keyboard, because
     * the watcher has already filtered the list on each change.
     */
    private void initEditTextChangeListener() {
        binding.searchEditText.addTextChangedListener(textWatcher);
        binding.searchEditText.setHintTextColor(getResources().getColor(R.color.zwave_room_selete_background));
        binding.searchEditText.setOnClearTouchListener(() -> {
            dismissKeyBoard();
        });

        binding.searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                dismissKeyBoard();
                // Returning true consumes the search action, while any other action is left to the
                // field's default handling.
                return true;
            }

            return false;
        });
    }


    /**
     * The adapter gets the view model rather than a fixed list, so the notifyDataSetChanged calls
     * elsewhere are enough to show a new page or a new filter.
     */
    private void initRecyclerView() {
        RecyclerView recyclerView = binding.recyclerView;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        BrandListAdapter adapter = new BrandListAdapter(viewModel);
        recyclerView.setAdapter(adapter);
    }


    /**
     * The other-devices button fires the same select-brand event as a list tap. Its fixed label is
     * matched in initObserverEvent and starts the generic flow with an empty brand and model.
     */
    private void initClickListener() {
        binding.cancel.setOnClickListener(v -> doCancelEvent());
        binding.abusOtherDevices.setOnClickListener(v ->
                viewModel.getSelectBrandEvent().setValue(getResources().getString(R.string.other_zwave_device)));
    }





    /**
     * Back and cancel both arrive here. On the brand page the screen closes. On the model page the
     * search bar comes back, every brand is reloaded and the page state returns to BRAND. Any
     * other page value does nothing.
     */
    private void doCancelEvent() {
        if (viewModel.getSelectPageEvent().getValue() == BandModelSelectType.BRAND) {
            finish();
        } else if (viewModel.getSelectPageEvent().getValue() == BandModelSelectType.MODEL) {
            //set to default brand list page
            showSearchView();
            // The reload, the page switch and the redraw run in this order so the redraw shows the
            // full brand list under the BRAND state.
            brandAndModelManager.getAllBrandList();
            viewModel.setSelectPageEvent(BandModelSelectType.BRAND);

            if (binding.recyclerView.getAdapter() != null) {
                binding.recyclerView.getAdapter().notifyDataSetChanged();
            }

            // Scrolls back to the row saved when the brand was picked. A stored 0 or -1 leaves the
            // scroll position as it is.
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

        binding.abusTest.setOnClickListener(v ->
                addOrRemoveSmartVest());
    }

    /**
     * In remove mode the view model sends the removal, and the answer comes through the
     * remove-Abus observers, which close the loading dialog. In add mode AddAbusUtility runs the
     * flow, and only its success closes the screen with result 37. A failure leaves the user on
     * this screen.
     */
    private void addOrRemoveSmartVest() {
        if (isRemoveDevice > 0) {
            showLoadingDialog();
            viewModel.setRemoveAbusDevices();
        } else {
            new AddAbusUtility(BrandAndModelActivity.this, viewModel.getSelectCameraInfo(),
                    new AddAbusUtility.CallBack() {
                        @Override
                        public void addSuccess() {
                            BrandAndModelActivity.this.setResult(37);
                            finish();
                        }

                        @Override
                        public void addFailed() {

                        }
                    });
        }
    }

    /**
     * Every brand pick, whether from the list or the other-devices button, arrives as a string and
     * is checked against the special entry names first. Only a brand that matches none of them
     * opens its model page.
     */
    private void initObserverEvent() {
        viewModel.getSelectBrandEvent().observe(this, selectBrand -> {
            if (selectBrand.equals(getResources().getString(R.string.other_zwave_device))) {
                // An empty brand and model mark a generic device, for which
                // startAddingDeviceProcess may offer the S2 flow.
                startAddingDeviceProcess("", "");
            } else if (selectBrand.equals(getResources().getString(R.string.extension_gateway))) {
                // The boolean argument is true in add mode and false in remove mode. On success
                // the result is 36 after adding and 37 after removing, which is the same pattern
                // the NESS, Zmote and Wi-Fi branches follow.
                new ExtSVGatewayUtility(BrandAndModelActivity.this, viewModel.getSelectCameraInfo(),(isRemoveDevice > 0 ? false : true),new ExtSVGatewayUtility.CallBack() {
                    @Override
                    public void addSuccess() {
                        if (isRemoveDevice <= 0) {
                            BrandAndModelActivity.this.setResult(36);
                        } else {
                            BrandAndModelActivity.this.setResult(37);
                        }
                        finish();
                    }

                    @Override
                    public void addFailed() {

                    }
                });
            }else if (selectBrand.equals("NESS D8/D16")) {
                new ExtNESSGatewayUtility(BrandAndModelActivity.this, viewModel.getSelectCameraInfo(),(isRemoveDevice > 0 ? false : true),new ExtNESSGatewayUtility.CallBack() {
                    @Override
                    public void addSuccess() {
                        if (isRemoveDevice <= 0) {
                            BrandAndModelActivity.this.setResult(36);
                        } else {
                            BrandAndModelActivity.this.setResult(37);
                        }
                        finish();
                    }

                    @Override
                    public void addFailed() {

                    }
                });
            } else if (selectBrand.equals("MCS")) {
                // Daikin removal is answered later through removeDaikinDeviceEvent. Adding goes
                // through DaikinAirConditionManager, which sets result 37 on success.
                if (isRemoveDevice > 0) {                 //remove daikin
                    viewModel.setRemoveDaikinDevices();
                } else {                                  //add daikin
                    new DaikinAirConditionManager(BrandAndModelActivity.this, viewModel.getSelectCameraInfo(), new DaikinAirConditionManager.CallBack() {
                        @Override
                        public void addSuccess() {
                            Log.i("DevDebug", "Daikin addSuccess");
                            BrandAndModelActivity.this.setResult(37);
                            finish();

                        }

                        @Override
                        public void addFailed() {

                        }

                    });
                }
            } else if (selectBrand.equals("Ring")) {
                // The Ring entry only toggles a feature through the view model and closes at once
                // with result 38 in both modes.
                if (isRemoveDevice > 0) {                 //remove Ring
                    viewModel.disableRingFunction();
                } else {                                  //add Ring
                    viewModel.enableRingFunction();
                }
                BrandAndModelActivity.this.setResult(38);
                finish();
            }else if (selectBrand.equals(getResources().getString(R.string.smart_start))) {
                // A SmartStartDialog success sets result 37 in both modes. A failure keeps the
                // screen open.
                new SmartStartDialog(BrandAndModelActivity.this, viewModel.getSelectCameraInfo(),(isRemoveDevice > 0 ? false : true), new SmartStartDialog.CallBack() {
                    @Override
                    public void onSuccess() {
                        BrandAndModelActivity.this.setResult(37);
                        finish();
                    }

                    @Override
                    public void onFailed(CameraFailReasonParseData data) {

                    }
                });
            } else if (selectBrand.equals(getResources().getString(R.string.zmote))) {
                new ExtZmoteDeviceUtility(BrandAndModelActivity.this, viewModel.getSelectCameraInfo(),(isRemoveDevice > 0 ? false : true),new ExtZmoteDeviceUtility.CallBack() {
                    @Override
                    public void addSuccess() {
                        if (isRemoveDevice <= 0) {
                            BrandAndModelActivity.this.setResult(36);
                        } else {
                            BrandAndModelActivity.this.setResult(37);
                        }
                        finish();
                    }

                    @Override
                    public void addFailed() {

                    }
                });
            } else if (selectBrand.equals(getResources().getString(R.string.wifi_ir_controller))) {
                if (isRemoveDevice > 0) {
                   doExtWiFiDevice(false);
                } else {
                    doExtWiFiDevice(true);
                }
            } else {
                // For an ordinary brand, the search bar is hidden and the first visible row is
                // saved for doCancelEvent. The page state then switches to MODEL and the list is
                // redrawn, so the adapter lists that brand's models.
                dismissSearchView();
                LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
                int position = -1;
                if (layoutManager != null) {
                    position = layoutManager.findFirstVisibleItemPosition();
                    brandSelectPosition = position;
                }

                viewModel.setSelectPageEvent(BandModelSelectType.MODEL);
                if (binding.recyclerView.getAdapter() != null) {
                    binding.recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        });

        // A model tap opens the add or remove activity with the chosen brand and model. The one
        // exception is the ABUS Smartvest pair, which takes the Abus utility path instead.
        viewModel.getSelectModelEvent().observe(this, selectModel -> {
            if (viewModel.getSelectBrandEvent().getValue().equals("ABUS") && selectModel.equals("Smartvest")) {
                addOrRemoveSmartVest();
            } else {
                startAddingDeviceProcess(viewModel.getSelectBrandEvent().getValue(), selectModel);
            }

        });

        // A response code of 0 shows a done dialog whose button closes the screen with result 36.
        // Any other code shows the generic error dialog and keeps the screen open.
        viewModel.getRemoveAbusDeviceEvent().observe(this, responseBean -> {
            dismissLoadingDialog();
            if (responseBean.responseCode == 0) {
                showRemoveAbusDevicesDoneDialog();
            } else {
                showRemoveDeviceErrorDialog();
            }
        });

        // Daikin removal follows the same rule as Abus: code 0 leads to a success dialog that
        // closes with result 36, and anything else leads to the error dialog.
        viewModel.removeDaikinDeviceEvent.observe(this, responseBean -> {
            dismissLoadingDialog();
            if (responseBean.responseCode == 0) {
                MessageDialog dialog = new MessageDialog(BrandAndModelActivity.this, getResources().getString(R.string.success),
                        getResources().getString(R.string.remove_daikin_done));
                dialog.setCallback(i -> {
                    setResult(36);
                    finish();
                }).show();

            } else {
                showRemoveDeviceErrorDialog();
            }
        });

        viewModel.removeDaikinDeviceErrorEvent.observe(this, data -> {
            showRemoveDeviceErrorDialog();
        });

        // The separate error event also clears the loading dialog before showing the error.
        viewModel.getRemoveAbusDeviceErrorEvent().observe(this, data -> {
            dismissLoadingDialog();
            showRemoveDeviceErrorDialog();
        });

    }

    /**
     * This request code links the location permission answer in onRequestPermissionsResult back to
     * doExtWiFiDevice.
     */
    private static final int WIFI_DEVICE_LOCATION_REQUEST_CODE = 17;

    /**
     * Adding a Wi-Fi IR device needs location permission and Wi-Fi switched on. If either is
     * missing, the method returns early and is run again later from onRequestPermissionsResult or
     * from onActivityResult under request 153. Removal skips both checks and the Wi-Fi library
     * setup.
     */
    private void doExtWiFiDevice(boolean isAdd) {
        if (isAdd) {  //add ext WiFi device,if remove ext wifi device don't need check location permission
            // The Wi-Fi scan and the Wi-Fi name need fine location, so coarse alone is asked again.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                // Both location permissions are requested in one call, fine first and coarse
                // second, and onRequestPermissionsResult relies on that order.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, WIFI_DEVICE_LOCATION_REQUEST_CODE);
                return;
            }

            // A false return means either the settings panel was opened or no WifiManager was
            // available, and in both cases setup stops for now.
            if(!checkWiFiIsEnable()){
                return;
            }
        }

        if(isAdd){  //init wifi lib if is add device
            // Before ExtWiFiDeviceUtility runs, the Wi-Fi library is given a 20000 ms timeout and
            // initialised against this activity.
            WiFiConfig config = new WiFiConfig.Builder().setTimeOut(20000).build();
            WiFiModule.getInstance().setConfig(config);
            WiFiModule.getInstance().init(BrandAndModelActivity.this);
        }


        new ExtWiFiDeviceUtility(BrandAndModelActivity.this, viewModel.getSelectCameraInfo(), isAdd, new ExtWiFiDeviceUtility.CallBack() {
            @Override
            public void addSuccess() {
                if (isRemoveDevice <= 0) {
                    BrandAndModelActivity.this.setResult(36);
                } else {
                    BrandAndModelActivity.this.setResult(37);
                }
                // onDestroy destroys the library as well, so leaving by any path releases it.
                WiFiModule.getInstance().destroy();  //destroy wifi Lib when to return
                finish();
            }

            @Override
            public void addFailed() {

            }
        });
    }

    /**
     * Returns true when Wi-Fi is already on or was switched on directly. A missing WifiManager
     * returns false.
     */
    private boolean checkWiFiIsEnable(){
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if(wifiManager != null) {
            if (!wifiManager.isWifiEnabled()) {
                // On Android 10 and later, apps can no longer toggle Wi-Fi themselves, so the
                // settings panel opens and the flow resumes in onActivityResult under request 153.
                // On earlier versions setWifiEnabled is called and success is assumed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Intent panelIntent = new Intent(Settings.Panel.ACTION_WIFI);
                    startActivityForResult(panelIntent, 153);
                    return false;
                } else {
                    wifiManager.setWifiEnabled(true);
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Both entries must be granted. A denial or a result array shorter than two leaves the
        // user on this screen with no further step.
        if (requestCode == WIFI_DEVICE_LOCATION_REQUEST_CODE &&
                grantResults.length > 1 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                grantResults[1] == PackageManager.PERMISSION_GRANTED){
            doExtWiFiDevice(true);
        }
    }

    /**
     * The done dialog's button closes the screen with result 36, which tells the caller that Abus
     * devices were removed.
     */
    private void showRemoveAbusDevicesDoneDialog() {
        String title = getResources().getString(R.string.success);
        String msg = getResources().getString(R.string.abus_remove_devices_done);
        MessageDialog dialog = new MessageDialog(BrandAndModelActivity.this, title, msg);
        dialog.setCallback(i -> {
            setResult(36);
            finish();
        }).show();
    }

    /**
     * The error dialog has no callback, so the user stays here and can choose again.
     */
    private void showRemoveDeviceErrorDialog() {
        String title = getResources().getString(R.string.error);
        String msg = getResources().getString(R.string.remove_device_failed);
        MessageDialog dialog = new MessageDialog(BrandAndModelActivity.this, title, msg);
        dialog.show();
    }

    private void showAddDeviceWithS2Code(String brand, String model,
                                         DialogInterface dialogInterface, int i) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("selectBrand", brand);
        bundle.putString("modelName", model);
        bundle.putString("s2Code", "");
        intent.putExtras(bundle);
        intent.setClass(this, AllNewAddDeviceSetting.class);
        startActivityForResult(intent, 35);
    }

    /**
     * Remove mode always opens the remove activity. In add mode the S2 question appears only for
     * the generic entry, with an empty brand and model, and only when the camera's function bits
     * report S2 support. Named brands go straight to the add activity.
     */
    private void startAddingDeviceProcess(String brand, String model) {
        if (isRemoveDevice > 0) {
            showRemoveDeviceActivity(brand, model);
        } else {        //add device
            if (brand.equals("") && model.equals("")
                    && CameraUtils.isSupportS2DeviceAddingProcess(viewModel.getSelectCameraInfo().getFunction_bits())) {
                askS2AddingProcess(brand, model);
            } else {
                showAddingDeviceActivity(brand, model);
            }
        }
    }

    private void showAddingDeviceActivity(String brand, String model) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("selectBrand", brand);
        bundle.putString("modelName", model);
        intent.putExtras(bundle);
        intent.setClass(this, AllNewAddDeviceSetting.class);
        startActivityForResult(intent, 35);
    }

    private void showRemoveDeviceActivity(String brand, String model) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("selectBrand", brand);
        bundle.putString("modelName", model);
        intent.putExtras(bundle);
        intent.setClass(this, AllNewRemoveDeviceSetting.class);
        startActivityForResult(intent, 35);
    }


    /**
     * The dialog offers only yes and no. Yes starts S2DeviceAddingActivity, and no falls back to
     * the normal activity. All of these use request code 35, so their results are handled the same
     * way.
     */
    private void askS2AddingProcess(String brand, String model) {
        new AlertCustomDialog(this)
                .setMessage(R.string.add_s2_device)
                .setPositiveButton(R.string.yes, (dialogInterface, i) -> {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("selectBrand", brand);
                    bundle.putString("modelName", model);
                    intent.putExtras(bundle);
                    intent.setClass(this, S2DeviceAddingActivity.class);
                    startActivityForResult(intent, 35);
                })
                .setNegativeButton(R.string.no, (dialogInterface, i) -> {
                    if (isRemoveDevice > 0) {
                        showRemoveDeviceActivity(brand, model);
                    } else {
                        showAddingDeviceActivity(brand, model);
                    }
                })
                .setCancelButtonGone()
                .create()
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 35:
                //returned from add or remove device flow
                if (resultCode == RESULT_OK) {
                    // A completed child flow also closes this screen and passes result 37 up to
                    // the caller.
                    setResult(37);
                    finish();
                }
                if (resultCode == R.id.back) {
                    finish();
                }
                break;
            // This is the return from the Wi-Fi settings panel opened by checkWiFiIsEnable. The
            // add flow resumes only if Wi-Fi is now on. Otherwise a notice asks the user to enable
            // it, and the flow stops until the entry is picked again.
            case 153:
                WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                if (wifiManager != null) {
                    if (wifiManager.isWifiEnabled()) {
                        doExtWiFiDevice(true);
                    } else {
                        new AlertCustomDialog(this)
                                .setTitle(R.string.alexa_notice)
                                .setMessage(R.string.please_enable_wifi_before_setup_ir)
                                .setPositiveButton(R.string.ok, null)
                                .setCancelButtonGone()
                                .create()
                                .show();
                    }
                }
                break;
        }

    }
    //show and dismiss search bar view
    private void showSearchView() {
        // Animates the bar back in and clears the old keyword. Clearing it fires the watcher,
        // which also resets the view model's search name to empty.
        TransitionManager.beginDelayedTransition(binding.searchBarLayout);
        binding.searchEditText.setText(null);
        binding.searchBarLayout.setVisibility(View.VISIBLE);
    }

    private void dismissSearchView() {
        // Animates the bar out and then hides the keyboard, so no keyboard stays over the model
        // page.
        TransitionManager.beginDelayedTransition(binding.searchBarLayout);
        binding.searchBarLayout.setVisibility(View.GONE);
        //hide keyboard first
        dismissKeyBoard();
    }

    /**
     * Hides any soft keyboard attached to the search field's window.
     */
    private void dismissKeyBoard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(binding.searchEditText.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same page logic as cancel, so on the model page it returns to the
        // brand list instead of closing the screen.
        doCancelEvent();
    }

    @Override
    protected void onDestroy() {
        // Destroying the Wi-Fi library here covers exits that never reach the Wi-Fi success
        // callback, such as a failed or abandoned setup.
        dismissKeyBoard();
        WiFiModule.getInstance().destroy();
        super.onDestroy();
    }
}
