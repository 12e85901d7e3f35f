/*
 * Sizes itself to a whole number of rows and draws the selection lines over the rows. After each
 * layout and scroll step it marks which child lies across the selected row's center. It draws and
 * selects only with an adapter that implements IPickerViewOperation, and its reports and click
 * callbacks also need a ScrollPickerAdapter.
 */
package com.mideno.print.timelibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.mideno.print.timelibrary.IPickerViewOperation;
import com.mideno.print.timelibrary.adapter.ScrollPickerAdapter;

/**
 * 滚动选择器: a vertical list showing getVisibleItemNumber() rows of equal height, the row at
 * getSelectedItemOffset() being the selected one (framed by two lines). When a scroll comes to
 * rest the list snaps to whole rows and reports the selected row to its ScrollPickerAdapter.
 */
public class ScrollPickerView extends RecyclerView {

    /**
     * Row height in px, taken from the measured first child. It stays 0 until a measure pass with
     * children, and the drawing, snapping and selection steps return early while it is 0.
     */
    private int mItemHeight;
    private final Paint mLinePaint = new Paint();

    public ScrollPickerView(Context context) {
        this(context, null);
    }

    public ScrollPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mLinePaint.setStrokeWidth(2);
        addItemDecoration(new ItemDecoration() {
            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, State state) {
                IPickerViewOperation operation = operation();
                if (operation == null || mItemHeight == 0) return;
                mLinePaint.setColor(operation.getLineColor());
                // The selected row spans from top to top + mItemHeight, so offset 2 with 60 px
                // rows puts the lines at y 120 and y 180.
                float top = mItemHeight * operation.getSelectedItemOffset();
                c.drawLine(0, top, getWidth(), top, mLinePaint);
                c.drawLine(0, top + mItemHeight, getWidth(), top + mItemHeight, mLinePaint);
            }
        });
    }

    private IPickerViewOperation operation() {
        return getAdapter() instanceof IPickerViewOperation ? (IPickerViewOperation) getAdapter() : null;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        IPickerViewOperation operation = operation();
        if (operation != null && getChildCount() > 0) {
            // All rows are taken to share the first child's height, so the view's height becomes
            // the visible row count times that height, for example 3 x 60 = 180 px.
            mItemHeight = getChildAt(0).getMeasuredHeight();
            setMeasuredDimension(getMeasuredWidth(), mItemHeight * operation.getVisibleItemNumber());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateSelected();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        updateSelected();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || mItemHeight == 0 || getChildCount() == 0) return;
        int top = getChildAt(0).getTop();
        // The top of the first child is 0 or negative. With 60 px rows, a top of -20 scrolls by
        // -20, pulling that row fully back into view, while a top of -40 scrolls by 20, moving on
        // to the next row.
        if (top != 0) {
            // snap to the nearer whole row; the report follows when that scroll ends
            smoothScrollBy(0, -top < mItemHeight / 2 ? top : top + mItemHeight);
        } else {
            // Once idle and aligned, the row across the selected center is reported, but only
            // through a ScrollPickerAdapter; other adapters get no callback.
            View selected = getSelectedView();
            if (selected != null && getAdapter() instanceof ScrollPickerAdapter) {
                ((ScrollPickerAdapter) getAdapter()).onSelected(selected);
            }
        }
    }

    /**
     * A click on the selected row is reported; a click on another row scrolls it into the
     * selected place.
     */
    public void onItemClicked(View itemView) {
        IPickerViewOperation operation = operation();
        if (operation == null) return;
        // This is the distance from the clicked row to the selected slot: with offset 2 and 60 px
        // rows, a row at y 180 scrolls by 60.
        int dy = itemView.getTop() - mItemHeight * operation.getSelectedItemOffset();
        if (dy == 0) {
            ((ScrollPickerAdapter) getAdapter()).onSelectedClicked(itemView);
        } else {
            smoothScrollBy(0, dy);
        }
    }

    private View getSelectedView() {
        IPickerViewOperation operation = operation();
        if (operation == null || mItemHeight == 0) return null;
        // This is the center of the selected slot. The test uses top <= center < bottom, so two
        // touching rows can never both match.
        float center = mItemHeight * operation.getSelectedItemOffset() + mItemHeight / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getTop() <= center && child.getBottom() > center) return child;
        }
        return null;
    }

    private void updateSelected() {
        IPickerViewOperation operation = operation();
        if (operation == null) return;
        View selected = getSelectedView();
        // Each child is told whether it is the selected one, so a row that loses selection is
        // reset as well.
        for (int i = 0; i < getChildCount(); i++) {
            operation.updateView(getChildAt(i), getChildAt(i) == selected);
        }
    }
}
