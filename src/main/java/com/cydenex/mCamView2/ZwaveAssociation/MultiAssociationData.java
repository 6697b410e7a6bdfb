/*
 * Decodes a device's multi-channel association report. It starts with an 8-byte header: a 4-byte
 * big-endian node id, one byte for the multi-channel node id, one allow-flag byte and two skipped
 * bytes. Only when the flag is non-zero does a run of 24-byte group records follow, each parsed
 * into a GroupMultiAssociation. Groups are later found by id in the parsed list.
 */
package com.cydenex.mCamView2.ZwaveAssociation;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public class MultiAssociationData {

    //4 byte Real nodeId, 1 byte multiChannel node id, 1 byte allow multi-association

    private int nodeId;
    private int nodeMultiId;
    private int allowMultiAssociation;

    private ArrayList<GroupMultiAssociation> groupList = new ArrayList<GroupMultiAssociation>();


    public MultiAssociationData(byte[] rawData){
        //NodeId, nodeMultiId, 0x00

        ByteBuffer byteBuffer = ByteBuffer.wrap(rawData);
        this.nodeId = byteBuffer.getInt();
        this.nodeMultiId = byteBuffer.get() & 0xFF;
        this.allowMultiAssociation = byteBuffer.get() & 0xFF;
        // Skips the two header bytes that carry no field here, so group records start at offset 8.
        byteBuffer.getShort();
        if(this.allowMultiAssociation > 0) {
            // Reads records until the buffer is empty, so the bytes after the header must be a
            // multiple of 24; a shorter tail makes the 22-byte read throw
            // BufferUnderflowException.
            while (byteBuffer.hasRemaining()) {
                int groupId = (byteBuffer.get() & 0xFF);
                int endCounts = byteBuffer.get() & 0xFF;
                byte[] groupData = new byte[22];
                byteBuffer.get(groupData, 0, 22);
                groupList.add(new GroupMultiAssociation(groupId, endCounts, groupData));
            }
        }
    }


    public int getNodeId(){
        return this.nodeId;
    }

    public int getNodeMultiId(){
        return this.nodeMultiId;
    }

    public int getAllowMultiAssociation(){
        return this.allowMultiAssociation;
    }

    public ArrayList<GroupMultiAssociation> getGroupList(){
        return this.groupList;
    }

    /**
     * A linear search returns the first group with this id, or null when none matches.
     */
    public GroupMultiAssociation getGroupMultiAssociationByGroupId(int groupId){
        for(GroupMultiAssociation groupMultiAssociation : this.groupList){
            if(groupMultiAssociation.getGroupId() == groupId)
                return groupMultiAssociation;
        }

        return null;
    }


    @Override
    public String toString() {
        return "MultiAssociationData{" +
                "nodeId:" + this.nodeId +
                ", nodeMultiId:" + this.nodeMultiId +
                ", allowMultiAssociation:" + this.allowMultiAssociation +
                ", groupList size:" + this.groupList.size() +
                '}';
    }
}
