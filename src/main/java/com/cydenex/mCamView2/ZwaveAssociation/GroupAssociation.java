/*
 * Decodes one fixed-layout binary record about an association group into plain fields and lists,
 * and turns its command pairs into readable labels. The constructor does all the parsing in one
 * forward pass over a ByteBuffer. It reads four single-byte header values, a 24-byte
 * zero-terminated name and a 20-byte block of node bytes. It then reads two-byte command pairs
 * until the count from the header runs out or a zero byte is met. After construction the data is
 * read through getters, and each command pair is rendered by the inner class, which maps a
 * class/command byte pair to a label.
 */
package com.cydenex.mCamView2.ZwaveAssociation;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Holds the decoded record. Every field is set once in the constructor and no method here writes
 * it later, though the two list getters hand out the live lists.
 */
@SuppressWarnings ("WeakerAccess")
public class GroupAssociation
{
    // All four hold unsigned byte values from 0 to 255 because each is masked with 0xff when read.
    // cmdCounts is the raw header byte, not the number of parsed pairs, so it can differ from
    // commands.size().
    private int groupId, maxNodes, nodeCounts, cmdCounts;
    // Text before the first zero byte of the 24-byte name field; it is empty when the field starts
    // with a zero byte.
    private String groupName;
    // Holds exactly nodeCounts entries, each an unsigned byte taken in order from the 20-byte node
    // block.
    private ArrayList<Integer> nodeIds = new ArrayList<>();
    // Command pairs in packet order; parsing can stop before cmdCounts / 2 entries when a zero
    // byte ends the list early.
    private ArrayList<CommandsData> commands = new ArrayList<>();

    // Expects at least 48 bytes: 4 header bytes, 24 name bytes and 20 node bytes, then 2 bytes per
    // command pair. A shorter array makes ByteBuffer throw BufferUnderflowException partway
    // through, so no object is produced.
    public GroupAssociation( byte[] packet )
    {
        // Wrapping shares the array instead of copying it. Reads start at index 0 and each
        // relative get moves the position forward, so the order of the reads below is the packet
        // layout.
        ByteBuffer byteBuffer = ByteBuffer.wrap( packet );

        // Masking turns a signed byte such as -1 into 255 instead of keeping it negative.
        groupId = byteBuffer.get() & 0xff;
        maxNodes = byteBuffer.get() & 0xff;
        nodeCounts = byteBuffer.get() & 0xff;
        // Counts command bytes rather than pairs, since the loop below halves it.
        cmdCounts = byteBuffer.get() & 0xff;

        // Covers packet offsets 4 to 27.
        byte[] name = new byte[24];
        byteBuffer.get( name, 0, 24 );

        // When the loop ends, i is the index of the first zero byte, or 24 when the field has
        // none, so a full 24-byte name keeps every byte.
        int i = 0;
        for ( ; i < name.length; i++ )
        {
            if ( name[i] == 0 )
                break;
        }
        // For example, bytes 'A','B',0,'C' give i = 2 and the name "AB"; anything after the first
        // zero is dropped even when it is non-zero.
        name = Arrays.copyOfRange( name, 0, i );
        // No charset is passed, so the bytes are decoded with the platform default charset.
        groupName = new String( name );

        // Covers packet offsets 28 to 47; after this read the buffer position is 48, where the
        // command pairs begin.
        byte[] idMasks = new byte[ 20 ];
        byteBuffer.get( idMasks, 0, 20 );

        // Keeps only the first nodeCounts bytes, taken as they are. With nodeCounts 3 and block
        // bytes 5,7,9,0 the list becomes [5, 7, 9]. With nodeCounts above 20 the index runs past
        // the array and ArrayIndexOutOfBoundsException is thrown.
        for ( int j = 0; j < nodeCounts; j++ )
            nodeIds.add( idMasks[j] & 0xff );

        // Integer division drops an odd trailing byte: cmdCounts 6 reads three pairs and cmdCounts
        // 5 reads two. Each pair needs two more bytes in the buffer, or BufferUnderflowException
        // is thrown.
        for ( int j = 0; j < cmdCounts / 2; j++ )
        {
            // The first byte of each pair is the class and the second is the command within it;
            // both are masked to 0 to 255.
            int commandClass = byteBuffer.get() & 0xff;
            int command = byteBuffer.get() & 0xff;

            // A zero in either byte ends parsing: that pair is not added and no later pair is
            // read. With cmdCounts 6 and bytes 0x20 0x01 0x00 0x05, commands holds one entry and
            // the third pair is never read.
            if ( commandClass == 0x00 || command == 0x00 )
                return;

            // Creating the inner-class instance here binds it to this GroupAssociation.
            commands.add( new CommandsData( commandClass, command ) );
        }
    }

