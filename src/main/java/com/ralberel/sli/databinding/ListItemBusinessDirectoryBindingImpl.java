/*
 * Binds one business-directory list row: a root ConstraintLayout with an image, a name and a
 * number, plus an included header binding and an included footer binding. Each setter stores its
 * value, sets one bit in mDirtyFlags and asks for a rebind. executeBindings later takes a snapshot
 * of the bits and touches only the views whose inputs changed, then runs the two included
 * bindings. The 0x80 bit marks a full refresh. It is part of every view mask, so invalidateAll
 * updates every view.
 */
package com.ralberel.sli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralberel.sli.BR;

@SuppressWarnings("unchecked")
public class ListItemBusinessDirectoryBindingImpl extends ListItemBusinessDirectoryBinding {

    /**
     * Seven binding slots. Slot 0 is the root, which includes the header layout into slot 4 and
     * the footer layout into slot 5.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"list_item_contact_header", "list_item_contact_footer"},
            new int[] {4, 5},
            new int[] {com.ralberel.sli.R.layout.list_item_contact_header,
                com.ralberel.sli.R.layout.list_item_contact_footer});
        // The name/number container is found by its view id, not by a binding tag, and goes into
        // slot 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ralberel.sli.R.id.contact_name_number_layout, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ListItemBusinessDirectoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 7-element array, indexed as the slots above,
        // which the private constructor then casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ListItemBusinessDirectoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count. Field 0 is the header binding and field 1 is the footer
        // binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.ralberel.sli.databinding.ListItemContactFooterBinding) bindings[5]
            , (com.ralberel.sli.databinding.ListItemContactHeaderBinding) bindings[4]
            );
        // Clears the tags used to locate views during mapping, so the row's views keep no binding
        // tags.
        this.contactName.setTag(null);
        this.contactNumber.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers each included binding as a child so that its invalidation reaches
        // onFieldChange.
        setContainedBinding(this.rowFooter);
        setContainedBinding(this.rowHeader);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with just the full-refresh bit and
        // schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // The included layouts are invalidated too, because executeBindingsOn runs them after this
        // row's own views.
        rowHeader.invalidateAll();
        rowFooter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this row has any dirty bit, or if either included binding still
        // has pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (rowHeader.hasPendingBindings()) {
            return true;
        }
        if (rowFooter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, and sets nothing. Each value is
        // cast to the setter's type, so a wrong type throws ClassCastException.
        boolean variableSet = true;
        if (BR.bodyClickListener == variableId) {
            setBodyClickListener((View.OnClickListener) variable);
        }
        else if (BR.showHeader == variableId) {
            // Unboxing to boolean means a null value for showHeader throws NullPointerException.
            setShowHeader((boolean) variable);
        }
        else if (BR.headerText == variableId) {
            setHeaderText((String) variable);
        }
        else if (BR.phoneNumber == variableId) {
            setPhoneNumber((String) variable);
        }
        else if (BR.directoryItem == variableId) {
            setDirectoryItem((com.ralberel.sli.model.directory.BusinessDirectory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBodyClickListener(@Nullable View.OnClickListener BodyClickListener) {
        this.mBodyClickListener = BodyClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.bodyClickListener);
        super.requestRebind();
    }
    @Override
    public void setShowHeader(boolean ShowHeader) {
        this.mShowHeader = ShowHeader;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.showHeader);
        super.requestRebind();
    }
    @Override
    public void setHeaderText(@Nullable String HeaderText) {
        this.mHeaderText = HeaderText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.headerText);
        super.requestRebind();
    }
    @Override
    public void setPhoneNumber(@Nullable String PhoneNumber) {
        this.mPhoneNumber = PhoneNumber;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.phoneNumber);
        super.requestRebind();
    }
    @Override
    public void setDirectoryItem(@Nullable com.ralberel.sli.model.directory.BusinessDirectory DirectoryItem) {
        this.mDirectoryItem = DirectoryItem;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.directoryItem);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        rowHeader.setLifecycleOwner(lifecycleOwner);
        rowFooter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRowHeader((com.ralberel.sli.databinding.ListItemContactHeaderBinding) object, fieldId);
            case 1 :
                return onChangeRowFooter((com.ralberel.sli.databinding.ListItemContactFooterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRowHeader(com.ralberel.sli.databinding.ListItemContactHeaderBinding RowHeader, int fieldId) {
        // Only a whole-binding change (BR._all) marks bit 0x1. A change to a single property of
        // the header is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRowFooter(com.ralberel.sli.databinding.ListItemContactFooterBinding RowFooter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a setter that runs during this pass
        // sets its bit again and gets another pass. Clearing after the reads would lose it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener bodyClickListener = mBodyClickListener;
        boolean showHeader = mShowHeader;
        java.lang.String headerText = mHeaderText;
        java.lang.String phoneNumber = mPhoneNumber;
        com.ralberel.sli.model.directory.BusinessDirectory directoryItem = mDirectoryItem;
        int showHeaderViewVISIBLEViewINVISIBLE = 0;
        java.lang.String contactNameDirectoryItemDisplayName = null;

        // Mask 0x88 means showHeader changed or full refresh. For example, after only
        // setPhoneNumber the snapshot is 0x20, 0x20 & 0x88 is 0, and the header visibility is left
        // alone.
        if ((dirtyFlags & 0x88L) != 0) {
            if((dirtyFlags & 0x88L) != 0) {
                if(showHeader) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // A false showHeader gives INVISIBLE, not GONE, so the header still takes up its space
            // in the row.
            showHeaderViewVISIBLEViewINVISIBLE = ((showHeader) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Mask 0xc0 is directoryItem or full refresh. A null item leaves the name as null, and
        // that null is what gets passed to setText.
        if ((dirtyFlags & 0xc0L) != 0) {
                if(directoryItem != null) {
                        // read directoryItem.displayName
                    contactNameDirectoryItemDisplayName = directoryItem.getDisplayName();
                }
        }

        if ((dirtyFlags & 0xc0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contactName, contactNameDirectoryItemDisplayName);
            // The image adapter receives the whole directory item, even when it is null, with true
            // and no IconType.
            com.ralberel.sli.utils.BindingAdaptersKt.bindImageFromFileOrTile(this.image, directoryItem, true, (com.ralberel.sli.drawables.IconType) null);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            // Mask 0xa0 is phoneNumber or full refresh. setTextOrGone is given the raw string,
            // which may be null.
            com.ralberel.sli.utils.BindingAdaptersKt.setTextOrGone(this.contactNumber, phoneNumber);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            this.mboundView0.setOnClickListener(bodyClickListener);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            this.rowHeader.getRoot().setVisibility(showHeaderViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            this.rowHeader.setHeaderText(headerText);
        }
        // Runs any pending bindings of the included header and footer after this row's own views
        // have been set.
        executeBindingsOn(rowHeader);
        executeBindingsOn(rowFooter);
    }
    /**
     * Bits: 0x1 header binding, 0x2 footer binding, 0x4 body listener, 0x8 showHeader, 0x10
     * headerText, 0x20 phoneNumber, 0x40 directoryItem, 0x80 full refresh. The all-ones start is
     * replaced in the constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
