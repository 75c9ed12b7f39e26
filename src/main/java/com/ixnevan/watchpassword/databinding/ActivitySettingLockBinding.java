/*
 * Abstract binding for activity_setting_lock, the layout LockScreenActivity inflates. It exposes
 * the layout's views as public final fields, one of them the binding of an included balloon
 * layout. Static inflate and bind helpers return this type directly.
 */
package com.ixnevan.watchpassword.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Binding for activity_setting_lock. Each view with an id is exposed as a final field that the
 * concrete subclass fills from the inflated layout.
 */
public abstract class ActivitySettingLockBinding extends ViewDataBinding {
    @NonNull
    public final com.ixnevan.watchpassword.databinding.LayoutBalloonBinding balloon;
    @NonNull
    public final android.widget.Button btnSubmit;
    @NonNull
    public final android.support.constraint.ConstraintLayout clLock;
    @NonNull
    public final android.support.constraint.Guideline guideline1;
    @NonNull
    public final android.support.constraint.Guideline guideline2;
    @NonNull
    public final android.widget.ImageView ivCharacter;
    @NonNull
    public final com.ixnevan.watchpassword.custom.ClockView ivClock;
    @NonNull
    public final com.ixnevan.watchpassword.custom.LockSettingView lockView;
    @NonNull
    public final android.widget.TextView tvText;
    @NonNull
    public final android.widget.TextView tvTextSub;
    /**
     * Each field is assigned exactly once here, in the order the parameters are listed.
     */
    protected ActivitySettingLockBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , com.ixnevan.watchpassword.databinding.LayoutBalloonBinding balloon
        , android.widget.Button btnSubmit
        , android.support.constraint.ConstraintLayout clLock
        , android.support.constraint.Guideline guideline1
        , android.support.constraint.Guideline guideline2
        , android.widget.ImageView ivCharacter
        , com.ixnevan.watchpassword.custom.ClockView ivClock
        , com.ixnevan.watchpassword.custom.LockSettingView lockView
        , android.widget.TextView tvText
        , android.widget.TextView tvTextSub
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.balloon = balloon;
        this.btnSubmit = btnSubmit;
        this.clLock = clLock;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.ivCharacter = ivCharacter;
        this.ivClock = ivClock;
        this.lockView = lockView;
        this.tvText = tvText;
        this.tvTextSub = tvTextSub;
    }
    @NonNull
    public static ActivitySettingLockBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingLockBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates by the layout id, and casts the result because DataBindingUtil returns the
        // general ViewDataBinding type.
        return (ActivitySettingLockBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.ixnevan.watchpassword.R.layout.activity_setting_lock, root, attachToRoot, bindingComponent);
    }
    public static ActivitySettingLockBinding bind(@NonNull android.view.View view) {
        // Binds to a view already inflated from this layout instead of inflating a new one.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySettingLockBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passing the layout id lets the base class build the binding that matches this layout for
        // the given view.
        return (ActivitySettingLockBinding)bind(bindingComponent, view, com.ixnevan.watchpassword.R.layout.activity_setting_lock);
    }
}
