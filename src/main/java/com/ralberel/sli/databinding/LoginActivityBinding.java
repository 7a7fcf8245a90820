/*
 * Exposes the views of the login_activity screen as typed final fields and declares seven bindable
 * variables: username and password strings, a LoginViewModel and four click listeners for back,
 * create account, password help and login. Setters are abstract and left to a concrete subclass,
 * while getters exist only for the back listener, the view model and the login listener. The
 * progress field is the binding of an included layout, so its own variables are set through that
 * object. As with the other bindings, inflate and bind delegate to the superclass with
 * R.layout.login_activity and cast the result.
 */
package com.ralberel.sli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ralberel.sli.R;
import com.ralberel.sli.viewmodels.LoginViewModel;
import com.ralberel.sli.views.NoEmojiAutocompleteEditText;
import com.ralberel.sli.views.NoEmojiEditText;

/**
 * Base binding for the login_activity layout.
 */
public abstract class LoginActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final MaterialButton createAccount;

  @NonNull
  public final MaterialButton login;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final MaterialButton passwordHelp;

  @NonNull
  public final NoEmojiEditText passwordInput;

  @NonNull
  public final TextInputLayout passwordTextInputLayout;

  /**
   * This is an included layout's binding, not a view.
   */
  @NonNull
  public final ProgressIndicatorBinding progress;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final NoEmojiAutocompleteEditText usernameInput;

  @NonNull
  public final TextInputLayout usernameTextInputLayout;

  /**
   * Username and password are held as plain Strings; the concrete subclass decides how they reach
   * or leave the text inputs.
   */
  @Bindable
  protected String mPassword;

  @Bindable
  protected View.OnClickListener mBackClickListener;

  @Bindable
  protected View.OnClickListener mCreateAccountClickListener;

  @Bindable
  protected String mUsername;

  @Bindable
  protected View.OnClickListener mPasswordHelpClickListener;

  @Bindable
  protected LoginViewModel mViewModel;

  @Bindable
  protected View.OnClickListener mLoginClickListener;

  /**
   * Arguments map to fields in declaration order. Three MaterialButtons, two ImageViews and two
   * TextInputLayouts share types, so a swapped pair compiles but binds the wrong views.
   */
  protected LoginActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, MaterialButton createAccount, MaterialButton login,
      LinearLayout loginLayout, ImageView logo, MaterialButton passwordHelp,
      NoEmojiEditText passwordInput, TextInputLayout passwordTextInputLayout,
      ProgressIndicatorBinding progress, NestedScrollView scrollView,
      NoEmojiAutocompleteEditText usernameInput, TextInputLayout usernameTextInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.createAccount = createAccount;
    this.login = login;
    this.loginLayout = loginLayout;
    this.logo = logo;
    this.passwordHelp = passwordHelp;
    this.passwordInput = passwordInput;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.progress = progress;
    this.scrollView = scrollView;
    this.usernameInput = usernameInput;
    this.usernameTextInputLayout = usernameTextInputLayout;
  }

  public abstract void setPassword(@Nullable String password);

  public abstract void setBackClickListener(@Nullable View.OnClickListener backClickListener);

  /**
   * Returns the field directly, so the result is null until a value has been stored in it.
   */
  @Nullable
  public View.OnClickListener getBackClickListener() {
    return mBackClickListener;
  }

  public abstract void setCreateAccountClickListener(@Nullable View.OnClickListener createAccountClickListener);

  public abstract void setUsername(@Nullable String username);

  public abstract void setPasswordHelpClickListener(@Nullable View.OnClickListener passwordHelpClickListener);

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  /**
   * A plain read of the field. Username, password and the create account and password help
   * listeners have no getter.
   */
  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLoginClickListener(@Nullable View.OnClickListener loginClickListener);

  @Nullable
  public View.OnClickListener getLoginClickListener() {
    return mLoginClickListener;
  }

  /**
   * attachToRoot decides whether the inflated screen is added to root or root only supplies layout
   * parameters.
   */
  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoginActivityBinding>inflateInternal(inflater, R.layout.login_activity, root, attachToRoot, component);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LoginActivityBinding>inflateInternal(inflater, R.layout.login_activity, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from login_activity, using the default binding component.
   */
  public static LoginActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoginActivityBinding)bind(component, view, R.layout.login_activity);
  }
}
