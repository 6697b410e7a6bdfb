/*
 * Base FragmentActivity that sends back presses and, on tablets, key presses to the most recently
 * registered handler, and uses the platform default when no handler is registered. On create it
 * registers itself with ActivityController and as a CheckInternet observer, and it removes both
 * registrations on destroy. On Wi-Fi it sets up PhoneIPInfo at creation and again whenever the
 * network comes back. It also holds two loading dialogs that are dismissed on stop, shows warning
 * dialogs that report the OK press through NormalCallback, offers fragment add and replace helpers
 * that skip a fragment class already present, and logs Firebase events with a timestamp added.
 */
package com.cydenex.utility;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.cydenex.mCamView2.CheckInternet;
import com.cydenex.mCamView2.INetworkAvailableObserver;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.SplashScreen;
import com.cydenex.utility.Dialog.AlertCustomDialog;

import java.util.ArrayList;
import java.util.Calendar;

public class SVBaseActivity extends FragmentActivity implements INetworkAvailableObserver {

    private final String _TAG = SVBaseActivity.class.getSimpleName();
    private LoadingDialog loadingDialog;

    /**
     * Called when the OK button of one of the warning dialogs below is pressed; every caller may
     * pass null, and then OK just closes the dialog.
     */
    public interface NormalCallback {
        void onDialogClickOK();
    }

    /**
     * Kept in registration order, and onBackPressed calls only the last element, so the list acts
     * as a stack; it is cleared in onDestroy so no registered handler outlives the activity.
     */
    private ArrayList<IBackPressEvent> backPressRegisterList = new ArrayList<>();
    /**
     * Same stack rule as the back-press list, but onKeyDown reads it only when
     * SplashScreen.isTablet is true.
     */
    private ArrayList<IKeyDownEvent> keyDownRegisterList = new ArrayList<>();
    /**
     * A second LoadingDialog, built with 0 where loadingDialog uses -1; it has its own show, query
     * and dismiss methods.
     */
    private LoadingDialog invisibleLoadingDialog;

    public interface IBackPressEvent {
        void onBackPressed();
    }

    public interface IKeyDownEvent {
        boolean onKeyDown(int keyCode, KeyEvent event);
    }

    /**
     * A duplicate is found with contains, so by equals, and is only logged, so one handler can
     * never sit in the stack twice.
     */
    public void registerKeyDownEvent(IKeyDownEvent keyDownEvent) {
        if (!keyDownRegisterList.contains(keyDownEvent)) {
            keyDownRegisterList.add(keyDownEvent);
        } else {
            LogUtils.e(_TAG, "registerKeyDownEvent: keyDownEvent has being registered");
        }
    }

    /**
     * Removes the first equal entry; when the handler was never registered the result is false,
     * and that is only logged.
     */
    public void unregisterKeyDownEvent(IKeyDownEvent keyDownEvent) {
        boolean result = keyDownRegisterList.remove(keyDownEvent);
        LogUtils.i(_TAG, "unregisterKeyDownEvent result: " + result);
    }

    public void registerBackPressedEvent(IBackPressEvent backPressEvent) {
        if (!backPressRegisterList.contains(backPressEvent)) {
            backPressRegisterList.add(backPressEvent);
        } else {
            LogUtils.e(_TAG, "registerBackPressedEvent: backPressEvent has being registered");
        }
    }

    public void unregisterBackPressedEvent(IBackPressEvent backPressEvent) {
        boolean result = backPressRegisterList.remove(backPressEvent);
        LogUtils.i(_TAG, "unregisterBackPressedEvent result: " + result);
    }

    /**
     * A count above zero means the next back press goes to a registered handler and not to the
     * default activity behaviour.
     */
    public int getBackPressRegisterCounts() {
        return backPressRegisterList.size();
    }

    /**
     * Stays null until onCreate runs, which is why logEventToFirebase checks it.
     */
    private FirebaseAnalytics mFirebaseAnalytics;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d(_TAG, "onCreate");
        // Must stay paired with removeActivity in onDestroy, or the controller keeps a destroyed
        // activity.
        ActivityController.getInstance().addActivity(this);

