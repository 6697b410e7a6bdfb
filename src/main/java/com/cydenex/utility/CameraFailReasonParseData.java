/*
 * Decodes a received GSSc message into the fields of a camera failure response. The bytes are
 * wrapped in a GSScMessage, and each TLV is matched by its type code so that its value lands in a
 * public field. The one-argument constructor decodes at once on the caller's thread and also reads
 * the message type, channel, fail-code flag and public IP value. The two-argument constructor
 * decodes on a new thread and then hands the result to the listener. cleanData drops the held
 * message and overwrites the raw bytes once the caller is done.
 */
package com.cydenex.utility;

import android.util.Log;

import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.TLV;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class CameraFailReasonParseData
{
    private final String TAG = "FailReasonParseData";

    public byte[] rxMsg;

    public int messageType = 0;
    public int responseCode = 0;
    /**
     * -1 means no TLV of type 1 was seen; any value that is present is read as a signed byte.
     */
    public int channel = -1;
    public int failReason = 0;

    /**
     * Records only that a type 204 TLV with at least one value byte was present; the code itself
     * is only logged.
     */
    public boolean hasFailCode = false;

    public String cameraId = "";

    public GSScMessage GSScMessage;

    public interface OnParseCompleted
    {
        public void OnParseCompleted(CameraFailReasonParseData failReasonParseData);
    }

    /**
     * Set only by the two-argument constructor, so it stays null for the synchronous one;
     * cleanData resets it to null.
     */
    private OnParseCompleted listener;

    public CameraFailReasonParseData(byte[] rxMsg)
    {
        this.rxMsg = rxMsg;
        this.GSScMessage = new GSScMessage(rxMsg);
        messageType = GSScMessage.getMsgType();

        for (TLV tlv : GSScMessage.getTlvs())
        {
            // Each TLV value gets its own buffer, so an empty or short value skips only its own
            // field; get() returns a signed byte, so a value byte of 0xC8 is stored as -56.
            ByteBuffer buffer = ByteBuffer.wrap(tlv.getBuffer());
            switch (tlv.getType())
            {
                // response code
                case 9:
                    if (buffer.hasRemaining())
                        responseCode = buffer.get();
                    break;
                // camera id
                case 2:
                    // Only the first 9 value bytes are decoded as UTF-8, so longer values are cut
                    // to 9 bytes; a value shorter than 9 leaves cameraId as the empty string.
                    if (buffer.remaining() >= 9)
                    {
                        byte[] macArray = new byte[9];
                        buffer.get(macArray, 0, 9);
                        try
                        {
                            cameraId = new String(macArray, "UTF-8").intern();
                        }
                        catch( UnsupportedEncodingException e )
                        {
                            e.printStackTrace();
                        }
                    }
                    break;
                // fail reason
                case 10:
                    if (buffer.hasRemaining())
                        failReason = buffer.get();
                    break;
                // channel
                case 1:
                    if (buffer.hasRemaining())
                        channel = buffer.get();
                    break;
                // fail code
                case 204:
                    if (buffer.hasRemaining())
                    {
                        hasFailCode = true;
                        Log.i(TAG, "CameraFailReasonParseData: fail code = "+buffer.get());
                    }
                    break;
                // public IP address
                case 221:
                    // Checks the TLV's declared length rather than the buffer, and passes the
                    // whole value buffer, not just 4 bytes, to the shared PhoneIPInfo instance.
                    if(tlv.getLength() >= 4)
                    {
                        PhoneIPInfo.getInstance().setPublicIp(tlv.getBuffer());
                    }
                    break;

            }
        }
        Log.i(TAG,"cameraId:"+cameraId+" ,messageType:"+messageType+" ,responseCode:"+responseCode+" ,failReason:"+failReason+" ,hasFailCode:"+hasFailCode+" ,channel:"+channel);
    }

    public CameraFailReasonParseData(byte[] rxMsg, OnParseCompleted listener)
    {
        this.rxMsg = rxMsg;
        this.listener = listener;
        parse(rxMsg);
    }

    /**
     * The constructor returns before any field is set, so read the fields only inside
     * OnParseCompleted, which runs on the worker thread rather than the caller's. Only types 9, 2
     * and 10 are handled here, so messageType, channel and hasFailCode keep their defaults and the
     * GSScMessage field stays null.
     */
    private void parse(final byte[] rxMsg)
    {
        new Thread(() -> {
            GSScMessage gsScMessage = new GSScMessage(rxMsg);
            for (TLV tlv : gsScMessage.getTlvs())
            {
                ByteBuffer buffer = ByteBuffer.wrap(tlv.getBuffer());
                switch (tlv.getType())
                {
                    // response code
                    case 9:
                        if (buffer.hasRemaining())
                            responseCode = buffer.get();
                        break;
                    // camera id
                    case 2:
                        if (buffer.remaining() >= 9)
                        {
                            byte[] macArray = new byte[9];
                            buffer.get(macArray, 0, 9);
                            try
                            {
                                cameraId = new String(macArray, "UTF-8").intern();
                            }
                            catch( UnsupportedEncodingException e )
                            {
                                e.printStackTrace();
                            }
                        }
                        break;
                    // fail reason
                    case 10:
                        if (buffer.hasRemaining())
                            failReason = buffer.get();
                        break;

                }
            }
            Log.i(TAG,"cameraId:"+cameraId+" ,responseCode:"+responseCode+" ,failReason:"+failReason);
            if(listener != null)
                listener.OnParseCompleted(this);
        }).start();
    }

    /**
     * Because the constructors store the passed array itself, the fill overwrites the caller's
     * array with 1s too. Only the TLV list of the message kept by the synchronous constructor is
     * cleared. The gc and runFinalization calls are requests the runtime is free to ignore.
     */
    public void cleanData()
    {
        listener = null;
        if(this.rxMsg != null)
            Arrays.fill(this.rxMsg, (byte)1);
        this.rxMsg = null;
        if(GSScMessage != null)
            GSScMessage.getTlvs().clear();
        this.GSScMessage = null;

        Runtime.getRuntime().gc();
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
    }

    @Override
    public String toString()
    {
        return ("Camera ID:" + cameraId + " ,messageType:" + messageType + " ,responseCode:" + responseCode + " ,failReason:"+failReason + " ,hasFailCode:"+hasFailCode + " ,channel:"+channel);
    }
}
