/*
 * Binds each SubjectBO to an item_subjectmain cell: the name goes into the text view, and Glide
 * loads the image URL into the logo, showing the mrtx drawable until the image arrives. The base
 * adapter holds the list passed in, so callers refresh the grid by changing that list and calling
 * notifyDataSetChanged.
 */
package com.mideno.print.views.subject;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.R;
import com.mideno.print.model.SubjectBO;

import java.util.List;

public class SubjectMainAdapter extends BaseQuickAdapter<SubjectBO, BaseViewHolder> {

    public SubjectMainAdapter(@Nullable List<SubjectBO> data) {
        super(R.layout.item_subjectmain, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectBO item) {
        ImageView logo=helper.getView(R.id.logo);
        TextView name=helper.getView(R.id.name);
        TextView number=helper.getView(R.id.number);
        name.setText(item.getName());
        // DiskCacheStrategy.SOURCE caches the downloaded original; dontAnimate skips the fade over
        // the placeholder when cells are reused.
        Glide.with(mContext).load(item.getImg_url()).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.mrtx).dontAnimate().into(logo);

    }
}
