/*
 * Searches for Daikin air-conditioner gateways for one camera and walks the user through dialogs
 * that report the result. The constructor calls startSearch, which shows a non-cancelable search
 * dialog and runs startSearchGateway. That sends one UDP request on an io thread and waits up to
 * 15 seconds for a single reply. The reply is parsed into extGatewayInfo and status on the main
 * thread. Completion opens the result dialog, whose OK button reports addSuccess or addFailed
 * through CallBack; an error or timeout opens a retry dialog instead. Every Rx subscription is
 * held in mCompositeDisposable so that clearAllTask can cancel the pending search.
 */
package com.cydenex.mCamView2.BrandAndModel.dailkin;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cydenex.GSSc.GSScMessage;
import com.cydenex.GSSc.TLV;
import com.cydenex.GSSc.TLVArray;
import com.cydenex.ZwaveApi.ZwaveDaikinAirConRequestFactory;
import com.cydenex.mCamView2.AlertDialogiOSLike;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.CustomProgressDialog;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.ExtGatewayUtils.ExtGatewayInfo;
import com.cydenex.utility.ExtGatewayUtils.GatewayInfo;
import com.cydenex.viewmodel.models.CameraInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.concurrent.TimeUnit;

public class DaikinAirConditionManager {
    private static final String TAG = "DaikinAirCondition";
    /**
     * Progress of the search: the Rx callbacks in startSearchGateway set it, and the completion
     * handler and showSearchTimeoutDialog switch on it to choose a dialog.
     */
    private enum STATUS{
        NORMAL,
        SEARCHING,
        SEARCHDONE,
        SEARCHNOTFOUND,
        ADDING,
        ADDSUCCESS,
        ADDFAIL,
        ADDTIMEOUT,
        SEARCHTIMEOUT,
    }
    private STATUS status = STATUS.NORMAL;
    /**
     * Built from the 0x0109 sub-TLV of the reply; it stays null when no such TLV arrives, and
     * showDisplayDialog and getCount treat null as zero gateways.
     */
    private ExtGatewayInfo extGatewayInfo;
    /**
     * When true, the search request comes from getSearchDaikinNewReqData instead of
     * getSearchDaikinReqData.
     */
    private boolean useNewFunction = false;
    public DaikinAirConditionManager(Context context, CameraInfo cameraInfo, CallBack callBack){
        mContext = context;
        this.cameraInfo =cameraInfo;
        this.callBack = callBack;
        // The search and its dialog start as soon as the manager is constructed, so mContext must
        // already be able to show dialogs.
        startSearch();
    }
    public DaikinAirConditionManager(Context context, CameraInfo cameraInfo, boolean useNewFunction, CallBack callBack){
        mContext = context;
        this.cameraInfo =cameraInfo;
        this.useNewFunction = useNewFunction;
        this.callBack = callBack;
        startSearch();
    }
    private Context mContext;
    private CameraInfo cameraInfo;
    private AlertCustomDialog searchDialog;
    private AlertCustomDialog selectDialog;
    private CustomProgressDialog loadingDialog;
    private CallBack callBack;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Disposing cancels the pending search, which runs the emitter's cancellable and closes the
     * socket; clear() then empties the container.
     */
    private void clearAllTask(){
        Log.e(TAG, "clearAllTask");
        if(mCompositeDisposable != null) {
            if(mCompositeDisposable.size() > 0) {
                mCompositeDisposable.dispose();
            }
            mCompositeDisposable.clear();
        }
    }

    private void startSearch(){
        Log.w(TAG, "startSearch Daikin AirCon");
        status = STATUS.SEARCHING;
        searchDialog = new AlertCustomDialog(mContext)
                .setTitle(R.string.add_daikin_air_conditioner)
                .setMessage(R.string.search_daikin_air_conditioner)
                .setCancelable(false)
                .setPositiveButton(R.string.cancel, (dialog, which) -> {
                    // Cancelling the search calls neither addSuccess nor addFailed on callBack.
                    clearAllTask();
                })
                .create();

        searchDialog.show();
        startSearchGateway();


    }


