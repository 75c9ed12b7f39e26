/*
 * Concrete binding for activity_pincode that finds its eighteen id'd views once and passes them to
 * ActivityPincodeBinding. The layout declares no variables or observed fields, so the dirty-flag
 * cycle only clears a flag and never updates a view.
 */
package com.ixnevan.watchpassword.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixnevan.watchpassword.R;

public class ActivityPincodeBindingImpl extends ActivityPincodeBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Gives each id a fixed slot in the array filled by mapBindings, from the label in slot 1
        // to delete_all_button in slot 18. Slot 0 holds the root LinearLayout.
        sViewsWithIds.put(R.id.activity_login_access_code, 1);
        sViewsWithIds.put(R.id.edit_text_pincode, 2);
        sViewsWithIds.put(R.id.imageview_circle1, 3);
        sViewsWithIds.put(R.id.imageview_circle2, 4);
        sViewsWithIds.put(R.id.imageview_circle3, 5);
        sViewsWithIds.put(R.id.imageview_circle4, 6);
        sViewsWithIds.put(R.id.one_button, 7);
        sViewsWithIds.put(R.id.two_button, 8);
        sViewsWithIds.put(R.id.three_button, 9);
        sViewsWithIds.put(R.id.four_button, 10);
        sViewsWithIds.put(R.id.five_button, 11);
        sViewsWithIds.put(R.id.six_button, 12);
        sViewsWithIds.put(R.id.seven_button, 13);
        sViewsWithIds.put(R.id.eight_button, 14);
        sViewsWithIds.put(R.id.nine_button, 15);
        sViewsWithIds.put(R.id.zero_button, 16);
        sViewsWithIds.put(R.id.delete_button, 17);
        sViewsWithIds.put(R.id.delete_all_button, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPincodeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: the root plus the eighteen ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityPincodeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders slots into the parent's alphabetical parameter order. For example, slot 18
        // becomes deleteAllButton, slot 14 becomes eightButton, and slot 16 becomes zeroButton.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[18]
            , (android.widget.Button) bindings[17]
            , (android.widget.EditText) bindings[2]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[16]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Marks the single flag dirty and schedules executeBindings through requestRebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings has run once after the last invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reads and clears the flags under the lock; no binding expressions follow.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
