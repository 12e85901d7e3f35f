/*
 * Gives the selected-item offset, visible item count and line color, and redraws an item by its
 * selection state.
 */
package com.mideno.print.timelibrary;

import android.view.View;

/**
 * PickerView内部利用的接口
 */
public interface IPickerViewOperation {

    int getSelectedItemOffset();

    int getVisibleItemNumber();

    int getLineColor();

    void updateView(View itemView, boolean isSelected);
}
