/*
 * Tracks network connectivity as one shared broadcast receiver and passes the result on to
 * registered observers. Each broadcast first records the active transport as a text label in
 * NetworkType, then recomputes isNetworkAvailable and notifies every observer, even when nothing
 * changed. When the network is reported unavailable, it also queries the native GSSc thread
 * status. If that status is positive, it calls a native network switch and starts
 * UpdateNetworkInterfaceCard on the thread pool. The getters return the last stored values, so
 * they reflect the most recent broadcast or direct call.
 */
package com.cydenex.mCamView2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.cydenex.GSSc.NativeGSSc;
import com.cydenex.utility.CameraTask.UpdateNetworkInterfaceCard;
import com.cydenex.utility.LogUtils;

import java.util.ArrayList;

public class CheckInternet extends BroadcastReceiver {

    /**
     * Created lazily by getInstance; the private constructor makes every caller share this one
     * instance and its observer list.
     */
    private static CheckInternet instance = null;
    private ArrayList<INetworkAvailableObserver> observers;
    /**
     * Starts as true, so getIsNetworkAvailable reports a connection until the first check has run.
     */
    private boolean isNetworkAvailable = true;
    /**
     * Empty until checkActiveNetType first runs; the label "null" means there was no active
     * network.
     */
    private String NetworkType = "";

    private CheckInternet(){
        observers = new ArrayList<INetworkAvailableObserver>();
    }

    public static CheckInternet getInstance() {
        if (instance == null) {
            instance = new CheckInternet();
        }

        return instance;
    }

    /**
     * 監控網路是否可用，觀察者設計
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.e("CheckInternet", "收到網路變更!!!!!!!!");
        // The type is recorded before availability, so observers called from startCheck can
        // already read the new NetworkType.
        checkActiveNetType(context);
        startCheck(context);
    }

    public void addNetworkAvailablesObserver(INetworkAvailableObserver observer){
        // Duplicate registrations are skipped, so each observer gets one callback per
        // notification.
        if(!observers.contains(observer)){
            observers.add(observer);
        }
    }

    public void removeNetworkAvailableObserver(INetworkAvailableObserver observer){
        observers.remove(observer);
    }

    private void notifyObserver(boolean isNetworkAvailable){
        String mess;
        if (isNetworkAvailable) {
            mess = "目前 『有』 網路 ";
        } else {
            mess = "目前 『沒有』 網路";
        }
        LogUtils.e("CheckInternet", mess);

        // Observers are called in registration order on the caller's thread, each with the same
        // flag.
        for(INetworkAvailableObserver o : observers){
            if (isNetworkAvailable) {
                o.onNetworkAvailable();
            } else {
                o.onNetworkUnavailable();
            }
        }

        if (!isNetworkAvailable) {
            //檢查當前有無執行緒執行
            int res = NativeGSSc.native_get_thread_status();
            if (res > 0) {
                NativeGSSc.native_chage_network_for_sdcard(1);
                new UpdateNetworkInterfaceCard().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    public boolean getIsNetworkAvailable() {
        return isNetworkAvailable;
    }

    public boolean isConnectWifi() {
        // The comparison ignores case and matches the "wifi" label that either branch of
        // checkActiveNetType sets.
        if (NetworkType.equalsIgnoreCase("wifi"))
            return true;
        else
            return false;
    }

    public boolean isConnectEthernet() {
        if (NetworkType.equalsIgnoreCase("ethernet"))
            return true;
        else
            return false;
    }

    public String getNetworkType() {
        return NetworkType;
    }

    public void checkActiveNetType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // From Android 8.1 (O_MR1), the transport is read from NetworkCapabilities in the order
        // wifi, cellular, bluetooth, ethernet, VPN, so a network with several transports gets the
        // first match. If capabilities are null or none match, NetworkType keeps its previous
        // value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork == null)
                NetworkType = "null";
            else{
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                if (networkCapabilities != null) {
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        //wifi
                        NetworkType = "wifi";
                    }else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        //行动网络
                        NetworkType = "Cellular";
                    } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                        //蓝牙
                        NetworkType = "bluetooth";
                    } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        //乙太网
                        NetworkType = "ethernet";
                    }else if(networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                        //VPN
                        NetworkType = "vpn";
                    }
                }
            }
        } else {
            // Older versions use NetworkInfo. Mobile subtypes map to "2g", "3g" or "4g", and any
            // unlisted subtype or other type leaves NetworkType unchanged.
            NetworkInfo net_info = connectivityManager.getActiveNetworkInfo();
            if (net_info == null)
                NetworkType = "null";
            else if (net_info.getType() == ConnectivityManager.TYPE_WIFI)//已經連上wifi了
                NetworkType = "wifi";
            else if (net_info.getType() == ConnectivityManager.TYPE_MOBILE) {
                switch (net_info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        NetworkType = "2g";
                        break;
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        NetworkType = "2g";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        NetworkType = "2g";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        NetworkType = "3g";
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        NetworkType = "3g";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        NetworkType = "3g";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                        NetworkType = "3g";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        NetworkType = "3g";
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        NetworkType = "4g";
                        break;
                    default:
                        break;
                }
            } else if (net_info.getType() == ConnectivityManager.TYPE_ETHERNET)
                NetworkType = "ethernet";
        }
        LogUtils.e("CheckInternet", "NetworkType:" + NetworkType);
    }

    public void startCheck(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null != manager) {
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            // The network counts as available only when an active NetworkInfo exists and reports
            // connected. Without a ConnectivityManager, neither the flag nor the observers are
            // touched.
            if (networkInfo != null && networkInfo.isConnected() && networkInfo.isConnectedOrConnecting()) {
                isNetworkAvailable = true;
            } else {
                isNetworkAvailable = false;
            }
            notifyObserver(isNetworkAvailable);
        }
    }
}
