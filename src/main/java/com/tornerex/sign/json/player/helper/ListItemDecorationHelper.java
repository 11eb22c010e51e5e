/*
 * Gives every item in a RecyclerView the same fixed offsets, taken from the constructor and
 * applied unchanged by getItemOffsets. Whatever the field names say, each value sets its own edge
 * (left, right, top, bottom), read as pixels. Offsets of neighbouring items add up, so the gap
 * between two rows is bottom plus top.
 */
package com.tornerex.sign.json.player.helper;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

// Used to decorate the view within a recycler list view

public class ListItemDecorationHelper extends RecyclerView.ItemDecoration {

    public final int horizontalSpaceLeft, horizontalSpaceRight, horizontalSpaceTop, horizontalSpaceBottom;

    public ListItemDecorationHelper(int horizontalSpaceLeft, int horizontalSpaceRight, int horizontalSpaceTop, int horizontalSpaceBottom) {
        this.horizontalSpaceLeft = horizontalSpaceLeft;
        this.horizontalSpaceRight = horizontalSpaceRight;
        this.horizontalSpaceTop = horizontalSpaceTop;
        this.horizontalSpaceBottom = horizontalSpaceBottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.left = horizontalSpaceLeft;
        outRect.right = horizontalSpaceRight;
        outRect.top = horizontalSpaceTop;
        outRect.bottom = horizontalSpaceBottom;
    }

}
