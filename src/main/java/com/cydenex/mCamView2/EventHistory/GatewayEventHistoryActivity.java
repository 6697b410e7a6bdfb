/*
 * Shows a camera's gateway event history as a searchable, paged list, backed by
 * GatewayEventHistoryViewModel and an EventDataMiddleware that parses and filters what the view
 * model holds. On creation it checks the camera's saved credentials and opens an authentication
 * prompt when they are missing. Otherwise it either requests history page 0 directly or first
 * loads the devices, whose done event then requests that page. LiveData observers handle results:
 * they stop the progress dialog, persist admin credentials to Realm, reparse through the
 * middleware and refresh the adapter. Scrolling to the bottom loads further pages, pull-to-refresh
 * reloads page 0, and the menu opens a mask screen whose result reparses the list; several failure
 * paths end in dialogs that finish the activity.
 */
package com.cydenex.mCamView2.EventHistory;

import android.content.Context;
import android.content.DialogInterface;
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
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.cydenex.mCamView2.CameraData;
import com.cydenex.mCamView2.NetworkManager;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.ZwaveLogMask;
import com.cydenex.mCamView2.databinding.GatewayEventHistoryLayoutBinding;
import com.cydenex.utility.AESUtils;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.CustomProgressDialog;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.Dialog.MessageDialog;
import com.cydenex.utility.FailCodeConverter;
import com.cydenex.utility.MsgDialog;
import com.cydenex.utility.ZwaveEventMaskData;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.viewmodel.GatewayEventHistoryViewModel;
import com.cydenex.viewmodel.models.CameraInfo;

import io.realm.Realm;

import java.util.concurrent.atomic.AtomicBoolean;

public class GatewayEventHistoryActivity extends FragmentActivity {

