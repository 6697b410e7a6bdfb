/*
 * Shows a dialog where the user holds a button to record audio for up to 10 seconds, plays back
 * the file /sdcard/1.amr, and on OK uploads that file to the camera in cd. The upload has two
 * stages. First, a file-name request returns a handle that is stored in fd. Then msgHandler drives
 * a chain of send tasks, each carrying a packet that getSendData builds by u-law encoding the next
 * 1600-byte slice of the file. The fields offsetNum, finalDataFlag, pcmData and fd carry state
 * from one stage to the next. create() must run before show() or any button handler, since the
 * handlers use alertDialog. Exit, cancel and a finished upload all delete the file.
 */
package com.cydenex.utility.Dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.common.primitives.Ints;
import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.UlawEncoderInputStream;
import com.cydenex.utility.CameraFailReasonParseData;
import com.cydenex.utility.CameraTask.OhterSettingSpeakerFileName;
import com.cydenex.utility.CameraTask.OhterSettingSpeakerSendData;
import com.cydenex.utility.FailCodeConverter;
import com.cydenex.utility.MediaSeries.MediaPlay;
import com.cydenex.utility.MediaSeries.MediaRecord;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Acts as the record button's own touch listener, so onTouch receives that button's events.
 */
public class SpeakerRecordDialog implements View.OnTouchListener{
    Context mContext;
    ImageView recordingBtn,exitBtn;
    Button playBtn,okBtn;
    TextView countDownText,playTimerTxt;
    MediaRecord iMediaRecord;
    private CountDownTimer RecordCountDowntimer = null;
    private CountDownTimer playTimer;
    AlertCustomDialog alertDialog;
    MediaPlay iMediaPlay;
    /**
     * Index of the next 1600-byte slice of pcmData to send. It is multiplied by ULAW_LENGTH for
     * the source position and by 800 for each packet's offset field.
     */
    int offsetNum=0;
    /**
     * Set when playback starts. Cleared by the playback thread once startPlay returns, or by the
     * pause branch. The play timer reads it each tick to choose between updating and hiding the
     * label.
     */
    private boolean isPlaying=false;
    CameraData cd;
    /**
     * Whole contents of /sdcard/1.amr, loaded by initTotalFileData before sending starts and then
     * sliced by getSendData.
     */
    private byte[] pcmData;
    /**
     * Source bytes taken per packet. Encoding halves this, so a full packet carries 800 u-law
     * bytes.
     */
    private int ULAW_LENGTH = 1600;
    private ProgressDialogWithTitle progressDialog;
    /**
     * Handle read from the 0x78 sub-TLV of the file-name response and copied into the first four
     * bytes of every packet.
     */
    int fd;
    /**
     * 0 while full slices remain, 1 once the last slice of 1600 bytes or fewer is taken, 2 once
     * nothing remains and the terminator packet is built.
     */
    int finalDataFlag=0;
    /**
     * Only stores its arguments; create() must follow before show() does anything.
     */
    public SpeakerRecordDialog(Context context,CameraData cameraData){
        mContext = context;
        cd= cameraData;
    }
    /**
     * Builds the view and dialog. The custom cancel listener both dismisses the dialog and deletes
     * /sdcard/1.amr.
     */
    public AlertCustomDialog create() {
        LayoutInflater li = LayoutInflater.from(mContext);
        View v = li.inflate(R.layout.record_dialog_view, null);
        setRecordingBtn(v);
        setExitBtn(v);
        setPlayBtn(v);
        setOkBtn(v);
        setCountDownText(v);
        playTimerTxt=v.findViewById(R.id.play_timer);
        alertDialog = new AlertCustomDialog(mContext)
                .setView(v)
                .setCancelable(false)
                .overrideCustomCancelListener(dialog -> {
                        dialog.dismiss();
                        delectRocordFile();
                })
                .create();
        return alertDialog;
    }

    private void setRecordingBtn(View v) {
        recordingBtn = v.findViewById(R.id.main_button);
        recordingBtn.setOnTouchListener(this);
    }

