/*
 * Declares the data-binding base type for the emergency call screen's layout: it holds final
 * references to seven views and two bindable variables, a view model and a "learn more" click
 * listener. Callers get an instance from an inflate overload, which inflates
 * R.layout.fragment_emergency_call, or from bind, which wraps a view already inflated from it. The
 * setters are abstract, and the getters return the protected fields. So a concrete subclass must
 * both store the value and apply it to the views.
 */
package com.ralberel.sli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralberel.sli.R;
import com.ralberel.sli.viewmodels.EmergencyCallViewModel;

public abstract class FragmentEmergencyCallBinding extends ViewDataBinding {
  @NonNull
  public final ExtendedFloatingActionButton callFab;

  @NonNull
  public final LinearLayout dialpadContainer;

  @NonNull
  public final RelativeLayout dialpadView;

  @NonNull
  public final MaterialButton learnMore;

  @NonNull
  public final ImageView mainLogo;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final FloatingActionButton videoPrivacyFab;

  /**
   * getViewModel returns this field, but it is set only through the abstract setViewModel, so it
   * stays null until an implementation assigns it.
   */
  @Bindable
  protected EmergencyCallViewModel mViewModel;

  @Bindable
  protected View.OnClickListener mLearnMoreOnClickListener;

  /**
   * _localFieldCount sizes the base class's table of observed fields. Each view argument is kept
   * in a final field, so these references are fixed for the life of the binding.
   */
  protected FragmentEmergencyCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExtendedFloatingActionButton callFab, LinearLayout dialpadContainer,
      RelativeLayout dialpadView, MaterialButton learnMore, ImageView mainLogo,
      TextView privacyText, FloatingActionButton videoPrivacyFab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callFab = callFab;
    this.dialpadContainer = dialpadContainer;
    this.dialpadView = dialpadView;
    this.learnMore = learnMore;
    this.mainLogo = mainLogo;
    this.privacyText = privacyText;
    this.videoPrivacyFab = videoPrivacyFab;
  }

  public abstract void setViewModel(@Nullable EmergencyCallViewModel viewModel);

  @Nullable
  public EmergencyCallViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLearnMoreOnClickListener(@Nullable View.OnClickListener learnMoreOnClickListener);

  @Nullable
  public View.OnClickListener getLearnMoreOnClickListener() {
    return mLearnMoreOnClickListener;
  }

  /**
   * Uses the default binding component. When attachToRoot is true, the inflated hierarchy is added
   * to root and the binding's root is the layout's own top view.
   */
  @NonNull
  public static FragmentEmergencyCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmergencyCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout resource and returns the binding object for it,
    // typed through the generic argument.
    return ViewDataBinding.<FragmentEmergencyCallBinding>inflateInternal(inflater, R.layout.fragment_emergency_call, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEmergencyCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmergencyCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the view comes back detached and gets no
    // layout params from a parent.
    return ViewDataBinding.<FragmentEmergencyCallBinding>inflateInternal(inflater, R.layout.fragment_emergency_call, null, false, component);
  }

  public static FragmentEmergencyCallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEmergencyCallBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a hierarchy inflated from fragment_emergency_call, since the
    // returned binding is cast to this type.
    return (FragmentEmergencyCallBinding)bind(component, view, R.layout.fragment_emergency_call);
  }
}
