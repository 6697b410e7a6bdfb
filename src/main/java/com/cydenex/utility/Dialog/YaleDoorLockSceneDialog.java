/*
 * Shows a dialog for picking a door-lock event, pre-filled from the CmdStatus passed in. On OK,
 * the choice is written back into that same object's parameters and remain_sec before the Callback
 * fires. The constructor runs init, which inflates the layout and reads the current event from
 * cmdStatus.parameters through DeviceUtil.parseYaleEventTypes. It builds the dialog only when
 * cmd_class is 0x71. The field eventType is the shared state: the nine event buttons pick a
 * family, the lock/unlock radio group picks the variant inside that family, and showUIByEventType
 * redraws highlights, visibility and labels from it. setCmdStatus then turns eventType, the 1–30
 * number field and the optional delay into the stored values.
 */
package com.cydenex.utility.Dialog;

import android.content.Context;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cydenex.mCamView2.R;
import com.cydenex.utility.DeviceUtil;
import com.cydenex.utility.InputFilterMinMax;
import com.cydenex.utility.YaleDoorLockEventType;
import com.cydenex.utility.ZwaveSceneAllInfoData;

/**
 * Nothing is returned to the caller, so the result must be read from the CmdStatus given to the
 * constructor, inside Callback.onFinish. Building the object is enough to show the dialog; there
 * is no separate show method.
 */
public class YaleDoorLockSceneDialog {
    private final String TAG = "YaleDoorLockSceneD";
    private Context mContext;
    private AlertCustomDialog dialog;
    /**
     * The caller's object: it is read in init and overwritten in setCmdStatus.
     */
    private ZwaveSceneAllInfoData.CmdStatus cmdStatus;
    private Callback mCallback;
    private Button manually, byButton, byApp, by_user_pin, unlocked_card, unlocked_fingerprint;
    private Button locked_relocked, low_battery, break_in_alarm;
    private EditText numberEdittext;
    private TextView inputTitle;
    private RadioButton locked, unlocked;
    private RadioGroup switchTriggerType;

    /**
     * Starts as Unknown, but init replaces Unknown with Locked_manually before any view is drawn,
     * so the switches below work on a real event once the dialog is up.
     */
    private YaleDoorLockEventType eventType = YaleDoorLockEventType.Unknown;
    /**
     * Used only to seed the number field when the dialog opens; setCmdStatus reads the field's
     * text, not this value.
     */
    private int inputNumberValue = 1;
    /**
     * Assigned in setupTriggerAfter, so it stays null, as does checkDelayTime, when init takes the
     * wrong-device branch.
     */
    private EditText triggerAfterEdit;
    private CheckBox checkDelayTime;

    /**
     * Called after OK, once setCmdStatus has written the result; Cancel never calls it.
     */
    public interface Callback {
        void onFinish();
    }

    /**
     * The dialog is shown from inside this constructor. With a null cmd or a cmd_class other than
     * 0x71, nothing appears and the callback is never called.
     */
    public YaleDoorLockSceneDialog(Context context, ZwaveSceneAllInfoData.CmdStatus cmd, Callback callback) {
        mContext = context;
        cmdStatus = cmd;
        mCallback = callback;
        init();
    }


