/*
 * Keeps the drawer's video privacy switch and a MutableLiveData<Boolean> in step. Assigning the
 * LiveData observes it in local slot 0 and sets dirty flag 0, and each change of its value sets
 * that flag again. The rebind that follows runs executeBindings, which copies the value into the
 * switch. The first pass, and any pass after invalidateAll, sets the checked-change listener that
 * sends user flips back through toggleandroidCheckedAttrChanged into the LiveData. Flags live in
 * mDirtyFlags and are touched only under the binding's lock.
 */
package com.ralberel.sli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralberel.sli.BR;

/** Binds the drawer's video privacy switch two-way to videoPrivacyEnabled. */
@SuppressWarnings("unchecked")
public class MenuOptionVideoSwitchBindingImpl extends MenuOptionVideoSwitchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener toggleandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = toggle.isChecked();
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> videoPrivacyEnabled = mVideoPrivacyEnabled;

            // When no LiveData is bound, the user's flip is kept by the switch alone.
            if (videoPrivacyEnabled != null) {
                // setValue needs the main thread, which is where the checked-change listener runs.
                // The LiveData change then comes back as flag 0, and the following pass sees the
                // switch already matching and leaves it alone.
                videoPrivacyEnabled.setValue(callbackArg_0);
            }
        }
    };

    public MenuOptionVideoSwitchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps one view. No includes and no id-only views, so slot 0 is the tagged switch.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private MenuOptionVideoSwitchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, filled by the privacy LiveData.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.SwitchCompat) bindings[0]
            );
        // Drops the lookup tag from the switch and stores this binding on the root.
        this.toggle.setTag(null);
        setRootTag(root);
        // Sets flag 1 so the first pass both reads the value and installs the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the flags. 0x2 still passes the 0x3 mask, so the value is reread
                // as well.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from a setter call or LiveData change until executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false. A value of another type fails the cast with ClassCastException.
        if (BR.videoPrivacyEnabled == variableId) {
            setVideoPrivacyEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVideoPrivacyEnabled(@Nullable androidx.lifecycle.MutableLiveData<java.lang.Boolean> VideoPrivacyEnabled) {
        // Stops observing the previous LiveData in slot 0 and observes the new one. Updates only
        // flow while the binding has a lifecycle owner.
        updateLiveDataRegistration(0, VideoPrivacyEnabled);
        this.mVideoPrivacyEnabled = VideoPrivacyEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.videoPrivacyEnabled);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVideoPrivacyEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVideoPrivacyEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VideoPrivacyEnabled, int fieldId) {
        // Only a whole-object change sets flag 0. Returning true asks the base class to schedule a
        // rebind, and any other field id returns false.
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
        // Takes and clears the flags under the lock, so a change made during this pass gets a
        // fresh pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> videoPrivacyEnabled = mVideoPrivacyEnabled;
        java.lang.Boolean videoPrivacyEnabledGetValue = null;
        boolean videoPrivacyEnabledChecked = false;

        // For example, flags 0x1 & 0x3 is 0x1, which is nonzero, so the value is read. A null
        // LiveData or null value gives false, leaving the switch unchecked.
        if ((dirtyFlags & 0x3L) != 0) {
                if (videoPrivacyEnabled != null) {
                    // read videoPrivacyEnabled.getValue()
                    videoPrivacyEnabledGetValue = videoPrivacyEnabled.getValue();
                }
                videoPrivacyEnabledChecked = java.lang.Boolean.TRUE.equals(videoPrivacyEnabledGetValue);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Set only on a change, so writing the user's flip back does not loop.
            if (this.toggle.isChecked() != videoPrivacyEnabledChecked) {
                this.toggle.setChecked(videoPrivacyEnabledChecked);
            }
        }
        // Runs only when flag 1 is set: the first pass or after invalidateAll, not after a plain
        // value change.
        if ((dirtyFlags & 0x2L) != 0) {
            this.toggle.setOnCheckedChangeListener((buttonView, isChecked) -> toggleandroidCheckedAttrChanged.onChange());
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): videoPrivacyEnabled
        flag 1 (0x2L): null
    flag mapping end*/
}
