/*
 * Holds one outgoing device command: node id, command class, control event, command status, send
 * type and integer parameters. The event starts as IDEL. The view holder reads it to pick an
 * animation and sends the package only when it is neither IDEL nor FAILED.
 */
package com.cydenex.mCamView2.DevicePageUtils;

import com.cydenex.utility.ZwaveAllInfoData;

public class DeviceSendPackage {
    private int nodeId;
    private int cmdClass;
    private ControlEvent controlEvent = ControlEvent.IDEL;
    private ZwaveAllInfoData.CmdStatus cmdStatus;
    private int send_cmd_type;
    private int[] parameters;

    /**
     * Leaves node id and command class at 0.
     */
    public DeviceSendPackage(){
    }

    public DeviceSendPackage(int nodeId,int classCmd){
        this.nodeId = nodeId;
        this.cmdClass = classCmd;
    }

    public int getNodeId() {
        return nodeId;
    }

    public int getCmdClass(){
        return cmdClass;
    }

    public ZwaveAllInfoData.CmdStatus getCmdStatus() {
        return cmdStatus;
    }

    public void setCmdStatus(ZwaveAllInfoData.CmdStatus cmdStatus) {
        this.cmdStatus = cmdStatus;
    }

    public ControlEvent getControlEvent(){
        return controlEvent;
    }

    public void setControlEvent(ControlEvent event){
        this.controlEvent = event;
    }

    public void setSend_cmd_type(int t) { this.send_cmd_type = t;}

    public int getSend_cmd_type() { return send_cmd_type;}

    public void setParameters(int[] params) { this.parameters = params;}

    public int[] getParameters() { return parameters;}

}
