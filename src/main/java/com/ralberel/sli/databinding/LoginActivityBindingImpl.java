/*
 * Binds the login screen's text inputs, buttons and back-button visibility to values and click
 * listeners, and hosts an included progress indicator binding, using the androidx data binding
 * library. Setters OR one bit each into mDirtyFlags and request a rebind; executeBindings clears
 * the bits under the lock and updates only matching views, then runs the child binding's own pass.
 * The included binding is registered as watched field 0, so its changes set bit 0 through
 * onFieldChange. invalidateAll, hasPendingBindings and setLifecycleOwner each forward to the child
 * so the two bindings stay in step.
 */
package com.ralberel.sli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralberel.sli.BR;
import com.ralberel.sli.R;

public class LoginActivityBindingImpl extends LoginActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // A table of 13 slots; the include named progress_indicator sits inside the view in slot 1
        // and its binding goes to slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"progress_indicator"},
            new int[] {8},
            new int[] {R.layout.progress_indicator});
        // Four views are located by id into slots 9 to 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo, 9);
        sViewsWithIds.put(R.id.login_layout, 10);
        sViewsWithIds.put(R.id.username_text_input_layout, 11);
        sViewsWithIds.put(R.id.password_text_input_layout, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public LoginActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 13 slots, inflating the included layout's binding into slot 8 along
        // the way.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LoginActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one watched field, used for the included progress binding as local field
        // 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.ralberel.sli.views.NoEmojiEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.ralberel.sli.databinding.ProgressIndicatorBinding) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (com.ralberel.sli.views.NoEmojiAutocompleteEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            );
        this.backButton.setTag(null);
        this.createAccount.setTag(null);
        this.login.setTag(null);
        // Slot 1 is the parent of the include; it has no base-class field, so it is kept here.
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.passwordHelp.setTag(null);
        this.passwordInput.setTag(null);
        // Registers the child binding so its rebinds are tied to this one and its changes reach
        // onFieldChange.
        setContainedBinding(this.progress);
        this.scrollView.setTag(null);
        this.usernameInput.setTag(null);
        setRootTag(root);
        // Called after every field, including progress, is assigned, because invalidateAll calls
        // into progress.
        invalidateAll();
    }

    /**
     * Sets only bit 8 here and also invalidates the child, so both bindings rebind on the next
     * pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        progress.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work left in the child, so callers waiting on this binding wait for
        // both.
        if (progress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns false for ids this layout does not declare; a value of the wrong type throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.password == variableId) {
            setPassword((java.lang.String) variable);
        }
        else if (BR.backClickListener == variableId) {
            setBackClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.createAccountClickListener == variableId) {
            setCreateAccountClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.username == variableId) {
            setUsername((java.lang.String) variable);
        }
        else if (BR.passwordHelpClickListener == variableId) {
            setPasswordHelpClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.ralberel.sli.viewmodels.LoginViewModel) variable);
        }
        else if (BR.loginClickListener == variableId) {
            setLoginClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flag 1 (0x2); the password text is written on the next pass.
     */
    @Override
    public void setPassword(@Nullable java.lang.String Password) {
        this.mPassword = Password;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.password);
        super.requestRebind();
    }
    @Override
    public void setBackClickListener(@Nullable android.view.View.OnClickListener BackClickListener) {
        this.mBackClickListener = BackClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.backClickListener);
        super.requestRebind();
    }
    @Override
    public void setCreateAccountClickListener(@Nullable android.view.View.OnClickListener CreateAccountClickListener) {
        this.mCreateAccountClickListener = CreateAccountClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.createAccountClickListener);
        super.requestRebind();
    }
    @Override
    public void setUsername(@Nullable java.lang.String Username) {
        this.mUsername = Username;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.username);
        super.requestRebind();
    }
    @Override
    public void setPasswordHelpClickListener(@Nullable android.view.View.OnClickListener PasswordHelpClickListener) {
        this.mPasswordHelpClickListener = PasswordHelpClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.passwordHelpClickListener);
        super.requestRebind();
    }
    /**
     * Flag 6 (0x40); the view model is only read for back-button visibility.
     */
    @Override
    public void setViewModel(@Nullable com.ralberel.sli.viewmodels.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setLoginClickListener(@Nullable android.view.View.OnClickListener LoginClickListener) {
        this.mLoginClickListener = LoginClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.loginClickListener);
        super.requestRebind();
    }

    /**
     * Passes the same owner to the child so its lifecycle-aware bindings follow this screen's
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.progress.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the progress binding registered in the constructor; any other id returns
     * false and triggers no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgress((com.ralberel.sli.databinding.ProgressIndicatorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgress(com.ralberel.sli.databinding.ProgressIndicatorBinding Progress, int fieldId) {
        // Only a whole-binding change (BR._all) marks bit 0 and returns true, which asks for a
        // rebind; other field ids from the child are ignored here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step, so a setter call made during this pass
        // sets a bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String password = mPassword;
        android.view.View.OnClickListener backClickListener = mBackClickListener;
        android.view.View.OnClickListener createAccountClickListener = mCreateAccountClickListener;
        java.lang.String username = mUsername;
        android.view.View.OnClickListener passwordHelpClickListener = mPasswordHelpClickListener;
        com.ralberel.sli.viewmodels.LoginViewModel viewModel = mViewModel;
        android.view.View.OnClickListener loginClickListener = mLoginClickListener;

        // Defaults to false, so a null view model passes false to the visibility adapter.
        boolean viewModelIsBackButtonVisible = false;

        // Reads the view model only when bit 6 or the invalidate bit is set.
        if ((dirtyFlags & 0x140) != 0) {
                    if (viewModel != null) {
                        viewModelIsBackButtonVisible = viewModel.isBackButtonVisible();
                }
        }
            if ((dirtyFlags & 0x104) != 0) {
                this.backButton.setOnClickListener(backClickListener);
            }
            if ((dirtyFlags & 0x140) != 0) {
                // Example: after only setViewModel, dirtyFlags is 0x40; 0x40 & 0x140 is nonzero,
                // so visibility updates, while 0x40 & 0x104 is zero, so the back listener is not
                // reassigned.
                com.ralberel.sli.utils.BindingAdaptersKt.bindIsVisibleOrGone(this.backButton, viewModelIsBackButtonVisible);
            }
            if ((dirtyFlags & 0x108) != 0) {
                this.createAccount.setOnClickListener(createAccountClickListener);
            }
            if ((dirtyFlags & 0x180) != 0) {
                this.login.setOnClickListener(loginClickListener);
            }
            if ((dirtyFlags & 0x120) != 0) {
                this.passwordHelp.setOnClickListener(passwordHelpClickListener);
            }
            if ((dirtyFlags & 0x102) != 0) {
                // The library adapter skips the write when the text is unchanged, which keeps an
                // input from being reset while the user types the same value.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, password);
            }
            if ((dirtyFlags & 0x110) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usernameInput, username);
            }
        // Runs the child's pending bindings last, after this binding's own views, on every pass
        // whatever the flags.
        executeBindingsOn(progress);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progress
        flag 1 (0x2L): password
        flag 2 (0x4L): backClickListener
        flag 3 (0x8L): createAccountClickListener
        flag 4 (0x10L): username
        flag 5 (0x20L): passwordHelpClickListener
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): loginClickListener
        flag 8 (0x100L): invalidateAll
    flag mapping end*/
}
