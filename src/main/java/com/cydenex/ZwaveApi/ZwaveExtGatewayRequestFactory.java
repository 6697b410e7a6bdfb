/*
 * Builds the request bytes for several external gateway and device families. Each request builder
 * adds the same header TLVs in a fixed order: version, gateway SN, session token, board SN, then a
 * five-byte block under tag 0xf8. It then nests a command payload under tag 0xf9, appends a 0xfe
 * TLV holding 0, wraps the list in a GSScMessage of type 0xfd and returns its bytes. In most
 * builders the command is one TLV inside an inner TLVArray, and its value starts with a two-byte
 * family prefix: the family constant followed by 0. Private per-family helpers build that prefix,
 * while the fixed-layout connect and disconnect blocks are filled with ByteBuffer at set offsets
 * and zero-padded. No method here writes to a field, so calls are independent and need no order.
 */
package com.cydenex.ZwaveApi;

import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Has only static members; nothing is kept between calls.
 */
public class ZwaveExtGatewayRequestFactory {

    /**
     * Sent under tag 0xf8 by getAbusAsynStatus only; it differs from req_set_type only in its
     * first byte (0 here, 1 there).
     */
    private static byte[] req_get_type = {0x00,0x00,0x00,0x00,0x00};
    /**
     * Every other builder passes this same shared array as its 0xf8 value, so any write into it
     * would change every later request.
     */
    private static byte[] req_set_type = {0x01,0x00,0x00,0x00,0x00};
    /**
     * Family codes: each one becomes byte 0 of its family's prefix, of its search value and of the
     * ABUS mode payload.
     */
    private static final int CYDENEX_GATEWAY = 0x02;
    private static final int ABUS_SMARTVEST = 0x03;
    private static final int NESS_GATEWAY = 0x05;
    private static final int ZMOTE_DEVICE = 0x06;
    private static final int WIFI_DEVICE = 0x07;
    private static final int DAIKIN_MBUS = 0x09;

    //***************************************************************************************
    //          CYDENEX GATEWAY
    //***************************************************************************************
    public static byte[] getSVGatewayReqData(String gateway_sn, String user_session, String sn, boolean ip_or_sn) {
        // Three-byte search value sent under command tag 0x0109, with the CYDENEX family code.
        TLVArray openGateway = new TLVArray();
        openGateway.add(new TLV(0x01, 0x01, TLV.VERSION.TWO)); //version
        openGateway.add(new TLV(0x02, gateway_sn, TLV.VERSION.TWO)); //SN
        openGateway.add(new TLV(0x0e, user_session, TLV.VERSION.TWO)); //token
        openGateway.add(new TLV(0x0f, sn, TLV.VERSION.TWO)); //board SN
        // Fifth header TLV; the 0xf9 payload and the closing 0xfe entry always come after it.
        openGateway.add(new TLV(0xf8, req_set_type, TLV.VERSION.TWO));

        TLVArray data1 = new TLVArray();
        // The value comes from getSVSearchValue, so its third byte depends on ip_or_sn.
        data1.add(new TLV(0x0109, getSVSearchValue(ip_or_sn), TLV.VERSION.TWO));
        // The inner array is turned into bytes first and carried as the value of a single 0xf9
        // TLV, which puts the command TLV one level below the header.
        openGateway.add(new TLV(0xf9, data1.toByteArray(), TLV.VERSION.TWO));

        // Closing TLV with integer value 0, appended after the payload by every builder in this
        // class.
        openGateway.add(new TLV(0xfe, 0, TLV.VERSION.TWO));
        // The message type byte is 0xfd for every request built here.
        GSScMessage msg = new GSScMessage((byte) 0xfd,openGateway);

        return msg.toByteArray();
    }

    /**
     * Same header as getSVGatewayReqData; command 0x010A carries the 92-byte block from
     * createSVConnectData.
     */
    public static byte[] setSVConnectGatewayData(String gateway_sn, String user_session, String sn, String ip, String tcp_user, String tcp_pass) {
        TLVArray openGateway = new TLVArray();
        openGateway.add(new TLV(0x01, 0x01, TLV.VERSION.TWO)); //version
        openGateway.add(new TLV(0x02, gateway_sn, TLV.VERSION.TWO)); //SN
        openGateway.add(new TLV(0x0e, user_session, TLV.VERSION.TWO)); //token
        openGateway.add(new TLV(0x0f, sn, TLV.VERSION.TWO)); //board SN
        openGateway.add(new TLV(0xf8, req_set_type, TLV.VERSION.TWO));

        TLVArray data1 = new TLVArray();
        // createSVConnectData takes the user before the password, but it writes the password
        // before the user inside the block.
        data1.add(new TLV(0x010A, createSVConnectData(ip, tcp_user, tcp_pass), TLV.VERSION.TWO));
        openGateway.add(new TLV(0xf9, data1.toByteArray(), TLV.VERSION.TWO));

        openGateway.add(new TLV(0xfe, 0, TLV.VERSION.TWO));
        GSScMessage msg = new GSScMessage((byte) 0xfd,openGateway);

        return msg.toByteArray();
    }

