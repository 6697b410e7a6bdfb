/*
 * Parses a gateway list payload: the first byte, read unsigned, is the gateway count, and 28-byte
 * records starting at offset 4 each become a GatewayInfo.
 */
package com.cydenex.utility.ExtGatewayUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class ExtGatewayInfo {
    public int gatewayTotalCount;
    public ArrayList<GatewayInfo> gatewayList = new ArrayList<>();

    public ExtGatewayInfo(byte[] buf) {
        ByteBuffer buffer = ByteBuffer.wrap(buf);

        gatewayTotalCount = buffer.get() & 0xFF;

        if(buf.length > 4) {
            ((Buffer) buffer).position(4);
            for (int i = 0; i < gatewayTotalCount; i++) {
                // Records are read only while bytes remain, so the list can hold fewer entries
                // than the count.
                if(buffer.hasRemaining()) {
                    byte[] gatewayInfoBuf = new byte[28];
                    buffer.get(gatewayInfoBuf, 0, 28);
                    gatewayList.add(new GatewayInfo(gatewayInfoBuf));
                }
            }
        }
    }
}
