package com.cydenex.mCamView2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.utility.ByteArrayList;
import com.cydenex.utility.OtherSettingsscheduleingData;
import com.cydenex.utility.SupportModelData;
import com.cydenex.utility.ZwaveShareData;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * The schedules of the camera (ZwaveShareData.cd_for_camList_item): they are read from the camera
 * (GSS_MSG_GET_SCHEDULE_EVENTS_INFO, answered by 0x79) into OtherSettingsscheduleingData and listed
 * by name; a tap opens the schedule in ScheduleingEventSelete.
 */
public class ScheduleingListPage extends SVFragment {
    private static final String _TAG = "ScheduleingListPage";
    /** The schedules last read from the camera; null until they are read. */
    public static OtherSettingsscheduleingData ossd;
    /** What the camera's model supports, handed on to the schedule page. */
    public static SupportModelData smd = new SupportModelData();

    private CameraData cd;
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cd = ZwaveShareData.instance().cd_for_camList_item;
        listView = new ListView(getActivity());
        listView.setBackgroundColor(getResources().getColor(R.color.white));
        listView.setClickable(true);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putSerializable("CameraData", cd);
            bundle.putSerializable("SupportModelData", smd);
            bundle.putBoolean("isFrist", false);
            startFragmentForResult(R.id.rightFrameLayout, ScheduleingEventSelete.newInstance(bundle), 0);
        });
        setSVFragmentView(listView);
        loadSchedules();
        return listView;
    }

    /** Asks the camera for its schedules and lists them when they come. */
    private void loadSchedules() {
        showLoadingDialog();
        final CameraData camera = cd;
        new Thread(() -> {
            OtherSettingsscheduleingData data = null;
            try (DatagramSocket sock = new DatagramSocket()) {
                sock.setSoTimeout(10000);
                ByteArrayList.list = new ArrayList<>();
                ByteArrayList.list.add((byte) 0xAB);
                ByteArrayList.list.add((byte) 0xCD);
                ByteArrayList.list.add((byte) 0x00);
                ByteArrayList.list.add((byte) 0x00);
                ByteArrayList.list.add((byte) 0x01);
                ByteArrayList.list.add((byte) 0x78);
                ByteArrayList.list.add((byte) 0x01);
                ByteArrayList.list.add((byte) 0x01);
                ByteArrayList.list.add((byte) 0x01);
                ByteArrayList.add(0x02, camera.camId);
                ByteArrayList.add(0x0e, camera.save_account);
                ByteArrayList.add(0x0f, camera.save_password);
                ByteArrayList.list.add((byte) 0xFE);
                int size = ByteArrayList.list.size();
                ByteArrayList.list.set(3, (byte) (size - 4));
                byte[] request = ByteArrayList.getByteArray();
                sock.send(new DatagramPacket(request, size, InetAddress.getByName("127.0.0.1"), 6037));
                byte[] reply = new byte[1514];
                sock.receive(new DatagramPacket(reply, reply.length));
                OtherSettingsscheduleingData parsed = new OtherSettingsscheduleingData();
                if (parsed.Parse(reply) == 0) {
                    data = parsed;
                }
            } catch (Exception e) {
                Log.e(_TAG, "loadSchedules: " + e);
            }
            final OtherSettingsscheduleingData result = data;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!isAdded()) return;
                dismissLoadingDialog();
                if (result == null) {
                    showGetSettingFailDialog(() -> finish());
                    return;
                }
                ossd = result;
                showSchedules();
            });
        }).start();
    }

    private void showSchedules() {
        List<String> names = new ArrayList<>();
        if (OtherSettingsscheduleingData.schedule_list != null) {
            for (OtherSettingsscheduleingData.schedule_event event : OtherSettingsscheduleingData.schedule_list) {
                names.add(event.schedule_name);
            }
        }
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
        int visibility = names.isEmpty() ? View.GONE : View.VISIBLE;
        if (NewDoorbellMainPage.tip_button != null) NewDoorbellMainPage.tip_button.setVisibility(visibility);
        if (NewDoorbellMainPage.add_schedule_button != null) NewDoorbellMainPage.add_schedule_button.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        if (ossd != null) {
            showSchedules();
        }
    }
}
