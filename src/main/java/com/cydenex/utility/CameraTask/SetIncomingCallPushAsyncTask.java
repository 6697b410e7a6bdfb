/*
 * Asks a camera to turn on incoming-call push through the UDP service on loopback port 6037,
 * sending a push-event value with bit 0x02 set, then records success. doInBackground assembles the
 * request itself in the static ByteArrayList.list: a header whose length bytes are filled in last,
 * a series of tagged entries and a closing tag. It then waits up to 30 seconds for a reply.
 * onPostExecute checks the reply with parseReply; on success it calls the callback, sets bit 0x02
 * in the CameraData's push_event, and stores it through ZwaveShareData and in the Realm CameraInfo
 * row. Every failure is only logged.
 */
package com.cydenex.utility.CameraTask;

import android.os.AsyncTask;
import android.util.Log;

import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.SplashScreen;
import com.cydenex.utility.ByteArrayList;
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
import java.util.ArrayList;

public class SetIncomingCallPushAsyncTask extends AsyncTask<CameraData, Void, byte[]> {
    private final String _TAG = "SetIncomingCallPush";



    /**
     * Called only when the reply parses with result 0; a missing reply or a failure code produces
     * no call at all.
     */
    public interface Callback {
        public void onSccuess();
    };

    private Callback mCallBack;

    public void setCallBack(Callback cb) {
        this.mCallBack = cb;
    }

    /**
     * Written by doInBackground from its first argument and read on the main thread by
     * onPostExecute, so at least one CameraData must be passed to execute.
     */
    CameraData cd;
    /**
     * Read from SplashScreen when the task object is created, not when it runs, and sent under tag
     * 210.
     */
    String deviced_ID = SplashScreen.deviceId;
    ZwaveShareData shareData = ZwaveShareData.instance();


