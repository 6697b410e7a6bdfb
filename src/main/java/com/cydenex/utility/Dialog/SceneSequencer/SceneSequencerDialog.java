/*
 * Builds a dialog for editing a scene step's loop count and delay. init inflates the layout and
 * fills the fields from the given CmdStatus, using cmdLen as the cycle count and remain_sec as an
 * encoded delay. It also wires the unit button and the endless checkbox. When OK is pressed, the
 * input is checked. A failed check opens a tip or range dialog whose OK calls show() again. Valid
 * input is encoded by TimeIndex and passed to the Callback as SequencerData, so setDialogCallback
 * must be called before OK is pressed for the result to be delivered.
 */
package com.cydenex.utility.Dialog.SceneSequencer;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cydenex.mCamView2.R;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.Dialog.MessageDialog;
import com.cydenex.utility.ZwaveSceneAllInfoData;

public class SceneSequencerDialog {
    private AlertCustomDialog dialog;
    private Context mContext;
    private Callback mCallback;
    private ZwaveSceneAllInfoData.CmdStatus cmdStatus;
    private TimeIndex timeIndex;

    /**
     * Result handed to the callback: delayTime is the delay encoded by TimeIndex.getTimeByIndex,
     * and loopTimes is 1..100, or 255 for endless cycles.
     */
    public class SequencerData {
        private int delayTime;
        private int loopTimes;
        public SequencerData(int delayTime, int loopTimes) {
            this.delayTime = delayTime;
            this.loopTimes = loopTimes;
        }
        public int getDelayTime() {
            return this.delayTime;
        }
        public int getLoopTimes() {
            return this.loopTimes;
        }
    }

    /**
     * Holds the delay's unit as an index (0 sec, 1 min, 2 hour) and converts between the encoded
     * value and the plain number shown in the edit field.
     */
    private class TimeIndex {
        private int srcTime;
        private int timeIndex;
        private final static int SEC = 0;
        /**
         * MIN and HOUR are the unit prefixes added to the number: 128 (binary 10xxxxxx) and 192
         * (binary 11xxxxxx).
         */
        private final static int MIN = 1 << 7;
        private final static int HOUR = 3 << 6;

        public TimeIndex(int srcTime) {
            this.timeIndex = 0;
            this.srcTime = srcTime;
            initTimeIndex();
        }

        // the top bits of the value select the unit: 0x = sec, 10 = min, 11 = hour
        private void initTimeIndex() {
            // Example: 133 >> 6 is 2, which matches MIN >> 6, so the index is 1; 200 >> 6 is 3,
            // which selects hours. Values above 255 match no branch and keep index 0.
            if ((srcTime >> 7) == (SEC >> 7)) {
                timeIndex = 0;
            } else if ((srcTime >> 6) == (MIN >> 6)){
                timeIndex = 1;
            } else if ((srcTime >> 6) == (HOUR >> 6)) {
                timeIndex = 2;
            }
        }

        public int getSrcTime() {
            return srcTime;
        }

        public String toString() {
            Resources res = mContext.getResources();
            switch (timeIndex) {
                case 0: return res.getString(R.string.sec);
                case 1: return res.getString(R.string.minute);
                case 2: return res.getString(R.string.hour);
            }
            return res.getString(R.string.sec);
        }

        /**
         * Cycles sec, min, hour, then back to sec. The unit button calls this, so it changes how
         * the typed number is encoded and range-checked, but it leaves srcTime as it is.
         */
        public void changeTimeIndex() {
            if ((timeIndex + 1) > 2)
                timeIndex = 0;
            else
                ++timeIndex;
        }

        public int getTimeByIndex(int value) {
            switch (timeIndex) {
                // Example: 5 typed with minutes selected becomes 5 + 128 = 133; with hours
                // selected it becomes 5 + 192 = 197.
                case 1: return value += 1 << 7;
                case 2: return value += 3 << 6;
            }
            return value;
        }

        /**
         * Reverses getTimeByIndex for the unit found at construction, so 133 gives 5. It is called
         * only in init, before the unit button can change timeIndex.
         */
        public int parseToCurrentValue() {
            int currentValue = srcTime;
            switch (timeIndex) {
                case 0: break;
                case 1: currentValue -= MIN; break;
                case 2: currentValue -= HOUR; break;
            }
            return currentValue;
        }

        public int getTimeIndex() {
            return timeIndex;
        }
    }

    public interface Callback {
        void onDismiss(SequencerData data);
    }

    public void setDialogCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * cmdStatus may be null; the fields then start as endless cycles with zero delay.
     */
    public SceneSequencerDialog(Context context, ZwaveSceneAllInfoData.CmdStatus cmdStatus) {
        mContext = context;
        this.cmdStatus = cmdStatus;
        init();
    }

    private void init() {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.zwave_sequencer_dialog, null);

        CheckBox endlessCycles;
        EditText numberCyclesEditText, delayEditText;

        endlessCycles = dialogView.findViewById(R.id.endlessCycles);
        numberCyclesEditText = dialogView.findViewById(R.id.numberCyclesEditText);
        delayEditText = dialogView.findViewById(R.id.delayEditText);

        Button timeUnitBtn = dialogView.findViewById(R.id.timeUnitBtn);

        // init value
        int loopTimes =  255;
        int delayTime = 0;