    /**
     * Command 0x010C carries the CYDENEX prefix followed by the raw ip bytes, padded to at least
     * 12 bytes.
     */
    public static byte[] setSVDisconnectGatewayData(String gateway_sn, String user_session, String sn, String ip) {
        TLVArray openGateway = new TLVArray();
        openGateway.add(new TLV(0x01, 0x01, TLV.VERSION.TWO)); //version
        openGateway.add(new TLV(0x02, gateway_sn, TLV.VERSION.TWO)); //SN
        openGateway.add(new TLV(0x0e, user_session, TLV.VERSION.TWO)); //token
        openGateway.add(new TLV(0x0f, sn, TLV.VERSION.TWO)); //board SN
        openGateway.add(new TLV(0xf8, req_set_type, TLV.VERSION.TWO));

        TLVArray data1 = new TLVArray();
        data1.add(new TLV(0x010C, createSVDisconnectData(ip), TLV.VERSION.TWO));
        openGateway.add(new TLV(0xf9, data1.toByteArray(), TLV.VERSION.TWO));

        openGateway.add(new TLV(0xfe, 0, TLV.VERSION.TWO));
        GSScMessage msg = new GSScMessage((byte) 0xfd,openGateway);

        return msg.toByteArray();
    }

    /**
     * Example: true gives {0x02, 0x00, 0x00} and false gives {0x02, 0x00, 0x99}.
     */
    private static byte[] getSVSearchValue(boolean ip_or_sn) {
        return new byte[] {(byte)CYDENEX_GATEWAY,0,(byte)(ip_or_sn==true?0:0x99)};
    }

    /**
     * Two-byte prefix {0x02, 0} that starts every CYDENEX connect and disconnect block.
     */
    private static byte[] getSVValue() {
        return new byte[] {(byte)CYDENEX_GATEWAY,0};
    }

    /**
     * Fixed 92-byte layout: prefix at bytes 0–1, ip from 2, password from 32, user from 62, with
     * unused bytes left zero. Each string gets a 30-byte slot, and the position is reset before
     * each later field. So an ip or password longer than 30 bytes runs into the next slot, where
     * the next field overwrites it. A user longer than 30 bytes makes put throw
     * BufferOverflowException. Strings are encoded with the platform default charset.
     */
    public static byte[] createSVConnectData(String ip, String tcpadmin_user, String tcpadmin_pass) {
        ByteBuffer bb;

        // 92 = 2 prefix bytes + 30 for the ip + 30 for the password + 30 for the user.
        bb = ByteBuffer.allocate(92);
        bb.put(getSVValue());
        bb.put(ip.getBytes());
        ((Buffer) bb).position(32);
        bb.put(tcpadmin_pass.getBytes());
        ((Buffer) bb).position(62);
        bb.put(tcpadmin_user.getBytes());

        // array() returns the whole backing array, not only the written part, so the length is
        // always 92.
        return bb.array();
    }

    /**
     * At least 12 bytes, grown so the whole ip fits after the two family bytes. The tail is
     * zero-padded.
     */
    public static byte[] createSVDisconnectData(String ip) {
        ByteBuffer bb;

        // Example: an 8-byte ip gives max(12, 10) = 12, leaving bytes 10–11 zero; a 15-byte ip
        // gives a 17-byte block with no padding.
        bb = ByteBuffer.allocate(Math.max(12, ip.getBytes().length + 2));
        bb.put(getSVValue());
        bb.put(ip.getBytes());

        return bb.array();
    }

    //***************************************************************************************
    //          Abus Smart Vest
    //***************************************************************************************

    public static byte[] getAbusGatewayReqData(String gateway_sn, String user_session, String sn) {
        // Same header as the CYDENEX builders, but the 0x0109 command carries only the two-byte
        // ABUS prefix, with no third byte and no ip_or_sn choice.
        TLVArray openGateway = new TLVArray();
        openGateway.add(new TLV(0x01, 0x01, TLV.VERSION.TWO)); //IOT version
        openGateway.add(new TLV(0x02, gateway_sn, TLV.VERSION.TWO)); //SN
        openGateway.add(new TLV(0x0e, user_session, TLV.VERSION.TWO)); //token
        openGateway.add(new TLV(0x0f, sn, TLV.VERSION.TWO)); //board SN
        openGateway.add(new TLV(0xf8, req_set_type, TLV.VERSION.TWO));

        TLVArray data1 = new TLVArray();
        data1.add(new TLV(0x0109, getAbusValue(), TLV.VERSION.TWO));
        openGateway.add(new TLV(0xf9, data1.toByteArray(), TLV.VERSION.TWO));

        openGateway.add(new TLV(0xfe, 0, TLV.VERSION.TWO));
        GSScMessage msg = new GSScMessage((byte) 0xfd,openGateway);

        return msg.toByteArray();
    }

