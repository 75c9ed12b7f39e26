/*
 * Builds the balloon layout's binding from an inflated view tree. A static id-to-slot table lets
 * mapBindings fill a 15-slot array, and the constructor casts those entries into the superclass
 * fields while keeping the root ConstraintLayout in a private field. There are no variables or
 * observed fields, so the single dirty bit only records that a rebind is due, and executeBindings
 * just clears it. ActivitySettingLockBindingImpl drives it through invalidateAll,
 * hasPendingBindings and executeBindingsOn.
 */
package com.ixnevan.watchpassword.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixnevan.watchpassword.R;

public class LayoutBalloonBindingImpl extends LayoutBalloonBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because this layout includes no other bound layouts.
        sIncludes = null;
        // Fills slots 1 to 14, with slot 0 left for the root. The ids tv_Balloon and tv_time land
        // in the fields tvBalloon and tvTime.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.glBalloonTop, 1);
        sViewsWithIds.put(R.id.glBalloonRight, 2);
        sViewsWithIds.put(R.id.glBalloonLeft, 3);
        sViewsWithIds.put(R.id.tv_Balloon, 4);
        sViewsWithIds.put(R.id.ivBalloon, 5);
        sViewsWithIds.put(R.id.tvBalloonText, 6);
        sViewsWithIds.put(R.id.tvBalloonTextSmall, 7);
        sViewsWithIds.put(R.id.tvBalloonTextTop, 8);
        sViewsWithIds.put(R.id.tvBalloonTextBottom, 9);
        sViewsWithIds.put(R.id.tv_time, 10);
        sViewsWithIds.put(R.id.tvBalloonText_time, 11);
        sViewsWithIds.put(R.id.tvBalloonText_date, 12);
        sViewsWithIds.put(R.id.tvBalloonText_delay, 13);
        sViewsWithIds.put(R.id.tvBalloonText_delay_sub, 14);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public LayoutBalloonBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the root plus the fourteen mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private LayoutBalloonBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so onFieldChange has nothing to observe. The casts follow the
        // superclass parameter order, not slot order; for example, glBalloonLeft takes slot 3 and
        // glBalloonTop takes slot 1.
        super(bindingComponent, root, 0
            , (android.support.constraint.Guideline) bindings[3]
            , (android.support.constraint.Guideline) bindings[2]
            , (android.support.constraint.Guideline) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (com.ssomai.android.scalablelayout.ScalableLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (com.ssomai.android.scalablelayout.ScalableLayout) bindings[10]
            );
        // The superclass has no field for the root, so it is kept here.
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the one bit, marked null in the mapping, which only signals that a pass is
            // pending.
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the mask is all a pass does; hasPendingBindings then returns false until
            // the next invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
