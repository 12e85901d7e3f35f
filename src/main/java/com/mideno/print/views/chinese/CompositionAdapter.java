/*
 * Renders each composition as a list row with a title, a detail line, and content formatted from
 * HTML.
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

public class CompositionAdapter extends BaseQuickAdapter<CompositionBO, BaseViewHolder> {

    public CompositionAdapter(@Nullable List<CompositionBO> data) {
        super(R.layout.item_composition, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompositionBO item) {
        TextView textView = helper.getView(R.id.title);
        TextView tvAuth = helper.getView(R.id.auth);
        TextView tvContent = helper.getView(R.id.content);

        textView.setText(item.getTitle());
        // When both grade and type names are null, the line is word count plus print count,
        // prefixed by getGrade when present. Otherwise null names become empty: grade name G, no
        // type, 500 words and 12 prints give "G      500字    12打印".
        if (item.getGrade_name() == null && item.getType_name() == null){
            tvAuth.setText(item.getWord_count() + "字" + "    " + item.getPrint_count() + "打印");
            if (item.getGrade() != null){
                tvAuth.setText(item.getGrade() + "   " + item.getWord_count() + "字" + "    " + item.getPrint_count() + "打印");
            }
        }else {
            tvAuth.setText((item.getGrade_name() == null ? "" : item.getGrade_name()) + "   " + (item.getType_name() == null ? "" : item.getType_name()) + "   " + item.getWord_count() + "字" + "    " + item.getPrint_count() + "打印");
        }
        // Html.fromHtml turns the content's markup into styled text.
        tvContent.setText(Html.fromHtml(item.getContent()));
    }
}
