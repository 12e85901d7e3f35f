/*
 * Supplies a picker item's layout resource, binds possibly null data of type V to an inflated
 * view, and restyles the view when its selection changes.
 */
package com.mideno.print.timelibrary;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public interface IViewProvider<V> {

    @LayoutRes
    int resLayout();

    void onBindView(@NonNull View view, @Nullable V data);

    void updateView(@NonNull View view, boolean isSelected);
}
