/*
 * Serializes settings into one shared byte buffer as type-length-value records, appending bytes to
 * the static list and copying them out with getByteArray. The add overloads put a one-byte type
 * and a one-byte length before the value, and the add2 overloads that take a type and a value use
 * a two-byte type and a two-byte length, both big-endian. add2_int, add2_long, add2_string and the
 * int-array add2 forms write bytes with no type header. Records come out in the order the calls
 * are made, because every writer appends to the same list. byteArrayToInt and byteArrayTolong read
 * little-endian numbers back, TlvGss2TlvType maps device type codes to Gss2Type ordinals, and
 * createSendMsg builds eight-slot request records from type codes.
 */
package com.cydenex.utility;

import android.util.Log;

import com.cydenex.mCamView2.Enumerations;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

public class ByteArrayList {
	/**
	 * The single buffer every writer appends to; it is public and static, so records from all
	 * callers share one byte stream, and getByteArray reads it without emptying it.
	 */
	public static ArrayList<Byte> list = new ArrayList<Byte>();
	/**
	 * Byte counts written into the length field by the writers that use them; address_int_size is
	 * the length of the four-octet form.
	 */
	static int char_size = 2;
	static int int_size = 4;
	static int double_size = 8;
	static int boolean_size = 1;
	static int address_int_size = 4;
	private static final String UTF8 = "UTF-8";
	/**
	 * Writes type, length 2, then the char high byte first; the type keeps only its low 8 bits, so
	 * 260 is written as 04.
	 */
	public static void add(int a, char c)
	{
		int size = char_size;
    	list.add((byte)a);
    	list.add((byte)size);
    	// i runs 2 and 3, giving shifts of 8 then 0, so 'A' (0x41) becomes 00 41.
    	for (int i=2; i<4; i++) {
    		list.add((byte) ((c >> (8*(3-i)) & 0xFF)));
    	}
	}
	/**
	 * Takes four separate values and keeps the low byte of each, so 192, 168, 1, 10 gives type,
	 * 04, C0 A8 01 0A.
	 */
	public static void add(int a, int first_byte, int second_byte, int third_byte, int fourth_byte)
	{
		int size = address_int_size;
    	list.add((byte)a);
    	list.add((byte)size);
    	list.add((byte) (first_byte & 0xFF));
    	list.add((byte) (second_byte & 0xFF));
    	list.add((byte) (third_byte & 0xFF));
    	list.add((byte) (fourth_byte & 0xFF));
	}
	public static void add(int a, int b)
	{
		int size = int_size;
    	list.add((byte)a);
    	list.add((byte)size);
    	// i from 2 to 5 gives shifts of 24, 16, 8, 0, which writes b big-endian: 0x01020304
    	// becomes 01 02 03 04.
    	for (int i=2; i<6; i++) {
    		list.add((byte) ((b >> (8*(5-i)) & 0xFF)));
    	}
	}
	public static void add(int a, int b, int flag)
	{
		int size = int_size;
    	// The little-endian layout is written only when flag is 1.
    	if (1 == flag) { //little endian
    		list.add((byte)a);
        	list.add((byte)size);
        	// Each slot takes the next byte of b, lowest byte first, so 0x01020304 gives
        	// 04 03 02 01.
        	for (int i=2; i<6; i++) {
        		list.add((byte) ((b >> (8*(i-2)) & 0xFF)));
        	}
    	}
	}
	/**
	 * Writes three bytes: type, the length 1, then the low byte of c; the boolean argument is never
	 * read.
	 */
	public static void add(int a, char c, boolean b)
	{
		char size = 1;
    	list.add((byte)a);
    	list.add((byte)size);
    	list.add((byte)c);
	}
	public static void add(int a, double b)
	{
		int size = double_size;
    	list.add((byte)a);
    	list.add((byte)size);
    	for (int i=2; i<10; i++) {
    		// The double is cast to long before shifting, so the fraction is dropped: 2.9 is
    		// written as 00 00 00 00 00 00 00 02.
    		list.add((byte) ((((long)b) >> (8*(9-i)) & 0xFF)));
    	}
	}
	public static void add(int a, String b)
	{
		// The terminator is added before encoding, so the length counts it: "hi" gives length 3
		// and bytes 68 69 00.
		b += "\0";
		try {
			list.add((byte)a);
			// The length fits one byte, so only the low 8 bits of the UTF-8 byte count are kept.
			list.add((byte) b.getBytes(UTF8).length);
			byte a2[] = b.getBytes(UTF8);
			for (int i = 0; i < a2.length; i++) {
				list.add(a2[i]);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	public static void add(int a, Boolean b)
	{
    	list.add((byte)a);
    	list.add((byte)boolean_size);
    	// b is unboxed here, so a null Boolean throws NullPointerException after the type and
    	// length bytes are already appended.
    	if (b)
    		list.add((byte)1);
    	else
    		list.add((byte)0);
	}
	/**
	 * Writes only the two-byte big-endian type, with no length or value, for example 300 as 01 2C.
	 */
	public static void add2(int a)
	{
    	list.add((byte) (a >> 8));
    	list.add((byte) (a & 0xFF));
	}
	public static void add2(int a, Boolean b)
	{
		int size = boolean_size;
    	list.add((byte) (a >> 8));
    	list.add((byte) (a & 0xFF));
    	// The length field is 16 bits, high byte first, so a boolean writes 00 01 then 01 or 00.
    	list.add((byte) (size >> 8));
    	list.add((byte) (size & 0xFF));
    	if (b)
    		list.add((byte)1);
    	else
    		list.add((byte)0);
	}
	public static void add2(int a, char c)
	{
		int size = char_size;
    	list.add((byte) (a >> 8));
    	list.add((byte) (a & 0xFF));
    	list.add((byte) (size >> 8));
    	list.add((byte) (size & 0xFF));
    	for (int i=2; i<4; i++) {
    		list.add((byte) ((c >> (8*(3-i)) & 0xFF)));
    	}
	}
	public static void add2(int a, ArrayList<Character[]> c)
	{
		int size = c.size();
		// Each entry contributes exactly 32 bytes, so three entries give a length of 96, written
		// 00 60.
		int s = size*32;
    	list.add((byte) (a >> 8));
    	list.add((byte) (a & 0xFF));
    	list.add((byte) (s >> 8));
    	list.add((byte) (s & 0xFF));
    	for (int i=0; i<size; i++) {
    		for (int j=0; j<32; j++) {
    			// Every array must hold at least 32 elements or get(i)[j] throws; null elements
    			// become zero bytes and each character keeps only its low byte.
    			Character[] character = c.get(i);
    			if(character[j]!=null)
    				list.add((byte) character[j].charValue());
    			else
    				list.add((byte) 0);
    		}
    	}
	}
	public static void add2(int a, int first_byte, int second_byte, int third_byte, int fourth_byte)
	{
		int size = address_int_size;
    	list.add((byte) (a >> 8));
    	list.add((byte) (a & 0xFF));
    	list.add((byte) (size >> 8));
    	list.add((byte) (size & 0xFF));
    	list.add((byte) (first_byte & 0xFF));
    	list.add((byte) (second_byte & 0xFF));
    	list.add((byte) (third_byte & 0xFF));
    	list.add((byte) (fourth_byte & 0xFF));
	}
	public static void add2(int a, int b)
	{
		int size = int_size;
    	list.add((byte) (a >> 8));
    	list.add((byte) (a & 0xFF));
    	list.add((byte) (size >> 8));
    	list.add((byte) (size & 0xFF));
    	for (int i=2; i<6; i++) {
    		list.add((byte) ((b >> (8*(5-i)) & 0xFF)));
    	}
	}
	public static void add2(int a, double b)
	{
		int size = double_size;
    	list.add((byte) (a >> 8));
    	list.add((byte) (a & 0xFF));
    	list.add((byte) (size >> 8));
    	list.add((byte) (size & 0xFF));
    	for (int i=2; i<10; i++) {
    		// As in the one-byte-header version, the value is truncated to a long and written as
    		// eight big-endian bytes.
    		list.add((byte) (((long)b) >> (8*(9-i)) & 0xFF));
    	}
	}
	public static void add2(int a, String b)
	{
		b += "\0";
    	list.add((byte) (a >> 8));
    	list.add((byte) (a & 0xFF));
    	try {
			// The 16-bit length counts the UTF-8 bytes plus the terminator, so strings of up to
			// 65534 encoded bytes fit.
			list.add((byte) (b.getBytes(UTF8).length >> 8));
			list.add((byte) (b.getBytes(UTF8).length & 0xFF));
			byte a2[] = b.getBytes(UTF8);
			for (int i = 0; i < a2.length; i++) {
				list.add(a2[i]);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Writes the type and the caller's length, then the low byte of the first sub_net_prefix
	 * entries of ip_array, then the string with its terminator; length is taken as given and not
	 * checked against what follows.
	 */
	public static void add2(int a, String b, int []ip_array, int sub_net_prefix, int length)
	{
		b += "\0";
		int i = 0;
		byte ip0 = (byte) (a >> 8);
		byte ip1 = (byte) (a & 0xFF);
		// ip3 holds the high byte of length and ip2 the low byte, and ip3 is appended first, so
		// the length is big-endian.
		byte ip3 = (byte) (length >> 8);
		byte ip2 = (byte) (length & 0xFF);
    	list.add(ip0);
    	list.add(ip1);
    	list.add(ip3);
    	list.add(ip2);
    	try {
    		// sub_net_prefix must not exceed ip_array.length, or an ArrayIndexOutOfBoundsException
    		// is thrown after the header is already in the list.
    		for (i = 0; i < sub_net_prefix; i++) {
    			list.add((byte)ip_array[i]);
    		}
			byte a2[] = b.getBytes(UTF8);
			for (i = 0; i < a2.length; i++) {
				list.add(a2[i]);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	public static void add2(int a, char i, int l)
	{
    	list.add((byte)( a >> 8 ));
    	list.add((byte)( a & 0xFF ));
    	list.add((byte)( l >> 8 ));
    	list.add((byte)( l & 0xFF ));
		// Writes l bytes of the char high byte first: with l = 2 the shifts are 8 then 0, so 'A'
		// gives 00 41, and with l = 1 only the low byte is written.
		for (int m=0; m<l; m++) {
			list.add((byte) ((i >> (8*(l-1)-8*m) & 0xFF)));
		}
	}
	public static void add2(int a, int i[], int l)
	{
    	list.add((byte)( a >> 8 ));
    	list.add((byte)( a & 0xFF ));
    	list.add((byte)( l >> 8 ));
    	list.add((byte)( l & 0xFF ));
		// Only the low byte of each of the first l entries is written; l must not exceed the array
		// length.
		for (int m=0; m<l; m++) {
			list.add((byte)i[m]);
		}
	}
	public static byte[] getByteArray()
	{
		@SuppressWarnings("unchecked")
		ArrayList<Byte> aList = (ArrayList<Byte>) list.clone();
		int length = aList.size();
		byte[] array = new byte[length];
		for (int i = 0; i < length; i++) {
			array[i] = aList.get(i);
		}
		return array;
	}
	/**
	 * A one-byte value with the two-byte header: type, 00 01, then b.
	 */
	public static void add2(int a, byte b)
	{
		int size = 1;
    	list.add((byte)( a >> 8 ));
    	list.add((byte)( a & 0xFF ));
    	list.add((byte)( 0 ));
    	list.add((byte)( size ));
    	list.add(b);
	}
	/**
	 * Writes a two-byte length then the low byte of the first l entries, with no type.
	 */
	public static void add2(int i[], int l)
	{
    	list.add((byte)( l >> 8 ));
    	list.add((byte)( l & 0xFF ));
		for (int m=0; m<l; m++) {
			list.add((byte)i[m]);
		}
	}
	/**
	 * Writes the low byte of every entry with no header; createSendMsg output can be passed here
	 * directly.
	 */
	public static void add2(int i[])
	{
		int len = i.length;
		for (int m=0; m<len; m++) {
			list.add((byte)i[m]);
		}
	}
	/**
	 * Builds two local four-byte lists and logs only their sizes, which are both 4; nothing is
	 * appended to the shared list.
	 */
	public static void add2_int_test(int b, int flag)
	{
		
		ArrayList<Byte> test_list1 = new ArrayList<Byte>();
		ArrayList<Byte> test_list2 = new ArrayList<Byte>();
    	if (1 == flag) { //little endian
    		for (int j=2; j<6; j++) 
        		test_list1.add((byte) ((b << (8*(5-j)) & 0xFF)));
    	}else {
    		for (int j=2; j<6; j++) 
        		test_list1.add((byte) ((b >> (8*(5-j)) & 0xFF)));
    	}

		ByteBuffer byteBuffer = ByteBuffer.allocate(Integer.SIZE / Byte.SIZE);
		if (1 == flag)
			byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
		else
			byteBuffer.order(ByteOrder.BIG_ENDIAN);
		byteBuffer.putInt(b);
		byte[] array = byteBuffer.array();
		for (byte a : array) {
			test_list2.add(a);
		}
   		Log.e("marvin", ""+test_list1.size());
   		Log.e("marvin", ""+test_list2.size());
	}
	/**
	 * Appends exactly four bytes with no header: 0x01020304 gives 04 03 02 01 for flag 1 and 01 02
	 * 03 04 for any other flag.
	 */
	public static void add2_int(int b, int flag)
	{
		ByteBuffer byteBuffer = ByteBuffer.allocate(Integer.SIZE / Byte.SIZE);
		if (1 == flag)
			byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
		else
			byteBuffer.order(ByteOrder.BIG_ENDIAN);
		byteBuffer.putInt(b);
		byte[] array = byteBuffer.array();
		for (byte a : array) {
			list.add(a);
		}
	}
	/**
	 * flag is not read; the long is always written little-endian, so 1 becomes 01 followed by
	 * seven 00 bytes.
	 */
	public static void add2_long(long c, int flag)
	{
		ByteBuffer byteBuffer = ByteBuffer.allocate(Long.SIZE / Byte.SIZE);
		byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
		byteBuffer.putLong(c);
		byte[] array = byteBuffer.array();
		for (byte a : array) {
			list.add(a);
		}
	}
	public static void add2_long(long c)
	{
		// i from 2 to 9 gives shifts of 56 down to 0, writing c as eight big-endian bytes with no
		// header.
		for (int i=2; i<10; i++) {
    		list.add((byte) ((c >> (8*(9-i)) & 0xFF)));
    	}
	}
	/**
	 * No terminator is added, and a string longer than l is written in full rather than cut; "abc"
	 * with l = 6 gives 61 62 63 00 00 00.
	 */
	public static void add2_string(String b, int l)
	{
		try {
			byte a[] = b.getBytes(UTF8);
			int m;
			int l_point = a.length;
			for (m = 0; m < l_point; m++) {
				list.add(a[m]);
			}
			// pad with zeros up to the requested length
			if (l>l_point) {
				for (m = 0; m < (l-l_point); m++) {
					list.add((byte)( 0 ));
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	public static long byteArrayTolong(byte[] b)
	{
		// Reads the first eight bytes little-endian; a shorter array throws
		// BufferUnderflowException, and bytes past the eighth are ignored.
		ByteBuffer buff = ByteBuffer.wrap(b);
		buff.order(ByteOrder.LITTLE_ENDIAN);
		return buff.getLong();
	}
	public static int byteArrayToInt(byte[] b)
	{
		// Reads the first four bytes little-endian, so {1, 0, 0, 0} returns 1 and an array of
		// fewer than four bytes throws BufferUnderflowException.
		ByteBuffer buff = ByteBuffer.wrap(b);
		buff.order(ByteOrder.LITTLE_ENDIAN);
		return buff.getInt();
	}
	// Maps a device TLV type code to the ordinal of its Gss2Type; unknown codes give 0.
	public static int TlvGss2TlvType(int tlv_type)
	{
		switch (tlv_type) {
		case 3:
			return Enumerations.Gss2Type.TYPE_VIDEO_PLAY_PASSWORD.ordinal();
		case 218:
			return Enumerations.Gss2Type.TYPE_PRIVACY_MODE.ordinal();
		case 220:
			return Enumerations.Gss2Type.TYPE_SDC_TIME_LAPSE_STATUS.ordinal();
		case 245:
			return Enumerations.Gss2Type.TYPE_SCHEDULE_EVENTS_V2.ordinal();
		case 162:
			return Enumerations.Gss2Type.TYPE_SMTP_USE_USER_ACCOUNT.ordinal();
		case 163:
			return Enumerations.Gss2Type.TYPE_SUPPORTED_TYPES.ordinal();
			
		case 90:
			return Enumerations.Gss2Type.TYPE_WIFI_ENABLE.ordinal();
		case 91:
			return Enumerations.Gss2Type.TYPE_WIFI_SSID.ordinal();
		case 92:
			return Enumerations.Gss2Type.TYPE_WIFI_SECURITY_MODE.ordinal();
		case 93:
			return Enumerations.Gss2Type.TYPE_WIFI_WEP_ENCRYPT.ordinal();
		case 94:
			return Enumerations.Gss2Type.TYPE_WIFI_WEP_KEY.ordinal();
		case 95:
			return Enumerations.Gss2Type.TYPE_WIFI_WPA_ENCRYPT.ordinal();
		case 96:
			return Enumerations.Gss2Type.TYPE_WIFI_WPA_KEY.ordinal();
		case 108:
			return Enumerations.Gss2Type.TYPE_EMAIL_FTP_TRIGGER.ordinal();
		case 109:
			return Enumerations.Gss2Type.TYPE_LOGIN_USERNAME.ordinal();
		case 110:
			return Enumerations.Gss2Type.TYPE_LOGIN_PASSWORD.ordinal();
		case 111:
			return Enumerations.Gss2Type.TYPE_REBOOT.ordinal();
			

		case 243:
			return Enumerations.Gss2Type.TYPE_DISABLE_ALL_EVENTS.ordinal();
		case 112:
			return Enumerations.Gss2Type.TYPE_TIME_ZONE.ordinal();
		case 113:
			return Enumerations.Gss2Type.TYPE_DAYLIGHT_SAVING.ordinal();
		case 114:
			return Enumerations.Gss2Type.TYPE_DST_RANGE.ordinal();
		case 115:
			return Enumerations.Gss2Type.TYPE_SYSTEM_UP_TIME.ordinal();
		case 116:
			return Enumerations.Gss2Type.TYPE_CURRENT_TIME.ordinal();
			

		case 117:
			return Enumerations.Gss2Type.TYPE_WIRED_DHCP.ordinal();
		case 118:
			return Enumerations.Gss2Type.TYPE_WIRED_IP_ADDRESS.ordinal();
		case 119:
			return Enumerations.Gss2Type.TYPE_WIRED_NET_MASK.ordinal();
		case 120:
			return Enumerations.Gss2Type.TYPE_WIRED_GATEWAY_IP.ordinal();
		case 121:
			return Enumerations.Gss2Type.TYPE_WIRED_DNS_SERVER1.ordinal();
		case 122:
			return Enumerations.Gss2Type.TYPE_WIRED_DNS_SERVER2.ordinal();
			

		case 123:
			return Enumerations.Gss2Type.TYPE_WIFI_SCAN.ordinal();
		case 124:
			return Enumerations.Gss2Type.TYPE_WIFI_TEST.ordinal();
		case 125:
			return Enumerations.Gss2Type.TYPE_WIFI_DHCP.ordinal();
		case 126:
			return Enumerations.Gss2Type.TYPE_WIFI_IP_ADDRESS.ordinal();
		case 127:
			return Enumerations.Gss2Type.TYPE_WIFI_NET_MASK.ordinal();
		case 128:
			return Enumerations.Gss2Type.TYPE_WIFI_GATEWAY_IP.ordinal();
		case 129:
			return Enumerations.Gss2Type.TYPE_WIFI_DNS_SERVER1.ordinal();
		case 130:
			return Enumerations.Gss2Type.TYPE_WIFI_DNS_SERVER2.ordinal();
			

		case 131:
			return Enumerations.Gss2Type.TYPE_PPPOE_ENABLE.ordinal();
		case 132:
			return Enumerations.Gss2Type.TYPE_PPPOE_USERNAME.ordinal();
		case 133:
			return Enumerations.Gss2Type.TYPE_PPPOE_PASSWORD.ordinal();
			

		case 134:
			return Enumerations.Gss2Type.TYPE_MOTION_SENSITIVITY.ordinal();
		case 135:
			return Enumerations.Gss2Type.TYPE_EMAIL_ALARM.ordinal();
		case 136:
			return Enumerations.Gss2Type.TYPE_EMAIL_RECIPIENT1.ordinal();
		case 137:
			return Enumerations.Gss2Type.TYPE_EMAIL_RECIPIENT2.ordinal();
		case 138:
			return Enumerations.Gss2Type.TYPE_EMAIL_RECIPIENT3.ordinal();
		case 139:
			return Enumerations.Gss2Type.TYPE_SMTP_SERVER.ordinal();
		case 140:
			return Enumerations.Gss2Type.TYPE_SMTP_SERVER_PORT.ordinal();
		case 141:
			return Enumerations.Gss2Type.TYPE_SMTP_USERNAME.ordinal();
		case 142:
			return Enumerations.Gss2Type.TYPE_SMTP_PASSWORD.ordinal();
			

		case 143:
			return Enumerations.Gss2Type.TYPE_DI_NORMAL_STATUS.ordinal();
		case 144:
			return Enumerations.Gss2Type.TYPE_DI_CURRENT_STATUS.ordinal();
			

		case 145:
			return Enumerations.Gss2Type.TYPE_DO_NORMAL_STATUS.ordinal();
		case 146:
			return Enumerations.Gss2Type.TYPE_DO_CURRENT_STATUS.ordinal();
		case 147:
			return Enumerations.Gss2Type.TYPE_DO_ALARM_TRIGGER.ordinal();
		case 148:
			return Enumerations.Gss2Type.TYPE_DO_ALARM_DURATION.ordinal();
			

		case 149:
			return Enumerations.Gss2Type.TYPE_SD_RECORDING.ordinal();
		case 150:
			return Enumerations.Gss2Type.TYPE_SD_FULL_OPTION.ordinal();
		case 151:
			return Enumerations.Gss2Type.TYPE_SD_STATUS.ordinal();
		case 152:
			return Enumerations.Gss2Type.TYPE_SD_SIZE_CAPACITY.ordinal();
		case 153:
			return Enumerations.Gss2Type.TYPE_SD_SIZE_AVAILABLE.ordinal();
			

		case 154:
			return Enumerations.Gss2Type.TYPE_SCHEDULE_EVENTS.ordinal();
			

		case 155:
			return Enumerations.Gss2Type.TYPE_INFO_REGISTRATION_STATUS.ordinal();
		case 156:
			return Enumerations.Gss2Type.TYPE_INFO_CURRENT_IP.ordinal();
		case 157:
			return Enumerations.Gss2Type.TYPE_INFO_NETWORK_TYPE.ordinal();
		case 158:
			return Enumerations.Gss2Type.TYPE_INFO_MAC_ADDRESS.ordinal();
		case 159:
			return Enumerations.Gss2Type.TYPE_INFO_WIFI_MAC_ADDRESS.ordinal();
		case 160:
			return Enumerations.Gss2Type.TYPE_INFO_NAT_TYPE.ordinal();
			

		case 167:
			return Enumerations.Gss2Type.TYPE_SOUND_ALARM_STATUS.ordinal();
		case 168:
			return Enumerations.Gss2Type.TYPE_SOUND_ALARM_SENSITIVITY.ordinal();
		case 169:
			return Enumerations.Gss2Type.TYPE_PIR_STATUS.ordinal();
			

		case 170:
			return Enumerations.Gss2Type.TYPE_CURRENT_TEMPERATURE.ordinal();
		case 171:
			return Enumerations.Gss2Type.TYPE_HIGH_TEMPERATURE.ordinal();
		case 172:
			return Enumerations.Gss2Type.TYPE_LOW_TEMPERATURE.ordinal();
		case 173:
			return Enumerations.Gss2Type.TYPE_TEMPERATURE_TYPE.ordinal();
		case 174:
			return Enumerations.Gss2Type.TYPE_TEMPERATURE_ALARM.ordinal();
		case 175:
			return Enumerations.Gss2Type.TYPE_TEMPERATURE_ALARM_STATUS.ordinal();
		case 176:
			return Enumerations.Gss2Type.TYPE_CAMERA_NAME.ordinal();
		case 179:
			return Enumerations.Gss2Type.TYPE_SPEAKER_SUPPORT.ordinal();
		case 180:
			return Enumerations.Gss2Type.TYPE_NIGHT_MODE_SUPPORT.ordinal();
			

		case 181:
			return Enumerations.Gss2Type.TYPE_SPK_ALARM_TRIGGER.ordinal();
		case 182:
			return Enumerations.Gss2Type.TYPE_SPK_ALARM_LOOP_TIMES.ordinal();
		case 183:
			return Enumerations.Gss2Type.TYPE_SPK_ALARM_PLAY.ordinal();
			

		case 184:
			return Enumerations.Gss2Type.TYPE_3G_MANUAL_CONFIGURE.ordinal();
		case 185:
			return Enumerations.Gss2Type.TYPE_3G_ISP_SELECT.ordinal();
		case 186:
			return Enumerations.Gss2Type.TYPE_3G_APN.ordinal();
		case 187:
			return Enumerations.Gss2Type.TYPE_3G_ATD.ordinal();
		case 188:
			return Enumerations.Gss2Type.TYPE_3G_PIN.ordinal();
		case 189:
			return Enumerations.Gss2Type.TYPE_3G_USERNAME.ordinal();
		case 190:
			return Enumerations.Gss2Type.TYPE_3G_PASSWORD.ordinal();
		case 191:
			return Enumerations.Gss2Type.TYPE_3G_ISP_NAME.ordinal();
		case 192:
			return Enumerations.Gss2Type.TYPE_3G_DONGLE_INFO.ordinal();
			

		case 228:
			return Enumerations.Gss2Type.TYPE_TEMPERATURE_RECORDS.ordinal();
		case 229:
			return Enumerations.Gss2Type.TYPE_CLOUD_SELECT.ordinal();
		case 230:
			return Enumerations.Gss2Type.TYPE_CLOUD_RECORDING_OPTION.ordinal();
		case 231:
			return Enumerations.Gss2Type.TYPE_CLOUD_KEEP_DAYS.ordinal();
		case 232:
			return Enumerations.Gss2Type.TYPE_CLOUD_LEFT_FREE_SPACE.ordinal();
		case 233:
			return Enumerations.Gss2Type.TYPE_CLOUD_FULL_OPTION.ordinal();
		case 234:
			return Enumerations.Gss2Type.TYPE_CLOUD_STATUS.ordinal();
		case 235:
			return Enumerations.Gss2Type.TYPE_NAS_IP_ADDRESS.ordinal();
		case 236:
			return Enumerations.Gss2Type.TYPE_NAS_SERVER_NAME.ordinal();
		case 237:
			return Enumerations.Gss2Type.TYPE_NAS_SHARED_FOLDER.ordinal();
		case 238:
			return Enumerations.Gss2Type.TYPE_NAS_ACCESS_ACCOUNT.ordinal();
		case 239:
			return Enumerations.Gss2Type.TYPE_NAS_ACCESS_PASSWORD.ordinal();
		case 240:
			return Enumerations.Gss2Type.TYPE_DROPBOX_TOKEN.ordinal();
		case 241:
			return Enumerations.Gss2Type.TYPE_DROPBOX_TOKEN_SECRET.ordinal();
		case 242:
			return Enumerations.Gss2Type.TYPE_CLOUD_LOGOUT.ordinal();
		// 0 is also the ordinal of the first Gss2Type constant.
		default:
			return 0;
		}
	}
	/**
	 * Each type code becomes eight slots laid out as a two-byte type, a two-byte length of 4 and
	 * four zero value bytes, so {109, 110} gives 16 entries: 0 109 0 4 0 0 0 0 0 110 0 4 0 0 0 0.
	 */
	public static int[] createSendMsg(int type[])
	{
		int type_len = type.length;
		int send_msg_len = type_len * 8;
		int []send_msg = new int[send_msg_len];
		int delta = 0;
		for (int a=0; a<type_len; a++) {
			delta = a*8;
			send_msg[0+delta] = 0;
			// The whole type code goes into one slot, so when the array is written with
			// add2(int[]) only its low byte reaches the buffer.
			send_msg[1+delta] = type[a];
			send_msg[2+delta] = 0;
			send_msg[3+delta] = 4;
			send_msg[4+delta] = 0;
			send_msg[5+delta] = 0;
			send_msg[6+delta] = 0;
			send_msg[7+delta] = 0;
		}
		return send_msg;
	}
}
