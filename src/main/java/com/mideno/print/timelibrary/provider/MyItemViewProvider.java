/*
 * Binds a time-style picker row: it puts the style name in tv_content, tags the row with its data,
 * and colors the text by selection state.
 */
package com.mideno.print.timelibrary.provider;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.mideno.print.R;
import com.mideno.print.model.TimeStyleBO;
import com.mideno.print.timelibrary.IViewProvider;

/**
 * 时间格式选择的行: shows the style's name and keeps the TimeStyleBO as the row's tag, which the
 * picker's listeners read back.
 */
public class MyItemViewProvider implements IViewProvider<TimeStyleBO> {

    @Override
    public int resLayout() {
        return R.layout.item_time_style;
    }

    @Override
    public void onBindView(@NonNull View view, @Nullable TimeStyleBO data) {
        TextView textView = view.findViewById(R.id.tv_content);
        // Padding rows arrive with null data, so they show empty text and their tag is set to
        // null.
        textView.setText(data == null ? "" : data.name);
        view.setTag(data);
    }

    @Override
    public void updateView(@NonNull View view, boolean isSelected) {
        TextView textView = view.findViewById(R.id.tv_content);
        // updateView only changes the text color, so the text set in onBindView stays as it was.
        textView.setTextColor(isSelected ? Color.parseColor("#36D1BF") : Color.parseColor("#999999"));
    }
}
