/*
 * Fragment that inflates fragment_text_tool2 and leaves its view setup, listener and data hooks
 * empty, so the layout is shown with no behavior attached.
 */
package com.mideno.print.views.sticker;

import android.os.Bundle;
import android.view.View;

import com.mideno.print.R;
import com.mideno.print.views.base.BaseSimpleFragment;

public class demoFragment extends BaseSimpleFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_text_tool2;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }
}