    /**
     * Command 0x010A carries the 62-byte ip and password block from createConnectData.
     */
    public static byte[] setAbusConnectGatewayData(String gateway_sn, String user_session, String sn, String ip, String password) {
        TLVArray openGateway = new TLVArray();
        openGateway.add(new TLV(0x01, 0x01, TLV.VERSION.TWO)); //IOT version
        openGateway.add(new TLV(0x02, gateway_sn, TLV.VERSION.TWO)); //SN
        openGateway.add(new TLV(0x0e, user_session, TLV.VERSION.TWO)); //token
        openGateway.add(new TLV(0x0f, sn, TLV.VERSION.TWO)); //board SN
        openGateway.add(new TLV(0xf8, req_set_type, TLV.VERSION.TWO));

        TLVArray data1 = new TLVArray();
        data1.add(new TLV(0x010A, createConnectData(ip, password), TLV.VERSION.TWO));
        openGateway.add(new TLV(0xf9, data1.toByteArray(), TLV.VERSION.TWO));

        openGateway.add(new TLV(0xfe, 0, TLV.VERSION.TWO));
        GSScMessage msg = new GSScMessage((byte) 0xfd,openGateway);

        return msg.toByteArray();
    }

    /**
     * Command 0x010B carries just the ABUS prefix {0x03, 0}.
     */
    public static byte[] setAbusUpdateDeviceData(String gateway_sn, String user_session, String sn) {
        TLVArray openGateway = new TLVArray();
        openGateway.add(new TLV(0x01, 0x01, TLV.VERSION.TWO)); //IOT version
        openGateway.add(new TLV(0x02, gateway_sn, TLV.VERSION.TWO)); //SN
        openGateway.add(new TLV(0x0e, user_session, TLV.VERSION.TWO)); //token
        openGateway.add(new TLV(0x0f, sn, TLV.VERSION.TWO)); //board SN
        openGateway.add(new TLV(0xf8, req_set_type, TLV.VERSION.TWO));

        TLVArray data1 = new TLVArray();
        data1.add(new TLV(0x010B, getAbusValue(), TLV.VERSION.TWO));
        openGateway.add(new TLV(0xf9, data1.toByteArray(), TLV.VERSION.TWO));

        openGateway.add(new TLV(0xfe, 0, TLV.VERSION.TWO));
        GSScMessage msg = new GSScMessage((byte) 0xfd,openGateway);

        return msg.toByteArray();
    }

    /**
     * Same as setAbusUpdateDeviceData except that the command tag is 0x010C.
     */
    public static byte[] setAbusRemoveDeviceData(String gateway_sn, String user_session, String sn) {
        TLVArray openGateway = new TLVArray();
        openGateway.add(new TLV(0x01, 0x01, TLV.VERSION.TWO)); //IOT version
        openGateway.add(new TLV(0x02, gateway_sn, TLV.VERSION.TWO)); //SN
        openGateway.add(new TLV(0x0e, user_session, TLV.VERSION.TWO)); //token
        openGateway.add(new TLV(0x0f, sn, TLV.VERSION.TWO)); //board SN
        openGateway.add(new TLV(0xf8, req_set_type, TLV.VERSION.TWO));

        TLVArray data1 = new TLVArray();
        data1.add(new TLV(0x010C, getAbusValue(), TLV.VERSION.TWO));
        openGateway.add(new TLV(0xf9, data1.toByteArray(), TLV.VERSION.TWO));

        openGateway.add(new TLV(0xfe, 0, TLV.VERSION.TWO));
        GSScMessage msg = new GSScMessage((byte) 0xfd,openGateway);

        return msg.toByteArray();
    }

    /**
     * Builds a nine-byte payload and sends it as the 0xf9 value itself, without the inner command
     * TLV the other builders use. Both ints are cast to byte, so only their low eight bits are
     * kept; for example, mode 258 is sent as 0x02.
     */
    public static byte[] setAbusGatewayModeData(String gateway_sn, String user_session, String sn, int mode_group, int mode) {
        // mode_group goes to index 4, the ABUS family code to index 5 and mode to index 8; the
        // other six bytes are fixed.
        byte[] mode_data =  {(byte) 0x00,(byte) 0xCA,(byte) 0x00,
                (byte) 0x05,(byte) mode_group,(byte) ABUS_SMARTVEST,
                (byte) 0x26,(byte) 0x01,(byte) mode
        };
        TLVArray openGateway = new TLVArray();
        openGateway.add(new TLV(0x01, 0x01, TLV.VERSION.TWO)); //IOT version
        openGateway.add(new TLV(0x02, gateway_sn, TLV.VERSION.TWO)); //SN
        openGateway.add(new TLV(0x0e, user_session, TLV.VERSION.TWO)); //token
        openGateway.add(new TLV(0x0f, sn, TLV.VERSION.TWO)); //board SN
        openGateway.add(new TLV(0xf8, req_set_type, TLV.VERSION.TWO));

        TLVArray data1 = new TLVArray();
        // the mode payload is sent directly as the 0xf9 value
        openGateway.add(new TLV(0xf9, mode_data, TLV.VERSION.TWO));

        openGateway.add(new TLV(0xfe, 0, TLV.VERSION.TWO));
        GSScMessage msg = new GSScMessage((byte) 0xfd,openGateway);

        return msg.toByteArray();
    }

