package com.cydenex.ZwaveApi;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

public class ZwavePackageUtil {
    /**
     * convert an int array to a big-endian byte array
     * @param intarray int array
     * @return converted byte array
     */
    public static byte[] convertIntArray2ByteArray(int[] intarray){
        // Each int takes four bytes in the buffer's default big-endian order, so {1, 2} becomes 00
        // 00 00 01 00 00 00 02.
        ByteBuffer byteBuffer = ByteBuffer.allocate(intarray.length * 4);
        IntBuffer intBuffer = byteBuffer.asIntBuffer();
        intBuffer.put(intarray);
        return byteBuffer.array();
    }
}
