/*
 * Fills each item_file row with a file's plain title, its type icon, a time text and the size of
 * the file at its path.
 */
package com.mideno.print.views.fileprint;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.R;
import com.mideno.print.model.FileDetail;
import com.mideno.print.utils.FileUtil;

import java.io.File;
import java.util.List;

/**
 * Uses the same row layout as the search adapter but without highlighting. The icon comes from a
 * case-insensitive path suffix, and ".doc" and ".docx" share the Word icon.
 */
public class FileQQorWeixinAdapter extends BaseQuickAdapter<FileDetail, BaseViewHolder> {

    /**
     * A null list is allowed, and BaseQuickAdapter then starts with an empty list.
     */
    public FileQQorWeixinAdapter(@Nullable List<FileDetail> data) {
        super(R.layout.item_file, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileDetail item) {
        ImageView ivLogo = helper.getView(R.id.logo);
        // Only these four suffixes set the title and icon. Any other path leaves both unset.
        if (item.getPath().toLowerCase().endsWith(".txt")) {
            helper.setText(R.id.name, item.getTitle());
            ivLogo.setImageResource(R.drawable.ic_file_txt);
        } else if (item.getPath().toLowerCase().endsWith(".doc")) {
            helper.setText(R.id.name, item.getTitle());
            ivLogo.setImageResource(R.drawable.ic_file_word);
        } else if (item.getPath().toLowerCase().endsWith(".docx")) {
            helper.setText(R.id.name, item.getTitle());
            ivLogo.setImageResource(R.drawable.ic_file_word);
        } else if (item.getPath().toLowerCase().endsWith(".pdf")) {
            helper.setText(R.id.name, item.getTitle());
            ivLogo.setImageResource(R.drawable.ic_file_pdf);
        }
        // The time text comes from the path, just like the size below.
        helper.setText(R.id.time, FileUtil.getFileTime(item.getPath()));
        // Unlike the search adapter, a size failure here only prints the trace and leaves the size
        // text unchanged.
        try {
            helper.setText(R.id.size, "文件大小:" + FileUtil.getFileSizes(new File(item.getPath())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