    /**
     * The only builder that sends req_get_type under 0xf8; its 0x010D command carries the integer
     * 0.
     */
    public static byte[] getAbusAsynStatus(String gateway_sn, String user_session, String sn) {
        TLVArray openGateway = new TLVArray();
        openGateway.add(new TLV(0x01, 0x01, TLV.VERSION.TWO)); //IOT version
        openGateway.add(new TLV(0x02, gateway_sn, TLV.VERSION.TWO)); //SN
        openGateway.add(new TLV(0x0e, user_session, TLV.VERSION.TWO)); //token
        openGateway.add(new TLV(0x0f, sn, TLV.VERSION.TWO)); //board SN
        openGateway.add(new TLV(0xf8, req_get_type, TLV.VERSION.TWO));

        TLVArray data1 = new TLVArray();
        data1.add(new TLV(0x010D, 0, TLV.VERSION.TWO));
        openGateway.add(new TLV(0xf9, data1.toByteArray(), TLV.VERSION.TWO));

        openGateway.add(new TLV(0xfe, 0, TLV.VERSION.TWO));
        GSScMessage msg = new GSScMessage((byte) 0xfd,openGateway);

        return msg.toByteArray();
    }

    /**
     * Same 0x010D command as getAbusAsynStatus, but sent with req_set_type.
     */
    public static byte[] setAbusAsynStatus(String gateway_sn, String user_session, String sn, boolean mode) {
        TLVArray openGateway = new TLVArray();
        openGateway.add(new TLV(0x01, 0x01, TLV.VERSION.TWO)); //IOT version
        openGateway.add(new TLV(0x02, gateway_sn, TLV.VERSION.TWO)); //SN
        openGateway.add(new TLV(0x0e, user_session, TLV.VERSION.TWO)); //token
        openGateway.add(new TLV(0x0f, sn, TLV.VERSION.TWO)); //board SN
        openGateway.add(new TLV(0xf8, req_set_type, TLV.VERSION.TWO));

        TLVArray data1 = new TLVArray();
        // true is sent as 1 and false as 0.
        data1.add(new TLV(0x010D, mode==true?1:0, TLV.VERSION.TWO));
        openGateway.add(new TLV(0xf9, data1.toByteArray(), TLV.VERSION.TWO));

        openGateway.add(new TLV(0xfe, 0, TLV.VERSION.TWO));
        GSScMessage msg = new GSScMessage((byte) 0xfd,openGateway);

        return msg.toByteArray();
    }

    /**
     * ABUS prefix {0x03, 0}, shared by the search, update, remove and connect payloads.
     */
    private static byte[] getAbusValue() {
        return new byte[] {(byte) ABUS_SMARTVEST,0};
    }

    /**
     * 62-byte layout: ABUS prefix at bytes 0–1, ip from 2, password from 32 to 61, with zero
     * padding. It always writes the ABUS prefix, whichever caller uses it. An ip longer than 30
     * bytes is overwritten from offset 32, and a password longer than 30 bytes makes put throw
     * BufferOverflowException.
     */
    public static byte[] createConnectData(String ip, String password) {
        ByteBuffer bb;

        bb = ByteBuffer.allocate(62);
        bb.put(getAbusValue());
        bb.put(ip.getBytes());
        ((Buffer) bb).position(32);
        // The password is written from offset 32 even when the ip ended earlier; the gap stays
        // zero.
        bb.put(password.getBytes());
        return bb.array();
    }

    //***************************************************************************************
    //          NESS Smart
    //***************************************************************************************
    public static byte[] getNESSGatewayReqData(String gateway_sn, String user_session, String sn, boolean ip_or_sn) {
        // All three NESS builders send 0x02 as the version value instead of 0x01. Otherwise this
        // matches the CYDENEX search request, with NESS_GATEWAY as the family code.
        TLVArray openGateway = new TLVArray();
        openGateway.add(new TLV(0x01, 0x02, TLV.VERSION.TWO)); //IOT version
        openGateway.add(new TLV(0x02, gateway_sn, TLV.VERSION.TWO)); //SN
        openGateway.add(new TLV(0x0e, user_session, TLV.VERSION.TWO)); //token
        openGateway.add(new TLV(0x0f, sn, TLV.VERSION.TWO)); //board SN
        openGateway.add(new TLV(0xf8, req_set_type, TLV.VERSION.TWO));

        TLVArray data1 = new TLVArray();
        data1.add(new TLV(0x0109, getNESSSearchValue(ip_or_sn), TLV.VERSION.TWO));
        openGateway.add(new TLV(0xf9, data1.toByteArray(), TLV.VERSION.TWO));

        openGateway.add(new TLV(0xfe, 0, TLV.VERSION.TWO));
        GSScMessage msg = new GSScMessage((byte) 0xfd,openGateway);

        return msg.toByteArray();
    }

