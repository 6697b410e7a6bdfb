/*
 * Shows the user account list as a standalone screen. onCreate binds the layout, takes the
 * UserManagementActivityViewModel, wires the buttons and subscribes to its events, then asks it
 * for the first load. The list adapter is built only when the init-list event fires. Later data
 * events redraw the list, stop the swipe spinner and switch between the list and the empty-state
 * view. Adding and editing open UserDetailActivity for a result, and an OK result triggers a
 * reload. A custom picture is chosen through a context menu, a storage permission check and the
 * system image picker, with userId holding the target account between those steps.
 */
package com.cydenex.mCamView2.UserManagement;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.cydenex.mCamView2.AbusUtils.LinearDecoration;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.ActivityUserManagementBinding;
import com.cydenex.utility.AppUtils;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.utility.ZwaveShareData;
import com.cydenex.viewmodel.UserManagementActivityViewModel;
import com.cydenex.viewmodel.models.useraccount.UserAccountInfo;

public class UserManagementActivity extends FragmentActivity {

    UserManagementActivityViewModel viewModel;
    ActivityUserManagementBinding databinding;
    /**
     * Holds the account id whose picture is being changed. The set-image event sets it, and the
     * context menu and picker result read it; -1 means no change is pending.
     */
    private int userId = -1;

    @Override
    protected  void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        this.databinding = DataBindingUtil.setContentView(this, R.layout.activity_user_management);
        ZwaveShareData.instance().setFont( databinding.relayout, AppUtils.getTypefaceByCustom(getAssets()) );
        this.viewModel = new ViewModelProvider(this).get(UserManagementActivityViewModel.class);

        // The adapter is created only here. The data observers below call getAdapter(), so they
        // depend on this event arriving first.
        this.viewModel.getInitUserListEvent().observe(this, (x) -> {
            initUserList();
        } );

        initRemoveBtn();
        initAddBtn();
        initBackBtn();
        initSwipeRefreshLayout();

        this.viewModel.getGotoUserDetailEvent().observe(this, (userAccountInfo) -> {
            gotoUserDetailActivity(userAccountInfo);
        });

        // The three list events are handled alike: stop the pull-to-refresh spinner (including the
        // one started after a confirmed removal), redraw every row, and choose between the list
        // and the empty view.
        this.viewModel.getInitUserDataListEvent().observe( this, (i)->{
            databinding.swipeRefreshLayout.setRefreshing(false);
            databinding.recyclerView.getAdapter().notifyDataSetChanged();
            checkUIVisibility();
        } );

        this.viewModel.getRefrashUserDataListEvent().observe(this, (i) -> {
            databinding.swipeRefreshLayout.setRefreshing(false);
            databinding.recyclerView.getAdapter().notifyDataSetChanged();
            checkUIVisibility();
        });

        this.viewModel.getNotifyOnDataChangedEvent().observe( this, (index )->{
            databinding.swipeRefreshLayout.setRefreshing(false);
            databinding.recyclerView.getAdapter().notifyDataSetChanged();
            checkUIVisibility();
        } );

        // Remembers which account the picture is for, registers the root view for a context menu,
        // then opens that menu on it.
        this.viewModel.getSetUserImage().observe(this, (userInfo) -> {
            userId = userInfo.getUserAccountId();
            registerForContextMenu( databinding.getRoot() );
            this.databinding.getRoot().showContextMenu();
        });

        this.viewModel.getRemoveUserEvent().observe(this, (userInfo) ->{
            showConfirmRemoveDialog( userInfo );
        });

