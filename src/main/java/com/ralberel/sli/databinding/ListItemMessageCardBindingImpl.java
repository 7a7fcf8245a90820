/*
 * Binds a message card list item's views to click listeners and an image source, using the
 * androidx data binding library. Each setter stores its value, sets one bit in mDirtyFlags and
 * calls requestRebind. executeBindings later reads and clears those bits under the object lock,
 * then touches only the views whose bits are set. invalidateAll sets a bit that every view mask
 * includes, so the constructor's call to it makes the first pass bind every view.
 */
package com.ralberel.sli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralberel.sli.BR;
import com.ralberel.sli.R;

public class ListItemMessageCardBindingImpl extends ListItemMessageCardBinding  {

    /**
     * No included layouts, so the library has no child bindings to create for this card.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array that mapBindings fills; these five
        // are found by id, while slots 0 to 5 are found otherwise.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.collapsed_card, 6);
        sViewsWithIds.put(R.id.message_details, 7);
        sViewsWithIds.put(R.id.name, 8);
        sViewsWithIds.put(R.id.date, 9);
        sViewsWithIds.put(R.id.card_options, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    /**
     * mapBindings walks the view tree of root once and returns an 11-slot array, indices 0 to 10,
     * which the private constructor casts into the typed view fields.
     */
    public ListItemMessageCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ListItemMessageCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields this binding watches, so onFieldChange is never
        // reached with a real field id. The cast order must match the slot order, or a
        // ClassCastException is thrown at inflate time.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[10]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags on views that were located by tag rather than id, leaving getTag free
        // for app code.
        this.cardView.setTag(null);
        this.deleteSignmail.setTag(null);
        this.image.setTag(null);
        // Slot 1 has no field in the base class, so it is kept here; it receives the body click
        // listener.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.play.setTag(null);
        this.returnCall.setTag(null);
        // Attaches this binding to root so the library can look it up from the view later.
        setRootTag(root);
        // Runs after every field is assigned, because the scheduled pass reads all of them.
        invalidateAll();
    }

    /**
     * Overwrites rather than ORs: only flag 6 (0x40) stays set, and each mask in executeBindings
     * includes 0x40, so every guarded block runs on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Holds the same lock as the setters, so a bit set on another thread is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a generic variable id to its typed setter and returns false for ids this layout
     * does not declare. A value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.bodyClickListener == variableId) {
            setBodyClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.messageItem == variableId) {
            setMessageItem((com.ralberel.sli.model.messages.MessageItem) variable);
        }
        else if (BR.playClickListener == variableId) {
            setPlayClickListener((android.view.View.OnClickListener) variable);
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
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBodyClickListener(@Nullable android.view.View.OnClickListener BodyClickListener) {
        this.mBodyClickListener = BodyClickListener;
        synchronized(this) {
            // Flag 0 (0x1); the lock keeps this OR from racing with the read-and-clear in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bodyClickListener);
        // Asks the library to schedule executeBindings rather than binding right away, so several
        // setter calls in a row produce a single pass.
        super.requestRebind();
    }
    @Override
    public void setMessageItem(@Nullable com.ralberel.sli.model.messages.MessageItem MessageItem) {
        this.mMessageItem = MessageItem;
    }
    @Override
    public void setPlayClickListener(@Nullable android.view.View.OnClickListener PlayClickListener) {
        this.mPlayClickListener = PlayClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.playClickListener);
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies the flags and zeroes them in one locked step, so a setter running during this
        // pass sets a fresh bit for the next pass instead of having it erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener bodyClickListener = mBodyClickListener;
        android.view.View.OnClickListener playClickListener = mPlayClickListener;
        android.view.View.OnClickListener deleteClickListener = mDeleteClickListener;
        com.ralberel.sli.model.TripleListItem container = mContainer;
        android.view.View.OnClickListener callClickListener = mCallClickListener;

            // Example: after only setDeleteClickListener, dirtyFlags is 0x8; 0x8 & 0x48 is
            // nonzero, so deleteSignmail gets the listener, while 0x8 & 0x50 is zero, so the image
            // is left alone.
            if ((dirtyFlags & 0x48) != 0) {
                this.deleteSignmail.setOnClickListener(deleteClickListener);
            }
            if ((dirtyFlags & 0x50) != 0) {
                // Runs when the container bit 0x10 or the invalidate bit is set; passes a fixed
                // true and a null icon type along with the container.
                com.ralberel.sli.utils.BindingAdaptersKt.bindImageFromFileOrTile(this.image, container, true, (com.ralberel.sli.drawables.IconType)null);
            }
            if ((dirtyFlags & 0x41) != 0) {
                this.mboundView1.setOnClickListener(bodyClickListener);
            }
            if ((dirtyFlags & 0x44) != 0) {
                this.play.setOnClickListener(playClickListener);
            }
            if ((dirtyFlags & 0x60) != 0) {
                this.returnCall.setOnClickListener(callClickListener);
            }
    }

    /**
     * Always false because this binding watches no observable fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bodyClickListener
        flag 2 (0x4L): playClickListener
        flag 3 (0x8L): deleteClickListener
        flag 4 (0x10L): container
        flag 5 (0x20L): callClickListener
        flag 6 (0x40L): invalidateAll
    flag mapping end*/
}
