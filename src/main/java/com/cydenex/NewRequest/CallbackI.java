/*
 * Result channel for requests: onFinish carries the result and onError a message.
 */
package com.cydenex.NewRequest;

public interface CallbackI {
    void onFinish(Object obj);
    void onError(String msg);
}