    public void show() {
        if (alertDialog != null)
            alertDialog.show();
    }
    public void setExitBtn(View v) {
        exitBtn = v.findViewById(R.id.exit_btn);
        exitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                delectRocordFile();
            }
        });
    }
    public void setPlayBtn(View v) {
        playBtn = v.findViewById(R.id.del_record);
        playBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Playback needs the recording file; when it is absent, an error dialog is shown
                // instead.
                if(!new File("/sdcard/1.amr").exists()) {
                    AlertCustomDialog adminFailedDialog = new AlertCustomDialog(mContext)
                        .setTitle(R.string.admin_failed)
                        .setMessage(R.string.alarm_no_data)
                        .setCancelable(false)
                        .setCancelButtonGone()
                        .setPositiveButton(R.string.ok, (dialogInterface, which) -> {})
                        .create();
                    adminFailedDialog.show();
                } else {
                    // The same button toggles: it starts playback when idle and stops it
                    // otherwise.
                    if (!isPlaying) {
                        isPlaying = true;
                        iMediaPlay = new MediaPlay();
                        // A timer from an earlier run is cancelled so that only one timer keeps
                        // updating the label.
                        if (playTimer != null) {
                            playTimer.cancel();
                        }
                        // onStart reads the playTimer field when it fires, so the elapsed-time
                        // timer starts with playback rather than on the click.
                        iMediaPlay.setCallback(new MediaPlay.Callback() {
                            @Override
                            public void onStart() {
                                playTimer.start();
                            }
                        });
                        // Runs 11 s with 1 s ticks, and i counts ticks as elapsed seconds. Tick 3
                        // gives "00:03" and tick 10 gives "00:10", which is why there are two
                        // formats.
                        playTimer = new CountDownTimer(11000, 1000) {
                            int i = 0;
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        if (isPlaying) {
                                            i++;
                                            playTimerTxt.setVisibility(View.VISIBLE);
                                            String getValue = mContext.getResources().getString(R.string.alarm_playing) + " | 00:0" + i;
                                            if (i >= 10) {
                                                getValue = mContext.getResources().getString(R.string.alarm_playing) + " | 00:" + i;
                                            }
                                            SpannableString sp = new SpannableString(getValue);
                                            // The red span starts at character 5 when the locale's
                                            // country is JP and at character 10 otherwise, and
                                            // runs to the end of the text.
                                            if (mContext.getResources().getConfiguration().locale.getCountry().equals("JP")) {
                                                sp.setSpan(new ForegroundColorSpan(Color.RED), 5, sp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                            }else{
                                                sp.setSpan(new ForegroundColorSpan(Color.RED), 10, sp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                            }
                                            playTimerTxt.setText(sp);
                                            playBtn.setText(mContext.getResources().getString(R.string.pause));
                                        } else {
                                            playTimerTxt.setVisibility(View.INVISIBLE);
                                            playBtn.setText(mContext.getResources().getString(R.string.convert_play));
                                        }
                                    }

                                    @Override
                                    public void onFinish() {
                                        playTimerTxt.setVisibility(View.INVISIBLE);
                                        playBtn.setText(mContext.getResources().getString(R.string.convert_play));
                                    }
                                };
                        // startPlay runs off the UI thread; isPlaying is cleared when it returns
                        // or throws, and the IOException is ignored.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    iMediaPlay.startPlay();
                                } catch (IOException e) {
                                }
                                isPlaying = false;
                            }
                        }).start();
                    } else {
                        try {
                            // isPlaying is cleared before stopPlay, so the timer's next tick
                            // resets the label even if stopPlay throws.
                            isPlaying = false;
                            iMediaPlay.stopPlay();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    public void setOkBtn(View v) {
        okBtn = v.findViewById(R.id.ok_record);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The file is read to learn its length; a missing file lands in the
                    // FileNotFoundException branch, which shows the no-data dialog.
                    File file = new File("/sdcard/1.amr");
                    FileInputStream fin = new FileInputStream(file);
                    int len = (int) file.length();
                    byte fileContent[] = new byte[len];
                    try {
                        fin.read(fileContent, 0, len);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Log.i("RecordDebug", "arr.length : "+len);
                    // Files over 164000 bytes are not uploaded, and no message is shown.
                    if (len <= 164*1000) {
                        // Stage one announces the upload; its response supplies fd, which every
                        // data packet needs.
                        OhterSettingSpeakerFileName updateAlarmTask = new OhterSettingSpeakerFileName(cd,new OhterSettingSpeakerFileName.Callback() {
                            @Override
                            public void onPreExecute() {
                            }
                            @Override
                            public void onPostExecute(byte[] response) {
                                CameraFailReasonParseData data = new CameraFailReasonParseData(response);
                                // responseCode 0 means success. The handle is searched for in TLVs
                                // of type 0xf9, each parsed as a nested version-two TLV array.
                                if (data.responseCode == 0) {
                                    GSScMessage msg = new GSScMessage(response);
                                    for (TLV tlv : msg.getTlvs())   {
                                        if(tlv.getType() == 0xf9){
                                            TLVArray subTLVs = new TLVArray(tlv.getBuffer(),TLV.VERSION.TWO);
                                            for (TLV subTlv : subTLVs)   {
                                                if(subTlv.getType() == 0x78){
                                                    // getInt reads the first four bytes as big-endian,
                                                    // ByteBuffer's default. The break leaves only the
                                                    // sub-TLV loop, so a later 0xf9 TLV can overwrite
                                                    // fd.
                                                    ByteBuffer bb = ByteBuffer.wrap(subTlv.getBuffer());
                                                    if(bb.hasRemaining()) {
                                                        fd = bb.getInt();
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    Log.e("SendDebug","FD = "+fd);
                                    // The order matters: the progress dialog must exist and
                                    // pcmData must be loaded before message 0 starts sending,
                                    // because getSendData uses both.
                                    initProgress();
                                    initTotalFileData();
                                    msgHandler.sendEmptyMessage(0);
                                }else if (data.hasFailCode) {
                                    new AlertCustomDialog(mContext)
                                            .setTitle(R.string.error)
                                            .setMessage(FailCodeConverter.toString(mContext.getResources(), data.failReason))
                                            .setPositiveButton(R.string.ok, null)
                                            .setCancelButtonGone()
                                            .create()
                                            .show();
                                }else {
                                    new AlertCustomDialog(mContext)
                                            .setTitle(R.string.error)
                                            .setMessage(R.string.settings_updated_failed)
                                            .setPositiveButton(R.string.ok, null)
                                            .setCancelButtonGone()
                                            .create()
                                            .show();
                                }
                            }
                        });
                        Log.i("RecordDebug", "update custom alarm: arr.length = "+len);
                        // The announced size is half the file length, matching the u-law output of
                        // one byte per two source bytes; a 32000-byte file announces 16000.
                        updateAlarmTask.setSizeData(len/2);
                        updateAlarmTask.execute();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    AlertCustomDialog adminFailedDialog = new AlertCustomDialog(mContext)
                            .setTitle(R.string.admin_failed)
                            .setMessage(R.string.alarm_no_data)
                            .setCancelable(false)
                            .setCancelButtonGone()
                            .setPositiveButton(R.string.ok, (dialogInterface, which) -> {})
                            .create();
                    adminFailedDialog.show();
                }
            }
        });
    }

    /**
     * Replaces the recording dialog with the progress dialog for the rest of the upload.
     */
    private void initProgress(){
        progressDialog = new ProgressDialogWithTitle(mContext);
        alertDialog.dismiss();
        progressDialog.createDialog().show();
    }

    private void initTotalFileData(){
        try {
            File file = new File("/sdcard/1.amr");
            FileInputStream fin = new FileInputStream(file);
            // The whole file is held in memory. Progress is reported as a percentage, hence a max
            // of 100.
            pcmData = new byte[(int)file.length()];
            fin.read(pcmData, 0, pcmData.length);
            progressDialog.setMax(100);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates progress from the slices already sent, then encodes the slice at offsetNum and wraps
     * it in a packet. Take a 4000-byte file. Offsets 0 and 1 give the full slices [0,1600) and
     * [1600,3200). At offset 2, 800 bytes are left, so the flag becomes 1 and slice [3200,4000)
     * yields 400 u-law bytes. At offset 3, -800 are left, so the flag becomes 2 and the 12-byte
     * terminator is returned.
     */
    private byte[] getSendData(){
        setProgress();
        // Counts the bytes left from this slice's start, so indexOfEnd starts at the file's end,
        // which is kept when the remainder fits in one slice.
        int currentDataLen = pcmData.length - offsetNum * ULAW_LENGTH;
        int indexOfEnd = currentDataLen + offsetNum * ULAW_LENGTH;
        if(currentDataLen<=ULAW_LENGTH && currentDataLen>0){
            finalDataFlag = 1;
        }else if(currentDataLen<=0 ){
            finalDataFlag = 2;
            return getFinalByteArray();
        }else{
            currentDataLen = ULAW_LENGTH;
            indexOfEnd = currentDataLen + offsetNum * ULAW_LENGTH;
        }
        Log.e("SendDebug","indexOfEnd = "+indexOfEnd+", currentDataLen = "+currentDataLen);
        // The output buffer is sized to half the slice, one u-law byte per two source bytes.
        byte[] ulawdata=new byte[currentDataLen/2];
        byte[] data_Package = Arrays.copyOfRange(pcmData,offsetNum * ULAW_LENGTH,indexOfEnd);
        UlawEncoderInputStream.encode(data_Package,0,ulawdata,0, data_Package.length,41000);
        return combineSendData(ulawdata);
    }

    private void setProgress() {
        // Share of source bytes already sent, truncated. For example, offsetNum 1 of a 4000-byte
        // file gives 1600/4000*100 = 40.
        double percent =((double)(offsetNum*ULAW_LENGTH)/(double)pcmData.length)*100;
        int peresect = (int)percent;
        progressDialog.setProgress(peresect);
    }

    // Packet: fd, offset, payload length (4 bytes each), then the u-law payload;
    // the last packet carries the fd followed by 0xff bytes.
    private byte[] combineSendData(byte[] uLawData) {
        byte[] data;
        Log.e("SendDebug","uLawData.length = "+uLawData.length);
        int currentLen = uLawData.length;
        int totalDataLen = 0;
        // Flags 0 and 1 both produce a data packet with big-endian header fields. For example,
        // offsetNum 2 with 400 payload bytes gives fields fd, 1600 and 400 in a 412-byte packet.
        if(finalDataFlag <=1){
            byte[] fdBuf = Ints.toByteArray(fd);
            // The offset is counted in u-law bytes, 800 per full slice, to match the size
            // announced as len/2.
            byte[] offsetBuf = Ints.toByteArray(offsetNum*800);
            byte[] currentDataLenBuf = Ints.toByteArray(currentLen);
            totalDataLen = fdBuf.length+ offsetBuf.length+ currentDataLenBuf.length+currentLen;
            data = new byte[totalDataLen];
            for (int i = 0; i < totalDataLen; i++) {
                if (i < 4) {
                    data[i] = fdBuf[i];
                } else if (i >= 4 && i < 8) {
                    data[i] = offsetBuf[i - 4];
                }else if (i >= 8 && i < 12) {
                    data[i] = currentDataLenBuf[i - 8];
                }else {
                    data[i] = uLawData[i - 12];
                }
                Log.e("SendDebug", "send data  = " + i+" "+String.format("0x%02x", data[i]));
            }
        Log.e("SendDebug","totalDataLen" + totalDataLen);
        }else{
            byte[] fdBuf = Ints.toByteArray(fd);
            data = new byte[12];
            for (int i = 0; i < data.length; i++) {
                if(i<4) {
                    data[i] = fdBuf[i];
                }else{
                    data[i] = (byte) 0xff;
                }
                Log.e("SendDebug", "send data  = "+ String.format("0x%x", data[i]));
            }
        }
        return data;
    }
    /**
     * Built when getSendData finds no source bytes left; the packet is 12 bytes in all.
     */
    private byte[] getFinalByteArray(){
        byte[] fdBuf = Ints.toByteArray(fd);
        byte[] data = new byte[12];
        for (int i = 0; i < data.length; i++) {
            if(i<4) {
                data[i] = fdBuf[i];
            }else{
                data[i] = (byte) 0xff;
            }
            Log.e("SendDebug", "send data  = "+ String.format("0x%x", data[i]));
        }
        return data;
    }
    public void setCountDownText(View v) {
        countDownText = v.findViewById(R.id.countdown_txt);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A press starts a new MediaRecord and a 10 s countdown. onFinish stops recording if it is
        // still running when time runs out.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            recordingBtn.setPressed(true);
            iMediaRecord = new MediaRecord();
            iMediaRecord.startRecord();
            recordingBtn.setBackground(mContext.getResources().getDrawable(R.drawable.recording_mic_push_icon));
            countDownText.setVisibility(View.VISIBLE);
            RecordCountDowntimer = new CountDownTimer(10000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Shows the seconds remaining, with the last five characters coloured red.
                    SpannableString sp = new SpannableString(mContext.getResources().getString(R.string.alarm_recording)+" | 00:0" + String.valueOf(millisUntilFinished/1000));
                    sp.setSpan(new ForegroundColorSpan(Color.RED),sp.length()-5,sp.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    countDownText.setText(sp);
                }
                @Override
                public void onFinish() {
                    if (iMediaRecord.isRecording)
                        iMediaRecord.stopRecord();
                    SpannableString sp = new SpannableString(mContext.getResources().getString(R.string.alarm_recording)+" | 00:00");
                    sp.setSpan(new ForegroundColorSpan(Color.RED),sp.length()-5,sp.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    countDownText.setText(sp);
                    recordingBtn.setPressed(false);
                    recordingBtn.setBackground(mContext.getResources().getDrawable(R.drawable.recording_mic_icon));
                }
            }.start();
        }
        // Releasing cancels the countdown and stops recording if it still runs; the play and OK
        // labels then turn blue.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (RecordCountDowntimer != null) {
                RecordCountDowntimer.cancel();
            }
            recordingBtn.setPressed(false);
            if (iMediaRecord.isRecording)
                iMediaRecord.stopRecord();
            recordingBtn.setBackground(mContext.getResources().getDrawable(R.drawable.recording_mic_icon));
            countDownText.setVisibility(View.INVISIBLE);
            playBtn.setTextColor(mContext.getResources().getColor(R.color.mcamview_blue));
            okBtn.setTextColor(mContext.getResources().getColor(R.color.mcamview_blue));
        }
        // Returning true for ACTION_DOWN keeps the following ACTION_UP coming to this listener,
        // which is what ends the recording.
        return true;
    }

    private void delectRocordFile() {
        File file = new File("/sdcard/1.amr");
        if(file.exists())
            file.delete();
    }
    /**
     * Built without a Looper, so it uses the Looper of the thread that constructs this object. It
     * runs the upload one step at a time: message 0 sends a packet and message 1 finishes.
     */
    private Handler msgHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what) {
                case 0:
                    OhterSettingSpeakerSendData.Callback sCallback=new OhterSettingSpeakerSendData.Callback(){

                        @Override
                        public void onPreExecute() {

                        }

                        @Override
                        public void onPostExecute(byte[] response) {
                            // Each packet is sent only after the previous task calls back. After
                            // the terminator (flag 2), offsetNum resets and message 1 closes the
                            // upload.
                            if(finalDataFlag!=2) {
                                offsetNum++;
                                msgHandler.sendEmptyMessage(0);
                            } else {
                                offsetNum=0;
                                msgHandler.sendEmptyMessage(1);
                            }
                        }
                    };
                    // getSendData runs here, advancing finalDataFlag before the task executes.
                    OhterSettingSpeakerSendData task = new OhterSettingSpeakerSendData(cd,getSendData(),sCallback);
                    task.execute();
                    break;
                case 1:
                    // Once the terminator's task has returned, the recording is deleted and the
                    // progress dialog closes at 100.
                    delectRocordFile();
                    progressDialog.setProgress(100);
                    progressDialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };
}
