/*
 * A ViewModel that, for its lifetime, holds the calling thread's default Realm instance and a UDP
 * socket bound to a system-chosen local port, and closes both in onCleared.
 */
package com.cydenex.viewmodel;

import androidx.lifecycle.ViewModel;

import io.realm.Realm;

import java.net.DatagramSocket;
import java.net.SocketException;

public class AbusZwaveSceneIfThenWhenViewModel extends ViewModel
{
    private final String TAG = "AbusZwaveSceneIfThenWhenVM";
    private Realm mRealm;
    private DatagramSocket socket;

    public AbusZwaveSceneIfThenWhenViewModel()
    {
        mRealm = Realm.getDefaultInstance();

        try
        {
            socket = new DatagramSocket();
        } catch (SocketException e1) {
            e1.printStackTrace();
        }
    }


    @Override
    protected void onCleared() {
        mRealm.close();
        socket.close();

        super.onCleared();
    }
}
