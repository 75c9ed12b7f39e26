/*
 * Declares the typed view fields of the balloon layout and the static entry points that produce a
 * binding for it. A concrete subclass passes each view to the protected constructor, which stores
 * it in a final field, so a binding's views are fixed for its lifetime. The inflate overloads
 * inflate layout_balloon through DataBindingUtil and cast the result, while bind attaches a
 * binding to a view that is already inflated. Overloads without a DataBindingComponent supply
 * DataBindingUtil's default component.
 */
package com.ixnevan.watchpassword.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class LayoutBalloonBinding extends ViewDataBinding {
    @NonNull
    public final android.support.constraint.Guideline glBalloonLeft;
    @NonNull
    public final android.support.constraint.Guideline glBalloonRight;
    @NonNull
    public final android.support.constraint.Guideline glBalloonTop;
    @NonNull
    public final android.widget.ImageView ivBalloon;
    /**
     * Typed as a ScalableLayout rather than a TextView, so callers must use it as that type.
     */
    @NonNull
    public final com.ssomai.android.scalablelayout.ScalableLayout tvBalloon;
    @NonNull
    public final android.widget.TextView tvBalloonText;
    @NonNull
    public final android.widget.TextView tvBalloonTextBottom;
    @NonNull
    public final android.widget.TextView tvBalloonTextDate;
    @NonNull
    public final android.widget.TextView tvBalloonTextDelay;
    @NonNull
    public final android.widget.TextView tvBalloonTextDelaySub;
    @NonNull
    public final android.widget.TextView tvBalloonTextSmall;
    @NonNull
    public final android.widget.TextView tvBalloonTextTime;
    @NonNull
    public final android.widget.TextView tvBalloonTextTop;
    /**
     * Also a ScalableLayout, even though the balloon's other text-holding fields are TextViews.
     */
    @NonNull
    public final com.ssomai.android.scalablelayout.ScalableLayout tvTime;
    protected LayoutBalloonBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.support.constraint.Guideline glBalloonLeft
        , android.support.constraint.Guideline glBalloonRight
        , android.support.constraint.Guideline glBalloonTop
        , android.widget.ImageView ivBalloon
        , com.ssomai.android.scalablelayout.ScalableLayout tvBalloon
        , android.widget.TextView tvBalloonText
        , android.widget.TextView tvBalloonTextBottom
        , android.widget.TextView tvBalloonTextDate
        , android.widget.TextView tvBalloonTextDelay
        , android.widget.TextView tvBalloonTextDelaySub
        , android.widget.TextView tvBalloonTextSmall
        , android.widget.TextView tvBalloonTextTime
        , android.widget.TextView tvBalloonTextTop
        , com.ssomai.android.scalablelayout.ScalableLayout tvTime
    ) {
        // localFieldCount sizes the superclass's table of observed fields; each concrete subclass
        // chooses the value.
        super(bindingComponent, root_, localFieldCount);
        // Parameters are assigned in the same order the subclass casts its bindings array, so
        // reordering them requires the same change to the casts there.
        this.glBalloonLeft = glBalloonLeft;
        this.glBalloonRight = glBalloonRight;
        this.glBalloonTop = glBalloonTop;
        this.ivBalloon = ivBalloon;
        this.tvBalloon = tvBalloon;
        this.tvBalloonText = tvBalloonText;
        this.tvBalloonTextBottom = tvBalloonTextBottom;
        this.tvBalloonTextDate = tvBalloonTextDate;
        this.tvBalloonTextDelay = tvBalloonTextDelay;
        this.tvBalloonTextDelaySub = tvBalloonTextDelaySub;
        this.tvBalloonTextSmall = tvBalloonTextSmall;
        this.tvBalloonTextTime = tvBalloonTextTime;
        this.tvBalloonTextTop = tvBalloonTextTop;
        this.tvTime = tvTime;
    }
    @NonNull
    public static LayoutBalloonBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutBalloonBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a non-null root and attachToRoot true, the inflated view is added to root. The cast
        // relies on DataBindingUtil creating a LayoutBalloonBinding for layout_balloon.
        return (LayoutBalloonBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.ixnevan.watchpassword.R.layout.layout_balloon, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutBalloonBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Delegates with the default component and no parent.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutBalloonBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The parent is null and attachToRoot is false, so the returned root view is detached and
        // the caller must add it to a parent.
        return (LayoutBalloonBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.ixnevan.watchpassword.R.layout.layout_balloon, null, false, bindingComponent);
    }
    public static LayoutBalloonBinding bind(@NonNull android.view.View view) {
        // For a view already inflated from layout_balloon; uses the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutBalloonBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout id tells the superclass's bind which binding type to create for the view.
        return (LayoutBalloonBinding)bind(bindingComponent, view, com.ixnevan.watchpassword.R.layout.layout_balloon);
    }
}
