package com.cydenex.utility.avirextenderseries;

import static org.junit.Assert.assertEquals;

import com.cydenex.mCamView2.AppTestRunner;

import gsscstub.Reply;

import org.junit.Test;
import org.junit.runner.RunWith;

/** How AvViewModelLeaen reads the gateway's transparent replies. */
@RunWith(AppTestRunner.class)
public class AvViewModelLeaenTest {

    /** A reply is read whichever element comes first after its header (here the response code). */
    @Test
    public void aReplyIsReadWhicheverElementComesFirst() {
        assertEquals(0, new AvViewModelLeaen().parseReply(new Reply(0xFE).ok().channel(1).toBytes()));
    }
}
