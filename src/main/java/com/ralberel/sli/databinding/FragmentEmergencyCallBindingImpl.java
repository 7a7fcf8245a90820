/*
 * Maps the emergency call fragment's views into fields and applies one variable,
 * learnMoreOnClickListener, to the learnMore button. The setter sets bit 0x2 and requests a
 * rebind, and invalidateAll sets 0x4. executeBindings installs the listener when either bit is
 * set. There are no observed fields, so onFieldChange always reports no change, and the view model
 * is only stored.
 */
package com.ralberel.sli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralberel.sli.BR;
import com.ralberel.sli.R;

/**
 * Binds the emergency call screen: the learn-more click listener. viewModel is only stored.
 */
public class FragmentEmergencyCallBindingImpl extends FragmentEmergencyCallBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no includes. Slot 0 is the root, slot 1 is learnMore (found through its
        // binding tag), and the id-only views take slots 2 to 7, which the constructor casts in
        // its own parameter order.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_logo, 2);
        sViewsWithIds.put(R.id.privacy_text, 3);
        sViewsWithIds.put(R.id.dialpad_container, 4);
        sViewsWithIds.put(R.id.dialpad_view, 5);
        sViewsWithIds.put(R.id.call_fab, 6);
        sViewsWithIds.put(R.id.video_privacy_fab, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentEmergencyCallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 covers slot 0 through slot 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentEmergencyCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields: neither variable is LiveData or observable.
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            );
        this.learnMore.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidateAll bit named in the flag mapping.
                mDirtyFlags = 0x4L;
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
            setViewModel((com.ralberel.sli.viewmodels.EmergencyCallViewModel) variable);
        }
        else if (BR.learnMoreOnClickListener == variableId) {
            setLearnMoreOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ralberel.sli.viewmodels.EmergencyCallViewModel ViewModel) {
        // Only stored, with no dirty bit and no rebind, because no binding expression reads it.
        this.mViewModel = ViewModel;
    }
    @Override
    public void setLearnMoreOnClickListener(@Nullable android.view.View.OnClickListener LearnMoreOnClickListener) {
        this.mLearnMoreOnClickListener = LearnMoreOnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property listeners, then schedules executeBindings to apply the new listener.
        notifyPropertyChanged(BR.learnMoreOnClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because nothing is registered as an observed field.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener learnMoreOnClickListener = mLearnMoreOnClickListener;

            // 0x6 is the listener bit 0x2 plus the full bit 0x4. A null listener is passed on as
            // it is.
            if ((dirtyFlags & 0x6) != 0) {
                this.learnMore.setOnClickListener(learnMoreOnClickListener);
            }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): learnMoreOnClickListener
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
