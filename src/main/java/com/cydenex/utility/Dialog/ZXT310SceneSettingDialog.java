/*
 * Shows a dialog for building one scene action: a channel, plus an optional power press and one
 * arrow or channel button. The constructor decodes any existing command into isPowerOn,
 * controlType and channelType, then builds the dialog, whose buttons, checkbox and spinner change
 * those three fields. On OK, it encodes them back into the same CmdStatus and hands it to the
 * Callback. The encoding uses command blocks when channel is -1 and the shorter ZMote form
 * otherwise.
 */
package com.cydenex.utility.Dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;

import com.cydenex.mCamView2.R;
import com.cydenex.utility.ZwaveSceneAllInfoData;

import java.nio.ByteBuffer;

public class ZXT310SceneSettingDialog {
    private Context mContext;
    private ZwaveSceneAllInfoData.CmdStatus cmdStatus;
    private Callback callback;
    /**
     * -1 selects command-block mode, with the channel picked in the spinner. Any other value is
     * written as the ZMote channel byte, and the spinner is hidden.
     */
    private int channel;

    public interface Callback {
        void onFinish(ZwaveSceneAllInfoData.CmdStatus data);
    }

    //default choose item
    private ControlType controlType = ControlType.NONE;
    private ChannelType channelType = ChannelType.CH1;
    /**
     * Set by the power checkbox or by decoding a POWER code; it is encoded as its own button press
     * next to controlType.
     */
    private boolean isPowerOn = false;

    /**
     * Each constant carries the one-byte button code that is written into scene parameters and
     * read back from them. NONE (0) means no button is chosen and is never written in the ZMote
     * form.
     */
    public enum ControlType {
        NONE(0x00),
        VOL_UP(0x03),
        VOL_DOWN(0x02),
        CHANNEL_UP(0x04),
        CHANNEL_DOWN(0x05),
        POWER(0x27),
        MUTE(0x01),
        REWIND(0x17),
        STOP(0x14),
        PAUSE(0x15),
        PLAY(0x13),
        FASTFORWARD(0x16),
        KEYIN_0(0x06),
        KEYIN_1(0x07),
        KEYIN_2(0x08),
        KEYIN_3(0x09),
        KEYIN_4(0x0A),
        KEYIN_5(0x0B),
        KEYIN_6(0x0C),
        KEYIN_7(0x0D),
        KEYIN_8(0x0E),
        KEYIN_9(0x0F),
        MENU(0x1D),
        EXIT(0x25),
        AV(0x26),
        RECORD(0x19),
        NORMAL_UP(0x1E),
        NORMAL_DOWN(0x23),
        NORMAL_LEFT(0x20),
        NORMAL_RIGHT(0x21),
        OK(0x24);

        private int value;

        public int getValue() {
            return this.value;
        }

        ControlType(int value) {
            this.value = value;
        }

    }

    /**
     * The ordinal plus one is the channel number stored in the channel block.
     */
    public enum ChannelType {
        CH1,
        CH2,
        CH3,
        CH4,
        CH5,
        CH6;
    }

    private CheckBox powerCheckBox;
    private ImageView bt_normalUp, bt_normalDown, bt_normalLeft, bt_normalRight, btChannelUp, btChannelDown, bt_power;
    private Spinner channelSpinner;
    private AlertCustomDialog dialog;

    public ZXT310SceneSettingDialog(Context context, ZwaveSceneAllInfoData.CmdStatus cmdStatus, int channel, Callback callback) {
        this.mContext = context;
        this.cmdStatus = cmdStatus;
        this.channel = channel;
        this.callback = callback;
        if (this.cmdStatus != null) {
            //0x8F: command blocks, 0xFF/0xF8: ZMote command
            if (cmdStatus.cmd_class == 0x8F) {
                parseControlTypes(cmdStatus.parameters);
            } else if (this.cmdStatus.cmd_class == 0xFF && this.cmdStatus.cmd == 0xF8) {
                parseZMoteControlTypes(this.cmdStatus.parameters);
            }
        }
        // Decoding runs first so the dialog opens showing the decoded selection.
        initDialog();
    }

