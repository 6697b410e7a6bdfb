/*
 * Converts user account records between a fixed binary layout and a Realm object. The byte-array
 * constructor parses a 100-byte record: a big-endian index, three zero-padded UTF-8 strings,
 * single-byte fields, two little-endian ints and optional trailing bytes. createSetUserData writes
 * that same layout from the fields plus a given index, and createUserAccountData writes it without
 * the index in 96 bytes. checkZero lets the parser cut each string slot at its first zero byte.
 */
package com.cydenex.viewmodel.models.useraccount;

import io.realm.RealmObject;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class UserAccountInfo extends RealmObject{
    private int index;

    private String userName;  //22

    private String userPassword; //22

    private String userCode;  //12

    /**
     * Parsed as unsigned 0–255 and written back as its low byte only, so values above 255 don't
     * round-trip.
     */
    private int authority; //255: system abort

    private byte reserved1;

    private byte totalUserCodeNodes;

    private byte[] userCodeNodeId; //10

    /**
     * Read as an unsigned byte; createSetUserData ignores it and writes the low byte of its index
     * argument in this slot.
     */
    private int userAccountId;

    private byte reserved2;

    private byte weekdayFlag;

    private byte scheduleMethod;
    /**
     * Both times are little-endian on the wire, unlike the big-endian index.
     */
    private int startTime;
    private int endTime;

    /**
     * Ten bytes, like userCodeNodeId; both arrays are written whole, so any other length shifts
     * every later offset in the built records.
     */
    private byte[] userCodeEnable;

    private byte user_code_index;

    private byte reserved4;

    // Index of the first zero byte, or the array length if there is none
    private int checkZero(byte[] chkArray) {
        // For example, a slot holding "bob" and then zeros gives 3, and a slot with no zero gives
        // its full length, so a value filling every byte is kept whole.
        int i = 0;
        for (byte chk : chkArray) {
            if (chk == 0x00 ) {
                return i;
            }
            i++;
        }

        return chkArray.length;
    }

    /**
     * Sizes both arrays to ten bytes for the builders; the strings stay null and must be set
     * before either builder runs.
     */
    public UserAccountInfo() {
        this.userCodeNodeId = new byte[10];
        this.userCodeEnable = new byte[10];
    }

    /**
     * Needs at least 61 bytes, because byte 60 (the authority slot) is checked before anything
     * else is parsed.
     */
    public UserAccountInfo(byte[] bytes) {
        ByteBuffer wrapped = ByteBuffer.wrap(bytes);
        index = wrapped.getInt();

        //FOR SHORT TRANSACTION (END OF USER ACCOUNT - System Abort)
        if ((bytes[60] & 0xFF) == (255 & 0xFF)) {
            // In a short record only index and authority are set; the strings and both arrays stay
            // null.
            authority = 255;
            Runtime.getRuntime().gc();
        }
        else {
            // Offsets 4–25; the value is cut at the first zero, then trimmed of surrounding
            // whitespace.
            byte[] nameByte = new byte[22];
            wrapped.get(nameByte, 0, nameByte.length);
            try {
                userName = new String(Arrays.copyOfRange(nameByte, 0, checkZero(nameByte)), "UTF-8").trim();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // Offsets 26–47, decoded the same way as the name.
            byte[] pwdByte = new byte[22];
            wrapped.get(pwdByte, 0, pwdByte.length);
            try {
                userPassword = new String(Arrays.copyOfRange(pwdByte, 0, checkZero(pwdByte)), "UTF-8").trim();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // Offsets 48–59.
            byte[] codeByte = new byte[12];
            wrapped.get(codeByte, 0, codeByte.length);
            try {
                userCode = new String(Arrays.copyOfRange(codeByte, 0, checkZero(codeByte)), "UTF-8").trim();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // Offset 60, read unsigned so that 0xFF becomes 255 rather than -1.
            int authInt = (wrapped.get() & 0xFF);
            authority = authInt;

            // Offsets 61–63 are skipped. reserved1 sits at 64, the node count at 65 and the ten
            // node ids at 66–75.
            byte[] reserveByte = new byte[3];
            wrapped.get(reserveByte, 0, reserveByte.length);

            reserved1 = wrapped.get();
            totalUserCodeNodes = wrapped.get();

            userCodeNodeId = new byte[10];
            wrapped.get(userCodeNodeId, 0, userCodeNodeId.length);

            // Offsets 76–79 hold the account id (unsigned), reserved2, the weekday flag and the
            // schedule method.
            userAccountId = (wrapped.get() & 0xFF);

            reserved2 = wrapped.get();

            weekdayFlag = wrapped.get();
            scheduleMethod = wrapped.get();

            // The byte order is switched only after every big-endian read, because the times at
            // 80–87 are little-endian.
            wrapped.order(ByteOrder.LITTLE_ENDIAN);
            startTime = wrapped.getInt();
            endTime = wrapped.getInt();

            // Allocated even when the record ends at 88 bytes, so the builders still find ten
            // bytes.
            userCodeEnable = new byte[10];

            // Once any byte remains, all ten must be present, or get throws
            // BufferUnderflowException; a 100-byte record fills 88–97, then 98 and 99.
            if (wrapped.hasRemaining()) {
                wrapped.get(userCodeEnable, 0, userCodeEnable.length);
            }

            if (wrapped.hasRemaining()) {
                user_code_index = wrapped.get();
            }

            if (wrapped.hasRemaining()) {
                reserved4 = wrapped.get();
            }
        }
    }

    /**
     * Uses the parsed layout minus the 4-byte index, so each offset is 4 lower: name 0, password
     * 22, code 44, authority 56, times 76–83, enable bytes 84–93. Bytes that aren't written stay
     * zero from allocate, which supplies the terminator checkZero looks for.
     */
    public byte[] createUserAccountData() {
        ByteBuffer bb = ByteBuffer.allocate(96);

        try {
            bb.put(this.userName.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Setting the position skips the slot's padding. A string encoding to more than 22 bytes
        // runs past its slot into the next field.
        bb.position(22); //starts at password
        try {
            bb.put(this.userPassword.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        bb.position(44); //starts at userCode
        // An empty code leaves the twelve slot bytes zero, which the parser reads back as an empty
        // string.
        if (!this.userCode.isEmpty()) {
            try {
                bb.put(this.userCode.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        bb.position(56); //starts at authority
        // The cast keeps the low byte, so 255 becomes 0xFF, which the parser turns back into 255.
        bb.put((byte) this.authority);
        bb.put(new byte[3]);    //reserved
        bb.put(this.reserved1);
        bb.put(this.totalUserCodeNodes);
        bb.put(this.userCodeNodeId);
        bb.put((byte) this.userAccountId);
        bb.put(this.reserved2);
        bb.put(this.weekdayFlag);
        bb.put(this.scheduleMethod);

        // Written through a separate little-endian buffer because bb stays big-endian; for
        // example, startTime 1 becomes 01 00 00 00.
        ByteBuffer bbStart = ByteBuffer.allocate(4);
        bbStart.order(ByteOrder.LITTLE_ENDIAN);
        bbStart.putInt(this.startTime);
        bb.put(bbStart.array());

        ByteBuffer bbEnd = ByteBuffer.allocate(4);
        bbEnd.order(ByteOrder.LITTLE_ENDIAN);
        bbEnd.putInt(this.endTime);
        bb.put(bbEnd.array());
        // Fills 84–93, and the two bytes after it complete the 96.
        bb.put(this.userCodeEnable);
        bb.put(this.user_code_index);
        bb.put(this.reserved4);

        return bb.array();
    }

    /**
     * Builds the full 100-byte layout the byte-array constructor reads, with the big-endian index
     * at 0–3. The low byte of index also takes the account id slot at 76; for example, index 258
     * gives 00 00 01 02 at the start and 0x02 at 76.
     */
    public byte[] createSetUserData(int index) {
        ByteBuffer bb = ByteBuffer.allocate(100);

        bb.putInt(index);

        try {
            bb.put(this.userName.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        bb.position(26); //starts at password
        try {
            bb.put(this.userPassword.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        bb.position(48); //starts at userCode
        if (!this.userCode.isEmpty()) {
            try {
                bb.put(this.userCode.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // This is the byte the parser checks first, so an authority of 255 here makes the record
        // read back as a short one.
        bb.position(60); //starts at authority
        bb.put((byte) this.authority);
        bb.put(new byte[3]);    //reserved
        bb.put(this.reserved1);
        bb.put(this.totalUserCodeNodes);
        bb.put(this.userCodeNodeId);
        bb.put((byte) index);
        bb.put(this.reserved2);
        bb.put(this.weekdayFlag);
        bb.put(this.scheduleMethod);

        ByteBuffer bbStart = ByteBuffer.allocate(4);
        bbStart.order(ByteOrder.LITTLE_ENDIAN);
        bbStart.putInt(this.startTime);
        bb.put(bbStart.array());

        ByteBuffer bbEnd = ByteBuffer.allocate(4);
        bbEnd.order(ByteOrder.LITTLE_ENDIAN);
        bbEnd.putInt(this.endTime);
        bb.put(bbEnd.array());
        bb.put(this.userCodeEnable);
        bb.put(this.user_code_index);
        bb.put(this.reserved4);

        return bb.array();
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public int getAuthority() {
        return authority;
    }

    public void setAuthority(int authority) {
        this.authority = authority;
    }

    public byte getReserved1() {
        return reserved1;
    }

    public void setReserved1(byte reserved1) {
        this.reserved1 = reserved1;
    }

    public byte getTotalUserCodeNodes() {
        return totalUserCodeNodes;
    }

    public void setTotalUserCodeNodes(byte totalUserCodeNodes) {
        this.totalUserCodeNodes = totalUserCodeNodes;
    }

    public byte[] getUserCodeNodeId() {
        return userCodeNodeId;
    }

    public void setUserCodeNodeId(byte[] userCodeNodeId) {
        this.userCodeNodeId = userCodeNodeId;
    }

    public int getUserAccountId() {
        return userAccountId;
    }

    public void setUserAccountId(int userAccountId) {
        this.userAccountId = userAccountId;
    }

    public byte getReserved2() {
        return reserved2;
    }

    public void setReserved2(byte reserved2) {
        this.reserved2 = reserved2;
    }

    public byte getWeekdayFlag() {
        return weekdayFlag;
    }

    public void setWeekdayFlag(byte weekdayFlag) {
        this.weekdayFlag = weekdayFlag;
    }

    public byte getScheduleMethod() {
        return scheduleMethod;
    }

    public void setScheduleMethod(byte scheduleMethod) {
        this.scheduleMethod = scheduleMethod;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public byte[] getUserCodeEnable() {
        return userCodeEnable;
    }

    public void setUserCodeEnable(byte[] userCodeEnable) {
        this.userCodeEnable = userCodeEnable;
    }

    public byte getUser_code_index() {
        return user_code_index;
    }

    public void setUser_code_index(byte user_code_index) {
        this.user_code_index = user_code_index;
    }

    public byte getReserved4() {
        return reserved4;
    }

    public void setReserved4(byte reserved4) {
        this.reserved4 = reserved4;
    }
}
