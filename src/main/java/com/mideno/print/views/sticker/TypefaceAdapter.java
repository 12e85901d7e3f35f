/*
 * Binds each Ttf entry to an item_typeface row. Two fixed names get a text-only tile. Any other
 * entry shows a preview image read from the sticker font image folder under its id, plus a
 * download marker while no font file with that id exists in the font file folder. Selection picks
 * between two backgrounds.
 */
package com.mideno.print.views.sticker;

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
        RelativeLayout reImg = helper.getView(R.id.ll_content);
        TextView textView = helper.getView(R.id.textname);
        ImageView img = helper.getView(R.id.iv_typeface);
        ImageView imgDown = helper.getView(R.id.img_download);
        // The selection background is set first because the first named case below replaces it
        // with its own background whatever the selection state.
        if(item.isSelect()){

            reImg.setBackgroundResource(R.drawable.bg_texttype2);
        }else{
            reImg.setBackgroundResource(R.drawable.bg_texttype1);
        }


        // getName is null-checked before equals; a null name falls through to the last branch and
        // is shown as an ordinary font.
        if (item.getName()!= null && item.getName().equals("字体库")) {
            img.setVisibility(View.GONE);
            imgDown.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            textView.setText("字体库");
            reImg.setBackgroundResource(R.drawable.bg_texttype3);
        }
 else if (item.getName()!= null && item.getName().equals("默认字体") ) {
            img.setVisibility(View.GONE);
            imgDown.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            textView.setText("默认字体");
        }
        else {
            img.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
            // decodeFile returns null when the preview is missing or unreadable, which leaves the
            // image view empty rather than failing.
            img.setImageBitmap(BitmapFactory.decodeFile(Contants.PATH_STICKER_TTF_IMG + "/" + item.getId()));
            String path = Contants.PATH_STICKER_TTF_FILE + "/" + item.getId();
            File file = new File(path);
            if (file.exists()) {
                imgDown.setVisibility(View.GONE);
            } else {
                imgDown.setVisibility(View.VISIBLE);
            }
        }
    }
}
