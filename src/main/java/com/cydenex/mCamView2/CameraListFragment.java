/*
 * Shows the cameras held by CameraListViewModel in a RecyclerView and sends the user from a camera
 * to its live view, doorbell call, settings or removal. onCreateView sets up the phone or tablet
 * layout, then wires clicks, the adapter, the observers and the empty-list check, in that order.
 * Observers react to view-model events, and finished child screens report back through
 * onActivityResult by request code. The ZwaveShareData singleton holds the shared state, mainly
 * playingLiveCamId, the camera currently shown live. After a camera is added, a background thread
 * sends a 22-byte UDP packet holding the camera id to a port on this device.
 */
package com.cydenex.mCamView2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;
import androidx.lifecycle.ViewModelProvider;

import com.cydenex.Fragments.EventMessage;
import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.CameraPageUtils.CameraListAdapter;
import com.cydenex.mCamView2.FermaxHd.GatewayMainPageActivity;
import com.cydenex.mCamView2.HDFragments.NewHomeCameraInfoFragment;
import com.cydenex.mCamView2.HDFragments.NewUseForItemlAddCamera;
import com.cydenex.mCamView2.databinding.CustomCameraListLayoutBinding;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.CameraInfoConverter;
import com.cydenex.utility.CameraTask.UnregisterPushSettingByCamIdTask;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.MsgDialog;
import com.cydenex.utility.PreLoadLayoutManager;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.viewmodel.CameraListViewModel;
import com.cydenex.viewmodel.NewHomeMainPageViewModel;
import com.cydenex.viewmodel.models.CameraInfo;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CameraListFragment extends SVFragment {
    private static String _TAG = "CameraListFragment";
    private CustomCameraListLayoutBinding binding;
    private CameraListViewModel viewModel;
    private NewHomeMainPageViewModel mainViewModel;
    private ZwaveShareData shareData = ZwaveShareData.instance();
    private boolean fullPage = false;

    /**
     * Posts the restoreStatus message first, then closes this fragment, then runs the default back
     * handling.
     */
    @Override
    public void onBackPressed() {
        sendBackEventByEventBus();
        finish();
        super.onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list view model belongs to this fragment, while the main-page view model is shared
        // with the host activity, so the back button's changeToHalfByPage acts on the activity's
        // state.
        viewModel = new ViewModelProvider(this).get(CameraListViewModel.class);
        mainViewModel = new ViewModelProvider(getActivity()).get(NewHomeMainPageViewModel.class);
        binding = CustomCameraListLayoutBinding.inflate(inflater);
        setSVFragmentView(binding.getRoot());
        unregisterBackPressedEvent();
        unregisterKeyDownEvent();

        // Tablets hide the half layout and the back button and keep the full layout. Phones show
        // the half layout and hide the full one.
        if (SplashScreen.isTablet) {
            binding.halfLayout.setVisibility(View.GONE);
            binding.backBtn.setVisibility(View.GONE);
        } else {
            binding.halfLayout.setVisibility(View.VISIBLE);
            binding.fullLayout.setVisibility(View.GONE);
        }

        // The adapter is set before the observers, so a removeEvent change that arrives early
        // still has an adapter to notify in refreshList.
        initClickListener();
        initRecyclerView();
        initObservers();
        checkCameraListSize();
        return binding.getRoot();
    }

    /**
     * Switches between the big add prompt, shown when there are no cameras, and the list. On
     * phones, when the camera title is not shown, the activity's tip button and the half layout
     * follow the same choice. The activity lookup is checked because getActivity() returns null
     * while the fragment is detached.
     */
    private void checkCameraListSize() {
        AppUtils.updateLiveWidgets(binding.getRoot().getContext());
        if (viewModel.getLiveVideoCameraInfoList().size() > 0) {
            binding.bigAddLayout.setVisibility(View.GONE);
            if (!NewHomeMainPage.show_camera_title && !SplashScreen.isTablet) {
                if (getActivity() != null && getActivity().findViewById(R.id.tip_btn) != null) {
                    getActivity().findViewById(R.id.tip_btn).setVisibility(View.VISIBLE);
                }
                binding.halfLayout.setVisibility(View.VISIBLE);
            }
            binding.recyclerView.setVisibility(View.VISIBLE);
        } else {
            binding.bigAddLayout.setVisibility(View.VISIBLE);
            if (!NewHomeMainPage.show_camera_title && !SplashScreen.isTablet) {
                if (getActivity() != null && getActivity().findViewById(R.id.tip_btn) != null) {
                    getActivity().findViewById(R.id.tip_btn).setVisibility(View.GONE);
                }
                binding.halfLayout.setVisibility(View.GONE);
            }
            binding.recyclerView.setVisibility(View.GONE);
        }
    }

    private void initObservers() {
        // A camera whose client model id fails checkCameraIsVaild gets only an error dialog, and
        // nothing opens.
        viewModel.gotoLiveEvent.observe(getViewLifecycleOwner(), camera -> {
            if (!CameraUtils.checkCameraIsVaild(camera.getClientModelID())) {
                AlertCustomDialog dialog =
                        new AlertCustomDialog(getActivity())
                                .setTitle(R.string.error)
                                .setMessage(R.string.authority_not_allowed)
                                .setPositiveButton(R.string.ok, null)
                                .setCancelButtonGone();
                dialog.create().show();
                return;
            }
            // Phones open a full activity with the camera as a serialized extra and request code
            // 28: doorbell models go to IncomingCallPage, and the rest go to CameraLivePage with a
            // slide animation. The converted data is also left in shareData.
            if (!SplashScreen.isTablet) {
                viewModel.selectSubCameraInfo(camera.getCamId());
                CameraData cameraData = CameraInfoConverter.convertToCameraData(camera);
                shareData.cd_for_camList_item = cameraData;
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("CameraData", cameraData);
                intent.putExtras(bundle);
                // Single-top reuses the target activity when it is already on top of the stack
                // instead of adding a second copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                if (CameraUtils.isSupportDoorBell(shareData.cd_for_camList_item.model_id)) {
                    intent.setClass(getActivity(), IncomingCallPage.class);
                    startActivityForResult(intent, 28);
                } else {
                    // Only the live path records playingLiveCamId, and the doorbell path leaves it
                    // as it was.
                    shareData.playingLiveCamId = camera.getCamId();
                    intent.setClass(getActivity(), CameraLivePage.class);
                    ActivityOptionsCompat option = ActivityOptionsCompat.makeCustomAnimation(getActivity(), R.anim.slide_in_right_newpage, R.anim.slide_in_right_outpage);
                    startActivityForResult(intent, 28, option.toBundle());
                }
            } else {
                // Tablets open children in leftFrameLayout. A doorbell first closes a visible live
                // view, then opens IncomingCallFragment with request code 144.
                if (CameraUtils.isSupportDoorBell(camera.getModel_id())) {
                    SVFragment liveVideoFragment = hasLiveVideo();
                    if (null != liveVideoFragment && liveVideoFragment.isAdded() && liveVideoFragment.isVisible()) {
                        liveVideoFragment.finish();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("CameraData", CameraInfoConverter.convertToCameraData(camera));
                    startChildFragmentforResult(R.id.leftFrameLayout, IncomingCallFragment.newInstance(bundle), 144);
                } else {
                    // Any other camera first closes a visible doorbell fragment. If a live
                    // fragment is showing, playback switches only when the camera differs, so
                    // tapping the camera already playing does nothing. Otherwise a new
                    // LiveVideoFragment starts with request code 153.
                    SVFragment incomingCallFragment = hasDoorbellLiveVideo();
                    if (null != incomingCallFragment && incomingCallFragment.isAdded() && incomingCallFragment.isVisible()) {
                        incomingCallFragment.finish();
                    }
                    SVFragment liveVideoFragment = hasLiveVideo();
                    if (null != liveVideoFragment && liveVideoFragment.isAdded() && liveVideoFragment.isVisible()) {
                        if (!shareData.playingLiveCamId.equalsIgnoreCase(camera.getCamId())) {
                            shareData.playingLiveCamId = camera.getCamId();
                            ((LiveVideoFragment) liveVideoFragment).changePlayList();
                        }
                    } else {
                        shareData.playingLiveCamId = camera.getCamId();
                        startChildFragmentforResult(R.id.leftFrameLayout, LiveVideoFragment.newInstance(new Bundle()), 153);
                    }
                }

            }
        });
        viewModel.gotoRemoveEvent.observe(getViewLifecycleOwner(), this::showAskToRemoveDialog);
        // Every value change of the removal flag, which removeEvent() flips, redraws the whole
        // list.
        viewModel.removeEvent.observe(getViewLifecycleOwner(), removeStatus -> refreshList());
        viewModel.gotoSettingEvent.observe(getViewLifecycleOwner(), camera -> {
            viewModel.deselectSubCameraInfo();
            // A camera whose id equals its home id is not opened here: a gotoSettings message goes
            // to GatewayMainPageActivity over EventBus. Any other camera is selected and opens
            // NewHomeCameraInfoFragment in rightFrameLayout with request code 27.
            if (camera.getCamId().equalsIgnoreCase(camera.getHomeId())) {
                EventMessage message = new EventMessage(ZwaveNewScenePage.class.getName(), GatewayMainPageActivity.class.getName());
                message.putBoolean("gotoSettings", true);
                EventBus.getDefault().post(message);
            } else {
                viewModel.selectSubCameraInfo(camera.getCamId());
                Bundle bundle = new Bundle();
                bundle.putSerializable("CameraData", CameraInfoConverter.convertToCameraData(camera));
                startFragmentForResult(R.id.rightFrameLayout, NewHomeCameraInfoFragment.newInstance(bundle), 27);
            }

        });
    }

    /**
     * Scans getAllFragment for an exact LiveVideoFragment class match, so subclasses do not count,
     * and returns the first match or null.
     */
    private SVFragment hasLiveVideo() {
        List<SVFragment> allFragment = getAllFragment();
        SVFragment target = null;
        for (SVFragment fragment : allFragment) {
            if (fragment.getClass() == LiveVideoFragment.class) {
                target = fragment;
                break;
            }
        }
        return target;
    }

    /**
     * Same scan as hasLiveVideo, but looking for IncomingCallFragment.
     */
    private SVFragment hasDoorbellLiveVideo() {
        List<SVFragment> allFragment = getAllFragment();
        SVFragment target = null;
        for (SVFragment fragment : allFragment) {
            if (fragment.getClass() == IncomingCallFragment.class) {
                target = fragment;
                break;
            }
        }
        return target;
    }

    /**
     * Rebinds every row and, when the shared camera count TextView exists, writes the list size
     * into it. For example, three cameras show "3".
     */
    private void refreshList() {
        if (binding.recyclerView.getAdapter() != null) {
            binding.recyclerView.getAdapter().notifyDataSetChanged();
        }
        if (ZwaveShareData.instance().camera_txt != null) {
            ZwaveShareData.instance().camera_txt.setText(String.valueOf(viewModel.getLiveVideoCameraInfoList().size()));
        }
    }

    private void showAskToRemoveDialog(CameraInfo temp) {
        AlertCustomDialog dialog = new AlertCustomDialog(getActivity());
        // The title joins name and id, for example "Porch / ABC123456", so the user can tell which
        // camera is meant.
        dialog.setTitle(temp.getName() + " / " + temp.getCamId());
        dialog.setMessage(R.string.delcam_are_you_sure_you_want_to_delete_qm);
        dialog.setCancelable(false);
        dialog.setPositiveButton(R.string.ok, (dialogInterface, i) -> {
            try {
                String registerId = temp.getRegisterId();
                // Closes the live fragment only when the camera being removed is the one playing.
                if (!shareData.playingLiveCamId.isEmpty() && shareData.playingLiveCamId.equalsIgnoreCase(temp.getCamId())) {
                    if (hasLiveVideo() != null) {
                        deleteFragmentByClass(LiveVideoFragment.class);
                    }
                }
                // Push unregistration runs only for cameras that have a non-empty register id.
                if (null != registerId && !registerId.isEmpty()) {
                    UnregisterPushSettingByCamIdTask unregTask = new UnregisterPushSettingByCamIdTask();
                    unregTask.execute(temp.getCamId());
                }
                AppUtils.removeCameraSkipFwVer(binding.getRoot().getContext(), temp.getCamId());

                // The record is deleted before checkCameraListSize and refreshList so that both
                // see the shorter list. Any exception in this block is only printed.
                viewModel.deleteSubCameraInfoFromRealm(temp);
                checkCameraListSize();
                refreshList();


            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        dialog.setNegativeButton(R.string.no, null);
        dialog.create().show();
    }

    private void initRecyclerView() {
        binding.recyclerView.setLayoutManager(new PreLoadLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(new CameraListAdapter(viewModel));
    }

    private void initClickListener() {
        // Three add buttons (the big prompt and the full and half layouts) share one handler, and
        // the two remove buttons share another.
        binding.bigAddCamera.setOnClickListener(__ -> gotoAddCameraEvent());
        binding.addCameraBtn.setOnClickListener(__ -> gotoAddCameraEvent());
        binding.halfAddCameraBtn.setOnClickListener(__ -> gotoAddCameraEvent());

        binding.removeCameraBtn.setOnClickListener(__ -> removeEvent());
        binding.halfRemoveCameraBtn.setOnClickListener(__ -> removeEvent());
        // Clears the title flag and asks the shared view model to shrink the camera page back to
        // half size.
        binding.backBtn.setOnClickListener(__ -> {
            NewHomeMainPage.show_camera_title = false;
            mainViewModel.changeToHalfByPage(NewHomeMainPageViewModel.PageType.CAMERA);
        });
    }

    private void sendBackEventByEventBus() {
        EventMessage message = new EventMessage(this.getClass().getName(), GatewayMainPageActivity.class.getName());
        message.putBoolean("restoreStatus", true);
        sendMessageByEventBus(message);
    }

    private void removeEvent() {
        // Flips the flag, and the removeEvent observer then redraws the list. getValue is unboxed
        // here, so the flag must already hold a value.
        boolean removeStatus = !viewModel.removeEvent.getValue();
        viewModel.removeEvent.setValue(removeStatus);
    }

    private void gotoAddCameraEvent() {
        Bundle bundle = new Bundle();
        bundle.putInt("Home", 0);
        startFragmentForResult(R.id.rightFrameLayout, NewUseForItemlAddCamera.newInstance(bundle), 152);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes match the screens opened above: 28 for the phone live or doorbell
        // activity, 27 for camera settings, 152 for adding a camera, 144 for the tablet doorbell
        // and 153 for the tablet live view.
        switch (requestCode) {
            case 28:
                if (binding.recyclerView.getAdapter() != null) {
                    // The refresh waits 200 ms and runs only if the fragment is still added and
                    // visible when the delay ends.
                    binding.recyclerView.postDelayed(() -> {
                        if (isAdded() && isVisible()) {
                            refreshList();
                        }
                    }, 200);
                }
                break;
            case 27:
                // The edited camera is stored only on RESULT_OK, but the selection is cleared
                // whatever the result.
                if (Activity.RESULT_OK == resultCode) {
                    Log.e("CamListDebug", "Enumerations.EDIT_SUBCAMERA");
                    CameraData cd = (CameraData) data.getExtras().getSerializable("CameraData");
                    if (null != cd) {
                        viewModel.updateCameraInfoForSubCamera(cd);
                    }
                    binding.recyclerView.postDelayed(() -> {
                        if (isAdded() && isVisible()) {
                            refreshList();
                        }
                    }, 200);

                }
                viewModel.deselectSubCameraInfo();
                break;
            case 152:
                // A cancelled add returns no data, so there is nothing to store.
                if (null == data || null == data.getExtras()) {
                    break;
                }
                CameraData cd = (CameraData) data.getExtras().getSerializable("CameraData");
                if (null != cd) {
                    // The new camera is tied to the current home's camera id, and its zwave flag
                    // and function bits are reset before it is stored.
                    cd.homeId = NewHomeMainPage.cd.camId;
                    cd.support_zwave = -1;
                    cd.function_bits = new byte[7];
                    // A false result from the store is shown as an already-existing id. On
                    // success, the camera also joins the shared list and its online status is
                    // requested.
                    boolean checkAdd = viewModel.addSubCameraInfoInRealm(cd);
                    if (checkAdd) {
                        shareData.camDataArrayList.add(cd);
                        sendCheckOneCamIDsOnlineStatusRequst(cd.camId);
                    } else {
                        new MsgDialog(getActivity(), R.string.addcam_camid_already_exists).Show();
                    }

                } else {
                    Log.e(_TAG, "onActivityResult, CameraData is NULL!");
                    Toast.makeText(getActivity(), "onActivityResult, CameraData is NULL!", Toast.LENGTH_SHORT).show();
                }
                // The empty-list check and the refresh run whether the add succeeded or not.
                checkCameraListSize();
                if (binding.recyclerView.getAdapter() != null && isAdded() && isVisible()) {
                    refreshList();
                }
                break;
            case 144:
                if (binding.recyclerView.getAdapter() != null) {
                    binding.recyclerView.postDelayed(() -> {
                        if (isAdded() && isVisible()) {
                            refreshList();
                        }
                    }, 200);
                }
                break;
            case 153:
                // The tablet live view has closed, so no camera counts as playing.
                shareData.playingLiveCamId = "";
                if (binding.recyclerView.getAdapter() != null) {
                    binding.recyclerView.postDelayed(() -> {
                        if (isAdded() && isVisible()) {
                            refreshList();
                        }
                    }, 200);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage message) {
        // Only messages addressed to GatewayMainPageActivity with RefreshCameraData set to true
        // cause the delayed refresh. The null check comes before the Boolean is unboxed.
        if (message.getReciveClass().equals(GatewayMainPageActivity.class.getName())) {
            if (null != message.getBoolean("RefreshCameraData") && message.getBoolean("RefreshCameraData")) {
                binding.recyclerView.postDelayed(() -> {
                    if (isAdded() && isVisible()) {
                        refreshList();
                    }
                }, 200);
            }
        }
    }

    /**
     * Starts a background thread and returns 0 at once, so the return value says nothing about
     * whether the packet was sent.
     */
    private int sendCheckOneCamIDsOnlineStatusRequst(String camid)
    {
        new Thread() {
            public void run() {
                // Logs an id that is null or not nine characters long. The packet below has room
                // for exactly nine id bytes.
                if (null == camid || 9 != camid.length()) {
                    Log.e(_TAG, "sendCheckOneCamIDsOnlineStatusRequst - camid is either null or len isn't 9");
                }

                DatagramSocket udpSocket = null;
                try {
                    // Create UDP socket
                    udpSocket = new DatagramSocket();
                } catch (SocketException e) {
                    Log.e(_TAG, "SocketException = " + e.toString());
                    if (udpSocket != null) {
                        udpSocket.close();
                    }
                    return;
                }

                try {
                    // Request packet; the 9-character camera id goes at offset 11
                    byte[] send_data = new byte[22];
                    send_data[0] = (byte) 0xab;
                    send_data[1] = (byte) 0xcd;
                    send_data[2] = 0x00;
                    send_data[3] = 0x12;

                    send_data[4] = 0x01;
                    send_data[5] = 0x13;
                    send_data[6] = 0x01;
                    send_data[7] = 0x01;
                    send_data[8] = 0x01;

                    send_data[9] = 0x02;
                    send_data[10] = 0x0a;

                    // getBytes uses the platform default charset. For an ASCII id one character is
                    // one byte, so nine characters fill offsets 11 to 19 exactly.
                    byte[] cameraldArr = camid.getBytes();
                    System.arraycopy(cameraldArr, 0, send_data, 11, 9);

                    send_data[20] = 0x00;
                    send_data[21] = (byte) 0xfe;

                    try {
                        // Local address
                        InetAddress local = InetAddress.getByName("127.0.0.1");

                        // Sends the whole 22-byte buffer to port 6037 on the loopback address, so
                        // only a listener on this device receives it.
                        DatagramPacket send_packet = new DatagramPacket(
                                send_data, 22, local, 6037
                        );

                        try {
                            // After a send, the socket is closed and set to null so the finally
                            // block does not close it again. If send throws, the finally block
                            // closes it.
                            udpSocket.send(send_packet);
                            udpSocket.close();
                            udpSocket = null;
                        } catch (IOException e) {
                            Log.e(_TAG, "IOException, ie = " + e.toString());
                        }
                    } catch (UnknownHostException uhe) {
                        Log.e(_TAG, "UnknownHostException, uhe = " + uhe.toString());
                    }
                } finally {
                    if (udpSocket != null) {
                        udpSocket.close();
                    }
                }
            }
        }.start();
        return 0;
    }
}
