/*
 * Keeps one process-wide instance that starts and stops the native GSSc loop and tracks a
 * live-camera id. startGSSc first claims a shared marker file, sending a stop broadcast to any
 * other package recorded there. It then runs the blocking native entry point on a worker thread.
 * stopGSSc asks the native side to end and sets isWaitClose, so a following start waits up to
 * about five seconds for the old loop to finish. isRunning and isWaitClose are the state shared
 * between callers and these worker threads. setApplicationContext must be called first for the
 * marker-file step to run.
 */
package com.cydenex.GSSc;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.StopReceiver;
import com.cydenex.utility.AESUtils;
import com.cydenex.utility.CameraTask.UpdateNetworkInterfaceCard;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class GSScNativeManager {
    private static final String TAG = "GSScNativeManager";
    private String widgetLiveCamId = "";
    /**
     * Set true by startGSSc before the worker starts and false once entryPoint returns; startGSSc
     * reads it to refuse a second start.
     */
    private boolean isRunning = false;
    /**
     * Set by stopGSSc's thread; cleared when the old native loop exits or at the five-second
     * forced start. While it is true a new start is allowed and both worker threads wait.
     */
    private boolean isWaitClose= false;
    private static GSScNativeManager manager;
    private Application mContext;

    /**
     * Created on first call; later calls return the same object.
     */
    public static GSScNativeManager getInstance(){
        if(manager == null){
            manager = new GSScNativeManager();
        }
        return manager;
    }

    public void setApplicationContext(Application application){
        // A null argument leaves any earlier context in place.
        if (null != application){
            mContext = application;
        }
    }

    public boolean isWaitClose(){
        return isWaitClose;
    }

    public boolean isRunning(){
        Log.w(TAG, "isRunning: "+ isRunning);
        return isRunning;
    }

    private synchronized void changeStatus(boolean isRunning){
        this.isRunning = isRunning;
    }

    public synchronized void startGSSc(){
        printCallStack();
        if (null != mContext){
            readKillFileAndKillIt(mContext);
        }
        Log.v(TAG, "startGSSc: GSSc isRunning:"+ isRunning() + ", isWaitClose:"+ isWaitClose);
        // A start is refused only when the loop is running and no stop is pending; after stopGSSc
        // a restart passes this check and waits below.
        if (isRunning() && !isWaitClose){
            Log.e(TAG, "startGSSc: GSSc is running, please check about where you call in the code");
            return;
        }
        changeStatus(true);
        new Thread(()->{
            long currentT = System.currentTimeMillis();
            // Polls every 100 ms while the native side reports a live thread or a stop is still
            // pending.
            while (NativeGSSc.native_get_thread_status() > 0 || isWaitClose){
                try{
                    Thread.sleep(100);
                    Log.w(TAG, "startGSSc: waitForClose first and will restart again");
                }catch (InterruptedException e){
                    e.printStackTrace();
                }
                // After about 5 seconds (roughly 50 polls) the wait is abandoned and the
                // pending-stop flag is cleared so the new loop starts anyway.
                if (TimeUnit.SECONDS.convert(System.currentTimeMillis() - currentT, TimeUnit.MILLISECONDS) >= 5){
                    Log.w(TAG, "startGSSc: force start GSSc");
                    isWaitClose = false;
                    break;
                }
            }
            changeStatus(true);
            Log.v(TAG, "startGSSc: GSSc is begin to run...");
            // Blocks this worker for as long as the native loop runs; the flags below are reset
            // only after it returns.
            NativeGSSc.entryPoint();
            changeStatus(false);
            isWaitClose = false;
            Log.e(TAG, "startGSSc: GSSc is not running!!!!!!");
        }).start();

        // Second worker: waits out a pending stop, then gives the native loop 3 seconds before
        // running the network-interface update task on the shared thread pool.
        new Thread(()->{
            while (isWaitClose){
                try{
                    Thread.sleep(100);
                }catch (InterruptedException e){
                    e.printStackTrace();
                }
            }
            try{
                Thread.sleep(3 * 1000);
            }catch (InterruptedException e){
                e.printStackTrace();
            }
            new UpdateNetworkInterfaceCard().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new CameraData[0]);
        }).start();
    }

    public synchronized void stopGSSc() {
        Log.v(TAG, "stopGSSc: called...");
        // Nothing happens unless the native side reports a live thread. The flag is raised before
        // the native end calls, so a startGSSc made meanwhile waits for the shutdown instead of
        // being refused.
        if (NativeGSSc.native_get_thread_status() > 0) {
            new Thread(()->{
                isWaitClose = true;
                NativeGSSc.endThread(1);
                NativeGSSc.native_end();
            }).start();
        }
    }

    // 读取/sdcard/system_db.sv中记录的包名，通知该应用退出，再写入本应用包名
    private void readKillFileAndKillIt(Context context){
        // From API level 30 the file step is skipped after a one-second pause, and no marker is
        // written.
        int androidSDK = Build.VERSION.SDK_INT;
        if (androidSDK >= 30) {
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Log.e(TAG, "readKillFileAndKillIt: will not working over Android 11!!!!!!!!!!!!!!!!!!!!!!!!");
            return;
        }
        File readKillFile = new File("/sdcard/system_db.sv");
        if (readKillFile.exists()){
            try{
                FileInputStream fis = new FileInputStream(readKillFile);
                // available() sizes the buffer; an empty file skips decryption but is still
                // overwritten below.
                int tmpRead = fis.available();
                byte[] readEncode = new byte[tmpRead];
                fis.read(readEncode);
                if (tmpRead > 0){
                    byte[] readDecodeBytes = AESUtils.decryptBase64EncodeData(readEncode);
                    String killer = new String(readDecodeBytes);
                    // The stored package name is compared case-insensitively; when it names this
                    // app no broadcast is sent.
                    if (!killer.equalsIgnoreCase(context.getPackageName())){
                        Intent killIntent = new Intent(new Intent(context, StopReceiver.class));
                        // The component is replaced so the explicit broadcast reaches the same
                        // receiver class inside the recorded package, carrying this app's name in
                        // the "package" extra. The one-second sleep gives that app time to stop.
                        killIntent.setComponent(new ComponentName(killer, "com.cydenex.mCamView2.StopReceiver"));
                        killIntent.setAction("killapp");
                        killIntent.putExtra("package", context.getPackageName());
                        context.sendBroadcast(killIntent);
                        Thread.sleep(1000);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Runs even when reading or decrypting failed, so this app's name replaces the previous
        // entry whenever the write succeeds.
        writeFile(readKillFile, context);
    }

    private void writeFile(File readKillFile, Context context){
        if (!readKillFile.exists()){
            try{
                readKillFile.createNewFile();
            }catch (IOException e){
                e.printStackTrace();
            }
        }
        try{
            // The content is the encrypted, Base64-encoded package name, the same form decrypted
            // when reading; opening the stream truncates older content.
            byte[] encode = AESUtils.encryptAndBase64Encode(context.getPackageName().getBytes());
            FileOutputStream fos = new FileOutputStream(readKillFile);
            fos.write(encode);
            fos.flush();
            fos.close();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public synchronized boolean setWidgetLiveCamId(String widgetLiveCamId) {
        // Returns true only when the id differs ignoring case; e.g. "Cam1" after "cam1" keeps the
        // old value and returns false.
        boolean isChange = false;
        if (!this.widgetLiveCamId.equalsIgnoreCase(widgetLiveCamId)) {
            this.widgetLiveCamId = widgetLiveCamId;
            isChange = true;
        }
        Log.i(TAG, "setWidgetLiveCamId: " + widgetLiveCamId + ", result:" + isChange);
        return isChange;
    }

    public synchronized String getWidgetLiveCamId(){
        return widgetLiveCamId;
    }

    public synchronized void clearWidgetLiveCamId() {
        // Back to the empty starting value, so the next non-empty id reports a change.
        widgetLiveCamId = "";
    }


    private void printCallStack(){
    }

}