    /**
     * The layout is a channel byte, a count byte, then count button codes. Example: 3, 2, 0x27,
     * 0x04 sets isPowerOn and controlType CHANNEL_UP. The channel byte is skipped, since the
     * constructor's channel argument is used instead. The loop also stops if the array ends before
     * count codes are read.
     */
    private void parseZMoteControlTypes(byte[] params) {
        //{-14, 2, 39, 4}
        final ByteBuffer parameters = ByteBuffer.wrap(params);
        parameters.get(); //skip channel
        int size = parameters.get() & 0xff; //get command size
        //get command type
        for (int i = 0; parameters.hasRemaining() && i < size; i++) {
            int controlTypeValue = parameters.get() & 0xFF;
            for (ControlType controlType : ControlType.values()) {
                // A POWER code only sets isPowerOn and never becomes controlType. If there are
                // several other codes, the last one wins.
                if (ControlType.POWER.getValue() == controlTypeValue) {
                    isPowerOn = true;
                } else if (controlType.getValue() == controlTypeValue) {
                    this.controlType = controlType;
                }
            }
        }
    }

    /**
     * Skips a leading block-count byte, then reads length-prefixed blocks until the data ends or a
     * length of zero is found. A block starting with 0x70 gives the channel, and a block starting
     * with 0x94 gives a button code at byte 7. Other blocks are ignored.
     */
    private void parseControlTypes(byte[] params) {
        final ByteBuffer parameters = ByteBuffer.wrap(params);
        parameters.get(); //skip block count
        while (parameters.hasRemaining()) {
            int blockSize = parameters.get() & 0xff; //get block size
            if (blockSize <= 0) {
                return;
            }

            byte[] block = new byte[blockSize];
            parameters.get(block);

            //Associate commandClass
            if ((block[0] & 0xFF) == 0x70) {
                // block[4] holds the channel number, starting at 1
                channelType = ChannelType.values()[(block[4] & 0xFF) - 1];
            } else if ((block[0] & 0xFF) == 0x94) {
                for (ControlType controlType : ControlType.values()) {
                    // Byte 7 is the low byte of the big-endian int written by generateSceneData,
                    // so 00 00 00 27 reads back as POWER.
                    if (ControlType.POWER.getValue() == (block[7] & 0xFF)) {
                        isPowerOn = true;
                    } else if (controlType.getValue() == (block[7] & 0xFF)) {
                        this.controlType = controlType;
                    }
                }
            }
        }
    }