    public int getGroupId()
    {
        return groupId;
    }

    public int getMaxNodes()
    {
        return maxNodes;
    }

    public int getNodeCounts()
    {
        return nodeCounts;
    }

    // The raw header byte; the number of parsed pairs is getCommands().size(), which is at most
    // cmdCounts / 2.
    public int getCmdCounts()
    {
        return cmdCounts;
    }

    public String getGroupName()
    {
        return groupName;
    }

    // Returns the field's own list, so a caller that adds or removes entries changes this object's
    // contents.
    public ArrayList<Integer> getNodeIds()
    {
        return nodeIds;
    }

    // Returns the same live list held in the field, so changes made by the caller show up in this
    // object.
    public ArrayList<CommandsData> getCommands()
    {
        return commands;
    }

    // Prints both the header counts and the real list sizes, which differ when parsing stopped
    // early. The command text puts a newline after every entry, including the last.
    @Override
    public String toString()
    {
        return "GroupAssociation{" +
                "groupId = " + groupId +
                ", maxNodes = " + maxNodes +
                ", nodeCounts = " + nodeCounts +
                ", cmdCounts = " + cmdCounts +
                ", groupName = '" + groupName + '\'' +
                ", nodeIds size = " + nodeIds.size() +
                ", commands size = " + commands.size() +
                ", commands = " + getCommandsString() +
                '}';
    }

    // Joins the labels from getSpecialString, one per line; with no commands the result is an
    // empty string.
    private String getCommandsString()
    {
        StringBuilder stringBuilder = new StringBuilder();
        for ( CommandsData data : commands )
        {
            stringBuilder
                    .append( data.getSpecialString() )
                    .append( "\n" );
        }
        return stringBuilder.toString();
    }

    // A non-static inner class, so each instance keeps a reference to the GroupAssociation that
    // created it. It holds one class/command pair and turns it into text.
    public class CommandsData
    {
        private int commandClass;
        private int command;

        /**
         * Does no range check. The outer constructor only passes values from 1 to 255, because
         * zeros end parsing first, but other callers can pass any int.
         */
        public CommandsData( int commandClass, int command )
        {
            this.commandClass = commandClass;
            this.command = command;
        }

        public int getCommandClass()
        {
            return commandClass;
        }

        public int getCommand()
        {
            return command;
        }

