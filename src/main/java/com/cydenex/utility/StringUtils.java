package com.cydenex.utility;

import com.cydenex.GSSc.NativeGSSc;

import java.io.UnsupportedEncodingException;
import java.util.regex.Pattern;

public class StringUtils {
    /**
     * Decode a name from the GSSc codec to a trimmed UTF-8 string.
     */
    public static String nameFormat(byte[] nameByte){
        // A null nameByte throws here. If UTF-8 decoding fails, the empty default is returned.
        byte[] name_byte = NativeGSSc.native_decode_ourCodec_To_UTF8(nameByte, nameByte.length);
        String defaultName = "";
        try {
            defaultName = (new String(name_byte,"UTF-8")).trim();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return defaultName;
    }

    /**
     * Encode a name with the GSSc codec.
     */
    public static byte[] encodeNamebyGSSc(String name){
        // The length passed is a byte count, not a character count, e.g. "é" gives 2 under UTF-8.
        return NativeGSSc.native_encode_UTF8_To_ourCodec(name, name.getBytes().length);
    }

    /**
     * only return true when name has text
     */
    public static boolean hasText(String name) {
        // matches() requires the whole string to match, so "abc1" and "" both give false.
        String regEx = "[a-zA-z]+";
        //compile to be a pattern
        Pattern pattern = Pattern.compile(regEx);
        return pattern.matcher(name).matches();
    }

    /**
     * Remove the prefix including "0x", "0X".
     */
    public static String removeHexPrefix(String hex) {
        String prex = "0x";
        // Strings of 2 characters or fewer are returned unchanged, so "0x" stays "0x".
        if (hex.length() < prex.length()+1 )
            return hex;
        char[] hexOld = hex.toCharArray();
        char[] res;
        if (hexOld[0] == '0' && (hexOld[1] == 'x' || hexOld[1] == 'X')) {
            res = new char[hexOld.length-2];
            System.arraycopy(hexOld, 2, res, 0, hexOld.length-2);
            return new String(res);
        } else {
            return hex;
        }
    }

    /**
     * Add the prefix "0" for the string
     */
    public static String formatStringWithZero(String oldString, int newStringLength) {
        // oldString must not be longer than newStringLength, or zeroNum goes negative and indexing
        // throws. For example, "7F" with length 4 gives "007F".
        if (oldString.length() == newStringLength)
            return oldString;

        char[] res = oldString.toCharArray();
        char[] newString = new char[newStringLength];

        for (int i=0;i<newStringLength;i++) {
            newString[i] = '0';
        }

        int zeroNum = newStringLength-res.length;

        for (int j=0;j<res.length;j++) {
            newString[j+zeroNum] = res[j];
        }

        return new String(newString);
    }

    /*
    * Convert Int to Hex in string format.
    */
    public static String convertInt2Hex(String value) {
        if (hasText(value) || value.equals("") || value.isEmpty() || value == null)
            return "";
        // Long.decode accepts decimal, "0x", "#" and leading-zero octal, e.g. "255" gives "0xff".
        // Non-numeric text containing digits throws NumberFormatException to the caller.
        return "0x" + Long.toHexString(Long.decode(value));
    }

    /*
    * Convert Hex to Int in string format.
    */
    public static String convertHex2Int(String value) {
        String result = "";
        try {
            // The prefix is stripped and re-added, so "ff" and "0xff" both give "255". Values
            // above 0x7fffffff overflow Integer.decode and give "".
            result = String.valueOf(Integer.decode("0x" + StringUtils.removeHexPrefix(value)));
        }catch (NumberFormatException ne) {
            result = "";
        }
        return result;
    }
}
