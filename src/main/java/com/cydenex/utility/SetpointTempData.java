/*
 * Decodes a thermostat setpoint report, prefixed with a node id, into an integer temperature and a
 * Celsius flag. The constructor parses the array once and the getters only read the results;
 * getParameters hands back the parameters field itself. When nothing follows the node id, the
 * command fields stay zero, parameters stays null and the temperature stays -1.
 */
package com.cydenex.utility;

import java.nio.ByteBuffer;

public class SetpointTempData {
	/*
	 * return data from standard method.
	 */
	private int cmdLen;

	private int cmdClass;

	private int cmd;

	private byte[] parameters;
	
	/*
	 * temperature 
	 */
	private int tempValue = -1;
	private boolean isCelsius = false;
	private boolean hasCmdStatus = false;

	// node id. Data of 4 bytes or less has no cmd status.
	private int nodeId;

	public SetpointTempData(byte[] data) {
		parse(data);
	}

	private void parse(byte[] data) {
		ByteBuffer buffer = ByteBuffer.wrap(data);
		
		// The node id is a 4-byte big-endian int, ByteBuffer's default order, so data shorter than
		// four bytes makes the constructor throw BufferUnderflowException.
		nodeId = buffer.getInt();
		
		if (data.length > 4) {
			hasCmdStatus = true;

			cmdLen = buffer.get() & 0xFF;
			cmdClass = buffer.get() & 0xFF;
			cmd = buffer.get() & 0xFF;
			// Parameters take every byte after cmd, and initSetpointValue reads at least three of
			// them.
			parameters = new byte[buffer.remaining()];
			buffer.get(parameters, 0, parameters.length);

			initSetpointValue(parameters);
		}
	}

    /**
     * parameters[1] splits into precision (top 3 bits), scale (next 2) and size (low 3). For
     * example, 0x22 = 00100010 gives precision 1, scale 0 and size 2.
     */
    private void initSetpointValue(byte[] parameters) {
        // normally, get the size, precision, scale, value
        int firstByte = parameters[1] & 0xFF;
        String tmp = Integer.toBinaryString(firstByte);
        String first8Bit = String.format("%8s", tmp).replace(' ', '0');

        // use precision, scale, size as decoding setpoint value.
        int precisionValue = Integer.valueOf(first8Bit.substring(0, 3), 2);
        int scaleValue = Integer.valueOf(first8Bit.substring(3, 5), 2);
        int sizeValue = Integer.valueOf(first8Bit.substring(5, 8), 2);


        String value1 = String.format("%16s", Integer.toBinaryString(parameters[2] << 8)).replace(' ', '0');
        int secondByte = parameters.length > 3 ? parameters[3] & 0xFF : 0;
        String value2 = String.format("%16s", Integer.toBinaryString(secondByte)).replace(' ', '0');

        long value = 0;
        long value1Int = 0;
        long value2Int = 0;
        try {
            value1Int = parameters[2] << 8;
            value2Int = Integer.valueOf(value2, 2);
        }catch (NumberFormatException exception) {
            value1Int = 0;
            value2Int = 0;
        }

        // With a size above 1, parameters[2] is the signed high byte and parameters[3] the
        // unsigned low byte. Bytes 0x00 and 0xE1 give 225, and precision 1 gives 22.5, truncated
        // to 22. With a size of 1, parameters[2] alone is used as a signed value.
        if (1 < sizeValue) {
            value = value1Int + value2Int;
        } else {
            value = parameters[2];
        }

        if (0 != precisionValue) {
            tempValue = (int) (value / Math.pow(10, precisionValue));
        } else {
            tempValue = (int) value;
        }

        // Scale 0 means Celsius; any other scale leaves isCelsius false.
        isCelsius = (0 == scaleValue);
    }

	public boolean isCelsius() {
		return isCelsius;
	}

	public int getNodeId() {
		return nodeId;
	}
	
	public int getCmdClass() {
		return cmdClass;
	}

	public int getCmdLen() {
		return cmdLen;
	}

	public int getCmd() {
		return cmd;
	}

	public byte[] getParameters() {
		return parameters;
	}

	public boolean isHasCmdStatus() {
		return hasCmdStatus;
	}

	public int getTempValue() {
		return tempValue;
	}

}
