/*
 * Abstract base for the stats panel binding. It has no variables and no view fields. Its static
 * inflate and bind helpers resolve to the layout_stats resource, and the shorter overloads supply
 * DataBindingUtil's default component.
 */
package com.ralberel.sli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralberel.sli.R;

/** Base binding for the layout_stats layout. */
public abstract class LayoutStatsBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observed fields the subclass tracks.
   */
  protected LayoutStatsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_stats under root, attaching only when attachToRoot is true.
    return ViewDataBinding.<LayoutStatsBinding>inflateInternal(inflater, R.layout.layout_stats, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation with no parent layout params.
    return ViewDataBinding.<LayoutStatsBinding>inflateInternal(inflater, R.layout.layout_stats, null, false, component);
  }

  public static LayoutStatsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutStatsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view belongs to a layout_stats layout.
    return (LayoutStatsBinding)bind(component, view, R.layout.layout_stats);
  }
}