    /**
     * Writes a count byte, then a 5-byte channel block, an optional 8-byte power block and an
     * 8-byte button block, each preceded by its length. Example: power on with NORMAL_UP gives
     * count 3 and 1+6+9+9 = 25 bytes, which fills the buffer; power off gives 16 bytes. cmdLen is
     * the number of bytes written plus 2 (27 or 18 here), while parameters is always the full
     * 25-byte array.
     */
    private void generateSceneData() {
        cmdStatus.cmd_class = 0x8F;
        cmdStatus.cmd = (byte) 0x01;

        final ByteBuffer parameters = ByteBuffer.allocate(25);
        //channel block is always counted
        int controlTypeCount = 1;
        //POWER is not equal to NONE
        if (isPowerOn) {
            controlTypeCount++;
        }
        //controlType is not equal to NONE
        if (controlType.getValue() != ControlType.NONE.getValue()) {
            controlTypeCount++;
        }
        parameters.put((byte) controlTypeCount);

        parameters.put((byte) 0x05); //block length

        parameters.put((byte) 0x70); //cmdClass
        parameters.put((byte) 0x04); //Cmd
        parameters.put((byte) 0x26);
        parameters.put((byte) 0x01); //param 1
        parameters.put((byte) (channelType.ordinal() + 1));  //chosen channel

        if (isPowerOn) {
            //Build Power.not need to judge type
            parameters.put((byte) 0x08); //block length
            parameters.put((byte) 0x94); //cmdClass
            parameters.put((byte) 0x01); //cmd
            // This gives a value from 1 to 255: the double is truncated and then narrowed, so 255
            // is stored as -1.
            parameters.put((byte) (1 + Math.random() * (255)));       //cmd 2
            parameters.put((byte) 0x00); //cmd 3
            // putInt writes four bytes big-endian, so the code lands in the block's last byte,
            // which is where parseControlTypes reads byte 7.
            parameters.putInt(ControlType.POWER.getValue());  //use button enum value
        }
        //Build Normal Mode Button
        parameters.put((byte) 0x08);
        parameters.put((byte) 0x94);
        parameters.put((byte) 0x01);
        parameters.put((byte) (1 + Math.random() * (255)));       //cmd 2
        parameters.put((byte) 0x00); //cmd 3
        parameters.putInt(controlType.getValue());  //use button enum value

        //set values to CmdStatus
        int length = parameters.position() + 2;
        cmdStatus.cmdLen = length;
        cmdStatus.parameters = parameters.array();
    }