        /**
         * Picks a case by commandClass, then a label by command within that class. If the class is
         * known but the command is not, the command's decimal value is used. If the class is
         * unknown, the result is "class, command" in decimal.
         */
        public String getSpecialString()
        {
            // Starts from an empty string and uses += so that each ternary, which can yield either
            // a String or an int, becomes text through string conversion.
            String returnString = "";
            switch ( commandClass )
            {
                //region Special string for each Command
                case 0x20:
                    // Command 0x03 gives "BASIC_REPORT"; command 0x07 matches no label, falls to
                    // the last branch and gives "7".
                    returnString += ( command == 0x01 ? "BASIC_SET" : command == 0x02 ? "BASIC_GET" : command == 0x03 ? "BASIC_REPORT" : command );
                    break;

                case 0x25:
                    returnString += ( command == 0x01 ? "SWITCH_BINARY_SET" : command == 0x02 ? "SWITCH_BINARY_GET" : command == 0x03 ? "SWITCH_BINARY_REPORT" : command );
                    break;

                case 0x26:
                    // Five labels run from 0x01 to 0x05; command 0x06 gives "6".
                    returnString += ( command == 0x01 ? "SWITCH_MULTILEVEL_SET" : command == 0x02 ? "SWITCH_MULTILEVEL_GET" : command == 0x03 ? "SWITCH_MULTILEVEL_REPORT" :
                            command == 0x04 ? "SWITCH_MULTILEVEL_START_LEVEL_CHANGE" : command == 0x05 ? "SWITCH_MULTILEVEL_STOP_LEVEL_CHANGE" : command );
                    break;

                case 0x27:
                    returnString += ( command == 0x01 ? "SWITCH_ALL_SET" : command == 0x02 ? "SWITCH_ALL_GET" : command == 0x03 ? "SWITCH_ALL_REPORT" :
                            command == 0x04 ? "SWITCH_ALL_ON" : command == 0x05 ? "SWITCH_ALL_OFF" : command );
                    break;

                case 0x2b:
                    // Only command 0x01 has a label; 0x02 comes out as "2".
                    returnString += ( command == 0x01 ? "SCENE_ACTIVATION_SET" : command );
                    break;

                case 0x30:
                    // Labels start at 0x02, so command 0x01 comes out as "1".
                    returnString += ( command == 0x02 ? "SENSOR_BINARY_GET" : command == 0x03 ? "SENSOR_BINARY_REPORT" : command );
                    break;

                case 0x31:
                    returnString += ( command == 0x01 ? "SENSOR_MULTILEVEL_SUPPORTED_GET_SENSOR" : command == 0x02 ? "SENSOR_MULTILEVEL_SUPPORTED_SENSOR_REPORT" :
                            command == 0x03 ? "SENSOR_MULTILEVEL_SUPPORTED_GET_SCALE" : command == 0x04 ? "SENSOR_MULTILEVEL_GET" :
                            command == 0x05 ? "SENSOR_MULTILEVEL_REPORT" : command == 0x06 ? "SENSOR_MULTILEVEL_SUPPORTED_SCALE_REPORT" : command );
                    break;

                case 0x32:
                    returnString += ( command == 0x01 ? "METER_GET" : command == 0x02 ? "METER_REPORT" : command == 0x03 ? "METER_SUPPORTED_GET" :
                            command == 0x04 ? "METER_SUPPORTED_REPORT" : command == 0x05 ? "METER_RESET" : command );
                    break;

                case 0x33:
                    returnString += ( command == 0x01 ? "CAPABILITY_GET" : command == 0x02 ? "CAPABILITY_REPORT" :
                            command == 0x03 ? "STATE_GET" : command == 0x04 ? "STATE_REPORT" : command == 0x05 ? "STATE_SET" :
                                    command == 0x06 ? "START_CAPABILITY_LEVEL_CHANGE" : command == 0x07 ? "STOP_STATE_CHANGE" : command );
                    break;

                case 0x40:
                    returnString += ( command == 0x01 ? "THERMOSTAT_MODE_SET" : command == 0x02 ? "THERMOSTAT_MODE_GET" : command == 0x03 ? "THERMOSTAT_MODE_REPORT" :
                            command == 0x04 ? "THERMOSTAT_MODE_SUPPORTED_GET" : command == 0x05 ? "THERMOSTAT_MODE_SUPPORTED_REPORT" : command );
                    break;

                case 0x42:
                    // Labels cover only 0x02 and 0x03. This class has no case in toString, so the
                    // two methods disagree for it.
                    returnString += ( command == 0x02 ? "THERMOSTAT_OPERATING_STATE_GET" : command == 0x03 ?
                            "THERMOSTAT_OPERATING_STATE_REPORT" : command );
                    break;

                case 0x43:
                    // Labels jump from 0x05 to 0x09; commands 0x06 to 0x08 come out as their
                    // decimal numbers.
                    returnString += ( command == 0x01 ? "THERMOSTAT_SETPOINT_SET" : command == 0x02 ? "THERMOSTAT_SETPOINT_GET" : command == 0x03 ? "THERMOSTAT_SETPOINT_REPORT" :
                            command == 0x04 ? "THERMOSTAT_SETPOINT_SUPPORTED_GET" : command == 0x05 ? "THERMOSTAT_SETPOINT_SUPPORTED_REPORT" :
                                    command == 0x09 ? "THERMOSTAT_SETPOINT_CAPABILITIES_GET" : command == 0x0a ? "THERMOSTAT_SETPOINT_CAPABILITIES_REPORT" : command );
                    break;

                case 0x44:
                    returnString += ( command == 0x01 ? "THERMOSTAT_FAN_MODE_SET" : command == 0x02 ? "THERMOSTAT_FAN_MODE_GET" : command == 0x03 ? "THERMOSTAT_FAN_MODE_REPORT" :
                            command == 0x04 ? "THERMOSTAT_FAN_MODE_SUPPORTED_GET" : command == 0x05 ? "THERMOSTAT_FAN_MODE_SUPPORTED_REPORT" : command );
                    break;

                case 0x5a:
                    returnString += ( command == 0x01 ? "RESET_LOCALLY_NOTIFICATION" : command );
                    break;

                case 0x5b:
                    returnString += ( command == 0x01 ? "CENTRAL_SCENE_SUPPORTED_GET" : command == 0x02 ? "CENTRAL_SCENE_SUPPORTED_REPORT" :
                            command == 0x03 ? "CENTRAL_SCENE_NOTIFICATION" : command );
                    break;

                case 0x5e:
                    returnString += ( command == 0x01 ? "ZWAVEPLUS_INFO_GET" : command == 0x02 ? "ZWAVEPLUS_INFO_REPORT" : command );
                    break;

                case 0x60:
                    // Labels start at 0x04 and run to 0x0d; command 0x03 gives "3" and 0x0d gives
                    // "MULTI_CHANNEL_CMD_ENCAP".
                    returnString += ( command == 0x04 ? "MULTI_INSTANCE_GET" : command == 0x05 ? "MULTI_INSTANCE_REPORT" : command == 0x06 ? "MULTI_INSTANCE_CMD_ENCAP" :
                            command == 0x07 ? "MULTI_CHANNEL_END_POINT_GET" : command == 0x08 ? "MULTI_CHANNEL_END_POINT_REPORT" : command == 0x09 ?
                                    "MULTI_CHANNEL_CAPABILITY_GET" : command == 0x0a ? "MULTI_CHANNEL_CAPABILITY_REPORT" : command == 0x0b ?
                                    "MULTI_CHANNEL_END_POINT_FIND" : command == 0x0c ? "MULTI_CHANNEL_END_POINT_FIND_REPORT" : command == 0x0d ? "MULTI_CHANNEL_CMD_ENCAP" : command );
                    break;

                case 0x62:
                    returnString += ( command == 0x01 ? "DOOR_LOCK_OPERATION_SET" : command == 0x02 ? "DOOR_LOCK_OPERATION_GET" : command == 0x03 ? "DOOR_LOCK_OPERATION_REPORT" :
                            command == 0x04 ? "DOOR_LOCK_CONFIGURATION_SET" : command == 0x05 ? "DOOR_LOCK_CONFIGURATION_GET" : command == 0x06 ? "DOOR_LOCK_CONFIGURATION_REPORT" : command );
                    break;

                case 0x63:
                    // Labels jump from 0x05 to 0x0e, so commands 0x06 to 0x0d come out as numbers,
                    // for example 0x0a as "10".
                    returnString += ( command == 0x01 ? "USER_CODE_SET" : command == 0x02 ? "USER_CODE_GET" : command == 0x03 ? "USER_CODE_REPORT" :
                            command == 0x04 ? "USERS_NUMBER_GET" : command == 0x05 ? "USERS_NUMBER_REPORT" : command == 0x0e ? "MASTER_CODE_SET" : command == 0x0f ? "MASTER_CODE_GET" :
                                    command == 0x10 ? "MASTER_CODE_REPORT" : command );
                    break;

                case 0x66:
                    returnString += ( command == 0x01 ? "BARRIER_OPERATOR_SET" : command == 0x02 ? "BARRIER_OPERATOR_GET" : command == 0x03 ? "BARRIER_OPERATOR_REPORT" :
                            command == 0x04 ? "BARRIER_OPERATOR_SIGNAL_SUPPORTED_GET" : command == 0x05 ? "BARRIER_OPERATOR_SIGNAL_SUPPORTED_REPORT" : command == 0x06 ?
                                    "BARRIER_OPERATOR_SIGNAL_SET" : command == 0x07 ? "BARRIER_OPERATOR_SIGNAL_GET" : command == 0x08 ? "BARRIER_OPERATOR_SIGNAL_REPORT" : command );
                    break;

                case 0x70:
                    // Labels start at 0x04; command 0x01 gives "1".
                    returnString += ( command == 0x04 ? "CONFIGURATION_SET" : command == 0x05 ? "CONFIGURATION_GET" : command == 0x06 ? "CONFIGURATION_REPORT" :
                            command == 0x07 ? "CONFIGURATION_BULK_SET_V2" : command == 0x08 ? "CONFIGURATION_BULK_GET_V2" : command == 0x09 ? "CONFIGURATION_BULK_REPORT_V2" : command );
                    break;

                case 0x71:
                    // Command 0x03 has no label and gives "3".
                    returnString += ( command == 0x01 ? "EVENT_SUPPORTED_GET" : command == 0x02 ? "EVENT_SUPPORTED_REPORT" : command == 0x04 ? "NOTIFICATION_GET" :
                            command == 0x05 ? "NOTIFICATION_REPORT" : command == 0x06 ? "NOTIFICATION_SET" : command == 0x07 ? "NOTIFICATION_SUPPORTED_GET" : command == 0x08 ? "NOTIFICATION_SUPPORTED_REPORT" : command );
                    break;

                case 0x72:
                    returnString += ( command == 0x04 ? "MANUFACTURER_SPECIFIC_GET" : command == 0x05 ? "MANUFACTURER_SPECIFIC_REPORT" : command == 0x06 ?
                            "DEVICE_SPECIFIC_GET" : command == 0x07 ? "DEVICE_SPECIFIC_REPORT" : command );
                    break;

                case 0x79:
                    returnString += ( command == 0x01 ? "SOUND_SWITCH_TONES_NUMBER_GET" : command == 0x02 ? "SOUND_SWITCH_TONES_NUMBER_REPORT" : command == 0x03 ? "SOUND_SWITCH_TONE_INFO_GET" :
                            command == 0x04 ? "SOUND_SWITCH_TONE_INFO_REPORT" : command == 0x05 ? "SOUND_SWITCH_CONFIGURATION_SET" : command == 0x06 ? "SOUND_SWITCH_CONFIGURATION_GET" : command == 0x07 ?
                                    "SOUND_SWITCH_CONFIGURATION_REPORT" : command == 0x08 ? "SOUND_SWITCH_TONE_PLAY_SET" : command == 0x09 ? "SOUND_SWITCH_TONE_PLAY_GET" : command == 0x0a ?
                                    "SOUND_SWITCH_TONE_PLAY_REPORT" : command );
                    break;

                case 0x80:
                    returnString += ( command == 0x02 ? "BATTERY_GET" : command == 0x03 ? "BATTERY_REPORT" : command );
                    break;

                case 0x82:
                    // Unlike the other cases, an unmatched command here gives an empty string
                    // rather than its number.
                    returnString += ( command == 0x01 ? "HAIL" : "" );
                    break;

                case 0x84:
                    // Command 0x03 has no label and gives "3"; 0x0a gives
                    // "WAKE_UP_INTERVAL_CAPABILITIES_REPORT_V2".
                    returnString += ( command == 0x01 ? "WAKE_UP_VERSION" : command == 0x02 ? "WAKE_UP_VERSION_V2" : command == 0x04 ? "WAKE_UP_INTERVAL_SET" :
                            command == 0x05 ? "WAKE_UP_INTERVAL_GET" : command == 0x06 ? "WAKE_UP_INTERVAL_REPORT" : command == 0x07 ? "WAKE_UP_NOTIFICATION" : command == 0x08 ?
                                    "WAKE_UP_NO_MORE_INFORMATION" : command == 0x09 ? "WAKE_UP_INTERVAL_CAPABILITIES_GET_V2" : command == 0x0a ? "WAKE_UP_INTERVAL_CAPABILITIES_REPORT_V2" : command );
                    break;

                case 0x94:
                    returnString += ( command == 0x01 ? "SIMPLE_AV_CONTROL_SET" : command == 0x02 ? "SIMPLE_AV_CONTROL_GET" : command == 0x03 ? "SIMPLE_AV_CONTROL_REPORT" :
                            command == 0x04 ? "SIMPLE_AV_CONTROL_SUPPORTED_GET" : command == 0x05 ? "SIMPLE_AV_CONTROL_SUPPORTED_REPORT" : command );
                    break;

                case 0x9c:
                    returnString += ( command == 0x01 ? "SENSOR_ALARM_GET" : command == 0x02 ? "SENSOR_ALARM_REPORT" : command == 0x03 ? "SENSOR_ALARM_SUPPORTED_GET" :
                            command == 0x04 ? "SENSOR_ALARM_SUPPORTED_REPORT" : command );
                    break;
                default:
                    // Prints both numbers in decimal, so class 0x99 with command 0x01 gives "153,
                    // 1". It is the last branch, so it needs no break.
                    returnString += commandClass + ", " + command;
                //endregion
            }
            // Never null, but it can be empty for class 0x82 with any command other than 0x01.
            return returnString;
        }

