/*
 * Holds one gateway's status byte and id, either built from an id with status 0 or parsed from a
 * raw gateway-list record.
 */
package com.cydenex.utility.ExtGatewayUtils;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class GatewayInfo {

    public byte status;
    public boolean isNewAdded = false;
    public String gatewayId;

    public GatewayInfo(String id) {
        this.status = 0;
        this.gatewayId = id;
    }

    public GatewayInfo(byte[] bytes) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
        this.status = byteBuffer.get();
        byte[] idSlot = byteBuffer.array();
        // Bytes 1 to 3 are skipped. The id occupies bytes 4 to 27, a shorter record is zero-padded
        // by copyOfRange, and the id is cut at the first zero byte, so A, B, 0 yields "AB".
        byte[] gatewayIdBytes = Arrays.copyOfRange(idSlot, 4, 28);
        int gatewayIdSize = gatewayIdBytes.length;
        int gatewayIdTrimSize = 0;
        for (int i = 0; i < gatewayIdSize && gatewayIdBytes[i] != 0; ++i) {
            ++gatewayIdTrimSize;
        }
        byte[] gatewayIdArray = Arrays.copyOfRange(gatewayIdBytes, 0, gatewayIdTrimSize);
        try {
            gatewayId = new String(gatewayIdArray, "UTF-8").intern();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

}
