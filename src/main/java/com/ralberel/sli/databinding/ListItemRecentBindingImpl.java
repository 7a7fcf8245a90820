/*
 * Binds a recent-call list item's views to click listeners, call history text and an image source,
 * using the androidx data binding library. Each setter records which input changed by OR-ing one
 * bit into mDirtyFlags and then requests a rebind. executeBindings snapshots and clears those bits
 * under the object lock, reads the call history item only when its bit is set, and updates only
 * the views whose masks match. invalidateAll sets bit 8 (0x100), which every mask includes, and
 * the constructor calls it so the first pass binds every view.
 */
package com.ralberel.sli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralberel.sli.BR;
import com.ralberel.sli.R;

public class ListItemRecentBindingImpl extends ListItemRecentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Four views are located by id into slots 10 to 13; the other slots, 0 to 9, are filled by
        // mapBindings without an entry here.
        sViewsWithIds.put(R.id.recents_details, 10);
        sViewsWithIds.put(R.id.recents_item_name, 11);
        sViewsWithIds.put(R.id.call_type_icons, 12);
        sViewsWithIds.put(R.id.card_options, 13);
    }

    /**
     * Requests a 14-slot array, one slot per bound view, indices 0 to 13.
     */
    public ListItemRecentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ListItemRecentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields; slot 1 is the collapsed card ConstraintLayout, whose click goes to
        // the body listener.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (com.ralberel.sli.views.CallTypeIconsView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags on the views that carry bindings, so their tags are free for app code.
        this.addContact.setTag(null);
        this.cardView.setTag(null);
        this.collapsedCard.setTag(null);
        this.recentsBlockNumber.setTag(null);
        this.recentsDelete.setTag(null);
        this.recentsDial.setTag(null);
        this.recentsItemDate.setTag(null);
        this.recentsItemDuration.setTag(null);
        this.recentsItemImage.setTag(null);
        this.viewContact.setTag(null);
        setRootTag(root);
        // Called last, so the scheduled pass sees every view field assigned.
        invalidateAll();
    }

    /**
     * Sets only bit 8; every mask in executeBindings includes 0x100, so one pass rebinds all
     * views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit remains set, meaning a pass is scheduled but has not yet run.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for an id this layout does not use, so the caller can tell the variable was
     * ignored; a wrong value type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.contactAddViewClickListener == variableId) {
            setContactAddViewClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.recentsItem == variableId) {
            setRecentsItem((com.ralberel.sli.model.callhistory.CallHistoryItem) variable);
        }
        else if (BR.blockClickListener == variableId) {
            setBlockClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.deleteClickListener == variableId) {
            setDeleteClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.container == variableId) {
            setContainer((com.ralberel.sli.model.TripleListItem) variable);
        }
        else if (BR.callClickListener == variableId) {
            setCallClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.bodyClickListener == variableId) {
            setBodyClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.recentsDate == variableId) {
            setRecentsDate((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flag 0 (0x1); this one listener drives two views, addContact and viewContact.
     */
    @Override
    public void setContactAddViewClickListener(@Nullable android.view.View.OnClickListener ContactAddViewClickListener) {
        this.mContactAddViewClickListener = ContactAddViewClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.contactAddViewClickListener);
        super.requestRebind();
    }
    /**
     * Flag 1 (0x2); the item's date and duration are read from it on the next pass.
     */
    @Override
    public void setRecentsItem(@Nullable com.ralberel.sli.model.callhistory.CallHistoryItem RecentsItem) {
        this.mRecentsItem = RecentsItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.recentsItem);
        super.requestRebind();
    }
    @Override
    public void setBlockClickListener(@Nullable android.view.View.OnClickListener BlockClickListener) {
        this.mBlockClickListener = BlockClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.blockClickListener);
        super.requestRebind();
    }
    @Override
    public void setDeleteClickListener(@Nullable android.view.View.OnClickListener DeleteClickListener) {
        this.mDeleteClickListener = DeleteClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.deleteClickListener);
        super.requestRebind();
    }
    @Override
    public void setContainer(@Nullable com.ralberel.sli.model.TripleListItem Container) {
        this.mContainer = Container;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.container);
        super.requestRebind();
    }
    @Override
    public void setCallClickListener(@Nullable android.view.View.OnClickListener CallClickListener) {
        this.mCallClickListener = CallClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.callClickListener);
        super.requestRebind();
    }
    @Override
    public void setBodyClickListener(@Nullable android.view.View.OnClickListener BodyClickListener) {
        this.mBodyClickListener = BodyClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.bodyClickListener);
        super.requestRebind();
    }
    @Override
    public void setRecentsDate(@Nullable java.lang.String RecentsDate) {
        this.mRecentsDate = RecentsDate;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read-and-clear under the lock, so a setter call made while this pass runs leaves its bit
        // for the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener contactAddViewClickListener = mContactAddViewClickListener;
        com.ralberel.sli.model.callhistory.CallHistoryItem recentsItem = mRecentsItem;
        android.view.View.OnClickListener blockClickListener = mBlockClickListener;
        android.view.View.OnClickListener deleteClickListener = mDeleteClickListener;
        com.ralberel.sli.model.TripleListItem container = mContainer;
        android.view.View.OnClickListener callClickListener = mCallClickListener;
        android.view.View.OnClickListener bodyClickListener = mBodyClickListener;

        // Both strings start null, so with a null recentsItem the date and duration views are set
        // to null text.
        java.lang.String recentsItemCallDatetimeRecentsItemGetCallDateTime = null;
        java.lang.String recentsItemCallDuration = null;
        // Reads the item only when its bit or the invalidate bit is set, so an unrelated listener
        // change does not call its getters.
        if ((dirtyFlags & 0x102) != 0) {
                if (recentsItem != null) {
                        // read recentsItem.callDateTime
                        recentsItemCallDatetimeRecentsItemGetCallDateTime = recentsItem.getCallDateTime();

                        // read recentsItem.callDuration
                        recentsItemCallDuration = recentsItem.getCallDuration();
                }
        }
            // One mask, 0x101, covers both contact views because they share a listener.
            if ((dirtyFlags & 0x101) != 0) {
                this.addContact.setOnClickListener(contactAddViewClickListener);
                this.viewContact.setOnClickListener(contactAddViewClickListener);
            }
            // Bit 6 (0x40) is the body listener; it goes on the collapsed card in slot 1.
            if ((dirtyFlags & 0x140) != 0) {
                this.collapsedCard.setOnClickListener(bodyClickListener);
            }
            if ((dirtyFlags & 0x104) != 0) {
                this.recentsBlockNumber.setOnClickListener(blockClickListener);
            }
            if ((dirtyFlags & 0x108) != 0) {
                this.recentsDelete.setOnClickListener(deleteClickListener);
            }
            if ((dirtyFlags & 0x120) != 0) {
                this.recentsDial.setOnClickListener(callClickListener);
            }
            // Same mask as the read above, so the strings written here were freshly read in this
            // pass. Example: flags 0x2 give 0x2 & 0x102 nonzero, so both texts update, while 0x2 &
            // 0x110 is zero, so the image is skipped.
            if ((dirtyFlags & 0x102) != 0) {
                // The library adapter leaves the view alone when the new text equals the current
                // text.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recentsItemDate, recentsItemCallDatetimeRecentsItemGetCallDateTime);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recentsItemDuration, recentsItemCallDuration);
            }
            if ((dirtyFlags & 0x110) != 0) {
                // Runs on container bit 0x10 or invalidate; passes the container with a fixed true
                // and a null icon type.
                com.ralberel.sli.utils.BindingAdaptersKt.bindImageFromFileOrTile(this.recentsItemImage, container, true, (com.ralberel.sli.drawables.IconType)null);
            }
    }

    /**
     * No observable fields are registered, so no field change can trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contactAddViewClickListener
        flag 1 (0x2L): recentsItem
        flag 2 (0x4L): blockClickListener
        flag 3 (0x8L): deleteClickListener
        flag 4 (0x10L): container
        flag 5 (0x20L): callClickListener
        flag 6 (0x40L): bodyClickListener
        flag 8 (0x100L): invalidateAll
    flag mapping end*/
}
