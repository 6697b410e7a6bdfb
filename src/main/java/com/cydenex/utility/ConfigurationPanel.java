/*
 * Builds a modal dialog that reads and writes one configuration parameter of the node in
 * z_Data.node_id. The user enters a parameter number and a value in decimal or hex and picks a
 * value width in a spinner. A write checks the fields, splits the value into big-endian bytes and
 * runs OldSetZwaveCnfigurationTask; on success it clicks bt_get 200 ms later so the stored value
 * is read back. A read runs OldGetZwaveCnfigurationTask; on success mhandler waits 2000 ms, runs
 * GetNodeidInfoTask and passes its reply to parseReply, which fills parametersNum, parametersSize
 * and parametersValue for display. The listeners, the handler and the validators share valueSize,
 * useTypeInt and the view fields, which exist only after createConfigurationDialog has run.
 */
package com.cydenex.utility;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.common.primitives.Ints;
import com.cydenex.mCamView2.NewHomeMainPage;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.CameraTask.GetNodeidInfoTask;
import com.cydenex.utility.CameraTask.OldGetZwaveCnfigurationTask;
import com.cydenex.utility.CameraTask.OldSetZwaveCnfigurationTask;
import com.cydenex.utility.Dialog.AlertCustomDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.regex.Pattern;

public class ConfigurationPanel {
    /**
     * Message codes handled by mhandler; the task callbacks send them to dismiss the loading
     * dialog, start the follow-up node-info read, or show the result.
     */
    private static final int DISMISS_DIALOG = 0;
    private static final int GET_NODEINFO = 1;
    private static final int GET_FAIL = 2;
    private static final int SET_FAIL = 3;
    private static final int TASK_SUCESS = 4;
    private static final int CLEAR_MSG = 5;
    /**
     * Radix selectors for changeEditTextTo; they are only compared in its switch and are never
     * passed to a parser as a radix.
     */
    private final int DECIMAL = 10;
    private final int HEXADECIMAL = 16;

    TextView errir_msg, successMsg;
    LoadingDialog load_dialog;
    Context context;
    Button bt_get, bt_set;
    EditText parameter_keyin, value_keyin;
    Spinner selectSizeSpinner;
    /**
     * Stays null until createConfigurationDialog builds and shows the dialog.
     */
    public AlertCustomDialog configurationPanelDialog = null;
    ImageView dismissBtn;
    /**
     * parseReply writes these three from a matching report entry: the parameter number, the width
     * in bytes, and the value bytes in packet order.
     */
    int parametersSize;
    int parametersNum;
    byte[] parametersValue;
    ZwaveAllInfoData z_Data;
    /**
     * Value width in bytes, which is 0, 1, 2 or 4 after the spinner listener runs. It sets the
     * range limits in the validators and how many bytes a write sends.
     */
    int valueSize = 1;
    /**
     * Radix mode of both text fields, 0 for decimal and 1 for hex; only the radio group listener
     * changes it.
     */
    int useTypeInt = 0;
    String _TAG = "ConfigurationPanel";

    /**
     * level is not stored; only the context and the node data are kept.
     */
    public ConfigurationPanel(Context context, int level, ZwaveAllInfoData data) {
        this.context = context;
        this.z_Data = data;
    }

