/*
 * Holds one multi-channel association group decoded from a fixed block of bytes: the group id, the
 * entry count the device reports, and the node and end point pairs read from the block.
 */
package com.cydenex.mCamView2.ZwaveAssociation;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public class GroupMultiAssociation {

    private int groupId;
    /**
     * This is the count as reported, which can exceed getGroupNodes().size() when parsing stops at
     * a zero pair.
     */
    private int endCounts;
    private ArrayList<GroupNode> groupNodes = new ArrayList<GroupNode>();


    public GroupMultiAssociation(int groupId, int endCounts, byte[] rawData){
        this.groupId = groupId;
        this.endCounts = endCounts;

        if(this.endCounts > 0){

            ByteBuffer byteBuffer = ByteBuffer.wrap(rawData);

            for(int i = 0; i < this.endCounts; i++){
                // Each pair is two unsigned bytes, node first and then end point, so rawData must
                // hold 2 × endCounts bytes unless a zero pair ends the list sooner.
                int nodeId =  byteBuffer.get() & 0xFF;
                int endPoint = byteBuffer.get() & 0xFF;

                // A zero node or zero end point marks the end of the used entries, and later pairs
                // are not read.
                if(nodeId == 0 || endPoint == 0){
                    break;
                }

                groupNodes.add(new GroupNode(nodeId, endPoint));
            }

        }
    }

    public int getGroupId(){
        return this.groupId;
    }

    public int getEndCounts(){
        return this.endCounts;
    }

    public ArrayList<GroupNode> getGroupNodes(){
        return this.groupNodes;
    }


    public static class GroupNode{
        private int nodeId;
        private int endPointId;

        public GroupNode(int nodeId, int endPointId){
            this.nodeId = nodeId;
            this.endPointId = endPointId;
        }

        public int getNodeId(){
            return this.nodeId;
        }

        public int getEndPointId(){
            return this.endPointId;
        }


    }
}
