/*
 * A ScrollView that adds no behaviour: its three constructors pass straight to ScrollView, so
 * layouts can inflate it from code or XML, with or without a style.
 */
package com.mideno.print.tools.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 预览和详情页用的 ScrollView，整段内容可以用 ScreeUtils.shotScrollView 截成一张图。
 */
public class MyScrollview extends ScrollView {

    public MyScrollview(Context context) {
        super(context);
    }

    public MyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
