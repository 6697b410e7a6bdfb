package com.cydenex.ZwaveApi;

import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.ZwaveAssociation.GroupMultiAssociation;
import com.cydenex.utility.StringUtils;
import com.cydenex.utility.ZwaveOTAUpdate.ZwaveOTAUpdateData;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Builds the gateway (Z-Wave) requests sent to the local GSSc service (UDP 6037). Each is a
 * transparent message (0xFD) with tags 1, 2, 14, 15, 248 (get 0 / set 1), the properties in 249
 * as version-two TLVs, then 254, like the other request factories of the tree. A get lists the
 * record types it wants; the reply carries those records inside its tag 249.
 * Commands to a node travel as Z-Wave frames in property 0xCA: node id, frame length, command
 * class, command, parameters.
 */
public class ZwaveRequestDataFactory {

    private static final byte[] req_get_type = {0x00, 0x00, 0x00, 0x00, 0x00};
    private static final byte[] req_set_type = {0x01, 0x00, 0x00, 0x00, 0x00};

    // records and properties (tag 249)
    public static final int TAG_ZWAVE_COMMAND = 0xCA;
    public static final int TAG_TOTAL_NODE_COUNT = 0xCD;
    public static final int TAG_DEVICE_INFO_FIRST = 0xCF;
    public static final int TAG_DEVICE_INFO_BY_ID = 0xD3;
    public static final int TAG_REMOVE_FAILED_NODE = 0xD4;
    public static final int TAG_REPLACE_FAILED_NODE = 0xD1;
    public static final int TAG_DEVICE_NAME = 0xD2;
    public static final int TAG_ROOM_INFO = 0xDA;
    public static final int TAG_SCENE_INFO = 0xE3;
    public static final int TAG_SCENE_COUNT = 0xE4;
    public static final int TAG_DEVICE_INFO_SECOND = 0xF0;
    public static final int TAG_MULTI_CHANNEL_NUMBERS = 0xE8;
    public static final int TAG_GROUP_INFO = 0xF4;
    public static final int TAG_USER_ACCOUNT = 0xFE;
    public static final int TAG_WAKEUP_INFO = 0x105;
    public static final int TAG_ZMOTE_CHANNEL_REMOVE = 0x10E;
    public static final int TAG_ZMOTE_CHANNEL_TYPE = 0x10F;
    public static final int TAG_USER_CODE_SEARCH = 0x118;
    public static final int TAG_USER_CODE_LIST = 0x119;
    public static final int TAG_ZWAVE_OTA = 0x124;
    public static final int TAG_SMART_START_LIST = 285;
    public static final int TAG_SAME_SECURITY_LIST = 288;
    public static final int TAG_ASSOCIATION_INFO = 289;
    public static final int TAG_AWS_RECORD = 306;
    public static final int TAG_PRIVACY_MODE = 308;
    public static final int TAG_ZWAVE_FREQUENCY = 0x139;
    public static final int TAG_RTMP_STATUS = 314;
    public static final int TAG_RTMP_URL = 315;
    public static final int TAG_RTMP_KEY = 316;
    public static final int TAG_AUTO_REBOOT = 317;
    public static final int TAG_AUTO_REBOOT_TIME = 318;
    public static final int TAG_AUTO_REBOOT_KEEP = 319;
    public static final int TAG_RTMP_MIC = 323;
    public static final int TAG_MULTI_ASSOCIATION_INFO = 340;

    // command classes of the node frames
    private static final int COMMAND_CLASS_DOOR_LOCK = 0x62;
    private static final int DOOR_LOCK_OPERATION_SET = 0x01;
    private static final int COMMAND_CLASS_USER_CODE = 0x63;
    private static final int MASTER_CODE_SET = 0x0E;
    private static final int COMMAND_CLASS_CONFIGURATION = 0x70;
    private static final int CONFIGURATION_SET = 0x04;
    private static final int CONFIGURATION_GET = 0x05;
    private static final int COMMAND_CLASS_SOUND_SWITCH = 0x79;
    private static final int SOUND_SWITCH_CONFIGURATION_SET = 0x05;
    private static final int SOUND_SWITCH_TONE_PLAY_SET = 0x08;

