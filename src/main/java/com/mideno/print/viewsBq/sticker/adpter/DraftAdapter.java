/*
 * Shows saved label drafts with their date, name and size, and a thumbnail read from the file
 * FileUtil derives from the draft's time. An edit flag, switched through setEdit, shows or hides a
 * check icon that reflects each draft's select state.
 */
package com.mideno.print.viewsBq.sticker.adpter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.R;
import com.mideno.print.model.LabelDraft;
import com.mideno.print.tools.GlideRoundTransform;
import com.mideno.print.utils.FileUtil;
import com.mideno.print.views.MyApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;

public class DraftAdapter extends BaseQuickAdapter<LabelDraft, BaseViewHolder> {
    /**
     * One formatter per adapter. It is used only while binding rows and prints year-month-day.
     */
    private SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
    private boolean edit=false;
    public DraftAdapter(@Nullable List<LabelDraft> data) {
        super(R.layout.item_draft, data);
    }
    @Override
    protected void convert(final BaseViewHolder helper, final LabelDraft labelDraft) {
        helper.setText(R.id.tv_time,sdf.format(labelDraft.getTime()));
        helper.setText(R.id.tv_name,labelDraft.getLable_name());
        // Height comes first: a draft 40 high and 30 wide shows "40*30mm".
        helper.setText(R.id.tv_size,labelDraft.getLable_height()+"*"+labelDraft.getLable_width()+"mm");
        // The draft's time also keys its thumbnail file, so it serves as the draft's identity
        // here.
        File file= new File(FileUtil.getStickerDraftFile(labelDraft.getTime()));
        // Loading with the application context keeps the request independent of any activity's
        // lifecycle.
        Glide.with(MyApplication.context)
                .load(file.getAbsolutePath())
                .asBitmap()
                .transform(new FitCenter(mContext), new GlideRoundTransform(mContext, 6))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.mrtx).dontAnimate()
                .into((ImageView) helper.getView(R.id.iv_draft));
        // The icon is hidden outside edit mode, but its image is still set on each bind.
        helper.setVisible(R.id.iv_select,edit);
        helper.setImageResource(R.id.iv_select,labelDraft.isSelect()?R.drawable.ic_check_c:R.drawable.ic_uncheck_c);
    }

    public boolean isEdit() {
        return edit;
    }

    /**
     * notifyDataSetChanged rebinds every row, so all check icons appear or disappear together.
     */
    public void setEdit(boolean edit) {
        this.edit = edit;
        notifyDataSetChanged();
    }
}
