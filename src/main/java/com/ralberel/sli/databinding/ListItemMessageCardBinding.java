/*
 * Exposes the views of the list_item_message_card layout as typed final fields and declares six
 * bindable variables: a message item, a TripleListItem container and four click listeners for the
 * body, play, delete and call actions. Which view each variable drives is left to a concrete
 * subclass through the abstract setters. Instances are created by inflate from
 * R.layout.list_item_message_card or attached to an existing tree by bind. Both delegate to the
 * superclass and cast the result.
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
import com.ralberel.sli.model.messages.MessageItem;

/**
 * Base binding for the list_item_message_card layout.
 */
public abstract class ListItemMessageCardBinding extends ViewDataBinding {
  /**
   * Every view field is public, final and set only in the constructor, so callers can reach the
   * views directly without lookups.
   */
  @NonNull
  public final LinearLayout cardOptions;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout collapsedCard;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView deleteSignmail;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout messageDetails;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView play;

  @NonNull
  public final TextView returnCall;

  /**
   * The four listener variables are kept apart so each action can have its own handler; any of
   * them may be null.
   */
  @Bindable
  protected View.OnClickListener mBodyClickListener;

  @Bindable
  protected MessageItem mMessageItem;

  @Bindable
  protected View.OnClickListener mPlayClickListener;

  @Bindable
  protected View.OnClickListener mDeleteClickListener;

  @Bindable
  protected TripleListItem mContainer;

  @Bindable
  protected View.OnClickListener mCallClickListener;

  /**
   * Arguments map to fields in the same order. date, deleteSignmail, name and returnCall are all
   * TextViews, and image and play are both ImageViews, so a swap would compile and bind the wrong
   * view.
   */
  protected ListItemMessageCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cardOptions, MaterialCardView cardView, ConstraintLayout collapsedCard,
      TextView date, TextView deleteSignmail, ImageView image, LinearLayout messageDetails,
      TextView name, ImageView play, TextView returnCall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardOptions = cardOptions;
    this.cardView = cardView;
    this.collapsedCard = collapsedCard;
    this.date = date;
    this.deleteSignmail = deleteSignmail;
    this.image = image;
    this.messageDetails = messageDetails;
    this.name = name;
    this.play = play;
    this.returnCall = returnCall;
  }

  public abstract void setBodyClickListener(@Nullable View.OnClickListener bodyClickListener);

  public abstract void setMessageItem(@Nullable MessageItem messageItem);

  public abstract void setPlayClickListener(@Nullable View.OnClickListener playClickListener);

  public abstract void setDeleteClickListener(@Nullable View.OnClickListener deleteClickListener);

  public abstract void setContainer(@Nullable TripleListItem container);

  public abstract void setCallClickListener(@Nullable View.OnClickListener callClickListener);

  /**
   * The parent passed here only supplies layout parameters unless attachToRoot is true.
   */
  @NonNull
  public static ListItemMessageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMessageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemMessageCardBinding>inflateInternal(inflater, R.layout.list_item_message_card, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemMessageCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated like the other overloads that accept a component object.
   */
  @NonNull
  @Deprecated
  public static ListItemMessageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemMessageCardBinding>inflateInternal(inflater, R.layout.list_item_message_card, null, false, component);
  }

  /**
   * Use on the root of a view tree already inflated from the message card layout.
   */
  public static ListItemMessageCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemMessageCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemMessageCardBinding)bind(component, view, R.layout.list_item_message_card);
  }
}