    private static final String _TAG = "ZwaveEventHistory";
    /**
     * Dialog ids passed to createDialog; Authentication_dialog has the same value as
     * GET_EVENT_COUNT, so both select the credential prompt.
     */
    private static final int GET_EVENT_COUNT = 0; //=========== Start Define Dialog Type
    private static final int Time_Out = 1;
    private static final int GETTING_FAILED_DIALOG = 8;
    private static final int Authentication_dialog = GET_EVENT_COUNT;
    /**
     * Blocking progress dialog shown at start and before each scroll page request; its visibility
     * also acts as the in-flight guard for paging in onScrollStateChanged.
     */
    CustomProgressDialog custom_dialog;
    private GatewayEventHistoryViewModel viewModel;
    private EventDataMiddleware middleware;
    private GatewayEventHistoryLayoutBinding binding;
    ZwaveShareData shareData = ZwaveShareData.instance(); //屬於此攝影機的相關資料
    /**
     * Camera record taken from the shared data in onCreate; this screen clears, replaces and
     * persists its save_account and save_password.
     */
    CameraData cd;
    /**
     * Holds the values from the authentication prompt after AESUtils.encryptDecryptString, with
     * the account at index 0 and the password at index 1.
     */
    String[] Admin_data = new String[2];

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int changeCount) {
            // Every change passes the whole current text as the filter and redraws the full list,
            // so filtering is live and needs no search button; middleware is assigned in
            // initRecyclerView, which runs before this watcher is attached.
            middleware.setFiliterString(s.toString());
            if(binding.recyclerView.getAdapter() != null) {
                binding.recyclerView.getAdapter().notifyDataSetChanged();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {}
    };

    /**
     * Toggle state for the search bar; initClickListener flips it with compareAndSet, so each tap
     * either shows or hides the bar.
     */
    private AtomicBoolean isShowSearchLayout = new AtomicBoolean(false);

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Paging rule: the next page is requested only when scrolling settles at the bottom
            // (canScrollVertically(1) is false), no request is in flight, and the current position
            // is below 7. For example, position 6 asks for page 7, while at 7 nothing more is
            // loaded.
            int needRequestPage = viewModel.getCurrentPosition();
            if(!custom_dialog.isShowing() && !recyclerView.canScrollVertically(1) && needRequestPage < 7){
                // The dialog is shown before the request, so a later scroll event fails the
                // isShowing check and does not send the same page again.
                custom_dialog.show();
                viewModel.getHistoryEvent(cd, needRequestPage + 1);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 進入畫面時隱藏軟鍵盤
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        binding = DataBindingUtil.setContentView(this, R.layout.gateway_event_history_layout);
        viewModel = new ViewModelProvider(this).get(GatewayEventHistoryViewModel.class);
        shareData.setFont(binding.relayout, AppUtils.getTypefaceByCustom(getAssets())); //設置字型
        custom_dialog = CustomProgressDialog.createDialog(this,true);
        // Not cancelable, so the user cannot dismiss it while a request runs; it is dismissed by
        // the done or fail observers or by cancelling the authentication prompt.
        custom_dialog.setCancelable(false);

        // Showing the dialog can throw if the window is not usable; these exceptions are only
        // logged, so onCreate continues.
        try {
            if (!custom_dialog.isShowing())
                custom_dialog.show();
        } catch(WindowManager.BadTokenException e) {
            Log.i(_TAG, e.toString());
        } catch(IllegalArgumentException e) {
            Log.i(_TAG, e.toString());
        } catch(NullPointerException e) {
            Log.i(_TAG, e.toString());
        }


        cd = shareData.cd_for_camList_item;

        // Only admin accounts keep stored credentials; clearing them here makes
        // sendGetZwaveAllData see an empty account and open the authentication prompt.
        if(cd.save_admin == 0) { //非 admin 帳號
            // 帳號密碼清空
            cd.save_account = "";
            cd.save_password = "";
        }
        // Observers are registered before sendGetZwaveAllData sends the first request, and
        // initRecyclerView creates middleware right after it; the history-done observer uses
        // middleware, so results must not be delivered before initRecyclerView has run.
        initSearchLayout();
        initClickListener();
        initObserverEvents();
        sendGetZwaveAllData();
        initRecyclerView();
        initEditTextListener();
    }

    private void initEditTextListener() {
        binding.searchEditText.addTextChangedListener(textWatcher);
        // This hint color replaces the one set in initSearchLayout, because this method runs later
        // in onCreate.
        binding.searchEditText.setHintTextColor(getResources().getColor(R.color.zwave_room_selete_background));
        binding.searchEditText.setOnClearTouchListener(() -> {
           dismissKeyBoard();
        });
    }

    private void initRecyclerView() {

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // middleware receives the same view model and camera id; the adapter draws from it, and
        // the text watcher and observers filter or reparse through it.
        middleware = new EventDataMiddleware(this, viewModel, cd.camId);
        binding.recyclerView.setAdapter(new EventHistoryItemListAdapter(middleware));
        binding.recyclerView.addOnScrollListener(onScrollListener);
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            // Pull-to-refresh always reloads from page 0; the history-done observer stops the
            // spinner once parsing has finished.
            int needRequestPage = 0;
            viewModel.getHistoryEvent(cd, needRequestPage);
        });
    }

    private void sendGetZwaveAllData(){
        // Credentials count as present only when both are non-null and the account is non-empty;
        // an empty password still passes.
        if (cd.save_account != null && cd.save_password != null
                && cd.save_account.equals("") == false) {

            // Cameras whose support_zwave is anything other than 1 go straight to history page 0;
            // for Z-Wave cameras the devices are loaded first, and their done observer then
            // requests page 0.
            if (cd.support_zwave != 1) {
                viewModel.getHistoryEvent(cd, 0);
            } else {
                viewModel.getFirstDevices(cd);
            }
        } else {
            // The prompt's OK path stores the entered credentials and calls getFirstDevices.
            createDialog(Authentication_dialog).show();
        }
    }

    private void initClickListener() {
        binding.searchBtn.setOnClickListener(v -> {
            // A successful compareAndSet from false to true shows the bar; if it fails the state
            // was true, so the second compareAndSet flips it back and hides the bar.
            if(isShowSearchLayout.compareAndSet(false,true)) {
                showSearchLayout();
            } else if(isShowSearchLayout.compareAndSet(true, false)) {
                dismissSearchLayout();
            }
        });
        binding.backBtn.setOnClickListener(v -> {
            // Back and menu are ignored while a pull-to-refresh is running, so the activity does
            // not close or open the mask screen during a pending reload.
            if(!(binding.swipeRefreshLayout.isRefreshing()))
                finish();
        });

        binding.menuBtn.setOnClickListener(v -> {
            if(!(binding.swipeRefreshLayout.isRefreshing())) {
                Intent intent = new Intent();
                // 傳多個資料到選單
                Bundle bundle = new Bundle();
                bundle.putSerializable("CameraData", cd);
                intent.putExtras(bundle);
                intent.setClass(this, ZwaveLogMask.class);
                // Request code 23 is matched in onActivityResult, which reads the chosen mask from
                // the result.
                startActivityForResult(intent, 23);
            }
        });
    }

    private void initSearchLayout() {
        binding.searchEditText.setHintTextColor(getResources().getColor(R.color.zwave_new_live_numbers));

        // The keyboard's search action only hides the keyboard and reports the action as handled;
        // textWatcher has already applied the filter.
        binding.searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            if(actionId == EditorInfo.IME_ACTION_SEARCH){
                dismissKeyBoard();
                handled = true;
            }
            return handled;
        });
    }

    private void showSearchLayout() {
        // Animates the search bar's visibility change inside its own layout.
        TransitionManager.beginDelayedTransition(binding.searchBarLayout);
        binding.searchBarLayout.setVisibility(View.VISIBLE);
    }

    private void dismissSearchLayout() {
        TransitionManager.beginDelayedTransition(binding.searchBarLayout);
        binding.searchBarLayout.setVisibility(View.GONE);
    }

    private void showDateRangePopupWindow() {
        DateRangeSelecterPopupWindow popupWindow = new DateRangeSelecterPopupWindow(this,
                true, new DateRangeSelecterPopupWindow.DataRangeCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSelected(DateRangeData data) {

            }
        });
        // Anchors the date range picker at the bottom of the root layout with zero x and y
        // offsets.
        popupWindow.setRootLayout(binding.relayout)
                .withGravity(Gravity.BOTTOM,0,0)
                .show();
    }

    private void initObserverEvents() {
        viewModel.getGetZwaveInfoDoneEvent().observe(this, network_Info_doneAction -> {
            // The Z-Wave device load has finished, so history is now requested from page 0.
            viewModel.getHistoryEvent(cd, 0);
            Log.w("DebugTest", "get zwave parse done!!!");
        });
        viewModel.getGetZwaveInfoFailEvent().observe(this, failAction -> {
            if(custom_dialog.isShowing()) {
                custom_dialog.dismiss();
            }
            // Failures that carry a code show the converted message; credentials may be reset only
            // when that dialog closes.
            if(failAction.hasFailCode) {
                String title = getResources().getText(R.string.warning).toString();
                String message = FailCodeConverter.toString(getResources(), failAction.failReason);
                MessageDialog msg = new MessageDialog(this, title, message);

                msg.setCallback((dialog) ->{
                    // The condition holds only for failReason 12 through 17. For example, 12
                    // clears the stored account and password and reopens the prompt, while 11 or
                    // 18 just close the message.
                    if(!(failAction.failReason <= 11 || failAction.failReason >= 18)) {
                        // 帳號密碼清空
                        cd.save_account = "";
                        cd.save_password = "";
                        createDialog(Authentication_dialog).show();
                    }
                });

                msg.show();
                return;
            }
            // Without a fail code, reason 3 shows the no-internet dialog and reason 5 the
            // settings-failure dialog; both finish the activity on OK.
            if (failAction.failReason == 3) {
                showNotInternet();
                return;
            }
            if(failAction.failReason == 5) {
                showGetSettingFailDialog();
                return;
            }

            // For reason 23 the network is checked first: when online, GETTING_FAILED_DIALOG is
            // shown, otherwise the no-internet dialog. Both are posted to the main looper, so the
            // dialogs are built on the UI thread whichever thread runs the callback.
            if (failAction.failReason == 23) {
                NetworkManager networkManager = new NetworkManager(isInternet -> {
                    if(isInternet) {
                        new Handler(getMainLooper()).post(() -> createDialog(GETTING_FAILED_DIALOG).show());
                    } else {
                        new Handler(getMainLooper()).post(() -> showNotInternet());
                    }
                });
                networkManager.checkNetwork();
            }else if(failAction.failReason == 26) { // 需重新驗證帳號密碼
                showPasswordErrorDialog(R.string.usernameerror);
            }else {
                // Any other reason ends in the settings-failure dialog.
                showGetSettingFailDialog();
            }
        });

        viewModel.getGetZwaveInfoOnErrorEvent().observe(this, errorAction -> {
            // Error events skip the fail-code handling and always show the settings-failure
            // dialog.
            showGetSettingFailDialog();
        });

        viewModel.getGetEventHistoryDoneEvent().observe(this, event_doneAction -> {
            if(custom_dialog.isShowing()) {
                custom_dialog.dismiss();
            }
            // Credentials are persisted only for admin accounts; the CameraInfo row matching camId
            // is updated inside a transaction, and nothing is written if no row matches.
            if(1 == cd.save_admin){
                Realm realm = Realm.getDefaultInstance();
                realm.executeTransaction((realm_) -> {
                    CameraInfo camera = realm_.where(CameraInfo.class).equalTo("camId", cd.camId).findFirst();
                    if(camera != null){
                        camera.setSave_account(cd.save_account);
                        camera.setSave_password(cd.save_password);
                    }
                });
                // The instance from getDefaultInstance is closed once the transaction has
                // completed.
                realm.close();
            }
            // Parsing reports completion through the callback, which is posted to the main looper
            // before touching views; this is also where the pull-to-refresh spinner stops.
            middleware.startParse(()-> {
                new Handler(Looper.getMainLooper()).post(()-> {
                    binding.swipeRefreshLayout.setRefreshing(false);
                    if(binding.recyclerView.getAdapter() != null) {
                        binding.recyclerView.getAdapter().notifyDataSetChanged();
                    }
                    Log.w("DebugTest", "event history list:" + viewModel.getEventHistoryList().size());
                });
            });

        });

    }

    private void dismissKeyBoard() {
        InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the search field's window token to hide the keyboard, whichever field currently has
        // focus in this window.
        inputMethodManager.hideSoftInputFromWindow(binding.searchEditText.getWindowToken(), 0);
    }

    private void showPasswordErrorDialog(int id) {
        int dialogId = R.string.ok;
        // Acknowledging the error reopens the authentication prompt, so the user can enter new
        // credentials.
        AlertCustomDialog.positiveClick listener = (dialog, which) -> createDialog(Authentication_dialog).show();
        MsgDialog ErrorDialog = new MsgDialog(this, R.string.error, id, false, dialogId, listener);

        try {
            ErrorDialog.Show();
        } catch(WindowManager.BadTokenException e) {
            Log.i(_TAG, e.toString());
        } catch(IllegalArgumentException e) {
            Log.i(_TAG, e.toString());
        } catch(NullPointerException e) {
            Log.i(_TAG, e.toString());
        }
    }

    private void showNotInternet() {
        // Cannot be cancelled by the user; both OK and the custom cancel action finish the
        // activity.
        AlertCustomDialog alertCustomDialog = new AlertCustomDialog(this)
                .setMessage(R.string.not_connected_to_internet)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    finish();
                })
                .overrideCustomCancelListener(dialog -> {
                    dialog.dismiss();
                    finish();
                })
                .setCancelable(false).create();
        alertCustomDialog.show();
    }

    private void showGetSettingFailDialog() {
        // Built the same way as showNotInternet, with the settings-failure text; both actions
        // close the screen.
        AlertCustomDialog alertCustomDialog = new AlertCustomDialog(this)
                .setMessage(R.string.get_settings_failed)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    finish();
                })
                .overrideCustomCancelListener(dialog -> {
                    dialog.dismiss();
                    finish();
                })
                .setCancelable(false).create();
        alertCustomDialog.show();
    }

    /**
     * Returns a built dialog for GET_EVENT_COUNT (the authentication prompt), Time_Out or
     * GETTING_FAILED_DIALOG; any other id returns null, so callers that chain show() must pass one
     * of these.
     */
    public AlertCustomDialog createDialog(int id) {
        final AlertCustomDialog builder;

        switch(id) {
            case GET_EVENT_COUNT:
                View Admin_dialog = LayoutInflater.from(this).inflate(R.layout.authentication_dialog, null);
                final EditText Set_username_edit = Admin_dialog.findViewById(R.id.username_edit);
                final EditText Set_password_edit = Admin_dialog.findViewById(R.id.password_edit);

                builder = new AlertCustomDialog(this);
                builder.setTitle(R.string.authentication);
                builder.setView(Admin_dialog);
                builder.setCancelable(false);

                builder.setPositiveButton(R.string.ok, (dialog, whichButton) -> {
                    // Both fields pass through AESUtils.encryptDecryptString before use, so cd,
                    // and later the Realm record, hold the converted values rather than the typed
                    // text.
                    Admin_data[0] = AESUtils.encryptDecryptString(Set_username_edit.getText().toString().getBytes());
                    Admin_data[1] = AESUtils.encryptDecryptString(Set_password_edit.getText().toString().getBytes());
                    if(cd != null){
                        // A non-empty account is stored together with the password and triggers
                        // getFirstDevices, whatever the camera's support_zwave value; an empty
                        // account shows an error whose OK reopens this prompt.
                        if(Admin_data[0] != null && !Admin_data[0].equals("")){
                            cd.save_account = Admin_data[0];
                            cd.save_password = Admin_data[1];
                            viewModel.getFirstDevices(cd);
                        }else{
                            //空白直接顯示
                            new MsgDialog(this, R.string.error, R.string.authnotnull, false, R.string.ok, (dialog_, which_)->{
                                createDialog(GET_EVENT_COUNT).show();
                            }).Show();
                        }
                    }else{
                        Log.e(_TAG, "Error - CameraData is NULL");
                    }
                    // The keyboard is hidden on every button path, because the prompt's fields may
                    // still hold focus.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(Set_username_edit.getWindowToken(), 0);
                });
                // Cancelling the prompt stops the progress dialog and ends the activity, since no
                // history can be loaded without credentials.
                builder.setNegativeButton(R.string.cancel, (dialog, whichButton) -> {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(Set_username_edit.getWindowToken(), 0);
                    if(custom_dialog != null) {
                        try {
                            if(custom_dialog.isShowing()) {
                                custom_dialog.dismiss();
                            }
                        } catch(IllegalArgumentException e) {
                            Log.i(_TAG, e.toString());
                        } catch(NullPointerException e) {
                            Log.i(_TAG, e.toString());
                        } catch(WindowManager.BadTokenException e) {
                            Log.i(_TAG, e.toString());
                        }
                    }
                    finish();
                });
                // Performs the same cleanup as the cancel button and also dismisses the prompt
                // itself before finishing.
                builder.overrideCustomCancelListener((dialog) -> {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(Set_username_edit.getWindowToken(), 0);
                    if(custom_dialog != null) {
                        try {
                            if(custom_dialog.isShowing()) {
                                custom_dialog.dismiss();
                            }
                        } catch(IllegalArgumentException e) {
                            Log.i(_TAG, e.toString());
                        } catch(NullPointerException e) {
                            Log.i(_TAG, e.toString());
                        } catch(WindowManager.BadTokenException e) {
                            Log.i(_TAG, e.toString());
                        }
                    }
                    dialog.dismiss();
                    finish();
                });

                return builder.create();
            case Time_Out:
                builder = new AlertCustomDialog(this);
                builder.setTitle(R.string.zwave_time_out);
                // OK and cancel both finish the activity.
                builder.setPositiveButton(R.string.ok, (dialog,which) -> {
                    finish();
                });
                builder.overrideCustomCancelListener((dialog) -> {
                    dialog.dismiss();
                    finish();
                });

                return builder.create();
            case GETTING_FAILED_DIALOG:
                // A camColor of 0 selects the offline message; any other value selects the
                // settings-failure message.
                String prompt = (cd.camColor == 0) ? getResources().getString(R.string.lvideo_camera_offline) :
                        getResources().getString(R.string.get_settings_failed);
                builder = new AlertCustomDialog(this);
                builder.setTitle(prompt);
                builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                            finish();
                        });
                builder.overrideCustomCancelListener((dialog) ->{
                    dialog.dismiss();
                    finish();
                });

                return builder.create();
        }
        return null;
    }
    /*-------------------Override function-----------------*/
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int reqCode, int resCode, Intent data) {
        // 23 matches the request code used for ZwaveLogMask in initClickListener.
        if(reqCode == 23){
            if(resCode == RESULT_OK){
                // The mask comes from the "maskValue" extra and defaults to 0 when absent. The
                // view model is updated and notified before reparsing, so the list is rebuilt
                // under the new mask.
                ZwaveEventMaskData maskData = new ZwaveEventMaskData(data.getIntExtra("maskValue",0x0));
                viewModel.updateEventMaskData(maskData);
                viewModel.notifyMaskdataList();
                middleware.startParse(()-> {
                    new Handler(Looper.getMainLooper()).post(()-> {
                        if(binding.recyclerView.getAdapter() != null) {
                            binding.recyclerView.getAdapter().notifyDataSetChanged();
                        }
                        Log.w("DebugTest", "event history list:" + viewModel.getEventHistoryList().size());
                    });
                });
            }
        }
        super.onActivityResult(reqCode, resCode, data);
    }
}