    private void startSearchGateway(){
        String cameraMac = cameraInfo.getCamId();
        String userName = cameraInfo.getSave_account();
        String password = cameraInfo.getSave_password();
        // Blocking socket work runs here on Schedulers.io(); at most one reply is emitted, then
        // the stream completes.
        mCompositeDisposable.add(Observable.create((ObservableEmitter<byte[]> e) -> {
            byte[] searchMessage = ZwaveDaikinAirConRequestFactory.getSearchDaikinReqData(cameraMac, userName, password);
            if(useNewFunction)
                searchMessage = ZwaveDaikinAirConRequestFactory.getSearchDaikinNewReqData(cameraMac, userName, password);

            DatagramSocket ds = new DatagramSocket();
            // Closing the socket on dispose or timeout makes a blocked receive throw
            // SocketException, which the catch below swallows.
            e.setCancellable(ds::close);
            // The request goes to port 6037 on the address returned by InetAddress.getLocalHost().
            DatagramPacket dp = new DatagramPacket(searchMessage, searchMessage.length, InetAddress.getLocalHost(), 6037);
            ds.send(dp);
            // The whole 2048-byte array is emitted whatever the received length, so GSScMessage
            // gets the reply followed by unused bytes.
            byte[] buf = new byte[2048];
            DatagramPacket dp2 = new DatagramPacket(buf, 2048);
            try{
                ds.receive(dp2);
                e.onNext(buf);
            }catch (SocketException err){
            }finally {
                ds.close();
            }
            e.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .timeout(15, TimeUnit.SECONDS)
                .map((result) -> new GSScMessage(result))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((GSScMessage gSScMessage) ->{
                    // Defaulting to SEARCHNOTFOUND means a reply without a matching TLV still
                    // reaches the result dialog, with a count of zero.
                    status = STATUS.SEARCHNOTFOUND;
                    for (TLV tlv : gSScMessage.getTlvs()) {
                        if (tlv.getType() == 0xf9) {
                            // A 0xf9 TLV carries a nested version-TWO TLV array, which is searched
                            // for the 0x0109 entry.
                            for (TLV subTlv : new TLVArray(tlv.getBuffer(), TLV.VERSION.TWO)) {
                                if (subTlv.getType() == 0x0109) {
                                    extGatewayInfo = new ExtGatewayInfo(subTlv.getBuffer());
                                    if(extGatewayInfo.gatewayTotalCount > 0){
                                        status = STATUS.SEARCHDONE;
                                        for(GatewayInfo info : extGatewayInfo.gatewayList){
                                            Log.w(TAG, "gatewayId:"+info.gatewayId+",status:"+info.status);
                                        }
                                    }else{
                                        status = STATUS.SEARCHNOTFOUND;
                                    }
                                    // Only the first 0x0109 entry inside this 0xf9 TLV is used; a
                                    // later 0xf9 TLV in the same message would replace
                                    // extGatewayInfo.
                                    break;
                                }
                            }
                        }
                    }
                },
                        (throwable) ->{
                            // Reached on the 15-second timeout, on a socket or send exception, or
                            // when parsing throws in the map or the onNext handler; status is set
                            // first because showSearchTimeoutDialog switches on it.
                            status = STATUS.SEARCHTIMEOUT;
                            showSearchTimeoutDialog();
                            searchDialog.dismiss();
                            Log.i(TAG, "startSearchGateway: " + throwable.toString());
                        },
                        ()->{
                            // Without an emitted reply the status is still SEARCHING, so only the
                            // search dialog is dismissed.
                            switch(status){
                                case SEARCHNOTFOUND:
                                case SEARCHDONE:
                                    showDisplayDialog();
                                break;
                            }
                            searchDialog.dismiss();
                            Log.i(TAG, "startSearchGateway: complete");
                        })
        );
    }

    /**
     * Lists one row per found gateway, using add_abus_search_layout as the dialog body.
     */
    private void showDisplayDialog(){
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.add_abus_search_layout, null);
        ListView gatewayListView = dialogView.findViewById(R.id.gatewayList);
        gatewayListView.setVisibility(View.VISIBLE);

        DaikinListAdapter daikinListAdapter = new DaikinListAdapter(mContext);
        gatewayListView.setAdapter(daikinListAdapter);

        String backString = mContext.getResources().getString(R.string.found_x_aircons);
        // The count is filled into found_x_aircons; for example, two gateways format the string
        // with 2, and a null extGatewayInfo formats it with 0.
        backString = String.format(backString, extGatewayInfo != null ? extGatewayInfo.gatewayList.size(): 0 );

        selectDialog = new AlertCustomDialog(mContext)
                .setTitle(R.string.search_daikin_title)
                .setMessage(backString)
                .setView(dialogView)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    clearAllTask();
                    // At least one gateway counts as success; an empty list or no parsed reply
                    // reports addFailed.
                    if(extGatewayInfo != null && extGatewayInfo.gatewayList.size() > 0){
                        callBack.addSuccess();
                    }else{
                        callBack.addFailed();
                    }
                })
                .create();
        selectDialog.show();
    }


    private void showSearchNotFoundDialog() {
        String title = mContext.getResources().getString(R.string.error);
        String message = mContext.getResources().getString(R.string.search_daikin_gateway_fail);

        new AlertDialogiOSLike(mContext)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.cancel, (dialog, which) -> {
                    clearAllTask();
                    callBack.addFailed();
                })
                .setNegativeButton(R.string.download_retry, (dialog, which) -> {
                    startSearch();
                })
                .create()
                .show();
    }

    /**
     * Picks the warning text by status: SEARCHTIMEOUT offers a retry of the whole search, and
     * ADDTIMEOUT uses the connect-timeout text; any other status shows no dialog.
     */
    private void showSearchTimeoutDialog() {
        String title = mContext.getResources().getString(R.string.warning);
        switch (status){
            case SEARCHTIMEOUT: {
                String message = mContext.getResources().getString(R.string.daikin_search_timeout);
                new AlertDialogiOSLike(mContext)
                        .setTitle(title)
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(R.string.cancel, (dialog, which) -> {
                            clearAllTask();
                            callBack.addFailed();
                        })
                        .setNegativeButton(R.string.download_retry, (dialog, which) -> {
                            // Retry calls startSearch again, which shows a new search dialog and
                            // sends a new request.
                            startSearch();
                        })
                        .create()
                        .show();
                break;
            }

            case ADDTIMEOUT: {
                String message = mContext.getResources().getString(R.string.abus_connect_timeout);
                new AlertDialogiOSLike(mContext)
                        .setTitle(title)
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(R.string.cancel, (dialog, which) -> {
                            clearAllTask();
                            callBack.addFailed();
                        })
                        .setNegativeButton(R.string.download_retry, (dialog, which) -> {
                        })
                        .create()
                        .show();
                break;
            }
        }
        if(loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }



    /**
     * Reads the enclosing manager's extGatewayInfo directly, so the rows always reflect the latest
     * parsed reply.
     */
    private class DaikinListAdapter extends BaseAdapter {
        private Context mContext;

        public DaikinListAdapter(Context context) {
            mContext = context;
        }

        // 回傳item的總數
        @Override
        public int getCount() {
            return extGatewayInfo != null ? extGatewayInfo.gatewayList.size() : 0;
        }

        // 回傳Layout給Android系統繪製
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater layoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row view is inflated on every call rather than reusing convertView.
            View convertView2 = layoutInflater.inflate(R.layout.daikin_item, parent, false);

            TextView nameTextView = (TextView) convertView2.findViewById(R.id.gatewayId);
            nameTextView.setText("ID:" + extGatewayInfo.gatewayList.get(position).gatewayId);

            // Any non-zero gateway status shows the gatewayStatus view; for example, 0x02 shows it
            // and 0x00 hides it.
            boolean statusBoolean = (extGatewayInfo.gatewayList.get(position).status) != 0x00;

            if(!statusBoolean ){
                convertView2.findViewById(R.id.gatewayStatus).setVisibility(View.GONE);
            }else{
                convertView2.findViewById(R.id.gatewayStatus).setVisibility(View.VISIBLE);
            }
            return convertView2;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }
        // 返回item的ID
        @Override
        public long getItemId(int position) {
            return 0;
        }
    }

    /**
     * Receives addSuccess only from the result dialog's OK button with at least one gateway, and
     * addFailed from that button with none or from a timeout dialog's cancel button.
     */
    public interface CallBack {
        void addSuccess();
        void addFailed();
    }
}