    /**
     * Command 0x010A carries createNESSConnectData, which appends port and slot after the ip and
     * password slots.
     */
    public static byte[] setNESSConnectGatewayData(String gateway_sn, String user_session, String sn, String ip, String password, int port, int slot) {
        TLVArray openGateway = new TLVArray();
        openGateway.add(new TLV(0x01, 0x02, TLV.VERSION.TWO)); //IOT version
        openGateway.add(new TLV(0x02, gateway_sn, TLV.VERSION.TWO)); //SN
        openGateway.add(new TLV(0x0e, user_session, TLV.VERSION.TWO)); //token
        openGateway.add(new TLV(0x0f, sn, TLV.VERSION.TWO)); //board SN
        openGateway.add(new TLV(0xf8, req_set_type, TLV.VERSION.TWO));

        TLVArray data1 = new TLVArray();
        data1.add(new TLV(0x010A, createNESSConnectData(ip, password, port, slot), TLV.VERSION.TWO));
        openGateway.add(new TLV(0xf9, data1.toByteArray(), TLV.VERSION.TWO));

        openGateway.add(new TLV(0xfe, 0, TLV.VERSION.TWO));
        GSScMessage msg = new GSScMessage((byte) 0xfd,openGateway);

        return msg.toByteArray();
    }

    /**
     * Command 0x010C carries a fixed 32-byte block from createNESSDisconnectData.
     */
    public static byte[] setNESSDisconnectGatewayData(String gateway_sn, String user_session, String sn, String ip) {
        TLVArray openGateway = new TLVArray();
        openGateway.add(new TLV(0x01, 0x02, TLV.VERSION.TWO)); //IOT version
        openGateway.add(new TLV(0x02, gateway_sn, TLV.VERSION.TWO)); //SN
        openGateway.add(new TLV(0x0e, user_session, TLV.VERSION.TWO)); //token
        openGateway.add(new TLV(0x0f, sn, TLV.VERSION.TWO)); //board SN
        openGateway.add(new TLV(0xf8, req_set_type, TLV.VERSION.TWO));

        TLVArray data1 = new TLVArray();
        data1.add(new TLV(0x010C, createNESSDisconnectData(ip), TLV.VERSION.TWO));
        openGateway.add(new TLV(0xf9, data1.toByteArray(), TLV.VERSION.TWO));

        openGateway.add(new TLV(0xfe, 0, TLV.VERSION.TWO));
        GSScMessage msg = new GSScMessage((byte) 0xfd,openGateway);

        return msg.toByteArray();
    }

    /**
     * Example: true gives {0x05, 0x00, 0x00} and false gives {0x05, 0x00, 0x99}.
     */
    private static byte[] getNESSSearchValue(boolean ip_or_sn) {
        return new byte[] {(byte)NESS_GATEWAY,0,(byte)(ip_or_sn==true?0:0x99)};
    }

    /**
     * NESS prefix {0x05, 0} for the connect and disconnect blocks.
     */
    private static byte[] getNESSValue() {
        return new byte[] {(byte)NESS_GATEWAY,0};
    }

    /**
     * 65-byte layout: prefix at 0–1, ip from 2, password from 32, port as two bytes at 62–63 and
     * slot as one byte at 64.
     */
    private static byte[] createNESSConnectData(String ip, String password, int port, int slot) {
        ByteBuffer bb;

        bb = ByteBuffer.allocate(65);
        bb.put(getNESSValue());
        bb.put(ip.getBytes());
        ((Buffer) bb).position(32);
        // A password longer than 30 bytes reaches offset 62, where the port and slot then
        // overwrite it.
        bb.put(password.getBytes());
        ((Buffer) bb).position(62);
        // ByteBuffer is big-endian by default, so port 8080 (0x1F90) is written as 0x1F then 0x90;
        // only the low 16 bits of port are kept.
        bb.putShort( (short)port );
        // Only the low eight bits of slot are kept; this fills the last byte, index 64.
        bb.put( (byte)slot );

        return bb.array();
    }

    /**
     * Fixed 32-byte block: prefix plus ip, zero-padded. Unlike the CYDENEX, Zmote and WiFi
     * disconnect blocks, it does not grow with the ip. An ip longer than 30 bytes makes put throw
     * BufferOverflowException.
     */
    private static byte[] createNESSDisconnectData(String ip) {
        ByteBuffer bb;

        bb = ByteBuffer.allocate(32);
        bb.put(getNESSValue());
        bb.put(ip.getBytes());

        return bb.array();
    }

