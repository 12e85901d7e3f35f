/*
 * Reserves space beside each item in getItemOffsets and paints a filled rectangle into that space
 * in onDraw. Both use the same orientation and height, so the paint lands in the gap.
 */
package com.mideno.print.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a divider of the given height and colour beside each item: below it for VERTICAL, to its
 * right for HORIZONTAL. Both together draw the lines of a grid.
 */
public class MyRecyclerViewDivider extends RecyclerView.ItemDecoration {
    private final Paint mPaint;
    private final int mOrientation;
    private final int mDividerHeight;

    public MyRecyclerViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        mOrientation = orientation;
        mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation other than LinearLayoutManager.VERTICAL is handled as horizontal.
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            // Adds to the offset rather than setting it, so the offsets of other decorations are
            // kept.
            outRect.bottom += mDividerHeight;
        } else {
            outRect.right += mDividerHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // Starts below the item's bottom margin, where the reserved gap begins.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(child.getLeft(), top, child.getRight(), top + mDividerHeight, mPaint);
            } else {
                int left = child.getRight() + params.rightMargin;
                // The vertical line runs down one extra divider height, so in a grid with both
                // decorations it fills the corner where it meets the horizontal line below.
                c.drawRect(left, child.getTop(), left + mDividerHeight, child.getBottom() + mDividerHeight, mPaint);
            }
        }
    }
}
