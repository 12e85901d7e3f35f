/*
 * Binds font entries (Ttf) into item_typeface rows. The background follows each entry's select
 * state. Two fixed names, "字体库" and "默认字体", show as plain text. Every other entry shows a preview
 * image from Contants.PATH_STICKER_TTF_IMG and shows a download icon unless its font file already
 * exists under Contants.PATH_STICKER_TTF_FILE; both paths are keyed by the entry's id.
 */
package com.mideno.print.viewsBq.sticker.adpter;

import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.R;
import com.mideno.print.model.Ttf;
import com.mideno.print.views.base.Contants;

import java.io.File;
import java.util.List;

public class TypefaceAdapter extends BaseQuickAdapter<Ttf, BaseViewHolder> {
    public TypefaceAdapter(@Nullable List<Ttf> data) {
        super(R.layout.item_typeface, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, Ttf item) {
        RelativeLayout ll_ly=(RelativeLayout) helper.getView(R.id.ll_content);
        TextView textname=(TextView)helper.getView(R.id.textname);
        ImageView iv_typeface=(ImageView)helper.getView(R.id.iv_typeface);
        ImageView img_download=(ImageView)helper.getView(R.id.img_download);
        // This background is overwritten below for the "字体库" entry.
        if(item.isSelect()){
            ll_ly.setBackgroundResource(R.drawable.bg_texttype2);
        }else{
            ll_ly.setBackgroundResource(R.drawable.bg_texttype1);
        }
        // The null checks send a nameless entry to the last branch. The "字体库" entry always uses
        // bg_texttype3, whatever its select state.
        if(item.getName()!=null&&item.getName().equals("字体库")){
            iv_typeface.setVisibility(View.GONE);
            img_download.setVisibility(View.GONE);
            textname.setVisibility(View.VISIBLE);
            textname.setText("字体库");
            ll_ly.setBackgroundResource(R.drawable.bg_texttype3);
        }else if(item.getName()!=null&&item.getName().equals("默认字体")){
            iv_typeface.setVisibility(View.GONE);
            img_download.setVisibility(View.GONE);
            textname.setVisibility(View.VISIBLE);
            textname.setText("默认字体");
        }else{
            iv_typeface.setVisibility(View.VISIBLE);
            textname.setVisibility(View.GONE);
            // BitmapFactory.decodeFile returns null when the preview file is missing or
            // unreadable, which leaves the ImageView empty. Decoding happens on the calling thread
            // at every bind.
            iv_typeface.setImageBitmap(BitmapFactory.decodeFile(Contants.PATH_STICKER_TTF_IMG+"/"+item.getId()));
            // Show the download icon only while the font file is not present locally
            String ttfPath=Contants.PATH_STICKER_TTF_FILE+"/"+item.getId();
            // This check reruns only on bind, so the icon disappears after a download only once
            // the row is rebound.
            if(new File(ttfPath).exists()){
                img_download.setVisibility(View.GONE);
            }else{
                img_download.setVisibility(View.VISIBLE);
            }
        }
    }
}