    //***************************************************************************************
    //          Zmote Device
    //***************************************************************************************
    public static byte[] getZmoteReqData(String gateway_sn, String user_session, String sn, boolean ip_or_sn) {
        // Same shape as the CYDENEX search request, with ZMOTE_DEVICE as the family code.
        TLVArray openGateway = new TLVArray();
        openGateway.add(new TLV(0x01, 0x01, TLV.VERSION.TWO)); //IOT version
        openGateway.add(new TLV(0x02, gateway_sn, TLV.VERSION.TWO)); //SN
        openGateway.add(new TLV(0x0e, user_session, TLV.VERSION.TWO)); //token
        openGateway.add(new TLV(0x0f, sn, TLV.VERSION.TWO)); //board SN
        openGateway.add(new TLV(0xf8, req_set_type, TLV.VERSION.TWO));

        TLVArray data1 = new TLVArray();
        data1.add(new TLV(0x0109, getZmoteSearchValue(ip_or_sn), TLV.VERSION.TWO));
        openGateway.add(new TLV(0xf9, data1.toByteArray(), TLV.VERSION.TWO));

        openGateway.add(new TLV(0xfe, 0, TLV.VERSION.TWO));
        GSScMessage msg = new GSScMessage((byte) 0xfd,openGateway);

        return msg.toByteArray();
    }

    /**
     * Command 0x010A carries the 92-byte block from createZmoteConnectData.
     */
    public static byte[] setZmoteConnectData(String gateway_sn, String user_session, String sn, String ip) {
        TLVArray openGateway = new TLVArray();
        openGateway.add(new TLV(0x01, 0x01, TLV.VERSION.TWO)); //IOT version
        openGateway.add(new TLV(0x02, gateway_sn, TLV.VERSION.TWO)); //SN
        openGateway.add(new TLV(0x0e, user_session, TLV.VERSION.TWO)); //token
        openGateway.add(new TLV(0x0f, sn, TLV.VERSION.TWO)); //board SN
        openGateway.add(new TLV(0xf8, req_set_type, TLV.VERSION.TWO));

        TLVArray data1 = new TLVArray();
        data1.add(new TLV(0x010A, createZmoteConnectData(ip), TLV.VERSION.TWO));
        openGateway.add(new TLV(0xf9, data1.toByteArray(), TLV.VERSION.TWO));

        openGateway.add(new TLV(0xfe, 0, TLV.VERSION.TWO));
        GSScMessage msg = new GSScMessage((byte) 0xfd,openGateway);

        return msg.toByteArray();
    }

    /**
     * Command 0x010C carries the Zmote prefix and ip, padded to at least 12 bytes.
     */
    public static byte[] setZmoteDisconnectData(String gateway_sn, String user_session, String sn, String ip) {
        TLVArray openGateway = new TLVArray();
        openGateway.add(new TLV(0x01, 0x01, TLV.VERSION.TWO)); //IOT version
        openGateway.add(new TLV(0x02, gateway_sn, TLV.VERSION.TWO)); //SN
        openGateway.add(new TLV(0x0e, user_session, TLV.VERSION.TWO)); //token
        openGateway.add(new TLV(0x0f, sn, TLV.VERSION.TWO)); //board SN
        openGateway.add(new TLV(0xf8, req_set_type, TLV.VERSION.TWO));

        TLVArray data1 = new TLVArray();
        data1.add(new TLV(0x010C, createZmoteDisconnectData(ip), TLV.VERSION.TWO));
        openGateway.add(new TLV(0xf9, data1.toByteArray(), TLV.VERSION.TWO));

        openGateway.add(new TLV(0xfe, 0, TLV.VERSION.TWO));
        GSScMessage msg = new GSScMessage((byte) 0xfd,openGateway);

        return msg.toByteArray();
    }

    /**
     * Same 92-byte size as the CYDENEX connect block, but only the prefix and ip are written, so
     * everything past the ip stays zero. An ip over 90 bytes throws BufferOverflowException.
     */
    public static byte[] createZmoteConnectData(String ip) {
        ByteBuffer bb;

        bb = ByteBuffer.allocate(92);
        bb.put(getZmoteValue());
        bb.put(ip.getBytes());

        return bb.array();
    }

    /**
     * Example: a 9-byte ip gives max(12, 11) = 12 bytes with one trailing zero.
     */
    public static byte[] createZmoteDisconnectData(String ip) {
        ByteBuffer bb;

        // At least 12 bytes, grown so the whole ip fits after the two family bytes.
        bb = ByteBuffer.allocate(Math.max(12, ip.getBytes().length + 2));
        bb.put(getZmoteValue());
        bb.put(ip.getBytes());

        return bb.array();
    }

    /**
     * Example: false gives {0x06, 0x00, 0x99}.
     */
    private static byte[] getZmoteSearchValue(boolean ip_or_sn) {
        return new byte[] {(byte)ZMOTE_DEVICE,0,(byte)(ip_or_sn==true?0:0x99)};
    }

    /**
     * Zmote prefix {0x06, 0}, placed first in both Zmote connect and disconnect blocks.
     */
    private static byte[] getZmoteValue() {
        return new byte[] {(byte)ZMOTE_DEVICE,0};
    }