    private void initDialog() {
        final View mView = LayoutInflater.from(this.mContext)
                .inflate(R.layout.zxt310_scene_setting_layout, null);
        initButtons(mView);
        refreshUI();
        dialog = new AlertCustomDialog(this.mContext)
                .setView(mView)
                .setTitle(R.string.avirextender)
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
        dialog.show();
        // The positive button gets its listener after show, and dismiss is called only on the
        // valid branch, so the error alert leaves the settings dialog open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            //check if no action be selected
            if (controlType.getValue() == ControlType.NONE.getValue() && isPowerOn == false) {
                new AlertCustomDialog(this.mContext).setTitle(R.string.error)
                        .setMessage(R.string.set_scene_error).setPositiveButton(R.string.ok, null).create().show();
            } else {
                // Either path overwrites the same CmdStatus object in place, which is then
                // returned through the callback.
                if (channel != -1) {
                    generateSceneDataForZMote();
                } else {
                    generateSceneData();
                }
                dialog.dismiss();
                if (callback != null) {
                    callback.onFinish(cmdStatus);
                }
            }
        });
    }

    /**
     * Writes the channel, the count, and then POWER and the button code if they are set, in that
     * order. Example: channel 3 with power and CHANNEL_UP gives 3, 2, 0x27, 0x04 and cmdLen 6.
     * This is the layout parseZMoteControlTypes reads.
     */
    private void generateSceneDataForZMote() {
        cmdStatus.cmd_class = 0xFF;
        cmdStatus.cmd = 0xF8;
        final ByteBuffer parameters = ByteBuffer.allocate(25);
        int controlTypeSize = 0;
        if (isPowerOn) {
            controlTypeSize++;
        }
        if (controlType.getValue() != ControlType.NONE.getValue()) {
            controlTypeSize++;
        }

        parameters.put((byte) channel);
        parameters.put((byte) controlTypeSize);
        if (isPowerOn) {
            parameters.put((byte) ControlType.POWER.getValue());
        }
        if (controlType.getValue() != ControlType.NONE.getValue()) {
            parameters.put((byte) controlType.getValue());
        }

        //set values to CmdStatus
        int length = parameters.position() + 2;
        cmdStatus.cmdLen = length;
        cmdStatus.parameters = parameters.array();
    }

    /**
     * Resets all six arrow and channel icons to normal, then highlights the one matching
     * controlType. Any other control type, such as one decoded from stored data, highlights none.
     * It also moves the spinner to channelType.
     */
    private void refreshUI() {
        bt_normalUp.setImageResource(R.drawable.new_av_normal_up);
        bt_normalDown.setImageResource(R.drawable.new_av_normal_down);
        bt_normalRight.setImageResource(R.drawable.new_av_normal_right);
        bt_normalLeft.setImageResource(R.drawable.new_av_normal_left);
        btChannelUp.setImageResource(R.drawable.new_av_ch_up);
        btChannelDown.setImageResource(R.drawable.new_av_ch_down);
        switch (controlType) {
            case NORMAL_UP:
                bt_normalUp.setImageResource(R.drawable.new_av_normal_up_h);
                break;
            case NORMAL_DOWN:
                bt_normalDown.setImageResource(R.drawable.new_av_normal_down_h);
                break;
            case NORMAL_RIGHT:
                bt_normalRight.setImageResource(R.drawable.new_av_normal_right_h);
                break;
            case NORMAL_LEFT:
                bt_normalLeft.setImageResource(R.drawable.new_av_normal_left_h);
                break;
            case CHANNEL_UP:
                btChannelUp.setImageResource(R.drawable.new_av_ch_up_h);
                break;
            case CHANNEL_DOWN:
                btChannelDown.setImageResource(R.drawable.new_av_ch_down_h);
                break;
        }
        channelSpinner.setSelection(channelType.ordinal());
    }

    private void initButtons(View view) {
        powerCheckBox = view.findViewById(R.id.powerCheckBox);
        bt_power = view.findViewById(R.id.bt_power);
        bt_normalUp = view.findViewById(R.id.bt_normalUp);
        bt_normalDown = view.findViewById(R.id.bt_normalDown);
        bt_normalRight = view.findViewById(R.id.bt_normalRight);
        bt_normalLeft = view.findViewById(R.id.bt_normalLeft);
        btChannelUp = view.findViewById(R.id.btChannelUp);
        btChannelDown = view.findViewById(R.id.btChannelDown);

        bt_normalUp.setOnClickListener(listener);
        bt_normalDown.setOnClickListener(listener);
        bt_normalRight.setOnClickListener(listener);
        bt_normalLeft.setOnClickListener(listener);
        btChannelUp.setOnClickListener(listener);
        btChannelDown.setOnClickListener(listener);

        // The listener is registered before the setChecked below, so the power icon follows the
        // decoded power state.
        powerCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isPowerOn = isChecked;
            if (this.isPowerOn) {
                bt_power.setImageResource(R.drawable.new_av_power_icon_h);
            } else {
                bt_power.setImageResource(R.drawable.new_av_power_icon_not_select);
            }
        });

        powerCheckBox.setChecked(isPowerOn);

        //set channel spinner
        channelSpinner = view.findViewById(R.id.spinner_channel);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                this.mContext, R.array.avir_channel, android.R.layout.simple_spinner_item);
        //set dropdown view layout
        adapter.setDropDownViewResource(R.layout.spinner_layout);
        channelSpinner.setAdapter(adapter);
        channelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner position n selects the n-th ChannelType, so position 0 is CH1.
                channelType = ChannelType.values()[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // In ZMote mode the channel comes from the constructor, so the channel selector is hidden.
        if (channel != -1) {
            view.findViewById(R.id.select_channel_layout).setVisibility(View.GONE);
        }
    }

    /**
     * Each click replaces controlType, so only one arrow or channel button is kept. Power is
     * toggled separately by the checkbox.
     */
    private View.OnClickListener listener = v -> {
        if (v == bt_normalUp) controlType = ControlType.NORMAL_UP;
        else if (v == bt_normalDown) controlType = ControlType.NORMAL_DOWN;
        else if (v == bt_normalRight) controlType = ControlType.NORMAL_RIGHT;
        else if (v == bt_normalLeft) controlType = ControlType.NORMAL_LEFT;
        else if (v == btChannelUp) controlType = ControlType.CHANNEL_UP;
        else if (v == btChannelDown) controlType = ControlType.CHANNEL_DOWN;
        refreshUI();
    };
}
