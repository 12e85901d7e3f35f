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
 * One row per file, showing its title with an extension, a type icon, its time and its size.
 */
public class FileAdapter extends BaseQuickAdapter<FileDetail,BaseViewHolder>{
    public FileAdapter(@Nullable List<FileDetail> data) {
        super(R.layout.item_file, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileDetail item) {
        ImageView imageView=helper.getView(R.id.logo);
        // The endings are checked in this order. A ".docx" path does not end with ".doc", so each
        // needs its own branch. Matching ignores case.
        if (item.getPath().toLowerCase().endsWith(".txt")){
            helper.setText(R.id.name,item.getTitle()+".txt");
            imageView.setImageResource(R.drawable.ic_file_txt);
        }
        else if (item.getPath().toLowerCase().endsWith(".doc")){
            helper.setText(R.id.name,item.getTitle()+".doc");
            imageView.setImageResource(R.drawable.ic_file_word);
        }
        else if (item.getPath().toLowerCase().endsWith(".docx")){
            helper.setText(R.id.name,item.getTitle()+".docx");
            imageView.setImageResource(R.drawable.ic_file_word);
        }

        else if (item.getPath().toLowerCase().endsWith(".pdf")){
            helper.setText(R.id.name,item.getTitle()+".pdf");
            imageView.setImageResource(R.drawable.ic_file_pdf);
        }

        helper.setText(R.id.time, FileUtil.getFileTime(item.getPath()));
        // If reading the size fails, the stack trace is printed and the size field is cleared
        // for this bind.
        try {
            String size= FileUtil.getFileSizes(new File(item.getPath()));
            helper.setText(R.id.size,"文件大小:"+size);
        } catch (Exception e) {
            helper.setText(R.id.size,"");
            e.printStackTrace();
        }

    }
}
