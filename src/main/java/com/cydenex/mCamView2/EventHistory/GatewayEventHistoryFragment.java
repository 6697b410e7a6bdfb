/*
 * Shows a camera's event history as a list that can be searched and limited to a date range. Pages
 * are fetched through GatewayEventHistoryViewModel and handed to an EventDataMiddleware, which
 * filters them for the RecyclerView adapter. Loading starts 350 ms after the view is created. When
 * support_zwave is 1 or the model is a doorbell, devices are fetched first and history follows
 * once that step reports done; otherwise history is fetched directly. Missing credentials open an
 * authentication dialog that stores the entered values on the shared camera record and retries,
 * and most failures end in a dialog that closes the screen.
 */
package com.cydenex.mCamView2.EventHistory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.HDFragments.ZwaveLogMaskFragment;
import com.cydenex.mCamView2.NetworkManager;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.GatewayEventHistoryLayoutBinding;
import com.cydenex.utility.AESUtils;
import com.cydenex.utility.CameraUtils;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.Dialog.MessageDialog;
import com.cydenex.utility.FailCodeConverter;
import com.cydenex.utility.MsgDialog;
import com.cydenex.utility.ZwaveEventMaskData;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.viewmodel.GatewayEventHistoryViewModel;
import com.cydenex.viewmodel.models.CameraInfo;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

public class GatewayEventHistoryFragment extends SVFragment {

    private GatewayEventHistoryLayoutBinding binding;

    private GatewayEventHistoryViewModel viewModel;
    /**
     * Assigned from shareData.cd_for_camList_item in onCreateView, so credential changes written
     * here are made on that same shared object.
     */
    CameraData cd;

    ZwaveShareData shareData=ZwaveShareData.instance();

    /**
     * Authentication_dialog, Time_Out and GETTING_FAILED_DIALOG are ids for createDialog.
     */
    private static final int Authentication_dialog = 0;
    private static final int Time_Out = 1;
    /**
     * Page index passed to getHistoryEvent for the first page. It shares the value 0 with
     * Authentication_dialog, but the two are never compared with each other.
     */
    private static final int GET_EVENT_COUNT = 0;
    private static final int GETTING_FAILED_DIALOG = 8;
    private EventDataMiddleware middleware;
    private static final String _TAG = "EventHistoryFragment";
    /**
     * Index 0 holds the username and index 1 the password, each after passing through AESUtils.
     * The array is reused on every submit of the authentication dialog.
     */
    String[] Admin_data = new String[2];

    public static GatewayEventHistoryFragment newInstance(Bundle bundle) {
        // The bundle is only attached as arguments; onCreateView takes its camera from
        // ZwaveShareData instead.
        GatewayEventHistoryFragment historyFragment = new GatewayEventHistoryFragment();
        historyFragment.setArguments(bundle);
        return historyFragment;
    }

