/*
 * Holds the phone's public and private IPv4 addresses as dotted strings in one shared instance and
 * converts them to and from 4-byte arrays. The public address is written from a byte array through
 * setPublicIp. The private address is filled in by a background thread that reads the Wi-Fi
 * connection, so getPrivateIp can still return the old value, empty at first, until that thread
 * finishes.
 */
package com.cydenex.utility;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.math.BigInteger;
import java.net.Inet4Address;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 *
 * 紀錄 Phone ip
 *
 */
public class PhoneIPInfo {

    private String publicIp = "";
    private String privateIp = "";
    private static String TAG = "PhoneIPInfo";

    private static PhoneIPInfo phoneIPInfo;

    /**
     * Creates the instance on the first call; later calls return the same object.
     */
    public static PhoneIPInfo getInstance(){
        if(phoneIPInfo == null){
            phoneIPInfo = new PhoneIPInfo();
        }
        return phoneIPInfo;
    }

    public void setPublicIp(byte[] publicIpByteStr){
        ByteBuffer bb = ByteBuffer.wrap(publicIpByteStr);
        int ip1 = bb.get() & 0xff;
        int ip2 = bb.get() & 0xff;
        int ip3 = bb.get() & 0xff;
        int ip4 = bb.get() & 0xff;

        publicIp = "";
        publicIp += ip1;
        publicIp += ".";
        publicIp += ip2;
        publicIp += ".";
        publicIp += ip3;
        publicIp += ".";
        publicIp += ip4;
    }

    public void initPhoneIPInfoData(Context context){
        doGetPrivateIp(context);
    }

    /**
     * Reverses setPublicIp: each dotted part becomes one byte, so "192" turns into -64. An empty
     * string splits into one empty part whose parse fails, so all four bytes stay zero. Any
     * exception is printed and the bytes filled so far are returned.
     */
    public byte[] getPublicIpByteArray(){
        byte[] ipArray = new byte[4];
        try{
            String[] ipSTR = publicIp.split("\\.");
            int index = 0;
            for (String item : ipSTR){
                ipArray[index] = Integer.valueOf(item).byteValue();
                index ++;
            }
        }catch (Exception e){e.printStackTrace();}

        return ipArray;
    }

    /**
     * Uses the same conversion for the private address, so before the background lookup has set it
     * the result is four zero bytes.
     */
    public byte[] getPrivateIpByteArray(){
        byte[] ipArray = new byte[4];
        try{
            String[] ipSTR = privateIp.split("\\.");
            int index = 0;
            for (String item : ipSTR){
                ipArray[index] = Integer.valueOf(item).byteValue();
                index ++;
            }
        }catch (Exception e){e.printStackTrace();}

        return ipArray;
    }

    public String getPrivateIp(){
        return privateIp;
    }

    /**
     * Returns at once: a null context empties the address, otherwise the address is set later by
     * the new thread.
     */
    public void doGetPrivateIp(Context context){
        if(context == null){
            privateIp = "";
            return;
        }

        new Thread(() -> {
            Context myContext = context.getApplicationContext();
            WifiManager wm = (WifiManager)myContext.getSystemService(Context.WIFI_SERVICE);
            int ipAddress = wm != null ? wm.getConnectionInfo().getIpAddress() : 0;
            // On little-endian devices the bytes are reversed so that BigInteger.toByteArray
            // yields the first octet first; for example 0x1401A8C0 becomes 0xC0A80114, giving the
            // bytes C0 A8 01 14, that is 192.168.1.20.
            if (ByteOrder.nativeOrder().equals(ByteOrder.LITTLE_ENDIAN))
            {
                ipAddress = Integer.reverseBytes(ipAddress);
            }
            byte[] ipByteArray = BigInteger.valueOf((long)ipAddress).toByteArray();

            String ipAddressString;
            try
            {
                // An address of 0, as when no WifiManager is available, gives a one-byte array
                // that getByAddress rejects, so the private IP becomes empty.
                ipAddressString = Inet4Address.getByAddress(ipByteArray).getHostAddress();
            }
            catch (UnknownHostException ex)
            {
                ipAddressString = "";
            }
            privateIp = ipAddressString;
        }).start();

    }

}
