/*
 * Fills each item_composition row from a CompositionBO, showing its title, a line with its type
 * and print count, and its content rendered from HTML.
 */
package com.mideno.print.views.chinese;

import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.R;
import com.mideno.print.model.CompositionBO;

import java.util.List;

public class CompositionMaterialAdapter extends BaseQuickAdapter<CompositionBO, BaseViewHolder> {
    public CompositionMaterialAdapter(@Nullable List<CompositionBO> data) {
        super(R.layout.item_composition, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompositionBO item) {
        TextView title = helper.getView(R.id.title);
        TextView auth = helper.getView(R.id.auth);
        TextView content = helper.getView(R.id.content);
        title.setText(item.getTitle());
        // The type and count are joined by three spaces and followed by 打印, so a type "X" with a
        // print count of 5 shows as "X   5打印".
        auth.setText(item.getType() + "   " + item.getPrint_count() + "打印");
        content.setText(Html.fromHtml(item.getContent()));
    }
}