    /**
     * Must run before any button or handler path, because it assigns every view field and
     * load_dialog that those paths use.
     */
    public void createConfigurationDialog() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.configuration_dialog, null);
        load_dialog = new LoadingDialog(context, Gravity.CENTER);
        parameter_keyin = view.findViewById(R.id.parameter_keyin);
        value_keyin = view.findViewById(R.id.value_keyin);
        errir_msg = view.findViewById(R.id.errir_msg);
        successMsg = view.findViewById(R.id.success_msg);

        selectSizeSpinner = view.findViewById(R.id.spinner_size);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(context,
                R.array.configuration_size, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_layout);
        selectSizeSpinner.setAdapter(adapter);
        selectSizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps spinner positions to byte widths: positions 0, 1 and 2 give widths 0, 1 and
                // 2, and position 3 gives 4.
                valueSize = position == 3? position+1 : position;
                Log.e(_TAG, "ValueSize = " + valueSize);
            }

            public void onNothingSelected(AdapterView<?> parent) {
                valueSize = 1;
            }
        });
        // Through the listener above, position 1 gives a width of 1 byte.
        selectSizeSpinner.setSelection(1);

        RadioGroup type = view.findViewById(R.id.useType);
        type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.decimal:
                        // The useTypeInt guard converts the text only on a real mode change, so
                        // checking the current button again does not convert the text twice. The
                        // input type changes with the mode: plain text in hex mode so hex letters
                        // can be typed, numbers only in decimal mode.
                        if (useTypeInt == 1) {
                            setTextViewInputType(InputType.TYPE_CLASS_NUMBER);
                            changeEditTextTo(DECIMAL);
                            useTypeInt = 0;
                        }
                        break;
                    case R.id.hexadecimal:
                        if (useTypeInt == 0) {
                            setTextViewInputType(InputType.TYPE_CLASS_TEXT);
                            changeEditTextTo(HEXADECIMAL);
                            useTypeInt = 1;
                        }
                        break;
                }
            }
        });

        // The three buttons get no-op handlers here. Their real handlers are attached after show()
        // through getButton below.
        configurationPanelDialog = new AlertCustomDialog(context)
                .setView(view)
                .setTitle(R.string.configuration)
                .setPositiveButton(R.string.set, (dialog1, which) -> {})
                .setNegativeButton(R.string.get, (dialog1, which) -> {})
                .setNeutralButton(R.string.cancel, (dialog1, which) -> {})
                .setCancelable(false)
                .create();

        configurationPanelDialog.show();
        // Set button. It checks the width, then the value, then the parameter; each failure shows
        // its own message and sends nothing.
        configurationPanelDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            Log.i(_TAG, "createConfigurationDialog: BUTTON_POSITIVE");
            errir_msg.setVisibility(View.INVISIBLE);
            int parameter = getParameterEdit();
            int value = getValueEditText();
            int valueSize1 = valueSize;

            if(valueSize1 == 0) {
                errir_msg.setVisibility(View.VISIBLE);
                errir_msg.setText(R.string.configuration_Size_is_out_of_range);
                return;
            }

            if(value<0){
                errir_msg.setVisibility(View.VISIBLE);
                errir_msg.setText(R.string.configuration_value_is_out_of_range);
                return;

            }

            if(parameter<0){
                errir_msg.setVisibility(View.VISIBLE);
                errir_msg.setText(R.string.configuration_parameter_is_out_of_range);
                return;

            }

            // Splits the value into valueSize bytes, least significant first. Reversing the Guava
            // list view reverses the array itself, so the task gets the bytes most significant
            // first. Example: 0x1234 with width 2 gives {0x34, 0x12}, which becomes {0x12, 0x34}.
            int[] bytes = new int[valueSize1];
            for (int i = 0; i < valueSize1; i++) {
                bytes[i] = (value >> (i * 8)) & 0x000000ff;
            }
            Collections.reverse(Ints.asList(bytes));
            errir_msg.setVisibility(View.INVISIBLE);

            new OldSetZwaveCnfigurationTask(NewHomeMainPage.cd, z_Data.node_id, parameter, bytes,
                new OldSetZwaveCnfigurationTask.Callback() {
                @Override
                public void onPreExecute() {
                    // Shows the loading dialog only if it is not already up, because a successful
                    // write chains into a read that comes here again.
                    if(!load_dialog.isShowing()) {
                        load_dialog.show();
                    }
                }
                @Override
                public void onPostExecute(byte[] resp){
                    // On success the loading dialog stays up and bt_get is clicked 200 ms later to
                    // read the value back; the read path dismisses the dialog. On failure the
                    // dialog is dismissed and the set error is shown.
                    int failedReason = parseReply(resp);
                    Log.e(_TAG,"OldSetZwaveCnfigurationTask failedReason = "+failedReason);
                    if(failedReason == 0){
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bt_get.performClick();
                            }
                        }, 200);
                    } else {
                        mhandler.sendEmptyMessage(DISMISS_DIALOG);
                        mhandler.sendEmptyMessage(SET_FAIL);
                    }
                }
            }).execute();
        });

        // Get button. It clears the value field first, so no old value stays on screen if the read
        // fails.
        configurationPanelDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> {
            Log.i(_TAG, "createConfigurationDialog: BUTTON_NEGATIVE");
            errir_msg.setVisibility(View.INVISIBLE);
            value_keyin.setText("");
            int parameter = getParameterEdit();
            if(parameter<0){
                errir_msg.setVisibility(View.VISIBLE);
                errir_msg.setText(R.string.configuration_parameter_is_out_of_range);
                return;
            }

            new OldGetZwaveCnfigurationTask(NewHomeMainPage.cd, z_Data.node_id, parameter,
                new OldGetZwaveCnfigurationTask.Callback() {
                @Override
                public void onPreExecute() {
                    if(!load_dialog.isShowing()) {
                        load_dialog.show();
                    }
                }
                @Override
                public void onPostExecute(byte[] resp){
                    int failedReason = parseReply(resp);
                    Log.e(_TAG,"OldGetZwaveCnfigurationTask failedReason = "+failedReason);
                    // Success only starts the delayed node-info request; the loading dialog stays
                    // up until that request finishes in mhandler.
                    if(failedReason == 0){
                        mhandler.sendEmptyMessage(GET_NODEINFO);
                    } else {
                        mhandler.sendEmptyMessage(DISMISS_DIALOG);
                        mhandler.sendEmptyMessage(GET_FAIL);
                    }
                }
            }).execute();
        });

        // Hides the soft keyboard for this button's window before dismissing the dialog.
        configurationPanelDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(v -> {
            Log.i(_TAG, "createConfigurationDialog: BUTTON_NEUTRAL");
            InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            configurationPanelDialog.dismiss();
        });

        dismissBtn = view.findViewById(R.id.back);
        dismissBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                configurationPanelDialog.dismiss();
            }
        });

        // bt_get does the same read as the Get button but keeps the value field. The write paths
        // trigger it through performClick after a successful set.
        bt_get = view.findViewById(R.id.bt_get);
        bt_get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errir_msg.setVisibility(View.INVISIBLE);
                int parameter = getParameterEdit();
                if(parameter<0){
                    errir_msg.setVisibility(View.VISIBLE);
                    errir_msg.setText(R.string.configuration_parameter_is_out_of_range);
                    return;
                }

                new OldGetZwaveCnfigurationTask(NewHomeMainPage.cd, z_Data.node_id, parameter,
                    new OldGetZwaveCnfigurationTask.Callback() {
                    @Override
                    public void onPreExecute() {
                        if(!load_dialog.isShowing()) {
                            load_dialog.show();
                        }
                    }
                    @Override
                    public void onPostExecute(byte[] resp){
                        int failedReason = parseReply(resp);
                        Log.e(_TAG,"OldGetZwaveCnfigurationTask failedReason = "+failedReason);
                        if(failedReason == 0){
                            mhandler.sendEmptyMessage(GET_NODEINFO);
                        } else {
                            mhandler.sendEmptyMessage(DISMISS_DIALOG);
                            mhandler.sendEmptyMessage(GET_FAIL);
                        }
                    }
                }).execute();
            }
        });

        // bt_set does the same write as the Set button, but it checks only the value and the
        // parameter before building the bytes.
        bt_set = view.findViewById(R.id.bt_set);
        bt_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                errir_msg.setVisibility(View.INVISIBLE);
                int parameter = getParameterEdit();
                int value = getValueEditText();
                if(value<0){
                    errir_msg.setVisibility(View.VISIBLE);
                    errir_msg.setText(R.string.configuration_value_is_out_of_range);
                    return;

                }

                if(parameter<0){
                    errir_msg.setVisibility(View.VISIBLE);
                    errir_msg.setText(R.string.configuration_parameter_is_out_of_range);
                    return;

                }
                int valueSize1 = valueSize;
                int[] bytes = new int[valueSize1];
                for (int i = 0; i < valueSize1; i++) {
                    bytes[i] = (value >> (i * 8)) & 0x000000ff;
                }
                Collections.reverse(Ints.asList(bytes));
                errir_msg.setVisibility(View.INVISIBLE);

                new OldSetZwaveCnfigurationTask(NewHomeMainPage.cd, z_Data.node_id, parameter, bytes,
                    new OldSetZwaveCnfigurationTask.Callback() {
                    @Override
                    public void onPreExecute() {
                        if(!load_dialog.isShowing()) {
                            load_dialog.show();
                        }
                    }
                    @Override
                    public void onPostExecute(byte[] resp){
                        int failedReason = parseReply(resp);
                        Log.e(_TAG,"OldSetZwaveCnfigurationTask failedReason = "+failedReason);
                        if(failedReason == 0){
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    bt_get.performClick();
                                }
                            }, 200);
                        } else {
                            mhandler.sendEmptyMessage(DISMISS_DIALOG);
                            mhandler.sendEmptyMessage(SET_FAIL);
                        }
                    }
                }).execute();
            }
        });
        parameter_keyin.requestFocus();

    }

    /**
     * Rewrites the text of both fields into the target radix through StringUtils, so the entered
     * numbers carry over when the mode changes.
     */
    private void changeEditTextTo(int type) {
        String parameter = parameter_keyin.getText().toString();
        String value = value_keyin.getText().toString();
        switch (type) {
            case DECIMAL:
                parameter_keyin.setText(StringUtils.convertHex2Int(parameter));
                value_keyin.setText(StringUtils.convertHex2Int(value));
                break;
            case HEXADECIMAL:
                parameter_keyin.setText(StringUtils.convertInt2Hex(parameter));
                value_keyin.setText(StringUtils.convertInt2Hex(value));
                break;
        }
    }

    private void setTextViewInputType(int inputType) {
        parameter_keyin.setInputType(inputType);
        value_keyin.setInputType(inputType);
    }

    /**
     * Returns the value as an int, or -1 for blank or rejected input; callers treat any negative
     * result as out of range. In decimal mode the text is parsed only when StringUtils.hasText
     * returns false for it; otherwise the result is -1.
     */
    private int getValueEditText() {
        String inputText = value_keyin.getText().toString();
        if (inputText.length() == 0 || (inputText.trim().isEmpty())) {
            return -1;
        }

        int errorCode = -1;
        if (useTypeInt == 0 && !StringUtils.hasText(inputText)) {
            return getValueOnDecimal(inputText);
        } else if(useTypeInt == 1) {
            return getValueOnHex(inputText);
        }

        return errorCode;
    }

    /**
     * Allows at most half the unsigned maximum of the width: 127 for 1 byte, 32767 for 2 bytes,
     * and 4294967295/2 = 2147483647 for 4 bytes, which every int meets. Example: "200" with width
     * 1 fails 200 <= 127 and returns -1. Width 0 matches no branch and gives -1. A negative number
     * passes these bounds and is returned, and callers then reject it as below zero.
     */
    private int getValueOnDecimal(String inputText) {
        int maxSize = 255;
        int value;
        try {
            value = Integer.parseInt(inputText);
        } catch (NumberFormatException e) {
            // too large for an int
            return -1;
        }
        if ((valueSize == 1 && value <= maxSize / 2) ||
                (valueSize == 2 && value <= 65535 / 2) ||
                (valueSize == 4 && value <= 4294967295L / 2)) {
            return value;
        } else {
            return -1;
        }
    }

    /**
     * Removes any hex prefix, then checks the digits against the current width. Any width other
     * than 1, 2 or 4 leaves the result at -1.
     */
    private int getValueOnHex(String hexText) {
        int value = -1;
        hexText = StringUtils.removeHexPrefix(hexText);
        switch (valueSize) {
            case 1:
                value = checkValue8Bit(hexText);
                break;
            case 2:
                value = checkValue16Bit(hexText);
                break;
            case 4:
                value = checkValue32Bit(hexText);
                break;
        }
        return value;
    }

    // 1byte = 8bit => 1~2digits in hex (0~7F)
    private int checkValue8Bit(String hexString) {
        // Pads to two digits before matching; the [0-7] class on the first digit keeps the value
        // below 0x80. Example: "7F" decodes to 127, and "80" returns -1.
        if (hexString.length() > 2) return -1;

        Pattern pattern = Pattern.compile("^[0-7][a-fA-F0-9]{1,2}$");
        hexString = StringUtils.formatStringWithZero(hexString, 2);
        return pattern.matcher(hexString).matches()? Integer.decode("0x"+hexString): -1;
    }

    // 2byte = 16bit => 1~4digits in hex (0~7FFF)
    private int checkValue16Bit(String hexString) {
        // Same rule at four digits. Example: "7FFF" decodes to 32767, and "8000" returns -1.
        if (hexString.length() > 4) return -1;

        Pattern pattern = Pattern.compile("^[0-7][a-fA-F0-9]{1,3}$");
        hexString = StringUtils.formatStringWithZero(hexString, 4);
        return pattern.matcher(hexString).matches()? Integer.decode("0x"+hexString): -1;
    }

    // 4byte = 32bit => 1~8digits in hex (0~7FFFFFFF)
    private int checkValue32Bit(String hexString) {
        // Same rule at eight digits. The leading digit 0-7 keeps the result within the positive
        // int range, so Integer.decode cannot overflow. Example: "7FFFFFFF" gives 2147483647.
        if (hexString.length() > 8) return -1;

        Pattern pattern = Pattern.compile("^[0-7][a-fA-F0-9]{1,7}$");
        hexString = StringUtils.formatStringWithZero(hexString, 8);
        return pattern.matcher(hexString).matches()? Integer.decode("0x"+hexString): -1;
    }

    /**
     * Built with the no-argument constructor, so its messages are handled on the looper of the
     * thread that constructs this object.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DISMISS_DIALOG:
                    load_dialog.dismiss();
                    break;
                case GET_NODEINFO:
                    // Waits 2000 ms after a successful get before requesting the node info that
                    // carries the parameter report.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            new GetNodeidInfoTask(NewHomeMainPage.cd, z_Data.node_id, new GetNodeidInfoTask.Callback() {
                                @Override
                                public void onPreExecute() {}
                                @Override
                                public void onPostExecute(byte[] resp){
                                    // parseReply fills parametersSize and parametersValue as a
                                    // side effect, and the branch below reads them.
                                    int failedReason = parseReply(resp);
                                    Log.e(_TAG,"GetNodeidInfoTask failedReason = "+failedReason);
                                    if(failedReason == 0){
                                        // Turns the reported width back into a spinner position,
                                        // the reverse of the spinner listener, so 4 bytes select
                                        // position 3. Any width other than 0, 1, 2 or 4 leaves the
                                        // spinner unchanged but still sets valueSize.
                                        valueSize = parametersSize;
                                        switch (parametersSize) {
                                            case 0:
                                                selectSizeSpinner.setSelection(0);
                                                break;
                                            case 1:
                                                selectSizeSpinner.setSelection(1);
                                                break;
                                            case 2:
                                                selectSizeSpinner.setSelection(2);
                                                break;
                                            case 4:
                                                selectSizeSpinner.setSelection(3);
                                                break;
                                        }

                                        // Joins the value bytes as two hex digits each, in
                                        // received order, and shows them in the current radix.
                                        // Example: {0x01, 0x2C} gives "012C", shown as 300 in
                                        // decimal mode or 0x012c in hex mode. A null or empty
                                        // value shows 0.
                                        if(parametersValue!=null && parametersValue.length>0){
                                            String getValue="";
                                            for(int i=0; i<parametersValue.length;i++){
                                                getValue = getValue+ toHex(parametersValue[i]);
                                            }
                                            if(useTypeInt == 0) {
                                                // Long.decode keeps 4-byte values above
                                                // 0x7FFFFFFF unsigned.
                                                long xx = Long.decode("0x"+getValue.toLowerCase());
                                                value_keyin.setText(""+xx);
                                            } else {
                                                value_keyin.setText("0x"+getValue.toLowerCase());
                                            }
                                        }else{
                                            value_keyin.setText("0");
                                        }
                                        mhandler.sendEmptyMessage(TASK_SUCESS);
                                    } else {
                                        mhandler.sendEmptyMessage(GET_FAIL);
                                    }
                                    // Sent on both outcomes, so the loading dialog is always
                                    // dismissed once the node-info reply arrives.
                                    mhandler.sendEmptyMessage(DISMISS_DIALOG);
                                }
                            }).execute();
                        }
                    }, 2000);
                    break;
                // Reads and writes share these failure messages. Each shows the error text and
                // calls checkBattryCmd, which may show a reminder toast.
                case GET_FAIL:
                    errir_msg.setVisibility(View.VISIBLE);
                    errir_msg.setText(R.string.getsettings_get_video_settings_failed);
                    checkBattryCmd();
                    break;
                case SET_FAIL:
                    errir_msg.setVisibility(View.VISIBLE);
                    errir_msg.setText(R.string.setsettings_set_video_settings_failed);
                    value_keyin.setText("");
                    checkBattryCmd();
                    break;
                case TASK_SUCESS:
                    successMsg.setVisibility(View.VISIBLE);
                    successMsg.setText(R.string.success);
                    // The success text is hidden again 2000 ms later through CLEAR_MSG.
                    mhandler.sendEmptyMessageDelayed(CLEAR_MSG, 2000);
                    break;
                case CLEAR_MSG:
                    errir_msg.setVisibility(View.INVISIBLE);
                    successMsg.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    };

    /**
     * Returns 0 for success. It returns -1 for a null, short or wrong-magic packet, -2 for a wrong
     * format version, -3 for a wrong message type, and otherwise the failed-reason byte. When it
     * finds a matching entry it also overwrites parametersNum, parametersSize and parametersValue.
     */
    int parseReply(byte[] pkt) {
        // Seven bytes are the minimum header: two magic bytes, length in bytes 2-3, format version
        // in byte 4, type in byte 5, first record from byte 6.
        if (pkt == null || pkt.length < 7) {
            Log.e(_TAG, "reply too short");
            return -1;
        }
        // The first two bytes must be 0xAB then 0xCD; the casts let signed bytes be compared.
        if ((byte)0xAB != pkt[0] || (byte)0xCD != pkt[1]) {
            Log.e(_TAG,String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x",
                    pkt[0],
                    pkt[1]));
            return -1;
        }

        if (1 != pkt[4]) {
            Log.e(_TAG,String.format("message format version %d incorrect", pkt[4]));
            return -2;
        }

        int MSG_TRANSPARENT_REP = 0xfe;
        if (MSG_TRANSPARENT_REP != Utility.toUnsigned(pkt[5])) {
            Log.e(_TAG, String.format("message type %d isn't GSS_MSG_TRANSPARENT_REP(%d)",
                    pkt[5],
                    MSG_TRANSPARENT_REP));
            return -3;
        }
        // Big-endian length from bytes 2 and 3; the record walk below stops before offset length +
        // 3.
        int message_length = Utility.toUnsigned(pkt[2]) * 256 + Utility.toUnsigned(pkt[3]);

        // Records start at byte 6, each made of a tag, a length byte and that many value bytes.
        // The loop also needs the length byte to lie inside the array.
        int pos = 6;
        int tlv_val;
        // responseCode starts at 1, so a reply with no code record counts as failed unless a 0x66
        // record clears it.
        byte responseCode = 1, failedReason = 0;
        boolean vAVN_flag = false;

        while (pos < message_length + 3 && pos + 1 < pkt.length) {
            switch (pkt[pos]) {
                case 9: //GSS_WRAPPER_RSP_CODE
                    if (pos + 2 < pkt.length) {
                        responseCode = pkt[pos+2];
                    }
                    break;
                case 10: //GSS_WRAPPER_RSP_FAILED_REASON
                    if (pos + 2 < pkt.length) {
                        failedReason = pkt[pos+2];
                    }
                    break;
                // A nonzero two-byte value in a 0x66 record sets vAVN_flag. After the walk, that
                // flag forces success and overrides any code or reason read.
                case 0x66:
                    if (pos + 3 < pkt.length) {
                        tlv_val = Utility.toUnsigned(pkt[pos+2]) * 256 + Utility.toUnsigned(pkt[pos+3]);
                        vAVN_flag = tlv_val != 0;
                    }
                    break;
                case (byte)0xF9: //ZWAVE_REP_INFO
                    // Skips a 0xF9 record unless the array reaches offset 37 from its tag, where
                    // the entry count is stored.
                    if (pos + 37 >= pkt.length) {
                        break;
                    }
                    int zwave_type = Utility.toUnsigned(pkt[pos+2])*256 + Utility.toUnsigned(pkt[pos+3]);
                    Log.e(_TAG,"zwave_type = "+zwave_type);

                    boolean configuration = false;
                    if(zwave_type == 0xd3 ){
                        // For type 0xd3, the byte at offset 37 counts entries that start at offset
                        // 38 and lie 28 bytes apart. The loop stops early if an entry's first four
                        // bytes do not fit in the array.
                        int len = Utility.toUnsigned(pkt[pos+37]);
                        if(len>0){
                            int start = pos+38;
                            for(int i=0; i<len && start + 3 < pkt.length; i++){
                                int r_id = Utility.toUnsigned(pkt[start]);
                                int classID = Utility.toUnsigned(pkt[start+1]);
                                int cmdID = Utility.toUnsigned(pkt[start+2]);
                                int size = Utility.toUnsigned(pkt[start+3]);
                                // Copies 25 bytes from the entry's fourth byte. copyOfRange fills
                                // with zeros past the end of pkt, so a short tail gives zeros
                                // instead of an exception. In the copy, byte 0 is the parameter
                                // number, byte 1 the width, and the value starts at byte 2.
                                byte[] new_Msg = Arrays.copyOfRange(pkt, start+3, start+28);
                                if(classID == 0x70 && cmdID == 6){
                                    configuration = true;
                                    parametersNum = Utility.toUnsigned(new_Msg[0]);
                                    parametersSize = Utility.toUnsigned(new_Msg[1]);
                                    // The value length comes from the reported width. A width
                                    // above 23 reaches past the 25-byte copy, and the extra bytes
                                    // come back as zeros.
                                    parametersValue = Arrays.copyOfRange(new_Msg, 2, parametersSize+2);
                                    Log.i(_TAG, "parseReply: parametersNum = " + parametersNum);
                                    Log.i(_TAG, "parseReply: parametersSize = " + parametersSize);
                                    Log.i(_TAG, "parseReply: parametersValue = " + parametersValue);
                                }

                                start += 28;
                            }
                            // If entries exist but none has class 0x70 and command 6, the reply
                            // counts as failed with reason 9.
                            if(!configuration) {
                                failedReason = 9;
                            }
                        }

                    }
                    break;
            }

            // Moves past the tag, the length byte and the value, reusing tlv_val as the step.
            // Example: a code record at offset 6 with length 1 moves pos to 9.
            tlv_val = Utility.toUnsigned(pkt[pos+1]) + 2;

            pos +=tlv_val;
        }

        if(vAVN_flag){
            // response ok
            responseCode = 0;
            failedReason = 0;
        }
        Log.d(_TAG, "Parse done!");

        // Returns failedReason whenever either field is nonzero. That byte is widened to int with
        // its sign, so a reason above 0x7F comes back negative.
        if (0 != responseCode || 0 != failedReason){
            Log.e(_TAG, String.format("responseCode = %d, failedReason = %d",
                    responseCode,
                    failedReason));
            return failedReason;
        }

        byte modelID = 0;

        Log.i(_TAG, String.format("Play success! modelID = %d", modelID));
        return 0;
    }

    /**
     * Formats a byte as two uppercase hex digits. Masking each nibble with 0xf handles the sign
     * extension of negative bytes. Example: (byte)0xAB, which is -85, gives "AB".
     */
    public String toHex(byte value){
        String hexStr = "";
        String hexVal = "0123456789ABCDEF";
        hexStr += hexVal.charAt((value >> 4) & 0xf);      // High nibble
        hexStr += hexVal.charAt(value & 0xf);             // Low nibble
        return hexStr;

    }

    private void checkBattryCmd(){
        if(DeviceUtil.hasBatteryCmd(z_Data))
            Toast.makeText(context,context.getString(R.string.please_press_the_wakeup_button_on_the_device_when_doing_the_configuration), Toast.LENGTH_LONG).show();
    }

    /**
     * Returns the parameter number from 0 to 255, or -1. Decimal mode accepts one to three digits
     * up to 255, so "300" gives -1 and "007" gives 7. Hex mode accepts a 0x or 0X prefix with one
     * or two digits, or one or two bare digits, so "1f" gives 31.
     */
    private int getParameterEdit(){
        Log.e(_TAG,"useTypeInt = "+useTypeInt);
        String parameter = parameter_keyin.getText().toString();
        if(parameter.length() ==0 ||(parameter.trim().isEmpty())){
            return -1;
        }else{
            if(useTypeInt == 0) {
                Pattern pattern = Pattern.compile("[0-9]{1,3}");
                if(pattern.matcher(parameter).matches()){
                    int inParam = Integer.valueOf(parameter);
                    if(Math.abs(inParam)<=255){
                        return inParam;
                    }
                }
                return -1;

            } else {
                if(checkParameterHexFormatWithPrefix(parameter)) {
                    return Integer.decode(parameter);
                } else if (checkParameterHexFormat(parameter)) {
                    return Integer.decode("0x"+parameter);
                }
            }
        }
        return -1;
    }

    /**
     * Matches only 0x or 0X followed by one or two hex digits, for example "0x1F"; Integer.decode
     * in the caller handles that prefix.
     */
    private boolean checkParameterHexFormatWithPrefix(String hexvalue) {
        if (hexvalue.length() > 4) {
            return false;
        }
        Pattern pattern = Pattern.compile("[0]{1}[xX]{1}[a-fA-F0-9][a-fA-F0-9]?");
        return pattern.matcher(hexvalue).matches();
    }

    /**
     * Matches one or two bare hex digits, which the caller prefixes with 0x before decoding.
     */
    private boolean checkParameterHexFormat(String hexvalue) {
        if (hexvalue.length() > 2) {
            return false;
        }
        Pattern pattern = Pattern.compile("^[a-fA-F0-9]{1,2}$");
        return pattern.matcher(hexvalue).matches();
    }
}