    /**
     * Opens a connection to the gateway camId. boardCmd 9 keeps the connection for device updates
     * (port 6038); 0, 1 and 2 ask for the SD card, NAS or time lapse file list, which arrives on
     * port 6038. byVideoPassword tells whether password is the video password or the account's.
     */
    public static byte[] setupCameraConnection(String camId, String account, String password, boolean byVideoPassword, int boardCmd) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0xAB);
        out.write(0xCD);
        out.write(0);
        out.write(0);
        out.write(0x01);                        // message format version
        out.write(0x03);                        // play request, reply 0x04
        writeElement(out, 0x01, new byte[]{0});  // channel
        writeString(out, 0x02, camId);
        writeString(out, 0x0E, account);
        writeString(out, 0x0F, password);
        writeElement(out, 0xCB, new byte[]{(byte) (byVideoPassword ? 1 : 0)});
        writeElement(out, 0x06, new byte[]{(byte) boardCmd});
        out.write(0xFE);
        byte[] packet = out.toByteArray();
        int length = packet.length - 4;
        packet[2] = (byte) (length >> 8);
        packet[3] = (byte) length;
        return packet;
    }

    public static byte[] getTotalNodeCount(String camId, String account, String password) {
        return get(camId, account, password, TAG_TOTAL_NODE_COUNT);
    }

    /** The first 30 devices (records 0xCF). */
    public static byte[] getDeviceInfo(String camId, String account, String password) {
        return get(camId, account, password, TAG_DEVICE_INFO_FIRST);
    }

    /** The devices beyond the first 30 (records 0xF0). */
    public static byte[] getSecoundDeviceInfo(String camId, String account, String password) {
        return get(camId, account, password, TAG_DEVICE_INFO_SECOND);
    }

    /** The device count (0xCD) and the first 30 devices (0xCF). */
    public static byte[] getFirstDeviceInfo(String camId, String account, String password) {
        return get(camId, account, password, TAG_TOTAL_NODE_COUNT, TAG_DEVICE_INFO_FIRST);
    }

    public static byte[] getFirstAndSecondZwaveAllInfo(String camId, String account, String password) {
        return get(camId, account, password, TAG_TOTAL_NODE_COUNT, TAG_DEVICE_INFO_FIRST, TAG_DEVICE_INFO_SECOND);
    }

    public static byte[] getRoomInfo(String camId, String account, String password) {
        return get(camId, account, password, TAG_ROOM_INFO);
    }

    public static byte[] getGroupInfo(String camId, String account, String password) {
        return get(camId, account, password, TAG_GROUP_INFO);
    }

    /** The scene count (0xE4) and the scenes (0xE3). */
    public static byte[] getSceneAllInfo(String camId, String account, String password) {
        return get(camId, account, password, TAG_SCENE_COUNT, TAG_SCENE_INFO);
    }

    public static byte[] getUserAccountInfo(String camId, String account, String password) {
        return get(camId, account, password, TAG_USER_ACCOUNT);
    }

    public static byte[] getDeviceAndRoomInfo(String camId, String account, String password) {
        return get(camId, account, password, TAG_TOTAL_NODE_COUNT, TAG_DEVICE_INFO_FIRST, TAG_ROOM_INFO);
    }

    public static byte[] getDeviceRoomGroupAllInfoForMainPage(String camId, String account, String password) {
        return get(camId, account, password, TAG_TOTAL_NODE_COUNT, TAG_DEVICE_INFO_FIRST, TAG_ROOM_INFO, TAG_GROUP_INFO);
    }

    public static byte[] getZwaveAllInfoForEventHistory(String camId, String account, String password) {
        return get(camId, account, password, TAG_TOTAL_NODE_COUNT, TAG_DEVICE_INFO_FIRST, TAG_ROOM_INFO, TAG_SCENE_INFO);
    }

    public static byte[] getZwaveAllInfoAndUserInfoForEventHistory(String camId, String account, String password) {
        return get(camId, account, password, TAG_TOTAL_NODE_COUNT, TAG_DEVICE_INFO_FIRST, TAG_ROOM_INFO, TAG_SCENE_INFO, TAG_USER_ACCOUNT);
    }

    /** One device (record 0xD3) and, when it sleeps, its wake-up interval (0x105). */
    public static byte[] getDeviceInfoById(String camId, String account, String password, int nodeId) {
        TLVArray prop = new TLVArray();
        prop.add(new TLV(TAG_DEVICE_INFO_BY_ID, nodeId, TLV.VERSION.TWO));
        return request(camId, account, password, req_get_type, prop);
    }

    /** One device plus the user accounts (records 0xFE), for door locks. */
    public static byte[] getDeviceInfoAndUserMangermentById(String camId, String account, String password, int nodeId) {
        TLVArray prop = new TLVArray();
        prop.add(new TLV(TAG_DEVICE_INFO_BY_ID, nodeId, TLV.VERSION.TWO));
        prop.add(new TLV(TAG_USER_ACCOUNT, 0, TLV.VERSION.TWO));
        return request(camId, account, password, req_get_type, prop);
    }

    /** Renames a device; name is already in the GSSc codec. */
    public static byte[] setDeviceInfoNameById(String camId, String account, String password, int nodeId, byte[] name) {
        TLVArray prop = new TLVArray();
        prop.add(new TLV(TAG_DEVICE_NAME, ByteBuffer.allocate(4 + name.length).putInt(nodeId).put(name).array(), TLV.VERSION.TWO));
        return request(camId, account, password, req_set_type, prop);
    }

    /**
     * Writes a room record in the layout the room records are read in: room id (4 bytes), name in
     * the GSSc codec (24 bytes), room id, camera (three id groups minus one), temperature,
     * humidity and light sensor nodes, reserved, and no node list (membership is not changed).
     */
    public static byte[] editRoomNameAndInfo(String camId, String account, String password, int roomId, String roomName,
                                             String subCamId, int tempNode, int humiNode, int luxNode) {
        ByteBuffer room = ByteBuffer.allocate(41);
        room.putInt(roomId);
        byte[] name = StringUtils.encodeNamebyGSSc(roomName == null ? "" : roomName);
        room.put(name, 0, Math.min(name.length, 24));
        room.position(28);
        room.put((byte) roomId);
        room.put(cameraIdBytes(subCamId));
        room.put((byte) tempNode);
        room.put((byte) humiNode);
        room.put((byte) luxNode);
        room.put((byte) 0).put((byte) 0).putShort((short) 0);
        room.put((byte) 0);
        TLVArray prop = new TLVArray();
        prop.add(new TLV(TAG_ROOM_INFO, room.array(), TLV.VERSION.TWO));
        return request(camId, account, password, req_set_type, prop);
    }

    /** Nodes that share the security class of nodeId (record 288). */
    public static byte[] getDeviceSameSecurityList(CameraData cd, int nodeId) {
        TLVArray prop = new TLVArray();
        prop.add(new TLV(TAG_SAME_SECURITY_LIST, nodeId, TLV.VERSION.TWO));
        return request(cd.camId, cd.save_account, cd.save_password, req_get_type, prop);
    }

    /** Association groups (289) and multi-channel associations (340) of nodeId. */
    public static byte[] getDeviceAssociationInfos(CameraData cd, int nodeId) {
        TLVArray prop = new TLVArray();
        prop.add(new TLV(TAG_ASSOCIATION_INFO, nodeId, TLV.VERSION.TWO));
        prop.add(new TLV(TAG_MULTI_ASSOCIATION_INFO, nodeId, TLV.VERSION.TWO));
        return request(cd.camId, cd.save_account, cd.save_password, req_get_type, prop);
    }

    /** Sets the members of one association group: node id (4 bytes), group, count, node ids. */
    public static byte[] setDeviceAssociationInfos(CameraData cd, int nodeId, int groupId, ArrayList<Integer> nodeIds) {
        ByteBuffer value = ByteBuffer.allocate(6 + nodeIds.size());
        value.putInt(nodeId).put((byte) groupId).put((byte) nodeIds.size());
        for (Integer id : nodeIds) value.put((byte) id.intValue());
        TLVArray prop = new TLVArray();
        prop.add(new TLV(TAG_ASSOCIATION_INFO, value.array(), TLV.VERSION.TWO));
        return request(cd.camId, cd.save_account, cd.save_password, req_set_type, prop);
    }

    /** Sets the end points of one group: node id (4 bytes), group, count, (node, end point) pairs. */
    public static byte[] setMultiChannelAssociationInfos(CameraData cd, int nodeId, int groupId, ArrayList<GroupMultiAssociation.GroupNode> endPoints) {
        ByteBuffer value = ByteBuffer.allocate(6 + endPoints.size() * 2);
        value.putInt(nodeId).put((byte) groupId).put((byte) endPoints.size());
        for (GroupMultiAssociation.GroupNode node : endPoints) {
            value.put((byte) node.getNodeId()).put((byte) node.getEndPointId());
        }
        TLVArray prop = new TLVArray();
        prop.add(new TLV(TAG_MULTI_ASSOCIATION_INFO, value.array(), TLV.VERSION.TWO));
        return request(cd.camId, cd.save_account, cd.save_password, req_set_type, prop);
    }

    /** Sends ready-made command TLVs (e.g. 0xCA frames). */
    public static byte[] sendZwaveCmd(String camId, String account, String password, byte[] command) {
        return request(camId, account, password, req_set_type, command);
    }

    /** Sends ready-made command TLVs given one byte per int. */
    public static byte[] sendZwaveCmd(String camId, String account, String password, int[] command) {
        byte[] data = new byte[command.length];
        for (int i = 0; i < command.length; i++) data[i] = (byte) command[i];
        return request(camId, account, password, req_set_type, data);
    }

    /** Door lock operation of an ABUS CFA3010: mode 0 unsecured, 1 unsecured with timeout, 0xFF secured. */
    public static byte[] createControlCFA3010(String camId, String account, String password, int nodeId, int mode) {
        return command(camId, account, password, nodeId, COMMAND_CLASS_DOOR_LOCK, DOOR_LOCK_OPERATION_SET, mode);
    }

    public static byte[] setSoundSwitchPlay(String camId, String account, String password, int nodeId, int toneId) {
        return command(camId, account, password, nodeId, COMMAND_CLASS_SOUND_SWITCH, SOUND_SWITCH_TONE_PLAY_SET, toneId);
    }

    /** Volume (0-100) and default tone of a sound switch. */
    public static byte[] setSoundSwitchConfiguration(String camId, String account, String password, int nodeId, int volume, int toneId) {
        return command(camId, account, password, nodeId, COMMAND_CLASS_SOUND_SWITCH, SOUND_SWITCH_CONFIGURATION_SET, volume, toneId);
    }

    /** Master code of a lock: length, then the code's digits as text. */
    public static byte[] setMasterCodeWithNodeId(String camId, String account, String password, int nodeId, String masterCode) {
        byte[] code = masterCode.getBytes(StandardCharsets.US_ASCII);
        int[] parameters = new int[code.length + 1];
        parameters[0] = code.length;
        for (int i = 0; i < code.length; i++) parameters[i + 1] = code[i];
        return command(camId, account, password, nodeId, COMMAND_CLASS_USER_CODE, MASTER_CODE_SET, parameters);
    }

    /** Configuration Get of one parameter; the value comes back in the node's device record. */
    public static byte[] getZwaveCnfiguration(String camId, String account, String password, int nodeId, int parameter) {
        return command(camId, account, password, nodeId, COMMAND_CLASS_CONFIGURATION, CONFIGURATION_GET, parameter);
    }

    /** Configuration Set of one parameter with value in byteSize bytes, high byte first. */
    public static byte[] setZwaveCnfiguration(String camId, String account, String password, int nodeId, int parameter, int byteSize, int value) {
        int[] parameters = new int[2 + byteSize];
        parameters[0] = parameter;
        parameters[1] = byteSize;
        for (int i = 0; i < byteSize; i++) parameters[2 + i] = value >> (8 * (byteSize - 1 - i));
        return command(camId, account, password, nodeId, COMMAND_CLASS_CONFIGURATION, CONFIGURATION_SET, parameters);
    }

    /** Removes a failed node from the network. */
    public static byte[] removeDeviceById(String camId, String account, String password, int nodeId) {
        return set(camId, account, password, TAG_REMOVE_FAILED_NODE, nodeId);
    }

    /** Replaces a failed node by the next device that is included. */
    public static byte[] replaceDeviceById(String camId, String account, String password, int nodeId) {
        return set(camId, account, password, TAG_REPLACE_FAILED_NODE, nodeId);
    }

    /** Stops a waiting replacement (node 0). */
    public static byte[] cancelReplaceDevice(String camId, String account, String password) {
        return set(camId, account, password, TAG_REPLACE_FAILED_NODE, 0);
    }

    /** Which end points (bit per channel) of a multi-channel node are in use. */
    public static byte[] setupChannelOfNumbers(CameraData cd, int nodeId, int numbers) {
        return setPair(cd, TAG_MULTI_CHANNEL_NUMBERS, nodeId, numbers);
    }

    public static byte[] removeZmoteChannel(CameraData cd, int nodeId, int multiChannelId) {
        return setPair(cd, TAG_ZMOTE_CHANNEL_REMOVE, nodeId, multiChannelId);
    }

    /** What a Zmote channel controls (ModelType ordinal). */
    public static byte[] setupZmoteChannelType(CameraData cd, int nodeId, int type) {
        return setPair(cd, TAG_ZMOTE_CHANNEL_TYPE, nodeId, type);
    }

    /** Starts reading the user codes of a lock; the reply gives their count (0x118). */
    public static byte[] getSerchUserCodeByNodeId(String camId, String account, String password, int nodeId) {
        return setPair(camId, account, password, TAG_USER_CODE_SEARCH, nodeId, 1);
    }

    public static byte[] getStopSerchUserCodeByNodeId(String camId, String account, String password, int nodeId) {
        return setPair(camId, account, password, TAG_USER_CODE_SEARCH, nodeId, 0);
    }

    /** The user codes read so far (0x119, 12 bytes each). */
    public static byte[] getUserCodeByNodeId(String camId, String account, String password, int nodeId) {
        TLVArray prop = new TLVArray();
        prop.add(new TLV(TAG_USER_CODE_LIST, nodeId, TLV.VERSION.TWO));
        return request(camId, account, password, req_get_type, prop);
    }

    /**
     * Firmware update of a node over the air: node id (4 bytes), then manufacturer id, version,
     * SFTP server, user, password and file name, each text ending in a zero byte. The gateway
     * fetches the file itself.
     */
    public static byte[] setOTAUpgradeRequest(String camId, String account, String password, int nodeId, ZwaveOTAUpdateData data) {
        ByteArrayOutputStream value = new ByteArrayOutputStream();
        value.write(nodeId >> 24);
        value.write(nodeId >> 16);
        value.write(nodeId >> 8);
        value.write(nodeId);
        for (String text : new String[]{data.getManufacturerID(), data.getVersion(), data.getSftpServer(),
                data.getSftpUser(), data.getSftpPassword(), data.getSftpFwFilename()}) {
            byte[] bytes = (text == null ? "" : text).getBytes(StandardCharsets.UTF_8);
            value.write(bytes, 0, bytes.length);
            value.write(0);
        }
        TLVArray prop = new TLVArray();
        prop.add(new TLV(TAG_ZWAVE_OTA, value.toByteArray(), TLV.VERSION.TWO));
        return request(camId, account, password, req_set_type, prop);
    }

    /** Progress (percent) of the running node update. */
    public static byte[] getOTAUpgradeStatus(String camId, String account, String password) {
        return get(camId, account, password, TAG_ZWAVE_OTA);
    }

    public static byte[] getZwaveFrequency(String camId, String account, String password) {
        return get(camId, account, password, TAG_ZWAVE_FREQUENCY);
    }

    /** Z-Wave region (country code value of FrequencyCode). */
    public static byte[] setZwaveFrequency(String camId, String account, String password, int countryCode) {
        return set(camId, account, password, TAG_ZWAVE_FREQUENCY, countryCode);
    }

    /** The Smart Start list (285): count, then name length, name, DSK length, DSK per entry. */
    public static byte[] getZwaveSSList(String camId, String account, String password) {
        return get(camId, account, password, TAG_SMART_START_LIST);
    }

    /** Adds the device of the scanned Smart Start code keys under nodeName. */
    public static byte[] setAddZwaveSSList(String camId, String account, String password, String nodeName, String keys) {
        return smartStartEntry(camId, account, password, StringUtils.encodeNamebyGSSc(nodeName), keys.getBytes(StandardCharsets.UTF_8));
    }

    /** Renames the entry with the DSK dsk. */
    public static byte[] setRenameZwaveSS(String camId, String account, String password, String newName, byte[] dsk) {
        return smartStartEntry(camId, account, password, StringUtils.encodeNamebyGSSc(newName), dsk);
    }

    /** Removes the entry with the DSK dsk (an entry without a name). */
    public static byte[] setRemoveZwaveSSList(String camId, String account, String password, byte[] dsk) {
        return smartStartEntry(camId, account, password, new byte[0], dsk);
    }

    public static byte[] getCameraAutoRebootStatus(String camId, String account, String password) {
        return get(camId, account, password, TAG_AUTO_REBOOT, TAG_AUTO_REBOOT_TIME, TAG_AUTO_REBOOT_KEEP);
    }

    public static byte[] setCameraAutoRebootStatus(String camId, String account, String password, boolean auto, int time, boolean keep) {
        TLVArray prop = new TLVArray();
        prop.add(new TLV(TAG_AUTO_REBOOT, auto ? 1 : 0, TLV.VERSION.TWO));
        prop.add(new TLV(TAG_AUTO_REBOOT_TIME, time, TLV.VERSION.TWO));
        prop.add(new TLV(TAG_AUTO_REBOOT_KEEP, keep ? 1 : 0, TLV.VERSION.TWO));
        return request(camId, account, password, req_set_type, prop);
    }

    /** Cloud (AWS) recording of a doorbell on or off. */
    public static byte[] getCameraAwsRecordStatus(String camId, String account, String password) {
        return get(camId, account, password, TAG_AWS_RECORD);
    }

    public static byte[] setCameraAwsRecordStatus(String camId, String account, String password, boolean isOn) {
        return set(camId, account, password, TAG_AWS_RECORD, isOn ? 1 : 0);
    }

    public static byte[] getCameraPrivacyModeStatus(String camId, String account, String password) {
        return get(camId, account, password, TAG_PRIVACY_MODE);
    }

    public static byte[] setCameraPrivacyModeStatus(String camId, String account, String password, boolean isOn) {
        return set(camId, account, password, TAG_PRIVACY_MODE, isOn ? 1 : 0);
    }

    public static byte[] getCameraRTMPStatus(String camId, String account, String password) {
        return get(camId, account, password, TAG_RTMP_STATUS, TAG_RTMP_URL, TAG_RTMP_KEY, TAG_RTMP_MIC);
    }

    public static byte[] setCameraRTMPStatus(String camId, String account, String password, boolean status, String url, String key, boolean mic) {
        TLVArray prop = new TLVArray();
        prop.add(new TLV(TAG_RTMP_STATUS, status ? 1 : 0, TLV.VERSION.TWO));
        prop.add(new TLV(TAG_RTMP_URL, url == null ? "" : url, TLV.VERSION.TWO));
        prop.add(new TLV(TAG_RTMP_KEY, key == null ? "" : key, TLV.VERSION.TWO));
        prop.add(new TLV(TAG_RTMP_MIC, mic ? 1 : 0, TLV.VERSION.TWO));
        return request(camId, account, password, req_set_type, prop);
    }

    private static byte[] smartStartEntry(String camId, String account, String password, byte[] name, byte[] dsk) {
        ByteBuffer value = ByteBuffer.allocate(8 + name.length + dsk.length);
        value.putInt(name.length).put(name).putInt(dsk.length).put(dsk);
        TLVArray prop = new TLVArray();
        prop.add(new TLV(TAG_SMART_START_LIST, value.array(), TLV.VERSION.TWO));
        return request(camId, account, password, req_set_type, prop);
    }

    /** A 0xCA frame: node id, frame length, command class, command, parameters (one byte each). */
    private static byte[] command(String camId, String account, String password, int nodeId, int commandClass, int command, int... parameters) {
        byte[] frame = new byte[4 + parameters.length];
        frame[0] = (byte) nodeId;
        frame[1] = (byte) (2 + parameters.length);
        frame[2] = (byte) commandClass;
        frame[3] = (byte) command;
        for (int i = 0; i < parameters.length; i++) frame[4 + i] = (byte) parameters[i];
        TLVArray prop = new TLVArray();
        prop.add(new TLV(TAG_ZWAVE_COMMAND, frame, TLV.VERSION.TWO));
        return request(camId, account, password, req_set_type, prop);
    }

    private static byte[] get(String camId, String account, String password, int... types) {
        TLVArray prop = new TLVArray();
        for (int type : types) prop.add(new TLV(type, 0, TLV.VERSION.TWO));
        return request(camId, account, password, req_get_type, prop);
    }

    private static byte[] set(String camId, String account, String password, int type, int value) {
        TLVArray prop = new TLVArray();
        prop.add(new TLV(type, value, TLV.VERSION.TWO));
        return request(camId, account, password, req_set_type, prop);
    }

    private static byte[] setPair(CameraData cd, int type, int nodeId, int value) {
        return setPair(cd.camId, cd.save_account, cd.save_password, type, nodeId, value);
    }

    private static byte[] setPair(String camId, String account, String password, int type, int nodeId, int value) {
        TLVArray prop = new TLVArray();
        prop.add(new TLV(type, ByteBuffer.allocate(8).putInt(nodeId).putInt(value).array(), TLV.VERSION.TWO));
        return request(camId, account, password, req_set_type, prop);
    }

    private static byte[] request(String camId, String account, String password, byte[] reqType, TLVArray prop) {
        return request(camId, account, password, reqType, prop.toByteArray());
    }

    private static byte[] request(String camId, String account, String password, byte[] reqType, byte[] prop) {
        TLVArray sts = new TLVArray();
        sts.add(new TLV(1, 0x00, TLV.VERSION.TWO));
        sts.add(new TLV(2, camId == null ? "" : camId, TLV.VERSION.TWO));
        sts.add(new TLV(14, account == null ? "" : account, TLV.VERSION.TWO));
        sts.add(new TLV(15, password == null ? "" : password, TLV.VERSION.TWO));
        sts.add(new TLV(248, reqType, TLV.VERSION.TWO));
        sts.add(new TLV(249, prop, TLV.VERSION.TWO));
        sts.add(new TLV(254, 0, TLV.VERSION.TWO));
        return new GSScMessage((byte) 0xFD, sts).toByteArray();
    }

    /** The camera id as three groups of three digits, each minus one; "000000000" gives zeros. */
    private static byte[] cameraIdBytes(String camId) {
        if (camId == null || camId.length() < 9 || "000000000".equals(camId)) return new byte[3];
        return new byte[]{
                (byte) (Integer.parseInt(camId.substring(0, 3)) - 1),
                (byte) (Integer.parseInt(camId.substring(3, 6)) - 1),
                (byte) (Integer.parseInt(camId.substring(6, 9)) - 1)};
    }

    private static void writeElement(ByteArrayOutputStream out, int type, byte[] value) {
        out.write(type);
        out.write(value.length);
        out.write(value, 0, value.length);
    }

    private static void writeString(ByteArrayOutputStream out, int type, String value) {
        byte[] bytes = (value == null ? "" : value).getBytes(StandardCharsets.UTF_8);
        out.write(type);
        out.write(bytes.length + 1);
        out.write(bytes, 0, bytes.length);
        out.write(0);
    }
}
