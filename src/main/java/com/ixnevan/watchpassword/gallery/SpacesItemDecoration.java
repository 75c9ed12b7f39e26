/*
 * Item decoration that adds the same pixel gap on all four sides of every RecyclerView item.
 */
package com.ixnevan.watchpassword.gallery;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Keeps space pixels around each item.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets add up between neighbours. With space 8, adjacent items sit 16 px apart, while
        // the outer edges get 8 px.
        outRect.set(space, space, space, space);
    }
}
