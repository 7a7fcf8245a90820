/*
 * Abstract base for the caller id row binding: holds four bindable variables, exposes their
 * getters and leaves the setters to the implementation. Its static inflate and bind helpers all
 * resolve to the layout_caller_id resource. The shorter overloads fill in DataBindingUtil's
 * default component and delegate to the component-taking overloads.
 */
package com.ralberel.sli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.ralberel.sli.R;
import com.ralberel.sli.model.CallInfo;
import com.ralberel.sli.viewmodels.VideoConferenceViewModel;

/** Base binding for the layout_caller_id layout. */
public abstract class LayoutCallerIdBinding extends ViewDataBinding {
  @Bindable
  protected VideoConferenceViewModel mViewModel;

  @Bindable
  protected CallInfo mInfo;

  /**
   * A LiveData, which the implementation observes as local field 0, so new values rebind the lock
   * icon.
   */
  @Bindable
  protected LiveData<Boolean> mEncrypted;

  @Bindable
  protected View.OnClickListener mLockIconClickListener;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks.
   */
  protected LayoutCallerIdBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable VideoConferenceViewModel viewModel);

  @Nullable
  public VideoConferenceViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setInfo(@Nullable CallInfo info);

  @Nullable
  public CallInfo getInfo() {
    return mInfo;
  }

  public abstract void setEncrypted(@Nullable LiveData<Boolean> encrypted);

  @Nullable
  public LiveData<Boolean> getEncrypted() {
    return mEncrypted;
  }

  public abstract void setLockIconClickListener(@Nullable View.OnClickListener lockIconClickListener);

  @Nullable
  public View.OnClickListener getLockIconClickListener() {
    return mLockIconClickListener;
  }

  @NonNull
  public static LayoutCallerIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCallerIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_caller_id under root and attaches it only when attachToRoot is true.
    return ViewDataBinding.<LayoutCallerIdBinding>inflateInternal(inflater, R.layout.layout_caller_id, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCallerIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCallerIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the view comes back detached and gets no layout params from a
    // parent.
    return ViewDataBinding.<LayoutCallerIdBinding>inflateInternal(inflater, R.layout.layout_caller_id, null, false, component);
  }

  public static LayoutCallerIdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCallerIdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view belongs to a layout_caller_id layout.
    return (LayoutCallerIdBinding)bind(component, view, R.layout.layout_caller_id);
  }
}