        if (cmdStatus != null) {
            loopTimes = cmdStatus.cmdLen;
            delayTime = cmdStatus.remain_sec;
        }

        // 255 means endless cycles: the box is checked, and the count field is disabled and left
        // empty.
        if (loopTimes == 255) {
            endlessCycles.setChecked(true);
            numberCyclesEditText.setEnabled(false);
        } else {
            numberCyclesEditText.setText(String.valueOf(loopTimes));
        }

        timeIndex = new TimeIndex(delayTime);

        // Shows the delay without its unit prefix; for example, a stored 133 appears as 5 and the
        // button reads minutes.
        delayEditText.setText(String.valueOf(timeIndex.parseToCurrentValue()));

        timeUnitBtn.setText(timeIndex.toString());
        timeUnitBtn.setOnClickListener(v-> {
            timeIndex.changeTimeIndex();
            timeUnitBtn.setText(timeIndex.toString());
        });

        endlessCycles.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                numberCyclesEditText.setEnabled(false);
            } else {
                numberCyclesEditText.setEnabled(true);
            }
        });

        dialog = new AlertCustomDialog(mContext).setView(dialogView)
                .setPositiveButton(R.string.ok, ((dialog, which) -> {
                    // An empty count is rejected only when the endless box is off; the delay check
                    // runs after this one and shows its own tip dialog.
                    if (!endlessCycles.isChecked() && (numberCyclesEditText.getText().toString().isEmpty() || numberCyclesEditText.getText().toString().equals(""))) {
                        showRangeDialog();
                        return;
                    }
                    if (!checkRangeIsVailded(delayEditText.getText().toString()))
                        return;

                    // A cycle count that is not a number or lies outside 1..100 shows the range
                    // dialog.
                    int cycles = 255;
                    if (!endlessCycles.isChecked()) {
                        try {
                            cycles = Integer.valueOf(numberCyclesEditText.getText().toString());
                        } catch (NumberFormatException exception) {
                            cycles = 0;
                        }
                        if (cycles < 1 || cycles > 100) {
                            showRangeDialog();
                            return;
                        }
                    }
                    int delays = 0;
                    try {
                        // checkRangeIsVailded has already accepted this text, so it parses here;
                        // the number is then encoded with the unit selected at the time OK is
                        // pressed.
                        delays = Integer.valueOf(delayEditText.getText().toString());
                    } catch (NumberFormatException exception) {
                    }
                    int delayValue = timeIndex.getTimeByIndex(delays);
                    SequencerData data = new SequencerData(delayValue, cycles);
                    if (mCallback != null) {
                        mCallback.onDismiss(data);
                    }
                }))
                .setNegativeButton(R.string.cancel, (dialog, which) -> {})
                .create();
    }

    /**
     * Checks the delay against the limit of the selected unit: at most 120 seconds, 60 minutes or
     * 60 hours. On failure it shows a tip whose OK reopens this dialog through show(), then
     * returns false. Empty text returns false without a tip.
     */
    private boolean checkRangeIsVailded(String value) {
        if (value.isEmpty()) {
            return false;
        }
        // Input that cannot be parsed as an int is treated as out of range.
        int seq;
        try {
            seq = Integer.valueOf(value);
        } catch (NumberFormatException exception) {
            seq = Integer.MAX_VALUE;
        }
        switch (timeIndex.getTimeIndex()) {
            case 0:
                if (seq > 120) {
                    AlertCustomDialog tipDialog = new AlertCustomDialog(mContext)
                            .setTitle(R.string.duration_sec_set_range)
                            .setPositiveButton(R.string.ok, ((dialog, which) -> {
                                show();
                            }))
                            .setCancelButtonGone().create();
                    tipDialog.show();
                    return false;
                }
                break;
            case 1:
                if (seq  > 60) {
                    AlertCustomDialog tipDialog = new AlertCustomDialog(mContext)
                            .setTitle(R.string.duration_min_set_range)
                            .setPositiveButton(R.string.ok, ((dialog, which) -> {
                                show();
                            }))
                            .setCancelButtonGone().create();
                    tipDialog.show();
                    return false;
                }
                break;
            case 2:
                if (seq > 60) {
                    AlertCustomDialog tipDialog = new AlertCustomDialog(mContext)
                            .setTitle(R.string.duration_hour_set_range)
                            .setPositiveButton(R.string.ok, ((dialog, which) -> {
                                show();
                            }))
                            .setCancelButtonGone().create();
                    tipDialog.show();
                    return false;
                }
                break;
        }
        return true;
    }

    /**
     * Tells the user that the cycle count must be 1..100; any click on the message reopens this
     * dialog.
     */
    public void showRangeDialog() {
        new MessageDialog(mContext, mContext.getResources().getString(R.string.null_string),
                mContext.getResources().getString(R.string.setting_range_of_loop_cycle_is_1_100))
                .setCallback(new MessageDialog.Callback() {
                    @Override
                    public void onDialogClick(int action) {
                        SceneSequencerDialog.this.show();
                    }
                }).show();
    }

    /**
     * Skips the call when the dialog is already showing, since the tip and range dialogs call this
     * from their own buttons.
     */
    public void show() {
        if (!dialog.isShowing())
            dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing())
            dialog.dismiss();
    }
}
