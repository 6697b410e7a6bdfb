/*
 * Decodes a device's association report: a 4-byte header that is skipped, then a node id byte, a
 * group count byte, and that many 84-byte blocks, each parsed into a GroupAssociation.
 */
package com.cydenex.mCamView2.ZwaveAssociation;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public class ZwaveAssociationData {
    private int nodeId;
    private int groupCounts;

    private ArrayList<GroupAssociation> groupList = new ArrayList<GroupAssociation>();


    public ZwaveAssociationData(byte[] rawData){

        ByteBuffer byteBuffer = ByteBuffer.wrap(rawData);

        // Input shorter than 4 bytes throws BufferUnderflowException here.
        byteBuffer.getInt();

        // nothing after the 4-byte header means no association info
        if(byteBuffer.hasRemaining()){
            this.nodeId = byteBuffer.get() & 0xFF;
            this.groupCounts = byteBuffer.get() & 0xFF;

            // The report needs 6 + 84 × groupCounts bytes in total; two groups need 174 bytes, and
            // fewer makes the block read throw BufferUnderflowException.
            for(int i = 0; i < this.groupCounts; i++){

                byte[] groupData = new byte[84];
                byteBuffer.get(groupData, 0, 84);
                groupList.add(new GroupAssociation(groupData));

            }
        }
    }


    public int getNodeId() {
        return nodeId;
    }

    public int getGroupCounts() {
        return groupCounts;
    }

    public ArrayList<GroupAssociation> getGroupList() {
        return groupList;
    }

    @Override
    public String toString() {
        return "nodeId:" + this.nodeId +
                ", groupCounts:" + this.groupCounts +
                ", groupList size:" + this.groupList.size();
    }
}
