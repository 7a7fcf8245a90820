/*
 * Gives typed access to the views of the list_item_contact row and declares six bindable
 * variables, two of them click listeners for the row body and the group footer. Instances come
 * from inflate, which creates the views from R.layout.list_item_contact, or from bind, which
 * attaches to an already inflated row. In both cases the superclass does the work and the result
 * is cast to this type. The group header and footer are included layouts, held as
 * ListItemContactHeaderBinding and ListItemContactFooterBinding objects.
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
import com.ralberel.sli.model.contact.Contact;

/**
 * Base binding for the list_item_contact layout.
 */
public abstract class ListItemContactBinding extends ViewDataBinding {
  /**
   * The footer and header fields are bindings, not views, so code that sets their text or listener
   * goes through their own setters.
   */
  @NonNull
  public final ListItemContactFooterBinding contactGroupFooter;

  @NonNull
  public final ListItemContactHeaderBinding contactGroupHeader;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final LinearLayout contactNameNumberLayout;

  @NonNull
  public final TextView contactNumber;

  @NonNull
  public final ImageView contactPhoto;

  @Bindable
  protected View.OnClickListener mBodyClickListener;

  @Bindable
  protected boolean mShowHeader;

  @Bindable
  protected Contact mContact;

  @Bindable
  protected String mHeaderText;

  @Bindable
  protected View.OnClickListener mFooterClickListener;

  @Bindable
  protected String mPhoneNumber;

  /**
   * Parameter order must match the order the caller passes views in: contactName and contactNumber
   * are both TextViews, and a swap would still compile.
   */
  protected ListItemContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListItemContactFooterBinding contactGroupFooter,
      ListItemContactHeaderBinding contactGroupHeader, TextView contactName,
      LinearLayout contactNameNumberLayout, TextView contactNumber, ImageView contactPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactGroupFooter = contactGroupFooter;
    this.contactGroupHeader = contactGroupHeader;
    this.contactName = contactName;
    this.contactNameNumberLayout = contactNameNumberLayout;
    this.contactNumber = contactNumber;
    this.contactPhoto = contactPhoto;
  }

  /**
   * Abstract, so which views a variable drives is decided in the concrete subclass.
   */
  public abstract void setBodyClickListener(@Nullable View.OnClickListener bodyClickListener);

  public abstract void setShowHeader(boolean showHeader);

  public abstract void setContact(@Nullable Contact contact);

  public abstract void setHeaderText(@Nullable String headerText);

  public abstract void setFooterClickListener(@Nullable View.OnClickListener footerClickListener);

  public abstract void setPhoneNumber(@Nullable String phoneNumber);

  @NonNull
  public static ListItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemContactBinding>inflateInternal(inflater, R.layout.list_item_contact, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root's layout parameters are not resolved against any
   * container.
   */
  @NonNull
  public static ListItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemContactBinding>inflateInternal(inflater, R.layout.list_item_contact, null, false, component);
  }

  /**
   * Expects the root of a view tree inflated from list_item_contact; the overload it calls casts
   * whatever binding the superclass returns for that layout id.
   */
  public static ListItemContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemContactBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemContactBinding)bind(component, view, R.layout.list_item_contact);
  }
}
