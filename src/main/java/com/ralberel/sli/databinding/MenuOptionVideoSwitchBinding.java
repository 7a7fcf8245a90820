/*
 * Declares the binding type for the video privacy switch row: it exposes the SwitchCompat named
 * toggle and holds the privacy state as a MutableLiveData<Boolean>. Every inflate and bind
 * overload ends in ViewDataBinding with R.layout.menu_option_video_switch. The overloads without a
 * component pass DataBindingUtil's default one. The setter is abstract, so the concrete binding
 * decides how a new value reaches the switch.
 */
package com.ralberel.sli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.ralberel.sli.R;

/** Base binding for the menu_option_video_switch layout. */
public abstract class MenuOptionVideoSwitchBinding extends ViewDataBinding {
  /**
   * The switch from the inflated layout. It is set once by the constructor and is never null
   * afterwards.
   */
  @NonNull
  public final SwitchCompat toggle;

  @Bindable
  protected MutableLiveData<Boolean> mVideoPrivacyEnabled;

  protected MenuOptionVideoSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat toggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toggle = toggle;
  }

  public abstract void setVideoPrivacyEnabled(@Nullable MutableLiveData<Boolean> videoPrivacyEnabled);

  @Nullable
  public MutableLiveData<Boolean> getVideoPrivacyEnabled() {
    return mVideoPrivacyEnabled;
  }

  @NonNull
  public static MenuOptionVideoSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false means root only lends layout params, and the caller adds the returned
    // view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuOptionVideoSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MenuOptionVideoSwitchBinding>inflateInternal(inflater, R.layout.menu_option_video_switch, root, attachToRoot, component);
  }

  @NonNull
  public static MenuOptionVideoSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuOptionVideoSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view gets default layout params and stays detached.
    return ViewDataBinding.<MenuOptionVideoSwitchBinding>inflateInternal(inflater, R.layout.menu_option_video_switch, null, false, component);
  }

  public static MenuOptionVideoSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MenuOptionVideoSwitchBinding bind(@NonNull View view, @Nullable Object component) {
    return (MenuOptionVideoSwitchBinding)bind(component, view, R.layout.menu_option_video_switch);
  }
}
