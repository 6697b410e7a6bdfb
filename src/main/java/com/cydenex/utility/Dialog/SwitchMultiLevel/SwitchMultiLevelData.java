/*
 * Describes a multilevel switch command for one node. Node id, command class and level are fixed
 * at construction. The command type starts as NORMAL, and the duration stays 0 until setDuration
 * is called.
 */
package com.cydenex.utility.Dialog.SwitchMultiLevel;

public class SwitchMultiLevelData {
    /**
     * Tags the kind of command the data carries; nothing in this class ties the duration field to
     * DURATION.
     */
    public enum CommandType {
        NORMAL,
        STOP,
        DURATION,
    }

    private int nodeId;
    private int cmdClass;
    private int multiLevelValue;
    private int duration;
    private CommandType commandType;

    public SwitchMultiLevelData(int nodeId, int cmdClass, int value) {
        commandType = CommandType.NORMAL;
        this.nodeId = nodeId;
        this.cmdClass = cmdClass;
        this.multiLevelValue = value;
    }

    public void setCommandType(CommandType cmdType) {
        commandType = cmdType;
    }

    public CommandType getCommandType() {
        return commandType;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getNodeId() {
        return nodeId;
    }

    public int getCmdClass() {
        return cmdClass;
    }

    public int getMultiLevelValue() {
        return multiLevelValue;
    }
}
