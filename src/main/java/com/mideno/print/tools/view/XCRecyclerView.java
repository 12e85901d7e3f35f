package com.mideno.print.tools.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The RecyclerView of the file lists' "all" tab. Its rows and header come from the adapter, so it
 * adds nothing to RecyclerView; it exists so the layouts and bindings can name it.
 */
public class XCRecyclerView extends RecyclerView {

    public XCRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
