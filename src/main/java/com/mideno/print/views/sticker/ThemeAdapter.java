/*
 * Binds each Theme to an item_theme row: shows the theme's network image, starts a file download
 * of its an_image URL into the sticker theme folder, and draws a highlighted or plain border from
 * the selection flag.
 */
package com.mideno.print.views.sticker;

import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.print.R;
import com.mideno.print.model.Theme;
import com.mideno.print.tools.NetWorkImageLoader;
import com.mideno.print.views.base.Contants;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.List;

public class ThemeAdapter extends BaseQuickAdapter<Theme, BaseViewHolder> {

    public ThemeAdapter(@Nullable List<Theme> data) {
        super(R.layout.item_theme, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Theme item) {
        // The folder is created before the download is queued, since FileCallback writes into it.
        File fold = new File(Contants.PATH_STICKER_THEME_SHOW);
        if (!fold.exists()){
            fold.mkdirs();
        }
        NetWorkImageLoader.loadNetworkImage(null,item.getImg_url(),(ImageView) helper.getView(R.id.iv_theme));
        Log.e("thumb",item.getThumb_img());
        // Runs on every bind, so each time a row is bound another download of the same file
        // starts; the file is named by the theme id and the adapter is the request tag.
        OkGo.<File>get(item.getAn_image()).tag(this)
                .execute(new FileCallback(Contants.PATH_STICKER_THEME_SHOW,item.getId()) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        Log.e("response",response.body().toString());
                    }
                });

        // Both branches set a background because rows are recycled and would otherwise keep the
        // previous item's border.
        if (item.isSelect()){
            helper.getView(R.id.iv_select).setBackground(mContext.getResources()
                    .getDrawable(R.drawable.bg_border_theme_p));
        }else {
            helper.getView(R.id.iv_select).setBackground(mContext.getResources()
                    .getDrawable(R.drawable.bg_border_theme));
        }
    }
}
