package com.mideno.print.tools.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView laid out inside a HorizontalScrollView: it takes the width its caller sets and
 * measures all its rows, so the grid scrolls sideways with its parent instead of scrolling itself.
 */
public class HorizontalGridView extends GridView {

    public HorizontalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
