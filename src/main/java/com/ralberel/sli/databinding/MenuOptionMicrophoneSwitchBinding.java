/*
 * Declares the binding type for the microphone switch row: it exposes the SwitchCompat named
 * toggle and holds the mute state as a MutableLiveData<Boolean>. Every inflate and bind overload
 * ends in ViewDataBinding with R.layout.menu_option_microphone_switch. The overloads without a
 * component argument pass DataBindingUtil's default component. The mute setter is abstract, so the
 * concrete binding decides how a new value reaches the switch.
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

/** Base binding for the menu_option_microphone_switch layout. */
public abstract class MenuOptionMicrophoneSwitchBinding extends ViewDataBinding {
  /**
   * The switch found in the inflated layout. It is assigned once in the constructor and is never
   * null afterwards.
   */
  @NonNull
  public final SwitchCompat toggle;

  @Bindable
  protected MutableLiveData<Boolean> mIsMuted;

  protected MenuOptionMicrophoneSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat toggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toggle = toggle;
  }

  public abstract void setIsMuted(@Nullable MutableLiveData<Boolean> isMuted);

  @Nullable
  public MutableLiveData<Boolean> getIsMuted() {
    return mIsMuted;
  }

  @NonNull
  public static MenuOptionMicrophoneSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params, and the caller must add the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuOptionMicrophoneSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MenuOptionMicrophoneSwitchBinding>inflateInternal(inflater, R.layout.menu_option_microphone_switch, root, attachToRoot, component);
  }

  @NonNull
  public static MenuOptionMicrophoneSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuOptionMicrophoneSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view gets default layout params and is left detached.
    return ViewDataBinding.<MenuOptionMicrophoneSwitchBinding>inflateInternal(inflater, R.layout.menu_option_microphone_switch, null, false, component);
  }

  public static MenuOptionMicrophoneSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MenuOptionMicrophoneSwitchBinding bind(@NonNull View view, @Nullable Object component) {
    return (MenuOptionMicrophoneSwitchBinding)bind(component, view, R.layout.menu_option_microphone_switch);
  }
}
