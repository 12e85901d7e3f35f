/*
 * Fills the print row layout for one word: the word, a pronunciation line built from the two
 * pronunciations, the translation, and an optional example sentence pair. Rows with no
 * pronunciation or no English example hide those views. startConvert exposes the binding so it can
 * be used outside a RecyclerView.
 */
package com.mideno.print.views.english;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.R;
import com.mideno.print.model.WordBO;

import java.util.List;

/**
 * The printed form of the chosen words, black on white: the word, its pronunciations, its
 * translation and its example sentence. PrintWordPreActivity renders every row into one image.
 */
public class WordPrintAdapter extends BaseQuickAdapter<WordBO, BaseViewHolder> {

    /**
     * Stores the given context in the base adapter's mContext field.
     */
    public WordPrintAdapter(Context context, @Nullable List<WordBO> data) {
        super(R.layout.item_word_print, data);
        this.mContext = context;
    }

    // Lets shotRecyclerView bind items outside the RecyclerView
    public void startConvert(BaseViewHolder helper, WordBO item) {
        convert(helper, item);
    }

    @Override
    protected void convert(BaseViewHolder helper, WordBO item) {
        TextView word = helper.getView(R.id.word);
        TextView pronunciation = helper.getView(R.id.pronunciation);
        TextView translate = helper.getView(R.id.translate);
        TextView example = helper.getView(R.id.example);
        word.setText(item.getWord());
        // Example: pronunciations "ab" and "cd" give "英ab  美cd"; only "cd" gives "美cd"; neither
        // gives "", which hides the view.
        String fayin = "";
        if (!TextUtils.isEmpty(item.getY_pronunciation())) {
            // Html.fromHtml turns markup and entities into text. Joining the result to a String
            // keeps only its plain text, not any styling.
            fayin += "英" + Html.fromHtml(item.getY_pronunciation()) + "  ";
        }
        if (!TextUtils.isEmpty(item.getM_pronunciation())) {
            fayin += "美" + Html.fromHtml(item.getM_pronunciation());
        }
        pronunciation.setText(fayin);
        // Visibility is set in both directions so a reused holder doesn't keep the last word's
        // state.
        pronunciation.setVisibility(TextUtils.isEmpty(fayin) ? View.GONE : View.VISIBLE);
        translate.setText(item.getTranslate());
        // The example is shown only when the English sentence is non-empty. A null Chinese
        // sentence becomes an empty second line rather than the text "null".
        if (TextUtils.isEmpty(item.getEn_example())) {
            example.setVisibility(View.GONE);
        } else {
            example.setVisibility(View.VISIBLE);
            example.setText(item.getEn_example() + "\n" + (item.getCh_example() == null ? "" : item.getCh_example()));
        }
    }
}