    @Override
    public void onBackPressed() {
        // finish() runs before the superclass handles the back press.
        finish();
        super.onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the soft keyboard hidden when the screen opens, so the search field does not grab
        // it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        binding = GatewayEventHistoryLayoutBinding.inflate(inflater);
        viewModel = new ViewModelProvider(this).get(GatewayEventHistoryViewModel.class);
        // Stays up until a history-done or failure observer dismisses it, or the authentication
        // dialog is cancelled.
        showLoadingDialog();


        cd = shareData.cd_for_camList_item;

        // A camera whose admin login is not saved has its credentials blanked. sendGetZwaveAllData
        // then sees an empty account and asks for authentication.
        if(cd.save_admin==0){
            cd.save_account="";
            cd.save_password="";
        }
        initSearchLayout();
        initClickListener();
        initObserverEvents();
        // Creates middleware. The text watcher, the date picker and the observers all dereference
        // it, so it must exist before any of them can fire.
        initRecyclerView();
        initEditTextListener();

        // Posted 350 ms later on the looper of the thread running onCreateView, so loading starts
        // after the view has been returned.
        new Handler().postDelayed(this::sendGetZwaveAllData, 350);

        binding.getRoot().setClickable(true);

        return binding.getRoot();
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every keystroke replaces the filter string and redraws the whole list. Unlike a date
            // range change, it does not start a re-parse.
            middleware.setFiliterString(s.toString());
            if(binding.recyclerView.getAdapter() != null)
                binding.recyclerView.getAdapter().notifyDataSetChanged();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void initEditTextListener(){
        binding.searchEditText.addTextChangedListener(textWatcher);
        // Runs after initSearchLayout, so this hint colour replaces the one set there.
        binding.searchEditText.setHintTextColor(getResources().getColor(R.color.zwave_room_selete_background));
        binding.searchEditText.setOnClearTouchListener(()-> dismissKeyBoard());
    }


    private void initRecyclerView(){
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        middleware = new EventDataMiddleware( getActivity(), viewModel, cd.camId);
        binding.recyclerView.setAdapter(new EventHistoryItemListAdapter(middleware));
        binding.recyclerView.addOnScrollListener(onScrollListener);
        // Pull to refresh reloads from the first page. The history-done observer turns the spinner
        // off again.
        binding.swipeRefreshLayout.setOnRefreshListener(()->{
            viewModel.getHistoryEvent(cd, GET_EVENT_COUNT);
        });
    }

    private void sendGetZwaveAllData() {
        // Both values must be non-null and the account non-empty; an empty password still passes.
        // For example, an account of "" leads to the authentication dialog.
        if((cd.save_account != null && cd.save_password != null) && !cd.save_account.equals(""))
        {
            // History is not requested here on this branch; the getGetZwaveInfoDoneEvent observer
            // requests it once the device step completes.
            if(cd.support_zwave == 1 || CameraUtils.isSupportDoorBell(cd.model_id)) {
                viewModel.getFirstDevices(cd);
            }else{
                viewModel.getHistoryEvent(cd, GET_EVENT_COUNT);
            }
        }
        else
        {
            createDialog(Authentication_dialog).show();
        }
    }


    /**
     * Toggled by compareAndSet, so taps alternate: the first shows the search bar, the next hides
     * it.
     */
    private AtomicBoolean isShowSearchLayout = new AtomicBoolean(false);
    private void initClickListener(){
        binding.searchBtn.setOnClickListener(v->{
            if (isShowSearchLayout.compareAndSet(false, true)){
                showSearchLayout();
            } else if (isShowSearchLayout.compareAndSet(true, false)){
                dismissSearchLayout();
            }
        });

        binding.backBtn.setOnClickListener(v -> {
            // Leaving is ignored while a pull to refresh is still running.
            if (!binding.swipeRefreshLayout.isRefreshing()){
                finish();
            }
        });

        // The start and end time of the search bar pick the date range the list is limited to.
        binding.startTimeContent.setOnClickListener(v -> showDateRangePopupWindow(true));
        binding.endTimeContent.setOnClickListener(v -> showDateRangePopupWindow(false));

        binding.menuBtn.setOnClickListener(v->{
            if(!binding.swipeRefreshLayout.isRefreshing()){
                Bundle bundle=new Bundle();
                bundle.putSerializable("CameraData",cd);
                new ZwaveLogMaskFragment();
                // Request code 23 is matched in onActivityResult, which applies the returned event
                // mask.
                startFragmentForResult
                        (R.id.rightFrameLayout,ZwaveLogMaskFragment.newInstance(bundle),23);
            }
        });
    }

    /**
     * Kept as a field so that onSelected can dismiss the same popup it belongs to.
     */
    private DateRangeSelecterPopupWindow dateRangePopupWindow;

    private void showDateRangePopupWindow(boolean isStartMode) {
        // isStartMode only says which field opened the picker; onSelected rewrites both fields
        // from the returned range either way.
        dateRangePopupWindow = new DateRangeSelecterPopupWindow(getActivity(), isStartMode,
                new DateRangeSelecterPopupWindow.DataRangeCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onSelected(DateRangeData data) {
                dateRangePopupWindow.dismiss();
                // Shown in UTC, as the event times are.
                SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                // Range values are multiplied by 1000 to give milliseconds. For example, a start
                // of 86400 shows as 1970/01/02 00:00.
                binding.startTimeContent.setText(format.format(new Date(data.getStartTime() * 1000)));
                binding.endTimeContent.setText(format.format(new Date(data.getEndTime() * 1000)));
                middleware.setDateRange(data);
                // The range is stored first so the re-parse uses it. The adapter update is posted
                // to the main looper before it touches the view.
                middleware.startParse(() -> new Handler(Looper.getMainLooper()).post(() -> {
                    if (binding.recyclerView.getAdapter() != null)
                        binding.recyclerView.getAdapter().notifyDataSetChanged();
                }));
            }
        });
        dateRangePopupWindow.setRootLayout(binding.relayout).withGravity(Gravity.BOTTOM, 0, 0).show();
    }

