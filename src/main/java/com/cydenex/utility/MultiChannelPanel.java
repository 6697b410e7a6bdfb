package com.cydenex.utility;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.Dialog.MultiChannel.MultiChannelData;
import com.cydenex.utility.Dialog.MultiChannel.MultiChannelTask;
import com.cydenex.viewmodel.models.SelectCameraInfo;

import io.realm.Realm;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Panel for the end points (channels 1..n) of a multichannel device.
 * <p>
 * Live (built with the node and the end points' command class): each channel is switched on or
 * off (binary switch) or dimmed (multilevel switch) at once through MultiChannelTask; a failed
 * command puts the control back.
 * <p>
 * Scene (built without a node): the user ticks the channels to use and whether each is turned on
 * or off; OK sends the choice to the handler: what 1 (on and off channels: arg1 on, arg2 off),
 * 3 (only on, arg1) or 4 (only off, arg1) for binary channels, 6, 8 and 9 likewise for multilevel
 * channels; several channels are given as a multi channel bit mask (0x80 | bit n-1 for channel n).
 * The duration in seconds travels in the message data under "remainSec".
 */
public class MultiChannelPanel extends Dialog {
    private final int nodeId;
    private final int cmdClass;
    private final int subCmd;
    private Handler handler;
    private ZwaveAllInfoData zwaveData;

    private boolean isScene;
    private boolean isLevel;
    private int count;
    private boolean[] onOff = new boolean[0];
    private int[] levels = new int[0];
    private boolean[] selected = new boolean[0];
    private HashMap<Integer, String> names = new HashMap<>();
    private int remainSec = -1;

    public MultiChannelPanel(int nodeId, int cmdClass, int subCmd, Context context, int theme) {
        super(context, theme);
        this.nodeId = nodeId;
        this.cmdClass = cmdClass & 0xFF;
        this.subCmd = subCmd & 0xFF;
    }

    public MultiChannelPanel(Context context, int theme) {
        this(0, 0x25, 0x01, context, theme);
    }

    public void setZwaveData(ZwaveAllInfoData data) {
        zwaveData = data;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setonoff(boolean[] status, int channels, boolean scene, HashMap<Integer, String> channelNames) {
        setChannels(channels, scene, false, channelNames, -1);
        onOff = status.clone();
    }

    public void setonoff(boolean[] status, int channels, boolean scene, boolean[] select) {
        setChannels(channels, scene, false, names, remainSec);
        onOff = status.clone();
        selected = select.clone();
    }

    public void setonoff(boolean[] status, int channels, boolean scene, boolean[] select, HashMap<Integer, String> channelNames, int remain) {
        setChannels(channels, scene, false, channelNames, remain);
        onOff = status.clone();
        selected = select.clone();
    }

    public void setLevel(int[] status, int channels, boolean scene, HashMap<Integer, String> channelNames) {
        setChannels(channels, scene, true, channelNames, -1);
        levels = status.clone();
    }

    public void setSceneOnOff(boolean[] status, int channels, boolean scene, boolean multiLevel, boolean[] select, HashMap<Integer, String> channelNames, int remain) {
        setChannels(channels, scene, multiLevel, channelNames, remain);
        onOff = status.clone();
        selected = select.clone();
    }

    private void setChannels(int channels, boolean scene, boolean level, HashMap<Integer, String> channelNames, int remain) {
        count = channels;
        isScene = scene;
        isLevel = level;
        names = channelNames == null ? new HashMap<>() : channelNames;
        remainSec = remain;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(getContext());
        title.setText(R.string.zwave_device_multichannel);
        root.addView(title);
        View content = LayoutInflater.from(getContext()).inflate(R.layout.multi_channel_layout, root, false);
        content.findViewById(R.id.masterSeekBar).setVisibility(View.GONE);
        content.findViewById(R.id.masterMultilevelValue).setVisibility(View.GONE);
        ((ListView) content.findViewById(R.id.multisw_list)).setAdapter(new ChannelAdapter());
        CheckBox durationCheck = content.findViewById(R.id.duration_checkbox);
        EditText durationEdit = content.findViewById(R.id.trigger_duration_edit_text);
        if (isScene && remainSec >= 0) {
            content.findViewById(R.id.duration_layout).setVisibility(View.VISIBLE);
            durationCheck.setOnCheckedChangeListener((v, checked) -> durationEdit.setEnabled(checked));
            if (remainSec > 0) {
                durationCheck.setChecked(true);
                durationEdit.setText(String.valueOf(remainSec));
            }
        }
        root.addView(content);
        LinearLayout buttons = new LinearLayout(getContext());
        if (isScene) {
            Button cancel = new Button(getContext());
            cancel.setText(R.string.cancel);
            cancel.setOnClickListener(v -> dismiss());
            buttons.addView(cancel);
        }
        Button ok = new Button(getContext());
        ok.setText(R.string.ok);
        ok.setOnClickListener(v -> {
            if (isScene) {
                sendSceneChoice(durationCheck.isChecked() ? parseInt(durationEdit.getText().toString()) : 0);
            }
            dismiss();
        });
        buttons.addView(ok);
        root.addView(buttons);
        setContentView(root);
    }

    private void sendSceneChoice(int duration) {
        int onMask = 0;
        int offMask = 0;
        for (int i = 0; i < count && i < selected.length; i++) {
            if (selected[i]) {
                if (onOff[i]) {
                    onMask |= 1 << i;
                } else {
                    offMask |= 1 << i;
                }
            }
        }
        if (handler == null || (onMask == 0 && offMask == 0)) {
            return;
        }
        Message msg = Message.obtain();
        int base = isLevel ? 5 : 0;
        if (onMask != 0 && offMask != 0) {
            msg.what = base + 1;
            msg.arg1 = endPoint(onMask);
            msg.arg2 = endPoint(offMask);
        } else if (onMask != 0) {
            msg.what = base + 3;
            msg.arg1 = endPoint(onMask);
        } else {
            msg.what = base + 4;
            msg.arg1 = endPoint(offMask);
        }
        Bundle data = new Bundle();
        data.putInt("remainSec", Math.max(duration, 0));
        msg.setData(data);
        handler.sendMessage(msg);
    }

    /** One channel by its number, several as a bit mask with the bit address flag. */
    private static int endPoint(int mask) {
        return Integer.bitCount(mask) == 1 ? Integer.numberOfTrailingZeros(mask) + 1 : 0x80 | mask;
    }

    private void sendChannel(int channel, int value, int current, Runnable revert) {
        CameraData cameraData;
        try (Realm realm = Realm.getDefaultInstance()) {
            cameraData = CameraInfoConverter.convertToCameraData(realm.where(SelectCameraInfo.class).findFirst().getCameraInfo());
        }
        new MultiChannelTask(new MultiChannelData(nodeId, channel, cmdClass, value, subCmd, current), new MultiChannelTask.Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int channel, int recoverValue) {
                if (handler != null) {
                    handler.post(revert);
                } else {
                    revert.run();
                }
            }
        }).execute(cameraData);
    }

    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private String channelName(int channel) {
        String name = names.isEmpty() && zwaveData != null ? zwaveData.multi_channel_name.get(channel) : names.get(channel);
        return name == null || name.isEmpty() || name.equals(String.valueOf(channel)) ? "#" + channel : "#" + channel + " " + name;
    }

    private class ChannelAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object getItem(int position) {
            return position + 1;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final int channel = position + 1;
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View row;
            if (isLevel && !isScene) {
                row = inflater.inflate(R.layout.multi_seekbar, parent, false);
                TextView valueText = row.findViewById(R.id.textView12);
                SeekBar seekBar = row.findViewById(R.id.seekBar);
                seekBar.setMax(100);
                int level = position < levels.length ? Math.min(levels[position], 99) : 0;
                seekBar.setProgress(level == 99 ? 100 : level);
                valueText.setText(seekBar.getProgress() + " %");
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                        valueText.setText(progress + " %");
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar bar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar bar) {
                        if (position >= levels.length) {
                            levels = Arrays.copyOf(levels, count);
                        }
                        int old = levels[position];
                        levels[position] = Math.min(bar.getProgress(), 99);
                        sendChannel(channel, levels[position], old, () -> {
                            levels[position] = old;
                            notifyDataSetChanged();
                        });
                    }
                });
            } else {
                row = inflater.inflate(R.layout.multi_swbtn, parent, false);
                ToggleButton toggle = row.findViewById(R.id.enable_toggleButton);
                toggle.setChecked(position < onOff.length && onOff[position]);
                toggle.setOnCheckedChangeListener((button, isOn) -> {
                    if (position >= onOff.length || onOff[position] == isOn) {
                        return;
                    }
                    onOff[position] = isOn;
                    if (!isScene) {
                        int on = isLevel ? 99 : 0xFF;
                        sendChannel(channel, isOn ? on : 0, isOn ? 0 : on, () -> {
                            onOff[position] = !isOn;
                            notifyDataSetChanged();
                        });
                    }
                });
            }
            ((TextView) row.findViewById(R.id.textView1)).setText(channelName(channel));
            CheckBox check = row.findViewById(R.id.checkBox1);
            if (isScene && position < selected.length) {
                check.setVisibility(View.VISIBLE);
                check.setChecked(selected[position]);
                check.setOnCheckedChangeListener((button, isChecked) -> selected[position] = isChecked);
            }
            return row;
        }
    }
}
