/*
 * Spaces and paints grid lines for a RecyclerView. getItemOffsets reserves space to the right and
 * below each cell, and onDraw fills that same space with the paint colour. Both use the same
 * last-column and last-row tests on adapter positions, and these tests count every item as one
 * span wide. The Builder turns dimension and colour resources into pixel sizes and a colour int,
 * using the context it was given.
 */
package com.mideno.print.tools.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the lines between the cells of a RecyclerView laid out by a GridLayoutManager: a line of
 * verticalSpan after each column and of horizontalSpan after each row. Without showLastLine the
 * last column and the last row get none.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint;
    private final int mHorizontalSpan;
    private final int mVerticalSpan;
    private final boolean mShowLastLine;

    /**
     * Private, so decorations are made only through Builder.
     */
    private GridItemDecoration(int horizontalSpan, int verticalSpan, int color, boolean showLastLine) {
        mHorizontalSpan = horizontalSpan;
        mVerticalSpan = verticalSpan;
        mShowLastLine = showLastLine;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            // Any other layout manager counts as one column, so every cell is in the last column.
            return ((GridLayoutManager) manager).getSpanCount();
        }
        return 1;
    }

    private boolean isLastColumn(int position, int spanCount) {
        // With 3 spans, position 5 gives (5 + 1) % 3 == 0, so it is in the last column.
        return (position + 1) % spanCount == 0;
    }

    private boolean isLastRow(int position, int spanCount, int itemCount) {
        // With 7 items and 3 spans, lastRowCount is 1 and only position 6 is in the last row; with
        // 6 items it is 3, covering positions 3 to 5.
        int lastRowCount = itemCount % spanCount == 0 ? spanCount : itemCount % spanCount;
        return position >= itemCount - lastRowCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, gets no space.
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanCount = getSpanCount(parent);
        int itemCount = state.getItemCount();
        int right = !mShowLastLine && isLastColumn(position, spanCount) ? 0 : mVerticalSpan;
        int bottom = !mShowLastLine && isLastRow(position, spanCount, itemCount) ? 0 : mHorizontalSpan;
        outRect.set(0, 0, right, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int itemCount = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bounds include the child's margins, so lines are drawn outside them, in the
            // space getItemOffsets reserved.
            int left = child.getLeft() - params.leftMargin;
            int top = child.getTop() - params.topMargin;
            int right = child.getRight() + params.rightMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            boolean drawRight = mShowLastLine || !isLastColumn(position, spanCount);
            boolean drawBottom = mShowLastLine || !isLastRow(position, spanCount, itemCount);
            if (drawRight) {
                // When the row line is drawn too, the column line reaches down by mHorizontalSpan
                // to fill the corner where the two lines meet.
                c.drawRect(right, top, right + mVerticalSpan, drawBottom ? bottom + mHorizontalSpan : bottom, mPaint);
            }
            if (drawBottom) {
                c.drawRect(left, bottom, right, bottom + mHorizontalSpan, mPaint);
            }
        }
    }

    public static class Builder {
        private final Context mContext;
        private int mHorizontalSpan;
        private int mVerticalSpan;
        private int mColor;
        /**
         * Last lines are shown unless setShowLastLine(false) is called.
         */
        private boolean mShowLastLine = true;

        public Builder(Context context) {
            mContext = context;
        }

        /** Thickness of the line below each row, as a dimension resource. */
        public Builder setHorizontalSpan(int dimenRes) {
            // getDimensionPixelSize rounds to whole pixels and keeps a nonzero size at least 1 px.
            mHorizontalSpan = mContext.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        /** Thickness of the line after each column, as a dimension resource. */
        public Builder setVerticalSpan(int dimenRes) {
            mVerticalSpan = mContext.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        public Builder setColorResource(int colorRes) {
            // If no colour is set, mColor stays 0, which is fully transparent.
            mColor = ContextCompat.getColor(mContext, colorRes);
            return this;
        }

        public Builder setShowLastLine(boolean showLastLine) {
            mShowLastLine = showLastLine;
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(mHorizontalSpan, mVerticalSpan, mColor, mShowLastLine);
        }
    }
}
