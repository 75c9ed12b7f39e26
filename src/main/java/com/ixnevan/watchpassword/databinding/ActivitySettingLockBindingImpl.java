/*
 * Binds the setting-lock activity layout's views to typed fields and treats the included balloon
 * layout as its own nested binding. Static tables map each view id to a slot in a bindings array,
 * and the private constructor casts those slots into the superclass fields. A 64-bit dirty mask
 * records pending work: bit 0 is set when the balloon reports a change on field 0, and bit 1 is
 * set by invalidateAll. executeBindings clears the mask and then forwards the pass to the balloon.
 */
package com.ixnevan.watchpassword.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixnevan.watchpassword.R;

public class ActivitySettingLockBindingImpl extends ActivitySettingLockBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 10 to match the ten slots that mapBindings fills. setIncludes on index 0, the
        // root, puts the layout_balloon include into slot 1.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_balloon"},
            new int[] {1},
            new int[] {R.layout.layout_balloon});
        // Slots 2 to 9 are cast positionally in the private constructor, so changing an index here
        // must be mirrored there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivCharacter, 2);
        sViewsWithIds.put(R.id.ivClock, 3);
        sViewsWithIds.put(R.id.lockView, 4);
        sViewsWithIds.put(R.id.guideline1, 5);
        sViewsWithIds.put(R.id.tvText, 6);
        sViewsWithIds.put(R.id.tvTextSub, 7);
        sViewsWithIds.put(R.id.btnSubmit, 8);
        sViewsWithIds.put(R.id.guideline2, 9);
    }

    public ActivitySettingLockBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree once and returns a 10-element array, which the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySettingLockBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, leaving a single observed slot, 0, for the balloon
        // binding; onFieldChange handles it as localFieldId 0.
        super(bindingComponent, root, 1
            , (com.ixnevan.watchpassword.databinding.LayoutBalloonBinding) bindings[1]
            , (android.widget.Button) bindings[8]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.support.constraint.Guideline) bindings[5]
            , (android.support.constraint.Guideline) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (com.ixnevan.watchpassword.custom.ClockView) bindings[3]
            , (com.ixnevan.watchpassword.custom.LockSettingView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tag on the root ConstraintLayout (slot 0) so that setRootTag can tag the root
        // with this binding.
        this.clLock.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The mask is assigned rather than ORed, so it becomes exactly 0x2 and any pending
            // balloon bit is dropped. The balloon is invalidated separately so that it rebinds
            // itself.
            mDirtyFlags = 0x2L;
        }
        balloon.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own mask under the lock first, then asks the nested balloon, so pending work
        // in either one counts.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (balloon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and stores nothing.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the nested balloon binding follows the same lifecycle as this binding.
        balloon.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBalloon((com.ixnevan.watchpassword.databinding.LayoutBalloonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBalloon(com.ixnevan.watchpassword.databinding.LayoutBalloonBinding Balloon, int fieldId) {
        // Only field id 0 marks bit 0 dirty; any other id returns false, so no rebind is requested
        // for it.
        if (fieldId == 0) {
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
            // The mask is read and cleared under the lock, so a flag set while bindings run
            // survives to the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the balloon's own pending bindings as part of this pass.
        executeBindingsOn(balloon);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): balloon
        flag 1 (0x2L): null
    flag mapping end*/
}
