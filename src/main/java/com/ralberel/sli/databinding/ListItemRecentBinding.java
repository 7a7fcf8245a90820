/*
 * Exposes the fourteen views of the list_item_recent layout as typed final fields and declares
 * eight bindable variables: the call history item, a TripleListItem container, a date string and
 * five click listeners. The abstract setters leave it to a concrete subclass to decide which views
 * each variable updates. inflate builds a new tree from R.layout.list_item_recent and bind wraps
 * an existing one. Both hand off to the superclass and cast the result to this type.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.ralberel.sli.R;
import com.ralberel.sli.model.TripleListItem;
import com.ralberel.sli.model.callhistory.CallHistoryItem;
import com.ralberel.sli.views.CallTypeIconsView;

/**
 * Base binding for the list_item_recent layout.
 */
public abstract class ListItemRecentBinding extends ViewDataBinding {
  @NonNull
  public final TextView addContact;

  /**
   * A custom view from the app's views package rather than a platform widget.
   */
  @NonNull
  public final CallTypeIconsView callTypeIcons;

  @NonNull
  public final LinearLayout cardOptions;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout collapsedCard;

  @NonNull
  public final TextView recentsBlockNumber;

  @NonNull
  public final TextView recentsDelete;

  @NonNull
  public final LinearLayout recentsDetails;

  @NonNull
  public final ImageView recentsDial;

  @NonNull
  public final TextView recentsItemDate;

  @NonNull
  public final TextView recentsItemDuration;

  @NonNull
  public final ImageView recentsItemImage;

  @NonNull
  public final TextView recentsItemName;

  @NonNull
  public final TextView viewContact;

  /**
   * All five listener variables are nullable, as their setters declare.
   */
  @Bindable
  protected View.OnClickListener mContactAddViewClickListener;

  @Bindable
  protected CallHistoryItem mRecentsItem;

  @Bindable
  protected View.OnClickListener mBlockClickListener;

  @Bindable
  protected View.OnClickListener mDeleteClickListener;

  @Bindable
  protected TripleListItem mContainer;

  @Bindable
  protected View.OnClickListener mCallClickListener;

  @Bindable
  protected View.OnClickListener mBodyClickListener;

  /**
   * The date text arrives as its own String variable, next to mRecentsItem.
   */
  @Bindable
  protected String mRecentsDate;

  /**
   * Arguments map to fields in declaration order. Seven of the views are TextViews, two are
   * ImageViews and two are LinearLayouts, so swapping two arguments of the same type compiles but
   * binds the wrong view.
   */
  protected ListItemRecentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addContact, CallTypeIconsView callTypeIcons, LinearLayout cardOptions,
      MaterialCardView cardView, ConstraintLayout collapsedCard, TextView recentsBlockNumber,
      TextView recentsDelete, LinearLayout recentsDetails, ImageView recentsDial,
      TextView recentsItemDate, TextView recentsItemDuration, ImageView recentsItemImage,
      TextView recentsItemName, TextView viewContact) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addContact = addContact;
    this.callTypeIcons = callTypeIcons;
    this.cardOptions = cardOptions;
    this.cardView = cardView;
    this.collapsedCard = collapsedCard;
    this.recentsBlockNumber = recentsBlockNumber;
    this.recentsDelete = recentsDelete;
    this.recentsDetails = recentsDetails;
    this.recentsDial = recentsDial;
    this.recentsItemDate = recentsItemDate;
    this.recentsItemDuration = recentsItemDuration;
    this.recentsItemImage = recentsItemImage;
    this.recentsItemName = recentsItemName;
    this.viewContact = viewContact;
  }

  public abstract void setContactAddViewClickListener(@Nullable View.OnClickListener contactAddViewClickListener);

  public abstract void setRecentsItem(@Nullable CallHistoryItem recentsItem);

  public abstract void setBlockClickListener(@Nullable View.OnClickListener blockClickListener);

  public abstract void setDeleteClickListener(@Nullable View.OnClickListener deleteClickListener);

  public abstract void setContainer(@Nullable TripleListItem container);

  public abstract void setCallClickListener(@Nullable View.OnClickListener callClickListener);

  public abstract void setBodyClickListener(@Nullable View.OnClickListener bodyClickListener);

  public abstract void setRecentsDate(@Nullable String recentsDate);

  /**
   * With attachToRoot false the parent only contributes layout parameters, the usual choice for a
   * list row.
   */
  @NonNull
  public static ListItemRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemRecentBinding>inflateInternal(inflater, R.layout.list_item_recent, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemRecentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemRecentBinding>inflateInternal(inflater, R.layout.list_item_recent, null, false, component);
  }

  /**
   * Wraps a row view already inflated from list_item_recent, using the default binding component.
   */
  public static ListItemRecentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated together with the other overloads that take a component object.
   */
  @Deprecated
  public static ListItemRecentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemRecentBinding)bind(component, view, R.layout.list_item_recent);
  }
}
