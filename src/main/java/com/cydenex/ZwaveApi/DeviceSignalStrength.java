/*
 * Decodes one signal-strength report for a node from a raw reply. It reads the node's own dBm
 * reading and rates it, collects the non-zero repeater entries, and turns the trailing timestamp
 * into a GMT date string. All of the work happens once in the constructor, and the getters only
 * return what parse stored.
 */
package com.cydenex.ZwaveApi;

import com.cydenex.utility.LogUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.TimeZone;

public class DeviceSignalStrength {
    private int len;
    private int dbmOfSelf;
    private boolean hasSignalStrength;
    private boolean doNotShowTime = false;
    /**
     * Defaults to OK, so a report that does not start with 0x77, or a positive dBm that matches no
     * special code, keeps OK.
     */
    private RATING rating = RATING.OK;
    private int currentNodeId;
    private ArrayList<RepeaterData> repeaterDataArrayList = new ArrayList<>();
    private String time = "";

    String TAG = "DeviceSignalStrength";

    public DeviceSignalStrength(int currentNodeId, byte[] values) {
        this.currentNodeId = currentNodeId;
        parse(currentNodeId, values);
    }

    private void parse(int currentNodeId, byte[] values) {
        ByteBuffer reader = ByteBuffer.wrap(values);
        // Byte 6 is the command class (0x77), followed by the data length, the own signal strength,
        // (nodeId, dbm) pairs of the repeaters and a little-endian timestamp in seconds.
        reader.position(6);
        byte cls = reader.get();
        if (cls == 0x77) {
            hasSignalStrength = true;
            // Masked to 0..255, while dbmOfSelf stays a signed byte, so for example 0xB5 reads as
            // -75 and is rated OK.
            len = reader.get() & 0xff;
            dbmOfSelf = reader.get();

            // 0x7C to 0x7F are status codes rather than readings. The measured ranges are 0 to -50
            // VERY_GOOD, -51 to -67 GOOD, -68 to -75 OK, and -76 or lower BAD.
            switch (dbmOfSelf) {
                case 0x7F:
                case 0x7c:
                    rating = RATING.NOT_AVAILABLE;
                    break;
                case 0x7E:
                    rating = RATING.TOO_HIGH;
                    break;
                case 0x7D:
                    rating = RATING.TOO_LOW;
                    break;
                default:
                    if(dbmOfSelf <=0 && dbmOfSelf>=-50) rating = RATING.VERY_GOOD;
                    else if(dbmOfSelf<=-51 && dbmOfSelf>=-67) rating = RATING.GOOD;
                    else if(dbmOfSelf<=-68 && dbmOfSelf>=-75) rating = RATING.OK;
                    else if(dbmOfSelf <=-76) rating = RATING.BAD;
                    break;
            }
            LogUtils.e(TAG, "currentNodeId = " + currentNodeId + " dbm = " + dbmOfSelf + ", rate:" + rating.toString());

            // len counts the own-dBm byte plus the repeater pairs. For example, len 5 leaves 4
            // bytes, which form two (nodeId, dbm) pairs. A len of 0 makes the size -1 and the
            // allocation throws.
            int s_len = len - 1;
            byte[] s = new byte[s_len];
            reader.get(s, 0, len - 1);
            ByteBuffer signalBuf = ByteBuffer.wrap(s);

            while (signalBuf.hasRemaining()) {
                int nodeId = signalBuf.get() & 0xFF;
                int dbm = signalBuf.get();

                // Pairs with node id 0 are skipped, so the list holds only real repeaters.
                if (nodeId != 0) {
                    repeaterDataArrayList.add(new RepeaterData(nodeId, dbm));
                    LogUtils.e(TAG, "nodeId = " + nodeId + " dbm = " + dbm);
                }
            }

            // The list is reversed after collection, so the last pair in the report comes first.
            Collections.reverse(repeaterDataArrayList);

            // Only the 4-byte timestamp is little-endian, and the order is set back afterwards.
            // The value is signed seconds, multiplied by 1000 for milliseconds.
            reader.order(ByteOrder.LITTLE_ENDIAN);
            long time = reader.getInt();
            reader.order(ByteOrder.BIG_ENDIAN);

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            calendar.setTimeInMillis(time * 1000L);

            // Decoded years before 2019 set doNotShowTime and leave time empty, so callers can
            // hide the time instead of showing a wrong date.
            if (calendar.get(Calendar.YEAR) >= 2019) {
                this.time = sdf.format(calendar.getTime());
            } else {
                this.doNotShowTime = true;
                this.time = "";
            }

            LogUtils.e(TAG, "Time = " + this.time + ", doNotShowTime:" + doNotShowTime);

        }

    }

    public String getTime() {
        return time;
    }

    public boolean isHasSignalStrength() {
        return hasSignalStrength;
    }

    public boolean isDoNotShowTime()
    {
        return doNotShowTime;
    }

    public int getLen() {
        return len;
    }

    public int getDbmOfSelf() {
        return dbmOfSelf;
    }

    public RATING getRating() {
        return rating;
    }

    public int getCurrentNodeId() {
        return currentNodeId;
    }

    public ArrayList<RepeaterData> getRepeaterDataArrayList() {
        return repeaterDataArrayList;
    }

    public enum RATING{
        VERY_GOOD,
        GOOD,
        OK,
        BAD,
        TOO_LOW,
        TOO_HIGH,
        NOT_AVAILABLE
    }

    /**
     * An inner class, so each RepeaterData is tied to the DeviceSignalStrength that parsed it; its
     * node id is unsigned and its dBm is signed.
     */
    public class RepeaterData{
        private int nodeIdOfRepeater;
        private int dbmOfRepeater;
        public RepeaterData(int nodeIdOfRepeater, int dbmOfRepeater) {
            this.nodeIdOfRepeater = nodeIdOfRepeater;
            this.dbmOfRepeater = dbmOfRepeater;
        }

        public int getNodeIdOfRepeater() {
            return nodeIdOfRepeater;
        }

        public int getDbmOfRepeater() {
            return dbmOfRepeater;
        }
    }

}
