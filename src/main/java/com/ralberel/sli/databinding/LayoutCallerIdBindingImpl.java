/*
 * Drives the caller id row: a TextView shows info.getName(), and an ImageView takes the lock click
 * listener and is visible only while the encrypted LiveData holds true. The setters for encrypted,
 * info and the listener each set their own dirty bit (0x1, 0x2, 0x4) and request a rebind.
 * LiveData updates arrive through onFieldChange and set 0x1. executeBindings takes and clears the
 * flags, then touches each view only when its bit or the full-refresh bit 0x8 is set. viewModel is
 * stored without any rebind.
 */
package com.ralberel.sli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralberel.sli.BR;

/** Binds the caller id: the name from info and the lock, shown while encrypted is true. */
@SuppressWarnings("unchecked")
public class LayoutCallerIdBindingImpl extends LayoutCallerIdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No includes and no id-only views: all three views are found through their binding tags
        // in slots 0 to 2.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;

    public LayoutCallerIdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutCallerIdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the encrypted LiveData.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit, so every view is rebound on the next pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.ralberel.sli.viewmodels.VideoConferenceViewModel) variable);
        }
        else if (BR.info == variableId) {
            setInfo((com.ralberel.sli.model.CallInfo) variable);
        }
        else if (BR.encrypted == variableId) {
            setEncrypted((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        else if (BR.lockIconClickListener == variableId) {
            setLockIconClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ralberel.sli.viewmodels.VideoConferenceViewModel ViewModel) {
        // Only stored: no bit is set and no view depends on it.
        this.mViewModel = ViewModel;
    }
    @Override
    public void setInfo(@Nullable com.ralberel.sli.model.CallInfo Info) {
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }
    @Override
    public void setEncrypted(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> Encrypted) {
        // Registers the LiveData as local field 0 and drops any previous one; null just
        // unregisters.
        updateLiveDataRegistration(0, Encrypted);
        this.mEncrypted = Encrypted;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.encrypted);
        super.requestRebind();
    }
    @Override
    public void setLockIconClickListener(@Nullable android.view.View.OnClickListener LockIconClickListener) {
        this.mLockIconClickListener = LockIconClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.lockIconClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEncrypted((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEncrypted(androidx.lifecycle.LiveData<java.lang.Boolean> Encrypted, int fieldId) {
        // Only a whole-value change (BR._all) marks the encrypted bit; other ids return false.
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
        synchronized(this) {
            // Snapshot and clear under the lock, so changes made during binding are kept for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> encrypted = mEncrypted;
        com.ralberel.sli.model.CallInfo info = mInfo;
        android.view.View.OnClickListener lockIconClickListener = mLockIconClickListener;
        java.lang.Boolean encryptedGetValue = null;
        int encryptedViewVISIBLEViewGONE = 0;
        java.lang.String infoName = null;

        // 0x9 is encrypted 0x1 plus full 0x8. For example, setInfo alone sets 0x2, and 0x2 & 0x9
        // is 0, so the LiveData is not read.
        if ((dirtyFlags & 0x9L) != 0) {
                if (encrypted != null) {
                    // read encrypted.getValue()
                    encryptedGetValue = encrypted.getValue();
                }
                // A null LiveData or a null value hides the lock; only true shows it.
                encryptedViewVISIBLEViewGONE = ((java.lang.Boolean.TRUE.equals(encryptedGetValue)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0xa is info 0x2 plus full 0x8. A null info leaves infoName null, which is passed to the
        // TextView as it is.
        if ((dirtyFlags & 0xaL) != 0) {
                if (info != null) {
                    // read info.getName()
                    infoName = info.getName();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The adapter leaves the TextView alone when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, infoName);
        }
        // 0xc is listener 0x4 plus full 0x8. The listener and the visibility both target the same
        // lock ImageView.
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView2.setOnClickListener(lockIconClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.mboundView2.setVisibility(encryptedViewVISIBLEViewGONE);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): encrypted
        flag 1 (0x2L): info
        flag 2 (0x4L): lockIconClickListener
        flag 3 (0x8L): null
    flag mapping end*/
}
