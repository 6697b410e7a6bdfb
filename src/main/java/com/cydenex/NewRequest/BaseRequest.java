/*
 * Base for the request classes: subclasses supply setParameters and execute, and pingIp is shared.
 */
package com.cydenex.NewRequest;

import java.net.InetAddress;

public class BaseRequest {

    public void setParameters(String ...parameters) {
        new RuntimeException("Need override setParameters function");
    }

    public void execute(CallbackI callbackI){
        new RuntimeException("Need override execute function");
    }

    /**
     * Blocks for up to 2000 ms on the reachability probe. A resolution or probe failure of any
     * kind yields false instead of an exception.
     */
    public boolean pingIp(String ip) {
        boolean reachable = false;
        try {
            InetAddress inetAddress = InetAddress.getByName(ip);
            reachable = inetAddress.isReachable(2000);
        } catch (Exception e) {
            reachable = false;
        }
        return reachable;
    }
}