    //***************************************************************************************
    //          Wifi Devices
    //***************************************************************************************
    public static byte[] getWiFiDeviceReqData(String gateway_sn, String user_session, String sn, boolean ip_or_sn) {
        // Same shape as the CYDENEX search request, with WIFI_DEVICE as the family code.
        TLVArray openGateway = new TLVArray();
        openGateway.add(new TLV(0x01, 0x01, TLV.VERSION.TWO)); //IOT version
        openGateway.add(new TLV(0x02, gateway_sn, TLV.VERSION.TWO)); //SN
        openGateway.add(new TLV(0x0e, user_session, TLV.VERSION.TWO)); //token
        openGateway.add(new TLV(0x0f, sn, TLV.VERSION.TWO)); //board SN
        openGateway.add(new TLV(0xf8, req_set_type, TLV.VERSION.TWO));

        TLVArray data1 = new TLVArray();
        data1.add(new TLV(0x0109, getWiFiDeviceSearchValue(ip_or_sn), TLV.VERSION.TWO));
        openGateway.add(new TLV(0xf9, data1.toByteArray(), TLV.VERSION.TWO));

        openGateway.add(new TLV(0xfe, 0, TLV.VERSION.TWO));
        GSScMessage msg = new GSScMessage((byte) 0xfd,openGateway);

        return msg.toByteArray();
    }

    /**
     * Command 0x010A carries the 92-byte block from createWiFiDeviceConnectData.
     */
    public static byte[] setWiFiDeviceConnectData(String gateway_sn, String user_session, String sn, String ip) {
        TLVArray openGateway = new TLVArray();
        openGateway.add(new TLV(0x01, 0x01, TLV.VERSION.TWO)); //IOT version
        openGateway.add(new TLV(0x02, gateway_sn, TLV.VERSION.TWO)); //SN
        openGateway.add(new TLV(0x0e, user_session, TLV.VERSION.TWO)); //token
        openGateway.add(new TLV(0x0f, sn, TLV.VERSION.TWO)); //board SN
        openGateway.add(new TLV(0xf8, req_set_type, TLV.VERSION.TWO));

        TLVArray data1 = new TLVArray();
        data1.add(new TLV(0x010A, createWiFiDeviceConnectData(ip), TLV.VERSION.TWO));
        openGateway.add(new TLV(0xf9, data1.toByteArray(), TLV.VERSION.TWO));

        openGateway.add(new TLV(0xfe, 0, TLV.VERSION.TWO));
        GSScMessage msg = new GSScMessage((byte) 0xfd,openGateway);

        return msg.toByteArray();
    }

    /**
     * Command 0x010C carries the WiFi prefix and ip, padded to at least 11 bytes.
     */
    public static byte[] setWiFiDeviceDisconnectData(String gateway_sn, String user_session, String sn, String ip) {
        TLVArray openGateway = new TLVArray();
        openGateway.add(new TLV(0x01, 0x01, TLV.VERSION.TWO)); //IOT version
        openGateway.add(new TLV(0x02, gateway_sn, TLV.VERSION.TWO)); //SN
        openGateway.add(new TLV(0x0e, user_session, TLV.VERSION.TWO)); //token
        openGateway.add(new TLV(0x0f, sn, TLV.VERSION.TWO)); //board SN
        openGateway.add(new TLV(0xf8, req_set_type, TLV.VERSION.TWO));

        TLVArray data1 = new TLVArray();
        data1.add(new TLV(0x010C, createWiFiDeviceDisconnectData(ip), TLV.VERSION.TWO));
        openGateway.add(new TLV(0xf9, data1.toByteArray(), TLV.VERSION.TWO));

        openGateway.add(new TLV(0xfe, 0, TLV.VERSION.TWO));
        GSScMessage msg = new GSScMessage((byte) 0xfd,openGateway);

        return msg.toByteArray();
    }

    /**
     * 92 bytes holding only the prefix and ip, the rest zero; an ip over 90 bytes throws
     * BufferOverflowException.
     */
    public static byte[] createWiFiDeviceConnectData(String ip) {
        ByteBuffer bb;

        bb = ByteBuffer.allocate(92);
        bb.put(getWiFiDeviceValue());
        bb.put(ip.getBytes());

        return bb.array();
    }

    /**
     * Example: a 9-byte ip gives exactly 11 bytes with no padding, where the Zmote variant would
     * give 12.
     */
    public static byte[] createWiFiDeviceDisconnectData(String ip) {
        ByteBuffer bb;

        // At least 11 bytes, grown so the whole ip fits after the two family bytes.
        bb = ByteBuffer.allocate(Math.max(11, ip.getBytes().length + 2));
        bb.put(getWiFiDeviceValue());
        bb.put(ip.getBytes());

        return bb.array();
    }

    /**
     * Example: true gives {0x07, 0x00, 0x00}.
     */
    private static byte[] getWiFiDeviceSearchValue(boolean ip_or_sn) {
        return new byte[] {(byte)WIFI_DEVICE,0,(byte)(ip_or_sn==true?0:0x99)};
    }

    /**
     * WiFi prefix {0x07, 0}, placed first in both WiFi connect and disconnect blocks.
     */
    private static byte[] getWiFiDeviceValue() {
        return new byte[] {(byte)WIFI_DEVICE,0};
    }

    //***************************************************************************************
    //          Fermax Daikin
    //***************************************************************************************

