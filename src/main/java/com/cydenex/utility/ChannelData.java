/*
 * Pairs a camera identifier, which never changes, with a channel status that can be updated.
 */
package com.cydenex.utility;

import com.cydenex.mCamView2.VideoChannelManager;

public class ChannelData {
    public final String camId;
    public VideoChannelManager.ChannelStatus status;

    // ctor
    public ChannelData(String camId, VideoChannelManager.ChannelStatus status){
        this.camId = camId;
        this.status = status;
    }
}
