package com.cydenex.mCamView2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FermaxHdGatewayListBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.Button addCameraBtn;
    @NonNull
    public final android.widget.Button camlistFirstAdd;
    @NonNull
    public final android.widget.LinearLayout functionLayout;
    @NonNull
    public final android.widget.TextView gatewayNameText;
    @NonNull
    public final android.widget.Button homeTrashBt;
    @NonNull
    public final android.widget.Button informationBtn;
    @NonNull
    public final android.widget.ImageView logoImg;
    @NonNull
    public final android.widget.Button logoutBt;
    @NonNull
    public final android.widget.Button nextCamBtn;
    @NonNull
    public final android.widget.Button previousCamBtn;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.RelativeLayout recyclerViewLayout;
    protected FermaxHdGatewayListBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , android.widget.Button addCameraBtn
        , android.widget.Button camlistFirstAdd
        , android.widget.LinearLayout functionLayout
        , android.widget.TextView gatewayNameText
        , android.widget.Button homeTrashBt
        , android.widget.Button informationBtn
        , android.widget.ImageView logoImg
        , android.widget.Button logoutBt
        , android.widget.Button nextCamBtn
        , android.widget.Button previousCamBtn
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.RelativeLayout recyclerViewLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addCameraBtn = addCameraBtn;
        this.camlistFirstAdd = camlistFirstAdd;
        this.functionLayout = functionLayout;
        this.gatewayNameText = gatewayNameText;
        this.homeTrashBt = homeTrashBt;
        this.informationBtn = informationBtn;
        this.logoImg = logoImg;
        this.logoutBt = logoutBt;
        this.nextCamBtn = nextCamBtn;
        this.previousCamBtn = previousCamBtn;
        this.recyclerView = recyclerView;
        this.recyclerViewLayout = recyclerViewLayout;
    }
    @NonNull
    public static FermaxHdGatewayListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FermaxHdGatewayListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FermaxHdGatewayListBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.cydenex.mCamView2.R.layout.fermax_hd_gateway_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FermaxHdGatewayListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FermaxHdGatewayListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FermaxHdGatewayListBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.cydenex.mCamView2.R.layout.fermax_hd_gateway_list, null, false, bindingComponent);
    }
    @NonNull
    public static FermaxHdGatewayListBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FermaxHdGatewayListBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (FermaxHdGatewayListBinding)androidx.databinding.ViewDataBinding.bind(bindingComponent, view, com.cydenex.mCamView2.R.layout.fermax_hd_gateway_list);
    }
}