    public static byte[] getFermaxDaikinReqData(String gateway_sn, String user_session, String sn, boolean ip_or_sn) {
        // Same shape as the CYDENEX search request, with DAIKIN_MBUS as the family code.
        TLVArray openGateway = new TLVArray();
        openGateway.add(new TLV(0x01, 0x01, TLV.VERSION.TWO)); //IOT version
        openGateway.add(new TLV(0x02, gateway_sn, TLV.VERSION.TWO)); //SN
        openGateway.add(new TLV(0x0e, user_session, TLV.VERSION.TWO)); //token
        openGateway.add(new TLV(0x0f, sn, TLV.VERSION.TWO)); //board SN
        openGateway.add(new TLV(0xf8, req_set_type, TLV.VERSION.TWO));

        TLVArray data1 = new TLVArray();
        data1.add(new TLV(0x0109, getFermaxDaikinSearchValue(ip_or_sn), TLV.VERSION.TWO));
        openGateway.add(new TLV(0xf9, data1.toByteArray(), TLV.VERSION.TWO));

        openGateway.add(new TLV(0xfe, 0, TLV.VERSION.TWO));
        GSScMessage msg = new GSScMessage((byte) 0xfd,openGateway);

        return msg.toByteArray();
    }

    /**
     * Command 0x010A carries the 30-byte block from createFermaxDaikinConnectData.
     */
    public static byte[] setFermaxDaikinConnectData(String gateway_sn, String user_session, String sn, String ip) {
        TLVArray openGateway = new TLVArray();
        openGateway.add(new TLV(0x01, 0x01, TLV.VERSION.TWO)); //IOT version
        openGateway.add(new TLV(0x02, gateway_sn, TLV.VERSION.TWO)); //SN
        openGateway.add(new TLV(0x0e, user_session, TLV.VERSION.TWO)); //token
        openGateway.add(new TLV(0x0f, sn, TLV.VERSION.TWO)); //board SN
        openGateway.add(new TLV(0xf8, req_set_type, TLV.VERSION.TWO));

        TLVArray data1 = new TLVArray();
        data1.add(new TLV(0x010A, createFermaxDaikinConnectData(ip), TLV.VERSION.TWO));
        openGateway.add(new TLV(0xf9, data1.toByteArray(), TLV.VERSION.TWO));

        openGateway.add(new TLV(0xfe, 0, TLV.VERSION.TWO));
        GSScMessage msg = new GSScMessage((byte) 0xfd,openGateway);

        return msg.toByteArray();
    }

    /**
     * Command 0x010C carries the prefix and ip with no padding.
     */
    public static byte[] setFermaxDaikinDisconnectData(String gateway_sn, String user_session, String sn, String ip) {
        TLVArray openGateway = new TLVArray();
        openGateway.add(new TLV(0x01, 0x01, TLV.VERSION.TWO)); //IOT version
        openGateway.add(new TLV(0x02, gateway_sn, TLV.VERSION.TWO)); //SN
        openGateway.add(new TLV(0x0e, user_session, TLV.VERSION.TWO)); //token
        openGateway.add(new TLV(0x0f, sn, TLV.VERSION.TWO)); //board SN
        openGateway.add(new TLV(0xf8, req_set_type, TLV.VERSION.TWO));

        TLVArray data1 = new TLVArray();
        data1.add(new TLV(0x010C, createFermaxDaikinDisconnectData(ip), TLV.VERSION.TWO));
        openGateway.add(new TLV(0xf9, data1.toByteArray(), TLV.VERSION.TWO));

        openGateway.add(new TLV(0xfe, 0, TLV.VERSION.TWO));
        GSScMessage msg = new GSScMessage((byte) 0xfd,openGateway);

        return msg.toByteArray();
    }

    /**
     * Fixed 30-byte block: prefix plus ip, zero-padded. An ip over 28 bytes throws
     * BufferOverflowException.
     */
    public static byte[] createFermaxDaikinConnectData(String ip) {
        ByteBuffer bb;

        bb = ByteBuffer.allocate(30);
        bb.put(getFermaxDaikinValue());
        bb.put(ip.getBytes());

        return bb.array();
    }

    /**
     * Sized as ip.length() + 2 with no minimum, so the block has no zero padding; an ASCII ip of 9
     * characters gives 11 bytes.
     */
    public static byte[] createFermaxDaikinDisconnectData(String ip) {
        ByteBuffer bb;

        bb = ByteBuffer.allocate(ip.length()+2);
        bb.put(getFermaxDaikinValue());
        bb.put(ip.getBytes());

        return bb.array();
    }

    /**
     * Example: false gives {0x09, 0x00, 0x99}.
     */
    private static byte[] getFermaxDaikinSearchValue(boolean ip_or_sn) {
        return new byte[] {(byte)DAIKIN_MBUS,0,(byte)(ip_or_sn==true?0:0x99)};
    }

    /**
     * Daikin prefix {0x09, 0}, placed first in both connect and disconnect blocks.
     */
    private static byte[] getFermaxDaikinValue() {
        return new byte[] {(byte)DAIKIN_MBUS,0};
    }

}
