/*
 * Carries one command for a device node; every field is set only in a constructor. The two shorter
 * constructors build a master, whole-node command with channel 0. The six-argument one builds a
 * per-channel command that also carries a sub command and the last stored level.
 */
package com.cydenex.utility.Dialog.MultiChannel;

public class MultiChannelData {
    private int nodeId;
    private int channel;
    private int cmdClass;
    /**
     * Stays 0x01 for master commands, since only the six-argument constructor overwrites it.
     */
    private int subCmd = 0x01;
    private int value;
    private int currentValue;
    private boolean isMaster = false;
    private boolean isStop = false;

    public MultiChannelData(int id, int class_id, int value) {
        this.nodeId = id;
        this.isMaster = true;
        this.cmdClass = class_id;
        this.value = value;
    }

    public MultiChannelData(int id, int class_id, boolean on) {
        this.nodeId = id;
        this.isMaster = true;
        this.cmdClass = class_id;
        // Encodes the boolean as 0xFF for on and 0x00 for off.
        this.value = on ? 0xFF : 0x00;
    }

    public boolean isStop(){
        return isStop;
    }

    /**
     * now is the level currently stored for the channel; MultiChannelTask reports it back as the
     * recovery value when the device rejects the command.
     */
    public MultiChannelData(int id, int channel, int class_id, int value, int sub_cmd, int now) {
        this.nodeId = id;
        this.channel = channel;
        this.cmdClass = class_id;
        this.subCmd = sub_cmd;
        this.value = value;
        this.currentValue = now;
        // switch multilevel (0x26) stop-level-change command
        if(class_id == 0x26 && sub_cmd == 0x05){
            isStop = true;
        }
    }


    public boolean isMaster() {
        return isMaster;
    }

    public int getNodeId() {
        return nodeId;
    }

    public int getChannel() {
        return channel;
    }

    public int getCmdClass() {
        return cmdClass;
    }

    public int getValue() {
        return value;
    }

    public int getCurrentValue() {
        return currentValue;
    }

    public int getSubCmd() {
        return subCmd;
    }
}
