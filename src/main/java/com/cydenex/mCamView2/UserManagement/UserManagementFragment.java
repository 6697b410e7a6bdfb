/*
 * Shows the same user account list as UserManagementActivity, as an SVFragment. Views and
 * observers are set up in onCreateView, the first load is posted once from onStart, and add and
 * edit open UserDetailFragment in rightFrameLayout for a result. Observers follow the view
 * lifecycle, and each acts only while the fragment is visible, so events arriving at other times
 * are ignored. A loading dialog covers the wait until the init-list event builds the adapter.
 * Custom pictures follow the same context-menu, permission and picker path, with userId holding
 * the target account between steps.
 */
package com.cydenex.mCamView2.UserManagement;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.cydenex.Fragments.SVFragment;
import com.cydenex.mCamView2.AbusUtils.LinearDecoration;
import com.cydenex.mCamView2.R;
import com.cydenex.mCamView2.databinding.ActivityUserManagementBinding;
import com.cydenex.utility.Dialog.AlertCustomDialog;
import com.cydenex.viewmodel.UserManagementActivityViewModel;
import com.cydenex.viewmodel.models.useraccount.UserAccountInfo;

public class UserManagementFragment extends SVFragment {

    UserManagementActivityViewModel viewModel;
    ActivityUserManagementBinding databinding;
    /**
     * Holds the account id whose picture is being changed; -1 means no change is pending.
     */
    private int userId = -1;
    /**
     * Makes sure firstGetUserInfo is posted only once per instance, even though onStart runs on
     * every start.
     */
    private boolean callGetFirstTime = false;

    public static UserManagementFragment newInstance( Bundle args ){
        UserManagementFragment f = new UserManagementFragment();
        f.setArguments( args );
        return f;
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.databinding = ActivityUserManagementBinding.inflate( inflater );

        // The ViewModel is scoped to this fragment instance.
        this.viewModel = new ViewModelProvider(this).get(UserManagementActivityViewModel.class);

        // Using the view lifecycle owner stops these observers when the view is destroyed, and
        // recreating the view does not leave duplicate observers behind.
        this.viewModel.getInitUserListEvent().observe(getViewLifecycleOwner(), (x) -> {
            // Only a visible fragment dismisses the loading dialog and builds the adapter; if the
            // event arrives while hidden, neither happens.
            if( isVisible() ) {
                dismissLoadingDialog();
                initUserList();
            }
        } );

        // Shown after the init-list observer is attached; that observer dismisses it.
        showLoadingDialog();

        initRemoveBtn();
        initAddBtn();
        initBackBtn();
        initSwipeRefreshLayout();

        this.viewModel.getGotoUserDetailEvent().observe(getViewLifecycleOwner(), (userAccountInfo) -> {
            gotoUserDetailActivity(userAccountInfo);
        });

        // These list events stop the spinner, redraw the rows through the adapter set by
        // initUserList, and choose between the list and the empty view.
        this.viewModel.getInitUserDataListEvent().observe( getViewLifecycleOwner(), (i)->{
            if( isVisible() ) {
                databinding.swipeRefreshLayout.setRefreshing(false);
                databinding.recyclerView.getAdapter().notifyDataSetChanged();
                checkUIVisibility();
            }
        } );

        this.viewModel.getRefrashUserDataListEvent().observe(getViewLifecycleOwner(), (i) -> {
            if( isVisible() ) {
                databinding.swipeRefreshLayout.setRefreshing(false);
                databinding.recyclerView.getAdapter().notifyDataSetChanged();
                checkUIVisibility();
            }
        });

        this.viewModel.getNotifyOnDataChangedEvent().observe( getViewLifecycleOwner(), (index )->{
            if( isVisible() ) {
                databinding.swipeRefreshLayout.setRefreshing(false);
                databinding.recyclerView.getAdapter().notifyDataSetChanged();
                checkUIVisibility();
            }
        } );

        this.viewModel.getSetUserImage().observe(getViewLifecycleOwner(), (userInfo) -> {
            // userId is set and the menu opened only while visible; a hidden fragment drops the
            // request.
            if( isVisible() ) {
                userId = userInfo.getUserAccountId();
                registerForContextMenu( databinding.getRoot() );
                this.databinding.getRoot().showContextMenu();
            }
        });

        this.viewModel.getRemoveUserEvent().observe(getViewLifecycleOwner(), (userInfo) ->{
            if( isVisible() ) {
                showConfirmRemoveDialog( userInfo );
            }
        });

        return this.databinding.getRoot();
    }

    @Override
    public void onStart() {
        if( !callGetFirstTime ) {
            callGetFirstTime = true;
            // Posts the load 400 ms later on a Handler bound to the calling thread's looper; the
            // view and observers from onCreateView already exist by then.
            new Handler().postDelayed(() -> viewModel.firstGetUserInfo(), 400);
        }
        super.onStart();
    }

    private void initBackBtn(){
        databinding.zwaveBack.setOnClickListener(
                (v)->{
                    finish();
                }
        );
    }

