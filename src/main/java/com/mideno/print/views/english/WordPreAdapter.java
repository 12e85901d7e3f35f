/*
 * Lists the words offered for printing, one row each, with a check mark drawn from the word's
 * select flag.
 */
package com.mideno.print.views.english;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.R;
import com.mideno.print.model.WordBO;

import java.util.List;

/**
 * Rows of the words to choose for printing: a check mark (the word's select flag), the word and
 * its translation.
 */
public class WordPreAdapter extends BaseQuickAdapter<WordBO, BaseViewHolder> {

    public WordPreAdapter(Context context, @Nullable List<WordBO> data) {
        super(R.layout.item_word_pre, data);
        // mContext is the adapter base class's context field. It is set from the constructor
        // argument here.
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WordBO item) {
        ImageView check = helper.getView(R.id.check);
        TextView word = helper.getView(R.id.word);
        TextView translate = helper.getView(R.id.translate);
        // The icon is chosen on every bind, checked or unchecked, so a reused row never keeps the
        // previous word's mark.
        check.setImageResource(item.isSelect() ? R.drawable.ic_check_c : R.drawable.ic_uncheck_c);
        word.setText(item.getWord());
        translate.setText(item.getTranslate());
    }
}