    @Override
    protected byte[] doInBackground(CameraData... input)
    {
        cd = input[0];
        // A camera with this fixed id gets no request, and onPostExecute then only logs a failure.
        if(input[0].camId.equals("001001255"))
        {
            return null;
        }

        String Account = input[0].registerId;
        // A missing or empty registerId falls back to SplashScreen.registrationId; the chosen
        // value is sent under tag 165, and nothing is sent if it is null.
        if(Account == null || Account.equalsIgnoreCase(""))
        {
            Account = SplashScreen.registrationId;

        }
        String cameraId = input[0].camId;


        if(Account != null)
        {


            DatagramSocket sock=null;
            try
            {
                sock = new DatagramSocket(); /* ANY_PORT */
                // A reply later than 30 seconds makes receive throw SocketTimeoutException, which
                // is logged by the first catch below.
                sock.setSoTimeout(30 * 1000);

                // Replacing the static list discards bytes left from any earlier message, so this
                // packet starts with its own header.
                ByteArrayList.list = new ArrayList<>();

                ByteArrayList.list.add((byte)171);//magic Data
                ByteArrayList.list.add((byte)205);//magic Data
                // These two bytes are placeholders because the length is known only after every
                // entry has been appended.
                ByteArrayList.list.add((byte)0);//Message Total Length
                ByteArrayList.list.add((byte)0);//Message Total Length
                ByteArrayList.list.add( (byte)2);//Message Format
                ByteArrayList.list.add((byte)0);//Messgage Type = 00
                ByteArrayList.list.add((byte)136);//Messgage Type = 88 REGISTER TOKEN with Cam Id  0x88
                //Add DTLV Data
                ByteArrayList.add2(2,cameraId);
                // Tags 14 and 15 go out as empty strings here, whereas
                // SetMultiChannelAVirExtenderControlTask fills them with the saved account and
                // password.
                ByteArrayList.add2(14,"");
                ByteArrayList.add2(15,"");

                ByteArrayList.add2( 165, Account );
                ByteArrayList.add2( 210, deviced_ID );
                // OR-ing keeps the other push bits, e.g. a push_event of 0x100 is sent as 0x102.
                ByteArrayList.add2( 166, input[0].push_event | 0x02 );
                ByteArrayList.add2( 176, input[0].name );


                ByteArrayList.add2(254,false);

                int size = ByteArrayList.list.size();
                // The length counts every byte after the first four, big-endian: a 70-byte list
                // gives 66, written as 0x00 and 0x42. It must be set before getByteArray reads the
                // list.
                ByteArrayList.list.set(2,(byte)((size-4)>>8));
                ByteArrayList.list.set(3,(byte)((size-4)&0XFF));
                byte[] sendData = ByteArrayList.getByteArray();

                try
                {
                    InetAddress IP = InetAddress.getByName("127.0.0.1");
                    // Sends size bytes, which is the whole assembled message, including the
                    // closing tag.
                    DatagramPacket clientPacket = new DatagramPacket(sendData, size, IP, 6037);
                    try
                    {
                        sock.send(clientPacket);

                        // A longer reply is cut to 1024 bytes; the full buffer is returned, and
                        // parseReply reads the length from bytes 2-3.
                        byte[] pkt = new byte[1024];
                        DatagramPacket svrPacket = new DatagramPacket(pkt, 1024);
                        sock.receive( svrPacket );

                        return pkt;
                    }
                    catch (InterruptedIOException ste)
                    {
                        Log.e(_TAG, "SetIncomingCall sock.receive timeout!!!");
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
                // Runs on every path, including the successful return, so the socket is always
                // closed.
                if (sock != null)
                    sock.close();
            }
        }
    	return null;
    }

    @Override
    protected void onPostExecute(byte[] rxMsg)
    {
        // With no reply, the failure is only logged and the callback is not called.
        if(rxMsg == null)
        {
            Log.e(_TAG, "設置 SetIncomingCall 失敗 cd.push_event : "+cd.push_event);
        }

        else
        {
            int failedReason = parseReply( rxMsg );


            if(failedReason==0)
            {

                // The callback runs before the bit is set and stored below, so it fires even if
                // the Realm update that follows fails.
                if(mCallBack != null) {
                    mCallBack.onSccuess();
                }

                // Sets the same bit that was requested, so stored state matches what was sent.
                cd.push_event |=  0x02;
                Log.e(_TAG, "設置 SetIncomingCall 成功 cd.push_event : "+cd.push_event);
                shareData.updateCamera2DB(cd.camId,cd);

                // The transaction runs synchronously; a camId with no CameraInfo row leaves Realm
                // unchanged, although ZwaveShareData was already updated.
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
                Log.e(_TAG, "設置 SetIncomingCall 失敗 failedReason : "+failedReason);
            }
        }
    }


    /**
     * Returns 0 on success, -1 for wrong magic bytes, -2 when byte 4 is not 1, -3 when byte 5 is
     * not 0x88, and otherwise the failure reason from the reply's entries, which start at index 6.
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
            // Without a type-9 entry, responseCode stays 1 and the result is failedReason, which
            // is itself 1 unless a type-10 entry sets it.
            byte failedReason = 1; /* 1:FAILEDREASON_OTHERERROR*/
            byte modelID  = 0; /* 0:Unknown model*/

            /* parse TLV section */
            for (int i = 6 ; i < varLen + 3; /* do not increment i here */ )
            {
                /* get TLV */
                switch (pkt[i])
                {
                    // Each entry is a type byte, a length byte and a value whose first byte alone
                    // is read. Example: entry 9,1,0 at index 6 sets responseCode 0 and moves i to
                    // 9; with varLen 6 the loop then stops at index 9, and 0 is returned.
                    case 1:
                        break;
                    case 10:   /* failed reason */
                        failedReason = pkt[i+2];
                        break;
                    // The cast matches the signed byte value -30 that 226 becomes when read from
                    // the packet.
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

        // Reached only when the magic bytes differ, because every other path returns earlier.
        return -1; // Unexpected Failed

    }
    
    
}
