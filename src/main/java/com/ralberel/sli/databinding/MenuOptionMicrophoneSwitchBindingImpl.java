/*
 * Keeps the drawer's microphone switch and a MutableLiveData<Boolean> mute value in step.
 * Assigning the LiveData observes it in local slot 0 and sets dirty flag 0. A change in its value
 * sets the same flag, and either one leads to a rebind that copies the value into the switch. The
 * first pass also sets a checked-change listener on the switch that writes each user flip back
 * into the LiveData. All flag reads and writes go through mDirtyFlags under the binding's own
 * lock.
 */
package com.ralberel.sli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralberel.sli.BR;

/** Binds the drawer's microphone switch two-way to isMuted. */
@SuppressWarnings("unchecked")
public class MenuOptionMicrophoneSwitchBindingImpl extends MenuOptionMicrophoneSwitchBinding  {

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
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> isMuted = mIsMuted;

            // With no LiveData bound, the flip stays on the switch only and nothing is stored.
            if (isMuted != null) {
                // setValue must run on the main thread, where the checked-change listener fires.
                // The LiveData then reports back, and the rebind finds the switch already
                // matching.
                isMuted.setValue(callbackArg_0);
            }
        }
    };

    public MenuOptionMicrophoneSwitchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of views to map. With no includes and no id-only views, slot 0 holds
        // the tagged switch.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private MenuOptionMicrophoneSwitchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used for the observed mute LiveData.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.SwitchCompat) bindings[0]
            );
        // Clears the tag the layout carried for binding lookup, then records this binding on the
        // root.
        this.toggle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than adding to them. 0x2 alone still passes the
                // 0x3 mask in executeBindings, so the value is reread and the listener is set
                // again.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter call or LiveData change until executeBindings takes and clears
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false to the caller. A value that is not a MutableLiveData fails
        // the cast.
        if (BR.isMuted == variableId) {
            setIsMuted((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsMuted(@Nullable androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsMuted) {
        // Swaps the LiveData observed in slot 0 and drops the old one. Its changes reach the
        // switch only while a lifecycle owner is set on the binding.
        updateLiveDataRegistration(0, IsMuted);
        this.mIsMuted = IsMuted;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isMuted);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIsMuted((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsMuted(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsMuted, int fieldId) {
        // Only a whole-object change sets flag 0. Returning true makes the base class schedule a
        // rebind, while other field ids are ignored.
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
        // Takes the flags and clears them under the lock. A change that arrives during the pass
        // sets fresh flags and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> isMuted = mIsMuted;
        java.lang.Boolean isMutedGetValue = null;
        boolean isMutedChecked = false;

        if ((dirtyFlags & 0x3L) != 0) {
                if (isMuted != null) {
                    // read isMuted.getValue()
                    isMutedGetValue = isMuted.getValue();
                }
                // A null LiveData and a null value both show as unchecked.
                isMutedChecked = java.lang.Boolean.TRUE.equals(isMutedGetValue);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Set only on a change, so writing the user's flip back does not loop.
            if (this.toggle.isChecked() != isMutedChecked) {
                this.toggle.setChecked(isMutedChecked);
            }
        }
        // For example, after setIsMuted the flags are 0x1, and 0x1 & 0x2 is 0, so the listener is
        // not set again. After invalidateAll the flags are 0x2, so it is.
        if ((dirtyFlags & 0x2L) != 0) {
            this.toggle.setOnCheckedChangeListener((buttonView, isChecked) -> toggleandroidCheckedAttrChanged.onChange());
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isMuted
        flag 1 (0x2L): null
    flag mapping end*/
}