    private void init() {
        // The root is null because the inflated view is handed to the dialog through setView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.yale_doorlock_event_layout, null);
        manually = view.findViewById(R.id.manually);
        byButton = view.findViewById(R.id.byButton);
        byApp = view.findViewById(R.id.byApp);
        by_user_pin = view.findViewById(R.id.by_user_pin);
        unlocked_card = view.findViewById(R.id.unlocked_card);
        unlocked_fingerprint = view.findViewById(R.id.unlocked_fingerprint);
        locked_relocked = view.findViewById(R.id.locked_relocked);
        low_battery = view.findViewById(R.id.low_battery);
        break_in_alarm = view.findViewById(R.id.break_in_alarm);
        inputTitle = view.findViewById(R.id.inputTitle);
        numberEdittext = view.findViewById(R.id.numberEdittext);
        // Limits typed numbers to 1..30 through InputFilterMinMax, matching the range that init
        // clamps the stored byte to.
        numberEdittext.setFilters(new InputFilter[]{new InputFilterMinMax("1", "30")});
        locked = view.findViewById(R.id.radioLock);
        unlocked = view.findViewById(R.id.radioUnlock);
        switchTriggerType = view.findViewById(R.id.switchEventGroup);
        // All nine buttons share one listener, which tells them apart by object identity.
        manually.setOnClickListener(clickListener);
        byButton.setOnClickListener(clickListener);
        byApp.setOnClickListener(clickListener);
        by_user_pin.setOnClickListener(clickListener);
        unlocked_card.setOnClickListener(clickListener);
        unlocked_fingerprint.setOnClickListener(clickListener);
        locked_relocked.setOnClickListener(clickListener);
        low_battery.setOnClickListener(clickListener);
        break_in_alarm.setOnClickListener(clickListener);
        if (cmdStatus != null && cmdStatus.cmd_class == 0x71) {
            // An Unknown result falls back to Locked_manually so that one button is always
            // highlighted.
            eventType = DeviceUtil.parseYaleEventTypes(cmdStatus.parameters);
            if (eventType.ordinal() == YaleDoorLockEventType.Unknown.ordinal()) {
                eventType = YaleDoorLockEventType.Locked_manually;
            }
            //設定號碼
            if (eventType.ordinal() == YaleDoorLockEventType.Unlocked_by_user.ordinal()
                    || eventType.ordinal() == YaleDoorLockEventType.Unlocked_by_card.ordinal()
                    || eventType.ordinal() == YaleDoorLockEventType.Unlocked_by_fingerprint.ordinal()) {
                // The & 0xff reads the byte as unsigned, so a stored byte of -1 becomes 255 rather
                // than -1, and anything above 30 then falls back to 1. For example, parameters[1]
                // = 12 shows "12" in the field.
                inputNumberValue = cmdStatus.parameters[1] & 0xff;
                if (inputNumberValue > 30) {
                    inputNumberValue = 1;
                }
                numberEdittext.setText(String.valueOf(inputNumberValue));
            }
            //OnDelyAfterTrigger
            setupTriggerAfter(view);
            // The UI is drawn once before the radio listener is attached, so the setChecked calls
            // in setRadioButtonString do not run checkRadioButtonStatus on first display.
            showUIByEventType();
            // A radio change swaps eventType between the two variants of the current family and
            // refreshes the title. The highlighted button stays the same because both variants
            // share one button.
            switchTriggerType.setOnCheckedChangeListener((group, checkedId) -> {
                checkRadioButtonStatus();
                setTextString();
            });

            dialog = new AlertCustomDialog(mContext)
                    .setTitle(R.string.yale_door_lock_status_select_title)
                    .setView(view)
                    .setPositiveButton(R.string.ok, (dialog1, dialog2) -> {
                        // OK runs setCmdStatus before onFinish, so the callback sees the updated
                        // cmdStatus. Since cmdStatus is changed only here, Cancel leaves the
                        // caller's object as it was.
                        setCmdStatus();
                        if (mCallback != null)
                            mCallback.onFinish();
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .setCancelable(false)
                    .create();
            dialog.show();
        } else {
            // No dialog is built on this path, so dialog stays null.
            Log.i(TAG, "init: wrong device information");
        }
    }

    /**
     * The checkbox gates the seconds field. A remain_sec of 0 opens as unchecked with the field
     * disabled; any other value opens as checked and enabled, with the value shown.
     */
    private void setupTriggerAfter(View view) {
        triggerAfterEdit = view.findViewById(R.id.trigger_after_edit_text);
        triggerAfterEdit.setText(String.valueOf(cmdStatus.remain_sec));
        checkDelayTime = view.findViewById(R.id.checkBox);
        if (cmdStatus.remain_sec == 0) {
            triggerAfterEdit.setEnabled(false);
        } else {
            checkDelayTime.setChecked(true);
            triggerAfterEdit.setEnabled(true);
        }
        // Allows 0..3600 seconds.
        triggerAfterEdit.setFilters(new InputFilter[]{new InputFilterMinMax("0", "3600")});
        // Only the enabled state changes and the typed value is kept; setCmdStatus decides by the
        // checkbox whether to use it.
        checkDelayTime.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                triggerAfterEdit.setEnabled(true);
            } else {
                triggerAfterEdit.setEnabled(false);
            }
        });
    }

    /**
     * Reads both text fields, then writes remain_sec and the two event bytes into cmdStatus.
     */
    private void setCmdStatus() {
        // Stays at 1 if the field is empty or not a number, so an empty field gives parameters[1]
        // = 1 for a user, card or fingerprint event.
        int inputValue = 1;
        try {
            inputValue = Integer.valueOf(numberEdittext.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the delay text fails to parse, the assignment never happens and remain_sec keeps the
        // value the dialog opened with. An unchecked box always stores 0.
        try {
            if (checkDelayTime.isChecked()) {
                cmdStatus.remain_sec = Integer.valueOf(triggerAfterEdit.getText().toString());
            } else {
                cmdStatus.remain_sec = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each event maps to a fixed (parameters[0], parameters[1]) pair. These pairs must match
        // what DeviceUtil.parseYaleEventTypes reads back, or an edited scene will reopen as a
        // different event. Cases for the same family can share a code and differ only in the
        // second byte. For example Locked_manually is (0x15, 1) and Locked_by_button is (0x15,
        // 3).
        switch (eventType) {
            case Locked_manually:
                cmdStatus.parameters[0] = 0x15;
                cmdStatus.parameters[1] = 1;
                break;
            case Unlocked_manually:
                cmdStatus.parameters[0] = 0x16;
                cmdStatus.parameters[1] = 1;
                break;
            case Locked_by_button:
                cmdStatus.parameters[0] = 0x15;
                cmdStatus.parameters[1] = 3;
                break;
            case Unlocked_by_button:
                cmdStatus.parameters[0] = 0x16;
                cmdStatus.parameters[1] = 2;
                break;
            case Locked_by_app:
                cmdStatus.parameters[0] = 0x18;
                cmdStatus.parameters[1] = 1;
                break;
            case Unlocked_by_app:
                cmdStatus.parameters[0] = 0x19;
                cmdStatus.parameters[1] = 1;
                break;
            case Unlocked_by_master:
                cmdStatus.parameters[0] = 0x13;
                cmdStatus.parameters[1] = -5;
                break;
            // For values 1..30 the byte cast keeps the number unchanged.
            case Unlocked_by_user://1~30
                cmdStatus.parameters[0] = 0x13;
                cmdStatus.parameters[1] = (byte) inputValue;
                break;
            case Unlocked_by_card://1~30
                // The cast is needed because 0x90 is above 127 and does not fit a Java byte
                // without it. It is stored as the negative byte with the same bit pattern.
                cmdStatus.parameters[0] = (byte) 0x90;
                cmdStatus.parameters[1] = (byte) inputValue;
                break;
            case Unlocked_by_fingerprint://1~30
                cmdStatus.parameters[0] = (byte) 0x91;
                cmdStatus.parameters[1] = (byte) inputValue;
                break;
            case Relocked_automatically:
                cmdStatus.parameters[0] = 0x1B;
                cmdStatus.parameters[1] = 1;
                break;
            case Low_battery:
                cmdStatus.parameters[0] = (byte) 0xA7;
                cmdStatus.parameters[1] = 1;
                break;
            case Break_in_alarm:
                cmdStatus.parameters[0] = (byte) 0xA1;
                cmdStatus.parameters[1] = 3;
                break;
        }
        Log.i(TAG, "setCmdStatus: " + eventType.toString() + ",inputValue:" + inputValue + ",triggerAfter:" + cmdStatus.remain_sec);

    }

    /**
     * Every button is first reset to its plain drawable so the previous selection loses its _s
     * highlight; then only the button for eventType is highlighted.
     */
    private void showUIByEventType() {
        manually.setBackgroundResource(R.drawable.zwave_locked_manually);
        byButton.setBackgroundResource(R.drawable.zwave_unlocked_by_button);
        byApp.setBackgroundResource(R.drawable.zwave_unlocked_by_app);
        by_user_pin.setBackgroundResource(R.drawable.zwave_unlocked_by_user_pin);
        unlocked_card.setBackgroundResource(R.drawable.zwave_unlocked_by_card);
        unlocked_fingerprint.setBackgroundResource(R.drawable.zwave_unlocked_by_fingerprint);
        locked_relocked.setBackgroundResource(R.drawable.zwave_relocked_automatically);
        low_battery.setBackgroundResource(R.drawable.zwave_door_low_battery);
        break_in_alarm.setBackgroundResource(R.drawable.zwave_door_break_in_alarm);
        // The number field shows only for the user, card and fingerprint events. The radio group
        // shows only for the families with two variants: manual, button, app, and the master/user
        // PIN family.
        switch (eventType) {
            case Locked_manually:
            case Unlocked_manually:
                numberEdittext.setVisibility(View.INVISIBLE);
                switchTriggerType.setVisibility(View.VISIBLE);
                manually.setBackgroundResource(R.drawable.zwave_locked_manually_s);
                break;
            case Locked_by_button:
            case Unlocked_by_button:
                numberEdittext.setVisibility(View.INVISIBLE);
                switchTriggerType.setVisibility(View.VISIBLE);
                byButton.setBackgroundResource(R.drawable.zwave_unlocked_by_button_s);
                break;
            case Locked_by_app:
            case Unlocked_by_app:
                numberEdittext.setVisibility(View.INVISIBLE);
                switchTriggerType.setVisibility(View.VISIBLE);
                byApp.setBackgroundResource(R.drawable.zwave_unlocked_by_app_s);
                break;
            case Unlocked_by_master://無號碼
                numberEdittext.setVisibility(View.INVISIBLE);
                switchTriggerType.setVisibility(View.VISIBLE);
                by_user_pin.setBackgroundResource(R.drawable.zwave_unlocked_by_user_pin_s);
                break;
            case Unlocked_by_user://1~30
                numberEdittext.setVisibility(View.VISIBLE);
                switchTriggerType.setVisibility(View.VISIBLE);
                by_user_pin.setBackgroundResource(R.drawable.zwave_unlocked_by_user_pin_s);
                break;
            case Unlocked_by_card://1~30 //解鎖
                numberEdittext.setVisibility(View.VISIBLE);
                switchTriggerType.setVisibility(View.INVISIBLE);
                unlocked_card.setBackgroundResource(R.drawable.zwave_unlocked_by_card_s);
                break;
            case Unlocked_by_fingerprint://1~30
                numberEdittext.setVisibility(View.VISIBLE);//輸入欄位顯示
                switchTriggerType.setVisibility(View.INVISIBLE);
                unlocked_fingerprint.setBackgroundResource(R.drawable.zwave_unlocked_by_fingerprint_s);
                break;
            case Relocked_automatically:
                numberEdittext.setVisibility(View.INVISIBLE);
                switchTriggerType.setVisibility(View.INVISIBLE);
                locked_relocked.setBackgroundResource(R.drawable.zwave_relocked_automatically_s);
                break;
            case Low_battery:
                numberEdittext.setVisibility(View.INVISIBLE);
                switchTriggerType.setVisibility(View.INVISIBLE);
                low_battery.setBackgroundResource(R.drawable.zwave_door_low_battery_s);
                break;
            case Break_in_alarm:
                numberEdittext.setVisibility(View.INVISIBLE);
                switchTriggerType.setVisibility(View.INVISIBLE);
                break_in_alarm.setBackgroundResource(R.drawable.zwave_door_break_in_alarm_s);
                break;
        }
        // After init, a setChecked here that changes the checked button fires the group listener.
        // That listener maps eventType back to itself because the checked button already matches
        // the event.
        setRadioButtonString();
        setTextString();
    }

    /**
     * Checks the radio that matches eventType and relabels the two buttons: locked/unlocked for
     * the manual, button and app families, master/user for the PIN family. Other events leave the
     * group untouched, since it is hidden for them.
     */
    private void setRadioButtonString() {
        switch (eventType) {
            case Locked_manually:
            case Locked_by_button:
            case Locked_by_app:
                locked.setChecked(true);
                locked.setText(R.string.locked);
                unlocked.setText(R.string.unlocked);
                break;
            case Unlocked_manually:
            case Unlocked_by_button:
            case Unlocked_by_app:
                unlocked.setChecked(true);
                locked.setText(R.string.locked);
                unlocked.setText(R.string.unlocked);
                break;
            case Unlocked_by_master:
            case Unlocked_by_user:
                // The checked button follows the event, so Unlocked_by_user checks user and
                // Unlocked_by_master checks master. checkRadioButtonStatus then maps the event
                // back to itself.
                if (eventType == YaleDoorLockEventType.Unlocked_by_user) {
                    unlocked.setChecked(true);
                } else {
                    locked.setChecked(true);
                }
                locked.setText(R.string.master);
                unlocked.setText(R.string.user);
                break;
        }
    }

    /**
     * Clicking the family that is already selected returns early, so the current lock/unlock or
     * master/user choice is kept. A newly chosen family starts on its Locked variant, or on
     * Unlocked_by_master for the PIN button. For example, from Unlocked_by_app, pressing byApp
     * changes nothing, while pressing byButton gives Locked_by_button.
     */
    private View.OnClickListener clickListener = view -> {
        if (view == manually) {
            if (eventType == YaleDoorLockEventType.Locked_manually || eventType == YaleDoorLockEventType.Unlocked_manually) {
                return;
            }
            eventType = YaleDoorLockEventType.Locked_manually;
        } else if (view == byButton) {
            if (eventType == YaleDoorLockEventType.Locked_by_button || eventType == YaleDoorLockEventType.Unlocked_by_button) {
                return;
            }
            eventType = YaleDoorLockEventType.Locked_by_button;
        } else if (view == byApp) {
            if (eventType == YaleDoorLockEventType.Locked_by_app || eventType == YaleDoorLockEventType.Unlocked_by_app) {
                return;
            }
            eventType = YaleDoorLockEventType.Locked_by_app;
        } else if (view == by_user_pin) {
            if (eventType == YaleDoorLockEventType.Unlocked_by_master || eventType == YaleDoorLockEventType.Unlocked_by_user) {
                return;
            }
            eventType = YaleDoorLockEventType.Unlocked_by_master;
        } else if (view == unlocked_card) {
            if (eventType == YaleDoorLockEventType.Unlocked_by_card) {
                return;
            }
            eventType = YaleDoorLockEventType.Unlocked_by_card;
        } else if (view == unlocked_fingerprint) {
            if (eventType == YaleDoorLockEventType.Unlocked_by_fingerprint) {
                return;
            }
            eventType = YaleDoorLockEventType.Unlocked_by_fingerprint;
        } else if (view == locked_relocked) {
            if (eventType == YaleDoorLockEventType.Relocked_automatically) {
                return;
            }
            eventType = YaleDoorLockEventType.Relocked_automatically;
        } else if (view == low_battery) {
            if (eventType == YaleDoorLockEventType.Low_battery) {
                return;
            }
            eventType = YaleDoorLockEventType.Low_battery;
        } else if (view == break_in_alarm) {
            if (eventType == YaleDoorLockEventType.Break_in_alarm) {
                return;
            }
            eventType = YaleDoorLockEventType.Break_in_alarm;
        }
        // Redraws highlights, visibility, radio labels and the title for the new event.
        showUIByEventType();
    };

    /**
     * The title names the exact event, including its lock/unlock or master/user variant, because
     * the shared button alone does not show it.
     */
    private void setTextString() {
        switch (eventType) {
            case Locked_manually:
                inputTitle.setText(R.string.locked_manually);
                break;
            case Unlocked_manually:
                inputTitle.setText(R.string.unlocked_manually);
                break;
            case Locked_by_button:
                inputTitle.setText(R.string.locked_by_button);
                break;
            case Unlocked_by_button:
                inputTitle.setText(R.string.unlocked_by_button);
                break;
            case Locked_by_app:
                inputTitle.setText(R.string.locked_by_app);
                break;
            case Unlocked_by_app:
                inputTitle.setText(R.string.unlocked_by_app);
                break;
            case Unlocked_by_master:
                inputTitle.setText(R.string.unlocked_by_master_code);
                break;
            case Unlocked_by_user:
                inputTitle.setText(R.string.unlocked_by_user_pin);
                break;
            case Unlocked_by_card:
                inputTitle.setText(R.string.unlocked_by_card);
                break;
            case Unlocked_by_fingerprint:
                inputTitle.setText(R.string.unlocked_by_fingerprint);
                break;
            case Relocked_automatically:
                inputTitle.setText(R.string.relocked_automatically);
                break;
            case Low_battery:
                inputTitle.setText(R.string.lowbattery);
                break;
            case Break_in_alarm:
                inputTitle.setText(R.string.break_in_alarm);
                break;
        }
    }


    /**
     * The reverse of setRadioButtonString: keeps the family of eventType and picks the variant
     * from which radio is checked, where locked holds "master" in the PIN family. For example,
     * Unlocked_by_user with locked checked becomes Unlocked_by_master and the number field hides.
     * Events outside the four families keep their value.
     */
    private void checkRadioButtonStatus() {
        if (locked.isChecked()) {
            switch (eventType) {
                case Locked_manually:
                case Unlocked_manually:
                    eventType = YaleDoorLockEventType.Locked_manually;
                    break;
                case Locked_by_button:
                case Unlocked_by_button:
                    eventType = YaleDoorLockEventType.Locked_by_button;
                    break;
                case Locked_by_app:
                case Unlocked_by_app:
                    eventType = YaleDoorLockEventType.Locked_by_app;
                    break;
                case Unlocked_by_master:
                case Unlocked_by_user:
                    eventType = YaleDoorLockEventType.Unlocked_by_master;
                    break;
            }
            // The field is hidden because no variant on the locked side takes a number.
            numberEdittext.setVisibility(View.INVISIBLE);
        } else {
            // The unlocked side maps each family to its Unlocked variant; only the PIN family
            // changes the number field's visibility.
            switch (eventType) {
                case Locked_manually:
                case Unlocked_manually:
                    eventType = YaleDoorLockEventType.Unlocked_manually;
                    numberEdittext.setVisibility(View.INVISIBLE);
                    break;
                case Locked_by_button:
                case Unlocked_by_button:
                    eventType = YaleDoorLockEventType.Unlocked_by_button;
                    numberEdittext.setVisibility(View.INVISIBLE);
                    break;
                case Locked_by_app:
                case Unlocked_by_app:
                    eventType = YaleDoorLockEventType.Unlocked_by_app;
                    numberEdittext.setVisibility(View.INVISIBLE);
                    break;
                case Unlocked_by_master:
                case Unlocked_by_user:
                    // Only the user variant takes a number, so the field is shown again.
                    eventType = YaleDoorLockEventType.Unlocked_by_user;
                    numberEdittext.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }


}
