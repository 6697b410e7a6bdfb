/*
 * Base fragment that the app's screens extend. In onCreate it ties each instance into a shared
 * registry, the EventBus, the network observer list and the host activity's back-press and
 * key-down dispatch, and onDetach undoes all of these. Screens are opened by adding them to the
 * host activity's support fragment manager, tagged with their class name, with this fragment set
 * as target so setResult can hand a result straight back through onActivityResult. finish removes
 * the fragment again, but only while isAlive is true, which onCreate and onStart set and onStop
 * and onDetach clear. Loading dialogs, back-press registration and Firebase logging are forwarded
 * to the host when it is an SVBaseActivity; otherwise they are only logged or handled locally.
 */
package com.cydenex.Fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.cydenex.mCamView2.CheckInternet;
import com.cydenex.mCamView2.INetworkAvailableObserver;
import com.cydenex.mCamView2.LiveVideoFragment;
import com.cydenex.mCamView2.R;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.LogUtils;
import com.cydenex.utility.SVBaseActivity;
import com.cydenex.utility.SVTextWatcher;
import com.cydenex.utility.ZwaveShareData;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SVFragment extends Fragment implements INetworkAvailableObserver, SVBaseActivity.IBackPressEvent, SVBaseActivity.IKeyDownEvent, SVTextWatcher.watchEvent {
    private final static String _TAG = "SVFragment";

    /**
     * Sentinel request code used when the caller wants no result. startFragment passes it, so a
     * later setResult(resultCode) still reaches the opener's onActivityResult with requestCode
     * 65535.
     */
    public final int NOT_REQUEST_CODE = 65535;
    /**
     * Root view handed in through setSVFragmentView; it stays null until then, so findViewById
     * cannot be used earlier.
     */
    private View currentView;
    /**
     * Created in onCreate and set to null in onDestroyView; while it is null, setSVTextWatch
     * attaches nothing.
     */
    private SVTextWatcher svTextWatcher;
    /**
     * True after onCreate or onStart, false after onStop or onDetach. finish and
     * finishWithCustomAnim do nothing while it is false, and isFinishing reports its inverse.
     */
    boolean isAlive = true;

    public interface NormalCallback {
        public void onDialogClickOK();
    }

    /**
     * Process-wide registry shared by all instances; onCreate adds this fragment and onDetach
     * removes it, and the class lookups below iterate over it.
     */
    private SVFragmentManager svFragmentManager = SVFragmentManager.getInstance();
    /**
     * Set only by setIsChildFragment, which startChildFragmentforResult calls, and never cleared;
     * it decides which manager finish removes the fragment from.
     */
    private boolean isChildFragment = false;

    /**
     * Walks the view tree depth first and adds the shared watcher to every EditText at any depth.
     * The three branches do the same work for RelativeLayout, LinearLayout and any other
     * ViewGroup, and a non-ViewGroup argument is ignored. Each call adds the listener again, so
     * calling it twice on one tree makes every EditText report each change twice. Call it between
     * onCreate and onDestroyView, while the watcher exists.
     */
    public void setSVTextWatch(View view) {
        if (view instanceof RelativeLayout) {
            RelativeLayout relativeLayout = (RelativeLayout) view;
            int relativeLayoutCounts = relativeLayout.getChildCount();
            Log.i(_TAG, "RelativeLayout setView: "+ relativeLayout.getChildCount());
            for (int i = 0; i < relativeLayoutCounts; i++) {
                View subView = relativeLayout.getChildAt(i);
                // A nested group is recursed into before the EditText check; an EditText is not a
                // ViewGroup, so at most one of the two branches applies to a given child.
                if (subView instanceof ViewGroup) {
                    setSVTextWatch(subView);
                }
                if (subView instanceof EditText) {
                    if (svTextWatcher != null) {
                        ((EditText) subView).addTextChangedListener(svTextWatcher);
                    }
                }
            }
        } else if (view instanceof LinearLayout) {
            LinearLayout linearLayout = (LinearLayout) view;
            int linearLayoutCounts = linearLayout.getChildCount();
            Log.i(_TAG, "LinearLayout setView: "+ linearLayout.getChildCount());
            for (int i = 0; i < linearLayoutCounts; i++) {
                View subView = linearLayout.getChildAt(i);
                if (subView instanceof ViewGroup) {
                    setSVTextWatch(subView);
                }
                if (subView instanceof EditText) {
                    if (svTextWatcher != null) {
                        ((EditText) subView).addTextChangedListener(svTextWatcher);
                    }
                }
            }
        }
        else if (view instanceof  ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int viewGroupCounts = viewGroup.getChildCount();
            Log.i(_TAG, "ViewGroup setView: "+ viewGroup.getChildCount());
            for (int i = 0; i < viewGroupCounts; i++) {
                View subView = viewGroup.getChildAt(i);
                if (subView instanceof ViewGroup) {
                    setSVTextWatch(subView);
                }
                if (subView instanceof EditText) {
                    if (svTextWatcher != null) {
                        ((EditText) subView).addTextChangedListener(svTextWatcher);
                    }
                }
            }
        }
    }

    /**
     * Get Active Fragments
     */
    public ArrayList<SVFragment> getAllFragment() {
        // Returns the registry's own list rather than a copy, so changes made through it are seen
        // by every fragment.
        return svFragmentManager.getFragmentList();
    }

    public boolean checkHasLiveFrag() {
        // Iterates over a copy so registry changes during the scan cannot throw
        // ConcurrentModificationException. The match is by exact class, so a subclass of
        // LiveVideoFragment does not count.
        ArrayList<Fragment> tmpList = new ArrayList<Fragment>(svFragmentManager.getFragmentList());
        for (Fragment fragment : tmpList) {
            if (fragment.getClass() == LiveVideoFragment.class) {
                return true;
            }
        }
        return false;
    }

    public boolean deleteAllFragments() {
        ArrayList<SVFragment> tmpList = new ArrayList<SVFragment>(svFragmentManager.getFragmentList());
        for (SVFragment fragment : tmpList) {
            if (!fragment.isChildFragment()) {
                checkHasPlayVideoFragment();
            }
        }
        return false;
    }

    public boolean deleteAllFragmentsWithout(Class withoutClass) {
        ArrayList<SVFragment> tmpList = new ArrayList<SVFragment>(svFragmentManager.getFragmentList());
        for (SVFragment fragment : tmpList) {
            if (!fragment.isChildFragment()) {
                checkHasPlayVideoFragment();
            }
        }
        return false;
    }

    /**
     * Delete Fragment By Class Object
     */
    public void deleteFragmentByClass(Class targetClass) {
        // Removes only the first registered fragment of exactly targetClass, through the host
        // activity's support manager. It allows state loss, so it still runs after the state has
        // been saved.
        ArrayList<Fragment> tmpList = new ArrayList<Fragment>(svFragmentManager.getFragmentList());
        for (Fragment fragment : tmpList) {
            if (fragment.getClass() == targetClass) {
                getActivity().getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                break;
            }
        }
    }

    private void checkHasPlayVideoFragment() {
    }

    public SVFragment() {
    }

    @Override
    public void onAttach(Context context) {
        LogUtils.e(_TAG, getClass().getName() + " onAttach");
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        svTextWatcher = null;
        LogUtils.e(_TAG, getClass().getName() + " onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onBackPressed() {
        Log.d(_TAG, "onBackPressed: called...");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Marking the root clickable makes it consume touches, so taps do not fall through to
     * fragments added earlier beneath it in the same container (the start methods add rather than
     * replace).
     */
    public View setSVFragmentView(View view) {
        currentView = view;
        currentView.setClickable(true);
        return currentView;
    }

    public View getSVFragmentView() {
        return currentView;
    }

    /**
     * Hands the arguments out once: the clone is returned and the originals are cleared, so a
     * second call gets an empty bundle. With no arguments set, a new empty Bundle is returned.
     */
    public Bundle getFragmentBundle() {
        if (getArguments() != null) {
            Bundle bundle = (Bundle) getArguments().clone();
            getArguments().clear();
            return bundle;
        } else {
            return new Bundle();
        }
    }

    public <T extends View> T findViewById(int resourceID) {
        return currentView.findViewById(resourceID);
    }

    public void setResult(int resultCode) {
        // Uses the request code stored by setTargetFragment in the start methods. For example,
        // after startFragmentForResult(id, f, 7), f.setResult(RESULT_OK) calls this fragment's
        // onActivityResult(7, RESULT_OK, null).
        setResult(getTargetRequestCode(), resultCode, null);
    }

    public void setResult(int resultCode, Intent data) {
        setResult(getTargetRequestCode(), resultCode, data);
    }

    public void setResult(int requestCode, int resultCode, Intent data) {
        // With no target fragment the result is silently dropped.
        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Hides the keyboard first, then removes this fragment from the manager that holds it.
     */
    public void finish() {
        //hide keyboard
        if (getView() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getView().getRootView().getWindowToken(), 0);
        }

        LogUtils.e(_TAG, "call finish() - is Alive = " + isAlive + ", fragment:" + getClass().getName());
        if (isAlive) {
            // Child fragments are removed from their own manager at once with commitNow. Other
            // fragments are looked up by class-name tag in the activity's manager, then in the
            // parent manager, and if neither holds that tag nothing is removed.
            if (isChildFragment) {
                getFragmentManager().beginTransaction().setCustomAnimations(R.anim.push_up_in, R.anim.push_down_out).remove(this).commitNowAllowingStateLoss();
            } else {
                if (getActivity().getSupportFragmentManager().findFragmentByTag(getClass().getName()) != null) {
                    getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.push_up_in, R.anim.push_down_out).remove(this).commitAllowingStateLoss();
                } else if (getParentFragmentManager().findFragmentByTag(getClass().getName()) != null) {
                    getParentFragmentManager().beginTransaction().setCustomAnimations(R.anim.push_up_in, R.anim.push_down_out).remove(this).commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * Takes the same removal path as finish with animations chosen by the caller, but does not
     * hide the keyboard.
     */
    public void finishWithCustomAnim(int animIn, int animOut) {
        LogUtils.e(_TAG, "call finish() - is Alive = " + isAlive + ", fragment:" + getClass().getName());
        if (isAlive) {
            if (isChildFragment) {
                getFragmentManager().beginTransaction().setCustomAnimations(animIn, animOut).remove(this).commitNowAllowingStateLoss();
            } else {
                if (getActivity().getSupportFragmentManager().findFragmentByTag(getClass().getName()) != null) {
                    getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(animIn, animOut).remove(this).commitAllowingStateLoss();
                } else if (getParentFragmentManager().findFragmentByTag(getClass().getName()) != null) {
                    getParentFragmentManager().beginTransaction().setCustomAnimations(animIn, animOut).remove(this).commitAllowingStateLoss();
                }
            }
        }
    }

    public void startFragment(int fragmentHolderId, Fragment fragment) {
        startFragmentForResult(fragmentHolderId, fragment, NOT_REQUEST_CODE);
    }

    public void startFragmentForResult(int fragmentHolderId, Fragment fragment, int requestCode) {
        // Only one fragment per class can be open through this path: if the activity's manager
        // already holds the class-name tag, the request is logged and ignored. The new fragment is
        // added on top in the container, and this commit(), unlike the finish paths, does not
        // allow state loss.
        if (getActivity().getSupportFragmentManager().findFragmentByTag(fragment.getClass().getName()) == null) {
            if (requestCode != NOT_REQUEST_CODE) {
                // Both branches make this fragment the target with the given code, so the opened
                // fragment's setResult always comes back here.
                fragment.setTargetFragment(this, requestCode);
            } else {
                fragment.setTargetFragment(this, NOT_REQUEST_CODE);
            }
            getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.push_up_in, R.anim.push_down_out).add(fragmentHolderId, fragment, fragment.getClass().getName()).commit();
        } else {
            LogUtils.e(_TAG, " this fragment is added");
        }
    }

    public void startFragmentForResultWithCustomAnim(int fragmentHolderId, Fragment fragment, int requestCode, int animIn, int animOut) {
        if (getActivity().getSupportFragmentManager().findFragmentByTag(fragment.getClass().getName()) == null) {
            if (requestCode != NOT_REQUEST_CODE) {
                fragment.setTargetFragment(this, requestCode);
            } else {
                fragment.setTargetFragment(this, NOT_REQUEST_CODE);
            }
            getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(animIn, animOut).add(fragmentHolderId, fragment, fragment.getClass().getName()).commit();
        } else {
            LogUtils.e(_TAG, " this fragment is added");
        }
    }

    public void startChildFragment(int fragmentHolderId, Fragment fragment) {
        startChildFragmentforResult(fragmentHolderId, fragment, NOT_REQUEST_CODE);
    }

    /**
     * Adds to the activity's support manager like startFragment, but without the duplicate-tag
     * check or animations. SVFragment instances are marked as children so their finish removes
     * them from that manager at once.
     */
    public void startChildFragmentforResult(int fragmentHolderId, Fragment fragment, int requestCode) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        if (fragment instanceof SVFragment) {
            ((SVFragment) fragment).setIsChildFragment();
        }
        if (requestCode != NOT_REQUEST_CODE) {
            fragment.setTargetFragment(this, requestCode);
        } else {
            fragment.setTargetFragment(this, NOT_REQUEST_CODE);
        }
        transaction.add(fragmentHolderId, fragment, fragment.getClass().getName());
        transaction.commitAllowingStateLoss();
    }

    public boolean isChildFragment() {
        return isChildFragment;
    }

    public void setIsChildFragment() {
        this.isChildFragment = true;
    }

    /**
     * Closes both kinds of host loading dialog; each half only logs when the host is not an
     * SVBaseActivity.
     */
    public void dismissAllLoadingDialog() {
        dismissLoadingDialog();
        dismissInVisibleLoadingDialog();
    }

    public boolean isInvisibleLoadingDialogShowing() {
        // The dialog helpers below forward to the host only when it is an SVBaseActivity;
        // otherwise they log, and the queries return false.
        if (getActivity() != null && getActivity() instanceof SVBaseActivity) {
            return ((SVBaseActivity) getActivity()).isInvisibleLoadingDialogShowing();
        } else {
            LogUtils.e(_TAG, "isInvisibleLoadingDialogShowing: you are not using SVBaseActivity so is not working");
        }
        return false;
    }

    public void showInvisibleLoadingDialog() {
        if (getActivity() != null && getActivity() instanceof SVBaseActivity) {
            ((SVBaseActivity) getActivity()).showInvisibleLoadingDialog();
        } else {
            LogUtils.e(_TAG, "showInvisibleLoadingDialog: you are not using SVBaseActivity so is not working");
        }
    }

    public void dismissInVisibleLoadingDialog() {
        if (getActivity() != null && getActivity() instanceof SVBaseActivity) {
            ((SVBaseActivity) getActivity()).dismissInVisibleLoadingDialog();
        } else {
            LogUtils.e(_TAG, "dismissInVisibleLoadingDialog: you are not using SVBaseActivity so is not working");
        }
    }

    public boolean isLoadingDialogShowing() {
        if (getActivity() != null && getActivity() instanceof SVBaseActivity) {
            return ((SVBaseActivity) getActivity()).isLoadingDialogShowing();
        } else {
            LogUtils.e(_TAG, "isLoadingDialogShowing: you are not using SVBaseActivity so is not working");
        }
        return false;
    }

    public void showLoadingDialog() {
        if (getActivity() != null && getActivity() instanceof SVBaseActivity) {
            ((SVBaseActivity) getActivity()).showLoadingDialog();
        } else {
            Log.e(_TAG, "showLoadingDialog: you are not using SVBaseActivity so is not working");
        }
    }

    public void dismissLoadingDialog() {
        if (getActivity() != null && getActivity() instanceof SVBaseActivity) {
            ((SVBaseActivity) getActivity()).dismissLoadingDialog();
        } else {
            LogUtils.e(_TAG, "dismissLoadingDialog: you are not using SVBaseActivity so is not working");
        }
    }

    /**
     * Warning that cannot be cancelled; the callback, if given, runs only when OK is pressed.
     */
    public void showNoInternet(final NormalCallback callback) {
        new AlertCustomDialog(getActivity())
                .setTitle(R.string.warning)
                .setMessage(R.string.not_connected_to_internet)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    if (callback != null)
                        callback.onDialogClickOK();
                })
                .setCancelable(false)
                .create().show();
    }

    /**
     * Unlike its neighbours, this dialog does not call setCancelable(false), so it can be
     * dismissed without the callback running.
     */
    public void showGetTimeOutDialog(final NormalCallback callback) {
        new AlertCustomDialog(getActivity())
                .setTitle(R.string.warning)
                .setMessage(R.string.zwave_time_out)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    if (callback != null)
                        callback.onDialogClickOK();
                })
                .create().show();
    }

    public void showGetZwaveSettingFailDialog(final NormalCallback callback) {
        new AlertCustomDialog(getActivity())
                .setTitle(R.string.warning)
                .setMessage(R.string.get_zwave_info_failed)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    if (callback != null)
                        callback.onDialogClickOK();
                })
                .setCancelable(false)
                .create().show();
    }

    public void showGetSettingFailDialog(final NormalCallback callback) {
        new AlertCustomDialog(getActivity())
                .setTitle(R.string.warning)
                .setMessage(R.string.get_settings_failed)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    if (callback != null)
                        callback.onDialogClickOK();
                })
                .setCancelable(false)
                .create().show();
    }

    public void showDialogByString(final int msg, final NormalCallback callback) {
        new AlertCustomDialog(getActivity())
                .setTitle(R.string.warning)
                .setMessage(msg)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    if (callback != null)
                        callback.onDialogClickOK();
                })
                .setCancelable(false)
                .create().show();
    }

    public void showDialogByString(final String msg, final NormalCallback callback) {
        new AlertCustomDialog(getActivity())
                .setTitle(R.string.warning)
                .setMessage(msg)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    if (callback != null)
                        callback.onDialogClickOK();
                })
                .setCancelable(false)
                .create().show();
    }

    public void setupCustomTextFont(ViewGroup rootView) {
        // Loads the typeface from the activity's assets and applies it to the views under
        // rootView; it needs an attached activity.
        Typeface font = AppUtils.getTypefaceByCustom(getActivity().getAssets());
        ZwaveShareData.instance().setFont(rootView, font);
    }

    /**
     * onCreate already registers for both events and onDetach unregisters them; these methods let
     * a fragment toggle that in between.
     */
    public void registerBackPressedEvent() {
        if (getActivity() != null && getActivity() instanceof SVBaseActivity) {
            ((SVBaseActivity) getActivity()).registerBackPressedEvent(this);
        }
    }

    public void registerKeyDownEvent() {
        if (getActivity() != null && getActivity() instanceof SVBaseActivity) {
            ((SVBaseActivity) getActivity()).registerKeyDownEvent(this);
        }
    }

    public void unregisterBackPressedEvent() {
        if (getActivity() != null && getActivity() instanceof SVBaseActivity) {
            ((SVBaseActivity) getActivity()).unregisterBackPressedEvent(this);
        }
    }

    public void unregisterKeyDownEvent() {
        if (getActivity() != null && getActivity() instanceof SVBaseActivity) {
            ((SVBaseActivity) getActivity()).unregisterKeyDownEvent(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment is the watcher's callback target, since it implements
        // SVTextWatcher.watchEvent.
        svTextWatcher = new SVTextWatcher(SVFragment.this);
        isAlive = true;
        // Each registration here happens once per creation and is reversed in onDetach. Anything
        // added here must be removed there too, or the singletons keep references to detached
        // fragments.
        svFragmentManager.addFragment(this);
        Log.e(_TAG, getClass().getName() + " onCreate");
        // EventBus.register needs at least one @Subscribe method, which onMessageEvent supplies
        // for every subclass.
        EventBus.getDefault().register(this);
        CheckInternet.getInstance().addNetworkAvailablesObserver(this);
        if (getActivity() != null) {
            // Starts an immediate check of the current network type when an activity is attached.
            CheckInternet.getInstance().checkActiveNetType(getActivity());
        }
        if (getActivity() != null && getActivity() instanceof SVBaseActivity) {
            ((SVBaseActivity) getActivity()).registerBackPressedEvent(SVFragment.this);
            ((SVBaseActivity) getActivity()).registerKeyDownEvent(SVFragment.this);
        }
        // Records each screen opening as a start_fragment event, with the class's simple name
        // under gotoPage.
        Bundle b = new Bundle();
        b.putString("gotoPage", getClass().getSimpleName());
        logEventToFirebase("start_fragment", b);
        super.onCreate(savedInstanceState);
    }

    /**
     * When the host is not an SVBaseActivity, a date field is added to the bundle and the event is
     * sent straight to FirebaseAnalytics; a null event or bundle is skipped only on this path. The
     * caller's bundle is modified.
     */
    public void logEventToFirebase(String event, Bundle bundle) {
        if (getActivity() != null && getActivity() instanceof SVBaseActivity) {
            ((SVBaseActivity) getActivity()).logEventToFirebase(event, bundle);
        } else if (getActivity() != null && event != null && bundle != null) {
            //如果getActivity抓到的不是SVBaseActivity就用這個方法处理firebase event
            bundle.putString("date", DateFormat.format("yyyy/MM/dd_kk:mm:ss", Calendar.getInstance().getTime()).toString());
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
            mFirebaseAnalytics.logEvent(event, bundle);
        }
    }

    @Override
    public void onStart() {
        isAlive = true;
        LogUtils.e(_TAG, getClass().getName() + " onStart");
        super.onStart();
    }

    @Override
    public void onResume() {
        LogUtils.e(_TAG, getClass().getName() + " onResume");
        super.onResume();
    }

    @Override
    public void onPause() {
        LogUtils.e(_TAG, getClass().getName() + " onPause");
        super.onPause();
    }

    @Override
    public void onDestroy() {
        LogUtils.e(_TAG, getClass().getName() + " onDestroy");
        super.onDestroy();
    }

    @Override
    public void onStop() {
        // With isAlive cleared here, a finish call that reaches a stopped fragment, for example
        // from a late callback, does nothing.
        isAlive = false;
        LogUtils.e(_TAG, getClass().getName() + " onStop");
        super.onStop();
    }

    @Override
    public void onDetach() {
        // Reverses everything onCreate registered. It also dismisses the host's loading dialogs
        // and clears the arguments.
        svFragmentManager.removeFragment(this);
        isAlive = false;
        if (getArguments() != null) {
            getArguments().clear();
        }
        Log.e(_TAG, getClass().getName() + " onDetach");
        EventBus.getDefault().unregister(this);
        CheckInternet.getInstance().removeNetworkAvailableObserver(this);
        if (getActivity() != null && getActivity() instanceof SVBaseActivity) {
            ((SVBaseActivity) getActivity()).dismissAllLoadingDialog();
            ((SVBaseActivity) getActivity()).unregisterBackPressedEvent(SVFragment.this);
            ((SVBaseActivity) getActivity()).unregisterKeyDownEvent(SVFragment.this);
        }
        super.onDetach();
    }

    /**
     * True once the fragment has stopped or detached; false again after onStart.
     */
    public boolean isFinishing() {
        return !isAlive;
    }

    /**
     * Delivered on the main thread to onMessageEvent of every registered fragment, including the
     * sender.
     */
    public void sendMessageByEventBus(EventMessage msg){
        EventBus.getDefault().post(msg);
    }

    /**
     * Empty hook for subclasses to override. It must stay, so that EventBus.register in onCreate
     * finds a subscriber method.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {

    }

    /**
     * Returns 0 when the host is not an SVBaseActivity.
     */
    public int getBackPressRegisterCounts() {
        if (getActivity() != null && getActivity() instanceof SVBaseActivity) {
            return ((SVBaseActivity) getActivity()).getBackPressRegisterCounts();
        }
        return 0;
    }

    public boolean isConnectToWiFi() {
        return CheckInternet.getInstance().isConnectWifi();
    }

    /**
     * Called by CheckInternet while this fragment is registered as an observer (from onCreate to
     * onDetach); subclasses override it to react.
     */
    @Override
    public void onNetworkAvailable() {
        LogUtils.d(_TAG, "onNetworkAvailable");
    }

    @Override
    public void onNetworkUnavailable() {
        LogUtils.d(_TAG, "onNetworkUnavailable");
    }

    @Override
    public void onShowUpdate(boolean isVisible) {

    }
}
