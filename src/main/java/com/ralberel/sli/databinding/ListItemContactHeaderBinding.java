/*
 * Declares the binding for list_item_contact_header, whose only variable is the header text.
 * Creation goes through inflate, which builds the views from R.layout.list_item_contact_header, or
 * through bind, which wraps an existing tree. Overloads without a component pass DataBindingUtil's
 * default component along.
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
 * Base binding for the list_item_contact_header layout.
 */
public abstract class ListItemContactHeaderBinding extends ViewDataBinding {
  /**
   * Nullable String; ListItemContactHeaderBindingImpl passes it to the root TextView.
   */
  @Bindable
  protected String mHeaderText;

  /**
   * There are no view fields: the root is the only bound view, and the subclass reaches it.
   */
  protected ListItemContactHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setHeaderText(@Nullable String headerText);

  @NonNull
  public static ListItemContactHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemContactHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemContactHeaderBinding>inflateInternal(inflater, R.layout.list_item_contact_header, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemContactHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated along with the other overloads that take an explicit component object.
   */
  @NonNull
  @Deprecated
  public static ListItemContactHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemContactHeaderBinding>inflateInternal(inflater, R.layout.list_item_contact_header, null, false, component);
  }

  public static ListItemContactHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up the binding by the header layout id and casts it to this type.
   */
  @Deprecated
  public static ListItemContactHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemContactHeaderBinding)bind(component, view, R.layout.list_item_contact_header);
  }
}
