/*
 * Abstract binding for the activity_gallary layout. It holds the layout's three buttons and its
 * RecyclerView as public final fields, assigned once in the constructor.
 */
package com.ixnevan.watchpassword.databinding;

import android.databinding.ViewDataBinding;

/**
 * Binding for activity_gallary. Each view with an id is exposed as a final field that the concrete subclass
 * fills from the inflated layout.
 */
public abstract class ActivityGallaryBinding extends ViewDataBinding {
    @android.support.annotation.NonNull
    public final android.widget.Button btnAdblocking;
    @android.support.annotation.NonNull
    public final android.widget.Button btnChangePhoto;
    @android.support.annotation.NonNull
    public final android.widget.Button btnPhotoChange;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView recycler;
    /**
     * Subclasses pass views already found in the inflated layout; localFieldCount is the number of
     * observable fields the binding tracks.
     */
    protected ActivityGallaryBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.Button btnAdblocking
        , android.widget.Button btnChangePhoto
        , android.widget.Button btnPhotoChange
        , android.support.v7.widget.RecyclerView recycler
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.btnAdblocking = btnAdblocking;
        this.btnChangePhoto = btnChangePhoto;
        this.btnPhotoChange = btnPhotoChange;
        this.recycler = recycler;
    }
}
