/*
 * Declares access to a byte payload and a flag marking it sent.
 */
package com.cydenex.ZwaveApi;

public interface ZwavePackage {

    byte[] getData();

    void setData(byte[] data);

    boolean isSend();

    void setIsSend(boolean send);

}
