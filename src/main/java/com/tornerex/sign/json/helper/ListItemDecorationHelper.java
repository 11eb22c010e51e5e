/*
 * Gives every RecyclerView item the same fixed margins on all four sides, set once at
 * construction.
 */
package com.tornerex.sign.json.helper;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ListItemDecorationHelper extends RecyclerView.ItemDecoration {


    /**
     * Each field holds the inset for one side, in pixels, which is the unit RecyclerView uses for
     * item offsets.
     */
    private final int horizontalSpaceLeft;
    private final int horizontalSpaceRight;
    private final int horizontalSpaceTop;
    private final int horizontalSpaceBottom;

    public ListItemDecorationHelper(int left, int right, int top, int bottom) {
        this.horizontalSpaceLeft = left;
        this.horizontalSpaceRight = right;
        this.horizontalSpaceTop = top;
        this.horizontalSpaceBottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        // Offsets of neighbouring items add up, so two stacked items are separated by bottom plus
        // top.
        outRect.left = horizontalSpaceLeft;
        outRect.right = horizontalSpaceRight;
        outRect.top = horizontalSpaceTop;
        outRect.bottom = horizontalSpaceBottom;
    }

}