    private void initSearchLayout(){
        binding.searchEditText.setHintTextColor(getResources().getColor(R.color.zwave_new_live_numbers));
        binding.searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            // Only hides the keyboard, because the text watcher has already filtered on each
            // keystroke.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                dismissKeyBoard();
                return true;
            }
            return false;
        });
    }

    private void showSearchLayout(){
        // Animates the visibility change of the search bar.
        TransitionManager.beginDelayedTransition(binding.searchBarLayout);
        binding.searchBarLayout.setVisibility(View.VISIBLE);
    }

    private void dismissSearchLayout(){
        TransitionManager.beginDelayedTransition(binding.searchBarLayout);
        binding.searchBarLayout.setVisibility(View.GONE);
    }

    private void initObserverEvents(){
        viewModel.getGetZwaveInfoDoneEvent().observe(getViewLifecycleOwner(), s -> {
            // Device step finished, so the first history page is fetched. The loading dialog stays
            // up until history arrives.
            viewModel.getHistoryEvent(cd, GET_EVENT_COUNT);
            Log.w("DebugTest", "get zwave parse done!!!");
        });
        viewModel.getGetZwaveInfoFailEvent().observe(getViewLifecycleOwner(), data -> {
            dismissLoadingDialog();

            // Codes 12 through 17 clear the saved credentials and reopen authentication after OK.
            // Any other code closes the screen; for example, 12 re-prompts and 18 finishes.
            if (data.hasFailCode){
                String title = getResources().getText(R.string.warning).toString();
                String message = FailCodeConverter.toString(getResources(), data.failReason);
                new MessageDialog(getActivity(), title, message)
                        .setCallback(which -> {
                            if(data.failReason > 11 && data.failReason < 18){
                                cd.save_account = "";
                                cd.save_password = "";
                                createDialog(Authentication_dialog).show();
                            }
                            else {
                                finish();
                            }
                        }).show();
            } else {
                // Without a fail code, the number picks the dialog. Codes 3 and 26 and any
                // unlisted value each get their own handling, 5 and unlisted values share the
                // settings-failed dialog, and 23 checks connectivity first.
                switch (data.failReason){
                    case 3:
                        showNotInternet();
                        break;
                    case 5:
                        showGetSettingFailDialog();
                        break;
                    case 23:
                        // The connectivity result is posted to the main looper before any dialog
                        // is shown.
                        new NetworkManager(isConnected -> {
                            if (isConnected){
                                new Handler(Looper.getMainLooper()).post(()->
                                        createDialog(GETTING_FAILED_DIALOG).show());
                            } else{
                                new Handler(Looper.getMainLooper()).post(()->
                                        showNotInternet());
                            }
                        }).checkNetwork();
                        break;
                    case 26:
                        showPasswordErrorDialog(R.string.usernameerror);
                        break;
                    default:
                        showGetSettingFailDialog();
                        break;
                }
            }
        }); // getGetZwaveInfoFailEvent

        // Any error from the device step shows the settings-failed dialog, which closes the screen
        // on OK or cancel.
        viewModel.getGetZwaveInfoOnErrorEvent().observe(getViewLifecycleOwner(), e -> {
            showGetSettingFailDialog();
        });


        viewModel.getGetEventHistoryDoneEvent().observe(getViewLifecycleOwner(), getEventResult -> {
            // The loader is dismissed before parsing begins, while the refresh spinner is stopped
            // only after parsing completes.
            dismissLoadingDialog();

            middleware.startParse(()->{

                // Credentials are written to Realm only for cameras whose admin login is saved,
                // and only after a history fetch has succeeded with them.
                if(1 == cd.save_admin){
                    // A Realm instance is opened and closed inside this callback because Realm
                    // instances are tied to the thread that opens them.
                    Realm realm = Realm.getDefaultInstance();
                    realm.executeTransaction(backgroundRealm -> {
                        CameraInfo info = backgroundRealm.where(CameraInfo.class).equalTo("camId", cd.camId).findFirst();
                        // When no CameraInfo row has this camId, nothing is written.
                        if (info != null){
                            info.setSave_account(cd.save_account);
                            info.setSave_password(cd.save_password);

                        }
                    });
                    realm.close();
                }

                // Views are touched only from the main looper, since the parse completion may run
                // on another thread.
                new Handler(Looper.getMainLooper()).post(()->{
                    binding.swipeRefreshLayout.setRefreshing(false);
                    if(binding.recyclerView.getAdapter() != null)
                        binding.recyclerView.getAdapter().notifyDataSetChanged();
                    Log.w("DebugTest", "event history list:" + viewModel.getEventHistoryList().size());
                });


            });
        });

    }



    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);


            // Index of the last page loaded.
            int currentPosition = viewModel.getCurrentPosition();

            // Runs on every scroll state change. A showing loader prevents duplicate requests, and
            // the list must be unable to scroll further down. The limit below 7 makes page 7 the
            // last one fetched: from 6 the next page is 7, and at 7 nothing more is requested.
            if ( !isLoadingDialogShowing() && !recyclerView.canScrollVertically(1) && currentPosition < 7 ){
                showLoadingDialog();
                viewModel.getHistoryEvent(cd, currentPosition + 1);
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };


    private void dismissKeyBoard(){
        // Hides the keyboard using the search field's window token.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(binding.searchEditText.getWindowToken(), 0);
    }



    private void showPasswordErrorDialog(int resId){
        // After the error is acknowledged, the authentication dialog reopens so new credentials
        // can be entered.
        MsgDialog dialog = new MsgDialog(getActivity(), R.string.error , resId, false, R.string.ok,
                (dialogInterface, i) -> {
                    createDialog(Authentication_dialog).show();
                });
        // Exceptions thrown while showing are logged and dropped, for example a BadTokenException
        // when the activity window is already gone.
        try{
            dialog.Show();

        } catch(android.view.WindowManager.BadTokenException exception) {
            Log.i(_TAG, exception.toString());
        } catch(IllegalArgumentException exception){
            Log.i(_TAG, exception.toString());
        } catch(NullPointerException exception){
            Log.i(_TAG, exception.toString());
        }
    }

    private void showNotInternet() {
        // Not cancelable by touch; OK and the custom cancel both close the screen.
        AlertCustomDialog dialog = new AlertCustomDialog(getActivity())
                .setMessage(R.string.not_connected_to_internet)
                .setPositiveButton(R.string.ok, (dialogInterface, i) -> finish())
                .overrideCustomCancelListener(defaultDialog -> {
                    defaultDialog.dismiss();
                    finish();
                })
                .setCancelable(false)
                .create();

        dialog.show();
    }

    private void showGetSettingFailDialog(){
        // Same shape as showNotInternet, with a different message.
        AlertCustomDialog dialog = new AlertCustomDialog(getActivity())
                .setMessage(R.string.get_settings_failed)
                .setPositiveButton(R.string.ok, (dialogInterface, i) -> finish())
                .overrideCustomCancelListener(defaultDialog -> {
                    defaultDialog.dismiss();
                    finish();
                })
                .setCancelable(false)
                .create();

        dialog.show();
    }


    public AlertCustomDialog createDialog(int id){
        // Each call builds a new dialog, and callers show it at once. An id that matches no case
        // returns null.
        AlertCustomDialog dialog = null;
        switch (id) {
            case Authentication_dialog:
                LayoutInflater factory = LayoutInflater.from(getActivity());
                // Inflated with no parent, because the dialog hosts it through setView.
                View view = factory.inflate(R.layout.authentication_dialog, null);
                EditText usernameEdit = view.findViewById(R.id.username_edit);
                EditText passwordEdit =view.findViewById(R.id.password_edit);
                dialog = new AlertCustomDialog(getActivity())
                        .setTitle(R.string.authentication)
                        .setView(view)
                        .setCancelable(false)
                        .setPositiveButton(R.string.ok, (dialog1, which) -> {
                            Admin_data[0]  = usernameEdit.getText().toString();
                            Admin_data[1] = passwordEdit.getText().toString();

                            // Both values pass through AESUtils before they are stored. The check
                            // below tests the transformed username, not the text as typed.
                            Admin_data[0] = AESUtils.encryptDecryptString(Admin_data[0].getBytes());
                            Admin_data[1] = AESUtils.encryptDecryptString(Admin_data[1].getBytes());
                            if(cd != null) {
                                // A non-empty username is saved and loading restarts from
                                // getFirstDevices, whatever the camera type. Otherwise an error is
                                // shown and then a fresh authentication dialog.
                                if (Admin_data[0] != null && !Admin_data[0].equals("") ) {
                                    cd.save_account = Admin_data[0];
                                    cd.save_password = Admin_data[1];
                                    showLoadingDialog();
                                    viewModel.getFirstDevices(cd);
                                }
                                else {
                                    new MsgDialog(getActivity(), R.string.error, R.string.authnotnull, false, R.string.ok,
                                            (dialogInterface, i) -> {
                                                createDialog(Authentication_dialog).show();
                                            }).Show();

                                }
                            }
                            else {
                                Log.e(_TAG, "Error - CameraData is NULL");
                            }
                            // The keyboard is hidden after a submit on either path.
                            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(usernameEdit.getWindowToken(), 0);

                        })
                        .setNegativeButton(R.string.cancel, (dialog1, which) -> {

                            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(usernameEdit.getWindowToken(), 0);
                            // Cancelling also dismisses the loader that onCreateView showed, then
                            // leaves the screen.
                            dismissLoadingDialog();
                            finish();
                        })
                        .overrideCustomCancelListener(defaultDialog -> {
                            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(usernameEdit.getWindowToken(), 0);
                            dismissLoadingDialog();
                            defaultDialog.dismiss();
                            finish();
                        })
                        .create();
                break;

            case Time_Out:
                // Both OK and cancel close the screen.
                dialog = new AlertCustomDialog(getActivity())
                        .setTitle(R.string.zwave_time_out)
                        .setPositiveButton(R.string.ok, (dialogInterface, i) -> finish())
                        .overrideCustomCancelListener(defaultDialog -> {
                            defaultDialog.dismiss();
                            finish();
                        })
                        .create();
                break;
            case GETTING_FAILED_DIALOG:
                String msg;
                // A camColor of 0 picks the offline message; any other value picks settings
                // failed.
                if (cd.camColor == 0){
                    msg = getResources().getString(R.string.lvideo_camera_offline);
                } else {
                    msg = getResources().getString(R.string.get_settings_failed);
                }
                dialog = new AlertCustomDialog(getActivity())
                        .setTitle(msg)
                        .setPositiveButton(R.string.ok, (dialogInterface, i) -> finish())
                        .overrideCustomCancelListener(defaultDialog -> {
                            defaultDialog.dismiss();
                            finish();
                        })
                        .create();
        }
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the result from the mask menu opened with request code 23. A missing maskValue
        // extra gives 0.
        if (requestCode == 23 && resultCode == Activity.RESULT_OK){
            int eventValue=data.getIntExtra("maskValue",0);

            // The mask is updated before re-parsing, so the parse runs with the new mask.
            viewModel.updateEventMaskData(new ZwaveEventMaskData(eventValue));
            viewModel.notifyMaskdataList();
            middleware.startParse(()->{
                // The redraw is posted to the main looper because the parse completion may run off
                // it.
                new Handler(Looper.getMainLooper()).post(()->{
                    if(binding.recyclerView.getAdapter() != null)
                        binding.recyclerView.getAdapter().notifyDataSetChanged();
                    Log.w("DebugTest", "event history list:" + viewModel.getEventHistoryList().size());
                });
            });
        }
        super.onActivityResult(requestCode, resultCode, data);
    }



}