        // Runs after every observer is attached, so the events the load produces have handlers.
        viewModel.firstGetUserInfo();
    }

    private void initBackBtn(){
        databinding.zwaveBack.setOnClickListener(
                (v)->{
                    finish();
                }
        );
    }

    /**
     * An empty list shows the add-prompt layout in place of the list and makes the top add and
     * remove buttons INVISIBLE, which keeps their space in the layout unlike GONE. Any non-empty
     * list reverses this.
     */
    private void checkUIVisibility(){
        if( viewModel.getUserAccountInfoList().size() == 0 ){
            databinding.emptyAddLayout.setVisibility( View.VISIBLE );
            databinding.swipeRefreshLayout.setVisibility( View.GONE );
            databinding.zwaveAdd.setVisibility( View.INVISIBLE );
            databinding.zwaveRemove.setVisibility( View.INVISIBLE );
        }else{
            databinding.emptyAddLayout.setVisibility( View.GONE );
            databinding.swipeRefreshLayout.setVisibility( View.VISIBLE );
            databinding.zwaveAdd.setVisibility( View.VISIBLE );
            databinding.zwaveRemove.setVisibility( View.VISIBLE );
        }
    }

    private void showConfirmRemoveDialog( UserAccountInfo item ){
        String userName = item.getUserName();
        // The message is the prompt string, then the user's name, then " ?".
        String message = getResources().getString(R.string.ask_remove_user_account) + userName + " ?";
        new AlertCustomDialog(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    // The spinner is turned on here and turned off by whichever list event follows
                    // the removal.
                    viewModel.removeUserInfo( item );
                    databinding.swipeRefreshLayout.setRefreshing(true);
                })
                .setNegativeButton(R.string.no, (dialog, which)->{
                    // Choosing No makes the same changeDeleteMode call as the remove button.
                    viewModel.changeDeleteMode();
                })
                .create()
                .show();
    }

    private void initAddBtn(){
        databinding.emptyAddLayout.setOnClickListener(
                (v)->{
                    gotoAddUserActivity();
                }
        );

        databinding.zwaveAdd.setOnClickListener(
                (v) ->{
                    gotoAddUserActivity();
                }
        );
    }

    private void initRemoveBtn(){
        databinding.zwaveRemove.setOnClickListener(
                (v)->{
                    // The transition must begin before the mode change so the resulting layout
                    // changes animate; starting it afterwards would capture the already-changed
                    // state.
                    TransitionManager.beginDelayedTransition(databinding.relayout);
                    viewModel.changeDeleteMode();
                }
        );
    }

    private void initSwipeRefreshLayout(){
        // Pull-to-refresh reloads through the ViewModel, and the spinner stops when the next list
        // event arrives.
        databinding.swipeRefreshLayout.setOnRefreshListener(()->{viewModel.RefreshAllUserInfo();});
    }

    private void initUserList(){
        final RecyclerView recyclerView = databinding.recyclerView;

        final RecyclerViewDragDropManager dragDropManager = new RecyclerViewDragDropManager();
        // A drag starts only on long press, not on touch movement, so ordinary scrolling and taps
        // are not taken as drags.
        dragDropManager.setInitiateOnMove(false);
        dragDropManager.setInitiateOnLongPress(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration( new LinearDecoration(10) );


        RecyclerView.Adapter adapter = new UserManagementDragAdapter(viewModel);

        // wrap for dragging
        RecyclerView.Adapter wrappedAdapter = dragDropManager.createWrappedAdapter(adapter);
        recyclerView.setAdapter(wrappedAdapter);  // requires *wrapped* adapter
        // The drag manager works through the wrapped adapter, so it is attached only after that
        // wrapper is set on the RecyclerView.
        dragDropManager.attachRecyclerView(recyclerView);
    }

    /**
     * Request codes matched in onActivityResult: 29 for add and 30 for edit. They must differ from
     * each other and from the picker's 100.
     */
    private static final int ADD_CODE = 29;
    private static final int USER_DETAIL_CODE = 30;

    private void gotoAddUserActivity(){
        Intent intent = new Intent();
        // No account is selected for an add, unlike gotoUserDetailActivity.
        intent.setClass( this, UserDetailActivity.class );
        startActivityForResult( intent, ADD_CODE );
    }

    private void gotoUserDetailActivity(UserAccountInfo userAccountInfo ){
        // The intent carries no extras, so the account to edit is recorded only through
        // selectUserAccountInfo. onActivityResult clears that selection after an OK result.
        viewModel.selectUserAccountInfo(userAccountInfo);
        Intent intent = new Intent();
        intent.setClass( this, UserDetailActivity.class );
        startActivityForResult( intent, USER_DETAIL_CODE );
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

        // Clearing first stops repeated openings from stacking duplicate items.
        menu.clear();
        menu.setHeaderTitle( getResources().getString(R.string.schedule_sd_card_edit) );
        // Item ids 22 (default icon), 21 (change picture) and 0 (cancel) are the values
        // onContextItemSelected switches on. Id 0 has no case and only closes the menu.
        menu.add(0,22,0, R.string.default_icon );
        menu.add(0,21,0, R.string.change_picture );
        menu.add(0,0,0, R.string.cancel);

        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item ) {
        // Must equal the local constant of the same name in onActivityResult, or the picked image
        // is never handled.
        final int PICK_PHOTO_FOR_MODEL = 100;
        switch( item.getItemId() ){
            case 22:
                // Calls deleteCustomImage for the account in userId, passing 2 through unchanged.
                // Unlike the picker path, userId is not reset here.
                viewModel.deleteCustomImage(userId, 2);
                databinding.recyclerView.getAdapter().notifyDataSetChanged();
                break;
            case 21:
                // Without read-storage permission, only the request (code 1) is sent and the
                // picker is not opened. The user has to choose the menu item again after granting.
                int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                if( permissionCheck != PackageManager.PERMISSION_GRANTED ){
                    ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                }else{
                    // ACTION_PICK over MediaStore's external images returns the chosen image's
                    // content URI in data.getData().
                    Intent intent = new Intent( Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI );
                    startActivityForResult( intent, PICK_PHOTO_FOR_MODEL );
                }
                break;
        }

        return super.onContextItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        final int PICK_PHOTO_FOR_MODEL = 100;
        switch( requestCode ){
            case ADD_CODE:
                // On OK, both the add and edit paths clear the selection and reload the whole
                // list.
                if( resultCode == RESULT_OK ) {
                    viewModel.deselectUserAccountInfo();
                    viewModel.getAllUserInfo();
                }
                break;

            case USER_DETAIL_CODE:
                if( resultCode == RESULT_OK ) {
                    viewModel.deselectUserAccountInfo();
                    viewModel.getAllUserInfo();
                }
                break;

            case PICK_PHOTO_FOR_MODEL:
                if( resultCode == RESULT_OK && data != null ){
                    Uri uri = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    // The file path is read from the DATA column of the picked URI's first row. A
                    // null cursor, no rows or a missing column leave absPath null.
                    Cursor cursor = getContentResolver().query( uri, filePathColumn, null, null, null );
                    String absPath = null;
                    if( cursor != null ){
                        try{
                            int columnIndex = cursor.getColumnIndex( filePathColumn[0] );
                            if( cursor.moveToFirst() && columnIndex >= 0 ){
                                absPath = cursor.getString(columnIndex);
                            }
                        }finally{
                            // Closing in finally releases the cursor even if reading throws.
                            cursor.close();
                        }
                    }

                    if( absPath != null ){
                        viewModel.setCustomImage(absPath, userId, 2);
                    }
                    // userId is cleared whether or not a path was found, ending the pending
                    // picture change.
                    this.userId = -1;
                    databinding.recyclerView.getAdapter().notifyDataSetChanged();
                }
                break;

            default:
                break;
        }

    }

}
