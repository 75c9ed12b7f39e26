/*
 * Abstract binding for the activity_pincode layout. It exposes an access-code label, an EditText,
 * four circle ImageViews, ten digit buttons and two delete buttons, each held as a public final
 * field. The constructor is the only place they are assigned, so a binding keeps the same views
 * for its whole life.
 */
package com.ixnevan.watchpassword.databinding;

import android.databinding.ViewDataBinding;

/**
 * Binding for activity_pincode. Each view with an id is exposed as a final field that the concrete subclass
 * fills from the inflated layout.
 */
public abstract class ActivityPincodeBinding extends ViewDataBinding {
    /**
     * NonNull tells callers they may use each field without a null check, because the concrete
     * subclass supplies every view from the inflated layout.
     */
    @android.support.annotation.NonNull
    public final android.widget.TextView activityLoginAccessCode;
    /**
     * deleteButton and deleteAllButton are distinct views, with ids delete_button and
     * delete_all_button.
     */
    @android.support.annotation.NonNull
    public final android.widget.Button deleteAllButton;
    @android.support.annotation.NonNull
    public final android.widget.Button deleteButton;
    @android.support.annotation.NonNull
    public final android.widget.EditText editTextPincode;
    /**
     * The digit buttons appear in alphabetical order of their names, so eightButton comes first
     * and zeroButton last. Only the names tell which digit each one carries.
     */
    @android.support.annotation.NonNull
    public final android.widget.Button eightButton;
    @android.support.annotation.NonNull
    public final android.widget.Button fiveButton;
    @android.support.annotation.NonNull
    public final android.widget.Button fourButton;
    @android.support.annotation.NonNull
    public final android.widget.ImageView imageviewCircle1;
    @android.support.annotation.NonNull
    public final android.widget.ImageView imageviewCircle2;
    @android.support.annotation.NonNull
    public final android.widget.ImageView imageviewCircle3;
    @android.support.annotation.NonNull
    public final android.widget.ImageView imageviewCircle4;
    @android.support.annotation.NonNull
    public final android.widget.Button nineButton;
    @android.support.annotation.NonNull
    public final android.widget.Button oneButton;
    @android.support.annotation.NonNull
    public final android.widget.Button sevenButton;
    @android.support.annotation.NonNull
    public final android.widget.Button sixButton;
    @android.support.annotation.NonNull
    public final android.widget.Button threeButton;
    @android.support.annotation.NonNull
    public final android.widget.Button twoButton;
    @android.support.annotation.NonNull
    public final android.widget.Button zeroButton;
    /**
     * Parameters follow the alphabetical order of the field names, not the layout order. A
     * subclass must pass views in this exact order; because many parameters share the Button type,
     * a swap would compile and still bind the wrong view.
     */
    protected ActivityPincodeBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.TextView activityLoginAccessCode
        , android.widget.Button deleteAllButton
        , android.widget.Button deleteButton
        , android.widget.EditText editTextPincode
        , android.widget.Button eightButton
        , android.widget.Button fiveButton
        , android.widget.Button fourButton
        , android.widget.ImageView imageviewCircle1
        , android.widget.ImageView imageviewCircle2
        , android.widget.ImageView imageviewCircle3
        , android.widget.ImageView imageviewCircle4
        , android.widget.Button nineButton
        , android.widget.Button oneButton
        , android.widget.Button sevenButton
        , android.widget.Button sixButton
        , android.widget.Button threeButton
        , android.widget.Button twoButton
        , android.widget.Button zeroButton
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.activityLoginAccessCode = activityLoginAccessCode;
        this.deleteAllButton = deleteAllButton;
        this.deleteButton = deleteButton;
        this.editTextPincode = editTextPincode;
        this.eightButton = eightButton;
        this.fiveButton = fiveButton;
        this.fourButton = fourButton;
        this.imageviewCircle1 = imageviewCircle1;
        this.imageviewCircle2 = imageviewCircle2;
        this.imageviewCircle3 = imageviewCircle3;
        this.imageviewCircle4 = imageviewCircle4;
        this.nineButton = nineButton;
        this.oneButton = oneButton;
        this.sevenButton = sevenButton;
        this.sixButton = sixButton;
        this.threeButton = threeButton;
        this.twoButton = twoButton;
        this.zeroButton = zeroButton;
    }
}
