/*
 * Abstract base for the share text panel binding. Six public final fields expose its views: the
 * remote card with name and text, the local card with its EditText, and the close button. The
 * constructor sets them once. The static inflate and bind helpers resolve to layout_share_text.
 * There are no bindable variables, so callers work with these views directly.
 */
package com.ralberel.sli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralberel.sli.R;

/** Base binding for the layout_share_text layout. */
public abstract class LayoutShareTextBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout myCard;

  @NonNull
  public final EditText myText;

  @NonNull
  public final LinearLayout remoteCard;

  @NonNull
  public final TextView remoteName;

  @NonNull
  public final TextView remoteText;

  @NonNull
  public final Button shareCloseButton;

  /**
   * The subclass passes the views from its mapBindings slots in this parameter order, which
   * differs from the slot order.
   */
  protected LayoutShareTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout myCard,
      EditText myText,
      LinearLayout remoteCard,
      TextView remoteName,
      TextView remoteText,
      Button shareCloseButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myCard = myCard;
    this.myText = myText;
    this.remoteCard = remoteCard;
    this.remoteName = remoteName;
    this.remoteText = remoteText;
    this.shareCloseButton = shareCloseButton;
  }

  @NonNull
  public static LayoutShareTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and delegates to the component overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutShareTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_share_text under root, attaching only when attachToRoot is true.
    return ViewDataBinding.<LayoutShareTextBinding>inflateInternal(inflater, R.layout.layout_share_text, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutShareTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutShareTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: no parent, so no parent layout params are applied.
    return ViewDataBinding.<LayoutShareTextBinding>inflateInternal(inflater, R.layout.layout_share_text, null, false, component);
  }

  public static LayoutShareTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutShareTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view belongs to a layout_share_text layout.
    return (LayoutShareTextBinding)bind(component, view, R.layout.layout_share_text);
  }
}
