/*
 * Binds one contact list row: a photo, a name and a number inside a root ConstraintLayout, plus an
 * included header and an included footer. Six variables are set through setters, directly or by BR
 * id through setVariable. Each setter marks its own bit in mDirtyFlags and asks for a rebind.
 * executeBindings then applies only the changes whose bits are set, including handing the header
 * text and the footer click listener to the included bindings. It ends by running the bindings of
 * those included layouts. Bit 0x100 stands for a full refresh and is part of every view mask.
 */
package com.ralberel.sli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralberel.sli.BR;

@SuppressWarnings("unchecked")
public class ListItemContactBindingImpl extends ListItemContactBinding {

    /**
     * Slots 0–6. The root in slot 0 includes the header layout at slot 4 and the footer layout at
     * slot 5.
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
        // The container with the contact_name_number_layout id is matched by id and placed in slot
        // 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ralberel.sli.R.id.contact_name_number_layout, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ListItemContactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ListItemContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 local fields are the header binding (id 0) and the footer binding (id 1). The
        // argument order must match the superclass constructor: footer, header, name, container,
        // number, photo.
        super(bindingComponent, root, 2
            , (com.ralberel.sli.databinding.ListItemContactFooterBinding) bindings[5]
            , (com.ralberel.sli.databinding.ListItemContactHeaderBinding) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            );
        // Registers both included bindings as children, so that their invalidation comes back
        // through onFieldChange.
        setContainedBinding(this.contactGroupFooter);
        setContainedBinding(this.contactGroupHeader);
        this.contactName.setTag(null);
        this.contactNumber.setTag(null);
        this.contactPhoto.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags from all ones to just 0x100, so the first pass writes every view once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-refresh bit is set. Its presence in every mask makes each view
                // update on the next pass.
                mDirtyFlags = 0x100L;
        }
        contactGroupHeader.invalidateAll();
        contactGroupFooter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Also true while either included layout has unexecuted bindings, even when this row's own
        // bits are all clear.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contactGroupHeader.hasPendingBindings()) {
            return true;
        }
        if (contactGroupFooter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for the six ids handled here. Any other id leaves the binding
        // unchanged.
        boolean variableSet = true;
        if (BR.bodyClickListener == variableId) {
            setBodyClickListener((View.OnClickListener) variable);
        }
        else if (BR.showHeader == variableId) {
            // showHeader is unboxed, so passing null for it throws NullPointerException.
            setShowHeader((boolean) variable);
        }
        else if (BR.contact == variableId) {
            setContact((com.ralberel.sli.model.contact.Contact) variable);
        }
        else if (BR.headerText == variableId) {
            setHeaderText((String) variable);
        }
        else if (BR.footerClickListener == variableId) {
            setFooterClickListener((View.OnClickListener) variable);
        }
        else if (BR.phoneNumber == variableId) {
            setPhoneNumber((String) variable);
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
    public void setContact(@Nullable com.ralberel.sli.model.contact.Contact Contact) {
        this.mContact = Contact;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.contact);
        super.requestRebind();
    }
    @Override
    public void setHeaderText(@Nullable String HeaderText) {
        this.mHeaderText = HeaderText;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.headerText);
        super.requestRebind();
    }
    @Override
    public void setFooterClickListener(@Nullable View.OnClickListener FooterClickListener) {
        // Stored here, but it takes effect only when executeBindings passes it on to the footer
        // binding's setClickListener.
        this.mFooterClickListener = FooterClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.footerClickListener);
        super.requestRebind();
    }
    @Override
    public void setPhoneNumber(@Nullable String PhoneNumber) {
        this.mPhoneNumber = PhoneNumber;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.phoneNumber);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        contactGroupHeader.setLifecycleOwner(lifecycleOwner);
        contactGroupFooter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContactGroupHeader((com.ralberel.sli.databinding.ListItemContactHeaderBinding) object, fieldId);
            case 1 :
                return onChangeContactGroupFooter((com.ralberel.sli.databinding.ListItemContactFooterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContactGroupHeader(com.ralberel.sli.databinding.ListItemContactHeaderBinding ContactGroupHeader, int fieldId) {
        // Only a BR._all change of the header binding sets 0x1. No view mask below includes 0x1 or
        // 0x2, so such a change only leads to executeBindingsOn.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContactGroupFooter(com.ralberel.sli.databinding.ListItemContactFooterBinding ContactGroupFooter, int fieldId) {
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
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock. A setter that races with this pass
        // leaves its bit set, and that triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the lock is released, so a value can be newer than the bits
        // that were copied. The next pass still catches its bit.
        android.view.View.OnClickListener bodyClickListener = mBodyClickListener;
        boolean showHeader = mShowHeader;
        com.ralberel.sli.model.contact.Contact contact = mContact;
        java.lang.String headerText = mHeaderText;
        android.view.View.OnClickListener footerClickListener = mFooterClickListener;
        java.lang.String phoneNumber = mPhoneNumber;
        int showHeaderViewVISIBLEViewINVISIBLE = 0;
        java.lang.String contactNameContactDisplayName = null;

        // Mask 0x108 is showHeader or full refresh. For example, setShowHeader(false) alone gives
        // 0x8, and 0x8 & 0x108 is nonzero, so the visibility becomes INVISIBLE.
        if ((dirtyFlags & 0x108L) != 0) {
            if((dirtyFlags & 0x108L) != 0) {
                if(showHeader) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            showHeaderViewVISIBLEViewINVISIBLE = ((showHeader) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Mask 0x110 is contact or full refresh. When contact is null, the name text is set to
        // null.
        if ((dirtyFlags & 0x110L) != 0) {
                if(contact != null) {
                        // read contact.displayName
                    contactNameContactDisplayName = contact.getDisplayName();
                }
        }

        // Mask 0x140 is footerClickListener or full refresh. A null listener is passed to the
        // footer as well.
        if ((dirtyFlags & 0x140L) != 0) {
            this.contactGroupFooter.setClickListener(footerClickListener);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            this.contactGroupHeader.getRoot().setVisibility(showHeaderViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            // Mask 0x120. The header text goes to the included header binding, which then applies
            // it in its own executeBindings.
            this.contactGroupHeader.setHeaderText(headerText);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contactName, contactNameContactDisplayName);
            // The photo adapter gets the contact object itself, with true and a null IconType.
            com.ralberel.sli.utils.BindingAdaptersKt.bindImageFromFileOrTile(this.contactPhoto, contact, true, (com.ralberel.sli.drawables.IconType) null);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // Mask 0x180 is phoneNumber or full refresh. setTextOrGone receives the string as it
            // is, null included.
            com.ralberel.sli.utils.BindingAdaptersKt.setTextOrGone(this.contactNumber, phoneNumber);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            // Mask 0x104 is bodyClickListener or full refresh. The listener is set on the row's
            // root layout.
            this.mboundView0.setOnClickListener(bodyClickListener);
        }
        // The included bindings run last, after the header text and footer listener above have
        // been handed to them.
        executeBindingsOn(contactGroupHeader);
        executeBindingsOn(contactGroupFooter);
    }
    /**
     * Bits: 0x1 header binding, 0x2 footer binding, 0x4 body listener, 0x8 showHeader, 0x10
     * contact, 0x20 headerText, 0x40 footer listener, 0x80 phoneNumber, 0x100 full refresh.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
