/*
 * Moves camera and gateway entries between phones, either directly over Wi-Fi or through an
 * encrypted backup file. To send, the user ticks entries in a checkbox dialog that fills
 * selectedGateways. createDataToJson turns those entries into TransDataJson, which is encrypted,
 * Base64 encoded and handed to QrCodeScanFragment. To receive, a random UDP port and the phone's
 * private IP are shown as a QR code, and a background thread waits up to 30 seconds for one valid
 * packet. Restore reads a user-picked file instead. Both the receive and restore paths decrypt and
 * parse the data, then call processData on the UI thread, which stores new entries and restarts
 * the app.
 */
package com.cydenex.widget.sendData;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.cydenex.GSSc.GSScNativeManager;
import com.cydenex.mCamView2.BuildConfig;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.SplashScreen;
import com.cydenex.mCamView2.databinding.DeviceDataTransLayoutBinding;
import com.cydenex.utility.AESUtils;
import com.cydenex.utility.ActivityController;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.NetworkUtil;
import com.cydenex.utility.PhoneIPInfo;
import com.cydenex.utility.SVBaseActivity;
import com.cydenex.utility.SVCameraOnlineStatusListener;
import com.cydenex.utility.ZwaveDeviceUpdateListener;
import com.cydenex.viewmodel.NewCameraListPageViewModel;
import com.cydenex.viewmodel.NewHomeListPageViewModel;
import com.cydenex.viewmodel.models.CameraInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketTimeoutException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Screen with receive, send, backup, restore and back buttons; selectedGateways is shared between
 * the selection dialogs and createDataToJson, and cancel is shared between the UI thread and the
 * UDP receive thread.
 */
public class DeviceDataTransActivity extends SVBaseActivity {
    private DeviceDataTransLayoutBinding binding;
    private NewHomeListPageViewModel viewModel;
    private NewCameraListPageViewModel cameraViewModel;

