/*
 * Holds typed references to the views of the list_item_business_directory row and declares the
 * variables that a concrete subclass binds into them. A caller gets an instance either from
 * inflate, which builds a new view tree from the layout, or from bind, which wraps a view tree
 * that already exists. Every overload ends in a superclass call keyed by
 * R.layout.list_item_business_directory and casts the result to this type. The included header and
 * footer rows are exposed as their own binding objects rather than as plain views, so their
 * variables live on those objects.
 */
package com.ralberel.sli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralberel.sli.R;
import com.ralberel.sli.model.directory.BusinessDirectory;

/**
 * Base binding for the list_item_business_directory layout.
 */
public abstract class ListItemBusinessDirectoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView contactName;

  @NonNull
  public final LinearLayout contactNameNumberLayout;

  @NonNull
  public final TextView contactNumber;

  @NonNull
  public final ImageView image;

  /**
   * Binding for the included footer row; its own variables are set through this object, not
   * through fields of this class.
   */
  @NonNull
  public final ListItemContactFooterBinding rowFooter;

  @NonNull
  public final ListItemContactHeaderBinding rowHeader;

  @Bindable
  protected View.OnClickListener mBodyClickListener;

  @Bindable
  protected boolean mShowHeader;

  @Bindable
  protected String mHeaderText;

  @Bindable
  protected String mPhoneNumber;

  @Bindable
  protected BusinessDirectory mDirectoryItem;

  /**
   * Views arrive already located in the inflated tree and are stored once in final fields;
   * contactName and contactNumber are both TextViews, so swapping those two arguments would still
   * compile but bind the wrong views.
   */
  protected ListItemBusinessDirectoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView contactName, LinearLayout contactNameNumberLayout,
      TextView contactNumber, ImageView image, ListItemContactFooterBinding rowFooter,
      ListItemContactHeaderBinding rowHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactName = contactName;
    this.contactNameNumberLayout = contactNameNumberLayout;
    this.contactNumber = contactNumber;
    this.image = image;
    this.rowFooter = rowFooter;
    this.rowHeader = rowHeader;
  }

  public abstract void setBodyClickListener(@Nullable View.OnClickListener bodyClickListener);

  public abstract void setShowHeader(boolean showHeader);

  public abstract void setHeaderText(@Nullable String headerText);

  public abstract void setPhoneNumber(@Nullable String phoneNumber);

  public abstract void setDirectoryItem(@Nullable BusinessDirectory directoryItem);

  /**
   * With attachToRoot false the parent only supplies layout parameters and the row is not added to
   * it, which is how a list adapter creates rows.
   */
  @NonNull
  public static ListItemBusinessDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemBusinessDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemBusinessDirectoryBinding>inflateInternal(inflater, R.layout.list_item_business_directory, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemBusinessDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemBusinessDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemBusinessDirectoryBinding>inflateInternal(inflater, R.layout.list_item_business_directory, null, false, component);
  }

  public static ListItemBusinessDirectoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemBusinessDirectoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemBusinessDirectoryBinding)bind(component, view, R.layout.list_item_business_directory);
  }
}
