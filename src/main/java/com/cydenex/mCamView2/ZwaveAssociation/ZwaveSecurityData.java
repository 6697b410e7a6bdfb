/*
 * Decodes a node list report: a 4-byte big-endian value kept as getNodeId, then, if more bytes
 * follow, a 4-byte true node id and one unsigned node id per remaining byte.
 */
package com.cydenex.mCamView2.ZwaveAssociation;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public class ZwaveSecurityData {

    private int getNodeId = 0;
    private int trueNodeId = 0;
    private ArrayList<Integer> arrayNodeId = new ArrayList<Integer>();

    public ZwaveSecurityData(byte[] rawData){

        ByteBuffer byteBuffer = ByteBuffer.wrap(rawData);

        this.getNodeId = byteBuffer.getInt();
        if(byteBuffer.hasRemaining()) {
            this.trueNodeId = byteBuffer.getInt();

            // Every byte after offset 8 is a node id, so 11 bytes give three ids; with only 4
            // bytes, trueNodeId stays 0 and the list stays empty.
            while(byteBuffer.hasRemaining()) {
                this.arrayNodeId.add(byteBuffer.get() & 0xFF);
            }
        }

    }

    public int getGetNodeId() {
        return getNodeId;
    }

    public int getTrueNodeId() {
        return trueNodeId;
    }

    public ArrayList<Integer> getArrayNodeId() {
        return arrayNodeId;
    }

    @Override
    public String toString() {
        return "ZwaveSecurityData{" +
                "getNodeId=" + getNodeId +
                ", trueNodeId=" + trueNodeId +
                ", arrayNodeId size=" + arrayNodeId.size() +
                '}';
    }
}