    private void checkUIVisibility(){
        // An empty list shows the add prompt in place of the list and makes the add and remove
        // buttons INVISIBLE so they keep their space. Any non-empty list reverses this.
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
        String message = getResources().getString(R.string.ask_remove_user_account) + userName + " ?";
        // The dialog uses getActivity() as its context, so it needs the fragment to be attached.
        new AlertCustomDialog(getActivity())
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    viewModel.removeUserInfo( item );
                    // The spinner runs until a list event arrives after the removal, but only a
                    // visible fragment turns it off.
                    databinding.swipeRefreshLayout.setRefreshing(true);
                })
                .setNegativeButton(R.string.no, (dialog, which)->{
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
                    // changes animate.
                    TransitionManager.beginDelayedTransition(databinding.relayout);
                    viewModel.changeDeleteMode();
                }
        );
    }

    private void initSwipeRefreshLayout(){
        databinding.swipeRefreshLayout.setOnRefreshListener(()->{viewModel.RefreshAllUserInfo();});
    }

    private void initUserList(){
        final RecyclerView recyclerView = databinding.recyclerView;

        final RecyclerViewDragDropManager dragDropManager = new RecyclerViewDragDropManager();
        // A drag starts only on long press, so ordinary scrolling is not taken as a drag.
        dragDropManager.setInitiateOnMove(false);
        dragDropManager.setInitiateOnLongPress(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration( new LinearDecoration(10) );


        RecyclerView.Adapter adapter = new UserManagementDragAdapter(viewModel);

        // wrap for dragging
        RecyclerView.Adapter wrappedAdapter = dragDropManager.createWrappedAdapter(adapter);
        recyclerView.setAdapter(wrappedAdapter);  // requires *wrapped* adapter
        dragDropManager.attachRecyclerView(recyclerView);
    }

    /**
     * Request codes matched in onActivityResult below; they must differ from each other and from
     * the picker's 100.
     */
    private static final int ADD_CODE = 29;
    private static final int USER_DETAIL_CODE = 30;

    private void gotoAddUserActivity(){
        // Opens a new UserDetailFragment with an empty Bundle in rightFrameLayout; no account is
        // selected for an add.
        startFragmentForResult( R.id.rightFrameLayout, UserDetailFragment.newInstance( new Bundle() ), ADD_CODE );
    }

    private void gotoUserDetailActivity(UserAccountInfo userAccountInfo ){
        // The Bundle is empty, so the account to edit is recorded only through
        // selectUserAccountInfo before the detail fragment opens.
        viewModel.selectUserAccountInfo(userAccountInfo);
        startFragmentForResult( R.id.rightFrameLayout, UserDetailFragment.newInstance( new Bundle() ), USER_DETAIL_CODE );
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

        // Clearing first stops repeated openings from stacking duplicate items; ids 22, 21 and 0
        // match the switch in onContextItemSelected.
        menu.clear();
        menu.setHeaderTitle( getResources().getString(R.string.schedule_sd_card_edit) );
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
                // Calls deleteCustomImage for the account in userId; unlike the picker path,
                // userId is not reset here.
                viewModel.deleteCustomImage(userId, 2);
                databinding.recyclerView.getAdapter().notifyDataSetChanged();
                break;
            case 21:
                int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
                if( permissionCheck != PackageManager.PERMISSION_GRANTED ){
                    ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
                    // The fragment's requestPermissions sends the result to this fragment. The
                    // picker is not opened, so the menu item must be chosen again after granting.
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                }else{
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
            // Add and edit share one path: on OK, clear the selection and reload the whole list.
            case USER_DETAIL_CODE:
                if( resultCode == Activity.RESULT_OK ) {
                    viewModel.deselectUserAccountInfo();
                    viewModel.getAllUserInfo();
                }
                break;

            case PICK_PHOTO_FOR_MODEL:
                if( resultCode == Activity.RESULT_OK && data != null ){
                    Uri uri = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getActivity().getContentResolver().query( uri, filePathColumn, null, null, null );
                    String absPath = null;
                    if( cursor != null ){
                        try{
                            // The column is looked up only once a first row exists; no row or a
                            // missing column leaves absPath null.
                            if( cursor.moveToFirst() ){
                                int columnIndex = cursor.getColumnIndex( filePathColumn[0] );
                                if( columnIndex >= 0 ){
                                    absPath = cursor.getString(columnIndex);
                                }
                            }
                        } finally {
                            cursor.close();
                        }
                    }
                    // With no path the case exits early: no image is set, userId keeps its value
                    // and the list is not redrawn.
                    if( absPath == null ){
                        break;
                    }

                    viewModel.setCustomImage(absPath, userId, 2);
                    // userId is cleared only after a path was found and the image was set.
                    this.userId = -1;
                    databinding.recyclerView.getAdapter().notifyDataSetChanged();
                }
                break;

            default:
                break;
        }

    }

}
