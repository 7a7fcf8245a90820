/*
 * Declares the binding for the one-variable list_item_contact_footer layout: a click listener,
 * exposed through an abstract setter that a concrete subclass implements. Every inflate and bind
 * overload funnels into the superclass with R.layout.list_item_contact_footer, and the ones
 * without a component argument supply DataBindingUtil's default component.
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

import com.ralberel.sli.R;

/**
 * Base binding for the list_item_contact_footer layout.
 */
public abstract class ListItemContactFooterBinding extends ViewDataBinding {
  /**
   * ListItemContactFooterBindingImpl hands this to the root view's setOnClickListener, so null
   * removes any handler.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Takes no view arguments, since the layout exposes no views with ids beyond its root.
   */
  protected ListItemContactFooterBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  /**
   * The root, when given, only supplies layout parameters unless attachToRoot is true.
   */
  @NonNull
  public static ListItemContactFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemContactFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemContactFooterBinding>inflateInternal(inflater, R.layout.list_item_contact_footer, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemContactFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemContactFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemContactFooterBinding>inflateInternal(inflater, R.layout.list_item_contact_footer, null, false, component);
  }

  /**
   * Wraps an existing footer view tree instead of inflating a new one.
   */
  public static ListItemContactFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemContactFooterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemContactFooterBinding)bind(component, view, R.layout.list_item_contact_footer);
  }
}
