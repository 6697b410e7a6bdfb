package com.cydenex.mCamView2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.cydenex.mCamView2.R;

@SuppressWarnings("unchecked")
public abstract class ZwaveFrequencyPageBinding extends ViewDataBinding {
  @NonNull
  public final RadioGroup frequencyGroup;

  @NonNull
  public final Button otherSettingsBack;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final Button updateBtn;

  protected ZwaveFrequencyPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioGroup frequencyGroup,
      Button otherSettingsBack,
      TextView textView1,
      Button updateBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frequencyGroup = frequencyGroup;
    this.otherSettingsBack = otherSettingsBack;
    this.textView1 = textView1;
    this.updateBtn = updateBtn;
  }

  @NonNull
  public static ZwaveFrequencyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.zwave_frequency_page, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ZwaveFrequencyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ZwaveFrequencyPageBinding>inflateInternal(inflater, R.layout.zwave_frequency_page, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ZwaveFrequencyPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.zwave_frequency_page, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ZwaveFrequencyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ZwaveFrequencyPageBinding>inflateInternal(inflater, R.layout.zwave_frequency_page, null, false, bindingComponent);
  }

  @NonNull
  public static ZwaveFrequencyPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @NonNull
  @Deprecated
  public static ZwaveFrequencyPageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ZwaveFrequencyPageBinding)bind(bindingComponent, view, R.layout.zwave_frequency_page);
  }
}
