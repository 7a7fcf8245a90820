/*
 * Maps the inflated video conference screen into fields and keeps one image view's visibility in
 * step with a MutableLiveData<Boolean> of muted state. It also forwards invalidation, pending
 * checks and the lifecycle owner to three included bindings: caller id, share text and stats.
 * Setters and change callbacks OR bits into mDirtyFlags and request a rebind. executeBindings
 * takes and clears those bits under the lock, updates the image only when bit 0x1 or 0x20 is set,
 * then runs the included bindings. The view model is only stored and is never read here.
 */
package com.ralberel.sli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralberel.sli.BR;
import com.ralberel.sli.R;

/** Binds the in-call screen: the mute indicator follows isMuted; the includes bind with it. */
@SuppressWarnings("unchecked")
public class ActivityVideoConferenceBindingImpl extends ActivityVideoConferenceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 16 matches the slot count given to mapBindings. Each setIncludes call names which
        // container slot holds which included layout: slot 1 holds layout_stats at slot 6, and
        // slot 2 holds layout_caller_id and layout_share_text at slots 4 and 5. The constructor
        // casts exactly those slots to the included binding types.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1, 
            new String[] {"layout_stats"},
            new int[] {6},
            new int[] {R.layout.layout_stats});
        sIncludes.setIncludes(2, 
            new String[] {"layout_caller_id", "layout_share_text"},
            new int[] {4, 5},
            new int[] {R.layout.layout_caller_id,
                R.layout.layout_share_text});
        // Views that have an id but no binding expression get slots 7 to 15. The constructor casts
        // the same indices, so a slot changed here must be changed there too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_remote_view, 7);
        sViewsWithIds.put(R.id.call_status_view, 8);
        sViewsWithIds.put(R.id.self_view_container, 9);
        sViewsWithIds.put(R.id.video_self_view, 10);
        sViewsWithIds.put(R.id.switch_camera_fab, 11);
        sViewsWithIds.put(R.id.hangup_fab, 12);
        sViewsWithIds.put(R.id.more_fab, 13);
        sViewsWithIds.put(R.id.dialpad_fragment_container, 14);
        sViewsWithIds.put(R.id.nav_view, 15);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView3;

    public ActivityVideoConferenceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree from root and fills a 16-element array in which each
        // view or included binding sits at its slot index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityVideoConferenceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields: isMuted and the three includes. They match
        // localFieldId 0 to 3 in onFieldChange. The casts must follow the superclass constructor's
        // parameter order.
        super(bindingComponent, root, 4
            , (com.ralberel.sli.views.CallingOutgoingStatus) bindings[8]
            , (com.ralberel.sli.databinding.LayoutCallerIdBinding) bindings[4]
            , (android.widget.FrameLayout) bindings[14]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[12]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.ralberel.sli.databinding.LayoutStatsBinding) bindings[6]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[13]
            , (com.google.android.material.navigation.NavigationView) bindings[15]
            , (android.widget.FrameLayout) bindings[9]
            , (com.ralberel.sli.databinding.LayoutShareTextBinding) bindings[5]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[11]
            , (com.ralberel.sli.video.TextureMediaPlayer) bindings[7]
            , (com.ralberel.sli.views.SelfViewSurfaceView) bindings[10]
            );
        // Registers each included binding as contained in this one, so it is driven through this
        // binding's rebind passes.
        setContainedBinding(this.callerId);
        // Clears the binding tag that mapBindings used to find the view, leaving the view's tag
        // free.
        this.drawerLayout.setTag(null);
        this.inCallContainer.setTag(null);
        this.informationScreen.setTag(null);
        setContainedBinding(this.layoutStats);
        // The mute indicator; it is the only view this class updates itself.
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setContainedBinding(this.shareTextLayout);
        setRootTag(root);
        // Runs last because executeBindings reads mboundView3 and the included bindings, which
        // must all be assigned first.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: 0x20 is the full-refresh bit. executeBindings tests
                // 0x21, so this alone refreshes the mute icon.
                mDirtyFlags = 0x20L;
        }
        // The included bindings are invalidated too, so one call redraws the whole tree.
        callerId.invalidateAll();
        shareTextLayout.invalidateAll();
        layoutStats.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work is reported if this binding or any include still has dirty bits; the
            // first hit returns.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (callerId.hasPendingBindings()) {
            return true;
        }
        if (shareTextLayout.hasPendingBindings()) {
            return true;
        }
        if (layoutStats.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids make this return false, which tells the caller the variable is not part of
        // this layout.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.ralberel.sli.viewmodels.VideoConferenceViewModel) variable);
        }
        else if (BR.isMuted == variableId) {
            setIsMuted((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ralberel.sli.viewmodels.VideoConferenceViewModel ViewModel) {
        // Only stored: no dirty bit is set and no rebind is requested, so setting the view model
        // by itself never changes a view.
        this.mViewModel = ViewModel;
    }
    @Override
    public void setIsMuted(@Nullable androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsMuted) {
        // Observes the LiveData as local field 0 and drops any earlier registration; passing null
        // only unregisters. Updates then arrive through onFieldChange case 0, which needs a
        // lifecycle owner set to be observed.
        updateLiveDataRegistration(0, IsMuted);
        this.mIsMuted = IsMuted;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isMuted);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner down lets the includes observe their own LiveData variables as well.
        super.setLifecycleOwner(lifecycleOwner);
        callerId.setLifecycleOwner(lifecycleOwner);
        shareTextLayout.setLifecycleOwner(lifecycleOwner);
        layoutStats.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIsMuted((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeCallerId((com.ralberel.sli.databinding.LayoutCallerIdBinding) object, fieldId);
            case 2 :
                return onChangeShareTextLayout((com.ralberel.sli.databinding.LayoutShareTextBinding) object, fieldId);
            case 3 :
                return onChangeLayoutStats((com.ralberel.sli.databinding.LayoutStatsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsMuted(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsMuted, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit and returns true. Any other field id
        // returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bits 0x2, 0x4 and 0x8 record changes in the includes. executeBindings tests none of them
     * itself, because the includes bind through executeBindingsOn.
     */
    private boolean onChangeCallerId(com.ralberel.sli.databinding.LayoutCallerIdBinding CallerId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShareTextLayout(com.ralberel.sli.databinding.LayoutShareTextBinding ShareTextLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutStats(com.ralberel.sli.databinding.LayoutStatsBinding LayoutStats, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change arriving during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> isMuted = mIsMuted;
        java.lang.Boolean isMutedGetValue = null;
        int isMutedViewVISIBLEViewGONE = 0;

        // 0x21 is the isMuted bit 0x1 plus the full bit 0x20. For example, setIsMuted sets 0x1,
        // and 0x1 & 0x21 is non-zero, so the icon updates. A caller id change sets 0x2, and 0x2 &
        // 0x21 is 0, so the icon is left alone.
        if ((dirtyFlags & 0x21L) != 0) {
                if (isMuted != null) {
                    // read isMuted.getValue()
                    isMutedGetValue = isMuted.getValue();
                }
                // A null LiveData or a null value fails TRUE.equals and gives GONE; only a true
                // value shows the icon.
                isMutedViewVISIBLEViewGONE = ((java.lang.Boolean.TRUE.equals(isMutedGetValue)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.mboundView3.setVisibility(isMutedViewVISIBLEViewGONE);
        }
        // The includes are bound after this layout's own view, each one only if it has pending
        // work.
        executeBindingsOn(callerId);
        executeBindingsOn(shareTextLayout);
        executeBindingsOn(layoutStats);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isMuted
        flag 1 (0x2L): callerId
        flag 2 (0x4L): shareTextLayout
        flag 3 (0x8L): layoutStats
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