        // Both dialogs exist only from here on; the null checks in the show and dismiss methods
        // make calls made before onCreate do nothing.
        loadingDialog = new LoadingDialog(SVBaseActivity.this, -1);
        invisibleLoadingDialog = new LoadingDialog(SVBaseActivity.this, 0);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // The screen name comes from the runtime subclass, so each subclass that extends this
        // activity reports under its own name.
        mFirebaseAnalytics.setCurrentScreen(this, this.getClass().getSimpleName(), null);
        // Registered here and removed in onDestroy, so onNetworkAvailable and onNetworkUnavailable
        // can reach this activity only between those two calls.
        CheckInternet.getInstance().addNetworkAvailablesObserver(this);
        CheckInternet.getInstance().checkActiveNetType(this);
        // PhoneIPInfo is set up only when the connection is Wi-Fi; onNetworkAvailable repeats the
        // same check.
        if (isConnectToWiFi())
            PhoneIPInfo.getInstance().initPhoneIPInfoData(getApplicationContext());
    }

    /**
     * Writes a "date" entry into the caller's own bundle, replacing any existing one, before
     * logging. The pattern gives year/month/day_hour:minute:second, where kk is the hour from 1 to
     * 24. Nothing is logged when the analytics instance, the item or the bundle is null.
     */
    public void logEventToFirebase(String item, Bundle params) {
        if (mFirebaseAnalytics !=null && item!=null && params !=null) {
            params.putString("date", DateFormat.format("yyyy/MM/dd_kk:mm:ss", Calendar.getInstance().getTime()).toString());
            mFirebaseAnalytics.logEvent(item, params);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.d(_TAG, "onDestroy");
        ActivityController.getInstance().removeActivity(this);
        // Clearing the lists drops the references to handlers that fragments registered and never
        // removed.
        backPressRegisterList.clear();
        keyDownRegisterList.clear();
        CheckInternet.getInstance().removeNetworkAvailableObserver(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.d(_TAG, "onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d(_TAG, "onResume");
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.d(_TAG, "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.d(_TAG, "onStop");
        // Loading dialogs are not left showing while the activity is stopped, and the soft
        // keyboard is hidden too.
        dismissAllLoadingDialog();

        AppUtils.hideSoftKeyboard(SVBaseActivity.this);
    }

    @Override
    public void onBackPressed() {
        // When A and then B are registered, a press goes only to B and super.onBackPressed is not
        // called, so B must close or pop whatever it handles. After B unregisters, the next press
        // goes to A.
        if (backPressRegisterList.size() > 0) {
            int index = backPressRegisterList.size();
            backPressRegisterList.get(index - 1).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    public boolean isConnectToWiFi() {
        return CheckInternet.getInstance().isConnectWifi();
    }

    public void dismissAllLoadingDialog() {
        dismissLoadingDialog();
        dismissInVisibleLoadingDialog();
    }

    /**
     * The isShowing guard makes repeated calls show the dialog once; the other show and dismiss
     * methods follow the same pattern.
     */
    public void showInvisibleLoadingDialog() {
        if (invisibleLoadingDialog != null && !invisibleLoadingDialog.isShowing())
            invisibleLoadingDialog.show();
    }

    public boolean isInvisibleLoadingDialogShowing() {
        if (invisibleLoadingDialog != null)
            return invisibleLoadingDialog.isShowing();
        else
            return false;
    }

    public void dismissInVisibleLoadingDialog() {
        if (invisibleLoadingDialog != null && invisibleLoadingDialog.isShowing())
            invisibleLoadingDialog.dismiss();
    }

    public void showLoadingDialog() {
        if (loadingDialog != null && !loadingDialog.isShowing())
            loadingDialog.show();
    }

    public boolean isLoadingDialogShowing() {
        if (loadingDialog != null)
            return loadingDialog.isShowing();
        else
            return false;
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    /**
     * Set as not cancelable, so the OK button is the only way to close it; the callback runs after
     * OK.
     */
    public void showNoInternet(final NormalCallback callback) {
        new AlertCustomDialog(this)
                .setTitle(R.string.warning)
                .setMessage(R.string.not_connected_to_internet)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    if (callback != null) callback.onDialogClickOK();
                })
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * Unlike the other warning dialogs, this builder does not call setCancelable(false).
     */
    public void showGetTimeOutDialog(final NormalCallback callback) {
        new AlertCustomDialog(this)
                .setTitle(R.string.warning)
                .setTitle(R.string.zwave_time_out)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    if (callback != null) callback.onDialogClickOK();
                })
                .create()
                .show();
    }

    public void showGetZwaveSettingFailDialog(final NormalCallback callback) {
        new AlertCustomDialog(this)
                .setTitle(R.string.warning)
                .setMessage(R.string.get_zwave_info_failed)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    if (callback != null) callback.onDialogClickOK();
                })
                .setCancelable(false)
                .create()
                .show();
    }

    public void showGetSettingFailDialog(final NormalCallback callback) {
        new AlertCustomDialog(this)
                .setTitle(R.string.warning)
                .setMessage(R.string.get_settings_failed)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    if (callback != null) callback.onDialogClickOK();
                })
                .setCancelable(false)
                .create()
                .show();
    }


    /**
     * This overload takes a string resource id; the next one takes literal text. Both use the same
     * warning title and a non-cancelable OK.
     */
    public void showDialogByString(int string, final NormalCallback callback) {
        new AlertCustomDialog(this)
                .setTitle(R.string.warning)
                .setMessage(string)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    if (callback != null) callback.onDialogClickOK();
                })
                .setCancelable(false)
                .create()
                .show();
    }

    public void showDialogByString(String string, final NormalCallback callback) {
        new AlertCustomDialog(this)
                .setTitle(R.string.warning)
                .setMessage(string)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    if (callback != null) callback.onDialogClickOK();
                })
                .setCancelable(false)
                .create()
                .show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On tablets the last registered handler sees the key first. Returning true consumes the
        // key, and false passes it on to the default handling. On other devices the handlers never
        // see key presses.
        if (SplashScreen.isTablet && keyDownRegisterList.size() > 0) {
            boolean bRet = false;
            int index = keyDownRegisterList.size();
            bRet = keyDownRegisterList.get(index - 1).onKeyDown(keyCode, event);
            if (bRet==true){
                return true;
            }else{
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * The fragment's class name is used as its tag, so these helpers add at most one fragment per
     * class. A second call with a new instance of the same class is logged and ignored.
     */
    public void startFragment(int id, Fragment fragment) {
        Fragment mFragment =
            getSupportFragmentManager().findFragmentByTag(fragment.getClass().getName());

        if (mFragment == null) {
            getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.push_up_in, R.anim.push_down_out)
                .add(id, fragment, fragment.getClass().getName())
                .commit();
        } else {
            LogUtils.e(_TAG, " this fragment is added");
        }
    }


    public void startFragmentWithoutAnimation(int id, Fragment fragment) {
        Fragment mFragment = getSupportFragmentManager().findFragmentByTag(fragment.getClass().getName());

        if (mFragment == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(id, fragment, fragment.getClass().getName())
                    .commit();
        } else {
            LogUtils.e(_TAG, " this fragment is added");
        }
    }

    /**
     * replace removes the fragments already in container id before adding this one; the duplicate
     * check still goes only by the class-name tag.
     */
    public void startAndReplaceFragment(int id, Fragment fragment) {
        Fragment mFragment = getSupportFragmentManager().findFragmentByTag(fragment.getClass().getName());

        if (mFragment == null) {
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.push_up_in, R.anim.push_down_out)
                    .replace(id, fragment, fragment.getClass().getName())
                    .commit();
        } else {
            LogUtils.e(_TAG, " this fragment is added");
        }
    }

    public void startAndReplaceFragmentWithoutAnimation(int id, Fragment fragment) {
        Fragment mFragment = getSupportFragmentManager().findFragmentByTag(fragment.getClass().getName());

        if (mFragment == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(id, fragment, fragment.getClass().getName())
                    .commit();
        } else {
            LogUtils.e(_TAG, " this fragment is added");
        }
    }

    /**
     * Re-runs the Wi-Fi-only PhoneIPInfo setup each time the network becomes available.
     */
    @Override
    public void onNetworkAvailable() {
        LogUtils.d(_TAG, "onNetworkAvailable");

        if (isConnectToWiFi())
            PhoneIPInfo.getInstance().initPhoneIPInfoData(getApplicationContext());
    }

    @Override
    public void onNetworkUnavailable() {
        LogUtils.d(_TAG, "onNetworkUnavailable");
    }
}
