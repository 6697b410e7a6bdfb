/*
 * Asks a camera to turn on house-mode push through a UDP service on the loopback address at port
 * 6037, then records the result. doInBackground builds the request with
 * CameraRequestDataFactory.setHouseModePush and sets bit 0x100 in the push-event value it sends.
 * It then waits up to ten seconds for one reply and hands the raw buffer to onPostExecute.
 * onPostExecute checks the reply with parseReply; on success it sets the same bit in the
 * CameraData's push_event and stores it both through ZwaveShareData and in the matching Realm
 * CameraInfo row. The CameraData that doInBackground keeps in cd is read later on the main thread,
 * and a callback set before execute is told the outcome either way.
 */
package com.cydenex.utility.CameraTask;

import android.os.AsyncTask;
import android.util.Log;

import com.cydenex.CameraApi.CameraRequestDataFactory;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.SplashScreen;
import com.cydenex.utility.AppErrorReporter;
import com.cydenex.utility.Utility;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.viewmodel.models.CameraInfo;

import io.realm.Realm;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public class SetHouseModePushAsyncTask extends AsyncTask<CameraData, Void, byte[]> {
    private final String _TAG = "HouseModePushAsyncTask";



    /**
     * Receives true only when the reply parses with result 0, and false for no reply, a malformed
     * reply or a failure code.
     */
    public interface Callback {
        public void onFinish(boolean isOK);
    };

    private Callback mCallBack;

    public void setCallBack(Callback cb) {
        this.mCallBack = cb;
    }

    /**
     * Written by doInBackground from its first argument and read by onPostExecute, which AsyncTask
     * runs afterwards on the main thread, so the task must be executed with at least one
     * CameraData.
     */
    CameraData cd;
    String deviced_ID = SplashScreen.deviceId;
    ZwaveShareData shareData = ZwaveShareData.instance();


    @Override
    protected byte[] doInBackground(CameraData... input)
    {
        cd = input[0];
        // A camera with this fixed id gets no request; returning null makes onPostExecute report a
        // failure.
        if(input[0].camId.equals("001001255"))
        {
            return null;
        }

        String Account = input[0].registerId;
        // A missing or empty registerId falls back to SplashScreen.registrationId; the request is
        // sent only when the chosen value is non-null, otherwise null is returned.
        if(Account == null || Account.equalsIgnoreCase(""))
        {
            Account = SplashScreen.registrationId;

        }
        String cameraId = input[0].camId;


        if(Account != null)
        {
            byte[] data=null;
            DatagramSocket sock=null;
            try
            {
                sock = new DatagramSocket(); /* ANY_PORT */
                // If no reply arrives within 10 seconds, receive throws SocketTimeoutException, an
                // InterruptedIOException, which the first catch below logs before null is
                // returned.
                sock.setSoTimeout(10 * 1000);
                // OR-ing keeps the existing push bits and adds 0x100, e.g. a push_event of 0x02 is
                // sent as 0x102.
                data = CameraRequestDataFactory.setHouseModePush(   cd.camId,
                        input[0].save_account,     /*admin account*/
                        input[0].save_password, /*password*/
                        input[0].name, /*camera name*/
                        input[0].push_event | 0x100 )    ;

                try
                {
                    InetAddress IP = InetAddress.getByName("127.0.0.1");
                    DatagramPacket clientPacket = new DatagramPacket(data, data.length, IP, 6037);
                    try
                    {
                        sock.send(clientPacket);
                        Log.e(_TAG, "SetHouseModePushAsyncTask sock has send...");

                        // A reply longer than 1024 bytes is cut to the buffer size; the whole
                        // buffer is returned rather than the received length, so parseReply relies
                        // on the length field inside the message.
                        byte[] pkt = new byte[1024];
                        DatagramPacket svrPacket = new DatagramPacket(pkt, 1024);
                        sock.receive( svrPacket );
                        Log.e(_TAG, "SetHouseModePushAsyncTask sock has received...");

                        return pkt;
                    }
                    catch (InterruptedIOException ste)
                    {
                        Log.e(_TAG, "SetHouseModePushAsyncTask sock.receive timeout!!!");
                    }
                    catch (IOException ie)
                    {
                        Log.e(_TAG, "IOException, ie = " + ie.toString());
                    }
                } catch (UnknownHostException uhe)
                {
                    Log.e(_TAG, "UnknownHostException, uhe = " + uhe.toString());
                }
            }
            catch (SocketException se)
            {
                Log.e(_TAG, "SocketException = " + se.toString());
            }
            finally
            {
                // Runs on every path, including the successful return above, so the socket is
                // closed there too.
                if (sock != null)
                    sock.close();
            }
        }
    	return null;
    }

    @Override
    protected void onPostExecute(byte[] rxMsg)
    {
        boolean isSuccess = false;

        // No reply at all, whether skipped, timed out or failed, is reported as a failure.
        if(rxMsg == null)
        {
            AppErrorReporter.reportLog("SetHouseModePushAsyncTask fail, rxMsg == null, camId:" + cd.camId);
            Log.e(_TAG, "rxMsg = null 設置 house mode push 失敗 cd.push_event : " + cd.push_event + " came id  ="+cd.camId);

            if(mCallBack != null) {
                mCallBack.onFinish(false);
            }
        }

        else
        {
            // 0 means success, -1 to -3 a bad header, and any other value the failure reason byte
            // taken from the reply.
            int failedReason = parseReply( rxMsg );

            if(failedReason==0)
            {
                AppErrorReporter.reportLog("SetHouseModePushAsyncTask success, camId:" + cd.camId);
                isSuccess = true;
                // Sets the same bit that doInBackground sent, so the stored value matches the
                // request.
                cd.push_event |=  0x100;
                Log.e(_TAG, "設置 house mode push 成功 cd.push_event : "+cd.push_event + " came id  ="+cd.camId);
                shareData.updateCamera2DB(cd.camId,cd);

                // The transaction runs synchronously on the default instance; if no CameraInfo row
                // has this camId, nothing is written to Realm, although ZwaveShareData was already
                // updated.
                Realm realm = Realm.getDefaultInstance();
                realm.executeTransaction(bgRealm -> {
                    final CameraInfo mCam = bgRealm.where(CameraInfo.class)
                            .equalTo("camId", cd.camId)
                            .findFirst();
                    if(mCam != null) {
                        mCam.setPush_event(cd.push_event);
                    }
                });
                realm.close();

            }
            else
            {
                AppErrorReporter.reportLog("SetHouseModePushAsyncTask fail get rxMsg, camId:" + cd.camId + ", failReason:" + failedReason);
                Log.e(_TAG, "設置 house mode push 失敗 failedReason : "+failedReason + " came id  ="+cd.camId);
            }


            if(mCallBack != null) {
                mCallBack.onFinish(isSuccess);
            }
        }

    }


    /**
     * Returns 0 on success, -1 for a wrong magic id, -2 for a format version other than 1, -3 for
     * a message type other than 0x88, and otherwise the failure reason. Bytes 2-3 hold a
     * big-endian length, and entries of type byte, length byte and value start at index 6.
     */
    int parseReply (byte[] pkt)
    {
        if ( pkt[0]==(byte)0xab && pkt[1]==(byte)0xcd )
        {
            // magic id is correct

            /* message format version */
            if ( 0x01 != pkt[4] )
            {
                Log.e(_TAG, String.format("message format version %d incorrect", pkt[4]));
                return -2;
            }

            /* message type */
            if ( 0x88 != Utility.toUnsigned( pkt[5] ) )
            {
                Log.e(_TAG, String.format("message type %d isn't GSS_MSG_REGISTER_TOKEN_WITH_CAMID(%d)", pkt[5], 0x88));
                return -3;
            }

            /* variable length */
            int varLen = ((pkt[2] & 0xff) << 8) + (pkt[3] & 0xff);

            /* return code */
            byte responseCode = 1; /* 1:MESSAGE_RESPONSE_FAILURE*/
            // These defaults apply when the reply lacks entries: without a type-9 entry,
            // responseCode stays 1, so the result is failedReason, which is itself 1 unless a
            // type-10 entry sets it.
            byte failedReason = 1; /* 1:FAILEDREASON_OTHERERROR*/
            byte modelID  = 0; /* 0:Unknown model*/

            /* parse TLV section */
            for (int i = 6 ; i < varLen + 3; /* do not increment i here */ )
            {
                /* get TLV */
                switch (pkt[i])
                {
                    // Only the first value byte of each entry is read. The loop stops at index
                    // varLen+3, so the final byte is not read as a type. Example with varLen 9:
                    // entry 9,1,0 at index 6 sets responseCode 0 and moves i to 9; entry 40,1,3
                    // sets modelID 3 and moves i to 12; the loop ends, and 0 is returned.
                    case 1:
                        break;
                    case 10:   /* failed reason */
                        failedReason = pkt[i+2];
                        break;
                    // The cast is needed because the switch is on a signed byte: 226 held in a
                    // byte reads as -30, which only this cast constant matches.
                    case (byte)226:   /* push status */
                        Log.i(_TAG, "push is OK ?"+pkt[ i +2] );

                        break;
                    case 40:   /* model id */
                        modelID = pkt[i+2];
                        break;
                    case 9:    /* response code */
                        responseCode = pkt[i+2];
                        break;
                    default:
                        Log.e(_TAG, String.format("unknown variable 0x%x",pkt[i]));
                        break;
                }

                /* advance to next TLV element */
                i += 2 + Utility.toUnsigned( pkt[i+1] );
            }

            Log.d(_TAG, "Parse done!");



            if ( 0 == responseCode )
            {
                //Success
                Log.i(_TAG, String.format("Play success! modelID = %d", modelID));
                return 0;
            }
            else
            {
                //Fail
                Log.e(_TAG, String.format("responseCode = %d, failedReason = %d", responseCode, failedReason));
                return (int)failedReason;
            }
        }
        else
        {
            //invalid Msg, packet[0]~[1] isn't magic id
            Log.e(_TAG, String.format("magic id incorrect, pkt[0] = 0x%x, pkt[1] = 0x%x", pkt[0], pkt[1]));
        }

        // Reached only when the two magic bytes differ, because every other path returns earlier.
        return -1; // Unexpected Failed

    }
    
    
}