    /**
     * The only dataType that processData acts on, and the value stamped into every outgoing
     * payload; data with any other type is parsed but ignored.
     */
    private final String cameraType = "CameraInfo";
    /**
     * Filled and emptied by the checkbox listeners, read by createDataToJson, and cleared when a
     * selection dialog opens and after a send is started.
     */
    private final ArrayList<CameraInfo> selectedGateways = new ArrayList<>();
    /**
     * Set to true by the QR dialog's button and checked by the receive thread once per loop pass;
     * reset to false at the start of each receive.
     */
    private boolean cancel = false;
    /**
     * Registered as a field initializer so the launcher exists before the activity starts; it
     * handles the file picked in createRestoreProcess.
     */
    private final ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == android.app.Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                Uri filePathUri = data.getData();
                try {
                    InputStream inputStream = getContentResolver().openInputStream(filePathUri);
                    try {
                        // The buffer is sized from available() and filled by a single read; only a
                        // positive byte count goes on to decryption.
                        byte[] readBytes = new byte[inputStream.available()];
                        if (inputStream.read(readBytes) > 0) {
                            // Uses the same decrypt-then-Gson path as the UDP receiver, so a
                            // backup file and a network payload share one format.
                            String decrptDataStr = new String(AESUtils.decryptBase64EncodeData(readBytes));
                            TransDataJson dataJson = new Gson().fromJson(decrptDataStr, TransDataJson.class);
                            if (null != dataJson) {
                                // The loading dialog shown here is dismissed by processData's
                                // delayed step about 2 seconds later.
                                showLoadingDialog();
                                processData(dataJson);
                            }
                        }
                    } catch (Exception e) {
                        // Any failure in reading, decrypting or parsing lands here, so a wrong or
                        // corrupt file only shows this toast.
                        Toast.makeText(this, "Restore information failed", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                } catch (FileNotFoundException e) {
                    Toast.makeText(this, "Restore information failed", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplashScreen.enableTransData = 1;
        viewModel = new ViewModelProvider(DeviceDataTransActivity.this).get(NewHomeListPageViewModel.class);
        cameraViewModel = new ViewModelProvider(DeviceDataTransActivity.this).get(NewCameraListPageViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.device_data_trans_layout);
        binding.receiveBtn.setOnClickListener(view -> {
            createReceiveProcess();
        });
        binding.sendBtn.setOnClickListener(view -> {
            createSendData();
        });
        binding.backupBtn.setOnClickListener(view -> {
            createBackData();
        });
        binding.restoreBtn.setOnClickListener(view -> {
            createRestoreProcess();
        });
        binding.backBtn.setOnClickListener(view -> {
            finish();
        });
    }

    private void createReceiveProcess() {
        cancel = false;
        if (NetworkUtil.getConnectivityStatusString(this) != NetworkUtil.TYPE_WIFI) {
            AlertCustomDialog dialog = new AlertCustomDialog(this)
                    .setTitle("Error")
                    .setMessage("Please connect to the wifi")
                    .setPositiveButton(R.string.ok, null)
                    .create();
            dialog.show();
            return;
        }
        // Math.random() is in [0, 1), so the port falls in 10001..20000; for example, 0.5 gives
        // 10000 + 5000 + 1 = 15001.
        int port = 10000 + (int) (Math.random() * 10000) + 1;
        QRCodeDataCreateDialog dialog = new QRCodeDataCreateDialog(binding.receiveBtn.getContext(), PhoneIPInfo.getInstance().getPrivateIp() + ":" + port);
        dialog.setListener(() -> {
            cancel = true;
        });
        //turn on udp server to wait for sending data
        new Thread(() -> {
            // Try-with-resources closes the socket on every exit from the loop: success, cancel,
            // timeout or exception.
            try (DatagramSocket serverSocket = new DatagramSocket(port)) {
                // 65536 bytes is more than the largest UDP payload, so one datagram always fits in
                // the buffer.
                byte[] receiveData = new byte[65536];
                DatagramPacket receivePacket = new DatagramPacket(receiveData, receiveData.length);
                // The short timeout makes receive() return every 500 ms, so the loop can check
                // cancel and the 30-second limit.
                serverSocket.setSoTimeout(500); //timeout 500ms
                long startTime = System.currentTimeMillis();
                while (!cancel) {
                    long diff = System.currentTimeMillis() - startTime;
                    // Elapsed time is truncated to whole seconds, so the loop stops at the first
                    // pass where 30000 ms or more have passed.
                    long diffSec = TimeUnit.SECONDS.convert(diff, TimeUnit.MILLISECONDS);
                    // Time-out after 30 seconds
                    if (diffSec >= 30) {
                        break;
                    }
                    try {
                        serverSocket.receive(receivePacket);
                        if (receivePacket.getLength() > 0) {
                            // Only the bytes actually received are copied, so leftover buffer
                            // content is never decrypted.
                            String receivedData = new String(Arrays.copyOf(receiveData, receivePacket.getLength()));
                            // An exception from decryption or parsing is not caught by the inner
                            // SocketTimeoutException handler, so it ends the wait through the
                            // outer catch.
                            String decrptDataStr = new String(AESUtils.decryptBase64EncodeData(receivedData.getBytes()));
                            TransDataJson dataJson = new Gson().fromJson(decrptDataStr, TransDataJson.class);
                            if (null != dataJson) {
                                // Replies "OK" to the sender's address and port as an
                                // acknowledgement, sent before the data is processed.
                                serverSocket.send(new DatagramPacket("OK".getBytes(), "OK".getBytes().length, receivePacket.getAddress(), receivePacket.getPort()));
                                // processData touches views and the view model, so it is posted to
                                // the UI thread rather than run on this worker thread.
                                binding.getRoot().post(() -> {
                                    showLoadingDialog();
                                    processData(dataJson);
                                });
                                // Only the first packet that parses to a non-null object is used,
                                // and then the server stops.
                                break;
                            }
                        }
                    } catch (SocketTimeoutException e) {
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Dismissal is posted to the UI thread, because this finally block runs on the
                // worker thread for every outcome.
                binding.receiveBtn.post(dialog::dismissDialog);
            }
        }).start();
    }

    /**
     * Adds each received gateway and then each camera whose camId is not already stored. A
     * gateway's homeId is set to its own id, while a camera's homeId comes from remain. For
     * example, sub entry {id "B2", remain "A1"} becomes a camera with homeId "A1". After both
     * loops, the status request is scheduled at 500 ms and the restart dialog at 2 s. Data of any
     * other type does nothing, and the loading dialog stays up in that case.
     */
    private void processData(TransDataJson dataJson) {
        if (dataJson.dataType.equals(cameraType)) {
            if (dataJson.gateway != null && dataJson.gateway.main.size() > 0) {
                for (TransDataJson.GatewayDTO.MainDTO g : dataJson.gateway.main) {
                    // Duplicate check by camId against the stored list; an existing entry is left
                    // unchanged and not overwritten.
                    if (viewModel.getCameraList().where().equalTo("camId", g.id).findAll().size() > 0) {
                        continue;
                    }
                    CameraData cameraData = new CameraData();
                    cameraData.camId = g.id;
                    cameraData.name = g.name;
                    cameraData.save_account = g.admin;
                    cameraData.save_password = g.password;
                    cameraData.password = g.videoPassword;
                    cameraData.homeId = g.id;
                    cameraData.registerId = SplashScreen.registrationId;
                    cameraData.streamingType = 0;
                    cameraData.updateIcon = 1;
                    cameraData.is_use_gallery = 0;
                    // Every imported entry starts with seven zero bytes of function_bits,
                    // streaming type 0 and the gallery flag off.
                    cameraData.function_bits = new byte[7];
                    // The path is a file named after camId in the app's private files directory;
                    // mkdir returns true only when the directory is newly made, and an existing
                    // one is reused.
                    File dirFile = getFileStreamPath(cameraData.camId);
                    cameraData.path = dirFile.toString();
                    if (dirFile.mkdir()) {
                        Log.d("DevTest", "create gateway dir success: " + cameraData.path);
                    }
                    viewModel.addCameraInfo(cameraData);
                }
            }
            if (dataJson.cameras != null && dataJson.cameras.sub.size() > 0) {
                for (TransDataJson.CamerasDTO.SubDTO c : dataJson.cameras.sub) {
                    if (viewModel.getCameraList().where().equalTo("camId", c.id).findAll().size() > 0) {
                        continue;
                    }
                    CameraData cameraData = new CameraData();
                    cameraData.camId = c.id;
                    cameraData.name = c.name;
                    cameraData.save_account = c.admin;
                    cameraData.save_password = c.password;
                    cameraData.password = c.videoPassword;
                    cameraData.homeId = c.remain;
                    cameraData.registerId = SplashScreen.registrationId;
                    cameraData.streamingType = 0;
                    cameraData.updateIcon = 1;
                    cameraData.is_use_gallery = 0;
                    cameraData.function_bits = new byte[7];
                    File dirFile = getFileStreamPath(cameraData.camId);
                    cameraData.path = dirFile.toString();
                    if (dirFile.mkdir()) {
                        Log.d("DevTest", "create camera dir success: " + cameraData.path);
                    }
                    viewModel.addCameraInfo(cameraData);
                }
            }
            // Asks for the online status of all stored IDs shortly after the inserts have been
            // queued.
            binding.getRoot().postDelayed(() -> {
                viewModel.sendCheckAllCamIDsOnlineStatusRequst();
            }, 500);
            binding.getRoot().postDelayed(() -> {
                dismissLoadingDialog();
                AlertCustomDialog dialog = new AlertCustomDialog(DeviceDataTransActivity.this)
                        .setTitle("Process success")
                        .setMessage("click ok and will restart the application.")
                        .setPositiveButton(R.string.ok, (dialog1, which) -> {
                            // Background listeners and the native manager are stopped before every
                            // activity is removed and the app's launch intent is started again.
                            ZwaveDeviceUpdateListener.instance().stopAutoUpdate();
                            SVCameraOnlineStatusListener.instance().stopListener();
                            GSScNativeManager.getInstance().stopGSSc();
                            Intent intent = getPackageManager().getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
                            ActivityController.getInstance().deleteAllActivity();
                            startActivity(intent);
                        })
                        .create();
                dialog.show();
            }, 2000);
        }
    }

    /**
     * Starts a send. Without CAMERA permission, it requests the permission with request code 1 and
     * returns without showing the selection dialog. Without Wi-Fi, it shows an error and returns.
     */
    private void createSendData() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA);
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    1);
            return;
        }
        if (NetworkUtil.getConnectivityStatusString(this) != NetworkUtil.TYPE_WIFI) {
            AlertCustomDialog dialog = new AlertCustomDialog(this)
                    .setTitle("Error")
                    .setMessage("Please connect to the wifi")
                    .setPositiveButton(R.string.ok, null)
                    .create();
            dialog.show();
            return;
        }
        // Clears any earlier selection so that entries from a previous dialog are not sent.
        selectedGateways.clear();
        View contentView = LayoutInflater.from(this).inflate(R.layout.zwave_room_edit_settings_page, null);
        LinearLayout checkBoxLayout = contentView.findViewById(R.id.scroll_layout);
        ArrayList<CheckBox> allCheckBox = new ArrayList<>();
        // One checkbox per stored entry, labelled "camId(name)" and tagged with camId.
        for (CameraInfo camera : viewModel.getCameraList()) {
            CheckBox checkBox = new CheckBox(binding.getRoot().getContext());
            checkBox.setTag(camera.getCamId());
            checkBox.setText(camera.getCamId() + "(" + camera.getName() + ")");
            // A CheckBox fires this listener only when its state changes, so "Select All" on an
            // already-ticked box does not add the same entry twice.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    selectedGateways.add(camera);
                } else {
                    selectedGateways.remove(camera);
                }
            });
            checkBox.setTextColor(Color.BLACK);
            allCheckBox.add(checkBox);
            checkBoxLayout.addView(checkBox);
        }

        AlertCustomDialog dialog = new AlertCustomDialog(this)
                .setTitle("Select gateways to send")
                .setView(contentView)
                .setPositiveButton(R.string.ok, (dialog1, which) -> {
                    // Pressing OK with nothing ticked does nothing.
                    if (selectedGateways.size() > 0) {
                        createSendProcess();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .setNeutralButton("Select All", null)
                .create();
        dialog.show();
        // The neutral button's listener is set after show(), so it ticks every box through the
        // normal change listener.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(v -> {
            for (CheckBox c : allCheckBox) {
                c.setChecked(true);
            }
        });
    }

    /**
     * Builds the JSON from selectedGateways, then encrypts it and stores the bytes under
     * "sendData" for QrCodeScanFragment. The selection is cleared only after the data is built. If
     * encryption fails, only the stack trace is printed and no fragment opens.
     */
    private void createSendProcess() {
        Bundle bundle = new Bundle();
        String data = createDataToJson();
        byte[] sendData;
        try {
            sendData = AESUtils.encryptAndBase64Encode(data.getBytes());
            bundle.putByteArray("sendData", sendData);
            selectedGateways.clear();
            startFragmentWithoutAnimation(R.id.frameLayout, QrCodeScanFragment.newInstance(bundle));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sorts each selected entry by comparing camId with homeId, ignoring case. A match goes to
     * gateway.main; for example, camId "A1" with homeId "a1" is a gateway. Any other entry goes to
     * cameras.sub with remain set to its homeId. Each list is created only when its first entry
     * appears, so a section with no entries stays null, which processData checks for.
     */
    private String createDataToJson() {
        TransDataJson seData = new TransDataJson();
        seData.dataType = cameraType;
        for (CameraInfo camera : selectedGateways) {
            if (camera.getCamId().equalsIgnoreCase(camera.getHomeId())) {
                if (seData.gateway == null) {
                    seData.gateway = new TransDataJson.GatewayDTO();
                    seData.gateway.main = new ArrayList<>();
                }
                TransDataJson.GatewayDTO.MainDTO g = new TransDataJson.GatewayDTO.MainDTO();
                g.id = camera.getCamId();
                g.name = camera.getName();
                g.admin = camera.getSave_account();
                g.password = camera.getSave_password();
                g.videoPassword = camera.getPassword();
                seData.gateway.main.add(g);
            } else {
                if (seData.cameras == null) {
                    seData.cameras = new TransDataJson.CamerasDTO();
                    seData.cameras.sub = new ArrayList<>();
                }
                TransDataJson.CamerasDTO.SubDTO c = new TransDataJson.CamerasDTO.SubDTO();
                c.id = camera.getCamId();
                c.name = camera.getName();
                c.admin = camera.getSave_account();
                c.password = camera.getSave_password();
                c.videoPassword = camera.getPassword();
                c.remain = camera.getHomeId();
                seData.cameras.sub.add(c);
            }
        }
        return new Gson().toJson(seData);
    }

    /**
     * Same selection dialog as createSendData, without the permission or Wi-Fi checks, ending in
     * doBackupProcess.
     */
    private void createBackData() {
        selectedGateways.clear();
        View contentView = LayoutInflater.from(this).inflate(R.layout.zwave_room_edit_settings_page, null);
        LinearLayout checkBoxLayout = contentView.findViewById(R.id.scroll_layout);
        ArrayList<CheckBox> allCheckBox = new ArrayList<>();
        for (CameraInfo camera : viewModel.getCameraList()) {
            CheckBox checkBox = new CheckBox(binding.getRoot().getContext());
            checkBox.setTag(camera.getCamId());
            checkBox.setText(camera.getCamId() + "(" + camera.getName() + ")");
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    selectedGateways.add(camera);
                } else {
                    selectedGateways.remove(camera);
                }
            });
            checkBox.setTextColor(Color.BLACK);
            allCheckBox.add(checkBox);
            checkBoxLayout.addView(checkBox);
        }

        AlertCustomDialog dialog = new AlertCustomDialog(this)
                .setTitle("Select gateways to backup")
                .setView(contentView)
                .setPositiveButton(R.string.ok, (dialog1, which) -> {
                    if (selectedGateways.size() > 0) {
                        doBackupProcess();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .setNeutralButton("Select All", null)
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(v -> {
            for (CheckBox c : allCheckBox) {
                c.setChecked(true);
            }
        });
    }

    /**
     * Writes the same encrypted Base64 payload used for sending into a file named with a 14-digit
     * year-month-day-hour-minute-second stamp and the .svbackup extension. If a file with that
     * name already exists (a second backup within the same second), nothing is written and no
     * message appears.
     */
    private void doBackupProcess() {
        String data = createDataToJson();
        byte[] sendData;
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        // The directory is named after the app label; mkdir creates only this last level of the
        // path.
        File saveDir = new File(String.format("/sdcard/Documents/%s", AppUtils.getAppLable(this)));
        if (!saveDir.exists()) {
            saveDir.mkdir();
        }
        File backFile = new File(String.format("/sdcard/Documents/%s/%s.svbackup", AppUtils.getAppLable(this), dateFormat.format(new Date())));
        if (!backFile.exists()) {
            try {
                backFile.createNewFile();
                sendData = AESUtils.encryptAndBase64Encode(data.getBytes());
                FileOutputStream writeStream = new FileOutputStream(backFile);
                writeStream.write(sendData);
                writeStream.flush();
                writeStream.close();
                Toast.makeText(this, "Backup success!!!", Toast.LENGTH_SHORT).show();
                AlertCustomDialog dialog = new AlertCustomDialog(this)
                        .setTitle("Backup success")
                        .setMessage("file path:" + backFile.getPath())
                        .setPositiveButton(R.string.ok, null)
                        .create();
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Backup failed!!!", Toast.LENGTH_SHORT).show();
                AlertCustomDialog dialog = new AlertCustomDialog(this)
                        .setTitle("Backup failed")
                        .setPositiveButton(R.string.ok, null)
                        .create();
                dialog.show();
            }
        }
    }

    /**
     * Opens a chooser for content of any MIME type; the picked Uri is handled by launcher.
     */
    private void createRestoreProcess() {
        Intent pick_file_intent = new Intent(Intent.ACTION_GET_CONTENT);
        pick_file_intent.setType("*/*");
        Intent chooser_intent = Intent.createChooser(pick_file_intent, "Choose a backup file");
        launcher.launch(chooser_intent);
    }

}
