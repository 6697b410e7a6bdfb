/*
 * Keeps a list of SVideoPlayer2 objects indexed by channel and answers status queries about them.
 * The find methods scan every channel except the given one for the first player in a wanted
 * status. When none is found they fall back to the next channel, wrapping to 0, so callers always
 * get an index.
 */
package com.cydenex.svplayer;

import android.util.Log;

import java.util.ArrayList;

public class SVPlayerManger {
    /**
     * List position is the channel number, so players must be added in channel order.
     */
    ArrayList<SVideoPlayer2> playerArray = new ArrayList<SVideoPlayer2>();

    public void addPlayer(SVideoPlayer2 player){
        playerArray.add(player);
    }

    /**
     * Skips the call only when the list is empty; otherwise ch must be an existing index or set
     * throws.
     */
    public void replaceByChannel(int ch, SVideoPlayer2 player){
        if(playerArray.size()>0){
            playerArray.set(ch, player);
        }
    }

    public void setStatusByChannel(int ch, SVideoPlayer2.Status status){
        if(playerArray.size()>0){
            playerArray.get(ch).setStatus(status);
        }
    }

    /**
     * NONE is returned only for an empty list; a nonempty list with an out-of-range ch throws.
     */
    public SVideoPlayer2.Status getStatusByChannel(int ch){
        if(playerArray.size() > 0){
            return playerArray.get(ch).getStatus();
        }

        return SVideoPlayer2.Status.NONE;
    }

    public void clrarAllStatus(){
        // Removes the players themselves, not just their status, so channels must be added again.
        playerArray.clear();
    }

    /**
     * For example, with 4 channels, ch 1, and only channel 3 PLAYING, it returns 3; with none
     * playing it returns 2, and for ch 3 it wraps to 0.
     */
    public int findSVPlayersIsPlayingChannel(int ch){
        int playingCH = 0;
        for(int i = 0; i < playerArray.size(); i++){
            if(i==ch){
                continue;
            }
            if(playerArray.get(i).getStatus()== SVideoPlayer2.Status.PLAYING){
                playingCH = i;
                return playingCH;
            }
        }

        return (ch+1>=playerArray.size()?0: ch+1);
    }

    public int findSVPlayersIsFailChannel(int ch){
        int playingCH = 0;
        for(int i=0;i<playerArray.size();i++){
            if (i==ch){
                continue;
            }
            if (playerArray.get(i).getStatus()== SVideoPlayer2.Status.FAIL){
                playingCH=i;
                return playingCH;
            }
        }

        return (ch+1>=playerArray.size()?0: ch+1);
    }

    /**
     * Counts any status other than FAIL and NONE as usable, so CONNECTING and PLAYING both match.
     */
    public int findSVPlayersIsNotFailChannel(int ch){
        int playingCH = 0;
        for(int i = 0; i < playerArray.size(); i++){
            if(i==ch){
                continue;
            }
            if(playerArray.get(i).getStatus()!= SVideoPlayer2.Status.FAIL && playerArray.get(i).getStatus()!= SVideoPlayer2.Status.NONE){
                playingCH = i;
                Log.i("EricTest", "findSVPlayersIsNotFailChannel channel:"+playingCH+", currentCh:"+ch);
                return playingCH;
            }
        }

        Log.i("EricTest", "findSVPlayersIsNotFailChannel channel:"+(ch+1>=playerArray.size()?0: ch+1)+", currentCh:"+ch);
        return (ch+1>=playerArray.size()?0: ch+1);
    }

    /**
     * Returns the first CONNECTING channel other than ch, or the next channel with wrap-around.
     */
    public int findSVPlayersIsConnectingChannel(int ch){
        int playingCH = 0;
        for(int i = 0; i < playerArray.size(); i++){
            if(i==ch){
                continue;
            }
            if(playerArray.get(i).getStatus()== SVideoPlayer2.Status.CONNECTING){
                playingCH = i;
                return playingCH;
            }
        }

        return (ch+1>=playerArray.size()?0: ch+1);
    }



}