        /**
         * Uses the same mapping as getSpecialString for every class except 0x42, which has no case
         * here. That class goes to the default, so 0x42 with command 0x02 gives "66, 2" here but
         * "THERMOSTAT_OPERATING_STATE_GET" from getSpecialString.
         */
        @Override
        public String toString()
        {
            String returnString = "";
            switch ( commandClass )
            {
                //region Special string for each Command
                case 0x20:
                    // Command 0x02 gives "BASIC_GET"; any command without a label, such as 0x09,
                    // gives "9".
                    returnString += ( command == 0x01 ? "BASIC_SET" : command == 0x02 ? "BASIC_GET" : command == 0x03 ? "BASIC_REPORT" : command );
                    break;

                case 0x25:
                    returnString += ( command == 0x01 ? "SWITCH_BINARY_SET" : command == 0x02 ? "SWITCH_BINARY_GET" : command == 0x03 ? "SWITCH_BINARY_REPORT" : command );
                    break;

                case 0x26:
                    returnString += ( command == 0x01 ? "SWITCH_MULTILEVEL_SET" : command == 0x02 ? "SWITCH_MULTILEVEL_GET" : command == 0x03 ? "SWITCH_MULTILEVEL_REPORT" :
                            command == 0x04 ? "SWITCH_MULTILEVEL_START_LEVEL_CHANGE" : command == 0x05 ? "SWITCH_MULTILEVEL_STOP_LEVEL_CHANGE" : command );
                    break;

                case 0x27:
                    returnString += ( command == 0x01 ? "SWITCH_ALL_SET" : command == 0x02 ? "SWITCH_ALL_GET" : command == 0x03 ? "SWITCH_ALL_REPORT" :
                            command == 0x04 ? "SWITCH_ALL_ON" : command == 0x05 ? "SWITCH_ALL_OFF" : command );
                    break;

                case 0x2b:
                    returnString += ( command == 0x01 ? "SCENE_ACTIVATION_SET" : command );
                    break;

                case 0x30:
                    returnString += ( command == 0x02 ? "SENSOR_BINARY_GET" : command == 0x03 ? "SENSOR_BINARY_REPORT" : command );
                    break;

                case 0x31:
                    returnString += ( command == 0x01 ? "SENSOR_MULTILEVEL_SUPPORTED_GET_SENSOR" : command == 0x02 ? "SENSOR_MULTILEVEL_SUPPORTED_SENSOR_REPORT" :
                            command == 0x03 ? "SENSOR_MULTILEVEL_SUPPORTED_GET_SCALE" : command == 0x04 ? "SENSOR_MULTILEVEL_GET" :
                                    command == 0x05 ? "SENSOR_MULTILEVEL_REPORT" : command == 0x06 ? "SENSOR_MULTILEVEL_SUPPORTED_SCALE_REPORT" : command );
                    break;

                case 0x32:
                    returnString += ( command == 0x01 ? "METER_GET" : command == 0x02 ? "METER_REPORT" : command == 0x03 ? "METER_SUPPORTED_GET" :
                            command == 0x04 ? "METER_SUPPORTED_REPORT" : command == 0x05 ? "METER_RESET" : command );
                    break;

                case 0x33:
                    returnString += ( command == 0x01 ? "CAPABILITY_GET" : command == 0x02 ? "CAPABILITY_REPORT" :
                            command == 0x03 ? "STATE_GET" : command == 0x04 ? "STATE_REPORT" : command == 0x05 ? "STATE_SET" :
                                    command == 0x06 ? "START_CAPABILITY_LEVEL_CHANGE" : command == 0x07 ? "STOP_STATE_CHANGE" : command );
                    break;

                case 0x40:
                    returnString += ( command == 0x01 ? "THERMOSTAT_MODE_SET" : command == 0x02 ? "THERMOSTAT_MODE_GET" : command == 0x03 ? "THERMOSTAT_MODE_REPORT" :
                            command == 0x04 ? "THERMOSTAT_MODE_SUPPORTED_GET" : command == 0x05 ? "THERMOSTAT_MODE_SUPPORTED_REPORT" : command );
                    break;

                case 0x43:
                    // Same gap as in getSpecialString: commands 0x06 to 0x08 come out as numbers.
                    returnString += ( command == 0x01 ? "THERMOSTAT_SETPOINT_SET" : command == 0x02 ? "THERMOSTAT_SETPOINT_GET" : command == 0x03 ? "THERMOSTAT_SETPOINT_REPORT" :
                            command == 0x04 ? "THERMOSTAT_SETPOINT_SUPPORTED_GET" : command == 0x05 ? "THERMOSTAT_SETPOINT_SUPPORTED_REPORT" :
                                    command == 0x09 ? "THERMOSTAT_SETPOINT_CAPABILITIES_GET" : command == 0x0a ? "THERMOSTAT_SETPOINT_CAPABILITIES_REPORT" : command );
                    break;

                case 0x44:
                    returnString += ( command == 0x01 ? "THERMOSTAT_FAN_MODE_SET" : command == 0x02 ? "THERMOSTAT_FAN_MODE_GET" : command == 0x03 ? "THERMOSTAT_FAN_MODE_REPORT" :
                            command == 0x04 ? "THERMOSTAT_FAN_MODE_SUPPORTED_GET" : command == 0x05 ? "THERMOSTAT_FAN_MODE_SUPPORTED_REPORT" : command );
                    break;

                case 0x5a:
                    returnString += ( command == 0x01 ? "RESET_LOCALLY_NOTIFICATION" : command );
                    break;

                case 0x5b:
                    returnString += ( command == 0x01 ? "CENTRAL_SCENE_SUPPORTED_GET" : command == 0x02 ? "CENTRAL_SCENE_SUPPORTED_REPORT" :
                            command == 0x03 ? "CENTRAL_SCENE_NOTIFICATION" : command );
                    break;

                case 0x5e:
                    returnString += ( command == 0x01 ? "ZWAVEPLUS_INFO_GET" : command == 0x02 ? "ZWAVEPLUS_INFO_REPORT" : command );
                    break;

                case 0x60:
                    returnString += ( command == 0x04 ? "MULTI_INSTANCE_GET" : command == 0x05 ? "MULTI_INSTANCE_REPORT" : command == 0x06 ? "MULTI_INSTANCE_CMD_ENCAP" :
                            command == 0x07 ? "MULTI_CHANNEL_END_POINT_GET" : command == 0x08 ? "MULTI_CHANNEL_END_POINT_REPORT" : command == 0x09 ?
                                    "MULTI_CHANNEL_CAPABILITY_GET" : command == 0x0a ? "MULTI_CHANNEL_CAPABILITY_REPORT" : command == 0x0b ?
                                    "MULTI_CHANNEL_END_POINT_FIND" : command == 0x0c ? "MULTI_CHANNEL_END_POINT_FIND_REPORT" : command == 0x0d ? "MULTI_CHANNEL_CMD_ENCAP" : command );
                    break;

                case 0x62:
                    returnString += ( command == 0x01 ? "DOOR_LOCK_OPERATION_SET" : command == 0x02 ? "DOOR_LOCK_OPERATION_GET" : command == 0x03 ? "DOOR_LOCK_OPERATION_REPORT" :
                            command == 0x04 ? "DOOR_LOCK_CONFIGURATION_SET" : command == 0x05 ? "DOOR_LOCK_CONFIGURATION_GET" : command == 0x06 ? "DOOR_LOCK_CONFIGURATION_REPORT" : command );
                    break;

                case 0x63:
                    // Commands 0x06 to 0x0d have no label and come out as decimal numbers.
                    returnString += ( command == 0x01 ? "USER_CODE_SET" : command == 0x02 ? "USER_CODE_GET" : command == 0x03 ? "USER_CODE_REPORT" :
                            command == 0x04 ? "USERS_NUMBER_GET" : command == 0x05 ? "USERS_NUMBER_REPORT" : command == 0x0e ? "MASTER_CODE_SET" : command == 0x0f ? "MASTER_CODE_GET" :
                                    command == 0x10 ? "MASTER_CODE_REPORT" : command );
                    break;

                case 0x66:
                    returnString += ( command == 0x01 ? "BARRIER_OPERATOR_SET" : command == 0x02 ? "BARRIER_OPERATOR_GET" : command == 0x03 ? "BARRIER_OPERATOR_REPORT" :
                            command == 0x04 ? "BARRIER_OPERATOR_SIGNAL_SUPPORTED_GET" : command == 0x05 ? "BARRIER_OPERATOR_SIGNAL_SUPPORTED_REPORT" : command == 0x06 ?
                                    "BARRIER_OPERATOR_SIGNAL_SET" : command == 0x07 ? "BARRIER_OPERATOR_SIGNAL_GET" : command == 0x08 ? "BARRIER_OPERATOR_SIGNAL_REPORT" : command );
                    break;

                case 0x70:
                    returnString += ( command == 0x04 ? "CONFIGURATION_SET" : command == 0x05 ? "CONFIGURATION_GET" : command == 0x06 ? "CONFIGURATION_REPORT" :
                            command == 0x07 ? "CONFIGURATION_BULK_SET_V2" : command == 0x08 ? "CONFIGURATION_BULK_GET_V2" : command == 0x09 ? "CONFIGURATION_BULK_REPORT_V2" : command );
                    break;

                case 0x71:
                    returnString += ( command == 0x01 ? "EVENT_SUPPORTED_GET" : command == 0x02 ? "EVENT_SUPPORTED_REPORT" : command == 0x04 ? "NOTIFICATION_GET" :
                            command == 0x05 ? "NOTIFICATION_REPORT" : command == 0x06 ? "NOTIFICATION_SET" : command == 0x07 ? "NOTIFICATION_SUPPORTED_GET" : command == 0x08 ? "NOTIFICATION_SUPPORTED_REPORT" : command );
                    break;

                case 0x72:
                    returnString += ( command == 0x04 ? "MANUFACTURER_SPECIFIC_GET" : command == 0x05 ? "MANUFACTURER_SPECIFIC_REPORT" : command == 0x06 ?
                            "DEVICE_SPECIFIC_GET" : command == 0x07 ? "DEVICE_SPECIFIC_REPORT" : command );
                    break;

                case 0x79:
                    returnString += ( command == 0x01 ? "SOUND_SWITCH_TONES_NUMBER_GET" : command == 0x02 ? "SOUND_SWITCH_TONES_NUMBER_REPORT" : command == 0x03 ? "SOUND_SWITCH_TONE_INFO_GET" :
                            command == 0x04 ? "SOUND_SWITCH_TONE_INFO_REPORT" : command == 0x05 ? "SOUND_SWITCH_CONFIGURATION_SET" : command == 0x06 ? "SOUND_SWITCH_CONFIGURATION_GET" : command == 0x07 ?
                                    "SOUND_SWITCH_CONFIGURATION_REPORT" : command == 0x08 ? "SOUND_SWITCH_TONE_PLAY_SET" : command == 0x09 ? "SOUND_SWITCH_TONE_PLAY_GET" : command == 0x0a ?
                                    "SOUND_SWITCH_TONE_PLAY_REPORT" : command );
                    break;

                case 0x80:
                    returnString += ( command == 0x02 ? "BATTERY_GET" : command == 0x03 ? "BATTERY_REPORT" : command );
                    break;

                case 0x82:
                    // Again an unmatched command gives an empty string instead of its number.
                    returnString += ( command == 0x01 ? "HAIL" : "" );
                    break;

                case 0x84:
                    returnString += ( command == 0x01 ? "WAKE_UP_VERSION" : command == 0x02 ? "WAKE_UP_VERSION_V2" : command == 0x04 ? "WAKE_UP_INTERVAL_SET" :
                            command == 0x05 ? "WAKE_UP_INTERVAL_GET" : command == 0x06 ? "WAKE_UP_INTERVAL_REPORT" : command == 0x07 ? "WAKE_UP_NOTIFICATION" : command == 0x08 ?
                                    "WAKE_UP_NO_MORE_INFORMATION" : command == 0x09 ? "WAKE_UP_INTERVAL_CAPABILITIES_GET_V2" : command == 0x0a ? "WAKE_UP_INTERVAL_CAPABILITIES_REPORT_V2" : command );
                    break;

                case 0x94:
                    returnString += ( command == 0x01 ? "SIMPLE_AV_CONTROL_SET" : command == 0x02 ? "SIMPLE_AV_CONTROL_GET" : command == 0x03 ? "SIMPLE_AV_CONTROL_REPORT" :
                            command == 0x04 ? "SIMPLE_AV_CONTROL_SUPPORTED_GET" : command == 0x05 ? "SIMPLE_AV_CONTROL_SUPPORTED_REPORT" : command );
                    break;

                case 0x9c:
                    returnString += ( command == 0x01 ? "SENSOR_ALARM_GET" : command == 0x02 ? "SENSOR_ALARM_REPORT" : command == 0x03 ? "SENSOR_ALARM_SUPPORTED_GET" :
                            command == 0x04 ? "SENSOR_ALARM_SUPPORTED_REPORT" : command );
                    break;
                default:
                    // Unknown classes, and 0x42 here, give decimal "class, command", for example
                    // "66, 3" for 0x42 with command 0x03.
                    returnString += commandClass + ", " + command;
                //endregion
            }
            // Can be empty only for class 0x82 with a command other than 0x01; otherwise it holds
            // a label or at least one number.
            return returnString;
        }
    }
}
